/*
 * Lists per-seller shipping fees, one row per SellerShippingfees item showing the seller name and
 * its shipping value.
 */
package mirilor.android.adapter;

import mirilor.android.R;
import mirilor.android.bean.cart.newcart.SellerShippingfees;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ShippingDetailAdapter extends BaseQuickAdapter<SellerShippingfees, BaseViewHolder> {
    private String code;

    public ShippingDetailAdapter(int layoutResId, List data, String code) {
        // The data list is untyped here and is handed to the superclass as the item list.
        super(layoutResId, data);
        this.code = code;
    }

    @Override
    protected void convert(BaseViewHolder helper, SellerShippingfees item) {
        // A colon is appended so the name reads as a label for the fee next to it.
        helper.setText(R.id.detail_sellername, item.getSellername() + ":");
        // The shipping value is shown as returned by the item, with no currency added.
        helper.setText(R.id.detail_seller_shippingfees, item.getShipping());


    }
}
