/*
 * Shows one main-slider image and turns a tap on the row into navigation. The link type on the
 * bound ElementMainSlider chooses the screen. "category" opens the product list with the link id
 * as categoryId, "product" opens product details with it as productID, and any other or null type
 * does nothing.
 */
package mirilor.android.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.activity.ProductDetailsActivity;
import mirilor.android.activity.ProductListActivity;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.home.ElementMainSlider;
import mirilor.android.util.glide.GlideUtils;

public class SliderItemViewHolder extends BaseViewHolder<ElementMainSlider> implements View.OnClickListener {

    @BindView(R.id.item_main_slider_draweeView)
    ImageView imageDraweeView;

    public SliderItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem() {
        // The loading rectangle drawable shows until the image arrives. The listener is set on the
        // whole item view, so a tap anywhere in the row reaches onClick.
        GlideUtils.getInstance().display(itemView.getContext(), model.getImage(), R.drawable.loading_rectangle, -1, imageDraweeView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if(model!=null && model.getLinkType()!=null){
            // Only the category branch requires a non-null link id before it starts its screen.
            if(model.getLinkType().equals("category")){
                // starting category
                if(model.getLinkId() !=null){
                    Intent productListActivity = new Intent(itemView.getContext(), ProductListActivity.class);
                    productListActivity.putExtra("categoryId", model.getLinkId());
                    itemView.getContext().startActivity(productListActivity);

                }
            }else if(model.getLinkType().equals("product")){
                //starting product
                Intent productDetailsActivity = new Intent(itemView.getContext(), ProductDetailsActivity.class);
                productDetailsActivity.putExtra("productID", model.getLinkId());
                itemView.getContext().startActivity(productDetailsActivity);
            }
        }

    }
}
