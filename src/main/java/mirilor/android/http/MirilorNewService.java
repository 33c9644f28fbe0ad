/*
 * Declares the Retrofit endpoints the app uses for account, SMS, saved cards, coupons, wishlist,
 * cart, orders, payment, notifications, home and TV content, ads, blogs, brands and flash sales.
 * Retrofit generates the implementation, and each method returns an RxJava Observable that emits
 * the decoded response body. Almost every call sends webSite and language headers. Calls that need
 * a user send X-AUTH-TOKEN, authorization or both, depending on the endpoint. Many GET calls share
 * the single path api and are told apart only by the method query value, so the declared response
 * type must match the content that value selects. The interface holds no state, and no method
 * depends on another having been called first.
 */
package mirilor.android.http;

import mirilor.android.bean.BlogsClassificationListBean;
import mirilor.android.bean.BlogsClassificationTabBean;
import mirilor.android.bean.CancellationListBean;
import mirilor.android.bean.ChangeEmailBean;
import mirilor.android.bean.ChangeEmailResults;
import mirilor.android.bean.CountrySMSBean;
import mirilor.android.bean.CreditCardBean;
import mirilor.android.bean.CreditCardRequestBean;
import mirilor.android.bean.CreditCardResponse;
import mirilor.android.bean.CreditRequest;
import mirilor.android.bean.DailyVideoModel;
import mirilor.android.bean.HomeBlogsListBean;
import mirilor.android.bean.HomeTvLiveBean;
import mirilor.android.bean.OrderCancelReason;
import mirilor.android.bean.PackageTracingBean;
import mirilor.android.bean.PhoneRequestBean;
import mirilor.android.bean.ProductListAdvBean;
import mirilor.android.bean.QRData;
import mirilor.android.bean.SplashAdModel;
import mirilor.android.bean.UnReadStateBean;
import mirilor.android.bean.account.CarouselResponse;
import mirilor.android.bean.account.MyCouponsBean;
import mirilor.android.bean.account.OrderQuantity;
import mirilor.android.bean.account.RecommendBean;
import mirilor.android.bean.search.InterfaceTagsModel;
import mirilor.android.bean.cart.CartRecommenListBean;
import mirilor.android.bean.classification.ClassificationReturnDataModel;
import mirilor.android.bean.dealszone.CategoryListBean;
import mirilor.android.bean.dealszone.ChildrenBean;
import mirilor.android.bean.dealszone.DZBrandsBean;
import mirilor.android.bean.dealszone.RightAdvBean;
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
import mirilor.android.bean.home.ProductOfDayModel;
import mirilor.android.bean.home.tvpage.BrandInfoDataReturnData;
import mirilor.android.bean.home.tvpage.TvProductListReturnDataModel;
import mirilor.android.bean.kol.ItemHomeKolBean;
import mirilor.android.bean.kol.ItmeOnlineInfoVideoList;
import mirilor.android.bean.login.User;
import mirilor.android.bean.notification.CancelMarkBean;
import mirilor.android.bean.notification.NotificationBean;
import mirilor.android.bean.product.AddProductResult;
import mirilor.android.bean.product.ProductRemeberArrivalBean;
import mirilor.android.bean.search.SearchOnAirBean;
import mirilor.android.bean.sms.SmsVerifyBean;
import mirilor.android.bean.tabby.BindPaymentBean;
import mirilor.android.bean.wish.WishBean;
import mirilor.android.http.base.BaseModel;
import mirilor.android.http.base.DataBean;
import mirilor.android.model.HomeOutletsModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 官网对应的Retrofit接口
 *
 */
public interface MirilorNewService {

    @POST
    Observable<CreditCardResponse> requestCreditCard(@Url() String url, @Body CreditRequest creditRequest);

    /**
     * Sends both X-AUTH-TOKEN and authorization. Retrofit leaves out any header whose argument is
     * null, so an anonymous caller can pass null for both tokens and still send webSite and
     * language. The country list is decoded as an ArrayList.
     */
    @GET("api/sms/country")
    Observable<BaseModel<DataBean<ArrayList<CountrySMSBean>>>> getCountrySMS(@Header("X-AUTH-TOKEN") String x_auth_token, @Header("authorization") String auth, @Header("webSite") String site, @Header("language") String lang);

