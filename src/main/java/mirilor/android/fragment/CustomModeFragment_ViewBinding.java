/*
 * Finds refreshLayout and mDataList in the source view by id, checks their types and assigns them
 * to the fragment's fields. unbind clears those fields and the target.
 */
package mirilor.android.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomModeFragment_ViewBinding implements Unbinder {
    private CustomModeFragment target;

    public CustomModeFragment_ViewBinding(CustomModeFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mDataList, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CustomModeFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.mRecycleView = null;
    }
}
