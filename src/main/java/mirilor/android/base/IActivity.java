package mirilor.android.base;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

/**
 * 基础activity接口
 */

public interface IActivity<P extends IPresenter> {

    /**
     * 提供布局Resource ID
     */
    @LayoutRes
    int initView(@Nullable Bundle savedInstanceState);

    /**
     * 创建Presenter
     */
    P obtainPresenter();

    /**
     * 初始化数据
     */
    void initData(@Nullable Bundle savedInstanceState);

    /**
     * 是否使用Fragment
     */
    boolean useFragment();

    /**
     * 是否使用eventBus
     */
    boolean useEventBus();
}