    @Multipart
    @POST("api/customer/")
    Observable<BaseModel<DataBean<User>>> changePersonalInfo(@Header("X-AUTH-TOKEN") String x_auth_token, @Header("authorization") String auth, @Header("webSite") String site, @Header("language") String lang, @Part() List<MultipartBody.Part> parts);

    /**
     * The leading slash makes this path resolve from the host root, ignoring any path in the base
     * URL. Page number and size go into the path, so 1 and 20 give /api/coupon/list/1/20. The
     * argument named orderId is sent as the type query parameter, and a null query value drops
     * that parameter from the URL.
     */
    @GET("/api/coupon/list/{pagenum}/{pagesize}")
    Observable<BaseModel<DataBean<MyCouponsBean>>> getMyCouponsList(@Header("webSite") String webSite, @Header("language") String language, @Header("X-AUTH-TOKEN") String token, @Path("pagenum") int pagenum, @Path("pagesize") int pagesize, @Query("customer_id") String customer_id, @Query("type") String orderId);

    /*==============================模块化接口====================================================*/

    //种草及视频评论列表
    @GET("/api/buyer/list")
    Observable<BaseModel<DataBean<List<ItemHomeKolBean>>>> getHomeKolList(@Header("X-AUTH-TOKEN") String token, @Header("webSite") String webSite, @Header("language") String language);

    @PUT("api/notification-customer/")
    Observable<BaseModel<DataBean<Boolean>>> cancelNoMark(@Body CancelMarkBean cartIdBean, @Header("webSite") String website, @Header("language") String language, @Header("X-AUTH-TOKEN") String token);


    //删除通知
    @DELETE("api/notification-customer/{notificationCustomerId}")
    Observable<BaseModel<DataBean<Boolean>>> deleteNotification(@Path("notificationCustomerId") String notificationCustomerId, @Header("webSite") String website, @Header("language") String language, @Header("X-AUTH-TOKEN") String token);


    /**
     * A null cardId makes Retrofit throw IllegalArgumentException while building the request,
     * since path values must not be null. The int userId is always sent, so 0 goes out as
     * user_id=0 rather than being omitted.
     */
    @DELETE("api/credit-card/{cardId}")
    Observable<BaseModel<DataBean<Boolean>>> deleteCreditCard(@Header("webSite") String webSite, @Header("language") String language, @Header("X-AUTH-TOKEN") String token, @Path("cardId") String cardId, @Query("user_id") int userId);

    /**
     * Uses the same argument order as deleteCreditCard and saveCreditCard: webSite, language,
     * token, then the user. The saved cards arrive as a List.
     */
    @GET("api/credit-card/")
    Observable<BaseModel<DataBean<List<CreditCardBean>>>> requestCreditCardList(@Header("webSite") String webSite, @Header("language") String language, @Header("X-AUTH-TOKEN") String token, @Query("user_id") int userId);

    /**
     * This path has no trailing slash while requestCreditCardList uses api/credit-card/. The
     * server sees these as distinct URLs. The new card is sent as the CreditCardRequestBean body.
     */
    @POST("api/credit-card")
    Observable<BaseModel<DataBean<Boolean>>> saveCreditCard(@Header("webSite") String webSite, @Header("language") String language, @Header("X-AUTH-TOKEN") String token, @Body CreditCardRequestBean creditCardRequestBean);

    //获取用户KOL的视频列表
    @GET("/api/buyer/suggest/")
    Observable<BaseModel<DataBean<List<ItmeOnlineInfoVideoList>>>> getRecommendKolList(@Header("X-AUTH-TOKEN") String token, @Header("webSite") String webSite, @Header("language") String language);


    //KOl视频详情
    @GET("/api/buyer/video/{id}")
    Observable<BaseModel<DataBean<ItmeOnlineInfoVideoList>>> getKotDetailVideo(@Header("X-AUTH-TOKEN") String token, @Header("webSite") String webSite, @Header("language") String language, @Path("id") String id);

