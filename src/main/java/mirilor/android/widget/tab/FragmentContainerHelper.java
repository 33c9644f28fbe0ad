/*
 * Replays each selection as a pager sequence for every attached indicator: settling state,
 * selection, a stream of scroll offsets animated from the previous index to the new one, then
 * idle. A running animation is cancelled and restarted from its current value when a new selection
 * arrives. The helper keeps only the last index and the running animator, and all calls are
 * expected on the animation thread.
 */
package mirilor.android.widget.tab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives MagicIndicators for screens that switch fragments instead of paging: a selection is
 * played to the indicators as a pager scroll from the previous index to the new one.
 */
public class FragmentContainerHelper {

    /**
     * These values match ViewPager's idle and settling scroll states, which the navigator reads.
     */
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_SETTLING = 2;
    /**
     * Animation length in milliseconds.
     */
    private static final int DURATION = 150;

    private final List<MagicIndicator> mMagicIndicators = new ArrayList<>();
    private ValueAnimator mScrollAnimator;
    /**
     * Starts at 0, so a first call that selects index 0 does nothing.
     */
    private int mLastSelectedIndex;

    public FragmentContainerHelper() {
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        mMagicIndicators.add(magicIndicator);
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    public void handlePageSelected(int selectedIndex, boolean smooth) {
        if (mLastSelectedIndex == selectedIndex) {
            return;
        }
        float from = mLastSelectedIndex;
        // On a retarget the new animation starts from the value on screen, so the indicator does
        // not jump. Listeners are removed before cancel, because cancel also ends the animator and
        // would otherwise dispatch a stray idle state.
        if (mScrollAnimator != null && mScrollAnimator.isRunning()) {
            from = (float) mScrollAnimator.getAnimatedValue();
            ValueAnimator running = mScrollAnimator;
            mScrollAnimator = null;
            running.removeAllListeners();
            running.removeAllUpdateListeners();
            running.cancel();
        }
        mLastSelectedIndex = selectedIndex;
        if (smooth) {
            dispatchScrollStateChanged(SCROLL_STATE_SETTLING);
            dispatchPageSelected(selectedIndex);
            final ValueAnimator animator = ValueAnimator.ofFloat(from, selectedIndex);
            animator.setDuration(DURATION);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // The value is split into a page and a fraction. Going from 3 to 1, a value of
                    // 2.6 becomes position 2 at offset 0.6.
                    int position = (int) Math.floor(value);
                    dispatchPageScrolled(position, value - position, 0);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The check makes sure a newer animator stored in the field is not cleared.
                    if (mScrollAnimator == animator) {
                        mScrollAnimator = null;
                    }
                    dispatchScrollStateChanged(SCROLL_STATE_IDLE);
                }
            });
            mScrollAnimator = animator;
            animator.start();
        } else {
            dispatchPageSelected(selectedIndex);
            // Without animation, one scroll event at offset 0 puts the indicator directly on the
            // new index.
            dispatchPageScrolled(selectedIndex, 0f, 0);
            dispatchScrollStateChanged(SCROLL_STATE_IDLE);
        }
    }

    private void dispatchPageSelected(int index) {
        for (MagicIndicator indicator : mMagicIndicators) {
            indicator.onPageSelected(index);
        }
    }

    private void dispatchPageScrolled(int position, float offset, int offsetPixels) {
        for (MagicIndicator indicator : mMagicIndicators) {
            indicator.onPageScrolled(position, offset, offsetPixels);
        }
    }

    private void dispatchScrollStateChanged(int state) {
        for (MagicIndicator indicator : mMagicIndicators) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
