// Stands in for the shop's back end: store settings, menu, home and deals-zone content, ads,
// product lists, search (the app's and Algolia's query), product details, TV guide, KOL videos,
// blogs, FAQ and about, all computed from shop.json.
package mirilorstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static mirilorstub.ShopServer.arr;
import static mirilorstub.ShopServer.empty;
import static mirilorstub.ShopServer.money;
import static mirilorstub.ShopServer.num;
import static mirilorstub.ShopServer.o;
import static mirilorstub.ShopServer.obj;
import static mirilorstub.ShopServer.str;
import static mirilorstub.ShopServer.toInt;

/**
 * Registers request handlers on the server. Each handler maps an HTTP method and path pattern to a
 * lambda that reads the data from r.d() and builds a Gson reply. Several handlers throw
 * ShopServer.Fail with 404 for an unknown product, video, id or method name. Product replies start
 * from card, which scales prices by the request's rate, lets an ongoing flash-sale entry's price
 * replace the regular one, reads stock from the server's shared state and builds image paths from
 * the product id; the detail, flash-sale, TV, video and search replies then overwrite or add
 * fields. Best-seller order reads the sold counts in that same shared state, and listings go
 * through select, which needs every lowercased keyword in a product's text and walks category
 * parents so that a parent category takes in its descendants. Flash-sale slots, TV programme
 * states and the week of guide dates all come from the system clock at request time.
 */
final class Catalog {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(ShopServer s) {
        // launch
        s.on("GET", "/api/v1/application/setting/storeList", 'B', r -> settings(r, false));
        s.on("GET", "/api/v1/application/setting", 'B', r -> settings(r, true));
        s.on("GET", "/api/v1/application/menu", 'B', Catalog::menu);
        s.on("GET", "/api/v1/application/upgrade/info", 'B', r -> r.d().get("upgrade"));
        s.on("GET", "/api/sms/country", 'D', r -> r.d().get("sms_countries"));
        s.on("GET", "/api/v1/setting/social-login", 'B', r -> r.d().get("social_login"));
        s.on("GET", "/api/v1/setting/countries", 'B', r -> r.d().get("countries"));
        s.on("GET", "/api/v1/application/faq", 'B', r -> r.d().get("faq"));
        s.on("GET", "/api/v1/application/about", 'B', r -> r.d().get("about"));
        // a scanned QR code of the shop's own hosts: /qr/product/{id}, /qr/category/{id}, /qr/wap/{page}
        s.on("GET", "/qr/{type}/{id}", 'D', Catalog::qr);
        // the "api?method=..." calls
        s.on("GET", "/api", 'D', Catalog::method);
        // ads
        s.on("GET", "/api/advertising2/list", 'D', r -> adList(r, "list", r.q("position") != null ? r.q("position") : r.q("tab_name")));
        s.on("GET", "/api/advertising2/position", 'D', r -> { List<JsonObject> l = adList(r, "position", r.q("code")); return l.isEmpty() ? o("materials", new JsonArray()) : l.get(0); });
        s.on("GET", "/api/advertising2/category/{id}", 'D', r -> { List<JsonObject> l = adList(r, "category", r.p("id")); return l.isEmpty() ? o("image_width", "750", "image_height", "250", "materials", new JsonArray()) : l.get(0); });
        s.on("GET", "/api/advertising2/show-category", 'D', r -> { JsonObject d = obj(r.d(), "outlets"); return o("more_link", str(d, "more_link"), "products", cards(r, ids(d, "products"))); });
        // home blocks
        s.on("GET", "/api/flash-sale/home/ads", 'D', Catalog::productOfDay);
        s.on("GET", "/api/flash-sale/list", 'D', Catalog::flashSale);
        s.on("GET", "/api/flash-sale/home/list", 'D', Catalog::flashSale);
        s.on("GET", "/api/tv2/recently-products", 'D', Catalog::tvLive);
        s.on("GET", "/api/tv2/search-list", 'D', Catalog::onAir);
        s.on("GET", "/api/buyer/list", 'D', r -> { JsonArray a = new JsonArray(); for (JsonElement k : arr(r.d(), "kols")) a.add(o("id", str(k.getAsJsonObject(), "id"), "nickname", str(k.getAsJsonObject(), "nickname"), "bio", str(k.getAsJsonObject(), "bio"), "image", str(k.getAsJsonObject(), "image"))); return a; });
        s.on("GET", "/api/buyer/suggest", 'D', r -> { JsonArray a = new JsonArray(); for (JsonElement k : arr(r.d(), "kols")) a.add(kol(r, k.getAsJsonObject())); return a; });
        s.on("GET", "/api/buyer/video/{id}", 'D', r -> kol(r, find(r.d(), "kols", r.p("id"))));
        s.on("GET", "/video/ads/{id}", 'D', Catalog::dailyVideo);
        s.on("GET", "/api/blog", 'D', r -> { JsonObject b = obj(r.d(), "blogs"); return o("name", str(b, "name"), "more_link", str(b, "more_link"), "data", posts(r, null)); });
        s.on("GET", "/api/blog/categories", 'D', r -> arr(obj(r.d(), "blogs"), "categories"));
        s.on("GET", "/api/blog/category/{id}", 'D', r -> { List<JsonObject> all = posts(r, r.p("id")); return o("total_page", ShopServer.pages(all.size(), 10), "data", ShopServer.page(all, r.qi("page", 1), 10)); });
        // brands and categories
        s.on("GET", "/api/brand/home/list", 'D', r -> arr(r.d(), "brands"));
        s.on("GET", "/api/brand/list", 'D', r -> o("data", arr(r.d(), "brands")));
        s.on("GET", "/api/brand/goods-list", 'D', r -> listing(r, null, r.q("brand_id"), null));
        s.on("GET", "/api/category/tree/{id}", 'D', Catalog::tree);
        // products
        s.on("GET", "/api/v1/json/product/list", 'B', Catalog::productList);
        s.on("GET", "/api/v1/json/new/product/{id}", 'B', r -> detail(r, need(r, r.p("id"))));
        s.on("GET", "/api/v1/product/stock/one/{id}", 'B', r -> { JsonObject p = need(r, r.p("id")); int q = stock(r, p); return o("entity_id", str(p, "id"), "qty", String.valueOf(q), "stock_status", q > 0); });
        s.on("GET", "/api/product/related/{id}", 'D', r -> { JsonObject p = need(r, r.p("id")); List<JsonObject> l = related(r, List.of(str(p, "id"))); return cards(r, l.subList(0, Math.min(6, l.size()))); });
        s.on("GET", "/api/customer/recommend", 'D', Catalog::recommend);
        // TV guide
        s.on("GET", "/api/v1/dates", 'B', Catalog::dates);
        s.on("GET", "/api/v1/programs", 'B', Catalog::programmes);
        // Algolia's REST query, for a client pointed at this server
        s.on("POST", "/1/indexes/{index}/query", 'R', r -> algolia(r, r.body));
        s.on("GET", "/1/indexes/{index}", 'R', r -> algolia(r, o("query", r.q("query"), "hitsPerPage", r.q("hitsPerPage"), "page", r.q("page"))));
        s.on("POST", "/1/indexes/*/queries", 'R', r -> { JsonArray res = new JsonArray(); for (JsonElement q : arr(r.body, "requests")) res.add(algolia(r, q.getAsJsonObject())); return o("results", res); });
    }

