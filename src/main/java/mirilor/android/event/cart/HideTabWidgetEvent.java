/*
 * Carries a shouldHide flag and a backFlag whose value depends on which of its two constructors is
 * used.
 */
package mirilor.android.event.cart;

public class HideTabWidgetEvent {
    private boolean shouldHide;
    private boolean backFlag;

    public HideTabWidgetEvent(boolean shouldHide, boolean backFlag){
        this.shouldHide = shouldHide;
        this.backFlag = backFlag;
    }

    public boolean isBackFlag(){
        return backFlag;
    }

    /**
     * Leaves backFlag at its default false, so isBackFlag returns false for events built this way.
     */
    public HideTabWidgetEvent(boolean shouldHide){
        this.shouldHide = shouldHide;
    }

    public boolean isShouldHide(){
        return shouldHide;
    }
}
