/*
 * Drives the account screens under Robolectric against a server AppDriver starts per test:
 * settings toggles and version, profile edits, avatar upload through album pick and crop, form
 * validation, phone verification, language and website switching, and saved cards. Most tests
 * create an account through the API and sign in through the app with signIn, then act on views and
 * check the server's user record. Several tests fetch that record once with findUser and poll it
 * afterwards, relying on the server updating the same object in place.
 */
package mirilor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.OutputStream;

import mirilor.android.activity.ChangeEmailActivity;
import mirilor.android.activity.ChangeNumberActivity;
import mirilor.android.activity.EditPersonNameActivity;
import mirilor.android.activity.FirstLaunchActivity;
import mirilor.android.activity.MainActivity;
import mirilor.android.activity.ProfileActivity;
import mirilor.android.activity.SettingActivity;
import mirilor.android.util.AppTools;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.UserInfoUtil;
import mirilor.android.widget.XInputText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Profile and settings, the phone, saved cards, language and website. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own driver and
     * server.
     */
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
    public void profileEditsNameGenderEmailNewsletterThenLogsOut() throws Exception {
        app.launch();
        // Creates the account, then signs in through the app's own screen.
        signIn("me@shop.example", "Secret123");
        JsonObject user = app.server.state().findUser("me@shop.example");

        app.click("setting");
        assertTrue(app.top() instanceof SettingActivity);
        app.click("subscribe_switch_button");
        // Each switch tap must flip the server's subscribed flag, first on and then off.
        assertTrue(app.waitFor(() -> user.get("subscribed").getAsBoolean(), 5000));
        app.click("subscribe_switch_button");
        assertTrue(app.waitFor(() -> !user.get("subscribed").getAsBoolean(), 5000));
        app.click("layout_version_app");
        // The version screen shows the translated label followed by the version number.
        assertEquals(AppTools.getTranslationForKey("app_version") + " 4.3.34", ((TextView) app.find("tv_version")).getText().toString());
        // Closes the version screen, then returns to settings before opening the profile.
        app.top().finish();
        app.backTo(SettingActivity.class);

        app.click("profile");
        assertTrue(app.top() instanceof ProfileActivity);
        app.click("first_name");
        assertTrue(app.top() instanceof EditPersonNameActivity);
        ((XInputText) app.find("name_input")).setText("Noura");
        app.click("saveBtn");
        assertTrue(app.waitFor(() -> app.top() instanceof ProfileActivity, 5000));
        app.backTo(ProfileActivity.class);
        // The new first name must reach both the server and the profile row.
        assertEquals("Noura", user.get("first_name").getAsString());
        assertEquals("Noura", text("value_first_name"));

        app.click("gender");
        // The second gender option must be saved as gender 2 and shown as Female.
        app.tap(popup().getContentView().findViewById(R.id.tv_option2));
        assertTrue(app.waitFor(() -> user.get("gender").getAsInt() == 2, 5000));
        assertEquals("Female", text("value_gender"));

        app.click("born_date");
        // Saves the date picker's default choice; the server stores it as year-month-day, and the
        // row shows the same string.
        app.click("tv_save");
        assertTrue(app.waitFor(() -> user.get("dob").getAsString().matches("\\d{4}-\\d{2}-\\d{2}"), 5000));
        assertEquals(user.get("dob").getAsString(), text("value_born_date"));

        app.click("email");
        // Passes the top screen as the failure message so a wrong screen is easy to spot.
        assertTrue(String.valueOf(app.top()), app.top() instanceof ChangeEmailActivity);
        ((XInputText) app.find("pwd")).setText("Secret123");
        ((XInputText) app.find("newEmail")).setText("new@shop.example");
        app.click("saveBtn");
        assertTrue(app.waitFor(() -> "new@shop.example".equals(user.get("email").getAsString()), 5000));
        assertTrue(app.waitFor(() -> app.top() instanceof ProfileActivity, 5000));
        app.backTo(ProfileActivity.class);
        assertEquals("new@shop.example", text("value_email"));

        // Closes the profile so the logout control is reachable, then confirms logout.
        app.top().finish();
        app.settle(300);
        app.click("logout");
        app.click("txt_dialog_confirm");
        assertTrue(app.waitFor(() -> app.top() instanceof MainActivity, 5000));
        // After logout the app must report no signed-in user.
        assertFalse(UserInfoUtil.isLogin(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void anAvatarChosenFromTheAlbumIsCroppedAndUploaded() throws Exception {
        app.launch();
        signIn("me@shop.example", "Secret123");
        JsonObject user = app.server.state().findUser("me@shop.example");
        app.click("layout_personal_info");
        Activity profile = app.top();
        assertTrue(profile instanceof ProfileActivity);
        // Grants storage permission up front so the album choice opens the picker without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.click("avatar");
        // The first avatar popup option starts an album pick, captured below as a
        // started-for-result intent.
        app.tap(popup().getContentView().findViewById(R.id.tv_option1));
        app.settle(300);
        android.content.Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(android.content.Intent.ACTION_PICK, pick.getAction());

        // the photo the user picks in the gallery
        java.io.File photo = new java.io.File(profile.getCacheDir(), "picked.png");
        try (OutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the picked file to the profile screen, which then opens the cropper.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        app.settle(300);
        // The newest screen in the driver's list must be the crop screen.
        Activity crop = app.screens.get(app.screens.size() - 1).get();
        assertTrue(String.valueOf(crop), crop instanceof com.theartofdev.edmodo.cropper.CropImageActivity);
        // Hands the crop screen's result back to the profile by hand, since Robolectric doesn't
        // deliver it automatically.
        shadowOf(profile).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The upload is done once the server's avatar path contains avatar.
        assertTrue(app.waitFor(() -> user.get("prefix").getAsString().contains("avatar"), 10000));
        app.settle(500);
        // Reuses CartTest's helper to read the latest toast.
        assertEquals(AppTools.getTranslationForKey("saved_successfully"), CartTest.toastText());
    }

    @Test
    public void nameAndEmailFormsRefuseMissingOrWrongInput() throws Exception {
        app.launch();
        signIn("me@shop.example", "Secret123");
        app.click("layout_personal_info");
        assertTrue(app.top() instanceof ProfileActivity);
        app.click("first_name");
        ((XInputText) app.find("name_input")).setText("");
        // Saving an empty name shows required_field under the input; bottom returns null when that
        // hint is hidden.
        app.click("saveBtn");
        assertEquals(AppTools.getTranslationForKey("required_field"), bottom("name_input"));
        app.top().finish();
        app.settle(300);

        app.click("email");
        assertTrue(app.top() instanceof ChangeEmailActivity);
        // Saving with both fields empty flags each field.
        app.click("saveBtn");
        assertEquals(AppTools.getTranslation("current_password_is_mandatory"), bottom("pwd"));
        assertEquals(AppTools.getTranslation("email_is_mandatory"), bottom("newEmail"));
        ((XInputText) app.find("pwd")).setText("Wrong1234");
        ((XInputText) app.find("newEmail")).setText("new@shop");
        app.click("saveBtn");
        assertEquals(AppTools.getTranslation("wrong_email_format"), bottom("newEmail"));
        ((XInputText) app.find("newEmail")).setText("new@shop.example");
        app.click("saveBtn");
        // With valid formats the request reaches the server, which rejects the password in a
        // dialog.
        assertTrue(app.waitFor(() -> app.lookup("txt_dialog_connection") != null && AppDriver.dialog() != null, 5000));
        assertEquals("The password is wrong", text("txt_dialog_connection"));
        // The rejected request must leave the name unchanged and create no user under the new
        // address.
        assertEquals("Sara", app.server.state().findUser("me@shop.example").get("first_name").getAsString());
        assertEquals(null, app.server.state().findUser("new@shop.example"));
    }

    @Test
    public void verifyPhoneFromTheMoreTabChecksTheNumberAndCode() throws Exception {
        app.launch();
        signIn("me@shop.example", "Secret123");
        // A new account starts with no phone number.
        assertEquals(AppTools.getTranslationForKey("no_phone_number"), text("verified_tv"));
        app.click("verify_layout");
        assertTrue(app.top() instanceof ChangeNumberActivity);

        app.click("send_code");
        assertEquals(AppTools.getTranslation("phone_number_is_mandatory"), bottom("newPhoneNumber"));
        ((XInputText) app.find("newPhoneNumber")).setText("12345");
        app.click("send_code");
        assertEquals(AppTools.getTranslation("user_invalid_phone"), bottom("newPhoneNumber"));
        assertEquals(null, app.server.state().smsCode("966012345"));

        ((XInputText) app.find("newPhoneNumber")).setText("501234567");
        // A valid number gets a code stored under the full number with its 966 prefix.
        app.click("send_code");
        assertTrue(app.waitFor(() -> app.server.state().smsCode("966501234567") != null, 5000));
        // The change button stays disabled until a code is entered.
        assertFalse(app.find("changeNumberBtn").isClickable());   // no code yet
        ((XInputText) app.find("phoneCode")).setText(app.server.state().smsCode("966501234567"));
        app.click("changeNumberBtn");
        JsonObject user = app.server.state().findUser("me@shop.example");
        assertTrue(app.waitFor(() -> "1".equals(user.get("phone_verified").getAsString()), 5000));
        assertEquals("966501234567", user.get("phone").getAsString());
        // After verifying, the app returns to the main screen, whose label must now read verified.
        assertTrue(app.waitFor(() -> app.top() instanceof MainActivity, 5000));
        app.backTo(MainActivity.class);
        assertEquals(AppTools.getTranslationForKey("more_verified"), text("verified_tv"));
    }

    @Test
    public void languageAndWebsiteChosenOnFirstLaunchActivityRestartTheAppInThatLanguage() throws Exception {
        app.launch();
        // Opens the fifth tab, which holds the language settings entry.
        app.tap(((ViewGroup) app.find("tabHost")).getChildAt(4));
        app.settle(500);
        app.click("edit_language_settings");
        assertTrue(app.top() instanceof FirstLaunchActivity);
        RecyclerView sites = (RecyclerView) app.find("rv_website");
        // Waits for both website rows to load before choosing.
        assertTrue(app.waitFor(() -> sites.getAdapter().getItemCount() == 2, 5000));
        // Picks the second row in each list, which the checks below expect to be Arabic and the ae
        // website.
        app.tap(row((RecyclerView) app.find("rv_language"), 1));
        app.tap(row(sites, 1));
        // Confirming restarts the app, so the screen list must grow by more than one and end on a
        // new main screen.
        int before = app.screens.size();
        app.click("btn_confirm");
        assertTrue(app.waitFor(() -> app.screens.size() > before + 1 && app.top() instanceof MainActivity, 30000));
        app.settle(1000);
        SharedPreferenceManager prefs = SharedPreferenceManager.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("ar_SA", prefs.getValue("language", ""));
        assertEquals("ae", prefs.getValue("website", ""));
        app.tap(((ViewGroup) app.find("tabHost")).getChildAt(4));
        app.settle(500);
        // The tab label must now be the Arabic text, proving the restart applied the language.
        assertEquals("\u0627\u0644\u0634\u062d\u0646", ((TextView) app.find("shipping_order").findViewById(R.id.tv_txt)).getText().toString());
    }

    @Test
    public void savedCardsAreListedAndOneIsDeleted() throws Exception {
        app.launch();
        String token = signIn("me@shop.example", "Secret123");
        String id = app.server.state().findUser("me@shop.example").get("id").getAsString();
        // Adds two cards through the API with masked numbers; only token_name is checked later.
        app.call("POST", "api/credit-card", token, "{\"user_id\":\"" + id + "\",\"card_num\":\"411111******1111\",\"token_name\":\"tk1\"}");
        app.call("POST", "api/credit-card", token, "{\"user_id\":\"" + id + "\",\"card_num\":\"555555******4444\",\"token_name\":\"tk2\"}");
        app.click("setting");
        app.click("layout_card_number");
        RecyclerView list = (RecyclerView) app.find("recyclerView");
        assertTrue(app.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 2, 5000));

        // Tapping the first row opens a confirmation dialog whose positive button deletes that
        // card.
        app.tap(list.getChildAt(0));
        app.settle(200);
        app.tap(((android.app.AlertDialog) AppDriver.dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue(app.waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));
        // Only tk2 remains on the server, so the first row held tk1.
        JsonArray left = app.call("GET", "api/credit-card?user_id=" + id, token, null).getAsJsonObject("result").getAsJsonArray("data");
        assertEquals(1, left.size());
        assertEquals("tk2", left.get(0).getAsJsonObject().get("token_name").getAsString());
    }

    // ---- helpers ----

    /** The tappable part of a list's row, scrolled into view as a user would. */
    private View row(RecyclerView list, int position) {
        // Scrolls first so the row is bound; findViewHolderForAdapterPosition returns null for an
        // unbound row.
        list.scrollToPosition(position);
        app.settle(200);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item);
    }

    private String bottom(String id) {
        // Reads the hint line under an XInputText, the place its validation messages appear.
        View v = app.find(id).findViewById(R.id.XInputText_bottomtv);
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    private static PopupWindow popup() {
        // The newest popup window shown by the app, as recorded by Robolectric.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Creates the account in the stand-in, then signs in through the app's sign-in screen from the More tab. */
    private String signIn(String email, String password) throws Exception {
        // The token comes from account creation, not from the in-app sign-in, and is returned for
        // direct API calls.
        String token = app.call("POST", "api/v1/customer", null, "{\"email\":\"" + email + "\",\"password\":\"" + password
                + "\",\"firstname\":\"Sara\",\"lastname\":\"Ali\"}").getAsJsonObject("result").get("token").getAsString();
        app.signIn(email, password);
        return token;
    }
}
