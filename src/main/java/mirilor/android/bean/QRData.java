package mirilor.android.bean;

/**
 * What a scanned QR code points to: type is "product", "category", "wap" or "error", value is the
 * id, address or message key, and coupon an optional coupon code.
 */
public class QRData {

    private String type;
    private String value;
    private String coupon;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getCoupon() {
        return coupon;
    }
}
