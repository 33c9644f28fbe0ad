// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh is not served): a FrameLayout around one content
// view that pulls down to refresh and pulls up (or scrolls to the end) to load more, showing the header and footer
// it is given and firing the listeners set on it.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** A drag moves the content by this share of the finger's travel. */
    private static final float DRAG_RATE = 0.5f;

    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private int headerHeight = DensityUtil.dp2px(100);
    private int footerHeight = DensityUtil.dp2px(60);

    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean enableAutoLoadMore = true;
    private boolean footerFollowWhenNoMoreData;
    private boolean loadMoreWhenContentNotFull = true;
    private boolean noMoreData;

    private RefreshState state = RefreshState.None;
    /**
     * This kernel has no methods, so a header or footer given it in onInitialized cannot act on
     * the layout, whereas the library's kernel lets them read the layout, change its state and
     * move the content.
     */
    private final RefreshKernel kernel = new RefreshKernel() {
    };

    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private boolean pullingDown;
    /** Current offset of the content: positive while the header shows, negative while the footer shows. */
    private int spinner;
    private ValueAnimator spinnerAnimator;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = this::loadMoreIfAtEnd;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- header, footer, settings ----

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        if (header != null) {
            // The header's getSpinnerStyle is never read, so it always slides in with the content,
            // whereas the library also places headers of other spinner styles behind, in front of,
            // or scaled with the content.
            addView(header.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
            // The third argument equals the height here, whereas the library passes a larger value
            // worked out from its maximum drag rate.
            header.onInitialized(kernel, headerHeight, headerHeight);
        }
        moveSpinner(spinner);
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (refreshFooter != null) {
            removeView(refreshFooter.getView());
        }
        refreshFooter = footer;
        if (footer != null) {
            addView(footer.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight, Gravity.BOTTOM));
            footer.onInitialized(kernel, footerHeight, footerHeight);
            footer.setNoMoreData(noMoreData);
        }
        moveSpinner(spinner);
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float dp) {
        headerHeight = DensityUtil.dp2px(dp);
        resize(refreshHeader, headerHeight);
        return this;
    }

    @Override
    public RefreshLayout setFooterHeight(float dp) {
        footerHeight = DensityUtil.dp2px(dp);
        resize(refreshFooter, footerHeight);
        return this;
    }

    private void resize(RefreshInternal internal, int height) {
        if (internal != null) {
            internal.getView().getLayoutParams().height = height;
            internal.getView().requestLayout();
            internal.onInitialized(kernel, height, height);
        }
        moveSpinner(spinner);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        footerFollowWhenNoMoreData = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Setting a listener turns loading more on, unless setEnableLoadMore decided it. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (refreshFooter != null) {
            refreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    // ---- refresh and load more ----

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        // like a pull, it starts on the next frame, once the caller has finished setting up
        post(() -> {
            if (state == RefreshState.None && enableRefresh) {
                startRefresh();
            }
        });
        return true;
    }

    private void startRefresh() {
        setState(RefreshState.RefreshReleased);
        if (refreshHeader != null) {
            refreshHeader.onReleased(this, headerHeight, headerHeight);
        }
        animateSpinner(headerHeight);
        // Refreshing and the listener call come at once here, while the header is still sliding
        // in, whereas the library waits for that slide to end before it sets Refreshing and calls
        // onRefresh.
        setState(RefreshState.Refreshing);
        if (refreshHeader != null) {
            refreshHeader.onStartAnimator(this, headerHeight, headerHeight);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.LoadReleased);
        if (refreshFooter != null) {
            refreshFooter.onReleased(this, footerHeight, footerHeight);
        }
        animateSpinner(-footerHeight);
        // As with refreshing, Loading and onLoadMore come at once here, before the footer has
        // finished sliding in, unlike the library.
        setState(RefreshState.Loading);
        if (refreshFooter != null) {
            refreshFooter.onStartAnimator(this, footerHeight, footerHeight);
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        // This closes the header at once, whereas the library's no-argument form first waits until
        // the header has been open for a minimum time.
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state == RefreshState.Refreshing || state == RefreshState.RefreshReleased) {
            int delay = refreshHeader != null ? refreshHeader.onFinish(this, success) : 0;
            setState(RefreshState.RefreshFinish);
            closeAfter(delay);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // This also closes at once, without the library's minimum open time.
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state == RefreshState.Loading || state == RefreshState.LoadReleased) {
            int delay = refreshFooter != null ? refreshFooter.onFinish(this, success) : 0;
            setState(RefreshState.LoadFinish);
            closeAfter(delay);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }

    private void closeAfter(int delay) {
        Runnable close = () -> {
            setState(RefreshState.None);
            animateSpinner(0);
        };
        if (delay > 0) {
            postDelayed(close, delay);
        } else {
            close.run();
        }
    }

    private boolean loadMoreEnabled() {
        return enableLoadMore && !noMoreData;
    }

    /** Scrolling the content to its end starts loading more when auto load more is on. */
    private void loadMoreIfAtEnd() {
        View content = getContent();
        if (state == RefreshState.None && enableAutoLoadMore && loadMoreEnabled() && !dragging
                && content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (refreshHeader != null) {
            refreshHeader.onStateChanged(this, oldState, newState);
        }
        if (refreshFooter != null) {
            refreshFooter.onStateChanged(this, oldState, newState);
        }
    }

    // ---- moving the content ----

    /** The first child that is neither the header nor the footer. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((refreshHeader == null || child != refreshHeader.getView())
                    && (refreshFooter == null || child != refreshFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    private void moveSpinner(int offset) {
        spinner = offset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (refreshHeader != null) {
            refreshHeader.getView().setTranslationY(Math.max(offset, 0) - headerHeight);
        }
        if (refreshFooter != null) {
            refreshFooter.getView().setTranslationY(footerHeight + Math.min(offset, 0));
        }
    }

    private void animateSpinner(int to) {
        if (spinnerAnimator != null) {
            spinnerAnimator.cancel();
        }
        if (spinner == to) {
            spinnerAnimator = null;
            return;
        }
        spinnerAnimator = ValueAnimator.ofInt(spinner, to);
        spinnerAnimator.setDuration(250);
        spinnerAnimator.setInterpolator(new DecelerateInterpolator());
        spinnerAnimator.addUpdateListener(animation -> {
            int value = (Integer) animation.getAnimatedValue();
            moveSpinner(value);
            // Only a cancelled pull that springs back reports onReleasing here, whereas the
            // library also reports header and footer movement as the content slides to and from
            // the refreshing or loading position.
            if (state == RefreshState.PullDownCanceled && refreshHeader != null) {
                refreshHeader.onReleasing(value / (float) headerHeight, value, headerHeight, headerHeight);
            } else if (state == RefreshState.PullUpCanceled && refreshFooter != null) {
                refreshFooter.onReleasing(-value / (float) footerHeight, -value, footerHeight, footerHeight);
            }
        });
        spinnerAnimator.start();
    }

    // ---- touch ----

    private boolean canStartDrag(float dy) {
        if (state != RefreshState.None) {
            return false;
        }
        View content = getContent();
        if (dy > 0) {
            return enableRefresh && (content == null || !content.canScrollVertically(-1));
        }
        boolean canLoad = loadMoreEnabled() || (enableLoadMore && noMoreData && footerFollowWhenNoMoreData);
        boolean contentFull = content == null || content.canScrollVertically(-1) || content.canScrollVertically(1);
        return canLoad && (content == null || !content.canScrollVertically(1))
                && (loadMoreWhenContentNotFull || contentFull);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Drags are only vertical here and onHorizontalDrag is never called, unlike the library,
        // which reports sideways movement to headers whose isSupportHorizontalDrag returns true.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && Math.abs(dy) > touchSlop && canStartDrag(dy)) {
                    dragging = true;
                    pullingDown = dy > 0;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return state == RefreshState.None;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (!dragging) {
                    if (Math.abs(dy) <= touchSlop || !canStartDrag(dy)) {
                        return true;
                    }
                    dragging = true;
                    pullingDown = dy > 0;
                }
                if (pullingDown) {
                    // The offset is half the finger travel and stops hard at twice the header
                    // height, whereas the library adds growing resistance past the header height.
                    // With a 300 px header, a 400 px move gives 200 px, and a 1400 px move is
                    // capped at 600 px.
                    int offset = (int) Math.min(Math.max(dy * DRAG_RATE, 0), headerHeight * 2);
                    moveSpinner(offset);
                    if (refreshHeader != null) {
                        refreshHeader.onPulling(offset / (float) headerHeight, offset, headerHeight, headerHeight);
                    }
                    setState(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    int offset = (int) Math.max(Math.min(dy * DRAG_RATE, 0), -footerHeight * 2);
                    moveSpinner(offset);
                    if (refreshFooter != null) {
                        refreshFooter.onPulling(-offset / (float) footerHeight, -offset, footerHeight, footerHeight);
                    }
                    setState(-offset >= footerHeight && !noMoreData ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            setState(pullingDown ? RefreshState.PullDownCanceled : RefreshState.PullUpCanceled);
            animateSpinner(0);
            if (spinnerAnimator != null) {
                spinnerAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (state == RefreshState.PullDownCanceled || state == RefreshState.PullUpCanceled) {
                            setState(RefreshState.None);
                        }
                    }
                });
            } else {
                setState(RefreshState.None);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        if (spinnerAnimator != null) {
            spinnerAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
