/*
 * Stand-in for the app's server, which cannot be had here: the endpoint handlers of StubServer, one small
 * handler per path of gz/http/Api.kt, zw/http/ZwApi.kt, zw/http/VerifiedApi.kt and corelib/http/FileApi.kt,
 * answering the JSON field names of the app's request and result beans.
 */
package com.melvitia.smartyc.server;

import com.google.gson.*;

import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.stream.Collectors;

import static com.melvitia.smartyc.server.Store.*;

final class Endpoints {
    private Endpoints() { }

    /** A 1x1 grey PNG, answered for the seed's image paths (img/...). */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    static void register(StubServer s) {
        Store db = s.db;
        start(s, db);
        account(s, db);
        personal(s, db);
        services(s, db);
        parking(s, db);
        payment(s, db);
        zw(s, db);
        files(s, db);
    }

    // ================================================================ the start and the five tabs

    private static void start(StubServer s, Store db) {
        s.on("POST", "api/free/gz/advertisement/new/list", false, r -> {
            JsonArray out = new JsonArray();
            JsonArray opts = r.body.has("options") && r.body.get("options").isJsonArray() ? r.body.getAsJsonArray("options") : new JsonArray();
            long now = nowMs();
            for (JsonElement o : opts) {
                String code = o.getAsString();
                JsonObject pos = db.obj("ads").has(code) ? db.obj("ads").getAsJsonObject(code) : o("name", code, "advertisements", new JsonArray());
                List<JsonObject> ads = new ArrayList<>();
                for (JsonElement a : pos.getAsJsonArray("advertisements")) {
                    JsonObject ad = a.getAsJsonObject();
                    if (num(ad, "putEndTime") > 0 && num(ad, "putEndTime") < now) continue;
                    ads.add(ad);
                }
                ads.sort(Comparator.comparingDouble(a -> num(a, "sortNum")));
                out.add(o("name", str(pos, "name"), "client", "app", "code", code, "advertisements", ja(ads)));
            }
            return out;
        });
        s.on("POST", "api/free/gz/advertisement/list.json", false, r -> {
            String p = r.s("position", "type");
            return o("adList", ja(db.where("adsOld", a -> p == null || p.equals(str(a, "position")))));
        });
        s.on("POST", "api/advertisement/dataReport", false, r -> {
            if (r.body.has("reports")) for (JsonElement e : r.body.getAsJsonArray("reports")) db.arr("adReports").add(e);
            return o("count", db.arr("adReports").size());
        });
        s.on("POST", "api/free/services/getPutAwayHomeServices", false, r -> {
            String home = r.s("putAwayHome"), show = r.s("appServiceShow");
            return ja(db.where("services", v -> (home == null || home.equals(str(v, "putAwayHome"))) && (show == null || show.equals(str(v, "appServiceShow")))));
        });
        s.on("POST", "fwgs/api/free/categoryhot/getHomePageTitle", false, r -> db.arr("homeTitles"));
        s.on("POST", "fwgs/api/free/hotsearch/list", false, r -> {
            String enter = r.s("enter");
            return ja(db.where("hotSearch", h -> like(h, enter, "name")));
        });
        s.on("POST", "fwgs/api/appHotSearch/get", false, r -> {
            String type = r.s("hotSearchType");
            if ("1".equals(type)) {
                JsonObject m = db.need("matters", "matterId", r.s("matterId"), "事项");
                JsonObject g = db.find("governments", "governmentId", str(m, "governmentId"));
                return o("hotSearchType", type, "id", m.get("matterId"), "name", str(m, "name"), "governmentId", str(m, "governmentId"),
                        "governmentName", g == null ? null : str(g, "governmentName"), "xiaoduoUrl", str(m, "xiaoduoUrl"));
            }
            JsonObject v = db.need("services", "id", r.s("servicesId"), "服务");
            JsonObject c = v.deepCopy();
            c.addProperty("hotSearchType", type);
            return c;
        });
        s.on("*", "fwgs/api/free/categoryhot/{t}/list", false, r -> categories(db, r.q.get("t"), true));
        s.on("POST", "fwgs/api/free/category/{t}/appall", false, r -> categories(db, r.q.get("t"), false));
        s.on("POST", "fwgs/api/free/category/{t}/list", false, r -> ja(db.where("categories", "categoryType", r.q.get("t"))));
        s.on("POST", "fwgs/api/app/government/getGovernmentStatisticsInfo", false, r -> {
            String id = r.s("governmentId");
            return ja(db.where("governments", g -> id == null || "0".equals(id) || id.equals(str(g, "governmentId"))).stream()
                    .map(g -> copy(g, "xiaoduoUrl")).collect(Collectors.toList()));
        });
        s.on("POST", "fwgs/api/app/free/matter/getMatterList", false, r -> governmentsWithMatters(db, r));
        s.on("POST", "fwgs/api/app/government/getGovernmentInfo", false, r -> governmentsWithMatters(db, r));
        s.on("POST", "fwgs/api/free/matterrecommend/list", false, r -> db.arr("recommend"));
        s.on("POST", "api/free/services/getServices", false, r -> {
            JsonArray all = new JsonArray(), hot = new JsonArray();
            for (JsonObject c : db.list("serviceClasses")) {
                JsonObject k = c.deepCopy();
                List<JsonObject> sv = db.where("services", v -> str(c, "id").equals(str(v, "serviceType")));
                k.add("servicesList", ja(sv));
                k.addProperty("typeCount", String.valueOf(sv.size()));
                all.add(k);
                if ("T".equals(str(c, "recommend"))) hot.add(k);
            }
            return o("hotServicesList", hot, "allServicesList", all);
        });
        s.on("POST", "api/free/services/getServicesByKeyWord", false, r -> ja(db.where("services", v -> like(v, r.s("name"), "name", "serviceTypeName"))));
        s.on("POST", "api/free/services/getKeyWords", false, r -> {
            String t = r.s("type");
            return ja(db.where("keyWords", k -> t == null || t.equals(str(k, "type"))).stream().map(k -> o("keyWord", str(k, "keyWord"))).collect(Collectors.toList()));
        });
        s.on("POST", "api/free/activity/list", false, r -> newsPage(db.list("activities"), r));
        s.on("POST", "api/free/news/getNewsType", false, r -> db.arr("newsTypes"));
        s.on("POST", "api/free/news/list", false, r -> {
            String type = r.s("type"), rec = r.s("isRecommend");
            List<JsonObject> l = db.where("news", n -> (type == null || type.isEmpty() || type.equals(str(n, "type"))) && (rec == null || rec.equals(str(n, "isRecommend"))));
            l.sort((a, b) -> Double.compare(num(b, "createdTime"), num(a, "createdTime")));
            return newsPage(l, r);
        });
        s.on("GET", "api/home/searchByKeyWords", false, r -> search(db, r.s("keyWords")));
        s.on("POST", "fwgs/api/app/free/matter/searchByKeyWords", false, r -> search(db, r.s("keyWord")));
        s.on("POST", "api/free/apk/newst", false, r -> o("apk", db.obj("update")));
        s.on("POST", "api/statis/update", false, r -> {
            String k = r.s("type");
            db.statis.merge(k == null ? "" : k, 1, Integer::sum);
            return o("type", k, "count", db.statis.get(k == null ? "" : k));
        });
        s.on("GET", "api/free/promote/authCode/{regCode}", false, r -> {
            JsonObject p = db.need("promoCodes", "regCode", r.q.get("regCode"), "推广码");
            p.addProperty("scans", num(p, "scans") + 1);
            return p;
        });
        s.on("POST", "api/lanrenfu/loginInfo", true, r -> o("url", "{base}h5/lazy/index.html", "cookie", List.of("token=" + r.token)));
        s.on("GET", "api/free/business/getBusinessGroupByTarget", false, r -> {
            JsonObject t = new JsonObject();
            for (int i = 1; i <= 4; i++) {
                String type = String.valueOf((i + 1) / 2);
                t.add("target_" + i, ja(db.where("matters", m -> { JsonObject c = db.find("categories", "id", str(m, "categoryId")); return c != null && type.equals(str(c, "categoryType")); })));
            }
            return t;
        });
        s.on("GET", "api/weather/query/{city}", false, r -> {
            JsonObject w = db.obj("weather").deepCopy();
            w.addProperty("area", r.q.get("city"));
            return w;
        });
        s.on("GET", "api/user/heartbeat", true, r -> o("online", true, "time", nowMs()));
        s.on("POST", "fwgs/api/public/home/query", false, r -> minqingStatus(db, r));
        s.on("POST", "fwgs/api/public/status/query", true, r -> minqingStatus(db, r));
        s.on("POST", "fwgs/api/user/matter/worker/home/query", false, r -> gongyeStatus(db, r));
        s.on("POST", "fwgs/api/user/matter/worker/status/query", true, r -> gongyeStatus(db, r));
        // Pages the app opens in a WebView under the base URL (h5/index.html#/..., the part after '#' is not sent).
        for (String pages : new String[]{"h5/**", "assets/**", "dynamic-form-mobile/**"}) s.on("GET", pages, false, r -> r.path.matches("(?i).*\\.(png|jpe?g|gif|webp)$") ? new StubServer.Raw("image/png", PNG) : html(r.path, ""));
        s.on("GET", "api/gz/messagePush/showMessage/{p}", false, r -> {
            JsonObject m = db.need("messages", "jumpParam", r.q.get("p"), "消息");
            return html(str(m, "title"), str(m, "content"));
        });
        s.on("GET", "img/**", false, r -> new StubServer.Raw("image/png", PNG));
    }

