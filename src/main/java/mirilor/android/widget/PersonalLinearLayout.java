/*
 * Stretches a header child when the user drags down and springs it back on release. onTouchEvent
 * turns finger movement into the offset pullDownY, damping each downward step more the further the
 * header is already pulled. Each change calls requestLayout, and onLayout applies the offset by
 * growing the header (R.id.layout_header) and placing the bottom block (R.id.layout_bottom) so it
 * overlaps the header by 24dp. On release scrollBack animates the offset back to zero, and a new
 * touch cancels that animation.
 */
package mirilor.android.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import mirilor.android.R;
import mirilor.android.util.ScreenUtils;
import mirilor.android.util.UIUtil;

public class PersonalLinearLayout extends RelativeLayout {

    private static final String TAG = "PersonalLinearLayout";
    private boolean inited;
    private float downY = 0;
    private float lastY = 0;
    /**
     * Gesture state: 0 while a single finger is tracked, -1 at start and after a second pointer
     * goes down or up, so the next move only resyncs lastY.
     */
    private int events = -1;
    private float maxY = 1.1f;
    private ValueAnimator currentAnimator;
    private RelativeLayout scaleLayout;
    private LinearLayout layout;
    private float scale = 0.3f;
    private float maxScaleHeight = 200;
    private Context context;
    private int defaultHeight;
    int right = 0;
    int left = 0;
    /**
     * Current downward stretch in pixels, kept between 0 and the view's measured height.
     */
    private float pullDownY;
    private float pullUpY;
    /**
     * Divisor for downward moves; it starts at 2 and is recomputed after every move.
     */
    private float radio = 2;
    public float mMoveSpeed = 8;


    public PersonalLinearLayout(Context context) {
        super(context);

        this.context = context;
        init(context, null, 0);
    }


    public PersonalLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs, 0);
    }

    public PersonalLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PersonalLinearLayout, defStyleAttr, 0);
        // Reads the styleable's first attribute as a pixel size, defaulting to 0 when absent.
        defaultHeight = typedArray.getDimensionPixelSize(0, 0);

        typedArray.recycle();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                lastY = downY;
                events = 0;
                // Stopping a running spring-back lets the new drag continue from the current
                // offset.
                if (currentAnimator != null) {
                    currentAnimator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (events == 0) {
                    float dy = event.getRawY() - lastY;
                    if (dy > 0  && canPullDown()) {
                        // Downward steps are divided by radio, while upward steps below apply the
                        // full delta, so undoing the stretch takes less finger travel than
                        // building it.
                        pullDownY = pullDownY + dy / radio;
                        if (pullDownY < 0) {
                            pullDownY = 0;
                        }
                        if (pullDownY > getMeasuredHeight()) {
                            pullDownY = getMeasuredHeight();
                        }
                        handled = true;
                    } else if (dy < 0 && pullDownY > 0 ) {
                        pullDownY = pullDownY + dy;
                        if (pullDownY < 0) {
                            pullDownY = 0;
                        }
                        if (pullDownY > getMeasuredHeight()) {
                            pullDownY = getMeasuredHeight();
                        }
                        handled = true;
                    }
                } else {
                    // For the first move after a pointer change, the delta is dropped and tracking
                    // resumes from this position.
                    events = 0;
                }
                lastY = event.getRawY();

                // 下拉越多阻力越大
                radio = (float) (2 + 2 * Math.tan(Math.PI / 2 / getMeasuredHeight() * (pullDownY + Math.abs(pullUpY))));
                if (pullUpY < 0 || pullDownY >= 0) {
                    requestLayout();
                }

                // Once the combined pull passes 8 px, the event object is rewritten as
                // ACTION_CANCEL, so any code that reads it after this handler sees a cancel.
                if (pullDownY + Math.abs(pullUpY) > 8) {
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                events = -1;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel starts the spring-back.
                scrollBack();
                break;
            default:
                break;
        }
        return handled;
    }

    private void scrollBack(){
        // Does nothing while a spring-back is already running or when nothing is stretched.
        if (currentAnimator != null || pullDownY == 0)
            return;
        // Animates the offset from its current value to 0 over 600 ms with deceleration, laying
        // the view out again on every frame.
        final ValueAnimator animator = ValueAnimator.ofFloat(pullDownY, 0);
        animator.setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pullDownY = (float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // currentAnimator is set only once the animation starts and is cleared on end or
                // cancel; this is the state the guard in scrollBack and ACTION_DOWN rely on.
                currentAnimator = animator;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                currentAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                currentAnimator = null;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // On the first layout only, RelativeLayout places the children, then the header and bottom
        // block are looked up, and both must exist. Later passes skip super.onLayout and position
        // both children by hand.
        if (!inited) {
            super.onLayout(changed, l, t, r, b);
            scaleLayout = this.findViewById(R.id.layout_header);
            layout = this.findViewById(R.id.layout_bottom);
            ViewGroup.MarginLayoutParams params = (MarginLayoutParams) layout.getLayoutParams();
            left = params.getMarginStart();
            right = params.getMarginStart();
            inited = true;
        }

        // For a non-negative offset, the header is remeasured to its measured height plus the
        // offset, so a 600 px header pulled 100 px becomes 700 px, and the bottom block starts
        // 24dp above the header's bottom edge.
        if (pullDownY + pullUpY >= 0) {
            scaleLayout.measure(View.MeasureSpec.makeMeasureSpec(scaleLayout.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec((int) (scaleLayout.getMeasuredHeight() + (pullDownY + pullUpY)), View.MeasureSpec.EXACTLY));
            scaleLayout.layout(0, 0, scaleLayout.getMeasuredWidth(), scaleLayout.getMeasuredHeight());
            layout.layout(0, scaleLayout.getMeasuredHeight() - UIUtil.dip2px(context, 24), layout.getMeasuredWidth(), layout.getMeasuredHeight() + scaleLayout.getMeasuredHeight() - UIUtil.dip2px(context, 24));
        } else {
            // For a negative offset, the header keeps its size and both children shift up by the
            // offset.
            scaleLayout.layout(0, (int) (pullDownY + pullUpY), scaleLayout.getMeasuredWidth(),
                    (int) (scaleLayout.getMeasuredHeight() + pullUpY + pullDownY));
            layout.layout(0, (int) (scaleLayout.getMeasuredHeight() + pullDownY + pullUpY) - UIUtil.dip2px(context, 24),
                            layout.getMeasuredWidth(),
                            (int) (scaleLayout.getMeasuredHeight() + layout.getMeasuredHeight() + pullDownY + pullUpY)- UIUtil.dip2px(context, 24));
        }
    }

    /**
     * Pulling is allowed only while the stretch is under 50dp and the header's top on screen is at
     * or below the status bar height. It returns false before the first layout has found the
     * header.
     */
    public boolean canPullDown() {
        if (scaleLayout != null) {
            int[] locations = new int[2];
            scaleLayout.getLocationOnScreen(locations);
            if (pullDownY + pullUpY < UIUtil.dip2px(context, 50) &&
                    locations[1] >= ScreenUtils.getStatusBarHeight(context)) {
                return true;
            }
        }
        return false;
    }




}