    /**
     * A path without a leading slash, like api here, resolves against the base URL's own path,
     * while /api, as in getAdvertisingPic, resolves against the host root. Both reach the same
     * place only when the base URL has no path. The method and tab_name values choose which splash
     * content comes back.
     */
    @GET("api")
    Observable<BaseModel<DataBean<SplashAdModel>>> getSplashAd(@Header("webSite") String webSite, @Header("language") String language, @Query("method") String method, @Query("tab_name") String tab_name);

    //获取短信验证码的接口
    @POST("api/customer/phone")
    Observable<BaseModel<DataBean<User>>> savePhone(@Header("X-AUTH-TOKEN") String token, @Header("authorization") String auth, @Header("webSite") String site, @Header("language") String language, @Body PhoneRequestBean phoneRequestBean);

    //修改用户邮箱
    @POST("/api/customer/email")
    Observable<BaseModel<DataBean<ChangeEmailResults>>> changeEmail(@Header("X-AUTH-TOKEN") String token, @Header("authorization") String auth, @Header("webSite") String webSite, @Header("language") String language, @Body ChangeEmailBean changeEmailBean);

    /*转使用tabby，请求tabby的支付接口*/
    @POST("api/tabby/bind")
    Observable<BaseModel<DataBean<String>>> getBindPayment(@Header("X-AUTH-TOKEN") String token, @Header("webSite") String webSite, @Header("language") String language, @Body BindPaymentBean bindPaymentBean);

    /*.请求tabby的支付接口或者请求失败之后返回*/
    @GET("/api/tabby/purchase/cancel")
    Observable<BaseModel<DataBean<String>>> getCancelPayment(@Header("X-AUTH-TOKEN") String token, @Header("webSite") String webSite, @Header("language") String language, @Query("payment_id") String payment_id, @Query("session_id") String session_id);

    /*转使用tabby,支付成功之后确认订单的接口*/
    @GET("api/tabby/purchase/{status}")
    Observable<BaseModel<DataBean<String>>> getSuccessAndCancelPayment(@Header("X-AUTH-TOKEN") String token, @Header("webSite") String webSite, @Header("language") String language, @Path("status") String status, @Query("payment_id") String payment_id, @Query("session_id") String session_id);

    /*获取用户的优惠券*/
    @GET("/api/coupon/order/list/{cartId}")
    Observable<BaseModel<DataBean<MyCouponsBean>>> getMyCouponsOrderList(@Header("webSite") String webSite, @Header("language") String language, @Header("X-AUTH-TOKEN") String token, @Path("cartId") String cartId, @Query("customer_id") String customer_id);


    /**
     * The cart id goes into the path, so a null id fails before any request is sent. The user is
     * identified by X-AUTH-TOKEN.
     */
    @GET("/api/cart/upsell/{cartId}")
    Observable<BaseModel<DataBean<CartRecommenListBean>>> getMyCartRecommendList(@Header("webSite") String webSite, @Header("language") String language, @Header("X-AUTH-TOKEN") String token, @Path("cartId") String cartId);

    //心愿单相关的接口
    @POST("/api/wishlist/add/{productID}")
    Observable<BaseModel<DataBean<String>>> addToWish(@Header("webSite") String webSite, @Header("language") String language, @Header("authorization") String token, @Path("productID") String productID);


    /**
     * The wishlist calls authenticate with the authorization header, not X-AUTH-TOKEN. Removal is
     * keyed by a path segment named itemID, while addToWish and getIsCollect take productID.
     */
    @DELETE("/api/wishlist/remove/{itemID}")
    Observable<BaseModel<DataBean<Boolean>>> removeToWish(@Header("webSite") String webSite, @Header("language") String language, @Header("authorization") String token, @Path("itemID") String itemID);

    /**
     * Paging goes in the path, so current_page 2 and page_size 10 give /api/wishlist/list/2/10.
     * Both are ints and always present.
     */
    @GET("/api/wishlist/list/{current_page}/{page_size}")
    Observable<BaseModel<DataBean<WishBean>>> getWishListData(@Header("webSite") String webSite, @Header("language") String language, @Header("authorization") String token, @Path("current_page") int current_page, @Path("page_size") int page_size);

