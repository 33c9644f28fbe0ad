/*
 * Assigns ProductCartHorizontallyViewHolder's six view fields from its item layout by id and
 * clears them on unbind, with one lookup for each @BindView field.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class ProductCartHorizontallyViewHolder_ViewBinding implements Unbinder {
  private ProductCartHorizontallyViewHolder target;

  /**
   * Every lookup is required and throws an exception naming the field if the id is missing or the
   * view is not of the expected type.
   */
  public ProductCartHorizontallyViewHolder_ViewBinding(ProductCartHorizontallyViewHolder target,
      View source) {
    this.target = target;

    target.currentPriceTextView = Utils.findRequiredViewAsType(source, R.id.item_product_category_currentPrice, "field 'currentPriceTextView'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.item_product_category_descriptionTextView, "field 'description'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.item_product_category_nameTextView, "field 'nameTextView'", TextView.class);
    target.tagTextView = Utils.findRequiredViewAsType(source, R.id.item_product_category_tagTextView, "field 'tagTextView'", TextView.class);
    target.thumbnailDraweeView = Utils.findRequiredViewAsType(source, R.id.item_product_categoryDraweeView, "field 'thumbnailDraweeView'", ImageView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductCartHorizontallyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentPriceTextView = null;
    target.description = null;
    target.nameTextView = null;
    target.tagTextView = null;
    target.thumbnailDraweeView = null;
    target.quantity = null;
  }
}
