/*
 * Presenter contract typed by its model; obtainModel returns that model.
 */
package mirilor.android.base;

public interface IPresenter<M extends IModel> {


    /**
     * 开启页面更新显示
     */
    void onStart();


    void onDestroy();


    M obtainModel();

}
