/*
 * Holds the app's shared string keys, numeric codes and URL prefixes as static constants, grouped
 * into nested holder classes by area: slider, menu and home types, screen, event category and
 * event action names, payment method codes, sort orders, tabs, search result fields and
 * translation keys. Every field except sslDomain and PRODUCT_DETAILS_URL is a compile-time
 * constant, which the compiler copies into each class that reads it, so changing a value means
 * rebuilding those callers too. Those two fields are ordinary objects, so reading either one runs
 * the class initializer, and that initializer calls RetrofitManager.getInstance() once.
 */
package mirilor.android.http;

import mirilor.android.http.manager.RetrofitManager;

import java.util.HashSet;

public class Constants {
    /**
     * Root for two derived values: NORMAL_URL_HEAD appends "/api" and REAL_VIDEO_URL appends the
     * video page path, both folded together at compile time.
     */
    public static final String URL_HEAD = "https://app.shop.example";
    public static final String NORMAL_URL_HEAD = URL_HEAD + "/api";
    /**
     * A separate literal, not built from URL_HEAD, so editing URL_HEAD leaves this prefix
     * unchanged.
     */
    public static final String TEST_URL_HEAD = "http://api.test.example/api";
    public static final String SPLASH_FIRST_LAUNCH = "splash";
    public static final String LOCAL_LANGUAGE = "local_language";
    public static final String CART_RESPONSE = "cart_response";
    public static final String HOME_VALUES = "home_values";
    /**
     * Keys are compared as exact strings; this one mixes snake_case and camelCase, so it only
     * matches when spelled exactly as written.
     */
    public static final String HOME_VALUES_RECENTLY_AIRED = "home_values_recentlyAired";

    public static final String COUPON = "coupon";
    public static final String COUPON_VAL = "val_coupon";

