/*
 * A wrapping flow layout for search tags. initListViews replaces all children with one styled
 * TextView per model, and each tap reports that tag's index in the list. onMeasure and onLayout
 * walk the visible children with the same rule. A child stays on the current line unless the line
 * already holds a tag and adding the gap plus this child would pass the padded width; in that case
 * a new line starts below the tallest child of the line before. Gaps between tags and between
 * lines are 8 dp, and in RTL each line fills from the right edge.
 */
package mirilor.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mirilor.android.bean.search.InterfaceTagsModel;

import java.util.List;

/**
 * Search tags laid out left to right (right to left in RTL), wrapping onto new lines. Each tag
 * shows its title in its color inside a rounded border of its border color.
 */
public class HotTagsLayout extends ViewGroup {

    /**
     * The gap in pixels, 8 dp, used both between tags on a line and between lines.
     */
    private final int mSpacing;

    public HotTagsLayout(Context context) {
        this(context, null);
    }

    public HotTagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Replaces the tags with one per model; a tap reports the tag's position.
     */
    public void initListViews(List<InterfaceTagsModel> tags, final OnItemClickListener listener) {
        removeAllViews();
        // A null list leaves the layout empty, because the old tags were already removed.
        if (tags == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tags.size(); i++) {
            InterfaceTagsModel tag = tags.get(i);
            TextView view = new TextView(getContext());
            view.setText(tag.getTitle());
            view.setSingleLine();
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // Colours go through parse, so a missing or unreadable colour string falls back to
            // dark grey text, or a light grey border below, instead of throwing.
            view.setTextColor(parse(tag.getColor(), 0xFF333333));
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(14 * density);
            // The border is at least 1 px: at density 0.75 the cast gives 0, so it is raised to 1.
            border.setStroke(Math.max(1, (int) density), parse(tag.getBorder_color(), 0xFFE5E5E5));
            border.setColor(Color.WHITE);
            view.setBackground(border);
            int h = (int) (12 * density);
            int v = (int) (5 * density);
            view.setPadding(h, v, h, v);
            // The index is copied into a final local so that each tag's listener reports its own
            // position rather than a shared loop variable.
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private static int parse(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            // Color.parseColor throws IllegalArgumentException for text it cannot read, which is
            // caught just below and turned into the fallback.
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so every tag goes on one line.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each tag may be at most the padded width, so a very long title is ellipsized instead
            // of running past the edge; its height is left free.
            measureChild(child, MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            // Example: padded width 300, gap 16, a line already 200 wide and a tag 100 wide gives
            // 200 + 16 + 100 = 316 > 300, so a new line starts. The lineWidth > 0 check puts a tag
            // wider than the whole line on a line of its own, with no empty line before it.
            if (lineWidth > 0 && lineWidth + mSpacing + w > maxWidth) {
                totalHeight += lineHeight + mSpacing;
                widest = Math.max(widest, lineWidth);
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mSpacing : 0) + w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The last line's height is added here, because inside the loop heights are only added
        // when a line wraps.
        totalHeight += lineHeight;
        widest = Math.max(widest, lineWidth);
        // resolveSize fits the wanted size to the parent's spec: an EXACTLY spec wins, and an
        // AT_MOST spec caps the size.
        setMeasuredDimension(
                resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        int width = r - l;
        int maxWidth = width - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x already includes the gap after the previous tag, so this test matches onMeasure's
            // lineWidth + gap + w > maxWidth, and both methods break lines at the same tags.
            if (x > 0 && x + w > maxWidth) {
                y += lineHeight + mSpacing;
                x = 0;
                lineHeight = 0;
            }
            // In RTL, x is measured from the right padding edge, so the first tag on each line
            // sits against the right side.
            int left = rtl ? width - getPaddingRight() - x - w : getPaddingLeft() + x;
            child.layout(left, y, left + w, y + h);
            // The gap is added after every tag, so x already counts the gap for the next one.
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
