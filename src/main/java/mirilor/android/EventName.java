/*
 * Holds analytics event names as public static final String constants, grouped by screen: scanner,
 * home, live streams, product details, cart, checkout, account, sign-in, the more page and
 * pop-ups. Most values are complete names used as they are. Some contain %s placeholders and must
 * go through String.format first. Some end in an underscore and are only the start of a name, so a
 * suffix has to be joined to them. The class has no methods and no state beyond these compile-time
 * constants.
 */
package mirilor.android;

/**
 * 埋点上传的事件名称
 **/
public class EventName {

    /**
     * 首页埋点
     */
    public static final String SCANER_FAILED = "scanner_failed";
    /**
     * The scanner values start with scanner_ and have no screen word before it, unlike the home
     * group that follows, whose values mostly begin with home_.
     */
    public static final String SCANER_SUCCEND = "scanner_succeed";
    public static final String SCANER_HELP = "scanner_help";
    // 首页
    public static final String HOME_PAGE = "home_page";  //首页
    public static final String HOME_MAIN = "home_main";  //首页直播首页
    /**
     * Unlike its neighbours, this value has no home_ prefix, so a filter on names starting with
     * home_ would not match it.
     */
    public static final String HOME_MENU_LANGUAGE = "menu_language";  //首页语言菜单
    public static final String HOME_MENU_CHAT = "home_menu_chat";  //首页聊天菜单
    public static final String HOME_MENU = "home_menu";  //首页栏目
    public static final String HOME_HEADER_BREAD = "home_header_bread";  // 首页头部面包屏
    public static final String HOME_HEADER_NOTIFICATIONS = "home_header_notifications";  //首页头部通知
    public static final String HOME_HEADER_SCANNER = "home_header_scanner";  //首页头部扫描二维码
    public static final String HOME_MAINBANNER = "home_mainbanner";  //首页主banner
    public static final String HOME_MAINLEFTBANNER = "home_mainleftbanner";  //首页主左banner
    public static final String HOME_MAINRIGHTBANNER = "home_mainrightbanner";  //首页主右banner
    public static final String HOME_SQUARECAROUSEL = "home_squarecarousel";  //首页方形轮播
    public static final String HOME_LONGCAROUSEL = "home_longcarousel";  //首页长轮播
    public static final String HOME_RIGHT_BANNER = "home_right_banner";  //首页右banner
    public static final String HOME_LEFT_BANNER = "home_left_banner";//首页左banner
    public static final String HOME_LONG_BANNER = "home_long_banner";  //首页长线型左banner
    /**
     * This is a format pattern: String.format(HOME_CAROUSEL, 2) gives home_carousel2, while the
     * raw value still contains the literal %s.
     */
    public static final String HOME_CAROUSEL = "home_carousel%s";  //首页轮播图
    public static final String HOME_GAMEPOPUP = "home_gamepopup";  //首页八角对话框
    public static final String HOME_SHORT_VIDEO = "home_short_video";  //首页短视频
    /**
     * This pattern takes two arguments, one before _short_video and one after it. For example,
     * String.format(HOME_SHORT_VIDEO_FIREBASE, "home", 1) gives home_short_video1. Passing only
     * one argument throws MissingFormatArgumentException.
     */
    public static final String HOME_SHORT_VIDEO_FIREBASE = "%s_short_video%s";  //首页短视频
    public static final String HOME_FLASHSALE = "home_flashsale";  //首页限时抢购
    public static final String HOME_PRODUCTOFTHEDAY = "home_productoftheday";  //首页今日推荐
    public static final String HOME_CUSTOMACTIVE = "home_customactive";  //首页自定义的活动
    public static final String HOME_STREAMING_PLAY = "home_streaming_play";  //首页直播播放
    public static final String HOME_STREAMING_AIREDPRODUCT = "home_streaming_airedproduct";  //首页直播播放的已播出的产品
    public static final String HOME_STREAMING_ONAIRPRODUCT = "home_streaming_onairproduct";  //首页直播播放的播放中的产品
    public static final String HOME_STREAMING_WILLBEAIREDPRODUCT = "home_streaming_willbeairedproduct";  //首页直播播放的即将播放的产品
    public static final String HOME_STREAMING_ADDTOCART = "home_streaming_addtocart";  //首页直播播放加入购物车
    public static final String HOME_STREAMING_MORE = "home_streaming_more";  //首页直播更多
    public static final String HOME_STREAMING_SHOWLESS = "home_streaming_showless";  //首页直播显示更少
    public static final String HOME_STREAMING_MOREPRODUCTS = "home_streaming_moreproducts";  //首页直播更多产品
    public static final String HOME_STREAMING_NAVIGATELEFT = "home_streaming_navigateleft";  //首页直播导航向左
    public static final String HOME_STREAMING_NAVIGATERIGHT = "home_streaming_navigateright";  //首页直播导航向右
    public static final String HOME_TOPPICKS = "home_toppicks";  //首页顶部菜单列表
    public static final String HOME_BRANDS = "home_brands";  //首页品牌
    public static final String HOME_RECOMMEND_MENU = "home_recommend_menu";  //首页推荐菜单
    public static final String HOME_HOT_PRODUCT = "home_hot_product";  //首页热门商品
    public static final String HOME_HOT_MORE = "home_hot_more";  //首页热门商品更多
    public static final String HOME_KOL = "home_kol";  //首页意见领袖
    /**
     * The value ends in an underscore, so on its own it is only a prefix; joining it with a suffix
     * such as 3 yields home_video_3.
     */
    public static final String HOME_VIDEO = "home_video_";  //首页视频
    public static final String HOME_KOL_MORE = "home_kol_more";  //首页意见领袖更多
    public static final String HOME_RECOMMEND_PRODUCT = "home_recommend_product";  //首页推荐商品
    public static final String HOME_RECOMMENDED_PRODUCT = "home_recommended_product";  //首页推荐商品
    /**
     * This is another bare prefix like HOME_VIDEO. HOME_BLOG_MORE below is a complete name that
     * begins with the same home_blog_, so a prefix match on this value also catches it.
     */
    public static final String HOME_BLOG = "home_blog_";  //首页博客
    public static final String HOME_BLOG_MORE = "home_blog_more";  //首页博客更多
    /**
     * The value is home_popup, which is the common start of HOME_POPUP_OPEN and HOME_POPUP_CLOSE;
     * those two append _open and _close.
     */
    public static final String HOME_BANNER_DIALOG = "home_popup";  //首页进入广告弹窗 (正常轮播商品)
    public static final String HOME_POPUP_OPEN = "home_popup_open";  //首页进入广告弹窗点开
    public static final String HOME_POPUP_CLOSE = "home_popup_close";  //首页进入广告弹窗关闭
    // 直播
    public static final String HOME_OPEN_BROADCAST = "home_open_broadcast";  //首页。进入直播间
    public static final String HOME_BROADCASTED_PRODUCT = "home_broadcasted_product";  //首页已播产品
    public static final String HOME_BROADCASTED_PLAY = "home_broadcasted_play";  //首页。已播视频
    /**
     * The %s takes the place of the leading screen word that the fixed constants write out.
     * String.format(HOME_BROADCASTED_PRODUCT_FIREBASE, "home") gives home_streamed_product, which
     * differs from HOME_BROADCASTED_PRODUCT's home_broadcasted_product.
     */
    public static final String HOME_BROADCASTED_PRODUCT_FIREBASE = "%s_streamed_product";  //首页已播产品
    public static final String HOME_BROADCASTED_PLAY_FIREBASE = "%s_broadcasted_play";  //首页。已播视频
    /**
     * Holds the same string as HOME_BROADCASTING_PRODUCT2, home_broadcast_more, so events sent
     * under either constant carry one identical name.
     */
    public static final String HOME_BROADCASTED_PRODUCT2 = "home_broadcast_more";   //首页已播产品查看更多按钮
    public static final String HOME_BROADCAST_PRODUCT = "home_broadcast_product";   //首页已播收藏产品
    public static final String HOME_BROADCASTING_PRODUCT = "home_broadcasting_product";   //首页正播产品
    public static final String HOME_BROADCASTING_PLAY = "home_broadcasting_play";   //首页正播视频
    public static final String HOME_BROADCASTING_PRODUCT_FIREBASE = "%s_streaming_product";   //首页正播产品
    /**
     * String.format(HOME_BROADCASTING_PLAY_FIREBASE, "home") gives home_streaming. That string is
     * also the start of what the product and more patterns on the lines around it produce for the
     * same argument.
     */
    public static final String HOME_BROADCASTING_PLAY_FIREBASE = "%s_streaming";   //首页正播视频
    public static final String HOME_BROADCASTING_PRODUCT2 = "home_broadcast_more";   //首页正播收藏产品
    public static final String HOME_BROADCASTING_MORE = "home_broadcasting_more";   //首页正播更多
    public static final String HOME_BROADCASTING_MORE_FIREBASE = "%s_streaming_more";   //首页正播更多
    /**
     * 无尽的列表
     */
    public static final String HOME_NAVIGATION_PAGENAME = "home_navigation_";   //首页无尽的列表选择的某项菜单
    /**
     * This is a prefix ending in an underscore. HOME_HOTPRODUCTS_MORE below begins with it, so
     * home_hotproducts_more is both a complete name and a string that matches this prefix.
     */
    public static final String HOME_HOTPRODUCTS = "home_hotproducts_";   //首页热销产品
    public static final String HOME_HOTPRODUCTS_MORE = "home_hotproducts_more";   //首页查看更多热销产品
    public static final String HOME_OUTLETS = "home_outlets";   //首页特卖店
    public static final String HOME_OUTLETS_MORE = "home_outlets_more";   //首页查看更多特卖店
    public static final String HOME_TV_SCHEDULE = "home_tv_schedule";   //首页电视直播表
    /**
     * The value begins with home_kol, the same family as HOME_KOL. Filling SUBHOME_ITEMKOL with
     * "all" gives home_kol_all, which is the same string as this constant.
     */
    public static final String SUBHOME_ALL_KOL = "home_kol_all";   //首页所有的KOL
    public static final String SUBHOME_ITEMKOL = "home_kol_%s";   //首页其中一个KOL

