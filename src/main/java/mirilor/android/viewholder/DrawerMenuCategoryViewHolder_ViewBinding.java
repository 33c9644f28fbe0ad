/*
 * Looks up the arrow, name text, header layout and nested list of a drawer category row by id and
 * assigns them to the holder's fields, which the holder's bind logic then uses directly. Each
 * lookup is required, so a layout missing any of these ids fails at construction. unbind clears
 * all four fields and throws if called again.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class DrawerMenuCategoryViewHolder_ViewBinding implements Unbinder {

  private DrawerMenuCategoryViewHolder target;

  public DrawerMenuCategoryViewHolder_ViewBinding(DrawerMenuCategoryViewHolder target,
      View source) {
    this.target = target;

    target.arrowImageView = Utils.findRequiredViewAsType(source, R.id.item_menu_category_arrow, "field 'arrowImageView'", AppCompatImageView.class);
    target.categoryNameTextView = Utils.findRequiredViewAsType(source, R.id.item_menu_category_text, "field 'categoryNameTextView'", TextView.class);
    target.headerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.item_menu_category_relative, "field 'headerRelativeLayout'", RelativeLayout.class);
    target.subCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_menu_category_recycler, "field 'subCategoryRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DrawerMenuCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are cleared after the target reference is dropped, so the row's views can be released
    // while the holder object still exists.
    target.arrowImageView = null;
    target.categoryNameTextView = null;
    target.headerRelativeLayout = null;
    target.subCategoryRecyclerView = null;
  }
}
