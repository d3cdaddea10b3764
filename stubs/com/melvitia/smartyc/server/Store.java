/*
 * Stand-in for the app's server, which cannot be had here: the in-memory store of StubServer, seeded from
 * seed.json (users, tokens, SMS codes, wallets, uploaded files and every list the endpoints answer).
 */
package com.melvitia.smartyc.server;

import com.google.gson.*;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;

final class Store {
    final JsonObject root;
    final StubServer srv;
    final Map<String, String> sms = new HashMap<>();           // phone -> last code sent
    final Map<String, String> tokens = new HashMap<>();        // accessToken -> userId
    final Map<String, JsonObject> revoked = new HashMap<>();   // replaced token -> latestLoginInfo
    final Map<String, byte[]> files = new HashMap<>();         // key -> bytes
    final Map<String, String> fileTypes = new HashMap<>();
    final Map<String, Integer> statis = new HashMap<>();
    private final Random rnd = new Random();
    private int seq = 5000;

    Store(JsonObject root, StubServer srv) {
        this.root = root;
        this.srv = srv;
        for (JsonObject g : list("governments")) {
            def(g, "govIcon", "{base}img/gov" + str(g, "governmentId") + ".png");
            def(g, "xiaoduoUrl", "{base}h5/index.html#/ask?gov=" + str(g, "governmentId"));
        }
        for (JsonObject c : list("categories")) { def(c, "categoryId", c.get("id")); def(c, "icon", "{base}img/cat" + str(c, "id") + ".png"); }
        for (JsonObject n : list("news")) def(n, "newsImg", "{base}img/news" + str(n, "id") + ".png");
        for (Map.Entry<String, JsonElement> e : obj("ads").entrySet())
            for (JsonElement a : e.getValue().getAsJsonObject().getAsJsonArray("advertisements")) {
                def(a.getAsJsonObject(), "fileUrl", "{base}img/ad" + str(a.getAsJsonObject(), "id") + ".png");
                def(a.getAsJsonObject(), "sortNum", a.getAsJsonObject().get("id"));
            }
        for (JsonObject m : list("matters")) {   // the seed gives each matter once; the app's beans name it several ways
            JsonObject g = find("governments", "governmentId", str(m, "governmentId"));
            String gn = g == null ? null : str(g, "governmentName");
            for (Object[] kv : new Object[][]{{"id", m.get("matterId")}, {"govid", Integer.valueOf(str(m, "governmentId"))}, {"govname", gn}, {"governmentName", gn},
                    {"mattername", str(m, "name")}, {"matterIcon", "{base}img/m" + str(m, "matterId") + ".png"}})
                def(m, (String) kv[0], kv[1]);
        }
        for (JsonObject v : list("services")) {  // defaults of a service: shown, its class name, its icon
            JsonObject c = find("serviceClasses", "id", str(v, "serviceType"));
            for (Object[] kv : new Object[][]{{"status", "1"}, {"serviceTypeName", c == null ? null : str(c, "type")}, {"sort", str(v, "id")},
                    {"isRecommend", str(v, "putAwayHome")}, {"icon", "{base}img/svc" + str(v, "id") + ".png"}, {"appServiceShow", "T"}})
                def(v, (String) kv[0], kv[1]);
        }
    }

    // ------------------------------------------------------------ JSON helpers

    private static void def(JsonObject j, String k, Object v) { if (!j.has(k)) put(j, k, v); }

    static String str(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return null;
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String k) {
        String s = str(o, k);
        try { return s == null || s.isEmpty() ? 0 : Double.parseDouble(s); } catch (NumberFormatException e) { return 0; }
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(j, (String) kv[i], kv[i + 1]);
        return j;
    }

    static void put(JsonObject j, String k, Object v) {
        if (v == null) j.add(k, JsonNull.INSTANCE);
        else if (v instanceof JsonElement) j.add(k, (JsonElement) v);
        else if (v instanceof Number) j.addProperty(k, (Number) v);
        else if (v instanceof Boolean) j.addProperty(k, (Boolean) v);
        else if (v instanceof Collection) { JsonArray a = new JsonArray(); for (Object x : (Collection<?>) v) a.add(x instanceof JsonElement ? (JsonElement) x : new JsonPrimitive(String.valueOf(x))); j.add(k, a); }
        else j.addProperty(k, String.valueOf(v));
    }

    static JsonArray ja(Collection<? extends JsonElement> l) { JsonArray a = new JsonArray(); l.forEach(a::add); return a; }

    JsonArray arr(String name) {
        if (!root.has(name) || !root.get(name).isJsonArray()) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    JsonObject obj(String name) {
        if (!root.has(name) || !root.get(name).isJsonObject()) root.add(name, new JsonObject());
        return root.getAsJsonObject(name);
    }

    List<JsonObject> list(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(name)) l.add(e.getAsJsonObject());
        return l;
    }

