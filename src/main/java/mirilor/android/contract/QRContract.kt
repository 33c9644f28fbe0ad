/*
 * The model takes a result string and emits a QRData. The view gets it through onSuccessQRContent,
 * or gets a nullable message on failure.
 */
package mirilor.android.contract

import android.content.Context
import mirilor.android.base.IModel
import mirilor.android.base.IView
import mirilor.android.bean.QRData
import io.reactivex.Observable

interface QRContract {

    interface View : IView {
        fun onSuccessQRContent(result: QRData)
        fun onFailedQRContent(msg: String?)
    }

    interface Model : IModel {
        fun requestData(context: Context,result: String): Observable<QRData>
    }
}
