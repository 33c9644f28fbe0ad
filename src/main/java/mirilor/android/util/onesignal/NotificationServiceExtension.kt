/*
 * Handles OneSignal remote notifications before they are shown. It copies the incoming
 * notification and attaches an extender to the copy. The extender posts a sticky
 * UpdatePastileNotification event and, when the payload's additional data has a non-empty
 * big_picture URL, downloads and decodes that image into a big-picture style. The image is fetched
 * synchronously inside the extender, and a failed download or decode leaves the default style.
 */
package mirilor.android.util.onesignal

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils

import androidx.core.app.NotificationCompat

import mirilor.android.event.pastile.UpdatePastileNotification

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal

import java.io.IOException
import java.io.InputStream
import java.net.URL

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class NotificationServiceExtension : OneSignal.OSRemoteNotificationReceivedHandler {

    val TAG = "NotificationServiceExtension"

    override fun remoteNotificationReceived(
        context: Context?,
        notificationReceivedEvent: OSNotificationReceivedEvent
    ) {
        val notification = notificationReceivedEvent.notification
        val mutableNotification = notification.mutableCopy()
        mutableNotification.setExtender {
            var bp: Bitmap? = null
            // A sticky post keeps the latest event, so subscribers that register later still
            // receive it.
            EventBus.getDefault().postSticky(UpdatePastileNotification(true))
            val data: JSONObject? = notification.additionalData
            // optString with a null fallback returns null when the key is absent; the inner check
            // also rejects an empty value.
            if (data != null && data.optString("big_picture", null) != null) {
                if (!TextUtils.isEmpty(data.optString("big_picture", null))) {
                    val img_url: String = data.optString("big_picture", null)
                    try {
                        val url = URL(img_url)
                        val connection =
                            URLConnectionInstrumentation.openConnection(url.openConnection())
                        val input: InputStream = connection.getInputStream()
                        // use closes the stream even if decoding throws; when decoding returns
                        // null, the big-picture style is not set.
                        bp = input.use { stream -> BitmapFactoryInstrumentation.decodeStream(stream) }
                        if (bp != null) {
                            it.setStyle(
                                NotificationCompat.BigPictureStyle().bigPicture(
                                    bp
                                )
                            )
                        }
                    } catch (ignored: IOException) {
                    }
                }
            }
            it
        }
        // The copy, not the original, is passed to complete, so the extender above takes effect.
        notificationReceivedEvent.complete(mutableNotification)

    }
}
