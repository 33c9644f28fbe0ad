/*
 * Top-level holder that ties a Payment to its Merchant_urls, together with language and merchant
 * code strings. Nested objects are attached by reference through the setters, and nothing is
 * validated or copied, so a later change to an attached Payment shows through getPayment.
 */
package mirilor.android.bean.tabby;

public class TabbyRootBean {


    private Payment payment;
    private Merchant_urls merchant_urls;
    private String lang;
    private String merchant_code;

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public Payment getPayment() {
        return payment;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getLang() {
        return lang;
    }

    public void setMerchant_code(String merchant_code) {
        this.merchant_code = merchant_code;
    }

    public String getMerchant_code() {
        return merchant_code;
    }

    public void setMerchant_urls(Merchant_urls merchant_urls) {
        this.merchant_urls = merchant_urls;
    }

    public Merchant_urls getMerchant_urls() {
        return merchant_urls;
    }


}
