/*
 * Robolectric tests cover the account tab's help pages, the contact form, the home screen's QR
 * scanner, the drawer's support rows and product sharing, all against the local server. Much of
 * the checking goes through intents. tapSending clears the driver's asked list, taps, and returns
 * a copy of what the app asked the system to start. Robolectric shadows supply the last requested
 * permission, started activities, toasts and WebView URLs. Permissions are granted on the
 * application's shadow, and the result is then delivered by calling onRequestPermissionsResult
 * directly, since no system dialog answers in a test.
 */
package mirilor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.activity.AboutMirilorActivity;
import mirilor.android.activity.ContactUsActivity;
import mirilor.android.activity.FAQActivity;
import mirilor.android.activity.MainActivity;
import mirilor.android.activity.ProductDetailsActivity;
import mirilor.android.activity.ProductListActivity;
import mirilor.android.activity.QRActivity;
import mirilor.android.activity.SignInAndUpActivity;
import mirilor.android.activity.TermsServiceActivity;
import mirilor.android.activity.WapPageActivity;
import mirilor.android.dialog.TermsExplainDialog;
import mirilor.android.util.AppTools;
import mirilor.android.viewholder.DrawerMenuPhoneViewHolder;
import mirilor.android.viewholder.DrawerMenuWhatsAppViewHolder;
import mirilor.android.viewholder.DrawerMenuZendeskViewHolder;
import mirilor.android.widget.XInputText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import java.util.ArrayList;
import java.util.List;

