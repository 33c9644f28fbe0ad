/*
 * A Dialog whose createProgressDialog builds and returns a separate, title-less loading dialog in
 * the cart_loadingview_dialog style; the receiver itself is left unconfigured, and hide()
 * dismisses.
 */
package mirilor.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import mirilor.android.R;

public class TLoadingView extends Dialog
{
  public TLoadingView(Context context)
  {
    super(context);
  }

  public TLoadingView(Context context, int theme)
  {
    super(context, theme);
  }

  public TLoadingView(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener)
  {
    super(context, cancelable, cancelListener);
  }

  public TLoadingView createProgressDialog(Context context) {

    TLoadingView instance = new TLoadingView(context, R.style.cart_loadingview_dialog);

    // The title feature must be requested before setContentView, hence this order.
    instance.requestWindowFeature(Window.FEATURE_NO_TITLE);

    View layout = LayoutInflater.from(context).inflate(R.layout.layout_loadingview, null);

    // Touching outside the dialog does not cancel it.
    instance.setCanceledOnTouchOutside(false);

    instance.setContentView(layout);

    return instance;
  }

  @Override
  public void hide()
  {
    this.dismiss();
  }

}
