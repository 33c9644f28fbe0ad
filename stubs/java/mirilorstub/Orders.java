// Stands in for the shop's back end: guest and customer carts, coupons, checkout (address,
// payment methods, reserve, place), orders, cancellation, tracking, and the payment calls
// (Payfort, PayPal, Sadad, Tabby, Tamara) answering as for a payment that was not made.
package mirilorstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static mirilorstub.ShopServer.arr;
import static mirilorstub.ShopServer.empty;
import static mirilorstub.ShopServer.money;
import static mirilorstub.ShopServer.num;
import static mirilorstub.ShopServer.o;
import static mirilorstub.ShopServer.obj;
import static mirilorstub.ShopServer.pick;
import static mirilorstub.ShopServer.str;

final class Orders {
    static final String COD = "cashondelivery";

    static void register(ShopServer s) {
        // carts
        s.on("POST", "/api/v1/cart/create", 'B', r -> str(customerCart(r, r.needUser()), "id"));
        s.on("POST", "/api/v1/cart/guest/create", 'B', r -> str(newCart(r, null), "id"));
        s.on("GET", "/api/v1/cart/qty", 'B', r -> { JsonObject u = r.user(); return u == null ? 0 : count(customerCart(r, u)); });
        s.on("GET", "/api/v1/cart/guest/qty/{cartId}", 'B', r -> { JsonObject c = r.s.state.carts.get(r.p("cartId")); return c == null ? 0 : count(c); });
        s.on("POST", "/api/v1/cart/add", 'B', r -> { JsonObject c = customerCart(r, r.needUser()); return Catalog.detail(r, add(r, c)); });
        s.on("POST", "/api/v1/cart/guest/add", 'B', Orders::guestAdd);
        s.on("GET", "/api/v1/cart/cartPage", 'B', r -> cartBean(r, customerCart(r, r.needUser())));
        s.on("GET", "/api/v1/cart/guest/cartPage", 'B', r -> cartBean(r, cart(r, r.q("cartId"))));
        s.on("GET", "/api/v1/cart/checkout/cartPage", 'B', r -> cartBean(r, cart(r, r.q("cartId"))));
        s.on("PUT", "/api/v1/cart/update/{cartId}/items", 'B', r -> cartBean(r, update(r, cart(r, r.p("cartId")))));
        s.on("PUT", "/api/v1/cart/checkout/update/{cartId}/items", 'B', r -> cartBean(r, update(r, cart(r, r.p("cartId")))));
        s.on("DELETE", "/api/v1/cart/delete/multiple/items", 'B', Orders::remove);
        s.on("PUT", "/api/v1/cart/add/mine/coupons/{code}", 'B', r -> applyCoupon(r, customerCart(r, r.needUser()), r.p("code")));
        s.on("PUT", "/api/v1/cart/add/{cartId}/coupons/{code}", 'B', r -> applyCoupon(r, cart(r, r.p("cartId")), r.p("code")));
        s.on("DELETE", "/api/v1/cart/delete/{cartId}/coupons", 'B', r -> { cart(r, r.p("cartId")).add("coupon", null); return true; });
        s.on("POST", "/api/v1/cart/synchronize/{cartId}", 'B', Orders::synchronise);
        s.on("GET", "/api/cart/upsell/{cartId}", 'D', Orders::upsell);
        // checkout
        s.on("POST", "/api/v1/cart/add/address/new", 'B', r -> address(r, customerCart(r, r.needUser())));
        s.on("POST", "/api/v1/cart/guest/add/{maskedId}/address", 'B', r -> address(r, cart(r, r.p("maskedId"))));
        s.on("GET", "/api/v1/cart/guest/payment/list/{id}", 'B', r -> {
            JsonObject c = cart(r, r.p("id"));
            return o("selected_payment_method", str(c, "method"), "discount_discription", "", "payment_methods", methods(r, c));
        });
        s.on("POST", "/api/v1/cart/select/payment/{cartId}", 'B', Orders::selectMethod);
        s.on("PUT", "/api/v1/order/reserve/{quoteId}", 'B', r -> {
            JsonObject c = cart(r, r.p("quoteId"));
            if (count(c) == 0) throw new ShopServer.Fail(2, "Your cart is empty");
            if (str(c, "reserved") == null) c.addProperty("reserved", String.valueOf(100000000 + r.s.state.next()));
            return str(c, "reserved");
        });
        s.on("PUT", "/api/v1/order/place", 'B', r -> place(r, customerCart(r, r.needUser())));
        s.on("PUT", "/api/v1/order/guest/place/new/{maskedId}", 'B', r -> place(r, cart(r, r.p("maskedId"))));
        // orders
        s.on("GET", "/api/v1/order", 'B', Orders::list);
        s.on("GET", "/api/v1/order/increment_id", 'B', r -> order(r, r.q("incrementId")));
        s.on("GET", "/api/v1/order/{id}", 'B', r -> order(r, r.p("id")));
        s.on("POST", "/api/v1/order/{id}/cancel", 'B', r -> { cancel(r, order(r, r.p("id")), "Cancelled by the customer"); return true; });
        s.on("GET", "/api/order/cancel", 'D', r -> arr(r.d(), "cancel_reasons"));
        s.on("POST", "/api/order/{id}/cancel", 'D', r -> { cancel(r, order(r, r.p("id")), pick(r.body, "reason", "content")); return "true"; });
        s.on("GET", "/api/order/quantity", 'D', Orders::quantity);
        s.on("GET", "/api/shipping", 'D', Orders::tracking);
        s.on("POST", "/api/v1/order/restore/number/{orderId}", 'B', Orders::restore);
        // payments
        s.on("POST", "/api/v1/payment/payfort/purchase", 'B', r -> { order(r, pick(r.body, "order_id")); throw new ShopServer.Fail(5, "The card payment was not authorised"); });
        s.on("POST", "/api/v1/payment/paypal/purchase", 'B', r -> { order(r, pick(r.body, "order_id")); throw new ShopServer.Fail(5, "The PayPal payment was not found"); });
        // Every request here gets a fresh SDK token and a success code, and the signature and
        // access code are only echoed back unchecked, whereas the real Payfort API verifies the
        // request signature against the merchant's credentials and rejects a request whose
        // signature does not match.
        s.on("POST", "/FortAPI/paymentApi", 'R', r -> o("service_command", pick(r.body, "service_command"), "access_code", pick(r.body, "access_code"),
                "merchant_identifier", pick(r.body, "merchant_identifier"), "language", pick(r.body, "language"), "device_id", pick(r.body, "device_id"),
                "signature", pick(r.body, "signature"), "sdk_token", r.s.state.newToken(), "response_message", "Success", "response_code", "22000", "status", "22"));
        s.on("POST", "/sadad", 'R', Orders::sadad);
        s.on("POST", "/v2/checkout", 'R', Orders::tabbySession);
        s.on("POST", "/api/tabby/bind", 'D', r -> {
            JsonObject ord = order(r, pick(r.body, "orderId", "order_id"), pick(r.body, "ctvOrderNum"));
            ord.getAsJsonObject("payment").addProperty("tabby_payment_id", pick(r.body, "paymentId", "payment_id"));
            return "bound";
        });
        s.on("GET", "/api/tabby/purchase/cancel", 'D', r -> tabbyResult(r, "cancel"));
        s.on("GET", "/api/tabby/purchase/{status}", 'D', r -> tabbyResult(r, r.p("status")));
        s.on("GET", "/rest/V1/tamara/checkout/{order}", 'R', Orders::tamara);
    }

