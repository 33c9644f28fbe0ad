/*
 * A single-wheel picker. setPicker turns the options into display texts and setSelectOptions moves
 * the wheel without notifying. returnData reports the wheel's index as the first option, with 0
 * for the other two and a null view.
 */
package mirilor.android.widget.pickerview.view;

import mirilor.android.widget.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-column picker over a list of options.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView mWheel;
    private List<T> mItems = new ArrayList<>();

    public OptionsPickerView(PickerOptions options) {
        super(options);
        // -1 means the wheel gets no label and no text offset.
        mWheel = addWheel(-1);
    }

    public void setPicker(List<T> items) {
        // A null list is treated as empty; a non-null list is kept as given, not copied.
        mItems = items == null ? new ArrayList<T>() : items;
        List<String> texts = new ArrayList<>();
        for (T item : mItems) {
            // Uses IPickerViewData text when offered, otherwise String.valueOf, so a null item
            // shows as "null".
            texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        mWheel.setItems(texts);
    }

    public void setSelectOptions(int option1) {
        mWheel.setCurrentItem(option1);
    }

    @Override
    public void returnData() {
        // With no items, nothing is reported.
        if (mOptions.optionsSelectListener != null && !mItems.isEmpty()) {
            mOptions.optionsSelectListener.onOptionsSelect(mWheel.getCurrentItem(), 0, 0, null);
        }
    }
}