    public static final String SETTING_CHANGED = "setting_changed";
    public static final String UPDATE = "update";
    public static final String UPDATE_CATEGORY = "update_CATEGORY";
    public static final String UPDATE_AIRED = "update_aired";
    public static final String CARTNUMB = "cartnumb";
    public static final String ANDROID_NOTIFICATION_ID = "androidNotificationId";
    public static final String PHONE = "phone";
    public static final String RESULT_NOTIFICATION = "notification";
    public static final String TITLE_NOTIFICATIONS = "title";
    public static final String WEBSITE = "website";
    public static final String AMOUNT = "amount";
    public static final String REAL_BASE_SUBTOTAL = "real_base_subtotal";
    public static final String REAL_BASE_SHIPPING_AMOUNT = "real_base_shipping_amount";
    public static final String REAL_BASE_TAX_AMOUNT = "real_base_tax_amount";
    public static final String REAL_BASE_DISCOUNT_AMOUNT = "real_base_discount_amount";
    public static final String USD = "USD";
    public static final String BASE_CURRENCY_CODE = "base_currency_code";
    /**
     * Capitalised "Id", unlike ParamsGTM.ID which is "id"; under equals these are two different
     * keys.
     */
    public static final String ID = "Id";
    public static final String ID_QUOTE = "quoteId";
    /**
     * The dotted values here and the underscore value at DEALSZONE_CATEGORYLIST are distinct
     * strings: HOME_TITLE and DEALSZONE_CATEGORYLIST differ only in their separators, so one
     * cannot stand in for the other.
     */
    public static final String HOME_HOT_SALE = "b2c.index.today_recommend";
    public static final String HOME_TITLE = "b2c.index.banner_title";
    public static final String HOME_VIDEO = "b2c_advertising2_home_video";
    public static final String HOME_AD_PIC_METHOD = "b2c_advertising2_page_list";
    public static final String HOME_LIVE_VIDEO = "b2c.tv.index_version_four";
    public static final String MASKED_ID = "maskedId";
    public static final String LANGUAGE = "language";
    public static final String MOBILE_SETTING = "mobile_setting";
    public static final String NATION_FLAG = "nation_flag";
    public static final String CHECKOUTADDRESSINFO = "checkoutaddressinfo";
    public static final String LANGUAGE_HAS_CHANGED = "LANGUAGE_HAS_CHANGED";
    public static final String FIRST_LOGIN = "FIRST_LOGIN";
    public static final String COUNTRY_SMS_VERIFY = "COUNTRY_SMS";
    public static final String PREFS_NAME = "Notification_APP";
    public static final String FILTER_BRAND = "Brand";
    public static final String FILTER_PRICE = "Price";
    public static final String FILTER_SELLERTYPE = "international";
    public static final String FILTER_SELLERTYPE_LOCAL = "local";
    public static final String FILTER_LOCALSTRING = "mirilor_international_local_drtv";
    public static final String ORDER = "ORDER";
    public static final String TEMP_MASKED_ID = "tempMaskedId";
    public static final String APS_DATA_KEY = "aps_data_key";
    public static final String NOTIFICATIONS3 = "notifications3";
    public static final String NOTIFICATIONS = "notifications";
    public static final String NOTIFICATIONSLOCAL = "notifications_local";
    public static final String NOTIFICATIONSLOCAL1 = "notifications_local1";
    public static final String USERINFO = "userinfo";
    public static final String TOKEN = "token";
    public static final String PAYMENT_METHODD = "PaymentMethod";
    public static final String PAYMENTMETHODINFO = "paymentMethods";
    public static final String RESERVE_QUOTE_RESULT = "reserve_quote_result";
    public static final String REMENBER_CREDIT_CARD = "REMENBER_CREDIT_CARD";
    public static final String CARTINFO = "cartinfo";
    /**
     * The anonymous subclass body is empty, so the set starts with no elements. final fixes only
     * the reference, and the set's contents can still be changed through it. Because it is a new
     * object rather than a constant, reading it triggers class initialization.
     */
    public static final HashSet<String> sslDomain = new HashSet<String>() {};
    public static final String ADDRESSINFO = "addressinfo";
    public static final String CHECKOUTPHONEADDRESSINFO = "checkoutphoneaddressinfo";
    public static final String CARDINFO = "cardinfo";
    public static final String COD_FEE = "codFee";
    /**
     * Request codes are plain ints; this value (69) and EXIT_APP_REQUEST_CODE (1) differ, so a
     * handler comparing codes can tell the two requests apart.
     */
    public static final int GO_BACK_IN_STUCK_REQUEST_CODE = 69;
    public static final String BIG_PICTURE = "big_picture";
    public static final String SKIP_SHIPMENT = "skip_shipment";
    public static final String NEWCART_RESPONSE = "newcart_response";
    public static final String PAYMENTMETHODRESULT = "paymentMethodResult";
    /**
     * Milliseconds: 5 * 60 * 1000 = 300000, five minutes. The product is computed in int before
     * widening to long, which is fine at this size but would overflow past about 24 days' worth of
     * milliseconds.
     */
    public static final long TIME_FOR_CART_REFRESH = 5 * 60 * 1000;
    public static final String SHIPPING_ADDRESS_POSITION = "shipping_address_position";
    public static final String TARGET = "target";
    /**
     * These values share spellings with other groups: TARGET_CATEGORY, SliderTypes.CATEGORY_TYPE,
     * MenuTypes.CATEGORY_TYPE and ParamsGTM.CATEGORY are all "category", and TARGET_PRODUCTS
     * equals ParamsGTM.PRODUCTS. A string compare therefore cannot tell which group a value came
     * from.
     */
    public static final String TARGET_PRODUCTS = "products";
    public static final String TARGET_CATEGORY = "category";
    public static final String TARGET_ORDER = "order";
    public static final String TARGET_STREAM = "stream";
    public static final String APP_SETTING = "APP_SETTING";
    public static final String APP_SETTINGG = "APP_SETTINGG";
    public static final String AGREEMENTACCEPTED = "isAgreementAccepted";
    public static final String SEARCH_PRODUCT_WS = "searchProductWS";
    public static final String SEARCH_PRODUCT_WS_LIST = "searchProductWSList";
    public static final String STREMAING_NOTIFICATION = "Stremaing";
    public static final String SETTING_FIRST_LAUNCH = "setting";
    /**
     * Evaluated once, during class initialization, from whatever base URL RetrofitManager reports
     * at that moment, and then frozen; a later change of the base URL does not reach this field.
     * The path is appended directly, so a base URL ending in "/" gives a doubled slash before
     * HTML5.
     */
    public static final String PRODUCT_DETAILS_URL = RetrofitManager.getInstance().getNewBaseUrl() +"/HTML5/productdetails.html";
    public static final String CASH_ON_DELIVERY = "cashondelivery";
    public static final String DEFAULT_CATEGORY_TREE = "DEFAULT_CATEGORY_TREE";
    public static final String CART_STATE_CHANGED = "cart_state_changed";
    public static final String CART_FIRST_CHECK = "cart_first_check";
    public static final int EXIT_APP_REQUEST_CODE = 1 ;
    /**
     * A compile-time false, so code guarded by if (DEBUG) in callers is dropped by the compiler;
     * flipping it takes effect only after those callers are recompiled.
     */
    public static final boolean DEBUG = false;
    /**
     * Ends with "videoId=", so the caller appends the id directly: an id of 42 gives URL_HEAD
     * followed by /wap/video.html?videoId=42. No encoding is applied here.
     */
    public static final String REAL_VIDEO_URL = URL_HEAD+"/wap/video.html?videoId=";
    /**
     * Like most of the holders below, its private constructor keeps it from being instantiated, so
     * it serves only as a namespace for its values.
     */
    public static class SliderTypes {
        public static final String CATEGORY_TYPE = "category";
        public static final String PRODUCT_TYPE = "product";

