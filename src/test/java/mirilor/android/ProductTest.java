/*
 * Drives the shopping app under Robolectric against a server that AppDriver starts before each
 * test and stops after it, covering product pages opened from the home page's hot-ranking grid
 * (cart, buy-now, wish list, option choice, stock) and the search screen. Each test acts through
 * AppDriver's view lookups, clicks and waitFor polling, then checks both the screen and the
 * server's recorded state, such as the guest cart keyed by the quoteId kept in shared preferences.
 * openFromHome and openSearch launch the app, so a test calls one of them before touching any
 * view.
 */
package mirilor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;



import mirilor.android.activity.CheckOutCartActivity;
import mirilor.android.activity.MainActivity;
import mirilor.android.activity.ProductDetailsActivity;
import mirilor.android.activity.ProductListActivity;
import mirilor.android.activity.SearchAlgoliaActivity;
import mirilor.android.activity.SignInAndUpActivity;
import mirilor.android.dialog.ConfigurableDialog;
import mirilor.android.dialog.NoAddressAlertDialog;
import mirilor.android.dialog.ShowConfirmCartCustomDialog;
import mirilor.android.util.AppTools;
import mirilor.android.util.SharedPreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A product's page opened from the home page, its cart, buy-now and wish-list actions and their checks; search. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {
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
        // Clears the search host property after every test so a value set for one test cannot
        // reach the next.
        System.clearProperty("mirilor.algolia.host");
    }

    @Test
    public void aGuestAddsTwoToTheCartAndTheBadgeCountsThem() throws Exception {
        openFromHome("103");
        assertEquals("Digital Air Fryer 5.5 L", text("item_product_details_nameTextView"));
        // Checks that the name text ends at or above the top edge of grid_list_rl, so the two do
        // not overlap.
        assertTrue(app.find("item_product_details_nameTextView").getBottom() <= app.find("grid_list_rl").getTop());
        // One tap on plus must give a quantity of 2.
        app.click("item_product_details_qtyPlusImage");
        assertEquals("2", text("item_product_details_qtyValue"));
        app.click("item_product_details_addCartButton");

        assertTrue(app.waitFor(() -> AppDriver.dialog() instanceof ShowConfirmCartCustomDialog, 5000));
        // The badge changes only after the add-to-cart request returns, so the test polls rather
        // than reading it at once.
        assertTrue(app.waitFor(() -> "2".equals(text("tv_cart_num")), 5000));
        // A guest's cart is found on the server by the quoteId the app saved; an empty default
        // means no cart was made and the lookup below fails.
        String quoteId = SharedPreferenceManager.getInstance(RuntimeEnvironment.getApplication()).getValue("quoteId", "");
        JsonArray items = app.server.state().cart(quoteId).getAsJsonArray("items");
        // Expects a single line holding quantity 2, not two lines of quantity 1.
        assertEquals(1, items.size());
        assertEquals("103", items.get(0).getAsJsonObject().get("product").getAsString());
        assertEquals(2, items.get(0).getAsJsonObject().get("qty").getAsInt());

        // "Go to cart" brings the running main screen back on its cart tab
        android.app.Activity product = app.top();
        // Picks the MainActivity already in the driver's screen list; findFirst().get() throws if
        // none is there.
        android.app.Activity main = app.screens.stream().map(c -> (android.app.Activity) c.get())
                .filter(a -> a instanceof MainActivity).findFirst().get();
        app.click("txt_dialog_go_to_cart");
        assertTrue(app.waitFor(() -> app.lookup("cart_add_btn") != null, 10000));
        // assertSame proves the existing main screen was brought back rather than a new one
        // created, while the product screen was destroyed.
        assertSame(main, app.top());
        assertTrue(product.isDestroyed());
        assertEquals("CART (2)", text("toolbar_titleText"));
    }

    @Test
    public void theWishHeartAsksToSignInThenWishesAndTheSignedInCartCountsAndBuyNowAsksForAnAddress() throws Exception {
        // Creates the account through the API first so the in-app sign-in below can succeed.
        app.call("POST", "api/v1/customer", null, "{\"email\":\"wish@shop.example\",\"password\":\"Secret123\",\"firstname\":\"Sara\",\"lastname\":\"Ali\"}");
        openFromHome("103");
        app.click("tv_wish");
        // A guest tapping the heart is sent to sign-in instead of getting a wish.
        assertTrue(app.waitFor(() -> app.top() instanceof SignInAndUpActivity && app.lookup("edit_email") != null, 5000));
        ((EditText) app.find("edit_email")).setText("wish@shop.example");
        ((EditText) app.find("edit_pswd")).setText("Secret123");
        ((CheckBox) app.find("cb_Check_in_email")).setChecked(true);
        app.click("sign_in_txt");
        assertTrue(app.waitFor(() -> app.top() instanceof ProductDetailsActivity, 10000));
        // Gives the product screen time to refresh its signed-in state before the heart is tapped
        // again.
        app.settle(500);

        app.click("tv_wish");
        // The server's token for this user lets the test query the wish list directly.
        String token = app.server.state().tokenOf("wish@shop.example");
        assertTrue(app.waitFor(() -> inWishList(token, "103"), 5000));
        app.click("item_product_details_addCartButton");
        assertTrue(app.waitFor(() -> "1".equals(text("tv_cart_num")), 5000));
        // The server's cart quantity must match the badge of 1.
        assertEquals(1, app.call("GET", "api/v1/cart/qty?version=2", token, null).get("result").getAsInt());

        // buy now without a delivery address asks for one first
        app.click("item_product_details_checkOutButton");
        assertTrue(app.waitFor(() -> AppDriver.dialog() instanceof NoAddressAlertDialog, 5000));
        // The address dialog opens over the product page without leaving it.
        assertTrue(app.top() instanceof ProductDetailsActivity);
    }

    @Test
    public void buyNowTakesAGuestToCheckoutWithTheProductInTheCart() throws Exception {
        openFromHome("103");
        app.click("item_product_details_checkOutButton");
        assertTrue(app.waitFor(() -> app.top() instanceof CheckOutCartActivity, 10000));
        // Buy-now skips the add-to-cart confirmation dialog and goes straight to checkout.
        assertFalse(AppDriver.dialog() instanceof ShowConfirmCartCustomDialog);
        String quoteId = SharedPreferenceManager.getInstance(RuntimeEnvironment.getApplication()).getValue("quoteId", "");
        assertEquals(1, app.server.state().cart(quoteId).getAsJsonArray("items").size());
    }

    @Test
    public void anOptionMustBeChosenAndAnOutOfStockOneCannotBe() throws Exception {
        openFromHome("107");
        app.click("item_product_details_addCartButton");
        // Product 107 has options, so adding opens the option dialog instead of adding at once.
        assertTrue(app.waitFor(() -> AppDriver.dialog() instanceof ConfigurableDialog, 5000));
        app.click("tv_addtocart");
        // Adding with no option chosen shows a toast and keeps the dialog open.
        assertEquals(AppTools.getTranslationForKey("please_choose_specification"), ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.dialog() instanceof ConfigurableDialog);
        // The White option is disabled, as it cannot be bought.
        assertFalse(byText(AppDriver.dialog().getWindow().getDecorView(), "White").isEnabled());

        app.tap(byText(AppDriver.dialog().getWindow().getDecorView(), "Black"));
        app.click("tv_addtocart");
        assertTrue(app.waitFor(() -> AppDriver.dialog() instanceof ShowConfirmCartCustomDialog, 5000));
        String quoteId = SharedPreferenceManager.getInstance(RuntimeEnvironment.getApplication()).getValue("quoteId", "");
        JsonObject line = app.server.state().cart(quoteId).getAsJsonArray("items").get(0).getAsJsonObject();
        // The chosen option is stored on the cart line as its option text.
        assertEquals("Color: Black", line.get("option_str").getAsString());
    }

    @Test
    public void anOutOfStockProductCannotBeAdded() throws Exception {
        JsonArray hot = app.server.data().getAsJsonObject("hot_sale").getAsJsonArray("products");
        // openFromHome finds products only among the hot-sale ids, so product 105 replaces the
        // first entry before the app loads the home page.
        hot.set(0, new com.google.gson.JsonPrimitive("105"));
        openFromHome("105");
        View add = app.find("item_product_details_addCartButton");
        assertFalse(add.isEnabled());
        assertEquals(AppTools.getTranslationForKey("OUT_OF_STOCK"), text("item_product_details_inStockLabel"));
        // An out-of-stock page hides the quantity controls altogether.
        assertEquals(View.GONE, app.find("item_product_details_qtyLinear").getVisibility());
    }


    // ---- search ----

    @Test
    public void searchShowsHotLabelsLiveResultsFromThreeLettersAndSubmitOpensTheList() throws Exception {
        // Search covers hot tags, live results, submit, history and blank input.
        openSearch();
        assertNotNull(byText(app.find("mHotTags"), "Air fryer"));
        EditText et = (EditText) app.find("home_title_et");
        et.setText("fr");
        app.settle(500);
        // Two letters are too few, so the live list stays hidden.
        assertEquals(View.GONE, app.find("algoliaList").getVisibility());
        et.setText("fryer");
        assertTrue(app.waitFor(() -> app.find("algoliaList").getVisibility() == View.VISIBLE, 10000));
        assertNotNull(byText(app.find("algoliaList"), "Digital Air Fryer 5.5 L"));

        // Submitting through the keyboard action opens the product list for the query.
        app.pressAction(et);
        assertTrue(app.waitFor(() -> app.top() instanceof ProductListActivity, 5000));
        RecyclerView list = (RecyclerView) app.find("productsRecyclerView");
        // The list fills asynchronously, so the test waits for an adapter with at least one item.
        assertTrue(app.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000));
        assertNotNull(byText(list, "Digital Air Fryer 5.5 L"));
    }

    @Test
    public void searchHistoryKeepsEachQueryOnceNewestFirst() throws Exception {
        // Submits pillow, fryer, pillow, going back to search each time; history should keep two
        // entries with the repeated pillow moved to the front.
        openSearch();
        submit("pillow");
        app.top().onBackPressed();
        submit("fryer");
        app.top().onBackPressed();
        submit("pillow");
        app.top().onBackPressed();
        assertTrue(app.waitFor(() -> ((ViewGroup) app.find("mHistoryTags")).getChildCount() == 2, 5000));
        ViewGroup history = (ViewGroup) app.find("mHistoryTags");
        assertEquals("pillow", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals("fryer", ((TextView) history.getChildAt(1)).getText().toString());
        // The history is also saved as a JSON array of the same two entries.
        assertEquals(2, JsonParser.parseString(SharedPreferenceManager.getInstance(RuntimeEnvironment.getApplication())
                .getValue("oldSearchLabels", "")).getAsJsonArray().size());
    }

    @Test
    public void aBlankQueryIsIgnored() throws Exception {
        openSearch();
        EditText et = (EditText) app.find("home_title_et");
        // A query of only a space must be neither searched nor saved.
        et.setText(" ");
        app.pressAction(et);
        app.settle(500);
        assertTrue(app.top() instanceof SearchAlgoliaActivity);
        assertEquals(View.GONE, app.find("algoliaList").getVisibility());
        // An empty string means no history was ever written.
        assertEquals("", SharedPreferenceManager.getInstance(RuntimeEnvironment.getApplication()).getValue("oldSearchLabels", ""));
    }

    /** Points the search at the stand-in's TLS side, trusting its certificate, then opens search from the home bar. */
    private void openSearch() throws Exception {
        // Starts the search server before launch so the app uses it from the start.
        app.startSearchServer();
        app.launch();
        app.click("home_title_et");
        // Waits until hot tags have been added, since they load after the screen opens.
        assertTrue(app.waitFor(() -> app.top() instanceof SearchAlgoliaActivity && ((ViewGroup) app.find("mHotTags")).getChildCount() > 0, 10000));
    }

    /**
     * Submits one query and waits for the product list; the caller must go back to return to
     * search.
     */
    private void submit(String query) {
        EditText et = (EditText) app.find("home_title_et");
        et.setText(query);
        app.pressAction(et);
        assertTrue(app.waitFor(() -> app.top() instanceof ProductListActivity, 5000));
        app.settle(300);
    }

    // ---- helpers ----

    /** Launches the app and taps the product in the home page's hot-ranking grid. */
    private void openFromHome(String productId) throws Exception {
        // Launches, waits for the grid to show rows, then taps the row for productId.
        app.launch();
        assertTrue(app.waitFor(() -> app.lookup("rv_hot_ranking") != null && ((RecyclerView) app.lookup("rv_hot_ranking")).getChildCount() > 0, 10000));
        RecyclerView rv = (RecyclerView) app.find("rv_hot_ranking");
        JsonArray ids = app.server.data().getAsJsonObject("hot_sale").getAsJsonArray("products");
        // Scans the hot-sale ids for the adapter position, assuming the grid follows their order;
        // if 103 is the third id, pos ends at 2, and an id that is absent runs past the end and
        // throws.
        int pos = 0;
        while (!ids.get(pos).getAsString().equals(productId)) pos++;
        // Scrolling first makes the row bound, as findViewHolderForAdapterPosition returns null
        // for an off-screen row.
        rv.scrollToPosition(pos);
        app.settle(200);
        app.tap(rv.findViewHolderForAdapterPosition(pos).itemView);
        // The product page counts as ready only once its name view exists and the add-to-cart bar
        // is visible.
        assertTrue(app.waitFor(() -> app.top() instanceof ProductDetailsActivity && app.lookup("item_product_details_nameTextView") != null
                && app.find("layout_add_to_cart").getVisibility() == View.VISIBLE, 15000));
        app.settle(500);
    }

    private String text(String idName) {
        // Trims so padding spaces in the layout text don't break exact comparisons.
        return ((TextView) app.find(idName)).getText().toString().trim();
    }

    /**
     * Depth-first search returning the first view whose whole text equals the given text
     * untrimmed, or null if none matches.
     */
    private static View byText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    private boolean inWishList(String token, String productId) {
        try {
            // A code of 0 means the product is in the wish list; exceptions become AssertionError
            // so this can be used inside a waitFor lambda.
            return app.raw("GET", "api/wishlist/if-in-list/" + productId, token, null).get("code").getAsInt() == 0;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
