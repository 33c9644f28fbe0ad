/*
 * Implements a swipe-to-reveal row. Horizontal drags scroll this layout's content so that its
 * second child, a panel slidewidth pixels wide, slides into view, and on release the row animates
 * fully open or shut. onInterceptTouchEvent decides when a drag is horizontal enough to take from
 * the children. onTouchEvent then scrolls and tracks the CLOSED/EXPANDING/EXPANDED state, and
 * expand() or close() finish the motion with a linear ValueAnimator. A static mViewCache, shared
 * by every instance, holds the row last opened, so touching another row closes it first.
 * Right-to-left layouts mirror the scroll range to negative values.
 */
package mirilor.android.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

public class SlideXLayout extends LinearLayout {
    public static final String TAG = "SlideX";

    /**
     * CLOSED means scrollX is back at 0, EXPANDING means the panel is partly shown, and EXPANDED
     * is set only when the expand animation ends.
     */
    private static final int EXPANDING = 1;
    private static final int EXPANDED = 2;
    private static final int CLOSED = 0;

    /**
     * These are raw screen coordinates of the previous event, so each MOVE scrolls by the step
     * since the last one; firstX keeps the DOWN position to tell taps from drags.
     */
    private float lastX;
    private float firstX;
    private float lastY;
    private int state = CLOSED;
    private ValueAnimator mExpandAnim;
    private ValueAnimator mCloseAnim;
    /**
     * Static, so one open row is remembered across all instances; expand() sets it, while close()
     * and detaching clear it.
     */
    private static SlideXLayout mViewCache;
    /**
     * This is the settled state (CLOSED or EXPANDED) held before the current drag made the row
     * EXPANDING; ACTION_UP uses it to pick the direction of the finishing animation.
     */
    private int lastState = CLOSED;
    private int slidewidth;
    private int scaledTouchSlop;
    private float currentVelocity;
    private int mMaxVelocity;
    private VelocityTracker mVelocityTracker;

    public SlideXLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SlideXLayout(Context context) {
        this(context, null);
    }

