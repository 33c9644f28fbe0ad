/*
 * Robolectric tests drive the cart tab through AppDriver against a local server, then check both
 * the screen and the server's own copy of the cart. guestCart builds a guest cart over the API and
 * keeps its quote id in cartId. openCartTab writes that id to the app's preferences and selects
 * the cart tab, and nth and collect find row views in the visible layout. The static helpers
 * (signedInCart, signInAndCheckOut, openSignedInCart, dialogText, toastText) take the driver as a
 * parameter, so other test classes can use them with their own driver. Every helper that calls the
 * API needs the server that setUp starts.
 */
package mirilor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;

import mirilor.android.activity.SignInAndUpActivity;
import mirilor.android.util.SharedPreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The cart tab (quantities, coupon, removal, checks before checkout). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class CartTest {
    /**
     * JUnit builds a new CartTest for each test method, so every test gets its own driver and
     * starts with a null cartId.
     */
    private final AppDriver app = new AppDriver();
    /**
     * Quote id returned by the last guest add. It is null until guestCart runs, and that decides
     * whether the next add opens a new cart or extends this one.
     */
    private String cartId;

    /**
     * The server must be up before any helper calls the API, so it starts before every test and
     * stops after it.
     */
    @Before
    public void setUp() { app.startServer(); }

    @After
    public void tearDown() { app.stop(); }

    // ---- helpers ----

    private static SharedPreferenceManager prefs() {
        return SharedPreferenceManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** A guest cart filled on this device earlier (its id kept as the app keeps it). */
    private void guestCart(String... productQty) throws Exception {
        // Arguments come in pairs of product id and quantity, so ("101","1","104","2") makes two
        // add calls. An odd count throws ArrayIndexOutOfBoundsException on the missing quantity.
        for (int i = 0; i < productQty.length; i += 2) {
            // The first add goes without a quoteId, so the server opens a guest cart. Later adds
            // pass the id it returned, so every line lands in that one cart.
            JsonObject r = app.call("POST", "api/v1/cart/guest/add" + (cartId == null ? "" : "?quoteId=" + cartId), null,
                    "{\"sku\":\"" + productQty[i] + "\",\"quantity\":" + productQty[i + 1] + "}").getAsJsonObject("result");
            cartId = r.get("quote_id").getAsString();
        }
    }

    /** Launches the app with the stored cart and opens the cart tab. */
    private void openCartTab() throws Exception {
        // The id is written after launch but before the tab is tapped, and it is the cart the tab
        // is expected to show.
        app.launch();
        prefs().setValue("quoteId", cartId);
        // Child 3 of the tab host is the cart tab.
        app.tap(((ViewGroup) app.find("tabHost")).getChildAt(3));
        // Waiting up to 10 seconds for a quantity button means the cart rows have been bound, not
        // just the tab selected. The settle then lets queued work finish.
        assertTrue(app.waitFor(() -> app.lookup("cart_add_btn") != null, 10000));
        app.settle(500);
    }

    /** The n-th visible view with this id in the cart list. */
    private View nth(String idName, int n) {
        // The id is resolved by name at run time. An unknown name gives 0, no view matches, and
        // get(n) then throws IndexOutOfBoundsException.
        int id = app.top().getResources().getIdentifier(idName, "id", app.top().getPackageName());
        java.util.List<View> found = new java.util.ArrayList<>();
        // Views are gathered depth first from the window's root, so n counts matching views in
        // layout order; for example, nth("sub_item_del_img", 1) is the second visible row's delete
        // icon.
        collect(app.top().getWindow().getDecorView(), id, found);
        return found.get(n);
    }

    private static void collect(View v, int id, java.util.List<View> out) {
        // A view that is not VISIBLE is skipped with its whole subtree, so hidden rows and hidden
        // parts of a row never count toward n.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** Scrolls the cart list to its coupon and totals rows. */
    private void toCartEnd() {
        RecyclerView list = (RecyclerView) app.find("recyclerview");
        // Scrolling to the last adapter position makes the list bind its end rows, so find can
        // reach the coupon field and totals.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.settle(500);
    }

    private String title() {
        return ((TextView) app.find("toolbar_titleText")).getText().toString();
    }

    /** The message of the alert showing (a loading dialog may have been shown after it), which is then closed. */
    static String dialogText(AppDriver app) {
        // Waits up to 5 seconds, because the alert may appear only after a server reply rather
        // than at the tap.
        assertTrue(app.waitFor(() -> alert() != null, 5000));
        android.app.Dialog d = alert();
        String t = ((TextView) d.findViewById(R.id.txt_dialog_connection)).getText().toString();
        // Dismissing it keeps the next dialogText call from reading the same message again.
        d.dismiss();
        return t;
    }

    private static android.app.Dialog alert() {
        // Robolectric lists every dialog shown so far, oldest first.
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // Walking from newest to oldest and requiring both isShowing and the message view picks
        // the latest open alert. Any later dialog without txt_dialog_connection, such as a loading
        // dialog, is passed over.
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.txt_dialog_connection) != null) return shown.get(i);
        return null;
    }

    private String dialogText() { return dialogText(app); }

    /**
     * Reads the server's state of the cart rather than the screen. It returns null when no line
     * holds this product, which is how removal is asserted.
     */
    private JsonObject line(String productId) {
        for (com.google.gson.JsonElement e : app.server.state().cart(cartId).getAsJsonArray("items"))
            if (productId.equals(e.getAsJsonObject().get("product").getAsString())) return e.getAsJsonObject();
        return null;
    }

    // ---- the cart tab ----

    @Test
    public void changeQuantityApplyAndCancelACouponAndRemoveAnItem() throws Exception {
        // Quantities 1 and 2 give the title count 3. One plus tap on the first row raises product
        // 101 to 2 and the count to 4. Deleting the second row (product 104, quantity 2) then
        // leaves 2.
        guestCart("101", "1", "104", "2");
        openCartTab();
        assertEquals("CART (3)", title());

        app.tap(nth("cart_add_btn", 0));
        assertEquals(2, line("101").get("qty").getAsInt());
        assertEquals("CART (4)", title());

        // The coupon field and its buttons sit in the list's end rows, so the list is scrolled
        // there before typing.
        toCartEnd();
        type("et_discountcode", "WELCOME10");
        app.click("applys_btn");
        assertEquals("Coupon applied", dialogText());
        assertEquals("WELCOME10", app.server.state().cart(cartId).get("coupon").getAsString());
        toCartEnd();
        app.tap(nth("cancel_tv", 0));
        assertEquals("Coupon removed", dialogText());
        assertTrue(app.server.state().cart(cartId).get("coupon").isJsonNull());

        ((RecyclerView) app.find("recyclerview")).scrollToPosition(0);
        app.settle(500);
        // The list was left at its end for the coupon, so it was scrolled back to the top first.
        // Index 1 is then the delete icon of product 104's row.
        app.tap(nth("sub_item_del_img", 1));
        assertNull(line("104"));
        assertEquals("CART (2)", title());
    }

    @Test
    public void theCartRefusesAnEmptyCouponAQuantityOverTheMaximumAndAGuestsWishList() throws Exception {
        // The test expects ten units of product 104 to be the most allowed, so the plus tap must
        // be refused and the server quantity stays 10.
        guestCart("104", "10");
        openCartTab();

        // An empty code must produce the prompt and leave the server's coupon as JSON null.
        type("et_discountcode", "");
        app.click("applys_btn");
        assertEquals("Please enter a coupon code", dialogText());
        assertTrue(app.server.state().cart(cartId).get("coupon").isJsonNull());

        app.tap(nth("cart_add_btn", 0));
        assertEquals("You reached the maximum quantity", dialogText());
        assertEquals(10, line("104").get("qty").getAsInt());

        // A guest's wish-list tap only shows a toast. The quantity is checked again to prove the
        // line did not move.
        app.tap(nth("tv_wish", 0));
        assertEquals("Please sign in to save items to your wish list", toastText());
        assertEquals(10, line("104").get("qty").getAsInt());
    }

    @Test
    public void outOfStockBlocksCheckoutAndAGuestIsAskedToSignIn() throws Exception {
        guestCart("101", "1", "203", "2");
        // Stock of 203 is set to 1 while the cart holds 2 of it, so checkout must stop at the
        // stock alert and stay on MainActivity.
        app.server.state().setStock("203", 1);
        openCartTab();
        app.click("secure_checkout_btn");
        assertEquals("This item is out of stock", dialogText());
        assertTrue(app.top() instanceof mirilor.android.activity.MainActivity);

        // With product 203's row deleted, checkout goes on to the sign-in screen, because the cart
        // belongs to a guest. The intent carries the fromCart flag and secure set to "check".
        app.tap(nth("sub_item_del_img", 1));
        assertNull(line("203"));
        app.click("secure_checkout_btn");
        assertTrue(app.waitFor(() -> app.top() instanceof SignInAndUpActivity, 5000));
        assertTrue(app.top().getIntent().getBooleanExtra("fromCart", false));
        assertEquals("check", app.top().getIntent().getStringExtra("secure"));
    }

    @Test
    public void recommendationsAreShownUnderTheCart() throws Exception {
        guestCart("101", "1");
        openCartTab();
        toCartEnd();
        // Recommendations fill in separately, so the test waits until the pager exists and its
        // adapter holds at least one page before checking that the block is visible.
        assertTrue(app.waitFor(() -> {
            View p = app.lookup("viewpager");
            return p != null && ((ViewPager2) p).getAdapter() != null && ((ViewPager2) p).getAdapter().getItemCount() > 0;
        }, 5000));
        assertEquals(View.VISIBLE, app.find("rl_recommend").getVisibility());
    }

    // ---- checkout as a signed-in shopper ----

    /** An account with a saved address in the shop's country and these products (id, qty, ...) in its cart. */
    static String signedInCart(AppDriver app, String... productQty) throws Exception {
        // Creates the account over the API and keeps the token it returns. The address and cart
        // calls below are authorised with that token.
        String token = app.call("POST", "api/v1/customer/", null, "{\"email\":\"sara@example.com\",\"password\":\"Secret123\",\"firstname\":\"Sara\",\"lastname\":\"Ali\"}")
                .getAsJsonObject("result").get("token").getAsString();
        app.call("POST", "api/v1/customer/address", token, "{\"first_name\":\"Sara\",\"last_name\":\"Ali\",\"country_id\":\"SA\",\"city\":\"Riyadh\","
                + "\"region\":{\"id\":1,\"code\":\"RD\",\"name\":\"Riyadh\"},\"telephone\":\"0551234567\",\"street\":[\"King Fahd Road 12\"]}");
        // Pairs of product id and quantity, as in guestCart, but added to the account's cart
        // through the token.
        for (int i = 0; i < productQty.length; i += 2)
            app.call("POST", "api/v1/cart/add", token, "{\"sku\":\"" + productQty[i] + "\",\"quantity\":" + productQty[i + 1] + "}");
        return token;
    }

    @Test
    public void aSignedInShopperMovesAnItemToTheWishList() throws Exception {
        // Moving the only item to the wish list empties the cart. The empty-cart view shows, the
        // title loses its count, the API count reads 0, and the first wish-list page lists product
        // 101.
        String token = signedInCart(app, "101", "1");
        app.launch();
        app.signIn("sara@example.com", "Secret123");
        openSignedInCart(app);
        app.tap(nth("tv_wish", 0));
        assertTrue(app.waitFor(() -> app.find("fragment_cart_start_shopping").getVisibility() == View.VISIBLE, 5000));
        assertEquals("CART", title());
        assertEquals(0, app.call("GET", "api/v1/cart/qty", token, null).get("result").getAsInt());
        String wished = app.call("GET", "api/wishlist/list/1/10", token, null).getAsJsonObject("result").get("data").toString();
        assertTrue(wished, wished.contains("\"101\""));
    }

    /** Signs in from the More tab, opens the cart tab and goes to the payment screen. */
    static mirilor.android.activity.PaymentActivity signInAndCheckOut(AppDriver app) throws Exception {
        // The account must already exist, created by signedInCart, because this signs in with its
        // email and password.
        app.launch();
        app.signIn("sara@example.com", "Secret123");
        openSignedInCart(app);
        app.click("secure_checkout_btn");
        // Waits up to 10 seconds for the payment screen, then settles so its lists are bound
        // before the caller reads them.
        assertTrue(app.waitFor(() -> app.top() instanceof mirilor.android.activity.PaymentActivity, 10000));
        app.settle(800);
        return (mirilor.android.activity.PaymentActivity) app.top();
    }

    /**
     * Unlike openCartTab, this neither launches the app nor writes a quote id. The caller must
     * launch and sign in first, and the cart shown is the account's cart.
     */
    static void openSignedInCart(AppDriver app) {
        app.tap(((ViewGroup) app.find("tabHost")).getChildAt(3));
        assertTrue(app.waitFor(() -> app.lookup("cart_add_btn") != null, 10000));
        app.settle(500);
    }

    @Test
    public void cashOnDeliveryPlacesTheOrderAndThanks() throws Exception {
        signedInCart(app, "101", "1");
        signInAndCheckOut(app);
        // Placing the order before any method is picked must raise the prompt and create no order.
        app.click("item_product_details_addCartButton");
        assertEquals("Please select a payment method", dialogText());
        assertTrue(app.server.state().orders().isEmpty());

        // The first view found with id content is the payment row that the assertions below expect
        // to be cash on delivery, with its 10 SAR fee.
        app.click("content");
        app.settle(500);
        // the fee that cash on delivery adds shows in the summary's COD row and in the shipment
        assertEquals("10 SAR", ((TextView) app.find("item_cart_summary_codValue")).getText().toString());
        assertEquals("10 SAR", ((TextView) app.find("codfees_price")).getText().toString());
        app.click("item_product_details_addCartButton");
        assertTrue(app.waitFor(() -> app.top() instanceof mirilor.android.activity.ThankYouActivity, 10000));
        app.settle(800);
        // the shop's number follows "For any questions, call us:"
        assertTrue(AppDriver.dump(app.find("rv_phone_numbers")).contains("920000000"));
        // The server must now hold one order, paid by cash on delivery and in processing state.
        JsonObject order = app.server.state().orders().get(0);
        assertEquals("cashondelivery", order.getAsJsonObject("payment").get("method").getAsString());
        assertEquals("processing", order.get("status").getAsString());
    }


    // ---- the thank-you screen ----

    @Test
    public void theThankYouScreenOffersPhoneVerificationAndContinuesShopping() throws Exception {
        // Places a cash-on-delivery order the same way as the test above, to reach the thank-you
        // screen.
        signedInCart(app, "101", "1");
        signInAndCheckOut(app);
        app.click("content");
        app.settle(500);
        app.click("item_product_details_addCartButton");
        assertTrue(app.waitFor(() -> app.top() instanceof mirilor.android.activity.ThankYouActivity, 10000));
        app.settle(800);
        // The instance is kept to check two things: closing the verification screen returns to
        // this same instance, and continuing shopping destroys it.
        android.app.Activity thanks = app.top();
        assertEquals(View.VISIBLE, app.find("rl_sms_verify").getVisibility());
        app.click("rl_sms_verify");
        assertTrue(app.waitFor(() -> app.top() instanceof mirilor.android.activity.SmsVerifyActivity, 5000));
        assertTrue(app.top().getIntent().getBooleanExtra("fromCheckout", false));
        // Finishing the verification screen plays the user backing out of it.
        app.top().finish();
        app.settle(300);
        assertTrue(app.top() == thanks);
        app.click("btn_continue_shopping");
        // the running main screen comes back on its home tab
        assertTrue(app.waitFor(() -> app.top() instanceof mirilor.android.activity.MainActivity, 5000));
        assertTrue(thanks.isDestroyed());
        assertTrue(((ViewGroup) app.find("tabHost")).getChildAt(0).isSelected());
    }

    /** The text of the app's toast (one view reused by ToastUtils for every message). */
    static String toastText() throws Exception {
        // Reads the private static toastContentView of ToastUtils by reflection. If that field is
        // renamed, getDeclaredField throws NoSuchFieldException.
        java.lang.reflect.Field f = mirilor.android.util.ToastUtils.class.getDeclaredField("toastContentView");
        f.setAccessible(true);
        View v = (View) f.get(null);
        // Returns null while no toast view exists. Otherwise it returns the contentText of the
        // single reused view, which holds the latest message.
        return v == null ? null : ((TextView) v.findViewById(R.id.contentText)).getText().toString();
    }

    /**
     * Sets the text directly, with no key events, on the first view found with that id.
     */
    private void type(String id, String text) { ((TextView) app.find(id)).setText(text); }
}
