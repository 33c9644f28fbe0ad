/*
 * Adds spacing around RecyclerView items in one of two modes picked by the constructor. The first
 * mode puts a uniform gap around every item. The second is a two-column scheme where position
 * parity decides which side of an item gets the large outer margin and which the small inner one.
 * Sizes are given in dp and converted to pixels once at construction, and right-to-left layouts
 * mirror the two-column sides.
 */
package mirilor.android.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.MirilorApplication;
import mirilor.android.util.UIUtil;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    private int smallSpace;
    private int largeSpace;

    /**
     * SINGLE or DUAL, set by whichever constructor ran; nothing changes it afterwards.
     */
    private int TYPE;
    private static final int SINGLE = 0;
    private static final int DUAL = 1;

    public DividerItemDecoration(int space) {
        this.TYPE = SINGLE;
        this.space = UIUtil.dip2px(MirilorApplication.getInstances(), space);
    }

    /**
     * Only read in DUAL mode: when true, position 0 is a header that gets no offsets and the grid
     * starts at position 1.
     */
    private boolean hasHeader;

    public DividerItemDecoration(int smallSpace, int largeSpace, boolean hasHeader) {
        this.TYPE = DUAL;
        this.hasHeader = hasHeader;
        this.smallSpace = UIUtil.dip2px(MirilorApplication.getInstances(), smallSpace);
        this.largeSpace = UIUtil.dip2px(MirilorApplication.getInstances(), largeSpace);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        if (TYPE == SINGLE) {
            outRect.left = space;
            outRect.right = space;
            outRect.top = space;
            // Only the last item gets a bottom gap, since every other item's lower edge is already
            // spaced by the next item's top. Each gap between items is therefore one space, not
            // two.
            if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = space;
            }
        } else if (TYPE == DUAL && hasHeader) {
            if (parent.getChildLayoutPosition(view) == 0) {
                return;
            }
            // Odd positions are the first column here because the header shifts the grid by one.
            // With small 4 and large 12 px in LTR, position 1 gets left 12, right 4 and position 2
            // gets left 4, right 12, so the middle gap is 8 and rows are 8 apart.
            if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                if (parent.getChildLayoutPosition(view) % 2 == 1) {
                    outRect.right = largeSpace;
                    outRect.left = smallSpace;
                    outRect.bottom = smallSpace * 2;
                } else {
                    outRect.right = smallSpace;
                    outRect.left = largeSpace;
                    outRect.bottom = smallSpace * 2;
                }
            } else {
                if (parent.getChildLayoutPosition(view) % 2 == 1) {
                    outRect.left = largeSpace;
                    outRect.right = smallSpace;
                    outRect.bottom = smallSpace * 2;
                } else {
                    outRect.left = smallSpace;
                    outRect.right = largeSpace;
                    outRect.bottom = smallSpace * 2;
                }
            }

        } else if (TYPE == DUAL) {
            // Without a header the first column is at even positions, and the bottom gap is a
            // single small space.
            if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    outRect.left = smallSpace;
                    outRect.right = largeSpace;
                    outRect.bottom = smallSpace;
                } else {
                    outRect.left = largeSpace;
                    outRect.right = smallSpace;
                    outRect.bottom = smallSpace;
                }
            } else {
                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    outRect.left = largeSpace;
                    outRect.right = smallSpace;
                    outRect.bottom = smallSpace;
                } else {
                    outRect.right = largeSpace;
                    outRect.left = smallSpace;
                    outRect.bottom = smallSpace;
                }
            }
        }
    }
}
