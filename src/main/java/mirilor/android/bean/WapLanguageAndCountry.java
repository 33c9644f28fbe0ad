package mirilor.android.bean;

/**
 * What the app tells a web page about itself, sent as JSON: the store and language, and for a
 * signed-in user the user id and name, plus a coupon and the app version where the page asks.
 */
public class WapLanguageAndCountry {

    private String webSite;
    private String language;
    private String userId;
    private String userName;
    private String coupon;
    private String version;

    public WapLanguageAndCountry(String webSite, String language) {
        this.webSite = webSite;
        this.language = language;
    }

    public WapLanguageAndCountry(String webSite, String language, String userId, String userName) {
        this.webSite = webSite;
        this.language = language;
        this.userId = userId;
        this.userName = userName;
    }

    public WapLanguageAndCountry(String webSite, String language, String userId, String userName, String coupon, String version) {
        this.webSite = webSite;
        this.language = language;
        this.userId = userId;
        this.userName = userName;
        this.coupon = coupon;
        this.version = version;
    }
}
