/*
 * Draws recommendation title labels. Each label's style comes from its item's checked flag.
 */
package mirilor.android.adapter;

import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.bean.home.HomeAdPicModel;
import mirilor.android.util.UIUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HomeRecommendTitleAdapter extends BaseQuickAdapter<HomeAdPicModel.HomeRecommend.MaterialsBeanXXXX, BaseViewHolder> {


   public HomeRecommendTitleAdapter(int layoutResId, List<HomeAdPicModel.HomeRecommend.MaterialsBeanXXXX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeAdPicModel.HomeRecommend.MaterialsBeanXXXX item) {

       TextView textView = helper.getView(R.id.tv_name);

       // A checked item gets the selected background, white text and 16dp start and end padding.
       // An unchecked item gets no padding, the dark text colour and a transparent background.
       // Both branches set all three properties, so a recycled label never keeps the selected
       // style.
       if(item.isChecked()){
           textView.setBackgroundResource(R.drawable.home_recommend_selected);
           textView.setTextColor(getContext().getResources().getColor(R.color.white));
           textView.setPaddingRelative(UIUtil.dip2px(getContext(),16),0,UIUtil.dip2px(getContext(),16),0);
       }else{
           textView.setPaddingRelative(0,0,0,0);
           textView.setTextColor(getContext().getResources().getColor(R.color.BLACK_333333));
           textView.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));

       }
        helper.setText(R.id.tv_name, item.getName());
    }
}
