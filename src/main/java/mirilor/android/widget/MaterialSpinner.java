/*
 * A one-line text view that works as a spinner. A tap opens a modal ListPopupWindow, anchored to
 * the view and sized to its width. The popup is built once, reused, and shows the adapter's
 * drop-down rows. Picking a row closes the popup and goes through select, which shows the item's
 * toString, records mSelectedIndex and calls the item listener. Closing the popup without a pick
 * calls the nothing-selected listener instead. setSelectedIndex changes the shown item quietly,
 * while setSelectedObject and picks in the popup also notify. A downward triangle is drawn near
 * the end edge, and the constructor reserves end padding for it.
 */
package mirilor.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ListPopupWindow;

/**
 * A text field that opens a drop-down list of its adapter's items when tapped. The chosen item's
 * text (toString) is shown; until something is chosen the hint shows and the selected index is -1.
 */
public class MaterialSpinner extends AppCompatTextView {

    private final Paint mArrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mArrowPath = new Path();
    /**
     * Arrow width in pixels (8 dp); the triangle is half as tall as it is wide.
     */
    private final int mArrowSize;
    private ListAdapter mAdapter;
    /**
     * -1 while nothing is chosen; setAdapter sets it back to -1.
     */
    private int mSelectedIndex = -1;
    private OnItemSelectedListener mOnItemSelectedListener;
    private OnNothingSelectedListener mOnNothingSelectedListener;
    private ListPopupWindow mPopup;
    /**
     * Set when a row is picked, so the dismiss listener, which also runs after a pick, does not
     * report that nothing was chosen.
     */
    private boolean mPickedInPopup;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mArrowSize = (int) (8 * density);
        mArrowPaint.setColor(0xFF757575);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        // End padding is raised to at least the arrow width plus 16 dp, so the text is ellipsized
        // before it reaches the arrow; a larger padding from the layout is kept. At density 2 this
        // is 16 + 32 = 48 px.
        int endRoom = mArrowSize + (int) (16 * density);
        if (getPaddingEnd() < endRoom) {
            setPaddingRelative(getPaddingStart(), getPaddingTop(), endRoom, getPaddingBottom());
        }
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
    }

    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        // A new adapter clears the choice and the text, since the old index may not exist in it;
        // with the text empty, the hint shows.
        mSelectedIndex = -1;
        setText("");
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /**
     * Shows the item at {@code position} as chosen, without telling the listener.
     */
    public void setSelectedIndex(int position) {
        // With no adapter, or a position out of range, the previous choice stays as it is.
        if (mAdapter == null || position < 0 || position >= mAdapter.getCount()) {
            return;
        }
        mSelectedIndex = position;
        // String.valueOf shows a null item as the text "null" instead of throwing.
        setText(String.valueOf(mAdapter.getItem(position)));
    }

    /**
     * Chooses the first item equal to {@code item} and tells the listener; nothing happens when
     * no item matches.
     */
    public void setSelectedObject(Object item) {
        if (mAdapter == null || item == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Items are compared with equals on the given object, and the first match wins, so
            // later duplicates are never chosen.
            if (item.equals(mAdapter.getItem(i))) {
                select(i);
                return;
            }
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setOnNothingSelectedListener(OnNothingSelectedListener listener) {
        mOnNothingSelectedListener = listener;
    }

    private void select(int position) {
        setSelectedIndex(position);
        // The listener gets the position together with the adapter's id and item for that
        // position.
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(this, position, mAdapter.getItemId(position), mAdapter.getItem(position));
        }
    }

    private void showPopup() {
        // With no adapter or no items, a tap does nothing, and neither listener is called.
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        if (mPopup == null) {
            mPopup = new ListPopupWindow(getContext());
            mPopup.setAnchorView(this);
            mPopup.setModal(true);
            mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The flag is set before dismiss because dismiss runs the dismiss listener,
                    // which reads it.
                    mPickedInPopup = true;
                    mPopup.dismiss();
                    select(position);
                }
            });
            mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (!mPickedInPopup && mOnNothingSelectedListener != null) {
                        mOnNothingSelectedListener.onNothingSelected(MaterialSpinner.this);
                    }
                }
            });
        }
        // Reset on every opening, so a pick made during an earlier opening cannot hide a later
        // close without a pick.
        mPickedInPopup = false;
        // A fresh wrapper on each opening picks up the current mAdapter, which setAdapter may have
        // replaced since the popup was built.
        mPopup.setAdapter(new DropDownAdapter(mAdapter));
        mPopup.setWidth(getWidth());
        mPopup.show();
        // setSelection comes after show because ListPopupWindow only moves its list while the
        // popup is showing.
        if (mSelectedIndex >= 0) {
            mPopup.setSelection(mSelectedIndex);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        float margin = getResources().getDisplayMetrics().density * 12;
        // The arrow's centre is 12 dp from the end edge: at density 2 on a 400 px view with a 16
        // px arrow, centreX = 400 - 24 - 8 = 368, so the arrow spans 360 to 376; in RTL it is
        // measured from the left edge.
        float centerX = rtl ? margin + mArrowSize / 2f : getWidth() - margin - mArrowSize / 2f;
        float centerY = getHeight() / 2f;
        mArrowPath.reset();
        // The triangle's flat top is mArrowSize wide, a quarter of the size above centreY, and its
        // point is a quarter below, so it is half as tall as it is wide.
        mArrowPath.moveTo(centerX - mArrowSize / 2f, centerY - mArrowSize / 4f);
        mArrowPath.lineTo(centerX + mArrowSize / 2f, centerY - mArrowSize / 4f);
        mArrowPath.lineTo(centerX, centerY + mArrowSize / 4f);
        mArrowPath.close();
        canvas.drawPath(mArrowPath, mArrowPaint);
    }

    /**
     * Shows the adapter's drop-down rows in the list.
     */
    private static class DropDownAdapter extends BaseAdapter {
        private final ListAdapter mAdapter;

        DropDownAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A SpinnerAdapter supplies its own drop-down rows; any other ListAdapter shows its
            // normal rows in the list.
            if (mAdapter instanceof SpinnerAdapter) {
                return ((SpinnerAdapter) mAdapter).getDropDownView(position, convertView, parent);
            }
            return mAdapter.getView(position, convertView, parent);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(MaterialSpinner view, int position, long id, Object item);
    }

    public interface OnNothingSelectedListener {
        void onNothingSelected(MaterialSpinner spinner);
    }
}