        private SliderTypes() {}
    }

    public static class LanguageTypes {
        /**
         * A locale-style language_COUNTRY code, the same shape as ParamsWebServices.LANGUAGE
         * ("en_GB").
         */
        public static final String ARABIC = "ar_SA";

        private LanguageTypes() {}
    }

    /**
     * Values are readable text with spaces and mixed case, unlike the snake_case keys of the outer
     * class; they are sent exactly as spelled.
     */
    public static class ParamsGTMScreenName {
        public static final String HOME = "Home";
        public static final String SEARCH = "Search";
        public static final String PRODUCT_DETAILS = "Product details";
        public static final String REVIEW = "Review";
        public static final String CHECKOUT = "Checkout";
        public static final String LIVE_STREAM = "Live Stream";
        public static final String PROGRAM_GUIDE = "Program guide";
        public static final String ACCOUNT = "Account";
        public static final String CONTACT_US = "Contact us";
        public static final String ABOUT = "About";
        public static final String HELP_FAQ = "Help & FAQ";
        public static final String ACCOUNT_SETTING = "Account setting";
        public static final String EDIT_LANGUAGE_MARKET = "Edit Language/Market";
        public static final String ADDRESS_BOOK = "Address book";
        public static final String ORDER_HISTORY = "Order history";
        public static final String ORDER_DETAILS = "Order details";
        public static final String SPLASH_SCREEN = "Splash screen";
        public static final String SHIPEMENT = "Shipement";
        public static final String CARTE = "Cart";
        public static final String FOOTER = "Footer";
        public static final String NOTIFICATIONS = "Notifications";

        private ParamsGTMScreenName() {}
    }

    /**
     * Several values repeat screen name values (HOME, SEARCH, ACCOUNT, CONTACT_US), but
     * PROGRAM_GUIDE here is "Program Guide" while the screen name is "Program guide". The two
     * differ in case and are not equal strings.
     */
    public static class ParamsGTMEventCategory {
        public static final String HOME = "Home";
        public static final String SEARCH = "Search";
        public static final String WATCH_VIDEO = "Watch Video";
        public static final String CART = "Cart";
        public static final String SHIPMENT = "Shipment";
        public static final String PAYMENT = "Payment";
        public static final String PROGRAM_GUIDE = "Program Guide";
        public static final String ACCOUNT = "Account";
        public static final String CONTACT_US = "Contact us";
        public static final String ORDER_PLACED = "Order placed";

        private ParamsGTMEventCategory() {}
    }

