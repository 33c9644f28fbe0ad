/*
 * Gives screens one static entry point to the backend, returning each response as an Observable.
 * Each public method reads the session values it needs from SharedPreferenceManager: token,
 * website, language, and for the guest cart quoteId, for two popup/header ad calls deviceId. It
 * then builds a call on a service from RetrofitManager and passes it to one of the private
 * wrappers. The three wrappers the public methods use apply RxUtils.compose() and, depending on
 * the wrapper, strip the BaseModel or BaseModel plus DataBean envelope. Each wrapper binds the
 * stream to its caller's DESTROY event. The Context argument must also be a LifecycleProvider, and
 * the wrappers cast it to IView as well.
 */
package mirilor.android.http;

import android.content.Context;

import mirilor.android.TamaraCheckoutResponseModel;
import mirilor.android.base.IView;
import mirilor.android.bean.BlogsClassificationListBean;
import mirilor.android.bean.BlogsClassificationTabBean;
import mirilor.android.bean.CancellationListBean;
import mirilor.android.bean.ChangeEmailBean;
import mirilor.android.bean.ChangeEmailResults;
import mirilor.android.bean.ChangePwdBean;
import mirilor.android.bean.CheckoutSession;
import mirilor.android.bean.CountrySMSBean;
import mirilor.android.bean.CreditCardBean;
import mirilor.android.bean.CreditCardRequestBean;
import mirilor.android.bean.CreditCardResponse;
import mirilor.android.bean.CreditRequest;
import mirilor.android.bean.DailyVideoModel;
import mirilor.android.bean.EmailJsonModel;
import mirilor.android.bean.HomeBlogsListBean;
import mirilor.android.bean.HomeTvLiveBean;
import mirilor.android.bean.ItemTab;
import mirilor.android.bean.OrderCancelReason;
import mirilor.android.bean.PackageTracingBean;
import mirilor.android.bean.PhoneRequestBean;
import mirilor.android.bean.ProductListAdvBean;
import mirilor.android.bean.QRData;
import mirilor.android.bean.SplashAdModel;
import mirilor.android.bean.ThirdLoginBean;
import mirilor.android.bean.ThirdLoginVisibleBean;
import mirilor.android.bean.UnReadStateBean;
import mirilor.android.bean.UpdateBean;
import mirilor.android.bean.about.AboutResult;
import mirilor.android.bean.account.CarouselResponse;
import mirilor.android.bean.account.MyCouponsBean;
import mirilor.android.bean.account.OrderQuantity;
import mirilor.android.bean.account.RecommendBean;
import mirilor.android.bean.search.InterfaceTagsModel;
import mirilor.android.bean.cart.AddCartModel;
import mirilor.android.bean.cart.CartRecommenListBean;
import mirilor.android.bean.cart.CartResponse;
import mirilor.android.bean.cart.newcart.ShoppingCartBean;
import mirilor.android.bean.cart.payment.PaypalPurchaseInput;
import mirilor.android.bean.cart.payment.SelectPaymentMethodInput;
import mirilor.android.bean.cart.review.OrderPlaceInput;
import mirilor.android.bean.cart.review.PayfortPurchaseInput;
import mirilor.android.bean.cart.shipment.PaymentCheckOutMethodResult;
import mirilor.android.bean.cart.shipment.PaymentMethodResult;
import mirilor.android.bean.cart.shipment.PaymentMethodsInput;
import mirilor.android.bean.channel.ChanelIndecatorBean;
import mirilor.android.bean.channel.ChanleProductBean;
import mirilor.android.bean.classification.ClassificationReturnDataModel;
import mirilor.android.bean.country.CountryModel;
import mirilor.android.bean.dealszone.CategoryListBean;
import mirilor.android.bean.dealszone.ChildrenBean;
import mirilor.android.bean.dealszone.DZBrandsBean;
import mirilor.android.bean.dealszone.RightAdvBean;
import mirilor.android.bean.delete.DeleteLogin;
import mirilor.android.bean.faq.TitlewithQuestions;
import mirilor.android.bean.flashsale.FlashSaleBean;
import mirilor.android.bean.flashsale.FlashSaleHeadBean;
import mirilor.android.bean.home.BrandBean;
import mirilor.android.bean.home.FlashSaleData;
import mirilor.android.bean.home.HomeAdModel;
import mirilor.android.bean.home.HomeAdPicModel;
import mirilor.android.bean.home.HomeListVideoModel;
import mirilor.android.bean.home.HomeTitleModel;
import mirilor.android.bean.home.HomeVideoAdModel;
import mirilor.android.bean.home.HotSaleModel;
import mirilor.android.bean.home.ProductCategoryResponse;
import mirilor.android.bean.home.ProductOfDayModel;
import mirilor.android.bean.home.tvpage.BrandInfoDataReturnData;
import mirilor.android.bean.home.tvpage.TvProductListReturnDataModel;
import mirilor.android.bean.kol.ItemHomeKolBean;
import mirilor.android.bean.kol.ItmeOnlineInfoVideoList;
import mirilor.android.bean.login.Addresse;
import mirilor.android.bean.login.LoginResult;
import mirilor.android.bean.login.User;
import mirilor.android.bean.login.UserInputLogin;
import mirilor.android.bean.login.UserInputPhoneLogin;
import mirilor.android.bean.login.UserInputRegister;
import mirilor.android.bean.menu.MenuItemModel;
import mirilor.android.bean.notification.CancelMarkBean;
import mirilor.android.bean.notification.NotificationBean;
import mirilor.android.bean.order.OrderItemModel;
import mirilor.android.bean.order.list.OrderListModel;
import mirilor.android.bean.product.AddProductResult;
import mirilor.android.bean.product.Customer;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.bean.product.ProductRemeberArrivalBean;
import mirilor.android.bean.product.ProductStockBean;
import mirilor.android.bean.search.SearchOnAirBean;
import mirilor.android.bean.settings.SettingResult;
import mirilor.android.bean.sms.MobileVerifyModel;
import mirilor.android.bean.sms.SendSmsModel;
import mirilor.android.bean.sms.SendSmsResult;
import mirilor.android.bean.sms.SmsVerifyBean;
import mirilor.android.bean.sms.SmsVerifyModel;
import mirilor.android.bean.tabby.BindPaymentBean;
import mirilor.android.bean.tabby.TabbyRootBean;
import mirilor.android.bean.us.ContactUsModel;
import mirilor.android.bean.wish.WishBean;
import mirilor.android.http.base.BaseModel;
import mirilor.android.http.base.DataBean;
import mirilor.android.http.manager.RetrofitManager;
import mirilor.android.model.HomeOutletsModel;
import mirilor.android.util.AppSettings;
import mirilor.android.util.RxLifecycleUtils;
import mirilor.android.util.RxUtils;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.Utils;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * Has no fields and keeps no state between calls. Preference values are read again on every call,
 * so a newly stored token, website, language or quoteId is used from the next request onward.
 */
public class ApiMethods {

