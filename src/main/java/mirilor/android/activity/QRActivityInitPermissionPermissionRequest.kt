/*
 * Holds a weak reference to the scanner screen so that a deferred permission request can later ask
 * the system for camera access, or show the denied dialog on cancel. It does nothing once the
 * screen is gone.
 */
package mirilor.android.activity

import androidx.core.app.ActivityCompat

import java.lang.ref.WeakReference

import permissions.dispatcher.PermissionRequest

internal class QRActivityInitPermissionPermissionRequest(target: QRActivity) : PermissionRequest {
    private val weakTarget: WeakReference<QRActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(
            target!!,
            PERMISSION_INITPERMISSION,
            REQUEST_INITPERMISSION
        )
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target!!.deniedPhoneState()
    }
}
