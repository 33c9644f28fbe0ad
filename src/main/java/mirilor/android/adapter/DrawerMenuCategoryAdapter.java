/*
 * Lists the drawer's sub-category entries with a single layout and holder. Each MenuItemModel and
 * its position go to the holder's bindView.
 */
package mirilor.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.bean.menu.MenuItemModel;
import mirilor.android.viewholder.DrawerMenuSubCategoryViewHolder;

import java.util.ArrayList;

/**
 * Drawer导航栏 adapter
 */
public class DrawerMenuCategoryAdapter extends RecyclerView.Adapter<DrawerMenuSubCategoryViewHolder> {

    ArrayList<MenuItemModel> items;

    public DrawerMenuCategoryAdapter(ArrayList<MenuItemModel> items){
        super();
        this.items = items;
    }

    @Override
    public DrawerMenuSubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view type is ignored, because every row uses the sub-category layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_subcategory, parent, false);
        return new DrawerMenuSubCategoryViewHolder(view);

    }

    @Override
    public void onBindViewHolder(DrawerMenuSubCategoryViewHolder holder, int position) {
        MenuItemModel item = items.get(position);
        holder.bindView(position, item);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero items, so onBindViewHolder is never called on it.
        return (items != null) ? items.size() : 0;
    }

}
