package mirilor.android.widget.carouselpic;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import mirilor.android.R;
import mirilor.android.bean.home.tvpage.Materials;
import mirilor.android.util.Utils;
import mirilor.android.util.glide.GlideUtils;
import mirilor.android.widget.carouselpic.bean.PageBean;
import mirilor.android.widget.carouselpic.callback.PageHelperListener;
import mirilor.android.widget.carouselpic.indicator.NormalIndicator;
import mirilor.android.widget.carouselpic.view.BannerViewPager;

import java.util.ArrayList;

/**
 * An advertising carousel: each ad material is shown as an image that opens the ad's link when
 * tapped. The height follows the ad images' proportion given to changeBannerProportion.
 */
public class CarouselView<T extends Materials> extends FrameLayout {

    private final BannerViewPager mViewPager;
    private final NormalIndicator mIndicator;

    private int mImageWidth;
    private int mImageHeight;

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new BannerViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new NormalIndicator(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp2px(8);
        addView(mIndicator, lp);
    }

    public void setData(ArrayList<T> list) {
        mIndicator.setVisibility(list != null && list.size() > 1 ? View.VISIBLE : View.GONE);
        PageBean pageBean = new PageBean.Builder<T>().setDataObjects(list).setIndicator(mIndicator).builder();
        mViewPager.setPageListener(pageBean, R.layout.carouselview_item, new PageHelperListener<T>() {
            @Override
            public void getItemView(View view, final T data, int position) {
                ImageView imageView = view.findViewById(R.id.carouselview_image);
                GlideUtils.getInstance().display(getContext(), data.getImage(), R.drawable.loading_rectangle, R.drawable.loading_rectangle, imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String link = data.getLink();
                        if (!TextUtils.isEmpty(link) && link.startsWith("#")) return;
                        Utils.jumpAdv(getContext(), data);
                    }
                });
            }
        });
    }

    /**
     * Sizes the carousel to the ads' images: the images fill the width less the horizontal
     * spacing on each side, at imageWidth:imageHeight, with the vertical spacing above and below.
     * Spacings are in dp. A zero image size leaves the height as laid out.
     */
    public void changeBannerProportion(int imageWidth, int imageHeight, int horizontalSpacing, int verticalSpacing) {
        mImageWidth = imageWidth;
        mImageHeight = imageHeight;
        int h = dp2px(horizontalSpacing);
        int v = dp2px(verticalSpacing);
        setPadding(h, v, h, v);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mImageWidth > 0 && mImageHeight > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int contentWidth = width - getPaddingLeft() - getPaddingRight();
            // e.g. a 1080px width less 2 × 36px spacing gives 1008px; a 750×250 image makes it 336px high.
            int height = (int) ((long) contentWidth * mImageHeight / mImageWidth) + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
