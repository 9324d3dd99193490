// Stand-in for the app's REST backend (the services of app.http.ApiService and ailearn CommonService):
// a small HTTP server on this machine that answers from stubs/backend/seed.json and keeps what the app posts.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes are data: seed.json's "routes" maps "METHOD path" to an operation over one of its collections
 * (list, get, page, count, exists, groupCount, save, update), or to one of the handlers below (login,
 * token, me, checkBook, saveOrder, pay...). A route may narrow the items ("match" request key to item
 * field, "like", "since"/"until" times, "where" constants, "mine" field holding the signed-in user's
 * id, "having" a related item) and shape them ("as" renames, "self" flags, "join" related items,
 * counts and sums, "take" one field). Every answer is wrapped in the app's envelope {code, message,
 * result}, but a gateway's error page a test asks for (failNextWithPage); a missing or unknown bearer
 * token is answered with HTTP 401, as the app's ResponseInterceptor expects. Times are the app's UTC
 * "yyyy-MM-dd'T'HH:mm:ss'Z'".
 */
public class Backend {

    public static final int DEFAULT_PORT = 18080;
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Backend[] RUNNING = new Backend[1];

    private final JsonObject db;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> lastHeaders = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> failures = new ConcurrentHashMap<>();
    private final Path files;
    private HttpServer server;
    private long nextId = 100000;

    public Backend(Path seed) throws IOException {
        this(seed, DEFAULT_PORT);
    }

    /** Loads the seed; its media paths "/files/name" become URLs of this server on the port. */
    public Backend(Path seed, int port) throws IOException {
        this.db = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        this.files = seed.resolveSibling("files");
        resolveTimes(db, System.currentTimeMillis(), "http://127.0.0.1:" + port);
    }

    /** Starts the backend on 127.0.0.1 once per JVM (the tests and the start command share it). */
    public static synchronized Backend start(int port) throws IOException {
        if (RUNNING[0] == null) {
            Backend b = new Backend(Paths.get("stubs/backend/seed.json"), port);
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            b.server.createContext("/", b::handle);
            b.server.start();
            RUNNING[0] = b;
        }
        return RUNNING[0];
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("backend on http://127.0.0.1:" + RUNNING[0].server.getAddress().getPort() + "/");
    }

    public JsonObject db() {
        return db;
    }

    /** The last SMS code "sent" to a phone number (it is logged too, as a real gateway would text it). */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The headers of the last request to the path (names in lower case), or null. */
    public Map<String, String> headers(String path) {
        return lastHeaders.get(path);
    }

    /** The next request to the path is answered with this HTTP status and message, as the real backend answers an error. */
    public void failNext(String path, int status, String message) {
        failures.computeIfAbsent(path, k -> new ArrayList<>()).add(envelope(status, message, null));
    }

    /** The next request to the path is answered with this HTTP status and an HTML page, as a gateway in front of the backend answers. */
    public void failNextWithPage(String path, int status, String html) {
        JsonObject failure = envelope(status, null, null);
        failure.addProperty("page", html);
        failures.computeIfAbsent(path, k -> new ArrayList<>()).add(failure);
    }

    // ---------------------------------------------------------------- request handling

