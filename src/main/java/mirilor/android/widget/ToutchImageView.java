/*
 * An image the user drags inside a RelativeLayout parent by rewriting its left and top margins,
 * and which on release slides to whichever left or right screen edge is nearer its centre. It
 * registers itself as its own touch listener: onTouch handles the drag and, only for a release
 * where the margins still match the position recorded at press, returns false so onTouchEvent runs
 * and fires the click callback. Both the parent and the layout params are cast to RelativeLayout
 * types, so it must sit in a RelativeLayout.
 */
package mirilor.android.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ToutchImageView extends ImageView implements View.OnTouchListener {

    private int mDownX;
    private int mDownY;

    /**
     * 按下时视图的左边位置
     */
    private int mLastX;

    /**
     * 按下时视图的顶部位置
     */
    private int mLastY;

    private onDragViewClickListener mLister;
    private int screenWidth;
    private int screenHeight;

    public ToutchImageView(Context context) {
        this(context, null);
    }

    public ToutchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToutchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels - getStatusBarHeight();
        setOnTouchListener(this);
    }

    /**
     * Creates plain layout params only when the view has none yet, then applies both sizes.
     */
    public void setwidthAndHeight(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        setLayoutParams(params);
        requestLayout();
    }

    /**
     * Reached only when onTouch returns false, which happens on a release without movement, so the
     * callback acts as a click.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLister != null) {
            mLister.onDragViewClick();
        }
        return super.onTouchEvent(event);
    }
    
    /**
     * 使当前视图自动滚动到左侧或右侧边缘
     */
    public void startScroll(final int start, int end, final boolean isLeft) {
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        // Animates leftMargin over 800 ms, leaving topMargin alone. Left slides from start to 0
        // (start 300 is 150 at halfway); right slides from start to screenWidth - getWidth(), so a
        // 100 px view on a 1080 px screen goes from 300 to 980, passing 640 at halfway.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end).setDuration(800);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isLeft){
                    layoutParams.leftMargin = (int) (start*(1-animation.getAnimatedFraction()));
                }else {
                    layoutParams.leftMargin = (int) (start + (screenWidth-start-getWidth())*animation.getAnimatedFraction());
                }

                setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();
    }
    public int getStatusBarHeight(){
        int result = 0;
        // Looks up the system status bar dimension; the result stays 0 when the resource is not
        // found.
        int resourceId = getResources().getIdentifier("status_bar_height","dimen","android");
        if (resourceId > 0){
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so the deltas stay valid while the view itself
                // moves under the finger.
                mDownX = (int) event.getRawX();
                mDownY = (int) event.getRawY();

                // The position at press is the base for the drag offsets and for the no-movement
                // check on release.
                mLastX = getLeft();
                mLastY = getTop();
                break;
            case MotionEvent.ACTION_MOVE:
                // 计算偏差
                int deltaX = (int) event.getRawX() - mDownX;
                int deltaY = (int) event.getRawY() - mDownY;

                // 更新偏移量到lastX,lastY
                int l = mLastX + deltaX;
                int t = mLastY + deltaY;

                // 进行边界限定
                l = l < 0 ? 0 : l;
                t = t < 0 ? 0 : t;
                RelativeLayout parent = (RelativeLayout) getParent();
                l = l  > parent.getWidth() - getWidth() ? parent.getWidth() - getWidth() : l;
                t = t  > parent.getHeight() - getHeight() ? parent.getHeight() - getHeight() : t;
                layoutParams.leftMargin = l;
                layoutParams.topMargin = t;
                break;
            case MotionEvent.ACTION_UP:
                // 吸附到较近的屏幕边缘
                int left = ((RelativeLayout.LayoutParams) getLayoutParams()).leftMargin;
                // Compares the view centre with the screen middle: left 400 and width 100 give 450
                // < 540 on a 1080 px screen, so it snaps left.
                if (left + getWidth()/2  < screenWidth /2){
                    startScroll(left,screenWidth /2 ,true);
                }else {
                    startScroll(left,screenWidth /2 ,false);
                }
                // Returning here skips setLayoutParams and, by returning false, lets onTouchEvent
                // fire the click listener.
                if (layoutParams.leftMargin - mLastX == 0 && layoutParams.topMargin - mLastY == 0) {
                    return false;
                }
                break;
        }
        setLayoutParams(layoutParams);
        return true;
    }
    public void setOnDragViewClickListener(onDragViewClickListener listener) {
        mLister = listener;
    }
    public  interface onDragViewClickListener {
        void onDragViewClick();
    }
}