    // ---- carts ----

    static JsonObject newCart(Req r, String customer) {
        String id = customer != null ? String.valueOf(r.s.state.next()) : r.s.state.newToken();
        JsonObject c = o("id", id, "customer", customer, "items", new JsonArray(), "coupon", null, "method", null, "address", null, "reserved", null);
        r.s.state.carts.put(id, c);
        return c;
    }

    static JsonObject customerCart(Req r, JsonObject u) {
        for (JsonObject c : r.s.state.carts.values()) if (str(u, "id").equals(str(c, "customer"))) return c;
        return newCart(r, str(u, "id"));
    }

    /** The cart with this id; an id the server does not know gets a new empty guest cart. */
    static JsonObject cart(Req r, String id) {
        if (empty(id)) throw new ShopServer.Fail(404, "No cart id");
        JsonObject c = r.s.state.carts.get(id);
        if (c == null) {
            c = o("id", id, "customer", null, "items", new JsonArray(), "coupon", null, "method", null, "address", null, "reserved", null);
            r.s.state.carts.put(id, c);
        }
        return c;
    }

    static int count(JsonObject c) {
        int n = 0;
        for (JsonElement i : arr(c, "items")) n += (int) num(i.getAsJsonObject(), "qty");
        return n;
    }

    static String stockKey(JsonObject item) {
        JsonObject opts = obj(item, "options");
        return opts == null || opts.size() == 0 ? str(item, "product") : str(item, "product") + ":" + opts.entrySet().iterator().next().getValue().getAsString();
    }

    static int available(Req r, JsonObject item) {
        JsonObject p = Catalog.need(r, str(item, "product"));
        return obj(item, "options") != null && obj(item, "options").size() > 0 ? r.s.state.stock(stockKey(item)) : Catalog.stock(r, p);
    }

