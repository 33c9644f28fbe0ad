/*
 * Holds a coupon string fixed at construction, with no setter to change it later.
 */
package mirilor.android.event;

public class CancelCouponEvent {
    private String Coupon;

    public CancelCouponEvent(String Coupon){
        this.Coupon = Coupon;
    }

    public String getCoupon(){
        return Coupon;
    }

}
