/*
 * Holds a buyer's registration date, kept as text, and an integer loyalty level, each set and read
 * through plain accessors.
 */
package mirilor.android.bean.tabby;

public class BuyerHistory {

    private String registered_since;
    /**
     * Stays 0 when never set, since it is a primitive int.
     */
    private int loyalty_level;

    public String getRegistered_since() {
        return registered_since;
    }

    public void setRegistered_since(String registered_since) {
        this.registered_since = registered_since;
    }

    public int getLoyalty_level() {
        return loyalty_level;
    }

    public void setLoyalty_level(int loyalty_level) {
        this.loyalty_level = loyalty_level;
    }
}
