// Stand-in for the Jalvorix ad server that api.Urls names: strategies, mappings, ads, content, landing pages and apps from stubs/server/ad-data.json; reports are kept in memory.
package standin.ad;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdServer {
    private static final String BASE = "http://ad.jalvorix.example";
    private static final List<String> KINDS = Arrays.asList("", "", "image", "news", "video");
    private static final List<String> VIDEO_EVENTS = Arrays.asList("start", "complete", "click", "close", "download_start", "download_complete", "install");
    private static final List<Map<String, String>> REPORTS = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public static HttpHandler handler() throws IOException {
        final JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get(System.getProperty("ad.data", "stubs/server/ad-data.json"))), StandardCharsets.UTF_8)).getAsJsonObject();
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                answer(ex, data);
            }
        };
    }

    private static void answer(HttpExchange ex, JsonObject data) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = params(ex);
        String codeId = p.get("codeid");
        JsonObject slot = find(data.getAsJsonArray("slots"), "codeId", codeId);
        if (path.equals("/sdk/strategy")) {
            json(ex, slot == null ? status(404, "unknown code id " + codeId) : strategy(slot));
        } else if (path.equals("/sdk/mapping")) {
            json(ex, mapping(data, codeId, p.get("type")));
        } else if (path.equals("/wina/ad")) {
            json(ex, ads(data, slot, codeId, Math.max(1, toInt(p.get("count")))));
        } else if (path.equals("/wina/content")) {
            json(ex, content(data, slot, p));
        } else if (path.equals("/sdk/event") || path.equals("/sdk/api") || path.equals("/sdk/report") || path.startsWith("/track/")) {
            p.put("path", path);
            REPORTS.add(p);
            json(ex, status(0, ""));
        } else if (path.equals("/reports")) {
            JsonArray found = new JsonArray();
            synchronized (REPORTS) {
                for (Map<String, String> report : REPORTS) {
                    if (report.entrySet().containsAll(p.entrySet())) {
                        JsonObject o = new JsonObject();
                        for (Map.Entry<String, String> e : report.entrySet()) {
                            o.addProperty(e.getKey(), e.getValue());
                        }
                        found.add(o);
                    }
                }
            }
            send(ex, 200, "application/json; charset=utf-8", found.toString());
        } else {
            JsonObject item = byUrl(data, BASE + path);
            if (item != null && path.startsWith("/landing/")) {
                send(ex, 200, "text/html; charset=utf-8", "<html><head><title>" + html(item, "title") + "</title><meta name=\"description\" content=\""
                        + html(item, "desc") + "\"></head><body><h1>" + html(item, "title") + "</h1><p>" + html(item, "desc") + "</p></body></html>");
            } else if (item != null && path.startsWith("/apk/")) {
                send(ex, 200, "application/vnd.android.package-archive", "stand-in package " + item.get("packageName").getAsString());
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        }
    }

    /** The protocol's short keys: q groups of r provider types drawn by weight s; R.S 7 marks a carousel of ratio R.U. */
    private static JsonObject strategy(JsonObject slot) {
        JsonObject answer = status(0, "");
        JsonArray groups = new JsonArray();
        for (JsonElement e : slot.getAsJsonArray("strategy")) {
            JsonObject group = new JsonObject();
            group.add("r", e.getAsJsonObject().get("types"));
            group.add("s", e.getAsJsonObject().get("weight"));
            groups.add(group);
        }
        answer.add("q", groups);
        if (slot.has("carousel")) {
            JsonObject show = new JsonObject();
            show.addProperty("S", 7);
            show.add("U", slot.get("carousel"));
            answer.add("R", show);
        }
        return answer;
    }

    private static JsonObject mapping(JsonObject data, String codeId, String type) {
        for (JsonElement e : data.getAsJsonArray("mappings")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("codeId").getAsString().equals(codeId) && String.valueOf(m.get("type").getAsInt()).equals(type)) {
                JsonObject info = m.deepCopy();
                info.addProperty("reportUrl", BASE + "/sdk/report");
                JsonObject answer = status(0, "");
                answer.add("adInfo", info);
                return answer;
            }
        }
        return status(404, "no mapping for " + codeId + " at " + type);
    }

    private static JsonObject ads(JsonObject data, JsonObject slot, String codeId, int count) {
        JsonObject answer = status(0, "");
        JsonArray list = new JsonArray();
        if (slot != null && slot.has("ads")) {
            for (JsonElement id : slot.getAsJsonArray("ads")) {
                if (list.size() < count) {
                    list.add(tracked(find(data.getAsJsonArray("ads"), "adId", id.getAsString()), id.getAsString()));
                }
            }
        }
        answer.add("list", list);
        if (list.size() > 0) {
            JsonObject views = new JsonObject();
            for (String view : Arrays.asList("imageAd", "countdownAd", "carouselAd")) {
                views.add(view, list.get(0));
            }
            answer.add("ads", views);
        }
        if (slot != null && slot.has("video")) {
            JsonObject video = find(data.getAsJsonArray("videos"), "id", slot.get("video").getAsString()).deepCopy();
            JsonObject track = new JsonObject();
            for (String event : VIDEO_EVENTS) {
                JsonArray urls = new JsonArray();
                urls.add(BASE + "/track/" + event + "?adid=" + video.get("id").getAsString());
                track.add(event, urls);
            }
            video.add("trackUrls", track);
            answer.add("video", video);
        }
        if (list.size() == 0 && !answer.has("video")) {
            answer.addProperty("message", "no ad for " + codeId);
        }
        return answer;
    }

    /** Image ads show their image as "url"; shows and clicks come back to /track/. */
    private static JsonObject tracked(JsonObject ad, String adId) {
        JsonObject copy = ad.deepCopy();
        if (!copy.has("url")) {
            copy.add("url", copy.get("imageUrl"));
        }
        JsonArray shows = new JsonArray();
        shows.add(BASE + "/track/show?adid=" + adId);
        JsonArray clicks = new JsonArray();
        clicks.add(BASE + "/track/click?adid=" + adId);
        copy.add("impressionUrls", shows);
        copy.add("clickUrls", clicks);
        return copy;
    }

    private static JsonObject content(JsonObject data, JsonObject slot, Map<String, String> p) {
        List<String> channels = p.containsKey("channels") && !p.get("channels").isEmpty()
                ? Arrays.asList(p.get("channels").split(",")) : null;
        int type = toInt(p.get("contenttype"));
        String kind = type >= 0 && type < KINDS.size() ? KINDS.get(type) : "";
        int pageSize = Math.max(1, toInt(p.get("pagesize")));
        JsonArray items = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("content")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (items.size() < pageSize && c.get("kind").getAsString().equals(kind)
                    && (channels == null || channels.contains(c.get("channel").getAsString()))) {
                if (kind.equals("image")) {
                    JsonArray urls = new JsonArray();
                    for (JsonElement url : c.getAsJsonArray("imageUrls")) {
                        JsonObject u = new JsonObject();
                        u.add("url", url);
                        urls.add(u);
                    }
                    c.add("imageUrls", urls);
                }
                JsonObject item = new JsonObject();
                item.add(kind + "Content", c);
                items.add(item);
            }
        }
        JsonArray adItems = new JsonArray();
        for (JsonElement ad : ads(data, slot, "", 10).getAsJsonArray("list")) {
            JsonObject a = ad.getAsJsonObject();
            a.add("description", a.get("desc"));
            a.add("landingUrl", a.get("clickUrl"));
            adItems.add(a);
        }
        JsonObject page = new JsonObject();
        page.add("contentItems", items);
        page.add("adItems", adItems);
        JsonObject answer = status(0, "");
        answer.add("data", page);
        return answer;
    }

    private static JsonObject byUrl(JsonObject data, String url) {
        for (String list : Arrays.asList("ads", "videos", "content")) {
            for (JsonElement e : data.getAsJsonArray(list)) {
                JsonObject item = e.getAsJsonObject();
                for (String key : Arrays.asList("clickUrl", "landingUrl", "downloadUrl")) {
                    if (item.has(key) && item.get(key).getAsString().equals(url)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject status(int code, String msg) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("msg", msg);
        JsonObject answer = new JsonObject();
        answer.add("status", status);
        return answer;
    }

    private static String html(JsonObject item, String key) {
        String text = item.has(key) ? item.get(key).getAsString() : "";
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Query and form parameters together. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        Map<String, String> params = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String part : ((query == null ? "" : query) + "&" + body.toString("UTF-8")).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void json(HttpExchange ex, JsonObject answer) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", answer.toString());
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
