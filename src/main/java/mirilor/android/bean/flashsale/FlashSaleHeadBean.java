/*
 * Holds two FlashSaleHeadImgBean values, one for a_head_ongoing and one for a_head_next. Its
 * getters and setters neither copy nor null-check them.
 */
package mirilor.android.bean.flashsale;

public class FlashSaleHeadBean {
    private FlashSaleHeadImgBean a_head_ongoing;
    private FlashSaleHeadImgBean a_head_next;

    public FlashSaleHeadBean() {
    }

    public FlashSaleHeadBean(FlashSaleHeadImgBean a_head_ongoing, FlashSaleHeadImgBean a_head_next) {
        this.a_head_ongoing = a_head_ongoing;
        this.a_head_next = a_head_next;
    }

    /**
     * Returns the field as it is. It stays null unless the two-argument constructor or a setter
     * assigned it.
     */
    public FlashSaleHeadImgBean getA_head_ongoing() {
        return a_head_ongoing;
    }

    public void setA_head_ongoing(FlashSaleHeadImgBean a_head_ongoing) {
        this.a_head_ongoing = a_head_ongoing;
    }

    public FlashSaleHeadImgBean getA_head_next() {
        return a_head_next;
    }

    public void setA_head_next(FlashSaleHeadImgBean a_head_next) {
        this.a_head_next = a_head_next;
    }
}
