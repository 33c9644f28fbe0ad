/*
 * Ties SubKitchenMoreFragment's refreshLayout, mRecyclerView and loading_img to views found by id
 * in the root view, and clears them on unbind.
 */
package mirilor.android.fragment.dealszone;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubKitchenMoreFragment_ViewBinding implements Unbinder {
  private SubKitchenMoreFragment target;

  public SubKitchenMoreFragment_ViewBinding(SubKitchenMoreFragment target, View source) {
    this.target = target;

    // Throws if any id is missing or its view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.loading_img = Utils.findRequiredViewAsType(source, R.id.loading_img, "field 'loading_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubKitchenMoreFragment target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment keeps no references to its bound views.
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.loading_img = null;
  }
}