    // 电视直播表
    public static final String TV_SCHEDULE_LIST = "tv_schedule_list";
    public static final String TV_SCHEDULE_PRODUCT = "tv_schedule_product";
    public static final String TV_SCHEDULE_TIMENAVIGATION = "tv_schedule_timenavigation";

    /**
     * 产品详情埋点
     */
    public static final String PRODUCT_DETAILS = "product_details"; //产品详情界面
    public static final String PRODUCT_VIDEO = "product_video"; //产品详情界面视频
    public static final String PRODUCT_ADDED_CART = "product_added_cart"; //产品详情界面加入购物车
    /**
     * This is the only prefix-style value in the product details group; appending 2, for example,
     * gives product_recommend_2.
     */
    public static final String PRODUCT_RECOMMEND = "product_recommend_"; //产品详情界面相似产品
    public static final String PRODUCT_CART = "product_cart"; //产品详情点击购物车按钮
    public static final String PRODUCT_MANUAL_DOWNLOAD = "product_manual_download";  //产品详情说明书下载
    // Product Up sell
    public static final String PRODUCT_UP_SELL = "product_up_sell";
    public static final String PRODUCT_UP_SELL_ADD_TO_CART = "product_up_sell_add_to_cart";
    // 分享
    public static final String PRODUCTDETAIL_SHAREICO = "product_share";  //产品详情图标
    /**
     * Each share-target value is PRODUCTDETAIL_SHAREICO's product_share followed by an underscore
     * and the target, such as product_share_whatsapp.
     */
    public static final String PRODUCTDETAIL_ITEM_WHATSAPP = "product_share_whatsapp";  //产品详情点击分享到whatsapp
    public static final String PRODUCTDETAIL_ITEM_FACEBOOK = "product_share_facebook";  //产品详情点击分享到facebook
    public static final String PRODUCTDETAIL_ITEM_TWITTER = "product_share_twitter";  //产品详情点击分享到twitter
    public static final String PRODUCTDETAIL_ITEM_COPY = "product_share_copy";  //产品详情点击分享到复制

