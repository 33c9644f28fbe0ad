/*
 * Sends a DeleteLogin request through the Model, which emits a String; the View declares no
 * callbacks of its own.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.delete.DeleteLogin;

import io.reactivex.Observable;

public interface DeleteLoginContract {
    interface View extends IView {

    }


    interface Model extends IModel {
        Observable<String> delete(Context context, DeleteLogin deleteLogin);
    }
}
