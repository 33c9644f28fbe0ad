/*
 * Runs camera and storage setup on the profile activity only after the matching runtime
 * permissions are granted, asking the user when needed. Each WithPermissionCheck method either
 * calls the setup at once, hands the activity a PermissionRequest so it can explain first, or
 * requests the permissions directly. The answer arrives through onRequestPermissionsResult, which
 * the activity must forward with the system's result; the request code picks the branch there.
 */
package mirilor.android.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ProfileActivityPermissionsDispatcher {
  /**
   * Request codes 3 and 4 must stay distinct so each result routes to the right case below.
   */
  private static final int REQUEST_INITCAMERA = 3;

  private static final String[] PERMISSION_INITCAMERA = new String[] {"android.permission.CAMERA"};

  private static final int REQUEST_INITDB = 4;

  private static final String[] PERMISSION_INITDB = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private ProfileActivityPermissionsDispatcher() {
  }

  static void initDBWithPermissionCheck(ProfileActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITDB)) {
      target.initDB();
    } else {
      // True when the user denied before without choosing not to be asked again; the activity then
      // explains and resumes through proceed or cancel on the request object.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITDB)) {
        target.reInitDB(new ProfileActivityInitDBPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_INITDB, REQUEST_INITDB);
      }
    }
  }

  static void initCameraWithPermissionCheck(ProfileActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITCAMERA)) {
      target.initCamera();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITCAMERA)) {
        target.reInitCamera(new ProfileActivityInitCameraPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_INITCAMERA, REQUEST_INITCAMERA);
      }
    }
  }

  static void onRequestPermissionsResult(ProfileActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITCAMERA:
      // Passes only when every entry in grantResults is granted, so storage needs both read and
      // write.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.initCamera();
      } else {
        // A denial with no rationale to show means the system will not prompt again, so this goes
        // to the never-ask handler rather than the plain denial one.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITCAMERA)) {
          target.neverAskCameraClick();
        } else  {
          target.cantGetCameraPermission();
        }
      }
      break;
      case REQUEST_INITDB:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.initDB();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITDB)) {
          target.neverAskClick();
        } else  {
          target.cantGetPermission();
        }
      }
      break;
      // Result codes from other requests made by the activity are ignored here.
      default:
      break;
    }
  }

  /**
   * Keeps the activity through a WeakReference, so a request held after the activity is gone does
   * not keep it alive; proceed and cancel then do nothing.
   */
  private static final class ProfileActivityInitDBPermissionRequest implements PermissionRequest {
    private final WeakReference<ProfileActivity> weakTarget;

    private ProfileActivityInitDBPermissionRequest(ProfileActivity target) {
      this.weakTarget = new WeakReference<ProfileActivity>(target);
    }

    @Override
    public void proceed() {
      ProfileActivity target = weakTarget.get();
      if (target == null) return;
      // Reuses the storage request code so the system's answer lands in the storage branch of
      // onRequestPermissionsResult.
      ActivityCompat.requestPermissions(target, PERMISSION_INITDB, REQUEST_INITDB);
    }

    @Override
    public void cancel() {
      ProfileActivity target = weakTarget.get();
      if (target == null) return;
      // Declining the explanation ends in the same handler as a denial that can still be asked
      // again.
      target.cantGetPermission();
    }
  }

  private static final class ProfileActivityInitCameraPermissionRequest implements PermissionRequest {
    private final WeakReference<ProfileActivity> weakTarget;

    private ProfileActivityInitCameraPermissionRequest(ProfileActivity target) {
      this.weakTarget = new WeakReference<ProfileActivity>(target);
    }

    @Override
    public void proceed() {
      ProfileActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_INITCAMERA, REQUEST_INITCAMERA);
    }

    @Override
    public void cancel() {
      ProfileActivity target = weakTarget.get();
      if (target == null) return;
      target.cantGetCameraPermission();
    }
  }
}
