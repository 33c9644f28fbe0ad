/*
 * Extension functions run the scanner's camera permission flow. The check starts scanning, shows
 * the rationale with a deferred request, or asks the system directly. The result handler maps the
 * answer for REQUEST_INITPERMISSION to scanning, the denied dialog or the never-ask-again dialog.
 */
package mirilor.android.activity

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

internal const val REQUEST_INITPERMISSION = 5

internal val PERMISSION_INITPERMISSION = arrayOf(
    "android.permission.CAMERA"
)

fun QRActivity.initPermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_INITPERMISSION)) {
        initPermission()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_INITPERMISSION)) {
            reCameraState(QRActivityInitPermissionPermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(
                this,
                PERMISSION_INITPERMISSION,
                REQUEST_INITPERMISSION
            )
        }
    }
}

fun QRActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_INITPERMISSION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                initPermission()
            } else {
                // If no rationale is due after a denial, the user is treated as having chosen not
                // to be asked again, so the settings dialog is shown.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_INITPERMISSION)) {
                    neverCameraState()
                } else {
                    deniedPhoneState()
                }
            }
        }
    }
}