    /**
     * Wraps responses that arrive as BaseModel around DataBean around T and turns them into a
     * stream of T. The type change happens inside the transformers: compose() runs first,
     * handleResult second, and the lifecycle binding last so that it covers the whole chain. The
     * branch depends on the provider's class. An RxAppCompatActivity serves directly as the
     * Context, while an RxFragment lends its host activity for result handling. In both cases the
     * stream is cut at the matching DESTROY event.
     */
    private static <T> Observable<T> doHttp(LifecycleProvider lifecycleProvider, Observable<BaseModel<DataBean<T>>> observable) {
        // For an activity, the provider is cast both to Context and to IView, so the activity must
        // implement IView or the cast throws ClassCastException when this method runs.
        if (lifecycleProvider instanceof RxAppCompatActivity) {
            return observable
                    .compose(RxUtils.compose())
                    .compose(RxUtils.handleResult((Context) lifecycleProvider))
                    .compose(RxLifecycleUtils.bindUntilEvent((IView) lifecycleProvider, ActivityEvent.DESTROY));
        } else if (lifecycleProvider instanceof RxFragment) {
            // For a fragment, getActivity() is what handleResult receives. Call this only while
            // the fragment is attached, because a detached fragment returns null there.
            return observable
                    .compose(RxUtils.compose())
                    .compose(RxUtils.handleResult(((RxFragment) lifecycleProvider).getActivity()))
                    .compose(RxLifecycleUtils.bindUntilEvent((IView) lifecycleProvider, FragmentEvent.DESTROY));
        }
        // Any other provider, null included since instanceof is false for null, ends here. The
        // caller then gets null rather than an Observable, and subscribing to it throws
        // NullPointerException.
        return null;
    }

    /**
     * Does the same as doHttp for responses with a single BaseModel envelope, where
     * handleOriginalResult turns BaseModel<T> into T. Most getService() calls below go through
     * this wrapper and most getNewService() calls through doHttp. getThankYouSwitchPayment,
     * however, is a getNewService() call routed here, so the choice of wrapper follows the
     * response's shape, not the service.
     */
    private static <T> Observable<T> doOrginalHttp(LifecycleProvider lifecycleProvider, Observable<BaseModel<T>> observable) {
        // Activity branch with the same casts as in doHttp; the activity must be both a Context
        // and an IView.
        if (lifecycleProvider instanceof RxAppCompatActivity) {
            return observable
                    .compose(RxUtils.compose())
                    .compose(RxUtils.handleOriginalResult((Context) lifecycleProvider))
                    .compose(RxLifecycleUtils.bindUntilEvent((IView) lifecycleProvider, ActivityEvent.DESTROY));
        } else if (lifecycleProvider instanceof RxFragment) {
            // Fragment branch; handleOriginalResult receives the host activity, which is null if
            // the fragment is not attached.
            return observable
                    .compose(RxUtils.compose())
                    .compose(RxUtils.handleOriginalResult(((RxFragment) lifecycleProvider).getActivity()))
                    .compose(RxLifecycleUtils.bindUntilEvent((IView) lifecycleProvider, FragmentEvent.DESTROY));
        }
        // Returns null for a provider that is neither an RxAppCompatActivity nor an RxFragment,
        // exactly as doHttp does.
        return null;
    }

    /**
     * Builds the same chain as doOrginalHttp, including handleOriginalResult and the same DESTROY
     * bindings, so results and errors reach the subscriber the same way through either method.
     */
    private static <T> Observable<T> doDelete(LifecycleProvider lifecycleProvider, Observable<BaseModel<T>> observable) {
        if (lifecycleProvider instanceof RxAppCompatActivity) {
            return observable
                    .compose(RxUtils.compose())
                    .compose(RxUtils.handleOriginalResult((Context) lifecycleProvider))
                    .compose(RxLifecycleUtils.bindUntilEvent((IView) lifecycleProvider, ActivityEvent.DESTROY));
        } else if (lifecycleProvider instanceof RxFragment) {
            return observable
                    .compose(RxUtils.compose())
                    .compose(RxUtils.handleOriginalResult(((RxFragment) lifecycleProvider).getActivity()))
                    .compose(RxLifecycleUtils.bindUntilEvent((IView) lifecycleProvider, FragmentEvent.DESTROY));
        }
        return null;
    }

    /**
     * Leaves the emitted type untouched: there is no handleResult step, so subscribers receive
     * exactly what the service call emits. This is why sendSMS, verifyPin, forgotPassword and
     * getCheckOutPaymentMethods return BaseModel<...> and their callers must read the envelope
     * themselves. It is also why getDownLoadPic, requestCreditCard and getCreateSession get their
     * body types as delivered.
     */
    private static <T> Observable<T> doHttpNoHandleResult(LifecycleProvider lifecycleProvider, Observable<T> observable) {
        // Activity branch with threading and lifecycle binding only; the IView cast still applies.
        if (lifecycleProvider instanceof RxAppCompatActivity) {
            return observable
                    .compose(RxUtils.compose())
                    .compose(RxLifecycleUtils.bindUntilEvent((IView) lifecycleProvider, ActivityEvent.DESTROY));
        } else if (lifecycleProvider instanceof RxFragment) {
            // Fragment branch; the fragment itself is cast to IView and bound to
            // FragmentEvent.DESTROY, and getActivity() is not called here.
            return observable
                    .compose(RxUtils.compose())
                    .compose(RxLifecycleUtils.bindUntilEvent((IView) lifecycleProvider, FragmentEvent.DESTROY));
        }
        // Returns null, like the other wrappers, when the provider is of neither supported class.
        return null;
    }

    //获取站点信息
    public static Observable<SettingResult> getStoreList(Context context, String extauth, String extauthcontent) {
        // Reads no preferences at all: extauth and extauthcontent pass straight to the service.
        // The call therefore depends on no token, website or language having been saved.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().getStoreList(extauth, extauthcontent));
    }

    //删除信息
    public static Observable<String> getDeleteInfo(Context context, DeleteLogin deleteLogin) {
        // Sends the stored token, website and language, then the literal "application/json", then
        // the DeleteLogin body, in that order. doOrginalHttp unwraps the envelope to a String.
        return doOrginalHttp((LifecycleProvider) context,
                RetrofitManager.getInstance().getService().getDeleteInfo("YOUR_CLIENT_ID",
                        SharedPreferenceManager.getInstance(context).getValue("token", ""),
                        SharedPreferenceManager.getInstance(context).getValue("website", ""),
                        SharedPreferenceManager.getInstance(context).getValue("language", ""), "application/json", deleteLogin));
    }

    //获取配置
    public static Observable<SettingResult> getSetting(Context context, String authKey, String authToken, String storeId) {
        // Like getStoreList, reads nothing from preferences; authKey, authToken and storeId are
        // forwarded as given.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().getSetting(authKey, authToken, storeId));
    }

    //获取首页菜单
    public static Observable<ArrayList<MenuItemModel>> getMenu(Context context, String menu_code, String type, String parentId) {
        // Also reads no preferences, so menu_code, type and parentId alone shape the request. The
        // ArrayList is what handleOriginalResult leaves once the BaseModel layer is removed.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().getMenu(menu_code, type, parentId));
    }

    //获取首页头部数据
    public static Observable<HomeTitleModel> getHomeTitle(Context context, String structure_code, String website_id, String lang) {
        // Takes website_id and lang from the caller rather than from preferences, unlike the
        // neighbouring home-page calls. Because it goes through getNewService(), doHttp removes
        // both envelope layers.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getHomeTitle(structure_code, website_id, lang));
    }

    //获取广告标志
    public static Observable<HomeAdPicModel> getAdvertisingPic(Context context) {
        // The structure code is a fixed string; only website and language vary, and they are read
        // from preferences on every call.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getAdvertisingPic(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""), "b2c_advertising2_page_list"));
    }

    //获取广告标志
    public static Observable<List<HomeAdModel>> getAdvertisingPic2(Context context, String structure_code) {
        // Sends website and language like getAdvertisingPic, but the caller supplies the structure
        // code and the result is a List<HomeAdModel>.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getAdvertisingPic2(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""), structure_code));
    }