    // ---- launch ----

    static JsonObject settings(Req r, boolean full) {
        JsonObject d = r.d(), site = r.site();
        JsonArray sites = new JsonArray(), langs = new JsonArray(), app = new JsonArray(), tr = new JsonArray();
        for (JsonElement e : arr(d, "websites")) { JsonObject w = e.getAsJsonObject(); sites.add(o("code", str(w, "code"), "name", str(w, "name"), "thumbnail", str(w, "thumbnail"), "isSelected", str(w, "code").equals(str(site, "code")))); }
        for (JsonElement e : arr(d, "languages")) langs.add(e);
        for (Map.Entry<String, JsonElement> e : obj(d, "app_settings").entrySet())
            app.add(o("code", e.getKey(), "value", e.getValue().getAsString()));
        JsonObject res = o("web_sites", sites, "language", langs,
                "phone", List.of(o("code", str(site, "code"), "value", str(site, "phone"), "thumbnail", str(site, "thumbnail"))),
                "current_currency", o("code", r.currency(), "name", str(obj(d, "currencies"), r.currency()), "rate", String.valueOf(r.rate()), "isBase", r.rate() == 1 ? "1" : "0"),
                "mobile_app_settings", app,
                "current_app_settings", o("thumbnail", str(site, "thumbnail"), "web_site", str(site, "code"), "language", r.ar() ? "ar_SA" : "en_GB"));
        if (full) {
            for (Map.Entry<String, JsonElement> e : obj(d, "translations").entrySet()) tr.add(o("code", e.getKey(), "value", e.getValue()));
            res.add("translations", tr);
            res.add("footer", d.get("footer"));
        }
        return res;
    }

    static JsonArray menu(Req r) {
        JsonArray out = new JsonArray();
        out.add(o("name", "My account", "type", "account", "entityId", "", "has_sub_categories", false, "children", new JsonArray()));
        for (JsonObject c : children(r, "0")) out.add(menuItem(r, c));
        out.add(o("name", str(r.site(), "phone"), "type", "phone", "entityId", str(r.site(), "phone"), "has_sub_categories", false, "children", new JsonArray()));
        out.add(o("name", "WhatsApp us", "type", "whatsapp", "entityId", str(obj(r.d(), "app_settings"), "whatsappLink"), "has_sub_categories", false, "children", new JsonArray()));
        out.add(o("name", "Chat with us", "type", "zendesk", "entityId", "", "has_sub_categories", false, "children", new JsonArray()));
        return out;
    }

