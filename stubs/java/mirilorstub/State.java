// Stands in for the shop's back end: the in-memory state of the stand-in server (accounts,
// tokens, SMS codes, carts, orders, stock, wish lists, notifications, saved cards).
package mirilorstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public final class State {
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> passwords = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Set<String> verifiedPhones = new HashSet<>();
    final Map<String, JsonObject> carts = new LinkedHashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    final Map<String, Integer> stock = new HashMap<>();
    final Map<String, Integer> sold = new HashMap<>();
    final Map<String, List<JsonObject>> wish = new HashMap<>();
    final Map<String, List<JsonObject>> notices = new HashMap<>();
    final Map<String, List<JsonObject>> cards = new HashMap<>();
    final Set<String> newsletter = new HashSet<>();
    final List<JsonObject> messages = new ArrayList<>();
    final Random random = new Random();
    private int seq = 1000;
    private ShopServer s;

    void load(ShopServer s) {
        this.s = s;
        for (JsonElement e : ShopServer.arr(s.data, "products")) {
            JsonObject p = e.getAsJsonObject();
            String id = ShopServer.str(p, "id");
            int total = (int) ShopServer.num(p, "qty");
            for (JsonElement o : ShopServer.arr(p, "options")) {
                total = 0;
                for (JsonElement v : ShopServer.arr(o.getAsJsonObject(), "values")) {
                    int q = (int) ShopServer.num(v.getAsJsonObject(), "qty");
                    stock.put(id + ":" + ShopServer.str(v.getAsJsonObject(), "id"), q);
                    total += q;
                }
            }
            stock.put(id, total);
        }
    }

    int next() { return ++seq; }

    String newToken() { return UUID.randomUUID().toString().replace("-", ""); }

    /** The last nine digits of a phone number, so "+966 5x", "9665x" and "05x" agree. */
    static String phoneKey(String phone) {
        String d = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        return d.length() > 9 ? d.substring(d.length() - 9) : d;
    }

    // ---- read access for tests and the start command ----

    /** The account with this email, phone or id, or null. */
    public synchronized JsonObject findUser(String key) {
        if (key == null) return null;
        for (JsonObject u : users.values()) {
            if (key.equalsIgnoreCase(ShopServer.str(u, "email")) || key.equals(ShopServer.str(u, "id"))) return u;
            String ph = ShopServer.str(u, "phone");
            if (ph != null && phoneKey(key).length() >= 7 && phoneKey(ph).equals(phoneKey(key))) return u;
        }
        return null;
    }

    /** The last SMS code sent to this phone number, or null. */
    public synchronized String smsCode(String phone) { return smsCodes.get(phoneKey(phone)); }

    /** A token of the account with this email or phone, or null. */
    public synchronized String tokenOf(String key) {
        JsonObject u = findUser(key);
        if (u == null) return null;
        for (Map.Entry<String, String> t : tokens.entrySet()) if (t.getValue().equals(ShopServer.str(u, "id"))) return t.getKey();
        return null;
    }

    public synchronized JsonObject cart(String id) { return carts.get(id); }

    public synchronized List<JsonObject> orders() { return new ArrayList<>(orders); }

    /** The contact form's messages, as sent. */
    public synchronized List<JsonObject> messages() { return new ArrayList<>(messages); }

    /** Units in stock of a product id (or "id:optionValueId"). */
    public synchronized int stock(String id) { return stock.getOrDefault(id, 0); }

    /** Sets the units in stock, as when other shoppers buy them meanwhile. */
    public synchronized void setStock(String id, int units) { stock.put(id, units); }

    /** Forgets every account, cart and order, and restores the stock of the data file. */
    public synchronized void reset() {
        users.clear(); passwords.clear(); tokens.clear(); smsCodes.clear(); verifiedPhones.clear(); carts.clear();
        orders.clear(); stock.clear(); sold.clear(); wish.clear(); notices.clear(); cards.clear(); newsletter.clear(); messages.clear();
        load(s);
    }
}
