/*
 * Ties each page's setup and teardown to the fragment lifecycle, with subclasses supplying
 * initView, initData and obtainPresenter. onAttach keeps the context and status bar height,
 * onCreate joins the event bus if asked and makes the presenter, onCreateView inflates and binds
 * the views, and onActivityCreated calls initData once views and activity exist. Teardown runs in
 * reverse: onDestroyView unbinds the views, and onDestroy leaves the bus and destroys the
 * presenter.
 */
package mirilor.android.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import mirilor.android.EventBusManager;
import mirilor.android.listener.OnListScrollListner;
import mirilor.android.util.ScreenUtils;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * app基类Fragment
 */
public abstract class BaseFragment<P extends IPresenter> extends RxFragment implements IFragment<P> {
    /**
     * Null before onCreate and after onDestroy, so code outside that span must check it.
     */
    protected P mPresenter;
    protected Context mContext;
    /**
     * Height of the system status bar in pixels, for pages laid out under it.
     */
    protected int statusBarHeight;
    /**
     * Vertical scroll offset of the fragment's list, read by the pages that fade their header.
     */
    public int scrollDy;
    /**
     * Told how far the fragment's list has scrolled, when the fragment reports it.
     */
    protected OnListScrollListner onListScrollListner;
    /**
     * Set only when initView returns a view, and cleared in onDestroyView.
     */
    private Unbinder mUnbinder;

    public void setOnListScrollListner(OnListScrollListner onListScrollListner) {
        this.onListScrollListner = onListScrollListner;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        statusBarHeight = ScreenUtils.getStatusBarHeight(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // useEventBus must give the same answer here and in onDestroy, or registration and
        // unregistration stop matching.
        if (useEventBus()) EventBusManager.getInstance().register(this);
        mPresenter = obtainPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        if (view != null) {
            // A null view gets no binding, and onDestroyView then has nothing to unbind.
            mUnbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so bound views are ready when initData reads them.
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // EMPTY is skipped, so only a real binding is unbound.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) EventBusManager.getInstance().unregister(this);
        // The presenter is destroyed and dropped after super.onDestroy, which ends its
        // subscriptions and model.
        if (mPresenter != null) mPresenter.onDestroy();
        mPresenter = null;
    }

    /**
     * Does nothing by default; subclasses override it to take data pushed from outside.
     */
    @Override
    public void setData(@Nullable Object data) {
    }

    /**
     * 是否使用 EventBus
     */
    @Override
    public boolean useEventBus() {
        return false;
    }
}
