/*
 * Assigns WebSiteHolder's flag, name, check and row-container views from the row's root view and
 * releases them on unbind.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class WebSiteHolder_ViewBinding implements Unbinder {
  private WebSiteHolder target;

  public WebSiteHolder_ViewBinding(WebSiteHolder target, View source) {
    this.target = target;

    target.mFlag = Utils.findRequiredViewAsType(source, R.id.coutry_flag, "field 'mFlag'", ImageView.class);
    target.mCountry = Utils.findRequiredViewAsType(source, R.id.txt_country, "field 'mCountry'", TextView.class);
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheck'", ImageView.class);
    // The layout must have a RelativeLayout with id item; otherwise this lookup throws naming the
    // field.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WebSiteHolder target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlag = null;
    target.mCountry = null;
    target.mCheck = null;
    target.item = null;
  }
}