    private synchronized void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] raw = readAll(ex.getRequestBody());
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonObject body = new JsonObject();
        // the OSS client puts path-style to an IP endpoint's host: /<bucket>/<key>, bucket "oss" (see oss())
        if (path.startsWith("oss/")) path = "files/" + path;
        if (path.startsWith("files/")) {
            log(method + " /" + path + " (" + raw.length + " bytes)");
            serveFile(ex, method, path.substring(6), raw);
            return;
        }
        if (contentType.contains("json") && raw.length > 0) {
            JsonElement parsed = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
        } else if (contentType.contains("form")) {
            parseForm(new String(raw, StandardCharsets.UTF_8), params);
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!body.has(e.getKey())) body.addProperty(e.getKey(), e.getValue());
        }
        log(method + " /" + path + " " + body);

        Map<String, String> headers = new TreeMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), String.join(",", v)));
        lastHeaders.put(path, headers);
        if (failures.containsKey(path) && !failures.get(path).isEmpty()) {
            JsonObject failure = failures.get(path).remove(0);
            if (failure.has("page")) {
                byte[] page = failure.get("page").getAsString().getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                ex.sendResponseHeaders(failure.get("code").getAsInt(), page.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(page);
                }
                return;
            }
            send(ex, failure.get("code").getAsInt(), failure);
            return;
        }
        JsonObject route = db.getAsJsonObject("routes").getAsJsonObject(method + " " + path);
        if (route == null) {
            send(ex, 404, envelope(404, "no such endpoint: " + method + " " + path, null));
            return;
        }
        JsonObject user = null;
        if (!route.has("public")) {
            String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
            String name = tokens.get(auth.replaceFirst("(?i)^bearer\\s+", ""));
            user = name == null ? null : find("users", "userName", name);
            if (user == null) {
                send(ex, 401, envelope(401, "401 Unauthorized", null));
                return;
            }
        }
        JsonElement answer;
        try {
            answer = operate(route, user, body);
        } catch (Refusal r) {
            send(ex, 200, envelope(r.code, r.getMessage(), null));
            return;
        }
        if (route.has("take") && answer != null && answer.isJsonObject()) {
            answer = answer.getAsJsonObject().get(route.get("take").getAsString());
        }
        answer = answer == null ? null : withoutPasswords(answer.deepCopy());
        if (route.has("bare")) {
            send(ex, 200, answer);
        } else {
            send(ex, 200, envelope(200, "success", answer));
        }
    }

    private JsonElement operate(JsonObject route, JsonObject user, JsonObject body) {
        String op = route.get("op").getAsString();
        String from = route.has("from") ? route.get("from").getAsString() : null;
        switch (op) {
            case "login":
                return login(body);
            case "token":
                return token(body);
            case "me":
                return view(route, user, user, body);
            case "student":
                return view(route, actorUser(user), user, body);
            case "version":
                return version(body);
            case "smsCode":
                return smsCodeFor(body);
            case "bindPhone":
                return bindPhone(route, user, body);
            case "password":
                return password(user, body);
            case "bindStudent":
                return bindStudent(user, body);
            case "loginStudent":
                return loginStudent(user, body);
            case "checkBook":
                return checkBook(user, body);
            case "saveOrder":
                return saveOrder(user, body);
            case "pay":
                return pay(route, user, body);
            case "wxSign":
                return wxSign(body);
            case "oss":
                return oss(route, user);
            case "pushToken":
                return pushToken(user, body);
            case "mute":
                return mute(route, body);
            case "list":
                return sorted(route, filtered(route, from, user, body, true));
            case "get": {
                JsonArray found = sorted(route, filtered(route, from, user, body, true));
                return found.size() == 0 ? route.get("else") : found.get(route.has("last") ? found.size() - 1 : 0);
            }
            case "page":
                return page(route, sorted(route, filtered(route, from, user, body, true)), body);
            case "count":
                return new JsonPrimitive(filtered(route, from, user, body, true).size());
            case "exists":
                return new JsonPrimitive(filtered(route, from, user, body, true).size() > 0);
            case "groupCount":
                return groupCount(route, filtered(route, from, user, body, true));
            case "save":
                return save(route, from, user, body);
            case "visitor":
                return visitor(route, body);
            case "update":
                return update(route, from, user, body);
            default:
                throw new IllegalStateException("unknown op " + op);
        }
    }

    // ---------------------------------------------------------------- sign-in and accounts

    private JsonElement login(JsonObject body) {
        String name = str(body, "userName");
        boolean wx = "wx_phone_code".equals(str(body, "authType"));
        JsonObject user = wx ? find("users", "wxCode", name) : find("users", "userName", name);
        if (user == null || (!wx && !str(user, "password").equals(str(body, "password")))) {
            throw new Refusal(1001, "Wrong account or password");
        }
        return loginResponse(user);
    }

    /** A LoginResponse with a fresh token pair for the user. */
    private JsonObject loginResponse(JsonObject user) {
        String[] pair = issue(str(user, "userName"));
        JsonObject r = new JsonObject();
        r.addProperty("accessToken", pair[0]);
        r.addProperty("refreshToken", pair[1]);
        r.addProperty("expiresIn", 7200);
        r.addProperty("jti", UUID.randomUUID().toString());
        r.addProperty("scope", "all");
        r.addProperty("tokenType", "bearer");
        r.addProperty("userName", str(user, "userName"));
        return r;
    }

    /** oauth/oauth/token: the password grant and the refresh grant, answered as a flat TokenBean. */
    private JsonElement token(JsonObject body) {
        String grant = str(body, "grant_type");
        String name = null;
        if ("password".equals(grant)) {
            JsonObject user = find("users", "userName", str(body, "username"));
            if (user != null && str(user, "password").equals(str(body, "password"))) name = str(user, "userName");
        } else if ("refresh_token".equals(grant)) {
            name = tokens.remove("refresh:" + str(body, "refresh_token"));
        }
        JsonObject r = new JsonObject();
        if (name == null) {
            r.addProperty("code", 401);
            r.addProperty("message", "invalid " + grant + " grant");
            return r;
        }
        String[] pair = issue(name);
        r.addProperty("code", 200);
        r.addProperty("access_token", pair[0]);
        r.addProperty("refresh_token", pair[1]);
        r.addProperty("expires_in", 7200);
        r.addProperty("token_type", "bearer");
        r.addProperty("scope", "all");
        r.addProperty("jti", UUID.randomUUID().toString());
        r.addProperty("userName", name);
        return r;
    }

    private String[] issue(String userName) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        tokens.put(access, userName);
        tokens.put("refresh:" + refresh, userName);
        return new String[]{access, refresh};
    }

    private JsonElement version(JsonObject body) {
        JsonObject latest = db.getAsJsonObject("appVersion").deepCopy();
        int current = (int) num(body, "versionNum", 0);
        latest.addProperty("isLatest", current >= latest.get("versionNum").getAsInt());
        return latest;
    }

    private JsonElement smsCodeFor(JsonObject body) {
        String phone = str(body, "phone");
        if (!phone.matches("1\\d{10}")) throw new Refusal(1002, "Invalid phone number");
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        smsCodes.put(phone, code);
        log("SMS code for " + phone + ": " + code);
        return new JsonPrimitive(true);
    }

    /** Binds (or, with "unbind", releases) the user's phone; the code is the last one texted to it. */
    private JsonElement bindPhone(JsonObject route, JsonObject user, JsonObject body) {
        String phone = str(body, "phone");
        String code = body.has("code") ? str(body, "code") : str(body, "captcha");
        if (!phone.isEmpty() && !code.equals(smsCodes.get(phone))) {
            throw new Refusal(1003, "Wrong verification code");
        }
        if (route.has("unbind")) {
            if (!phone.equals(str(user, "phone"))) throw new Refusal(1003, "Not the bound phone");
            phone = "";
        }
        user.addProperty("phone", phone);
        return new JsonPrimitive(true);
    }

    private JsonElement password(JsonObject user, JsonObject body) {
        if (!str(user, "password").equals(str(body, "oldPassword"))) throw new Refusal(1005, "Wrong password");
        if (str(body, "newPassword").length() < 6) throw new Refusal(1006, "Password too short");
        user.addProperty("password", str(body, "newPassword"));
        return new JsonPrimitive(true);
    }

    /** Binds the student account named in the request to the signed-in parent (or visitor, who becomes a parent). */
    private JsonElement bindStudent(JsonObject user, JsonObject body) {
        JsonObject child = find("users", "userName", str(body, "userName"));
        if (child == null || !str(child, "password").equals(str(body, "password"))
                || !"student".equals(str(child, "currentRoleCode"))) {
            throw new Refusal(1001, "Wrong student account or password");
        }
        String parentId = str(child, "parentId");
        if (!parentId.isEmpty() && !parentId.equals(str(user, "id"))) throw new Refusal(1007, "Student is bound to another parent");
        child.addProperty("parentId", str(user, "id"));
        if (str(user, "defaultStudentId").isEmpty()) user.addProperty("defaultStudentId", str(child, "id"));
        if ("visitor".equals(str(user, "currentRoleCode"))) {
            user.addProperty("currentRoleCode", "parent");
            user.add("roleSet", single(new JsonPrimitive("parent")));
        }
        return loginResponse(user);
    }

    private JsonElement loginStudent(JsonObject user, JsonObject body) {
        JsonObject child = find("users", "id", str(body, "studentUserId"));
        if (child == null || !str(child, "parentId").equals(str(user, "id"))) throw new Refusal(1004, "Not your child");
        return loginResponse(child);
    }

    /** The learner the user acts for: a parent's default child, otherwise the user. */
    private JsonObject actorUser(JsonObject user) {
        JsonObject child = find("users", "id", str(user, "defaultStudentId"));
        return child != null ? child : user;
    }

    // ---------------------------------------------------------------- books, orders, payment

    /** Scanning a book's code: pirate (unknown or flagged copy), activated (the user's, or a free copy now bound to the user), others_activated. */
    private JsonElement checkBook(JsonObject user, JsonObject body) {
        String uuid = str(body, "bookUuid");
        JsonObject copy = find("bookCopies", "bookUuid", uuid);
        JsonObject book = copy == null ? null : find("books", "bookPublishInfoId", str(copy, "bookPublishId"));
        JsonObject r = book == null ? new JsonObject() : book.deepCopy();
        r.remove("subBookList");
        r.addProperty("bookPublishId", str(copy, "bookPublishId"));
        r.addProperty("bookUuid", uuid);
        String owner = str(copy, "ownerId");
        String actor = str(actorUser(user), "id");
        String status;
        if (book == null || copy.has("pirate")) {
            status = "pirate";
        } else if (owner.isEmpty()) {
            copy.addProperty("ownerId", actor);
            copy.addProperty("gmtModified", utc(System.currentTimeMillis()));
            status = "activated";
        } else if (owner.equals(actor) || owner.equals(str(user, "id"))) {
            status = "activated";
        } else {
            status = "others_activated";
        }
        r.addProperty("activeStatus", status);
        return r;
    }

    /** An order of the requested products, priced from the products, waiting for payment; answers its id. */
    private JsonElement saveOrder(JsonObject user, JsonObject body) {
        JsonArray lines = body.has("orderProductList") ? body.getAsJsonArray("orderProductList") : new JsonArray();
        if (lines.size() == 0) throw new Refusal(1008, "Empty order");
        Map<String, JsonArray> byType = new LinkedHashMap<>();
        BigDecimal origin = BigDecimal.ZERO;
        BigDecimal payable = BigDecimal.ZERO;
        for (JsonElement l : lines) {
            JsonObject product = find("products", "id", str(l.getAsJsonObject(), "productId"));
            if (product == null) throw new Refusal(1004, "No product " + str(l.getAsJsonObject(), "productId"));
            BigDecimal qty = BigDecimal.valueOf((long) Math.max(1, num(l.getAsJsonObject(), "quantity", 1)));
            origin = origin.add(new BigDecimal(str(product, "originPrice")).multiply(qty));
            payable = payable.add(new BigDecimal(str(product, "actualPrice")).multiply(qty));
            JsonObject p = new JsonObject();
            for (String k : new String[]{"coverUrl", "introduction", "name", "productType", "transferredProductType"}) {
                p.add(k, product.has(k) ? product.get(k) : JsonNull.INSTANCE);
            }
            p.addProperty("productId", str(product, "id"));
            byType.computeIfAbsent(str(product, "productType"), t -> new JsonArray()).add(p);
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> g : byType.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("productType", g.getKey());
            group.add("orderProductListByType", g.getValue());
            groups.add(group);
        }
        String id = String.valueOf(nextId++);
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("transactionNum", id);
        order.addProperty("userId", str(user, "id"));
        order.addProperty("childTargetId", str(body, "childTargetId"));
        order.addProperty("childTargetType", str(body, "childTargetType"));
        order.addProperty("currency", body.has("currency") ? str(body, "currency") : "CNY");
        order.addProperty("gmtOrderCreate", utc(System.currentTimeMillis()));
        order.addProperty("isSent", false);
        order.add("orderProductList", groups);
        order.addProperty("originTotalAmount", origin.toPlainString());
        order.addProperty("payableAmount", payable.toPlainString());
        order.add("paymentTime", JsonNull.INSTANCE);
        order.addProperty("receiver", str(user, "name"));
        order.addProperty("status", "wait_pay");
        collection("orders").add(order);
        return new JsonPrimitive(id);
    }

    /** Pay parameters for an unpaid order of the user (WeChat: WXPayParams; Alipay: the order string). The order stays unpaid. */
    private JsonElement pay(JsonObject route, JsonObject user, JsonObject body) {
        JsonObject order = find("orders", "id", str(body, "orderId"));
        if (order == null || !str(order, "userId").equals(str(user, "id"))) throw new Refusal(1004, "No such order");
        if (!"wait_pay".equals(str(order, "status"))) throw new Refusal(1009, "Order is not waiting for payment");
        JsonObject merchant = db.getAsJsonObject("merchant");
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        if ("ali".equals(str(route, "kind"))) {
            String biz = "{\"out_trade_no\":\"" + str(order, "id") + "\",\"total_amount\":\"" + str(order, "payableAmount")
                    + "\",\"subject\":\"Order " + str(order, "id") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String unsigned = "app_id=" + str(merchant, "aliAppId") + "&biz_content=" + biz
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + utc(System.currentTimeMillis()) + "&version=1.0";
            StringBuilder signed = new StringBuilder();
            for (String pair : unsigned.split("&")) {
                int i = pair.indexOf('=');
                signed.append(pair, 0, i + 1).append(URLEncoder.encode(pair.substring(i + 1), StandardCharsets.UTF_8)).append('&');
            }
            return new JsonPrimitive(signed + "sign=" + digest("SHA-256", unsigned));
        }
        JsonObject r = new JsonObject();
        r.addProperty("appId", str(merchant, "wxAppId"));
        r.addProperty("partnerId", str(merchant, "wxPartnerId"));
        r.addProperty("prepayId", "wx" + timestamp + str(order, "id"));
        r.addProperty("packageValue", "Sign=WXPay");
        r.addProperty("nonceStr", nonce);
        r.addProperty("timeStamp", timestamp);
        r.addProperty("sign", digest("SHA-256", "appid=" + str(merchant, "wxAppId") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + str(merchant, "wxPartnerId") + "&prepayid=" + str(r, "prepayId") + "&timestamp=" + timestamp).toUpperCase());
        r.addProperty("orderId", str(order, "id"));
        return r;
    }

    /** The JS-SDK signature of the request's page url (sha1 of noncestr, timestamp and url). */
    private JsonElement wxSign(JsonObject body) {
        JsonObject merchant = db.getAsJsonObject("merchant");
        String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject r = new JsonObject();
        r.addProperty("appId", str(merchant, "wxAppId"));
        r.addProperty("nonceStr", nonce);
        r.addProperty("timestamp", timestamp);
        r.addProperty("signature", digest("SHA-1", "noncestr=" + nonce + "&timestamp=" + timestamp + "&url=" + str(body, "url")));
        return r;
    }

    // ---------------------------------------------------------------- uploads, live room

    /** Upload access to this server's own file store: the app's OSS client puts to endpoint/bucket/prefix+name. */
    private JsonElement oss(JsonObject route, JsonObject user) {
        // a host name, not an IP: for an IP endpoint the OSS client sends the Host header its configuration sets (the app sets none);
        // for a named host it puts to /<key>, so the key starts with "oss/", as the path-style put of an IP endpoint would
        String base = "http://localhost:" + (server == null ? DEFAULT_PORT : server.getAddress().getPort()) + "/files";
        JsonObject r = new JsonObject();
        r.addProperty("accessKeyId", "local-" + str(user, "id"));
        r.addProperty("accessKeySecret", UUID.randomUUID().toString());
        r.addProperty("stsToken", UUID.randomUUID().toString());
        r.addProperty("endpoint", base);
        r.addProperty("accelerateEndpoint", base);
        r.addProperty("bucket", "oss");
        r.addProperty("domainName", base + "/");
        r.addProperty("prefix", "oss/" + str(route, "dir") + "/" + str(user, "id") + "/");
        r.addProperty("policy", "");
        return r;
    }

    /** MQTT connection parameters for a lesson's room, on the local broker named in the seed's "mqtt". */
    private JsonElement pushToken(JsonObject user, JsonObject body) {
        JsonObject r = db.getAsJsonObject("mqtt").deepCopy();
        r.addProperty("clientId", str(r, "groupId") + "@@@" + str(user, "id"));
        r.addProperty("token", UUID.randomUUID().toString());
        r.addProperty("accessKey", str(user, "userName"));
        r.addProperty("action", "R");
        r.addProperty("topic", "lesson/" + str(body, "lessonId"));
        return r;
    }

    /** Sets muteStatus ("muted" 1 or 0) of the named devices (or of all, with "all") in the meeting callNumber. */
    private JsonElement mute(JsonObject route, JsonObject body) {
        JsonObject meeting = find("meetings", "meetingRoomNumber", str(body, "callNumber"));
        if (meeting == null) throw new Refusal(1004, "No such meeting");
        Set<String> ids = new HashSet<>();
        if (body.has("xyDeviceDTOList")) {
            for (JsonElement d : body.getAsJsonArray("xyDeviceDTOList")) ids.add(str(d.getAsJsonObject(), "id"));
        }
        for (JsonElement e : meeting.getAsJsonArray("deviceStatusList")) {
            JsonObject status = e.getAsJsonObject();
            if (route.has("all") || ids.contains(str(status.getAsJsonObject("device"), "id"))) {
                status.add("muteStatus", route.get("muted"));
            }
        }
        return new JsonPrimitive(true);
    }

    // ---------------------------------------------------------------- generic operations

    /**
     * Items of a collection (shaped by the route's "as"/"self"/"join" when view is set) whose fields equal
     * the request's values of the same name ("match" renames a request key to a field: {"pictureBookId": "id"};
     * a list value matches any of its entries, a list field any of its entries), whose text field contains
     * the request's ("like"), whose time lies after ("since") or before ("until") the request's time or "@now",
     * whose fields equal constants ("where"), that are the signed-in user's own ("mine" field) and that
     * have a related item ("having", a join).
     */
    private JsonArray filtered(JsonObject route, String from, JsonObject user, JsonObject body, boolean view) {
        JsonArray out = new JsonArray();
        for (JsonElement e : collection(from)) {
            JsonObject item = view ? view(route, e.getAsJsonObject(), user, body) : e.getAsJsonObject();
            if (matches(route, item, user, body)) out.add(item);
        }
        return out;
    }

    private boolean matches(JsonObject route, JsonObject item, JsonObject user, JsonObject body) {
        for (Map.Entry<String, JsonElement> m : obj(route, "match").entrySet()) {
            JsonElement want = body.get(m.getKey());
            if (want == null || want.isJsonNull()) continue;
            if (want.isJsonArray()) {
                boolean any = want.getAsJsonArray().size() == 0;
                for (JsonElement w : want.getAsJsonArray()) any |= has(item.get(m.getValue().getAsString()), w.getAsString());
                if (!any) return false;
            } else if (!str(body, m.getKey()).isEmpty() && !has(item.get(m.getValue().getAsString()), str(body, m.getKey()))) {
                return false;
            }
        }
        for (Map.Entry<String, JsonElement> m : obj(route, "like").entrySet()) {
            String want = str(body, m.getKey()).toLowerCase();
            if (!str(item, m.getValue().getAsString()).toLowerCase().contains(want)) return false;
        }
        for (String bound : new String[]{"since", "until"}) {
            for (Map.Entry<String, JsonElement> m : obj(route, bound).entrySet()) {
                String key = m.getValue().getAsString();
                String limit = "@now".equals(key) ? utc(System.currentTimeMillis()) : str(body, key);
                long at = millis(str(item, m.getKey()));
                long edge = millis(limit);
                if (limit.isEmpty() || at < 0 || edge < 0) continue;
                if ("since".equals(bound) ? at < edge : at > edge + (limit.length() == 10 ? 86399999L : 0)) return false;
            }
        }
        if (!where(route, item) || !mine(route, item, user)) return false;
        return !route.has("having") || join(route.getAsJsonObject("having"), item, user, body).size() > 0;
    }

    private static boolean where(JsonObject spec, JsonObject item) {
        for (Map.Entry<String, JsonElement> w : obj(spec, "where").entrySet()) {
            if (!has(item.get(w.getKey()), w.getValue().getAsString())) return false;
        }
        return true;
    }

    /** With a "mine" field: the item belongs to the user or to the child the user acts for. */
    private static boolean mine(JsonObject spec, JsonObject item, JsonObject user) {
        if (!spec.has("mine") || user == null) return true;
        JsonElement owner = item.get(spec.get("mine").getAsString());
        return has(owner, str(user, "id")) || (!str(user, "defaultStudentId").isEmpty() && has(owner, str(user, "defaultStudentId")));
    }

    /**
     * A copy of the item shaped by the spec: "as" {out: field} copies fields under the app's names,
     * "self" {out: [field, userField]} flags whether the item's field equals the user's, and
     * "join" {out: spec} adds what a join over another collection yields (see joined).
     */
    private JsonObject view(JsonObject spec, JsonObject item, JsonObject user, JsonObject body) {
        if (!spec.has("as") && !spec.has("self") && !spec.has("join")) return item;
        JsonObject copy = item.deepCopy();
        for (Map.Entry<String, JsonElement> a : obj(spec, "as").entrySet()) {
            JsonElement v = item.get(a.getValue().getAsString());
            copy.add(a.getKey(), v == null ? JsonNull.INSTANCE : v.deepCopy());
        }
        for (Map.Entry<String, JsonElement> s : obj(spec, "self").entrySet()) {
            JsonArray pair = s.getValue().getAsJsonArray();
            copy.addProperty(s.getKey(), user != null && !str(item, pair.get(0).getAsString()).isEmpty()
                    && str(item, pair.get(0).getAsString()).equals(str(user, pair.get(1).getAsString())));
        }
        for (Map.Entry<String, JsonElement> j : obj(spec, "join").entrySet()) {
            copy.add(j.getKey(), joined(j.getValue().getAsJsonObject(), copy, user, body));
        }
        return copy;
    }

    /**
     * Items of spec "from" related to the item: "on" {theirField: itemField, or "=requestKey"}, "where",
     * "mine", "having"; each shaped by the spec's own "as"/"self"/"join".
     */
    private JsonArray join(JsonObject spec, JsonObject item, JsonObject user, JsonObject body) {
        JsonArray out = new JsonArray();
        for (JsonElement e : collection(spec.get("from").getAsString())) {
            JsonObject other = e.getAsJsonObject();
            boolean ok = where(spec, other) && mine(spec, other, user);
            for (Map.Entry<String, JsonElement> on : obj(spec, "on").entrySet()) {
                String ref = on.getValue().getAsString();
                String want = ref.startsWith("=") ? str(body, ref.substring(1)) : str(item, ref);
                if (ref.startsWith("=") && want.isEmpty()) continue;
                ok &= has(other.get(on.getKey()), want);
            }
            if (ok && spec.has("having")) ok = join(spec.getAsJsonObject("having"), other, user, body).size() > 0;
            if (ok) out.add(view(spec, other, user, body));
        }
        return out;
    }

    /** What a join yields: "all" the items, their "count" (of "distinct" values), "sum" of a field, "any"/"none", or the newest one's "take" field ("else" when none). */
    private JsonElement joined(JsonObject spec, JsonObject item, JsonObject user, JsonObject body) {
        JsonArray found = join(spec, item, user, body);
        if (spec.has("all")) return found;
        if (spec.has("any")) return new JsonPrimitive(found.size() > 0);
        if (spec.has("none")) return new JsonPrimitive(found.size() == 0);
        if (spec.has("count")) {
            if (!spec.has("distinct")) return new JsonPrimitive(found.size());
            Set<String> seen = new HashSet<>();
            for (JsonElement f : found) seen.add(str(f.getAsJsonObject(), spec.get("distinct").getAsString()));
            return new JsonPrimitive(seen.size());
        }
        if (spec.has("sum")) {
            long sum = 0;
            for (JsonElement f : found) sum += (long) num(f.getAsJsonObject(), spec.get("sum").getAsString(), 0);
            return new JsonPrimitive(sum);
        }
        if (found.size() == 0) return spec.has("else") ? spec.get("else") : JsonNull.INSTANCE;
        JsonObject hit = found.get(found.size() - 1).getAsJsonObject();
        if (!spec.has("take")) return hit;
        JsonElement v = hit.get(spec.get("take").getAsString());
        return v == null ? JsonNull.INSTANCE : v;
    }

    /** Orders by the route's "sort" field (times by time), newest first with "desc". */
    private static JsonArray sorted(JsonObject route, JsonArray items) {
        if (!route.has("sort")) return items;
        String field = route.get("sort").getAsString();
        List<JsonElement> list = new ArrayList<>();
        items.forEach(list::add);
        list.sort((a, b) -> {
            String x = str(a.getAsJsonObject(), field);
            String y = str(b.getAsJsonObject(), field);
            long mx = millis(x);
            long my = millis(y);
            return mx >= 0 && my >= 0 ? Long.compare(mx, my) : x.compareTo(y);
        });
        if (route.has("desc")) java.util.Collections.reverse(list);
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /**
     * Pages a list with the app's paging keys (current/pageNum, size/pageSize), or, for a swipe request
     * (listSize), the listSize items after the one with id currentLastId; keys total/size/current/pages
     * and the records under "recordsKey" (default records).
     */
    private JsonElement page(JsonObject route, JsonArray items, JsonObject body) {
        int start;
        int size;
        int current = 1;
        if (body.has("listSize")) {
            size = (int) Math.max(1, num(body, "listSize", 10));
            start = 0;
            String last = str(body, "currentLastId");
            for (int i = 0; i < items.size() && !last.isEmpty(); i++) {
                if (str(items.get(i).getAsJsonObject(), "id").equals(last)) start = i + 1;
            }
        } else {
            current = (int) Math.max(1, num(body, "current", num(body, "pageNum", num(body, "page", 1))));
            size = (int) Math.max(1, num(body, "size", num(body, "pageSize", 10)));
            start = (current - 1) * size;
        }
        JsonArray records = new JsonArray();
        for (int i = start; i < Math.min(items.size(), start + size); i++) records.add(items.get(i));
        JsonObject r = new JsonObject();
        r.add(route.has("recordsKey") ? route.get("recordsKey").getAsString() : "records", records);
        r.addProperty("total", items.size());
        r.addProperty("size", size);
        r.addProperty("current", current);
        r.addProperty("pages", (items.size() + size - 1) / size);
        r.addProperty("searchCount", true);
        return r;
    }

    /** Counts items per local day of their "by" time: [{key: day, value: n}] ascending. */
    private static JsonElement groupCount(JsonObject route, JsonArray items) {
        Map<String, Integer> days = new TreeMap<>();
        for (JsonElement e : items) {
            long at = millis(str(e.getAsJsonObject(), route.get("by").getAsString()));
            if (at >= 0) days.merge(new SimpleDateFormat("yyyy-MM-dd").format(new Date(at)), 1, Integer::sum);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> d : days.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty(route.get("key").getAsString(), d.getKey());
            o.addProperty(route.get("value").getAsString(), d.getValue());
            out.add(o);
        }
        return out;
    }

    /**
     * Keeps the request as a new item: with an id, the learner's id (the user, or the child a parent acts
     * for) as userId and under the route's "mine" field, the constants of "set", the user's fields named by "stamp" {field: userField},
     * and gmtCreate/gmtModified.
     */
    private JsonElement save(JsonObject route, String to, JsonObject user, JsonObject body) {
        JsonObject item = body.deepCopy();
        if (!item.has("id")) item.addProperty("id", String.valueOf(nextId++));
        if (user != null) {
            item.addProperty("userId", str(actorUser(user), "id"));
            if (route.has("mine")) item.addProperty(route.get("mine").getAsString(), str(actorUser(user), "id"));
        }
        stamp(route, item, user);
        String now = utc(System.currentTimeMillis());
        item.addProperty("gmtCreate", now);
        item.addProperty("gmtModified", now);
        collection(to).add(item);
        return route.has("returnItem") ? view(route, item, user, body) : new JsonPrimitive(true);
    }

    /**
     * saveVisitor: a WeChat code that no user holds yet becomes a new visitor, holding it as wxCode and named after it,
     * so the WeChat login that follows finds it; a code a user already holds adds nobody.
     */
    private JsonElement visitor(JsonObject route, JsonObject body) {
        String code = str(body, "thirdPartyCode");
        if (code.isEmpty() || find("users", "wxCode", code) != null) return new JsonPrimitive(true);
        body.addProperty("wxCode", code);
        body.addProperty("userName", code);
        return save(route, "users", null, body);
    }

    /**
     * Merges the request into the matching items (or into the signed-in user for "users" without a match):
     * its keys renamed by "rename", only those listed in "fields" if given, then "set" and "stamp".
     */
    private JsonElement update(JsonObject route, String from, JsonObject user, JsonObject body) {
        JsonArray found = "users".equals(from) && !route.has("match") ? single(user) : filtered(route, from, user, body, false);
        if (found.size() == 0) throw new Refusal(1004, "Not found");
        Set<String> fields = new HashSet<>();
        if (route.has("fields")) route.getAsJsonArray("fields").forEach(f -> fields.add(f.getAsString()));
        for (JsonElement e : found) {
            JsonObject item = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> f : body.entrySet()) {
                if (route.has("fields") && !fields.contains(f.getKey())) continue;
                String field = obj(route, "rename").has(f.getKey()) ? obj(route, "rename").get(f.getKey()).getAsString() : f.getKey();
                item.add(field, f.getValue());
            }
            stamp(route, item, user);
            if (!"users".equals(from)) item.addProperty("gmtModified", utc(System.currentTimeMillis()));
        }
        return new JsonPrimitive(true);
    }

    private static void stamp(JsonObject route, JsonObject item, JsonObject user) {
        for (Map.Entry<String, JsonElement> s : obj(route, "set").entrySet()) item.add(s.getKey(), s.getValue());
        for (Map.Entry<String, JsonElement> s : obj(route, "stamp").entrySet()) {
            item.add(s.getKey(), user == null || !user.has(s.getValue().getAsString()) ? JsonNull.INSTANCE : user.get(s.getValue().getAsString()));
        }
    }

    private void serveFile(HttpExchange ex, String method, String name, byte[] raw) throws IOException {
        Path p = files.resolve(name.replace("..", ""));
        if ("PUT".equals(method) || "POST".equals(method)) {
            Files.createDirectories(p.getParent());
            Files.write(p, raw);
            send(ex, 200, envelope(200, "success", new JsonPrimitive("files/" + name)));
        } else if (Files.isRegularFile(p)) {
            byte[] data = Files.readAllBytes(p);
            String type = Files.probeContentType(p);
            ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            ex.sendResponseHeaders(200, data.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        } else {
            send(ex, 404, envelope(404, "no file " + name, null));
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Times as the app reads them (TimeUtils.parseGmtTime): UTC "yyyy-MM-dd'T'HH:mm:ss'Z'". */
    private static String utc(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** Parses the app's UTC times (with or without millis), "yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd" (local); -1 if none. */
    private static long millis(String s) {
        try {
            if (s.contains("T")) {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                return f.parse(s.replaceFirst("\\.\\d+", "").replace("Z", "")).getTime();
            }
            return new SimpleDateFormat(s.length() == 10 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss").parse(s).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * Seed values "x@minutes": n become x = now + n minutes in the app's UTC format (or epoch millis under
     * "x@millis"); text values "/files/name" become base + "/files/name".
     */
    private static void resolveTimes(JsonElement e, long now, String base) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                if (isFile(a.get(i))) a.set(i, new JsonPrimitive(base + a.get(i).getAsString()));
                else resolveTimes(a.get(i), now, base);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : o.keySet().toArray(new String[0])) {
                if (k.endsWith("@minutes")) {
                    o.addProperty(k.substring(0, k.length() - 8), utc(now + o.get(k).getAsLong() * 60000L));
                    o.remove(k);
                } else if (k.endsWith("@millis")) {
                    o.addProperty(k.substring(0, k.length() - 7), now + o.get(k).getAsLong() * 60000L);
                    o.remove(k);
                } else if (isFile(o.get(k))) {
                    o.addProperty(k, base + o.get(k).getAsString());
                } else {
                    resolveTimes(o.get(k), now, base);
                }
            }
        }
    }

    private static boolean isFile(JsonElement e) {
        return e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/");
    }

    private static JsonElement withoutPasswords(JsonElement e) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().remove("password");
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) withoutPasswords(f.getValue());
        } else if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) withoutPasswords(c);
        }
        return e;
    }

    private JsonArray collection(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private JsonObject find(String from, String field, String value) {
        for (JsonElement e : collection(from)) {
            if (!value.isEmpty() && str(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Whether a field equals the value, or, for a list field, holds it. */
    private static boolean has(JsonElement field, String value) {
        if (field != null && field.isJsonArray()) {
            for (JsonElement f : field.getAsJsonArray()) {
                if (f.isJsonPrimitive() && f.getAsString().equals(value)) return true;
            }
            return false;
        }
        return field != null && !field.isJsonNull() && (field.isJsonPrimitive() ? field.getAsString() : field.toString()).equals(value);
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonObject(key) : new JsonObject();
    }

    private static JsonArray single(JsonElement o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(JsonObject o, String key, double dflt) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static String digest(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject envelope(int code, String message, JsonElement result) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        r.add("result", result);
        r.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        return r;
    }

    private static void send(HttpExchange ex, int status, JsonElement json) throws IOException {
        byte[] data = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void log(String line) {
        System.out.println("[backend] " + line);
    }

    /** An answer the app handles as a failed call: HTTP 200 with the envelope's own error code. */
    private static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
