/*
 * Binds the webView and nav fields of a PayfortServiceFragment to views found by id under a source
 * view, failing fast when one is missing or of the wrong type, and clears those fields on unbind.
 */
package mirilor.android.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;
import mirilor.android.widget.StatusBar;

public class PayfortServiceFragment_ViewBinding implements Unbinder {
  private PayfortServiceFragment target;

  @UiThread
  public PayfortServiceFragment_ViewBinding(PayfortServiceFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.nav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'nav'", StatusBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayfortServiceFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.nav = null;
  }
}
