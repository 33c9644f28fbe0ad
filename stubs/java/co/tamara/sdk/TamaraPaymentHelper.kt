// Stands in for Tamara's TamaraPaymentHelper (co.tamara.sdk, not served): reads the result TamaraPaymentActivity
// sends back.
package co.tamara.sdk

import android.content.Intent

class TamaraPaymentHelper {
    companion object {
        fun shouldHandleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
            requestCode == TamaraPayment.REQUEST_CODE && data != null

        fun getData(data: Intent?): PaymentResult =
            PaymentResult(data?.getIntExtra(TamaraPayment.EXTRA_STATUS, PaymentResult.STATUS_CANCELED)
                ?: PaymentResult.STATUS_CANCELED)
    }
}
