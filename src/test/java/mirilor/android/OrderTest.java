/*
 * Tests the orders area: the list with its status tabs and counts, an order's details, cancelling
 * with a reason, and tracking a package by number or from an order. Each test starts from
 * accountWithAnOrder, which makes one account and one cash-on-delivery order through the server's
 * API before the app launches, then signs in through the UI. The tall 1600dp screen qualifier
 * keeps more of each screen laid out at once. The checks compare the screens with the order held
 * in the server state.
 */
package mirilor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import mirilor.android.activity.CancellationActivity;
import mirilor.android.activity.OrderDetailsActivity;
import mirilor.android.activity.OrderListActivity;
import mirilor.android.activity.PackageTracingActivity;
import mirilor.android.activity.PackageTracingOrderActivity;
import mirilor.android.widget.tab.commonnavigator.titles.badge.BadgePagerTitleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The orders list and details, cancelling an order, tracking a package. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class OrderTest {
    private final AppDriver app = new AppDriver();
    /**
     * Set by accountWithAnOrder and valid only after that call.
     */
    private String token;

    @Before
    public void setUp() { app.startServer(); }

    @After
    public void tearDown() { app.stop(); }

    // ---- helpers ----

    /** An account with a cash-on-delivery order placed earlier; returns the order. */
    private JsonObject accountWithAnOrder() throws Exception {
        // The account is made through the API, so only sign-in goes through the app.
        token = app.call("POST", "api/v1/customer/", null, "{\"email\":\"sara@example.com\",\"password\":\"Secret123\",\"firstname\":\"Sara\",\"lastname\":\"Ali\"}")
                .getAsJsonObject("result").get("token").getAsString();
        JsonObject u = app.call("POST", "api/v1/customer/address", token, "{\"first_name\":\"Sara\",\"last_name\":\"Ali\",\"country_id\":\"SA\",\"city\":\"Riyadh\","
                + "\"telephone\":\"0551234567\",\"street\":[\"King Fahd Road 12\"]}").getAsJsonObject("result");
        // The id of the account's first saved address, used below to attach that address to the
        // cart.
        String addressId = u.getAsJsonArray("addresses").get(0).getAsJsonObject().get("id").getAsString();
        app.call("POST", "api/v1/cart/add", token, "{\"sku\":\"101\",\"quantity\":1}");
        // Attaches the saved address to the cart by its id before the order is placed.
        app.call("POST", "api/v1/cart/add/address/new", token, "{\"addresse\":{\"id\":" + addressId + "}}");
        app.call("PUT", "api/v1/order/place", token, "{\"method\":\"cashondelivery\"}");
        // The first order in the server state, which is the only one in these tests.
        return app.server.state().orders().get(0);
    }

    private void type(String id, String text) { ((TextView) app.find(id)).setText(text); }

    private String text(String id) { return ((TextView) app.find(id)).getText().toString(); }

    /**
     * Matches the text inside quotes in a dump of the whole window, so "1" does not match inside
     * "10".
     */
    private boolean shows(String text) { return AppDriver.dump(app.top().getWindow().getDecorView()).contains("\"" + text + "\""); }

    /**
     * Collects every BadgePagerTitleView in depth-first order and does not search inside one once
     * found.
     */
    private static void badges(View v, java.util.List<BadgePagerTitleView> out) {
        if (v instanceof BadgePagerTitleView) out.add((BadgePagerTitleView) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) badges(((ViewGroup) v).getChildAt(i), out);
    }

    private void openOrder(JsonObject order) {
        app.click("all_order");
        // Waits up to ten seconds, because the list screen shows tv_order only after its orders
        // load.
        assertTrue(app.waitFor(() -> app.top() instanceof OrderListActivity && app.lookup("tv_order") != null, 10000));
        // Taps the first frameLayout found, the row of the only order.
        app.click("frameLayout");
        assertTrue(app.waitFor(() -> app.top() instanceof OrderDetailsActivity, 5000));
        app.settle(800);
    }

    /** A signed-in shopper opens the order's cancellation screen and its reasons load. */
    private void toCancellation() throws Exception {
        JsonObject order = accountWithAnOrder();
        app.launch();
        app.signIn("sara@example.com", "Secret123");
        openOrder(order);
        app.click("item_order_shipping_returnButton");
        // The screen counts as ready only once a reason's radio button exists, which means the
        // reasons have loaded.
        assertTrue(app.waitFor(() -> app.top() instanceof CancellationActivity && app.lookup("mRadioButton") != null, 5000));
    }

    // ---- orders list and details ----

    @Test
    public void ordersAreListedByStatusWithCountsAndOpenTheirDetails() throws Exception {
        JsonObject order = accountWithAnOrder();
        String inc = order.get("incrementId").getAsString();
        app.launch();
        app.signIn("sara@example.com", "Secret123");
        app.click("all_order");
        assertTrue(app.waitFor(() -> app.top() instanceof OrderListActivity && app.lookup("tv_order") != null, 10000));
        app.settle(500);
        assertEquals("Order #" + inc, text("tv_order"));
        assertFalse(app.find("tv_try").isShown());
        java.util.List<BadgePagerTitleView> tabs = new java.util.ArrayList<>();
        badges(app.find("magic_indicator"), tabs);
        // Four status tabs. Child 1 of each tab is its count badge: tab 1 shows "1" for the
        // processing order, and tab 2 has no badge.
        assertEquals(4, tabs.size());
        assertEquals(View.VISIBLE, tabs.get(1).getChildAt(1).getVisibility());
        assertTrue(AppDriver.dump(tabs.get(1).getChildAt(1)).contains("\"1\""));
        assertEquals(View.GONE, tabs.get(2).getChildAt(1).getVisibility());
        app.click("frameLayout");
        assertTrue(app.waitFor(() -> app.top() instanceof OrderDetailsActivity, 5000));
        app.settle(800);
        assertTrue(AppDriver.dump(app.top().getWindow().getDecorView()).contains("#" + inc));
        // The details show the price of sku 101 as "99 SAR".
        assertEquals("99 SAR", text("tv_price"));
    }

    // ---- cancelling an order ----

    @Test
    public void cancelAnOrderWithAReason() throws Exception {
        toCancellation();
        // Sending without a reason shows a "Required field" toast and leaves the order in
        // "processing".
        app.click("sendBtn");
        assertEquals("Required field", CartTest.toastText());
        assertEquals("processing", app.server.state().orders().get(0).get("status").getAsString());
        // Picks the first reason found, and sending then cancels the order on the server.
        app.click("mRadioButton");
        app.click("sendBtn");
        assertTrue(app.waitFor(() -> !(app.top() instanceof CancellationActivity), 5000));
        assertEquals("canceled", app.server.state().orders().get(0).get("status").getAsString());
    }

    @Test
    public void anOtherReasonSendsWhatIsTypedInItsBox() throws Exception {
        toCancellation();
        RecyclerView reasons = (RecyclerView) app.find("recyclerview");
        // the third reason is the stand-in's "Other"
        app.tap(reasons.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.mRadioButton));
        app.settle(300);
        ((TextView) reasons.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.elseReason)).setText("Found it cheaper");
        app.click("sendBtn");
        assertTrue(app.waitFor(() -> !(app.top() instanceof CancellationActivity), 5000));
        assertEquals("Found it cheaper", app.server.state().orders().get(0).get("cancel_reason").getAsString());
    }

    // ---- tracking a package ----

    @Test
    public void trackAPackageByNumberAndByOrder() throws Exception {
        JsonObject order = accountWithAnOrder();
        app.launch();
        app.signIn("sara@example.com", "Secret123");
        app.click("package_tracking");
        assertTrue(app.waitFor(() -> app.top() instanceof PackageTracingActivity, 5000));
        assertFalse(app.find("tv_hint").isShown());
        // An unknown number shows the hint "No package found with this number".
        type("et_search", "TRK000");
        app.click("tv_check");
        app.settle(500);
        assertEquals(View.VISIBLE, app.find("tv_hint").getVisibility());
        assertEquals("No package found with this number", text("tv_hint"));
        // Spaces around the real number still find it, so the input is trimmed before the lookup.
        type("et_search", " " + order.get("track_number").getAsString() + " ");
        app.click("tv_check");
        app.settle(500);
        assertFalse(app.find("tv_hint").getVisibility() == View.VISIBLE);
        assertTrue(shows("Order received and being prepared"));

        app.top().finish();
        app.settle(300);
        // The same tracking text appears when tracking is opened from the order's details, and the
        // empty view stays hidden.
        openOrder(order);
        app.click("tv_package_tracing");
        assertTrue(app.waitFor(() -> app.top() instanceof PackageTracingOrderActivity, 5000));
        app.settle(800);
        assertTrue(shows("Order received and being prepared"));
        assertEquals(View.GONE, app.find("tv_empty").getVisibility());
    }
}