    public static class ParamsGTMEventAction {
        public static final String FOLLOW_FACEBOOK = "Follow us facebook";
        public static final String FOLLOW_INSTAGRAM = "Follow us instagram";
        public static final String FOLLOW_TWITTER = "Follow us twitter";
        public static final String FOLLOW_YOUTUBE = "Follow us youtube";
        public static final String REGISTER_FACEBOOK = "Register via facebook";
        public static final String ONE_LINE_CHAT = "On line chat";
        public static final String CONTINUE_SHOPPING = "Continue shopping";
        public static final String SECURE_CHECKOUT = "Secure checkout";
        public static final String PROCEED_PAYMENT = "Proceed to payment";
        public static final String REVIEW_ORDER = "Review your order";
        public static final String SIGN_IN = "Sign in";
        public static final String DISPLAY_MORE_CATEGORY_DETAILS = "Display more Category Details";
        public static final String REGISTER = "Register";
        public static final String SEARCH_PRODUCT = "Search Product";
        public static final String SEND_MESSAGE = "Send message";
        public static final String DATE = "Date";

        private ParamsGTMEventAction() {}
    }

    /**
     * Mixes camelCase keys such as "actionField" and "currencyCode" with lowercase ones. ADD_CART
     * and REMOVE_CART are the short words "add" and "remove", distinct from ADD_TO_CART and
     * REMOVE_FROM_CART. CONTIUNE_SHOPPING is "Continue Shopping", which differs in case from
     * ParamsGTMEventAction.CONTINUE_SHOPPING.
     */
    public static class ParamsGTM {
        public static final String E_COMMERCE = "ecommerce";
        public static final String LIST = "list";
        public static final String NAME = "name";
        public static final String ID = "id";
        public static final String PRICE = "price";
        public static final String BRAND = "brand";
        public static final String VARIANT = "variant";
        public static final String CATEGORY = "category";
        public static final String QUANTITY = "quantity";
        public static final String PRODUCTS = "products";
        public static final String DETAIL = "detail";
        public static final String ACTION_FIELD = "actionField";
        public static final String CUREENCY_CODE = "currencyCode";
        public static final String OPEN_SCREEN = "openScreen";
        public static final String SCREEN_NAME = "screenName";
        public static final String EVENT = "event";
        public static final String EVENT_CATEGORY = "eventCategory";
        public static final String EVENT_ACTION = "eventAction";
        public static final String EVENT_LABEL = "eventLabel";
        public static final String CONTIUNE_SHOPPING = "Continue Shopping";
        public static final String E_COMMERCE_CLICK = "ecommerceClicks";
        public static final String EVENT_CLICK = "eventClick";
        public static final String ADD_CART = "add";
        public static final String REMOVE_CART = "remove";
        public static final String ADD_TO_CART = "addToCart";
        public static final String REMOVE_FROM_CART = "removeFromCart";

        private ParamsGTM() {}
    }

    /**
     * Most payment options follow one parallel pattern: a display label, an action-style KEY
     * string, and SERVICES_CODE, SERVICES_METHOD and SERVICES_METHOD_TRANSLATED constants whose
     * value is the constant's own name. Adding an option means adding the full set, with values
     * that do not collide with existing ones.
     */
    public static class PaymentMethod {
        public static final String PAYPAL = "Paypal";
        public static final String CASH_DELIVERY = "Cash Delivery";
        public static final String CREDIT_CARD = "Credit Card";

        /**
         * All KEY strings in this class are distinct; only the segment naming the method changes
         * between them.
         */
        public static final String PAYPAL_PAYMENT_KEY = "com.example.ACTION_SELECTED_PAYPAL_PAY_METHOD";
        public static final String CASH_PAYMENT_KEY = "com.example.ACTION_SELECTED_CASH_PAY_METHOD";
        public static final String CREDIT_CARD_PAYMENT_KEY = "com.example.ACTION_SELECTED_CREDIT_CARD_PAY_METHOD";

        public static final String PAYPAL_PAYMENT_SERVICES_CODE = "PAYPAL_PAYMENT_SERVICES_CODE";
        public static final String CASH_PAYMENT_SERVICES_CODE = "CASH_PAYMENT_SERVICES_CODE";
        public static final String CREDIT_CARD_PAYMENT_SERVICES_CODE = "CREDIT_CARD_PAYMENT_SERVICES_CODE";