    static JsonObject menuItem(Req r, JsonObject c) {
        JsonArray kids = new JsonArray();
        for (JsonObject k : children(r, str(c, "id"))) kids.add(menuItem(r, k));
        return o("name", str(c, "name"), "type", "category", "entityId", str(c, "id"), "has_sub_categories", kids.size() > 0, "checked", false, "children", kids);
    }

    static List<JsonObject> children(Req r, String parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(r.d(), "categories")) if (str(e.getAsJsonObject(), "parent").equals(parent)) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject qr(Req r) {
        String type = r.p("type"), id = r.p("id");
        try {
            if (type.equals("product")) return o("type", "product", "value", str(find(r.d(), "products", id), "id"), "coupon", r.q("coupon"));
            if (type.equals("category")) return o("type", "category", "value", str(find(r.d(), "categories", id), "id"), "coupon", r.q("coupon"));
            if (type.equals("wap")) return o("type", "wap", "value", r.s.baseUrl() + "HTML5/" + id + ".html", "coupon", r.q("coupon"));
        } catch (ShopServer.Fail notFound) {
            // an unknown id falls through to the error answer
        }
        return o("type", "error", "value", "qrcode_not_avaliable");
    }

    static JsonObject find(JsonObject d, String list, String id) {
        for (JsonElement e : arr(d, list)) if (String.valueOf(id).equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        throw new ShopServer.Fail(404, "Not found: " + id);
    }

    // ---- "api?method=" ----

    static Object method(Req r) {
        String m = String.valueOf(r.q("method"));
        switch (m) {
            case "b2c.index.banner_title":
            case "b2c_index_banner_title": {
                JsonObject tabs = obj(r.d(), "2".equals(r.q("menu")) ? "deals_tabs" : "home_tabs").deepCopy();
                JsonArray shown = new JsonArray();
                for (JsonElement t : arr(tabs, "list")) if (!"0".equals(str(t.getAsJsonObject(), "is_show"))) shown.add(t);
                tabs.add("list", shown);
                return tabs;
            }
            case "b2c_advertising2_page_list": return page(r, r.q("tab_name") == null ? "home" : r.q("tab_name"));
            case "b2c_advertising2_home_video":
            case "b2c.tv.index_version_four": return homeVideos(r);
            case "b2c.index.today_recommend": {
                JsonObject h = obj(r.d(), "hot_sale");
                return o("header", h.get("header"), "list", cards(r, ids(h, "products")));
            }
            case "b2c.goods2.search_goods_hot": return arr(r.d(), "hot_labels");
            case "b2c.goods2.search_goods": return listing(r, r.q("search_keywords"), null, null);
            case "b2c.category.category_goods_list": return listing(r, null, null, category(r, r.q("category_id")));
            default: throw new ShopServer.Fail(404, "Unknown method " + m);
        }
    }

    /** The ad positions of one page, keyed by their codes. */
    static JsonObject page(Req r, String tab) {
        JsonObject out = new JsonObject();
        for (JsonObject a : adList(r, "page", tab)) out.add(str(a, "position_code"), a);
        out.addProperty("status", "1");
        return out;
    }

    static List<JsonObject> adList(Req r, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(r.d(), "ads")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.has(field) || !String.valueOf(value == null ? "" : value).equals(str(a, field))) continue;
            JsonObject x = a.deepCopy();
            x.addProperty("position_code", str(a, "code"));
            if (!x.has("position_name")) x.addProperty("position_name", str(a, "code"));
            for (JsonElement m : arr(x, "materials")) m.getAsJsonObject().addProperty("checked", false);
            out.add(x);
        }
        return out;
    }

    static JsonObject homeVideos(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : arr(r.d(), "home_videos")) {
            JsonObject v = e.getAsJsonObject(), p = need(r, str(v, "product")), c = card(r, p);
            c.addProperty("id", str(p, "id"));
            c.addProperty("product_name", str(p, "name"));
            c.addProperty("link", str(p, "id"));
            c.addProperty("link_type", "product");
            c.addProperty("position_code", "home_video");
            c.addProperty("position_name", v.has("position_name") ? str(v, "position_name") : "");
            c.addProperty("video_time", str(v, "video_time"));
            c.addProperty("tag", v.has("tag") ? str(v, "tag") : "");
            all.add(c);
        }
        int page = Math.max(1, r.qi("page_num", 1));
        return o("video_ads", ShopServer.page(all, page, 8), "has_more", page * 8 < all.size());
    }

    // ---- products ----

    static List<JsonObject> products(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(r.d(), "products")) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject product(Req r, String id) {
        if (id == null) return null;
        for (JsonObject p : products(r)) if (id.equals(str(p, "id")) || id.equalsIgnoreCase(str(p, "sku"))) return p;
        return null;
    }

    static JsonObject need(Req r, String id) {
        JsonObject p = product(r, id);
        if (p == null) throw new ShopServer.Fail(404, "Product not found: " + id);
        return p;
    }

    static List<JsonObject> ids(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(o, k)) out.add(e.isJsonObject() ? e.getAsJsonObject() : o("product", e.getAsString()));
        return out;
    }

    static int stock(Req r, JsonObject p) {
        if ("bundle".equals(str(p, "type"))) {
            int min = Integer.MAX_VALUE;
            for (JsonElement b : arr(p, "bundle")) min = Math.min(min, r.s.state.stock(str(b.getAsJsonObject(), "product")) / Math.max(1, (int) num(b.getAsJsonObject(), "qty")));
            return min == Integer.MAX_VALUE ? 0 : min;
        }
        return r.s.state.stock(str(p, "id"));
    }

    /** The ongoing flash-sale entry of a product, or null. */
    static JsonObject flash(Req r, JsonObject p) {
        for (JsonElement e : arr(obj(r.d(), "flash_sale"), "on_going"))
            if (str(p, "id").equals(str(e.getAsJsonObject(), "product"))) return e.getAsJsonObject();
        return null;
    }

    /** Price in the website's currency (SAR data times the website's rate). */
    static double price(Req r, JsonObject p) {
        JsonObject f = flash(r, p);
        return (f != null ? num(f, "price") : num(p, "price")) * r.rate();
    }

    static double oldPrice(Req r, JsonObject p) {
        double old = num(p, "market_price") * r.rate();
        return old > price(r, p) ? old : 0;
    }

    static String discount(Req r, JsonObject p) {
        double old = oldPrice(r, p);
        return old > 0 ? String.valueOf(Math.round((old - price(r, p)) * 100 / old)) : "";
    }

    static String image(JsonObject p, int n) { return "{base}img/p" + str(p, "id") + (n > 1 ? "-" + n : "") + ".png"; }

    static String manufacturer(Req r, JsonObject p) {
        for (JsonElement b : arr(r.d(), "brands")) if (str(p, "brand").equals(str(b.getAsJsonObject(), "id"))) return str(b.getAsJsonObject(), "name");
        return "";
    }

    static JsonArray bundle(Req r, JsonObject p) {
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonElement e : arr(p, "bundle")) {
            JsonObject b = e.getAsJsonObject(), part = need(r, str(b, "product"));
            i++;
            out.add(o("qty", str(b, "qty"), "product_id", str(part, "id"), "name", str(part, "name"), "option_id", String.valueOf(i),
                    "selection_id", str(part, "id"), "type", "select", "position", String.valueOf(i), "is_default", "1", "can_change_qty", "0"));
        }
        return out;
    }

    /** A product as list cards show it (the shape shared by the list beans). */
    static JsonObject card(Req r, JsonObject p) {
        int q = stock(r, p);
        double old = oldPrice(r, p);
        return o("goods_id", str(p, "id"), "id", str(p, "id"), "entity_id", str(p, "id"), "sku", str(p, "sku"), "name", str(p, "name"),
                "image", image(p, 1), "thumbnail", image(p, 1), "thumbnail_url", image(p, 1), "picture_url", image(p, 1),
                "price", money(price(r, p)), "newPrice", money(price(r, p)), "market_price", old > 0 ? money(old) : "", "oldPrice", old > 0 ? money(old) : "",
                "discount", discount(r, p), "current_currency", r.currency(), "is_in_stock", q > 0 ? "1" : "0", "quantity", String.valueOf(q),
                "total_quantity", String.valueOf(q), "label", p.has("label") ? str(p, "label") : "", "manufacturer", manufacturer(r, p),
                "is_configurable", "simple".equals(str(p, "type")) ? "" : "1", "type", str(p, "type"), "product_type", str(p, "type"),
                "video", p.has("video") ? str(p, "video") : "", "video_image", image(p, 1), "seller_type", str(p, "seller"),
                "bundle", bundle(r, p));
    }

    static JsonArray cards(Req r, List<JsonObject> refs) {
        JsonArray out = new JsonArray();
        for (JsonObject ref : refs) {
            JsonObject p = ref.has("product") ? product(r, str(ref, "product")) : ref;
            if (p != null) out.add(card(r, p));
        }
        return out;
    }

    /** The ProductDetailModel of a product. */
    static JsonObject detail(Req r, JsonObject p) {
        JsonObject d = card(r, p);
        int q = stock(r, p);
        JsonArray medias = new JsonArray(), attrs = new JsonArray();
        for (int i = 1; i <= Math.max(1, (int) num(p, "images")); i++) medias.add(o("url", image(p, i), "type", "image"));
        for (JsonElement e : arr(p, "options")) {
            JsonObject a = e.getAsJsonObject();
            JsonArray vals = new JsonArray();
            for (JsonElement v : arr(a, "values")) {
                int vq = r.s.state.stock(str(p, "id") + ":" + str(v.getAsJsonObject(), "id"));
                vals.add(o("attribute_value_id", str(v.getAsJsonObject(), "id"), "attribute_value_label", str(v.getAsJsonObject(), "label"), "attribute_value_qty", String.valueOf(vq), "is_remind", "0"));
            }
            attrs.add(o("attribute_id", str(a, "id"), "attribute_code", str(a, "code"), "attribute_label", str(a, "label"), "attribute_value_label", vals, "selectedPosition", -1));
        }
        JsonObject f = flash(r, p);
        JsonObject ship = obj(r.d(), "shipping");
        double freeOver = num(ship, "free_over") * r.rate();
        List<JsonObject> up = related(r, List.of(str(p, "id")));
        d.add("medias", medias);
        d.add("configurable_attributes", attrs.size() == 0 ? null : attrs);
        d.add("upsell_poducts", upsell(r, up.subList(0, Math.min(4, up.size()))));
        d.add("free_shipping", o("message", "Free delivery on orders over " + money(freeOver) + " " + r.currency(), "base_amount", num(ship, "free_over"), "store_amount", freeOver));
        d.add("flash_sale", f == null ? null : flashTimes(o("price", money(num(f, "price") * r.rate())), 0));
        d.addProperty("flash_sale_status", f == null ? "0" : "1");
        d.addProperty("description", str(p, "description"));
        d.addProperty("quantity", q);
        d.addProperty("is_in_stock", q > 0);
        d.addProperty("seller", str(obj(obj(r.d(), "sellers"), str(p, "seller")), "name"));
        d.addProperty("delivery_info", "Delivery in " + str(obj(obj(r.d(), "sellers"), str(p, "seller")), "from") + "-" + str(obj(obj(r.d(), "sellers"), str(p, "seller")), "to") + " days");
        d.addProperty("return_info", "Returns accepted within 7 days");
        d.addProperty("isTabbyAllowed", "1");
        d.addProperty("installment", "1");
        d.addProperty("is_can_share", true);
        d.addProperty("is_remind", "0");
        d.addProperty("video_url", str(d, "video"));
        d.addProperty("video_id", empty(str(d, "video")) ? "" : str(p, "id"));
        d.add("video", empty(str(d, "video")) ? null : o("url", str(d, "video")));
        d.addProperty("wap_url", r.base() + "HTML5/productdetails.html?id=" + str(p, "id"));
        d.addProperty("unit_price", str(d, "price"));
        d.addProperty("base_price", money(price(r, p) / r.rate()));
        d.addProperty("base_currency", "SAR");
        d.add("pdfs", new JsonArray());
        d.addProperty("weight", 1);
        return d;
    }

    static JsonArray upsell(Req r, List<JsonObject> ps) {
        JsonArray out = new JsonArray();
        for (JsonObject p : ps) { JsonObject c = card(r, p); c.addProperty("is_in_stock", stock(r, p) > 0); out.add(c); }
        return out;
    }

    /** Products sharing a category with the given ones, best sellers first. */
    static List<JsonObject> related(Req r, List<String> to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products(r)) {
            if (to.contains(str(p, "id")) || "free_gift".equals(str(p, "seller"))) continue;
            for (String id : to) {
                JsonObject t = product(r, id);
                if (t != null && shares(arr(t, "categories"), arr(p, "categories")) && !out.contains(p)) out.add(p);
            }
        }
        out.sort(Comparator.comparingInt((JsonObject p) -> -r.s.state.sold.getOrDefault(str(p, "id"), 0)));
        return out;
    }

    private static boolean shares(JsonArray a, JsonArray b) {
        for (JsonElement x : a) if (b.contains(x)) return true;
        return false;
    }

    static Object recommend(Req r) {
        JsonObject u = r.user();
        List<String> seen = new ArrayList<>();
        if (u != null) for (JsonObject w : r.s.state.wish.getOrDefault(str(u, "id"), List.of())) seen.add(str(w, "product_id"));
        List<JsonObject> l = seen.isEmpty() ? new ArrayList<>(products(r)) : related(r, seen);
        l.removeIf(p -> "free_gift".equals(str(p, "seller")));
        l.sort(Comparator.comparingInt((JsonObject p) -> -r.s.state.sold.getOrDefault(str(p, "id"), 0)));
        return cards(r, l.subList(0, Math.min(8, l.size())));
    }

    /** A category id, or the category behind a tab name; null for "all". */
    static String category(Req r, String id) {
        if (empty(id) || "0".equals(id)) return null;
        for (JsonElement c : arr(r.d(), "categories")) if (id.equals(str(c.getAsJsonObject(), "id"))) return id;
        for (String tabs : new String[]{"home_tabs", "deals_tabs"})
            for (JsonElement t : arr(obj(r.d(), tabs), "list"))
                if (id.equals(str(t.getAsJsonObject(), "tab_name")) && t.getAsJsonObject().has("category")) return str(t.getAsJsonObject(), "category");
        return id;
    }

    static boolean inCategory(Req r, JsonObject p, String cat) {
        if (cat == null) return true;
        for (JsonElement c : arr(p, "categories")) {
            String id = c.getAsString();
            for (String x = id; x != null && !"0".equals(x); ) {
                if (x.equals(cat)) return true;
                String parent = null;
                for (JsonElement e : arr(r.d(), "categories")) if (x.equals(str(e.getAsJsonObject(), "id"))) parent = str(e.getAsJsonObject(), "parent");
                x = parent;
            }
        }
        return false;
    }

    /** Products matching a keyword, a brand or a category (each optional), free gifts left out. */
    static List<JsonObject> select(Req r, String keywords, String brand, String cat) {
        List<JsonObject> out = new ArrayList<>();
        String[] words = empty(keywords) ? new String[0] : keywords.toLowerCase(Locale.ROOT).trim().split("\\s+");
        for (JsonObject p : products(r)) {
            if ("free_gift".equals(str(p, "seller"))) continue;
            if (!empty(brand) && !brand.equals(str(p, "brand"))) continue;
            if (!inCategory(r, p, cat)) continue;
            StringBuilder text = new StringBuilder(str(p, "name") + " " + str(p, "sku") + " " + manufacturer(r, p) + " " + str(p, "description"));
            for (JsonElement c : arr(p, "categories")) for (JsonElement e : arr(r.d(), "categories"))
                if (c.getAsString().equals(str(e.getAsJsonObject(), "id"))) text.append(' ').append(str(e.getAsJsonObject(), "name"));
            String t = text.toString().toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) all &= t.contains(w);
            if (all) out.add(p);
        }
        return out;
    }

    /** The paged list of "api" listings: page_num counts from 0, orderBy_id 1 price down, 2 price up, 5 best sellers. */
    static JsonObject listing(Req r, String keywords, String brand, String cat) {
        List<JsonObject> all = select(r, keywords, brand, cat);
        double max = 0;
        for (JsonObject p : all) max = Math.max(max, price(r, p));
        int hi = toInt(r.q("max_price"), -1), lo = toInt(r.q("min_price"), 0);
        all.removeIf(p -> price(r, p) < lo || (hi >= 0 && price(r, p) > hi));
        sort(r, all, r.q("orderBy_id"));
        int size = Math.max(1, r.qi("page_size", 10));
        List<JsonObject> pg = ShopServer.page(all, r.qi("page_num", 0) + 1, size);
        return o("total_page", ShopServer.pages(all.size(), size), "count", all.size(), "max_price", money(Math.ceil(max)), "maxPrice", (int) Math.ceil(max), "data", cards(r, pg));
    }

    static void sort(Req r, List<JsonObject> l, String by) {
        if ("1".equals(by)) l.sort(Comparator.comparingDouble((JsonObject p) -> -price(r, p)));
        else if ("2".equals(by)) l.sort(Comparator.comparingDouble((JsonObject p) -> price(r, p)));
        else if ("5".equals(by)) l.sort(Comparator.comparingInt((JsonObject p) -> -r.s.state.sold.getOrDefault(str(p, "id"), 0)));
    }

    /** ProductCategoryResponse: page counts from 1; priceSortOrder asc or desc. */
    static JsonObject productList(Req r) {
        List<JsonObject> all = select(r, null, null, category(r, r.q("categoryId")));
        String sort = String.valueOf(r.q("priceSortOrder")).toLowerCase(Locale.ROOT);
        sort(r, all, sort.startsWith("asc") ? "2" : sort.startsWith("desc") ? "1" : "");
        int size = Math.max(1, r.qi("pageSize", 20)), page = Math.max(1, r.qi("page", 1));
        JsonArray items = new JsonArray();
        for (JsonObject p : ShopServer.page(all, page, size)) items.add(detail(r, p));
        return o("current_page", page, "nb_page", ShopServer.pages(all.size(), size), "total_count", all.size(), "item", items);
    }

    static JsonObject tree(Req r) {
        String id = category(r, r.p("id"));
        JsonArray groups = new JsonArray();
        for (JsonObject c : children(r, id == null ? "0" : id)) {
            JsonArray leaves = new JsonArray();
            List<JsonObject> kids = children(r, str(c, "id"));
            if (kids.isEmpty()) kids = List.of(c);
            for (JsonObject k : kids) leaves.add(o("id", str(k, "id"), "name", str(k, "name"), "image", str(k, "image")));
            groups.add(o("id", str(c, "id"), "name", str(c, "name"), "image", str(c, "image"), "children", leaves));
        }
        return o("children", groups);
    }

    // ---- flash sale, product of the day, TV ----

    /** Adds start/end/remain_time of today's slot (day 0) or tomorrow's (day 1). */
    static JsonObject flashTimes(JsonObject o, int day) {
        LocalDateTime start = LocalDate.now().plusDays(day).atStartOfDay(), end = start.plusDays(1).minusSeconds(1);
        o.addProperty("start", start.format(TIME));
        o.addProperty("end", end.format(TIME));
        o.addProperty("remain_time", ChronoUnit.SECONDS.between(LocalDateTime.now(), day == 0 ? end : start));
        return o;
    }

    static JsonArray flashItems(Req r, String slot) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(obj(r.d(), "flash_sale"), slot)) {
            JsonObject f = e.getAsJsonObject(), p = need(r, str(f, "product")), c = card(r, p);
            c.addProperty("price", money(num(f, "price") * r.rate()));
            double old = num(p, "price") * r.rate();
            c.addProperty("market_price", money(old));
            c.addProperty("discount", String.valueOf(Math.round((old - num(f, "price") * r.rate()) * 100 / old)));
            c.addProperty("total_quantity", str(f, "quantity"));
            c.addProperty("quantity", String.valueOf(Math.min(stock(r, p), (int) num(f, "quantity"))));
            // the flash-sale list gives "bundle" as a string (SubFlashSaleBean), not the card's option list
            c.addProperty("bundle", "");
            out.add(c);
        }
        return out;
    }

    static JsonObject flashSale(Req r) {
        JsonObject on = flashTimes(o("data", flashItems(r, "on_going")), 0), next = flashTimes(o("data", flashItems(r, "next")), 1);
        // a kind of sale without products has no time slot
        return o("current_time", LocalDateTime.now().format(TIME), "on_going", arr(on, "data").size() > 0 ? List.of(on) : List.of(),
                "next", arr(next, "data").size() > 0 ? List.of(next) : List.of());
    }

    static JsonObject productOfDay(Req r) {
        JsonObject d = obj(r.d(), "product_of_day");
        JsonArray on = flashItems(r, "on_going");
        return o("daily_product", d.get("daily_product"),
                "best_goods", o("link", str(obj(d, "best_goods"), "link"), "products", cards(r, ids(obj(d, "best_goods"), "products"))),
                "flash_sale", o("products", o("status", on.size() > 0 ? "on-going" : "next", "item", on.size() > 0 ? on : flashItems(r, "next"))));
    }

    /** Today's programmes with their state at this time of day. */
    static List<JsonObject> today(Req r, LocalDate day) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray list = arr(r.d(), "tv_programmes");
        for (int i = 0; i < list.size(); i++) {
            JsonObject t = list.get(i).getAsJsonObject();
            LocalDateTime start = day.atTime(LocalTime.parse(str(t, "time")));
            LocalDateTime end = i + 1 < list.size() ? day.atTime(LocalTime.parse(str(list.get(i + 1).getAsJsonObject(), "time"))) : day.plusDays(1).atStartOfDay();
            LocalDateTime now = LocalDateTime.now();
            String status = now.isBefore(start) ? "coming" : now.isBefore(end) ? "playing" : "ended";
            out.add(o("name", str(t, "name"), "start", start, "end", end, "status", status, "restTime", "playing".equals(status) ? String.valueOf(ChronoUnit.SECONDS.between(now, end)) : "",
                    "products", t.get("products")));
        }
        return out;
    }

    static JsonArray tvLive(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject t : today(r, LocalDate.now())) {
            JsonArray ps = new JsonArray();
            for (JsonElement id : arr(t, "products")) {
                JsonObject c = card(r, need(r, id.getAsString()));
                c.addProperty("status", str(t, "status"));
                ps.add(c);
            }
            out.add(o("name", str(t, "name"), "status", str(t, "status"), "restTime", str(t, "restTime"), "start_time", str(t, "start"), "end_time", str(t, "end"), "products", ps));
        }
        return out;
    }

    static JsonArray onAir(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject t : today(r, LocalDate.now())) {
            if ("coming".equals(str(t, "status"))) continue;
            for (JsonElement id : arr(t, "products")) {
                JsonObject p = need(r, id.getAsString());
                out.add(o("id", str(p, "id"), "thumbnail", image(p, 1), "in_live", "playing".equals(str(t, "status")) ? "1" : "0", "name", str(p, "name")));
            }
        }
        return out;
    }

    static JsonArray dates(Req r) {
        JsonArray out = new JsonArray();
        for (int i = -6; i <= 0; i++) {
            LocalDate d = LocalDate.now().plusDays(i);
            out.add(o("date", d.toString(), "day", i == 0 ? "today" : d.getDayOfWeek().toString().substring(0, 3), "isChecked", i == 0));
        }
        return out;
    }

    static JsonArray programmes(Req r) {
        LocalDate day;
        try { day = empty(r.q("date")) ? LocalDate.now() : LocalDate.parse(r.q("date").substring(0, 10)); } catch (RuntimeException e) { day = LocalDate.now(); }
        JsonArray out = new JsonArray();
        for (JsonObject t : today(r, day)) {
            JsonArray ps = new JsonArray();
            for (JsonElement id : arr(t, "products")) ps.add(card(r, need(r, id.getAsString())));
            out.add(o("name", str(t, "name"), "starts_at", str(t, "start").replace('T', ' '), "ends_at", str(t, "end").replace('T', ' '),
                    "in_live", "playing".equals(str(t, "status")), "checked", "playing".equals(str(t, "status")), "products", ps));
        }
        return out;
    }

    // ---- KOL, daily videos, blogs ----

    static JsonObject kol(Req r, JsonObject k) {
        JsonArray videos = new JsonArray();
        for (JsonElement id : arr(k, "products")) {
            JsonObject c = card(r, need(r, id.getAsString()));
            c.addProperty("video", str(k, "video"));
            c.addProperty("video_time", "01:00");
            c.addProperty("tag", str(k, "nickname"));
            videos.add(c);
        }
        return o("id", str(k, "id"), "nickname", str(k, "nickname"), "bio", str(k, "bio"), "image", str(k, "image"), "video", str(k, "video"),
                "products", cards(r, ids(k, "products")), "video_products", videos);
    }

    static JsonObject dailyVideo(Req r) {
        String id = r.p("id");
        for (JsonElement e : arr(r.d(), "daily_videos")) {
            JsonObject v = e.getAsJsonObject();
            if (!id.equals(str(v, "id")) && !id.equals(str(v, "product"))) continue;
            JsonObject c = card(r, need(r, str(v, "product")));
            c.addProperty("is_in_stock", toInt(str(c, "is_in_stock"), 0));
            return o("id", str(v, "id"), "file", str(v, "file"), "image", str(v, "image"), "product", c);
        }
        throw new ShopServer.Fail(404, "No such video: " + id);
    }

    static List<JsonObject> posts(Req r, String category) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(obj(r.d(), "blogs"), "posts")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            if (category != null && !category.equals(str(b, "category"))) continue;
            b.addProperty("detail_url", r.base() + "blog/" + str(b, "id") + ".html");
            out.add(b);
        }
        return out;
    }

    // ---- Algolia ----

    /** Algolia's query reply, over the catalogue; hits carry objectID = product id. */
    static JsonObject algolia(Req r, JsonObject q) {
        JsonObject params = q.deepCopy();
        String raw = str(q, "params");
        if (raw != null) for (String kv : raw.split("&")) { int i = kv.indexOf('='); if (i > 0) params.addProperty(kv.substring(0, i), ShopServer.decode(kv.substring(i + 1))); }
        String query = str(params, "query") == null ? "" : str(params, "query");
        int per = toInt(str(params, "hitsPerPage"), 20), page = toInt(str(params, "page"), 0);
        // Hits come from select's substring test, which needs every word to appear, and keep
        // catalogue order. Algolia applies typo tolerance and relevance ranking by default, and
        // neither happens here.
        List<JsonObject> all = select(r, query, null, null);
        JsonArray hits = new JsonArray();
        for (JsonObject p : ShopServer.page(all, page + 1, per)) {
            JsonArray cats = new JsonArray();
            for (JsonElement c : arr(p, "categories")) for (JsonElement e : arr(r.d(), "categories"))
                if (c.getAsString().equals(str(e.getAsJsonObject(), "id"))) cats.add(str(e.getAsJsonObject(), "name"));
            // The highlight value is always the plain product name, and matchLevel is "full" for
            // any non-empty query even when only the sku, brand, description or a category name
            // matched. Algolia marks the matched words inside the value and sets the level by what
            // actually matched.
            hits.add(o("objectID", str(p, "id"), "sku", str(p, "sku"), "name", str(p, "name"), "thumbnail_url", image(p, 1), "categories_without_path", cats,
                    "price", money(price(r, p)), "_highlightResult", o("name", o("value", str(p, "name"), "matchLevel", query.isEmpty() ? "none" : "full"))));
        }
        // processingTimeMS is always 1 here. Algolia reports the time the query actually took.
        return o("hits", hits, "nbHits", all.size(), "page", page, "nbPages", ShopServer.pages(all.size(), per), "hitsPerPage", per,
                "processingTimeMS", 1, "query", query, "params", raw == null ? "query=" + query : raw, "index", r.p("index"));
    }

    static String now() { return LocalDateTime.now(ZoneOffset.UTC).format(TIME); }
}
