/*
 * Builds a wrapping grid of selectable specification labels. setData inflates one item per string
 * and lays the items left to right in horizontal rows, starting a new row once the summed label
 * widths pass the available width. Each item is a FrameLayout whose first child is the label and
 * whose second child is an indicator image, shown only on the selected item. A click on an enabled
 * label moves the selection and the indicator from the previously clicked label, then notifies the
 * plain click listener and the index-based callback. getSelectedItem reads the result back by
 * scanning every row.
 */
package mirilor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.bean.product.ConfigurableAttributesModel;
import mirilor.android.util.UIUtil;

import java.util.List;
import java.util.Locale;

public class ProductSpecificationView extends LinearLayout implements View.OnClickListener {


    private Context context;
    /**
     * Maximum row width in pixels. A value of 0 makes setData fill it with the screen width minus
     * 40dp, and that value is kept for later calls.
     */
    private int width;
    /**
     * Labels last passed to setData; onClick maps a clicked label's tag index back into this list.
     */
    private List<String> dataList;
    /**
     * Row currently being filled. After setData it refers to the last row created, which is the
     * row setPosition walks.
     */
    private LinearLayout linearLayout;
    private ImageView imageView;
    private OnMyItemClick onMyItemClick;
    private View.OnClickListener onClickListener;
    private List<ConfigurableAttributesModel> speTypes;
    /**
     * Label that currently holds the selection, so the next click can clear it; set by onClick and
     * setPosition.
     */
    private View lastSelectedView;

    public ProductSpecificationView(Context context) {
        this(context, null);
    }

    public ProductSpecificationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductSpecificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        // 16dp padding at start and end, applied as relative padding so it mirrors in
        // right-to-left layouts.
        int padding = UIUtil.dip2px(context, 16);
        setOrientation(LinearLayout.VERTICAL);
        setPaddingRelative(padding, 0, padding, 0);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Returns 0 before any setData call.
     */
    public int getDataSize() {
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }


