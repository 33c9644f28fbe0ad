/*
 * Drives the app from its launcher intent through the consent dialog and the startup checks
 * against a local stub shop server, and asserts where each branch of the launch ends. setUp starts
 * the server before every test and tearDown stops the driver after it. Tests that need a different
 * server answer change server.data() or stop ShopServer before starting the launcher intent, so
 * the change is in place for the app's first requests.
 */
package mirilor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.activity.FirstLaunchActivity;
import mirilor.android.activity.MainActivity;
import mirilor.android.activity.SplashScreenActivity;
import mirilor.android.dialog.ServerDownDialog;
import mirilor.android.dialog.VersionDialog;
import mirilor.android.util.SPUtils;
import mirilor.android.util.SharedPreferenceManager;
import mirilorstub.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launch flow from the launcher activity to MainActivity, and the branches it checks. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() {
        app.startServer();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void launchReachesMainActivityWithTheStoreSettings() throws Exception {
        assertTrue(app.launch() instanceof MainActivity);
        // The expected site is the code of the first entry in the server's websites list, which a
        // fresh launch is expected to store under "website".
        String firstWebsite = app.server.data().getAsJsonArray("websites").get(0).getAsJsonObject().get("code").getAsString();
        assertEquals(firstWebsite, SharedPreferenceManager.getInstance(RuntimeEnvironment.getApplication()).getValue("website", ""));
        assertEquals("true", SPUtils.getInstance().getString("privacy", ""));
    }

    @Test
    public void refusingThePrivacyConsentClosesTheApp() throws Exception {
        app.start(app.launcherIntent());
        app.click("bt_dialog_left");
        assertTrue(app.top().isFinishing());
        // The driver must have recorded just one screen: refusing consent finishes the launcher
        // without opening another activity.
        assertEquals(1, app.screens.size());
        assertEquals("", SPUtils.getInstance().getString("privacy", ""));
    }

    @Test
    public void aBackEndErrorShowsTheRetryDialogAndRetryGoesOn() throws Exception {
        // Stopping the stub before the launch makes the startup requests fail, which should bring
        // up the ServerDownDialog while the splash screen stays on top.
        ShopServer.stop();
        app.start(app.launcherIntent());
        app.click("bt_dialog_right");
        assertTrue(app.waitFor(() -> AppDriver.dialog() instanceof ServerDownDialog, 10000));
        assertTrue(app.top() instanceof SplashScreenActivity);

        // The server is restarted before the dialog's connection button is tapped, so the retry
        // can succeed and the splash screen gives way within 20 seconds.
        app.startServer();
        app.tap(AppDriver.dialog().findViewById(R.id.btn_dialog_connection));
        assertTrue(app.waitFor(() -> !(app.top() instanceof SplashScreenActivity), 20000));
    }

    @Test
    public void aStoredSiteNoLongerOfferedAsksForOneAndNoServerDownFollows() throws Exception {
        SharedPreferenceManager prefs = SharedPreferenceManager.getInstance(RuntimeEnvironment.getApplication());
        // With "kw" stored as the site, the app is expected to open FirstLaunchActivity and ask
        // for a site again.
        prefs.setValue("website", "kw");
        prefs.setValue("language", "en_GB");
        app.start(app.launcherIntent());
        app.click("bt_dialog_right");
        assertTrue(app.waitFor(() -> app.top() instanceof FirstLaunchActivity, 10000));
        RecyclerView sites = (RecyclerView) app.find("rv_website");
        // The site list fills asynchronously from the server, so the test waits for its two
        // entries before tapping rows.
        assertTrue(app.waitFor(() -> sites.getAdapter().getItemCount() == 2, 5000));
        // A language is picked before a site, and only then is btn_confirm pressed.
        app.tap(((RecyclerView) app.find("rv_language")).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item));
        app.tap(sites.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item));
        app.click("btn_confirm");
        assertTrue(app.launch() instanceof MainActivity);
        // Every dialog shown during the whole run is checked, not just the current one.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ServerDownDialog));
    }

    @Test
    public void aForcedUpdateStopsAtItsDialog() throws Exception {
        // Setting the upgrade type to "2" makes the server report a forced update, whose
        // VersionDialog must hide its cancel view.
        app.server.data().getAsJsonObject("upgrade").addProperty("type", "2");
        app.start(app.launcherIntent());
        app.click("bt_dialog_right");
        assertTrue(app.waitFor(() -> AppDriver.dialog() instanceof VersionDialog, 10000));
        assertEquals(View.GONE, AppDriver.dialog().findViewById(R.id.cancel_dialog).getVisibility());
        // The 1.5 s pause shows that the splash screen neither moves on nor finishes behind the
        // forced update dialog.
        app.settle(1500);
        assertTrue(app.top() instanceof SplashScreenActivity);
        assertFalse(app.top().isFinishing());
    }
}
