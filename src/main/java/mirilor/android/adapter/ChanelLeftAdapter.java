package mirilor.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.activity.ProductDetailsActivity;
import mirilor.android.bean.channel.ChanleProductBean;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.UIUtil;
import mirilor.android.util.glide.GlideUtils;
import mirilor.android.view.videoplayer.TheExoPlayer;

import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;

/**
 * Programme guide, one row per schedule entry: the first product's picture, which plays that
 * product's video when it has one, its name, and a strip with every product of the entry. Tapping
 * a product opens its details. The list is supplied later through setItems.
 */
public class ChanelLeftAdapter extends RecyclerView.Adapter<ChanelLeftAdapter.LeftHolder> {
    private List<ChanleProductBean> items;
    private Context context;
    private OnVideoStartListener onVideoStartListener;
    /**
     * The row playing now; starting another row stops it, so only one video plays at a time.
     */
    private LeftHolder playingHolder;

    public ChanelLeftAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LeftHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LeftHolder(LayoutInflater.from(context).inflate(R.layout.layout_chenelleft_item, parent, false));
    }

    /**
     * Keeps the caller's list by reference and redraws every row.
     */
    public void setItems(List<ChanleProductBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnVideoStartListener(OnVideoStartListener onVideoStartListener) {
        this.onVideoStartListener = onVideoStartListener;
    }

    @Override
    public void onBindViewHolder(final LeftHolder holder, int position) {
        // A recycled row that was playing goes back to its picture.
        if (holder == playingHolder) {
            holder.stop();
            playingHolder = null;
        }
        holder.ll_products.removeAllViews();
        ChanleProductBean channelProductBean = items.get(position);
        // The fragment drops entries without products before the list gets here.
        if (channelProductBean.getProducts() == null || channelProductBean.getProducts().isEmpty()) {
            return;
        }
        final ChanleProductBean.ProductsBean first = channelProductBean.getProducts().get(0);
        GlideUtils.getInstance().display(context, first.getPicture_url(), R.drawable.loading_rectangle, R.drawable.loading_rectangle, holder.img_cover);
        holder.tv_name.setText(first.getName());
        holder.img_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProduct(first);
            }
        });

        holder.iv_play.setVisibility(TextUtils.isEmpty(first.getVideo_url()) ? View.GONE : View.VISIBLE);
        holder.iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirebaseUtils.firebaseLogEvent(context, "tv_schedule_video", null);
                if (playingHolder != null && playingHolder != holder) {
                    playingHolder.stop();
                }
                playingHolder = holder;
                holder.start(first.getVideo_url());
                if (onVideoStartListener != null) {
                    onVideoStartListener.onVideoStart(holder.getAdapterPosition(), holder.player, holder.img_cover);
                }
            }
        });

        // One thumbnail per product of the entry.
        int size = UIUtil.dip2px(context, 60);
        int margin = UIUtil.dip2px(context, 4);
        for (final ChanleProductBean.ProductsBean productsBean : channelProductBean.getProducts()) {
            ImageView thumb = new ImageView(context);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginEnd(margin);
            holder.ll_products.addView(thumb, params);
            GlideUtils.getInstance().display(context, productsBean.getPicture_url(), R.drawable.loading_square, R.drawable.loading_square, thumb);
            thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProduct(productsBean);
                }
            });
        }
    }

    private void openProduct(ChanleProductBean.ProductsBean productsBean) {
        FirebaseUtils.firebaseLogEvent(context, "tv_schedule_product", null);
        Intent intent = new Intent(context, ProductDetailsActivity.class);
        intent.putExtra("productID", productsBean.getId());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding never runs before setItems.
        return items == null ? 0 : items.size();
    }

    public static class LeftHolder extends RecyclerView.ViewHolder {
        public FrameLayout fl_video;
        public TheExoPlayer player;
        public ImageView img_cover;
        public ImageView iv_play;
        public TextView tv_name;
        public LinearLayout ll_products;
        private String playingUrl;

        public LeftHolder(View itemView) {
            super(itemView);
            fl_video = itemView.findViewById(R.id.fl_video);
            player = itemView.findViewById(R.id.player_view);
            img_cover = itemView.findViewById(R.id.img_cover);
            iv_play = itemView.findViewById(R.id.iv_play);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_products = itemView.findViewById(R.id.ll_products);
            // Tapping the video stops it and brings back the picture with its play button.
            player.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stop();
                }
            });
        }

        /**
         * The player is built once per video; starting the same video again only resumes it.
         */
        void start(String url) {
            if (!url.equals(playingUrl)) {
                player.onDestroy();
                player.initialization(url);
                playingUrl = url;
            }
            player.setVisibility(View.VISIBLE);
            img_cover.setVisibility(View.GONE);
            iv_play.setVisibility(View.GONE);
            player.play();
        }

        void stop() {
            player.pause();
            player.setVisibility(View.GONE);
            img_cover.setVisibility(View.VISIBLE);
            iv_play.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports the row whose video started, with its player and picture, so the host can pause or
     * release it.
     */
    public interface OnVideoStartListener {
        void onVideoStart(int itemPosition, PlayerView playerView, ImageView imageView);
    }
}
