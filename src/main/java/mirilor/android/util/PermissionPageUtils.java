/*
 * A single shared instance opens the app-details settings screen from the application context.
 */
package mirilor.android.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import mirilor.android.MirilorApplication;

/**
 * Opens the system page of this app, where its permissions are granted.
 */
public class PermissionPageUtils {

    private static final PermissionPageUtils INSTANCE = new PermissionPageUtils();

    private PermissionPageUtils() {
    }

    public static PermissionPageUtils getInstance() {
        return INSTANCE;
    }

    public void jumpPermissionPage() {
        MirilorApplication app = MirilorApplication.getInstances();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI with this app's package name selects its own details page.
        intent.setData(Uri.fromParts("package", app.getPackageName(), null));
        // NEW_TASK is required because the activity is started from the application, not from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }
}
