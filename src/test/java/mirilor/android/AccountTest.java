/*
 * Robolectric tests that drive the real sign-in, sign-up, password and account-deletion screens
 * through AppDriver against the local HTTP server held in app.server. Each test starts that server
 * in setUp, seeds it by posting JSON or by editing app.server.data(), then launches the app and
 * taps views by their id names. Each test checks both what the user sees (the top activity, toasts
 * and tip texts) and what changed on the server or in the shared preferences, above all the stored
 * token. Settings such as the phone sign-in flag are changed before the app is launched.
 */
package mirilor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import mirilor.android.activity.MainActivity;
import mirilor.android.activity.SignInAndUpActivity;
import mirilor.android.util.SharedPreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Accounts: sign-in, sign-up, social sign-in, passwords and deleting the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own driver and
     * its own server.
     */
    private final AppDriver app = new AppDriver();

    /**
     * The server has to be running before any helper posts to it or the app is launched.
     */
    @Before
    public void setUp() {
        app.startServer();
    }

    /**
     * Stops the server and the app after each test, so the next test's server starts fresh.
     */
    @After
    public void tearDown() { app.stop(); }

    // ---- helpers ----

    private static SharedPreferenceManager prefs() {
        // The same preference store the app writes its token and quoteId into, so tests can read
        // and seed them directly.
        return SharedPreferenceManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Launches the app, opens the More tab and taps the sign-in header. */
    private void openSignIn() throws Exception {
        // The app has to be launched before the More tab can be opened.
        app.launch();
        app.openSignIn();
    }

    /**
     * Sets the text directly, with no key events; the view must be a TextView, or the cast throws
     * ClassCastException. Use typeInput for XInputText fields.
     */
    private void type(String id, String text) {
        ((TextView) app.find(id)).setText(text);
    }

    /**
     * Like type, this only works on views that are TextViews.
     */
    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /**
     * A view that is not on screen counts as not shown, because lookup can return null; INVISIBLE
     * and GONE both count as not shown.
     */
    private boolean shown(String id) {
        View v = app.lookup(id);
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    /** The text of the last toast the app showed. */
    private static String toast() {
        // Reads the text from the contentText child of the toast's view; null when no toast has
        // been shown yet. Toasts built without that view need ShadowToast.getTextOfLatestToast
        // instead.
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.contentText)).getText().toString();
    }

    /** The email of the account the stand-in knows by this token, or null. */
    private String emailOfToken(String token) throws Exception {
        // Asks the server for the customer behind a bearer token. Comparing the result with the
        // token the app saved proves the app stored a working token for the right account.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(app.server.baseUrl() + "api/v1/customer").openConnection();
        c.setRequestProperty("authorization", "Bearer " + token);
        // A rejected or unknown token gives a non-200 status, so the method returns null instead
        // of failing.
        if (c.getResponseCode() != 200) return null;
        JsonObject o = com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
        // The email sits at result.user.email; a result that is not an object (for example null)
        // also yields null.
        return o.get("result").isJsonObject() ? o.getAsJsonObject("result").getAsJsonObject("user").get("email").getAsString() : null;
    }

    /**
     * Called only when a wait times out, just before the assertion fails. It prints the top
     * screen, dialogs, last toast, token, cart id and the view trees, so the failure can be read
     * from the log.
     */
    private void debug() {
        System.out.println("TOP " + app.top() + " dialog " + AppDriver.dialog() + " toast " + toast() + " dialogs " + org.robolectric.shadows.ShadowDialog.getShownDialogs()
                + " token " + prefs().getValue("token", "") + " quote " + prefs().getValue("quoteId", "") + " screens " + app.screens.size());
        // Only dialogs that are still showing are dumped; dismissed ones stay in ShadowDialog's
        // list.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) if (d.isShowing()) System.out.println(AppDriver.dump(d.getWindow().getDecorView()));
        System.out.println(AppDriver.dump(app.top().getWindow().getDecorView()));
        if (AppDriver.dialog() != null) System.out.println(AppDriver.dump(AppDriver.dialog().getWindow().getDecorView()));
    }

    /** Makes an account in the stand-in as an earlier sign-up would have. */
    private void account(String email, String password) throws Exception {
        // Accounts made this way have an empty phone.
        account(email, password, "");
    }

    private void account(String email, String password, String phone) throws Exception {
        // The JSON is built by concatenation, so the values must not contain quotes or
        // backslashes. Code 0 in the envelope means the server accepted the account.
        assertEquals(0, post("api/v1/customer/", "{\"email\":\"" + email + "\",\"password\":\"" + password
                + "\",\"firstname\":\"Sara\",\"lastname\":\"Ali\",\"phone\":\"" + phone + "\"}").get("code").getAsInt());
    }

    /** Posts JSON to the stand-in as a client would and returns its envelope. */
    private JsonObject post(String path, String json) throws Exception {
        // Talks to the server directly, not through the app, to seed data or check results.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(app.server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Setting doOutput before writing makes the request carry the body; HttpURLConnection
        // sends it when the response is first read.
        c.getOutputStream().write(json.getBytes("UTF-8"));
        // There is no status check: for error statuses HttpURLConnection.getInputStream throws
        // IOException, which fails the test.
        return com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
    }

    private boolean passwordWorks(String email, String password) throws Exception {
        // Logs in as a client would, with the email as username; code 0 means the password was
        // accepted. Used to prove a password change really reached the server.
        return post("api/v1/customer/login", "{\"username\":\"" + email + "\",\"password\":\"" + password + "\"}").get("code").getAsInt() == 0;
    }

    /** Signs in by email from the More tab, as the user does, and stays on MainActivity. */
    private void signIn(String email, String password) throws Exception {
        app.launch();
        app.signIn(email, password);
    }

    // ---- sign in by email ----

    @Test
    public void signInByEmail() throws Exception {
        // The server account exists before the app starts, as if an earlier sign-up had made it.
        account("sara@example.com", "Secret123");
        openSignIn();
        // The terms box has to be ticked; clicking it again would untick it.
        app.click("cb_Check_in_email");
        type("edit_email", "sara@example.com");
        type("edit_pswd", "Secret123");
        // Checked after typing, so the masking is in place while text is shown.
        assertHidden("edit_pswd");
        app.click("sign_in_txt");
        // waitFor returns false on timeout; debug then logs the state before the next assertion
        // fails.
        if (!app.waitFor(() -> app.top() instanceof MainActivity, 10000)) debug();
        assertTrue(app.top() instanceof MainActivity);
        // Proves the saved token belongs to this account, and not just that some token was saved.
        assertEquals("sara@example.com", emailOfToken(prefs().getValue("token", "")));
        assertEquals("sara@example.com", prefs().getUserProfil().getEmail());
    }

    @Test
    public void signInMergesTheGuestCart() throws Exception {
        account("sara@example.com", "Secret123");
        // a guest cart filled on this device earlier, its id kept as the app keeps it
        String guest = post("api/v1/cart/guest/add", "{\"sku\":\"101\",\"quantity\":2}").getAsJsonObject("result").get("quote_id").getAsString();
        app.launch();
        // The guest cart id is written after launch and before sign-in, under the key the app
        // keeps its cart id in, so sign-in sees it.
        prefs().setValue("quoteId", guest);
        signIn("sara@example.com", "Secret123");
        String quote = prefs().getValue("quoteId", "");
        JsonObject cart = app.server.state().cart(quote);
        // The guest quote is gone after sign-in, so its items were moved into the customer's cart.
        assertNull(app.server.state().cart(guest));
        assertEquals(app.server.state().findUser("sara@example.com").get("id").getAsString(), cart.get("customer").getAsString());
        // One line with quantity 2: the guest's two items were merged once, not added twice.
        assertEquals(1, cart.getAsJsonArray("items").size());
        assertEquals(2, cart.getAsJsonArray("items").get(0).getAsJsonObject().get("qty").getAsInt());
    }

    @Test
    public void signInByEmailChecksItsForm() throws Exception {
        account("sara@example.com", "Secret123");
        openSignIn();
        type("edit_email", "sara@example.com");
        type("edit_pswd", "Secret123");
        app.click("sign_in_txt");
        // The terms are checked before the fields: without the box ticked only the toast shows and
        // no request is made.
        assertEquals("Please accept the terms and conditions", toast());
        assertEquals("", prefs().getValue("token", ""));

        // Ticked once here and left ticked for every later attempt in this test.
        app.click("cb_Check_in_email");
        type("edit_email", "");
        app.click("sign_in_txt");
        assertEquals("Email is required", text("tip_email_txt"));

        // An address with no dot after the @ is rejected by the form.
        type("edit_email", "sara@example");
        app.click("sign_in_txt");
        assertEquals("Please enter a valid email address", text("tip_email_txt"));

        type("edit_email", "sara@example.com");
        type("edit_pswd", "");
        app.click("sign_in_txt");
        // Fixing the email hides its tip on the next submit, while the empty password shows its
        // own tip.
        assertTrue(!shown("tip_email_txt"));
        assertTrue(shown("tip_psword_txt"));
        assertEquals("", prefs().getValue("token", ""));

        type("edit_pswd", "Wrong1234");
        app.click("sign_in_txt");
        // The form passes, so the wrong password reaches the server, which answers with an error
        // shown in the app's AlertDialog; the user stays on the sign-in screen with no token.
        assertTrue(app.waitFor(() -> AppDriver.dialog() instanceof mirilor.android.dialog.AlertDialog, 5000));
        assertEquals("", prefs().getValue("token", ""));
        assertTrue(app.top() instanceof SignInAndUpActivity);
    }

    // ---- sign in by phone with an SMS code ----

    @Test
    public void signInByPhoneWithItsCode() throws Exception {
        // Turns on phone sign-in. This has to happen before launch, since the flag is set in the
        // server data the app is given.
        app.server.data().getAsJsonObject("app_settings").addProperty("signWithEmailNMobile", "1");
        // The phone is stored with its country code in front, so 966512345678 matches 512345678
        // typed after the default +966.
        account("sara@example.com", "Secret123", "966512345678");
        openSignIn();
        assertEquals("+966", text("tv_country_number"));
        type("et_phone", "512345678");
        app.click("tv_send_code");
        // The server keeps each sent code under the number it was asked for; here that is the
        // local number without the prefix.
        assertTrue(app.waitFor(() -> app.server.state().smsCode("512345678") != null, 5000));
        // Gives the app time to handle the reply to the send request before the code is typed.
        app.settle(300);
        type("et_sms_code", app.server.state().smsCode("512345678"));
        app.click("cb_Check_in_phone");
        app.click("tv_confirm");
        if (!app.waitFor(() -> app.top() instanceof MainActivity, 10000)) debug();
        assertTrue(app.top() instanceof MainActivity);
        assertEquals("sara@example.com", emailOfToken(prefs().getValue("token", "")));
        // Signing in by phone also marks the account's is_mobile_login as "1" on the server.
        assertEquals("1", app.server.state().findUser("sara@example.com").get("is_mobile_login").getAsString());
    }

    @Test
    public void signInByPhoneChecksNumberCodeAndTerms() throws Exception {
        app.server.data().getAsJsonObject("app_settings").addProperty("signWithEmailNMobile", "1");
        account("sara@example.com", "Secret123", "966512345678");
        openSignIn();
        type("et_phone", "12345");               // not a Saudi mobile number
        app.click("tv_send_code");
        assertEquals("Please enter a valid phone number", text("tv_tip_phone"));
        // An invalid number never reaches the server, so no code is recorded for it.
        assertNull(app.server.state().smsCode("12345"));

        type("et_phone", "512345678");
        type("et_sms_code", "123");
        app.click("tv_confirm");
        // As with email, the terms toast comes before any field check.
        assertEquals("Please accept the terms and conditions", toast());
        app.click("cb_Check_in_phone");
        app.click("tv_confirm");
        assertTrue(!shown("tv_tip_phone"));
        // A three-digit code fails the form check, and the phone tip stays hidden because the
        // number is valid.
        assertEquals("Please enter a valid verification code", text("tv_tip_verify_code"));
        assertEquals("", prefs().getValue("token", ""));

        // Four digits pass the form, so the request goes out; the server has no code for this
        // number and rejects it.
        type("et_sms_code", "0000");             // no code was sent
        app.click("tv_confirm");
        assertTrue(app.waitFor(() -> AppDriver.dialog() instanceof mirilor.android.dialog.AlertDialog, 5000));
        assertEquals("", prefs().getValue("token", ""));
    }

    @Test
    public void aCodeCanStillBeSentAfterConfirmingWithoutOne() throws Exception {
        app.server.data().getAsJsonObject("app_settings").addProperty("signWithEmailNMobile", "1");
        openSignIn();
        type("et_phone", "512345678");
        app.click("cb_Check_in_phone");
        // Confirming with no code first must not block sending a code afterwards.
        app.click("tv_confirm");
        assertEquals("Please enter a valid verification code", text("tv_tip_verify_code"));
        app.click("tv_send_code");
        assertTrue(app.waitFor(() -> app.server.state().smsCode("512345678") != null, 5000));

        // the same on the sign-up page
        app.click("toolbar_right_layout");
        // A different number, so the wait below can't be satisfied by the code sent on the sign-in
        // page.
        type("et_phone", "512345670");
        app.click("cb_Check_up_phone");
        app.click("tv_confirm");
        assertEquals("Please enter a valid verification code", text("tv_tip_verify_code"));
        app.click("tv_send_code");
        assertTrue(app.waitFor(() -> app.server.state().smsCode("512345670") != null, 5000));
    }

    @Test
    public void outsideSaudiArabiaOnlyThePhoneLengthIsChecked() throws Exception {
        app.server.data().getAsJsonObject("app_settings").addProperty("signWithEmailNMobile", "1");
        com.google.gson.JsonArray sites = app.server.data().getAsJsonArray("websites");
        // Moves the first website to the end, so the second one becomes first and the app starts
        // on its country code, +971.
        sites.add(sites.remove(0));              // the Emirates' site comes first, so the app starts on it
        openSignIn();
        assertEquals("+971", text("tv_country_number"));
        // Four digits are too short here too.
        type("et_phone", "5012");
        app.click("tv_send_code");
        assertEquals("Please enter a valid phone number", text("tv_tip_phone"));
        type("et_phone", "501234567");           // not a Saudi number, but of a valid length here
        app.click("tv_send_code");
        assertTrue(!shown("tv_tip_phone"));
        // Outside the default site the code is recorded under the full number, with its country
        // code in front.
        assertTrue(app.waitFor(() -> app.server.state().smsCode("971501234567") != null, 5000));
    }

    // ---- forgot password ----

    @Test
    public void forgotPasswordSendsTheResetMail() throws Exception {
        account("sara@example.com", "Secret123");
        openSignIn();
        app.click("forgot_pswd_txt");
        assertTrue(app.top() instanceof mirilor.android.activity.ForgotPasswordActivity);
        // Submitting empty shows the required tip without leaving the screen.
        app.click("btn_forgot_password");
        assertEquals("Email is required", text("required_email"));
        type("edit_mail", "sara@");
        app.click("btn_forgot_password");
        assertEquals("Please enter a valid email address", text("required_email"));
        type("edit_mail", "sara@example.com");
        app.click("btn_forgot_password");
        if (!app.waitFor(() -> app.top() instanceof MainActivity, 10000)) debug();
        assertTrue(app.top() instanceof MainActivity);
        // After the request the app returns to MainActivity; this toast is read with ShadowToast's
        // own text getter rather than toast().
        assertEquals("We sent a link to reset your password to sara@example.com. Please check your inbox.", ShadowToast.getTextOfLatestToast());
    }

    // ---- change password ----

    /** A password field shows dots for what is typed. */
    private void assertHidden(String id) {
        // XInputText wraps its EditText (id XInputText_inputEt), so the masking is checked on that
        // inner field.
        View v = app.find(id);
        if (v instanceof mirilor.android.widget.XInputText) v = v.findViewById(R.id.XInputText_inputEt);
        assertTrue(((TextView) v).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
    }

    /**
     * XInputText fields are filled through their own setText, not through TextView's.
     */
    private void typeInput(String id, String text) {
        ((mirilor.android.widget.XInputText) app.find(id)).setText(text);
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        account("sara@example.com", "Secret123");
        signIn("sara@example.com", "Secret123");
        app.click("setting");
        app.click("change_password");
        assertTrue(app.top() instanceof mirilor.android.activity.ChangePwdActivity);
        typeInput("oldpwd", "Secret123");
        typeInput("newpwd", "Better456");
        typeInput("repeatpwd", "Better456");
        // All three password inputs must hide what is typed.
        for (String id : new String[] {"oldpwd", "newpwd", "repeatpwd"}) assertHidden(id);
        app.click("saveBtn");
        // A successful save goes back to SettingActivity.
        if (!app.waitFor(() -> app.top() instanceof mirilor.android.activity.SettingActivity, 10000)) debug();
        assertTrue(app.top() instanceof mirilor.android.activity.SettingActivity);
        assertEquals("Your password has been updated", toast());
        // The server now accepts only the new password.
        assertTrue(passwordWorks("sara@example.com", "Better456"));
        assertTrue(!passwordWorks("sara@example.com", "Secret123"));
    }

    @Test
    public void changePasswordChecksRuleRepeatAndOld() throws Exception {
        account("sara@example.com", "Secret123");
        signIn("sara@example.com", "Secret123");
        app.click("setting");
        app.click("change_password");
        typeInput("oldpwd", "Secret123");
        typeInput("newpwd", "better456");        // no capital letter
        typeInput("repeatpwd", "better456");
        app.click("saveBtn");
        // A new password with no capital letter must not lead to the error AlertDialog; a missing
        // dialog or a dialog of another type both pass.
        assertTrue(AppDriver.dialog() == null || !(AppDriver.dialog() instanceof mirilor.android.dialog.AlertDialog));

        typeInput("newpwd", "Better456");
        typeInput("repeatpwd", "Better457");
        app.click("saveBtn");
        // The mismatch message is shown in a dialog's txt_dialog_connection text.
        assertEquals("The passwords do not match", ((TextView) app.find("txt_dialog_connection")).getText().toString());
        // Dismissed so the next save's dialog is the one that gets read.
        AppDriver.dialog().dismiss();

        typeInput("newpwd", "Secret123");
        typeInput("repeatpwd", "Secret123");
        app.click("saveBtn");
        // Reusing the current password is refused with its own message.
        assertEquals("The new password must be different from the current one", ((TextView) app.find("txt_dialog_connection")).getText().toString());
        AppDriver.dialog().dismiss();
        // Lets the dismissal finish before checking that the screen stayed.
        app.settle(500);
        assertTrue(app.top() instanceof mirilor.android.activity.ChangePwdActivity);
        // The old password still works, so no change reached the server.
        assertTrue(passwordWorks("sara@example.com", "Secret123"));
    }

    // ---- delete the account ----

    @Test
    public void deleteTheAccount() throws Exception {
        account("sara@example.com", "Secret123");
        signIn("sara@example.com", "Secret123");
        app.click("layout_personal_info");
        app.click("rlDelete");
        assertTrue(app.top() instanceof mirilor.android.activity.ActivityDelete);
        // Confirm stays disabled until the box is ticked.
        assertTrue(!app.find("tvSure").isEnabled());
        app.click("cbSelectedAll");
        assertTrue(app.find("tvSure").isEnabled());
        app.click("tvSure");
        assertTrue(app.top() instanceof mirilor.android.activity.ActivityDeleteLogin);
        type("edPswd", "Secret1");                // seven characters
        // Seven characters keep confirm disabled; the nine of Secret123 enable it.
        assertTrue(!app.find("tvSure").isEnabled());
        type("edPswd", "Secret123");
        assertHidden("edPswd");
        assertTrue(app.find("tvSure").isEnabled());
        app.click("tvSure");
        // Waits for the dialog with the tvGotIt button, which appears once the server has
        // answered.
        if (!app.waitFor(() -> app.lookup("tvGotIt") != null, 10000)) debug();
        // The dialog is kept before the tap so it can be checked after the screen changes.
        android.app.Dialog gotIt = AppDriver.dialog();
        app.click("tvGotIt");
        assertTrue(app.waitFor(() -> app.top() instanceof MainActivity, 5000));
        // the dialog goes with its tap
        assertFalse(gotIt.isShowing());
        // The account is gone from the server and the local token is cleared.
        assertNull(app.server.state().findUser("sara@example.com"));
        assertTrue(prefs().getValue("token", "").isEmpty());
    }

    // ---- sign up by phone with its code ----

    @Test
    public void signUpByPhoneWithItsCode() throws Exception {
        app.server.data().getAsJsonObject("app_settings").addProperty("signWithEmailNMobile", "1");
        openSignIn();
        app.click("toolbar_right_layout");
        // On the sign-up page the toolbar button offers to go back to sign-in.
        assertEquals("Sign in", text("toolbar_rightText"));
        type("et_phone", "512345678");
        app.click("tv_send_code");
        assertTrue(app.waitFor(() -> app.server.state().smsCode("512345678") != null, 5000));
        type("et_sms_code", app.server.state().smsCode("512345678"));
        app.click("tv_confirm");
        // Terms are checked before the code is sent for confirmation.
        assertEquals("Please accept the terms and conditions", toast());
        app.click("cb_Check_up_phone");
        app.click("tv_confirm");
        // With phone sign-up on, the name form appears only after the code is confirmed.
        if (!app.waitFor(() -> app.lookup("edit_first_name") != null, 5000)) debug();
        type("edit_first_name", "Sara");
        type("edit_last_name", "Ali");
        type("edit_email", "sara@example.com");
        type("edit_pswd", "Secret123");
        app.click("cb_Check_up_email");
        app.click("sign_up_txt");
        if (!app.waitFor(() -> app.top() instanceof MainActivity, 10000)) debug();
        assertTrue(app.top() instanceof MainActivity);
        JsonObject u = app.server.state().findUser("sara@example.com");
        // The verified phone is saved with its country code and marked verified.
        assertEquals("966512345678", u.get("phone").getAsString());
        assertEquals("1", u.get("phone_verified").getAsString());
        assertEquals("sara@example.com", emailOfToken(prefs().getValue("token", "")));
    }

    // ---- sign up by email, then verify the phone ----

    private void openSignUpByEmail() throws Exception {
        // Without the phone sign-up flag the sign-up page opens straight on the name form.
        openSignIn();
        app.click("toolbar_right_layout");
        assertTrue(app.lookup("edit_first_name") != null);
    }

    private void fillSignUp(String first, String last, String email, String password) {
        // Each call fills every field and submits, so one test can try several invalid forms in a
        // row.
        type("edit_first_name", first);
        type("edit_last_name", last);
        type("edit_email", email);
        type("edit_pswd", password);
        // The password is checked for masking on every submit.
        assertHidden("edit_pswd");
        app.click("sign_up_txt");
    }

    @Test
    public void signUpByEmailThenVerifyThePhone() throws Exception {
        openSignUpByEmail();
        app.click("cb_Check_up_email");
        fillSignUp("Sara", "Ali", "sara@example.com", "Secret123");
        // Email sign-up leads on to phone verification, with the account already created and not
        // yet phone-verified.
        if (!app.waitFor(() -> app.top() instanceof mirilor.android.activity.SmsVerifyActivity, 10000)) debug();
        assertTrue(app.top() instanceof mirilor.android.activity.SmsVerifyActivity);
        assertEquals("Your account has been created", toast());
        assertEquals("0", app.server.state().findUser("sara@example.com").get("phone_verified").getAsString());

        // Verifying the phone afterwards stores it with its country code and marks it verified.
        type("verify_phone", "512345678");
        app.click("send_code_btn");
        assertTrue(app.waitFor(() -> app.server.state().smsCode("512345678") != null, 5000));
        type("verify_code", app.server.state().smsCode("512345678"));
        app.click("verified_btn");
        if (!app.waitFor(() -> app.top() instanceof MainActivity, 10000)) debug();
        assertTrue(app.top() instanceof MainActivity);
        JsonObject u = app.server.state().findUser("sara@example.com");
        assertEquals("1", u.get("phone_verified").getAsString());
        assertEquals("966512345678", u.get("phone").getAsString());
    }

    @Test
    public void signUpByEmailChecksNamesAndPassword() throws Exception {
        openSignUpByEmail();
        // The first submit is without the terms box; later submits keep the single tick below.
        fillSignUp("Sara", "Ali", "sara@example.com", "Secret123");
        assertEquals("Please accept the terms and conditions", toast());
        app.click("cb_Check_up_email");
        fillSignUp("S", "Ali", "sara@example.com", "Secret123");
        // A one-character first name is refused.
        assertTrue(shown("tip_first_name_txt"));
        assertEquals("First name must be 2 to 50 characters", text("tip_first_name_txt"));
        // Builds a 51-character last name, one over the 50 allowed, while the first name is valid
        // again.
        fillSignUp("Sara", new String(new char[51]).replace('\0', 'a'), "sara@example.com", "Secret123");
        // Each submit checks the fields again, so the corrected first name loses its tip.
        assertTrue(!shown("tip_first_name_txt"));
        assertTrue(shown("tip_last_name_txt"));
        assertEquals("Last name must be 2 to 50 characters", text("tip_last_name_txt"));
        fillSignUp("Sara", "Ali", "sara@example", "Secret123");
        assertTrue(!shown("tip_last_name_txt"));
        assertEquals("Please enter a valid email address", text("tip_email_txt"));
        // The password has no uppercase letter.
        fillSignUp("Sara", "Ali", "sara@example.com", "secret123");
        assertEquals("Use at least 8 characters with an uppercase letter and a digit", text("tip_psword_txt"));
        app.settle(500);
        // The wait gives any stray request time to arrive; none of these forms created the
        // account.
        assertNull(app.server.state().findUser("sara@example.com"));
    }

    @Test
    public void aWrongCodeOffersToSkipTheVerification() throws Exception {
        openSignUpByEmail();
        app.click("cb_Check_up_email");
        fillSignUp("Sara", "Ali", "sara@example.com", "Secret123");
        assertTrue(app.waitFor(() -> app.top() instanceof mirilor.android.activity.SmsVerifyActivity, 10000));
        type("verify_phone", "512345678");
        // Verify stays disabled until a code is typed.
        assertTrue(!app.find("verified_btn").isEnabled());     // no code yet
        type("verify_code", "0000");
        app.click("verified_btn");
        // A code the server rejects brings up the option to skip verification.
        if (!app.waitFor(() -> app.lookup("skip_tv") != null, 5000)) debug();
        assertEquals(View.VISIBLE, app.find("skip_tv").getVisibility());
        app.click("skip_tv");
        assertTrue(app.waitFor(() -> app.top() instanceof MainActivity, 5000));
        // Skipping leaves the account unverified but signed in.
        assertEquals("0", app.server.state().findUser("sara@example.com").get("phone_verified").getAsString());
    }

    // ---- social sign-in ----

    /** What Google's sign-in screen hands back for an account that shares no email. */
    private static android.content.Intent googleAnswer(String id) throws Exception {
        android.content.Intent data = new android.content.Intent();
        // The id is used both as the account id and as the identifier, so tests find it on the
        // server as "google:" plus the id.
        data.putExtra("googleSignInAccount", com.google.android.gms.auth.api.signin.GoogleSignInAccount.zaa(
                "{\"id\":\"" + id + "\",\"givenName\":\"Sara\",\"familyName\":\"Ali\",\"expirationTime\":\"9999999999\","
                        + "\"obfuscatedIdentifier\":\"" + id + "\",\"grantedScopes\":[\"profile\"]}"));
        return data;
    }

    /** Taps the Google button, checks Google's sign-in screen was asked for and answers for it. */
    private void googleSignIn(int resultCode, android.content.Intent answer) {
        // Taken before the tap, because the started-for-result request is recorded on this
        // activity.
        SignInAndUpActivity screen = (SignInAndUpActivity) app.top();
        app.click("iv_google");
        // Takes the next start-for-result request of the sign-in screen and checks it asked for
        // Google's sign-in activity.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", asked.intent.getComponent().getClassName());
        answer(screen, asked, resultCode, answer);
    }

    /** The provider's screen closes and its answer reaches the sign-in screen. */
    private void answer(SignInAndUpActivity screen, org.robolectric.shadows.ShadowActivity.IntentForResult asked, int resultCode, android.content.Intent data) {
        // Finishes every activity whose class is not under mirilor., so the provider's screen no
        // longer sits on top when the result arrives.
        for (org.robolectric.android.controller.ActivityController<? extends android.app.Activity> c : app.screens)
            if (!c.get().getClass().getName().startsWith("mirilor.")) c.get().finish();
        // Hands the result to the sign-in screen as if the provider's screen had returned it, then
        // waits for the app to handle it.
        org.robolectric.Shadows.shadowOf(screen).receiveResult(asked.intent, resultCode, data);
        app.settle(500);
    }

    @Test
    public void aNewGoogleAccountIsBoundToAnExistingOne() throws Exception {
        account("sara@example.com", "Secret123");
        openSignIn();
        assertTrue(shown("iv_google") && shown("iv_facebook"));
        googleSignIn(android.app.Activity.RESULT_OK, googleAnswer("g-1001"));
        // A social account with no email matching an account asks the user to sign in to link it.
        if (!app.waitFor(() -> shown("tv_bind_hint"), 5000)) debug();
        assertEquals("Sign in to link your social account", text("tv_bind_hint"));
        app.click("cb_Check_in_email");
        type("edit_email", "sara@example.com");
        type("edit_pswd", "Secret123");
        app.click("sign_in_txt");
        if (!app.waitFor(() -> app.top() instanceof MainActivity, 10000)) debug();
        assertTrue(app.top() instanceof MainActivity);
        // Signing in after the hint links the social id to that account; the list holds exactly
        // one entry.
        assertEquals("[\"google:g-1001\"]", app.server.state().findUser("sara@example.com").get("social").toString());
        assertEquals("sara@example.com", emailOfToken(prefs().getValue("token", "")));
    }

    @Test
    public void aNewGoogleAccountRegisters() throws Exception {
        openSignIn();
        googleSignIn(android.app.Activity.RESULT_OK, googleAnswer("g-2002"));
        assertTrue(app.waitFor(() -> shown("tv_bind_hint"), 5000));
        app.click("toolbar_right_layout");
        // The names from the Google answer are filled into the sign-up form.
        assertEquals("Sara", text("edit_first_name"));
        assertEquals("Ali", text("edit_last_name"));
        type("edit_email", "sara@example.com");
        type("edit_pswd", "Secret123");
        app.click("cb_Check_up_email");
        app.click("sign_up_txt");
        if (!app.waitFor(() -> app.top() instanceof mirilor.android.activity.SmsVerifyActivity, 10000)) debug();
        // The new account goes on to phone verification with the social id already linked and a
        // token saved.
        assertTrue(app.top() instanceof mirilor.android.activity.SmsVerifyActivity);
        assertEquals("[\"google:g-2002\"]", app.server.state().findUser("sara@example.com").get("social").toString());
        assertEquals("sara@example.com", emailOfToken(prefs().getValue("token", "")));
    }

    @Test
    public void cancelledSocialSignInsLeaveTheUserSignedOut() throws Exception {
        // Enables the Twitter button before launch.
        app.server.data().getAsJsonObject("social_login").addProperty("twitter", true);
        openSignIn();
        SignInAndUpActivity screen = (SignInAndUpActivity) app.top();
        googleSignIn(android.app.Activity.RESULT_CANCELED, null);

        app.click("iv_facebook");
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivityForResult();
        // The Facebook button also starts an activity for result, here Facebook's own activity,
        // which is then cancelled.
        assertEquals("com.facebook.FacebookActivity", asked.intent.getComponent().getClassName());
        answer(screen, asked, android.app.Activity.RESULT_CANCELED, null);

        app.click("iv_twitter");
        app.settle(300);
        // After all three cancels the sign-in screen is still on top and open, with no link hint
        // and no token.
        assertTrue(app.top() == screen && !screen.isFinishing());
        assertTrue(!shown("tv_bind_hint"));
        assertEquals("", prefs().getValue("token", ""));
    }
}
