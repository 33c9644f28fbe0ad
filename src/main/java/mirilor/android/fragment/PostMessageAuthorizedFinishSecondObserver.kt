/*
 * Posts an "authorized" TabbyEvent on the default EventBus whether the back end call succeeds or
 * fails, then finishes the given fragment's activity when the fragment is still attached.
 */
package mirilor.android.fragment

import mirilor.android.event.TabbyEvent
import mirilor.android.http.NetObserver
import mirilor.android.http.exception.ApiException
import org.greenrobot.eventbus.EventBus

class PostMessageAuthorizedFinishSecondObserver(private val fragment: CheckoutFragment) :
    NetObserver<String>() {
    override fun onSuccess(data: String) {
        EventBus.getDefault().post(TabbyEvent("authorized"))
        fragment.activity?.finish()
    }

    override fun onError(e: ApiException) {
        EventBus.getDefault().post(TabbyEvent("authorized"))
        fragment.activity?.finish()
    }
}