    /**
     * 购物车界面埋点
     */
    public static final String CART = "cart"; //购物车页面
    public static final String CART_COUPONS = "cart_coupons"; //购物车页面优惠券
    public static final String CART_COUPONS_APPLY = "cart_coupons_apply"; //购物车界面应用优惠券
    /**
     * The value uses the singular coupon. Every other coupon value here starts with cart_coupons,
     * so a prefix match on cart_coupons misses this one.
     */
    public static final String CART_COUPON_SUCCEED = "cart_coupon_succeed"; //购物车界面优惠券验证成功
    public static final String CART_COUPONS_CANCEL = "cart_coupons_cancel"; //购物车界面优惠券取消

    public static final String CART_COUPONS_LIST_COUPON = "cart_coupons_list_coupon"; //购物车界面弹出的优惠券列表
    public static final String CART_COUPONS_LIST_CANCEL = "cart_coupons_list_cancel"; //购物车界面弹出的优惠券列表取消

    /**
     * 结算界面埋点
     */
    public static final String PAYMENT = "Payment"; //结算页面
    /**
     * PAYMENT above holds Payment with a capital P, and this is a separate lower-case name. Java
     * string comparison is case-sensitive, so the two never match each other.
     */
    public static final String PAYMENT_PAGE = "payment_page"; //结算页面
    public static final String PAYMENT_CHOOSE = "payment_choose"; //结算页面选择
    public static final String PAYDONE = "PayDone"; //配送页面
    public static final String PAYDONE_FAILED = "paydone_failed"; //配送页面付款失败

