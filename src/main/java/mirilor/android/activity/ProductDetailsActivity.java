/*
 * Shows one product page. It reads the product id and launch flags from the Intent and asks
 * ProductDetailsPresenter for the product detail, top ad image, cart, wishlist state and related
 * products. A single RecyclerView holds everything: an inflated header view carries all product
 * info, and the list items are recommendations. Presenter replies come back through the
 * ProductDetailsContract.View callbacks, which update shared fields such as productDetailModel,
 * flg, qtyValue, currentConfigurableStockNumber and tempProductCode. Add-to-cart and buy-now both
 * build their request in existDetailResponse; clickCheckOut then decides whether
 * addToCartGuestSuccess shows a confirmation or moves on to address lookup and payment methods.
 * The section tab strip is built only after the related-products reply, because its tab count
 * depends on flg and on whether recommendations exist.
 */
package mirilor.android.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import mirilor.android.MirilorApplication;
import mirilor.android.EventBusManager;
import mirilor.android.R;
import mirilor.android.adapter.AccountRcmdAdpater;
import mirilor.android.adapter.GridListAdapter;
import mirilor.android.adapter.LiveProductDetailFragmentAdapter;
import mirilor.android.base.BaseActivity;
import mirilor.android.bean.account.MyCouponsBean;
import mirilor.android.bean.account.RecommendBean;
import mirilor.android.bean.cart.AddCartModel;
import mirilor.android.bean.cart.BundelOption;
import mirilor.android.bean.cart.CartResponse;
import mirilor.android.bean.cart.ConfigurableItemOption;
import mirilor.android.bean.cart.newcart.ShoppingCartBean;
import mirilor.android.bean.cart.shipment.PaymentMethodResult;
import mirilor.android.bean.cart.shipment.PaymentMethodsInput;
import mirilor.android.bean.home.HomeAdModel;
import mirilor.android.bean.login.Addresse;
import mirilor.android.bean.product.BundelModel;
import mirilor.android.bean.product.PdfModel;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.bean.product.ProductStockBean;
import mirilor.android.bean.product.UpsellPoductsBean;
import mirilor.android.contract.ProductDetailsContract;
import mirilor.android.dialog.AlertDialog;
import mirilor.android.dialog.ConfigurableDialog;
import mirilor.android.dialog.NoAddressAlertDialog;
import mirilor.android.dialog.ShowConfirmCartCustomDialog;
import mirilor.android.dialog.TabbyExplainDialog;
import mirilor.android.dialog.TamaraExplainDialog;
import mirilor.android.dialog.TickDialog;
import mirilor.android.event.BlockScreenEvent;
import mirilor.android.event.pastile.UpdatePastileNotification;
import mirilor.android.fragment.CustomFragment;
import mirilor.android.fragment.VideoFragment;
import mirilor.android.fragment.YoutubeLecteurFragment;
import mirilor.android.handler.TwitterShareResultReceiver;
import mirilor.android.http.Constants;
import mirilor.android.presenter.ProductDetailsPresenter;
import mirilor.android.util.AppSettings;
import mirilor.android.util.AppTools;
import mirilor.android.util.FaceBookUtils;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.ToastUtils;
import mirilor.android.util.UIUtil;
import mirilor.android.util.UserInfoUtil;
import mirilor.android.util.Utils;
import mirilor.android.util.glide.GlideUtils;
import mirilor.android.util.gtm.GtmUtils;
import mirilor.android.view.DividerItemDecoration;
import mirilor.android.widget.CountDownView;
import mirilor.android.widget.ObservableScrollView;
import mirilor.android.widget.StatusBar;
import mirilor.android.widget.carouselpic.bean.PageBean;
import mirilor.android.widget.carouselpic.callback.PageHelperListener;
import mirilor.android.widget.carouselpic.indicator.NormalIndicator;
import mirilor.android.widget.carouselpic.view.BannerViewPager;
import mirilor.android.widget.rtlviewpager.RtlViewPager;
import mirilor.android.widget.tab.ColorFlipPagerTitleView;
import mirilor.android.widget.tab.FragmentContainerHelper;
import mirilor.android.widget.tab.MagicIndicator;
import mirilor.android.widget.tab.commonnavigator.CommonNavigator;
import mirilor.android.widget.tab.commonnavigator.abs.CommonNavigatorAdapter;
import mirilor.android.widget.tab.commonnavigator.abs.IPagerIndicator;
import mirilor.android.widget.tab.commonnavigator.abs.IPagerTitleView;
import mirilor.android.widget.tab.commonnavigator.indicators.XLinePagerIndicator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.welrivo.sharesdk.ShareCallBackListener;
import com.welrivo.sharesdk.ShareDialog;
import com.welrivo.sharesdk.ShareItemClickListener;
import com.welrivo.sharesdk.ShareSDK;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the presenter's View contract plus click, share-result, share-item and upsell-grid
 * callbacks. Presenter replies, button taps, share-sheet choices and upsell add-to-cart taps
 * therefore all land on this one instance and share its fields.
 */
public class ProductDetailsActivity extends BaseActivity<ProductDetailsPresenter> implements ProductDetailsContract.View, View.OnClickListener, ShareCallBackListener, ShareItemClickListener, GridListAdapter.ItemOperationInterfaces {

    /**
     * Intent extra key passed to the sign-in screen in startSignIn. initData reads the literal
     * "fromCart" instead of this constant; the two have the same value.
     */
    public static final String FROM_CART = "fromCart";
    /**
     * Extra keys under which onPaymentMethodSuccess hands the payment-method result and the chosen
     * address to PaymentActivity.
     */
    private static String PAYMENT_METHOD_RESULT = "PAYMENT_METHOD_RESULT";
    private static String SELECTED_ADRESSE = "SELECTED_ADRESSE";
    /**
     * Taken from the "live" extra. When true, the gallery is a video-plus-images RtlViewPager
     * instead of the image banner, and the banner's per-page play button logic is skipped.
     */
    private boolean live;
    private TextView checkOutButton, addCartButton, oldPriceTextView, currentPriceTextView, tvBasePrice, manufacturerTextView, curretPriceCurrency, oldPriceCurrency, productCodeTextView;
    private LinearLayout qtyLinearLayout, watchVideoLayout, layout_add_to_cart;
    private ImageView qtyPlusImageView, qtyMinusImageView, iv_ctv;
    private VideoFragment videoFragment;
    private TextView qtyLabelTextView, watchVideoLabelTextView, nameTextView, inStockLqbelTextView, qtyValueTextView, returnTimeTextView, deliveryTimeTextView;
    private BannerViewPager banner;
    private NormalIndicator bottom_scale_layout;
    /**
     * Image URLs for the non-live banner, rebuilt as a new list on each initCustomBanner call.
     */
    private List<String> picList;
    private TextView titleTextView;
    private ObservableScrollView mScrollView;
    /**
     * Dots built by initIndicator, one per page in fList. onPageChangeListener indexes into this
     * list by page position, so it has to be rebuilt whenever fList changes.
     */
    private List<ImageView> indicatorImages = new ArrayList<>();
    private LinearLayout mIndicator;
    /**
     * Pages of the live gallery: index 0 is the VideoFragment, followed by one CustomFragment per
     * media URL.
     */
    private List<Fragment> fList = new ArrayList<>();
    private RtlViewPager viewPagerrtl;
    /**
     * Page whose dot was last marked selected, so onPageSelected can reset that dot when another
     * page becomes current.
     */
    private int lastPosition = 0;
    private LinearLayout item;

    /**
     * From the "productID" extra. It is used for the detail, related products, wishlist lookup,
     * the description page URL and countdown reloads.
     */
    private String productID;
    /**
     * Stays null until the first getDetailSuccess. That null check is what limits the
     * related-products request to the first detail load.
     */
    private ProductDetailModel productDetailModel;
    /**
     * Quantity chosen with the plus and minus buttons. It starts at 1, is reset to 1 when a
     * different variant is picked, and is sent as the cart quantity in existDetailResponse.
     */
    private int qtyValue = 1;
    private LiveProductDetailFragmentAdapter adapter;
    private TextView tx_learnMore, tabbyTextView, txtQteMax;
    private boolean isOpened = false;
    /**
     * Product type sent to addToCart. existDetailResponse recomputes it on every call, starting
     * from simple.
     */
    private String type = simple;
    private boolean isAr = false;
    /**
     * Backing list of rcmdAdpater. It is refilled in place so the adapter keeps seeing the same
     * list object.
     */
    private ArrayList<RecommendBean> recommendList = new ArrayList<>();
    private MagicIndicator magic_indicator;
    private TextView manualLabelTextView, descriptionLabelTextView, tv_eng_title, tv_eng_title_1, tv_ara_title;
    private LinearLayout ll_maunal, ll_click_ara, ll_click_eng, ll_click_eng_1, ll_configurable;
    /**
     * Main scrolling list. Because the product header is added as its header view, header child
     * getTop values measure distances within the scrolled content, which the tab logic compares
     * with scrollHeight.
     */
    RecyclerView recycler;
    AccountRcmdAdpater rcmdAdpater;
    GridListAdapter gridListAdapter;
    RecyclerView free_shipment_recyclerView;
    GridLayoutManager layoutManager;
    LinearLayoutManager linearLayoutManager;
    RelativeLayout grid_list_rl, rl_tabby, rl_cart;
    ConstraintLayout rl_tamara;
    /**
     * free_shipment is the heading above the upsell grid; its text comes from the model's
     * free_shipping message.
     */
    TextView free_shipment, tvTamara;
    View header;
    TextView tv_off;
    /**
     * Whether the product is currently in the wishlist. It decides whether a tap on tv_wish
     * removes the entry (using itemId) or adds productID.
     */
    boolean isWished = false;
    private TextView sold_by_tv;
    /**
     * Loads the product description page inside the header; set up in findViewById and loaded at
     * the end of initData.
     */
    private WebView webView;
    private TextView tv_wish;
    /**
     * Manual entries from the model. The click handlers for ll_click_ara, ll_click_eng and
     * ll_click_eng_1 read indexes 0, 1 and 2. getDetailSuccess shows the second and third rows
     * only when two or three entries exist.
     */
    private ArrayList<PdfModel> pdfList = new ArrayList<>();

    /**
     * Set from the "ScanCode" extra only for guests, so a logged-in user keeps "". The value "2"
     * hides add-to-cart and the cart icon when checkout is on. A missing extra makes it null,
     * which getDetailSuccess handles the same way as "".
     */
    private String ScanCode = "";
    /**
     * Coupon from the launching Intent, passed on to CheckOutCartActivity when a guest uses
     * buy-now.
     */
    private String coupon = "";
    /**
     * When set, a successful add writes "cart_state_changed" to preferences.
     */
    private boolean fromCart;
    /**
     * Created lazily on the first need and then reused by both buttons and the variant row, so the
     * variant chosen in it persists between openings.
     */
    private ConfigurableDialog dialog;
    private ShareDialog shareDialog;
    private ShareSDK shareSDK;
    private StatusBar statusbar;
    /**
     * Registered in initData and unregistered in onDestroy.
     */
    private TwitterShareResultReceiver twitterReceiver;
    private TextView tv_selected, tv_cart_num;
    /**
     * Flash-sale header views. The *_start views and ll_flash_start belong to a running
     * ("on-going") sale; the *_end views and ll_flash_end belong to a coming ("next") sale.
     * judgeFlashStatus fills them.
     */
    private TextView tv_flash, tv_price_start, tv_market_start, tv_end_in;
    private TextView tv_time_end, tv_flash_end, tv_price_end, tv_current_price_end, tv_market_price_end;
    private LinearLayout ll_flash_start, ll_flash_end;

