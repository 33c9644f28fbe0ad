/*
 * Shows one row per schedule entry in a RecyclerView. Each row has a divider, the picture of the
 * entry's first product, a selection mark, and a status label that shows either the start time or
 * an on-air badge. setItems replaces the whole list and redraws every row. A row click logs an
 * analytics event and then passes the row position to the callback set through
 * setOnRightItemClick.
 */
package mirilor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.bean.channel.ChanleProductBean;
import mirilor.android.util.AppTools;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.UIUtil;

import com.bumptech.glide.Glide;

import java.util.List;

public class ChanelRightAdapter extends RecyclerView.Adapter<ChanelRightAdapter.RightHolder> {
    /**
     * Stays null until setItems is called, and getItemCount reports 0 rows while it is null, so
     * onBindViewHolder never sees a null list.
     */
    private List<ChanleProductBean> items;
    private Context context;
    private OnRightItemClick onRightItemClick;
    public ChanelRightAdapter(Context context) {
        this.context=context;
    }

    @Override
    public ChanelRightAdapter.RightHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RightHolder(LayoutInflater.from(context).inflate(R.layout.layout_chenelright_item,parent,false));
    }

    public void setItems(List<ChanleProductBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RightHolder holder, final int position) {
        // Holders are recycled, so both branches set the divider height. The last row gets 10dp
        // and every other row gets 1dp, so a holder reused from the last row does not keep the
        // taller divider.
        if (position == items.size()-1){
            LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)holder.view_divider.getLayoutParams();
            params.height=UIUtil.dip2px(context,10);
        }else {
            LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)holder.view_divider.getLayoutParams();
            params.height=UIUtil.dip2px(context,1);
        }
        ChanleProductBean channelProductBean=items.get(position);
        String time=channelProductBean.getStarts_at();


        // Only the first product's picture is loaded. An entry with no products clears the image
        // view.
        if (channelProductBean.getProducts().size()>0){
            ChanleProductBean.ProductsBean productsBean=channelProductBean.getProducts().get(0);
            Glide.with(context).load(productsBean.getPicture_url()).into(holder.img_product);
        }else {
            Glide.with(context).clear(holder.img_product);
            holder.img_product.setImageDrawable(null);
        }

        // The adapter only reads the checked flag. Toggling it and calling setItems again is left
        // to the caller.
        if (channelProductBean.isChecked()){
            holder.iv_selected.setVisibility(View.VISIBLE);
        }else {
            holder.iv_selected.setVisibility(View.GONE);
        }

        if (!channelProductBean.isIn_live()){
            holder.tv_status.setBackgroundResource(R.drawable.background_back);
            holder.tv_status.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
            // Shows the characters at indexes 10 through 15 of starts_at, six characters in all. A
            // null or shorter string throws here, and only on this not-live path.
            holder.tv_status.setText(time.substring(10,16));
        }else {
            AppTools.setTextForLabel(holder.tv_status,"on_air");
            // Icon and background are both set in each branch, so a recycled row never keeps the
            // other state's look.
            holder.tv_status.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.circle_6), null, null, null);
            holder.tv_status.setBackgroundResource(R.drawable.background_f22a2a);
        }


        // The position is captured when the row is bound, and that bound position is what gets
        // reported. Logging happens even when no callback is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击了 “phone schedule list"
                FirebaseUtils.firebaseLogEvent(context, "tv_schedule_list",null);
               if (onRightItemClick!=null){
                   onRightItemClick.clicRightItem(position);
               }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }

    /**
     * Looks up the four child views once per holder so binding does not search the layout again.
     */
    public static class RightHolder extends RecyclerView.ViewHolder{
        public View view_divider;
        public ImageView img_product;
        public TextView tv_status;
        public ImageView iv_selected;
        public RightHolder(View itemView) {
            super(itemView);
            view_divider=itemView.findViewById(R.id.view_divider);
            img_product=itemView.findViewById(R.id.img_product);
            tv_status=itemView.findViewById(R.id.tv_status);
            iv_selected=itemView.findViewById(R.id.iv_selected);
        }
    }

    public void setOnRightItemClick(OnRightItemClick onRightItemClick) {
        this.onRightItemClick = onRightItemClick;
    }

    public interface OnRightItemClick{
        void clicRightItem(int pos);
    }
}