    /**
     * The second list gives a value per item: a label is enabled when its value is positive or
     * exactly -1, so 0 or -2 disables it. It is read at the same index as dataList and needs at
     * least as many entries. A null dataList leaves the current rows untouched.
     */
    public void setData(List<String> dataList, List<Integer> _dataList) {
        if (dataList == null) {
            return;
        }
        this.dataList = dataList;

        // Clears the old rows so that getSelectedItem only sees rows built by this call.
        removeAllViews();

        linearLayout = new LinearLayout(context);

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(linearLayout, layoutParams);
        int allItemWidth = 0;
        if (width == 0) {
            width = context.getResources().getDisplayMetrics().widthPixels - UIUtil.dip2px(context, 40);
        }
        for (int i = 0; i < dataList.size(); i++) {

            FrameLayout rootView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.item_spe, null);
            TextView textView = rootView.findViewById(R.id.tv_spe);
            textView.setText(dataList.get(i));
            textView.setPaddingRelative(UIUtil.dip2px(context, 4), 0, UIUtil.dip2px(context, 4), 0);
            textView.setTag(i);
            textView.setOnClickListener(this);
            textView.setEnabled(_dataList.get(i) > 0 || _dataList.get(i) == -1);


            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) textView.getLayoutParams();
            // Label width is the measured text plus 4dp padding on each side. Items after the
            // first also add their 8dp start margin to the running total.
            float textViewWidth = textView.getPaint().measureText(dataList.get(i)) + UIUtil.dip2px(context, 8);
            if (i > 0) {
                layoutParams1.setMarginStart(UIUtil.dip2px(context, 8));
                textViewWidth += UIUtil.dip2px(context, 8);
            }
            // A single option is preselected with its indicator visible, without any click.
            if (dataList.size() == 1) {
                textView.setSelected(true);
                rootView.getChildAt(1).setVisibility(VISIBLE);
            }
            allItemWidth += textViewWidth;
            // wrap to a new row when the current one is full
            if (allItemWidth > width) {
                allItemWidth = 0;
                linearLayout = new LinearLayout(context);

                LayoutParams rowParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rowParams.topMargin = UIUtil.dip2px(context, 10);
                addView(linearLayout, rowParams);
                // With 1dp equal to 1px, width 300 and text widths of 100 each, the items cost
                // 108, 116 and 116, giving totals of 108, 224 and 340. The third overflows, so it
                // goes first in a new row 10dp lower with its margin dropped, and the total
                // restarts at 116 - 8 = 108.
                allItemWidth += textViewWidth - (i > 0 ? UIUtil.dip2px(context, 8) : 0);
                layoutParams1.setMarginStart(0);
            }
            // The item joins whichever row is current, whether just created or not.
            linearLayout.addView(rootView);
            ImageView imageView = (ImageView) rootView.getChildAt(1);
            // The Arabic locale picks the mirrored triangle drawable for the indicator.
            if ("ar".equals(Locale.getDefault().getLanguage())) {
                imageView.setImageResource(R.drawable.product_triangle_ar);
            } else {
                imageView.setImageResource(R.drawable.product_triangle);
            }
        }

    }

    /**
     * Selects the item at position among the children of the row held in linearLayout and hides
     * every other indicator in that row. With several rows, position counts from the start of the
     * last row. Needs a prior setData, which creates linearLayout.
     */
    public void setPosition(int position) {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {

            FrameLayout frameLayout = (FrameLayout) linearLayout.getChildAt(i);
            TextView textView = frameLayout.findViewById(R.id.tv_spe);
            if (i == position) {
                lastSelectedView = textView;
                textView.setSelected(true);
                frameLayout.getChildAt(1).setVisibility(VISIBLE);

            } else {
                textView.setSelected(false);
                frameLayout.getChildAt(1).setVisibility(GONE);
            }


        }
    }

    @Override
    public void onClick(View v) {
        // Only enabled labels from the item layout are handled; any other view is ignored.
        if (v.getId() == R.id.tv_spe && v.isEnabled()) {
            setChecked(true);
            v.setSelected(true);
            FrameLayout frameLayout = (FrameLayout) v.getParent();
            frameLayout.getChildAt(1).setVisibility(VISIBLE);
            // Clears the old indicator only when a different label was clicked, so a repeated
            // click keeps it shown.
            if (lastSelectedView != null && v != lastSelectedView) {
                frameLayout = (FrameLayout) lastSelectedView.getParent();
                frameLayout.getChildAt(1).setVisibility(GONE);
                lastSelectedView.setSelected(false);
            }
            lastSelectedView = v;
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
            if (onMyItemClick != null) {
                // The tag set in setData is the item's index in dataList, so the index and the
                // name come from the same slot.
                onMyItemClick.onMyItemClick((Integer) lastSelectedView.getTag(), dataList.get((Integer) lastSelectedView.getTag()));
            }
        }
    }

    /**
     * Returns the text of the first label that is both selected and enabled, scanning row by row.
     * Returns null when there is none, including before setData. Relies on every child being a row
     * LinearLayout and on each item's label being child 0.
     */
    public String getSelectedItem() {
        for (int i = 0; i < getChildCount(); i++) {
            for (int j = 0; j < ((LinearLayout) getChildAt(i)).getChildCount(); j++) {
                TextView tv = (TextView) ((FrameLayout) ((LinearLayout) getChildAt(i)).getChildAt(j)).getChildAt(0);
                if (tv.isSelected() && tv.isEnabled()) {
                    return tv.getText().toString();
                }
            }
        }
        return null;
    }

    public void setOnMyItemClick(OnMyItemClick onMyItemClick) {
        this.onMyItemClick = onMyItemClick;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    public interface OnMyItemClick {
        void onMyItemClick(int index, String attrName);
    }

    /**
     * Set to true by any accepted click; only setChecked changes it back.
     */
    private boolean isChecked;

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }


    public boolean getChecked() {
        return isChecked;
    }
}
