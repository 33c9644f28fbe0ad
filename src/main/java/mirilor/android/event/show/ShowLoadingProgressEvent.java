/*
 * Carries one boolean, fixed at construction, saying whether a loading progress indicator should
 * show or hide.
 */
package mirilor.android.event.show;

public class ShowLoadingProgressEvent {

    private boolean shouldShow;

    public ShowLoadingProgressEvent(boolean shouldShow) {
        this.shouldShow = shouldShow;
    }

    public boolean isShouldShow() {
        return shouldShow;
    }
}
