/*
 * Guards the phone call behind the CALL_PHONE runtime permission. initPhoneWithPermissionCheck
 * calls FAQActivity.initPhone at once when the permission is held; otherwise it stores a pending
 * request and either asks the activity to explain or asks the system. The activity must forward
 * onRequestPermissionsResult here, which completes or rejects that pending request and then clears
 * it.
 */
package mirilor.android.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class FAQActivityPermissionsDispatcher {
    private static final int REQUEST_INITPHONE = 0;

    /**
     * Holds one pending call at a time, kept until the system answers; a new check replaces it.
     */
    private static GrantableRequest PENDING_INITPHONE;

    private FAQActivityPermissionsDispatcher() {
    }

    static void initPhoneWithPermissionCheck(FAQActivity target, String phone) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITPHONE)) {
            target.initPhone(phone);
        } else {
            PENDING_INITPHONE = new FAQActivityInitPhonePermissionRequest(target, phone);
            // True after an earlier plain denial; the activity's rationale dialog then decides
            // whether proceed asks again.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITPHONE)) {
                target.reInitPhone(PENDING_INITPHONE);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_INITPHONE, REQUEST_INITPHONE);
            }
        }
    }

    static void onRequestPermissionsResult(FAQActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INITPHONE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_INITPHONE != null) {
                        PENDING_INITPHONE.grant();
                    }
                } else {
                    // A denial with no rationale left means the user chose not to be asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITPHONE)) {
                        target.neverAskPhoneClick();
                    } else {
                        target.cantGetPhonePermission();
                    }
                }
                PENDING_INITPHONE = null;
                break;
            default:
                break;
        }
    }

    private static final String[] PERMISSION_INITPHONE = new String[]{Manifest.permission.CALL_PHONE};

    /**
     * Holds the activity weakly so the static pending field does not keep it alive; each method
     * does nothing once the activity has been collected.
     */
    private static final class FAQActivityInitPhonePermissionRequest implements GrantableRequest {
        private final WeakReference<FAQActivity> weakTarget;

        private final String phone;

        private FAQActivityInitPhonePermissionRequest(FAQActivity target, String phone) {
            this.weakTarget = new WeakReference<>(target);
            this.phone = phone;
        }

        @Override
        public void proceed() {
            FAQActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_INITPHONE, REQUEST_INITPHONE);
        }

        @Override
        public void cancel() {
            FAQActivity target = weakTarget.get();
            if (target == null) return;
            target.cantGetPhonePermission();
        }

        @Override
        public void grant() {
            FAQActivity target = weakTarget.get();
            if (target == null) return;
            target.initPhone(phone);
        }
    }
}
