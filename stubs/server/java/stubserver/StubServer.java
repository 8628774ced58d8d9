// Stand-in for the app's backend: a local HTTP server that answers every request of com.xiao.bai.api
// from the JSON files in stubs/server/data (read on each request), with PNG images and HTML pages of its own.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Requests are POST forms (or GET queries) to /&lt;route&gt;; answers are {code, message, data}. Codes: 0 ok,
 * 10001 bad parameters, 10002 not signed in, 10004 not found, 10006 no more data. The signed-in user's
 * token comes in the "token" header. Strings in the data that start with "/" become absolute URLs on
 * the request's Host.
 */
public class StubServer {

    public static final int PAGE_SIZE = 10;
    /** token -> account */
    private static final Map<String, String> sTokens = new ConcurrentHashMap<>();

    /**
     * Starts listening on 127.0.0.1:port; later calls do nothing, also from another class loader of this
     * class in the same JVM (as Robolectric makes one per sandbox): a system property marks the port.
     */
    public static synchronized void start(int port) throws IOException {
        String started = "stubserver.started." + port;
        if (System.getProperty(started) != null) {
            return;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        System.setProperty(started, "true");
    }

    public static void main(String[] args) throws Exception {
        start(8765);
        System.out.println("stub server on http://127.0.0.1:8765/");
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            // a test's hold on the answers (ms)
            Thread.sleep(Long.getLong("stubserver.delay", 0));
            if (path.startsWith("img/")) {
                body = png(path.substring(4).replace(".png", ""));
                type = "image/png";
            } else if (path.startsWith("page/")) {
                String name = path.substring(5);
                body = ("<html><head><title>" + name + "</title></head><body><h1>" + name + "</h1></body></html>")
                        .getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else if (System.getProperty("stubserver.reply") != null) {
                // a test's own answer to every api call
                body = System.getProperty("stubserver.reply").getBytes(StandardCharsets.UTF_8);
            } else {
                JsonObject json = route(path, params(ex), ex.getRequestHeaders().getFirst("token"));
                if (json == null) {
                    status = 404;
                    json = result(404, "no such api: " + path);
                }
                String host = ex.getRequestHeaders().getFirst("Host");
                body = absolute(json, "http://" + (host == null ? "127.0.0.1" : host)).toString()
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = e instanceof NumberFormatException ? 404 : 500;
            body = result(status, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** The router: one case per api path. */
    private static JsonObject route(String path, Map<String, String> p, String token) throws IOException {
        int page = p.containsKey("page") ? Integer.parseInt(p.get("page")) : 1;
        String account = token == null ? null : sTokens.get(token);
        switch (path) {
            case "user/login": {
                String name = p.getOrDefault("account", ""), password = p.getOrDefault("password", "");
                if (name.isEmpty() || password.isEmpty()) {
                    return result(10001, "账号和密码不能为空");
                }
                String newToken = UUID.randomUUID().toString();
                sTokens.put(newToken, name);
                JsonObject user = new JsonObject();
                user.addProperty("id", name);
                user.addProperty("name", name);
                user.addProperty("token", newToken);
                return ok(user);
            }
            case "user/logout":
                if (account == null) {
                    return result(10002, "未登录");
                }
                sTokens.remove(token);
                return result(0, "退出成功");
            case "book/shelf": {
                if (account == null) {
                    return result(10002, "请先登录");
                }
                JsonElement ids = data("shelves").getAsJsonObject().get(account);
                JsonObject shelf = new JsonObject();
                shelf.add("books", page(books(ids == null ? new JsonArray() : ids.getAsJsonArray()), page));
                return ok(shelf);
            }
            case "book/search": {
                String keyword = p.getOrDefault("keyword", "");
                JsonArray found = new JsonArray();
                for (JsonElement book : data("books").getAsJsonArray()) {
                    if (book.getAsJsonObject().get("name").getAsString().contains(keyword)) {
                        found.add(book);
                    }
                }
                return ok(page(found, page));
            }
            case "book/recommend": {
                JsonArray modules = data("recommend").getAsJsonArray();
                for (JsonElement module : modules) {
                    JsonObject m = module.getAsJsonObject();
                    m.add("books", books(m.getAsJsonArray("books")));
                }
                return ok(modules);
            }
            case "ad/page": {
                JsonElement ad = data("ads").getAsJsonObject().get(p.get("id"));
                return ad == null ? result(10004, "广告位不存在") : ok(ad);
            }
            case "category/list":
                return ok(data("categories"));
            case "category/detail": {
                JsonObject list = new JsonObject();
                JsonArray items = page(tagged(data("images"), p.get("cids")), page);
                list.add("data", items);
                return items.size() == 0 ? end() : ok(list);
            }
            case "product/list": {
                JsonObject list = new JsonObject();
                JsonArray items = page(data("products").getAsJsonArray(), page);
                list.add("list", items);
                return items.size() == 0 ? end() : ok(list);
            }
            case "product/coupon":
                for (JsonElement e : data("products").getAsJsonArray()) {
                    JsonObject product = e.getAsJsonObject();
                    if (product.get("goodsId").getAsString().equals(p.get("goodsId"))) {
                        JsonObject link = new JsonObject();
                        link.add("id", product.get("goodsId"));
                        link.add("couponClickUrl", product.get("couponLink"));
                        for (String key : new String[]{"couponRemainCount", "couponTotalCount", "itemUrl", "tpwd"}) {
                            link.add(key, product.get(key));
                        }
                        return ok(link);
                    }
                }
                return result(10004, "商品不存在");
            case "home/activity":
                return ok(page(data("activities").getAsJsonArray(), page));
            case "home/banner": {
                JsonObject banners = result(0, "success");
                banners.add("list", data("banners"));
                return banners;
            }
            case "designer/list":
                return list(data("designers").getAsJsonArray(), page);
            case "posts/list":
                return ok(page(data("posts").getAsJsonArray(), page));
            case "sj/selected":
                return list(data("selected").getAsJsonArray(), page);
            case "sj/home": {
                // page N: the N-th designer as today's designer, and page N of the selected items
                JsonArray designers = data("designers").getAsJsonArray();
                JsonObject home = new JsonObject();
                home.add("today_designer", page >= 1 && page <= designers.size() ? designers.get(page - 1) : JsonNull.INSTANCE);
                home.add("selected_lists", page(data("selected").getAsJsonArray(), page));
                return ok(home);
            }
            case "sj/type":
                return list(tagged(data("types"), p.get("cids")), page);
            case "app/version": {
                // the entry of the highest versionCode among those of this appId
                JsonObject newest = null;
                for (JsonElement e : data("versions").getAsJsonArray()) {
                    JsonObject v = e.getAsJsonObject();
                    if (v.get("pkg").getAsString().equals(p.get("appId"))
                            && (newest == null || v.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt())) {
                        newest = v;
                    }
                }
                return newest == null ? result(10004, "应用不存在") : ok(newest);
            }
            default:
                return null;
        }
    }

    private static JsonObject result(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = result(0, "success");
        o.add("data", data);
        return o;
    }

    private static JsonObject end() {
        return result(10006, "没有更多数据了");
    }

    /** page N of a list whose end the caller learns from code 10006 */
    private static JsonObject list(JsonArray all, int page) {
        JsonArray items = page(all, page);
        return items.size() == 0 ? end() : ok(items);
    }

    /** items [(page-1)*PAGE_SIZE, page*PAGE_SIZE); past the end or page < 1: empty */
    private static JsonArray page(JsonArray all, int page) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); page >= 1 && i < all.size() && i < page * PAGE_SIZE; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** the items whose "cids" array holds key */
    private static JsonArray tagged(JsonElement all, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all.getAsJsonArray()) {
            if (e.getAsJsonObject().getAsJsonArray("cids").contains(new JsonPrimitive(String.valueOf(key)))) {
                out.add(e);
            }
        }
        return out;
    }

    /** the books of these ids, in this order */
    private static JsonArray books(JsonArray ids) throws IOException {
        Map<String, JsonElement> byId = new HashMap<>();
        for (JsonElement book : data("books").getAsJsonArray()) {
            byId.put(book.getAsJsonObject().get("id").getAsString(), book);
        }
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            if (byId.containsKey(id.getAsString())) {
                out.add(byId.get(id.getAsString()));
            }
        }
        return out;
    }

    private static JsonElement data(String name) throws IOException {
        File dir = new File(System.getProperty("stubserver.data", "stubs/server/data"));
        try (Reader reader = new InputStreamReader(new FileInputStream(new File(dir, name + ".json")), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    /** query string and form body */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = ex.getRequestBody().read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        String form = new String(body.toByteArray(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    /** strings starting with "/" become base + string */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(absolute(entry.getValue(), base));
            }
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absolute(array.get(i), base));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    /** a 48x48 PNG of colour RRGGBB */
    private static byte[] png(String rgb) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(Integer.parseInt(rgb, 16)));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
