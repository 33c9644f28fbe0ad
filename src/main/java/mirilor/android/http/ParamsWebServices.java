/*
 * Holds the web service base URL, its parameter and header names, default website and language
 * values, and integer result codes. A private constructor that throws keeps this class, and
 * ErrorMessageWS, from being instantiated, even reflectively.
 */
package mirilor.android.http;

public class ParamsWebServices {
    private ParamsWebServices() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Ends in a slash, which Retrofit requires of a base URL; relative endpoint paths are then
     * resolved after "v1/".
     */
    public static final String BASE_URL = "https://ws.shop-api.example/api/v1/";

    public static final String WS_PARMS_INPUT_COUNTRY = "Country";
    public static final String WS_PARMS_INPUT_LANGUAGE = "language";
    public static final String WS_PARMS_INPUT_DATE = "date";
    public static final String WS_PARMS_INPUT_PROGRAMID = "ProgramId";
    public static final String WS_PARMS_INPUT_SLOTSHOWID = "SlotShowId";
    public static final String WS_PARMS_INPUT_TVCHANNELID = "TvChannelId";
    public static final String WS_PARMS_INPUT_LANG = "lang";
    public static final String WS_PARMS_CART_ID = "cartId";
    public static final String WS_PARMS_SHOPPING_ID = "default_shipping_id";
    public static final String WS_PARMS_ITEM_IDS = "itemsIds";
    public static final String WS_PARMS_ITEM_APPVERSION = "app-version";
    public static final String WS_PARMS_ITEM_OSTYPE = "os-type";
    public static final String WS_PARMS_INPUT_AUTORISATION = "authorization";
    public static final String WS_PARMS_INPUT_TOKEN = "X-AUTH-TOKEN";
    public static final String WS_PARMS_PAGE = "page";
    public static final String WS_PARMS_INPUT_WEBSITE = "webSite";
    public static final String WS_PARMS_CUSTOMER_ID = "customerId";

    /**
     * Defaults sent when no other choice is given: website "sa" and language "en_GB", the same
     * language_COUNTRY shape as LanguageTypes.ARABIC.
     */
    public static final String WEBSITE = "sa";
    public static final String LANGUAGE = "en_GB";
    public static final String TAMARA_ORDER_NUMBER = "orderNumber";

    public static class ErrorMessageWS {
        private ErrorMessageWS() {
            throw new IllegalStateException("Utility class");
        }

        /**
         * Plain int codes: success is 0, not an HTTP-style 200, while the server error value is
         * 500.
         */
        public static final int KEY_ERROR_SERVER =500;
        public static final int KEY_SUCCESS_WS = 0;
    }

}
