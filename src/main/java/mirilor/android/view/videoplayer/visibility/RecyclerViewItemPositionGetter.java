package mirilor.android.view.videoplayer.visibility;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives the calculator the row views of a RecyclerView by adapter position, and the height of the
 * area they are shown in.
 */
public class RecyclerViewItemPositionGetter {

    private final LinearLayoutManager mLayoutManager;
    private final RecyclerView mRecyclerView;

    public RecyclerViewItemPositionGetter(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        mLayoutManager = layoutManager;
        mRecyclerView = recyclerView;
    }

    /**
     * The row view at this adapter position, or null when it is not laid out.
     */
    public View getViewForPosition(int position) {
        return mLayoutManager.findViewByPosition(position);
    }

    /**
     * Percentage (0 to 100) of the view's height that lies inside the list's visible area.
     */
    public int getVisibilityPercents(View view) {
        int height = view.getHeight();
        if (height <= 0) return 0;
        int top = Math.max(view.getTop(), mRecyclerView.getPaddingTop());
        int bottom = Math.min(view.getBottom(), mRecyclerView.getHeight() - mRecyclerView.getPaddingBottom());
        int visible = bottom - top;
        if (visible <= 0) return 0;
        return visible * 100 / height;
    }
}
