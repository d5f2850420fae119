/*
 * Stand-in for the app's back-end server: the HTTP API behind ApiService at AppConfig.HOST, a server that can't be
 * had here. A small HTTP server on 127.0.0.1, on a free port (okhttp3 MockWebServer with a dispatcher). Its state is
 * held in memory, loaded from seed.json beside this file (files/ beside it are its stored files); every answer is
 * computed from the request and that state, in the envelope ApiObserver reads: {"status":1,"msg":..,"result":..},
 * any other status with the reason in msg. Each endpoint is one handler in HANDLERS, keyed by its path after the
 * base URL. GET files/<name> serves stored files and uploads. start() starts it and points AppConfig.HOST at it.
 */
package standin.backend;

import com.cylenex.yasinframe.config.AppConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendStandIn {
    /** One endpoint. Answers the envelope's result (a JsonElement, or null for none), a String (a plain HTML
     *  page) or a MockResponse (sent as it is); throws Fail for a failure answer. */
    public interface Handler { Object handle(Req q) throws Exception; }

    /** A failure answer: its status (not 1) and the reason, which the app shows. */
    public static class Fail extends RuntimeException {
        final int status;
        public Fail(int status, String msg) { super(msg); this.status = status; }
        public Fail(String msg) { this(0, msg); }
    }

    /** A request: its path after the base URL, and the fields of its body (JSON, form or multipart) or query. */
    public static class Req {
        public final String path;
        public final RecordedRequest raw;
        public final JsonObject body = new JsonObject();
        /** Multipart file parts: part name -> {file name, bytes}. */
        public final Map<String, Object[]> files = new HashMap<>();

        Req(String path, RecordedRequest raw) throws IOException {
            this.path = path;
            this.raw = raw;
            byte[] b = raw.getBody().readByteArray();
            String type = String.valueOf(raw.getHeader("Content-Type")), s = new String(b, UTF_8).trim();
            if (type.startsWith("multipart/")) {
                String all = new String(b, ISO_8859_1); // byte for byte
                for (String part : all.split(Pattern.quote("--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1")))) {
                    int h = part.indexOf("\r\n\r\n");
                    String name = attr(part, "name"), fileName = attr(part, "filename");
                    if (h < 0 || name == null) continue;
                    byte[] data = part.substring(h + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0)).getBytes(ISO_8859_1);
                    if (fileName != null) files.put(name, new Object[] {fileName, data});
                    else body.addProperty(name, new String(data, UTF_8));
                }
            } else if (s.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(s).getAsJsonObject().entrySet()) body.add(e.getKey(), e.getValue());
            } else if (!s.isEmpty()) {
                for (String kv : s.split("&")) {
                    int i = kv.indexOf('=');
                    body.addProperty(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            }
        }

        private static String attr(String part, String key) {
            Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(part.substring(0, Math.max(0, part.indexOf("\r\n\r\n"))));
            return m.find() ? m.group(1) : null;
        }

        /** A body field (or query parameter) as text, null when absent. */
        public String str(String key) {
            return body.has(key) ? s(body, key) : raw.getRequestUrl().queryParameter(key);
        }

        public String header(String name) { return raw.getHeader(name); }
    }

    static final Map<String, Handler> HANDLERS = new HashMap<>();
    static MockWebServer server;
    static String basePath, base;
    /** The state: the seed's tables, changed by the handlers. */
    static JsonObject db;
    static final Map<String, byte[]> files = new HashMap<>();
    /** identityKey header of a device -> empId logged in on it. */
    static final Map<String, String> sessions = new HashMap<>();
    /** phone -> SMS code sent and not yet used. */
    static final Map<String, String> smsCodes = new HashMap<>();
    static final Random random = new Random();

    /** Starts the stand-in with fresh state from the seed (stopping a running one), points AppConfig.HOST at it
     *  and returns its base URL. The seed is stubs/standin/backend/seed.json, or the system property standin.seed. */
    public static synchronized String start() throws IOException {
        stop();
        Path seed = Paths.get(System.getProperty("standin.seed", "stubs/standin/backend/seed.json"));
        db = JsonParser.parseString(new String(Files.readAllBytes(seed), UTF_8)).getAsJsonObject();
        files.clear();
        sessions.clear();
        smsCodes.clear();
        try (DirectoryStream<Path> d = Files.newDirectoryStream(seed.resolveSibling("files"))) {
            for (Path f : d) files.put(f.getFileName().toString(), Files.readAllBytes(f));
        }
        basePath = HttpUrl.parse(AppConfig.HOST).encodedPath(); // the API's path, e.g. /empManageService/
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) { return BackendStandIn.dispatch(r); }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        base = "http://127.0.0.1:" + server.getPort() + basePath;
        AppConfig.HOST = base;
        // The app copies HOST into the common-API domain when it starts (FraApplication.onCreate); an app already
        // running (Robolectric creates it before a test's rules run) gets that copy brought up to date here.
        RetrofitUrlManager.getInstance().putDomain("commonAPI", base);
        log("serving " + base + " with state from " + seed.toAbsolutePath());
        return base;
    }

    public static void stop() throws IOException { // not under the lock that dispatch takes: a request in flight must end
        MockWebServer s = server;
        server = null;
        if (s != null) s.shutdown();
    }

    static synchronized MockResponse dispatch(RecordedRequest r) {
        String p = "/" + String.join("/", r.getRequestUrl().pathSegments());
        p = p.startsWith(basePath) ? p.substring(basePath.length()) : p.substring(1);
        Handler h = HANDLERS.get(p);
        if (h == null && p.startsWith("files/") && files.containsKey(p.substring(6))) {
            return new MockResponse().setBody(new okio.Buffer().write(files.get(p.substring(6))));
        }
        if (h == null) return new MockResponse().setResponseCode(404).setBody("no such endpoint: " + p);
        String v = r.getHeader("version"); // the app's versionCode, on every API call: below the seed's minimum, 119 (the update check still answers)
        if (!"baseService/appUpdate".equals(p) && belowMinimum(v)) return envelope(119, "当前版本过低，请更新", null);
        try {
            Object out = h.handle(new Req(p, r));
            if (out instanceof MockResponse) return (MockResponse) out;
            if (out instanceof String) return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody((String) out);
            return envelope(1, "操作成功", (JsonElement) out);
        } catch (Fail f) {
            return envelope(f.status, f.getMessage(), null);
        } catch (Exception e) {
            log(p + " failed: " + e);
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    static MockResponse envelope(int status, String msg, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        if (result != null) o.add("result", result);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(o.toString());
    }

    /** Whether the app's versionCode (the request's version header, when sent) is below the seed's minimum. */
    static boolean belowMinimum(String version) {
        return version != null && Integer.parseInt(version) < Integer.parseInt(s(db, "minVersion"));
    }

    /** One page (startPage from 1, pageSize) of the rows: {isLastPage, list}. */
    static JsonObject page(List<JsonObject> l, Req q) {
        int p = Math.max(1, Integer.parseInt(q.str("startPage"))), n = Integer.parseInt(q.str("pageSize"));
        JsonArray list = new JsonArray();
        for (int i = (p - 1) * n; i < Math.min(l.size(), p * n); i++) list.add(l.get(i));
        JsonObject r = new JsonObject();
        r.addProperty("isLastPage", p * n >= l.size());
        r.add("list", list);
        return r;
    }

    static boolean empty(String v) { return v == null || v.isEmpty(); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()); }

    static void on(String path, Handler h) { HANDLERS.put(path, h); }

    static void log(String s) { System.out.println("[back-end stand-in] " + s); }

    /** A field as text, null when absent. */
    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static List<JsonObject> rows(String table) {
        List<JsonObject> l = new ArrayList<>();
        if (db.has(table)) for (JsonElement e : db.getAsJsonArray(table)) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonObject find(String table, String key, String value) {
        for (JsonObject o : rows(table)) if (value != null && value.equals(s(o, key))) return o;
        return null;
    }

    /** The employee a request is for: its employeeId, else the one logged in on its device. */
    static JsonObject me(Req q) {
        String id = q.str("employeeId");
        return find("employees", "empId", id != null ? id : sessions.get(q.header("identityKey")));
    }

    static JsonObject employeeByPhone(Req q) {
        JsonObject e = find("employees", "phone", q.str("phone"));
        if (e == null) throw new Fail("该手机号未注册");
        return e;
    }

    static JsonObject login(Req q, JsonObject e) {
        sessions.put(q.header("identityKey"), s(e, "empId"));
        return e.deepCopy();
    }

    /** Checks the SMS code sent to the request's phone; a right code is used up. */
    static void checkSmsCode(Req q) {
        String code = smsCodes.get(q.str("phone"));
        if (code == null || !code.equals(q.str("randomCode"))) throw new Fail("验证码错误");
        smsCodes.remove(q.str("phone"));
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    static {
        // Qiniu's form upload (the Qiniu SDK posts token, key and file to the upload host's root).
        on("", q -> {
            if (q.str("token") == null || !q.files.containsKey("file")) return new MockResponse().setResponseCode(401).setBody("{\"error\":\"token or file missing\"}");
            String key = q.str("key") != null ? q.str("key") : UUID.randomUUID().toString();
            files.put(key, (byte[]) q.files.get("file")[1]);
            JsonObject o = new JsonObject();
            o.addProperty("key", key);
            return new MockResponse().setHeader("Content-Type", "application/json").setHeader("X-Reqid", UUID.randomUUID().toString()).setBody(o.toString());
        });
        on("agreement.jsp", q -> {
            JsonObject p = db.getAsJsonObject("pages").getAsJsonObject("agreement.jsp");
            return html(s(p, "title"), s(p, "body"));
        });
        on("baseService/getStartPage", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : rows("startPages")) {
                JsonObject o = p.deepCopy();
                o.addProperty("imageUrl", base + "files/" + s(p, "imageUrl"));
                list.add(o);
            }
            JsonObject r = new JsonObject();
            r.add("pageList", list);
            return r;
        });
        on("baseService/appUpdate", q -> { // the latest release; the app compares it with its own version
            JsonObject r = new JsonObject();
            JsonArray v = db.getAsJsonArray("versions");
            JsonObject m = v.get(v.size() - 1).getAsJsonObject().deepCopy();
            if (!s(m, "versionUrl").isEmpty()) m.addProperty("versionUrl", base + "files/" + s(m, "versionUrl")); // its package, stored in files/
            if (belowMinimum(q.header("version"))) m.addProperty("versionCompel", true); // below the minimum it can't be put off
            r.add("versionMes", m);
            return r;
        });
        on("userLoginService/userLoginMobile", q -> {
            JsonObject e = find("employees", "phone", q.str("phone"));
            if (e == null || !s(e, "empPassword").equals(q.str("empPassword"))) throw new Fail("手机号或密码错误");
            return login(q, e);
        });
        on("userLoginService/userLoginSMS", q -> {
            JsonObject e = employeeByPhone(q);
            checkSmsCode(q);
            return login(q, e);
        });
        on("userLoginService/sendSMS", q -> {
            employeeByPhone(q);
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(q.str("phone"), code);
            log("SMS to " + q.str("phone") + " (" + q.str("smsType") + "): code " + code);
            return null;
        });
        on("userService/updateGetBackPassword", q -> {
            JsonObject e = employeeByPhone(q);
            checkSmsCode(q);
            e.addProperty("empPassword", q.str("empPassword"));
            return null;
        });
        on("userLoginService/logOut", q -> {
            sessions.remove(q.header("identityKey"));
            return null;
        });
        on("userService/addJpushEmp", q -> {
            JsonObject e = me(q);
            if (e == null) throw new Fail(118, "登录已失效，请重新登录");
            e.addProperty("registrationId", q.str("registrationId"));
            return null;
        });
        on("baseService/todayToDo", q -> { // open work orders assigned to the employee, open tasks, inspections due
            JsonObject e = me(q);
            if (e == null) throw new Fail(118, "登录已失效，请重新登录");
            int repair = 0, equip = 0, work = 0, inspect = 0;
            for (JsonObject w : rows("workorders")) {
                JsonObject st = find("workorderStatuses", "statusId", s(w, "status"));
                if (s(e, "phone").equals(s(w, "assignPhone")) && !(st != null && st.has("done"))) {
                    if (w.has("equipId")) equip++; else repair++;
                }
            }
            for (JsonObject j : rows("jobs")) {
                if ("0".equals(s(j, "jobStatus")) && ("," + s(j, "executerids") + ",").contains("," + s(e, "empId") + ",")) work++;
            }
            for (JsonObject p : rows("eqPlans")) {
                if (!s(e, "empId").equals(s(p, "employeeId"))) continue;
                for (JsonObject i : rows("inspections")) if (s(p, "itemId").equals(s(i, "itemId")) && "0".equals(s(i, "status"))) inspect++;
            }
            JsonObject r = new JsonObject();
            r.addProperty("repairOrderCount", "" + repair);
            r.addProperty("equipOrderCount", "" + equip);
            r.addProperty("workOrderCount", "" + work);
            r.addProperty("equipInspectCount", "" + inspect);
            r.addProperty("totalCount", "" + (repair + equip + work + inspect));
            return r;
        });
        WebApi.register();
        WorkOrderApi.register();
        EquipmentApi.register();
        ReviewApi.register();
        TaskApi.register();
        RoomApi.register();
        BillApi.register();
        OldRepairApi.register();
        ChatApi.register();
        NoticeApi.register();
        ShellApi.register();
    }
}
