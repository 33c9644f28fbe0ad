/*
 * Shows one selectable website entry with a flag image, name and radio-style check. onBindItem
 * draws the row from the bound WebSite and registers the holder as click listener on the row and
 * the check; a click then posts two sticky events carrying that website and the currently stored
 * language.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import mirilor.android.R;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.settings.WebSite;
import mirilor.android.event.WebsiteSelectedEvent;
import mirilor.android.event.setting.SettingChangeEvent;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.glide.GlideUtils;

import org.greenrobot.eventbus.EventBus;

public class WebSiteHolder extends BaseViewHolder<WebSite> implements View.OnClickListener {

    @BindView(R.id.coutry_flag)
    ImageView mFlag;
    @BindView(R.id.txt_country)
    TextView mCountry;
    @BindView(R.id.check)
    ImageView mCheck;

    @BindView(R.id.item)
    RelativeLayout item;

    public WebSiteHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onClick(View v) {

        // Both ids post the same events; a click on a view with any other id is ignored.
        switch (v.getId()) {

            case R.id.item:
            case R.id.check:
                // Sticky posts keep the latest event of each type in EventBus, so subscribers that
                // register after the click still receive it.
                EventBus.getDefault().postSticky(new WebsiteSelectedEvent(model));
                // Pairs the stored language, unchanged, with the clicked website's code.
                EventBus.getDefault().postSticky(new SettingChangeEvent(SharedPreferenceManager.getInstance(itemView.getContext()).getValue("language",""), model.getCode()));
                break;

            default:
                break;
        }
    }

    @Override
    protected void onBindItem() {
        // With a null model nothing is drawn and no click listener is set, so a fresh holder never
        // reaches onClick with a null model.
        if (model != null){
            mCountry.setText(model.getName());

            GlideUtils.getInstance().displayWithoutScaleType(itemView.getContext(),
                    model.getThumbnail(), R.drawable.loading_rectangle,R.drawable.loading_rectangle, mFlag);

            if (model.isSelected())
                mCheck.setBackgroundResource(R.drawable.btn_radio_color_on);
            else
                mCheck.setBackgroundResource(R.drawable.btn_radio_color_off);
            mCheck.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

    }
}
