/*
 * Binds the sp_bg image view of SplashScreenActivity from a given view tree, or from the window's
 * decor view by default, and clears it on unbind.
 */
package mirilor.android.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class SplashScreenActivity_ViewBinding implements Unbinder {
  private SplashScreenActivity target;

  @UiThread
  public SplashScreenActivity_ViewBinding(SplashScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with that id or the view is not an ImageView, and names the
    // field in the message.
    target.sp_bg = Utils.findRequiredViewAsType(source, R.id.sp_bg, "field 'sp_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashScreenActivity target = this.target;
    // A second unbind fails instead of passing silently, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp_bg = null;
  }
}
