/*
 * Base activity that runs each subclass through a fixed setup: the context is wrapped by the
 * locale manager, a loading dialog is created, event bus registration happens if opted in, and the
 * presenter is obtained; then the layout from initView is set and bound before initData runs.
 * onDestroy undoes these steps in turn, and getResources pins the font scale to 1 on every call.
 */
package mirilor.android.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.InflateException;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.graphics.ColorUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import mirilor.android.MirilorApplication;
import mirilor.android.EventBusManager;
import mirilor.android.activity.SplashScreenActivity;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.UserInfoUtil;
import mirilor.android.widget.TLoadingView;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * app基类Activity
 */

public abstract class BaseActivity<P extends IPresenter> extends RxAppCompatActivity implements IActivity<P> {
    protected TLoadingView loadingDialog;
    protected P mPresenter;
    protected Context mContext;
    private Unbinder mUnbinder;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The activity's resources come from whatever context the locale manager returns for
        // newBase.
        super.attachBaseContext(MirilorApplication.localeManager.setLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored after process death: restart from the splash screen in a fresh task
        if (savedInstanceState != null) {
            // onCreate keeps running after this; the clear-task flag is what removes the current
            // task.
            Intent intent = new Intent(this, SplashScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // setStatusBar has an empty body here, so only an override changes anything.
        setStatusBar(Color.WHITE);
        mContext = this;
        if (loadingDialog == null) {
            loadingDialog = new TLoadingView(mContext).createProgressDialog(mContext);
        }
        // Unregistration in onDestroy checks the same flag, so useEventBus must return the same
        // value for the activity's whole lifetime.
        if (useEventBus()) EventBusManager.getInstance().register(this);
        // The presenter exists before initView and initData, so both can use it.
        mPresenter = this.obtainPresenter();
        try {
            int layoutResID = this.initView(savedInstanceState);
            // A layout id of 0 skips setContentView and binding, leaving mUnbinder null.
            if (layoutResID != 0) {
                setContentView(layoutResID);
                mUnbinder = ButterKnife.bind(this);
            }
        } catch (Exception e) {
            // Inflation errors are rethrown; any other exception is printed and swallowed, and
            // initData still runs.
            if (e instanceof InflateException) throw e;
            e.printStackTrace();
        }
        this.initData(savedInstanceState);
        // The numeric user id is appended to an empty string to pass it as text.
        if (UserInfoUtil.isLogin(mContext))
            FirebaseUtils.setUserId(mContext, UserInfoUtil.getId(mContext) + "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) EventBusManager.getInstance().unregister(this);
        if (mPresenter != null) mPresenter.onDestroy();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        this.mPresenter = null;
        this.mUnbinder = null;

        // Relies on onCreate having created loadingDialog.
        if (loadingDialog.isShowing()) {
            loadingDialog.hide();
        }
        loadingDialog.dismiss();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // obtainPresenter runs again only when the current presenter is null.
        if (mPresenter == null) {
            mPresenter = this.obtainPresenter();
        }
    }

    public void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Nothing happens unless the input method is active and a focused view has a window token.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 虚拟键隐藏
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        // peekDecorView returns null before the decor view exists, in which case nothing is
        // hidden.
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    protected void setStatusBar(int statusBarColor) {
    }

    /**
     * 判断颜色是不是亮色
     */
    private boolean isLightColor(int color) {
        // A luminance of 0.5 or above counts as light; white gives 1.0 and black gives 0.0.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    /**
     * 获取状态栏颜色，子类复写这个方法，提供颜色值
     */
    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    /**
     * 是否使用 EventBus
     */
    @Override
    public boolean useEventBus() {
        return false;
    }

    /**
     * 是否使用Fragment
     */
    @Override
    public boolean useFragment() {
        return false;
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // A system font scale such as 1.3 is reset to 1, so text ignores the user's size setting.
        if (resources != null && resources.getConfiguration().fontScale != 1) {//非默认值
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

}
