/*
 * Plays a product's daily video and lets the viewer add that product to the cart or share it.
 * initData wires the views and share tools, registers for network changes and asks the presenter
 * for the video record. onSuccessDailyVideoProductData then builds the player and its controller,
 * fills the product card and asks for the full product detail, which getDetailSuccess stores for
 * the cart button and the share items. The activity also serves as one of the controller's
 * components, so the player drives its seek bar, time labels and buttons through attach,
 * setProgress and the state callbacks. Network callbacks pause playback when the connection drops
 * and ask before playing on a non-Wi-Fi connection.
 */
package mirilor.android.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.base.BaseActivity;
import mirilor.android.bean.DailyVideoModel;
import mirilor.android.bean.cart.AddCartModel;
import mirilor.android.bean.cart.BundelOption;
import mirilor.android.bean.product.BundelModel;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.contract.DailyProductVideoContract;
import mirilor.android.daily.DailyCompleteView;
import mirilor.android.daily.DailyPrepareView;
import mirilor.android.daily.DailyStandardController;
import mirilor.android.dialog.BaseDialog;
import mirilor.android.dialog.ShowConfirmCartCustomDialog;
import mirilor.android.handler.TwitterShareResultReceiver;
import mirilor.android.http.network.netstate.NetStateChangeObserver;
import mirilor.android.http.network.netstate.NetStateChangeReceiver;
import mirilor.android.http.network.netstate.NetworkType;
import mirilor.android.presenter.DailyProductVideoPresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.FaceBookUtils;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.ScreenUtils;
import mirilor.android.util.ToastUtils;
import mirilor.android.util.glide.GlideUtils;
import mirilor.android.widget.DailyController;
import mirilor.android.widget.RoundImageView;
import mirilor.android.widget.mediaplayer.ErrorView;

import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.welrivo.sharesdk.ShareCallBackListener;
import com.welrivo.sharesdk.ShareDialog;
import com.welrivo.sharesdk.ShareItemClickListener;
import com.welrivo.sharesdk.ShareSDK;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

