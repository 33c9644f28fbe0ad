/*
 * A FrameLayout holding one centred TextView of up to two end-ellipsized lines, over the tab's
 * background color. The text color depends on both the stored title and the checked flag, so
 * setTitle and setChecked each end in refreshColor. VerticalTabLayout calls setChecked on every
 * tab when the selection changes.
 */
package mirilor.android.widget.verticaltablayout.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A tab of a VerticalTabLayout: its title centred on its background color, colored by whether
 * the tab is selected.
 */
public class TabView extends FrameLayout implements ITabView {

    private final TextView mTitleView;
    private TabTitle mTitle = new TabTitle.Builder().build();
    private TabBadge mBadge;
    private boolean mChecked;

    public TabView(Context context) {
        super(context);
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setMaxLines(2);
        // 8dp of horizontal padding, rounded to whole pixels.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density + 0.5f);
        mTitleView.setPadding(padding, 0, padding, 0);
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setClickable(true);
    }

    @Override
    public void setTitle(TabTitle title) {
        // A null title keeps the previous one, which is still reapplied to the TextView.
        if (title != null) {
            mTitle = title;
        }
        mTitleView.setText(mTitle.getContent());
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitle.getTextSize());
        refreshColor();
    }

    @Override
    public void setBadge(TabBadge badge) {
        mBadge = badge;
    }

    @Override
    public void setIcon(TabIcon icon) {
    }

    @Override
    public void setBackground(int color) {
        setBackgroundColor(color);
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        // setSelected also updates the selected state of the tab and its children, which
        // state-based drawables follow.
        setSelected(checked);
        refreshColor();
    }

    /**
     * Picks the color from the checked flag, not from isSelected.
     */
    private void refreshColor() {
        mTitleView.setTextColor(mChecked ? mTitle.getColorSelected() : mTitle.getColorNormal());
    }
}
