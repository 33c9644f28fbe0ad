// Stands in for the shop's back end: one request to the stand-in server (query, path values,
// headers, body, and the shop view its language and website headers pick).
package mirilorstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class Req {
    final ShopServer s;
    final HttpExchange ex;
    final Map<String, String> p;
    final Map<String, String> q = new LinkedHashMap<>();
    final JsonObject body;
    final JsonElement json;
    int status = 200;

    Req(ShopServer s, HttpExchange ex, Map<String, String> p, byte[] raw) {
        this.s = s; this.ex = ex; this.p = p;
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) formInto(query, q);
        String rawType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")), type = rawType.toLowerCase(Locale.ROOT);
        JsonObject b = new JsonObject();
        JsonElement j = null;
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) multipart(raw, rawType, b);
        else if (text.startsWith("{") || text.startsWith("[")) {
            try { j = JsonParser.parseString(text); if (j.isJsonObject()) b = j.getAsJsonObject(); } catch (RuntimeException ignored) { }
        } else if (type.contains("x-www-form-urlencoded")) { Map<String, String> m = new LinkedHashMap<>(); formInto(text, m); m.forEach(b::addProperty); }
        body = b;
        json = j == null ? b : j;
    }

    private static void formInto(String s, Map<String, String> m) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            try { m.put(java.net.URLDecoder.decode(k, "UTF-8"), java.net.URLDecoder.decode(v, "UTF-8")); } catch (Exception e) { m.put(k, v); }
        }
    }

    /** Text parts become body values; a file part becomes "file:<name>:<bytes>". */
    private static void multipart(byte[] raw, String type, JsonObject out) {
        int bi = type.toLowerCase(Locale.ROOT).indexOf("boundary=");
        if (bi < 0) return;
        String boundary = "--" + type.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head), value = part.substring(head + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            if (file.find()) out.addProperty(name.group(1), "file:" + file.group(1) + ":" + value.length());
            else out.addProperty(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    String q(String k) { return q.get(k); }

    int qi(String k, int def) { return ShopServer.toInt(q.get(k), def); }

    String p(String k) { return p.get(k); }

    String h(String k) { return ex.getRequestHeaders().getFirst(k); }

    boolean ar() { String l = h("language"); return l != null && l.toLowerCase(Locale.ROOT).startsWith("ar"); }

    /** The shop data in the request's language. */
    JsonObject d() { return ar() ? s.dataAr : s.data; }

    /** The website named by the webSite header, else the first one. */
    JsonObject site() {
        String code = h("webSite");
        JsonObject first = null;
        for (JsonElement e : ShopServer.arr(d(), "websites")) {
            JsonObject w = e.getAsJsonObject();
            if (first == null) first = w;
            if (w.get("code").getAsString().equals(code)) return w;
        }
        return first;
    }

    String website() { return ShopServer.str(site(), "code"); }

    String currency() { return ShopServer.str(site(), "currency"); }

    double rate() { double r = ShopServer.num(site(), "rate"); return r <= 0 ? 1 : r; }

    /** The customer token from the authorization header, else from X-AUTH-TOKEN. */
    String token() {
        for (String k : new String[]{"authorization", "X-AUTH-TOKEN"}) {
            String t = h(k);
            if (t != null && t.startsWith("Bearer ")) t = t.substring(7);
            if (t != null && s.state.tokens.containsKey(t)) return t;
        }
        return null;
    }

    JsonObject user() { String t = token(); return t == null ? null : s.state.users.get(s.state.tokens.get(t)); }

    JsonObject needUser() {
        JsonObject u = user();
        if (u == null) throw new ShopServer.Fail(401, "Please sign in first");
        return u;
    }

    /** This server's own address, as the client reached it. */
    String base() {
        String host = h("Host");
        return host == null ? s.baseUrl() : "http://" + host + "/";
    }
}
