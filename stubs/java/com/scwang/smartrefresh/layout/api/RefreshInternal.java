// Stands in for SmartRefreshLayout 1.x's RefreshInternal (com.scwang.smartrefresh is not served): the callbacks
// a header or footer receives from the layout.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

public interface RefreshInternal extends OnStateChangedListener {

    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(RefreshKernel kernel, int height, int extendHeight);

    /** The user is dragging; percent is offset / height. */
    void onPulling(float percent, int offset, int height, int extendHeight);

    /** The view is moving back after the finger was lifted. */
    void onReleasing(float percent, int offset, int height, int extendHeight);

    /** The finger was lifted far enough to start refreshing or loading. */
    void onReleased(RefreshLayout refreshLayout, int height, int extendHeight);

    /** Refreshing or loading has started. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight);

    /** Refreshing or loading has ended; returns the milliseconds to wait before the view is closed. */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();
}
