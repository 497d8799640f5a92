// Stand-in for the app's backend (api.service.example, user/trade/img.carmod.example, the update hosts):
// a small in-memory server seeded from data.json, run in its own JVM on 127.0.0.1:80 and :443.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend implements HttpHandler {
    interface Route { JsonElement run(Req r) throws Exception; }

    static class Req {
        String method, path, host, token;
        Integer uid;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String s(String k) { return p.get(k); }
        int i(String k) {
            try { return Integer.parseInt(p.get(k).trim()); } catch (Exception e) { return 0; }
        }
        boolean has(String k) { return p.get(k) != null && !p.get(k).trim().isEmpty(); }
    }

    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final int NEED_LOGIN = 1001;
    // comment/favor path word -> collection, and the id parameter each collection's calls use
    static final Map<String, String> WORD = new LinkedHashMap<>();
    static final Map<String, String> IDP = new HashMap<>();
    static final String[] FEED = {"cases", "articles", "videos", "cars", "ads"};
    static final String[] FEED_KEY = {"modi_case", "article", "video", "cc", "ad"};
    static final int[] FEED_TYPE = {1, 2, 3, 5, 4};
    static final String[] FITTING_STATES = {"", "待付款", "待发货", "已完成", "已发货", "已收货", "退款中", "已退款", "退款失败", "已取消", "已关闭"};
    static final String[] CAR_STATES = {"", "待付款", "已付款", "已完成", "改装中", "已交车", "退款中", "已退款", "退款失败", "已取消", "已关闭"};
    static {
        String[][] w = {{"case", "cases", "case_id"}, {"article", "articles", "article_id"}, {"video", "videos", "video_id"},
                {"custom_car", "cars", "car_id"}, {"topic", "topics", "topic_id"}};
        for (String[] x : w) { WORD.put(x[0], x[1]); IDP.put(x[1], x[2]); }
    }

    final JsonObject db;
    final Set<String> marks = new LinkedHashSet<>(); // favor:<coll>:<id>:<uid>, follow:<user>:<uid>, like:<comment>:<uid>
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> sms = new HashMap<>();
    final Map<String, String> stubs = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, Route> routes = new HashMap<>();
    final Random random = new Random();
    final PrintStream log;
    HttpHandler ads;

    public static void main(String[] a) throws Exception {
        File dir = new File(a.length > 1 ? a[1] : "target/standin");
        dir.mkdirs();
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File(a.length > 0 ? a[0] : "stubs/server/data.json").toPath()), UTF_8)).getAsJsonObject();
        Backend b = new Backend(data, new PrintStream(new FileOutputStream(new File(dir, "backend.log"), true), true, "UTF-8"));
        try {
            b.ads = (HttpHandler) Class.forName("standin.ad.AdServer").getMethod("handler").invoke(null);
        } catch (ReflectiveOperationException e) {
            b.say("no ad server: " + (e.getCause() != null ? e.getCause() : e));
        }
        char[] pass = System.getProperty("standin.storepass", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(dir, "server.p12"))) { ks.load(in, pass); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpServer http;
        HttpsServer https;
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("standin.http", 80)), 50);
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("standin.https", 443)), 50);
        } catch (java.net.BindException e) {
            b.say("port 80 or 443 is taken (another stand-in running?): " + e.getMessage());
            System.exit(1);
            return;
        }
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", b);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
        b.say("ready on " + http.getAddress() + " and " + https.getAddress());
    }

    Backend(JsonObject db, PrintStream log) {
        this.db = db;
        this.log = log;
        for (JsonElement m : db.getAsJsonArray("marks")) marks.add(m.getAsString());
        for (Map.Entry<String, JsonElement> e : db.entrySet())
            if (e.getValue().isJsonArray()) for (JsonElement x : e.getValue().getAsJsonArray())
                if (x.isJsonObject()) x.getAsJsonObject().addProperty("_coll", e.getKey());
        routes();
    }

    void say(String s) {
        String line = new SimpleDateFormat("HH:mm:ss").format(new Date()) + " [standin] " + s;
        System.out.println(line);
        log.println(line);
    }

    // ---- HTTP ----

    public void handle(HttpExchange x) throws IOException {
        String host = String.valueOf(x.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase();
        if (host.equals("ad.jalvorix.example") || host.equals("test.ad.jalvorix.example")) {
            if (ads != null) ads.handle(x);
            else send(x, 503, "text/plain", "no ad server".getBytes(UTF_8));
            return;
        }
        if (x.getRequestURI().getPath().endsWith(".apk")) { send(x, 200, "application/vnd.android.package-archive", "PK-standin-apk".getBytes(UTF_8)); return; }
        try {
            Req r;
            Route route;
            JsonElement out;
            byte[] img;
            synchronized (this) {
                r = parse(x, host);
                img = r.method.equals("GET") && host.startsWith("img.") ? uploads.get(r.path) : null;
                route = routes.get(r.path);
                out = img != null || host.startsWith("img.") && r.method.equals("GET") ? null : route == null ? fail(404, "没有这个接口") : route.run(r);
            }
            if (out == null) {
                send(x, 200, img != null ? "image/jpeg" : "image/png", img != null ? img : png(r.path));
                return;
            }
            log.println(r.method + " " + host + r.path + " " + r.p.keySet() + " -> " + (out.isJsonObject() && out.getAsJsonObject().has("code") ? out.getAsJsonObject().get("code") : "ok"));
            send(x, route == null ? 404 : 200, "application/json; charset=utf-8", G.toJson(out).getBytes(UTF_8));
        } catch (Exception e) {
            e.printStackTrace(log);
            send(x, 500, "application/json; charset=utf-8", G.toJson(fail(500, String.valueOf(e))).getBytes(UTF_8));
        }
    }

    static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.getResponseHeaders().set("Cache-Control", "no-store");
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = x.getResponseBody()) { o.write(body); }
    }

    Req parse(HttpExchange x, String host) throws IOException {
        Req r = new Req();
        r.method = x.getRequestMethod();
        r.host = host;
        r.path = x.getRequestURI().getPath();
        form(x.getRequestURI().getRawQuery(), r.p);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = x.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) multipart(buf.toString("ISO-8859-1"), type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        else if (buf.size() > 0) form(buf.toString("UTF-8"), r.p);
        String token = x.getRequestHeaders().getFirst("Token");
        if (token == null || token.isEmpty()) token = r.p.get("userToken");
        r.token = token;
        r.uid = token == null ? null : tokens.get(token);
        return r;
    }

    static void form(String s, Map<String, String> p) throws IOException {
        if (s == null) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    static void multipart(String body, String boundary, Req r) {
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end);
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            byte[] content = part.substring(end + 4, Math.max(end + 4, part.length() - 2)).getBytes(ISO_8859_1);
            if (head.contains("filename=")) r.files.put(name, content);
            else r.p.put(name, new String(content, UTF_8));
        }
    }

    static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f)));
        g.fillRect(0, 0, 160, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- JSON and data helpers ----

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int k = 0; k < kv.length; k += 2)
            if (kv[k + 1] != null) j.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : G.toJsonTree(kv[k + 1]));
        return j;
    }

    static JsonObject ok(Object... kv) {
        JsonObject j = o(kv);
        j.addProperty("code", 0);
        j.addProperty("desc", "成功");
        return j;
    }

    static JsonObject fail(int code, String desc) { return o("code", code, "desc", desc); }

    static JsonArray ja(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) a.add(e);
        return a;
    }

    static int i(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static float f(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsFloat();
    }

    static String s(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long t(JsonObject j) {
        try { return Long.parseLong(s(j, "create_time")); } catch (NumberFormatException e) { return 0; }
    }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject j = new JsonObject();
        for (String k : keys) if (src.has(k)) j.add(k, src.get(k));
        return j;
    }

    static String now() { return String.valueOf(System.currentTimeMillis() / 1000); }

    List<JsonObject> all(String coll) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(coll)) l.add(e.getAsJsonObject());
        return l;
    }

    List<JsonObject> where(String coll, Predicate<JsonObject> f) {
        List<JsonObject> l = all(coll);
        l.removeIf(f.negate());
        return l;
    }

    JsonObject find(String coll, int id) {
        for (JsonObject j : all(coll)) if (i(j, "id") == id) return j;
        return null;
    }

    JsonObject add(String coll, JsonObject j) {
        if (!db.has(coll)) db.add(coll, new JsonArray());
        int id = 0;
        for (JsonObject x : all(coll)) id = Math.max(id, i(x, "id"));
        j.addProperty("id", id + 1);
        if (!j.has("create_time")) j.addProperty("create_time", now());
        j.addProperty("_coll", coll);
        db.getAsJsonArray(coll).add(j);
        return j;
    }

    void remove(String coll, JsonObject j) { db.getAsJsonArray(coll).remove(j); }

    int count(String prefix) {
        int n = 0;
        for (String m : marks) if (m.startsWith(prefix)) n++;
        return n;
    }

    // ids X in marks "<kind>:X:<uid>" (what uid marked), newest first
    List<Integer> markedBy(String kind, int uid) {
        List<Integer> l = new ArrayList<>();
        for (String m : marks) {
            String[] p = m.split(":");
            if (m.startsWith(kind + ":") && Integer.parseInt(p[p.length - 1]) == uid) l.add(0, Integer.parseInt(p[p.length - 2]));
        }
        return l;
    }

    // uids in marks "<prefix><uid>" (who marked), newest first
    List<Integer> markers(String prefix) {
        List<Integer> l = new ArrayList<>();
        for (String m : marks) if (m.startsWith(prefix)) l.add(0, Integer.parseInt(m.substring(prefix.length())));
        return l;
    }

    JsonObject page(Req r, List<? extends JsonElement> items, String key) {
        int count = r.has("count") ? r.i("count") : r.has("page_size") ? r.i("page_size") : 20;
        if (count <= 0) count = 20;
        int from = Math.min(items.size(), (Math.max(1, r.i("page")) - 1) * count);
        return ok(key, ja(items.subList(from, Math.min(items.size(), from + count))), "total", items.size());
    }

    JsonObject page(Req r, List<? extends JsonElement> items) { return page(r, items, "data"); }

    static JsonObject price(float p, String unit) { return o("price", p, "unit", unit); }

    static JsonObject share(String kind, int id, String title, String pic) {
        JsonObject words = o("title", title, "content", title + " - 改装圈");
        return o("link", "http://www.carmod.example/modi/" + kind + "/" + id + ".html", "pic", pic, "qzone", words, "weibo", words, "wx", words, "wx_cricle", words);
    }

    // ---- people ----

    JsonObject person(int id, Integer viewer) {
        JsonObject u = find("users", id);
        if (u == null) return null;
        JsonObject j = u.deepCopy();
        for (String k : new String[]{"password", "brands", "agent_brands", "sso", "_coll"}) j.remove(k);
        int fans = count("follow:" + id + ":"), cases = where("cases", c -> i(c, "nr") == id).size();
        j.addProperty("attention_num", fans);
        j.addProperty("beiguanzhu_num", fans);
        j.addProperty("guanzhu_num", markedBy("follow", id).size());
        j.addProperty("is_attention", viewer != null && marks.contains("follow:" + id + ":" + viewer));
        j.addProperty("case_num", cases);
        j.addProperty("favor_num", markedBy("favor", id).size()); // what the user likes, as the 喜欢 list shows
        j.addProperty("comment_num", where("designer_comments", c -> i(c, "designer_id") == id).size());
        j.addProperty("publish_num", cases + where("topics", c -> i(c, "user_id") == id).size());
        j.add("share", share("nr", id, s(u, "name"), s(u, "avatar")));
        return j;
    }

    List<JsonObject> people(List<Integer> ids, Integer viewer) {
        List<JsonObject> l = new ArrayList<>();
        for (int id : ids) if (find("users", id) != null) l.add(person(id, viewer));
        return l;
    }

    Integer userByPhone(String phone) {
        for (JsonObject u : all("users")) if (s(u, "phone").equals(phone)) return i(u, "id");
        return null;
    }

    boolean code(String phone, String code) {
        boolean good = phone != null && code != null && code.equals(sms.get(phone));
        if (good) sms.remove(phone);
        return good;
    }

    JsonObject login(int uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid);
        return ok("token", token, "user", person(uid, uid));
    }

    JsonObject newUser(String phone, String password) {
        return add("users", o("type", 0, "name", "车友" + phone.substring(Math.max(0, phone.length() - 4)), "phone", phone, "password", password,
                "avatar", "http://img.carmod.example/u/new" + phone + ".png", "title", "", "summary", "", "location", "", "reg_time", now()));
    }

    // ---- content ----

    int itemType(String coll, JsonObject o) {
        switch (coll) {
            case "cases": return 1;
            case "cars": return 5;
            case "articles": return 10;
            case "videos": return i(o, "type");
            default: return 30;
        }
    }

    int owner(JsonObject o) { return o.has("nr") ? i(o, "nr") : i(o, "user_id"); }

    String title(JsonObject o) { return o.has("title") ? s(o, "title") : s(o, "content"); }

    String cover(JsonObject o) {
        return o.has("cover") ? s(o, "cover") : o.has("imgs") && o.getAsJsonArray("imgs").size() > 0 ? o.getAsJsonArray("imgs").get(0).getAsString() : "";
    }

    int comments(String coll, int id) { return where("comments", c -> s(c, "coll").equals(coll) && i(c, "item_id") == id).size(); }

    int popularity(JsonObject o) {
        String coll = s(o, "_coll");
        return count("favor:" + coll + ":" + i(o, "id") + ":") + comments(coll, i(o, "id"));
    }

    // CaseItemObj, ArticleItemObj, VideoItemObj, CustomCarItemObj, AdItemObj, FavorItemResult and TopicItemObj in one shape
    JsonObject item(JsonObject o, Integer viewer) {
        String coll = s(o, "_coll");
        int id = i(o, "id");
        JsonObject j = pick(o, "id", "title", "content", "city_name", "modi_car_name", "modi_car_series_id", "modi_class_name", "create_time", "is_top");
        j.addProperty("cover", cover(o));
        j.addProperty("item_type", itemType(coll, o));
        j.addProperty("type", itemType(coll, o));
        j.addProperty("wap", o.has("wap") ? s(o, "wap") : "http://www.carmod.example/modi/" + coll + "/" + id + ".html");
        j.addProperty("favor_num", count("favor:" + coll + ":" + id + ":"));
        j.addProperty("share_num", i(o, "share_num"));
        j.addProperty("comment_num", comments(coll, id));
        if (o.has("nr")) j.add("nr", person(i(o, "nr"), viewer));
        if (o.has("user_id")) j.add("user", person(i(o, "user_id"), viewer));
        return j;
    }

    JsonObject pageItem(JsonObject o, Integer viewer) {
        int k = Arrays.asList(FEED).indexOf(s(o, "_coll"));
        return o("id", i(o, "id"), "type", FEED_TYPE[k], FEED_KEY[k], item(o, viewer));
    }

    JsonObject detail(String coll, int id, Integer viewer) {
        JsonObject o = find(coll, id);
        if (o == null) return fail(404, "内容不存在");
        o.addProperty("views", i(o, "views") + 1);
        JsonObject j = item(o, viewer);
        for (String k : new String[]{"description", "link", "car_name", "modi_car_model_name", "p_list", "imgs"}) if (o.has(k)) j.add(k, o.get(k));
        if (o.has("pics")) j.add("pic_list", o.get("pics"));
        j.addProperty("is_favor", viewer != null && marks.contains("favor:" + coll + ":" + id + ":" + viewer));
        j.addProperty("have_fitting", o.has("fittings") && o.getAsJsonArray("fittings").size() > 0);
        if (o.has("reserve_price")) {
            j.add("reserve_price_obj", price(f(o, "reserve_price"), s(o, "unit")));
            j.add("total_price_obj", price(f(o, "total_price"), s(o, "unit")));
        }
        j.add("share", share(coll, id, title(o), cover(o)));
        return ok("data", j);
    }

    Comparator<JsonObject> order(String by) {
        Comparator<JsonObject> newest = Comparator.comparingLong(Backend::t).reversed();
        if ("create_time".equals(by) || "3".equals(by)) return newest;
        if ("top_count".equals(by) || "1".equals(by)) return Comparator.comparingInt(this::popularity).reversed().thenComparing(newest);
        if ("2".equals(by)) return Comparator.comparingInt((JsonObject o) -> i(o, "views")).reversed().thenComparing(newest);
        return Comparator.comparingInt((JsonObject o) -> i(o, "sort") + (s(o, "is_top").equals("true") ? 1000 : 0)).reversed().thenComparing(newest);
    }

    List<JsonObject> items(List<JsonObject> l, Integer viewer, boolean paged) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) out.add(paged ? pageItem(o, viewer) : item(o, viewer));
        return out;
    }

    boolean matches(JsonObject o, Req r) {
        String cls = r.s("modi_class_name"), city = r.s("city_name");
        return (!r.has("modi_class_name") || cls.equals(s(o, "modi_class_name"))) && (!r.has("city_name") || city.equals(s(o, "city_name")))
                && (r.i("car_brand_id") <= 0 || r.i("car_brand_id") == i(o, "brand_id"))
                && (r.i("car_series_id") <= 0 || r.i("car_series_id") == i(o, "modi_car_series_id"));
    }

    JsonObject feed(Req r, String... colls) {
        boolean filtered = r.has("modi_class_name") || r.has("city_name") || r.i("car_brand_id") > 0 || r.i("car_series_id") > 0;
        List<JsonObject> l = new ArrayList<>();
        for (String c : colls) if (!(filtered && c.equals("ads"))) l.addAll(where(c, o -> matches(o, r)));
        l.sort(order(r.has("sort_field") ? r.s("sort_field") : r.s("soft_field")));
        return page(r, items(l, r.uid, true));
    }

    boolean hasWord(JsonObject o, String kw, String... keys) {
        for (String k : keys) if (s(o, k).toLowerCase().contains(kw.toLowerCase())) return true;
        return false;
    }

    JsonArray pics(String v) {
        JsonArray a = new JsonArray();
        if (v == null || v.trim().isEmpty()) return a;
        if (v.trim().startsWith("[")) return JsonParser.parseString(v).getAsJsonArray();
        for (String p : v.split("[|,]")) if (!p.trim().isEmpty()) a.add(stubs.getOrDefault(p.trim(), p.trim()));
        return a;
    }

    // ---- comments and messages ----

    JsonObject comment(JsonObject c, Integer viewer) {
        int id = i(c, "id");
        JsonObject u = find("users", i(c, "user_id")), it = find(s(c, "coll"), i(c, "item_id"));
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject x : where("comments", x -> i(x, "reply_to") == id))
            replies.add(o("user_name", s(find("users", i(x, "user_id")), "name"), "content", s(x, "content"), "create_time", s(x, "create_time")));
        return o("id", id, "item_id", i(c, "item_id"), "item_type", it == null ? 0 : itemType(s(c, "coll"), it), "user_id", i(c, "user_id"),
                "user_type", i(u, "type"), "user_name", s(u, "name"), "user_avatar", s(u, "avatar"), "content", s(c, "content"),
                "create_time", s(c, "create_time"), "pic_list", c.get("pic_list"), "reply_list", ja(replies),
                "like_num", count("like:" + id + ":"), "is_like", viewer != null && marks.contains("like:" + id + ":" + viewer));
    }

    JsonObject postComment(String coll, int itemId, Req r) {
        if (find(coll, itemId) == null) return fail(404, "内容不存在");
        if (!r.has("content")) return fail(1, "评论内容不能为空");
        int to = r.i("comment_id");
        JsonObject parent = to > 0 ? find("comments", to) : null;
        if (to > 0 && parent == null) return fail(404, "评论不存在");
        JsonObject c = add("comments", o("coll", coll, "item_id", itemId, "user_id", r.uid, "content", r.s("content"),
                "pic_list", pics(r.s("pic_list")), "reply_to", parent == null ? 0 : i(parent, "reply_to") > 0 ? i(parent, "reply_to") : to));
        return ok("comment_id", i(c, "id"));
    }

    // UserReplyItemObj
    JsonObject reply(JsonObject c) {
        String coll = s(c, "coll");
        JsonObject it = find(coll, i(c, "item_id"));
        Integer jump = coll.equals("cases") ? 10 : coll.equals("articles") ? 2 : coll.equals("topics") ? 3 : -1;
        return o("item_id", i(c, "item_id"), "item_type", it == null ? 0 : itemType(coll, it), "item_title", it == null ? "" : title(it),
                "jump_id", i(c, "item_id"), "jump_type", jump, "content", s(c, "content"), "cover", it == null ? "" : cover(it),
                "create_time", s(c, "create_time"), "user", person(i(c, "user_id"), null), "valid", it != null);
    }

    JsonObject repliesTo(int uid, Req r) {
        List<JsonObject> l = where("comments", c -> {
            if (i(c, "user_id") == uid) return false;
            JsonObject on = i(c, "reply_to") > 0 ? find("comments", i(c, "reply_to")) : find(s(c, "coll"), i(c, "item_id"));
            return on != null && owner(on) == uid;
        });
        l.addAll(where("designer_comments", c -> i(c, "designer_id") == uid));
        l.sort(order("create_time"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : l)
            out.add(c.has("coll") ? reply(c) : o("item_id", uid, "item_type", 0, "item_title", "对我的评价", "jump_id", uid, "jump_type", 11,
                    "content", s(c, "content"), "cover", "", "create_time", s(c, "create_time"), "user", person(i(c, "user_id"), null), "valid", true));
        return page(r, out);
    }

    JsonObject notice(JsonObject n) {
        JsonObject from = find("users", i(n, "from"));
        JsonObject j = pick(n, "id", "content", "create_time", "jump_type", "jump_id", "video_type", "wap");
        j.addProperty("avatar", s(from, "avatar"));
        j.addProperty("user_type", i(from, "type"));
        j.add("user", person(i(n, "from"), null));
        return j;
    }

    // ---- shop and orders ----

    JsonObject fittingItem(JsonObject f) {
        JsonObject nr = find("users", i(f, "nr"));
        JsonArray imgs = f.getAsJsonArray("imgs");
        return o("id", i(f, "id"), "name", s(f, "name"), "cover", imgs.size() > 0 ? imgs.get(0).getAsString() : "", "nr_name", s(nr, "name"),
                "biz_name", s(nr, "name"), "img_list", imgs, "price", (int) f(f, "price"), "orig_price", (int) f(f, "orig_price"),
                "cur_price_obj", price(f(f, "price"), s(f, "unit")), "orig_price_obj", price(f(f, "orig_price"), s(f, "unit")));
    }

    JsonObject good(JsonObject order) {
        String k = s(order, "kind");
        return find(k.equals("fitting") ? "fittings" : k.equals("voucher") ? "vouchers" : "cars", i(order, "good_id"));
    }

    float unitPrice(JsonObject order) {
        JsonObject g = good(order);
        return s(order, "kind").equals("custom_car") ? f(g, "reserve_price") : f(g, "price");
    }

    JsonObject order(JsonObject o) {
        String kind = s(o, "kind");
        JsonObject g = good(o);
        int st = i(o, "state");
        float total = unitPrice(o) * i(o, "number");
        JsonObject j = pick(o, "id", "code", "state", "number", "create_time", "pay_time", "addr");
        j.addProperty("name", g.has("name") ? s(g, "name") : s(g, "title"));
        j.addProperty("price", unitPrice(o));
        j.addProperty("total", total);
        j.addProperty("total_price", total);
        j.addProperty("can_refund", st == 2 || st == 4 || st == 5);
        List<JsonObject> status = new ArrayList<>();
        if (o.has("status")) for (JsonElement e : o.getAsJsonArray("status")) {
            JsonArray a = e.getAsJsonArray();
            String[] names = kind.equals("custom_car") ? CAR_STATES : FITTING_STATES;
            status.add(o("name", names[a.get(0).getAsInt()], "description", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(a.get(1).getAsLong() * 1000))));
        }
        j.add("status_list", ja(status));
        if (kind.equals("fitting")) j.add("fitting", fittingItem(g));
        if (kind.equals("custom_car")) j.add("custom_car", o("id", i(g, "id"), "name", s(g, "title"), "cover", s(g, "cover")));
        if (kind.equals("voucher")) {
            j.add("voucher", g);
            j.add("voucher_code_list", o.has("codes") ? o.get("codes") : new JsonArray());
            j.addProperty("expired", Long.parseLong(s(g, "end_time")) * 1000 < System.currentTimeMillis());
            j.addProperty("refund_url", "http://www.carmod.example/modi/refund_rule.html");
        }
        return j;
    }

    void state(JsonObject o, int st) {
        o.addProperty("state", st);
        if (!o.has("status")) o.add("status", new JsonArray());
        JsonArray a = new JsonArray();
        a.add(st);
        a.add(Long.parseLong(now()));
        o.getAsJsonArray("status").add(a);
    }

    JsonObject newOrder(String kind, int uid, int good, int number) {
        JsonObject addr = null;
        for (JsonObject a : where("addresses", a -> i(a, "user_id") == uid)) if (addr == null || s(a, "is_default").equals("true")) addr = a;
        JsonObject o = add("orders", o("kind", kind, "user_id", uid, "good_id", good, "number", number,
                "code", kind.substring(0, 1).toUpperCase() + System.currentTimeMillis(), "pay_time", "",
                "addr", addr == null ? null : pick(addr, "id", "name", "phone", "province", "city", "address", "post_code")));
        state(o, 1);
        return o;
    }

    JsonObject myOrder(Req r, String kind) {
        JsonObject o = find("orders", r.i("order_id"));
        return o != null && i(o, "user_id") == r.uid && (kind == null || s(o, "kind").equals(kind)) ? o : null;
    }

    List<JsonObject> myOrders(int uid, String kind, Predicate<JsonObject> f) {
        List<JsonObject> l = where("orders", o -> i(o, "user_id") == uid && s(o, "kind").equals(kind) && f.test(o));
        l.sort(order("create_time"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) out.add(order(o));
        return out;
    }

    boolean hasCode(JsonObject order, int... states) {
        if (!order.has("codes")) return false;
        for (JsonElement c : order.getAsJsonArray("codes"))
            for (int st : states) if (i(c.getAsJsonObject(), "state") == st) return true;
        return false;
    }

    JsonObject address(Req r, JsonObject a) {
        for (String k : new String[]{"name", "phone", "province", "city", "address", "post_code"}) if (r.s(k) != null) a.addProperty(k, r.s(k));
        if (r.s("is_default") != null && r.i("is_default") == 1) {
            for (JsonObject x : where("addresses", x -> i(x, "user_id") == r.uid)) x.addProperty("is_default", false);
            a.addProperty("is_default", true);
        }
        return ok();
    }

    // ---- routes ----

    void on(String path, Route f) { routes.put(path, f); }

    static Route auth(Route f) { return r -> r.uid == null ? fail(NEED_LOGIN, "请先登录") : f.run(r); }

    JsonObject toggle(String key, boolean on, boolean exists) {
        if (!exists) return fail(404, "内容不存在");
        if (on) marks.add(key);
        else marks.remove(key);
        return ok();
    }

    void routes() {
        // account
        on("/verify", r -> {
            if (r.s("phone") == null || !r.s("phone").matches("1\\d{10}")) return fail(1, "请输入正确的手机号");
            String code = String.format("%06d", random.nextInt(1000000));
            sms.put(r.s("phone"), code);
            say("SMS code for " + r.s("phone") + ": " + code);
            return ok();
        });
        on("/app/register/modi", r -> {
            if (!r.has("phone") || !r.has("password")) return fail(1, "请填写手机号和密码");
            if (userByPhone(r.s("phone")) != null) return fail(2, "该手机号已注册");
            if (!code(r.s("phone"), r.s("code"))) return fail(3, "验证码错误");
            return login(i(newUser(r.s("phone"), r.s("password")), "id"));
        });
        Route byPassword = r -> {
            if (r.has("phone")) { // phone and SMS code
                if (!code(r.s("phone"), r.s("code"))) return fail(3, "验证码错误");
                Integer uid = userByPhone(r.s("phone"));
                return login(uid != null ? uid : i(newUser(r.s("phone"), ""), "id"));
            }
            for (JsonObject u : all("users"))
                if ((s(u, "phone").equals(r.s("login_name")) || s(u, "name").equals(r.s("login_name"))) && !s(u, "password").isEmpty() && s(u, "password").equals(r.s("password")))
                    return login(i(u, "id"));
            return fail(1, "用户名或密码错误");
        };
        on("/app/login/modi", byPassword);
        on("/modi/user/login", byPassword);
        on("/password", r -> {
            Integer uid = userByPhone(r.s("phone"));
            if (uid == null) return fail(2, "该手机号未注册");
            if (!r.has("password")) return fail(1, "请填写新密码");
            if (!code(r.s("phone"), r.s("code"))) return fail(3, "验证码错误");
            find("users", uid).addProperty("password", r.s("password"));
            return ok();
        });
        Route sso = r -> {
            if (!r.has("openid") || !r.has("access_token")) return fail(1, "授权失败");
            String key = r.i("third") + ":" + r.s("openid");
            for (JsonObject u : all("users")) if (s(u, "sso").equals(key)) return login(i(u, "id"));
            JsonObject u = newUser(r.s("openid"), "");
            u.addProperty("sso", key);
            u.addProperty("phone", "");
            return login(i(u, "id"));
        };
        on("/app/sso", sso);
        on("/app/user_page/modi", auth(r -> ok("token", r.token, "user", person(r.uid, r.uid))));
        on("/modi/user_info/update", auth(r -> {
            JsonObject u = find("users", r.uid);
            if (r.has("phone")) {
                if (!code(r.s("phone"), r.s("code"))) return fail(3, "验证码错误");
                Integer other = userByPhone(r.s("phone"));
                if (other != null && other.intValue() != r.uid) return fail(2, "该手机号已被使用");
                u.addProperty("phone", r.s("phone"));
            }
            if (r.has("user_name")) u.addProperty("name", r.s("user_name"));
            for (String k : new String[]{"title", "summary", "avatar"}) if (r.s(k) != null) u.addProperty(k, r.s(k));
            if (r.has("car_id")) {
                u.addProperty("car_id", r.i("car_id"));
                u.addProperty("car_name", s(find("series", r.i("car_id")), "name"));
            }
            return ok();
        }));
        // people
        on("/modi/user/detail", r -> find("users", r.i("user_id")) == null ? fail(404, "用户不存在") : ok("data", person(r.i("user_id"), r.uid)));
        on("/modi/nr/detail", r -> find("users", r.i("nr_id")) == null ? fail(404, "用户不存在") : ok("data", person(r.i("nr_id"), r.uid)));
        on("/modi/nr_list", r -> {
            List<Integer> ids = new ArrayList<>();
            for (JsonObject u : where("users", u -> i(u, "type") > 0)) ids.add(i(u, "id"));
            return page(r, people(ids, r.uid));
        });
        on("/modi/fans_list", r -> page(r, people(markers("follow:" + r.i("user_id") + ":"), r.uid)));
        on("/modi/guanzhu_list", r -> page(r, people(markedBy("follow", r.i("user_id")), r.uid)));
        on("/modi/attention_list", auth(r -> page(r, people(markedBy("follow", r.uid), r.uid))));
        on("/modi/user/attention/add", auth(r -> toggle("follow:" + r.i("user_id") + ":" + r.uid, true, find("users", r.i("user_id")) != null && r.i("user_id") != r.uid)));
        on("/modi/user/attention/del", auth(r -> toggle("follow:" + r.i("user_id") + ":" + r.uid, false, true)));
        on("/modi/designer/attention", auth(r -> toggle("follow:" + r.i("designer_id") + ":" + r.uid, r.i("flag") == 1, find("users", r.i("designer_id")) != null)));
        on("/modi/designer_comment/get", r -> {
            List<JsonObject> l = where("designer_comments", c -> i(c, "designer_id") == r.i("designer_id")), out = new ArrayList<>();
            l.sort(order("create_time"));
            for (JsonObject c : l) {
                JsonObject u = find("users", i(c, "user_id"));
                out.add(o("user_id", i(u, "id"), "type", i(u, "type"), "user_name", s(u, "name"), "user_avatar", s(u, "avatar"), "content", s(c, "content"), "create_time", s(c, "create_time"), "star", i(c, "star")));
            }
            JsonObject j = page(r, out, "comments");
            j.addProperty("commnet_count", out.size());
            return j;
        });
        on("/modi/designer_comment/put", auth(r -> {
            if (find("users", r.i("designer_id")) == null) return fail(404, "用户不存在");
            if (!r.has("content")) return fail(1, "评价内容不能为空");
            add("designer_comments", o("designer_id", r.i("designer_id"), "user_id", r.uid, "content", r.s("content"), "star", Math.max(0, Math.min(5, r.i("score")))));
            return ok();
        }));
        on("/modi/designer/brand", r -> {
            JsonObject u = find("users", r.i("designer_id"));
            if (u == null) return fail(404, "用户不存在");
            JsonObject j = ok();
            for (String k : new String[]{"brands", "agent_brands"}) {
                List<JsonObject> l = new ArrayList<>();
                if (u.has(k)) for (JsonElement b : u.getAsJsonArray(k)) l.add(o("img", s(find("brands", b.getAsInt()), "cover")));
                j.add(k.equals("brands") ? "brand_list" : "agent_brand_list", ja(l));
            }
            return j;
        });
        Route nrCases = r -> {
            int nr = r.has("nr_id") ? r.i("nr_id") : r.i("biz_id");
            List<JsonObject> l = where("cases", c -> i(c, "nr") == nr);
            l.addAll(where("cars", c -> i(c, "nr") == nr));
            l.sort(order("create_time"));
            return page(r, items(l, r.uid, false), r.has("biz_id") ? "cases" : "data");
        };
        on("/modi/nr/case_list", nrCases);
        on("/modi/biz_cases", nrCases);
        on("/modi/nr/article_list", r -> {
            List<JsonObject> l = where("articles", c -> i(c, "nr") == r.i("nr_id"));
            l.sort(order("create_time"));
            return page(r, items(l, r.uid, false));
        });
        on("/modi/user/topic_list", r -> {
            List<JsonObject> l = where("topics", c -> i(c, "user_id") == r.i("user_id"));
            l.sort(order("create_time"));
            return page(r, items(l, r.uid, false));
        });
        on("/modi/user/comment_list", r -> {
            List<JsonObject> l = where("comments", c -> i(c, "user_id") == r.i("user_id")), out = new ArrayList<>();
            l.sort(order("create_time"));
            for (JsonObject c : l) out.add(reply(c));
            return page(r, out);
        });
        on("/modi/user/message_list", auth(r -> {
            if (r.i("type") != 1) return repliesTo(r.uid, r);
            List<JsonObject> l = where("notices", n -> i(n, "user_id") == 0 || i(n, "user_id") == r.uid), out = new ArrayList<>();
            l.sort(order("create_time"));
            for (JsonObject n : l) out.add(notice(n));
            return page(r, out);
        }));
        // feed, lists and details
        on("/modi/mix_list", r -> {
            int t = r.i("item_type");
            return t == 40 ? feed(r, "cars") : t == 1 ? feed(r, "cases") : t == 10 ? feed(r, "articles") : t >= 20 && t < 30 ? feed(r, "videos") : feed(r, FEED);
        });
        on("/modi/case_list", r -> feed(r, "cases"));
        String[][] lists = {{"/modi/topic_list", "topics"}, {"/modi/article_list", "articles"}, {"/modi/video_list", "videos"}, {"/modi/custom_car_list", "cars"}};
        for (String[] x : lists) on(x[0], r -> {
            List<JsonObject> l = all(x[1]);
            l.sort(order(r.s("order")));
            return page(r, items(l, r.uid, false));
        });
        on("/modi/top_topic_list", r -> {
            List<JsonObject> l = all("topics");
            l.sort(order("sort"));
            return ok("data", ja(items(l.subList(0, Math.min(l.size(), r.has("count") ? r.i("count") : 4)), r.uid, false)));
        });
        on("/modi/search", r -> {
            String kw = r.s("kw") == null ? "" : r.s("kw"), type = String.valueOf(r.s("data_type"));
            List<JsonObject> out = new ArrayList<>();
            if (type.equals("gaizhuangjian")) for (JsonObject f : all("fittings")) { if (hasWord(f, kw, "name")) out.add(fittingItem(f)); }
            else if (type.equals("huati")) { List<JsonObject> l = where("topics", t -> hasWord(t, kw, "content")); l.sort(order("create_time")); out = items(l, r.uid, false); }
            else if (type.equals("niuren")) for (JsonObject u : all("users")) { if (hasWord(u, kw, "name", "title")) { JsonObject p = person(i(u, "id"), r.uid); p.add("user_id", p.get("id")); out.add(p); } }
            else {
                List<JsonObject> l = new ArrayList<>();
                for (String c : new String[]{"cases", "articles", "videos", "cars"}) l.addAll(where(c, o -> hasWord(o, kw, "title", "modi_car_name", "modi_class_name")));
                l.sort(order("sort"));
                out = items(l, r.uid, true);
            }
            return page(r, out);
        });
        on("/modi/search/hot_words", r -> ok("data", o("words", db.get("hot_words"))));
        for (Map.Entry<String, String> w : WORD.entrySet()) {
            String word = w.getKey(), coll = w.getValue(), idp = IDP.get(coll);
            on("/modi/" + word + "/detail", r -> detail(coll, r.i(idp), r.uid));
            on("/modi/" + word + "_comment/get", r -> {
                List<JsonObject> l = where("comments", c -> s(c, "coll").equals(coll) && i(c, "item_id") == r.i(idp) && i(c, "reply_to") == 0), out = new ArrayList<>();
                l.sort(order("create_time"));
                for (JsonObject c : l) out.add(comment(c, r.uid));
                return page(r, out);
            });
            on("/modi/" + word + "_comment/put", auth(r -> postComment(coll, r.i(idp), r)));
            on("/modi/" + word + "_comment/like/add", auth(r -> toggle("like:" + r.i("comment_id") + ":" + r.uid, true, find("comments", r.i("comment_id")) != null)));
            on("/modi/" + word + "_comment/like/del", auth(r -> toggle("like:" + r.i("comment_id") + ":" + r.uid, false, true)));
            on("/modi/" + word + "/favor/add", auth(r -> toggle("favor:" + coll + ":" + r.i(idp) + ":" + r.uid, true, find(coll, r.i(idp)) != null)));
            on("/modi/" + word + "/favor/del", auth(r -> toggle("favor:" + coll + ":" + r.i(idp) + ":" + r.uid, false, true)));
            Route favors = r -> {
                List<JsonObject> l = new ArrayList<>();
                for (int id : markedBy("favor:" + coll, r.has("user_id") ? r.i("user_id") : r.uid)) if (find(coll, id) != null) l.add(find(coll, id));
                return page(r, items(l, r.uid, false));
            };
            on("/modi/" + word + "/favor_list", auth(favors));
            on("/modi/user/" + word + "_favor_list", favors);
            on("/modi/" + word + "/share/add", r -> {
                JsonObject o = find(coll, r.i(idp));
                if (o == null) return fail(404, "内容不存在");
                o.addProperty("share_num", i(o, "share_num") + 1);
                return ok();
            });
        }
        // the legacy favourites screen: the logged-in user's favourite cases, each with its pictures
        on("/modi/user/favorite_list", auth(r -> {
            List<JsonObject> l = new ArrayList<>();
            for (int id : markedBy("favor:cases", r.uid)) {
                JsonObject c = find("cases", id);
                if (c == null) continue;
                List<JsonObject> pictures = new ArrayList<>();
                for (JsonElement p : c.getAsJsonArray("pics"))
                    pictures.add(o("case_id", id, "p_link", s(p.getAsJsonObject(), "link"), "description", s(p.getAsJsonObject(), "description")));
                l.add(o("id", id, "name", s(c, "title"), "cover", s(c, "cover"), "pictures", ja(pictures), "is_favorite", true));
            }
            return page(r, l, "favorite_list");
        }));
        on("/modi/topic/put", auth(r -> {
            if (!r.has("content")) return fail(1, "内容不能为空");
            add("topics", o("user_id", r.uid, "content", r.s("content"), "imgs", pics(r.s("pic_list")), "is_top", false));
            return ok();
        }));
        Route report = r -> {
            add("reports", o("user_id", r.uid, "path", r.path, "topic_id", r.i("topic_id"), "comment_id", r.i("comment_id")));
            return ok();
        };
        on("/modi/topic/report", report);
        on("/modi/topic_comment/report", report);
        // settings and filters
        on("/modi/brands", r -> {
            Map<String, List<JsonObject>> byLetter = new java.util.TreeMap<>();
            for (JsonObject b : all("brands")) byLetter.computeIfAbsent(s(b, "letter"), k -> new ArrayList<>()).add(pick(b, "id", "name", "cover", "letter"));
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : byLetter.entrySet()) out.add(o("letter", e.getKey(), "brand_list", ja(e.getValue())));
            return ok("data", ja(out));
        });
        on("/modi/cond/city_list", r -> ok("data", ja(items2("cities", x -> true))));
        on("/modi/cond/series_list", r -> ok("data", ja(items2("series", x -> !r.has("brand_id") || i(x, "brand_id") == r.i("brand_id")))));
        on("/modi/case_class", r -> ok("case_class_list", db.get("classes")));
        on("/modi/discovery_page", r -> ok("data", db.get("discover")));
        on("/modi/activity/get", r -> {
            List<JsonObject> l = all("deals"), out = new ArrayList<>();
            l.sort(order("create_time"));
            for (JsonObject d : l) {
                JsonObject j = pick(d, "title", "url", "create_time", "need_login");
                j.add("designer", person(i(d, "designer"), r.uid));
                out.add(j);
            }
            return page(r, out, "activity_list");
        });
        on("/modi/rec_app", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : all("apps")) out.add(pick(a, "name", "description", "icon", "link"));
            return page(r, out, "app_list");
        });
        on("/modi/feedback", r -> {
            if (!r.has("content")) return fail(1, "反馈内容不能为空");
            add("feedback", o("user_id", r.uid, "content", r.s("content"), "contact", r.s("contact")));
            return ok();
        });
        on("/modi/stat/tel", r -> { add("calls", o("user_id", r.uid)); return ok(); });
        on("/modi/update", r -> db.get("update"));
        on("/upload", r -> {
            if (r.uid == null) return fail(NEED_LOGIN, "请先登录");
            byte[] img = r.files.get("upfile");
            if (img == null || img.length == 0) return fail(1, "没有图片");
            String stub = "up" + (uploads.size() + 1), path = "/up/" + stub + ".jpg";
            uploads.put(path, img);
            stubs.put(stub, "http://img.carmod.example" + path);
            return ok("url", stubs.get(stub), "stub", stub);
        });
        // consultations and bookings
        on("/modi/user/consult", auth(r -> {
            if (r.has("phone") && !code(r.s("phone"), r.s("code"))) return fail(3, "验证码错误");
            if (!r.has("description")) return fail(1, "请填写需求描述");
            add("consults", o("user_id", r.uid, "case_id", r.i("case_id"), "user_name", r.s("user_name"), "city", r.s("city"), "budget", r.s("budget"),
                    "description", r.s("description"), "phone", r.has("phone") ? r.s("phone") : s(find("users", r.uid), "phone")));
            return ok();
        }));
        on("/modi/user/customcar_consult", auth(r -> {
            if (find("cars", r.i("case_id")) == null) return fail(404, "内容不存在");
            add("consults", o("user_id", r.uid, "car_id", r.i("case_id"), "user_name", r.s("user_name"), "description", r.s("description"), "phone", r.s("phone")));
            return ok();
        }));
        on("/modi/user/appoint", auth(r -> {
            if (r.has("phone") && !code(r.s("phone"), r.s("code"))) return fail(3, "验证码错误");
            add("appointments", o("user_id", r.uid, "item_id", r.i("item_id"), "user_name", r.s("user_name"), "appoint_time", r.s("appoint_time"), "phone", r.s("phone")));
            return ok();
        }));
        // shop
        on("/modi/sale_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            JsonObject group = null;
            for (JsonObject sale : all("sales")) {
                if (group == null || i(sale, "style_type") != 2 || i(group, "style_type") != 2 || group.getAsJsonArray("show").size() == 2) out.add(group = o("style_type", i(sale, "style_type"), "show", new JsonArray()));
                JsonObject f = sale.has("fitting_id") ? find("fittings", i(sale, "fitting_id")) : where("fittings", x -> i(x, "sale_id") == i(sale, "id")).stream().findFirst().orElse(null);
                JsonObject show = pick(sale, "id", "title", "cover", "start_time", "end_time"); show.addProperty("style_type", i(sale, "type")); show.addProperty("type", sale.has("start_time") ? 1 : 0);
                if (f != null) { show.add("cur_price_obj", fittingItem(f).get("cur_price_obj")); show.add("orig_price_obj", fittingItem(f).get("orig_price_obj")); }
                group.getAsJsonArray("show").add(show);
            }
            return page(r, out);
        });
        on("/modi/sale_slider", r -> ok("data", db.get("sale_sliders")));
        on("/modi/sale/detail", r -> {
            JsonObject sale = find("sales", r.i("sale_id"));
            if (sale == null) return fail(404, "活动不存在");
            JsonObject j = pick(sale, "cover", "title", "start_time", "end_time");
            j.add("share", share("sale", i(sale, "id"), s(sale, "title"), s(sale, "cover")));
            JsonObject f = find("fittings", i(sale, "fitting_id"));
            if (f != null) j.add("one", o("fitting_id", i(f, "id"), "cur_price_obj", fittingItem(f).get("cur_price_obj"), "orig_price_obj", fittingItem(f).get("orig_price_obj"), "p_list", f.get("p_list"), "stock_count", i(f, "stock_count")));
            else j.add("more", o("summary", s(sale, "summary"), "fitting_class", sale.get("classes")));
            return ok("data", j);
        });
        on("/modi/sale/fitting_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : where("fittings", f -> i(f, "sale_id") == r.i("sale_id") && (r.i("class_id") <= 0 || i(f, "class_id") == r.i("class_id")))) out.add(fittingItem(f));
            return page(r, out);
        });
        on("/modi/fitting/detail", r -> {
            JsonObject f = find("fittings", r.i("fitting_id"));
            if (f == null) return fail(404, "商品不存在");
            JsonObject j = fittingItem(f);
            j.add("nr", person(i(f, "nr"), r.uid));
            j.add("p_list", f.get("p_list"));
            j.addProperty("stock_count", i(f, "stock_count"));
            j.add("share", share("fitting", i(f, "id"), s(f, "name"), s(j, "cover")));
            return ok("data", j);
        });
        on("/modi/case/fitting_list", r -> {
            JsonObject c = find("cases", r.i("case_id"));
            if (c == null) return fail(404, "内容不存在");
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement id : c.getAsJsonArray("fittings")) if (find("fittings", id.getAsInt()) != null) l.add(fittingItem(find("fittings", id.getAsInt())));
            JsonObject page = page(r, l);
            return ok("data", o("share", share("case", i(c, "id"), s(c, "title"), s(c, "cover")), "fitting_list", page.get("data"), "car_para", s(c, "car_para")), "total", l.size());
        });
        // orders
        on("/order/create1/modi_fitting", auth(r -> {
            JsonObject f = find("fittings", r.i("fitting_id"));
            if (f == null) return fail(404, "商品不存在");
            if (r.i("number") < 1 || r.i("number") > i(f, "stock_count")) return fail(1, "库存不足");
            f.addProperty("stock_count", i(f, "stock_count") - r.i("number"));
            return ok("data", order(newOrder("fitting", r.uid, i(f, "id"), r.i("number"))));
        }));
        on("/order/create1/custom_car", auth(r -> {
            if (find("cars", r.i("car_id")) == null) return fail(404, "车型不存在");
            if (r.i("number") < 1) return fail(1, "数量不正确");
            return ok("data", order(newOrder("custom_car", r.uid, r.i("car_id"), r.i("number"))));
        }));
        on("/order/create1/modi_voucher", r -> {
            if (r.has("phone")) {
                if (!code(r.s("phone"), r.s("code"))) return fail(3, "验证码错误");
                Integer uid = userByPhone(r.s("phone"));
                r.uid = uid != null ? uid : i(newUser(r.s("phone"), ""), "id");
            }
            if (r.uid == null) return fail(NEED_LOGIN, "请先登录");
            JsonObject v = find("vouchers", r.i("good_id"));
            if (v == null || i(v, "state") != 2) return fail(404, "该券不在售");
            int n = r.i("number");
            if (n < 1 || n > i(v, "user_buy_limit") || n > i(v, "total") - i(v, "sell_count")) return fail(1, "购买数量超出限制");
            v.addProperty("sell_count", i(v, "sell_count") + n);
            JsonObject o = newOrder("voucher", r.uid, i(v, "id"), n);
            return ok("order", o("id", i(o, "id"), "name", s(v, "name"), "total_fee", unitPrice(o) * n));
        });
        on("/order/pay", auth(r -> {
            JsonObject o = myOrder(r, null);
            if (o == null) return fail(404, "订单不存在");
            if (i(o, "state") != 1) return fail(1, "订单状态不可支付");
            String fee = String.format("%.2f", unitPrice(o) * i(o, "number")), name = s(order(o), "name"), code = s(o, "code");
            String nonce = UUID.randomUUID().toString().replace("-", "");
            return ok("order", o("code", code, "name", name, "total_fee", fee, "tn", code + r.i("pay_type"), "sign", "",
                    "pay_para", "partner=\"standin\"&out_trade_no=\"" + code + "\"&subject=\"" + name + "\"&total_fee=\"" + fee + "\"&sign=\"\"&sign_type=\"RSA\"",
                    "wxpay", o("appid", "YOUR_WX_APP_ID", "partnerid", "standin", "prepayid", code, "extend", "Sign=WXPay", "noncestr", nonce, "timestamp", now(), "sign", "")));
        }));
        Route orderAddr = auth(r -> {
            JsonObject o = myOrder(r, null);
            if (o == null) return fail(404, "订单不存在");
            if (i(o, "state") != 1) return fail(1, "订单已付款，不能修改地址");
            o.add("addr", o("name", r.s("name"), "phone", r.s("phone"), "province", r.s("province"), "city", r.s("city"), "address", r.s("address")));
            return ok();
        });
        on("/order/update", orderAddr);
        on("/modi/fitting_order/state", auth(r -> {
            JsonObject o = myOrder(r, null);
            if (o == null) return fail(404, "订单不存在");
            int st = i(o, "state"), to = r.i("state");
            if ((to == 10 || to == 9) && st == 1) {
                JsonObject f = good(o);
                if (s(o, "kind").equals("fitting")) f.addProperty("stock_count", i(f, "stock_count") + i(o, "number"));
            } else if (!(to == 5 && (st == 2 || st == 4))) return fail(1, "订单状态不能改为" + FITTING_STATES[Math.max(0, Math.min(10, to))]);
            state(o, to);
            return ok();
        }));
        on("/order/refund/modi_fitting", auth(r -> {
            JsonObject o = myOrder(r, "fitting");
            if (o == null) return fail(404, "订单不存在");
            int st = i(o, "state");
            if (st != 2 && st != 4 && st != 5) return fail(1, "该订单不能退款");
            if (r.i("refund_num") < 1 || r.i("refund_num") > i(o, "number")) return fail(1, "退款数量不正确");
            o.addProperty("remark", r.s("remark"));
            o.addProperty("refund_num", r.i("refund_num"));
            state(o, 6);
            return ok();
        }));
        on("/order/refund/modi_voucher", auth(r -> {
            JsonObject o = myOrder(r, "voucher");
            if (o == null) return fail(404, "订单不存在");
            int n = 0;
            for (String id : String.valueOf(r.s("voucher_code_id")).replaceAll("[\\[\\] ]", "").split(","))
                for (JsonElement c : o.getAsJsonArray("codes"))
                    if (s(c.getAsJsonObject(), "id").equals(id) && i(c.getAsJsonObject(), "state") == 1) { c.getAsJsonObject().addProperty("state", 5); n++; }
            return n == 0 ? fail(1, "没有可退款的券码") : ok();
        }));
        on("/modi/order/del", auth(r -> {
            for (String id : String.valueOf(r.s("order_id")).replaceAll("[\\[\\] ]", "").split(",")) {
                JsonObject o = id.matches("\\d+") ? find("orders", Integer.parseInt(id)) : null;
                if (o != null && i(o, "user_id") == r.uid && s(o, "kind").equals("voucher")) remove("orders", o);
            }
            return ok();
        }));
        on("/modi/order/my_list", auth(r -> {
            int st = r.i("state");
            return page(r, myOrders(r.uid, "voucher", o -> st == 0 ? i(o, "state") == 1 : i(o, "state") == 2 && hasCode(o, st == 1 ? new int[]{1} : st == 2 ? new int[]{2} : new int[]{4, 5})), "order_list");
        }));
        on("/modi/voucher/my_list", auth(r -> {
            Map<Integer, JsonObject> byVoucher = new LinkedHashMap<>();
            for (JsonObject o : where("orders", o -> i(o, "user_id") == r.uid && s(o, "kind").equals("voucher") && i(o, "state") == 2)) {
                JsonObject v = good(o), c = byVoucher.computeIfAbsent(i(v, "id"), k -> o("name", s(v, "name"), "voucher", v, "voucher_code_list", new JsonArray()));
                c.getAsJsonArray("voucher_code_list").addAll(o.getAsJsonArray("codes"));
                c.addProperty("voucher_code_count", c.getAsJsonArray("voucher_code_list").size());
            }
            return page(r, new ArrayList<>(byVoucher.values()), "order_list");
        }));
        on("/modi/voucher_comment/get", r -> {
            List<JsonObject> l = where("voucher_comments", c -> i(c, "voucher_id") == r.i("voucher_id")), out = new ArrayList<>();
            l.sort(order("create_time"));
            for (JsonObject c : l) {
                JsonObject u = find("users", i(c, "user_id"));
                out.add(o("user_name", s(u, "name"), "phone", s(u, "phone").replaceAll("(\\d{3})\\d{4}(\\d*)", "$1****$2"),
                        "content", s(c, "content"), "create_time", t(c), "pictures", c.get("pictures")));
            }
            JsonObject j = page(r, out, "comments");
            j.addProperty("commnet_count", out.size());
            return j;
        });
        on("/modi/voucher_comment/put", auth(r -> {
            if (find("vouchers", r.i("voucher_id")) == null) return fail(404, "该券不存在");
            add("voucher_comments", o("voucher_id", r.i("voucher_id"), "user_id", r.uid, "content", r.s("content"), "score", r.i("score"), "pictures", pics(r.s("pictures"))));
            return ok();
        }));
        on("/modi/picture_comment/put", auth(r -> {
            add("picture_comments", o("picture_id", r.i("picture_id"), "user_id", r.uid, "content", r.s("content"), "score", r.i("score"), "pictures", pics(r.s("pictures"))));
            return ok();
        }));
        on("/modi/fitting_order_list", auth(r -> {
            List<Integer> states = Arrays.asList(new Integer[][]{{}, {1}, {2, 4}, {3, 5, 9, 10}, {6, 7, 8}}[Math.max(0, Math.min(4, r.i("order_state")))]);
            List<JsonObject> out = myOrders(r.uid, "fitting", o -> states.isEmpty() || states.contains(i(o, "state")));
            for (JsonObject j : out) for (String k : new String[]{"code", "create_time", "pay_time", "addr", "status_list"}) j.remove(k);
            return page(r, out);
        }));
        on("/modi/fitting_order/detail", auth(r -> myOrder(r, "fitting") == null ? fail(404, "订单不存在") : ok("data", order(myOrder(r, "fitting")))));
        on("/modi/custom_car_order_list", auth(r -> page(r, myOrders(r.uid, "custom_car", o -> true))));
        on("/modi/custom_car_order/detail", auth(r -> myOrder(r, "custom_car") == null ? fail(404, "订单不存在") : ok("data", order(myOrder(r, "custom_car")))));
        // delivery addresses
        on("/delivery_address/list", auth(r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : where("addresses", a -> i(a, "user_id") == r.uid)) out.add(pick(a, "id", "name", "phone", "province", "city", "address", "post_code", "is_default"));
            return ok("data", ja(out), "total", out.size());
        }));
        on("/delivery_address/add", auth(r -> {
            if (!r.has("name") || !r.has("phone") || !r.has("address")) return fail(1, "请填写收货人、电话和地址");
            boolean first = where("addresses", a -> i(a, "user_id") == r.uid).isEmpty();
            return address(r, add("addresses", o("user_id", r.uid, "is_default", first)));
        }));
        on("/delivery_address/update", auth(r -> {
            JsonObject a = find("addresses", r.i("addr_id"));
            return a == null || i(a, "user_id") != r.uid ? fail(404, "地址不存在") : address(r, a);
        }));
        on("/delivery_address/del", auth(r -> {
            JsonObject a = find("addresses", r.i("addr_id"));
            if (a == null || i(a, "user_id") != r.uid) return fail(404, "地址不存在");
            remove("addresses", a);
            List<JsonObject> rest = where("addresses", x -> i(x, "user_id") == r.uid);
            if (s(a, "is_default").equals("true") && !rest.isEmpty()) rest.get(0).addProperty("is_default", true);
            return ok();
        }));
    }

    List<JsonObject> items2(String coll, Predicate<JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : where(coll, f)) out.add(pick(x, "id", "name"));
        return out;
    }
}
