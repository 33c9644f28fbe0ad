/*
 * Single-method model contract; BaseModel implements onDestroy with an empty body.
 */
package mirilor.android.base;

public interface IModel {


    /**
     * model销毁，释放内存资源
     */
    void onDestroy();
}
