/*
 * Carries a single expired flag, fixed at construction and exposed through isExpired.
 */
package mirilor.android.event;

public class ExpiredSessionEvent {

    private boolean expired;

    public ExpiredSessionEvent(boolean expired){
        this.expired = expired;
    }

    public boolean isExpired(){
        return expired;
    }

}
