/*
 * Binds the sub products of a cart: option string, manufacturer, name, quantity, unit price with a
 * translated code, and image. Rows whose product type is "ctv_free_gift" hide the manufacturer and
 * price, and set the quantity's bottom margin to 15dp. The first time a view is bound as a gift,
 * its original margin is stored in a tag, so a later non-gift bind of that recycled view can
 * restore it. The code comes from the three-argument constructor; the two-argument one leaves it
 * null.
 */
package mirilor.android.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.bean.cart.newcart.SubShoppingCartBean;
import mirilor.android.util.AppTools;
import mirilor.android.util.glide.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/*
This class is used as adapter of sub product in cart
 */
public class PaymentCartSubAdapter extends BaseQuickAdapter<SubShoppingCartBean, BaseViewHolder> {
    /**
     * Key translated by getKeyValue and appended after the unit price; it stays null when the
     * two-argument constructor is used.
     */
    private String code;

    public PaymentCartSubAdapter(int layoutResId, @Nullable List<SubShoppingCartBean> data) {
        super(layoutResId, data);
    }

    public PaymentCartSubAdapter(int layoutResId, @Nullable List<SubShoppingCartBean> data, String code) {
        super(layoutResId, data);
        this.code = code;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubShoppingCartBean item) {
        helper.setText(R.id.tv_configurable, item.getOption_str());
        helper.setText(R.id.goods_name, item.getManufacturer());
        helper.setText(R.id.goods_descorption, item.getName());
        helper.setText(R.id.goods_num, AppTools.getKeyValue("quantity_label") + ": " + item.getQuantity());
        helper.setText(R.id.goods_price, item.getUnit_price() + " " + AppTools.getKeyValue(code));
        // Both views are made visible on every bind because the gift branch hides them and holders
        // are reused.
        helper.getView(R.id.goods_price).setVisibility(View.VISIBLE);
        helper.getView(R.id.goods_name).setVisibility(View.VISIBLE);
        GlideUtils.getInstance().display(getContext(), item.getImage(), R.drawable.loading_square, -1, (ImageView) helper.getView(R.id.goods_img));

        // Calling equals on the constant means a null product type is simply treated as a non-gift
        // row.
        if ("ctv_free_gift".equals(item.getProduct_type())) {
            helper.getView(R.id.goods_name).setVisibility(View.GONE);
            helper.getView(R.id.goods_price).setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = helper.getView(R.id.goods_num).getLayoutParams();
            // The original margin is saved only once, so repeated gift binds of the same view
            // cannot overwrite it with the 15dp value.
            if (helper.getView(R.id.goods_num).getTag(R.id.goods_num) == null) {
                // The cast requires goods_num to sit in a RelativeLayout, which is true of the
                // layout this adapter is built with.
                helper.getView(R.id.goods_num).setTag(R.id.goods_num, ((RelativeLayout.LayoutParams) layoutParams).bottomMargin);
            }
            ((RelativeLayout.LayoutParams) layoutParams).bottomMargin = dip2px(MirilorApplication.getInstances().getApplicationContext(), 15f);
            helper.getView(R.id.goods_num).setLayoutParams(layoutParams);

            GlideUtils.getInstance().display(getContext(), item.getImage(), R.drawable.loading_square, -1, (ImageView) helper.getView(R.id.goods_img));
        } else if (helper.getView(R.id.goods_num).getTag(R.id.goods_num) != null) {
            ViewGroup.LayoutParams layoutParams = helper.getView(R.id.goods_num).getLayoutParams();
            ((RelativeLayout.LayoutParams) layoutParams).bottomMargin = (Integer) helper.getView(R.id.goods_num).getTag(R.id.goods_num);
            helper.getView(R.id.goods_num).setLayoutParams(layoutParams);
        }
    }

    /**
     * applyDimension multiplies the dp value by the display density and the int cast truncates, so
     * 15dp at density 1.5 gives 22.5 and then 22.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
}
