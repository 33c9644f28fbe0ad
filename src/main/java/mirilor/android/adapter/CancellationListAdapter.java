/*
 * Binds cancellation reasons as radio rows. A reason that is both checked and marked as "other"
 * also shows a text field. What the user types there is copied back into the item's input value,
 * and a counter shows the length out of 200.
 */
package mirilor.android.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import mirilor.android.R;
import mirilor.android.bean.CancellationListBean;
import mirilor.android.util.AppTools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CancellationListAdapter extends BaseQuickAdapter<CancellationListBean, BaseViewHolder> {

    public CancellationListAdapter(int layoutResId, List<CancellationListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CancellationListBean item) {
        helper.setText(R.id.mRadioButton,item.getContent());
        EditText editText=helper.getView(R.id.elseReason);

        editText.setHint(AppTools.getTranslation("reason"));
        // The tag holds the watcher from the previous bind. Removing it before the text is
        // restored stops a recycled EditText from writing into the old item.
        if (helper.getView(R.id.elseReason).getTag() != null) {
            ((EditText) helper.getView(R.id.elseReason)).removeTextChangedListener((TextWatcher) helper.getView(R.id.elseReason).getTag());
        }
        // The saved text is restored after the old watcher is removed and before a new one is
        // added, so restoring it fires no watcher and does not overwrite any item.
        helper.setText(R.id.elseReason,item.getInputValue());
        RadioButton radioButton = helper.getView(R.id.mRadioButton);
        radioButton.setChecked(item.isChecked());

        // Only checked rows with the is_other flag get a watcher. Other rows hide the input and
        // listen to nothing, because the earlier watcher was already removed above.
        if (item.isChecked() && item.getIs_other()) {
            helper.getView(R.id.input_content).setVisibility(View.VISIBLE);
            TextWatcher mTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    // The counter counts characters: 12 typed characters show "12/200" followed by
                    // the translated "words" label.
                    helper.setText(R.id.maxInputWords, charSequence.length() + "/" + 200+ " "+AppTools.getTranslation("words"));

                    item.setInputValue(charSequence + "");
                }

                @Override
                public void afterTextChanged(Editable editable) {}
            };

            final EditText editText1 = helper.getView(R.id.elseReason);
            editText1.addTextChangedListener(mTextWatcher);
            // Keeping the watcher in the tag is what lets the next bind of this recycled view
            // remove it.
            helper.getView(R.id.elseReason).setTag(mTextWatcher);

        } else {
            helper.getView(R.id.input_content).setVisibility(View.GONE);
        }
    }
}
