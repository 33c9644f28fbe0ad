/*
 * Robolectric tests take a guest cart through checkout against the local server and check the
 * order the server records. checkOutAsGuest builds the cart over the API and stores its id in the
 * app's preferences. It then walks from the cart tab through the sign-in screen's guest option to
 * the checkout list. The other helpers reach into that list by row position: form finds address
 * fields in the address row, pick drives its spinners, and payWith taps a row of the payment list.
 * Each test calls checkOutAsGuest first, because the other helpers wait on rows of the checkout
 * screen.
 */
package mirilor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import mirilor.android.activity.ChangePaymentCheckOutCartActivity;
import mirilor.android.activity.CheckOutCartActivity;
import mirilor.android.activity.SignInAndUpActivity;
import mirilor.android.activity.TabbyPaymentActivity;
import mirilor.android.activity.ThankYouCheckOutActivity;
import mirilor.android.adapter.ShoppingCheckOutCartAdapter;
import mirilor.android.util.SharedPreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Checkout without an account, its thank-you screen, changing a failed order's payment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class GuestCheckoutTest {
    private final AppDriver app = new AppDriver();
    private String cartId;

    /** Rows of the checkout list and of its payment list (the stand-in's methods for the shop's country, in order). */
    private static final int ADDRESS_ROW = 1, PAYMENT_ROW = 2, CASH = 0, TABBY = 2;

    @Before
    public void setUp() { app.startServer(); }

    @After
    public void tearDown() { app.stop(); }

    // ---- helpers ----

    /** A guest cart filled on this device earlier, its ids kept as the app keeps them; then the cart tab's checkout as a guest. */
    private void checkOutAsGuest() throws Exception {
        // One unit of product 101 goes into a new guest cart. Its quote id is kept so the server's
        // cart can be read later.
        cartId = app.call("POST", "api/v1/cart/guest/add", null, "{\"sku\":\"101\",\"quantity\":1}")
                .getAsJsonObject("result").get("quote_id").getAsString();
        app.launch();
        SharedPreferenceManager prefs = SharedPreferenceManager.getInstance(RuntimeEnvironment.getApplication());
        // The same quote id goes under both keys the app reads for a guest cart.
        prefs.setValue("quoteId", cartId);
        prefs.setValue("maskedId", cartId);
        app.tap(((ViewGroup) app.find("tabHost")).getChildAt(3));
        assertTrue(app.waitFor(() -> app.lookup("cart_add_btn") != null, 10000));
        app.settle(500);
        // From the cart tab a guest is sent to the sign-in screen, and check_out_but_in_email
        // there continues without an account.
        app.click("secure_checkout_btn");
        assertTrue(app.waitFor(() -> app.top() instanceof SignInAndUpActivity, 5000));
        app.settle(300);
        app.click("check_out_but_in_email");
        assertTrue(app.waitFor(() -> app.top() instanceof CheckOutCartActivity, 5000));
        // RecyclerView binds a row only near the screen, so the list is scrolled to the address
        // row and the test waits for its country spinner.
        toRow(ADDRESS_ROW);
        assertTrue(app.waitFor(() -> app.lookup("shipping_addressForm_countrySpinner") != null, 5000));
    }

    /** The checkout screen's list (the two checkout screens bind different views). */
    private RecyclerView list() {
        RecyclerView l = (RecyclerView) app.find("mRecyclerView");
        // If mRecyclerView has no adapter, the recyclerView list is used instead, so whichever
        // screen is showing works.
        return l.getAdapter() != null ? l : (RecyclerView) app.find("recyclerView");
    }

    private void toRow(int row) {
        // Waits until the adapter has more than row items, so the position exists before scrolling
        // to it.
        assertTrue(app.waitFor(() -> list().getAdapter().getItemCount() > row, 5000));
        list().scrollToPosition(row);
        app.settle(500);
    }

    /** A view of the address form by the end of its id (the list may have scrolled the form away). */
    private TextView form(String idName) {
        // The address row is taken from the adapter's holder rather than the window, so fields can
        // be read and set after the row has scrolled away. The cast requires the
        // ShoppingCheckOutCartAdapter.
        View row = ((ShoppingCheckOutCartAdapter) list().getAdapter()).getAddEditAddressViewHolder().itemView;
        // Ids follow shipping_addressForm_ plus the given suffix; for example,
        // form("cityEditText") finds shipping_addressForm_cityEditText.
        return row.findViewById(row.getResources().getIdentifier("shipping_addressForm_" + idName, "id", row.getContext().getPackageName()));
    }

    private void fillAddress() {
        // Country comes before state, because the test below expects choosing a country to clear
        // the state.
        pick("countrySpinner", 0);
        pick("stateSpinner", 0);
        typeAddress();
    }

    private void typeAddress() {
        form("firstNameEditText").setText("Sara");
        form("lastNameEditText").setText("Ali");
        form("cityEditText").setText("Riyadh");
        form("streetEditText").setText("Olaya St 12");
        form("buildingEditText").setText("Tower B");
        // The orders below expect this number, with country SA, to be sent as 966501234567: the
        // leading zero dropped and 966 put in front.
        form("phoneEditText").setText("0501234567");
        form("emailEditText").setText("sara@example.com");
    }

    /** Taps a row of the payment list. */
    private void payWith(int method) {
        toRow(PAYMENT_ROW);
        // The payment list sits inside the payment row and fills in after the row is bound, so the
        // test waits until the holder at this position exists.
        assertTrue(app.waitFor(() -> {
            RecyclerView methods = (RecyclerView) app.lookup("recycler_payment");
            return methods != null && methods.findViewHolderForAdapterPosition(method) != null;
        }, 5000));
        app.tap(((RecyclerView) app.find("recycler_payment")).findViewHolderForAdapterPosition(method).itemView.findViewById(R.id.content));
        app.settle(800);
    }

    private void thanks() {
        // The thank-you screen follows the order call, so up to 10 seconds is allowed.
        assertTrue(app.waitFor(() -> app.top() instanceof ThankYouCheckOutActivity, 10000));
        app.settle(800);
    }

    private String text(String id) { return ((TextView) app.find(id)).getText().toString(); }

    /** Opens a MaterialSpinner of the address form and taps one of its items, as a user does. */
    private void pick(String spinner, int position) {
        toRow(ADDRESS_ROW);
        app.tap(form(spinner));
        // The spinner's choices open in a popup window, and the latest one Robolectric recorded is
        // searched for its ListView.
        ListView items = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // performItemClick with a null view fires the list's item listener for that position, as a
        // finger tap on the row does.
        items.performItemClick(null, position, items.getAdapter().getItemId(position));
        app.settle(200);
    }

    private static ListView listIn(View v) {
        // Depth-first search that returns the first ListView, or null if there is none, which
        // makes pick fail with a NullPointerException.
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = listIn(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }

    // ---- checkout without an account ----

    @Test
    public void aGuestPaysCashOnDeliveryAndIsThanked() throws Exception {
        checkOutAsGuest();
        fillAddress();
        payWith(CASH);
        // the summary's COD row holds the fee alone, and the bar counts it once (99 + 15 shipping + 10)
        toRow(list().getAdapter().getItemCount() - 1);
        assertEquals("10 SAR", text("item_cart_summary_codValue"));
        assertEquals("124 SAR", text("money_tv"));
        app.click("secure_checkout_btn");
        thanks();

        JsonObject order = app.server.state().orders().get(0);
        assertEquals("processing", order.get("status").getAsString());
        assertEquals("cashondelivery", order.getAsJsonObject("payment").get("method").getAsString());
        // A guest order carries a JSON null customer id.
        assertTrue(order.get("customer_id").isJsonNull());
        JsonObject address = order.getAsJsonArray("addresses").get(0).getAsJsonObject();
        assertEquals("966501234567", address.get("telephone").getAsString());
        assertEquals("sara@example.com", address.get("email").getAsString());
        assertEquals("SA", address.get("country_id").getAsString());

        assertEquals("THANK YOU", text("txt_thank_you"));
        // The order number on screen is the server's incrementId.
        assertEquals(order.get("incrementId").getAsString(), text("txt_order_number"));
        assertEquals("Sara Ali", text("txt_name"));
        assertEquals("124 SAR", text("txt_amount"));
        // The change-payment button and the verified mark stay hidden after a paid cash order.
        assertEquals(View.GONE, app.find("btn_continue_change").getVisibility());
        assertEquals(View.GONE, app.find("txt_verified").getVisibility());
    }

    @Test
    public void theAddressFormChecksEachFieldAndAPaymentMethodMustBeChosen() throws Exception {
        checkOutAsGuest();
        // Fields are typed but no spinner is chosen, and a state is typed into the free-text
        // field, so the first submit must flag the country.
        typeAddress();
        form("stateEdit").setText("Riyadh");
        app.click("secure_checkout_btn");
        assertEquals(View.VISIBLE, form("countryRequired").getVisibility());
        // choosing the country clears the state typed before it
        pick("countrySpinner", 0);
        app.click("secure_checkout_btn");
        assertEquals(View.GONE, form("countryRequired").getVisibility());
        assertEquals(View.VISIBLE, form("stateRequired").getVisibility());
        pick("stateSpinner", 0);
        // Each row holds a field suffix, a bad value, an error view suffix and the expected
        // message. One field is spoiled at a time and restored afterwards, so each submit carries
        // a single mistake.
        String[][] mistakes = {
                {"firstNameEditText", "", "firstNameRequired", "Required field"},
                {"lastNameEditText", "", "lastNameRequired", "Required field"},
                {"cityEditText", "", "cityRequired", "Required field"},
                {"streetEditText", "", "streetRequired", "Required field"},
                {"buildingEditText", "", "buildingNameRequired", "Required field"},
                {"emailEditText", "", "emailRequired", "Required field"},
                {"emailEditText", "sara.example.com", "emailRequired", "Please enter a valid email address"},
                {"phoneEditText", "", "phoneRequired", "Required field"},
                {"phoneEditText", "0412345678", "phoneRequired", "Invalid phone number"}};
        for (String[] m : mistakes) {
            TextView field = form(m[0]);
            String good = field.getText().toString();
            field.setText(m[1]);
            app.click("secure_checkout_btn");
            assertEquals(m[0] + " " + m[1], View.VISIBLE, form(m[2]).getVisibility());
            assertEquals(m[3], form(m[2]).getText().toString());
            // No failed submit may store an address on the server's cart.
            assertTrue(app.server.state().cart(cartId).get("address").isJsonNull());
            field.setText(good);
        }

        // With every field valid, the address is saved with city Riyadh, but the missing payment
        // method stops the order: no order exists and the checkout screen stays.
        app.click("secure_checkout_btn");
        assertEquals("Please select a payment method", CartTest.dialogText(app));
        assertEquals("Riyadh", app.server.state().cart(cartId).getAsJsonObject("address").get("city").getAsString());
        assertTrue(app.server.state().orders().isEmpty());
        assertTrue(app.top() instanceof CheckOutCartActivity);
    }

    @Test
    public void anEmiratesAddressIsSentWithItsOwnCountryAndDialPrefix() throws Exception {
        checkOutAsGuest();
        // Position 1 of the country spinner is AE. The phone is typed without a leading zero and
        // must reach the server as 971501234567.
        pick("countrySpinner", 1);
        pick("stateSpinner", 0);
        typeAddress();
        form("phoneEditText").setText("501234567");
        app.click("secure_checkout_btn");
        // The address reaches the server after the submit returns, so the test waits for it to
        // become a JSON object.
        assertTrue(app.waitFor(() -> app.server.state().cart(cartId).get("address").isJsonObject(), 5000));
        JsonObject address = app.server.state().cart(cartId).getAsJsonObject("address");
        assertEquals("AE", address.get("country_id").getAsString());
        assertEquals("971501234567", address.get("telephone").getAsString());
    }

    @Test
    public void aGuestsPayPalReservesTheOrderAndOpensPayPalsScreen() throws Exception {
        // Removing every method's websites field makes all methods offered, which puts PayPal at
        // payment position 2.
        for (com.google.gson.JsonElement m : app.server.data().getAsJsonArray("payment_methods"))
            m.getAsJsonObject().remove("websites");
        checkOutAsGuest();
        fillAddress();
        payWith(2);                               // PayPal, once every method is offered
        PaymentTest.runPayPalService();
        // Submitting must reserve an order id on the cart and open the PayPal SDK's screen with a
        // processable payment.
        app.click("secure_checkout_btn");
        assertTrue(app.waitFor(() -> app.top() instanceof com.paypal.android.sdk.payments.PaymentActivity, 10000));
        assertTrue(app.server.state().cart(cartId).get("reserved").getAsString().startsWith("1000"));
        assertTrue(((com.paypal.android.sdk.payments.PayPalPayment) app.top().getIntent()
                .getParcelableExtra(com.paypal.android.sdk.payments.PaymentActivity.EXTRA_PAYMENT)).isProcessable());
    }

    // ---- changing a failed order's payment ----

    @Test
    public void aFailedPaymentIsChangedToCashOnDelivery() throws Exception {
        checkOutAsGuest();
        fillAddress();
        payWith(TABBY);
        app.click("secure_checkout_btn");
        assertTrue(app.waitFor(() -> app.top() instanceof TabbyPaymentActivity, 10000));
        app.settle(500);
        // the customer closes Tabby's page unpaid
        PaymentTest.tabbyPageSays(app, "close");
        thanks();
        // Held across the retry, because the server updates this same object, which later reads
        // canceled.
        JsonObject failed = app.server.state().orders().get(0);
        assertEquals("pending_payment", failed.get("status").getAsString());
        assertEquals("Payment failed", text("txt_thank_you"));
        assertEquals(failed.get("incrementId").getAsString(), text("txt_order_number"));
        assertEquals(View.VISIBLE, app.find("btn_continue_change").getVisibility());

        app.click("btn_continue_change");
        assertTrue(app.waitFor(() -> app.top() instanceof ChangePaymentCheckOutCartActivity, 10000));
        toRow(ADDRESS_ROW);
        // The change screen refills the address from the failed order, and the phone shows without
        // its leading zero.
        assertEquals("501234567", form("phoneEditText").getText().toString());
        payWith(CASH);
        app.click("secure_checkout_btn");
        thanks();
        // The failed order is now canceled, and the first entry of the order list is the new cash
        // order in processing state.
        assertEquals("canceled", failed.get("status").getAsString());
        JsonObject paid = app.server.state().orders().get(0);
        assertEquals("processing", paid.get("status").getAsString());
        assertEquals("cashondelivery", paid.getAsJsonObject("payment").get("method").getAsString());
        assertEquals("THANK YOU", text("txt_thank_you"));
        assertEquals(paid.get("incrementId").getAsString(), text("txt_order_number"));
    }
}
