/*
 * Shows a single-line, centred, end-ellipsized tab title that switches between two colors on
 * selection, and reports where its text sits so indicators and badges can line up with it.
 * onSelected and onDeselected only recolor the text, and onLeave and onEnter do nothing, so the
 * color does not change gradually while paging. Each content edge is computed from the measured
 * text and starts from getLeft or getTop, so the edges are in the parent's coordinates.
 */
package mirilor.android.widget.tab.commonnavigator.titles;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import mirilor.android.widget.tab.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * A one-line tab title that shows the selected color when selected and the normal color
 * otherwise.
 */
public class SimplePagerTitleView extends AppCompatTextView implements IMeasurablePagerTitleView {

    /**
     * Both colors start as the view's current text color, so selection shows no change until the
     * setters are called.
     */
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        this(context, 10);
    }

    /**
     * @param paddingDp horizontal padding on each side, in dp
     */
    public SimplePagerTitleView(Context context, int paddingDp) {
        super(context);
        setGravity(Gravity.CENTER);
        // Rounds dp to whole pixels: 10dp at density 2.75 gives 27.5 + 0.5, which truncates to
        // 28px.
        int padding = (int) (paddingDp * context.getResources().getDisplayMetrics().density + 0.5f);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        mNormalColor = getCurrentTextColor();
        mSelectedColor = mNormalColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    /**
     * Returns the width of the widest line when the text holds newlines, and otherwise the width
     * of the whole text; empty text gives 0.
     */
    private int textWidth() {
        CharSequence text = getText();
        if (text == null || text.length() == 0) {
            return 0;
        }
        String longest = text.toString();
        if (longest.contains("\n")) {
            float max = 0;
            for (String line : longest.split("\\n")) {
                max = Math.max(max, getPaint().measureText(line));
            }
            return (int) max;
        }
        return (int) getPaint().measureText(longest);
    }

    @Override
    public int getContentLeft() {
        // Centres the text inside the padded space, and clamps a text wider than that space to it.
        // For example, width 200 with 28px padding on each side leaves 144px, so a 100px text
        // starts at getLeft() + 28 + 22.
        int space = getWidth() - getPaddingLeft() - getPaddingRight();
        return getLeft() + getPaddingLeft() + (space - Math.min(space, textWidth())) / 2;
    }

    @Override
    public int getContentTop() {
        // The vertical extent is the height of the text's ink bounds, centred on the view's
        // middle, so line spacing is not included.
        Rect bound = new Rect();
        String text = getText().toString();
        getPaint().getTextBounds(text, 0, text.length(), bound);
        return getTop() + getHeight() / 2 - bound.height() / 2;
    }

    @Override
    public int getContentRight() {
        int space = getWidth() - getPaddingLeft() - getPaddingRight();
        return getContentLeft() + Math.min(space, textWidth());
    }

    @Override
    public int getContentBottom() {
        Rect bound = new Rect();
        String text = getText().toString();
        getPaint().getTextBounds(text, 0, text.length(), bound);
        return getTop() + getHeight() / 2 + bound.height() / 2;
    }

    /**
     * Takes effect at the next onSelected or onDeselected; the current text color is not
     * repainted.
     */
    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }
}
