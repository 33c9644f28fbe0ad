/*
 * Builds two small labels with white text in a horizontal row. The left label has a red rounded
 * background, kept in mLeftBackground so setLeftBlockColor can recolour it later. The right label
 * has a purple background and starts GONE until setCanShowRightBlock(true) is called. The setters
 * only change text, colour or visibility; a label is not hidden when its text is empty.
 */
package mirilor.android.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A product badge of two colored blocks side by side: the left one (discount or "hot") and an
 * optional right one. The left block is red unless given another color.
 */
public class HotSaleView extends LinearLayout {

    private final TextView mLeftBlock;
    private final TextView mRightBlock;
    /**
     * Kept as a field because it is the drawable the left block already uses, so recolouring it
     * changes the block in place.
     */
    private final GradientDrawable mLeftBackground = new GradientDrawable();

    public HotSaleView(Context context) {
        this(context, null);
    }

    public HotSaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        mLeftBlock = block(context, density);
        mLeftBackground.setColor(0xFFD0021B);
        mLeftBackground.setCornerRadius(2 * density);
        mLeftBlock.setBackground(mLeftBackground);
        mRightBlock = block(context, density);
        GradientDrawable rightBackground = new GradientDrawable();
        rightBackground.setColor(0xFF8909AC);
        rightBackground.setCornerRadius(2 * density);
        mRightBlock.setBackground(rightBackground);
        mRightBlock.setVisibility(GONE);
        // Both blocks wrap their text, so the badge is only as wide as its labels.
        addView(mLeftBlock, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mRightBlock, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Styling shared by both blocks: 10 sp text, centred, with 4 dp side padding and 1 dp top and
     * bottom padding. Turning off font padding keeps each label's height close to the text itself.
     */
    private static TextView block(Context context, float density) {
        TextView block = new TextView(context);
        block.setTextColor(0xFFFFFFFF);
        block.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        block.setGravity(Gravity.CENTER);
        // dp turned into whole pixels: at density 2.5, 4 dp becomes 10 px and 1 dp becomes 2 px.
        int h = (int) (4 * density);
        int v = (int) (1 * density);
        block.setPadding(h, v, h, v);
        block.setIncludeFontPadding(false);
        return block;
    }

    public void setLeftBlockText(CharSequence text) {
        mLeftBlock.setText(text);
    }

    public void setRightBlockText(CharSequence text) {
        mRightBlock.setText(text);
    }

    public void setLeftBlockColor(int color) {
        mLeftBackground.setColor(color);
        // The block is redrawn so that the new background colour shows at once.
        mLeftBlock.invalidate();
    }

    public void setCanShowRightBlock(boolean canShow) {
        // GONE, not INVISIBLE, so a hidden right block takes no room in the row.
        mRightBlock.setVisibility(canShow ? VISIBLE : GONE);
    }
}
