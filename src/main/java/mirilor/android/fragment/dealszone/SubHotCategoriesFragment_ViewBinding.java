/*
 * Ties the fragment's refreshLayout, mRecyclerView and loading_img fields to views found by id in
 * the given root view, and clears them again on unbind.
 */
package mirilor.android.fragment.dealszone;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubHotCategoriesFragment_ViewBinding implements Unbinder {
  private SubHotCategoriesFragment target;

  public SubHotCategoriesFragment_ViewBinding(SubHotCategoriesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, so the layout must
    // hold all three views.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.loading_img = Utils.findRequiredViewAsType(source, R.id.loading_img, "field 'loading_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubHotCategoriesFragment target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment holding no views after unbind.
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.loading_img = null;
  }
}
