/*
 * Builds the launch ad dialog in code. The constructor creates the picture and close views and
 * routes both of their clicks to onButtonClick, initDialog lays them out in a frame, and the
 * caller supplies the picture and link through setters. Any click dismisses the dialog first, and
 * only a click on the picture then goes on to open the linked screen.
 */
package mirilor.android.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import mirilor.android.R;
import mirilor.android.activity.ProductDetailsActivity;
import mirilor.android.activity.ProductListActivity;
import mirilor.android.activity.WapPageActivity;
import mirilor.android.bean.SplashAdModel;
import mirilor.android.util.UIUtil;
import mirilor.android.util.glide.GlideUtils;

/**
 * The launch ad: a picture that opens what its link points to, and a close button.
 */
public class AdDialog extends BaseDialog {

    private final ImageView imageView;
    private final ImageView closeView;
    /**
     * Read by openLink. This field and link stay null unless their setters run, and in that case
     * the picture opens nothing.
     */
    private String linkType;
    private String link;

    public AdDialog(Context context, SplashAdModel splashAdModel) {
        super(context, R.style.ad_dialog);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        // Both views use this dialog as their listener, so onButtonClick tells them apart by
        // object identity.
        imageView.setOnClickListener(this);
        closeView = new ImageView(context);
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeView.setOnClickListener(this);
    }

    @Override
    protected void initDialog() {
        FrameLayout layout = new FrameLayout(mContext);
        // The picture is four fifths of the screen width, with the multiplication done before the
        // division. A 1080 px screen gives 1080 * 4 / 5 = 864 px, and the height follows the
        // picture.
        int width = UIUtil.getScreenWidth(mContext) * 4 / 5;
        layout.addView(imageView, new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        int size = UIUtil.dip2px(mContext, 32);
        // The close button is a 32 dp square pinned to the top end corner of the frame,
        // overlapping the picture.
        layout.addView(closeView, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        setContentView(layout);
        setOutSideCancel(false);
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setImageDrawable(Context context, String image) {
        GlideUtils.getInstance().displayWithoutScaleType(context, image, R.drawable.loading_rectangle, R.drawable.loading_rectangle, imageView);
    }

    @Override
    protected void onButtonClick(View view) {
        // The dialog is dismissed for both views before any navigation, so the close button only
        // closes.
        dismiss();
        if (view == imageView) {
            openLink();
        }
    }

    /**
     * Opens the product, category, brand or page the ad links to; "#" links to nothing.
     */
    private void openLink() {
        if (linkType == null || link == null || link.startsWith("#")) {
            return;
        }
        Intent intent;
        // Each case picks a target screen and the extra key that screen reads, and category and
        // sub_category share one path. For example, type "brand" with link "12" opens
        // ProductListActivity with brandId "12" and isBrand true. Unknown types return without
        // starting anything.
        switch (linkType) {
            case "product":
                intent = new Intent(mContext, ProductDetailsActivity.class);
                intent.putExtra("productID", link);
                break;
            case "category":
            case "sub_category":
                intent = new Intent(mContext, ProductListActivity.class);
                intent.putExtra("categoryId", link);
                break;
            case "brand":
                intent = new Intent(mContext, ProductListActivity.class);
                intent.putExtra("brandId", link);
                intent.putExtra("isBrand", true);
                break;
            case "static_link_page":
                intent = new Intent(mContext, WapPageActivity.class);
                intent.putExtra("url", link);
                break;
            default:
                return;
        }
        mContext.startActivity(intent);
    }
}
