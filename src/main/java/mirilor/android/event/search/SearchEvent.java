/*
 * Flags whether a search comes from deals; the flag starts false and can be changed at any time
 * through setFromDeals.
 */
package mirilor.android.event.search;

public class SearchEvent {

    private boolean isFromDeals = false;

    public boolean isFromDeals() {
        return isFromDeals;
    }

    public void setFromDeals(boolean fromDeals) {
        isFromDeals = fromDeals;
    }
}