    List<JsonObject> where(String name, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject j : list(name)) if (p.test(j)) l.add(j);
        return l;
    }

    List<JsonObject> where(String name, String key, String val) { return where(name, j -> Objects.equals(str(j, key), val)); }

    JsonObject find(String name, String key, String val) {
        if (val == null) return null;
        for (JsonObject j : list(name)) if (val.equals(str(j, key))) return j;
        return null;
    }

    JsonObject need(String name, String key, String val, String what) {
        JsonObject j = find(name, key, val);
        if (j == null) throw err("NOT_FOUND", what + "不存在");
        return j;
    }

    static boolean like(JsonObject j, String kw, String... fields) {
        if (kw == null || kw.trim().isEmpty()) return true;
        for (String f : fields) { String v = str(j, f); if (v != null && v.contains(kw.trim())) return true; }
        return false;
    }

    static JsonArray page(List<JsonObject> l, int from, int size) {
        JsonArray a = new JsonArray();
        if (size <= 0) size = 20;
        for (int i = Math.max(0, from); i < l.size() && i < from + size; i++) a.add(l.get(i));
        return a;
    }

    static List<JsonObject> slice(List<JsonObject> l, int from, int size) { return l.subList(Math.min(l.size(), Math.max(0, from)), Math.min(l.size(), Math.max(0, from) + size)); }

    static JsonArray strip(List<JsonObject> l, String... drop) { JsonArray a = new JsonArray(); for (JsonObject j : l) a.add(copy(j, drop)); return a; }

    static JsonObject copy(JsonObject j, String... drop) {
        JsonObject c = j.deepCopy();
        for (String d : drop) c.remove(d);
        return c;
    }

    static StubServer.ApiError err(String code, String des) { return new StubServer.ApiError(code, des, null); }

    int nextId() { return ++seq; }

    /** Wall-clock time (through Date, so that an instrumenting test runner's clock does not change it). */
    static long nowMs() { return new Date().getTime(); }

    String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()); }

    String orderNum(String prefix) { return prefix + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + nextId(); }

    String code6() { return String.format("%06d", rnd.nextInt(1_000_000)); }

    // ------------------------------------------------------------ users and tokens

    JsonObject userByAccount(String acc) {
        if (acc == null || acc.isEmpty()) return null;
        for (JsonObject u : list("users"))
            if (acc.equals(str(u, "username")) || acc.equals(str(u, "userId"))) return u;
        return null;
    }

    JsonObject meOrNull(StubServer.Req r) {
        String id = r.token == null ? null : tokens.get(r.token);
        return id == null ? null : find("users", "userId", id);
    }

    JsonObject me(StubServer.Req r) {
        String t = r.token == null || r.token.isEmpty() || "null".equals(r.token) ? r.q.get("token") : r.token;
        if (t == null || t.isEmpty() || "null".equals(t)) throw err("TOKEN_REQUIRED", "你还未登录，请先登录");
        if (revoked.containsKey(t))
            throw new StubServer.ApiError("TOKEN_INVALID", "登录已失效", o("latestLoginInfo", revoked.get(t)));
        String id = tokens.get(t);
        JsonObject u = id == null ? null : find("users", "userId", id);
        if (u == null) throw err("TOKEN_INVALID", "登录已失效，请重新登录");
        r.token = t;
        return u;
    }

    /** A new token for the user; an earlier token of the same user now answers TOKEN_INVALID. */
    String issueToken(JsonObject u, String userAgent) {
        String id = str(u, "userId");
        JsonObject info = o("createdTime", nowMs(), "ip", "127.0.0.1", "userAgent", userAgent == null ? "Android" : userAgent);
        tokens.entrySet().removeIf(e -> {
            if (!e.getValue().equals(id)) return false;
            revoked.put(e.getKey(), info);
            return true;
        });
        String t = "tk" + Long.toHexString(rnd.nextLong() & Long.MAX_VALUE) + Integer.toHexString(nextId());
        tokens.put(t, id);
        return t;
    }

    void revokeUser(String userId) { tokens.values().removeIf(userId::equals); }

    /** The user as LoginResult (no passwords), with a token when given. */
    JsonObject userJson(JsonObject u, String token) {
        JsonObject c = copy(u, "password", "payPassword", "thirdAccounts");
        if (token != null) { c.addProperty("accessToken", token); c.addProperty("oldToken", token); }
        return c;
    }

    JsonObject newUser(String phone, String password) {
        JsonObject u = o("userId", String.valueOf(nextId()), "username", phone, "mobile", phone, "password", password == null ? "" : password,
                "nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)), "realName", "", "certNo", "", "headPortrait", "{base}img/avatar.png",
                "areaFullName", "", "companyId", "0");
        arr("users").add(u);
        return u;
    }

    boolean smsOk(String phone, String code) { return phone != null && code != null && code.equals(sms.get(phone)); }

    // ------------------------------------------------------------ wallet

    JsonObject wallet(String account) {
        JsonObject w = find("wallets", "account", account);
        if (w == null) {
            w = o("account", account, "openState", 0, "totalMoney", 0.0, "availableBalances", 0.0, "txz", 0.0, "payPassword", "");
            arr("wallets").add(w);
        }
        return w;
    }

    void addMoney(String account, double delta, String title, int type, String orderNum) {
        JsonObject w = wallet(account);
        double bal = Math.round((num(w, "availableBalances") + delta) * 100) / 100.0;
        if (bal < 0) throw err("PARAMETER_FAIL", "余额不足");
        w.addProperty("availableBalances", bal);
        w.addProperty("totalMoney", Math.round((num(w, "txz") + bal) * 100) / 100.0);
        arr("walletRecords").add(o("account", account, "title", title, "dateStr", now(), "money", String.format(Locale.ROOT, "%s%.2f", delta >= 0 ? "+" : "-", Math.abs(delta)), "type", type, "orderNum", orderNum));
    }

    // ------------------------------------------------------------ files

    String storeFile(String bucket, String name, String type, byte[] data) {
        String safe = name == null || name.isEmpty() ? "file" : name.replaceAll("[^\\p{L}\\p{N}._-]", "_");
        String key = bucket + "/" + nextId() + "-" + safe;
        files.put(key, data);
        fileTypes.put(key, type == null ? "application/octet-stream" : type);
        return key;
    }

    String fileUrl(String key) { return "{base}files/" + key; }
}
