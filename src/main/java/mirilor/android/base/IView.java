/*
 * Minimal view contract made of two loading-indicator callbacks and nothing else.
 */
package mirilor.android.base;

public interface IView {


    /**
     * 显示加载
     */
    void showLoading();

    /**
     * 隐藏加载
     */
    void hideLoading();

}
