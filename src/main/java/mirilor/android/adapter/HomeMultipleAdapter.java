/*
 * Shows a list of product entries in rows built from the multiple_items layout. The constructor
 * stores a Context and a list, and holds that list by reference rather than copying it. Each bind
 * fills the row's image, name, price, market price and discount badge, and hides the parts whose
 * value is missing. Each bind also sets a click handler that logs analytics events and then opens
 * ProductDetailsActivity with the product's goods id. The stored context is used for image
 * loading, for event logging and for starting the activity.
 */
package mirilor.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.activity.ProductDetailsActivity;
import mirilor.android.bean.HomeTvLiveBean;
import mirilor.android.fragment.SubHomeFragment;
import mirilor.android.util.AppTools;
import mirilor.android.util.FaceBookUtils;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.Utils;
import mirilor.android.util.glide.GlideUtils;

import java.util.List;

/**
 * 多格商品
 */
public class HomeMultipleAdapter extends RecyclerView.Adapter<HomeMultipleAdapter.MultipleHolder> {
    private Context context;
    private List<HomeTvLiveBean.ProductsBean> items;

    public HomeMultipleAdapter(Context context, List<HomeTvLiveBean.ProductsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public MultipleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multiple_items, parent, false);
        return new MultipleHolder(view);
    }

    @Override
    public void onBindViewHolder(MultipleHolder holder, final int position) {
        // Only the row at position 0 shows this view. Both branches are needed because holders are
        // recycled. Without the else, a holder first bound at position 0 would keep the view
        // visible in later rows.
        if (position == 0) {
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.view.setVisibility(View.GONE);
        }
        GlideUtils.getInstance().display(context, items.get(position).getImage(), R.drawable.loading_square, R.drawable.loading_square, holder.imgProduct);
        // A null or empty name clears the text rather than leaving it unchanged. This stops a
        // recycled row from showing the previous product's name.
        if (!TextUtils.isEmpty(items.get(position).getName())) {
            holder.tvName.setText(items.get(position).getName());
        } else {
            holder.tvName.setText("");
        }
        // The price is hidden when it is empty or exactly the string "0". Only an exact text match
        // counts, so a value such as "0.00" is still shown.
        if (!TextUtils.isEmpty(items.get(position).getPrice()) && !"0".equals(items.get(position).getPrice())) {
            holder.tvPrice.setVisibility(View.VISIBLE);
            // For a price of "199", the text is "199 " followed by the currency value from
            // AppTools. The price length 3 and the number 18 are passed along with it.
            holder.tvPrice.setText(Utils.floatTwoDiffTextPrice(items.get(position).getPrice() + " " + AppTools.getKeyValue(items.get(position).getCurrent_currency()), items.get(position).getPrice().length(), 18));
        } else {
            holder.tvPrice.setVisibility(View.GONE);
        }
        // The market price is shown only when it is non-empty, is not "0" and differs from the
        // price as text. For example, a price of "99" with a market price of "99" hides it.
        if (!TextUtils.isEmpty(items.get(position).getMarket_price()) && !"0".equals(items.get(position).getMarket_price()) && !items.get(position).getMarket_price().equals(items.get(position).getPrice())) {
            holder.tvMarketPrice.setText(items.get(position).getMarket_price() + " " + AppTools.getKeyValue(items.get(position).getCurrent_currency()));
            Utils.setTextView(holder.tvMarketPrice);
            holder.tvMarketPrice.setVisibility(View.VISIBLE);
        } else {
            holder.tvMarketPrice.setVisibility(View.GONE);
        }

        // The badge is hidden for an empty discount and for "0" or "100". A discount of "30" gives
        // "30%", a line break and the "off" text, with 0 and the discount length 2 passed together
        // with 16.
        if (!TextUtils.isEmpty(items.get(position).getDiscount()) && !"0".equals(items.get(position).getDiscount()) && !"100".equals(items.get(position).getDiscount())) {
            holder.tvOff.setVisibility(View.VISIBLE);
            holder.tvOff.setText(Utils.floatTwoDiffTextPrice(items.get(position).getDiscount() + "%\n" + AppTools.getKeyValue("off"), 0, items.get(position).getDiscount().length(), 16));
        } else {
            holder.tvOff.setVisibility(View.GONE);
        }

        // The handler reads the item at the position given to this bind call, not the holder's
        // current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String goods_id = items.get(position).getGoods_id();
                String status = items.get(position).getStatus();
                String livestatus = items.get(position).getStatus();
                // This first logging block runs only when both the context and the goods id are
                // non-null. The event name is SubHomeFragment.tabName followed by "_streaming".
                if (context != null&&goods_id!=null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id",goods_id);
                    FirebaseUtils.firebaseLogEvent(context, SubHomeFragment.tabName + "_streaming", bundle);
                    if("playing".equals(livestatus)){
                        FaceBookUtils.faceBookLogEvent(context,"home_broadcast_more", bundle);
                    }else{
                        FaceBookUtils.faceBookLogEvent(context,"home_broadcast_more", bundle);
                    }
                }

                // A second bundle is built with no null checks. The status chooses one of three
                // event names, and any other status logs nothing here.
                Bundle bundle=new Bundle();
                bundle.putString("id",goods_id);
                if("played".equals(status)){
                    FirebaseUtils.firebaseLogEvent(context,"home_streaming_airedproduct",bundle);
                }else if("playing".equals(status)){
                    FirebaseUtils.firebaseLogEvent(context,"home_streaming_onairproduct",bundle);
                }else if("will-play".equals(status)){
                    FirebaseUtils.firebaseLogEvent(context,"home_streaming_willbeairedproduct",bundle);
                }
                // The product screen receives the goods id under the extra key "productID".
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("productID", goods_id);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so nothing is bound.
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up the row's child views once, when the row is inflated. The field view is the child
     * with id view, which is separate from itemView.
     */
    public static class MultipleHolder extends RecyclerView.ViewHolder{
        public View view;
        public ImageView imgProduct;
        public TextView tvName,tvPrice,tvOff,tvMarketPrice;
        public MultipleHolder(View view){
            super(view);
            this.view=view.findViewById(R.id.view);
            imgProduct=view.findViewById(R.id.imgProduct);
            tvName=view.findViewById(R.id.tvName);
            tvPrice=view.findViewById(R.id.tvPrice);
            tvOff=view.findViewById(R.id.tvOff);
            tvMarketPrice=view.findViewById(R.id.tvMarketPrice);
        }
    }

}