    /** Adds the AddCartModel in the body; returns the product. */
    static JsonObject add(Req r, JsonObject cart) {
        JsonObject p = Catalog.need(r, pick(r.body, "sku", "product_id", "id"));
        int qty = Math.max(1, ShopServer.toInt(pick(r.body, "quantity", "qty"), 1));
        JsonObject opts = new JsonObject();
        StringBuilder label = new StringBuilder();
        JsonArray chosen = arr(r.body, "configurable_item_options");
        for (JsonElement a : arr(p, "options")) {
            JsonObject attr = a.getAsJsonObject();
            String value = null;
            for (JsonElement c : chosen) if (str(attr, "id").equals(pick(c.getAsJsonObject(), "option_id"))) value = pick(c.getAsJsonObject(), "option_value");
            JsonObject v = null;
            for (JsonElement x : arr(attr, "values")) if (str(x.getAsJsonObject(), "id").equals(value)) v = x.getAsJsonObject();
            if (v == null) throw new ShopServer.Fail(2, "Please choose the " + str(attr, "label").toLowerCase());
            opts.addProperty(str(attr, "id"), value);
            label.append(label.length() > 0 ? ", " : "").append(str(attr, "label")).append(": ").append(str(v, "label"));
        }
        JsonObject line = null;
        for (JsonElement e : arr(cart, "items")) {
            JsonObject i = e.getAsJsonObject();
            if (str(p, "id").equals(str(i, "product")) && opts.equals(obj(i, "options"))) line = i;
        }
        if (line == null) {
            line = o("item_id", r.s.state.next(), "product", str(p, "id"), "qty", 0, "options", opts, "option_str", label.toString());
            cart.getAsJsonArray("items").add(line);
        }
        int want = (int) num(line, "qty") + qty, have = available(r, line);
        if (want > have) {
            if (num(line, "qty") == 0) cart.getAsJsonArray("items").remove(line);
            throw new ShopServer.Fail(2, have == 0 ? "This item is out of stock" : "Only " + have + " left in stock");
        }
        line.addProperty("qty", want);
        cart.add("reserved", null);
        return p;
    }

    static Object guestAdd(Req r) {
        String id = r.q("quoteId");
        JsonObject u = r.user(), c = !empty(id) && r.s.state.carts.containsKey(id) ? r.s.state.carts.get(id) : u != null ? customerCart(r, u) : newCart(r, null);
        JsonObject p = add(r, c), line = null;
        for (JsonElement e : arr(c, "items")) if (str(p, "id").equals(str(e.getAsJsonObject(), "product"))) line = e.getAsJsonObject();
        return o("item_id", (int) num(line, "item_id"), "sku", str(p, "sku"), "qty", (int) num(line, "qty"), "name", str(p, "name"),
                "price", money(Catalog.price(r, p)), "product_type", str(p, "type"), "quote_id", str(c, "id"), "masked_id", str(c, "id"),
                "extension_attributes", o("masked_id", str(c, "id")));
    }

