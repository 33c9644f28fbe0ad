/*
 * Drives the account screens reached from the More tab under Robolectric, against a local server
 * whose data and state the tests read and change directly. Each test gets its own AppDriver, which
 * starts the server in setUp and stops it in tearDown. A test first seeds accounts, addresses,
 * orders or wish-list items by calling the server's HTTP API. It then signs in through the UI,
 * moves around by view-id name, and checks both what the views show and what the server state
 * holds afterwards. Because screens load data asynchronously, the tests poll with waitFor and
 * pause with settle before asserting. The helpers at the end walk view trees, replay gestures such
 * as swipes and spinner picks, and wrap the API calls that several tests repeat.
 */
package mirilor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;


import mirilor.android.activity.AddShippingAddressActivity;
import mirilor.android.activity.AddressBookActivity;
import mirilor.android.activity.MyCouponsActivity;
import mirilor.android.activity.NotificationActivity;
import mirilor.android.activity.OrderDetailsActivity;
import mirilor.android.activity.ProductListActivity;
import mirilor.android.activity.SignInAndUpActivity;
import mirilor.android.activity.WishListActivity;
import mirilor.android.dialog.ConfigurableDialog;
import mirilor.android.util.AppTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The More tab and the account pages it opens: address book, notifications, coupons, wish list. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own driver and no
     * driver state carries over between tests.
     */
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() {
        // Runs before every test body, because each test calls the server's API or launches the
        // app as its first step.
        app.startServer();
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so the server does not outlive the test that started it.
        app.stop();
    }

    @Test
    public void moreTabShowsItsRowsCarouselAndOrderCountsAndSendsGuestsToSignIn() throws Exception {
        app.launch();
        // The More tab is the fifth child of tabHost, index 4.
        moreTab();
        assertEquals("Wish list", text(app.find("wishlist"), R.id.txt));
        assertEquals("Sign in / Sign up", ((TextView) app.find("no_login_tv")).getText().toString());
        // The carousel shows up only once its content has arrived, so the test polls for up to
        // five seconds instead of asserting at once.
        assertTrue(app.waitFor(() -> app.find("carouse_view").getVisibility() == View.VISIBLE, 5000));
        // With no orders, the processing count view is hidden; text() would return null for it.
        assertEquals(View.GONE, app.find("processing_order").findViewById(R.id.count).getVisibility());

        // As a guest, tapping the wish list leads to sign-in instead of the list.
        app.click("wishlist");
        assertTrue(app.waitFor(() -> app.top() instanceof SignInAndUpActivity, 5000));
        app.top().onBackPressed();
        app.settle(300);

        // The account and both cash-on-delivery orders are made through the API. Only sign-in goes
        // through the screens, which then have to reload the counts.
        String token = signUp("more@shop.example", "Secret123");
        placeCodOrder(token);
        placeCodOrder(token);
        app.signIn("more@shop.example", "Secret123");
        // The server is checked for two orders before the badge, so a wrong badge points at the
        // screen and not at the seeding.
        assertEquals(2, app.server.state().orders().size());
        assertTrue(app.waitFor(() -> "2".equals(text(app.find("processing_order"), R.id.count)), 5000));
        assertEquals(View.VISIBLE, app.find("personal_nickname").getVisibility());
    }

    @Test
    public void notificationIsListedMarkedReadOnOpeningItsTargetAndDeleted() throws Exception {
        app.launch();
        String token = signUp("bell@shop.example", "Secret123");
        app.signIn("bell@shop.example", "Secret123");
        // A new account has one unread notification, the "Welcome!" row checked below, which turns
        // on the bell's dot.
        assertTrue(app.waitFor(() -> app.find("notifications_pastile").getVisibility() == View.VISIBLE, 5000));
        app.click("notification");
        assertTrue(app.top() instanceof NotificationActivity);
        RecyclerView list = (RecyclerView) app.find("recycler_notifications");
        assertTrue(app.waitFor(() -> list.getChildCount() == 1, 5000));
        assertEquals("Welcome!", text(list.getChildAt(0), R.id.item_notifications_title));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_red_point).getVisibility());

        // Tapping the row opens its target, a product list for category "30", and the server then
        // reports no unread notifications for that email.
        app.tap(list.getChildAt(0).findViewById(R.id.rl_content));
        assertTrue(app.waitFor(() -> app.top() instanceof ProductListActivity, 5000));
        assertEquals("30", app.top().getIntent().getStringExtra("categoryId"));
        assertEquals(false, unread("bell@shop.example"));
        // Back on the list, the row's red point is gone, so the list redrew the row as read when
        // it was shown again.
        app.top().finish();
        app.settle(300);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_red_point).getVisibility());

        // The delete button sits hidden under the row until the row is swiped left. Deleting then
        // asks for confirmation through an AlertDialog.
        swipeLeft(list.getChildAt(0));
        app.tap(list.getChildAt(0).findViewById(R.id.tv_delete));
        app.settle(200);
        app.tap(((androidx.appcompat.app.AlertDialog) AppDriver.dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Deletion is checked twice, by the empty-state text on screen and by a total_count of
        // zero from the server.
        assertTrue(app.waitFor(() -> app.find("txt_notification_no_result").getVisibility() == View.VISIBLE, 5000));
        assertEquals(0, app.call("GET", "api/notification-customer/?user_email=bell@shop.example&page_num=1", null, null)
                .getAsJsonObject("result").getAsJsonObject("data").get("total_count").getAsInt());

        // Placing an order adds a new notification. The screen is finished and opened again so its
        // list reloads, and this row leads to the order's details.
        placeCodOrder(token);
        app.top().finish();
        app.settle(300);
        app.click("notification");
        RecyclerView orders = (RecyclerView) app.find("recycler_notifications");
        assertTrue(app.waitFor(() -> orders.getChildCount() == 1, 5000));
        app.tap(orders.getChildAt(0).findViewById(R.id.rl_content));
        assertTrue(app.waitFor(() -> app.top() instanceof OrderDetailsActivity, 5000));
    }

    @Test
    public void myCouponsShowUsableAndUnusableOnes() throws Exception {
        app.launch();
        signUp("coupon@shop.example", "Secret123");
        app.signIn("coupon@shop.example", "Secret123");
        app.click("my_coupons");
        assertTrue(app.top() instanceof MyCouponsActivity);
        ViewGroup pager = (ViewGroup) app.find("view_pager");
        // The pager's pages together show three codes. texts skips views that are not VISIBLE, so
        // only codes actually shown are counted.
        assertTrue(app.waitFor(() -> texts(pager, R.id.customerCode).size() == 3, 5000));
        // Pages are found by a code they show and not by index, so the tab order does not matter
        // to the test.
        View usable = page(pager, "WELCOME10"), unusable = page(pager, "OLD2020");
        assertEquals(java.util.Arrays.asList("WELCOME10", "SAVE50"), texts(usable, R.id.customerCode));
        // Usable coupons show no status reason. The unusable one shows the translated
        // "cannot_be_used" text.
        assertTrue(texts(usable, R.id.status_reason).isEmpty());
        assertEquals(java.util.Arrays.asList("OLD2020"), texts(unusable, R.id.customerCode));
        assertEquals(java.util.Arrays.asList(AppTools.getTranslationForKey("cannot_be_used")), texts(unusable, R.id.status_reason));
    }

    @Test
    public void addressBookListsAddsEditsAndDeletesAddresses() throws Exception {
        // The SMS setting is changed in the server data before launch. The Emirates test does the
        // same before it saves through the form.
        app.server.data().getAsJsonObject("app_settings").addProperty("EnableSMSVerification", "0");
        app.launch();
        String token = signUp("home@shop.example", "Secret123");
        // One address is seeded through the API, so the book opens with exactly one row, Sara's.
        app.call("POST", "api/v1/customer/address", token, "{\"first_name\":\"Sara\",\"last_name\":\"Ali\",\"country_id\":\"SA\",\"city\":\"Jeddah\","
                + "\"street\":[\"Tahlia St 5\",\"Villa 3\"],\"telephone\":\"966551234567\",\"region\":{\"id\":2,\"code\":\"JED\",\"name\":\"Jeddah\"}}");
        app.signIn("home@shop.example", "Secret123");
        // The test keeps the server's live user object. The later waits re-read its addresses
        // array as the server changes it.
        JsonObject user = app.server.state().findUser("home@shop.example");
        app.click("address_book");
        RecyclerView list = (RecyclerView) app.find("recyclerview");
        assertTrue(app.waitFor(() -> texts(list, R.id.item_shipping_nameValue).size() == 1, 5000));
        assertTrue(texts(list, R.id.item_shipping_nameValue).get(0).contains("Sara"));

        app.click("btn_add_address");
        assertTrue(app.top() instanceof AddShippingAddressActivity);
        // The test waits until the save button has a click listener, so the later clicks reach a
        // handler.
        assertTrue(app.waitFor(() -> app.find("shipping_addressForm_saveButton").hasOnClickListeners(), 5000));
        assertEquals("Sara", ((EditText) app.find("shipping_addressForm_firstNameEditText")).getText().toString());
        ((EditText) app.find("shipping_addressForm_firstNameEditText")).setText("");
        // With the first name cleared, every required marker except last name shows, because the
        // last name is still prefilled.
        app.click("shipping_addressForm_saveButton");
        assertEquals(View.GONE, app.find("shipping_addressForm_lastNameRequired").getVisibility());
        for (String id : new String[]{"firstNameRequired", "countryRequired", "cityRequired", "stateRequired", "streetRequired", "buildingNameRequired", "phoneRequired"})
            assertEquals(id, View.VISIBLE, app.find("shipping_addressForm_" + id).getVisibility());

        // Country index 0 with the seven-digit phone "0501234" is refused: the phone marker shows
        // and the server still holds one address.
        fillAddressForm(0, "Riyadh", "0501234");
        app.click("shipping_addressForm_saveButton");
        assertEquals(View.VISIBLE, app.find("shipping_addressForm_phoneRequired").getVisibility());
        assertEquals(1, user.getAsJsonArray("addresses").size());
        ((EditText) app.find("shipping_addressForm_phoneEditText")).setText("0501234567");
        app.click("shipping_addressForm_saveButton");
        assertTrue(app.waitFor(() -> user.getAsJsonArray("addresses").size() == 2, 5000));
        // The ten-digit "0501234567" is stored as "966501234567", with the leading zero dropped
        // and 966 put in front.
        assertEquals("966501234567", user.getAsJsonArray("addresses").get(1).getAsJsonObject().get("telephone").getAsString());
        assertTrue(app.waitFor(() -> app.top() instanceof AddressBookActivity, 5000));
        // The test backs out to the address book before counting rows, so it counts on that
        // screen.
        app.backTo(AddressBookActivity.class);
        assertTrue(app.waitFor(() -> list.getAdapter().getItemCount() == 2, 5000));

        // Row 0 is Sara's seeded address. After deleting it, confirmed through txt_dialog_confirm,
        // only Omar's remains.
        app.tap(list.getChildAt(0).findViewById(R.id.item_shipping_deleteText));
        app.click("txt_dialog_confirm");
        assertTrue(app.waitFor(() -> user.getAsJsonArray("addresses").size() == 1, 5000));
        assertTrue(app.waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));
        assertTrue(texts(list, R.id.item_shipping_nameValue).get(0).contains("Omar"));

        // The edit form shows the stored phone without its "966" prefix, as "501234567".
        app.tap(list.getChildAt(0).findViewById(R.id.item_shipping_editText));
        assertTrue(app.waitFor(() -> app.top() instanceof AddShippingAddressActivity && app.find("shipping_addressForm_saveButton").hasOnClickListeners(), 5000));
        assertEquals("501234567", ((EditText) app.find("shipping_addressForm_phoneEditText")).getText().toString());
        ((EditText) app.find("shipping_addressForm_cityEditText")).setText("Dammam");
        app.click("shipping_addressForm_saveButton");
        assertTrue(app.waitFor(() -> "Dammam".equals(user.getAsJsonArray("addresses").get(0).getAsJsonObject().get("city").getAsString()), 5000));
        // Editing changes the address in place: the city becomes Dammam and the count stays at
        // one.
        assertEquals(1, user.getAsJsonArray("addresses").size());
    }

    @Test
    public void anEmiratesAddressIsCheckedAndSavedWithTheEmiratesDialPrefix() throws Exception {
        app.server.data().getAsJsonObject("app_settings").addProperty("EnableSMSVerification", "0");
        app.launch();
        signUp("dubai@shop.example", "Secret123");
        app.signIn("dubai@shop.example", "Secret123");
        JsonObject user = app.server.state().findUser("dubai@shop.example");
        app.click("address_book");
        app.click("btn_add_address");
        assertTrue(app.waitFor(() -> app.find("shipping_addressForm_saveButton").hasOnClickListeners(), 5000));
        // Country index 1 is saved as "AE", and the nine-digit "501234567" gets 971 in front.
        fillAddressForm(1, "Dubai", "501234567");
        app.click("shipping_addressForm_saveButton");
        assertTrue(app.waitFor(() -> user.getAsJsonArray("addresses").size() == 1, 5000));
        JsonObject address = user.getAsJsonArray("addresses").get(0).getAsJsonObject();
        assertEquals("AE", address.get("country_id").getAsString());
        assertEquals("971501234567", address.get("telephone").getAsString());
    }

    @Test
    public void wishListAddsToCartWithOptionsAndRemovesItems() throws Exception {
        app.launch();
        String token = signUp("wish@shop.example", "Secret123");
        // Two products are put in the wish list through the API before sign-in, so the list opens
        // with two rows.
        app.call("POST", "api/wishlist/add/101", token, null);
        app.call("POST", "api/wishlist/add/107", token, null);
        app.signIn("wish@shop.example", "Secret123");
        app.click("wishlist");
        assertTrue(app.top() instanceof WishListActivity);
        RecyclerView list = (RecyclerView) app.find("rlvWish");
        assertTrue(app.waitFor(() -> list.getAdapter().getItemCount() == 2, 5000));
        assertEquals("Blender Pro 1200 W", text(rowAt(list, 0), R.id.tvName));
        assertEquals("Nonstick Frying Pan 28 cm", text(rowAt(list, 1), R.id.tvName));

        app.tap(rowAt(list, 0).findViewById(R.id.tv_addToCart));
        // The first product opens an options dialog. Adding without choosing an option leaves the
        // cart empty.
        assertTrue(app.waitFor(() -> AppDriver.dialog() instanceof ConfigurableDialog, 5000));
        app.click("tv_addtocart");
        assertEquals(0, cartLines(token).size());
        // After the "Black" option is tapped in the dialog's flow layout, adding puts one line in
        // the cart.
        app.tap(withText(AppDriver.dialog().findViewById(R.id.flowlayout), "Black"));
        app.click("tv_addtocart");
        assertTrue(app.waitFor(() -> cartLines(token).size() == 1, 5000));
        // The second product goes into the cart directly, without a dialog to wait for.
        app.tap(rowAt(list, 1).findViewById(R.id.tv_addToCart));
        assertTrue(app.waitFor(() -> cartLines(token).size() == 2, 5000));

        // Removing asks for confirmation through tv_positive. Both the adapter and the server's
        // total_count drop to one.
        app.tap(rowAt(list, 1).findViewById(R.id.imgDeleteBottom));
        app.click("tv_positive");
        assertTrue(app.waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));
        assertEquals(1, app.call("GET", "api/wishlist/list/1/10", token, null).getAsJsonObject("result").getAsJsonObject("data").get("total_count").getAsInt());
    }

    // ---- helpers ----

    /** A finger drawn leftwards across the row, which slides its delete button into sight. */
    private void swipeLeft(View row) {
        // The gesture starts at 80% of the row's width and halfway down its height. For a row at
        // x=0 that is 400 px wide, it starts at x=320 and lifts at x=120.
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() * 0.8f, y = at[1] + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        row.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 20 px each, 10 ms apart, then the lift at 200 px left of the start and 120
        // ms after the press.
        for (int i = 1; i <= 10; i++)
            row.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 20, y, 0));
        row.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 200, y, 0));
        // Running the main looper for 400 ms lets the slide-open animation finish before the
        // delete button is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        app.settle(300);
    }

    /** A list's row, scrolled into view as a user would. */
    private View rowAt(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // the row is scrolled into view and settled first.
        list.scrollToPosition(position);
        app.settle(200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The lines of the customer's cart in the stand-in. */
    private com.google.gson.JsonArray cartLines(String token) {
        try {
            JsonObject cart = app.call("GET", "api/v1/cart/cartPage", token, null).getAsJsonObject("result");
            // Reads the cart's lines from "cartItems" when that is an array, and from "items"
            // otherwise.
            return cart.has("cartItems") && cart.get("cartItems").isJsonArray() ? cart.getAsJsonArray("cartItems") : cart.getAsJsonArray("items");
        } catch (Exception e) {
            // Checked exceptions are wrapped in AssertionError, so this method can be called
            // inside the lambdas given to waitFor.
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search that returns the first TextView, or subclass, whose text equals the given
     * one, or null if none does.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** Opens a MaterialSpinner's list and taps one of its items, as a user does. */
    /** Fills the address form for Omar Hadi: the country at that place, its first state, the city, a street, a building and the phone. */
    private void fillAddressForm(int country, String city, String phone) {
        ((EditText) app.find("shipping_addressForm_firstNameEditText")).setText("Omar");
        ((EditText) app.find("shipping_addressForm_lastNameEditText")).setText("Hadi");
        // Country positions index the spinner's list: 0 gives 966 numbers and 1 gives "AE" in the
        // tests above. The state is picked after the country.
        pick("shipping_addressForm_countrySpinner", country);
        pick("shipping_addressForm_stateSpinner", 0);
        ((EditText) app.find("shipping_addressForm_cityEditText")).setText(city);
        ((EditText) app.find("shipping_addressForm_streetEditText")).setText("Olaya St 12");
        ((EditText) app.find("shipping_addressForm_buildingEditText")).setText("Tower B");
        ((EditText) app.find("shipping_addressForm_phoneEditText")).setText(phone);
    }

    /**
     * The click opens the spinner's popup, and the list inside Robolectric's latest popup window
     * is clicked at the position with its adapter id.
     */
    private void pick(String spinner, int position) {
        app.click(spinner);
        android.widget.ListView items = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        items.performItemClick(null, position, items.getAdapter().getItemId(position));
        app.settle(200);
    }

    /**
     * Depth-first search for the first ListView under a view. It returns null if there is none,
     * and pick would then fail on that null.
     */
    private static android.widget.ListView listIn(View v) {
        if (v instanceof android.widget.ListView) return (android.widget.ListView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.ListView l = listIn(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }

    /** The coupon list (one page of the pager) that shows this code. */
    private static View page(ViewGroup pager, String code) {
        // Fails with a message that names the code when no page of the pager shows it.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (texts(pager.getChildAt(i), R.id.customerCode).contains(code)) return pager.getChildAt(i);
        throw new AssertionError("no page shows " + code);
    }

    /** The texts of the views with this id showing under a view, in order. */
    private static java.util.List<String> texts(View root, int id) {
        // Preorder walk: a view that is GONE or INVISIBLE adds nothing, not even its children.
        // Only TextViews with the matching id add their text.
        java.util.List<String> out = new java.util.ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root.getId() == id && root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        return out;
    }

    /**
     * Asks the server, without a token, whether this email has unread notifications.
     */
    private boolean unread(String email) throws Exception {
        return app.call("GET", "api/notification-customer/had?user_email=" + email, null, null)
                .getAsJsonObject("result").getAsJsonObject("data").get("unread").getAsBoolean();
    }

    private void moreTab() {
        // The fifth tab, at index 4, is the More tab. The 500 ms settle lets its page lay out.
        app.tap(((ViewGroup) app.find("tabHost")).getChildAt(4));
        app.settle(500);
    }

    /**
     * Returns null for a view that is not VISIBLE, so assertions can treat a hidden count as null.
     */
    private static String text(View parent, int id) {
        View v = parent.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
    }

    /** Creates an account in the stand-in; returns its token. */
    private String signUp(String email, String password) throws Exception {
        // The JSON is built by concatenation, so the email and password must not contain quotes.
        // The returned token authenticates the later API calls.
        return app.call("POST", "api/v1/customer", null, "{\"email\":\"" + email + "\",\"password\":\"" + password
                + "\",\"firstname\":\"Sara\",\"lastname\":\"Ali\"}").getAsJsonObject("result").get("token").getAsString();
    }

    private void placeCodOrder(String token) throws Exception {
        // Order matters: a line for sku 101, then a new address, then placing with cash on
        // delivery. Each call runs on the cart built by the calls before it.
        app.call("POST", "api/v1/cart/add", token, "{\"sku\":\"101\",\"qty\":1}");
        app.call("POST", "api/v1/cart/add/address/new", token, "{\"address\":{\"first_name\":\"Sara\",\"last_name\":\"Ali\",\"country_id\":\"SA\","
                + "\"city\":\"Riyadh\",\"street\":[\"King Fahd Rd 1\"],\"telephone\":\"0551234567\"}}");
        app.call("PUT", "api/v1/order/place", token, "{\"method\":\"cashondelivery\"}");
    }
}
