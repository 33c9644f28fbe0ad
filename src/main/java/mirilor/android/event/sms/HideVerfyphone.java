/*
 * Carries a single boolean hide flag that is fixed when the event is constructed.
 */
package mirilor.android.event.sms;

public class HideVerfyphone {

    private boolean hide;

    public HideVerfyphone(boolean hide) {
        this.hide = hide;
    }

    public boolean isHide() {
        return hide;
    }


}
