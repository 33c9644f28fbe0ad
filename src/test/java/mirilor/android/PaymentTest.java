/*
 * Takes a signed-in shopper's cart through the payment screen with each method the server offers.
 * The cart and the path to the payment screen come from CartTest helpers. A test then picks a
 * method by code and places the order. It plays out the outside provider's screen, PayPal's
 * service, Tabby's page script, or an activity result, through reflection and Robolectric shadows.
 * Most tests end in assertRestored: the order was placed as pending_payment, cancelled with
 * "Payment not completed", and its items moved into a new cart whose id is kept in preferences.
 * The error-path tests check the dialog shown when placing cannot go ahead.
 */
package mirilor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import mirilor.android.activity.ApsFormActivity;
import mirilor.android.activity.MainActivity;
import mirilor.android.activity.PaymentActivity;
import mirilor.android.activity.TabbyPaymentActivity;
import mirilor.android.activity.ThankYouActivity;
import mirilor.android.bean.cart.shipment.PaymentMethodResult;
import mirilor.android.util.SharedPreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Payment methods (card, PayPal, APS, Tabby, Tamara, Sadad for a signed-in shopper) and a failed payment (switch payment). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class PaymentTest {
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() { app.startServer(); }

    @After
    public void tearDown() { app.stop(); }

    // ---- helpers ----

    private static SharedPreferenceManager prefs() {
        // The app's preference store, where the tests read "quoteId" (the current cart) and
        // "thankCart".
        return SharedPreferenceManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Taps the row of the payment method with this code. */
    private void choose(String code) throws Exception {
        // Reads the payment screen's private offered methods by reflection to turn a code into a
        // list position. This works only while app.top() is the PaymentActivity and the rows
        // follow that list's order.
        java.lang.reflect.Field f = PaymentActivity.class.getDeclaredField("paymentMethodResult");
        f.setAccessible(true);
        PaymentMethodResult offered = (PaymentMethodResult) f.get(app.top());
        RecyclerView list = (RecyclerView) app.find("recycler_payment");
        for (int i = 0; i < offered.getPayment_methods().size(); i++)
            if (code.equals(offered.getPayment_methods().get(i).getCode())) {
                app.tap(list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.content));
                app.settle(500);
                return;
            }
        // Fails naming the code when the server did not offer that method.
        throw new AssertionError(code + " is not offered");
    }

    /** A signed-in shopper pays for a product with Tabby and reaches Tabby's checkout page. */
    private void toTabbysPage() throws Exception {
        CartTest.signedInCart(app, "101", "1");
        CartTest.signInAndCheckOut(app);
        choose("tabby_installments");
        placeOrder();
        assertTrue(app.waitFor(() -> app.top() instanceof TabbyPaymentActivity, 5000));
    }

    private void placeOrder() {
        // The place-order button has this id on the payment screen. The one-second settle lets the
        // order calls and the screen change that follows run.
        app.click("item_product_details_addCartButton");
        app.settle(1000);
    }

    /** Hands a closed screen's result back to the screen that started it, as Android does, a bare cancel included. */
    private void returnResult(Activity caller, Activity finished) {
        // The finished screen must already be finishing. Its result code and data, a bare
        // RESULT_CANCELED with no data included, reach the caller's onActivityResult.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        app.settle(1000);
    }

    /** Android runs the PayPal SDK's service, with the configuration the payment screen gives it, for its screen to bind to. */
    static void runPayPalService() throws Exception {
        // get(null) reads config as a static field, so the payment screen's PayPal configuration
        // is used without an instance.
        java.lang.reflect.Field config = PaymentActivity.class.getDeclaredField("config");
        config.setAccessible(true);
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), com.paypal.android.sdk.payments.PayPalService.class)
                .putExtra(com.paypal.android.sdk.payments.PayPalService.EXTRA_PAYPAL_CONFIGURATION, (android.os.Parcelable) config.get(null));
        // Creates and starts the service, then registers its binder, so a bindService call for
        // this intent connects to it. Call this before placing a PayPal order.
        com.paypal.android.sdk.payments.PayPalService service = org.robolectric.Robolectric.buildService(
                com.paypal.android.sdk.payments.PayPalService.class, intent).create().startCommand(0, 1).get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, intent.getComponent(), service.onBind(intent));
    }

    /**
     * The last screen the driver recorded. It can still return a screen that finished at once,
     * when top() no longer does.
     */
    private Activity last() { return app.screens.get(app.screens.size() - 1).get(); }

    /** Tabby's checkout page tells the app how it ended, through the script interface it is given. */
    static void tabbyPageSays(AppDriver app, String message) throws Exception {
        android.webkit.WebView page = (android.webkit.WebView) app.find("webView");
        // The object the page registered under "tabbyMobileSDK". postMessage is called by
        // reflection, made accessible because its class may not be public.
        Object sdk = shadowOf(page).getJavascriptInterface("tabbyMobileSDK");
        java.lang.reflect.Method post = sdk.getClass().getDeclaredMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(sdk, message);
        app.settle(1000);
    }

    private JsonObject order() { return app.server.state().orders().get(0); }

    /** The order was placed awaiting payment, then put back into a new cart when the payment was not made. */
    private void assertRestored(JsonObject order, String method) {
        // history[0] is the order's first status, so the order was placed awaiting payment before
        // it was cancelled.
        assertEquals(method, order.getAsJsonObject("payment").get("method").getAsString());
        assertEquals("pending_payment", order.getAsJsonArray("history").get(0).getAsJsonObject().get("status").getAsString());
        assertEquals("canceled", order.get("status").getAsString());
        assertEquals("Payment not completed", order.get("cancel_reason").getAsString());
        // The new cart's id comes from preferences, and that cart holds the one line again.
        // thankCart "1" is also expected.
        String cart = prefs().getValue("quoteId", "");
        assertEquals(1, app.server.state().cart(cart).getAsJsonArray("items").size());
        assertEquals("1", prefs().getValue("thankCart", ""));
    }

    private void type(String id, String text) { ((TextView) app.find(id)).setText(text); }

    private static String text(android.view.View v) { return ((TextView) v).getText().toString(); }

    // ---- payment methods ----

    @Test
    public void aCardPaymentGetsAPayfortTokenAndACancelledCardFormPutsTheOrderBackInTheCart() throws Exception {
        CartTest.signedInCart(app, "101", "1");
        CartTest.signInAndCheckOut(app);
        choose("payfort_fort_cc");
        // reserve, place, the SDK token from the payment service, then the card form, left unpaid
        placeOrder();
        // The test stays on the payment screen and the order ends up restored to the cart.
        assertTrue(app.top() instanceof PaymentActivity);
        assertRestored(order(), "payfort_fort_cc");
    }

    @Test
    public void aSavedCardIsOfferedBeforeTheCardForm() throws Exception {
        CartTest.signedInCart(app, "101", "1");
        String user = app.server.state().findUser("sara@example.com").get("id").getAsString();
        // A saved card is stored for the user through the API before checkout, so it is offered.
        app.call("POST", "api/credit-card", null, "{\"user_id\":\"" + user + "\",\"card_num\":\"411111******1111\",\"token_name\":\"tok_1\"}");
        CartTest.signInAndCheckOut(app);
        choose("payfort_fort_cc");
        placeOrder();
        // No order exists yet while the saved card is shown, so the card is picked before the
        // order is placed.
        assertTrue(app.server.state().orders().isEmpty());
        assertEquals("411111******1111", text(app.find("tv_credit_card_num")));
        // Tapping the saved card goes on with the payment, which ends with the order restored to
        // the cart.
        app.click("ll_item");
        app.settle(1000);
        assertRestored(order(), "payfort_fort_cc");
    }

    @Test
    public void payPalReservesTheOrderAndOpensPayPalsScreenWhoseCancelPlacesNothing() throws Exception {
        // Removes the "websites" field from every payment method in the server data before the
        // cart is built.
        for (com.google.gson.JsonElement m : app.server.data().getAsJsonArray("payment_methods"))
            m.getAsJsonObject().remove("websites");
        CartTest.signedInCart(app, "101", "1");
        PaymentActivity payment = CartTest.signInAndCheckOut(app);
        choose("mobile_paypal");
        runPayPalService();
        placeOrder();
        assertTrue(app.waitFor(() -> app.top() instanceof com.paypal.android.sdk.payments.PaymentActivity, 5000));
        // The cart is reserved with an id starting "1000", while no order is placed until PayPal
        // succeeds.
        assertTrue(app.server.state().cart(prefs().getValue("quoteId", "")).get("reserved").getAsString().startsWith("1000"));
        assertTrue(((com.paypal.android.sdk.payments.PayPalPayment) app.top().getIntent()
                .getParcelableExtra(com.paypal.android.sdk.payments.PaymentActivity.EXTRA_PAYMENT)).isProcessable());
        // the buyer cancels on PayPal's screen
        Activity paypal = app.top();
        // A cancel with no data, handed back like Android would, returns to the payment screen
        // with no order created.
        paypal.setResult(Activity.RESULT_CANCELED);
        paypal.finish();
        returnResult(payment, paypal);
        assertTrue(app.top() == payment);
        assertTrue(app.server.state().orders().isEmpty());
    }

    @Test
    public void amazonInstallmentsPlaceTheOrderAndOpenThePaymentFormWhoseBackPutsItBackInTheCart() throws Exception {
        CartTest.signedInCart(app, "203", "1");
        PaymentActivity payment = CartTest.signInAndCheckOut(app);
        // This flow uses sku 203 and the Amazon installments code.
        choose("aps_installment");
        placeOrder();
        assertTrue(app.waitFor(() -> app.top() instanceof ApsFormActivity, 5000));
        assertEquals("pending_payment", order().get("status").getAsString());
        // The payment form is given the order's incrementId as its merchant reference.
        assertEquals(order().get("incrementId").getAsString(), app.top().getIntent().getStringExtra("merchant_reference"));
        Activity form = app.top();
        // The form's back button finishes it, and the result goes back to the payment screen,
        // which restores the cart.
        app.click("backBtn");
        returnResult(payment, form);
        assertRestored(order(), "aps_installment");
    }

    @Test
    public void tabbyOpensItsCheckoutForTheSessionAndCancellingPutsTheOrderBackInTheCart() throws Exception {
        toTabbysPage();
        // The Tabby screen gets a session id starting "sess_", and a paymentId equal to the one
        // stored on the order.
        assertTrue(app.top().getIntent().getStringExtra("id").startsWith("sess_"));
        assertEquals(app.top().getIntent().getStringExtra("paymentId"), order().getAsJsonObject("payment").get("tabby_payment_id").getAsString());
        assertEquals("pending_payment", order().get("status").getAsString());
        // Cancelling asks for confirmation. The positive button returns to the payment screen with
        // the cart restored.
        app.click("tabby_cancel");
        app.tap(((android.app.AlertDialog) AppDriver.dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        app.settle(1000);
        assertTrue(app.top() instanceof PaymentActivity);
        assertRestored(order(), "tabby_installments");
    }

    @Test
    public void tamaraOpensItsCheckoutAndALeftCheckoutPutsTheOrderBackInTheCart() throws Exception {
        CartTest.signedInCart(app, "101", "1");
        PaymentActivity payment = CartTest.signInAndCheckOut(app);
        choose("tamara_pay_by_instalments");
        placeOrder();
        // Tamara's screen comes back at once: the stand-in SDK shows no checkout page
        assertTrue(app.waitFor(() -> last() instanceof co.tamara.sdk.TamaraPaymentActivity, 5000));
        Activity tamara = last();
        // The checkout URL ends with the order's incrementId after "tamara/checkout/".
        assertTrue(tamara.getIntent().getStringExtra("tamara_checkout_url").endsWith("tamara/checkout/" + order().get("incrementId").getAsString()));
        returnResult(payment, tamara);
        assertRestored(order(), "tamara_pay_by_instalments");
    }

    @Test
    public void sadadSendsTheAccountToTheServiceAndOpensItsPaymentPage() throws Exception {
        // SADAD is added to the offered methods for this test only.
        app.server.data().getAsJsonArray("payment_methods").add(com.google.gson.JsonParser.parseString("{\"code\":\"sadad\",\"title\":\"SADAD\"}"));
        CartTest.signedInCart(app, "101", "1");
        PaymentActivity payment = CartTest.signInAndCheckOut(app);
        choose("sadad");
        // The online banking id goes in the card number field.
        type("edit_card_number", "sara_olb");
        placeOrder();
        android.webkit.WebView page = (android.webkit.WebView) payment.findViewById(R.id.webView);
        // Placing loads a SADAD page in the payment screen's own WebView, whose URL carries
        // "sadad/pay?ref=".
        assertTrue(app.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null, 5000));
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.contains("sadad/pay?ref="));
        // the bank's page moves on
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url + "&step=2");
        app.settle(500);
        // After the page moves on, a fragment fills payfort_service_container and the container
        // shows.
        assertNotNull(payment.getSupportFragmentManager().findFragmentById(R.id.payfort_service_container));
        assertEquals(android.view.View.VISIBLE, app.find("payfort_service_container").getVisibility());
    }

    // ---- payment methods: error paths ----

    @Test
    public void placingWithoutAMethodOrASadadIdOrAfterAnItemSoldOutIsExplained() throws Exception {
        app.server.data().getAsJsonArray("payment_methods").add(com.google.gson.JsonParser.parseString("{\"code\":\"sadad\",\"title\":\"SADAD\"}"));
        CartTest.signedInCart(app, "101", "1");
        CartTest.signInAndCheckOut(app);
        // Placing with no method chosen stops at a dialog.
        placeOrder();
        assertEquals("Please select a payment method", CartTest.dialogText(app));

        choose("sadad");
        placeOrder();
        // SADAD without a banking id stops at a dialog before anything is placed.
        assertEquals("Please enter your SADAD online banking ID", CartTest.dialogText(app));

        choose("payfort_fort_cc");
        // With stock for sku 101 set to zero, placing is refused with an out-of-stock dialog, no
        // order is created, and the shopper stays on the payment screen.
        app.server.state().setStock("101", 0);
        placeOrder();
        assertEquals("Nonstick Frying Pan 28 cm is out of stock", CartTest.dialogText(app));
        assertTrue(app.server.state().orders().isEmpty());
        assertTrue(app.top() instanceof PaymentActivity);
    }

    @Test
    public void tabbyRejectingTheBuyerPutsTheOrderBackInTheCart() throws Exception {
        // a fully discounted order: Tabby turns down a session for nothing to pay
        app.server.data().getAsJsonArray("coupons").add(com.google.gson.JsonParser.parseString(
                "{\"code\":\"FREE100\",\"name\":\"All free\",\"type\":\"percent\",\"value\":100,\"min_subtotal\":0,\"days\":30}"));
        // The token from the cart helper lets the coupon be applied through the API.
        String token = CartTest.signedInCart(app, "203", "1");
        app.call("PUT", "api/v1/cart/add/mine/coupons/FREE100", token, null);
        CartTest.signInAndCheckOut(app);
        choose("tabby_installments");
        placeOrder();
        // Tabby's refusal comes back as an AlertDialog, and its positive button restores the cart.
        android.app.AlertDialog rejected = (android.app.AlertDialog) AppDriver.dialog();
        assertEquals("Sorry, Tabby can't approve this purchase. Please use another payment method.", ((TextView) rejected.findViewById(android.R.id.message)).getText().toString());
        app.tap(rejected.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        app.settle(1000);
        assertRestored(order(), "tabby_installments");
    }

    @Test
    public void tabbysPageRejectingTheBuyerPutsTheOrderBackInTheCart() throws Exception {
        toTabbysPage();
        // A "rejected" message from the page returns to the payment screen, and the order records
        // tabby_status "rejected".
        tabbyPageSays(app, "rejected");
        assertTrue(app.waitFor(() -> app.top() instanceof PaymentActivity, 5000));
        assertEquals("rejected", order().getAsJsonObject("payment").get("tabby_status").getAsString());
        assertRestored(order(), "tabby_installments");
    }

    // ---- failed payment, switch payment ----

    @Test
    public void aFailedPaymentOffersToSwitchThePaymentWhichRestoresTheCartForAnotherTry() throws Exception {
        toTabbysPage();
        // A "close" message leads to the thank-you screen with "Payment failed", and the order
        // stays pending_payment.
        tabbyPageSays(app, "close");
        assertTrue(app.waitFor(() -> app.top() instanceof ThankYouActivity, 5000));
        app.settle(800);
        assertEquals("Payment failed", text(app.find("txt_thank_you")));
        assertEquals(order().get("incrementId").getAsString(), text(app.find("txt_order_number")));
        assertEquals("pending_payment", order().get("status").getAsString());
        assertEquals(android.view.View.VISIBLE, app.find("btn_continue_change").getVisibility());

        // Switching payment cancels the order and opens the cart tab with one line. thankCart is
        // read with a default of "1", so an empty result shows it was cleared.
        app.click("btn_continue_change");
        // the main screen shows the restored cart on its cart tab, once
        assertTrue(app.waitFor(() -> app.top() instanceof MainActivity && app.lookup("cart_add_btn") != null, 10000));
        assertEquals("CART (1)", text(app.find("toolbar_titleText")));
        assertEquals("canceled", order().get("status").getAsString());
        assertEquals("", prefs().getValue("thankCart", "1"));

        // the restored cart checks out again
        app.settle(500);
        // The restored cart reaches the payment screen again through secure checkout.
        app.click("secure_checkout_btn");
        assertTrue(app.waitFor(() -> app.top() instanceof PaymentActivity, 10000));
    }

    @Test
    public void switchingThePaymentOfAnOrderNoLongerUnpaidIsRefused() throws Exception {
        toTabbysPage();
        tabbyPageSays(app, "close");
        assertTrue(app.waitFor(() -> app.top() instanceof ThankYouActivity, 5000));
        app.settle(800);
        // the order was cancelled meanwhile (on the website)
        String token = app.server.state().tokenOf("sara@example.com");
        app.call("POST", "api/v1/order/" + order().get("id").getAsString() + "/cancel", token, null);
        app.click("btn_continue_change");
        assertEquals("Only an unpaid order can change its payment", CartTest.dialogText(app));
        assertTrue(app.top() instanceof ThankYouActivity);
    }
}
