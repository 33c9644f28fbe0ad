/*
 * Checks for and requests READ_PHONE_STATE on behalf of SplashScreenActivity, turning each outcome
 * into one of its four callbacks; request code 6 is used both when asking and when matching the
 * result.
 */
package mirilor.android.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SplashScreenActivityPermissionsDispatcher {
  private static final int REQUEST_INITPERMISSION = 6;

  private static final String[] PERMISSION_INITPERMISSION = new String[] {"android.permission.READ_PHONE_STATE"};

  private SplashScreenActivityPermissionsDispatcher() {
  }

  /**
   * If the permission is granted, goes straight to initPermission. If a rationale should be shown,
   * calls rePhoneState and makes no request; otherwise shows the system prompt and lets
   * onRequestPermissionsResult handle the answer.
   */
  static void initPermissionWithPermissionCheck(@NonNull SplashScreenActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITPERMISSION)) {
      target.initPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITPERMISSION)) {
        target.rePhoneState();
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_INITPERMISSION, REQUEST_INITPERMISSION);
      }
    }
  }

  static void proceedInitPermissionPermissionRequest(@NonNull SplashScreenActivity target) {
    ActivityCompat.requestPermissions(target, PERMISSION_INITPERMISSION, REQUEST_INITPERMISSION);
  }

  static void cancelInitPermissionPermissionRequest(@NonNull SplashScreenActivity target) {
    target.deniedPhoneState();
  }

  static void onRequestPermissionsResult(@NonNull SplashScreenActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.initPermission();
      } else {
        // A denial with no rationale to show usually means the user chose not to be asked again,
        // and it goes to neverPhoneState; any other denial goes to deniedPhoneState.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITPERMISSION)) {
          target.neverPhoneState();
        } else {
          target.deniedPhoneState();
        }
      }
      break;
      // Other request codes belong to other requests and are ignored.
      default:
      break;
    }
  }
}
