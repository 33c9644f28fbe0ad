/*
 * Butter Knife-style binder for ProductCartViewHolder2. The constructor finds each of the eight
 * views by id in the row and writes it into the holder's package-visible fields, and unbind clears
 * them again. Binding must happen before onBindItem reads any view field.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class ProductCartViewHolder2_ViewBinding implements Unbinder {
    private ProductCartViewHolder2 target;

    /**
     * The target is kept so that unbind can later null the same fields.
     */
    public ProductCartViewHolder2_ViewBinding(ProductCartViewHolder2 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing from the row or
        // the view has another type, so the layout and the field types must match.
        target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
        target.goods_descorption = Utils.findRequiredViewAsType(source, R.id.goods_descorption, "field 'goods_descorption'", TextView.class);
        target.goods_num = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goods_num'", TextView.class);
        target.goods_price = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", TextView.class);
        target.goods_img = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goods_img'", ImageView.class);
        target.iv_gift_icon = Utils.findRequiredViewAsType(source, R.id.iv_gift_icon, "field 'iv_gift_icon'", ImageView.class);
        target.layout_gift = Utils.findRequiredViewAsType(source, R.id.layout_gift, "field 'layout_gift'", RelativeLayout.class);
        target.tv_configurable = Utils.findRequiredViewAsType(source, R.id.tv_configurable, "field 'tv_configurable'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first call cleared the target.
        ProductCartViewHolder2 target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each view reference is dropped so the holder no longer points at the row's views.
        target.goods_name = null;
        target.goods_descorption = null;
        target.goods_num = null;
        target.goods_price = null;
        target.goods_img = null;
        target.iv_gift_icon = null;
        target.layout_gift = null;
        target.tv_configurable = null;
    }
}