    /*获取心愿单中的商品，用于变更心愿单小红心的UI*/
    @GET("/api/wishlist/if-in-list/{productID}")
    Observable<BaseModel<DataBean<String>>> getIsCollect(@Header("webSite") String webSite, @Header("language") String language, @Header("authorization") String token, @Path("productID") String productID);


    /*获取tab头布局及图的接口*/
    @GET("api")
    Observable<BaseModel<DataBean<BrandInfoDataReturnData>>> getHeaderData(@Header("webSite") String webSite, @Header("language") String language, @Query("method") String method, @Query("tab_name") String tab_name);

    /*获取品牌的list列表*/
    @GET("api/brand/list")
    Observable<BaseModel<DataBean<DZBrandsBean>>> getDealsZoneBrandList(@Header("webSite") String webSite, @Header("language") String language);

    //搜索接口和产品列表的接口
    @GET("api")
    Observable<BaseModel<DataBean<ClassificationReturnDataModel>>> searchProductList(@Header("webSite") String webSite, @Header("language") String language,
                                                                                     @Query("method") String method,
                                                                                     @Query("search_keywords") String menu,
                                                                                     @Query("page_num") int page_num,
                                                                                     @Query("page_size") int page_size,
                                                                                     @Query("orderBy_id") String orderBy_id,
                                                                                     @Query("max_price") String max_price,
                                                                                     @Query("min_price") String min_price);

    /*获取头部信息的广告图接口*/
    @GET("api")
    Observable<BaseModel<DataBean<RightAdvBean>>> getCategoryHeadAdvs(@Header("webSite") String webSite, @Header("language") String language, @Query("method") String method, @Query("tab_name") String tab_name);

    /*获取左边的导航数据*/
    @GET("api/category/tree/{id}")
    Observable<BaseModel<DataBean<ChildrenBean>>> getDealsZoneTreeList(@Header("webSite") String webSite, @Header("language") String language, @Path("id") String id, @Query("link_type") String link_type);

    /**
     * Unlike the api calls that also take tab_name, only the method query picks the content here.
     * The leading slash resolves against the host root.
     */
    @GET("/api")
    Observable<BaseModel<DataBean<HomeAdPicModel>>> getAdvertisingPic(@Header("webSite") String webSite, @Header("language") String language, @Query("method") String method);

    /*获取二级菜单栏下的图*/
    @GET("/api/advertising2/list")
    Observable<BaseModel<DataBean<List<HomeAdModel>>>> getAdvertisingPic2(@Header("webSite") String webSite, @Header("language") String language, @Query("position") String position);

    /**
     * Hits the same endpoint as getAdvertisingPic2 but filters by tab_name instead of position.
     * Both decode into a List of HomeAdModel.
     */
    @GET("/api/advertising2/list")
    Observable<BaseModel<DataBean<List<HomeAdModel>>>> getAdvertisingPic2ThreeTop(@Header("webSite") String webSite, @Header("language") String language, @Query("tab_name") String tab_name);

    /**
     * Also sends a device-id header, and the code query selects the ad position.
     * getProductDetailsTopPic has the same signature and path. getSquareData reaches the same
     * endpoint from the host root without token or device-id headers.
     */
    @GET("api/advertising2/position")
    Observable<BaseModel<DataBean<HomeAdModel>>> getHomeBrandAd(@Header("webSite") String webSite, @Header("language") String language, @Header("X-AUTH-TOKEN") String mXAuthToken, @Header("device-id") String deviceId, @Query("code") String code);

    /**
     * Returns the list of cancellation reasons. Submitting a cancellation is the separate POST
     * cancelOrderReasonList, which carries the order id in its path and an OrderCancelReason body.
     */
    @GET("api/order/cancel")
    Observable<BaseModel<DataBean<List<CancellationListBean>>>> getCancelOrderReasonList(@Header("X-AUTH-TOKEN") String token, @Header("webSite") String webSite, @Header("language") String language);

    //提交取消订单的原因
    @POST("api/order/{id}/cancel")
    Observable<BaseModel<DataBean<String>>> cancelOrderReasonList(@Header("X-AUTH-TOKEN") String token, @Header("webSite") String webSite, @Header("language") String language, @Path("id") String id, @Body OrderCancelReason orderCancelReason);