    public SlideXLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init(Context context, AttributeSet attrs) {
        // Being clickable makes super.onTouchEvent return true for ACTION_DOWN, so this view keeps
        // receiving the MOVE and UP events of a gesture no child consumed.
        setClickable(true);
        scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMaxVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Requires at least two children; the second one's measured width becomes the scroll
        // limit.
        slidewidth = getChildAt(1).getMeasuredWidth();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            // Each new touch records its start point. If some row is open, a different one is
            // closed, and ancestors are asked not to intercept the rest of this gesture.
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getRawX();
                lastY = ev.getRawY();
                firstX = ev.getRawX();
                if (mViewCache != null) {
                    if (mViewCache != this) {
                        mViewCache.close();
                    }
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                Log.e(TAG, "onInterceptTouchEvent: ACTION_DOWN!");
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e(TAG, "onInterceptTouchEvent: " + "ACTION_MOVE");
                float dx =  ev.getRawX() - lastX;
                float dy =  ev.getRawY() - lastY;
                // Intercept only once the finger has moved horizontally past the touch slop and
                // more horizontally than vertically. For example, dx 20 and dy 5 with slop 8 take
                // the gesture from the children, while dx 20 and dy 30 leave it with them.
                if(Math.abs(dx) > scaledTouchSlop && Math.abs(dy) < Math.abs(dx)){
                    Log.e(TAG, "onInterceptTouchEvent: ACTION_MOVE_inter");
                    lastY = ev.getRawY();
                    lastX = ev.getRawX();
                    return  true;
                }else{
                    return super.onInterceptTouchEvent(ev);
                }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Measured from the DOWN point, not the last MOVE: a release within the touch slop
                // counts as a tap and closes whichever row is open, this one included.
                dx =  ev.getRawX() - firstX;
                if (Math.abs(dx) < scaledTouchSlop) {
                    if(mViewCache != null){
                        mViewCache.close();
                    }
                }
                Log.e(TAG, "onInterceptTouchEvent: ACTION_UP");
                break;

        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                firstX = event.getRawX();
                 break;
            case MotionEvent.ACTION_MOVE:
                Log.e(TAG, "onTouchEvent: " + "ACTION_MOVE");
                // dx is positive when the finger moves left, so scrollBy shifts the content left;
                // lastX 300 and rawX 280 give dx 20 and raise scrollX by 20.
                float dx = lastX - event.getRawX();
                float dy = lastY - event.getRawY();
//            拦截后血滑动时上传过来的事件，只进行单一的滑动处理，这样处理可防止上下滑动受左右影响。
                if (Math.abs(dy) > Math.abs(dx)) {
                    return false;
                }
                if (Math.abs(dx) > scaledTouchSlop || Math.abs(getScrollX()) > scaledTouchSlop || Math.abs(dy) < Math.abs(dx)) { //拦截时已 “优先屏蔽” 当下垂直的滑动
                    // From here the gesture belongs to this row and ancestors may not intercept
                    // it; otherwise they get it back and this event is declined.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }else{
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                // The tracker is created on the first handled MOVE and fed every MOVE after that;
                // computeCurrentVelocity(1000, ...) reports pixels per second.
                acquireVelocityTracker(event);
                mVelocityTracker.computeCurrentVelocity(1000, mMaxVelocity);
                currentVelocity = mVelocityTracker.getXVelocity();
                scrollBy((int)dx, 0);
                if(isLayoutRtl()) {
                    // In RTL the panel is revealed by negative scroll, so scrollX is clamped to
                    // the range -slidewidth to 0.
                    if (getScrollX() < -slidewidth) {
                        scrollTo(-slidewidth, 0);
                    } else if (getScrollX() > 0) {
                        scrollTo(0, 0);
                    }

                    // Any position strictly between the ends counts as EXPANDING. lastState
                    // changes only when leaving a settled state, so it remembers where this drag
                    // began. Reaching -slidewidth by dragging leaves state unchanged.
                    if (getScrollX() < 0 && getScrollX() > -slidewidth) {
                        if((state == CLOSED || state == EXPANDED)){
                            lastState = state;
                        }
                        state = EXPANDING;
                    } else if (getScrollX() == 0) {
                        if((state == CLOSED || state == EXPANDED)){
                            lastState = state;
                        }
                        state = CLOSED;
                    }

                }else{
                    // LTR mirror of the block above: scrollX is kept between 0 and slidewidth,
                    // with the same state bookkeeping.
                    if (getScrollX() > slidewidth) {
                        scrollTo(slidewidth, 0);
                    } else if (getScrollX() < 0) {
                        scrollTo(0, 0);
                    }

                    if (getScrollX() > 0 && getScrollX() < slidewidth) {
                        if((state == CLOSED || state == EXPANDED)){
                            lastState = state;
                        }
                        state = EXPANDING;
                    } else if (getScrollX() == 0) {
                        if((state == CLOSED || state == EXPANDED)){
                            lastState = state;
                        }
                        state = CLOSED;
                    }
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                return super.onTouchEvent(event);

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Whatever the fling speed, a row left EXPANDING finishes opposite to where the
                // drag began: a drag from CLOSED expands and one from EXPANDED closes. A row not
                // in EXPANDING gets no animation.
                if(Math.abs(currentVelocity) > 2000){
                    if(state == EXPANDING && lastState == EXPANDED){
                        close();
                    }else if(state == EXPANDING && lastState == CLOSED){
                        expand();
                    }
                }else{
                    if(state == EXPANDING && lastState == EXPANDED){
                        close();
                    }else if(state == EXPANDING && lastState == CLOSED){
                        expand();
                    }
                }
                // Recycled at the end of every gesture, so the next drag samples afresh.
                releaseVelocityTracker();
                break;

        }
        return super.onTouchEvent(event);
    }

    private void expand() {
        // Ignored while either animation runs, so expand and close never drive scrollX at the same
        // time.
        if (mCloseAnim != null || mExpandAnim != null) {
            return;
        }
        // This row is marked as the open one before animating, so a touch on another row can close
        // it.
        mViewCache = this;
        int targetX = isLayoutRtl()?-slidewidth:slidewidth;
        mExpandAnim = ValueAnimator.ofInt(getScrollX(), targetX);
        mExpandAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        mExpandAnim.setInterpolator(new LinearInterpolator());
        mExpandAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // state becomes EXPANDED only here, and clearing the field lets the next expand or
                // close start.
                state = EXPANDED;
                mExpandAnim = null;
            }
        });
        // Duration scales with the distance left, 300 ms for a full slidewidth. With slidewidth
        // 200 and scrollX 50 this gives 300 * 150 / 200 = 225 ms. slidewidth must be nonzero.
        int duration = 300 * (slidewidth - Math.abs(getScrollX())) / slidewidth;
        mExpandAnim
                .setDuration(duration)
                .start();
    }

    private void close() {
        // The cache is cleared before the running-animation check, so even a refused close forgets
        // this row.
        mViewCache = null;
        if (mCloseAnim != null || mExpandAnim != null) {
            return;
        }
        mCloseAnim = ValueAnimator.ofInt(getScrollX(), 0);
        mCloseAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        mCloseAnim.setInterpolator(new LinearInterpolator());
        mCloseAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                state = CLOSED;
                mCloseAnim = null;
            }
        });
        // Time is proportional to the distance back to 0: scrollX 200 of slidewidth 200 gives 300
        // ms, and scrollX 50 gives 75 ms.
        int duration = 300 * Math.abs(getScrollX()) / slidewidth;
        mCloseAnim
                .setDuration(duration)
                .start();
    }

    private void acquireVelocityTracker(final MotionEvent event) {
        if (null == mVelocityTracker) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    private void releaseVelocityTracker() {
        if (null != mVelocityTracker) {
            // The field is nulled after recycling so acquireVelocityTracker obtains a new tracker
            // next time.
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached open row is closed and the static reference dropped, so the shared field does
        // not keep holding a detached view.
        if (this == mViewCache) {
            mViewCache.close();
            mViewCache = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Static accessors for the open row, shared by all instances.
     */
    public static SlideXLayout getmViewCache() {
        return mViewCache;
    }

    public static void setmViewCache(SlideXLayout mViewCache) {
        SlideXLayout.mViewCache = mViewCache;

    }
    public boolean isLayoutRtl() {
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }
}
