/*
 * Gathers string values for product, daily-product, brand and category ids, a title, an activity
 * URL, a coupon, and email and WhatsApp share texts, plus one int getLogin field. The
 * five-argument constructor fills only the product, daily-product, brand, title and activity URL
 * values. categoryId, getLogin, coupon and both share texts keep their defaults (null or 0) until
 * their setters run.
 */
package mirilor.android.bean;

public class WapBackDataModel {

    private String productDetailId;
    private String jumpToDailyProductId;   //跳转到限时购
    private String brandId;
    private String categoryId;
    private String titleName;
    /**
     * Because this is an int, it reads 0 rather than null when never set, so an unset value looks
     * the same as an explicit 0.
     */
    private int getLogin;
    private String jumpToActivityUrl;
    private String coupon;
    private String shareEmailContent;
    private String shareWhatsAppContent;

    public String getShareWhatsAppContent() {
        return shareWhatsAppContent;
    }

    public void setShareWhatsAppContent(String shareWhatsAppContent) {
        this.shareWhatsAppContent = shareWhatsAppContent;
    }

    public String getShareEmailContent() {
        return shareEmailContent;
    }

    public void setShareEmailContent(String shareEmailContent) {
        this.shareEmailContent = shareEmailContent;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    /**
     * The doubled "get" comes from the field name getLogin. JavaBeans introspection therefore
     * reports the property as getLogin.
     */
    public int getGetLogin() {
        return getLogin;
    }

    public void setGetLogin(int getLogin) {
        this.getLogin = getLogin;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getJumpToActivityUrl() {
        return jumpToActivityUrl;
    }

    public void setJumpToActivityUrl(String jumpToActivityUrl) {
        this.jumpToActivityUrl = jumpToActivityUrl;
    }

    public WapBackDataModel() {
    }

    /**
     * The parameter JumpToActivityUrl starts with a capital letter but is still stored in
     * jumpToActivityUrl. For example, new WapBackDataModel(a, b, c, d, e) leaves getCategoryId()
     * returning null and getGetLogin() returning 0.
     */
    public WapBackDataModel(String productDetailId, String jumpToDailyProductId, String brandId, String titleName, String JumpToActivityUrl) {
        this.productDetailId = productDetailId;
        this.jumpToDailyProductId = jumpToDailyProductId;
        this.brandId = brandId;
        this.titleName = titleName;
        this.jumpToActivityUrl = JumpToActivityUrl;
    }

    public String getJumpToDailyProductId() {
        return jumpToDailyProductId;
    }

    public void setJumpToDailyProductId(String jumpToDailyProductId) {
        this.jumpToDailyProductId = jumpToDailyProductId;
    }

    public String getProductDetailId() {
        return productDetailId;
    }

    public void setProductDetailId(String productDetailId) {
        this.productDetailId = productDetailId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}
