/*
 * Binder for ProductCartViewHolder that finds thirteen views in the row layout by id, stores them
 * in the holder's fields, and releases them on unbind. These are the fields that onBindItem,
 * verifyCart and the click and check listeners read. Each id must therefore exist in the item
 * layout with the declared widget type, including the CheckBox used for selection and the
 * LinearLayout holding the quantity controls.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

/**
 * binding cart item view
 */
public class ProductCartViewHolder_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; null afterwards marks the binding as cleared.
     */
    private ProductCartViewHolder target;

    public ProductCartViewHolder_ViewBinding(ProductCartViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the view is absent or of another class and names the field in the
        // message, so a layout change fails here rather than later in onBindItem.
        target.currentPriceTextView = Utils.findRequiredViewAsType(source, R.id.item_cart_product_currentPrice, "field 'currentPriceTextView'", TextView.class);
        target.oldPriceTextView = Utils.findRequiredViewAsType(source, R.id.item_cart_product_oldPrice, "field 'oldPriceTextView'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.item_cart_product_descriptionTextView, "field 'descriptionTextView'", TextView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.item_cart_product_titleTextView, "field 'titleTextView'", TextView.class);
        target.qtyTextView = Utils.findRequiredViewAsType(source, R.id.item_cart_product_qty, "field 'qtyTextView'", TextView.class);
        target.productQty = Utils.findRequiredViewAsType(source, R.id.product_qty, "field 'productQty'", TextView.class);
        target.thumbnailDraweeView = Utils.findRequiredViewAsType(source, R.id.item_cart_product_draweeView, "field 'thumbnailDraweeView'", ImageView.class);
        target.closeImageView = Utils.findRequiredViewAsType(source, R.id.checkbox_delete, "field 'closeImageView'", CheckBox.class);
        target.deincrementQuantity = Utils.findRequiredViewAsType(source, R.id.img_deincrement_quantity, "field 'deincrementQuantity'", ImageView.class);
        target.incrementQuantity = Utils.findRequiredViewAsType(source, R.id.img_increment_quantity, "field 'incrementQuantity'", ImageView.class);
        // R.id.item is the row container; a click on it makes the holder post a CartItemClick.
        target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
        target.txtOutOfStock = Utils.findRequiredViewAsType(source, R.id.txt_out_of_stock, "field 'txtOutOfStock'", TextView.class);
        target.layoutQuantity = Utils.findRequiredViewAsType(source, R.id.layout_quantity, "field 'layoutQuantity'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProductCartViewHolder target = this.target;
        // Unbinding twice throws IllegalStateException; the target is cleared first, and then
        // every view field is set to null so the holder keeps no view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.currentPriceTextView = null;
        target.oldPriceTextView = null;
        target.descriptionTextView = null;
        target.titleTextView = null;
        target.qtyTextView = null;
        target.productQty = null;
        target.thumbnailDraweeView = null;
        target.closeImageView = null;
        target.deincrementQuantity = null;
        target.incrementQuantity = null;
        target.item = null;
        target.txtOutOfStock = null;
        target.layoutQuantity = null;
    }
}
