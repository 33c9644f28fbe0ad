/*
 * Binds coupon rows showing name, code and expiry, styled by a type string fixed at construction.
 * Type "2" greys out the text and shows a reason row built from the coupon's status. Any other
 * type uses dark text and hides that row. On Arabic locales the code is left-aligned and the
 * expiry date is reordered day first.
 */
package mirilor.android.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.bean.account.MyCouponsBean;
import mirilor.android.util.AppTools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Locale;

public class CanBeUsedFragmmentAdapter extends BaseQuickAdapter<MyCouponsBean.ListBean, BaseViewHolder> {


    /**
     * Only compared with "2". Any other value, including null, gets the normal dark styling and no
     * reason row.
     */
    private String type;

    public CanBeUsedFragmmentAdapter(int layoutResId, @Nullable List<MyCouponsBean.ListBean> data, String type) {
        super(layoutResId, data);
        this.type = type;

    }

    @Override
    protected void convert(BaseViewHolder helper, MyCouponsBean.ListBean item) {

        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.customerCode, item.getCouponCode());
        helper.setText(R.id.endtime_lable, AppTools.getTranslationForKey("valid_until")+" ");

        // For Arabic, the first ten characters of the end time are read as yyyy-MM-dd and rebuilt
        // as dd-MM-yyyy, so "yyyy-MM-dd hh:mm:ss" becomes "dd-MM-yyyy". An end time shorter than
        // ten characters throws StringIndexOutOfBoundsException.
        if(Locale.getDefault().getLanguage().equals("ar")){
            TextView code=(TextView) helper.getView(R.id.customerCode);
            code.setGravity(Gravity.LEFT);

            String date=item.getEndtime().substring(0, 10);
            String year=date.substring(0, 4);
            String month=date.substring(5, 7);
            String day=date.substring(8, 10);
            helper.setText(R.id.endtime, day+"-"+month+"-"+year);
        }else{
            helper.setText(R.id.endtime, item.getEndtime());
        }




        if ("2".equals(type)){
            setColor(helper,R.color.grey999999,R.color.grey999999);

        }else {
            setColor(helper,R.color.BLACK_000000,R.color.black666666);

        }



        if ("2".equals(type)){
            helper.getView(R.id.ll_status_reason).setVisibility(View.VISIBLE);
            // Country-limited coupons add the item's reason after the translated label. Any other
            // status is used directly as a translation key.
            if("coupon_country_limit".equals(item.getStatus())){
                helper.setText(R.id.status_reason,AppTools.getTranslationForKey("coupon_country_limit")+":"+item.getReason());
            }else {
                helper.setText(R.id.status_reason,AppTools.getTranslationForKey(item.getStatus()));
            }

        }else {
            helper.getView(R.id.ll_status_reason).setVisibility(View.GONE);
        }

    }

    /**
     * color1 goes to the name and color2 to the code. The expiry label and date are grey whatever
     * colors are passed.
     */
    private void setColor(BaseViewHolder helper,int color1,int color2){

        TextView name = (TextView) helper.getView(R.id.name);
        TextView customerCode = (TextView) helper.getView(R.id.customerCode);
        TextView endtime_lable = (TextView) helper.getView(R.id.endtime_lable);
        TextView endtime = (TextView) helper.getView(R.id.endtime);

        name.setTextColor(MirilorApplication.getInstances().getResources().getColor(color1));
        customerCode.setTextColor(MirilorApplication.getInstances().getResources().getColor(color2));
        endtime_lable.setTextColor(MirilorApplication.getInstances().getResources().getColor(R.color.grey999999 ));
        endtime.setTextColor(MirilorApplication.getInstances().getResources().getColor(R.color.grey999999));

    }
}