        public static final String PAYPAL_PAYMENT_SERVICES_METHOD = "PAYPAL_PAYMENT_SERVICES_METHOD";
        public static final String CASH_PAYMENT_SERVICES_METHOD = "CASH_PAYMENT_SERVICES_METHOD";
        public static final String CREDIT_CARD_PAYMENT_SERVICES_METHOD = "CREDIT_CARD_PAYMENT_SERVICES_METHOD";

        public static final String PAYPAL_PAYMENT_SERVICES_METHOD_TRANSLATED = "PAYPAL_PAYMENT_SERVICES_METHOD_TRANSLATED";
        public static final String CASH_PAYMENT_SERVICES_METHOD_TRANSLATED = "CASH_PAYMENT_SERVICES_METHOD_TRANSLATED";
        public static final String CREDIT_CARD_PAYMENT_SERVICES_METHOD_TRANSLATED = "CREDIT_CARD_PAYMENT_SERVICES_METHOD_TRANSLATED";

        /**
         * Self-named like the SERVICES constants, so its value cannot equal any of the method
         * codes above.
         */
        public static final String NO_PAYMENT_METHOD = "NO_PAYMENT_METHOD";

        //Aps payment method
        public static final String AMAZON_PAYMENT_SERVICES = "Amazon payment services";
        public static final String AMAZON_PAYMENT_KEY = "com.example.ACTION_SELECTED_APS_PAY_METHOD";

        public static final String AMAZON_PAYMENT_SERVICES_CODE = "AMAZON_PAYMENT_SERVICES_CODE";
        public static final String AMAZON_PAYMENT_SERVICES_METHOD = "AMAZON_PAYMENT_SERVICES_METHOD";

        public static final String AMAZON_PAYMENT_SERVICES_METHOD_TRANSLATED = "AMAZON_PAYMENT_SERVICES_METHOD_TRANSLATED";

        /**
         * A lowercase snake_case code, unlike the display labels of the earlier options;
         * INSTALLMENTS below is a separate, capitalised label, "Installments".
         */
        public static final String TABBY_INSTALLMENTS =    "tabby_installments";
        public static final String TABBY_PAYMENT_KEY = "com.example.ACTION_SELECTED_TABBY_PAY_METHOD";
        public static final String TABBY_PAYMENT_SERVICES_CODE = "TABBY_PAYMENT_SERVICES_CODE";
        public static final String TABBY_PAYMENT_SERVICES_METHOD = "TABBY_PAYMENT_SERVICES_METHOD";
        public static final String TABBY_PAYMENT_SERVICES_METHOD_TRANSLATED = "TABBY_PAYMENT_SERVICES_METHOD_TRANSLATED";
        public static final String INSTALLMENTS =    "Installments";


        public static final String TAMARA_PAYMENT_SERVICES = "Tamara payment services";
        public static final String TAMARA_PAYMENT_KEY = "com.example.ACTION_SELECTED_TAMARA_PAY_METHOD";
        public static final String TAMARA_PAYMENT_SERVICES_CODE = "TAMARA_PAYMENT_SERVICES_CODE";
        public static final String TAMARA_PAYMENT_SERVICES_METHOD = "TAMARA_PAYMENT_SERVICES_METHOD";
        public static final String TAMARA_PAYMENT_SERVICES_METHOD_TRANSLATED = "TAMARA_PAYMENT_SERVICES_METHOD_TRANSLATED";
        /**
         * TAMARA and TAMARA_TYPE are different strings, one lowercase snake_case and one upper
         * case, so each has to be compared in its own form.
         */
        public static final String TAMARA =    "tamara_pay_by_instalments";
        public static final String TAMARA_TYPE = "PAY_BY_INSTALMENTS";
        /**
         * The INSTALLMENTS_ KEY and SERVICES names follow the same self-named pattern as the other
         * options.
         */
        public static final String INSTALLMENTS_PAYMENT_KEY = "com.example.ACTION_SELECTED_INSTALLMENTS_PAY_METHOD";

