// Stands in for the shop's back end: accounts (sign-up and sign-in by email, phone code or a
// social id), SMS codes, profile, addresses, passwords, wish list, notifications, coupons,
// saved cards and newsletter, kept in State.
package mirilorstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import static mirilorstub.ShopServer.arr;
import static mirilorstub.ShopServer.empty;
import static mirilorstub.ShopServer.num;
import static mirilorstub.ShopServer.o;
import static mirilorstub.ShopServer.pick;
import static mirilorstub.ShopServer.str;

final class Accounts {
    static final LocalDate TODAY = LocalDate.now();

    static void register(ShopServer s) {
        s.on("POST", "/api/v1/customer", 'B', Accounts::create);
        s.on("POST", "/api/v1/customer/login", 'B', Accounts::login);
        s.on("POST", "/api/v1/customer/mobile-login", 'B', Accounts::phoneLogin);
        s.on("GET", "/api/v1/customer", 'B', r -> session(r, r.needUser(), r.token()));
        s.on("PUT", "/api/v1/customer", 'B', r -> profile(r.needUser(), r.body));
        s.on("POST", "/api/v1/customer/address", 'B', Accounts::saveAddress);
        s.on("DELETE", "/api/v1/customer/address/{id}", 'B', Accounts::deleteAddress);
        s.on("POST", "/api/v1/customer/password", 'B', Accounts::changePassword);
        s.on("POST", "/api/v1/customer/reset/password", 'B', r -> {
            if (r.s.state.findUser(pick(r.body, "email")) == null) throw new ShopServer.Fail(1, "No account uses this email");
            return true;
        });
        s.on("POST", "/api/customer/deletion", 'B', Accounts::delete);
        s.on("POST", "/api/v1/social-customer/direct-login", 'B', Accounts::socialLogin);
        s.on("POST", "/api/v1/customer/social/bind", 'B', Accounts::socialBind);
        s.on("POST", "/api/v1/customer/social", 'B', Accounts::socialCreate);
        s.on("POST", "/api/customer", 'D', r -> profile(r.needUser(), r.body));
        s.on("POST", "/api/customer/phone", 'D', Accounts::savePhone);
        s.on("POST", "/api/customer/email", 'D', Accounts::changeEmail);
        // SMS codes
        s.on("POST", "/api/v1/sms/send", 'B', Accounts::sendCode);
        s.on("POST", "/api/v1/sms/resend", 'B', Accounts::sendCode);
        s.on("POST", "/api/v1/sms/verify/pin", 'B', r -> checkCode(r) != null);
        s.on("POST", "/api/v1/sms/verify/mobile", 'B', r -> r.s.state.verifiedPhones.contains(State.phoneKey(pick(r.body, "mobileNo", "mobile", "phone"))) ? 1 : 0);
        s.on("POST", "/api/sms/unregistered/verify/pin", 'D', r -> { if (checkCode(r) == null) throw wrongCode(); return true; });
        s.on("POST", "/api/sms/verify/pin", 'D', Accounts::verifyPhone);
        // newsletter and contact
        s.on("POST", "/api/v1/newsletter/subscribe", 'B', r -> newsletter(r, true));
        s.on("POST", "/api/v1/newsletter/unsubscribe", 'B', r -> newsletter(r, false));
        s.on("POST", "/api/v1/contact", 'B', r -> {
            if (ShopServer.values(r.body, new ArrayList<>()).stream().allMatch(ShopServer::empty)) throw new ShopServer.Fail(1, "Please write your message");
            r.s.state.messages.add(r.body);
            return "Thank you, we will contact you soon";
        });
        // wish list
        s.on("POST", "/api/wishlist/add/{id}", 'D', Accounts::wishAdd);
        s.on("DELETE", "/api/wishlist/remove/{id}", 'D', Accounts::wishRemove);
        s.on("GET", "/api/wishlist/list/{page}/{size}", 'D', Accounts::wishList);
        s.on("GET", "/api/wishlist/if-in-list/{id}", 'D', r -> {
            JsonObject w = wishItem(r, r.p("id"));
            if (w == null) throw new ShopServer.Fail(404, "Not in the wish list");
            return str(w, "wishlist_item_id");
        });
        // notifications
        s.on("GET", "/api/notification-customer/had", 'D', r -> {
            boolean unread = false;
            for (JsonObject n : notices(r, r.q("user_email"), r.q("player_id"))) unread |= num(n, "status") == 0;
            return o("unread", unread);
        });
        s.on("GET", "/api/notification-customer", 'D', Accounts::noticeList);
        s.on("PUT", "/api/notification-customer", 'D', Accounts::noticeRead);
        s.on("DELETE", "/api/notification-customer/{id}", 'D', r -> {
            for (List<JsonObject> l : r.s.state.notices.values()) if (l.removeIf(n -> r.p("id").equals(str(n, "notification_customer_id")))) return true;
            throw new ShopServer.Fail(404, "No such notification");
        });
        // coupons
        s.on("GET", "/api/coupon/list/{page}/{size}", 'D', Accounts::couponList);
        s.on("GET", "/api/coupon/order/list/{cartId}", 'D', Accounts::cartCoupons);
        // saved cards (by user_id, as the app sends no token here)
        s.on("GET", "/api/credit-card", 'D', r -> r.s.state.cards.getOrDefault(String.valueOf(r.q("user_id")), new ArrayList<>()));
        s.on("POST", "/api/credit-card", 'D', Accounts::saveCard);
        s.on("DELETE", "/api/credit-card/{id}", 'D', r -> {
            List<JsonObject> l = r.s.state.cards.getOrDefault(String.valueOf(r.q("user_id")), new ArrayList<>());
            if (!l.removeIf(c -> r.p("id").equals(str(c, "id")) || r.p("id").equals(str(c, "token_name")))) throw new ShopServer.Fail(404, "No such card");
            return true;
        });
        s.on("POST", "/api/customer/remain_instock", 'D', r -> true);
    }

