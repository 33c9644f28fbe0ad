/*
 * Callbacks for the version dialog's update and cancel buttons.
 */
package mirilor.android.dialog;

public interface VersionDialogOperate {
    void goToGooglePlayStore();
    void closeDialog();
}