    /**
     * 末页界面
     */
    public static final String THANK_YOU_PAGE = "thank_you_page"; //付款（内购）问题 ---> 首页--用户点击URL付款，付款完成后自动进入谢谢页

    /**
     * 购物车&&付款界面
     */
    public static final String GUEST_QUICK_CHECKOUT = "guest_quick_checkout"; //游客身份购物车&&付款界面Quick Checkout -----》
    public static final String GUEST_THANK_YOU_PAGE = "guest_thank_you_page"; //游客身份购物车&&付款界面Quick Checkout ---->游客身份购物车&&付款 --Quick Checkout----ThankYouPage  （忽略创建账户页面）

    /**
     * 创建账户
     */
    public static final String SING_UP_PAGE = "Sign_Up_Page";  //注册页面
    /**
     * This group and the sign-in group below capitalise each word, unlike most other sections. Any
     * code that compares these names has to keep that exact casing.
     */
    public static final String SIGN_UP_SUCCEED = "Sign_Up_Succeed";  //注册成功
    public static final String CREATE_ACCOUNT_PAGE = "Create_Account_Page";  //创建账户页面
    public static final String CREATE_ACCOUNT_SUCCEED = "Create_Account_Succeed";  //创建账户成功
    public static final String LINK_ACCOUNT_PAGE = "Link_Account_Page";  //绑定账户页面
    public static final String LINK_ACCOUNT_SUCCEED = "Link_Account_Succeed";  //绑定账户成功

    /**
     * 登录界面
     */
    public static final String SIGN_IN_PAGE = "Sign_In_Page";  //登录页面
    public static final String SIGN_IN_FACEBOOK = "Sign_In_Facebook";  //请点击fb图标
    public static final String SIGN_IN_TWITTER = "Sign_In_Twitter";  //请点击Twitter图标
    public static final String SIGN_IN_GOOGLE = "Sign_In_Google";  //请点击谷歌登录图标
    public static final String SIGN_IN_FORGOTPSW = "Sign_In_ForgotPsw";  //忘记密码按钮
    public static final String SIGN_IN_SUCCEED = "Sign_In_Succeed";  //登录成功
    public static final String MORE_SIGN_IN = "More_Sign_In";  //more界面登录

    /**
     * more埋点
     */
    public static final String MORE_PAGE = "more_page";   //more界面
    public static final String MORE_SETTINGS = "more_settings";  //more界面设置按钮
    /**
     * Each MORE_SETTING_ value is MORE_SETTINGS followed by an underscore and the action; for
     * example, more_settings plus _logout gives more_settings_logout.
     */
    public static final String MORE_SETTING_PROFILE = "more_settings_profile";   //more界面设置action
    public static final String MORE_SETTING_CHANGEPASSWORD = "more_settings_changepassword";   //more界面设置action
    public static final String MORE_SETTING_SAVEDCARDS = "more_settings_savedcards";   //more界面设置action
    public static final String MORE_SETTING_SUBSCRIBE = "more_settings_subscribe";   //more界面设置action
    public static final String MORE_SETTING_VERSION = "more_settings_version";   //more界面设置action
    public static final String MORE_SETTING_LOGOUT = "more_settings_logout";   //more界面设置action
    public static final String MORE_ABOUT = "more_about";   //more界面更多界面关于按钮
    public static final String MORE_ADRESS = "more_adress";  //more界面
    public static final String MORE_CONTACT = "more_contact";  //more界面
    public static final String MORE_FAQ = "more_faq";  //more界面
    /**
     * This value and MORE_LANGUAGE_IN_MAIN further down, More_language, differ only in the case of
     * the first letter, so they are two distinct names.
     */
    public static final String MORE_LANGUAGE = "more_language";   //more界面
    public static final String MORE_MY_COUPONS = "more_my_coupons";  //more界面
    public static final String MORE_MY_COUPONS_CAN_BE_USED = "more_my_coupons_can_be_used";  //more界面
    public static final String MORE_MY_COUPONS_CANNOT_BE_USED = "more_my_coupons_cannot_be_used";   //more界面my coupons