    // ---- accounts ----

    static JsonObject session(Req r, JsonObject u, String token) {
        return o("is_avalible", true, "user", u, "token", token);
    }

    static JsonObject signIn(Req r, JsonObject u) {
        String t = r.s.state.newToken();
        r.s.state.tokens.put(t, str(u, "id"));
        return session(r, u, t);
    }

    static JsonObject newUser(Req r, String email, String password, String first, String last, String phone) {
        State st = r.s.state;
        if (empty(email) || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ShopServer.Fail(1, "Please enter a valid email");
        if (st.findUser(email) != null) throw new ShopServer.Fail(1, "An account with this email already exists");
        if (empty(password)) throw new ShopServer.Fail(1, "Please enter a password");
        if (!empty(phone) && st.findUser(phone) != null) throw new ShopServer.Fail(1, "An account with this phone number already exists");
        String id = String.valueOf(st.next());
        boolean verified = !empty(phone) && st.verifiedPhones.contains(State.phoneKey(phone));
        JsonObject u = o("id", Integer.parseInt(id), "email", email.trim(), "first_name", first, "last_name", last,
                "phone", empty(phone) ? "" : phone, "prefix", "", "area_code", "", "phone_verified", verified ? "1" : "0",
                "is_mobile_login", verified ? "1" : "0", "dob", "", "gender", 0, "type", "normal", "website_id", websiteId(r),
                "subscribed", false, "is_can_modify", true, "addresses", new JsonArray());
        st.users.put(id, u);
        st.passwords.put(id, password);
        JsonObject w = r.d().getAsJsonObject("welcome_notification");
        notify(r, email, str(w, "head"), str(w, "content"), str(w, "click_type"), str(w, "click_value"));
        return u;
    }

    /** The number of the website the request names (its place in the data's list, from 1). */
    static int websiteId(Req r) {
        JsonArray sites = arr(r.s.data, "websites");
        for (int i = 0; i < sites.size(); i++) if (str(sites.get(i).getAsJsonObject(), "code").equals(r.website())) return i + 1;
        return 0;
    }

    static Object create(Req r) {
        String phone = pick(r.body, "phone", "telephone", "mobile", "mobileNo");
        return signIn(r, newUser(r, pick(r.body, "email"), pick(r.body, "password"), pick(r.body, "firstname", "first_name"), pick(r.body, "lastname", "last_name"), phone));
    }

    static Object login(Req r) {
        JsonObject u = r.s.state.findUser(pick(r.body, "username", "email"));
        if (u == null || !String.valueOf(r.s.state.passwords.get(str(u, "id"))).equals(pick(r.body, "password")))
            throw new ShopServer.Fail(1, "Invalid email or password");
        return signIn(r, u);
    }

    static Object phoneLogin(Req r) {
        String phone = checkCode(r);
        if (phone == null) throw wrongCode();
        JsonObject u = r.s.state.findUser(phone);
        if (u == null) throw new ShopServer.Fail(2, "No account uses this phone number, please sign up");
        u.addProperty("is_mobile_login", "1");
        return signIn(r, u);
    }

    static JsonObject profile(JsonObject u, JsonObject b) {
        for (String k : new String[]{"first_name", "last_name", "dob", "gender", "area_code"}) {
            String v = pick(b, k, k.replace("_", ""));
            if (v == null) continue;
            if ("gender".equals(k)) u.addProperty(k, ShopServer.toInt(v, 0)); else u.addProperty(k, v);
        }
        // The profile photo's address is kept in "prefix"; an uploaded "file" part replaces it.
        String file = pick(b, "file");
        if (file != null && file.startsWith("file:")) u.addProperty("prefix", "{base}img/avatar" + str(u, "id") + "-" + Integer.toHexString(file.hashCode()) + ".png");
        String sub = pick(b, "subscribed");
        if (sub != null) u.addProperty("subscribed", Boolean.parseBoolean(sub) || "1".equals(sub));
        return u;
    }

    static Object saveAddress(Req r) {
        JsonObject u = r.needUser(), a = r.body.deepCopy();
        // An optional field sent empty is kept absent, as the address form reads it back.
        a.entrySet().removeIf(e -> e.getValue().isJsonPrimitive() && e.getValue().getAsString().isEmpty());
        for (String k : new String[]{"first_name", "last_name", "country_id", "city", "telephone"})
            if (empty(str(a, k))) throw new ShopServer.Fail(1, "Please fill in " + k.replace('_', ' '));
        if (arr(a, "street").size() == 0 || empty(arr(a, "street").get(0).getAsString())) throw new ShopServer.Fail(1, "Please fill in the street");
        JsonArray list = u.getAsJsonArray("addresses");
        int id = (int) num(a, "id");
        boolean found = false;
        for (int i = 0; i < list.size(); i++)
            if ((int) num(list.get(i).getAsJsonObject(), "id") == id) { list.set(i, a); found = true; }
        if (!found) { a.addProperty("id", r.s.state.next()); list.add(a); }
        a.addProperty("is_mobile_verified", r.s.state.verifiedPhones.contains(State.phoneKey(str(a, "telephone"))));
        if (list.size() == 1 || "true".equals(str(a, "default_shipping")))
            for (JsonElement x : list) x.getAsJsonObject().addProperty("default_shipping", x == a);
        return u;
    }

    static Object deleteAddress(Req r) {
        for (JsonObject u : r.s.state.users.values()) {
            JsonArray list = u.getAsJsonArray("addresses");
            for (int i = 0; i < list.size(); i++)
                if (r.p("id").equals(str(list.get(i).getAsJsonObject(), "id"))) { list.remove(i); return true; }
        }
        throw new ShopServer.Fail(404, "No such address");
    }

    static Object changePassword(Req r) {
        JsonObject u = r.needUser();
        List<String> vals = ShopServer.values(r.body, new ArrayList<>());
        String old = pick(r.body, "current_password", "old_password", "oldPwd", "old_pwd", "password");
        String neu = pick(r.body, "new_password", "newPwd", "new_pwd", "newPassword");
        if (old == null && vals.size() > 0) old = vals.get(0);
        if (neu == null && vals.size() > 1) neu = vals.get(1);
        if (!String.valueOf(r.s.state.passwords.get(str(u, "id"))).equals(old)) throw new ShopServer.Fail(1, "The current password is wrong");
        if (empty(neu)) throw new ShopServer.Fail(1, "Please enter a new password");
        r.s.state.passwords.put(str(u, "id"), neu);
        return true;
    }

    static Object delete(Req r) {
        JsonObject u = r.needUser();
        String id = str(u, "id");
        if (!String.valueOf(r.s.state.passwords.get(id)).equals(pick(r.body, "password"))) throw new ShopServer.Fail(1, "The password is wrong");
        State st = r.s.state;
        st.users.remove(id);
        st.passwords.remove(id);
        st.tokens.values().removeIf(id::equals);
        st.carts.values().removeIf(c -> id.equals(str(c, "customer")));
        st.wish.remove(id);
        return "Your account has been deleted";
    }

    // ---- social sign-in ----

    static String socialKey(JsonObject b) {
        String provider = pick(b, "provider", "type", "platform");
        String id = pick(b, "token", "id", "third_id", "uid", "social_id");
        return empty(id) ? null : (provider == null ? "" : provider) + ":" + id;
    }

    static JsonObject bySocial(Req r, String key) {
        for (JsonObject u : r.s.state.users.values()) if (key != null && arr(u, "social").contains(new com.google.gson.JsonPrimitive(key))) return u;
        return null;
    }

    static Object socialLogin(Req r) {
        JsonObject u = bySocial(r, socialKey(r.body));
        return u == null ? o("is_avalible", false, "user", null, "token", null) : signIn(r, u);
    }

    static void link(JsonObject u, String key) {
        if (key == null) return;
        if (!u.has("social")) u.add("social", new JsonArray());
        u.getAsJsonArray("social").add(key);
    }

    static Object socialBind(Req r) {
        JsonObject u = r.s.state.findUser(pick(r.body, "username", "email"));
        if (u == null || !String.valueOf(r.s.state.passwords.get(str(u, "id"))).equals(pick(r.body, "password")))
            throw new ShopServer.Fail(1, "Invalid email or password");
        link(u, socialKey(r.body));
        return signIn(r, u);
    }

    static Object socialCreate(Req r) {
        String pw = pick(r.body, "password");
        JsonObject u = newUser(r, pick(r.body, "email", "username"), empty(pw) ? r.s.state.newToken() : pw,
                pick(r.body, "firstname", "first_name"), pick(r.body, "lastname", "last_name"), null);
        link(u, socialKey(r.body));
        return signIn(r, u);
    }

    // ---- phone, email ----

    static ShopServer.Fail wrongCode() { return new ShopServer.Fail(4, "The verification code is wrong"); }

    /** Sends (records) a four-digit code to the phone number in the body. */
    static Object sendCode(Req r) {
        String phone = null;
        for (String v : new String[]{pick(r.body, "mobileNo", "mobile", "phone"), pick(r.body, "customerId")})
            if (v != null && v.replaceAll("[^0-9]", "").length() >= 7) { phone = v; break; }
        if (phone == null) throw new ShopServer.Fail(1, "Please enter a valid phone number");
        String code = String.format(Locale.ROOT, "%04d", r.s.state.random.nextInt(10000));
        r.s.state.smsCodes.put(State.phoneKey(phone), code);
        return o("pin", code);
    }

    /** The phone whose sent code appears in the body, or null. */
    static String checkCode(Req r) {
        List<String> vals = ShopServer.values(r.json, new ArrayList<>());
        JsonObject u = r.user();
        if (u != null) vals.add(str(u, "phone"));
        for (String phone : vals) {
            if (phone == null || phone.replaceAll("[^0-9]", "").length() < 7) continue;
            String code = r.s.state.smsCodes.get(State.phoneKey(phone));
            if (code != null && vals.contains(code)) {
                r.s.state.verifiedPhones.add(State.phoneKey(phone));
                return phone;
            }
        }
        return null;
    }

    static JsonObject userOf(Req r) {
        JsonObject u = r.user();
        if (u != null) return u;
        for (String v : ShopServer.values(r.body, new ArrayList<>())) if (r.s.state.users.containsKey(v)) return r.s.state.users.get(v);
        throw new ShopServer.Fail(401, "Please sign in first");
    }

    static Object verifyPhone(Req r) {
        String phone = checkCode(r);
        if (phone == null) throw wrongCode();
        JsonObject u = userOf(r), other = r.s.state.findUser(phone);
        if (other != null && other != u) throw new ShopServer.Fail(3, "This phone number belongs to another account");
        u.addProperty("phone", phone.replaceAll("[^0-9]", ""));
        u.addProperty("phone_verified", "1");
        return u;
    }

    static Object savePhone(Req r) {
        JsonObject u = userOf(r);
        for (String v : ShopServer.values(r.body, new ArrayList<>())) {
            if (v.replaceAll("[^0-9]", "").length() < 7) continue;
            JsonObject other = r.s.state.findUser(v);
            if (other != null && other != u) throw new ShopServer.Fail(3, "This phone number belongs to another account");
            u.addProperty("phone", v.replaceAll("[^0-9]", ""));
            u.addProperty("phone_verified", r.s.state.verifiedPhones.contains(State.phoneKey(v)) ? "1" : "0");
            return u;
        }
        throw new ShopServer.Fail(1, "Please enter a valid phone number");
    }

    static Object changeEmail(Req r) {
        JsonObject u = r.needUser();
        String neu = pick(r.body, "new_email", "newEmail");
        if (!String.valueOf(r.s.state.passwords.get(str(u, "id"))).equals(pick(r.body, "password"))) throw new ShopServer.Fail(1, "The password is wrong");
        if (empty(neu) || !neu.contains("@")) throw new ShopServer.Fail(1, "Please enter a valid email");
        JsonObject other = r.s.state.findUser(neu);
        if (other != null && other != u) throw new ShopServer.Fail(1, "An account with this email already exists");
        String old = str(u, "email");
        u.addProperty("email", neu);
        List<JsonObject> n = r.s.state.notices.remove(old.toLowerCase(Locale.ROOT));
        if (n != null) r.s.state.notices.put(neu.toLowerCase(Locale.ROOT), n);
        return o("email", neu);
    }

    static Object newsletter(Req r, boolean on) {
        String email = pick(r.body, "email");
        if (empty(email)) throw new ShopServer.Fail(1, "Please enter your email");
        if (on) r.s.state.newsletter.add(email.toLowerCase(Locale.ROOT)); else r.s.state.newsletter.remove(email.toLowerCase(Locale.ROOT));
        JsonObject u = r.s.state.findUser(email);
        if (u != null) u.addProperty("subscribed", on);
        return true;
    }

    // ---- wish list ----

    static List<JsonObject> wish(Req r) { return r.s.state.wish.computeIfAbsent(str(r.needUser(), "id"), k -> new ArrayList<>()); }

    static JsonObject wishItem(Req r, String id) {
        for (JsonObject w : wish(r)) if (id.equals(str(w, "wishlist_item_id")) || id.equals(str(w, "product_id"))) return w;
        JsonObject p = Catalog.product(r, id);
        if (p != null) for (JsonObject w : wish(r)) if (str(p, "id").equals(str(w, "product_id"))) return w;
        return null;
    }

    static Object wishAdd(Req r) {
        JsonObject p = Catalog.need(r, r.p("id")), w = wishItem(r, str(p, "id"));
        if (w == null) {
            w = o("wishlist_id", str(r.needUser(), "id"), "wishlist_item_id", String.valueOf(r.s.state.next()), "product_id", str(p, "id"));
            wish(r).add(0, w);
        }
        return str(w, "wishlist_item_id");
    }

    static Object wishRemove(Req r) {
        JsonObject w = wishItem(r, r.p("id"));
        if (w == null) throw new ShopServer.Fail(404, "Not in the wish list");
        wish(r).remove(w);
        return true;
    }

    static Object wishList(Req r) {
        List<JsonObject> all = wish(r);
        int size = Math.max(1, ShopServer.toInt(r.p("size"), 10)), page = Math.max(1, ShopServer.toInt(r.p("page"), 1));
        JsonArray items = new JsonArray();
        for (JsonObject w : ShopServer.page(all, page, size)) {
            JsonObject p = Catalog.product(r, str(w, "product_id"));
            if (p == null) continue;
            JsonObject c = Catalog.card(r, p);
            c.addProperty("is_in_stock", Catalog.stock(r, p) > 0);
            c.addProperty("is_configurable", !"simple".equals(str(p, "type")));
            c.addProperty("discount", ShopServer.toInt(str(c, "discount"), 0));
            c.addProperty("bundle", Catalog.bundle(r, p).toString());
            JsonObject item = w.deepCopy();
            item.add("product", c);
            items.add(item);
        }
        return o("total_count", all.size(), "total_page", ShopServer.pages(all.size(), size), "current_page", page, "has_more", page * size < all.size(), "items", items);
    }

    // ---- notifications ----

    static void notify(Req r, String email, String head, String content, String clickType, String clickValue) {
        if (empty(email)) return;
        r.s.state.notices.computeIfAbsent(email.toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(0,
                o("notification_customer_id", String.valueOf(r.s.state.next()), "notification_id", String.valueOf(r.s.state.next()),
                        "head", head, "content", content, "image", "{base}img/notice.png", "click_type", clickType, "click_value", clickValue,
                        "createtime", Catalog.now(), "status", 0));
    }

    /** The notifications of the email among the given values (or of the signed-in customer). */
    static List<JsonObject> notices(Req r, String... keys) {
        for (String k : keys) if (!empty(k) && r.s.state.notices.containsKey(k.toLowerCase(Locale.ROOT))) return r.s.state.notices.get(k.toLowerCase(Locale.ROOT));
        JsonObject u = r.user();
        if (u != null) return r.s.state.notices.computeIfAbsent(str(u, "email").toLowerCase(Locale.ROOT), k -> new ArrayList<>());
        return new ArrayList<>();
    }

    static Object noticeList(Req r) {
        List<JsonObject> all = notices(r, r.q("user_email"), r.q("player_id"));
        int page = Math.max(1, r.qi("page_num", 1));
        return o("data", ShopServer.page(all, page, 10), "has_more", page * 10 < all.size(), "total_count", all.size());
    }

    static Object noticeRead(Req r) {
        String a = pick(r.body, "notification_customer_id"), b = pick(r.body, "notification_id");
        for (List<JsonObject> l : r.s.state.notices.values())
            for (JsonObject n : l)
                if ((!empty(a) && a.equals(str(n, "notification_customer_id"))) || (!empty(b) && b.equals(str(n, "notification_id")))) { n.addProperty("status", 1); return true; }
        throw new ShopServer.Fail(404, "No such notification");
    }

    // ---- coupons ----

    static JsonObject coupon(Req r, String code) {
        for (JsonElement e : arr(r.d(), "coupons")) if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(String.valueOf(code))) return e.getAsJsonObject();
        return null;
    }

    /** Why a coupon cannot be used by this customer on this subtotal, or null. */
    static String couponProblem(Req r, JsonObject c, String customer, double subtotal) {
        if (c == null) return "This coupon code is not valid";
        if (TODAY.plusDays((long) num(c, "days")).isBefore(LocalDate.now())) return "This coupon has expired";
        if (customer != null) for (JsonObject ord : r.s.state.orders)
            if (customer.equals(str(ord, "customer_id")) && str(c, "code").equalsIgnoreCase(str(ord, "coupon_code")) && !"canceled".equals(str(ord, "status")))
                return "This coupon was already used";
        if (subtotal >= 0 && subtotal < num(c, "min_subtotal") * r.rate()) return "Spend " + ShopServer.money(num(c, "min_subtotal") * r.rate()) + " " + r.currency() + " to use this coupon";
        return null;
    }

    static JsonObject couponItem(Req r, JsonObject c, String problem) {
        return o("couponCode", str(c, "code"), "name", str(c, "name"), "endtime", TODAY.plusDays((long) num(c, "days")) + " 23:59:59",
                "status", problem == null ? "can_be_used" : "cannot_be_used", "reason", problem == null ? "" : problem);
    }

    static Object couponList(Req r) {
        boolean usable = !"2".equals(r.q("type"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(r.d(), "coupons")) {
            String problem = couponProblem(r, e.getAsJsonObject(), r.q("customer_id"), -1);
            if ((problem == null) == usable) out.add(couponItem(r, e.getAsJsonObject(), problem));
        }
        int size = Math.max(1, ShopServer.toInt(r.p("size"), 10)), page = Math.max(1, ShopServer.toInt(r.p("page"), 1));
        return o("pagenum", page, "total_page", ShopServer.pages(out.size(), size), "list", ShopServer.page(out, page, size));
    }

    static Object cartCoupons(Req r) {
        JsonObject cart = r.s.state.carts.get(r.p("cartId"));
        double subtotal = cart == null ? 0 : Orders.subtotal(r, cart);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(r.d(), "coupons")) {
            String problem = couponProblem(r, e.getAsJsonObject(), r.q("customer_id"), subtotal);
            if (problem == null) out.add(couponItem(r, e.getAsJsonObject(), null));
        }
        return o("pagenum", 1, "total_page", 1, "list", out);
    }

    // ---- saved cards ----

    static Object saveCard(Req r) {
        String user = pick(r.body, "user_id"), num = pick(r.body, "card_num"), token = pick(r.body, "token_name");
        if (empty(user) || empty(token)) throw new ShopServer.Fail(1, "Card details are missing");
        List<JsonObject> l = r.s.state.cards.computeIfAbsent(user, k -> new ArrayList<>());
        for (Iterator<JsonObject> it = l.iterator(); it.hasNext(); ) if (token.equals(str(it.next(), "token_name"))) it.remove();
        l.add(o("id", String.valueOf(r.s.state.next()), "card_num", num, "token_name", token, "isDelete", false));
        return true;
    }
}
