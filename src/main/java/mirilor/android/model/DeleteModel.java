/*
 * Submits a DeleteLogin request to ApiMethods.getDeleteInfo and returns its Observable of String;
 * onDestroy is empty because the class holds nothing.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.bean.delete.DeleteLogin;
import mirilor.android.contract.DeleteLoginContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

public class DeleteModel implements DeleteLoginContract.Model {


    // 删除参数模型
    @Override
    public Observable<String> delete(Context context, DeleteLogin deleteLogin) {
        return ApiMethods.getDeleteInfo(context, deleteLogin);
    }

    @Override
    public void onDestroy() {

    }
}
