package mirilor.android.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import mirilor.android.R
import mirilor.android.base.BaseFragment
import mirilor.android.base.IPresenter
import mirilor.android.event.TabbyEvent
import mirilor.android.http.ApiMethods
import org.greenrobot.eventbus.EventBus

const val SELECTED_PRODUCT = "selected"

/**
 * Tabby's checkout page for the session the payment screen created, in a WebView. The page tells
 * the "tabbyMobileSDK" script interface how it ended: "authorized" and "rejected" are sent to the
 * back end, which records them on the order, and "close" goes straight back to the payment screen.
 */
class CheckoutFragment : BaseFragment<IPresenter<*>>() {

    private lateinit var webView: WebView

    companion object {
        private const val CHECKOUT_URL = "https://checkout.tabby.ai/"
        private const val SESSION_ID = "id"
        private const val PAYMENT_ID = "paymentId"
        private const val ORDER_NUMBER = "orderNumber"
        private const val PAYMENT_METHOD = "paymentMethod"
        private const val CURRENCY = "currency"
        private const val TOTAL = "total"

        @JvmStatic
        fun newInstance(
            key: String?, id: String?, paymentId: String?, orderNumber: String?,
            paymentMethod: String?, currency: String?, total: String?
        ): CheckoutFragment {
            val args = Bundle()
            args.putString(SELECTED_PRODUCT, key)
            args.putString(SESSION_ID, id)
            args.putString(PAYMENT_ID, paymentId)
            args.putString(ORDER_NUMBER, orderNumber)
            args.putString(PAYMENT_METHOD, paymentMethod)
            args.putString(CURRENCY, currency)
            args.putString(TOTAL, total)
            val fragment = CheckoutFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_checkout, container, false)
        webView = view.findViewById(R.id.webView)
        return view
    }

    override fun initData(savedInstanceState: Bundle?) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        webView.addJavascriptInterface(CheckoutMessages(), "tabbyMobileSDK")
        // The session id picks the checkout; the product ("installments") picks the plan shown.
        webView.loadUrl(
            Uri.parse(CHECKOUT_URL).buildUpon()
                .appendQueryParameter("sessionId", requireArguments().getString(SESSION_ID))
                .appendQueryParameter("product", requireArguments().getString(SELECTED_PRODUCT))
                .build().toString()
        )
    }

    override fun obtainPresenter(): IPresenter<*>? = null

    private fun onCheckoutMessage(message: String) {
        val activity = activity ?: return
        val paymentId = requireArguments().getString(PAYMENT_ID)
        val sessionId = requireArguments().getString(SESSION_ID)
        when (message.lowercase()) {
            "authorized" -> ApiMethods.getSuccessAndCancelPayment(activity, "authorized", paymentId, sessionId)
                .subscribe(PostMessageAuthorizedFinishObserver(this))
            "rejected" -> ApiMethods.getSuccessAndCancelPayment(activity, "rejected", paymentId, sessionId)
                .subscribe(PostMessageRejectedFinishObserver(this))
            "close" -> {
                EventBus.getDefault().post(TabbyEvent("close"))
                activity.finish()
            }
        }
    }

    /**
     * Called by the page's script on a background thread, so each message is handed to the main
     * thread.
     */
    private inner class CheckoutMessages {
        @JavascriptInterface
        fun postMessage(message: String) {
            webView.post { onCheckoutMessage(message) }
        }
    }
}
