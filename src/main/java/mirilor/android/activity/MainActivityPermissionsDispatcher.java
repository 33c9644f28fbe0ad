/*
 * Runs MainActivity actions that need runtime permissions: initDB needs both external-storage
 * permissions and initPhone needs CALL_PHONE. Each WithPermissionCheck method runs its action at
 * once when everything is granted, otherwise it hands the activity a request object to explain the
 * need first or asks the system directly. The activity must pass the system's answer to
 * onRequestPermissionsResult, which matches the request code and calls either the action or a
 * denial callback. A phone request keeps its number in the static PENDING_INITPHONE between asking
 * and answering.
 */
package mirilor.android.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
    /**
     * Request codes tell the two permission groups apart when results return; another request the
     * activity makes with code 1 or 2 would be handled by these cases.
     */
    private static final int                                  REQUEST_INITDB     = 1;
    private static final String[]                             PERMISSION_INITDB  =
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final int                                  REQUEST_INITPHONE  = 2;
    private static final String[]                             PERMISSION_INITPHONE =
            new String[]{Manifest.permission.CALL_PHONE};

    /**
     * The single outstanding phone request with its number; a new phone request overwrites it, so
     * only the latest number survives, and each REQUEST_INITPHONE result clears it.
     */
    private static       GrantableRequest                     PENDING_INITPHONE;
    private MainActivityPermissionsDispatcher() {
    }

    /**
     * No pending object is kept for the database case because initDB takes no argument; a grant is
     * answered by calling initDB directly.
     */
    static void initDBWithPermissionCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITDB)) {
            target.initDB();
        } else {
            // A rationale is due when the user has refused before; the activity gets a request
            // whose proceed() asks the system and whose cancel() reports the refusal.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITDB)) {
                target.reInitDB(new MainActivityInitDBPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_INITDB, REQUEST_INITDB);
            }
        }
    }

    static void initPhoneWithPermissionCheck(MainActivity target, String phone) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITPHONE)) {
            target.initPhone(phone);
        } else {
            // Stored before either branch, so both the rationale path and the direct request find
            // the number when the answer comes back.
            PENDING_INITPHONE = new MainActivityInitPhonePermissionRequest(target, phone);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITPHONE)) {
                target.reInitPhone(PENDING_INITPHONE);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_INITPHONE, REQUEST_INITPHONE);
            }
        }
    }

    static void onRequestPermissionsResult(MainActivity target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INITDB:
                // verifyPermissions reports success only when every entry in grantResults is
                // granted, so one refused storage permission counts as a refusal.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.initDB();
                } else {
                    // After a refusal, no rationale means the system will no longer show the
                    // prompt, so the activity hears neverAskClick; otherwise it was a plain
                    // refusal, reported by cantGetPermission.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITDB)) {
                        target.neverAskClick();
                    } else {
                        target.cantGetPermission();
                    }
                }
                break;
            case REQUEST_INITPHONE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // The grant goes through the pending request so the number captured at ask
                    // time reaches initPhone; with nothing pending, the grant does nothing.
                    if (PENDING_INITPHONE != null) {
                        PENDING_INITPHONE.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITPHONE)) {
                        target.neverAskPhoneClick();
                    } else {
                        target.cantGetPhonePermission();
                    }
                }
                // Cleared after every phone result, granted or refused, so a later grant cannot
                // dial an old number.
                PENDING_INITPHONE = null;
                break;
            default:
                break;
        }
    }

    private static final class MainActivityInitDBPermissionRequest implements PermissionRequest {
        /**
         * The request can be held outside the activity, so it refers to it weakly; once the
         * activity is collected, every method below returns without doing anything.
         */
        private final WeakReference<MainActivity> weakTarget;

        private MainActivityInitDBPermissionRequest(MainActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_INITDB, REQUEST_INITDB);
        }

        @Override
        public void cancel() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            target.cantGetPermission();
        }
    }

    private static final class MainActivityInitPhonePermissionRequest implements GrantableRequest {
        private final WeakReference<MainActivity> weakTarget;

        private final String phone;

        private MainActivityInitPhonePermissionRequest(MainActivity target, String phone) {
            this.weakTarget = new WeakReference<>(target);
            this.phone = phone;
        }

        @Override
        public void proceed() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            // Asks with the same request code, so the answer returns through
            // onRequestPermissionsResult and is matched with PENDING_INITPHONE there.
            ActivityCompat.requestPermissions(target, PERMISSION_INITPHONE, REQUEST_INITPHONE);
        }

        @Override
        public void cancel() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            target.cantGetPhonePermission();
        }

        @Override
        public void grant() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            target.initPhone(phone);
        }
    }
}
