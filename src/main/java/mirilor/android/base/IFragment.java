/*
 * Package-private fragment contract: build the view, initialise data, create a presenter, receive
 * data through setData and opt in to the event bus. Unlike IActivity, its presenter type is
 * unbounded.
 */
package mirilor.android.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * 基础接口
 */

interface IFragment<P> {

    View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void initData(@Nullable Bundle savedInstanceState);


    P obtainPresenter();

    /**
     * Fragment传值
     */
    void setData(@Nullable Object data);

    /**
     * 是否使用eventBus
     */
    boolean useEventBus();

}
