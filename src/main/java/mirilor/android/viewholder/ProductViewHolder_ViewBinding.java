/*
 * Assigns ProductViewHolder's six view fields from the row, using the ids named in the holder's
 * annotations, and unbind sets them back to null. Each lookup fails with an error that names the
 * field when the id is absent or the view has another type. The target reference is nulled before
 * the fields, so a second unbind throws instead of clearing twice.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class ProductViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private ProductViewHolder target;

    public ProductViewHolder_ViewBinding(ProductViewHolder target, View source) {
        this.target = target;
        // The strings passed in quotes only label the error if a view cannot be found or cast.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.item_product_category_nameTextView, "field 'titleTextView'", TextView.class);
        target.picture = Utils.findRequiredViewAsType(source, R.id.item_product_categoryDraweeView, "field 'picture'", ImageView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.item_product_category_descriptionTextView, "field 'descriptionTextView'", TextView.class);
        target.tv_configurable = Utils.findRequiredViewAsType(source, R.id.tv_configurable, "field 'tv_configurable'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_qty = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'tv_qty'", TextView.class);

    }

    @Override
    public void unbind() {
        ProductViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.picture = null;
        target.descriptionTextView = null;
        target.tv_configurable = null;
        target.tv_price = null;
        target.tv_qty = null;
    }
}
