// Stands in for Tamara's PaymentResult (co.tamara.sdk, not served).
package co.tamara.sdk

class PaymentResult(val status: Int) {
    companion object {
        /** The customer left the checkout without paying. */
        const val STATUS_CANCELED = 100
    }
}