    /**
     * This value starts with a capital M, while MORE_ADVERT_SHARE below is the lower-case prefix
     * more_advert_, so this value is not the start of the names built from that prefix.
     */
    public static final String MORE_ADVERT = "More_advert";  //more界面
    public static final String MORE_ADVERT_SHARE = "more_advert_";  //more界面

    public static final String MORE_ZENDESK = "more_zendesk";


    public static final String MORE_LANGUAGE_IN_MAIN = "More_language";   //more界面语言转换埋点
    public static final String MORE_NOTIFICATIONS = "More_notifications";   //more界面消息埋点

    //邀请好友（弹出框）
    public static final String INVITE_SHARE_WHATSAPP = "invite_share_whatsapp";   //分享到Whatsapp
    public static final String INVITE_SHARE_EMAIL = "invite_share_email";   //分享到Email

    //更多 orders（历史订单）
    public static final String MORE_ORDERS_ALL = "More_orders_all";   //pending显示全部orders
    public static final String MORE_ORDERS_PROCESSING = "More_orders_processing";   //点击 processing tab
    public static final String MORE_ORDERS_SHIPPING = "More_orders_shipping";   //点击 shipping tab
    public static final String MORE_ORDERS_COMPLETED = "More_orders_completed";   //点击 completed tab
    public static final String MORE_ORDERS_MORE = "More_orders_more";   //点击order more

    /**
     * 其他
     */
    //登录弹出框 (从注册页面点击需要登录)
    public static final String SIGN_IN_CONTINUE_CHECKOUT = "sign_in_continue_checkout";    //点击buy now 后 购物车弹出的登录框，点击continue checkout

    //侧滑栏，左侧类目栏列表
    public static final String CATEGORIES = "categories";

    /**
     * 其他
     */
    //修改地址
    public static final String SHIPPING_EDIT_ADDRESS = "shipping_edit_address";
    public static final String ADDRESS = "Address";

    //弹出框按键 ，产品列表key
    public static final String KOL_LIST_PRODUCT = "kol_list_product";   // KOL列表某个产品
    public static final String KOL_LIST_MORE = "kol_list_more";   // KOL列表更多
    public static final String KOL_PAGE_PRODUCT = "kol_page_product";   // KOL主页某个产品

    //更新版本弹出框
    public static final String UPDATE_CLOSE = "update_close";   //更新版本弹出框关闭
    public static final String UPDATE_AGREE = "update_agree";   //更新版本弹出框点击更新


    /*************************
     * Product Details埋点
     *********************************************/
    public static final String PRODUCT_QUICK_CHECKOUT = "product_quick_checkout";
    public static final String PRODUCT_MANUAL = "product_manual";


    /**
     * 跟 ON TV 有关系页面跳转(on_tv 自定义的分类名字)
     */
    public static final String ON_TV = "on_tv";
    /**
     * String.format(ONTV_ITEM_BRAND, "sale") gives on_tv_sale; the fixed ON_TV value, on_tv, is
     * the common start of every name this pattern produces.
     */
    public static final String ONTV_ITEM_BRAND = "on_tv_%s";
    /**
     * Unlike ONTV_ITEM_BRAND, this value has no %s. It is a fixed literal spelled exactly like the
     * constant's own name, so String.format would return it unchanged.
     */
    public static final String on_tv_自定义的分类名字 = "on_tv_自定义的分类名字";


