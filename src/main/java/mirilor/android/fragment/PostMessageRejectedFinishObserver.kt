/*
 * Handles the back end's answer to a rejected checkout: success and failure both post a "rejected"
 * TabbyPaymentEvent, not the TabbyEvent the authorized path uses, then finish the fragment's
 * activity if any.
 */
package mirilor.android.fragment

import mirilor.android.event.sms.TabbyPaymentEvent
import mirilor.android.http.NetObserver
import mirilor.android.http.exception.ApiException
import org.greenrobot.eventbus.EventBus

class PostMessageRejectedFinishObserver(private val fragment: CheckoutFragment) :
    NetObserver<String>() {
    override fun onSuccess(data: String) {
        EventBus.getDefault().post(TabbyPaymentEvent("rejected"))
        fragment.activity?.finish()
    }

    override fun onError(e: ApiException) {
        EventBus.getDefault().post(TabbyPaymentEvent("rejected"))
        fragment.activity?.finish()
    }
}