/** Help pages, QR scan, contact support, sharing. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own driver.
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

    /** A finger's tap on the view; returns what the app asked the system to start meanwhile. */
    private List<Intent> tapSending(View v) {
        // Clearing first leaves only the intents caused by this tap. The copy stays fixed if asked
        // is cleared again later.
        app.asked.clear();
        app.tap(v);
        return new ArrayList<>(app.asked);
    }

    private void openAccountTab() throws Exception {
        app.launch();
        // Child 4 of the tab host is the account tab, which holds the help, contact and sign-in
        // entries used below.
        app.tap(((ViewGroup) app.find("tabHost")).getChildAt(4));
        app.settle(800);
    }

    private String screenText() {
        // Text of the whole top window, used both as a wait condition and as the failure message.
        return AppDriver.dump(app.top().getWindow().getDecorView());
    }

    private String dialogText() {
        // Returns empty text when no dialog shows, so contains checks fail cleanly instead of
        // throwing.
        return AppDriver.dialog() == null ? "" : AppDriver.dump(AppDriver.dialog().getWindow().getDecorView());
    }

    private void type(String idName, String text) {
        View v = app.find(idName);
        // XInputText wraps its EditText, which is found by id. Any other view must itself be an
        // EditText, or the cast fails.
        EditText e = v instanceof XInputText ? (EditText) v.findViewById(R.id.XInputText_inputEt) : (EditText) v;
        e.setText(text);
    }

    /** ToastUtils shows its text in its own content view. */
    private static String toastText() {
        // Returns null until a toast has been shown. ToastUtils puts the message in contentText,
        // not in the standard message view.
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.contentText)).getText().toString();
    }

    private String bottomText(String idName) {
        TextView t = app.find(idName).findViewById(R.id.XInputText_bottomtv);
        // The line under an XInputText counts only while visible, so an error that has been hidden
        // reads as "".
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
    }

    @Test
    public void helpPagesShowTheBackEndsContentAndSendTheContactForm() throws Exception {
        openAccountTab();
        app.click("help_faq");
        // FAQ content comes from the server, so the test waits up to 10 seconds for the first
        // question and prints the screen text on failure.
        assertTrue(screenText(), app.waitFor(() -> app.top() instanceof FAQActivity && screenText().contains("How do I track my order?"), 10000));
        assertEquals(View.VISIBLE, app.find("need_help_block").getVisibility());
        TextView question = (TextView) app.find("txt_question");
        assertEquals("How do I track my order?", question.getText().toString());
        // The answer lies in the question's grandparent row. It starts hidden, and each tap on the
        // question toggles it.
        View answer = ((View) question.getParent().getParent()).findViewById(R.id.txt_answer);
        assertEquals(View.GONE, answer.getVisibility());
        app.tap(question);
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertTrue(screenText().contains("Open My orders and tap Track package."));
        app.tap(question);
        assertEquals(View.GONE, answer.getVisibility());

        app.tap(app.find("label_contact_us"));
        assertTrue(app.top() instanceof ContactUsActivity);
        type("name_input", "Sara Ali");
        type("email_input", "sara@example.com");
        type("phone_input", "0501234567");
        type("message_input", "Where is my parcel?");
        // Sending a valid form must return to FAQ and leave exactly one message on the server,
        // with the typed text as its comment.
        app.click("sendBtn");
        assertTrue(app.waitFor(() -> app.top() instanceof FAQActivity, 10000));
        assertEquals(1, app.server.state().messages().size());
        assertEquals("Where is my parcel?", app.server.state().messages().get(0).get("comment").getAsString());
        // Finishing FAQ returns to the account tab, where About and Terms are opened next.
        app.top().finish();
        app.settle(300);

        app.click("about_mirilor");
        // About content also comes from the server, so both its heading and a team entry must
        // appear before the page counts as loaded.
        assertTrue(app.waitFor(() -> app.top() instanceof AboutMirilorActivity && screenText().contains("Our mission")
                && screenText().contains("Lina Haddad"), 10000));
        app.top().finish();
        app.settle(300);

        app.click("terms_service");
        assertTrue(app.top() instanceof TermsServiceActivity);
        // Terms are shown in a WebView, and only the page file name in its last loaded URL is
        // checked.
        assertTrue(shadowOf((android.webkit.WebView) app.find("webView")).getLastLoadedUrl().contains("termsAndConditions.html"));
    }

    @Test
    public void theContactFormChecksItsFields() throws Exception {
        openAccountTab();
        app.click("contact_us");
        assertTrue(app.top() instanceof ContactUsActivity);
        // An empty send must flag name and email under their fields and also show the
        // required-field toast.
        app.click("sendBtn");
        assertEquals(AppTools.getTranslationForKey("required_field"), bottomText("name_input"));
        assertEquals(AppTools.getTranslation("email_is_mandatory"), bottomText("email_input"));
        assertEquals(AppTools.getTranslationForKey("required_field"), toastText());

        type("name_input", "Sara Ali");
        // This email must fail the format check. The name's error clears, the screen stays, and
        // nothing reaches the server.
        type("email_input", "sara@example");
        type("message_input", "Hello");
        app.click("sendBtn");
        assertEquals("", bottomText("name_input"));
        assertEquals(AppTools.getTranslation("wrong_email_format"), bottomText("email_input"));
        assertTrue(app.top() instanceof ContactUsActivity);
        assertEquals(0, app.server.state().messages().size());
    }

    @Test
    public void faqCallUsAsksForThePhonePermissionThenCallsTheShop() throws Exception {
        openAccountTab();
        app.click("help_faq");
        FAQActivity faq = (FAQActivity) app.top();
        app.click("call_us");
        // The number the dialog shows must be the shop phone stored in preferences. An empty
        // stored value fails the test.
        String phone = mirilor.android.util.SharedPreferenceManager.getInstance(faq).getValue("phone", "");
        assertTrue(!phone.isEmpty() && dialogText().contains(phone));
        // Confirming the dialog only requests CALL_PHONE: the single intent asked for is the
        // permission request, and no call starts yet.
        List<Intent> asked = tapSending(app.find("txt_dialog_confirm"));
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(faq).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(1, asked.size());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.get(0).getAction());

        // After the grant, delivering a granted result with the same request code must make FAQ
        // start ACTION_CALL to the stored number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        faq.onRequestPermissionsResult(shadowOf(faq).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(faq).peekNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + phone, call.getDataString());
    }

    @Test
    public void thePrivacyDialogAndTheTermsDialogShowTheirPages() throws Exception {
        // Starting from the launcher intent shows the privacy dialog first, and its WebView must
        // load the privacy page.
        app.start(app.launcherIntent());
        assertTrue(shadowOf((android.webkit.WebView) app.find("svContent")).getLastLoadedUrl().contains("/HTML5/privacy-policy.html"));
        openAccountTab();
        app.click("layout_personal_info");
        assertTrue(app.waitFor(() -> app.top() instanceof SignInAndUpActivity, 5000));
        app.settle(300);
        // The sign-in screen shows one of two layouts. The email layout's terms link is used when
        // it is shown, otherwise the phone layout's link.
        View terms = app.lookup("tv_terms_phone_in_email") != null && app.lookup("tv_terms_phone_in_email").isShown()
                ? app.find("tv_terms_phone_in_email") : app.find("tv_terms_phone_in");
        app.tap(terms);
        app.settle(300);
        assertTrue(AppDriver.dialog() instanceof TermsExplainDialog);
        // The terms dialog must load the terms page with a webSite query.
        assertTrue(shadowOf((android.webkit.WebView) app.find("mWebView")).getLastLoadedUrl().contains("termsAndConditions.html?webSite="));
        app.click("button");
        assertEquals(null, AppDriver.dialog());
    }

    /** Home header scan icon: the camera permission granted, the scanner waits for a code. */
    private QRActivity openScanner() throws Exception {
        app.launch();
        // Granting the camera before the tap keeps the scanner from requesting it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app.click("home_scan_qr");
        assertTrue(app.top() instanceof QRActivity);
        return (QRActivity) app.top();
    }

    /** The camera reads a code: the scanner stand-in hands it to the app. */
    private boolean scan(String code) {
        // onScanResult reports whether the view delivered the read to the app. The settle lets the
        // app react before the caller checks.
        boolean delivered = ((ZBarView) app.find("zbarview")).onScanResult(code);
        app.settle(500);
        return delivered;
    }

    @Test
    public void scanningTheShopsCodesOpensAProductAListAndAPage() throws Exception {
        QRActivity scanner = openScanner();
        // A product code from the shop's host must open product details with id 101 and ScanCode
        // "2", and the scanner must finish.
        assertTrue(scan("https://www.shop-one.example/qr/product/101"));
        assertTrue(app.waitFor(() -> app.top() instanceof ProductDetailsActivity, 10000));
        assertTrue(scanner.isFinishing());
        assertEquals("101", app.top().getIntent().getStringExtra("productID"));
        assertEquals("2", app.top().getIntent().getStringExtra("ScanCode"));
        app.top().finish();

        app.click("home_scan_qr");
        // A wap code must open the web page activity on the HTML5 page named by its last path
        // segment.
        assertTrue(scan("https://shop-three.example/qr/wap/summer-sale"));
        assertTrue(app.waitFor(() -> app.top() instanceof WapPageActivity, 10000));
        assertTrue(app.top().getIntent().getStringExtra("url").endsWith("/HTML5/summer-sale.html"));
        app.top().finish();

        app.click("home_scan_qr");
        // A category code must open the product list with categoryId 10.
        assertTrue(scan("https://shop-two.example/qr/category/10"));
        assertTrue(app.waitFor(() -> app.top() instanceof ProductListActivity, 10000));
        assertEquals("10", app.top().getIntent().getStringExtra("categoryId"));
    }

    @Test
    public void refusingTheCameraPointsToTheAppSettings() throws Exception {
        // The camera is not granted here, so tapping the scan icon makes the scanner request it.
        app.launch();
        app.click("home_scan_qr");
        QRActivity scanner = (QRActivity) app.top();
        assertEquals(Manifest.permission.CAMERA, shadowOf(scanner).getLastRequestedPermission().requestedPermissions[0]);
        // Delivering a denial directly plays the user refusing. The app must then show a dialog
        // with the open_camera_permission text.
        scanner.onRequestPermissionsResult(shadowOf(scanner).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        app.settle(300);
        assertTrue(dialogText().contains(AppTools.getTranslation("open_camera_permission")));
    }

    @Test
    public void otherHostsUnknownCodesAndAnEmptyReadAreRefused() throws Exception {
        QRActivity scanner = openScanner();
        String notAvailable = mirilor.android.util.AppTools.getTranslationForKey("qrcode_not_avaliable");

        // A product path on a host that is not the shop's, and a product id the server does not
        // know, must both end in the not-available dialog, closed with its positive button.
        assertTrue(scan("https://www.other-shop.example/qr/product/101"));
        assertTrue(app.waitFor(() -> dialogText().contains(notAvailable), 5000));
        app.tap(AppDriver.dialog().findViewById(android.R.id.button1));
        app.settle(300);

        assertTrue(scan("https://shop-one.example/qr/product/999"));
        assertTrue(app.waitFor(() -> dialogText().contains(notAvailable), 5000));
        app.tap(AppDriver.dialog().findViewById(android.R.id.button1));
        app.settle(300);

        // An empty read is still delivered, twice over, and must neither open a page nor close the
        // scanner.
        assertTrue(scan(""));
        assertTrue("an empty read keeps the scanner spotting", scan("") );
        assertTrue(app.top() == scanner && !scanner.isFinishing());
    }

    // ---- contact support from the drawer ----

    private View drawerRow(Class<?> holder) {
        RecyclerView menu = (RecyclerView) app.find("item_menu_recyclerView");
        // The drawer is opened from the title bar only when its menu is not shown.
        if (!menu.isShown()) {
            app.click("title_LeftLayout");
            app.pass(1000);
        }
        // Rows are bound one at a time by scrolling to each position, since off-screen positions
        // have no holder. The first holder of the wanted class wins, and finding none fails the
        // test.
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            app.settle(50);
            RecyclerView.ViewHolder h = menu.findViewHolderForAdapterPosition(i);
            if (holder.isInstance(h)) return h.itemView;
        }
        throw new AssertionError("no " + holder.getSimpleName() + " in the drawer");
    }

    @Test
    public void drawerRowsCallTheShopOpenWhatsAppAndReachTheChat() throws Exception {
        MainActivity main = (MainActivity) app.launch();
        View phoneRow = drawerRow(DrawerMenuPhoneViewHolder.class);
        String phone = ((TextView) phoneRow.findViewById(R.id.item_menu_phone_text)).getText().toString();
        // The phone row must show the phone of the first website in the server data.
        assertEquals(app.server.data().getAsJsonArray("websites").get(0).getAsJsonObject().get("phone").getAsString(), phone);
        // Tapping the row first requests CALL_PHONE. After the grant, delivering the result to
        // MainActivity must start the call.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", tapSending(phoneRow).get(0).getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + phone, call.getDataString());

        assertEquals("WhatsApp us", ((TextView) drawerRow(DrawerMenuWhatsAppViewHolder.class).findViewById(R.id.item_menu_phone_text)).getText().toString());
        assertEquals("Chat with us", ((TextView) drawerRow(DrawerMenuZendeskViewHolder.class).findViewById(R.id.item_menu_phone_text)).getText().toString());
        // WhatsApp missing: its store page
        String link = app.server.data().getAsJsonObject("app_settings").get("whatsappLink").getAsString();
        // With no app resolving the chat link, the tap must open the store page instead.
        Intent store = tapSending(drawerRow(DrawerMenuWhatsAppViewHolder.class)).get(0);
        assertEquals("market://details?id=com.whatsapp", store.getDataString());
        // WhatsApp installed: the chat link in WhatsApp
        Intent chat = new Intent().setPackage("com.whatsapp").setData(Uri.parse(link));
        // Registering an activity for the chat intent makes the package manager resolve it, so the
        // next tap sends the link to that package rather than the store.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.whatsapp";
        info.activityInfo.name = "com.whatsapp.Conversation";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(chat, info);
        Intent opened = tapSending(drawerRow(DrawerMenuWhatsAppViewHolder.class)).get(0);
        assertEquals("com.whatsapp", opened.getPackage());
        assertEquals(link, opened.getDataString());

        // Zendesk: the chat stand-in has no account, so no conversation opens
        app.tap(drawerRow(DrawerMenuZendeskViewHolder.class));
        app.settle(300);
        // The tap must leave MainActivity on top and not finishing.
        assertTrue(app.top() == main && !main.isFinishing());
    }

    // ---- share a product ----

    @Test
    public void aProductIsSharedThroughTheShareDialog() throws Exception {
        // The product screen is reached by scanning a product code, and the share button must be
        // visible before it is used.
        openScanner();
        scan("https://shop-one.example/qr/product/101");
        assertTrue(app.waitFor(() -> app.top() instanceof ProductDetailsActivity
                && app.lookup("toolbar_right_layout") != null && app.find("toolbar_right_layout").getVisibility() == View.VISIBLE, 10000));
        Activity product = app.top();
        // The expected shared link is the server's base URL plus the product page for id 101.
        String link = app.server.baseUrl() + "HTML5/productdetails.html?id=101";

        app.click("toolbar_right_layout");
        // Copy link must put the link on the clipboard, confirm with a toast and close the share
        // dialog.
        app.click("item_copylink");
        ClipboardManager clipboard = (ClipboardManager) product.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(AppTools.getTranslation("link_copied"), toastText());
        assertEquals(null, AppDriver.dialog());

        app.click("toolbar_right_layout");
        app.click("item_whatsapp");
        // Without that package installed, the WhatsApp choice only shows a toast.
        assertEquals(AppTools.getTranslation("whatsapp_not_found"), toastText());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Installing a package of that name must make the choice send ACTION_SEND with the link to
        // it.
        shadowOf(product.getPackageManager()).installPackage(whatsapp);
        app.tap(app.find("toolbar_right_layout"));
        Intent send = tapSending(app.find("item_whatsapp")).get(0);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT));

        // Facebook (not installed): the SDK's web share dialog; INTERNET is granted at install on a device
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        app.tap(app.find("toolbar_right_layout"));
        app.click("item_facebook");
        // The Facebook SDK's activity must carry the link as href in the params bundle of its
        // method arguments.
        assertEquals("com.facebook.FacebookActivity", app.top().getClass().getName());
        assertEquals(link, app.top().getIntent().getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS")
                .getBundle("params").getString("href"));
        // Finishing it returns to the product screen for the next share.
        app.top().finish();
        app.settle(300);

        // Twitter: the composer stand-in posts nothing, as when the user closes it
        app.tap(app.find("toolbar_right_layout"));
        app.tap(app.find("item_twitter"));
        app.settle(300);
        // The product screen must remain on top.
        assertTrue(app.top() == product);

        // Instagram: the product's picture is fetched from the shop, then handed to the app with the link
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        shadowOf(product.getPackageManager()).installPackage(instagram);
        app.tap(app.find("toolbar_right_layout"));
        // asked is cleared directly here because the intent comes after the picture is fetched,
        // not during the tap, so tapSending's copy would miss it.
        app.asked.clear();
        app.tap(app.find("item_instagram"));
        assertTrue(app.waitFor(() -> !app.asked.isEmpty(), 10000));
        Intent shared = app.asked.get(0);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("com.instagram.android", shared.getPackage());
        // The picture must go as an image stream, with the link as its text.
        assertEquals("image/*", shared.getType());
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(link, shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
