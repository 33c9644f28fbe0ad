// Stands in for Tamara's checkout screen (co.tamara.sdk, not served): it shows no checkout page and returns at
// once with the status the SDK reports when the customer leaves without paying.
package co.tamara.sdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class TamaraPaymentActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED, Intent().putExtra(TamaraPayment.EXTRA_STATUS, PaymentResult.STATUS_CANCELED))
        finish()
    }
}
