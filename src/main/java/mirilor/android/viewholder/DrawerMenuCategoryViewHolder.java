/*
 * Shows one drawer menu category and uses its children list to decide whether the row expands or
 * navigates. A category with children gets a nested list built from those children, a visible
 * arrow, and a click handler that flips the model's checked flag and animates the arrow, list and
 * header to match. The flag lives in the model, so rebinding a recycled row restores the same
 * state. A category without children hides the arrow; on click it calls closewhithoutanimation on
 * the hosting MainActivity and opens ProductListActivity for that category.
 */
package mirilor.android.viewholder;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.activity.MainActivity;
import mirilor.android.activity.ProductListActivity;
import mirilor.android.adapter.DrawerMenuCategoryAdapter;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.menu.MenuItemModel;

public class DrawerMenuCategoryViewHolder extends BaseViewHolder<MenuItemModel> {
    @BindView(R.id.item_menu_category_arrow)
    AppCompatImageView arrowImageView;
    @BindView(R.id.item_menu_category_text)
    TextView categoryNameTextView;
    @BindView(R.id.item_menu_category_relative)
    RelativeLayout headerRelativeLayout;
    @BindView(R.id.item_menu_category_recycler)
    RecyclerView subCategoryRecyclerView;

    public DrawerMenuCategoryViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem() {
        categoryNameTextView.setText(model.getName());
        if (model.getChildren() != null && !model.getChildren().isEmpty()) {
            arrowImageView.setVisibility(View.VISIBLE);
        } else {
            arrowImageView.setVisibility(View.GONE);
        }
        // Restore the list, background and arrow from the model, since this view may be recycled.
        boolean expanded = model.getChildren() != null && !model.getChildren().isEmpty() && model.isChecked();
        subCategoryRecyclerView.setVisibility(expanded ? View.VISIBLE : View.GONE);
        headerRelativeLayout.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), expanded ? R.color.greyF5F5F5 : R.color.white));
        // Drops any fill-after rotation left by a previous binding, so a collapsed or childless
        // row shows the arrow at its resting angle.
        arrowImageView.clearAnimation();
        if (expanded) {
            // A zero-length rotation from -180 to -180 about the arrow's centre, kept after it
            // ends, puts an expanded row's arrow straight into its flipped position with no
            // visible motion.
            Animation restoreAnimation = new RotateAnimation(-180, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            restoreAnimation.setDuration(0);
            restoreAnimation.setFillAfter(true);
            arrowImageView.startAnimation(restoreAnimation);
        }
        if (model.getChildren() != null && !model.getChildren().isEmpty()) {
            itemView.setClickable(true);
            // The nested list gets a fresh layout manager and adapter on every bind, so it always
            // shows the current model's children.
            subCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            subCategoryRecyclerView.setAdapter(new DrawerMenuCategoryAdapter(model.getChildren()));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model is toggled before the animation is built, so isChecked already
                    // reports the new state: true rotates from 0 to -180 (opening), and false
                    // rotates back from -180 to 0.
                    model.setChecked(!model.isChecked());
                    Animation animation;
                    if (model.isChecked()) {
                        animation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    } else {
                        animation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    }
                    animation.setDuration(500);
                    // Fill-after keeps the arrow at the end angle; without it the arrow would snap
                    // back after the 500 ms run.
                    animation.setFillAfter(true);
                    arrowImageView.startAnimation(animation);

                    subCategoryRecyclerView.setVisibility(model.isChecked() ? View.VISIBLE : View.GONE);

                    headerRelativeLayout.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), model.isChecked() ? R.color.greyF5F5F5 : R.color.white));
                }
            });
        } else {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MainActivity) itemView.getContext()).closewhithoutanimation();
                    // Leaf rows pass the category's entity id and name as the extras categoryId
                    // and titleName.
                    Intent intent = new Intent(itemView.getContext(), ProductListActivity.class);
                    intent.putExtra("categoryId", model.getEntityId());
                    intent.putExtra("titleName", model.getName());
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }
}
