/*
 * Assigns ProductCriterionViewHolder's label and spinner fields from the row's views, and unbind
 * clears them again. Each lookup fails when its id is missing or the view has another type. unbind
 * nulls target first, so a second call throws IllegalStateException.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;
import mirilor.android.widget.MaterialSpinner;

public class ProductCriterionViewHolder_ViewBinding implements Unbinder{
    /**
     * Set by the constructor and cleared by the first unbind.
     */
    private ProductCriterionViewHolder target;

    public ProductCriterionViewHolder_ViewBinding(ProductCriterionViewHolder target, View source) {
        this.target = target;
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.item_product_criterionName, "field 'nameTextView'", TextView.class);
        target.criterionSpinner = Utils.findRequiredViewAsType(source, R.id.item_product_criterionSpinner, "field 'criterionSpinner'", MaterialSpinner.class);

    }

    @Override
    public void unbind() {
        ProductCriterionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTextView = null;
        target.criterionSpinner = null;
    }
}
