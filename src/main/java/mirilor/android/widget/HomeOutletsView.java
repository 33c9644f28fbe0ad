/*
 * Shows a section of outlet items in a three-column grid, with a translated title and a "More"
 * link, both filled in by setData from a HomeOutletsModel. The layout is inflated in the
 * constructor and its views are looked up once in init(). setData can be called again: it reuses
 * the adapter with the new product list and adds the item decoration only once. Tapping any item
 * or the More label logs its own Firebase event and opens WapPageActivity with the model's more
 * link.
 */
package mirilor.android.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.activity.WapPageActivity;
import mirilor.android.adapter.HomeOutLetsAdapter;
import mirilor.android.model.HomeOutletsModel;
import mirilor.android.util.AppTools;
import mirilor.android.util.FirebaseUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.Locale;

/**
 * @desc 门店
 */
public class HomeOutletsView extends FrameLayout {

    private RecyclerView rlvProduct;
    private String title;
    /**
     * Kept for the drawables, the Intents and the screen width used by the decoration.
     */
    private Context context;
    private HomeOutLetsAdapter outLetsAdapter;
    private TextView tvMore;
    private TextView tvTitle;
    private LinearLayout rlRoot;


    public HomeOutletsView(Context context) {
        this(context, null);
    }

    public HomeOutletsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeOutletsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.home_outlets_view, this, true);

        init();
    }

    private void init() {
        tvMore = findViewById(R.id.tvMore);
        tvTitle = findViewById(R.id.tvTitle);
        rlvProduct = findViewById(R.id.rlvProduct);
        rlRoot = findViewById(R.id.rlRoot);
        rlvProduct.setFocusable(false);
    }

    public void setData(final HomeOutletsModel homeOutletsModel) {

        tvTitle.setText(AppTools.getTranslation("tv_outlets"));


        // Arabic locales get a separate arrow image. It is placed at the end side of the label,
        // which in right-to-left layouts is the left.
        if("ar".equals(Locale.getDefault().getLanguage())) {
            tvMore.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.more_icon_ar), null);
        } else {
            tvMore.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.home_more_icon), null);
        }

        tvMore.setText(AppTools.getKeyValue("MORE"));

        GridLayoutManager gridlayoutmanager = new GridLayoutManager(context, 3);

        int space = DensityUtil.dp2px(8);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(space);


        // The first call creates the adapter; later calls keep it and swap in the new product
        // list.
        if (outLetsAdapter == null) {
            outLetsAdapter = new HomeOutLetsAdapter(R.layout.home_outlets_items, homeOutletsModel.getProducts());
            rlvProduct.setAdapter(outLetsAdapter);
        } else {
            outLetsAdapter.setNewData(homeOutletsModel.getProducts());
        }
        // A new three-column layout manager is set on every call.
        rlvProduct.setLayoutManager(gridlayoutmanager);
        // The check keeps repeated setData calls from stacking decorations.
        if (rlvProduct.getItemDecorationCount() == 0) {
            rlvProduct.addItemDecoration(itemDecoration);
        }

        setVisibility(VISIBLE);

        outLetsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                FirebaseUtils.firebaseLogEvent(context, "home_outlets", null);
                Intent intent = new Intent(context, WapPageActivity.class);
                intent.putExtra("url", homeOutletsModel.getMore_link());
                context.startActivity(intent);
            }
        });


        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FirebaseUtils.firebaseLogEvent(context, "home_outlets_more" , null);
                Intent intent = new Intent(context, WapPageActivity.class);
                intent.putExtra("url", homeOutletsModel.getMore_link());
                context.startActivity(intent);
            }
        });

    }


    /**
     * Inner class, so it can reach the outer context for the screen width. getItemOffsets sets
     * every side to zero, so the grid gets no extra spacing from it.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        private int quarterWidth;


        public SpacesItemDecoration(int space) {

            this.space = space;

            // One quarter of the screen width in pixels, for example 270 on a 1080-pixel-wide
            // screen.
            quarterWidth = context.getResources().getDisplayMetrics().widthPixels / 4;
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {

            int space = DensityUtil.dp2px(8);


            outRect.set(0,0,0,0);
        }
    }

}