    private static StubServer.Raw html(String title, String text) {
        return new StubServer.Raw("text/html;charset=UTF-8", ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static JsonArray categories(Store db, String type, boolean hot) {
        JsonArray out = new JsonArray();
        for (JsonObject c : db.where("categories", "categoryType", type)) {
            if (hot && !"T".equals(str(c, "hot"))) continue;
            JsonObject k = copy(c, "hot");
            k.add("matterList", ja(db.where("matters", m -> str(c, "id").equals(str(m, "categoryId"))).stream()   // category lists name a matter's fields as the app reads them
                    .map(m -> { JsonObject x = m.deepCopy(); x.addProperty("mattername", str(m, "name")); x.add("govid", m.get("governmentId")); return x; }).collect(Collectors.toList())));
            out.add(k);
        }
        return out;
    }

    private static JsonArray governmentsWithMatters(Store db, StubServer.Req r) {
        String gid = r.s("governmentId"), name = r.s("name"), home = r.s("putAwayHome");
        JsonArray out = new JsonArray();
        for (JsonObject g : db.list("governments")) {
            if (gid != null && !gid.isEmpty() && !"0".equals(gid) && !gid.equals(str(g, "governmentId"))) continue;
            List<JsonObject> ms = db.where("matters", m -> str(g, "governmentId").equals(str(m, "governmentId"))
                    && like(m, name, "name", "mattername") && (home == null || home.equals(str(m, "putAwayHome"))));
            if (ms.isEmpty() && name != null && !name.isEmpty()) continue;
            out.add(o("id", g.get("governmentId"), "governmentId", g.get("governmentId"), "governmentName", str(g, "governmentName"),
                    "xiaoduoUrl", str(g, "xiaoduoUrl"), "matterList", ja(ms)));
        }
        return out;
    }

    private static JsonObject newsPage(List<JsonObject> l, StubServer.Req r) {
        int from = r.i("startIndex", 0), size = r.i("pageSize", 20);
        return o("pageSize", size, "total", l.size(), "items", page(l, from, size));
    }

    private static JsonObject search(Store db, String kw) {
        return o("newsList", ja(db.where("news", n -> like(n, kw, "title", "label"))),
                "servicesList", ja(db.where("services", v -> like(v, kw, "name", "serviceTypeName"))),
                "businessList", ja(db.where("matters", m -> like(m, kw, "name", "mattername", "governmentName"))),
                "recommendList", ja(db.where("recommend", m -> like(m, kw, "matterName", "govName"))));
    }

    private static JsonObject minqingStatus(Store db, StubServer.Req r) {
        JsonObject u = db.meOrNull(r);
        boolean p = u != null && "true".equals(str(u, "minqing"));
        return o("flaged", false, "permitted", p, "canExported", p, "canInserted", p);
    }

    private static JsonObject gongyeStatus(Store db, StubServer.Req r) {
        JsonObject u = db.meOrNull(r);
        String role = u == null ? null : str(u, "gongyeRole");
        return o("flaged", role != null && !db.list("gongye").isEmpty(), "permitted", role != null, "role", role, "time", nowMs());
    }

    // ================================================================ login, register, SMS, password

    private static void account(StubServer s, Store db) {
        s.on("POST", "api/gz/user/login.json", false, r -> {
            JsonObject u = db.userByAccount(r.s("username"));
            if (u == null) throw err("PARAMETER_FAIL", "该账号未注册");
            String pw = str(u, "password");
            if (pw == null || pw.isEmpty()) throw err("NO_PASSWORD", "该账号未设置密码，请用验证码登录");
            if (!pw.equals(r.s("password"))) throw err("PARAMETER_FAIL", "用户名或密码错误");
            if (r.s("regisId") != null) u.addProperty("regisId", r.s("regisId"));
            return db.userJson(u, db.issueToken(u, r.userAgent));
        });
        s.on("POST", "api/gz/user/logout.json", false, r -> {
            if (r.token != null) db.tokens.remove(r.token);
            return null;
        });
        s.on("POST", "api/gz/user/getInfoByToken.json", true, r -> db.userJson(db.me(r), r.token));
        s.on("POST", "api/sms/send", false, r -> {
            String phone = r.s("mobile");
            if (phone == null || !phone.matches("1\\d{10}")) throw err("PARAMETER_ILLEGAL", "手机号格式不正确");
            String type = r.s("type");
            if ("1".equals(type) && db.userByAccount(phone) != null) throw err("PARAMETER_FAIL", "该手机号已注册");
            String code = db.code6();
            db.sms.put(phone, code);
            db.arr("smsLog").add(o("mobile", phone, "type", type, "code", code, "time", db.now()));
            return o("sendResult", true, "desc", "验证码已发送");
        });
        s.on("POST", "api/sms/verify", false, r -> {
            if (!db.smsOk(r.s("mobile"), r.s("verifyCode"))) throw err("PARAMETER_FAIL", "验证码错误");
            return o("result", true);
        });
        s.on("GET", "api/free/carStop/clear/verifyCode", false, r -> { db.sms.remove(r.s("mobile")); return null; });
        s.on("POST", "api/gz/user/isNotRegistered.json", false, r -> o("result", db.userByAccount(r.s("mobile")) == null));
        s.on("POST", "api/gz/user/register.json", false, r -> {
            String phone = r.s("mobile", "phone", "username"), code = r.s("verifyCode", "code");
            if (!db.smsOk(phone, code)) return o("registerResult", false, "verifyCodeResult", false);
            if (db.userByAccount(phone) != null) throw err("PARAMETER_FAIL", "该手机号已注册");
            JsonObject u = db.newUser(phone, r.s("password"));
            db.sms.remove(phone);
            return o("registerResult", true, "verifyCodeResult", true, "user", db.userJson(u, db.issueToken(u, r.userAgent)));
        });
        s.on("POST", "api/gz/user/forgetPassword.json", false, r -> {
            String phone = r.s("mobile");
            if (!db.smsOk(phone, r.s("verifyCode"))) return o("verifyCodeResult", false, "modifyResult", false);
            JsonObject u = db.userByAccount(phone);
            if (u == null) throw err("PARAMETER_FAIL", "该手机号未注册");
            u.addProperty("password", r.s("newPassword"));
            db.revokeUser(str(u, "userId"));
            db.sms.remove(phone);
            return o("verifyCodeResult", true, "modifyResult", true);
        });
        s.on("POST", "api/gz/user/modifyPassword.json", true, r -> {
            JsonObject u = db.me(r);
            String old = str(u, "password");
            if (old != null && !old.isEmpty() && !old.equals(r.s("oldPassword"))) throw err("PARAMETER_FAIL", "原密码错误");
            u.addProperty("password", r.s("newPassword"));
            return o("modifyResult", true);
        });
        s.on("POST", "api/gz/user/loginBySMS.json", false, r -> {
            String phone = r.s("mobile");
            if (!db.smsOk(phone, r.s("verifyCode"))) return o("verifyCodeResult", false, "registResult", 0, "user", null);
            JsonObject u = db.userByAccount(phone);
            int reg = 0;
            if (u == null) { u = db.newUser(phone, ""); reg = 2; }
            db.sms.remove(phone);
            return o("verifyCodeResult", true, "registResult", reg, "user", db.userJson(u, db.issueToken(u, r.userAgent)));
        });
        s.on("POST", "api/gz/user/thirdSMSAuths.json", false, r -> {
            String phone = r.s("mobile");
            if (!db.smsOk(phone, r.s("verifyCode"))) return o("verifyCodeResult", false, "registResult", 0, "user", null);
            JsonObject u = db.userByAccount(phone);
            if (u == null) u = db.newUser(phone, "");
            for (JsonElement t : thirds(u)) if (r.s("thirdType").equals(str(t.getAsJsonObject(), "thirdType"))) return o("verifyCodeResult", true, "registResult", 1, "user", null);
            thirds(u).add(o("id", db.nextId(), "thirdType", r.s("thirdType"), "thirdKey", r.s("thirdKey"), "thirdMessage", ""));
            db.sms.remove(phone);
            return o("verifyCodeResult", true, "registResult", 0, "user", db.userJson(u, db.issueToken(u, r.userAgent)));
        });
        s.on("POST", "api/gz/user/thirdAuths.json", false, r -> {
            for (JsonObject u : db.list("users"))
                for (JsonElement t : thirds(u))
                    if (Objects.equals(r.s("thirdKey"), str(t.getAsJsonObject(), "thirdKey")) && Objects.equals(r.s("thirdType"), str(t.getAsJsonObject(), "thirdType")))
                        return o("authsResult", 1, "user", db.userJson(u, db.issueToken(u, r.userAgent)));
            return o("authsResult", 0, "user", new JsonObject());
        });
        s.on("POST", "api/gz/user/thirdAuthsByLogin.json", true, r -> {
            thirds(db.me(r)).add(o("id", db.nextId(), "thirdType", r.s("thirdType"), "thirdKey", r.s("thirdKey"), "thirdMessage", r.s("thirdMessage")));
            return null;
        });
        s.on("POST", "api/gz/user/thirdAccountList.json", true, r -> {
            JsonArray a = new JsonArray();
            for (JsonElement t : thirds(db.me(r))) a.add(copy(t.getAsJsonObject(), "thirdKey"));
            return o("accountList", a);
        });
        s.on("POST", "api/gz/user/removeThirdAccount.json", true, r -> {
            JsonArray t = thirds(db.me(r));
            for (int i = 0; i < t.size(); i++) if (r.s("thirdAccountId").equals(str(t.get(i).getAsJsonObject(), "id"))) { t.remove(i); return null; }
            throw err("NOT_FOUND", "未绑定该账号");
        });
    }

    private static JsonArray thirds(JsonObject u) {
        if (!u.has("thirdAccounts")) u.add("thirdAccounts", new JsonArray());
        return u.getAsJsonArray("thirdAccounts");
    }

    // ================================================================ profile, messages, settings, wallet

    private static String areaName(Store db, String areaId) {
        JsonObject a = db.find("areas", "areaId", areaId);
        return a == null ? "" : str(a, "areaName");
    }

    private static void personal(StubServer s, Store db) {
        s.on("POST", "api/gz/user/modifyInfo.json", true, r -> {
            JsonObject u = db.me(r);
            if (r.s("nickname") != null) u.addProperty("nickname", r.s("nickname"));
            if (r.s("province") != null || r.s("city") != null || r.s("district") != null)   // the app sends area ids; the full name joins their names
                u.addProperty("areaFullName", areaName(db, r.s("province")) + areaName(db, r.s("city")) + areaName(db, r.s("district")));
            String b64 = r.s("headPortraitBase64");
            if (b64 != null && !b64.isEmpty()) {
                String key = db.storeFile("head", "head.png", "image/png", Base64.getMimeDecoder().decode(b64.replaceAll("^data:[^,]*,", "")));
                u.addProperty("headPortrait", db.fileUrl(key));
            }
            return o("headPortrait", str(u, "headPortrait"), "headPortraitAccessUrl", str(u, "headPortrait"));
        });
        s.on("POST", "api/ocr/mine", true, r -> {
            JsonObject u = db.me(r);
            for (String k : new String[]{"realName", "certNo", "nation", "registeredAddr", "birthday", "age", "gender"})
                if (r.s(k) != null) u.addProperty(k, r.s(k));
            return null;
        });
        s.on("GET", "fwgs/api/ocr/user/input", false, r -> o("notifyId", "N" + r.s("userId"), "id", db.nextId()));
        s.on("GET", "api/area/{id}", false, r -> ja(db.where("areas", "parentId", r.q.get("id"))));
        s.on("GET", "api/gz/message/query.json", true, r -> {
            String uid = str(db.me(r), "userId"), rs = r.s("readState");
            List<JsonObject> l = db.where("messages", m -> uid.equals(str(m, "userId")) && (rs == null || rs.isEmpty() || rs.equals(str(m, "readState"))));
            l.sort((a, b) -> Objects.toString(str(b, "createdTime"), "").compareTo(Objects.toString(str(a, "createdTime"), "")));
            int no = Math.max(1, r.i("pageNo", 1)), size = Math.max(1, r.i("perPageSize", 20)), pages = Math.max(1, (l.size() + size - 1) / size);
            JsonArray rows = new JsonArray();
            for (JsonElement e : page(l, (no - 1) * size, size)) rows.add(copy(e.getAsJsonObject(), "userId"));
            return o("pageNo", no, "perPageSize", size, "total", l.size(), "pageSize", pages, "rows", rows, "hasPrevious", no > 1,
                    "hasNext", no < pages, "nextPage", Math.min(no + 1, pages), "previousPage", Math.max(1, no - 1));
        });
        s.on("POST", "api/gz/message/read.json", true, r -> {
            String uid = str(db.me(r), "userId");
            List<JsonObject> ms = db.where("messages", m -> uid.equals(str(m, "userId")) && (r.s("messageId") != null ? r.s("messageId").equals(str(m, "messageId"))
                    : Objects.equals(r.s("jumpParam"), str(m, "jumpParam")) && Objects.equals(r.s("jumpType"), str(m, "jumpType"))));
            if (ms.isEmpty()) throw err("NOT_FOUND", "消息不存在");
            ms.forEach(m -> m.addProperty("readState", "Y"));
            return null;
        });
        s.on("POST", "api/im/user/info/update.json", true, r -> { db.me(r).addProperty("nickname", r.s("nickname")); return null; });
        // wallet
        s.on("POST", "api/free/wallet/querry", false, r -> copy(db.wallet(account(db, r, "phone")), "account", "payPassword"));
        s.on("POST", "api/free/wallet/openWallet", false, r -> {
            String acc = account(db, r, "account");
            if (!db.smsOk(acc, r.s("verifyCode"))) throw err("PARAMETER_FAIL", "验证码错误");
            String pw = r.s("password");
            if (pw == null || !pw.matches("\\d{6}")) throw err("PARAMETER_ILLEGAL", "支付密码须为6位数字");
            JsonObject w = db.wallet(acc);
            w.addProperty("openState", 1);
            w.addProperty("payPassword", pw);
            db.sms.remove(acc);
            return copy(w, "account", "payPassword");
        });
        s.on("POST", "api/free/walletRecord", false, r -> {
            String acc = account(db, r, "phone");
            List<JsonObject> l = db.where("walletRecords", "account", acc);
            Collections.reverse(l);
            return strip(l, "account");
        });
        s.on("POST", "api/free/walletPay", false, r -> {
            String acc = account(db, r, "account");
            JsonObject w = db.wallet(acc);
            if (!"1".equals(str(w, "openState"))) throw err("PARAMETER_FAIL", "钱包未开通");
            if (!Objects.equals(str(w, "payPassword"), r.s("password"))) throw err("PARAMETER_FAIL", "支付密码错误");
            String on = r.s("orderNum"), car = r.s("carOrderNum");
            JsonObject order = on == null ? null : db.find("orders", "orderNum", on);
            if (order != null) {
                if ("1".equals(str(order, "payStatus"))) throw err("PARAMETER_FAIL", "订单已支付");
                double fee = num(order, "totalFee");
                if (topUp(order)) throw err("PARAMETER_FAIL", "充值订单不能用余额支付");
                db.addMoney(acc, -fee, Objects.toString(str(order, "body"), "订单支付"), 1, on);
                paid(db, order, "3");
                return o("msg0", "支付成功");
            }
            JsonObject park = car == null ? null : db.find("parkPayOrders", "orderNum", car);
            if (park == null && on != null) park = db.find("parkPayOrders", "orderNum", on);
            if (park == null) throw err("NOT_FOUND", "订单不存在");
            db.addMoney(acc, -num(park, "totalMoney"), "停车缴费", 1, str(park, "orderNum"));
            parkPaid(db, park, "wallet");
            return o("msg0", "支付成功");
        });
        s.on("POST", "api/free/wallet/withdrawal", false, r -> {
            String acc = account(db, r, "account");
            double cash = num(r.body, "withdrawalCash");   // in fen, as the app sends and its detail screen reads it
            if (cash <= 0) throw err("PARAMETER_ILLEGAL", "提现金额不正确");
            long fee = firstWithdrawal(db, acc) ? 0 : Math.round(cash * 0.003);   // 0.3% after the month's first, as the app announces
            String on = db.orderNum("TX");
            db.addMoney(acc, -cash / 100, "提现", 17, on);
            JsonObject w = db.wallet(acc);
            w.addProperty("txz", num(w, "txz") + cash / 100);
            w.addProperty("totalMoney", num(w, "txz") + num(w, "availableBalances"));
            db.arr("withdrawals").add(o("account", acc, "orderNum", on, "startTime", db.now(), "withdrawalCash", (long) cash, "serviceCharge", fee,
                    "payableAmout", (long) cash - fee, "bankNo", r.s("bankNo"), "bankName", r.s("bankName"), "name", r.s("name"), "phone", r.s("phone"),
                    "orderStatus", 0, "remark", "处理中", "withdrawalMonth", db.now().substring(0, 7), "estimateTime", "3个工作日内"));
            return on;
        });
        s.on("POST", "api/free/wallet/withdrawal/order", false, r -> copy(db.need("withdrawals", "orderNum", r.s("orderNum"), "提现订单")));
        s.on("POST", "api/free/wallet/withdrawal/bank", false, r -> db.arr("banks"));
        s.on("POST", "api/free/wallet/month", false, r -> o("flag", firstWithdrawal(db, account(db, r, "account"))));
        s.on("POST", "api/free/wallet/noSceret", false, r -> {
            String acc = account(db, r, "account"), type = r.s("type");
            boolean open = !"0".equals(r.s("isOpen"));   // the open screen sends no isOpen, the close screen "0"
            JsonObject w = db.wallet(acc);
            if (!Objects.equals(str(w, "payPassword"), r.s("password"))) throw err("PARAMETER_FAIL", "支付密码错误");
            JsonObject m = null;
            for (JsonObject x : db.where("mianmi", "account", acc)) if (Objects.equals(type, str(x, "type")) && Objects.equals(r.s("num"), str(x, "num"))) m = x;
            if (m == null) { m = o("id", String.valueOf(db.nextId()), "account", acc, "type", type, "num", r.s("num")); db.arr("mianmi").add(m); }
            m.addProperty("isOpen", open ? 1 : 0);
            m.addProperty("money", r.s("money"));
            m.addProperty("time", db.now());
            return null;
        });
        s.on("POST", "api/free/wallet/noSceret/list", false, r -> strip(db.where("mianmi", "account", account(db, r, "account")), "num"));
        s.on("POST", "api/free/wallet/noSceret/list-all", false, r -> {
            String acc = account(db, r, "account"), t = r.s("type");
            return ja(db.where("mianmi", m -> acc.equals(str(m, "account")) && "1".equals(str(m, "isOpen")) && (t == null || t.equals(str(m, "type"))))
                    .stream().map(m -> o("type", str(m, "type"), "num", str(m, "num"))).collect(Collectors.toList()));
        });
    }

    /** The account a wallet call is about: the token's user, else the body's field. */
    private static String account(Store db, StubServer.Req r, String field) {
        JsonObject u = db.meOrNull(r);
        String acc = u != null ? str(u, "username") : r.s(field);
        if (acc == null || acc.isEmpty() || db.userByAccount(acc) == null) throw err("TOKEN_REQUIRED", "你还未登录，请先登录");
        return acc;
    }

    /** Whether the account has made no withdrawal yet this month. */
    private static boolean firstWithdrawal(Store db, String acc) {
        String m = db.now().substring(0, 7);
        return db.where("withdrawals", w -> acc.equals(str(w, "account")) && m.equals(str(w, "withdrawalMonth"))).isEmpty();
    }

    private static void paid(Store db, JsonObject order, String payfs) {
        order.addProperty("payStatus", "1");
        order.addProperty("status", "1");
        order.addProperty("payfs", payfs);
        order.addProperty("payTime", db.now());
        if (topUp(order)) db.addMoney(str(order, "account"), num(order, "totalFee"), "余额充值", 15, str(order, "orderNum"));
    }

    private static boolean topUp(JsonObject order) { return "15".equals(str(order, "type")) || "wallet".equals(str(order, "type")); }

    /** The payment provider's notice that an order (shop or parking) was paid by it. */
    static boolean markPaid(Store db, String orderNum, String channel) {
        JsonObject order = db.find("orders", "orderNum", orderNum);
        if (order != null && !"1".equals(str(order, "payStatus"))) { paid(db, order, channel); return true; }
        JsonObject park = db.find("parkPayOrders", "orderNum", orderNum);
        if (park != null && !"1".equals(str(park, "payState"))) { parkPaid(db, park, channel); return true; }
        return false;
    }

    // ================================================================ services, bus, exhibition

    private static void services(StubServer s, Store db) {
        s.on("POST", "api/free/services/getServicesSuppliers", false, r -> ja(db.where("suppliers", "serviceId", r.s("id"))));
        s.on("POST", "api/free/services/getSupplierDetail", false, r -> db.need("suppliers", "id", r.s("id"), "服务商"));
        s.on("POST", "api/free/exhibition/getExhibitionList", false, r -> o("exhibitionService", db.obj("exhibitionService"), "exhibitionList", db.arr("exhibitions")));
        s.on("POST", "api/free/exhibition/getExhibitionDetail", false, r -> db.need("exhibitions", "id", r.s("id"), "展馆"));
        s.on("POST", "api/free/busRoutes/nearbyStation", false, r -> {
            double lng = num(r.body, "lng"), lat = num(r.body, "lat");
            List<JsonObject> st = new ArrayList<>();
            for (JsonObject x : db.list("stations")) st.add(station(db, x, lng, lat));
            st.sort(Comparator.comparingDouble(x -> num(x, "distance")));
            List<JsonObject> near = st.subList(0, Math.min(5, st.size()));
            Set<JsonObject> lines = new LinkedHashSet<>();
            for (JsonObject x : near) lines.addAll(linesAt(db, str(x, "stationName")));
            return o("stationList", ja(near), "lineInfoList", ja(lines.stream().map(Endpoints::lineInfo).collect(Collectors.toList())));
        });
        s.on("POST", "api/free/busRoutes/lineListOnStation", false, r -> o("lineInfoList", ja(linesAt(db, r.s("stationName")).stream().map(Endpoints::lineInfo).collect(Collectors.toList()))));
        s.on("POST", "api/free/busRoutes/routesQuery", false, r -> {
            String kw = r.s("keyWords");
            return o("stationList", ja(db.where("stations", x -> like(x, kw, "stationName")).stream().map(x -> station(db, x, num(r.body, "lng"), num(r.body, "lat"))).collect(Collectors.toList())),
                    "lineList", ja(db.where("lines", l -> like(l, kw, "lineNo", "lineName")).stream().map(Endpoints::lineInfo).collect(Collectors.toList())));
        });
        s.on("POST", "api/free/busRoutes/lineDetail", false, r -> {
            JsonObject l = db.need("lines", "lineNo", r.s("lineNo"), "线路");
            JsonObject d = lineInfo(l);
            boolean down = "1".equals(r.s("isUpDown"));
            List<String> names = new ArrayList<>();
            for (JsonElement e : l.getAsJsonArray("stations")) names.add(e.getAsString());
            if (down) Collections.reverse(names);
            double lng = num(r.body, "lng"), lat = num(r.body, "lat");
            JsonArray st = new JsonArray();
            double[] at = new double[names.size()];   // metres along the line to each station
            int target = 1;                           // the line's station nearest to the asked position
            for (int i = 0; i < names.size(); i++) {
                JsonObject x = db.find("stations", "stationName", names.get(i));
                st.add(o("id", i + 1, "stationId", x == null ? null : x.get("stationId"), "stationName", names.get(i), "lng", x == null ? null : str(x, "lng"),
                        "lat", x == null ? null : str(x, "lat"), "lineNo", str(l, "lineNo"), "isUpDown", down ? 1 : 0, "labelNo", (double) (i + 1)));
                JsonObject c = st.get(i).getAsJsonObject(), p = st.get(Math.max(0, i - 1)).getAsJsonObject();
                at[i] = i == 0 ? 0 : at[i - 1] + dist(num(p, "lng"), num(p, "lat"), num(c, "lng"), num(c, "lat"));
                JsonObject t = st.get(target - 1).getAsJsonObject();
                if (dist(lng, lat, num(c, "lng"), num(c, "lat")) < dist(lng, lat, num(t, "lng"), num(t, "lat"))) target = i + 1;
            }
            d.addProperty("isUpDown", down ? 1 : 0);
            d.addProperty("stationFirst", names.get(0));
            d.addProperty("stationLast", names.get(names.size() - 1));
            d.addProperty("targetLabelNo", (double) target);
            d.add("stationList", st);
            JsonArray buses = new JsonArray();   // the line's buses in this direction, coming at 300 m a minute
            for (JsonObject b : db.where("buses", x -> str(l, "lineNo").equals(str(x, "lineNo")) && (down ? "1" : "0").equals(str(x, "isUpDown")))) {
                double label = num(b, "isStation") < 0 ? -num(b, "isStation") + 0.5 : num(b, "isStation");   // -3 = between stations 3 and 4, as the app reads it
                int k = (int) label;
                double m = Math.max(0, at[target - 1] - (label == k ? at[k - 1] : (at[k - 1] + at[k]) / 2));
                buses.add(o("busNo", str(b, "busNo"), "lineNo", str(b, "lineNo"), "isUpDown", down ? 1 : 0, "runState", 1, "isStation", num(b, "isStation"),
                        "distance", (double) Math.round(m), "minuteTime", (int) Math.ceil(m / 300), "siteNum", Math.max(0, (int) Math.ceil(target - label)), "siteTime", nowMs()));
            }
            d.add("busList", buses);
            return d;
        });
    }

    /** A station as the app lists it: its distance from lng, lat and the lines that stop there. */
    private static JsonObject station(Store db, JsonObject x, double lng, double lat) {
        JsonObject c = x.deepCopy();
        c.addProperty("distance", Math.round(dist(lng, lat, num(x, "lng"), num(x, "lat"))));
        c.add("busLineList", ja(linesAt(db, str(x, "stationName")).stream().map(l -> o("lineNo", str(l, "lineNo"), "lineName", str(l, "lineName"))).collect(Collectors.toList())));
        return c;
    }

    private static List<JsonObject> linesAt(Store db, String station) {
        return db.where("lines", l -> station != null && l.getAsJsonArray("stations").contains(new JsonPrimitive(station)));
    }

    private static JsonObject lineInfo(JsonObject l) {
        JsonArray st = l.getAsJsonArray("stations");
        return o("id", l.get("id"), "lineNo", str(l, "lineNo"), "lineName", str(l, "lineName"), "isUpDown", 0, "stationSum", st.size(),
                "stationFirst", st.get(0).getAsString(), "stationLast", st.get(st.size() - 1).getAsString(), "firstTime", str(l, "firstTime"), "lastTime", str(l, "lastTime"));
    }

    private static double dist(double lng1, double lat1, double lng2, double lat2) {
        double dx = (lng1 - lng2) * 111000 * Math.cos(Math.toRadians(lat1)), dy = (lat1 - lat2) * 111000;
        return Math.sqrt(dx * dx + dy * dy);
    }

    // ================================================================ parking

    private static void parking(StubServer s, Store db) {
        s.on("GET", "api/free/carStop/carNum/list", false, r -> o("carNumList", ja(db.where("cars", "userId", r.s("userId")))));
        s.on("POST", "api/free/carStop/carNum/add", false, r -> {
            String uid = r.s("userId"), num = r.s("carNum");
            if (num == null || !num.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) throw err("PARAMETER_ILLEGAL", "车牌号格式不正确");
            List<JsonObject> mine = db.where("cars", "userId", uid);
            if (mine.stream().anyMatch(c -> num.equals(str(c, "carNum")))) throw err("PARAMETER_FAIL", "该车牌已绑定");
            if (mine.size() >= 3) throw err("PARAMETER_FAIL", "最多绑定3个车牌");
            db.arr("cars").add(o("id", String.valueOf(db.nextId()), "userId", uid, "carNum", num, "createTime", db.now(), "monthCard", false));
            return null;
        });
        s.on("GET", "api/free/carStop/carNum/del", false, r -> {
            JsonArray cars = db.arr("cars");
            JsonObject u = db.userByAccount(r.s("account"));
            for (int i = 0; i < cars.size(); i++)
                if (Objects.equals(r.s("carId"), str(cars.get(i).getAsJsonObject(), "id")) && u != null && str(u, "userId").equals(str(cars.get(i).getAsJsonObject(), "userId"))) {
                    cars.remove(i);
                    return null;
                }
            throw err("NOT_FOUND", "车牌不存在");
        });
        s.on("GET", "api/free/carStop/noPayment/list", false, r -> {
            Set<String> mine = db.where("cars", "userId", r.s("userId")).stream().map(c -> str(c, "carNum")).collect(Collectors.toSet());
            return o("noPayList", ja(db.where("noPay", n -> mine.contains(str(n, "carNum"))).stream().map(Endpoints::toPay).collect(Collectors.toList())));
        });
        s.on("GET", "api/free/carStop/noPayment/detail/{orderId}", false, r -> {   // a scanned ticket: its total, what was paid and what is still due
            JsonObject n = db.need("noPay", "notifyId", r.q.get("orderId"), "订单").deepCopy();
            n.addProperty("totalMoney", num(n, "money"));
            n.addProperty("money", due(n));
            return o("noPayDetail", n);
        });
        s.on("GET", "api/free/carStop/notify", false, r -> {
            JsonObject n = db.need("noPay", "notifyId", r.s("notifyId"), "订单");
            boolean inPark = "true".equals(str(n, "realTimeOrder"));   // the attendant is told only while the car is still in the park
            n.addProperty("notified", inPark);
            return o("notifyId", str(n, "notifyId"), "result", inPark, "state", inPark ? "1" : "4");
        });
        s.on("GET", "api/free/carStop/getNextTime", false, r -> {   // seconds until the next charged hour starts
            long in = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(r.s("inParkTime")).getTime();
            long passed = Math.max(0, (nowMs() - in) / 1000);
            return o("second", 3600 - passed % 3600);
        });
        s.on("POST", "api/free/carStop/insert/record", false, r -> {
            db.arr("bindRecords").add(r.body);
            return o("count", db.arr("bindRecords").size());
        });
        s.on("GET", "api/free/carStop/order/list", false, r -> {
            String acc = r.s("userAccount");
            Map<String, JsonArray> byYear = new TreeMap<>(Comparator.reverseOrder());
            for (JsonObject x : db.where("parkOrders", "userAccount", acc))
                byYear.computeIfAbsent(Objects.toString(str(x, "year"), "2026"), k -> new JsonArray()).add(x);
            JsonArray out = new JsonArray();
            byYear.forEach((y, l) -> out.add(o("year", y, "list", l)));
            return o("orderList", out);
        });
        s.on("GET", "api/free/carStop/messageJump", false, r -> {
            JsonObject n = db.find("noPay", "notifyId", r.s("jumpParam"));
            if (n != null) return o("jumpPage", "1", "noPay", toPay(n));
            JsonObject rec = db.find("parkOrders", "orderId", r.s("jumpParam"));
            return rec != null ? o("jumpPage", "2", "record", rec) : o("jumpPage", "3");
        });
        s.on("GET", "api/free/carStop/monthCard", false, r -> o("cardList", db.arr("monthCards")));
        s.on("GET", "api/free/carStop/monthCardList", false, r -> o("cardList", strip(db.where("monthCardRecords", "userId", r.s("userId")), "userId")));
        s.on("GET", "api/free/picture/configure/find", false, r -> db.obj("monthConfig"));
        s.on("POST", "api/free/carStop/verify/money", false, r -> {
            double arrears = db.where("noPay", "carNum", r.s("carNum")).stream().mapToDouble(Endpoints::due).sum();
            return o("total_arrears", arrears, "amount", num(db.root, "arrearsLimit"));   // amount: the arrears up to which a card may be bought
        });
        s.on("POST", "api/free/carStop/getBackUrl", false, r -> {   // the photos last given with a month-card order for this user's plate
            List<JsonObject> l = db.where("carPhotos", p -> Objects.equals(r.s("userMobile"), str(p, "userMobile")) && Objects.equals(r.s("carNum"), str(p, "carNum")));
            JsonObject p = l.isEmpty() ? new JsonObject() : l.get(l.size() - 1);
            return o("driveLicense", photoUrl(db, str(p, "driveLicense")), "identity", photoUrl(db, str(p, "identity")));
        });
        s.on("POST", "api/free/carStop/pay/monthCardOrder", false, r -> {
            JsonObject card = db.need("monthCards", "cardID", r.s("cardID"), "月卡");
            String on = db.orderNum("YK");
            int n = Math.max(1, r.i("buyNum", 1));
            db.arr("orders").add(o("orderNum", on, "type", "monthCard", "body", str(card, "cardName") + " " + r.s("carNum"), "totalFee", String.format(Locale.ROOT, "%.2f", num(card, "preprice") * n),
                    "payStatus", "0", "status", "0", "userId", r.s("userId"), "account", r.s("userAccount"), "time", db.now(), "carNum", r.s("carNum"), "cardID", r.s("cardID"), "buyNum", n));
            return o("orderNum", on);
        });
        s.on("POST", "api/free/carStop/pay/generateStopOrder", false, r -> {
            JsonObject card = db.need("monthCards", "cardID", r.s("cardId"), "月卡");
            String on = db.orderNum("YK");
            int n = Math.max(1, r.i("buyNum", 1));
            String fee = String.format(Locale.ROOT, "%.2f", num(card, "preprice") * n);
            db.arr("orders").add(o("orderNum", on, "type", "monthCard", "body", str(card, "cardName") + " " + r.s("carNum"), "totalFee", fee,
                    "payStatus", "0", "status", "0", "userId", r.s("userId"), "account", r.s("userMobile"), "time", db.now(), "carNum", r.s("carNum"), "cardID", r.s("cardId"), "buyNum", n));
            db.arr("carPhotos").add(o("userMobile", r.s("userMobile"), "carNum", r.s("carNum"), "driveLicense", r.s("driveLicense"), "identity", r.s("identity")));
            return o("outTradeNo", on, "orderAmt", fee, "payExpireTime", new Date().getTime() + 15 * 60_000L);
        });
        s.on("POST", "api/free/carStop/pay/monthCardNotify", false, r -> {
            JsonObject order = db.need("orders", "orderNum", r.s("orderNum"), "订单");
            if (!"1".equals(str(order, "payStatus"))) throw err("PARAMETER_FAIL", "订单未支付");
            JsonObject card = db.need("monthCards", "cardID", str(order, "cardID"), "月卡");
            db.arr("monthCardRecords").add(o("userId", str(order, "userId"), "carNum", str(order, "carNum"), "totalAmount", num(order, "totalFee"), "startTime", db.now().substring(0, 10),
                    "cardState", 1, "dateStr", db.now(), "months", str(order, "buyNum"), "tradeId", str(order, "orderNum")));
            for (JsonObject c : db.where("cars", "carNum", str(order, "carNum"))) c.addProperty("monthCard", true);
            return o("days", num(card, "yxDayNum"));
        });
        s.on("POST", "api/free/carStop/carbarn", false, r -> {
            double lng = num(r.body, "longitude"), lat = num(r.body, "latitude"), max = r.i("distance", 3000);
            List<JsonObject> l = db.where("parks", p -> lng == 0 || dist(lng, lat, num(p, "longitude"), num(p, "latitude")) <= max);
            return o("currentPage", "1", "pageSize", String.valueOf(l.size()), "totalRows", String.valueOf(l.size()), "totalPage", "1", "pageData", ja(l));
        });
        s.on("POST", "api/free/carStop/pay/orderAccounting", false, r -> {
            double total = 0;
            for (JsonObject n : parkItems(db, r)) total += due(n);
            return o("totalMoney", total, "ptCoupon", 0.0, "ptMoney", total);   // no platform coupon: what createOrder charges
        });
        s.on("POST", "api/free/carStop/pay/createOrder", false, r -> {
            List<JsonObject> items = parkItems(db, r);
            if (items.isEmpty()) throw err("PARAMETER_FAIL", "没有待缴费订单");
            double total = 0;
            JsonArray ol = new JsonArray();
            String on = db.orderNum("TC");
            for (JsonObject n : items) {
                double m = due(n);
                total += m;
                ol.add(o("id", db.nextId(), "userAccount", r.s("userAccount"), "carNum", str(n, "carNum"), "parkName", str(n, "parkName"), "inParkTime", str(n, "inParkTime"),
                        "parkTime", str(n, "parkTime"), "money", String.format(Locale.ROOT, "%.2f", m), "orderNum", on, "orderTime", String.valueOf(nowMs())));
            }
            JsonObject po = o("orderNum", on, "userAccount", r.s("userAccount"), "totalMoney", total, "items", ja(items.stream().map(n -> new JsonPrimitive(str(n, "notifyId"))).collect(Collectors.toList())), "payType", r.s("payType"), "payState", "0");
            db.arr("parkPayOrders").add(po);
            return o("orderList", ol, "totalMoney", total, "fwgsPay", o("orderNum", on), "aliPay", "alipay_sdk=stub&out_trade_no=" + on,
                    "wxPay", wx(on), "yunshanfuPay", o("tn", "TN" + on));
        });
    }

    private static List<JsonObject> parkItems(Store db, StubServer.Req r) {
        List<JsonObject> l = new ArrayList<>();
        if (r.body.has("orderList") && r.body.get("orderList").isJsonArray())
            for (JsonElement e : r.body.getAsJsonArray("orderList")) {
                JsonObject n = db.find("noPay", "notifyId", str(e.getAsJsonObject(), "notifyId"));
                if (n != null) l.add(n);
            }
        return l;
    }

    /** An unpaid stay as the pay screens read it: what is still due after what was paid (ptMoney), with no platform coupon. */
    private static JsonObject toPay(JsonObject n) {
        JsonObject c = n.deepCopy();
        c.addProperty("ptCoupon", 0.0);
        c.addProperty("ptMoney", due(n));
        return c;
    }

    /** What is still due on an unpaid stay: its fee less what was paid. */
    private static double due(JsonObject n) {
        return num(n, "money") - num(n, "paidMoney");
    }

    private static void parkPaid(Store db, JsonObject po, String channel) {
        po.addProperty("payState", "1");
        JsonArray noPay = db.arr("noPay");
        for (JsonElement id : po.getAsJsonArray("items"))
            for (int i = noPay.size() - 1; i >= 0; i--) {
                JsonObject n = noPay.get(i).getAsJsonObject();
                if (!id.getAsString().equals(str(n, "notifyId"))) continue;
                noPay.remove(i);
                db.arr("parkOrders").add(o("id", String.valueOf(db.nextId()), "userAccount", str(po, "userAccount"), "carNum", str(n, "carNum"), "parkName", str(n, "parkName"),
                        "inParkTime", str(n, "inParkTime"), "outParkTime", db.now(), "parkTime", str(n, "parkTime"), "totalAmount", str(n, "money"), "factMoney", str(n, "money"),
                        "payState", "1", "payTime", db.now(), "channel", channel, "payType", channel, "orderId", str(po, "orderNum"), "orderTime", String.valueOf(nowMs()), "year", db.now().substring(0, 4),
                        "ptCoupon", 0.0, "ptMoney", due(n)));
            }
    }

    private static JsonObject wx(String on) {
        return o("appId", "wx-stub", "nonceStr", Long.toHexString(on.hashCode()), "packageValue", "Sign=WXPay", "partnerId", "stub", "timeStamp",
                String.valueOf(nowMs() / 1000), "prepayId", "prepay-" + on, "sign", "stub-sign");
    }

    /** A stored photo as an address: a key of an upload becomes its file URL. */
    private static String photoUrl(Store db, String v) {
        return v == null || v.isEmpty() || v.startsWith("{base}") || v.contains("://") ? v : db.fileUrl(v);
    }

    // ================================================================ orders, payment

    private static void payment(StubServer s, Store db) {
        s.on("POST", "api/saveOrder", false, r -> {
            String on = db.orderNum("DD");
            JsonObject u = db.meOrNull(r);
            String type = r.s("type");
            double fee = num(r.body, "totalFee");
            if (fee <= 0) throw err("PARAMETER_ILLEGAL", "金额不正确");
            db.arr("orders").add(o("orderNum", on, "type", type, "num", r.s("num"), "totalFee", String.format(Locale.ROOT, "%.2f", fee), "body", r.s("body"),
                    "productCode", r.s("productCode"), "payStatus", "0", "status", "0", "payfs", r.s("payfs"), "time", db.now(),
                    "userId", u != null ? str(u, "userId") : r.s("userId"), "account", u != null ? str(u, "username") : r.s("userId"), "curTime", nowMs()));
            return o("orderNum", on);
        });
        s.on("POST", "api/checkOrder", false, r -> {
            JsonObject u = db.me(r);
            List<JsonObject> l = db.where("orders", "userId", str(u, "userId"));
            Collections.reverse(l);
            return strip(l, "account", "cardID", "buyNum", "carNum", "productCode");
        });
        s.on("POST", "api/checkorder/detail", false, r -> copy(db.need("orders", "orderNum", r.s("orderNum"), "订单"), "account", "cardID", "buyNum", "carNum", "productCode"));
        s.on("POST", "api/free/alipay/createOrder", false, r -> "alipay_sdk=stub&out_trade_no=" + str(db.need("orders", "orderNum", r.s("orderNum"), "订单"), "orderNum"));
        s.on("POST", "api/free/tenPay/createOrder", false, r -> wx(str(db.need("orders", "orderNum", r.s("orderNum"), "订单"), "orderNum")));
        s.on("GET", "api/free/check/order/status/{orderNum}", false, r -> {
            JsonObject ord = db.need("orders", "orderNum", r.q.get("orderNum"), "订单");
            if (!"1".equals(str(ord, "payStatus"))) throw err("PARAMETER_FAIL", "订单未支付");
            return o("payStatus", "1");
        });
        s.on("POST", "api/free/verficationPhone", false, r -> {
            String ph = r.s("phone");
            if (ph == null || !ph.matches("1\\d{10}")) throw err("PARAMETER_ILLEGAL", "请输入正确的手机号");
            String carrier = ph.matches("1(3[4-9]|5[0-27-9]|8[2-478]|78|98).*") ? "中国移动" : ph.matches("1(3[0-2]|5[56]|8[56]|66|76).*") ? "中国联通" : "中国电信";
            JsonObject p = db.obj("phonePay");
            return o("message", carrier, "mobilePaymentList", p.get("mobile"), "data", p.get("flow"));
        });
        s.on("POST", "api/free/verficationQQ", false, r -> {
            if (r.s("qq") == null || !r.s("qq").matches("[1-9]\\d{4,10}")) throw err("PARAMETER_ILLEGAL", "请输入正确的QQ号");
            return o("message", "QQ " + r.s("qq"), "data", db.obj("phonePay").get("qcoin"));
        });
        s.on("POST", "api/free/query/user", false, r -> copy(db.need("waterUsers", "userId", r.s("userId"), "用户号"), "arrearage"));
        s.on("POST", "api/free/query/arrearage", false, r -> {
            JsonObject w = db.need("waterUsers", "userId", r.s("userId"), "用户号");
            JsonArray l = w.getAsJsonArray("arrearage");
            double sum = 0;
            for (JsonElement e : l) sum += num(e.getAsJsonObject(), "arrearageMoney");
            return o("sum", String.format(Locale.ROOT, "%.2f", sum), "list", l);
        });
        s.on("POST", "api/free/buinessOrder/create", false, r -> {
            String on = db.orderNum("ZJ");
            db.arr("orders").add(o("orderNum", on, "type", "zhongjie", "totalFee", String.format(Locale.ROOT, "%.2f", num(r.body, "money")), "body", r.s("serviceName"),
                    "serviceName", r.s("serviceName"), "publishServiceName", r.s("publishServiceName"), "belongServiceName", r.s("belongServiceName"),
                    "payStatus", "0", "status", "0", "userId", r.s("userId"), "time", db.now()));
            return o("orderNum", on);
        });
        s.on("GET", "api/free/buinessOrder/get/{orderNum}", false, r -> {
            JsonObject x = db.need("orders", "orderNum", r.q.get("orderNum"), "订单");
            return o("orderNum", str(x, "orderNum"), "money", num(x, "totalFee"), "publishServiceName", str(x, "publishServiceName"),
                    "belongServiceName", str(x, "belongServiceName"), "createTime", str(x, "time"), "serviceName", str(x, "serviceName"));
        });
    }

    // ================================================================ government affairs (zw)

    private static void zw(StubServer s, Store db) {
        s.on("POST", "fwgs/api/app/free/matter/homeMatter", false, r -> db.obj("homeData").has(r.s("code")) ? db.obj("homeData").get(r.s("code")) : o("name", r.s("code"), "modules", new JsonArray()));
        s.on("POST", "fwgs/api/matter/notice/get/merge", false, r -> {   // 说明/材料 (desc, data), 表格 (tables), 流程 (steps), 政策 (policies)
            JsonObject m = db.need("matters", "matterId", r.s("matterId"), "事项");
            String id = str(m, "matterId"), pg = "{base}h5/notice/" + id + "/";
            JsonArray n = new JsonArray();
            String[][] parts = {{"desc", "事项说明"}, {"data", "申请材料"}, {"tables", "表格下载"}, {"steps", "办理流程"}, {"policies", "政策法规"}};
            for (int k = 0; k < parts.length; k++) {
                String code = parts[k][0];
                JsonArray childs = new JsonArray();
                if (code.equals("tables")) childs.add(o("noticeId", Integer.parseInt(id) * 100 + 31, "matterId", m.get("matterId"), "name", str(m, "name") + "申请表",
                        "code", "table", "file", "{base}files/forms/" + id + "-申请表.pdf", "contentUrl", pg + "table.html"));
                if (code.equals("policies")) childs.add(o("noticeId", Integer.parseInt(id) * 100 + 51, "matterId", m.get("matterId"), "name", "相关政策文件",
                        "code", "policy", "contentUrl", pg + "policy.html"));
                n.add(o("noticeId", Integer.parseInt(id) * 100 + k, "matterId", m.get("matterId"), "name", parts[k][1], "code", code, "contentUrl", pg + code + ".html",
                        "pic", code.equals("steps") ? "{base}img/steps" + id + ".png" : null, "putAway", "Y", "sort", k + 1, "childs", childs));
            }
            return o("submissionType", Objects.toString(str(m, "submissionType"), "1"), "notices", n);
        });
        s.on("POST", "fwgs/api/app/matter/checkMatterStatus", true, r -> {   // success = the user has this matter in progress
            String uid = str(db.me(r), "userId");
            List<JsonObject> doing = db.where("handles", h -> uid.equals(str(h, "userId")) && Objects.equals(r.s("matterId"), str(h, "matterId"))
                    && !"06".equals(str(h, "orderStatus")) && !"05".equals(str(h, "orderStatus")));
            if (doing.isEmpty()) throw err("NOT_FOUND", "没有在办的该事项");
            return o("userMatterId", str(doing.get(0), "id"), "orderStatus", str(doing.get(0), "orderStatus"));
        });
        s.on("POST", "fwgs/api/app/matter/getUserMatters", true, r -> {
            String uid = str(db.me(r), "userId"), st = r.s("orderStatus");
            return ja(db.where("handles", h -> uid.equals(str(h, "userId")) && (st == null || st.isEmpty() || "all".equals(st) || st.equals(str(h, "orderStatus")) || "22".equals(st) && "06".equals(str(h, "orderStatus"))))
                    .stream().map(h -> o("id", str(h, "id"), "matterName", str(h, "matterName"), "governmentName", str(h, "governmentName"), "orderStatus", str(h, "orderStatus"),
                            "channel", str(h, "channel"), "createdTime", h.get("createdTime"), "localNodeName", str(h, "localNodeName"), "doneTime", h.get("doneTime"))).collect(Collectors.toList()));
        });
        s.on("POST", "fwgs/api/app/matter/getMatterDetail", true, r -> {
            String uid = str(db.me(r), "userId");
            JsonObject h = db.need("handles", "id", r.s("id"), "办件");
            if (!uid.equals(str(h, "userId"))) throw err("NOT_FOUND", "办件不存在");
            JsonObject m = db.find("matters", "matterId", str(h, "matterId"));
            JsonObject g = db.find("governments", "governmentId", str(h, "governmentId"));
            JsonObject um = m == null ? new JsonObject() : m.deepCopy();   // the catalog matter with the user's own (id, status, order, node)
            copy(h, "userId", "logList", "evaluate", "payOrder").entrySet().forEach(e -> um.add(e.getKey(), e.getValue()));
            return o("sort", str(h, "orderStatus"), "government", g == null ? null : o("governmentId", g.get("governmentId"), "governmentName", str(g, "governmentName")),
                    "matter", um, "logList", h.get("logList"), "evaluate", h.get("evaluate"), "payOrder", h.has("payOrder") ? h.get("payOrder") : new JsonArray(), "refundOrder", new JsonArray());
        });
        s.on("POST", "fwgs/api/app/matter/delete", true, r -> {
            String uid = str(db.me(r), "userId");
            JsonArray hs = db.arr("handles");
            for (int i = 0; i < hs.size(); i++) {
                JsonObject h = hs.get(i).getAsJsonObject();
                if (r.s("id").equals(str(h, "id")) && uid.equals(str(h, "userId"))) {
                    if (!"01".equals(str(h, "orderStatus")) && !"06".equals(str(h, "orderStatus")) && !"05".equals(str(h, "orderStatus"))) throw err("PARAMETER_FAIL", "办理中的事项不能删除");
                    hs.remove(i);
                    return null;
                }
            }
            throw err("NOT_FOUND", "办件不存在");
        });
        s.on("POST", "fwgs/api/app/matter/evaluate", true, r -> {
            JsonObject h = db.need("handles", "id", r.s("userMatterId"), "办件");
            JsonObject e = r.body.deepCopy();
            e.addProperty("createdTime", nowMs());
            h.add("evaluate", e);
            return null;
        });
        s.on("POST", "api/gov/comment/submit", false, r -> { db.arr("comments").add(r.body); return null; });
        s.on("POST", "fwgs/api/app/government/addGovConsultLog", false, r -> { db.arr("govLogs").add(r.body); return o("count", db.arr("govLogs").size()); });
        s.on("GET", "fwgs/api/businessFile/worklisttemplatefile/{orderNumber}/{nodeNumber}", false, r -> {
            JsonObject h = db.need("handles", "orderNo", r.q.get("orderNumber"), "办件");
            return ja(List.of(o("id", "BF" + str(h, "id"), "businessId", str(h, "matterId"), "businessName", str(h, "matterName"), "businessFileName", str(h, "matterName") + "材料收集单.pdf",
                    "businessFileUrl", "{base}files/templates/BF" + str(h, "id") + ".pdf")));
        });
        s.on("GET", "fwgs/api/businessFile/createOnePDF/{orderNumber}/{businessFileId}", false, r -> {
            JsonObject h = db.need("handles", "orderNo", r.q.get("orderNumber"), "办件");
            byte[] pdf = pdf(str(h, "matterName") + " " + r.q.get("businessFileId"));
            return db.fileUrl(db.storeFile("pdf", r.q.get("businessFileId") + ".pdf", "application/pdf", pdf));
        });
        s.on("GET", "api/video/all", false, r -> db.arr("videos"));
        s.on("POST", "api/q/status/{key}", false, r -> qr(db, r.q.get("key")));
        s.on("POST", "api/q/allowed/{key}", true, r -> { qr(db, r.q.get("key")).addProperty("status", "5"); return o("result", true); });
        s.on("POST", "api/q/{status}/{key}", true, r -> { qr(db, r.q.get("key")).addProperty("status", r.q.get("status")); return o("boolean", true); });
        // reservations and queue numbers
        s.on("POST", "api/user/gov/reserve/busiList", false, r -> db.arr("yuyueBusiness"));
        s.on("POST", "api/user/gov/reserve/date", false, r -> {
            JsonArray a = new JsonArray();
            Calendar c = Calendar.getInstance();
            for (int i = 0; a.size() < 5; i++) {
                c.add(Calendar.DAY_OF_MONTH, i == 0 ? 0 : 1);
                int d = c.get(Calendar.DAY_OF_WEEK);
                if (d != Calendar.SATURDAY && d != Calendar.SUNDAY) a.add(String.format(Locale.ROOT, "%tY%<tm%<td", c));   // yyyyMMdd, as the date strip reads them
            }
            return a;
        });
        s.on("GET", "api/user/gov/reserve/time", false, r -> {
            JsonArray a = new JsonArray();
            for (String t : new String[]{"09:00", "10:00", "11:00", "14:00", "15:00", "16:00"}) {
                long taken = db.where("queue", q -> Objects.equals(r.s("matterId"), str(q, "businessId")) && Objects.equals(day(r.s("date")), str(q, "date"))
                        && (t + ":00").equals(str(q, "startTime")) && "01".equals(str(q, "reserveStatus"))).size();
                a.add(o("startTime", t, "endTime", String.format("%02d:00", Integer.parseInt(t.substring(0, 2)) + 1), "valid", taken < 5, "num", 5 - taken));
            }
            return a;
        });
        s.on("POST", "api/user/gov/reserve/getReservedNo", true, r -> {
            JsonObject b = yuyue(db, r.s("businessId"));
            if (b == null) throw err("NOT_FOUND", "业务不存在");
            String date = day(r.s("date")), t = r.s("startTime");
            if (db.where("queue", q -> r.s("businessId").equals(str(q, "businessId")) && Objects.equals(date, str(q, "date")) && Objects.equals(t, str(q, "startTime"))
                    && "01".equals(str(q, "reserveStatus"))).size() >= 5) throw err("PARAMETER_FAIL", "该时段已约满");
            JsonObject q = queue(db, r, b, "02", date, t, r.s("endTime"));
            q.addProperty("resnumber", String.valueOf(100000 + db.nextId()));
            return o("businessName", str(b, "busiName"), "date", date, "resnumber", str(q, "resnumber"));
        });
        s.on("POST", "api/user/gov/reserve/getTakeno", true, r -> {
            JsonObject b = yuyue(db, r.s("businessId"));
            if (b == null) throw err("NOT_FOUND", "业务不存在");
            String today = db.now().substring(0, 10);
            long waiting = db.where("queue", q -> r.s("businessId").equals(str(q, "businessId")) && "01".equals(str(q, "tokenoType")) && today.equals(str(q, "date"))).size();
            JsonObject q = queue(db, r, b, "01", today, db.now().substring(11), null);
            q.addProperty("ticketNo", str(b, "jobCode") + String.format("%03d", waiting + 1));
            q.addProperty("waitNo", String.valueOf(waiting));
            return o("jobId", str(b, "jobId"), "result", "SUCCESS", "cellID", "1", "getTime", db.now(), "waitNo", String.valueOf(waiting), "jobName", str(b, "busiName"), "ticketNo", str(q, "ticketNo"));
        });
        s.on("POST", "api/user/gov/reserve/getQueueInfo", true, r -> {
            String uid = str(db.me(r), "userId"), today = db.now().substring(0, 10);
            boolean past = "02".equals(r.s("pastDue"));
            List<JsonObject> l = db.where("queue", q -> uid.equals(str(q, "userId")) &&
                    past == (!"01".equals(str(q, "reserveStatus")) || Objects.toString(str(q, "date"), today).compareTo(today) < 0));
            Collections.reverse(l);
            int no = Math.max(1, r.i("pageNum", 1)), size = Math.max(1, r.i("pageSize", 20));
            return o("lastPage", Math.max(1, (l.size() + size - 1) / size), "list", strip(slice(l, (no - 1) * size, size), "userId", "cardNo"));
        });
        s.on("GET", "api/user/gov/reserve/cancel/{id}", true, r -> cancelQueue(db, r, r.q.get("id")));
        s.on("POST", "api/user/gov/reserve/updateReserve", true, r -> cancelQueue(db, r, r.s("id")));
        // public-opinion feedback
        s.on("POST", "fwgs/api/public/feedback/pageList", true, r -> {
            String kw = r.s("keywords");
            Set<String> st = ints(r.body, "statuses"), dm = ints(r.body, "domains"), ty = ints(r.body, "types");
            List<JsonObject> l = db.where("minqing", m -> like(m, kw, "content", "townName", "countyName")
                    && (st.isEmpty() || st.contains(str(m, "status"))) && (dm.isEmpty() || dm.contains(str(m, "domainCode"))) && (ty.isEmpty() || ty.contains(str(m, "typeCode"))));
            int no = Math.max(1, r.i("pageNo", 1)), size = Math.max(1, r.i("perPageSize", 100));
            return o("pageNo", no, "perPageSize", size, "total", l.size(), "pageSize", Math.max(1, (l.size() + size - 1) / size),
                    "rows", strip(slice(l, (no - 1) * size, size), "domainCode", "typeCode"));
        });
        s.on("POST", "fwgs/api/public/const/forQuery", false, r -> db.obj("minqingConst"));
        s.on("POST", "fwgs/api/public/feedback/download", true, r -> {
            StringBuilder csv = new StringBuilder("编号,领域,类型,状态,内容,地区,时间\n");
            String id = r.s("feedbackId");
            for (JsonObject m : db.where("minqing", m -> id == null || "0".equals(id) || id.equals(str(m, "feedbackId"))))
                csv.append(String.join(",", str(m, "feedbackId"), str(m, "domain"), str(m, "type"), str(m, "status"), str(m, "content").replace(',', '，'),
                        Objects.toString(str(m, "countyName"), "") + Objects.toString(str(m, "townName"), ""), str(m, "createdTime"))).append('\n');
            String name = "民情反馈" + ("0".equals(id) || id == null ? "" : id) + ".csv";
            return o("url", db.fileUrl(db.storeFile("export", name, "text/csv;charset=UTF-8", csv.toString().getBytes(StandardCharsets.UTF_8))), "name", name);
        });
        // message board
        s.on("POST", "api/gz/forum/noteList.json", false, r -> {
            JsonObject me = db.meOrNull(r);
            String uid = me == null ? r.s("userId") : str(me, "userId");
            Integer type = r.body.has("type") && !r.body.get("type").isJsonNull() ? r.body.get("type").getAsInt() : null;
            int listType = r.i("listType", 0), size = r.i("listSize", 20);
            long after = (long) num(r.body, "afterId");
            List<JsonObject> l = db.where("tucao", t -> (type == null || type.toString().equals(str(t, "type")))
                    && (listType != 1 || Objects.equals(uid, str(t, "userId")))
                    && (listType != 2 || joined(t, uid))
                    && (after <= 0 || num(t, "id") < after));
            l.sort((a, b) -> Double.compare(num(b, "id"), num(a, "id")));
            JsonArray out = new JsonArray();
            for (JsonElement e : page(l, 0, size)) out.add(note(e.getAsJsonObject(), uid));
            return o("noteList", out);
        });
        s.on("POST", "api/gz/forum/thumbsUp.json", true, r -> {
            String uid = str(db.me(r), "userId");
            JsonObject t = "1".equals(r.s("thumbsType")) ? comment(db, r.s("commentId")) : db.need("tucao", "id", r.s("noteId"), "帖子");
            JsonArray likes = t.has("likes") ? t.getAsJsonArray("likes") : new JsonArray();
            JsonPrimitive me = new JsonPrimitive(uid);
            boolean up = !"false".equals(r.s("thumbsUp"));
            if (up && !likes.contains(me)) likes.add(me);
            if (!up) likes.remove(me);
            t.add("likes", likes);
            return null;
        });
        s.on("POST", "api/gz/forum/comment.json", true, r -> {
            JsonObject u = db.me(r);
            JsonObject t = db.need("tucao", "id", r.s("noteId", "id"), "帖子");
            String content = r.s("content");
            if (content == null || content.trim().isEmpty()) throw err("PARAMETER_ILLEGAL", "评论内容不能为空");
            JsonObject c = o("id", db.nextId(), "name", Objects.toString(r.s("name"), str(u, "nickname")), "userId", str(u, "userId"), "header", str(u, "headPortrait"), "content", content,
                    "datetime", nowMs(), "likes", new JsonArray());
            if (!t.has("commentList")) t.add("commentList", new JsonArray());
            t.getAsJsonArray("commentList").add(c);
            return commentOut(c, str(u, "userId"));
        });
        s.on("POST", "api/gz/forum/publish.json", true, r -> {
            JsonObject u = db.me(r);
            String content = r.s("content");
            if (content == null || content.trim().isEmpty()) throw err("PARAMETER_ILLEGAL", "内容不能为空");
            int type = r.i("type", 1);
            if (type == 0 && Objects.toString(str(u, "realName"), "").isEmpty()) throw err("PARAMETER_FAIL", "实名发布需先完成实名认证");
            db.arr("tucao").add(o("id", db.nextId(), "type", type, "userId", str(u, "userId"), "name", type == 0 ? str(u, "realName") : "匿名用户",
                    "header", str(u, "headPortrait"), "status", 0, "content", content, "datetime", nowMs(),
                    "images", r.body.has("imageUrls") ? r.body.get("imageUrls") : new JsonArray(), "likes", new JsonArray(), "commentList", new JsonArray()));
            return null;
        });
        // industry projects
        s.on("POST", "fwgs/api/app/matter/getIndustrialProjectsList", true, r -> {
            String st = r.s("status");
            return strip(db.where("gongye", g -> st == null || st.equals(str(g, "status"))), "chat");
        });
        s.on("POST", "fwgs/api/user/matter/worker/chatlog/publish", true, r -> {
            JsonObject u = db.me(r);
            JsonObject g = db.need("gongye", "id", r.s("userMatterId"), "项目");
            if (!g.has("chat")) g.add("chat", new JsonArray());
            g.getAsJsonArray("chat").add(o("userId", str(u, "userId"), "name", str(u, "nickname"), "content", r.s("content"), "type", r.s("type"), "time", nowMs()));
            g.addProperty("flaged", true);
            return null;
        });
        s.on("POST", "fwgs/api/user/matter/worker/status/refresh", true, r -> { db.need("gongye", "id", r.s("userMatterId"), "项目").addProperty("flaged", false); return null; });
        s.on("GET", "fwgs/api/app/matter/exportIndustrialData", true, r -> {
            StringBuilder csv = new StringBuilder("项目编号,项目名称,所属园区,业主单位,总投资,状态\n");
            for (JsonObject g : db.list("gongye"))
                csv.append(String.join(",", str(g, "projectNo"), str(g, "projectName"), str(g, "ownPark"), str(g, "ownerUnit"), str(g, "totalInvestment"), str(g, "status"))).append('\n');
            String name = "工业项目.csv";
            return o("fileName", name, "url", db.fileUrl(db.storeFile("export", name, "text/csv;charset=UTF-8", csv.toString().getBytes(StandardCharsets.UTF_8))));
        });
        // verification
        s.on("GET", "fwgs/api/ocr/ocrhtjcsmrz", false, r -> verify(db, r, r.s("idName")));
        s.on("GET", "fwgs/api/ocr/input", false, r -> verify(db, r, r.s("name")));
        s.on("POST", "fwgs/api/ocr/updateForApp", false, r -> {
            JsonObject v = r.body.deepCopy();
            v.addProperty("id", db.nextId());
            v.addProperty("createdTime", db.now());
            db.arr("verified").add(v);
            return null;
        });
        s.on("POST", "veriface/getToken", false, r -> {
            JsonObject cfg = db.obj("veriface");
            boolean ok = Objects.equals(str(cfg, "communicatePwd"), r.s("communicatePwd")) && Objects.equals(str(cfg, "id"), r.s("id"));
            JsonObject v = o("code", ok ? 200 : 401, "msg", ok ? "成功" : "通信密码错误", "data", ok ? "vf-" + db.code6() : null);
            return new StubServer.Raw("application/json;charset=UTF-8", db.srv.gson.toJson(v).getBytes(StandardCharsets.UTF_8));
        });
    }

    private static JsonObject yuyue(Store db, String businessId) {
        for (JsonObject t : db.list("yuyueBusiness"))
            for (JsonElement e : t.getAsJsonArray("list"))
                if (Objects.equals(businessId, str(e.getAsJsonObject(), "businessId"))) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject queue(Store db, StubServer.Req r, JsonObject b, String kind, String date, String start, String end) {
        JsonObject q = o("id", db.nextId(), "userId", str(db.me(r), "userId"), "businessId", str(b, "businessId"), "businessName", str(b, "busiName"), "date", date,
                "startTime", start, "endTime", end, "cardName", r.s("cardName"), "cardNo", r.s("cardNo"), "phoneNo", r.s("phoneNo"), "tokenoType", kind, "reserveStatus", "01");
        db.arr("queue").add(q);
        return q;
    }

    /** A reservation date as the queue keeps it (yyyy-MM-dd), from the yyyyMMdd the date strip sends back. */
    private static String day(String d) {
        return d != null && d.matches("\\d{8}") ? d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6) : d;
    }

    private static Object cancelQueue(Store db, StubServer.Req r, String id) {
        String uid = str(db.me(r), "userId");
        JsonObject q = db.need("queue", "id", id, "预约");
        if (!uid.equals(str(q, "userId"))) throw err("NOT_FOUND", "预约不存在");
        if (!"01".equals(str(q, "reserveStatus"))) throw err("PARAMETER_FAIL", "该预约已取消");
        q.addProperty("reserveStatus", "03");
        return null;
    }

    private static JsonObject qr(Store db, String key) {
        JsonObject q = db.find("qr", "key", key);
        if (q == null) { q = o("key", key, "status", "2", "type", "1"); db.arr("qr").add(q); }
        return q;
    }

    private static Set<String> ints(JsonObject b, String k) {
        Set<String> s = new HashSet<>();
        if (b.has(k) && b.get(k).isJsonArray()) for (JsonElement e : b.getAsJsonArray(k)) s.add(e.getAsString());
        return s;
    }

    private static boolean joined(JsonObject t, String uid) {
        if (uid == null) return false;
        if (t.has("likes") && t.getAsJsonArray("likes").contains(new JsonPrimitive(uid))) return true;
        if (t.has("commentList")) for (JsonElement c : t.getAsJsonArray("commentList")) if (uid.equals(str(c.getAsJsonObject(), "userId"))) return true;
        return false;
    }

    private static JsonObject note(JsonObject t, String uid) {
        JsonObject n = copy(t, "likes", "type");
        JsonArray likes = t.has("likes") ? t.getAsJsonArray("likes") : new JsonArray();
        n.addProperty("thumbsNum", likes.size());
        n.addProperty("thumbsUp", uid != null && likes.contains(new JsonPrimitive(uid)));
        JsonArray cs = new JsonArray();
        if (t.has("commentList")) for (JsonElement c : t.getAsJsonArray("commentList")) cs.add(commentOut(c.getAsJsonObject(), uid));
        n.add("commentList", cs);
        return n;
    }

    private static JsonObject commentOut(JsonObject c, String uid) {
        JsonObject o = copy(c, "likes");
        JsonArray likes = c.has("likes") ? c.getAsJsonArray("likes") : new JsonArray();
        o.addProperty("thumbsNum", likes.size());
        o.addProperty("thumbsUp", uid != null && likes.contains(new JsonPrimitive(uid)));
        return o;
    }

    private static JsonObject comment(Store db, String id) {
        for (JsonObject t : db.list("tucao"))
            if (t.has("commentList")) for (JsonElement c : t.getAsJsonArray("commentList")) if (Objects.equals(id, str(c.getAsJsonObject(), "id"))) return c.getAsJsonObject();
        throw err("NOT_FOUND", "评论不存在");
    }

    private static JsonObject verify(Store db, StubServer.Req r, String name) {
        String card = r.s("idCard");
        if (card == null || !card.matches("\\d{17}[\\dXx]")) throw err("PARAMETER_ILLEGAL", "身份证号格式不正确");
        JsonObject known = db.find("identities", "idCard", card.toUpperCase());
        boolean ok = known != null && Objects.equals(name, str(known, "name"));
        JsonObject v = o("id", db.nextId(), "createdTime", db.now(), "idCard", card, "name", name, "userId", r.s("userItemId"), "notifyId", r.s("busProId"), "result", ok, "fromType", 0);
        db.arr("verified").add(v);
        return v;
    }

    private static byte[] pdf(String title) {
        String t = title.replaceAll("[^\\x20-\\x7e]", "?");
        return ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 100]>>endobj\n% " + t + "\ntrailer<</Root 1 0 R>>\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1);
    }

    // ================================================================ uploads and downloads (FileApi)

    private static void files(StubServer s, Store db) {
        StubServer.Handler up = r -> {
            JsonArray out = new JsonArray();
            for (StubServer.Part p : r.parts) {
                if (p.filename == null) continue;
                String key = db.storeFile(r.q.get("bucket"), p.filename, p.type, p.data);
                out.add(o("key", key, "url", db.fileUrl(key)));
            }
            if (out.size() == 0) throw err("PARAMETER_FAIL", "没有上传文件");
            return out;
        };
        s.on("POST", "api/file/{bucket}", false, up);
        s.on("POST", "fwgs/api/file/{bucket}", false, up);
        s.on("GET", "files/**", false, r -> {
            String key = r.q.get("rest");
            byte[] b = db.files.get(key);
            if (b == null && key.startsWith("forms/")) b = pdf(key);
            if (b == null && key.startsWith("apk/")) b = "PK\u0005\u0006".getBytes(StandardCharsets.ISO_8859_1);
            if (b == null) throw err("NOT_FOUND", "文件不存在");
            return new StubServer.Raw(db.fileTypes.getOrDefault(key, key.endsWith(".pdf") ? "application/pdf" : "application/octet-stream"), b);
        });
    }
}
