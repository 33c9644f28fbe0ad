/*
 * Watches navigation in the form's web view. It hides the activity's progress bar when a page
 * finishes, and turns success or cart URLs into a startThankyou call with the order number.
 */
package mirilor.android.activity

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

class ApsFormWebViewClient(val activity: ApsFormActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        activity.progressBar.visibility = View.GONE
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        when {
            // The success path is tested first; true stops the web view from loading the URL, and
            // the false flag below marks the cart case.
            url?.contains("/checkout/onepage/success/") == true -> {
                activity.startThankyou(activity.order_number,true)
                return true
            }

            url?.contains("checkout/cart") == true -> {
                activity.startThankyou(activity.order_number,false)
                return true
            }
        }
        return false
    }
}
