/*
 * Adds bold type to the color flip title; the weight changes together with the color at the
 * halfway mark.
 */
package mirilor.android.widget.tab;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Color flip title that also shows the selected title in bold.
 */
public class XColorFlipPagerTitleView extends ColorFlipPagerTitleView {

    public XColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Set after super so the weight change follows the base styling.
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
    }
}