public class DailyProductVideoActivity extends BaseActivity<DailyProductVideoPresenter>
        implements DailyProductVideoContract.View, ShareCallBackListener, ShareItemClickListener, View.OnClickListener, IControlComponent, SeekBar.OnSeekBarChangeListener, NetStateChangeObserver {
    /**
     * The player view; it is given its URL and controller only once the video record arrives, and
     * it is released in onDestroy.
     */
    private VideoView VideoView;
    private LinearLayout mBottomContainer;
    private ImageView mFullScreen;
    private SeekBar mVideoProgress;
    private SeekBar mSeekBar;
    private ImageView mPlayButton;
    private ProgressBar mBottomProgress;
    private TextView mTotalTime, mCurrTime;
    /**
     * Set by the controller through attach; until then the seek and fullscreen handlers return
     * early because it is null.
     */
    protected ControlWrapper mControlWrapper;
    private DailyController controller;
    private ImageView iv_play_status_button;
    private ImageView imgSound;
    private TextView tvGoToBuy;
    private RelativeLayout rlProduct;
    private RoundImageView imgProduct;
    private TextView tvProductName;
    private AutofitTextView tvPrice;
    private String videoId;
    private ShareSDK shareSDK;
    private ShareDialog shareDialog;
    private TwitterShareResultReceiver twitterReceiver;
    private ClipData mClipData;
    private ClipboardManager cm;
    private ImageView ivBack;
    private RelativeLayout rlVideo;
    /**
     * The width holds the screen width minus 98dp, and the video layout adds the 98dp back, so the
     * player ends up about the full screen width.
     */
    private float screenHeight, screentWidth;
    private ImageView imgBg;
    private ImageView imgShare;

    /**
     * Null until getDetailSuccess runs; the cart button and the share items read the SKU, bundle
     * and share URL from it.
     */
    private ProductDetailModel productDetailModel;
    public static String bundle = "bundle";
    public static String simple = "simple";
    public static String configurable = "configurable";
    /**
     * The cart type sent to addToCart, chosen again on each tap from the values of the static
     * strings above.
     */
    private String type = simple;
    private boolean mIsShowBottomProgress = true;
    private ErrorView mErrorView;
    private boolean haveSound = true;
    private TextView nowPositionTv;
    private TextView timeRemainingTv;
    /**
     * Null until the first network callback; the delayed check in onNetDisconnected compares
     * against this to see whether the connection came back.
     */
    private NetworkType networkType = null;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_daily_video;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        /**
         * 注册网络状态变化监听
         */
        NetStateChangeReceiver.registerObserver(this);

        // Stored as floats so the later layout math works in floating point before it is cast back
        // to pixels.
        screenHeight = ScreenUtils.getDisplayMetrics(mContext).heightPixels;
        screentWidth = ScreenUtils.getDisplayMetrics(mContext).widthPixels - DensityUtil.dp2px(98);

        videoId = getIntent().getStringExtra("videoId");

        ivBack = findViewById(R.id.ivBack);
        // Arabic reads right to left, so the back arrow is swapped for a mirrored drawable.
        if ("ar".equals(Locale.getDefault().getLanguage())) {
            ivBack.setImageResource(R.drawable.icon_return_ar);
        }
        mFullScreen = findViewById(R.id.fullscreen);
        mFullScreen.setOnClickListener(this);
        mBottomContainer = findViewById(R.id.bottom_container);
        mVideoProgress = findViewById(R.id.seekBar);
        mVideoProgress.setOnSeekBarChangeListener(this);
        mTotalTime = findViewById(R.id.total_time);
        mCurrTime = findViewById(R.id.curr_time);

        imgSound = findViewById(R.id.imgSound);
        imgSound.setOnClickListener(this);
        iv_play_status_button = findViewById(R.id.iv_play_status_button);
        iv_play_status_button.setOnClickListener(this);
        mBottomProgress = findViewById(R.id.bottom_progress);

        tvPrice = findViewById(R.id.tvPrice);

        rlProduct = findViewById(R.id.rlProduct);
        imgProduct = findViewById(R.id.imgProduct);
        tvProductName = findViewById(R.id.tvProductName);

        rlVideo = findViewById(R.id.rlVideo);
        VideoView = findViewById(R.id.player);
        imgBg = findViewById(R.id.imgBg);
        imgShare = findViewById(R.id.imgShare);

        tvGoToBuy = findViewById(R.id.tvGoToBuy);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sent only after every view is bound, because the success callback writes to those views
        // straight away.
        mPresenter.getDailyVideoProductDetail(mContext, videoId);

        // Listens for the tweet composer's upload success and failure broadcasts; it is
        // unregistered in onDestroy.
        twitterReceiver = new TwitterShareResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS");
        intentFilter.addAction("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE");
        registerReceiver(twitterReceiver, intentFilter);
        shareSDK = new ShareSDK();
        shareSDK.initFaceBook(this, this);
        shareDialog = new ShareDialog();
        // The item labels run copy, WhatsApp, Twitter, Facebook, Instagram, and taps come back to
        // the matching item...ClickListener methods of this activity.
        shareDialog.init(this, mirilor.android.util.AppTools.getTranslationForKey("share")
                , mirilor.android.util.AppTools.getTranslationForKey("cancel"), new String[]{mirilor.android.util.AppTools.getTranslationForKey("copy"), mirilor.android.util.AppTools.getTranslationForKey("whatsapp")
                , mirilor.android.util.AppTools.getTranslationForKey("twitter"), mirilor.android.util.AppTools.getTranslationForKey("facebook"), mirilor.android.util.AppTools.getTranslationForKey("instagram")}, this);


        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.show();
                buriedPoint("product_share");
            }
        });


    }

    @Override
    public DailyProductVideoPresenter obtainPresenter() {
        return new DailyProductVideoPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void addToCartGuestSuccess() {
        try {
            // Logs a Firebase add_to_cart event with the detail's currency and price, counted for
            // a quantity of one.
            Bundle bundle = new Bundle();
            bundle.putString("currency", productDetailModel.getCurrent_currency());
            // A price that will not parse, or a missing detail, lands in the catch, so the
            // confirmation dialog below is still shown.
            double price = Double.parseDouble(productDetailModel.getNewPrice());
            bundle.putDouble("value", 1.0 * price);
            FirebaseUtils.firebaseLogEvent(mContext, "add_to_cart", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ShowConfirmCartCustomDialog(mContext).showDialog();

    }

    @Override
    public void addToCartGuestFailed(String message) {

    }

    @Override
    public void onSuccessDailyVideoProductData(DailyVideoModel dailyVideoModel) {
        // Starts the second request; its result reaches getDetailSuccess, and the cart button and
        // share items have no detail to work with until then.
        mPresenter.getProductDetail(mContext, dailyVideoModel.getProduct().getGoods_id());
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) VideoView.getLayoutParams();
        VideoView.setPlayerFactory(IjkPlayerFactory.create());
        VideoView.setUrl(dailyVideoModel.getFile());
        // A local controller; the class field of a similar name is left untouched.
        DailyStandardController controller = new DailyStandardController(this);
        DailyCompleteView completeView = new DailyCompleteView(this);
        ImageView imgBgCompleteView = completeView.findViewById(R.id.complete_bg);
        Glide.with(mContext).load(dailyVideoModel.getImage()).error(R.drawable.loading_rectangle).into(imgBgCompleteView);

        DailyPrepareView prepareView = new DailyPrepareView(this);
        prepareView.setVideoView(mContext, VideoView);
        prepareView.setClickStart();
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        Glide.with(mContext).load(dailyVideoModel.getImage()).error(R.drawable.loading_rectangle).into(thumb);
        mErrorView = new ErrorView(this);
        // The prepare, error and complete views are shown by the controller for the player states
        // they handle; mErrorView is kept so onNetDisconnected can show its no-connection screen.
        controller.addControlComponent(prepareView);
        controller.addControlComponent(mErrorView);
        controller.addControlComponent(completeView);
        // Adds the activity itself with the second argument true; its widgets already sit in the
        // activity layout, which goes with getView returning null.
        controller.addControlComponent(this, true);
        VideoView.setVideoController(controller);

        RelativeLayout.LayoutParams relayoutParams = (RelativeLayout.LayoutParams) rlVideo.getLayoutParams();
        // Puts the video block a fifth of the way down the screen; with a 2340px screen the top
        // margin is 468px.
        relayoutParams.topMargin = (int) (screenHeight / 5.0f);
        rlVideo.setLayoutParams(relayoutParams);

        // Adds back the 98dp taken off in initData. For a 1080px-wide screen the width is 1080 and
        // the height is (1080 / 17) * 9 ≈ 571px, which gives a 17:9 frame.
        linearParams.width = (int) screentWidth + DensityUtil.dp2px(98);
        linearParams.height = (int) ((linearParams.width / 17.0f) * 9);

        VideoView.setLayoutParams(linearParams);

        // An empty configurable flag means the product can be added to the cart directly; a
        // non-empty flag means options must be picked on the detail page, so the button reads
        // "shop now".
        if (TextUtils.isEmpty(dailyVideoModel.getProduct().getIs_configurable())) {
            tvGoToBuy.setText(AppTools.getTranslation("add_to_cart"));
            // Out of stock greys the button out and disables it, so existDetailResponse is never
            // reached for it.
            if (dailyVideoModel.getProduct().getIs_in_stock() == 0) {
                tvGoToBuy.setBackgroundResource(R.drawable.shape_18_cccccc);
                tvGoToBuy.setText(AppTools.getTranslation("OUT_OF_STOCK"));
                tvGoToBuy.setEnabled(false);
            }
        } else {
            tvGoToBuy.setText(AppTools.getTranslation("shop_now"));
        }

        GlideUtils.getInstance().loadBlurImg(mContext, dailyVideoModel.getImage(), R.drawable.loading_rectangle, R.drawable.loading_rectangle, imgBg);
        tvProductName.setText(dailyVideoModel.getProduct().getName());
        // The price comes from the video record, not from the later detail, and is followed by the
        // translated currency label.
        tvPrice.setText(dailyVideoModel.getProduct().getPrice() + " " + AppTools.getKeyValue(dailyVideoModel.getProduct().getCurrent_currency()));
        GlideUtils.getInstance().display(mContext, dailyVideoModel.getProduct().getImage(), R.drawable.loading_rectangle, R.drawable.loading_rectangle, imgProduct);

        rlProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, ProductDetailsActivity.class);
                intent.putExtra("productID", dailyVideoModel.getProduct().getGoods_id());
                mContext.startActivity(intent);
            }
        });

        tvGoToBuy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Checks the same configurable flag as the label above, so the button's action
                // always matches its text.
                if (TextUtils.isEmpty(dailyVideoModel.getProduct().getIs_configurable())) {
                    existDetailResponse();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ProductDetailsActivity.class);
                    intent.putExtra("productID", dailyVideoModel.getProduct().getGoods_id());
                    mContext.startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onFailedDailyVideoProductData(String data) {

    }

    private void existDetailResponse() {
        // Does nothing if the detail has not arrived yet or has no SKU, so an early tap is dropped
        // silently.
        if (productDetailModel != null && productDetailModel.getSku() != null) {
            // The type is reset on every call because the field keeps the value from the previous
            // tap.
            type = simple;
            ArrayList<BundelOption> bundel_options = null;
            // Each bundle entry becomes an option id / selection id pair; a null or empty bundle
            // leaves the list null.
            if (productDetailModel.getBundle() != null && !productDetailModel.getBundle().isEmpty()) {
                bundel_options = new ArrayList<>();
                for (BundelModel model : productDetailModel.getBundle()) {
                    bundel_options.add(new BundelOption(model.getOptionId(), model.getSelectionId()));
                }
            }
            ArrayList<BundelOption> options = new ArrayList<>();
            // With at least one bundle pair the request is sent as a bundle; for example, two
            // bundle entries send type bundle with two options, and none sends type simple with no
            // options set.
            if (bundel_options != null && !bundel_options.isEmpty()) {
                options.addAll(bundel_options);
                type = bundle;
            }

            AddCartModel addCartModel = new AddCartModel();
            addCartModel.setSku(productDetailModel.getSku());
            // Always adds a single unit, which matches the one-unit value logged in
            // addToCartGuestSuccess.
            addCartModel.setQuantity("1");
            if (!options.isEmpty()) {
                addCartModel.setBundle_options(options);
            }
            mPresenter.addToCart(mContext, type, addCartModel);
        }
    }

    @Override
    public void getDetailSuccess(ProductDetailModel productDetailModel) {
        this.productDetailModel = productDetailModel;
        // The share icon shows only when the detail has a non-empty share URL, because every share
        // item sends that URL.
        if (productDetailModel != null && productDetailModel.getWap_url().length() > 0) {
            imgShare.setVisibility(View.VISIBLE);
        } else {
            imgShare.setVisibility(View.GONE);
        }

    }

    @Override
    public void getDetailFailed(String data) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player's native resources; the receiver and observer unregistered below
        // pair with the registrations in initData.
        VideoView.release();
        shareSDK = null;
        shareDialog = null;
        unregisterReceiver(twitterReceiver);
        /**
         * 注销网络状态变化监听
         */
        NetStateChangeReceiver.unregisterObserver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses with the activity, and onResume resumes it, so the video does not keep playing in
        // the background.
        VideoView.pause();
    }

    @Override
    public void sharingSuccessListener() {
        ToastUtils.getInstance().showToast(mirilor.android.util.AppTools.getTranslation("shared_success"));
    }

    @Override
    public void sharingFailedListener(String data) {
        // Only the WhatsApp failure gets a message; failures from other channels are ignored.
        if ("WhatsApp".equals(data)) {
            ToastUtils.getInstance().showToast(mirilor.android.util.AppTools.getTranslation("whatsapp_not_found"));
        }
    }

    @Override
    public void sharingCancelListener() {

    }

    @Override
    public void sharingFailedDetailListener(String data) {

    }

    @Override
    public void itemCopyLinkClickListener() {
        cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Copies the product's share URL as plain text and logs the copy as a share event.
        mClipData = ClipData.newPlainText("Label", productDetailModel.getWap_url());
        cm.setPrimaryClip(mClipData);
        ToastUtils.getInstance().showToast(mirilor.android.util.AppTools.getTranslation("link_copied"));
        buriedPoint("product_share_copy");
    }

    @Override
    public void itemFaceBookClickListener() {
        shareSDK.linkShareForFaceBook(this, productDetailModel.getWap_url());
        buriedPoint("product_share_facebook");
    }

    @Override
    public void itemTwitterClickListener() {
        shareSDK.linkShareForTwitter(this, productDetailModel.getWap_url(), this);
        buriedPoint("product_share_twitter");
    }

    @Override
    public void itemWhatsAppClickListener() {
        shareSDK.linkShareForWhatsApp(this, productDetailModel.getWap_url(), this);
        buriedPoint("product_share_whatsapp");
    }

    @Override
    public void itemInstagramClickListener() {
        String medias = "";
        // Shares the first media URL as the image, or an empty string when the product has no
        // media, together with the share URL.
        if (productDetailModel.getMedias() != null && productDetailModel.getMedias().size() > 0) {
            medias = productDetailModel.getMedias().get(0).getUrl();
        }
        shareSDK.netImgShareForInstagram(this, medias, this, productDetailModel.getWap_url());
    }

    /**
     * Sends the same event name, with no parameters, to both Firebase and Facebook analytics
     * through the application context.
     */
    public void buriedPoint(String eventName) {
        FirebaseUtils.firebaseLogEvent(MirilorApplication.getInstances().getApplicationContext(), eventName, null);
        FaceBookUtils.faceBookLogEvent(MirilorApplication.getInstances().getApplicationContext(), eventName, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the share SDK's callback manager, when it has one, so a Facebook
        // share can report success or failure to the listeners above.
        if (shareSDK.getBackManager() != null) {
            shareSDK.getBackManager().onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoView.resume();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; when it handles it, as when leaving full screen,
        // the activity stays open.
        if (!VideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Handles the full-screen, sound and play/pause buttons, which initData points at this
     * activity as their click listener.
     */
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.fullscreen) {
            toggleFullScreen();
        } else if (i == R.id.imgSound) {
            setSound();
        } else if (i == R.id.iv_play_status_button) {
            mControlWrapper.togglePlay();
        }
    }


    private void toggleFullScreen() {
        if (mControlWrapper == null) {
            return;
        }
        // Looks up the hosting activity from this context and lets the control wrapper switch full
        // screen for it.
        Activity activity = PlayerUtils.scanForActivity(this);
        mControlWrapper.toggleFullScreen(activity);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user matter here; the progress the code sets itself also fires this
        // callback and must not rewrite the label.
        if (!fromUser || mControlWrapper == null) {
            return;
        }

        long duration = mControlWrapper.getDuration();
        // Turns the bar position into a time. With a 120000ms video, progress 250 and a max of
        // 1000 this gives 30000ms, shown as 00:30. The label changes but the player does not seek
        // until the touch ends.
        long newPosition = (duration * progress) / mVideoProgress.getMax();
        if (mCurrTime != null)
            mCurrTime.setText(stringForTime((int) newPosition));
    }

    /**
     * True while the user drags the seek bar; setProgress returns early while it is set, so timed
     * updates don't pull the thumb away from the finger.
     */
    private boolean mIsDragging;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (mControlWrapper == null) {
            return;
        }
        mIsDragging = true;
        // Stops timed progress updates and the auto-hide of the controls while the finger is down;
        // both restart in onStopTrackingTouch.
        mControlWrapper.stopProgress();
        mControlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mControlWrapper == null) {
            return;
        }
        long duration = mControlWrapper.getDuration();
        // Multiplies in long before dividing, so duration times progress cannot overflow an int on
        // long videos.
        long newPosition = (duration * seekBar.getProgress()) / mVideoProgress.getMax();
        mControlWrapper.seekTo((int) newPosition);
        mIsDragging = false;
        // Clears the drag flag before progress restarts, so the next timed update is accepted.
        mControlWrapper.startProgress();
        mControlWrapper.startFadeOut();
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        // Called by the controller when this activity is added as a component; the wrapper is the
        // only path to the player used by the handlers below.
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // The bottom bar stays visible in both branches; only the play/pause button shows or
        // hides, using the controller's animation when one is given.
        if (isVisible) {
            mBottomContainer.setVisibility(View.VISIBLE);
            iv_play_status_button.setVisibility(View.VISIBLE);
            if (anim != null) {
                iv_play_status_button.startAnimation(anim);
            }

            if (mIsShowBottomProgress) {
                mBottomProgress.setVisibility(View.GONE);
            }
        } else {
            mBottomContainer.setVisibility(View.VISIBLE);
            iv_play_status_button.setVisibility(View.GONE);
            if (anim != null) {
                iv_play_status_button.startAnimation(anim);
            }
            if (mIsShowBottomProgress) {
                mBottomProgress.setVisibility(View.GONE);
                AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(300);
            }
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Play-state codes come from the player library. Every case keeps the bottom bar visible,
        // and several of them also reset or refresh the progress widgets.
        switch (playState) {
            case -1:
            case 1:
            case 2:
            case 8:
                mBottomContainer.setVisibility(View.VISIBLE);
                break;
            // Falls into the next case, so both codes zero the primary and secondary progress of
            // both bars.
            case 0:
                mBottomContainer.setVisibility(View.VISIBLE);
                // falls through to reset the progress
            case 5:
                mBottomContainer.setVisibility(View.VISIBLE);
                mBottomProgress.setProgress(0);
                mBottomProgress.setSecondaryProgress(0);
                mVideoProgress.setProgress(0);
                mVideoProgress.setSecondaryProgress(0);
                break;
            // Marks the play button selected and restarts the wrapper's timed progress updates,
            // which feed setProgress.
            case 3:
                iv_play_status_button.setSelected(true);
                if (mIsShowBottomProgress) {
                    if (mControlWrapper.isShowing()) {
                        mBottomProgress.setVisibility(View.GONE);
                        mBottomContainer.setVisibility(View.VISIBLE);
                    } else {
                        mBottomContainer.setVisibility(View.VISIBLE);
                        mBottomProgress.setVisibility(View.GONE);
                    }
                } else {
                    mBottomContainer.setVisibility(View.VISIBLE);
                }
                mBottomContainer.setVisibility(View.VISIBLE);
                mControlWrapper.startProgress();
                break;
            case 4:
                mBottomContainer.setVisibility(View.VISIBLE);
                iv_play_status_button.setSelected(false);
                break;
            case 6:
            case 7:
                mBottomContainer.setVisibility(View.VISIBLE);
                // For these codes the button follows whether the wrapper reports the video as
                // playing.
                iv_play_status_button.setSelected(mControlWrapper.isPlaying());
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Code 11 marks the full-screen button selected and code 10 clears it; other codes leave
        // it as it is.
        switch (playerState) {
            case 10:
                mFullScreen.setSelected(false);
                break;
            case 11:
                mFullScreen.setSelected(true);
                break;
        }
        Activity activity = PlayerUtils.scanForActivity(this);
        // Only screens with a display cutout get padding. Landscape pads the left edge by the
        // cutout height and reverse landscape pads the right edge, so the controls clear the
        // notch; portrait removes the padding.
        if (activity != null && mControlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = mControlWrapper.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                mBottomContainer.setPadding(0, 0, 0, 0);
                mBottomProgress.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                mBottomContainer.setPadding(cutoutHeight, 0, 0, 0);
                mBottomProgress.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                mBottomContainer.setPadding(0, 0, cutoutHeight, 0);
                mBottomProgress.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        if (mIsDragging) {
            return;
        }

        if (mVideoProgress != null) {
            if (duration > 0) {
                mVideoProgress.setEnabled(true);
                // Multiplies by 1.0 first so the ratio is not cut to zero by integer division.
                // Position 30000 of 120000 with a max of 1000 gives 250. A duration of zero or
                // less disables the bar instead of dividing by it.
                int pos = (int) (position * 1.0 / duration * mVideoProgress.getMax());
                mVideoProgress.setProgress(pos);
                mBottomProgress.setProgress(pos);
            } else {
                mVideoProgress.setEnabled(false);
            }
            int percent = mControlWrapper.getBufferedPercentage();
            // Buffering at 95% or more fills the secondary bar completely. Below that the
            // percentage is scaled by ten, so 40% gives 400.
            if (percent >= 95) {
                mVideoProgress.setSecondaryProgress(mVideoProgress.getMax());
                mBottomProgress.setSecondaryProgress(mBottomProgress.getMax());
            } else {
                mVideoProgress.setSecondaryProgress(percent * 10);
                mBottomProgress.setSecondaryProgress(percent * 10);
            }
        }
        if (mTotalTime != null) {
            mTotalTime.setText(stringForTime(duration));
        }
        if (mCurrTime != null) {
            mCurrTime.setText(stringForTime(position));
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the controls the same way as a visibility change to hidden, and unlocking
        // shows them again.
        onVisibilityChanged(!isLocked, null);
    }

    public void setSound() {
        // Flips the player's mute state and sets the icon to match; the icon is changed before
        // muting and after unmuting.
        if (VideoView.isMute()) {
            VideoView.setMute(false);
            imgSound.setImageResource(R.drawable.ic_sound_on);
        } else {
            imgSound.setImageResource(R.drawable.ic_sound_off);
            VideoView.setMute(true);
        }
    }

    public static String stringForTime(int timeMs) {
        // Splits milliseconds into parts. 3725000ms is 3725s, giving 1 hour, 62 % 60 = 2 minutes
        // and 5 seconds, shown as 1:02:05. Without hours, 65000ms shows as 01:05.
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            // A fixed locale keeps the digits in this format the same whatever the device's
            // default locale is.
            return String.format(Locale.CANADA, "%d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.CANADA, "%02d:%02d", minutes, seconds);
        }

    }

    /**
     * ========================网络状态变化监听=======================================================
     */

    @Override
    public void onNetDisconnected() {
        // The pause waits 2 seconds. If onNetConnected sets a new type in that time, the check
        // below fails and playback goes on.
        networkType = NetworkType.NETWORK_NO;
        VideoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (networkType == NetworkType.NETWORK_NO && VideoView.isPlaying()) {
                    VideoView.pause();
                    // Shows the error component's no-connection screen in place of the video.
                    mErrorView.onNoConnectNet();
                }
            }
        }, 2000);
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        this.networkType = networkType;
        // Any connected type other than Wi-Fi, while the video plays, asks before using mobile
        // data.
        if (networkType != NetworkType.NETWORK_WIFI && VideoView.isPlaying()) {
            show4GDialog();
        }
    }

    /**
     * 显示4G提示框
     */
    public void show4GDialog() {
        // Does nothing unless playing. Otherwise it pauses first, and only the positive button
        // starts playback again; close leaves it paused.
        if (mControlWrapper.isPlaying()) {
            mControlWrapper.pause();
            new BaseDialog(mContext, R.style.CustomProgressDialog) {
                @Override
                protected void initDialog() {
                    setContentView(R.layout.dialog_confirm_round);
                    TextView tvNegative = findViewById(R.id.tv_negtive);
                    TextView tvPositive = findViewById(R.id.tv_positive);
                    TextView tvContent = findViewById(R.id.tv_content);
                    tvNegative.setTextColor(mContext.getResources().getColor(R.color.gray666666));
                    tvPositive.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    tvContent.setTextColor(mContext.getResources().getColor(R.color.black030303));
                    tvContent.setText(AppTools.getTranslationForKey("use_4g_to_play_the_video"));
                    tvNegative.setText(AppTools.getTranslationForKey("close"));
                    tvPositive.setText(AppTools.getTranslationForKey("agree2"));
                    tvNegative.setOnClickListener(this);
                    tvPositive.setOnClickListener(this);
                }

                @Override
                protected void onButtonClick(View v) {
                    int i = v.getId();
                    if (i == R.id.tv_positive) {
                        // Qualified with the outer class because inside the anonymous dialog
                        // `this` is the dialog itself.
                        DailyProductVideoActivity.this.mControlWrapper.start();
                        this.dismiss();
                    } else {
                        this.dismiss();
                    }
                }
            }.show();
        }
    }
}
