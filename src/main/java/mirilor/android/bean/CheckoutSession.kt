/*
 * Holds a checkout session's id, configuration, payment and status. Its toString shows only the id
 * and configuration.
 */
package mirilor.android.bean

import mirilor.android.bean.tabby.PaymentId

class CheckoutSession(
    val id: String, val configuration: Configuration, val payment: PaymentId, val status: String
) {
    override fun toString(): String {
        return "CheckoutSession(id='$id', configuration=$configuration)"
    }
}
