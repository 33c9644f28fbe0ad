/*
 * Base for the bottom-sheet pickers. The constructor builds the whole view tree from
 * PickerOptions: a white vertical column holding either the inflated custom layout or a default
 * cancel/confirm header, then an empty horizontal row for wheels. It wraps this in an untitled
 * Dialog laid out as a full-width sheet at the bottom. Subclasses fill the row by calling addWheel
 * in their own constructors, after super returns, and implement returnData. The default confirm
 * button calls returnData and then dismiss; with a custom layout, the CustomListener has to wire
 * its buttons to these public methods itself.
 */
package mirilor.android.widget.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A picker shown as a sheet at the bottom of the screen: a header (the custom layout when one is
 * given, else a cancel and a confirm button) above a row of wheels.
 */
public abstract class BasePickerView {

    protected final PickerOptions mOptions;
    protected final Context mContext;
    protected final LinearLayout mWheelRow;
    private final Dialog mDialog;

    protected BasePickerView(PickerOptions options) {
        mOptions = options;
        mContext = options.context;
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (options.layoutRes != 0) {
            // Inflated against root so its layout params are resolved, but attached separately by
            // addView.
            View custom = LayoutInflater.from(mContext).inflate(options.layoutRes, root, false);
            root.addView(custom);
            if (options.customListener != null) {
                // Runs during construction, before the subclass constructor adds any wheels.
                options.customListener.customLayout(custom);
            }
        } else {
            root.addView(defaultHeader());
        }
        mWheelRow = new LinearLayout(mContext);
        mWheelRow.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(mWheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        // A touch outside cancels the dialog only if outSideCancelable is true; the default is
        // true.
        mDialog.setCanceledOnTouchOutside(options.outSideCancelable);
        Window window = mDialog.getWindow();
        if (window != null) {
            // A transparent window background lets only the white root show; bottom gravity and
            // MATCH_PARENT width make it a full-width sheet. getWindow may return null, hence the
            // check.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private View defaultHeader() {
        float density = mContext.getResources().getDisplayMetrics().density;
        // Truncated rather than rounded: density 2.75 gives 44 px of padding.
        int padding = (int) (16 * density);
        LinearLayout header = new LinearLayout(mContext);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = headerButton(mOptions.cancelText, mOptions.cancelColor, padding);
        cancel.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView submit = headerButton(mOptions.submitText, mOptions.submitColor, padding);
        submit.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports before dismissing, so the listener reads the values still held by the
                // wheels.
                returnData();
                dismiss();
            }
        });
        int height = (int) (44 * density);
        // Zero width with weight 1 splits the header into equal halves: cancel is aligned to the
        // start, confirm to the end.
        header.addView(cancel, new LinearLayout.LayoutParams(0, height, 1f));
        header.addView(submit, new LinearLayout.LayoutParams(0, height, 1f));
        return header;
    }

    private TextView headerButton(String text, int color, int padding) {
        TextView button = new TextView(mContext);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setPadding(padding, 0, padding, 0);
        return button;
    }

    /**
     * Adds a wheel styled from the options to the row.
     */
    protected WheelView addWheel(int column) {
        WheelView wheel = new WheelView(mContext);
        wheel.setTextSize(mOptions.contentTextSize);
        wheel.setLineSpacingMultiplier(mOptions.lineSpacingMultiplier);
        wheel.setTextColorCenter(mOptions.textColorCenter);
        wheel.setTextColorOut(mOptions.textColorOut);
        wheel.setDividerColor(mOptions.dividerColor);
        // Column -1 means no label and no text offset, as the options picker uses. Any other
        // column indexes labels and xOffsets, so it must lie within those arrays (six entries by
        // default).
        if (column >= 0) {
            wheel.setLabel(mOptions.labels[column]);
            wheel.setTextXOffset(mOptions.xOffsets[column]);
        }
        // Zero width with weight 1 gives every wheel an equal share of the row.
        mWheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /**
     * Reports the current selection to the select listener.
     */
    public abstract void returnData();

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
