/*
 * Handles the text of a scanned QR code. It checks three things in order: connectivity, then
 * whether the text is a URL on an allowed host, and only then asks the model for QRData. Each
 * failure is reported through onFailedQRContent, and no loading indicator is shown.
 */
package mirilor.android.presenter

import android.content.Context
import android.net.Uri

import mirilor.android.base.BasePresenter
import mirilor.android.bean.QRData
import mirilor.android.contract.QRContract
import mirilor.android.http.NetObserver
import mirilor.android.http.exception.ApiException
import mirilor.android.model.QRModel
import mirilor.android.util.NetworkUtils
import java.util.Locale

class QRPresenter (view: QRContract.View) : BasePresenter<QRContract.Model, QRContract.View>(view)  {
    override fun obtainModel(): QRContract.Model = QRModel()

    fun requestData(context: Context, result: String) {

        // When there is no connection, the host check and the request are skipped, and the view
        // gets a fixed offline message.
        if(NetworkUtils.isInternetExist(context)) {

            // Only scanned contents that point to one of the known hosts are requested
            if(!isKnownHost(result)){
                // A fixed message is sent and no request is made.
                mView.onFailedQRContent("地址报错")
            }else {
                mModel.requestData(context, result)
                        .subscribe(object : NetObserver<QRData>() {
                            override fun onSuccess(data: QRData) {
                                mView.onSuccessQRContent(data)

                            }

                            override fun onError(e: ApiException) {
                                mView.onFailedQRContent(e.message)
                            }
                        })
            }

        }else{
            mView.onFailedQRContent("断网")
        }


    }

    private fun isKnownHost(content: String): Boolean {
        // Plain text with no scheme, such as "shop-one.example/x", parses with a null host and is
        // rejected. The host is lowercased with Locale.ROOT so that case does not affect matching.
        val host = Uri.parse(content.trim()).host?.toLowerCase(Locale.ROOT) ?: return false
        return listOf("shop-one.example", "shop-two.example", "shop-three.example")
                .any { host == it || host.endsWith(".$it") }
    }
}
