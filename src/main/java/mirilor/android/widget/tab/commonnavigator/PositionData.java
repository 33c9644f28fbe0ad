package mirilor.android.widget.tab.commonnavigator;

/**
 * Bounds of one title and of its text, in the coordinates of the title row.
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    public int horizontalCenter() {
        return mLeft + (mRight - mLeft) / 2;
    }

    public int contentCenter() {
        return mContentLeft + (mContentRight - mContentLeft) / 2;
    }
}
