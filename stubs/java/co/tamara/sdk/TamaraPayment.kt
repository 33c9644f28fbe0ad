// Stands in for Tamara's checkout SDK entry point (co.tamara.sdk, not served). No checkout page is shown and
// nothing is paid: startPayment opens TamaraPaymentActivity, which comes straight back with the cancelled status.
package co.tamara.sdk

import android.app.Activity
import android.content.Intent

class TamaraPayment {
    companion object {
        internal const val REQUEST_CODE = 7700
        internal const val EXTRA_CHECKOUT_URL = "tamara_checkout_url"
        internal const val EXTRA_STATUS = "tamara_payment_status"

        internal var authToken: String = ""
        internal var apiUrl: String = ""
        internal var notificationWebHookUrl: String = ""
        internal var publishKey: String = ""
        internal var notificationToken: String = ""
        internal var isSandbox: Boolean = false

        fun initialize(authToken: String, apiUrl: String, notificationWebHookUrl: String, publishKey: String,
                       notificationToken: String, isSandbox: Boolean) {
            this.authToken = authToken
            this.apiUrl = apiUrl
            this.notificationWebHookUrl = notificationWebHookUrl
            this.publishKey = publishKey
            this.notificationToken = notificationToken
            this.isSandbox = isSandbox
        }

        fun startPayment(activity: Activity, checkoutUrl: String, successUrl: String, failureUrl: String,
                         cancelUrl: String) {
            val intent = Intent(activity, TamaraPaymentActivity::class.java)
                .putExtra(EXTRA_CHECKOUT_URL, checkoutUrl)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
