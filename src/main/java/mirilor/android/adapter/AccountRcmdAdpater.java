/*
 * Binds one recommended product per row: it loads the image, shows brand and name, shows a
 * struck-through old price when there is one, and shows the current price in two font sizes.
 * Tapping the card logs an event to Facebook and Firebase tagged with the row position, then opens
 * the product details screen for the item's goods id.
 */
package mirilor.android.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.activity.ProductDetailsActivity;
import mirilor.android.bean.account.RecommendBean;
import mirilor.android.util.AppTools;
import mirilor.android.util.FaceBookUtils;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.UIUtil;
import mirilor.android.util.glide.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class AccountRcmdAdpater extends BaseQuickAdapter<RecommendBean, BaseViewHolder> {

    public AccountRcmdAdpater(int layoutResId, List<RecommendBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean item) {
        GlideUtils.getInstance().display(getContext(), item.getImage(), R.drawable.loading_square, R.drawable.loading_square, (ImageView) helper.getView(R.id.img));
        helper.setText(R.id.tv_brand, item.getManufacturer());
        helper.setText(R.id.tv_good_name, item.getName());
        // The old price is hidden when it is empty or the literal string "0", and its space is
        // kept because the view is INVISIBLE, not GONE. Any other value is shown.
        if (TextUtils.isEmpty(item.getMarket_price())||"0".equals(item.getMarket_price())) {
            helper.getView(R.id.tv_old_price).setVisibility(View.INVISIBLE);
        }else{
            helper.getView(R.id.tv_old_price).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_old_price)).getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            helper.setText(R.id.tv_old_price, item.getMarket_price() + " " + AppTools.getTranslationForKey(item.getCurrent_currency()));
        }

        String str = item.getPrice() + " " + AppTools.getTranslationForKey(item.getCurrent_currency());
        // The first space splits the amount from the currency text. For example, "12.50 USD" gives
        // position 5, so "12.50" is drawn at 16sp and the text after the space at 14sp. If the
        // price itself contains a space, the split falls inside the price.
        int position = str.indexOf(' ');
        SpannableString spannableString = new SpannableString(str);
        AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(UIUtil.sp2px(getContext(),16));//16sp
        spannableString.setSpan(span1, 0, position, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(UIUtil.sp2px(getContext(),14));//14sp
        spannableString.setSpan(span2, position+1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_price, spannableString);

        helper.getView(R.id.card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, so the event name carries the row's
                // current position, for example product_recommend_3.
                FaceBookUtils.faceBookLogEvent(getContext(), "product_recommend_"+helper.getAdapterPosition(), null);
                FirebaseUtils.firebaseLogEvent(getContext(), "product_recommend_"+helper.getAdapterPosition(), null);
                Intent intent = new Intent(getContext(), ProductDetailsActivity.class);
                intent.putExtra("productID", item.getGoods_id());
                getContext().startActivity(intent);
            }
        });
    }
}
