/*
 * Binds outlet product entries into the layout id given to the constructor, using
 * BaseQuickAdapter. For each item, convert sets the name and loads the image with a square loading
 * placeholder. It then builds the price text.
 */
package mirilor.android.adapter;

import android.widget.ImageView;

import mirilor.android.R;
import mirilor.android.model.HomeOutletsModel;
import mirilor.android.util.AppTools;
import mirilor.android.util.Utils;
import mirilor.android.util.glide.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HomeOutLetsAdapter extends BaseQuickAdapter<HomeOutletsModel.ProductsBean, BaseViewHolder> {



    public HomeOutLetsAdapter(int layoutResId, List<HomeOutletsModel.ProductsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeOutletsModel.ProductsBean item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView imageView=(ImageView)helper.getView(R.id.iv_pic);
        GlideUtils.getInstance().display(getContext(),item.getImage(),R.drawable.loading_square,R.drawable.loading_square,imageView);
        // The price text is the price, a line break and the translated currency. The price length
        // and 12 are passed along with it.
        helper.setText(2131364003, Utils.floatTwoDiffTextPrice(item.getPrice() + "\n" + AppTools.getTranslationForKey(item.getCurrent_currency()), item.getPrice().length(), 12));
    }

    /**
     * Returns the base adapter's count unchanged.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