    static JsonObject update(Req r, JsonObject cart) {
        JsonArray lines = null;
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) if (e.getValue().isJsonArray()) lines = e.getValue().getAsJsonArray();
        if (lines == null && r.json.isJsonArray()) lines = r.json.getAsJsonArray();
        if (lines == null) throw new ShopServer.Fail(1, "No items to update");
        for (JsonElement l : lines) {
            String id = pick(l.getAsJsonObject(), "item_id", "itemId", "id");
            int qty = ShopServer.toInt(pick(l.getAsJsonObject(), "qty", "quantity"), -1);
            JsonObject line = item(cart, id);
            if (line == null || qty < 0) throw new ShopServer.Fail(404, "No such item in the cart: " + id);
            if (qty == 0) { cart.getAsJsonArray("items").remove(line); continue; }
            if (qty > available(r, line)) throw new ShopServer.Fail(2, "Only " + available(r, line) + " left in stock");
            line.addProperty("qty", qty);
        }
        cart.add("reserved", null);
        return cart;
    }

    static JsonObject item(JsonObject cart, String id) {
        for (JsonElement e : arr(cart, "items")) if (String.valueOf(id).equals(str(e.getAsJsonObject(), "item_id"))) return e.getAsJsonObject();
        return null;
    }

    static Object remove(Req r) {
        JsonObject cart = cart(r, r.q("cartId"));
        boolean any = false;
        for (String id : String.valueOf(r.q("itemsIds")).split(",")) {
            JsonObject line = item(cart, id.trim());
            if (line != null) any |= cart.getAsJsonArray("items").remove(line);
        }
        if (!any) throw new ShopServer.Fail(404, "No such item in the cart");
        cart.add("reserved", null);
        return true;
    }

    static Object applyCoupon(Req r, JsonObject cart, String code) {
        String problem = Accounts.couponProblem(r, Accounts.coupon(r, code), str(cart, "customer"), subtotal(r, cart));
        if (problem != null) throw new ShopServer.Fail(3, problem);
        cart.addProperty("coupon", str(Accounts.coupon(r, code), "code"));
        return true;
    }

    static Object synchronise(Req r) {
        String customer = pick(r.body, "customerId", "customer_id", "id");
        JsonObject u = customer == null ? r.user() : r.s.state.users.get(customer);
        if (u == null) throw new ShopServer.Fail(401, "Unknown customer");
        JsonObject mine = customerCart(r, u), guest = r.s.state.carts.get(r.p("cartId"));
        if (guest != null && guest != mine) {
            for (JsonElement e : arr(guest, "items")) {
                JsonObject g = e.getAsJsonObject(), same = null;
                for (JsonElement m : arr(mine, "items"))
                    if (str(g, "product").equals(str(m.getAsJsonObject(), "product")) && obj(g, "options").equals(obj(m.getAsJsonObject(), "options"))) same = m.getAsJsonObject();
                if (same == null) mine.getAsJsonArray("items").add(g);
                else same.addProperty("qty", Math.min(available(r, same), (int) (num(same, "qty") + num(g, "qty"))));
            }
            if (str(mine, "coupon") == null && str(guest, "coupon") != null) mine.addProperty("coupon", str(guest, "coupon"));
            r.s.state.carts.remove(str(guest, "id"));
        }
        return totals(r, mine);
    }

    static Object upsell(Req r) {
        JsonObject cart = r.s.state.carts.get(r.p("cartId"));
        List<String> ids = new ArrayList<>();
        if (cart != null) for (JsonElement e : arr(cart, "items")) ids.add(str(e.getAsJsonObject(), "product"));
        else for (String id : r.p("cartId").split(",")) ids.add(id.trim());
        List<JsonObject> l = Catalog.related(r, ids);
        double left = num(obj(r.d(), "shipping"), "free_over") * r.rate() - (cart == null ? 0 : subtotal(r, cart));
        String msg = left > 0 ? "Add " + money(left) + " " + r.currency() + " more for free delivery" : "";
        // The cart's carousel takes the products in pages of three.
        JsonArray pages = new JsonArray();
        for (int i = 0; i < Math.min(6, l.size()); i += 3) pages.add(Catalog.upsell(r, l.subList(i, Math.min(Math.min(6, l.size()), i + 3))));
        return o("free_shipping", o("message", msg, "base_amount", num(obj(r.d(), "shipping"), "free_over"), "store_amount", num(obj(r.d(), "shipping"), "free_over") * r.rate()),
                "upsell_poducts", pages);
    }

    // ---- totals ----

    static double unit(Req r, JsonObject line) { return Catalog.price(r, Catalog.need(r, str(line, "product"))); }

    static double subtotal(Req r, JsonObject cart) {
        double s = 0;
        for (JsonElement e : arr(cart, "items")) s += unit(r, e.getAsJsonObject()) * num(e.getAsJsonObject(), "qty");
        return s;
    }

    static double discount(Req r, JsonObject cart) {
        JsonObject c = Accounts.coupon(r, str(cart, "coupon"));
        if (c == null) return 0;
        double sub = subtotal(r, cart);
        return Math.min(sub, "percent".equals(str(c, "type")) ? sub * num(c, "value") / 100 : num(c, "value") * r.rate());
    }

    /** The lines grouped by seller, free gifts last. */
    static Map<String, List<JsonObject>> bySeller(Req r, JsonObject cart) {
        Map<String, List<JsonObject>> m = new LinkedHashMap<>();
        for (JsonElement e : arr(cart, "items")) m.computeIfAbsent(str(Catalog.need(r, str(e.getAsJsonObject(), "product")), "seller"), k -> new ArrayList<>()).add(e.getAsJsonObject());
        List<JsonObject> gifts = m.remove("free_gift");
        if (gifts != null) m.put("free_gift", gifts);
        return m;
    }

    static double sellerFee(Req r, JsonObject cart, String seller) {
        if (subtotal(r, cart) >= num(obj(r.d(), "shipping"), "free_over") * r.rate()) return 0;
        return num(obj(obj(r.d(), "sellers"), seller), "fee") * r.rate();
    }

    static double shipping(Req r, JsonObject cart) {
        double s = 0;
        for (String seller : bySeller(r, cart).keySet()) s += sellerFee(r, cart, seller);
        return s;
    }

    /** The cash-on-delivery fee, charged once a cart, to its first seller that is not a free gift. */
    static double codRate(Req r) { return num(obj(r.d(), "shipping"), "cod_fee") * r.rate(); }

    static double codFee(Req r, JsonObject cart) { return COD.equals(str(cart, "method")) ? codRate(r) : 0; }

    static String codSeller(Req r, JsonObject cart) {
        for (String seller : bySeller(r, cart).keySet()) if (!"free_gift".equals(seller)) return seller;
        return null;
    }

    static double grand(Req r, JsonObject cart) { return subtotal(r, cart) - discount(r, cart) + shipping(r, cart) + codFee(r, cart); }

    static JsonObject line(Req r, JsonObject l) {
        JsonObject p = Catalog.need(r, str(l, "product"));
        double u = unit(r, l);
        int q = (int) num(l, "qty");
        return o("item_id", (int) num(l, "item_id"), "product_id", str(p, "id"), "id", str(p, "id"), "sku", str(p, "sku"), "name", str(p, "name"),
                "image", Catalog.image(p, 1), "thumbnail", Catalog.image(p, 1), "manufacturer", Catalog.manufacturer(r, p), "option_str", str(l, "option_str"),
                "product_type", str(p, "type"), "quantity", q, "qty", q, "unit_price", money(u), "price", money(u), "row_total", money(u * q),
                "base_price", money(u / r.rate()), "current_currency", r.currency(), "stock_status", available(r, l) >= q,
                "max_qty", available(r, l), "is_tabby", "1", "is_tamara", "sa".equals(r.website()) ? "1" : "0", "seller_type", str(p, "seller"));
    }

    static JsonArray segments(Req r, JsonObject cart) {
        JsonArray s = new JsonArray();
        s.add(o("code", "cod_fee", "title", "Cash on delivery fee", "value", money(codFee(r, cart))));
        s.add(o("code", "subtotal", "title", "Subtotal", "value", money(subtotal(r, cart))));
        s.add(o("code", "discount", "title", "Discount", "value", money(discount(r, cart))));
        s.add(o("code", "shipping", "title", "Shipping", "value", money(shipping(r, cart))));
        s.add(o("code", "tax", "title", "Tax", "value", "0"));
        s.add(o("code", "grand_total", "title", "Grand total", "value", money(grand(r, cart))));
        return s;
    }

    /** ShoppingCartBean. */
    static JsonObject cartBean(Req r, JsonObject cart) {
        JsonArray lines = new JsonArray(), tree = new JsonArray();
        StringBuilder fees = new StringBuilder();
        String codSeller = codSeller(r, cart);
        for (Map.Entry<String, List<JsonObject>> g : bySeller(r, cart).entrySet()) {
            JsonArray items = new JsonArray();
            for (JsonObject l : g.getValue()) { items.add(line(r, l)); lines.add(line(r, l)); }
            JsonObject seller = obj(obj(r.d(), "sellers"), g.getKey());
            double fee = sellerFee(r, cart, g.getKey());
            if (!"free_gift".equals(g.getKey())) fees.append(fees.length() > 0 ? "|" : "").append(str(seller, "name")).append("::").append(money(fee));
            tree.add(o("itemType", "free_gift".equals(g.getKey()) ? 4 : 1, "seller", str(seller, "name"), "sellerType", g.getKey(), "items", items,
                    "shippingFee", money(fee), "codFee", money(g.getKey().equals(codSeller) ? codRate(r) : 0), "deliveryTimeFrom", str(seller, "from"), "deliveryTimeTo", str(seller, "to"),
                    "payMethod", str(cart, "method")));
        }
        JsonObject b = totals(r, cart);
        b.add("cartItems", lines);
        b.add("items", lines);
        b.add("sellerTree", tree);
        b.addProperty("dropship_shipping_fees", fees.toString());
        b.addProperty("base_grand_total_amount", money(grand(r, cart) / r.rate()));
        b.addProperty("subtotal_with_discount", money(subtotal(r, cart) - discount(r, cart)));
        return b;
    }

    /** CartResponse (and the totals part of ShoppingCartBean). */
    static JsonObject totals(Req r, JsonObject cart) {
        JsonArray products = new JsonArray();
        for (JsonElement e : arr(cart, "items")) products.add(line(r, e.getAsJsonObject()));
        double g = grand(r, cart);
        String coupon = str(cart, "coupon"), codFees = null;
        // the COD fee as a "seller::fee" entry (none when the fee is nothing)
        if (codFee(r, cart) > 0) codFees = str(obj(obj(r.d(), "sellers"), codSeller(r, cart)), "name") + "::" + money(codFee(r, cart));
        return o("quote_id", str(cart, "id"), "cartItems", products, "grand_total", money(g), "displayGrandTotal", money(g), "base_grand_total", money(g / r.rate()),
                "subtotal", money(subtotal(r, cart)), "base_subtotal", money(subtotal(r, cart) / r.rate()), "discount_amount", money(discount(r, cart)),
                "base_discount_amount", money(discount(r, cart) / r.rate()), "shipping_amount", money(shipping(r, cart)), "base_shipping_amount", money(shipping(r, cart) / r.rate()),
                "real_base_subtotal", money(subtotal(r, cart) / r.rate()), "real_base_shipping_amount", money(shipping(r, cart) / r.rate()),
                "real_base_discount_amount", money(discount(r, cart) / r.rate()), "real_base_tax_amount", "0",
                "tax_amount", "0", "base_tax_amount", "0", "displayTax", "0", "customs_clearance", "0", "cod_fee", money(codFee(r, cart)), "cod_fees", money(codFee(r, cart)),
                "dropship_cod_fees", codFees, "coupon_code", coupon, "quote_currency_code", r.currency(), "base_currency_code", "SAR", "payfort_currency_code", r.currency(),
                "items_qty", count(cart), "grand_total_cents", String.valueOf(Math.round(g * 100)), "base_grand_total_cents", String.valueOf(Math.round(g / r.rate() * 100)),
                "payment_message", "", "total_segments", segments(r, cart),
                "extension_attributes", o("cashondelivery_fee", money(codFee(r, cart)), "couponcode", coupon, "dropship_enabled", false));
    }

    // ---- checkout ----

    /** The payment methods offered for the cart's address country (else the request's website). */
    static JsonArray methods(Req r, JsonObject cart) {
        String site = r.website();
        JsonObject a = obj(cart, "address");
        if (a != null) for (JsonElement w : arr(r.d(), "websites")) if (String.valueOf(str(a, "country_id")).equalsIgnoreCase(str(w.getAsJsonObject(), "country"))) site = str(w.getAsJsonObject(), "code");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(r.d(), "payment_methods")) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("websites") && !arr(m, "websites").contains(new com.google.gson.JsonPrimitive(site))) continue;
            out.add(o("code", str(m, "code"), "title", str(m, "title"), "selected", str(m, "code").equals(str(cart, "method"))));
        }
        return out;
    }

    static void checkStock(Req r, JsonObject cart) {
        if (count(cart) == 0) throw new ShopServer.Fail(2, "Your cart is empty");
        for (JsonElement e : arr(cart, "items"))
            if (num(e.getAsJsonObject(), "qty") > available(r, e.getAsJsonObject()))
                throw new ShopServer.Fail(2, Catalog.need(r, str(e.getAsJsonObject(), "product")).get("name").getAsString() + " is out of stock");
    }

    static Object address(Req r, JsonObject cart) {
        JsonObject a = obj(r.body, "addresse");
        if (a == null) a = obj(r.body, "address");
        JsonObject u = r.user();
        if (a != null && u != null && num(a, "id") > 0)
            for (JsonElement x : arr(u, "addresses")) if (str(a, "id").equals(str(x.getAsJsonObject(), "id"))) a = x.getAsJsonObject();
        if (a == null || empty(str(a, "country_id")) || empty(str(a, "city"))) throw new ShopServer.Fail(1, "Please choose a shipping address");
        checkStock(r, cart);
        cart.add("address", a.deepCopy());
        JsonArray ms = methods(r, cart);
        boolean still = false;
        for (JsonElement m : ms) still |= str(m.getAsJsonObject(), "code").equals(str(cart, "method"));
        if (!still) cart.add("method", null);
        return o("payment_methods", methods(r, cart), "totals", totals(r, cart), "quote", cartBean(r, cart), "selected_payment_method", str(cart, "method"),
                "discount_discription", "", "requiredSadad", false, "remenberCreditCard", true);
    }

    static Object selectMethod(Req r) {
        JsonObject cart = cart(r, r.p("cartId"));
        String m = pick(r.body, "method", "code");
        for (JsonElement e : methods(r, cart))
            if (str(e.getAsJsonObject(), "code").equals(m)) { cart.addProperty("method", m); return totals(r, cart); }
        throw new ShopServer.Fail(1, "This payment method is not available");
    }

    static String title(Req r, String method) {
        for (JsonElement e : arr(r.d(), "payment_methods")) if (str(e.getAsJsonObject(), "code").equals(method)) return str(e.getAsJsonObject(), "title");
        return method;
    }

    /** Places the cart as an order: cash on delivery is processing, other methods await payment. */
    static Object place(Req r, JsonObject cart) {
        String m = pick(r.body, "method");
        if (empty(m)) m = str(cart, "method");
        boolean known = false;
        for (JsonElement e : methods(r, cart)) known |= str(e.getAsJsonObject(), "code").equals(m);
        if (!known) throw new ShopServer.Fail(1, "Please select a payment method");
        if (obj(cart, "address") == null) throw new ShopServer.Fail(1, "Please choose a shipping address");
        checkStock(r, cart);
        cart.addProperty("method", m);
        JsonObject a = obj(cart, "address"), u = cart.has("customer") && !cart.get("customer").isJsonNull() ? r.s.state.users.get(str(cart, "customer")) : null;
        JsonArray products = new JsonArray();
        for (JsonElement e : arr(cart, "items")) {
            JsonObject l = e.getAsJsonObject(), x = line(r, l);
            x.addProperty("qty_ordered", (int) num(l, "qty"));
            x.addProperty("orderPrice", str(x, "unit_price"));
            x.add("options", obj(l, "options"));
            products.add(x);
            stockDelta(r, x, -1);
        }
        String id = String.valueOf(r.s.state.next()), inc = str(cart, "reserved") != null ? str(cart, "reserved") : String.valueOf(100000000 + r.s.state.next());
        String status = COD.equals(m) ? "processing" : "pending_payment";
        JsonObject customer = o("id", u == null ? null : u.get("id"), "first_name", u == null ? str(a, "first_name") : str(u, "first_name"),
                "last_name", u == null ? str(a, "last_name") : str(u, "last_name"), "email", u == null ? str(a, "email") : str(u, "email"));
        JsonObject ord = totals(r, cart);
        ord.remove("cartItems");
        for (Map.Entry<String, JsonElement> e : o("id", id, "incrementId", inc, "status", status, "total", money(grand(r, cart)), "revenue_total", money(grand(r, cart)),
                "currency", r.currency(), "createdAt", Catalog.now(), "addresses", List.of(a), "customer", customer, "customer_id", u == null ? null : str(u, "id"),
                "first_name", str(customer, "first_name"), "last_name", str(customer, "last_name"), "website", r.website(),
                "payment", o("id", r.s.state.next(), "method", m, "payment_method_description", List.of(title(r, m))), "products", products,
                "track_number", "TRK" + inc, "track_link", r.base() + "track/TRK" + inc, "shipping_description", "Standard delivery",
                "shippingMethod", List.of("Standard delivery"), "base_cod_fee", money(codFee(r, cart) / r.rate()), "isCancelable", true,
                "history", List.of(o("time", Catalog.now(), "status", status))).entrySet()) ord.add(e.getKey(), e.getValue());
        r.s.state.orders.add(0, ord);
        r.s.state.carts.remove(str(cart, "id"));
        Accounts.notify(r, str(customer, "email"), "Order " + inc, "pending_payment".equals(status) ? "Your order is waiting for payment." : "We received your order.", "order", id);
        return id;
    }

    // ---- orders ----

    static JsonObject order(Req r, String... keys) {
        for (String k : keys) {
            if (empty(k)) continue;
            for (JsonObject o : r.s.state.orders) if (k.equals(str(o, "id")) || k.equals(str(o, "incrementId")) || k.equals(str(o, "track_number"))) return o;
        }
        throw new ShopServer.Fail(404, "Order not found");
    }

    static void cancel(Req r, JsonObject ord, String reason) {
        String st = str(ord, "status");
        if (!"pending_payment".equals(st) && !"processing".equals(st)) throw new ShopServer.Fail(1, "This order can no longer be cancelled");
        for (JsonElement e : arr(ord, "products")) stockDelta(r, e.getAsJsonObject(), 1);
        ord.addProperty("status", "canceled");
        ord.addProperty("isCancelable", false);
        ord.addProperty("cancel_reason", reason);
        ord.getAsJsonArray("history").add(o("time", Catalog.now(), "status", "canceled"));
        Accounts.notify(r, str(obj(ord, "customer"), "email"), "Order " + str(ord, "incrementId"), "Your order has been cancelled.", "order", str(ord, "id"));
    }

    /** Takes (sign -1) or gives back (sign 1) the stock of an ordered line; a bundle moves its parts. */
    static void stockDelta(Req r, JsonObject line, int sign) {
        int q = sign * (int) num(line, "qty_ordered");
        JsonObject p = Catalog.need(r, str(line, "product_id")), opts = obj(line, "options");
        r.s.state.sold.merge(str(p, "id"), -q, Integer::sum);
        if ("bundle".equals(str(p, "type"))) {
            for (JsonElement b : arr(p, "bundle"))
                r.s.state.stock.merge(str(b.getAsJsonObject(), "product"), q * (int) num(b.getAsJsonObject(), "qty"), Integer::sum);
            return;
        }
        r.s.state.stock.merge(str(p, "id"), q, Integer::sum);
        if (opts != null) for (Map.Entry<String, JsonElement> o : opts.entrySet()) r.s.state.stock.merge(str(p, "id") + ":" + o.getValue().getAsString(), q, Integer::sum);
    }

    static List<JsonObject> mine(Req r, String customer) {
        JsonObject u = r.user();
        String id = !empty(customer) && !"0".equals(customer) ? customer : u == null ? null : str(u, "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : r.s.state.orders) if (id != null && id.equals(str(o, "customer_id"))) out.add(o);
        return out;
    }

    static Object list(Req r) {
        List<JsonObject> all = mine(r, r.q("customerId"));
        String status = r.q("status");
        if (!empty(status)) all.removeIf(o -> !status.equals(str(o, "status")));
        int page = Math.max(1, r.qi("page", 1));
        return o("current_page", String.valueOf(page), "nb_page", String.valueOf(ShopServer.pages(all.size(), 10)), "total_count", String.valueOf(all.size()),
                "items", ShopServer.page(all, page, 10));
    }

    static Object quantity(Req r) {
        JsonObject q = o("all", 0, "pending_payment", 0, "processing", 0, "shipping", 0, "completed", 0, "canceled", 0);
        for (JsonObject o : mine(r, r.q("customerId"))) {
            q.addProperty("all", q.get("all").getAsInt() + 1);
            String st = str(o, "status");
            if (q.has(st)) q.addProperty(st, q.get(st).getAsInt() + 1);
        }
        return q;
    }

    static Object tracking(Req r) {
        JsonObject ord = order(r, r.q("orderId"), r.q("otherId"));
        List<JsonObject> steps = new ArrayList<>();
        JsonObject a = (JsonObject) arr(ord, "addresses").get(0);
        for (JsonElement h : arr(ord, "history")) {
            String st = str(h.getAsJsonObject(), "status");
            String text = "processing".equals(st) ? "Order received and being prepared" : "pending_payment".equals(st) ? "Order placed, waiting for payment" : "canceled".equals(st) ? "Order cancelled" : st;
            steps.add(0, o("location_time", str(h.getAsJsonObject(), "time"), "location", str(a, "city"), "description", text));
        }
        return List.of(o("forwarder", "Shop Express", "awb_id", str(ord, "track_number"), "order_id", str(ord, "incrementId"), "tracking_result", steps));
    }

    /** Puts an unpaid order back into a cart (the order is cancelled) so it can be paid another way. */
    static Object restore(Req r) {
        JsonObject ord = order(r, r.p("orderId"));
        if (!"pending_payment".equals(str(ord, "status"))) throw new ShopServer.Fail(1, "Only an unpaid order can change its payment");
        JsonObject cart = newCart(r, str(ord, "customer_id"));
        if (str(ord, "customer_id") != null)
            for (JsonObject c : new ArrayList<>(r.s.state.carts.values())) if (c != cart && str(ord, "customer_id").equals(str(c, "customer"))) r.s.state.carts.remove(str(c, "id"));
        cancel(r, ord, "Payment not completed");
        for (JsonElement e : arr(ord, "products")) {
            JsonObject p = e.getAsJsonObject();
            cart.getAsJsonArray("items").add(o("item_id", r.s.state.next(), "product", str(p, "product_id"), "qty", (int) num(p, "qty_ordered"),
                    "options", obj(p, "options") == null ? new JsonObject() : obj(p, "options"), "option_str", str(p, "option_str")));
        }
        cart.add("address", ((JsonArray) ord.get("addresses")).get(0));
        cart.addProperty("coupon", str(ord, "coupon_code"));
        return o("quote_id", str(cart, "id"), "masked_id", str(cart, "id"), "extension_attributes", o("masked_id", str(cart, "id")));
    }

    // ---- payment services (no payment is ever made) ----

    static Object sadad(Req r) {
        String cartId = pick(r.body, "ShoppingCartId");
        String ref = empty(cartId) ? String.valueOf(r.s.state.next()) : cartId;
        if (empty(pick(r.body, "OLPIdAlias"))) return o("InitiatePaymentResult", o("ResultCode", 2, "ResultDescription", "Please enter your SADAD online banking ID"));
        return o("InitiatePaymentResult", o("ResultCode", 1, "ResultDescription", "Payment initiated, waiting for the customer",
                "MerchantReferenceNumber", ref, "AcquiringBankReferenceNumber", "SADAD" + r.s.state.next(), "IssuingBankMicrositeUrl", r.base() + "sadad/pay?ref=" + ref));
    }

    /** Tabby's checkout session: created, awaiting the buyer, no payment made. */
    static Object tabbySession(Req r) {
        // Any non-empty Authorization header is accepted here, whereas the real Tabby API rejects
        // a request whose secret key is not valid.
        if (empty(r.h("Authorization"))) throw new ShopServer.Fail(401, "Missing API key");
        JsonObject pay = obj(r.body, "payment"), buyer = obj(pay, "buyer");
        String id = "sess_" + r.s.state.newToken().substring(0, 12), payment = "pay_" + r.s.state.newToken().substring(0, 12);
        boolean rejected = num(pay, "amount") <= 0 || empty(str(buyer, "email")) && empty(str(buyer, "phone"));
        JsonObject products = rejected ? new JsonObject() : o("installments", List.of(o("web_url", r.base() + "tabby/checkout/" + id, "is_available", true)));
        return o("id", id, "status", rejected ? "rejected" : "created", "configuration", o("available_products", products,
                "products", o("installments", o("is_available", !rejected, "rejection_reason", rejected ? "not_available" : null))),
                "payment", o("id", payment, "status", "CREATED", "amount", str(pay, "amount"), "currency", str(pay, "currency")));
    }

    static Object tabbyResult(Req r, String status) {
        String pid = r.q("payment_id");
        JsonObject ord = null;
        for (JsonObject o : r.s.state.orders) if (pid != null && pid.equals(str(obj(o, "payment"), "tabby_payment_id"))) ord = o;
        if (ord == null) ord = order(r, r.q("session_id"), pid);
        if ("success".equals(status) || "authorized".equals(status))
            throw new ShopServer.Fail(5, "The Tabby payment was not completed");
        obj(ord, "payment").addProperty("tabby_status", status);
        return "Payment " + status + "; order " + str(ord, "incrementId") + " is not paid";
    }

    static Object tamara(Req r) {
        JsonObject ord = order(r, r.p("order"));
        if (!"pending_payment".equals(str(ord, "status"))) throw new ShopServer.Fail(1, "This order does not await payment");
        String inc = str(ord, "incrementId");
        return o("tamara_order_id", "tmr_" + inc, "redirect_url", r.base() + "tamara/checkout/" + inc,
                "payment_success_redirect_url", r.base() + "tamara/success/" + inc, "payment_failure_redirect_url", r.base() + "tamara/failure/" + inc,
                "payment_cancel_redirect_url", r.base() + "tamara/cancel/" + inc);
    }
}
