/*
 * Shows one product tile with an image and, when there is a usable price, the price and a currency
 * label, filled from either of two product bean types. The layout is inflated straight into this
 * view at construction, so the three child fields are ready before setData, setBestData or
 * setTexColor is called.
 */
package mirilor.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import mirilor.android.R;
import mirilor.android.bean.home.ProductOfDayModel;
import mirilor.android.util.AppTools;
import mirilor.android.util.glide.GlideUtils;

import me.grantland.widget.AutofitTextView;

public class SecondItemView extends FrameLayout {


    private ImageView imgProduct;
    private AutofitTextView tvppPrice;
    private AutofitTextView tvMarketPrice;

    public SecondItemView(Context context) {
        this(context,null);
    }

    public SecondItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SecondItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this makes the inflated views children of this FrameLayout, so init can
        // find them.
        LayoutInflater.from(context).inflate(R.layout.second_item_view,this,true);
        init();
    }

    private void init() {
        imgProduct= (ImageView) findViewById(R.id.imgProduct);
        tvppPrice= (AutofitTextView) findViewById(R.id.tvppPrice);
        tvMarketPrice= (AutofitTextView) findViewById(R.id.tvMarketPrice);
    }

    public void setData(ProductOfDayModel.FlashSaleBean.ProductsBean.ItemBean bean){
        // loading_rectangle is passed for both drawable slots of the Glide helper.
        GlideUtils.getInstance().display(getContext(),bean.getImage(),R.drawable.loading_rectangle,R.drawable.loading_rectangle,imgProduct);
        // The check compares strings: null, "" and "0" hide both texts, while "0.00" shows them.
        if (!TextUtils.isEmpty(bean.getPrice()) && !"0".equals(bean.getPrice())) {
            tvppPrice.setVisibility(View.VISIBLE);
            tvMarketPrice.setVisibility(View.VISIBLE);
            tvppPrice.setText(bean.getPrice());
            // The currency code is turned into display text through AppTools.getKeyValue.
            tvMarketPrice.setText(AppTools.getKeyValue(bean.getCurrent_currency()));
        }else {
            tvppPrice.setVisibility(View.GONE);
            tvMarketPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same image and price rules as setData, for the best-goods bean.
     */
    public void setBestData(ProductOfDayModel.BestGoodsBean.ProductsBeanX bean){
        GlideUtils.getInstance().display(getContext(),bean.getImage(),R.drawable.loading_rectangle,R.drawable.loading_rectangle,imgProduct);
        if (!TextUtils.isEmpty(bean.getPrice()) && !"0".equals(bean.getPrice())) {
            tvppPrice.setVisibility(View.VISIBLE);
            tvMarketPrice.setVisibility(View.VISIBLE);
            tvppPrice.setText(bean.getPrice());
            tvMarketPrice.setText(AppTools.getKeyValue(bean.getCurrent_currency()));
        }else {
            tvppPrice.setVisibility(View.GONE);
            tvMarketPrice.setVisibility(View.GONE);
        }
    }

    public void setTexColor(String texColor){
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on anything else, so a bad string fails before either text
        // changes.
        tvppPrice.setTextColor(Color.parseColor(texColor));
        tvMarketPrice.setTextColor(Color.parseColor(texColor));
    }
}