    /**
     * Sends the same arguments as getAdvertisingPic2, in the same order, through the service's
     * getAdvertisingPic2ThreeTop call, so the two differ only in that service method.
     */
    public static Observable<List<HomeAdModel>> getAdvertisingPic2ThreeTop(Context context, String structure_code) {
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getAdvertisingPic2ThreeTop(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""), structure_code));
    }

    //获取首页视频广告
    public static Observable<HomeVideoAdModel> getHomeVideoList(Context context, int videoCount) {
        // videoCount goes after the fixed structure code and is not checked, so zero or a negative
        // count reaches the server as given.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getHomeVideoList(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                "b2c_advertising2_home_video", videoCount));
    }

    //获取今日推荐
    public static Observable<HotSaleModel> getHotSale(Context context) {
        // Puts a fixed code string in the third position after website and language; no token is
        // sent.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getHotSale(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                "b2c.index.today_recommend"));
    }

    //获取直播视频
    public static Observable<HomeListVideoModel> getHomeLiveVideo(Context context) {
        // Built the same way as getHotSale, with its own fixed code string in the third position.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getHomeLiveVideo(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                "b2c.tv.index_version_four"));
    }

    //创建游客购物车
    public static Observable<String> createGuestCart(Context context) {
        // Sends no token, only the client id, website and language. The guest-cart calls below
        // identify the cart through the "quoteId" preference. Whatever stores an id there must do
        // so before they run, because this method writes nothing itself.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().createGuestCart(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", "")));
    }

    //创建会员购物车
    public static Observable<String> createCart(Context context) {
        // Member version of createGuestCart; it adds the stored token, and if none was saved, ""
        // is sent in that slot.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().createCart(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", "")));
    }

    //获取游客购物车数量
    public static Observable<Integer> getCartQtyGuest(Context context) {
        // Identifies the cart by the stored quoteId instead of a token; the Integer comes out of
        // the envelope through handleOriginalResult.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().getCartQtyGuest(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("quoteId", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", "")));
    }

    //获取会员购物车数量
    public static Observable<Integer> getCartQty(Context context) {
        // The only cart call here that also sends the app version, read with
        // Utils.getVersionName(context) and placed after language.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().getCartQty(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                Utils.getVersionName(context)));
    }

    //获取产品列表
    public static Observable<ProductCategoryResponse> getProductList(Context context, String brandId, int page, int pageSize) {
        // Puts an empty string between page and pageSize. For example, page 2 with pageSize 20 is
        // sent as 2, "", 20 after brandId. Neither number is checked.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().getProductList(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                brandId,
                page, "", pageSize));
    }

    //获取标签
    public static Observable<List<InterfaceTagsModel>> getHotLabels(Context context) {
        // Calls the service method spelled getHotLebels; the fixed search code in the third
        // position selects what is returned.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getHotLebels(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                "b2c.goods2.search_goods_hot"));
    }

    //获取DealsZone栏目数据
    public static Observable<CategoryListBean> getDealsZoneCategoryList(Context context) {
        // Besides the fixed code, sends a fixed "2" as a string in the last position, so callers
        // cannot vary it.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getDealsZoneCategoryList(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                "b2c_index_banner_title",
                "2"));
    }

    //获取DealsZone栏目广告数据
    public static Observable<RightAdvBean> getCategoryHeadAdvs(Context context, String position) {
        // Uses the same fixed structure code as getAdvertisingPic; the caller's position is what
        // sets the two requests apart.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getCategoryHeadAdvs(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                "b2c_advertising2_page_list",
                position));
    }

    //获取DealsZone品牌数据
    public static Observable<DZBrandsBean> getDealsZoneBrandList(Context context) {
        // Sends only website and language, so the result changes only when those stored values
        // change.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getDealsZoneBrandList(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", "")));
    }

    //获取DealsZone分类树
    public static Observable<ChildrenBean> getDealsZoneTreeList(Context context, String categoryId, String categoryLeavel) {
        // categoryId and categoryLeavel are strings forwarded unchanged after website and
        // language; nothing here checks that they belong together.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getDealsZoneTreeList(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                categoryId, categoryLeavel));
    }

    //获取tv产品列表
    public static Observable<TvProductListReturnDataModel> getTvProductList(Context context, String brandId, String categoryId, int page, int pageSize) {
        // brandId and categoryId precede page and pageSize. For example, ("b1", "c1", 1, 20) is
        // forwarded in exactly that order after website and language.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getTvProductList(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                brandId, categoryId, page, pageSize));
    }

    //获取品牌头部数据
    public static Observable<BrandInfoDataReturnData> getBrandList(Context context, String type, String oulet_id) {
        // Maps to the service's getTvBrandList, not to its getBrandList, which getHomeBrandList
        // uses instead. Keep the two apart when renaming either one.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getTvBrandList(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                type, oulet_id));
    }

    //获取tv产品头部数据
    public static Observable<BrandInfoDataReturnData> getHeaderData(Context context, String type, String brandId) {
        // Same argument order and result type as getBrandList, with brandId where that method
        // passes oulet_id.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getHeaderData(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                type, brandId));
    }

    //获取推荐产品
    public static Observable<ProductCategoryResponse> getRecommendProductList(Context context, int page, int pageSize, int limit) {
        // page, pageSize and limit are three separate ints sent in that order, with no check
        // relating one to another.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().getRecommendProductList(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                page, pageSize, limit));
    }

    //获取tv频道数据
    public static Observable<ArrayList<ChanelIndecatorBean>> getChannelData(Context context) {
        // Sends the stored token with website and language, so the request carries whatever
        // session is saved at call time.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().getChannelData(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", "")));
    }

    //获取tv频道对应产品数据
    public static Observable<ArrayList<ChanleProductBean>> getEPG(Context context, String channelId) {
        // channelId goes last, after the session values; the list arrives unwrapped from its
        // single BaseModel layer.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().getEPG(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                channelId));
    }

    //添加产品到购物车
    public static Observable<ProductDetailModel> addoProductToCart(Context context, String sku, AddCartModel model) {
        // Member version: sends the stored token and no quoteId. It emits ProductDetailModel,
        // while the guest variant emits AddProductResult, so the two subscribers cannot share a
        // handler typed for one of them.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().addoProductToCart(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                sku, model));
    }

    //添加产品到游客购物车
    public static Observable<AddProductResult> addoProductToCartGuest(Context context, String sku, AddCartModel model) {
        // Sends both quoteId and token, with quoteId first, ahead of the client id. If no token is
        // stored, "" fills that slot.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().addoProductToCartGuest(
                SharedPreferenceManager.getInstance(context).getValue("quoteId", ""),
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                sku, model));
    }

    //获取开屏页数据
    public static Observable<SplashAdModel> getSplashAd(Context context, String structure_code, String position) {
        // Both structure_code and position come from the caller; only website and language are
        // read from preferences.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getSplashAd(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                structure_code, position));
    }

    //下载图片
    public static Observable<ResponseBody> getDownLoadPic(Context context, String url) {
        // Goes through doHttpNoHandleResult because the result is a raw ResponseBody. The
        // subscriber receives the body itself and must read its bytes, and url is handed to the
        // service unchanged.
        return doHttpNoHandleResult((LifecycleProvider) context, RetrofitManager.getInstance().getService().getDownLoadPic(url));
    }

    //获取产品详情
    public static Observable<ProductDetailModel> getProductDetails(Context context, String sku) {
        // Calls the service's getJsonProductDetail with website, language and sku; no token or
        // quoteId is sent.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().getJsonProductDetail(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                sku));
    }

    //获取会员购物数据
    public static Observable<ShoppingCartBean> getCart(Context context) {
        // Identifies the member cart by the stored token; the ShoppingCartBean comes out of one
        // BaseModel layer.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().getCart(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", "")));
    }

    //获取游客购物数据
    public static Observable<ShoppingCartBean> getCartGuest(Context context) {
        // Identifies the guest cart by the stored quoteId; if none is stored, "" is sent in its
        // place.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().getCartGuest(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("quoteId", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", "")));
    }

    //获取游客购物数据
    public static Observable<ShoppingCartBean> getCheckOutCartGuest(Context context) {
        // Takes the same four values as getCartGuest and returns the same ShoppingCartBean type,
        // but through the service's getCheckOutCartGuest call.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().getCheckOutCartGuest(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("quoteId", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", "")));
    }

    //更新购物车
    public static Observable<ShoppingCartBean> updateCart(Context context, ItemTab item) {
        // quoteId comes first, before the client id, and no token is sent. Even a signed-in user's
        // update is therefore addressed only by the stored quoteId.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().updateCart(
                SharedPreferenceManager.getInstance(context).getValue("quoteId", ""),
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                item));
    }

    //更新购物车
    public static Observable<ShoppingCartBean> updateCheckOutCart(Context context, ItemTab item) {
        // Matches updateCart argument for argument; only the service call, updateCheckOutCart,
        // differs.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().updateCheckOutCart(
                SharedPreferenceManager.getInstance(context).getValue("quoteId", ""),
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                item));
    }

    //购物车删除商品
    public static Observable<Boolean> removeProductFromCart(Context context, String itemID) {
        // itemID comes before quoteId; the Boolean result is unwrapped from the envelope by
        // handleOriginalResult.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().removeProductFromCart(
                "YOUR_CLIENT_ID",
                itemID,
                SharedPreferenceManager.getInstance(context).getValue("quoteId", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", "")));
    }

    //购物车应用优惠券
    public static Observable<Boolean> applyCoupon(Context context, String couponCode) {
        // couponCode sits between the token and the website, so the member cart is identified by
        // the token rather than by quoteId.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().applyCoupon(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                couponCode,
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", "")));
    }

    //游客购物车应用优惠券
    public static Observable<Boolean> applyCouponGuest(Context context, String couponCode) {
        // Guest counterpart of applyCoupon: quoteId replaces the token, and couponCode comes
        // before it.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().applyCouponGuest(
                "YOUR_CLIENT_ID",
                couponCode,
                SharedPreferenceManager.getInstance(context).getValue("quoteId", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", "")));
    }

    //购物车删除优惠券
    public static Observable<Boolean> cancelCoupon(Context context) {
        // Has no branch: it always identifies the cart by quoteId and never sends a token, whether
        // the user is signed in or not.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().cancelCoupon(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("quoteId", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", "")));
    }

    //获取用户信息
    public static Observable<LoginResult> getCustomerInfo(Context context) {
        // Sends the stored token with website and language; the LoginResult comes out of a single
        // BaseModel layer.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().getCustomerInfo(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", "")));
    }

    //获取支付类型
    public static Observable<PaymentMethodResult> getPaymentMethods(Context context, PaymentMethodsInput paymentMethodsInput) {
        // paymentMethodsInput follows the session values; the cart is not named here, only in the
        // input body if that body carries it.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().getPaymentMethods(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                paymentMethodsInput));
    }


    //获取支付类型
    public static Observable<BaseModel<PaymentMethodResult>> getCheckOutPaymentMethods(Context context, String cartId, PaymentMethodsInput paymentMethodsInput) {
        // Takes an explicit cartId instead of reading quoteId, and skips result handling.
        // Subscribers get the whole BaseModel<PaymentMethodResult> and must read the envelope
        // themselves.
        return doHttpNoHandleResult((LifecycleProvider) context, RetrofitManager.getInstance().getService().getCheckOutPaymentMethods(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                cartId,
                paymentMethodsInput));
    }

    //修改个人信息
    public static Observable<User> changePersonalInfo(Context context, User user) {
        // Sends a User body with the stored token; the emitted User is whatever the response
        // envelope holds.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().changePersonalInfo(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                user));
    }

    //修改个人信息
    public static Observable<User> changePersonalInfo(Context context, Addresse addresse) {
        // The compiler picks this overload by argument type. An Addresse body goes to the
        // service's changePersonalInfo with the same session values, and the result is still a
        // User.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().changePersonalInfo(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                addresse));
    }

    /**
     * Multipart overload: the part list goes to getNewService() and through doHttp's two-layer
     * unwrapping. The User and Addresse overloads use getService() and doOrginalHttp instead. All
     * three emit User.
     */
    public static Observable<User> changePersonalInfo(Context context, List<MultipartBody.Part> partList) {
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().changePersonalInfo(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                partList));
    }

    //获取国家数据
    public static Observable<ArrayList<CountryModel>> getCountries(Context context) {
        // Sends only the client id, website and language, so the country list depends only on
        // those stored values.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().getCountries(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", "")));
    }

    //信息登陆前获取验证码
    public static Observable<Integer> verifyMobile(Context context, MobileVerifyModel model) {
        // Sends the stored token with the MobileVerifyModel; the Integer result is unwrapped from
        // the envelope.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().verifyMobile
                ("YOUR_CLIENT_ID",
                        SharedPreferenceManager.getInstance(context).getValue("token", ""),
                        SharedPreferenceManager.getInstance(context).getValue("website", ""),
                        SharedPreferenceManager.getInstance(context).getValue("language", ""), model));
    }

    //结算页面选择支付方式
    public static Observable<CartResponse> selectPaymentMethod(Context context, SelectPaymentMethodInput paymentMethodInput) {
        // Sends the token and also quoteId, which comes after language, so both the session and
        // the stored cart id are read at call time.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().selectPaymentMethod(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                SharedPreferenceManager.getInstance(context).getValue("quoteId", ""),
                paymentMethodInput));
    }

    //提交订单
    public static Observable<String> replaceOrder(Context context, OrderPlaceInput input) {
        // Sends token, website and language, then the OrderPlaceInput body; the String result
        // comes out of one BaseModel layer.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().replaceOrder("YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""), input));
    }

    //提交订单
    public static Observable<String> replaceCheckOutOrder(Context context, String checkoutId, OrderPlaceInput input) {
        // Same as replaceOrder except that the caller's checkoutId is placed between language and
        // the body.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().replaceCheckOutOrder("YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""), checkoutId, input));
    }

    //确认支付
    public static Observable<String> payfortPurchase(Context context, PayfortPurchaseInput input) {
        // Sends token, website, language and the input body; the result is unwrapped to a String.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().payfortPurchase("YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""), input));
    }

    /**
     * Emits Boolean, while payfortPurchase emits String; both send the stored token, website and
     * language ahead of their input bodies.
     */
    public static Observable<Boolean> paypalPurchase(Context context, PaypalPurchaseInput paypalPurchaseInput) {
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().paypalPurchase("YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""), paypalPurchaseInput));
    }

    //游客购物车预定订单
    public static Observable<String> reserveOrder(Context context) {
        // Sends no token, only website, language and quoteId, with quoteId last, so the order is
        // reserved against whatever cart id is stored.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().reserveOrder("YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                SharedPreferenceManager.getInstance(context).getValue("quoteId", "")));
    }

    //获取tamara支付信息
    public static Observable<TamaraCheckoutResponseModel> tamaraCall(Context context, String order_reference_id) {
        // Uses the separate service from getTamaraService() and passes a fixed bearer string with
        // order_reference_id. No stored session value, website or language is sent.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getTamaraService().tamaraCall("Bearer YOUR_TAMARA_API_TOKEN", order_reference_id));
    }

    //获取订单数据
    public static Observable<OrderItemModel> getOrderDetail(Context context, String orderId) {
        // Sends no token, only website, language and the caller's orderId.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().getOrderDetail(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                orderId));
    }

    //获取订单数据
    public static Observable<OrderItemModel> getOrderDetailbyIncrementId(Context context, String orderId) {
        // Takes the same argument list as getOrderDetail and returns the same OrderItemModel; only
        // the service call differs, so orderId must be whatever getOrderDetailbyIncrementId
        // expects.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().getOrderDetailbyIncrementId(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                orderId));
    }

    //注册用户
    public static Observable<LoginResult> createAccount(Context context, UserInputRegister userInput) {
        // Sends no token, only website, language and the registration body; the LoginResult is
        // unwrapped from one envelope layer.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().createAccount(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                userInput));
    }

    //登陆
    public static Observable<LoginResult> getLogin(Context context, UserInputLogin userInput) {
        // Sends no token; the credentials travel only inside the UserInputLogin body.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().getLogin(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                userInput));
    }

    //手机登陆
    public static Observable<LoginResult> getLoginPhone(Context context, UserInputPhoneLogin userInput) {
        // Phone counterpart of getLogin, with the same argument order and result type.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().getLoginPhone(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                userInput));
    }

    //忘记密码
    public static Observable<BaseModel<Boolean>> forgotPassword(Context context, EmailJsonModel model) {
        // Leaves the BaseModel<Boolean> unwrapped, so the caller reads the envelope itself instead
        // of receiving only the Boolean.
        return doHttpNoHandleResult((LifecycleProvider) context, RetrofitManager.getInstance().getService().forgotPassword(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                model));
    }

    //订阅邮件
    public static Observable<Boolean> subscribeNewsLetter(Context context, EmailJsonModel model) {
        // Sends no token, only website, language and the email body; the Boolean is unwrapped by
        // handleOriginalResult.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().subscribeNewsLetter(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                model));
    }

    //取消订阅邮件
    public static Observable<Boolean> unsubscribeNewsLetter(Context context, EmailJsonModel model) {
        // Built exactly like subscribeNewsLetter, through the service's unsubscribeNewsLetter
        // call.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().unsubscribeNewsLetter(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                model));
    }

    //同步数据
    public static Observable<CartResponse> synchronise(Context context, Customer customer) {
        // Pairs the stored quoteId with a Customer body and sends no token; the CartResponse is
        // unwrapped from one envelope layer.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().synchronise(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("quoteId", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                customer));
    }

    //获取栏目数据
    public static Observable<ClassificationReturnDataModel> getClassificationList(Context context, String brandId, String categoryId, int limit, String sort, String filter, String price) {
        // Inserts a fixed 10 right after limit. For example, limit 2 is sent as brandId,
        // categoryId, 2, 10, sort, filter, price.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getClassificationList(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                brandId, categoryId, limit, 10, sort, filter, price));
    }

    //获取搜索栏目数据
    public static Observable<ClassificationReturnDataModel> searchProductList(Context context, String q, String filter, int limit, String orderby, String order_by_data, String price) {
        // Inserts the same fixed 10 after limit. For example, q "shoe" with limit 1 becomes
        // "shoe", filter, 1, 10, orderby, order_by_data, price.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().searchProductList(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                q, filter, limit, 10, orderby, order_by_data, price));
    }

    //获取栏目数据
    public static Observable<ClassificationReturnDataModel> getBrandClassificationList(Context context, String brandId, int limit, String sort, String filter, String price) {
        // Same layout as getClassificationList without categoryId: brandId, limit, the fixed 10,
        // sort, filter, price.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getBrandClassificationList(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                brandId, limit, 10, sort, filter, price));
    }

    //获取版本更新
    public static Observable<UpdateBean> getVersion(Context context) {
        // Sends the stored token with website and language; the UpdateBean comes out of one
        // BaseModel layer.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().getVersion(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", "")));
    }

    //删除地址
    public static Observable<Boolean> deleteAddress(Context context, String addressId) {
        // Sends no token, only website, language and addressId.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().deleteAddress(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                addressId));
    }

    //获取FAQ
    public static Observable<ArrayList<TitlewithQuestions>> getFAQList(Context context) {
        // Calls the service's getFAQ with only the client id, website and language.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().getFAQ(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", "")));
    }

    //发送contactUS
    public static Observable<String> sendContactUS(Context context, ContactUsModel model) {
        // Sends no token; the ContactUsModel body follows website and language, and a String is
        // emitted.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().sendContactUS(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                model));
    }

    //关于我们页面
    public static Observable<AboutResult> getAbout(Context context) {
        // Sends only the client id, website and language; the AboutResult is unwrapped from one
        // envelope layer.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().getAbout(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", "")));
    }

    //获取取消订单原因列表
    public static Observable<List<CancellationListBean>> getCancelOrderReasonList(Context context) {
        // Goes through getNewService(), so doHttp removes both envelope layers before the list
        // reaches the subscriber.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getCancelOrderReasonList(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", "")));
    }

    //发送取消原因
    public static Observable<String> sendCancelOrderReason(Context context, String orderID, OrderCancelReason orderCancelReason) {
        // Calls the service's cancelOrderReasonList with orderID and the reason body; a String is
        // emitted after two-layer unwrapping.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().cancelOrderReasonList(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                orderID, orderCancelReason));
    }

    //修改密码
    public static Observable<String> changePwd(Context context, ChangePwdBean bean) {
        // Calls the service's changePassword with the stored token and the ChangePwdBean; the
        // String comes out of one envelope layer.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().changePassword(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                bean));
    }

    //me-orderList
    public static Observable<OrderListModel> getOrdersList(Context context, String status) {
        // getUserProfil() must return an object here, because getId() is called on it directly.
        // Its id becomes a String by concatenation, so id 42 is sent as "42", followed by a fixed
        // 0 and the caller's status.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().getOrdersList(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                SharedPreferenceManager.getInstance(context).getUserProfil().getId() + "", 0, status));
    }

    //取消订单
    public static Observable<Boolean> getCancelOrder(Context context, String orderId) {
        // Sends the stored token and orderId; the Boolean is unwrapped by handleOriginalResult.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().getCancelOrder(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                orderId));
    }

    //获取短信
    public static Observable<BaseModel<SendSmsResult>> sendSMS(Context context, SendSmsModel model) {
        // Skips result handling; the caller gets BaseModel<SendSmsResult> and reads the envelope
        // itself.
        return doHttpNoHandleResult((LifecycleProvider) context, RetrofitManager.getInstance().getService().sendSMS(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                model));
    }

    //获取短信
    public static Observable<SendSmsResult> sendSMSForLogin(Context context, SendSmsModel model) {
        // Unlike sendSMS, sends no token and unwraps the result, so subscribers receive
        // SendSmsResult directly.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().sendSMSForLogin(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                model));
    }

    //重发短信
    public static Observable<BaseModel<SendSmsResult>> reSendSMS(Context context, SendSmsModel model) {
        // Same arguments and raw BaseModel<SendSmsResult> result as sendSMS, through the service's
        // reSendSMS call.
        return doHttpNoHandleResult((LifecycleProvider) context, RetrofitManager.getInstance().getService().reSendSMS(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                model));
    }

    //短信验证
    public static Observable<BaseModel<Boolean>> verifyPin(Context context, SmsVerifyModel model) {
        // Raw BaseModel<Boolean> reaches the subscriber; the envelope is not removed here.
        return doHttpNoHandleResult((LifecycleProvider) context, RetrofitManager.getInstance().getService().verifyPin(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                model));
    }

    //获取短信国家代码列表
    public static Observable<ArrayList<CountrySMSBean>> getCountrySMS(Context context) {
        // Goes through getNewService() and doHttp; sends the stored token as well as website and
        // language.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getCountrySMS(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", "")));
    }

    //保存手机号码
    public static Observable<User> savePhone(Context context, PhoneRequestBean bean) {
        // The PhoneRequestBean follows the session values, and the updated User comes out of two
        // envelope layers.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().savePhone(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                bean));

    }

    /**
     * Emits User after doHttp has unwrapped it, while verifyPin hands back an untouched
     * BaseModel<Boolean>; this one also goes through getNewService().
     */
    public static Observable<User> verifyPinNew(Context context, SmsVerifyBean bean) {
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().verifyPinNew(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                bean));
    }

    //修改邮箱
    public static Observable<ChangeEmailResults> changeEmail(Context context, ChangeEmailBean bean) {
        // Sends the stored token and the ChangeEmailBean; ChangeEmailResults reaches the
        // subscriber after two-layer unwrapping.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().changeEmail(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                bean));
    }

    //获取秒杀分类
    public static Observable<FlashSaleBean> getFlashSaleList(Context context) {
        // Sends the client id, token, website and language; the FlashSaleBean comes out of two
        // envelope layers.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getFlashSaleList(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", "")));
    }

    /**
     * Adds the caller's structure_code and position_id after the same four values getFlashSaleList
     * sends.
     */
    public static Observable<FlashSaleHeadBean> getFlashSaleHeadImg(Context context, String structure_code, String position_id) {
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getFlashSaleHeadImg(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                structure_code,
                position_id));
    }

    //首页秒杀信息
    public static Observable<FlashSaleData> getHomeFlashSale(Context context) {
        // Sends no token, only the client id, website and language.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getHomeFlashSale(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", "")));
    }

    //首页推荐
    public static Observable<List<ItemHomeKolBean>> getHomeKol(Context context) {
        // Calls the service's getHomeKolList; the list comes out of two envelope layers.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getHomeKolList(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", "")));
    }

    /**
     * 获取推荐的视频
     */
    public static Observable<List<ItmeOnlineInfoVideoList>> getRecommendKolList(Context context) {
        // Sends only the client id, website and language; the list is unwrapped by doHttp.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getRecommendKolList(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", "")));
    }

    /**
     * 获取视频详情
     */
    public static Observable<ItmeOnlineInfoVideoList> getKotDetailVideo(Context context, String videoId) {
        // Calls the service's getKotDetailVideo with videoId last and emits a single
        // ItmeOnlineInfoVideoList.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getKotDetailVideo(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                videoId));
    }

    /**
     * 商品到货提醒
     */
    public static Observable<Boolean> requestProductRemember(Context context, ProductRemeberArrivalBean requestBean) {
        // Sends no token; the ProductRemeberArrivalBean body follows website and language.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().requestProductRemember(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                requestBean));
    }

    /**
     * 获取轮播广告
     */
    public static Observable<CarouselResponse> getMorePageAd(Context context, String structure_code, String position) {
        // structure_code and position come from the caller; no client id or token is sent.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getMorePageAd(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                structure_code, position));
    }

    /**
     * 获取订单数量
     */
    public static Observable<OrderQuantity> getOrderQuantity(Context context, String Authorization) {
        // Sends both the stored token and the caller's Authorization value, the token first, after
        // website and language.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getOrderQuantity(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                Authorization));
    }

    /**
     * 获取推荐产品
     */
    public static Observable<ArrayList<RecommendBean>> getRecommendGoods(Context context) {
        // Sends the stored token after website and language; the list is unwrapped by doHttp.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getRecommendGoods(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                SharedPreferenceManager.getInstance(context).getValue("token", "")
        ));
    }
    /**
     * 获取相关推荐产品
     */
    public static Observable<ArrayList<RecommendBean>> getRelativeProducts(Context context,String sku) {
        // Sends no token, only website, language and sku.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getRelativeProducts(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                sku
        ));
    }

    /**
     * 三方登录
     * @param context
     * @param bean
     * @return
     */
    public static Observable<LoginResult> getThirdLogin(Context context, ThirdLoginBean bean) {
        // Calls the service's thirdLogin with the stored token and the ThirdLoginBean; the
        // LoginResult comes out of one envelope layer.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().thirdLogin(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                bean));
    }

    /**
     * 三方注册新账号
     * @param context
     * @param bean
     * @return
     */
    public static Observable<LoginResult> registerThirdAccount(Context context, ThirdLoginBean bean) {
        // Same arguments and result type as getThirdLogin, through the service's
        // registerThirdAccount call.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().registerThirdAccount(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                bean));
    }

    /**
     * 三方绑定账号
     * @param context
     * @param bean
     * @return
     */
    public static Observable<LoginResult> bindThirdAccount(Context context, ThirdLoginBean bean) {
        // Same arguments and result type as getThirdLogin, through the service's bindThirdAccount
        // call.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().bindThirdAccount(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                bean));
    }

    /**
     * 获取三方是否显示
     * @param context
     * @return
     */
    public static Observable<ThirdLoginVisibleBean> getThirdVisible(Context context) {
        // Sends the client id, token, website and language; the ThirdLoginVisibleBean is unwrapped
        // by handleOriginalResult.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().getThirdVisible(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", "")));
    }

    /**
     * 获取订单轨迹
     * @param context
     * @param orderId
     * @param trackingNumber
     * @return
     */
    public static Observable<List<PackageTracingBean>> getPackageTracing(Context context,String orderId,  String trackingNumber) {
        // The token follows website and language here, then orderId and trackingNumber, an order
        // that differs from the getService() calls.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getPackageTracing(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                orderId,
                trackingNumber));
    }

    /**
     * 添加商品到收藏
     * @param context
     * @param sku
     * @return
     */
    public static Observable<String> addToWish(Context context,String sku) {
        // Emits a String after two-layer unwrapping; the stored token identifies whose wish list
        // gains the sku.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().addToWish(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                sku
        ));
    }

    /**
     * 查询商品是否已经收藏
     * @param context
     * @param sku
     * @return
     */
    public static Observable<String> getProductToWish(Context context,String sku) {
        // Calls the service's getIsCollect and emits a String, not a Boolean, so callers compare
        // the returned text.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getIsCollect(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                sku
        ));
    }

    /**
     * 取消收藏商品
     * @param context
     * @param sku
     * @return
     */
    public static Observable<Boolean> removeToWish(Context context,String sku) {
        // Built like addToWish but emits Boolean.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().removeToWish(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                sku
        ));
    }

    /**
     * 获取收藏清单
     * @param context
     * @param page
     * @param pageSize
     * @return
     */
    public static Observable<WishBean> getWishListData(Context context, int page, int pageSize) {
        // page and pageSize come after the token and are forwarded unchecked.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getWishListData(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                page,
                pageSize
        ));
    }

    /**
     * 产品列表广告栏
     * @param context
     * @param structure_code
     * @return
     */
    public static Observable<ProductListAdvBean> getProductAdvPic(Context context, String structure_code) {
        // Sends the stored token with the caller's structure_code; the ProductListAdvBean is
        // unwrapped by doHttp.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getProductAdvPic(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                SharedPreferenceManager.getInstance(context).getValue("token", ""),
                structure_code
        ));
    }

    /**
     * OnAir
     * @param context
     * @return
     */
    public static Observable<List<SearchOnAirBean>> getOnAir(Context context) {
        // Sends website, language and the token, and nothing else.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getOnAir(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                SharedPreferenceManager.getInstance(context).getValue("token", "")
        ));
    }

    /**
     * Verify Signup PIN
     * @param context
     * @return
     */
    public static Observable<Boolean> verifySignUpPin(Context context, SmsVerifyBean smsVerifyBean) {
        // The client id comes after website and language here, the reverse of the getService()
        // calls, followed by the SmsVerifyBean.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().verifySignUpPin(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                "YOUR_CLIENT_ID",
                smsVerifyBean
        ));
    }

    /**
     * 获取直播数据
     * @param context
     * @return
     */
    public static Observable<List<HomeTvLiveBean>> getHomeLiveData(Context context) {
        // Sends website, language and the client id; the list comes out of two envelope layers.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getHomeLiveData(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                "YOUR_CLIENT_ID"
        ));
    }

    /**
     * 付款
     * @param context
     * @param request
     * @return
     */
    public static Observable<CreditCardResponse> requestCreditCard(Context context, CreditRequest request) {
        // Passes a fixed absolute endpoint address as the first argument instead of any stored
        // setting. It also skips result handling, so the CreditCardResponse arrives as the service
        // emits it.
        return doHttpNoHandleResult((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().requestCreditCard(
                "https://paymentservices.payfort.com/FortAPI/paymentApi",
                request
        ));
    }

    /**
     * 我的信用卡列表
     * @param context
     * @param page
     * @return
     */
    public static Observable<List<CreditCardBean>> requestCreditCardList(Context context, int page) {
        // page follows the client id; no token is sent.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().requestCreditCardList(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                "YOUR_CLIENT_ID",
                page
        ));
    }

    /**
     * 信用卡列表-删除信用卡
     * @param context
     * @param cardToken
     * @param cardIndex
     * @return
     */
    public static Observable<Boolean> deleteCredit(Context context, String cardToken, int cardIndex) {
        // cardToken and cardIndex follow the client id, and both are forwarded unchecked.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().deleteCreditCard(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                "YOUR_CLIENT_ID",
                cardToken,
                cardIndex
        ));
    }

    /**
     * 首页-品牌
     * @param context
     * @return
     */
    public static Observable<List<BrandBean>> getHomeBrandList(Context context) {
        // Calls the service's getBrandList, which is distinct from the getTvBrandList used by this
        // class's getBrandList method.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getBrandList(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                "YOUR_CLIENT_ID"
        ));
    }

    /**
     * 信用卡列表-保存信用卡
     * @param context
     * @param body
     * @return
     */
    public static Observable<Boolean> saveCreditCard(Context context, CreditCardRequestBean body) {
        // The CreditCardRequestBean body follows the client id; the Boolean comes out of two
        // envelope layers.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().saveCreditCard(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                "YOUR_CLIENT_ID",
                body
        ));
    }

    /**
     * 首页-弹窗广告
     * @param context
     * @return
     */
    public static Observable<HomeAdModel> getHomeBrandAd(Context context) {
        // Sends the stored deviceId and the fixed code "home_pop_ads" after the client id.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getHomeBrandAd(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("deviceId", ""),
                "home_pop_ads"
        ));
    }

    /**
     * 二维码数据获取
     * @param context
     * @param qrCode
     * @return
     */
    public static Observable<QRData> getQRData(Context context, String qrCode) {
        // qrCode is the first argument, ahead of website, language and the client id.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getQRData(
                qrCode,
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                "YOUR_CLIENT_ID"
        ));
    }

    /**
     * 信息通知-list
     * @param context
     * @param currentPage
     * @param type
     * @param readType
     * @return
     */
    public static Observable<NotificationBean> requestNotificationData(Context context, int currentPage, String type, String readType) {
        // type, readType and currentPage come first, and the session values follow; for example,
        // page 3 is sent as type, readType, 3, website, language, client id.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().requestNotificationData(
                type,
                readType,
                currentPage,
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                "YOUR_CLIENT_ID"
        ));
    }

    /**
     * 信息通知-删除
     * @param context
     * @param id
     * @return
     */
    public static Observable<Boolean> deleteNotification(Context context, String id) {
        // The notification id comes first, then website, language and the client id.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().deleteNotification(
                id,
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                "YOUR_CLIENT_ID"
        ));
    }

    /**
     * 详情取消按钮
     * @param context
     * @param orderNo
     * @param reason
     * @param userInput
     * @param isDetail
     * @return
     */
    public static Observable<Boolean> cancelNoMark(Context context, String orderNo, String reason, String userInput, boolean isDetail) {
        // isDetail only decides which of the first two CancelMarkBean slots holds orderNo; the
        // other slot gets "". For order "A1", true builds ("A1", "", reason, userInput) and false
        // builds ("", "A1", reason, userInput).
        if (isDetail) {
            // Detail case: orderNo goes in the first slot.
            return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().cancelNoMark(
                    new CancelMarkBean(orderNo, "",reason, userInput),
                    SharedPreferenceManager.getInstance(context).getValue("website", ""),
                    SharedPreferenceManager.getInstance(context).getValue("language", ""),
                    "YOUR_CLIENT_ID"
            ));
        } else {
            // Non-detail case: orderNo moves to the second slot, and the same service call and
            // session values are used.
            return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().cancelNoMark(
                    new CancelMarkBean("" ,orderNo, reason, userInput),
                    SharedPreferenceManager.getInstance(context).getValue("website", ""),
                    SharedPreferenceManager.getInstance(context).getValue("language", ""),
                    "YOUR_CLIENT_ID"
            ));
        }
    }

    /**
     * 点击按钮获取信息未读状态
     * @param context
     * @param lastTypeId
     * @param lastType
     * @return
     */
    public static Observable<UnReadStateBean> getNotificationUnReadStatus(Context context, String lastTypeId, String lastType) {
        // lastTypeId and lastType come first, then website, language and the client id.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getNotificationUnReadStatus(
                lastTypeId,
                lastType,
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                "YOUR_CLIENT_ID"
        ));
    }

    /**
     * H5 Outlets View JSON返回数据结构(可自动化展示)
     * @param context
     * @param htmlTag
     * @return
     */
    public static Observable<HomeOutletsModel> getOutletsViewData(Context context, String htmlTag) {
        // htmlTag follows website and language; no client id or token is sent.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getOutletsViewData(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                htmlTag
        ));
    }

    /**
     * 首页-方块广告
     * @param context
     * @param structure_code
     * @return
     */
    public static Observable<HomeAdModel> getSquareData(Context context, String structure_code) {
        // structure_code is the only value the caller supplies; website and language come from
        // preferences.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getSquareData(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                structure_code
        ));
    }

    /**
     * 首页-网址广告
     * @param context
     * @param structure_code
     * @return
     */
    public static Observable<HomeAdModel> getWebData(Context context, String structure_code) {
        // Calls the same service method, getSquareData, as getSquareData, so the two return the
        // same kind of data and differ only by the structure_code the caller passes.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getSquareData(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                structure_code
        ));
    }

    /**
     * 首页-画面广告
     * @param context
     * @param structure_code
     * @return
     */
    public static Observable<HomeAdModel> getScrollScreenData(Context context, String structure_code) {
        // Also calls getSquareData; only the caller's structure_code sets this request apart from
        // getSquareData and getWebData.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getSquareData(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                structure_code
        ));
    }

    /**
     * 首页-天天特价
     * @param context
     * @return
     */
    public static Observable<ProductOfDayModel> getProductOfDayData(Context context) {
        // Sends only website and language.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getProductOfDayData(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", "")
        ));
    }

    /**
     * 天天特惠-商品详情
     * @param context
     * @param sku
     * @return
     */
    public static Observable<DailyVideoModel> getDailyVideoProductDetail(Context context, String sku) {
        // sku follows website and language; the DailyVideoModel comes out of two envelope layers.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getDailyVideoProductDetail(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                sku
        ));
    }

    /**
     * Blogs-首页
     * @param context
     * @return
     */
    public static Observable<HomeBlogsListBean> getHomeBlogsListBean(Context context) {
        // Sends only website and language.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getHomeBlogsListBean(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", "")
        ));
    }

    /**
     * Blogs-分类tab
     * @param context
     * @return
     */
    public static Observable<List<BlogsClassificationTabBean>> getBlogsClassificationTabBean(Context context) {
        // Sends only website and language; the list is unwrapped by doHttp.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getBlogsClassificationTabBean(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", "")
        ));
    }

    /**
     * Blogs-列表数据
     * @param context
     * @param id
     * @param page
     * @return
     */
    public static Observable<BlogsClassificationListBean> getBlogsClassificationListBean(Context context, String id, int page) {
        // The tab id and page follow website and language, and page is forwarded unchecked.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getBlogsClassificationListBean(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                id,
                page
        ));
    }

    /**
     * 商品详情-顶部图片
     * @param context
     * @return
     */
    public static Observable<HomeAdModel> getProductDetailsTopPic(Context context) {
        // Built like getHomeBrandAd, with the stored deviceId, but with the fixed code
        // "productHeader".
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getProductDetailsTopPic(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("deviceId", ""),
                "productHeader"
        ));
    }

    /**
     * 游客选择的支付类型
     * @param context
     * @param cartId
     * @return
     */
    public static Observable<PaymentCheckOutMethodResult> getCheckOutPayment(Context context, String cartId) {
        // cartId comes from the caller, not from quoteId, and no token is sent; one envelope layer
        // is removed.
        return doOrginalHttp((LifecycleProvider) context, RetrofitManager.getInstance().getService().getCheckOutPayment(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                cartId
        ));
    }

    /**
     * Coupon页面-我的优惠券列表
     * @param context
     * @param currentPage
     * @param pageSize
     * @param statusStr
     * @return
     */
    public static Observable<MyCouponsBean> getMyCouponsList(Context context, int currentPage, int pageSize, String statusStr) {
        // getUserProfil() must be non-null, because getId() is called on it directly. The id is
        // sent as a string, for example 7 becomes "7", after currentPage and pageSize and before
        // statusStr.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getMyCouponsList(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                "YOUR_CLIENT_ID",
                currentPage,
                pageSize,
                SharedPreferenceManager.getInstance(context).getUserProfil().getId()+"",
                statusStr
        ));
    }

    /**
     * Coupon模块-领取优惠券-order id
     * @param context
     * @param orderIdStr
     * @return
     */
    public static Observable<MyCouponsBean> getMyCouponsOrderList(Context context, String orderIdStr) {
        // Also needs a non-null getUserProfil(); the id string is sent last, after orderIdStr.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getMyCouponsOrderList(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                "YOUR_CLIENT_ID",
                orderIdStr,
                SharedPreferenceManager.getInstance(context).getUserProfil().getId()+""
        ));
    }

    /**
     * 底部推荐的卡片
     * @param context
     * @param productIds
     * @return
     */
    public static Observable<CartRecommenListBean> getMyCartRecommendList(Context context, String productIds) {
        // productIds is one String sent as given; this method does no joining or splitting.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getMyCartRecommendList(
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                "YOUR_CLIENT_ID",
                productIds
        ));
    }

    /**
     * 结算页，或者购物车,请求库存是否有货
     * @param context
     * @param skuList
     * @return
     */
    public static Observable<ProductStockBean> getProductsStockStatus(Context context, String skuList) {
        // skuList is one String forwarded unchanged, and the ProductStockBean comes out of one
        // envelope layer.
        return doOrginalHttp((LifecycleProvider)context,RetrofitManager.getInstance().getService().getProductsStockStatus(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                skuList
        ));
    }

    /**
     * tabby 请求session
     * @param context
     * @param tabbyRootBean
     * @return
     */
    public static Observable<CheckoutSession> getCreateSession(Context context, TabbyRootBean tabbyRootBean) {
        // Uses the separate service from getTabbyNewService(). The key comes from AppSettings
        // under "tabbyBearerPublicKey" rather than from the session. There is no result handling,
        // so the CheckoutSession arrives as emitted.
        return doHttpNoHandleResult((LifecycleProvider)context,RetrofitManager.getInstance().getTabbyNewService().getCreateSession(
                AppSettings.getValueForKey(context,"tabbyBearerPublicKey"),
                tabbyRootBean
        ));
    }

    /**
     * 绑定tabby支付成功本地的信息
     * @param context
     * @param bindPaymentBean
     * @return
     */
    public static Observable<String> getBindPayment(Context context, BindPaymentBean bindPaymentBean) {
        // Sends the client id, website, language and the BindPaymentBean, and no token.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getBindPayment(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                bindPaymentBean
        ));
    }

    /**
     * 取消tabby支付成功本地的信息
     * @param context
     * @param payId
     * @param orderId
     * @return
     */
    public static Observable<String> getCancelPayment(Context context, String payId, String orderId) {
        // payId and orderId follow language; a String is emitted after two-layer unwrapping.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getCancelPayment(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                payId,
                orderId
        ));
    }

    /**
     * 更新tabby支付成功或取消的本地信息
     * @param context
     * @param id
     * @param payId
     * @param orderId
     * @return
     */
    public static Observable<String> getSuccessAndCancelPayment(Context context, String id,String payId, String orderId) {
        // Adds id before payId and orderId, an argument getCancelPayment does not send.
        return doHttp((LifecycleProvider) context, RetrofitManager.getInstance().getNewService().getSuccessAndCancelPayment(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("website", ""),
                SharedPreferenceManager.getInstance(context).getValue("language", ""),
                id,
                payId,
                orderId
        ));
    }


    /**
     * 提交tabby支付后订单信息，更新
     * @param context
     * @param orderId
     * @return
     */
    public static Observable<AddProductResult> getThankYouSwitchPayment(Context context, String orderId) {
        // A getNewService() call that goes through doOrginalHttp, so only one BaseModel layer is
        // removed before the AddProductResult is emitted.
        return doOrginalHttp((LifecycleProvider)context,RetrofitManager.getInstance().getNewService().getThankYouSwitchPayment(
                "YOUR_CLIENT_ID",
                SharedPreferenceManager.getInstance(context).getValue("token",""),
                SharedPreferenceManager.getInstance(context).getValue("website",""),
                SharedPreferenceManager.getInstance(context).getValue("language",""),
                orderId
        ));
    }
}