    /*获取最新商品推荐数据*/
    @GET("api")
    Observable<BaseModel<DataBean<CarouselResponse>>> getMorePageAd(@Header("webSite") String webSite, @Header("language") String language, @Query("method") String method, @Query("tab_name") String tab_name);

    /*获取商品详情顶部图片*/
    @GET("api/advertising2/position")
    Observable<BaseModel<DataBean<HomeAdModel>>> getProductDetailsTopPic(@Header("webSite") String webSite, @Header("language") String language, @Header("X-AUTH-TOKEN") String mXAuthToken, @Header("device-id") String deviceId, @Query("code") String string);

    //首页的八个视频接口
    @GET("/api")
    Observable<BaseModel<DataBean<HomeVideoAdModel>>> getHomeVideoList(@Header("webSite") String webSite, @Header("language") String language, @Query("method") String method, @Query("page_num") int page_num);

    /**
     * Requires no user token, so it can run before anyone logs in.
     */
    @GET("/api/flash-sale/home/ads")
    Observable<BaseModel<DataBean<ProductOfDayModel>>> getProductOfDayData(@Header("webSite") String webSite, @Header("language") String language);


    /**
     * Same /api/flash-sale/home prefix as getProductOfDayData, but this call sends X-AUTH-TOKEN
     * and decodes into FlashSaleData.
     */
    @GET("/api/flash-sale/home/list")
    Observable<BaseModel<DataBean<FlashSaleData>>> getHomeFlashSale(@Header("X-AUTH-TOKEN") String token, @Header("webSite") String webSite, @Header("language") String language);

    /**
     * Shares /api with getAdvertisingPic and getHomeVideoList. Only the method value separates the
     * home title response from theirs.
     */
    @GET("/api")
    Observable<BaseModel<DataBean<HomeTitleModel>>> getHomeTitle(@Header("webSite") String webSite, @Header("language") String language, @Query("method") String method);


    //首页实时流的接口
    @GET("api/tv2/recently-products")
    Observable<BaseModel<DataBean<List<HomeTvLiveBean>>>> getHomeLiveData(@Header("webSite") String webSite, @Header("language") String language, @Header("X-AUTH-TOKEN") String token);


    /**
     * Another api call chosen by method alone. The body is decoded as HotSaleModel, so the method
     * value passed must select hot-sale content.
     */
    @GET("api")
    Observable<BaseModel<DataBean<HotSaleModel>>> getHotSale(@Header("webSite") String webSite, @Header("language") String language, @Query("method") String method);

    /**
     * Decodes into HomeListVideoModel. It differs from getHomeVideoList by path form (api versus
     * /api) and because it sends no page_num.
     */
    @GET("api")
    Observable<BaseModel<DataBean<HomeListVideoModel>>> getHomeLiveVideo(@Header("webSite") String webSite, @Header("language") String language, @Query("method") String method);

    //首页广告顶部的点击进行跳转
    @GET("/api/advertising2/position")
    Observable<BaseModel<DataBean<HomeAdModel>>> getSquareData(@Header("webSite") String webSite, @Header("language") String language, @Query("code") String method);

    //首页的显示数据
    @GET("/api/advertising2/show-category")
    Observable<BaseModel<DataBean<HomeOutletsModel>>> getOutletsViewData(@Header("webSite") String webSite, @Header("language") String language, @Query("position") String method);

    //TV页面list运动视图的请求接口
    @GET("api")
    Observable<BaseModel<DataBean<TvProductListReturnDataModel>>> getTvProductList(@Header("webSite") String webSite, @Header("language") String language, @Query("method") String method, @Query("category_id") String category_id, @Query("page_num") int page_num, @Query("page_size") int page_size);

    //TV页面的品牌列表
    @GET("api")
    Observable<BaseModel<DataBean<BrandInfoDataReturnData>>> getTvBrandList(@Header("webSite") String webSite, @Header("language") String language, @Query("method") String method, @Query("tab_name") String tabName);

