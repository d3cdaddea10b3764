/*
 * Stand-in for the app's server, which cannot be had here: a JDK HttpServer on 127.0.0.1 (port picked at
 * start) that answers the endpoints of gz/http/Api.kt, zw/http/ZwApi.kt, zw/http/VerifiedApi.kt and
 * corelib/http/FileApi.kt in the app's own envelope (YcResult: {"err_code":"0","body":...} or an error code
 * with "err_code_des"), doing the work on an in-memory store seeded from seed.json (on the class path).
 * Endpoints not implemented answer {"err_code":"404","err_code_des":"未实现"}. The app reaches it only
 * through Setting.baseUrl = start().
 */
package com.melvitia.smartyc.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    /** One endpoint: gets the request, returns the envelope's body (or throws ApiError). */
    public interface Handler { Object handle(Req r) throws Exception; }

    /** An error answer: err_code, err_code_des and an optional err_body. */
    public static final class ApiError extends RuntimeException {
        final String code; final JsonElement errBody;
        ApiError(String code, String des, JsonElement errBody) { super(des); this.code = code; this.errBody = errBody; }
    }

    /** A parsed request as handlers see it. */
    public static final class Req {
        public String method, path, token, userAgent;
        public final Map<String, String> q = new HashMap<>();
        public JsonObject body = new JsonObject();
        public JsonElement json;
        public final List<Part> parts = new ArrayList<>();
        public String s(String... keys) { for (String k : keys) { String v = q.get(k); if (v == null) v = Store.str(body, k); if (v != null) return v; } return null; }
        public int i(String key, int def) { String v = s(key); try { return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v); } catch (NumberFormatException e) { return def; } }
    }

    /** One multipart part. */
    public static final class Part { public String name, filename, type; public byte[] data; }

    private static final class Route { String method; String[] segs; boolean auth; Handler h; }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Store db;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Integer> hits = new HashMap<>();
    private final Map<String, String[]> failNext = new HashMap<>();
    private HttpServer server;
    private ExecutorService pool;
    private String base = "http://127.0.0.1:0/";

    /** Seeded from seed.json on the class path (or, when the build copies no resources from stubs/, from the source tree). */
    public StubServer() { this(seed()); }

    private static InputStream seed() {
        InputStream in = StubServer.class.getResourceAsStream("seed.json");
        if (in != null) return in;
        try { return new FileInputStream("stubs/com/melvitia/smartyc/server/seed.json"); } catch (FileNotFoundException e) { return null; }
    }

    public StubServer(InputStream seed) {
        if (seed == null) throw new IllegalStateException("seed.json not on the class path");
        try (Reader r = new InputStreamReader(seed, StandardCharsets.UTF_8)) {
            db = new Store(new JsonParser().parse(r).getAsJsonObject(), this);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        Endpoints.register(this);
    }

    // ---------------------------------------------------------------- lifecycle and test helpers

    /** Starts on 127.0.0.1 with a free port; returns the base URL, e.g. "http://127.0.0.1:41234/". */
    public synchronized String start() {
        if (server != null) return base;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return base;
    }

    public synchronized void stop() {
        if (server != null) { server.stop(0); pool.shutdownNow(); server = null; }
    }

    public String baseUrl() { return base; }

    /** The last SMS code sent to this phone (any type), or null. */
    public synchronized String lastSmsCode(String phone) { return db.sms.get(phone); }

    /** A valid accessToken for an existing account, as a login would give (null if no such account). */
    public synchronized String tokenFor(String account) { JsonObject u = db.userByAccount(account); return u == null ? null : db.issueToken(u, "test"); }

    /** The stored user (without password) as JSON, or null. */
    public synchronized String user(String account) { JsonObject u = db.userByAccount(account); return u == null ? null : gson.toJson(db.userJson(u, null)); }

    /** The wallet balance of an account. */
    public synchronized double balance(String account) { return db.wallet(account).get("availableBalances").getAsDouble(); }

    /** As the payment provider's notice: marks an order (or parking payment) paid by "alipay", "wx" or "union";
     *  a wallet top-up then credits the wallet. False if no such unpaid order. */
    public synchronized boolean markPaid(String orderNum, String channel) { return Endpoints.markPaid(db, orderNum, channel); }

    /** How often a path (without the base URL's slash, e.g. "api/free/news/list") was requested. */
    public synchronized int hits(String path) { return hits.getOrDefault(path, 0); }

    /** The next request to this path answers this error code and description instead (once). */
    public synchronized void failNext(String path, String code, String des) { failNext.put(path, new String[]{code, des}); }

    /** Any collection of the store (e.g. "news", "messages") as JSON, for assertions. */
    public synchronized String dump(String collection) { return gson.toJson(db.root.get(collection)); }

    /** Replaces a collection of the store (e.g. "update", "news") with this JSON, for a test's own data. */
    public synchronized void put(String collection, String json) { db.root.add(collection, new JsonParser().parse(json)); }

    /** A stored file's bytes by its URL or key, or null. */
    public synchronized byte[] file(String urlOrKey) { return db.files.get(urlOrKey.replace(base + "files/", "")); }

    // ---------------------------------------------------------------- routing

    void on(String method, String pattern, boolean auth, Handler h) {
        Route r = new Route();
        r.method = method; r.segs = pattern.split("/"); r.auth = auth; r.h = h;
        routes.add(r);
    }

    private Route match(String method, String path, Map<String, String> vars) {
        String[] p = path.split("/");
        for (Route r : routes) {
            if (!"*".equals(r.method) && !r.method.equals(method)) continue;
            boolean tail = r.segs[r.segs.length - 1].equals("**");
            if (tail ? p.length < r.segs.length - 1 : p.length != r.segs.length) continue;
            Map<String, String> v = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < r.segs.length && ok; i++) {
                String s = r.segs[i];
                if (s.equals("**")) { v.put("rest", String.join("/", Arrays.copyOfRange(p, i, p.length))); break; }
                if (s.startsWith("{")) v.put(s.substring(1, s.length() - 1), p[i]);
                else ok = s.equals(p[i]);
            }
            if (ok) { vars.putAll(v); return r; }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            java.net.URI uri = ex.getRequestURI();   // "//h5/..." (base URL + "/h5/...") arrives parsed as an authority
            String raw0 = (uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "") + uri.getRawPath();
            String path = raw0.replaceAll("/{2,}", "/").replaceAll("^/", "").replaceAll("/$", "");
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = path;
            r.token = ex.getRequestHeaders().getFirst("token");
            r.userAgent = ex.getRequestHeaders().getFirst("User-Agent");
            parseQuery(ex.getRequestURI().getRawQuery(), r.q);
            byte[] raw = ex.getRequestBody().readAllBytes();
            String ct = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("");
            if (ct.startsWith("multipart/")) parseMultipart(raw, ct, r.parts);
            else if (ct.contains("x-www-form-urlencoded")) parseQuery(new String(raw, StandardCharsets.UTF_8), r.q);
            else if (raw.length > 0) {
                try {
                    r.json = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
                    if (r.json.isJsonObject()) r.body = r.json.getAsJsonObject();
                } catch (JsonParseException ignored) { }
            }
            Map<String, String> vars = new HashMap<>();
            Object out;
            JsonObject error = null;
            Route route;
            synchronized (this) {
                String decoded = URLDecoder.decode(path, StandardCharsets.UTF_8);
                route = match(r.method, path, vars);
                hits.merge(decoded, 1, Integer::sum);
                vars.replaceAll((k, v) -> URLDecoder.decode(v, StandardCharsets.UTF_8));
                r.q.putAll(vars);
                String[] fail = failNext.remove(decoded);
                if (fail == null) fail = failNext.remove(path);
                try {
                    if (fail != null) throw new ApiError(fail[0], fail[1], null);
                    if (route == null) throw new ApiError("404", "未实现", null);
                    if (route.auth) db.me(r);
                    out = route.h.handle(r);
                } catch (ApiError e) {
                    JsonObject env = new JsonObject();
                    env.addProperty("err_code", e.code);
                    env.addProperty("err_code_des", e.getMessage());
                    if (e.errBody != null) env.add("err_body", e.errBody);
                    out = error = env;
                }
            }
            if (out instanceof Raw) { send(ex, 200, ((Raw) out).type, ((Raw) out).data); return; }
            JsonElement env;
            if (error != null) env = error;
            else {
                JsonObject e = new JsonObject();
                e.addProperty("err_code", "0");
                e.addProperty("err_code_des", "成功");
                e.add("body", out instanceof JsonElement ? (JsonElement) out : gson.toJsonTree(out));
                env = e;
            }
            send(ex, 200, "application/json;charset=UTF-8", gson.toJson(env).replace("{base}", base).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            JsonObject env = new JsonObject();
            env.addProperty("err_code", "SYSTEM_ERROR");
            env.addProperty("err_code_des", "服务器异常：" + e);
            send(ex, 200, "application/json;charset=UTF-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        } finally { ex.close(); }
    }

    /** A non-JSON answer (file bytes, pages). */
    static final class Raw { final String type; final byte[] data; Raw(String type, byte[] data) { this.type = type; this.data = data; } }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(data); }
    }

    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] raw, String ct, List<Part> parts) {
        String b = ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            p.name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            p.filename = head.contains("filename=") ? head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1") : null;
            p.type = head.toLowerCase().contains("content-type:") ? head.replaceAll("(?si).*content-type:\\s*([^\\r\\n]+).*", "$1") : "application/octet-stream";
            p.data = Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, next - 2));
            parts.add(p);
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] n, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - n.length; i++) {
            for (int j = 0; j < n.length; j++) if (a[i + j] != n[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Runs the server by itself until killed: java -cp gson.jar:classes com.melvitia.smartyc.server.StubServer */
    public static void main(String[] args) throws InterruptedException {
        System.out.println(new StubServer().start());
        Thread.currentThread().join();
    }
}
