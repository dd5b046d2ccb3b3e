// Stands in for the app's backend server: its HTTP API on 127.0.0.1, state in memory, catalogue from catalogue.json.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class Backend {
    static final String OK = "00000000", EXPIRED = "10000013", REFUSED = "10000001";
    private static final String API = "/api/v1/app/";
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGPYvXs3AARmAjKtwk2xAAAAAElFTkSuQmCC");

    interface Handler {
        Object handle(Call c) throws Exception;
    }

    static class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    static class NoLogin extends RuntimeException {
    }

    static class Call {
        final JSONObject p = new JSONObject(true);
        String path;
        JSONObject member;

        String s(String k) {
            Object v = p.get(k);
            return v == null || "null".equals(v) ? "" : v.toString().trim();
        }

        boolean is(String k) {
            return "true".equals(s(k)) || "1".equals(s(k));
        }

        String need(String k, String msg) {
            if (s(k).isEmpty()) {
                throw new Refused(msg);
            }
            return s(k);
        }

        JSONObject me() {
            if (member == null) {
                throw new NoLogin();
            }
            return member;
        }
    }

    final JSONObject cat;
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String[]> codes = new HashMap<>();
    final Map<String, List<JSONObject>> db = new HashMap<>();
    final Map<String, JSONObject> cities = new LinkedHashMap<>();
    final JSONArray tree = new JSONArray();
    private final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer server;
    private final String origin;
    private int seq = 1000;

    public static Backend start(int port) throws IOException {
        return new Backend(port, System.getProperty("backend.catalogue", "stubs/backend/catalogue.json"));
    }

    private Backend(int port, String catalogue) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        origin = "http://127.0.0.1:" + server.getAddress().getPort();
        String text = new String(Files.readAllBytes(Paths.get(catalogue)), StandardCharsets.UTF_8);
        cat = JSON.parseObject(text.replace("{img}", origin + "/img/").replace("{web}", origin + "/web/"), Feature.OrderedField);
        for (Object r : cat.getJSONArray("regions")) {
            JSONArray items = new JSONArray();
            for (Object x : j(r).getJSONArray("cities")) {
                JSONObject city = j(x), types = cat.getJSONObject("residenceTypes");
                String name = city.getString("name"), province = j(r).getString("name");
                city.putAll(o("provinceId", j(r).getString("id"), "fullName", name.equals(province) ? name : province + " " + name,
                        "types", city.getJSONArray("rt").stream().map(t -> o("id", t, "name", types.getString((String) t))).collect(Collectors.toList())));
                cities.put(city.getString("id"), city);
                items.add(o("id", city.getString("id"), "name", name));
            }
            tree.add(o("id", j(r).getString("id"), "name", j(r).getString("name"), "items", items));
        }
        Api.routes(this);
        Orders.routes(this);
        server.createContext("/", this::serve);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String origin() {
        return origin;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code made for a mobile, as printed on the console. */
    public synchronized String codeFor(String mobile) {
        String[] c = codes.get(mobile);
        return c == null ? null : c[0];
    }

    /** Copies of the rows of one in-memory table, and the catalogue the answers come from (for tests). */
    public synchronized List<JSONObject> rows(String table) {
        return copy(all(table));
    }

    public JSONObject catalogue() {
        return cat;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8084);
        Backend b = start(port);
        System.out.println("Backend listening at " + b.origin() + " (app setting: -Dvalmetec.origin=" + b.origin() + ")");
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (path.startsWith("/img/") || path.startsWith("/files/")) {
            byte[] f = files.get(path);
            send(ex, 200, "image/png", f != null ? f : PNG);
            return;
        }
        if (path.startsWith("/web/")) {
            send(ex, 200, "text/html; charset=utf-8", ("<html><body><h3>" + path.substring(5) + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.endsWith("/upload/apkUp.json")) {
            sendJson(ex, 200, cat.get("apkUp"));
            return;
        }
        JSONObject env = new JSONObject(true);
        int status = 200;
        try {
            if (path.endsWith("/api/upload/image")) {
                String name = "/files/" + (++seq) + ".png";
                files.put(name, part(body, type));
                sendJson(ex, 200, o("file_name", origin + name));
                return;
            }
            Call c = new Call();
            c.path = path;
            form(c.p, ex.getRequestURI().getRawQuery());
            if (type.contains("json") && body.length > 0) {
                c.p.putAll(JSON.parseObject(new String(body, StandardCharsets.UTF_8), Feature.OrderedField));
            } else if (type.contains("urlencoded")) {
                form(c.p, new String(body, StandardCharsets.UTF_8));
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null) {
                String memberId = tokens.get(auth.replaceFirst("^Bearer\\s+", "").trim());
                c.member = memberId == null ? null : find("member", memberId);
            }
            Object data;
            if (path.equals("/m/log/save")) {
                add("click", c.p);
                data = "";
            } else {
                String key = path.startsWith(API) ? path.substring(API.length()) : path;
                Handler h = routes.get(key.startsWith("vas/save/") ? "vas/save/" : key);
                if (h == null) {
                    status = 404;
                    throw new Refused("No such service: " + path);
                }
                data = h.handle(c);
            }
            env.put("result", OK);
            env.put("msg", "OK");
            env.put("data", data);
        } catch (NoLogin e) {
            env.put("result", EXPIRED);
            env.put("msg", "Your login has expired, please log in again");
        } catch (Refused e) {
            env.put("result", REFUSED);
            env.put("msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            env.put("result", "10000500");
            env.put("msg", "Server error: " + e);
        }
        sendJson(ex, status, env);
    }

    private static void form(JSONObject into, String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            try {
                into.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (IOException e) {
                throw new Refused("Bad parameters");
            }
        }
    }

    private static byte[] part(byte[] body, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            throw new Refused("No file in the upload");
        }
        String s = new String(body, StandardCharsets.ISO_8859_1);
        for (String p : s.split(Pattern.quote("--" + type.substring(b + 9).replace("\"", "")))) {
            int h = p.indexOf("\r\n\r\n");
            if (h > 0 && p.substring(0, h).contains("filename")) {
                String content = p.substring(h + 4);
                return content.substring(0, content.endsWith("\r\n") ? content.length() - 2 : content.length()).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        throw new Refused("No file in the upload");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, int status, Object o) throws IOException {
        send(ex, status, "application/json;charset=utf-8", JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- in-memory tables: rows are JSON objects with an id and, where owned, a memberId ----

    List<JSONObject> all(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    JSONObject add(String table, JSONObject row) {
        row.put("id", String.valueOf(++seq));
        row.putIfAbsent("createDate", now("yyyy-MM-dd HH:mm"));
        all(table).add(row);
        return row;
    }

    JSONObject add(String table, JSONObject m, JSONObject row) {
        row.put("memberId", m.getString("id"));
        return add(table, row);
    }

    String nextSn(String prefix) {
        return prefix + now("yyyyMMddHHmmss") + (++seq);
    }

    JSONObject find(String table, String id) {
        return all(table).stream().filter(r -> r.getString("id").equals(id)).findFirst().orElse(null);
    }

    List<JSONObject> mine(String table, JSONObject m) {
        return all(table).stream().filter(r -> m.getString("id").equals(r.getString("memberId"))).collect(Collectors.toList());
    }

    JSONObject mine(String table, JSONObject m, String id, String what) {
        JSONObject r = find(table, id);
        if (r == null || !m.getString("id").equals(r.getString("memberId"))) {
            throw new Refused(what + " not found");
        }
        return r;
    }

    // ---- catalogue look-ups ----

    JSONObject city(String id) {
        JSONObject city = cities.get(id);
        if (city == null) {
            throw no("Unknown city");
        }
        return city;
    }

    String type(String key) {
        return cat.getJSONObject("orderTypes").getString(key);
    }

    JSONObject template(String id) {
        for (Object t : cat.getJSONArray("coupons")) {
            if (((JSONObject) t).getString("id").equals(id)) {
                return (JSONObject) t;
            }
        }
        throw new Refused("Coupon not found");
    }

    // ---- member sums ----

    int points(JSONObject m) {
        return mine("point", m).stream().mapToInt(r -> r.getIntValue("point")).sum();
    }

    double shareBalance(JSONObject m) {
        return mine("share", m).stream().mapToDouble(r -> num(r.get("shareMoney"))).sum();
    }

    boolean vip(JSONObject m) {
        if (m != null && "year".equals(m.getString("vip")) && m.getString("vipExpire").compareTo(now("yyyy-MM-dd")) < 0) {
            m.put("vip", "");
        }
        return m != null && !m.getString("vip").isEmpty();
    }

    boolean longVip(JSONObject m) {
        return m != null && "long".equals(m.getString("vip"));
    }

    void point(JSONObject m, int points, String resource) {
        if (points != 0) {
            add("point", m, o("point", points, "resource", resource, "time", now("yyyy-MM-dd HH:mm")));
        }
    }

    void message(JSONObject m, JSONObject msg) {
        JSONObject row = copy(msg);
        row.put("read", false);
        add("message", m, row);
    }

    JSONObject grant(JSONObject m, String templateId, String source) {
        JSONObject t = template(templateId);
        return add("coupon", m, o("templateId", templateId, "state", "unused", "source", source,
                "endDate", date(System.currentTimeMillis() + t.getLongValue("days") * 86400000L, "yyyy-MM-dd")));
    }

    // ---- small helpers ----

    static Refused no(String msg) {
        return new Refused(msg);
    }

    static JSONObject j(Object x) {
        return (JSONObject) x;
    }

    static double d(JSONObject o, String key) {
        return o.getDoubleValue(key);
    }

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                j.put((String) kv[i], kv[i + 1]);
            }
        }
        return j;
    }

    static JSONArray a(Object... items) {
        return new JSONArray(new ArrayList<>(Arrays.asList(items)));
    }

    @SuppressWarnings("unchecked")
    static <T> T copy(Object x) {
        return (T) JSON.parse(JSON.toJSONString(x, SerializerFeature.DisableCircularReferenceDetect), Feature.OrderedField);
    }

    static double num(Object v) {
        try {
            return Double.parseDouble(String.valueOf(v).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String yuan(double v) {
        return "¥" + money(v);
    }

    static String now(String format) {
        return date(System.currentTimeMillis(), format);
    }

    static String date(long time, String format) {
        return new SimpleDateFormat(format, Locale.US).format(new Date(time));
    }

    static String mask(String s) {
        return s == null || s.length() < 8 ? s : s.substring(0, 3) + "****" + s.substring(s.length() - 4);
    }

    static <T> List<T> page(List<T> list, Call c) {
        int size = Math.max(1, (int) num(c.s("pageSize").isEmpty() ? "20" : c.s("pageSize")));
        int from = Math.max(0, ((int) num(c.s("pageNumber").isEmpty() ? "1" : c.s("pageNumber")) - 1) * size);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }
}
