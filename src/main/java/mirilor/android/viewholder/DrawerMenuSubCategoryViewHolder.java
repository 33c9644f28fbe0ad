/*
 * Shows one drawer subcategory name. On click it calls closewhithoutanimation on the hosting
 * MainActivity, then starts ProductListActivity with the subcategory's entity id and name as the
 * extras categoryId and titleName.
 */
package mirilor.android.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.activity.MainActivity;
import mirilor.android.activity.ProductListActivity;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.menu.MenuItemModel;

public class DrawerMenuSubCategoryViewHolder extends BaseViewHolder<MenuItemModel> {
    @BindView(R.id.item_menu_subcategory_imageView)
    View subCategoryImageView;
    @BindView(R.id.item_menu_subcategory_text)
    TextView nameTextView;

    public DrawerMenuSubCategoryViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem() {
        nameTextView.setText(model.getName());
        // The click handler casts the row's context to MainActivity, so this row only works when
        // hosted in that activity.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) itemView.getContext()).closewhithoutanimation();
                Intent intent = new Intent(itemView.getContext(), ProductListActivity.class);
                intent.putExtra("categoryId", model.getEntityId());
                intent.putExtra("titleName", model.getName());
                itemView.getContext().startActivity(intent);
            }
        });
    }
}
