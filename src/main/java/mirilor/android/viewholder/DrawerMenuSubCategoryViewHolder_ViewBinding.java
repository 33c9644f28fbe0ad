/*
 * Assigns the name text view and the image view of a drawer subcategory row into the holder, then
 * nulls both on unbind, which throws once the binding is already cleared.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class DrawerMenuSubCategoryViewHolder_ViewBinding implements Unbinder {
  private DrawerMenuSubCategoryViewHolder target;

  public DrawerMenuSubCategoryViewHolder_ViewBinding(DrawerMenuSubCategoryViewHolder target,
      View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.item_menu_subcategory_text, "field 'nameTextView'", TextView.class);
    // Looked up as a plain View with no type check, which matches the field's declared type of
    // View.
    target.subCategoryImageView = Utils.findRequiredView(source, R.id.item_menu_subcategory_imageView, "field 'subCategoryImageView'");
  }

  @Override
  public void unbind() {
    DrawerMenuSubCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.subCategoryImageView = null;
  }
}