    /**
     * Logs the product page view through both analytics helpers, then returns the layout resource
     * for the base class to use.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        FirebaseUtils.firebaseLogEvent(this, "product_details", null);
        FaceBookUtils.faceBookLogEvent(this, "product_details", null);
        return R.layout.layout_live;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Reads the launch extras, wires listeners and fires the first requests. findViewById must run
     * first, because every later line touches views it looks up.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to null here; setDetail compares it with "sa" to decide whether to show
        // rl_tamara.
        savedWebsite = SharedPreferenceManager.getInstance(mContext).getValue("website", null);
        findViewById();
        Intent intent = getIntent();
        if (intent != null) {
            // ScanCode is taken only for guests; for a logged-in user it stays at its ""
            // initializer.
            if (!UserInfoUtil.isLogin(mContext)) {
                ScanCode = intent.getStringExtra("ScanCode");
            }
            coupon = intent.getStringExtra("coupon");
            live = intent.getBooleanExtra("live", false);
            productID = intent.getStringExtra("productID");
            fromCart = intent.getBooleanExtra("fromCart", false);
            // When the screen is opened from a notification, that notification is cancelled
            // through the presenter. onSuccessForCancelMark then asks for the unread state.
            if (intent.getBooleanExtra("isOpenNotification", false)) {
                mPresenter.cancelNoMark(mContext, intent.getStringExtra("notificationID"));
            }
            // The cart list reply leads to refreshPage and setCartResponse. That is the only path
            // that fills the cartResponse field, which buy-now and onProceedPayment read later.
            mPresenter.getShoppingCartList(mContext);
        }
        watchVideoLayout.setOnClickListener(this);
        tv_wish.setOnClickListener(this);
        rl_cart.setOnClickListener(this);
        addCartButton.setOnClickListener(this);
        checkOutButton.setOnClickListener(this);
        tv_wish.setText(AppTools.getTranslationForKey("myAccount_wishlist"));
        tv_selected.setText(AppTools.getKeyValue("select") + "：");
        AppTools.setTextForLabel(tv_configurable, "please_choose_specification");

        // Under an Arabic default locale, iv_arrow is rotated 180 degrees so it mirrors for the
        // right-to-left layout.
        if ("ar".equals(Locale.getDefault().getLanguage())) {
            iv_arrow.setRotation(180);
        } else {
            iv_arrow.setRotation(0);
        }

        AppTools.setTextForLabel(titleTextView, "you_might_also_like");

        // The top ad reply fills second_pic through onSuccessProductDetailsTopPicData. The detail
        // reply fills almost the whole header through getDetailSuccess.
        mPresenter.getProductDetailsTopPic(mContext);
        mPresenter.getProductDetail(mContext, productID);

        statusbar.setCenterText(AppTools.getTranslationForKey("PRODUCT_DETAILS"));
        statusbar.setLeftLayoutVisible(View.VISIBLE);
        statusbar.setLeftText("");

        // The receiver gets the tweet composer's upload success and upload failure broadcasts.
        // onDestroy must unregister it so the activity does not leak.
        twitterReceiver = new TwitterShareResultReceiver();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS");
        intentFilter.addAction("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE");
        registerReceiver(twitterReceiver, intentFilter);

        // ShareSDK is set up for Facebook with this activity as the callback listener.
        // onActivityResult forwards every result to its back manager when one exists.
        shareSDK = new ShareSDK();
        shareSDK.initFaceBook(this, this);

        // Share-sheet labels are in the order copy, WhatsApp, Twitter, Facebook, Instagram. Taps
        // come back through the item*ClickListener methods further down.
        shareDialog = new ShareDialog();
        shareDialog.init(this, AppTools.getTranslationForKey("share"), AppTools.getTranslationForKey("cancel"), new String[]{
                AppTools.getTranslationForKey("copy"), AppTools.getTranslationForKey("whatsapp"), AppTools.getTranslationForKey("twitter"),
                AppTools.getTranslationForKey("facebook"), AppTools.getTranslationForKey("instagram")
        }, this);

        // The status bar's back area closes this screen.
        statusbar.setOnLeftClickListener(new StatusBar.OnLeftClickListener() {
            @Override
            public void onLeftClickListener() {
                finish();
            }
        });

        ll_configurable.setOnClickListener(this);

        // Loads the cart badge count for the guest or the logged-in customer.
        requestProductNum();

        // Kept unfocusable, like free_shipment_recyclerView, so it does not take focus inside the
        // scrolling header.
        webView.setFocusable(false);
        // The URL is built from the stored website and language preferences plus productID. For
        // example, website sa, language en and id 123 give PRODUCT_DETAILS_URL followed by
        // ?webSite=sa&language=en&id=123. Missing preferences become empty values.
        webView.loadUrl(Constants.PRODUCT_DETAILS_URL + "?webSite=" + SharedPreferenceManager.getInstance(mContext).getValue("website", "") + "&language=" + SharedPreferenceManager.getInstance(mContext).getValue("language", "") + "&id=" + productID);
    }

    /**
     * Reloads the stored CartResponse, switches off the delete button, quantity editing and
     * horizontal item layout, and saves it back. The field keeps the loaded object. When nothing
     * is stored, the call on null throws a NullPointerException, which is caught; cartResponse is
     * then left null.
     */
    private void setCartResponse() {
        try {
            cartResponse = SharedPreferenceManager.getInstance(mContext).getCartResponse();
            cartResponse.setWithDeleteButton(false);
            cartResponse.setCanChangeQantity(false);
            cartResponse.setShowitemsHorizontally(false);
            SharedPreferenceManager.getInstance(mContext).setCartResponse(cartResponse);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a tab strip with one title per entry in args and returns the helper that moves its
     * highlight; monitorRecyclerViewScrolled later drives that helper from the scroll position.
     * Tapping a title scrolls the recycler by the target section's top minus scrollHeight minus
     * the strip height, so the section lands just below the strip.
     */
    private FragmentContainerHelper initMagicIndicator(MagicIndicator magic_indicator, String[] args) {
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper();
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return args.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(mContext);
                colorFlipPagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.black333333));
                colorFlipPagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                colorFlipPagerTitleView.setText(args[index]);
                colorFlipPagerTitleView.setTextSize(16);
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tab meaning depends on flg: with manuals, 2 is the manual section and 3
                        // the recommendations; without manuals, 2 is the recommendations heading.
                        // Example: description top 900, scrollHeight 300 and strip height 120 give
                        // a scroll of 900 - 300 - 120 = 480 px.
                        switch (index) {
                            case 0:
                                // Scrolling by minus the accumulated offset returns the list to
                                // its top.
                                recycler.smoothScrollBy(0, -scrollHeight);
                                break;
                            case 1: {
                                int top = descriptionLabelTextView.getTop();
                                recycler.smoothScrollBy(0, top - scrollHeight - magic_indicator.getHeight());
                                break;
                            }
                            case 2:
                                if (flg) {
                                    int top = manualLabelTextView.getTop();
                                    recycler.smoothScrollBy(0, top - scrollHeight - magic_indicator.getHeight());
                                } else {
                                    int top = titleTextView.getTop();
                                    recycler.smoothScrollBy(0, top - scrollHeight - magic_indicator.getHeight());
                                }
                                break;
                            case 3: {
                                int top = titleTextView.getTop();
                                recycler.smoothScrollBy(0, top - scrollHeight - magic_indicator.getHeight());
                                break;
                            }
                        }

                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Underline indicator 30 dp wide and 3 dp tall with 1.5 dp rounded corners. It
                // accelerates out of the old tab and decelerates into the new one, in the
                // tab_selected color.
                XLinePagerIndicator indicator = new XLinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(mContext.getResources().getColor(R.color.tab_selected));
                return indicator;
            }
        });
        commonNavigator.setAdjustMode(false);
        commonNavigator.setSmoothScroll(true);
        commonNavigator.setFollowTouch(true);
        magic_indicator.setNavigator(commonNavigator);
        fragmentContainerHelper.attachMagicIndicator(magic_indicator);
        return fragmentContainerHelper;
    }

    /**
     * Running sum of vertical scroll deltas, so it holds the content offset only as long as it
     * starts at 0 with the list at the top. Both tab taps and scroll highlighting measure against
     * it.
     */
    int scrollHeight = 0;
    /**
     * Height of the visible gallery, used to fade the tab strip in.
     */
    int alphaHeight = 0;
    /**
     * Last highlighted tab, so handlePageSelected is called only when the section changes.
     */
    int selectedIndex = 0;

    /**
     * Looks up views in both the activity layout and the inflated header. Most product views live
     * in header, which is added to rcmdAdpater as its header view so it scrolls together with the
     * recommendations.
     */
    private void findViewById() {
        magic_indicator = findViewById(R.id.magic_indicator);
        // Inflated once. Every header.findViewById below depends on it.
        header = LayoutInflater.from(mContext).inflate(R.layout.layout_productdetail_header, null);
        tv_off = header.findViewById(R.id.tv_off);
        free_shipment = header.findViewById(R.id.free_shipment);
        free_shipment_recyclerView = header.findViewById(R.id.free_shipment_recyclerView);
        free_shipment_recyclerView.setFocusable(false);
        grid_list_rl = header.findViewById(R.id.grid_list_rl);
        tabbyTextView = header.findViewById(R.id.tx_content);
        tvTamara = header.findViewById(R.id.tvTamara);
        tx_learnMore = header.findViewById(R.id.tx_learnMore);
        rl_tabby = header.findViewById(R.id.rl_tabby);
        rl_tamara = header.findViewById(R.id.rl_tamara);
        // Upsell grid with three columns; each item gets 4 dp right spacing from
        // SpacesItemDecoration.
        layoutManager = new GridLayoutManager(mContext, 3);
        free_shipment_recyclerView.setLayoutManager(layoutManager);
        // upsell_poducts is still null here. setGridListData supplies the data later through
        // setNewData.
        gridListAdapter = new GridListAdapter(R.layout.activity_product_details_griditem, upsell_poducts, this);
        free_shipment_recyclerView.setAdapter(gridListAdapter);
        free_shipment_recyclerView.addItemDecoration(new SpacesItemDecoration(UIUtil.dip2px(mContext, 4)));
        recycler = findViewById(R.id.recycler_view);
        rcmdAdpater = new AccountRcmdAdpater(R.layout.item_recommend_account, recommendList);
        // Recommendations use two columns. A GridLayoutManager fits the LinearLayoutManager field
        // because it subclasses it, and monitorRecyclerViewScrolled relies on the same fact when
        // it casts.
        linearLayoutManager = new GridLayoutManager(mContext, 2);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(rcmdAdpater);
        recycler.addItemDecoration(new DividerItemDecoration(4, 12, true));
        // The header becomes the adapter's first position, ahead of all recommendations.
        rcmdAdpater.addHeaderView(header);
        webView = header.findViewById(R.id.webView);
        tv_wish = findViewById(R.id.tv_wish);
        addCartButton = findViewById(R.id.item_product_details_addCartButton);
        checkOutButton = findViewById(R.id.item_product_details_checkOutButton);
        tv_time_start_72 = header.findViewById(R.id.tv_time_start_72);
        rl_bg_start = header.findViewById(R.id.rl_bg_start);
        rl_bg_end = header.findViewById(R.id.rl_bg_end);
        second_pic = header.findViewById(R.id.second_pic);
        // Flash-sale block backgrounds switch to the Arabic drawables under an Arabic default
        // locale.
        if ("ar".equals(Locale.getDefault().getLanguage())) {
            rl_bg_start.setBackgroundResource(R.drawable.bg_flash_start_ar);
            rl_bg_end.setBackgroundResource(R.drawable.bg_flash_end_ar);
        } else {
            rl_bg_start.setBackgroundResource(R.drawable.bg_flash_start);
            rl_bg_end.setBackgroundResource(R.drawable.bg_flash_end);
        }
        tv_seller = header.findViewById(R.id.tv_seller);
        rl_price = header.findViewById(R.id.rl_price);
        tv_flash = header.findViewById(R.id.tv_flash);
        tv_price_start = header.findViewById(R.id.tv_price_start);
        tv_market_start = header.findViewById(R.id.tv_market_start);
        tv_end_in = header.findViewById(R.id.tv_end_in);
        tv_time_start = header.findViewById(R.id.tv_time_start);
        tv_time_end = header.findViewById(R.id.tv_time_end);
        tv_flash_end = header.findViewById(R.id.tv_flash_end);
        tv_price_end = header.findViewById(R.id.tv_price_end);
        tv_current_price_end = header.findViewById(R.id.tv_current_price_end);
        tv_market_price_end = header.findViewById(R.id.tv_market_price_end);
        ll_flash_start = header.findViewById(R.id.ll_flash_start);
        ll_flash_end = header.findViewById(R.id.ll_flash_end);
        rl_cart = findViewById(R.id.rl_cart);
        tv_cart_num = findViewById(R.id.tv_cart_num);
        ll_configurable = header.findViewById(R.id.ll_configurable);
        tv_selected = header.findViewById(R.id.tv_selected);
        tv_configurable = header.findViewById(R.id.tv_configurable);
        iv_arrow = header.findViewById(R.id.iv_arrow);
        statusbar = findViewById(R.id.statusbar);
        viewPagerrtl = (RtlViewPager) header.findViewById(R.id.viewPagerrtl);
        qtyValueTextView = (TextView) header.findViewById(R.id.item_product_details_qtyValue);
        descriptionLabelTextView = (TextView) header.findViewById(R.id.item_product_description_titleTextView);
        AppTools.setTextForLabel(descriptionLabelTextView, "DESCRIPTION");
        manualLabelTextView = (TextView) header.findViewById(R.id.item_product_manual_titleTextView);
        AppTools.setTextForLabel(manualLabelTextView, "MANUAL");
        ll_maunal = header.findViewById(R.id.ll_maunal);
        ll_click_ara = header.findViewById(R.id.ll_click_ara);
        ll_click_eng = header.findViewById(R.id.ll_click_eng);
        ll_click_eng_1 = header.findViewById(R.id.ll_click_eng_1);
        tv_eng_title = header.findViewById(R.id.tv_eng_title);
        tv_eng_title_1 = header.findViewById(R.id.tv_eng_title_1);
        tv_ara_title = header.findViewById(R.id.tv_ara_title);
        ll_click_ara.setOnClickListener(this);
        ll_click_eng.setOnClickListener(this);
        ll_click_eng_1.setOnClickListener(this);
        returnTimeTextView = (TextView) header.findViewById(R.id.item_product_details_returnTime);
        deliveryTimeTextView = (TextView) header.findViewById(R.id.item_product_details_deliveryTime);
        qtyPlusImageView = (AppCompatImageView) header.findViewById(R.id.item_product_details_qtyPlusImage);
        qtyMinusImageView = (AppCompatImageView) header.findViewById(R.id.item_product_details_qtyMinusImage);
        watchVideoLabelTextView = (TextView) header.findViewById(R.id.item_product_details_watchVideoLabel);
        nameTextView = (TextView) header.findViewById(R.id.item_product_details_nameTextView);
        manufacturerTextView = (TextView) header.findViewById(R.id.item_product_details_manufacturerTextView);
        iv_ctv = (ImageView) header.findViewById(R.id.iv_ctv);
        productCodeTextView = (TextView) header.findViewById(R.id.item_product_details_productCodeTextView);
        currentPriceTextView = (TextView) header.findViewById(R.id.item_product_details_currentPrice);
        tvBasePrice = (TextView) header.findViewById(R.id.tvBasePrice);
        oldPriceTextView = (TextView) header.findViewById(R.id.item_product_details_oldPrice);
        inStockLqbelTextView = (TextView) header.findViewById(R.id.item_product_details_inStockLabel);
        qtyLabelTextView = (TextView) header.findViewById(R.id.item_product_details_qtyLabel);
        qtyLinearLayout = (LinearLayout) header.findViewById(R.id.item_product_details_qtyLinear);
        curretPriceCurrency = (TextView) header.findViewById(R.id.item_product_details_currentPrice_currecy);
        oldPriceCurrency = (TextView) header.findViewById(R.id.item_product_details_oldPrice_currency);
        txtQteMax = header.findViewById(R.id.item_product_details_qtyMaxLabel);
        item = (LinearLayout) header.findViewById(R.id.item);
        sold_by_tv = header.findViewById(R.id.sold_by_tv);
        layout_add_to_cart = findViewById(R.id.layout_add_to_cart);
        watchVideoLayout = (LinearLayout) header.findViewById(R.id.item_product_details_watchVideoLinear);
        banner = (BannerViewPager) header.findViewById(R.id.banner);
        mIndicator = (LinearLayout) header.findViewById(R.id.mIndicator);
        titleTextView = (TextView) header.findViewById(R.id.item_relative_title);
        bottom_scale_layout = (NormalIndicator) header.findViewById(R.id.bottom_scale_layout);

        // JavaScript is enabled for the description page. A plain WebViewClient keeps link
        // navigation inside this WebView instead of handing it to a browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        // Add-to-cart is drawn as a white button with dark text.
        addCartButton.setBackgroundColor(Color.parseColor("#ffffff"));
        addCartButton.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Callback handed to VideoFragment so that an add-to-cart action from the live video reaches
     * this activity.
     */
    public interface LiveVideoATCListener {
        void onAddToCart();
    }

    /**
     * Only products without configurable attributes are added straight from the video. It
     * simulates a tap on addCartButton so the normal onClick path runs, including the
     * clickCheckOut reset and the analytics event. Products that need a variant choice do nothing
     * here.
     */
    private LiveVideoATCListener liveVideoATCListener = new LiveVideoATCListener() {
        @Override
        public void onAddToCart() {
            if (productDetailModel.getConfigurable_attributes() == null || productDetailModel.getConfigurable_attributes().isEmpty()) {
                addCartButton.performClick();
            }
        }
    };

    /**
     * Page listener for the live gallery. It assumes videoFragment exists and indicatorImages
     * matches fList; initVideoBanner and initIndicator set up both before the listener is
     * attached.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
            // Once a swipe passes 30% of the way toward the next page, a playing video is paused.
            // Whenever the video is not playing, its icon is hidden.
            if (v > 0.3) {
                if (videoFragment.isPlaying()) {
                    videoFragment.pause();
                }
            }

            if (!videoFragment.isPlaying()) {
                videoFragment.setIconVisible(View.GONE);
            }
        }

        @Override
        public void onPageSelected(int i) {
            // The new page's dot is selected. The dot at lastPosition is reset unless it is the
            // same page, and then lastPosition moves to the new page.
            indicatorImages.get(i).setImageResource(R.drawable.banner_circle_selected);

            if (lastPosition == i) {
                indicatorImages.get(i).setImageResource(R.drawable.banner_circle_selected);
            } else {
                indicatorImages.get(i).setImageResource(R.drawable.banner_circle_selected);
                indicatorImages.get(lastPosition).setImageResource(R.drawable.banner_circle_unselected);
            }
            lastPosition = i;
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    /**
     * Adds a scroll listener that fades in the tab strip and highlights the tab for the section
     * now at the top. Each related-products callback calls this and adds one more listener.
     */
    private void monitorRecyclerViewScrolled(RecyclerView recyclerView, FragmentContainerHelper fragmentContainerHelper) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is signed, so scrolling back up lowers the total.
                scrollHeight += dy;
                // The visible gallery gives the fade distance. If neither gallery is visible, the
                // previous value is kept.
                if (banner.getVisibility() == View.VISIBLE) {
                    alphaHeight = banner.getHeight();
                } else if (viewPagerrtl.getVisibility() == View.VISIBLE) {
                    alphaHeight = viewPagerrtl.getHeight();
                }
                // Alpha reaches 1 after scrolling half the gallery height. Example: a 1080 px
                // gallery with scrollHeight 270 gives 270 / 540 = 0.5. Above 0.1 (54 px here) the
                // strip is shown; values over 1 are passed to setAlpha as they are.
                float alpha = (scrollHeight) / (((float) (alphaHeight)) / 2.0f);
                if (alpha > 0.1) {
                    magic_indicator.setVisibility(View.VISIBLE);
                } else {
                    magic_indicator.setVisibility(View.GONE);
                }

                magic_indicator.setAlpha(alpha);
                // With manuals there are four sections, checked from the bottom up so the deepest
                // section reached wins: recommendations 3, manual 2, description 1, product 0.
                // Each threshold is the section's top minus the strip height, matching where a tab
                // tap scrolls to.
                if (flg) {
                    if (scrollHeight >= titleTextView.getTop() - magic_indicator.getHeight()) {
                        if (selectedIndex != 3) {
                            selectedIndex = 3;
                            System.out.println("a");
                            fragmentContainerHelper.handlePageSelected(selectedIndex);
                        }
                    } else if (scrollHeight >= manualLabelTextView.getTop() - magic_indicator.getHeight()) {
                        if (selectedIndex != 2) {
                            selectedIndex = 2;
                            fragmentContainerHelper.handlePageSelected(selectedIndex);
                        }
                    } else if (scrollHeight >= descriptionLabelTextView.getTop() - magic_indicator.getHeight()) {
                        // Inside the description range, a fully visible last item means the list
                        // cannot scroll any further. The next tab is then selected even though its
                        // heading never reached the threshold.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager != null
                                && layoutManager.getChildCount() > 0
                                && layoutManager.findLastCompletelyVisibleItemPosition()
                                >= layoutManager.getItemCount() - 1) {
                            if (selectedIndex != 2) {
                                selectedIndex = 2;
                                System.out.println("b");
                                fragmentContainerHelper.handlePageSelected(selectedIndex);
                            }
                        } else {
                            if (selectedIndex != 1) {
                                selectedIndex = 1;
                                System.out.println("c");
                                fragmentContainerHelper.handlePageSelected(selectedIndex);
                            }
                        }
                    } else {
                        if (selectedIndex != 0) {
                            selectedIndex = 0;
                            System.out.println("d");
                            fragmentContainerHelper.handlePageSelected(selectedIndex);
                        }
                    }
                } else {
                    // Without manuals there are three tabs, and recommendations take index 2.
                    // Hitting the bottom inside the description range selects that tab as well.
                    if (scrollHeight >= titleTextView.getTop() - magic_indicator.getHeight()) {
                        if (selectedIndex != 2) {
                            selectedIndex = 2;
                            System.out.println("a");
                            fragmentContainerHelper.handlePageSelected(selectedIndex);
                        }
                    } else if (scrollHeight >= descriptionLabelTextView.getTop() - magic_indicator.getHeight()) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager != null
                                && layoutManager.getChildCount() > 0
                                && layoutManager.findLastCompletelyVisibleItemPosition()
                                >= layoutManager.getItemCount() - 1) {
                            if (selectedIndex != 2) {
                                selectedIndex = 2;
                                System.out.println("b");
                                fragmentContainerHelper.handlePageSelected(selectedIndex);
                            }
                        } else {
                            if (selectedIndex != 1) {
                                selectedIndex = 1;
                                System.out.println("c");
                                fragmentContainerHelper.handlePageSelected(selectedIndex);
                            }
                        }
                    } else {
                        if (selectedIndex != 0) {
                            selectedIndex = 0;
                            System.out.println("d");
                            fragmentContainerHelper.handlePageSelected(selectedIndex);
                        }
                    }
                }
            }
        });
    }

    /**
     * The presenter is built with this activity as its View.
     */
    @Override
    public ProductDetailsPresenter obtainPresenter() {
        return new ProductDetailsPresenter(this);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Handles, in order, the share SDK's results, the cart or guest checkout screen (200), sign-in
     * (8) and the add-address screen (1001).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareSDK.getBackManager() != null) {
            shareSDK.getBackManager().onActivityResult(requestCode, resultCode, data);
        }
        // The result may carry an updated item count in "productNum". A missing extra gives 0,
        // which makes the badge invisible.
        if (requestCode == 200 && resultCode == 200 && data != null) {
            int productNum = data.getIntExtra("productNum", 0);
            setTabRedPointNum(productNum);
        }

        // After a successful sign-in, a "2" ScanCode brings back add-to-cart and the cart icon
        // that getDetailSuccess hid. In both cases buy-now is shown and the badge is reloaded for
        // the signed-in account.
        if (requestCode == 8) {
            if (UserInfoUtil.isLogin(mContext)) {
                if ("2".equals(ScanCode)) {
                    checkOutButton.setVisibility(View.VISIBLE);
                    addCartButton.setVisibility(View.VISIBLE);
                    rl_cart.setVisibility(View.VISIBLE);
                    requestProductNum();
                } else {
                    checkOutButton.setVisibility(View.VISIBLE);
                    requestProductNum();
                }
            }
        }

        // Back from adding an address: the last saved address whose lowercased country id equals
        // the website preference is picked, for example country "SA" for website "sa". Payment
        // continues only if such an address exists.
        if (requestCode == 1001) {
            String webSite = SharedPreferenceManager.getInstance(mContext).getValue("website", "");
            selectedAddress = null;
            for (Addresse address1 : UserInfoUtil.getAddress(mContext)) {
                if (address1.getCountry_id().toLowerCase().equals(webSite)) {
                    selectedAddress = address1;
                }
            }
            if (selectedAddress != null) {
                onProceedPayment();
            }
        }
    }

    /**
     * A single handler serves every view registered with setOnClickListener(this), switching on
     * the view id; ids without a case fall to default and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_product_details_addCartButton:
                FirebaseUtils.firebaseLogEvent(mContext, "add_to_cart", null);
                // With clickCheckOut false, addToCartGuestSuccess shows the confirmation dialog
                // instead of starting checkout.
                clickCheckOut = false;
                // If the variant row is shown and tv_configurable still holds the "please choose"
                // prompt, no variant has been picked, so the ConfigurableDialog opens and its add
                // callback adds the chosen variant. Otherwise the current selection is added right
                // away.
                if (ll_configurable.getVisibility() == View.VISIBLE) {
                    if (AppTools.getKeyValue("please_choose_specification") != null && AppTools.getKeyValue("please_choose_specification").equals(tv_configurable.getText())) {
                        // The dialog's list, image and price are set only when it is first
                        // created; later openings just set the mode and show it.
                        if (dialog == null) {
                            dialog = new ConfigurableDialog(mContext);
                            dialog.setList(productDetailModel.getConfigurable_attributes());
                            dialog.setFromCart(true);
                            dialog.show();
                            dialog.setImg(productDetailModel.getThumbnail());
                            dialog.setPrice(productDetailModel.getNewPrice(), AppTools.getTranslationForKey(productDetailModel.getCurrent_currency()));
                            dialog.setOnAddToCart(new ConfigurableDialog.OnAddToCart() {
                                @Override
                                public void onAddToCart(boolean isSuccess, String attributeCode, String productCode, String name, Integer stockNumber) {
                                    onChooseAddCart(isSuccess, attributeCode, productCode, name, stockNumber);
                                }
                            });
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    onDissmissDialog();
                                }
                            });
                        } else {
                            dialog.setFromCart(true);
                            dialog.show();
                        }
                    } else {
                        existDetailResponse();
                    }
                } else {
                    existDetailResponse();
                }
                break;
            case R.id.item_product_details_checkOutButton:
                Log.d("checkflow", "BuyNowClicked");
                FirebaseUtils.firebaseLogEvent(mContext, "product_quick_checkout", null);
                // Buy-now takes the same path with clickCheckOut set to true, so a successful add
                // moves on to checkout.
                clickCheckOut = true;
                if (ll_configurable.getVisibility() == View.VISIBLE) {
                    if (AppTools.getKeyValue("please_choose_specification") != null && AppTools.getKeyValue("please_choose_specification").equals(tv_configurable.getText())) {
                        if (dialog == null) {
                            dialog = new ConfigurableDialog(mContext);
                            dialog.setList(productDetailModel.getConfigurable_attributes());
                            dialog.setFromCart(true);
                            dialog.show();
                            dialog.setImg(productDetailModel.getThumbnail());
                            dialog.setPrice(productDetailModel.getNewPrice(), AppTools.getTranslationForKey(productDetailModel.getCurrent_currency()));
                            dialog.setOnAddToCart(new ConfigurableDialog.OnAddToCart() {
                                @Override
                                public void onAddToCart(boolean isSuccess, String attributeCode, String productCode, String name, Integer stockNumber) {
                                    onChooseAddCart(isSuccess, attributeCode, productCode, name, stockNumber);
                                }
                            });
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    onDissmissDialog();
                                }
                            });
                        } else {
                            dialog.setFromCart(true);
                            dialog.show();
                        }
                    } else {
                        existDetailResponse();
                    }
                } else {
                    existDetailResponse();
                }
                break;
            case R.id.item_product_details_qtyPlusImage:
                // The limit comes from the chosen variant's stock when the model has configurable
                // attributes and a variant is chosen; otherwise it comes from the product
                // quantity. A limit of 1 means quantity 1 is already the maximum, so the max label
                // appears and plus is disabled without incrementing.
                if (productDetailModel.getConfigurableAttributes() != null && (AppTools.getKeyValue("please_choose_specification") == null || !AppTools.getKeyValue("please_choose_specification").equals(tv_configurable.getText()))) {
                    if (currentConfigurableStockNumber == 1) {
                        txtQteMax.setVisibility(View.VISIBLE);
                        qtyPlusImageView.setEnabled(false);
                        return;
                    }
                } else {
                    if (productDetailModel.getQuantity() == 1) {
                        txtQteMax.setVisibility(View.VISIBLE);
                        qtyPlusImageView.setEnabled(false);
                        return;
                    }
                }
                // After incrementing, the quantity is capped at the smaller of the stock and 10.
                // Example: stock 4, quantity going from 3 to 4 equals the stock, so plus is
                // disabled. Stock 25 stops at 10.
                qtyValue = qtyValue + 1;
                if (qtyValue > 1) {
                    qtyMinusImageView.setEnabled(true);
                }
                // A variant stock of -1, or a product with no configurable attributes, falls back
                // to the product quantity for the cap.
                if (productDetailModel.getConfigurable_attributes() != null && !productDetailModel.getConfigurable_attributes().isEmpty() && currentConfigurableStockNumber != -1) {
                    if (currentConfigurableStockNumber < 10 && qtyValue == currentConfigurableStockNumber) {
                        txtQteMax.setVisibility(View.VISIBLE);
                        qtyPlusImageView.setEnabled(false);
                    } else if (qtyValue >= 10) {
                        txtQteMax.setVisibility(View.VISIBLE);
                        qtyPlusImageView.setEnabled(false);
                    }
                } else {
                    if (productDetailModel.getQuantity() < 10 && qtyValue == productDetailModel.getQuantity()) {
                        txtQteMax.setVisibility(View.VISIBLE);
                        qtyPlusImageView.setEnabled(false);
                    } else if (qtyValue >= 10) {
                        txtQteMax.setVisibility(View.VISIBLE);
                        qtyPlusImageView.setEnabled(false);
                    }
                }

                qtyValueTextView.setText(String.valueOf(qtyValue));
                productDetailModel.setQuantityNew(qtyValue);
                break;
            // Minus re-enables plus, then decrements down to 1. A tap at 1 leaves the value and
            // disables minus instead. The max label is hidden again once the quantity is below
            // whichever stock applies.
            case R.id.item_product_details_qtyMinusImage:
                qtyPlusImageView.setEnabled(true);
                if (qtyValue > 1) {
                    qtyValue = qtyValue - 1;
                } else {
                    qtyMinusImageView.setEnabled(false);
                }
                qtyValueTextView.setText(String.valueOf(qtyValue));
                productDetailModel.setQuantityNew(qtyValue);
                if (productDetailModel.getConfigurable_attributes() != null && (AppTools.getKeyValue("please_choose_specification") == null || !AppTools.getKeyValue("please_choose_specification").equals(tv_configurable.getText())) && currentConfigurableStockNumber != -1) {
                    if (currentConfigurableStockNumber > qtyValue) {
                        txtQteMax.setVisibility(View.GONE);
                        qtyPlusImageView.setEnabled(true);
                    }
                } else {
                    if (productDetailModel.getQuantity() > qtyValue) {
                        txtQteMax.setVisibility(View.GONE);
                        qtyPlusImageView.setEnabled(true);
                    }
                }
                break;
            // The cart screen is opened for result 200 so onActivityResult can update the badge
            // from its "productNum".
            case R.id.rl_cart:
                FirebaseUtils.firebaseLogEvent(mContext, "product_cart", null);
                Intent intent1 = new Intent(mContext, CartActivity.class);
                startActivityForResult(intent1, 200);
                break;
            // The wishlist toggle needs a login. Removal uses the itemId stored by
            // getProductToWish or addToWishSuccess; adding uses productID. Guests go to sign-in
            // under request 8.
            case R.id.tv_wish:
                if (UserInfoUtil.isLogin(mContext)) {
                    if (isWished) {
                        mPresenter.removeToWish(mContext, itemId);

                    } else {
                        mPresenter.addToWish(mContext, productID);
                    }
                } else {
                    startSignIn();
                }
                break;
            // Manual rows map to pdfList indexes: ll_click_ara is 0, ll_click_eng is 1,
            // ll_click_eng_1 is 2. Each opens WapPageActivity with the entry's page URL and
            // download link.
            case R.id.ll_click_eng:
                FirebaseUtils.firebaseLogEvent(mContext, "product_manual", null);
                Intent intent = new Intent(mContext, WapPageActivity.class);
                intent.putExtra("url", pdfList.get(1).getWap_url());
                intent.putExtra("downloadUrl", pdfList.get(1).getLink());
                mContext.startActivity(intent);
                break;
            case R.id.ll_click_ara:
                FirebaseUtils.firebaseLogEvent(mContext, "product_manual", null);
                Intent intent2 = new Intent(mContext, WapPageActivity.class);
                intent2.putExtra("url", pdfList.get(0).getWap_url());
                intent2.putExtra("downloadUrl", pdfList.get(0).getLink());
                mContext.startActivity(intent2);
                break;
            case R.id.ll_click_eng_1:
                FirebaseUtils.firebaseLogEvent(mContext, "product_manual", null);
                Intent intent3 = new Intent(mContext, WapPageActivity.class);
                intent3.putExtra("url", pdfList.get(2).getWap_url());
                intent3.putExtra("downloadUrl", pdfList.get(2).getLink());
                mContext.startActivity(intent3);
                break;
            // The variant row opens the same shared dialog, but with setFromCart(false), unlike
            // the two bottom buttons.
            case R.id.ll_configurable:
                if (dialog == null) {
                    dialog = new ConfigurableDialog(mContext);
                    dialog.setList(productDetailModel.getConfigurable_attributes());
                    dialog.setFromCart(false);
                    dialog.show();
                    dialog.setImg(productDetailModel.getThumbnail());
                    dialog.setPrice(productDetailModel.getNewPrice(), AppTools.getTranslationForKey(productDetailModel.getCurrent_currency()));
                    dialog.setOnAddToCart(new ConfigurableDialog.OnAddToCart() {
                        @Override
                        public void onAddToCart(boolean isSuccess, String attributeCode, String productCode, String name, Integer stockNumber) {
                            onChooseAddCart(isSuccess, attributeCode, productCode, name, stockNumber);
                        }
                    });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            onDissmissDialog();
                        }
                    });
                } else {
                    dialog.setFromCart(false);
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts sign-in for request 8. Its result handler restores the buttons and reloads the badge.
     */
    private void startSignIn() {
        Intent in = new Intent(mContext, SignInAndUpActivity.class);
        in.putExtra(FROM_CART, false);
        startActivityForResult(in, 8);
    }

    /**
     * Called by the dialog's add action. It dismisses the dialog and, on success, stores the
     * variant's stock, attribute code and product code before adding. existDetailResponse builds
     * its configurable option from these fields, so the stores must happen first.
     */
    private void onChooseAddCart(boolean isSuccess, String attributeCode, String productCode, String name, Integer stockNumber) {
        dialog.dismiss();
        if (isSuccess) {
            currentConfigurableStockNumber = stockNumber;
            currentConfigurableCode = attributeCode;
            tempProductCode = productCode;
            existDetailResponse();
        }
    }

    /**
     * Copies the dialog's current choice into the page when there is one: label, stock and
     * attribute code. A product code different from the last one resets the quantity to 1 and
     * re-enables plus, because the old quantity may be above the new stock. An empty label changes
     * nothing.
     */
    private void onDissmissDialog() {
        String configurableText = dialog.getConfigurableText();
        if (!TextUtils.isEmpty(configurableText)) {
            tv_configurable.setText(configurableText);
            currentConfigurableStockNumber = dialog.getStockNumber(configurableText);
            currentConfigurableCode = dialog.getAttributeCode();
            String pCode = dialog.getProductCode(configurableText);
            if (!pCode.equals(tempProductCode)) {
                qtyValue = 1;
                qtyValueTextView.setText(String.valueOf(1));
                txtQteMax.setVisibility(View.GONE);
                qtyPlusImageView.setEnabled(true);
            }
            tempProductCode = pCode;
        }
    }

    /**
     * Product type values sent to addToCart and compared with the upsell item type in
     * itemAddToCartButton and onSuccessStockStatus.
     */
    public static String simple = "simple";
    public static String configurable = "configurable";
    public static String bundle = "bundle";

    private ClipboardManager cm;
    private ClipData mClipData;
    /**
     * Attribute code of the chosen variant; existDetailResponse pairs it with tempProductCode in
     * one ConfigurableItemOption.
     */
    private String currentConfigurableCode;
    private List<UpsellPoductsBean> upsell_poducts;
    /**
     * Stock used for the quantity cap. Each getDetailSuccess resets it to the product quantity,
     * and a chosen variant replaces it with that variant's stock.
     */
    private Integer currentConfigurableStockNumber;
    /**
     * Product code of the chosen variant. onDissmissDialog compares new choices with it to decide
     * whether the quantity must reset.
     */
    private String tempProductCode;
    /**
     * productSku, productType and bundelOption are saved by itemAddToCartButton for
     * onSuccessStockStatus, which builds the upsell add request once the stock check returns.
     */
    private String productSku;
    private String productType;
    private ArrayList<BundelOption> bundelOption;


    /**
     * Builds the add-to-cart request for this page's product: sku, qtyValue as text, and any
     * configurable or bundle options, with type derived from them. It does nothing until a model
     * with a non-null sku has arrived.
     */
    private void existDetailResponse() {
        if (productDetailModel != null && null != productDetailModel.getSku()) {
            type = simple;
            ArrayList<ConfigurableItemOption> configurable_item_options = null;
            // A configurable product gets exactly one option, made from the chosen attribute code
            // and product code.
            if (productDetailModel.getConfigurableAttributes() != null && !productDetailModel.getConfigurableAttributes().isEmpty()) {
                configurable_item_options = new ArrayList<>();
                configurable_item_options.add(new ConfigurableItemOption(currentConfigurableCode, tempProductCode));
            }
            ArrayList<BundelOption> bundle_options = null;
            // Every bundle entry adds its option id and selection id, so all bundle parts are sent
            // with the selections the model gives them.
            if (productDetailModel.getBundle() != null && !productDetailModel.getBundle().isEmpty()) {
                bundle_options = new ArrayList<>();
                for (BundelModel model : productDetailModel.getBundle()) {
                    bundle_options.add(new BundelOption(model.getOptionId(), model.getSelectionId()));
                }
            }
            ArrayList<ConfigurableItemOption> config = new ArrayList<>();
            ArrayList<BundelOption> bundle = new ArrayList<>();

            if (configurable_item_options != null) {
                config.addAll(configurable_item_options);
                // Bundle is checked after configurable, so a product with both kinds of options is
                // sent as bundle type and carries both option lists.
                type = configurable;
            }
            if (bundle_options != null && !bundle_options.isEmpty()) {
                bundle.addAll(bundle_options);
                type = ProductDetailsActivity.bundle;
            }

            AddCartModel model = new AddCartModel();
            model.setSku(productDetailModel.getSku());
            model.setQuantity(qtyValue + "");
            if (!config.isEmpty()) {
                model.setConfigurable_item_options(config);
            }
            if (!bundle.isEmpty()) {
                model.setBundle_options(bundle);
            }
            mPresenter.addToCart(mContext, type, model);
        }
    }

    /**
     * Updates the cart badge with the count returned by either order summary request.
     */
    @Override
    public void onGetOrderSummarySuccess(int productNum) {
        setTabRedPointNum(productNum);
    }

    @Override
    public void onGetOrderSummaryFailed(String message) {
    }

    /**
     * True when the product has manuals. It switches both tab taps and scroll highlighting between
     * the four-tab and three-tab layouts, so it must be set before the tabs are built.
     */
    private boolean flg;
    private TextView tv_configurable, tv_time_start_72;
    /**
     * Live countdown for a running sale under 72 hours; tv_time_start_72 shows the fixed end time
     * instead. onDestroy stops it.
     */
    private CountDownView tv_time_start;
    private ImageView iv_arrow, second_pic;
    private RelativeLayout rl_price, rl_bg_start, rl_bg_end;
    private TextView tv_seller;

    /**
     * Main detail callback. It runs on the first load and again whenever a flash-sale timer
     * reloads the product. It sets manual rows and flg first, then the flash block,
     * stock-dependent buttons, gallery, header details, upsell grid, discount badge and the
     * view_item event.
     */
    @Override
    public void getDetailSuccess(ProductDetailModel productDetailModel) {

        // Manual rows by count: 1 shows only the first row, 2 the first two, 3 all three. Counts
        // above 3 set no row visibility.
        if (productDetailModel.getPdfs() != null && productDetailModel.getPdfs().size() > 0) {
            flg = true;
            pdfList.clear();
            pdfList.addAll(productDetailModel.getPdfs());
            manualLabelTextView.setVisibility(View.VISIBLE);
            ll_maunal.setVisibility(View.VISIBLE);

            if (productDetailModel.getPdfs().size() == 1) {
                tv_ara_title.setText(pdfList.get(0).getLabel());
                ll_click_eng.setVisibility(View.GONE);
                ll_click_eng_1.setVisibility(View.GONE);
            }

            if (productDetailModel.getPdfs().size() == 2) {
                ll_click_eng.setVisibility(View.VISIBLE);
                ll_click_eng_1.setVisibility(View.GONE);
                tv_ara_title.setText(pdfList.get(0).getLabel());
                tv_eng_title.setText(pdfList.get(1).getLabel());
            }

            if (productDetailModel.getPdfs().size() == 3) {
                ll_click_eng.setVisibility(View.VISIBLE);
                ll_click_eng_1.setVisibility(View.VISIBLE);
                tv_ara_title.setText(pdfList.get(0).getLabel());
                tv_eng_title.setText(pdfList.get(1).getLabel());
                tv_eng_title_1.setText(pdfList.get(2).getLabel());
            }
        } else {
            flg = false;
            manualLabelTextView.setVisibility(View.GONE);
            ll_maunal.setVisibility(View.GONE);
        }

        judgeFlashStatus(productDetailModel);
        // The quantity cap starts at the product quantity until a variant is chosen.
        currentConfigurableStockNumber = productDetailModel.getQuantity();

        layout_add_to_cart.setVisibility(View.VISIBLE);
        statusbar.setVisibility(View.VISIBLE);
        // Only the first load requests related products, because the model is still null then. A
        // countdown reload passes here with the model already set.
        if (this.productDetailModel == null) {
            mPresenter.getRelativeProducts(mContext, productID);
        }
        this.productDetailModel = productDetailModel;
        recycler.setVisibility(View.VISIBLE);
        // The share icon appears only for products that allow sharing.
        if (this.productDetailModel.isIs_can_share()) {
            statusbar.setRightImg(R.drawable.share_ico_drawable);
            statusbar.setOnRightClickListener(shareIcoOnClickListener);
        }

        Log.d("checkstiock", "1: " + this.productDetailModel.isInStock() + " and " + this.productDetailModel.getQuantity());
        // A product counts as out of stock when it is not in stock or its quantity is 0.
        // Add-to-cart is then disabled and shows the out-of-stock label, while buy-now and the
        // cart icon stay visible.
        if (!this.productDetailModel.isInStock() || this.productDetailModel.getQuantity() == 0) {
            SpannableString spannableString = new SpannableString("  " + AppTools.getTranslationForKey("OUT_OF_STOCK"));
            addCartButton.setText(spannableString);
            addCartButton.setEnabled(false);
            checkOutButton.setVisibility(View.VISIBLE);
            rl_cart.setVisibility(View.VISIBLE);
        } else {
            SpannableString spannableString = new SpannableString("  " + AppTools.getTranslationForKey("add_to_cart"));
            addCartButton.setText(spannableString);
            addCartButton.setEnabled(true);
            SpannableString spannableString1 = new SpannableString("  " + AppTools.getTranslationForKey("shop_now_check"));
            checkOutButton.setText(spannableString1);
            rl_cart.setVisibility(View.VISIBLE);
            // With the "checkoutOnOff" setting "on", a "2" ScanCode leaves only buy-now visible,
            // and a null or empty ScanCode keeps buy-now visible. With the setting off, buy-now is
            // shown.
            if (("on").equals(AppSettings.getValueForKey(mContext, "checkoutOnOff"))) {
                if ("2".equals(ScanCode)) {
                    addCartButton.setVisibility(View.GONE);
                    checkOutButton.setVisibility(View.VISIBLE);
                    rl_cart.setVisibility(View.GONE);
                }

                if (ScanCode == null) {
                    checkOutButton.setVisibility(View.VISIBLE);
                }

                if ("" .equals(ScanCode)) {
                    checkOutButton.setVisibility(View.VISIBLE);
                }
            } else {
                checkOutButton.setVisibility(View.VISIBLE);
            }
        }

        // A live product shows the video pager with its own dots; otherwise the image banner is
        // used, sized to a square of screen width.
        if (live) {
            viewPagerrtl.setVisibility(View.VISIBLE);
            mIndicator.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
            bottom_scale_layout.setVisibility(View.GONE);
            // initVideoBanner fills fList before initIndicator draws one dot per entry, with the
            // first dot selected.
            initVideoBanner(productDetailModel);
            initIndicator(0);
        } else {
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            layoutParams.width = UIUtil.getScreenWidth(mContext);
            layoutParams.height = UIUtil.getScreenWidth(mContext);
            initCustomBanner(productDetailModel);
        }

        setDetail(productDetailModel);

        setGridListData(productDetailModel);
        // alsoLikeList is replaced only when the model has product links.
        if (productDetailModel.getProductLinks() != null && !productDetailModel.getProductLinks().isEmpty()) {
            this.alsoLikeList = productDetailModel.getProductLinks();
        }

        initShareTitleVisable();

        // A discount from 1 to 99 fills the badge, for example "25%\n" followed by the off label,
        // passing range 0 to the digit count and size 16 to floatTwoDiffTextPrice. Zero, 100 or
        // more, or a value that does not parse hides the badge and moves the stock label and price
        // block 16 dp from the start edge instead.
        try {
            int discount = Integer.parseInt(productDetailModel.getDiscount());
            if (discount > 0 && discount < 100) {
                String saleText = productDetailModel.getDiscount() + "%\n" + AppTools.getKeyValue("off");
                tv_off.setText((Utils.floatTwoDiffTextPrice(saleText, 0, productDetailModel.getDiscount().length(), 16)));
            } else {
                tv_off.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) inStockLqbelTextView.getLayoutParams();
                marginLayoutParams.setMarginStart(UIUtil.dip2px(mContext, 16));
                ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) rl_price.getLayoutParams();
                marginLayoutParams2.setMarginStart(UIUtil.dip2px(mContext, 16));
                rl_price.requestLayout();
            }
        } catch (Exception e) {
            tv_off.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) inStockLqbelTextView.getLayoutParams();
            marginLayoutParams.setMarginStart(UIUtil.dip2px(mContext, 16));
            ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) rl_price.getLayoutParams();
            marginLayoutParams2.setMarginStart(UIUtil.dip2px(mContext, 16));
            e.printStackTrace();
            rl_price.requestLayout();
        }


        // The view_item event value is the flash price when a flash sale object exists, otherwise
        // the regular price. A price that does not parse skips the event.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("currency", productDetailModel.getCurrent_currency());
            if (this.productDetailModel.getFlash_sale() != null) {
                bundle.putDouble("value", (Double.parseDouble(productDetailModel.getFlash_sale().getPrice())));
            } else {
                bundle.putDouble("value", (Double.parseDouble(productDetailModel.getNewPrice())));
            }
            FirebaseUtils.firebaseLogEvent(mContext, "view_item", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the upsell grid only when there are at least two upsell products, capped at the first
     * three. Example: five products show the first three; a single product hides the grid and its
     * heading.
     */
    private void setGridListData(ProductDetailModel productDetailModel) {
        if (productDetailModel == null) {
            return;
        }
        if (productDetailModel.getFree_shipping() != null && productDetailModel.getFree_shipping().getMessage() != null) {
            free_shipment.setText(productDetailModel.getFree_shipping().getMessage());
        }
        if (productDetailModel.getUpsell_poducts() != null && productDetailModel.getUpsell_poducts().size() > 1) {
            grid_list_rl.setVisibility(View.VISIBLE);
            free_shipment.setVisibility(View.VISIBLE);
            // subList returns a view backed by the model's list rather than a copy.
            if (productDetailModel.getUpsell_poducts().size() > 3) {
                this.upsell_poducts = productDetailModel.getUpsell_poducts().subList(0, 3);
            } else {
                this.upsell_poducts = productDetailModel.getUpsell_poducts();
            }
            gridListAdapter.setNewData(this.upsell_poducts);
        } else {
            grid_list_rl.setVisibility(View.GONE);
            free_shipment.setVisibility(View.GONE);
        }

        // Item positions index the model's full upsell list, which lines up because the grid shows
        // that list's first entries. A tap opens another instance of this screen for the tapped
        // product.
        gridListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("product", productDetailModel.getUpsell_poducts().get(position).getId());
                bundle.putString("number", (position + 1) + "");
                FirebaseUtils.firebaseLogEvent(MirilorApplication.getInstances(), "product_up_sell", bundle);
                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                intent.putExtra("productID", productDetailModel.getUpsell_poducts().get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the share area only when wap_url is non-empty, because that URL is what every share
     * action sends.
     */
    private void initShareTitleVisable() {
        if (productDetailModel != null) {
            if (productDetailModel.getWap_url().length() > 0) {
                statusbar.setRightLayoutVisible(View.VISIBLE);
            } else {
                statusbar.setRightLayoutVisible(View.GONE);
            }
        } else {
            statusbar.setRightLayoutVisible(View.GONE);
        }
    }

    /**
     * Picks one of three price blocks from flash_sale_status. "on-going" shows the running sale
     * with its deadline, "next" shows the coming sale window, and any other value shows the normal
     * price row and stock label. Both flash cases read the flash_sale object directly.
     */
    private void judgeFlashStatus(ProductDetailModel productDetailModel) {
        if ("on-going".equals(productDetailModel.getFlash_sale_status())) {
            ll_flash_start.setVisibility(View.VISIBLE);
            ll_flash_end.setVisibility(View.GONE);
            inStockLqbelTextView.setVisibility(View.GONE);
            rl_price.setVisibility(View.GONE);
            tv_flash.setText(AppTools.getTranslationForKey("flash_price"));
            // A flash price of "0" hides the flash price text.
            if ("0".equals(productDetailModel.getFlash_sale().getPrice())) {
                tv_price_start.setVisibility(View.GONE);
            } else {
                tv_price_start.setVisibility(View.VISIBLE);
                tv_price_start.setText(Utils.floatTwoDiffTextPrice(productDetailModel.getFlash_sale().getPrice() + AppTools.getTranslationForKey(productDetailModel.getCurrent_currency()), productDetailModel.getFlash_sale().getPrice().length(), 24));
            }
            if (TextUtils.isEmpty(productDetailModel.getOldPrice())) {
                tv_market_start.setVisibility(View.GONE);
            } else {
                tv_market_start.setVisibility(View.VISIBLE);
                tv_market_start.setText(productDetailModel.getOldPrice() + AppTools.getTranslationForKey(productDetailModel.getCurrent_currency()));
            }
            // Remaining time is in seconds. 72 hours or more (259200 s) shows the fixed end time
            // with "ends at"; less shows a live countdown that reloads the detail when it
            // finishes. Example: 90000 s is 25 hours, so the countdown is used.
            if (productDetailModel.getFlash_sale().getRemain_time() / 3600 >= 72) {
                tv_time_start.setVisibility(View.GONE);
                tv_time_start_72.setVisibility(View.VISIBLE);
                tv_time_start_72.setText(productDetailModel.getFlash_sale().getEnd());
                tv_end_in.setText(AppTools.getTranslationForKey("ends_at"));
            } else {
                tv_end_in.setText(AppTools.getTranslationForKey("ends_in"));
                tv_time_start_72.setVisibility(View.GONE);
                tv_time_start.setVisibility(View.VISIBLE);
                tv_time_start.setCountDownTime(productDetailModel.getFlash_sale().getRemain_time());
                tv_time_start.setCountDownListener(new CountDownView.CountDownListener() {
                    @Override
                    public void finished() {
                        mPresenter.getProductDetail(mContext, productID);
                    }
                });
            }
            Utils.setTextView(tv_market_start);
        } else if ("next".equals(productDetailModel.getFlash_sale_status())) {
            ll_flash_start.setVisibility(View.GONE);
            ll_flash_end.setVisibility(View.VISIBLE);
            inStockLqbelTextView.setVisibility(View.GONE);
            rl_price.setVisibility(View.GONE);
            // The window reads as "start - end", built from the flash sale's two strings.
            tv_time_end.setText(productDetailModel.getFlash_sale().getStart());
            tv_time_end.append(" - ");
            tv_time_end.append(productDetailModel.getFlash_sale().getEnd());
            tv_flash_end.setText(AppTools.getTranslationForKey("flash_price"));
            if ("0".equals(productDetailModel.getFlash_sale().getPrice())) {
                tv_price_end.setVisibility(View.GONE);
            } else {
                tv_price_end.setVisibility(View.VISIBLE);
                tv_price_end.setText(Utils.floatTwoDiffTextPrice(productDetailModel.getFlash_sale().getPrice() + AppTools.getTranslationForKey(productDetailModel.getCurrent_currency()), productDetailModel.getFlash_sale().getPrice().length(), 24));
            }
            if ("0".equals(productDetailModel.getNewPrice())) {
                tv_current_price_end.setVisibility(View.GONE);
            } else {
                tv_current_price_end.setVisibility(View.VISIBLE);
                tv_current_price_end.setText(Utils.floatTwoDiffTextPrice(productDetailModel.getNewPrice() + AppTools.getTranslationForKey(productDetailModel.getCurrent_currency()), productDetailModel.getNewPrice().length(), 24));
            }
            if (TextUtils.isEmpty(productDetailModel.getOldPrice()) || "0".equals(productDetailModel.getOldPrice())) {
                tv_market_price_end.setVisibility(View.GONE);
            } else {
                tv_market_price_end.setVisibility(View.VISIBLE);
                tv_market_price_end.setText(productDetailModel.getOldPrice() + AppTools.getTranslationForKey(productDetailModel.getCurrent_currency()));
            }
            Utils.setTextView(tv_market_price_end);
            // Ticks once a second starting at 0, mapping each tick to the seconds left.
            // take(remain_time + 1) ends the stream, and completion reloads the detail so the new
            // status picks the block. Example: remain_time 5 emits 5, 4, 3, 2, 1, 0 and completes
            // about five seconds later.
            Long remain_time = productDetailModel.getFlash_sale().getRemain_time();
            Observable.interval(0, 1, TimeUnit.SECONDS).map(new Function<Long, Long>() {
                @Override
                public Long apply(Long aLong) throws Exception {
                    return remain_time - aLong;
                }
            }).take(remain_time + 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // The subscription is kept so onDestroy can stop the timer; each new "next"
                    // load overwrites it with the latest one.
                    disposable = d;
                    if (remain_time < 0) {
                        d.dispose();
                    }
                }

                @Override
                public void onNext(Long aLong) {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    // 倒计时完毕
                    mPresenter.getProductDetail(mContext, productID);
                }
            });
        } else {
            ll_flash_start.setVisibility(View.GONE);
            ll_flash_end.setVisibility(View.GONE);
            inStockLqbelTextView.setVisibility(View.VISIBLE);
            rl_price.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handle of the latest coming-sale timer.
     */
    private Disposable disposable;

    /**
     * Stops the coming-sale timer, closes the wishlist tick dialog, drops the share objects, stops
     * the running-sale countdown and unregisters the receiver registered in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (tickDialog != null && tickDialog.isShowing()) {
            tickDialog.dismiss();
        }
        shareSDK = null;
        shareDialog = null;
        tv_time_start.stopCountDown();
        unregisterReceiver(twitterReceiver);
    }

    /**
     * One AlertDialog is shared by every error path; later errors replace its text instead of
     * creating new dialogs.
     */
    AlertDialog alertDialog;

    /**
     * Closing the error ends the screen when no usable product has loaded: either no model yet, or
     * a model with an empty sku. A failed reload of a product that already loaded keeps the page
     * open.
     */
    @Override
    public void getDetailFailed(String message) {
        if (alertDialog == null) {
            alertDialog = new AlertDialog(mContext, message);
        } else {
            alertDialog.setContent(message);
        }
        alertDialog.setOnClickListener(new AlertDialog.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (productDetailModel != null) {
                    if (TextUtils.isEmpty(productDetailModel.getSku())) {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Set only by setCartResponse. Buy-now stores it again, and onProceedPayment and
     * onPaymentMethodSuccess read and update it.
     */
    private CartResponse cartResponse;

    /**
     * Runs after any successful add, from this page or from an upsell item. It logs the add with
     * value price × qtyValue (for example 49.5 × 2 = 99.0), reloads the badge, then shows the
     * confirmation for add-to-cart or continues to checkout for buy-now.
     */
    @Override
    public void addToCartGuestSuccess() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("currency", productDetailModel.getCurrent_currency());
            bundle.putDouble("value", (Double.parseDouble(productDetailModel.getNewPrice()) * qtyValue));
            FirebaseUtils.firebaseLogEvent(mContext, "add_to_cart", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Opened from the cart, so the cart is flagged as changed for when it is shown again.
        if (fromCart){
            SharedPreferenceManager.getInstance(this).setValue("cart_state_changed",true);
        }

        if (!clickCheckOut) {
            ShowConfirmCartCustomDialog customDialog = new ShowConfirmCartCustomDialog(mContext);
            customDialog.showDialog();
        }

        requestProductNum();

        // Buy-now after a successful add: a logged-in user continues to address and payment here,
        // and a guest goes to CheckOutCartActivity with the coupon under request 200.
        if (clickCheckOut) {
            if ((UserInfoUtil.isLogin(mContext))) {
                // A logged-in user with no saved address is sent to add one under request 1001.
                // onActivityResult continues to payment once a saved address matches the website.
                if ((UserInfoUtil.getAddress(mContext).size()) == 0) {
                    NoAddressAlertDialog addressAlertDialog = new NoAddressAlertDialog(mContext);
                    addressAlertDialog.show();
                    addressAlertDialog.setOnClickListener(new NoAddressAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, AddShippingAddressActivity.class);
                            startActivityForResult(intent, 1001);
                        }
                    });
                } else {
                    // Saves the cartResponse loaded earlier by setCartResponse, then picks the
                    // last saved address whose lowercased country id equals the website
                    // preference.
                    SharedPreferenceManager.getInstance(mContext).setCartResponse(cartResponse);
                    String WebSite = SharedPreferenceManager.getInstance(mContext).getValue("website", "");

                    selectedAddress = null;
                    for (int i = 0; i < UserInfoUtil.getAddress(mContext).size(); i++) {
                        Addresse address1 = UserInfoUtil.getAddress(mContext).get(i);
                        if (address1.getCountry_id().toLowerCase().equals(WebSite)) {
                            selectedAddress = address1;
                        }
                    }

                    if (selectedAddress != null) {
                        onProceedPayment();
                    } else {
                        NoAddressAlertDialog addressAlertDialog = new NoAddressAlertDialog(mContext);
                        addressAlertDialog.show();
                        addressAlertDialog.setOnClickListener(new NoAddressAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, AddShippingAddressActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                }
            } else {
                Intent in = new Intent(mContext, CheckOutCartActivity.class);
                in.putExtra("coupon", coupon);
               startActivityForResult(in, 200);
            }
        }
    }

    /**
     * Shows the add failure in the shared alert.
     */
    @Override
    public void addToCartGuestFailed(String message) {
        if (alertDialog == null) {
            alertDialog = new AlertDialog(mContext, message);
        } else {
            alertDialog.setContent(message);
        }
        alertDialog.show();
    }

    /**
     * Shows a non-cancelable message with one button that only closes it. The failure callback
     * below shows the same dialog.
     */
    @Override
    public void getRememberSuccess() {
        androidx.appcompat.app.AlertDialog.Builder dialog =
                new androidx.appcompat.app.AlertDialog.Builder(mContext, R.style.MAlertDialog);
        dialog.setMessage(AppTools.getTranslationForKey("没找到翻译"))
                .setCancelable(false)
                .setPositiveButton(AppTools.getKeyValue("agree2"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });
        dialog.create().show();
    }

    @Override
    public void getRememberFailed() {
        androidx.appcompat.app.AlertDialog.Builder dialog =
                new androidx.appcompat.app.AlertDialog.Builder(mContext, R.style.MAlertDialog);
        dialog.setMessage(AppTools.getTranslationForKey("没找到翻译"))
                .setCancelable(false)
                .setPositiveButton(AppTools.getKeyValue("agree2"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });
        dialog.create().show();
    }

    /**
     * Rebuilds the live gallery: page 0 is a VideoFragment for the "TVLiveLink" setting with the
     * add-to-cart callback, followed by one CustomFragment per media URL passed as "picPath".
     */
    public void initVideoBanner(ProductDetailModel model) {
        fList.clear();
        videoFragment = new VideoFragment(AppSettings.getValueForKey(mContext.getApplicationContext(), "TVLiveLink"), liveVideoATCListener);
        fList.add(videoFragment);
        for (int i = 0; i < model.getMedias().size(); i++) {
            CustomFragment f1 = new CustomFragment();
            Bundle args = new Bundle();
            args.putString("picPath", model.getMedias().get(i).getUrl());
            f1.setArguments(args);
            fList.add(f1);
        }
        adapter = new LiveProductDetailFragmentAdapter(getSupportFragmentManager(), fList);
        viewPagerrtl.setAdapter(adapter);
        // The offscreen limit equals the page count, so every page, including the video, stays
        // created while the user swipes.
        viewPagerrtl.setOffscreenPageLimit(fList.size());
        viewPagerrtl.setOnPageChangeListener(onPageChangeListener);

    }

    /**
     * Runs on every return to the screen: refreshes the wishlist mark and, for a logged-in user,
     * the filtered address list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getProductToWish(mContext, productID);
        if (UserInfoUtil.isLogin(mContext)) {
            getAddress();
        }
    }

    /**
     * Saved addresses filtered to the current website, rebuilt by getAddress on each resume.
     */
    private ArrayList<Addresse> addresses = new ArrayList<>();

    /**
     * Copies the saved addresses and keeps only those whose country fits the website. For "int",
     * the country must be one of the ten listed codes; otherwise the lowercased country must equal
     * the website, so "AE" stays for website "ae". The i-- after each removal makes the loop look
     * again at the element that moved into the removed slot.
     */
    private void getAddress() {
        //begin deliver addresse
        addresses.clear();
        addresses.addAll(UserInfoUtil.getAddress(this));
        String webSite = SharedPreferenceManager.getInstance(this).getValue("website", "");
        for (int i = 0; i < addresses.size(); i++) {
            if ("int".equals(webSite)) {
                if ("DZ".equals(addresses.get(i).getCountry_id()) || "EG".equals(addresses.get(i).getCountry_id()) || "IQ".equals(addresses.get(i).getCountry_id()) || "JO".equals(addresses.get(i).getCountry_id()) || "LB".equals(addresses.get(i).getCountry_id())
                        || "MA".equals(addresses.get(i).getCountry_id()) || "PS".equals(addresses.get(i).getCountry_id()) || "QA".equals(addresses.get(i).getCountry_id()) || "SD".equals(addresses.get(i).getCountry_id()) || "TN".equals(addresses.get(i).getCountry_id())) {

                } else {
                    addresses.remove(addresses.get(i));
                    i--;
                }
            } else {
                if (webSite.equals(addresses.get(i).getCountry_id().toLowerCase())) {

                } else {
                    addresses.remove(addresses.get(i));
                    i--;
                }
            }
        }
        //end deliver addresse
    }

    /**
     * Draws one 15 × 15 px dot per gallery page, with 14 px margins on each side, and marks the
     * dot at position as selected. Clearing indicatorImages as well keeps its indexes in step with
     * fList for onPageChangeListener.
     */
    public void initIndicator(int position) {
        indicatorImages.clear();
        mIndicator.removeAllViews();
        for (int i = 0; i < fList.size(); i++) {
            ImageView img = new ImageView(mContext);
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            params.leftMargin = 14;
            params.rightMargin = 14;
            if (i == position) {
                img.setImageResource(R.drawable.banner_circle_selected);
            } else {
                img.setImageResource(R.drawable.banner_circle_unselected);
            }
            indicatorImages.add(img);
            mIndicator.addView(img, params);
        }
    }

    /**
     * A successful share shows a toast.
     */
    @Override
    public void sharingSuccessListener() {
        ToastUtils.getInstance().showToast(AppTools.getTranslation("shared_success"));
    }

    @Override
    public void sharingCancelListener() {

    }

    /**
     * Of all failures, only a missing WhatsApp gets a message.
     */
    @Override
    public void sharingFailedListener(String socialPlatform) {
        if ("WhatsApp".equals(socialPlatform)) {
            ToastUtils.getInstance().showToast(AppTools.getTranslation("whatsapp_not_found"));
        }
    }

    @Override
    public void sharingFailedDetailListener(String string) {

    }

    /**
     * Facebook, Twitter and WhatsApp each share wap_url and log their own event through
     * buriedPoint.
     */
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

    /**
     * Instagram shares the first media image URL, or "" when there is no media, together with
     * wap_url. No event is logged for it.
     */
    @Override
    public void itemInstagramClickListener() {
        String str = "";
        if (productDetailModel.getMedias() != null && productDetailModel.getMedias().size() > 0) {
            str = productDetailModel.getMedias().get(0).getUrl();
        }
        shareSDK.netImgShareForInstagram(this, str, this, productDetailModel.getWap_url());
    }

    /**
     * Copies wap_url to the clipboard as plain text, confirms with a toast and logs the copy
     * event.
     */
    @Override
    public void itemCopyLinkClickListener() {
        cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        mClipData = ClipData.newPlainText("Label", productDetailModel.getWap_url());
        cm.setPrimaryClip(mClipData);
        ToastUtils.getInstance().showToast(AppTools.getTranslation("link_copied"));
        buriedPoint("product_share_copy");
    }

    /**
     * Add-to-cart tap on an upsell grid item. Configurable items open their own detail page
     * instead. Other items first get a stock check, and onSuccessStockStatus sends the add using
     * the sku, type and bundle options saved here.
     */
    @Override
    public void itemAddToCartButton(String product_id, String sku, String p_type, List<BundelModel> bundel) {
        clickCheckOut = false;
        ArrayList<BundelOption> bundle_options = null;
        this.productType = p_type;
        this.productSku = sku;
        if (bundel != null && !bundel.isEmpty()) {
            bundle_options = new ArrayList<>();
            for (BundelModel model : bundel) {
                bundle_options.add(new BundelOption(model.getOptionId(), model.getSelectionId()));
            }
        }

        // bundelOption is a new list on every call, and stays empty when the item has no bundle
        // parts, so onSuccessStockStatus can test isEmpty without a null check.
        this.bundelOption = new ArrayList<>();
        if (bundle_options != null && !bundle_options.isEmpty()) {
            bundelOption.addAll(bundle_options);
        }
        if (configurable.equals(this.productType)) {
            Intent intent = new Intent(mContext, ProductDetailsActivity.class);
            intent.putExtra("productID", product_id);
            startActivity(intent);
        } else {
            mPresenter.getProductsStockStatus(mContext, product_id);
        }
    }

    /**
     * True only after a buy-now tap; add-to-cart and upsell taps set it back to false before their
     * add starts.
     */
    private boolean clickCheckOut = false;

    /**
     * Fills the image banner from the media URLs. With no media list it returns before any page is
     * set. Each page loads its image with a loading placeholder, and a tap on the play area opens
     * the product video in YoutubeLecteurFragment when a video id exists.
     */
    public void initCustomBanner(ProductDetailModel model) {
        picList = new ArrayList<String>();
        if (model.getMedias() == null) {
            return;
        } else {
            for (int i = 0; i < model.getMedias().size(); i++) {
                picList.add(model.getMedias().get(i).getUrl());
            }
        }
        PageBean pageBean = new PageBean.Builder<String>()
                .setDataObjects(picList)
                .setIndicator(bottom_scale_layout)
                .builder();
        banner.setPageListener(pageBean, R.layout.item_custom, new PageHelperListener<String>() {
            @Override
            public void getItemView(View view, String s, int position) {
                ImageView imageView = (ImageView) view.findViewById(R.id.item_picture);
                RelativeLayout rl_player = view.findViewById(R.id.rl_player);
                // The play area's visibility is set only for a non-live product with a video id,
                // where only page 0 shows it; in other cases the item layout's own visibility
                // stands.
                if (model.getVideo_id() != null && !live) {
                    if (position == 0) {
                        rl_player.setVisibility(View.VISIBLE);
                    } else {
                        rl_player.setVisibility(View.GONE);
                    }
                }
                rl_player.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (productDetailModel != null && productDetailModel.getVideo_id() != null) {
                            FirebaseUtils.firebaseLogEvent(mContext, "product_video", null);
                            YoutubeLecteurFragment.newInstance(productDetailModel.getVideo_id()).show(getSupportFragmentManager(), "");
                        }
                    }
                });
                GlideUtils.getInstance().display(ProductDetailsActivity.this, s, R.drawable.loading_rectangle, R.drawable.loading_rectangle, imageView);
            }
        });
    }

    /**
     * Fills the header texts from the model: seller, name, manufacturer, code, prices, stock
     * label, quantity controls, return and delivery info, and the installment rows.
     */
    public void setDetail(ProductDetailModel model) {

        if (model.getVideo_id() != null && !live) {
            watchVideoLayout.setVisibility(View.GONE);
        } else {
            watchVideoLayout.setVisibility(View.GONE);
        }
        // An international seller hides the seller name and, under Arabic, puts the international
        // badge drawable at the start of sold_by_tv. Other seller types show the seller name and
        // clear any badge.
        if (model.getSeller() != null && model.getSeller().length() > 0) {
            sold_by_tv.setVisibility(View.VISIBLE);
            if (ProductDetailModel.SellerType.international == model.getSeller_type()) {
                tv_seller.setVisibility(View.GONE);
                if (Locale.getDefault().getLanguage().equals("ar")) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.international_badge_ar);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    sold_by_tv.setCompoundDrawables(drawable, null, null, null);
                }
            } else {
                tv_seller.setVisibility(View.VISIBLE);
                tv_seller.setText(model.getSeller());
                sold_by_tv.setCompoundDrawables(null, null, null, null);
            }
            sold_by_tv.setText(AppTools.getTranslation("sold_by") + ": ");
        } else {
            sold_by_tv.setVisibility(View.GONE);
            tv_seller.setVisibility(View.GONE);
        }

        nameTextView.setText(model.getName());
        AppTools.setTextForLabel(txtQteMax, "max_quantity");
        AppTools.setTextForLabel(watchVideoLabelTextView, "watch_video");
        if (model.getManufacturer() != null) {
            // The manufacturer line reads "by NAME". The lowercased translated BY word plus one
            // space is grey at text12_75 size; the uppercased name keeps the default style.
            // Example: "By" and "acme" give "by ACME" with the first 3 characters styled.
            SpannableString string = new SpannableString(AppTools.getTranslationForKey("BY").toLowerCase() + " " + model.getManufacturer().toUpperCase());
            string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.grey9C9C9C)), 0, AppTools.getTranslationForKey("BY").length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelOffset(R.dimen.text12_75)), 0, AppTools.getTranslationForKey("BY").length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            manufacturerTextView.setText(string);
        } else {
            manufacturerTextView.setText("");
        }

        GlideUtils.getInstance().display(mContext, model.getCtv_image(), -1, -1, iv_ctv);

        productCodeTextView.setText(AppTools.getTranslationForKey("product_code") + " : " + model.getSku());

        // A price of "0" or only whitespace prints blank, and its currency label is blank in the
        // same cases or when the currency is null. A null price leaves both views as they were.
        String oldPrice = model.getOldPrice();
        if (oldPrice != null) {
            oldPriceTextView.setText(!oldPrice.equals("0") && !oldPrice.trim().equals("") ? oldPrice : "");
            String current_currency = model.getCurrent_currency();
            oldPriceCurrency.setText(current_currency != null && !oldPrice.equals("0") && !oldPrice.trim().equals("") ? " " + AppTools.getTranslationForKey(current_currency) : "");
        }

        String price = model.getNewPrice();
        if (price != null) {
            currentPriceTextView.setText(!price.equals("0") && !price.trim().equals("") ? price : "");
            String current_currency = model.getCurrent_currency();
            curretPriceCurrency.setText(current_currency != null && !price.equals("0") && !price.trim().equals("") ? " " + AppTools.getTranslationForKey(current_currency) : "");
        }

        // The base price appears as "≈" followed by the amount and the USD label. It is blank when
        // the base price is empty or "0", or the base currency is empty.
        if (TextUtils.isEmpty(model.getBase_price()) || "0".equals(model.getBase_price()) || TextUtils.isEmpty(model.getBase_currency())) {
            tvBasePrice.setText("");
        } else {
            tvBasePrice.setText("≈" + model.getBase_price() + AppTools.getTranslationForKey("USD"));
        }

        Log.d("checkstiock", "2: " + model.isInStock() + " and " + model.getQuantity());
        // The stock label uses the same in-stock test as the add-to-cart button: in stock and
        // quantity not 0.
        AppTools.setTextForLabel(inStockLqbelTextView, model.isInStock() && model.getQuantity() != 0 ? "IN_STOCK" : "OUT_OF_STOCK");

        if (model.getVideo_id() != null && !live) {
            watchVideoLayout.setVisibility(View.GONE);
        } else {
            watchVideoLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(model.getVideo_url())) {
            watchVideoLayout.setOnClickListener(this);
        } else {
            watchVideoLayout.setVisibility(View.GONE);
        }

        qtyLabelTextView.setText(AppTools.getTranslation("quantity_label") + " : ");

        // Quantity controls appear only when in stock. The variant row also needs configurable
        // attributes, and it is hidden when out of stock.
        if (model.isInStock() && model.getQuantity() != 0) {
            qtyLabelTextView.setVisibility(View.VISIBLE);
            qtyLinearLayout.setVisibility(View.VISIBLE);
            if (model.getConfigurableAttributes() != null) {
                ll_configurable.setVisibility(View.VISIBLE);
            }
        } else {
            qtyLabelTextView.setVisibility(View.GONE);
            qtyLinearLayout.setVisibility(View.GONE);
            ll_configurable.setVisibility(View.GONE);
        }
        qtyPlusImageView.setOnClickListener(this);
        qtyMinusImageView.setOnClickListener(this);
        if (model.getReturn_info() != null) {
            returnTimeTextView.setText(model.getReturn_info());
        } else {
            returnTimeTextView.setVisibility(View.GONE);
        }
        if (model.getDelivery_info() != null) {
            deliveryTimeTextView.setText(model.getDelivery_info());
        } else {
            deliveryTimeTextView.setVisibility(View.GONE);
        }

        // rl_tamara is shown for website "sa"; for other websites it keeps the visibility the
        // layout gives it.
        if (savedWebsite.equals("sa")) {
            rl_tamara.setVisibility(View.VISIBLE);
        }

        // Tamara splits the price into three payments
        double price2 = TextUtils.isEmpty(model.getNewPrice()) || model.getNewPrice().trim().equals("") ? 0 : Double.parseDouble(model.getNewPrice()) / 3;
        // The third is formatted with at most two decimals and English digits whatever the locale.
        // Example: "100" gives 33.333…, shown as 33.33, and "90" gives 30. An empty price gives 0.
        String pattern = "#.##";
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat decimalFormat = new DecimalFormat(pattern, decimalFormatSymbols);
        String str = decimalFormat.format(price2);

        Log.d("cchchch", Utils.getTabbyData());
        tvTamara.setText(AppTools.getTranslationForKey("details_tamara_tip_pay") + " " + str + " " + AppTools.getTranslationForKey(model.getCurrent_currency()) + " " + AppTools.getTranslationForKey("details_tamara_tip"));
        // Tapping the row logs the learn-more event and opens TamaraExplainDialog with the price
        // and currency label, both blank when the price is "0" or whitespace.
        rl_tamara.setOnClickListener(view -> {
            FirebaseUtils.firebaseLogEvent(MirilorApplication.getInstances(), "product_tabby_learn_more", null);
            String current_currency1 = model.getCurrent_currency();
            String current_currency = (current_currency1 != null && !model.getNewPrice().equals("0") && !model.getNewPrice().trim().equals("") ? " " + AppTools.getTranslationForKey(model.getCurrent_currency()) : "");
            String price1 = (!model.getNewPrice().equals("0") && !model.getNewPrice().trim().equals("") ? model.getNewPrice() : "");

            TamaraExplainDialog dialog = new TamaraExplainDialog(mContext);
            dialog.setCartResponse(price1, current_currency);
            dialog.show();
        });

        // When the model allows it, the rl_tabby row shows the installment amount and an
        // underlined learn-more link. LinkMovementMethod is what lets the ClickableSpan receive
        // taps, which open TabbyExplainDialog.
        if ("yes".equals(model.getIsTabbyAllowed())) {
            rl_tabby.setVisibility(View.VISIBLE);
            tabbyTextView.setText(AppTools.getTranslationForKey("details_tabby_tip_pay") + " " + model.getInstallment() + " " + AppTools.getTranslationForKey(model.getCurrent_currency()) + " " + AppTools.getTranslationForKey("details_tabby_tip"));
            String learnMore = AppTools.getTranslationForKey("details_tabby_tip_dialog");
            SpannableString spannableString2 = new SpannableString(learnMore);
            spannableString2.setSpan(new UnderlineSpan(), 0, learnMore.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString2.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    FirebaseUtils.firebaseLogEvent(MirilorApplication.getInstances(), "product_tabby_learn_more", null);
                    String current_currency1 = model.getCurrent_currency();
                    String current_currency = (current_currency1 != null && !model.getNewPrice().equals("0") && !model.getNewPrice().trim().equals("") ? " " + AppTools.getTranslationForKey(model.getCurrent_currency()) : "");
                    String price1 = (!model.getNewPrice().equals("0") && !model.getNewPrice().trim().equals("") ? model.getNewPrice() : "");
                    TabbyExplainDialog dialog = new TabbyExplainDialog(mContext);
                    dialog.setCartResponse(price1, current_currency);
                    dialog.show();
                }
            }, 0, learnMore.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tx_learnMore.setText(spannableString2);
            tx_learnMore.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            rl_tabby.setVisibility(View.GONE);
        }
    }

    /**
     * The badge count uses the guest summary when no "token" is stored, and the customer summary
     * otherwise.
     */
    public void requestProductNum() {
        final String token = SharedPreferenceManager.getInstance(mContext).getValue("token", "");
        if (token.equals("")) {
            mPresenter.getOrderSummaryGuest(mContext);
        } else {
            mPresenter.getOrderSummaryMine(mContext);
        }
    }

    /**
     * Sizes and fills the cart badge. Above 99 it wraps its content with 5 dp side padding, below
     * 0 it becomes an empty 3 dp dot, and otherwise it is a fixed 15 dp square. Example: 120 shows
     * "120" wrapped, 1500 shows "999+".
     */
    public void setTabRedPointNum(int num) {
        tv_cart_num.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp = tv_cart_num.getLayoutParams();
        int dp15 = UIUtil.dip2px(mContext, 15d);
        int dp3 = UIUtil.dip2px(mContext, 3d);
        int dp5 = UIUtil.dip2px(mContext, 5d);

        tv_cart_num.setPadding(0, 0, 0, 0);
        if (num > 99) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tv_cart_num.setPadding(dp5, 0, dp5, 0);
        } else if (num < 0) {
            lp.height = dp3;
            lp.width = dp3;
        } else {
            lp.height = dp15;
            lp.width = dp15;
        }
        // 0 makes the badge invisible while keeping its space; counts of 1000 and up are capped at
        // "999+".
        if (num < 0) {
            tv_cart_num.setText("");
        } else if (num == 0) {
            tv_cart_num.setText(num + "");
            tv_cart_num.setVisibility(View.INVISIBLE);
        } else if (num > 999) {
            tv_cart_num.setText(999 + "+");
        } else {
            tv_cart_num.setText(num + "");
        }
    }

    private ArrayList<ProductDetailModel> alsoLikeList;

    /**
     * A non-empty reply replaces the recommendations and shows their heading. An empty or null
     * reply leaves the old list and heading as they were, and no recommend tab is built.
     */
    @Override
    public void getRelativeProductsSuccess(ArrayList<RecommendBean> list) {
        if (list != null && list.size() > 0) {
            recommendList.clear();
            recommendList.addAll(list);
            rcmdAdpater.notifyDataSetChanged();
            titleTextView.setVisibility(View.VISIBLE);
        }
        // Four tab sets, picked by (recommendations present, manuals present). For example, with
        // both present there are 4 tabs, and with neither there are 2. flg is already set, because
        // getDetailSuccess requests this list.
        String[] titles = (list != null && list.size() > 0) ? flg ? new String[]{AppTools.getTranslationForKey("product"), AppTools.getTranslationForKey("DESCRIPTION"), AppTools.getTranslationForKey("MANUAL"), AppTools.getTranslationForKey("recommend")} : new String[]{
                AppTools.getTranslationForKey("product"),
                AppTools.getTranslationForKey("DESCRIPTION"), AppTools.getTranslationForKey("recommend")} : flg ? new String[]{AppTools.getTranslationForKey("product"), AppTools.getTranslationForKey("DESCRIPTION"), AppTools.getTranslationForKey("MANUAL")} : new String[]{AppTools.getTranslationForKey("product"),
                AppTools.getTranslationForKey("DESCRIPTION")};
        FragmentContainerHelper fragmentContainerHelper = initMagicIndicator(magic_indicator, titles);
        monitorRecyclerViewScrolled(recycler, fragmentContainerHelper);
    }

    /**
     * Without related products, the recommendations are cleared and their heading hidden, and only
     * the product, description and (when flg is set) manual tabs are built.
     */
    @Override
    public void getRelativeProductsFailed(String message) {
        recommendList.clear();
        titleTextView.setVisibility(View.GONE);
        String[] titles = flg ? new String[]{AppTools.getTranslationForKey("product"), AppTools.getTranslationForKey("DESCRIPTION"), AppTools.getTranslationForKey("MANUAL")} : new String[]{AppTools.getTranslationForKey("product"),
                AppTools.getTranslationForKey("DESCRIPTION")};
        FragmentContainerHelper fragmentContainerHelper = initMagicIndicator(magic_indicator, titles);
        monitorRecyclerViewScrolled(recycler, fragmentContainerHelper);
    }

    private String itemId;

    /**
     * The product is already in the wishlist: remembers the wishlist item id for a later removal
     * and shows the selected icon.
     */
    @Override
    public void getProductToWish(String id) {
        isWished = true;
        itemId = id;
        tv_wish.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.wish_icon_selected), null, null);
    }

    /**
     * A failed lookup is treated as not wished and shows the plain icon.
     */
    @Override
    public void getProductToWishFailed(String message) {
        isWished = false;
        tv_wish.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.wish_icon_details), null, null);
    }

    TickDialog tickDialog;

    /**
     * Stores the new wishlist id for a later removal, shows a tick dialog that onDestroy closes if
     * it is still up, logs the add and marks the icon.
     */
    @Override
    public void addToWishSuccess(String wishListID) {
        isWished = true;
        itemId = wishListID;
        tickDialog = new TickDialog(mContext);
        tickDialog.show();
        FirebaseUtils.firebaseLogEvent(mContext, "product_wishlist_add", null);
        FaceBookUtils.faceBookLogEvent(mContext, "product_wishlist_add", null);
        tv_wish.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.wish_icon_selected), null, null);
    }

    /**
     * On failure the flag goes back to its state before the tap; the icon was never changed.
     */
    @Override
    public void addToWishFailed(String message) {
        isWished = false;
    }

    @Override
    public void removeToWishSuccess(boolean result) {
        FirebaseUtils.firebaseLogEvent(mContext, "product_wishlist_cancel", null);
        FaceBookUtils.faceBookLogEvent(mContext, "product_wishlist_cancel", null);
        isWished = false;
        tv_wish.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.wish_icon_details), null, null);
    }

    /**
     * The removal failed, so the product stays marked as wished.
     */
    @Override
    public void removeToWishFailed(String message) {
        isWished = true;
    }

    /**
     * Website preference read in initData and used by setDetail.
     */
    private String savedWebsite;

    @Override
    public void onFailedForCancelMark(String message) {

    }

    /**
     * After the notification is cancelled, the unread state is requested again.
     */
    @Override
    public void onSuccessForCancelMark(Boolean aBoolean) {
        mPresenter.getUnReadState(mContext);
    }

    /**
     * Shares the new unread flag through EventBusManager as a sticky UpdatePastileNotification.
     */
    @Override
    public void onSuccessForUnReadState(boolean unRead) {
        EventBusManager.getInstance().postSticky(new UpdatePastileNotification(unRead));
    }

    /**
     * Shows the first ad image under the header when any exist. When both image sizes are non-zero
     * it is sized to the full screen width, with height from getDesWidth. A tap opens the ad
     * through Utils.jumpAdv unless its link starts with "#", in which case nothing happens.
     */
    @Override
    public void onSuccessProductDetailsTopPicData(HomeAdModel shopListBeans) {
        if (shopListBeans != null && shopListBeans.getMaterials() != null && shopListBeans.getMaterials().size() > 0) {
            if (shopListBeans.getImage_height() != 0 && shopListBeans.getImage_width() != 0) {
                int screenWidth = UIUtil.getScreenWidth(mContext);
                double height = getDesWidth(shopListBeans.getImage_width(), shopListBeans.getImage_height(), screenWidth);
                ViewGroup.LayoutParams linearParams = second_pic.getLayoutParams();
                linearParams.width = screenWidth;
                linearParams.height = (int) height;
            }
            GlideUtils.getInstance().display(mContext, shopListBeans.getMaterials().get(0).getImage(), -1, -1, second_pic);
            second_pic.setVisibility(View.VISIBLE);
            second_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (shopListBeans.getMaterials().size() > 0) {
                        String link = shopListBeans.getMaterials().get(0).getLink();
                        boolean isFlag = !TextUtils.isEmpty(link) && link.startsWith("#");
                        if (!isFlag) {
                            Utils.jumpAdv(mContext, shopListBeans.getMaterials().get(0));
                        }
                    }
                }
            });
        } else {
            second_pic.setVisibility(View.GONE);
        }
    }

    /**
     * This returns the height for a given width while keeping the image ratio, whatever the
     * method name says. For example, a 750×300 image on a 1080 px screen gives 1080 / 2.5 =
     * 432. The caller checks that both sizes are non-zero.
     */
    private double getDesWidth(int picWidth, int picHeigth, int devWidth) {
        double d = (picWidth * 1.0) / picHeigth;
        return devWidth / d;
    }

    @Override
    public void onFailedProductDetailsTopPicData(String message) {
        second_pic.setVisibility(View.GONE);
    }

    /**
     * Set on the status bar only for products that allow sharing. It opens the share sheet and
     * logs the event.
     */
    public StatusBar.OnRightClickListener shareIcoOnClickListener = new StatusBar.OnRightClickListener() {
        @Override
        public void onRightClickListener() {
            shareDialog.show();
            buriedPoint("product_share");
        }
    };

    /**
     * Logs the same event through both analytics helpers, using the application context.
     */
    public void buriedPoint(String eventName) {
        FirebaseUtils.firebaseLogEvent(MirilorApplication.getInstances().getApplicationContext(), eventName, null);
        FaceBookUtils.faceBookLogEvent(MirilorApplication.getInstances().getApplicationContext(), eventName, null);
    }

    /**
     * Finishes an upsell add after the stock check, always with quantity 1. A simple item sends
     * only sku and quantity; other types also add the saved bundle options when there are any. Out
     * of stock shows the shared alert instead.
     */
    @Override
    public void onSuccessStockStatus(ProductStockBean stockBean) {
        AddCartModel model = new AddCartModel();
        model.setSku(productSku);
        model.setQuantity("1");
        if (stockBean.isStock_status()) {
            if (simple.equals(productType)) {
                mPresenter.addToCart(mContext, productType, model);
            } else {
                if (!bundelOption.isEmpty()) {
                    model.setBundle_options(bundelOption);
                }
                mPresenter.addToCart(mContext, productType, model);
            }
        } else {
            if (alertDialog == null) {
                alertDialog = new AlertDialog(mContext, AppTools.getTranslationForKey("cart_item_out_of_stock"));
            } else {
                alertDialog.setContent(AppTools.getTranslationForKey("cart_item_out_of_stock"));
            }
            alertDialog.show();
        }
    }

    @Override
    public void onFailedStockStatus(String message) {

    }


    /**
     * Payment input built by onProceedPayment, also saved to preferences.
     */
    private PaymentMethodsInput paymentMethodsInput;
    /**
     * Chosen in addToCartGuestSuccess or the 1001 result, sent to the payment-method request and
     * then to PaymentActivity.
     */
    private Addresse selectedAddress = null;

    /**
     * Proceeds only when the method list is non-empty and a quote exists. It copies the quote
     * totals into cartResponse (discount stored as text), saves the base-currency amounts to
     * preferences and opens PaymentActivity with the result and address. Otherwise nothing
     * happens.
     */
    @Override
    public void onPaymentMethodSuccess(PaymentMethodResult paymentMethodResult) {
        if (paymentMethodResult.getPayment_methods() != null && !paymentMethodResult.getPayment_methods().isEmpty() && paymentMethodResult.getQuote() != null) {
            cartResponse.setSubtotal(paymentMethodResult.getQuote().getSubtotal());
            cartResponse.setShipping_amount(paymentMethodResult.getQuote().getShipping_amount());
            cartResponse.setDiscount_amount(String.valueOf(paymentMethodResult.getQuote().getDiscount_amount()));
            cartResponse.setGrand_total(paymentMethodResult.getQuote().getGrand_total());
            SharedPreferenceManager.getInstance(this).setValue("real_base_subtotal", paymentMethodResult.getQuote().getReal_base_subtotal());
            SharedPreferenceManager.getInstance(this).setValue("real_base_shipping_amount", paymentMethodResult.getQuote().getReal_base_shipping_amount());
            SharedPreferenceManager.getInstance(this).setValue("real_base_tax_amount", paymentMethodResult.getQuote().getReal_base_tax_amount());
            SharedPreferenceManager.getInstance(this).setValue("real_base_discount_amount", paymentMethodResult.getQuote().getReal_base_discount_amount());
            SharedPreferenceManager.getInstance(this).setValue("base_currency_code", paymentMethodResult.getQuote().getBase_currency_code());
            Intent deliveryActivity = new Intent(this, PaymentActivity.class);
            deliveryActivity.putExtra(PAYMENT_METHOD_RESULT, paymentMethodResult);
            deliveryActivity.putExtra(SELECTED_ADRESSE, selectedAddress);
            startActivity(deliveryActivity);
        }
    }

    @Override
    public void onPaymentMethodFailed(String message) {

    }

    /**
     * Logs shipping info with the cart's grand total, skipping the event when the total does not
     * parse. It then builds PaymentMethodsInput from the customer id, selectedAddress and app
     * version name, saves it and requests payment methods.
     */
    private void onProceedPayment() {
        GtmUtils.pushEventAllScreen(this, "Shipment", "Proceed to payment", "Proceed to payment");
        try {
            Bundle bundle = new Bundle();
            bundle.putString("currency", cartResponse.getQuote_currency_code());
            bundle.putDouble("value", (Double.parseDouble(cartResponse.getGrand_total())));
            FirebaseUtils.firebaseLogEvent(mContext, "add_shipping_info", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PaymentMethodsInput input = new PaymentMethodsInput();

        // Reached only for a logged-in user, whose stored profile provides the customer id.
        input.setCustomer_id(String.valueOf(SharedPreferenceManager.getInstance(this).getUserProfil().getId()));
        input.setAddresse(selectedAddress);
        input.setVersion(Utils.getVersionName(MirilorApplication.getInstances().getApplicationContext()));

        SharedPreferenceManager.getInstance(this).setPaymentMethodsInput(input);
        this.paymentMethodsInput = input;

        mPresenter.getPaymentMethods(mContext, input);
    }

    @Override
    public void onPaymentMethodConnexionFailed() {

    }


    //New Cart data
    private ShoppingCartBean shoppingCartBean;

    /**
     * A logged-in user's coupons for the quote are fetched first, and both coupon callbacks then
     * call refreshPage, so the stored cart is refreshed either way. Guests refresh at once.
     */
    @Override
    public void getShoppingCartListSuccess(ShoppingCartBean shoppingCartBean) {
        this.shoppingCartBean = shoppingCartBean;
        if (UserInfoUtil.isLogin(mContext)) {
            mPresenter.getMyCouponsOrderList(mContext, this.shoppingCartBean.getQuote_id());
        } else {
            refreshPage(shoppingCartBean);
        }
    }

    @Override
    public void getShoppingCartListFailed(String message) {
        failedAlterDialog(message);
    }

    /**
     * Either coupon outcome ends in refreshPage with the cart saved by getShoppingCartListSuccess.
     */
    @Override
    public void onMyCouponsOrderListSuccess(MyCouponsBean myCouponsBean) {
        myCouponsBean.getList().size();
        refreshPage(shoppingCartBean);
    }

    @Override
    public void onMyCouponsOrderListFailed(String message) {
        refreshPage(shoppingCartBean);
    }

    /**
     * Posts BlockScreenEvent(true) on the default EventBus and shows the message in the shared
     * alert.
     */
    public void failedAlterDialog(String message) {
        EventBus.getDefault().post(new BlockScreenEvent(true));
        if (alertDialog == null) {
            alertDialog = new AlertDialog(mContext, message);
        } else {
            alertDialog.setContent(message);
        }
        alertDialog.show();
    }

    /**
     * Saves the quote id and the cart twice: once converted to CartResponse by a Gson round trip,
     * which matches fields by their JSON names, and once as ShoppingCartBean. setCartResponse then
     * reloads the former into cartResponse with its display flags off. A null cart changes
     * nothing.
     */
    private void refreshPage(ShoppingCartBean shoppingCartBean) {
        if (shoppingCartBean != null) {
            SharedPreferenceManager.getInstance(mContext).setValue("quoteId", shoppingCartBean.getQuote_id() + "");
            SharedPreferenceManager.getInstance(mContext).setCartResponse(new Gson().fromJson(new Gson().toJson(shoppingCartBean), CartResponse.class));
            SharedPreferenceManager.getInstance(mContext).setNewCartResponse(shoppingCartBean);
            setCartResponse();
        }
    }

    /**
     * Item decoration for the upsell grid that adds space only on each item's right side.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        /**
         * Only the right offset is set, so items get no left, top or bottom space from this
         * decoration.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.right = space;
        }
    }
}
