/*
 * Connects the three annotated view fields of SubBrandsFragment to views looked up by id in an
 * inflated layout, and clears them again on unbind.
 */
package mirilor.android.fragment.dealszone;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubBrandsFragment_ViewBinding implements Unbinder {
    private SubBrandsFragment target;

    /**
     * Every lookup is required: a missing id or a view of another type raises an exception, so the
     * source layout must contain all three views.
     */
    public SubBrandsFragment_ViewBinding(SubBrandsFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_refresh, "field 'mRecyclerView'", RecyclerView.class);
        target.loading_img = Utils.findRequiredViewAsType(source, R.id.loading_img, "field 'loading_img'", ImageView.class);
    }

    @Override
    public void unbind() {
        SubBrandsFragment target = this.target;
        // Clearing target before the fields makes a second unbind call throw rather than run
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.mRecyclerView = null;
        target.loading_img = null;
    }
}