    /**
     * 跟 KOL 有关系页面跳转(On line celebrity 自定义的分类名字)
     */
    public static final String ONLINECELEBRITY_ITEMKOL = "kol_all_%s";
    /**
     * This value starts with a capital K, while ONLINECELEBRITY_ITEMKOL above starts with
     * lower-case kol_all_. For example, String.format(ONLINECELEBRITY_ITEMKOL_ITEMPRODUCT, "a")
     * gives Kol_all_a_product.
     */
    public static final String ONLINECELEBRITY_ITEMKOL_ITEMPRODUCT = "Kol_all_%s_product";

    /**
     * 跟kol页面的精品页
     */
    public static final String KOLDETAIL_ITEMPRODUCT = "kol_%s_product";


    /**
     * 打开应用 激活初始化
     */
    public static final String APP_LAUNCHES = "app_launches";
    /**
     * 打开后一步首页 广告弹窗打开弹窗
     */
    public static final String OPENNING_AD_OPEN = "openning_ad_open";
    /**
     * 打开后一步首页 广告弹窗关闭按钮
     */
    public static final String OPENNING_AD_CLOSE = "openning_ad_close";
    /**
     * 搜索
     */
    public static final String SEARCH = "search";
    /**
     * 搜索最近播出
     */
    public static final String SEARCH_RECENTLY_ON_AIR = "search_recently_on_air";
    /**
     * cart 页面埋点
     */
    public static final String ADD_TO_CART = "add_to_cart";
    //Cart Up-sell————Cart的产品推荐
    public static final String CART_PRODUCT_UP_SELL = "cart_product_up_sell";
    /**
     * The left, right and add-to-cart values share the cart_up_sell_ start. CART_PRODUCT_UP_SELL
     * above begins with cart_product_ instead, so it is outside that prefix.
     */
    public static final String CART_UP_SELL_LEFT = "cart_up_sell_left";
    public static final String CART_UP_SELL_RIGHT = "cart_up_sell_right";
    public static final String CART_UP_SELL_ADD_TO_CART = "cart_up_sell_add_to_cart";

    // announcement page
    public static final String PRODUCT_TABBY_LEARN_MORE = "product_tabby_learn_more";
    public static final String CHECKOUT_TABBY_LEARN_MORE = "checkout_tabby_learn_more";
    //Cart 页单独的按钮点击
    public static final String SECURE_CHECKOUT = "secure_checkout";
    /**
     * QUICK_CHECKOUT_PAY_WITH_TABBY below is quick_ followed by this value, so a match on names
     * ending in checkout_pay_with_tabby catches both. The tabby learn-more names follow the same
     * pattern.
     */
    public static final String CHECKOUT_PAY_WITH_TABBY = "checkout_pay_with_tabby";

    // Quick Checkout页面埋点
    public static final String QUICK_CHECKOUT_EXTRACT_PRODUCT = "quick_checkout_extract_product";
    public static final String QUICK_CHECKOUT_ADD_PRODUCT = "quick_checkout_add_product";
    public static final String QUICK_CHECKOUT_REMOVE_PRODUCT = "quick_checkout_remove_product";
    public static final String QUICK_CHECKOUT_PRODUCT_SHOW_MORE = "quick_checkout_product_show_more";
    public static final String QUICK_CHECKOUT_PRODUCT_SHOW_LESS = "quick_checkout_product_show_less";
    /**
     * This pair ends in the same show_more and show_less as the product pair above, so only the
     * gift_ part tells the two pairs apart.
     */
    public static final String QUICK_CHECKOUT_GIT_SHOW_MORE = "quick_checkout_gift_show_more";
    public static final String QUICK_CHECKOUT_GIT_SHOW_LESS = "quick_checkout_gift_show_less";
    public static final String QUICK_CHECKOUT_PAY_WITH_TABBY = "quick_checkout_pay_with_tabby";
    public static final String QUICK_CHECKOUT_TABBY_LEARN_MORE = "quick_checkout_tabby_learn_more";
    public static final String QUICK_CHECKOUT_SECURE_CHECKOUT = "quick_checkout_secure_checkout";

    // 弹框模块点击打开和关闭的数据
    public static final String OPENING_ADVERT_CLOSE = "opening_advert_close";
    /**
     * This value, OPENING_ADVERT_CLOSE and the earlier OPENNING_AD_ values each spell the first
     * word differently, so the three have no common prefix to match on.
     */
    public static final String OPPENING_ADVERT = "oppening_advert";

}
