/*
 * Binds ProductDetailModel items into product cards. Each card gets the brand, thumbnail, name and
 * price. Start and end margins are changed by the card's position so the first card, and sometimes
 * the last, get wider outer spacing.
 */
package mirilor.android.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import mirilor.android.R;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.util.AppTools;
import mirilor.android.util.UIUtil;
import mirilor.android.util.Utils;
import mirilor.android.util.glide.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HomeRecommendAdapter extends BaseQuickAdapter<ProductDetailModel, BaseViewHolder> {

    public HomeRecommendAdapter(int layoutResId, List<ProductDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailModel item) {
        CardView cardView = helper.getView(R.id.cardView);
        //品牌
        helper.setText(R.id.tv_brand,item.getManufacturer());

        // The first card gets 12dp start and 4dp end. The last card gets 4dp start and 12dp end,
        // but only when the list has fewer than 20 items. With 20 or more items, the last card
        // gets 4dp on both sides like the middle cards. Every branch sets both margins, so a
        // recycled card does not keep its old spacing.
        if(helper.getAdapterPosition() == 0){
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)cardView.getLayoutParams();
            params.setMarginStart(UIUtil.dip2px(getContext(),12));
            params.setMarginEnd(UIUtil.dip2px(getContext(),4));

        }else if(getData().size()<20 && helper.getAdapterPosition() == getData().size()-1){
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)cardView.getLayoutParams();
            params.setMarginStart(UIUtil.dip2px(getContext(),4));
            params.setMarginEnd(UIUtil.dip2px(getContext(),12));
        }else{
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)cardView.getLayoutParams();
            params.setMarginStart(UIUtil.dip2px(getContext(),4));
            params.setMarginEnd(UIUtil.dip2px(getContext(),4));
        }

        ImageView imageView=(ImageView)helper.getView(R.id.iv_pic);
        GlideUtils.getInstance().display(getContext(),item.getThumbnail(),R.drawable.loading_square,R.drawable.loading_square,imageView);
        helper.setText(R.id.tv_name, item.getName());

        // The price is hidden when it is empty or exactly "0". Otherwise the text is the new
        // price, a space and the translated currency, with the price length and 14 passed along
        // with it.
        if (!TextUtils.isEmpty(item.getNewPrice())&&!"0".equals(item.getNewPrice())) {
            helper.setGone(R.id.tv_price,false);
            helper.setText(R.id.tv_price, Utils.floatTwoDiffTextPrice(item.getNewPrice() + " " + AppTools.getTranslationForKey(item.getCurrent_currency()), item.getNewPrice().length(), 14));
        }else{
            helper.setGone(R.id.tv_price,true);
        }

    }
}
