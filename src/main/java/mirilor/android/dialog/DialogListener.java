/*
 * Callback with no arguments that several dialogs call after their main button.
 */
package mirilor.android.dialog;

public interface DialogListener {

    void onDialogListener();
}
