/*
 * Holds a coupon string fixed at construction, readable only through its getter.
 */
package mirilor.android.event;

public class ApplyCouponEvent {
    private String Coupon;

    public ApplyCouponEvent(String Coupon){
        this.Coupon = Coupon;
    }

    public String getCoupon(){
        return Coupon;
    }

}