    //TV页面品牌列表跳转选中页面的请求接口
    @GET("api/brand/goods-list")
    Observable<BaseModel<DataBean<ClassificationReturnDataModel>>> getBrandClassificationList(@Header("webSite") String webSite, @Header("language") String language, @Query("brand_id") String brandId, @Query("page_num") int pageNum, @Query("page_size") int pageSize, @Query("orderBy_id") String orderBy_id, @Query("max_price") String max_price, @Query("min_price") String min_price);

    //注册账号之后进行发送短信的接口
    @POST("api/sms/unregistered/verify/pin")
    Observable<BaseModel<DataBean<Boolean>>> verifySignUpPin(@Header("webSite") String webSite, @Header("language") String language, @Header("X-AUTH-TOKEN") String token, @Body SmsVerifyBean smsVerifyBean);


    //验证短信验证码是否正确
    @POST("/api/sms/verify/pin")
    Observable<BaseModel<DataBean<User>>> verifyPinNew(@Header("X-AUTH-TOKEN") String token, @Header("authorization") String authorization, @Header("webSite") String webSite, @Header("language") String language, @Body SmsVerifyBean smsBean);

    /*获取购物车中商品可以被选择的数量，用于限购的问题*/
    @GET("api/order/quantity")
    Observable<BaseModel<DataBean<OrderQuantity>>> getOrderQuantity(@Header("webSite") String webSite, @Header("language") String language, @Header("authorization") String auth, @Query("customerId") String customerId);


    @POST("/api/v1/order/restore/number/{orderId}")
    Observable<BaseModel<AddProductResult>> getThankYouSwitchPayment(@Header("X-AUTH-TOKEN") String token, @Header("authorization") String auth, @Header("webSite") String webSite, @Header("language") String language, @Path("orderId") String orderId);

    //隐藏的banner查询
    @GET("api")
    Observable<BaseModel<DataBean<List<InterfaceTagsModel>>>> getHotLebels(@Header("webSite") String webSite, @Header("language") String language, @Query("method") String method);

    //视频里面产品详情
    @GET("video/ads/{materialid}")
    Observable<BaseModel<DataBean<DailyVideoModel>>> getDailyVideoProductDetail(@Header("webSite") String webSite, @Header("language") String language, @Path("materialid") String materialid);

    //茁壮库存预推接口
    @POST("/api/customer/remain_instock")
    Observable<BaseModel<DataBean<Boolean>>> requestProductRemember(@Header("X-AUTH-TOKEN") String token, @Header("webSite") String webSite, @Header("language") String language, @Body ProductRemeberArrivalBean productRemeberArrivalBean);


    //获取用户的包裹追踪信息
    @GET("/api/shipping")
    Observable<BaseModel<DataBean<List<PackageTracingBean>>>> getPackageTracing(@Header("webSite") String webSite, @Header("language") String language, @Header("authorization") String auth, @Query("otherId") String otherId, @Query("orderId") String orderId);

    /**
     * 获取用户可能感兴趣模块
     */
    @GET("/api/customer/recommend")
    Observable<BaseModel<DataBean<ArrayList<RecommendBean>>>> getRecommendGoods(@Header("webSite") String webSite, @Header("language") String language, @Header("authorization") String authorization);

    //获取相关商品
    @GET("/api/product/related/{id}")
    Observable<BaseModel<DataBean<ArrayList<RecommendBean>>>> getRelativeProducts(@Header("webSite") String webSite, @Header("language") String language, @Path("id") String id);

    //根据扫码得到的地址请求数据
    @GET
    Observable<BaseModel<DataBean<QRData>>> getQRData(@Url() String url, @Header("webSite") String webSite, @Header("language") String language, @Header("X-AUTH-TOKEN") String token);

    /**
     * Category ads are keyed by a categoryId path segment and authenticated through the
     * authorization header.
     */
    @GET("/api/advertising2/category/{categoryId}")
    Observable<BaseModel<DataBean<ProductListAdvBean>>> getProductAdvPic(@Header("webSite") String webSite, @Header("language") String language, @Header("authorization") String auth, @Path("categoryId") String categoryId);

