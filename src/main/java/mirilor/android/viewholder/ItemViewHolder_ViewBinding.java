/*
 * Binds the recycler and the heading label of ItemViewHolder for Butter Knife. The constructor
 * finds both views by id and assigns them, and a missing id or a wrong view type throws with the
 * field named. unbind nulls both fields.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class ItemViewHolder_ViewBinding implements Unbinder {
    private ItemViewHolder target;

    public ItemViewHolder_ViewBinding(ItemViewHolder target, View source) {
        this.target = target;

        target.allCategoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_home_allCategories_recycler, "field 'allCategoriesRecyclerView'", RecyclerView.class);
        target.shopByCategoryLabel = Utils.findRequiredViewAsType(source, R.id.item_home_allCategories_shopLabel, "field 'shopByCategoryLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so calling unbind twice throws instead of running again.
        this.target = null;

        target.allCategoriesRecyclerView = null;
        target.shopByCategoryLabel = null;
    }
}
