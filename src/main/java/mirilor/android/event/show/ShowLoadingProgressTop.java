/*
 * Carries one show-or-hide flag for a top loading progress indicator, set only by the constructor.
 */
package mirilor.android.event.show;

public class ShowLoadingProgressTop {

    private boolean shouldShow;

    public ShowLoadingProgressTop(boolean shouldShow) {
        this.shouldShow = shouldShow;
    }

    public boolean isShouldShow() {
        return shouldShow;
    }
}