        public static final String INSTALLMENTS_PAYMENT_SERVICES_CODE = "INSTALLMENTS_PAYMENT_SERVICES_CODE";
        public static final String INSTALLMENTS_PAYMENT_SERVICES_METHOD = "INSTALLMENTS_PAYMENT_SERVICES_METHOD";
        public static final String INSTALLMENTS_PAYMENT_SERVICES_METHOD_TRANSLATED = "INSTALLMENTS_PAYMENT_SERVICES_METHOD_TRANSLATED";

        private PaymentMethod() {}
    }

    public static class SortTypes {
        /**
         * Upper-case values, so a case-sensitive comparison against "asc" or "desc" does not
         * match.
         */
        public static final String SORT_ASC = "ASC";
        public static final String SORT_DESC = "DESC";

        private SortTypes() {}
    }

    public static class MenuTypes {
        public static final String CATEGORY_TYPE = "category";
        public static final String ACCOUNT_TYPE = "account";
        /**
         * The value is "internallink", not "chat", so matching has to go through the constant
         * rather than its name.
         */
        public static final String CHAT_TYPE = "internallink";
        public static final String WHATSAPP = "whatsapp";
        public static final String PHONE_TYPE = "phone";
        public static final String ZENDESK = "zendesk";

        private MenuTypes() {}
    }

    public static class HomeTypes {
        /**
         * Snake_case type strings, matched exactly as written.
         */
        public static final String MAIN_CATEGORIES = "main_categories";
        public static final String BLOC_TABED_CATEGORIES = "bloc_tabbed_categories";
        public static final String BLOC_SUB_CATEGORIES = "bloc_sub_categories";

        private HomeTypes() {}
    }

    public static final String DEALSZONE_CATEGORYLIST = "b2c_index_banner_title";
    /**
     * Dotted like HOME_HOT_SALE, unlike DEALSZONE_CATEGORYLIST just above, which uses underscores.
     */
    public static final String DEALSZONE_HOT_LABELS = "b2c.goods2.search_goods_hot";

    /**
     * Six snake_case names, each ending in "_fragment".
     */
    public static class FirebaseEventName {
        public static final String HOME = "home_fragment";
        public static final String PRODUCTSDETAISL = "product_details_fragment";
        public static final String CART = "cart_fragment";
        public static final String SHIPMENT = "shipment_fragment";
        public static final String PAYMENT = "payment_fragment";
        public static final String SUCCESS = "pay_success_fragment";
    }

    /**
     * Casing is mixed: TAB_SEARCH and OTHER_TAB start lower case while most of the others start
     * with "Tab". OTHER_TAB ("otherTab") and OTHERS_TAB ("othersTab") differ by one letter and are
     * distinct values.
     */
    public static class ParamsTab {
        public static final String TAB_SEARCH = "tabSearch";
        public static final String TAB_ACCOUNT = "TabAccount";
        public static final String TAB_CART = "TabCart";
        public static final String TAB_HOME = "TabHome";
        public static final String OTHER_TAB = "otherTab";
        public static final String GOLDEN_DEAL = "TabGolden";
        public static final String OTHERS_TAB = "othersTab";

        private ParamsTab() {}
    }

    /**
     * OBJECT_ID keeps the mixed case "objectID", and CATEGORY_WITHOUT_PATH has the plural value
     * "categories_without_path", so both must be used exactly as spelled.
     */
    public static class ParamsSearchAlgolia {
        public static final String HITS = "hits";
        public static final String OBJECT_ID = "objectID";
        public static final String NAME = "name";
        public static final String MANUFACTURER = "manufacturer";
        public static final String THUMBNAIL_URL = "thumbnail_url";
        public static final String SKU = "sku";
        public static final String CATEGORY_WITHOUT_PATH = "categories_without_path";

        private ParamsSearchAlgolia() {}
    }

    public static class Translation {
        /**
         * The value "cod_fee" differs from the outer COD_FEE value "codFee", so the two keys are
         * not interchangeable.
         */
        public static final String CODE_FEE = "cod_fee";
        public static final String CART_TOTAL_CART = "cart_total_cart";
        public static final String REQUIRED_FIELD = "required_field";
        public static final String ERROR_CONNECTING_SERVER_MESSAGE = "error_connecting_server_message";

        private Translation() {}
    }
}
