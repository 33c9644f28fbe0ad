/*
 * Row holder that shows a phone number and a country thumbnail taken from a PhoneModel.
 */
package mirilor.android.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import mirilor.android.R;
import mirilor.android.bean.PhoneModel;
import mirilor.android.util.glide.GlideUtils;

public class PhoneHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_country_thumb)
    ImageView ivCountryThumb;
    final Object context;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;

    PhoneModel phoneModel;

    /**
     * Views are bound from the item view during construction, so the fields can be used as soon as
     * the holder exists.
     */
    public PhoneHolder(View view, Context context) {
        super(view);
        ButterKnife.bind(this, view);
        this.context = context;
    }

    public void bindViewData(PhoneModel model) {
        phoneModel = model;
        // A null model, phone or thumbnail leaves the matching view untouched, so a recycled row
        // keeps whatever that view showed before.
        if (phoneModel != null) {
            if (phoneModel.getPhone() != null) {
                tvPhoneNum.setText(phoneModel.getPhone());
            }

            if (phoneModel.getThumbnail() != null) {

                GlideUtils.getInstance().display(itemView.getContext(), phoneModel.getThumbnail(), -1, -1, ivCountryThumb);
            }
        }
    }

}
