/*
 * Declares the shop backend's HTTP API as a Retrofit interface. Each abstract method binds one
 * endpoint (its verb, path, headers, query, path values and JSON body) to a typed result, and
 * Retrofit builds the implementation at runtime. Most methods return an RxJava Observable of
 * BaseModel wrapping the payload, so no request leaves the device until something subscribes. One
 * method returns a raw ResponseBody and one a plain Call. Every method except the two that take a
 * full @Url sends X-AUTH-TOKEN and language headers, all but one of those also send webSite, and
 * customer-bound operations add an authorization header.
 */
package mirilor.android.http;

import mirilor.android.bean.ChangePwdBean;
import mirilor.android.bean.EmailJsonModel;
import mirilor.android.bean.ItemTab;
import mirilor.android.bean.ThirdLoginBean;
import mirilor.android.bean.ThirdLoginVisibleBean;
import mirilor.android.bean.UpdateBean;
import mirilor.android.bean.about.AboutResult;
import mirilor.android.bean.cart.AddCartModel;
import mirilor.android.bean.cart.CartResponse;
import mirilor.android.bean.cart.newcart.ShoppingCartBean;
import mirilor.android.bean.cart.payment.PaypalPurchaseInput;
import mirilor.android.bean.cart.payment.SelectPaymentMethodInput;
import mirilor.android.bean.cart.review.OrderPlaceInput;
import mirilor.android.bean.cart.review.PayfortPurchaseInput;
import mirilor.android.bean.cart.review.SadadServiceInput;
import mirilor.android.bean.cart.review.SadadServiceResult;
import mirilor.android.bean.cart.shipment.PaymentCheckOutMethodResult;
import mirilor.android.bean.cart.shipment.PaymentMethodResult;
import mirilor.android.bean.cart.shipment.PaymentMethodsInput;
import mirilor.android.bean.channel.ChanelIndecatorBean;
import mirilor.android.bean.channel.ChanleProductBean;
import mirilor.android.bean.country.CountryModel;
import mirilor.android.bean.delete.DeleteLogin;
import mirilor.android.bean.faq.TitlewithQuestions;
import mirilor.android.bean.home.ProductCategoryResponse;
import mirilor.android.bean.login.Addresse;
import mirilor.android.bean.login.LoginResult;
import mirilor.android.bean.login.User;
import mirilor.android.bean.login.UserInputLogin;
import mirilor.android.bean.login.UserInputPhoneLogin;
import mirilor.android.bean.login.UserInputRegister;
import mirilor.android.bean.menu.MenuItemModel;
import mirilor.android.bean.order.OrderItemModel;
import mirilor.android.bean.order.list.OrderListModel;
import mirilor.android.bean.product.AddProductResult;
import mirilor.android.bean.product.Customer;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.bean.product.ProductStockBean;
import mirilor.android.bean.settings.SettingResult;
import mirilor.android.bean.sms.MobileVerifyModel;
import mirilor.android.bean.sms.SendSmsModel;
import mirilor.android.bean.sms.SendSmsResult;
import mirilor.android.bean.sms.SmsVerifyModel;
import mirilor.android.bean.us.ContactUsModel;
import mirilor.android.http.base.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MirilorService {

    /**
     * Posts the ContactUsModel body with no authorization header and gets back only the String
     * payload inside BaseModel.
     */
    @POST("/api/v1/contact")
    Observable<BaseModel<String>> sendContactUS(@Header("X-AUTH-TOKEN") String pref,
                                                 @Header("webSite") String webSite,
                                                 @Header("language") String language, @Body ContactUsModel contactUsModel);

    /**
     * Creates a cart with no request body, so only the headers go to the server. Unlike
     * createGuestCart, it includes the authorization header.
     */
    @POST("/api/v1/cart/create")
    Observable<BaseModel<String>> createCart(@Header("X-AUTH-TOKEN") String pref,
                                             @Header("authorization") String authorization,
                                             @Header("webSite") String webSite,
                                             @Header("language") String language);

    /**
     * Reads the item count of the customer's cart as an Integer. version travels as a query
     * parameter, and Retrofit drops a query parameter whose value is null, so passing null sends a
     * bare /api/v1/cart/qty request.
     */
    @GET("/api/v1/cart/qty")
    Observable<BaseModel<Integer>> getCartQty(@Header("X-AUTH-TOKEN") String pref,
                                              @Header("authorization") String authorization,
                                              @Header("webSite") String webSite,
                                              @Header("language") String language,@Query("version") String version);

    /**
     * Adds a product to the customer's cart, with type as a query parameter beside the
     * AddCartModel body. The payload is decoded as ProductDetailModel, while the guest version,
     * addoProductToCartGuest, decodes AddProductResult, so code serving both flows must handle two
     * payload types.
     */
    @POST("/api/v1/cart/add")
    Observable<BaseModel<ProductDetailModel>> addoProductToCart(@Header("X-AUTH-TOKEN") String pref,
                                                                @Header("authorization") String authorization,
                                                                @Header("webSite") String webSite,
                                                                @Header("language") String language,
                                                                @Query("type") String type,
                                                                @Body AddCartModel addCartModel);

    /**
     * Fetches the cart page with no cart id at all. getCartGuest and getCheckOutCartGuest, in
     * contrast, name their cart through a cartId query parameter.
     */
    @GET("/api/v1/cart/cartPage")
    Observable<BaseModel<ShoppingCartBean>> getCart(@Header("X-AUTH-TOKEN") String pref,
                                                    @Header("authorization") String authorization,
                                                    @Header("webSite") String webSite,
                                                    @Header("language") String language);

    @PUT("/api/v1/cart/update/{cartId}/items")
    Observable<BaseModel<ShoppingCartBean>> updateCart(@Path("cartId") String cartId,
                                                       @Header("X-AUTH-TOKEN") String pref,
                                                       @Header("webSite") String webSite,
                                                       @Header("language") String language,
                                                       @Body ItemTab itemTab);

    /**
     * Takes the same arguments and returns the same ShoppingCartBean as updateCart, but uses the
     * checkout path. Item edits made during checkout therefore go to a separate endpoint from
     * edits on the cart page.
     */
    @PUT("/api/v1/cart/checkout/update/{cartId}/items")
    Observable<BaseModel<ShoppingCartBean>> updateCheckOutCart(@Path("cartId") String cartId,
                                                               @Header("X-AUTH-TOKEN") String pref,
                                                               @Header("webSite") String webSite,
                                                               @Header("language") String language,
                                                               @Body ItemTab itemTab);

    /**
     * Deletes the coupons of the cart named by cartId and returns a Boolean payload. Here the
     * token comes before the cart id in the parameter list, the reverse of updateCart, so
     * positional arguments must follow this signature.
     */
    @DELETE("/api/v1/cart/delete/{cartId}/coupons")
    Observable<BaseModel<Boolean>> cancelCoupon(@Header("X-AUTH-TOKEN") String pref,
                                                   @Path("cartId") String cartId,
                                                   @Header("webSite") String webSite,
                                                   @Header("language") String language);

    /**
     * Posts a new address (path cart/add/address/new) and decodes the reply as
     * PaymentMethodResult. Saving the address and receiving that result therefore happen in a
     * single round trip.
     */
    @POST("/api/v1/cart/add/address/new")
    Observable<BaseModel<PaymentMethodResult>> getPaymentMethods(@Header("X-AUTH-TOKEN") String pref,
                                                                 @Header("authorization") String authorization,
                                                                 @Header("webSite") String webSite,
                                                                 @Header("language") String language,
                                                                 @Body PaymentMethodsInput paymentMethodsInput);




    /**
     * Guest form of getPaymentMethods: the cart is named by maskedId in the path. The
     * authorization header is still declared, and it is left out of the request when the caller
     * passes null.
     */
    @POST("/api/v1/cart/guest/add/{maskedId}/address")
    Observable<BaseModel<PaymentMethodResult>> getCheckOutPaymentMethods(@Header("X-AUTH-TOKEN") String pref,
                                                                 @Header("authorization") String authorization,
                                                                 @Header("webSite") String webSite,
                                                                 @Header("language") String language,@Path("maskedId") String maskedId,
                                                                 @Body PaymentMethodsInput paymentMethodsInput);


    /**
     * Posts the SelectPaymentMethodInput for the cart named by cartId. The reply is a
     * CartResponse, a different type from the ShoppingCartBean that the cart reads return.
     */
    @POST("/api/v1/cart/select/payment/{cartId}")
    Observable<BaseModel<CartResponse>> selectPaymentMethod(@Header("X-AUTH-TOKEN") String pref,
                                                            @Header("authorization") String authorization,
                                                            @Header("webSite") String webSite,
                                                            @Header("language") String language,
                                                            @Path("cartId") String cartId,
                                                            @Body SelectPaymentMethodInput selectPaymentMethodInput);

    /**
     * Uses PUT with an OrderPlaceInput body against the guest cart at maskedId. The String payload
     * comes back to the caller unchanged inside BaseModel.
     */
    @PUT("/api/v1/order/guest/place/new/{maskedId}")
    Observable<BaseModel<String>> replaceCheckOutOrder(@Header("X-AUTH-TOKEN") String pref,
                                              @Header("authorization") String authorization,
                                              @Header("webSite") String webSite,
                                              @Header("language") String language,@Path("maskedId") String maskedId ,
                                              @Body OrderPlaceInput orderPlaceInput);


    /**
     * Same body as replaceCheckOutOrder, but the path has no cart id. Only the headers and the
     * OrderPlaceInput body identify which order is placed.
     */
    @PUT("/api/v1/order/place")
    Observable<BaseModel<String>> replaceOrder(@Header("X-AUTH-TOKEN") String pref,
                           @Header("authorization") String authorization,
                           @Header("webSite") String webSite,
                           @Header("language") String language,
                           @Body OrderPlaceInput orderPlaceInput);


    /**
     * PUT with neither a body nor an authorization header. quoteId in the path is the only
     * request-specific value.
     */
    @PUT("/api/v1/order/reserve/{quoteId}")
    Observable<BaseModel<String>> reserveOrder(@Header("X-AUTH-TOKEN") String pref,
                               @Header("webSite") String webSite,
                               @Header("language") String language,@Path("quoteId") String quoteId);

    /**
     * Reads stock for one product id. This path has no leading slash, so Retrofit resolves it
     * under the base URL's path. For example, with a base path of /app/ the request goes to
     * /app/api/v1/product/stock/one/{id}, while slash-prefixed paths go to /api/v1/... at the host
     * root.
     */
    @GET("api/v1/product/stock/one/{id}")
    Observable<BaseModel<ProductStockBean>> getProductsStockStatus(@Header("X-AUTH-TOKEN") String pref,
                                                                   @Header("webSite") String webSite,
                                                                   @Header("language") String language,
                                                                   @Path("id") String id);


    /**
     * Deletes several items at once. itemsIds is a single String query value, so the caller must
     * join the ids into one string before calling. A null itemsIds or cartId drops that parameter
     * from the query rather than sending it empty.
     */
    @DELETE("/api/v1/cart/delete/multiple/items")
    Observable<BaseModel<Boolean>> removeProductFromCart(@Header("X-AUTH-TOKEN") String pref,
                                                            @Query("itemsIds") String itemsIds,
                                                            @Query("cartId") String cartId,
                                                            @Header("webSite") String webSite,
                                                            @Header("language") String language);

    /**
     * Applies couponCode to the signed-in customer's cart ("mine" in the path). Because the code
     * is a path segment, Retrofit percent-encodes characters such as spaces or "/" inside it. For
     * example, "A B" becomes "A%20B" instead of splitting the path.
     */
    @PUT("/api/v1/cart/add/mine/coupons/{couponCode}")
    Observable<BaseModel<Boolean>> applyCoupon(@Header("X-AUTH-TOKEN") String pref,
                                                  @Header("authorization") String authorization,
                                                  @Path("couponCode") String couponCode,
                                                  @Header("webSite") String webSite,
                                                  @Header("language") String language);

    /**
     * Posts a Customer body to the synchronize endpoint of cartId and decodes a CartResponse. No
     * authorization header is sent, so the customer data travels only in the body.
     */
    @POST("/api/v1/cart/synchronize/{cartId}")
    Observable<BaseModel<CartResponse>> synchronise(@Header("X-AUTH-TOKEN") String pref,
                                                    @Path("cartId") String cartId,
                                                    @Header("webSite") String webSite,
                                                    @Header("language") String language,
                                                    @Body Customer customer);

    /**
     * Reads the current customer's profile, decoded as LoginResult, the same type the login calls
     * return. One result handler can therefore serve login and profile refresh.
     */
    @GET("/api/v1/customer/")
    Observable<BaseModel<LoginResult>> getCustomerInfo(@Header("X-AUTH-TOKEN") String pref,
                                                 @Header("authorization") String authorization,
                                                 @Header("webSite") String webSite,
                                                 @Header("language") String language);

    /**
     * Email-style login with a UserInputLogin body. It sends no authorization header and yields a
     * LoginResult.
     */
    @POST("/api/v1/customer/login")
    Observable<BaseModel<LoginResult>> getLogin(@Header("X-AUTH-TOKEN") String pref,
                                                @Header("webSite") String webSite,
                                                @Header("language") String language,@Body UserInputLogin userInputLogin);


    /**
     * Mobile-number login that takes a UserInputPhoneLogin body and decodes the same LoginResult
     * as getLogin.
     */
    @POST("/api/v1/customer/mobile-login")
    Observable<BaseModel<LoginResult>> getLoginPhone(@Header("X-AUTH-TOKEN") String pref,
                                                     @Header("webSite") String webSite,
                                                     @Header("language") String language,
                                                     @Body UserInputPhoneLogin userInputPhoneLogin);



    /**
     * Lists orders one page at a time. page is a primitive int, so it is always sent, even as
     * page=0. A null customerId or status is left out of the query entirely.
     */
    @GET("/api/v1/order")
    Observable<BaseModel<OrderListModel>> getOrdersList(@Header("X-AUTH-TOKEN") String pref,
                                                         @Header("webSite") String webSite,
                                                         @Header("language") String language,
                                                        @Query("customerId") String customerId,
                                                        @Query("page") int pager,
                                                        @Query("status") String status);

    /**
     * Loads one order by the id placed in the path, decoded as OrderItemModel.
     */
    @GET("/api/v1/order/{id}")
    Observable<BaseModel<OrderItemModel>> getOrderDetail(@Header("X-AUTH-TOKEN") String pref,
                                                         @Header("webSite") String webSite,
                                                         @Header("language") String language,
                                                         @Path("id") String id);

    /**
     * Loads the same OrderItemModel type as getOrderDetail, but looks the order up by an
     * incrementId query parameter on a fixed path that ends in a slash. A null incrementId sends
     * the request with no lookup key.
     */
    @GET("/api/v1/order/increment_id/")
    Observable<BaseModel<OrderItemModel>> getOrderDetailbyIncrementId(@Header("X-AUTH-TOKEN") String pref,
                                                                      @Header("webSite") String webSite,
                                                                      @Header("language") String language,
                                                                      @Query("incrementId") String incrementId);
    /**
     * Cancels the order whose id is in the path using a bodiless POST. It sends the authorization
     * header and decodes a Boolean.
     */
    @POST("/api/v1/order/{id}/cancel")
    Observable<BaseModel<Boolean>> getCancelOrder(@Header("X-AUTH-TOKEN") String pref,
                                                                @Header("authorization") String authorization,
                                                                @Header("webSite") String webSite,
                                                                @Header("language") String language,
                                                                @Path("id") String id);

    /**
     * Reads the application menu as a list of MenuItemModel entries.
     */
    @GET("/api/v1/application/menu")
    Observable<BaseModel<ArrayList<MenuItemModel>>> getMenu(@Header("X-AUTH-TOKEN") String pref,
                                                            @Header("webSite") String webSite,
                                                            @Header("language") String language);

    /**
     * Lists products of a category. page and pageSize are ints and always appear in the query,
     * whereas a null category or sort omits categoryId or priceSortOrder. For example, (null, 1,
     * null, 20) sends only page=1&pageSize=20.
     */
    @GET("/api/v1/json/product/list/")
    Observable<BaseModel<ProductCategoryResponse>> getProductList(@Header("X-AUTH-TOKEN") String pref,
                                                                         @Header("webSite") String webSite,
                                                                         @Header("language") String language,
                                                                  @Query("categoryId") String category ,
                                                                  @Query("page") int Page,
                                                                  @Query("priceSortOrder") String sort,
                                                                  @Query("pageSize") int pageSize);

    /**
     * Loads product detail for the id in the path from the json/new product endpoint, decoded as
     * ProductDetailModel.
     */
    @GET("/api/v1/json/new/product/{id}")
    Observable<BaseModel<ProductDetailModel>> getJsonProductDetail(@Header("X-AUTH-TOKEN") String pref,
                                                                   @Header("webSite") String webSite,
                                                                   @Header("language") String language,
                                                                   @Path("id") String id);


    /**
     * Same endpoint and payload as getProductList, but it sends no priceSortOrder and types
     * categoryId as an int. That int is always sent, so 0 goes out as categoryId=0 rather than
     * being omitted.
     */
    @GET("/api/v1/json/product/list/")
    Observable<BaseModel<ProductCategoryResponse>> getRecommendProductList(@Header("X-AUTH-TOKEN") String pref,
                                                                @Header("webSite") String webSite,
                                                                @Header("language") String language,
                                                                  @Query("categoryId") int category ,
                                                                  @Query("page") int Page,
                                                                @Query("pageSize") int pageSize);

    /**
     * Reads the about-page content as AboutResult.
     */
    @GET("/api/v1/application/about")
    Observable<BaseModel<AboutResult>> getAbout(@Header("X-AUTH-TOKEN") String pref,
                                                @Header("webSite") String webSite,
                                                @Header("language") String language);

    /**
     * Reads FAQ sections as a list of TitlewithQuestions.
     */
    @GET("/api/v1/application/faq")
    Observable<BaseModel<ArrayList<TitlewithQuestions>>> getFAQ(@Header("X-AUTH-TOKEN") String pref,
                                                                @Header("webSite") String webSite,
                                                                @Header("language") String language);


    /**
     * Reads application settings for the website and language named in the headers.
     */
    @GET("/api/v1/application/setting/")
    Observable<BaseModel<SettingResult>> getSetting(@Header("X-AUTH-TOKEN") String pref,
                                                    @Header("webSite") String webSite,
                                                    @Header("language") String language);


    @GET("/api/v1/application/setting/storeList")
    Observable<BaseModel<SettingResult>> getStoreList(@Header("X-AUTH-TOKEN") String pref,
                                                    @Header("language") String language);

    /**
     * One of two overloads named changePersonalInfo, and Java selects between them by the body's
     * static type. A User is sent with PUT to /api/v1/customer/, while an Addresse is sent with
     * POST to /api/v1/customer/address. Both decode a User.
     */
    @PUT("/api/v1/customer/")
    Observable<BaseModel<User>> changePersonalInfo(@Header("X-AUTH-TOKEN") String pref,
                                           @Header("authorization") String authorization,
                                           @Header("webSite") String webSite,
                                           @Header("language") String language,@Body User user);

    /**
     * Posts an Addresse to the customer address endpoint and decodes the reply as a User rather
     * than as an address.
     */
    @POST("/api/v1/customer/address")
    Observable<BaseModel<User>> changePersonalInfo(@Header("X-AUTH-TOKEN") String pref,
                                             @Header("authorization") String authorization,
                                             @Header("webSite") String webSite,
                                             @Header("language") String language,@Body Addresse user);

    /**
     * Posts a ChangePwdBean with the authorization header and receives a String payload.
     */
    @POST("/api/v1/customer/password")
    Observable<BaseModel<String>> changePassword(@Header("X-AUTH-TOKEN") String pref,
                                               @Header("authorization") String authorization,
                                               @Header("webSite") String webSite,
                                               @Header("language") String language,@Body ChangePwdBean changePwdBean);

    /**
     * Posts only an EmailJsonModel with no authorization header, since the request carries nothing
     * but the email. The payload is a Boolean.
     */
    @POST("/api/v1/customer/reset/password")
    Observable<BaseModel<Boolean>> forgotPassword(@Header("X-AUTH-TOKEN") String pref,
                                             @Header("webSite") String webSite,
                                             @Header("language") String language,@Body EmailJsonModel email);

    /**
     * Uses POST on the same /api/v1/customer/ path that changePersonalInfo targets with PUT, so
     * the HTTP verb alone separates account creation from a profile update. It decodes a
     * LoginResult.
     */
    @POST("/api/v1/customer/")
    Observable<BaseModel<LoginResult>> createAccount(@Header("X-AUTH-TOKEN") String pref,
                                             @Header("webSite") String webSite,
                                             @Header("language") String language,@Body UserInputRegister userInputRegister);

    @POST("/api/customer/deletion")
    Observable<BaseModel<String>> getDeleteInfo(@Header("X-AUTH-TOKEN") String pref,
                                                   @Header("authorization") String authorization,
                                                   @Header("webSite") String webSite,
                                                   @Header("language") String language,
                                                @Header("Content-Type") String contentType,
                                                @Body DeleteLogin deleteLogin);

    /**
     * Posts a PayfortPurchaseInput with the authorization header. The result is a String payload,
     * whereas paypalPurchase returns a Boolean.
     */
    @POST("/api/v1/payment/payfort/purchase/")
    Observable<BaseModel<String>> payfortPurchase(@Header("X-AUTH-TOKEN") String pref,
                                               @Header("authorization") String authorization,
                                               @Header("webSite") String webSite,
                                               @Header("language") String language,
                                               @Body PayfortPurchaseInput payfortPurchaseInput);

    /**
     * Deletes the address whose id is in the path. The request has no body and no authorization
     * header, and the result is a Boolean.
     */
    @DELETE("/api/v1/customer/address/{addressId}")
    Observable<BaseModel<Boolean>> deleteAddress(@Header("X-AUTH-TOKEN") String pref,
                                                         @Header("webSite") String webSite,
                                                         @Header("language") String language,
                                                 @Path("addressId") String addressId);

    /**
     * Both couponCode and cartId are path values. couponCode is listed first among the parameters
     * even though cartId comes first in the path, so positional arguments must follow the
     * signature and not the URL.
     */
    @PUT("/api/v1/cart/add/{cartId}/coupons/{couponCode}")
    Observable<BaseModel<Boolean>> applyCouponGuest(@Header("X-AUTH-TOKEN") String pref,
                                               @Path("couponCode") String couponCode,
                                               @Path("cartId") String cartId,
                                               @Header("webSite") String webSite,
                                               @Header("language") String language);

    /**
     * Creates a guest cart with no body and no authorization header, and returns a String payload.
     */
    @POST("/api/v1/cart/guest/create")
    Observable<BaseModel<String>> createGuestCart(@Header("X-AUTH-TOKEN") String pref,
                                             @Header("webSite") String webSite,
                                             @Header("language") String language);

    /**
     * Guest add-to-cart: the cart is named by quoteId, the first parameter, sent as a query value
     * next to type. A null quoteId is dropped from the query, and the reply is an
     * AddProductResult.
     */
    @POST("/api/v1/cart/guest/add")
    Observable<BaseModel<AddProductResult>> addoProductToCartGuest(@Query("quoteId") String quoteId,
                                                                   @Header("X-AUTH-TOKEN") String pref,
                                                                   @Header("authorization") String authorization,
                                                                   @Header("webSite") String webSite,
                                                                   @Header("language") String language,
                                                                   @Query("type") String type,
                                                                @Body AddCartModel addCartModel);



    /**
     * Reads a guest cart page, naming the cart with a cartId query parameter. A null cartId sends
     * the request without that parameter.
     */
    @GET("/api/v1/cart/guest/cartPage")
    Observable<BaseModel<ShoppingCartBean>> getCartGuest(@Header("X-AUTH-TOKEN") String pref,
                                                         @Query("cartId") String cartId,
                                                         @Header("webSite") String webSite,
                                                         @Header("language") String language);



    /**
     * Guest counterpart of getCartQty. Here the cart id is a required path value, while getCartQty
     * sends only an optional version query.
     */
    @GET("/api/v1/cart/guest/qty/{cartId}")
    Observable<BaseModel<Integer>> getCartQtyGuest(@Header("X-AUTH-TOKEN") String pref,
                                              @Path("cartId") String cartId,
                                              @Header("webSite") String webSite,
                                              @Header("language") String language);

    /**
     * Posts a ThirdLoginBean to register an account through a social provider and decodes a
     * LoginResult.
     */
    @POST("/api/v1/customer/social")
    Observable<BaseModel<LoginResult>> registerThirdAccount(@Header("X-AUTH-TOKEN") String token,
                                                            @Header("authorization") String authorization,
                                                            @Header("webSite") String webSite,
                                                            @Header("language") String language,
                                                            @Body ThirdLoginBean bean);

    /**
     * Reads which social logins are visible. The path has no leading slash, so it resolves under
     * the base URL's path instead of at the host root.
     */
    @GET("api/v1/setting/social-login")
    Observable<BaseModel<ThirdLoginVisibleBean>> getThirdVisible(@Header("X-AUTH-TOKEN") String token,
                                                                @Header("authorization") String authorization,
                                                                @Header("webSite") String webSite,
                                                                @Header("language") String language
    );

    /**
     * Posts the same ThirdLoginBean to the social bind path, with the authorization header, and
     * decodes a LoginResult.
     */
    @POST("/api/v1/customer/social/bind")
    Observable<BaseModel<LoginResult>> bindThirdAccount(@Header("X-AUTH-TOKEN") String token,
                                                        @Header("authorization") String authorization,
                                                        @Header("webSite") String webSite,
                                                        @Header("language") String language,
                                                        @Body ThirdLoginBean bean);

    /**
     * Social direct login under the social-customer prefix, which is separate from the
     * customer/social paths used for registering and binding.
     */
    @POST("/api/v1/social-customer/direct-login")
    Observable<BaseModel<LoginResult>> thirdLogin(@Header("X-AUTH-TOKEN") String token,
                                                  @Header("authorization") String authorization,
                                                  @Header("webSite") String webSite,
                                                  @Header("language") String language,
                                                  @Body ThirdLoginBean bean);
    @GET
    Observable<ResponseBody> getDownLoadPic(@Url String url);

    @POST
    Call<SadadServiceResult> callSadadService(@Header("Authorization") String authorization,
                                              @Body SadadServiceInput sadadServiceInput, @Url String url);

    /**
     * Reads upgrade information as UpdateBean. Like getThirdVisible, the path has no leading slash
     * and so resolves under the base URL's path.
     */
    @GET("api/v1/application/upgrade/info")
    Observable<BaseModel<UpdateBean>> getVersion(@Header("X-AUTH-TOKEN") String token,
                                                @Header("authorization") String authorization,
                                                @Header("webSite") String webSite,
                                                @Header("language") String language);

    /**
     * Reads a list of ChanelIndecatorBean entries from the dates endpoint.
     */
    @GET("/api/v1/dates")
    Observable<BaseModel<ArrayList<ChanelIndecatorBean>>> getChannelData(@Header("X-AUTH-TOKEN") String token,
                                                                    @Header("authorization") String authorization,
                                                                    @Header("webSite") String webSite,
                                                                    @Header("language") String language
    );

    /**
     * Reads ChanleProductBean entries for the date given as a raw String query value, so its
     * format must match what the server parses. A null date drops the parameter.
     */
    @GET("/api/v1/programs")
    Observable<BaseModel<ArrayList<ChanleProductBean>>> getEPG(@Header("X-AUTH-TOKEN") String token,
                                                         @Header("authorization") String authorization,
                                                         @Header("webSite") String webSite,
                                                         @Header("language") String language,
                                                         @Query("date") String date
    );

    /**
     * Posts a PaypalPurchaseInput with the authorization header and decodes a Boolean payload.
     */
    @POST("/api/v1/payment/paypal/purchase/")
    Observable<BaseModel<Boolean>> paypalPurchase(@Header("X-AUTH-TOKEN") String token,
                                                       @Header("authorization") String authorization,
                                                       @Header("webSite") String webSite,
                                                       @Header("language") String language,
                                                       @Body PaypalPurchaseInput paypalPurchaseInput
    );
    /**
     * Reads the cart page under the checkout path for the cart named by the cartId query
     * parameter. It mirrors getCartGuest, and its path contains no guest segment.
     */
    @GET("/api/v1/cart/checkout/cartPage")
    Observable<BaseModel<ShoppingCartBean>> getCheckOutCartGuest(@Header("X-AUTH-TOKEN") String pref,
                                                                 @Query("cartId") String cartId,
                                                                 @Header("webSite") String webSite,
                                                                 @Header("language") String language);

    /**
     * Subscribes the email in the EmailJsonModel body to the newsletter, with no authorization
     * header. The result is a Boolean.
     */
    @POST("/api/v1/newsletter/subscribe")
    Observable<BaseModel<Boolean>> subscribeNewsLetter(@Header("X-AUTH-TOKEN") String token,
                                                         @Header("webSite") String webSite,
                                                         @Header("language") String language,
                                                         @Body EmailJsonModel emailJsonModel);



    /**
     * Same body and result type as subscribeNewsLetter, sent to the unsubscribe path.
     */
    @POST("/api/v1/newsletter/unsubscribe")
    Observable<BaseModel<Boolean>> unsubscribeNewsLetter(@Header("X-AUTH-TOKEN") String token,
                                                       @Header("webSite") String webSite,
                                                       @Header("language") String language,
                                                       @Body EmailJsonModel emailJsonModel);

    /**
     * Sends an SMS with the authorization header. sendSMSForLogin posts to this same
     * /api/v1/sms/send path without that header.
     */
    @POST("/api/v1/sms/send")
    Observable<BaseModel<SendSmsResult>> sendSMS(@Header("X-AUTH-TOKEN") String token,
                                                         @Header("authorization") String authorization,
                                                         @Header("webSite") String webSite,
                                                         @Header("language") String language,
                                                         @Body SendSmsModel sendSmsModel);

    /**
     * Same endpoint, body and SendSmsResult as sendSMS, minus the authorization header. It suits
     * callers that have no authorization value yet, such as during login.
     */
    @POST("/api/v1/sms/send")
    Observable<BaseModel<SendSmsResult>> sendSMSForLogin(@Header("X-AUTH-TOKEN") String token,
                                     @Header("webSite") String webSite,
                                     @Header("language") String language,
                                     @Body SendSmsModel sendSmsModel);

    /**
     * Posts the SendSmsModel to the resend path and decodes the same SendSmsResult type as
     * sendSMS.
     */
    @POST("/api/v1/sms/resend")
    Observable<BaseModel<SendSmsResult>> reSendSMS(@Header("X-AUTH-TOKEN") String token,
                                                           @Header("authorization") String authorization,
                                                           @Header("webSite") String webSite,
                                                           @Header("language") String language,
                                                           @Body SendSmsModel sendSmsModel);

    /**
     * Posts an SmsVerifyModel to check a PIN and decodes a Boolean payload.
     */
    @POST("/api/v1/sms/verify/pin")
    Observable<BaseModel<Boolean>> verifyPin(@Header("X-AUTH-TOKEN") String token,
                                                  @Header("authorization") String authorization,
                                                  @Header("webSite") String webSite,
                                                  @Header("language") String language,
                                                  @Body SmsVerifyModel smsVerifyModel);

    /**
     * Posts a MobileVerifyModel and decodes an Integer payload rather than the Boolean that
     * verifyPin returns.
     */
    @POST("/api/v1/sms/verify/mobile")
    Observable<BaseModel<Integer>> verifyMobile(@Header("X-AUTH-TOKEN") String token,
                                                    @Header("authorization") String authorization,
                                                    @Header("webSite") String webSite,
                                                    @Header("language") String language,
                                                    @Body MobileVerifyModel mobileVerifyModel);


    /**
     * Reads the country list as CountryModel entries, using only the token, webSite and language
     * headers.
     */
    @GET("/api/v1/setting/countries")
    Observable<BaseModel<ArrayList<CountryModel>>> getCountries(@Header("X-AUTH-TOKEN") String token,
                                                                @Header("webSite") String webSite,
                                                                @Header("language") String language
    );


    /**
     * Lists payment options for the guest cart whose id is in the path, decoded as
     * PaymentCheckOutMethodResult. That is a different type from the PaymentMethodResult returned
     * when an address is posted.
     */
    @GET("/api/v1/cart/guest/payment/list/{id}")
    Observable<BaseModel<PaymentCheckOutMethodResult>> getCheckOutPayment(@Header("X-AUTH-TOKEN") String token,
                                                            @Header("webSite") String webSite,
                                                            @Header("language") String language,
                                                            @Path("id") String id
    );



}
