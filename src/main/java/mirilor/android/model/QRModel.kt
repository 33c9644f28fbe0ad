/*
 * Model of the QR contract: requestData passes the scanned text to ApiMethods.getQRData and
 * returns that Observable, leaving subscription and error handling to the caller.
 */
package mirilor.android.model

import android.content.Context

import mirilor.android.base.BaseModel
import mirilor.android.bean.QRData
import mirilor.android.contract.QRContract
import mirilor.android.http.ApiMethods

import io.reactivex.Observable

class QRModel : BaseModel(), QRContract.Model {

    /**
     * The scanned address is requested as it is.
     */
    override fun requestData(context: Context, result: String): Observable<QRData> {
        return ApiMethods.getQRData(context, result)
    }
}
