/*
 * Drives the launched app through its media screens (the TV tab's guide, the home live strip, the
 * KOL list and page, home blogs in the web page activity, the daily product video and a home web
 * tab) and checks the screens, intent extras and the stub server's cart. Bridge calls from web
 * pages are simulated by pageCalls, which posts a JSON message straight to the web view's
 * "JsBridgeNative" interface. Views are found by recursive searches over the view tree (byText,
 * ofType, collect). Expected values are read from server.data(). Cart checks read the stored
 * quoteId and fetch that cart from server.state().
 */
package mirilor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import mirilor.android.activity.DailyProductVideoActivity;
import mirilor.android.activity.KolDetailActivity;
import mirilor.android.activity.MainActivity;
import mirilor.android.activity.OnlineCelebrityActivity;
import mirilor.android.activity.ProductDetailsActivity;
import mirilor.android.activity.ProductListActivity;
import mirilor.android.activity.WapPageActivity;
import mirilor.android.view.HomeBlogsView;
import mirilor.android.dialog.ShowConfirmCartCustomDialog;
import mirilor.android.util.AppTools;
import mirilor.android.util.SharedPreferenceManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The TV tab and the home live strip, KOL videos, the daily product video, web pages and their bridge. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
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
    public void theTvTabShowsTheDateTabsAndEachDaysProgrammeGuide() throws Exception {
        app.launch();
        // The tab host's third child is the TV tab.
        app.tap(((ViewGroup) app.find("tabHost")).getChildAt(2));
        // The guide list only exists once the tab's page is built, so lookup, which can give null,
        // is checked before the cast.
        assertTrue(app.waitFor(() -> app.lookup("rcl_left") != null && ((RecyclerView) app.lookup("rcl_left")).getChildCount() > 0, 10000));
        assertNotNull(byText(app.find("tab_layout"), AppTools.getKeyValue("today")));
        // the guide opens at the programme on air; the day's first programme is further up
        ((RecyclerView) app.find("rcl_left")).scrollToPosition(0);
        app.settle(300);
        JsonArray guide = app.server.data().getAsJsonArray("tv_programmes");
        // The guide must hold one row for each entry of the server's tv_programmes.
        assertEquals(guide.size(), ((RecyclerView) app.find("rcl_left")).getAdapter().getItemCount());
        String firstProduct = app.server.data().getAsJsonArray("products").get(0).getAsJsonObject().get("name").getAsString();
        // The first product of the server's products list is expected to appear by name in the
        // guide.
        assertNotNull(byText(app.find("rcl_left"), firstProduct));

        // firstTab takes the first TextView under tab_layout, the oldest day, and byText finds
        // that title again in the layout so it can be tapped. The other day's guide must then show
        // as many rows as the guide data.
        View yesterday = byText(app.find("tab_layout"), ((TextView) firstTab()).getText().toString());
        app.tap(yesterday);
        app.settle(500);
        assertTrue(app.waitFor(() -> ((RecyclerView) app.find("rcl_left")).getChildCount() > 0, 10000));
        assertEquals(guide.size(), ((RecyclerView) app.find("rcl_left")).getAdapter().getItemCount());
    }

    @Test
    public void theHomeLiveStripAddsItsProductToTheGuestCart() throws Exception {
        app.launch();
        // tvToBuy is only clicked once it is enabled, after the live strip has loaded its product.
        assertTrue(app.waitFor(() -> app.lookup("tvToBuy") != null && app.lookup("tvToBuy").isEnabled(), 10000));
        app.click("tvToBuy");
        assertTrue(app.waitFor(() -> AppDriver.dialog() instanceof ShowConfirmCartCustomDialog, 5000));
        // The guest cart is identified by the quoteId kept in preferences, and the stub server
        // holds the cart under that id.
        String quoteId = SharedPreferenceManager.getInstance(RuntimeEnvironment.getApplication()).getValue("quoteId", "");
        JsonArray items = app.server.state().cart(quoteId).getAsJsonArray("items");
        assertEquals(1, items.size());
        // The single item must be a product listed by some TV programme, as flattened by
        // tvProducts.
        assertTrue(tvProducts().contains(items.get(0).getAsJsonObject().get("product").getAsString()));
    }


    @Test
    public void theKolListOpensAKolsVideoWithItsProducts() throws Exception {
        app.launch();
        assertTrue(app.waitFor(() -> app.lookup("kotRecyclerView") != null && ((RecyclerView) app.lookup("kotRecyclerView")).getChildCount() > 0, 10000));
        // the section's title row opens the full list (its end lies under the floating red-packet icon)
        app.click("kolItemTitle");
        assertTrue(app.waitFor(() -> app.top() instanceof OnlineCelebrityActivity && ((RecyclerView) app.find("mRecyclerView")).getChildCount() > 0, 10000));
        // The first KOL in the server data is expected in the list and is the one opened from row
        // 0.
        JsonObject kol = app.server.data().getAsJsonArray("kols").get(0).getAsJsonObject();
        assertNotNull(byText(app.find("mRecyclerView"), kol.get("nickname").getAsString()));
        app.tap(((RecyclerView) app.find("mRecyclerView")).findViewHolderForAdapterPosition(0).itemView);

        // The KOL page counts as open only when its title shows that KOL's nickname.
        assertTrue(app.waitFor(() -> app.top() instanceof KolDetailActivity
                && kol.get("nickname").getAsString().equals(((TextView) app.find("customTitle")).getText().toString()), 10000));
        app.settle(500);
        // the page starts no payment of its own
        assertTrue(app.asked.stream().noneMatch(i -> String.valueOf(i.getComponent()).contains("tamara")));
        // The KOL's first product id is turned into its display name through the server's product
        // list.
        String product = kol.getAsJsonArray("products").get(0).getAsString();
        String name = productName(product);
        ((RecyclerView) app.find("mRecyclerView")).scrollToPosition(1);
        app.settle(300);
        View label = byText(app.find("mRecyclerView"), name);
        assertNotNull(label);
        // the product's name, in a video's caption or in a product row, opens the product
        app.tap(label);
        assertTrue(app.waitFor(() -> app.top() instanceof ProductDetailsActivity, 10000));
        // The product page must receive the KOL's first product id as the "productID" extra.
        assertEquals(product, app.top().getIntent().getStringExtra("productID"));
        // the back views close the KOL's page and then the list
        app.top().finish();
        app.click("backLayout");
        assertTrue(app.waitFor(() -> app.top() instanceof OnlineCelebrityActivity, 5000));
        app.click("backImg");
        assertTrue(app.waitFor(() -> app.top() instanceof MainActivity, 5000));
    }


    @Test
    public void aHomeBlogOpensItsWebPageWhoseBridgeOpensAProductABrandAndACampaignPage() throws Exception {
        WapPageActivity page = openBlog();
        JsonObject post = app.server.data().getAsJsonObject("blogs").getAsJsonArray("posts").get(0).getAsJsonObject();
        // The blog page must have loaded a URL containing blog/<post id>.html for the first post.
        String url = shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl();
        assertTrue(url, url.contains("blog/" + post.get("id").getAsString() + ".html"));

        // The product id sent through the bridge, "103", must arrive unchanged as the product
        // page's productID extra.
        pageCalls(page, "jumpToDetail", "{\"productDetailId\":\"103\"}");
        assertTrue(app.waitFor(() -> app.top() instanceof ProductDetailsActivity, 5000));
        assertEquals("103", app.top().getIntent().getStringExtra("productID"));
        app.top().finish();

        pageCalls(page, "jumpToBrand", "{\"brandId\":\"2\",\"titleName\":\"HomeLux\"}");
        // BrowseTest's helpers compare the listed product names with those the server data gives
        // for brand 2.
        assertTrue(app.waitFor(() -> app.top() instanceof ProductListActivity && !BrowseTest.listed(app).isEmpty(), 10000));
        assertEquals(BrowseTest.expectedNames(app, "brand", "2"), BrowseTest.names(BrowseTest.listed(app)));
        app.top().finish();

        // The campaign page must load the given URL with a query string added, which is why the
        // check uses startsWith with a trailing "?".
        pageCalls(page, "jumpToActivity", "{\"jumpToActivityUrl\":\"http://127.0.0.1/wap/sale.html\"}");
        // The blog page is still on the stack, so the check asks for a different WapPageActivity
        // instance.
        assertTrue(app.waitFor(() -> app.top() instanceof WapPageActivity && app.top() != page, 5000));
        assertTrue(shadowOf((WebView) app.top().findViewById(R.id.mWebView)).getLastLoadedUrl().startsWith("http://127.0.0.1/wap/sale.html?"));
    }

    @Test
    public void theDailyProductVideoFromAWebPageAddsItsProductToTheCart() throws Exception {
        WapPageActivity page = openBlog();
        JsonObject video = app.server.data().getAsJsonArray("daily_videos").get(0).getAsJsonObject();
        // The daily video's id goes through the bridge. The screen must then show the name of that
        // video's product.
        pageCalls(page, "jumpToDailyProduct", "{\"jumpToDailyProductId\":\"" + video.get("id").getAsString() + "\"}");
        String name = productName(video.get("product").getAsString());
        assertTrue(app.waitFor(() -> app.top() instanceof DailyProductVideoActivity
                && name.equals(((TextView) app.find("tvProductName")).getText().toString()), 10000));
        app.click("tvGoToBuy");
        assertTrue(app.waitFor(() -> AppDriver.dialog() instanceof ShowConfirmCartCustomDialog, 5000));
        String quoteId = SharedPreferenceManager.getInstance(RuntimeEnvironment.getApplication()).getValue("quoteId", "");
        JsonArray items = app.server.state().cart(quoteId).getAsJsonArray("items");
        // The cart's first item must be the video's own product.
        assertEquals(video.get("product").getAsString(), items.get(0).getAsJsonObject().get("product").getAsString());
    }


    @Test
    public void aHomeWebTabsBridgeOpensACategoryAndABrand() throws Exception {
        // The fourth home tab is switched on with is_show "1" before launch, so the app receives
        // it with its first home data.
        JsonObject tab = app.server.data().getAsJsonObject("home_tabs").getAsJsonArray("list").get(3).getAsJsonObject();
        tab.addProperty("is_show", "1");
        app.launch();
        assertTrue(app.waitFor(() -> app.lookup("magic_indicator") != null && byText(app.find("magic_indicator"), tab.get("name").getAsString()) != null, 10000));
        app.tap(byText(app.find("magic_indicator"), tab.get("name").getAsString()));
        // The web tab's view is ready once its web view has loaded the tab's wap_url.
        assertTrue(app.waitFor(() -> webViewShowing(tab.get("wap_url").getAsString()) != null, 10000));
        pageCalls(webViewShowing(tab.get("wap_url").getAsString()), "jumpToCategory", "{\"categoryId\":\"10\",\"titleName\":\"Kitchen\"}");
        assertTrue(app.waitFor(() -> app.top() instanceof ProductListActivity, 5000));
        assertEquals("10", app.top().getIntent().getStringExtra("categoryId"));
        // After the category list closes, the test waits for the tab's web view again, because the
        // bridge call goes to that view.
        app.top().finish();
        assertTrue(app.waitFor(() -> webViewShowing(tab.get("wap_url").getAsString()) != null, 5000));
        pageCalls(webViewShowing(tab.get("wap_url").getAsString()), "jumpToBrand", "{\"brandId\":\"4\",\"titleName\":\"GlowUp\"}");
        assertTrue(app.waitFor(() -> app.top() instanceof ProductListActivity && !BrowseTest.listed(app).isEmpty(), 10000));
        assertEquals(BrowseTest.expectedNames(app, "brand", "4"), BrowseTest.names(BrowseTest.listed(app)));
    }

    // ---- helpers ----

    /** The web view of the home page's web tab (its fourth page) once it has loaded this page, or null. */
    private WebView webViewShowing(String url) {
        // Returns null, not an exception, while the home pager or its fourth page is not built
        // yet, so waitFor can poll it.
        ViewPager pager = (ViewPager) app.lookup("view_pager");
        // getItem(3) is the fourth page's fragment, and its view is null until the fragment is
        // created.
        View tab = pager == null ? null : ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView();
        WebView web = tab == null ? null : (WebView) ofType(tab, WebView.class);
        // String.valueOf turns a missing last URL into "null", which cannot start with a real URL,
        // so the method returns null.
        return web != null && String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith(url) ? web : null;
    }

    /** Launches the app and taps the home page's blog, which opens in the app's web page. */
    private WapPageActivity openBlog() throws Exception {
        app.launch();
        // The blog strip counts as ready when a HomeBlogsView exists and its pager has at least
        // one child.
        assertTrue(app.waitFor(() -> ofType(app.top().getWindow().getDecorView(), HomeBlogsView.class) != null
                && ((ViewGroup) ofType(app.top().getWindow().getDecorView(), HomeBlogsView.class).findViewById(R.id.viewpager)).getChildCount() > 0, 10000));
        app.tap(ofType(app.top().getWindow().getDecorView(), HomeBlogsView.class).findViewById(R.id.rl_content));
        assertTrue(app.waitFor(() -> app.top() instanceof WapPageActivity, 5000));
        return (WapPageActivity) app.top();
    }

    /** What the page's script does for WebViewJavascriptBridge.callHandler(name, data): a message to the native side. */
    private void pageCalls(WapPageActivity page, String handler, String data) throws Exception {
        pageCalls((WebView) page.findViewById(R.id.mWebView), handler, data);
    }

    private void pageCalls(WebView web, String handler, String data) throws Exception {
        // Robolectric's shadow returns the object the app registered on the web view under the
        // name "JsBridgeNative".
        Object nativeSide = shadowOf(web).getJavascriptInterface("JsBridgeNative");
        // The interface's class is not known here, so postMessage is looked up and called by
        // reflection, with access forced on.
        java.lang.reflect.Method post = nativeSide.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        // The data is passed as a quoted JSON string, not as a nested object: handler jumpToDetail
        // with {"productDetailId":"103"} becomes
        // {"handlerName":"jumpToDetail","data":"{\"productDetailId\":\"103\"}","callbackId":null}.
        post.invoke(nativeSide, "{\"handlerName\":\"" + handler + "\",\"data\":" + JSONObject.quote(data) + ",\"callbackId\":null}");
        // The short settle lets the native handler's work, such as starting an activity, run
        // before the caller checks it.
        app.settle(300);
    }

    /**
     * Depth-first pre-order search that returns the root itself if it matches, otherwise the first
     * matching descendant, or null.
     */
    private static View ofType(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = ofType(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Linear search of the server's products by id. An unknown id fails the test with an
     * AssertionError naming the id.
     */
    private String productName(String id) {
        for (JsonElement p : app.server.data().getAsJsonArray("products"))
            if (id.equals(p.getAsJsonObject().get("id").getAsString())) return p.getAsJsonObject().get("name").getAsString();
        throw new AssertionError("no product " + id);
    }

    /**
     * Flattens the product ids of every TV programme in order, keeping duplicates.
     */
    private List<String> tvProducts() {
        List<String> ids = new ArrayList<>();
        for (JsonElement t : app.server.data().getAsJsonArray("tv_programmes"))
            for (JsonElement id : t.getAsJsonObject().getAsJsonArray("products")) ids.add(id.getAsString());
        return ids;
    }

    /** The first date tab's title view (the oldest day). */
    private View firstTab() {
        List<TextView> tabs = new ArrayList<>();
        collect(app.find("tab_layout"), tabs);
        // Throws if tab_layout holds no TextView at all.
        return tabs.get(0);
    }

    /**
     * Adds views in pre-order, a TextView before anything beneath it, so the first entry is the
     * topmost, leftmost title.
     */
    private static void collect(View v, List<TextView> out) {
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Needs the whole text to match exactly and returns the first match in pre-order, so of two
     * views with equal text only the earlier one is found.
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
}
