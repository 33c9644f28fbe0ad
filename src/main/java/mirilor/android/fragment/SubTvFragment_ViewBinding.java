/*
 * Connects the fragment's annotated fields to views in the inflated layout and clears them again.
 * The constructor looks up each view by id, failing when a required view is missing or has the
 * wrong type, and unbind sets every field and the stored target to null.
 */
package mirilor.android.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubTvFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SubTvFragment target;

  @UiThread
  public SubTvFragment_ViewBinding(SubTvFragment target, View source) {
    this.target = target;

    target.tvRootView = Utils.findRequiredViewAsType(source, R.id.tvRootView, "field 'tvRootView'", RelativeLayout.class);
    target.productList = Utils.findRequiredViewAsType(source, R.id.productList, "field 'productList'", RecyclerView.class);
    target.brandList = Utils.findRequiredViewAsType(source, R.id.typeList, "field 'brandList'", RecyclerView.class);
    target.product_refreshLayout = Utils.findRequiredViewAsType(source, R.id.product_refreshLayout, "field 'product_refreshLayout'", SmartRefreshLayout.class);
    target.noNetView = Utils.findRequiredView(source, R.id.noNetView, "field 'noNetView'");
    target.try_again = Utils.findRequiredViewAsType(source, R.id.try_again, "field 'try_again'", TextView.class);
    target.no_internate_tv = Utils.findRequiredViewAsType(source, R.id.no_internate_tv, "field 'no_internate_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubTvFragment target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRootView = null;
    target.productList = null;
    target.brandList = null;
    target.product_refreshLayout = null;
    target.noNetView = null;
    target.try_again = null;
    target.no_internate_tv = null;
  }
}
