/*
 * Binds one entry of a language list: its name, and a radio-style image that shows whether it is
 * selected. Tapping the image or the row posts two sticky events on the default EventBus. One
 * carries the language model, and the other carries its code together with the stored website
 * value. Because both are sticky, subscribers registered later still receive the latest choice.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.settings.Language;
import mirilor.android.event.language.LanguageSelectedEvent;
import mirilor.android.event.setting.SettingChangeEvent;
import mirilor.android.util.SharedPreferenceManager;

import org.greenrobot.eventbus.EventBus;

public class LanguageHolder extends BaseViewHolder<Language> implements View.OnClickListener {

    @BindView(R.id.txt_language)
    TextView mLanguage;
    @BindView(R.id.checkbox)
    ImageView mCheck;
    @BindView(R.id.item)
    RelativeLayout mItem;

    public LanguageHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem() {

        // With a null model nothing is set and no listeners are attached, so a reused row keeps
        // whatever an earlier bind left.
        if (null != model){
            if (model.getName() != null) {
                mLanguage.setText(model.getName());
            }
            if (model.isSelected()) {
                mCheck.setBackgroundResource(R.drawable.btn_radio_color_on);
            } else {
                mCheck.setBackgroundResource(R.drawable.btn_radio_color_off);
            }

            mCheck.setOnClickListener(this);
            mItem.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.checkbox:
            case R.id.item:
                EventBus.getDefault().postSticky(new LanguageSelectedEvent(model));
                // The website value is read from shared preferences under "website" and is an
                // empty string when nothing is stored.
                EventBus.getDefault().postSticky(new SettingChangeEvent(model.getCode(),
                        SharedPreferenceManager.getInstance(itemView.getContext()).getValue(
                                "website","")));
                break;
        }
    }
}
