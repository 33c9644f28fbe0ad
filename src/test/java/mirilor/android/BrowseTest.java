/*
 * Drives the shop app under Robolectric against a local test server and checks that its browsing
 * screens show what the server's JSON data holds. Each test starts the server, may edit that data
 * before launching the app, then taps and waits through the driver. It compares on-screen text or
 * list adapter contents with names computed from the same data. The helpers gather text from
 * visible view trees, read product lists out of adapters and work out expected names by brand or
 * category, so the server's data and the assertions share one source.
 */
package mirilor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaygoo.widget.RangeSeekBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import mirilor.android.activity.FlashSaleActivity;
import mirilor.android.activity.MainActivity;
import mirilor.android.activity.ProductDetailsActivity;
import mirilor.android.activity.ProductListActivity;
import mirilor.android.bean.classification.ClassificationDataList;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.dialog.HomeBannerADDialog;
import mirilor.android.fragment.CustomModeFragment;
import mirilor.android.fragment.SubHomeFragment;
import mirilor.android.fragment.SubTvFragment;
import mirilor.android.fragment.WapNewFragment;
import mirilor.android.util.AppTools;
import mirilorstub.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home page and drawer, deals zone, product lists, flash sale. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own driver and no
     * driver state carries over.
     */
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() {
        // The server runs before each test so a test can change its data before calling launch.
        app.startServer();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void homeShowsTheServersTabsModulesAndPopUpAdAndABrandOpensItsProducts() throws Exception {
        // Marks the "story" tab as shown before launch, which raises the page count to four; the
        // retry test leaves the data as it is and expects three.
        find(app.server.data().getAsJsonObject("home_tabs"), "list", "tab_name", "story").addProperty("is_show", "1");
        app.launch();

        // one page per shown tab, of the kind its type names: index, tvpage, custom, wap
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) app.find("view_pager")).getAdapter();
        assertEquals(4, pages.getCount());
        assertTrue(pages.getItem(0) instanceof SubHomeFragment);
        assertTrue(pages.getItem(1) instanceof SubTvFragment);
        assertTrue(pages.getItem(2) instanceof CustomModeFragment);
        assertTrue(pages.getItem(3) instanceof WapNewFragment);
        // texts keeps only views that are visible along with all their parents, so a tab in a
        // hidden subtree would not count as shown.
        List<String> shown = texts(app.top().getWindow().getDecorView());
        for (String tab : new String[]{"Home", "TV", "Kitchen", "Story"}) assertTrue(tab, shown.contains(tab));
        // today's picks, outlets and blogs as the stand-in serves them
        for (JsonElement id : app.server.data().getAsJsonObject("hot_sale").getAsJsonArray("products")) {
            assertTrue(shown.contains(productName(id.getAsString())));
        }
        for (JsonElement id : app.server.data().getAsJsonObject("outlets").getAsJsonArray("products")) {
            assertTrue(shown.contains(productName(id.getAsString())));
        }
        assertTrue(shown.contains("Five air fryer dinners"));
        // the TV page's list loads without its connection-error words
        androidx.fragment.app.Fragment tv = pages.getItem(1);
        // getView stays null until the fragment has built its view, so the condition checks it
        // before reading the list; waitFor polls for up to 10 s.
        assertTrue(app.waitFor(() -> tv.getView() != null && ((RecyclerView) tv.getView().findViewById(R.id.typeList)).getAdapter().getItemCount() > 0, 10000));
        List<String> tvShown = texts(tv.getView());
        // The error words come from AppTools.getTranslation, so the check holds for whatever text
        // the app resolves for those keys.
        assertFalse(tvShown.contains(AppTools.getTranslation("connection_error")) || tvShown.contains(AppTools.getTranslation("try_again")));
        RecyclerView brands = (RecyclerView) app.find("rv_brand");
        assertEquals(app.server.data().getAsJsonArray("brands").size(), brands.getAdapter().getItemCount());

        // the pop-up ad shows once the window has focus
        app.screens.get(app.screens.size() - 1).windowFocusChanged(true);
        assertTrue(app.waitFor(() -> AppDriver.dialog() instanceof HomeBannerADDialog, 5000));
        // Closes the ad so that later taps reach the main screen and not the dialog.
        app.click("iv_close");

        // a brand opens the brand's product list
        tapItem(brands, 0);
        // Waits for both the screen and its data, because the list screen can be on top before its
        // request has returned.
        assertTrue(app.waitFor(() -> app.top() instanceof ProductListActivity && !listed(app).isEmpty(), 10000));
        // assertEquals on lists also checks order, so the app must list products in the order of
        // the server's products array, leaving out free-gift items.
        assertEquals(expectedNames(app, "brand", "1"), names(listed(app)));
        app.top().finish();
        // After finish, the main screen has to be on top again before the indicator is tapped.
        app.settle(300);

        // the Kitchen page lists its recommended category's products
        app.tap(withText(app.find("magic_indicator"), "Kitchen"));
        CustomModeFragment kitchen = (CustomModeFragment) pages.getItem(2);
        assertTrue(app.waitFor(() -> !recommended(kitchen).isEmpty(), 10000));
        // Category "10" matches products filed under 10 itself or under a category whose parent is
        // 10.
        assertEquals(expectedNames(app, "category", "10"), recommended(kitchen));
    }

    @Test
    public void aDrawerCategoryOpensItsProductListAndAParentOpensItsChildren() throws Exception {
        MainActivity main = (MainActivity) app.launch();
        app.click("title_LeftLayout");
        // Gives the drawer time to open before its rows are searched for text.
        app.pass(1000);
        tapText("Home & Living");
        app.pass(1000);
        // Tapping a parent category expands its children in the drawer, so the top screen stays
        // MainActivity.
        assertTrue(texts(main.getWindow().getDecorView()).contains("Bedding"));
        assertTrue(app.top() instanceof MainActivity);

        RecyclerView menu = (RecyclerView) app.find("item_menu_recyclerView");
        // RecyclerView lays out only rows near the visible area, and withText finds only laid-out
        // views, so the list is scrolled to its last row before "Beauty" is tapped.
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        app.settle(300);
        tapText("Beauty");
        assertTrue(app.waitFor(() -> app.top() instanceof ProductListActivity && !listed(app).isEmpty(), 10000));
        assertEquals(expectedNames(app, "category", "40"), names(listed(app)));
    }

    @Test
    public void aFailedHomeTitleShowsTryAgainAndTryAgainBuildsTheTabs() throws Exception {
        // remove returns the tab data, which is kept so the same element can be put back later;
        // without it the home title request fails.
        JsonElement tabs = app.server.data().remove("home_tabs");
        app.launch();
        assertEquals(View.VISIBLE, app.find("ll_blank").getVisibility());
        assertEquals(View.GONE, app.find("view_pager").getVisibility());

        // The data is restored before the retry tap so that the retried request succeeds.
        app.server.data().add("home_tabs", tabs);
        app.click("tv_again");
        assertTrue(app.waitFor(() -> app.find("view_pager").getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, app.find("ll_blank").getVisibility());
        // Three pages, because in this test the "story" tab keeps its original setting.
        assertEquals(3, ((ViewPager) app.find("view_pager")).getAdapter().getCount());
    }

    @Test
    public void dealsZoneTabsOpenDealsCategoriesAndBrands() throws Exception {
        MainActivity main = (MainActivity) app.launch();
        // The second child of the tab host is the deals zone.
        app.tap(((ViewGroup) app.find("tabHost")).getChildAt(1));
        app.settle(1000);
        List<String> shown = texts(main.getWindow().getDecorView());
        for (String tab : new String[]{"Deals", "Categories", "Kitchen", "Brands"}) assertTrue(tab, shown.contains(tab));
        // A product name from the first deals tab is expected without any tab tap.
        assertTrue(shown.contains("Massage gun"));

        // a hot category opens its product list
        tapTab("Categories");
        tapText("Bedding");
        assertTrue(app.waitFor(() -> app.top() instanceof ProductListActivity && !listed(app).isEmpty(), 10000));
        assertEquals(expectedNames(app, "category", "21"), names(listed(app)));
        app.top().finish();
        app.settle(300);

        // the kitchen tab lists the category tree
        tapTab("Kitchen");
        assertTrue(app.waitFor(() -> texts(app.find("fragmentParent")).contains("Cookware"), 5000));

        // a brand opens the brand's product list
        tapTab("Brands");
        tapText("SoftNest");
        assertTrue(app.waitFor(() -> app.top() instanceof ProductListActivity && !listed(app).isEmpty(), 10000));
        assertEquals(expectedNames(app, "brand", "3"), names(listed(app)));
    }

    @Test
    public void keywordListIsPagedSortedAndPriceFiltered() throws Exception {
        app.launch();
        app.click("home_title_et");
        EditText query = (EditText) app.find("home_title_et");
        // Every product contains an "e", so the result spans two pages of ten.
        query.setText("e");
        app.pressAction(query);
        app.settle(300);
        assertTrue(app.waitFor(() -> app.top() instanceof ProductListActivity && listed(app).size() == 10, 10000));

        // the next page comes on pulling up; then there is no more
        pullUp((SmartRefreshLayout) app.find("refreshLayout"), app.find("productsRecyclerView"));
        // The set comparison below ignores order and repeated names, and it still needs the two
        // pages to cover every product except the free gifts.
        assertTrue(app.waitFor(() -> listed(app).size() == 20, 10000));
        // every product of the shop has an "e" in its name or description
        assertEquals(new java.util.HashSet<>(expectedNames(app, "any", null)), new java.util.HashSet<>(names(listed(app))));

        // price: first tap sorts up, second down
        app.click("priceFilter");
        // Each sort change reloads from a first page of ten; equal neighbouring prices count as
        // sorted.
        assertTrue(app.waitFor(() -> listed(app).size() == 10 && sorted(prices(listed(app)), 1), 10000));
        app.click("priceFilter");
        assertTrue(app.waitFor(() -> listed(app).size() == 10 && sorted(prices(listed(app)), -1), 10000));

        // a price range keeps only the products inside it
        app.click("filterBtn");
        // The second filter step sets its range on this same popup reference without looking it up
        // again.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((RangeSeekBar) popup.getContentView().findViewById(R.id.seekbar)).setValue(100, 200);
        app.tap(popup.getContentView().findViewById(R.id.mOkBtn));
        // Both bounds are inclusive: prices of exactly 100 or 200 pass.
        assertTrue(app.waitFor(() -> !listed(app).isEmpty() && prices(listed(app)).stream().allMatch(p -> p >= 100 && p <= 200), 10000));

        // a range without products shows the empty message
        app.click("filterBtn");
        ((RangeSeekBar) popup.getContentView().findViewById(R.id.seekbar)).setValue(1, 2);
        app.tap(popup.getContentView().findViewById(R.id.mOkBtn));
        // With a range of 1 to 2 the list must empty and the translated "noproduct" message must
        // show.
        assertTrue(app.waitFor(() -> listed(app).isEmpty(), 10000));
        assertTrue(texts(app.top().getWindow().getDecorView()).contains(AppTools.getTranslation("noproduct")));
    }

    @Test
    public void flashSaleShowsTheSalesAndOpensAProduct() throws Exception {
        app.launch();
        app.tap(app.find("rlRightTop"));
        assertTrue(app.waitFor(() -> app.top() instanceof FlashSaleActivity, 5000));
        app.settle(500);
        List<String> shown = texts(app.top().getWindow().getDecorView());
        // The data has both on-going and next sales here, and with both the switch between them is
        // visible.
        assertEquals(View.VISIBLE, app.find("tab_switch").getVisibility());
        for (JsonElement e : app.server.data().getAsJsonObject("flash_sale").getAsJsonArray("on_going")) {
            assertTrue(shown.contains(productName(e.getAsJsonObject().get("product").getAsString())));
        }
        tapText(productName("503"));
        assertTrue(app.waitFor(() -> app.top() instanceof ProductDetailsActivity, 5000));
        // The detail screen receives the product id as the "productID" string extra.
        assertEquals("503", app.top().getIntent().getStringExtra("productID"));
    }

    @Test
    public void flashSaleWithOneKindHasNoTabsAndWithoutAnswerShowsEmpty() throws Exception {
        // An empty "next" array leaves only one kind of sale, so the tab switch is expected to be
        // gone.
        app.server.data().getAsJsonObject("flash_sale").add("next", new com.google.gson.JsonArray());
        app.launch();
        app.tap(app.find("rlRightTop"));
        assertTrue(app.waitFor(() -> app.top() instanceof FlashSaleActivity, 5000));
        app.settle(500);
        assertEquals(View.GONE, app.find("tab_switch").getVisibility());
        assertTrue(texts(app.top().getWindow().getDecorView()).contains(productName("202")));
        // Finishing the flash sale screen returns to the main screen so that rlRightTop can be
        // tapped again.
        app.top().finish();

        // With the server stopped the flash sale request cannot get an answer; the longer 15 s
        // wait allows time for the failure to reach the empty view.
        ShopServer.stop();
        app.tap(app.find("rlRightTop"));
        assertTrue(app.waitFor(() -> app.top() instanceof FlashSaleActivity && app.find("tv_empty").getVisibility() == View.VISIBLE, 15000));
    }

    // ---- helpers ----

    private static JsonObject find(JsonObject parent, String list, String key, String value) {
        // Linear search that returns the first element whose key has the given string value; an
        // element without that key fails with a NullPointerException rather than being skipped.
        for (JsonElement e : parent.getAsJsonArray(list)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        }
        // Thrown as an AssertionError so that a missing entry reads as a test failure.
        throw new AssertionError("no " + key + "=" + value);
    }

    private String productName(String id) {
        // The name comes from the first product with that id in the server's data.
        return find(app.server.data(), "products", "id", id).get("name").getAsString();
    }

    /** Names of the stand-in's products of a brand, a category (or its children), or all of them. */
    static List<String> expectedNames(AppDriver app, String by, String value) {
        // Keeps the order of the server's products array, which is what the list assertions
        // compare against.
        List<String> out = new ArrayList<>();
        for (JsonElement e : app.server.data().getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            // Products whose seller is "free_gift" are left out for every kind of filter.
            if ("free_gift".equals(p.get("seller").getAsString())) continue;
            // Any "by" other than "brand" or "category" matches every product, and value is not
            // read then, so null is allowed.
            boolean in;
            if ("brand".equals(by)) {
                in = value.equals(p.get("brand").getAsString());
            } else if ("category".equals(by)) {
                in = false;
                // Only one level is checked: for a product in category 21 whose parent is 20,
                // value "21" and value "20" match, but a grandparent of 21 would not.
                for (JsonElement c : p.getAsJsonArray("categories")) {
                    String id = c.getAsString();
                    in |= id.equals(value) || value.equals(find(app.server.data(), "categories", "id", id).get("parent").getAsString());
                }
            } else {
                in = true;
            }
            if (in) out.add(p.get("name").getAsString());
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<String> recommended(CustomModeFragment page) {
        List<String> out = new ArrayList<>();
        // Returns an empty list until the fragment has a view, so waitFor keeps polling instead of
        // failing.
        RecyclerView rv = page.getView() == null ? null : page.getView().findViewById(R.id.mDataList);
        if (rv != null) for (ProductDetailModel p : ((BaseQuickAdapter<ProductDetailModel, ?>) rv.getAdapter()).getData()) out.add(p.getName());
        return out;
    }

    @SuppressWarnings("unchecked")
    static List<ClassificationDataList> listed(AppDriver app) {
        Activity top = app.top();
        // An empty list when another screen is on top lets waitFor conditions call this at any
        // time.
        if (!(top instanceof ProductListActivity)) return new ArrayList<>();
        RecyclerView rv = top.findViewById(R.id.productsRecyclerView);
        // The adapter data is copied, so later loads cannot change a list that has already been
        // returned.
        return new ArrayList<>(((BaseQuickAdapter<ClassificationDataList, ?>) rv.getAdapter()).getData());
    }

    static List<String> names(List<ClassificationDataList> items) {
        List<String> out = new ArrayList<>();
        for (ClassificationDataList i : items) out.add(i.getName());
        return out;
    }

    private static List<Double> prices(List<ClassificationDataList> items) {
        List<Double> out = new ArrayList<>();
        // Commas are removed first, so "1,299.00" becomes 1299.0; any other non-numeric character
        // makes parseDouble throw.
        for (ClassificationDataList i : items) out.add(Double.parseDouble(i.getPrice().replace(",", "")));
        return out;
    }

    /** Whether the prices go up (direction 1) or down (-1). */
    private static boolean sorted(List<Double> prices, int direction) {
        // Each step's comparison is multiplied by the direction: for [5, 3], compare(3, 5) is -1,
        // times 1 gives false, times -1 gives true; lists of zero or one price count as sorted.
        for (int i = 1; i < prices.size(); i++) if (Double.compare(prices.get(i), prices.get(i - 1)) * direction < 0) return false;
        return true;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not visible ends the walk, so the children of a hidden parent are skipped
        // too.
        if (v.getVisibility() != View.VISIBLE) return;
        // String.valueOf turns null text into "null" instead of throwing.
        if (v instanceof TextView) out.add(String.valueOf(((TextView) v).getText()));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static TextView withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // The match must be exact; the first one in depth-first order wins, and hidden subtrees
        // are skipped.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps a tab of the deals zone's tab column. */
    private void tapTab(String title) {
        // withText returns null when no visible tab has the title; assertNotNull then fails with
        // the title as its message.
        View v = withText(app.find("tablayout"), title);
        assertNotNull(title, v);
        app.tap(v);
        app.settle(500);
    }

    /** Taps the first shown text (in the dialog, else the top screen) where a user would: its clickable row. */
    private void tapText(String text) {
        Dialog d = AppDriver.dialog();
        // The open dialog is searched first, so a text in a dialog wins over the same text on the
        // screen behind it.
        View v = d != null ? withText(d.getWindow().getDecorView(), text) : null;
        if (v == null) v = withText(app.top().getWindow().getDecorView(), text);
        // On failure the message includes the top screen's class and a dump of its view tree.
        assertNotNull("no text " + text + " on " + app.top().getClass().getSimpleName() + "\n" + AppDriver.dump(app.top().getWindow().getDecorView()), v);
        app.tap(v);
        app.settle(300);
    }

    /** Scrolls the list to its end and pulls it up, as a finger does. */
    private void pullUp(SmartRefreshLayout layout, View list) {
        ((RecyclerView) list).scrollToPosition(((RecyclerView) list).getAdapter().getItemCount() - 1);
        // Lets the scroll finish so the layout sees the list at its end before the drag starts.
        app.settle(300);
        long t = android.os.SystemClock.uptimeMillis();
        // The drag starts 10 px above the bottom center and moves up 60 px per step for ten steps,
        // 10 ms apart, 600 px in all, then lifts at 200 ms.
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x, y - 600, 0));
        app.settle(300);
    }

    private void tapItem(RecyclerView rv, int position) {
        // The lookup returns null when that row is not laid out, and assertNotNull then fails
        // before the tap.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull(h);
        app.tap(h.itemView);
        app.settle(300);
    }
}
