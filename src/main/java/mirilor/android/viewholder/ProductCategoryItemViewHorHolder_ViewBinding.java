/*
 * Connects ProductCategoryItemViewHorHolder's package-private view fields to the views inside the
 * row. The constructor looks up each id under source and assigns it, and unbind clears the fields
 * again. Utils.findRequiredViewAsType fails when an id is missing or the view has another type, so
 * the layout must hold all eleven views. The line field is looked up as a plain View, with no type
 * check.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class ProductCategoryItemViewHorHolder_ViewBinding implements Unbinder{
    /**
     * The holder whose fields are filled. It becomes null after unbind, which marks the binding as
     * cleared.
     */
    private ProductCategoryItemViewHorHolder target;

    public ProductCategoryItemViewHorHolder_ViewBinding(ProductCategoryItemViewHorHolder target, View source) {
        this.target = target;
        // The quoted field name is used only in the error message when the lookup fails.
        target.oldPriceTextView = Utils.findRequiredViewAsType(source, R.id.item_product_category_oldPrice, "field 'oldPriceTextView'", TextView.class);
        target.currentPriceTextView = Utils.findRequiredViewAsType(source, R.id.item_product_category_currentPrice, "field 'currentPriceTextView'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.item_product_category_descriptionTextView, "field 'description'", TextView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.item_product_category_nameTextView, "field 'nameTextView'", TextView.class);
        target.labelFlag = Utils.findRequiredViewAsType(source, R.id.label_flag, "field 'labelFlag'", TextView.class);
        target.tagTextView = Utils.findRequiredViewAsType(source, R.id.item_product_category_tagTextView, "field 'tagTextView'", TextView.class);
        target.thumbnailDraweeView = Utils.findRequiredViewAsType(source, R.id.item_product_categoryDraweeView, "field 'thumbnailDraweeView'", ImageView.class);
        target.addCartButton = Utils.findRequiredViewAsType(source, R.id.item_product_category_addCartButton, "field 'addCartButton'", Button.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.onAirFlag = Utils.findRequiredViewAsType(source,R.id.item_product_category_liveLinear,"field 'onAirFlag'", RelativeLayout.class);
        target.international_tag = Utils.findRequiredViewAsType(source, R.id.international_tag, "field 'international_tag'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProductCategoryItemViewHorHolder target = this.target;
        // target is nulled before the fields are cleared, so a second unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.oldPriceTextView = null;
        target.currentPriceTextView = null;
        target.description = null;
        target.nameTextView = null;
        target.labelFlag = null;
        target.tagTextView = null;
        target.thumbnailDraweeView = null;
        target.addCartButton = null;
        target.line = null;
        target.onAirFlag = null;
        target.international_tag = null;

    }
}