    /**
     * The argument named squareId is what goes out as the X-AUTH-TOKEN header, alongside
     * authorization.
     */
    @GET("/api/flash-sale/list")
    Observable<BaseModel<DataBean<FlashSaleBean>>> getFlashSaleList(@Header("X-AUTH-TOKEN") String squareId, @Header("authorization") String authorization, @Header("webSite") String webSite, @Header("language") String language);

    /**
     * This api call sends both auth headers in addition to method and tab_name, and decodes into
     * FlashSaleHeadBean.
     */
    @GET("api")
    Observable<BaseModel<DataBean<FlashSaleHeadBean>>> getFlashSaleHeadImg(@Header("X-AUTH-TOKEN") String token, @Header("authorization") String auth, @Header("webSite") String webSite, @Header("language") String language, @Query("method") String method, @Query("tab_name") String tabName);

    /**
     * The menu query names the deals-zone menu whose categories are returned. The method value
     * must select content shaped like CategoryListBean.
     */
    @GET("api")
    Observable<BaseModel<DataBean<CategoryListBean>>> getDealsZoneCategoryList(@Header("webSite") String webSite, @Header("language") String language, @Query("method") String method, @Query("menu") String menu);

    /**
     * Shares ClassificationReturnDataModel with searchProductList and getBrandClassificationList,
     * so all three list screens decode the same shape. The price bounds and orderBy_id are
     * Strings, so passing null drops that filter, while page_num and page_size are always sent.
     */
    @GET("api")
    Observable<BaseModel<DataBean<ClassificationReturnDataModel>>> getClassificationList(@Header("webSite") String webSite, @Header("language") String language, @Query("method") String method, @Query("category_id") String category_id, @Query("page_num") int page_num, @Query("page_size") int page_size, @Query("orderBy_id") String orderBy_id, @Query("max_price") String max_price, @Query("min_price") String min_price);

    /**
     * Needs no user token, and the trailing slash in api/blog/ is kept in the request.
     */
    @GET("api/blog/")
    Observable<BaseModel<DataBean<HomeBlogsListBean>>> getHomeBlogsListBean(@Header("webSite") String webSite, @Header("language") String language);

    /**
     * Returns the blog category tabs as a List. Articles for one category come from
     * getBlogsClassificationListBean, keyed by category id in the path and paged by the page
     * query.
     */
    @GET("api/blog/categories")
    Observable<BaseModel<DataBean<List<BlogsClassificationTabBean>>>> getBlogsClassificationTabBean(@Header("webSite") String webSite, @Header("language") String language);

    //获取博客的分级列表信息
    @GET("api/blog/category/{id}")
    Observable<BaseModel<DataBean<BlogsClassificationListBean>>> getBlogsClassificationListBean(@Header("webSite") String webSite, @Header("language") String language, @Path("id") String category_id, @Query("page") int page);

    //获取未读消息数量
    @GET("api/notification-customer/had")
    Observable<BaseModel<DataBean<UnReadStateBean>>> getNotificationUnReadStatus(@Query("player_id") String playerId, @Query("user_email") String userEmail, @Header("webSite") String webSite, @Header("language") String language, @Header("X-AUTH-TOKEN") String auth);

    //获取消息通知的列表
    @GET("api/notification-customer/")
    Observable<BaseModel<DataBean<NotificationBean>>> requestNotificationData(@Query("user_email") String user_email, @Query("player_id") String player_id, @Query("page_num") int page_num, @Header("webSite") String webSite, @Header("language") String language, @Header("X-AUTH-TOKEN") String auth);


    /**
     * Home brand list authenticated by X-AUTH-TOKEN and decoded as a List of BrandBean.
     */
    @GET("api/brand/home/list")
    Observable<BaseModel<DataBean<List<BrandBean>>>> getBrandList(@Header("webSite") String webSite, @Header("language") String language, @Header("X-AUTH-TOKEN") String auth);

    /**
     * The leading slash resolves against the host root. This call authenticates with
     * authorization, unlike getHomeLiveData under the same tv2 prefix, which sends X-AUTH-TOKEN.
     */
    @GET("/api/tv2/search-list")
    Observable<BaseModel<DataBean<List<SearchOnAirBean>>>> getOnAir(@Header("webSite") String webSite, @Header("language") String language, @Header("authorization") String auth);
}
