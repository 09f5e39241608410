// Stand-in replacement of the company's server (the real one at Const.BASE_URL can't be had): serves /renren-api/api/* from /products.json and in-memory state.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The company's app server, replaced: products come from the data file, everything else lives in memory. */
public final class CompanyServer {

    private static final String PREFIX = "/renren-api/api/";
    private static final Set<String> GET_PATHS = Set.of("scene/info", "scene/expire_status");
    private static final int ERROR = 500;
    private static final int TOKEN_INVALID = 10020;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A request that can't be answered: becomes {"code":code,"msg":msg}. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Query parameters and JSON body keys of one request, read as strings. */
    private static final class Req {
        final Map<String, String> values = new HashMap<>();
        String token = "";

        String str(String key) {
            String v = values.get(key);
            return v == null ? "" : v.trim();
        }

        String need(String key) {
            String v = str(key);
            if (v.isEmpty()) throw new Fail(ERROR, "缺少参数" + key);
            return v;
        }
    }

    private static final class User {
        String id, pkg, code, nickname, headImgUrl, token, refreshToken;
        String memberEnd; // never set here: paying is not done by this server
    }

    private final HttpServer server;
    private final JsonObject products;
    private final SecureRandom random = new SecureRandom();

    // In-memory state, lost on stop.
    private final Map<String, JsonObject> devices = new HashMap<>();      // deviceId -> reported fields
    private final Map<String, User> users = new HashMap<>();              // user id -> user
    private final Map<String, User> usersByCode = new HashMap<>();        // package|code -> user
    private final Map<String, User> tokens = new HashMap<>();             // token -> user
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> sceneRecords = new ArrayList<>();
    private final Map<String, Long> rewards = new HashMap<>();            // package|deviceId -> reward end (ms)
    private long nextUserId = 100001;
    private long nextOrder = 1;

    private CompanyServer(HttpServer server, JsonObject products) {
        this.server = server;
        this.products = products;
    }

    public static CompanyServer start(int port) {
        JsonObject products;
        try (InputStream in = CompanyServer.class.getResourceAsStream("/products.json")) {
            if (in == null) throw new IllegalStateException("/products.json is not on the classpath");
            products = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Set<String> sceneIds = new HashSet<>();
            for (JsonElement p : products.asMap().values()) {
                if (!p.isJsonObject()) continue;
                for (JsonElement s : p.getAsJsonObject().getAsJsonArray("scenes")) {
                    String id = s.getAsJsonObject().get("id").getAsString();
                    if (!sceneIds.add(id)) throw new IllegalStateException("scene id used twice in /products.json: " + id);
                }
            }
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            CompanyServer cs = new CompanyServer(http, products);
            http.createContext("/", cs::exchange);
            http.start();
            return cs;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** What a device has reported (saveAppUserInfo, vpnAndTwoDot), or null. */
    public synchronized JsonObject device(String deviceId) {
        JsonObject d = devices.get(deviceId);
        return d == null ? null : d.deepCopy();
    }

    /** The feedback received so far, oldest first. */
    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        CompanyServer cs = start(port);
        System.out.println("http://127.0.0.1:" + cs.port());
        // The server's own thread keeps the JVM running.
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void exchange(HttpExchange ex) throws IOException {
        JsonObject reply;
        try {
            reply = answer(ex);
        } catch (Fail f) {
            reply = reply(f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            reply = reply(ERROR, "服务器内部错误: " + e, null);
        }
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!path.startsWith(PREFIX)) throw new Fail(404, "接口不存在: " + path);
        String name = path.substring(PREFIX.length());
        boolean praise = name.startsWith("scene/praise/");
        Endpoint e = praise ? r -> scenePraise(name.substring("scene/praise/".length())) : route(name);
        if (e == null) throw new Fail(404, "接口不存在: " + path);
        String method = ex.getRequestMethod();
        if (!method.equals(praise || GET_PATHS.contains(name) ? "GET" : "POST")) {
            throw new Fail(405, "不支持的请求方法: " + method);
        }
        Req req = read(ex);
        synchronized (this) {
            return e.call(req);
        }
    }

    private interface Endpoint {
        JsonObject call(Req req);
    }

    private Endpoint route(String name) {
        switch (name) {
            case "getAppProductBase": return this::productBase;
            case "getAppInteface": return r -> ok(copy(product(r), "appInfo"));
            case "getConfingwechatinfo": return r -> ok(copy(product(r), "wechat"));
            case "getfeatureList": return r -> ok(copy(product(r), "features"));
            case "getSysPdf": return r -> ok(copy(product(r), "videos"));
            case "getBootPageLink": return r -> ok(copy(product(r), "guideLinks"));
            case "getOaIdContent": return this::oaid;
            case "getModelAndClassification": return this::models;
            case "getMaterial": return this::materials;
            case "saveAppUserInfo": return r -> saveDevice(r, false);
            case "upDate/vpnAndTwoDot": return r -> saveDevice(r, true);
            case "getAdLocationConfigurationInformation": return this::adConfig;
            case "scene/info": return r -> ok(copy(product(r), "scenes"));
            case "scene/data": return this::sceneData;
            case "scene/expire_status": return this::expireStatus;
            case "appUser/feedback/save": return this::saveFeedback;
            case "weChatLogin": return this::weChatLogin;
            case "refreshToken": return this::refreshToken;
            case "logout": return this::logout;
            case "logoff": return this::logoff;
            case "vipInfo": return this::vipInfo;
            case "getOverTime": return r -> ok(str(user(r).memberEnd));
            case "getAppConfigMembersPricePackage": return this::vipPackages;
            case "wx/pay/createOrderByConfig": return this::wxOrder;
            case "alipay/appAilPay": return this::aliOrder;
            default: return null;
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req req = new Req();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                req.values.put(k, v);
            }
        }
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        if (!body.isEmpty()) {
            JsonElement json;
            try {
                json = JsonParser.parseString(body);
            } catch (JsonParseException e) {
                throw new Fail(400, "请求体不是合法的JSON");
            }
            if (!json.isJsonObject()) throw new Fail(400, "请求体应为JSON对象");
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonNull()) continue;
                req.values.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        String token = ex.getRequestHeaders().getFirst("token");
        req.token = token == null ? "" : token.trim();
        return req;
    }

    private static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return reply(0, "成功", data);
    }

    // ---------------------------------------------------------------- lookups

    private JsonObject product(String pkg) {
        if (pkg.isEmpty()) throw new Fail(ERROR, "缺少参数packageName");
        JsonElement p = products.get(pkg);
        if (p == null || !p.isJsonObject()) throw new Fail(ERROR, "未知的包名: " + pkg);
        return p.getAsJsonObject();
    }

    private JsonObject product(Req r) {
        return product(r.str("packageName"));
    }

    private static JsonElement copy(JsonObject product, String key) {
        JsonElement v = product.get(key);
        if (v == null) throw new Fail(ERROR, "该产品未配置" + key);
        return v.deepCopy();
    }

    private static JsonElement str(String s) {
        return s == null ? null : new JsonPrimitive(s);
    }

    private List<Map.Entry<String, JsonObject>> allProducts() {
        List<Map.Entry<String, JsonObject>> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : products.entrySet()) {
            if (e.getValue().isJsonObject()) list.add(Map.entry(e.getKey(), e.getValue().getAsJsonObject()));
        }
        return list;
    }

    private User user(Req r) {
        User u = r.token.isEmpty() ? null : tokens.get(r.token);
        if (u == null) throw new Fail(TOKEN_INVALID, "token失效，请重新登录");
        return u;
    }

    private boolean rewardRunning(String pkg, String deviceId) {
        Long end = rewards.get(pkg + "|" + deviceId);
        return end != null && end > System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- product data

    private JsonObject productBase(Req r) {
        String pkg = r.str("packAgeName").isEmpty() ? r.str("packageName") : r.str("packAgeName");
        JsonObject urls = product(pkg).getAsJsonObject("policyUrls");
        String type = r.need("type");
        JsonElement url = urls.get(type);
        if (url == null) throw new Fail(ERROR, "未知的类型: " + type);
        return ok(url.deepCopy());
    }

    private JsonObject oaid(Req r) {
        JsonObject data = new JsonObject();
        data.add("url", copy(product(r), "oaidCert"));
        return ok(data);
    }

    private JsonObject models(Req r) {
        JsonArray models = copy(product(r), "models").getAsJsonArray();
        for (JsonElement m : models) {
            for (JsonElement c : m.getAsJsonObject().getAsJsonArray("modelClassification")) {
                c.getAsJsonObject().remove("materials");
            }
        }
        return ok(models);
    }

    private JsonObject materials(Req r) {
        String modelId = r.need("modelId"), classId = r.need("classificationId");
        for (Map.Entry<String, JsonObject> p : allProducts()) {
            for (JsonElement m : p.getValue().getAsJsonArray("models")) {
                if (!modelId.equals(m.getAsJsonObject().get("modelId").getAsString())) continue;
                for (JsonElement c : m.getAsJsonObject().getAsJsonArray("modelClassification")) {
                    if (!classId.equals(c.getAsJsonObject().get("classificationId").getAsString())) continue;
                    JsonArray list = c.getAsJsonObject().getAsJsonArray("materials").deepCopy();
                    for (JsonElement item : list) {
                        item.getAsJsonObject().addProperty("modelId", modelId);
                        item.getAsJsonObject().addProperty("classificationId", classId);
                    }
                    return ok(list);
                }
            }
        }
        throw new Fail(ERROR, "未找到该分类的素材: " + modelId + "/" + classId);
    }

    // ---------------------------------------------------------------- devices, ads, scenes

    private JsonObject saveDevice(Req r, boolean flags) {
        String pkg = r.need("packageName");
        product(pkg);
        String deviceId = r.need("deviceId");
        JsonObject d = devices.computeIfAbsent(deviceId, k -> new JsonObject());
        for (String k : new String[] {"productId", "packageName", "deviceVersion", "versionNumber", "agentId", "fileId"}) {
            if (!r.str(k).isEmpty()) d.addProperty(k, r.str(k));
        }
        d.addProperty("updatedAt", System.currentTimeMillis());
        if (flags) {
            // Flags stick once reported: the app reports VPN and double-open in separate calls.
            if ("1".equals(r.str("isVpn"))) d.addProperty("isVpn", true);
            if ("1".equals(r.str("isTwoDot"))) d.addProperty("isTwoDot", true);
        }
        return ok(null);
    }

    private JsonObject adConfig(Req r) {
        String appId = r.need("appId");
        for (Map.Entry<String, JsonObject> p : allProducts()) {
            if (!appId.equals(p.getValue().getAsJsonObject("appInfo").get("appId").getAsString())) continue;
            String deviceId = r.str("deviceId");
            JsonObject device = devices.get(deviceId);
            boolean vpn = device != null && device.has("isVpn") && device.get("isVpn").getAsBoolean();
            boolean hide = !deviceId.isEmpty() && (vpn || rewardRunning(p.getKey(), deviceId));
            JsonArray slots = copy(p.getValue(), "adSlots").getAsJsonArray();
            if (hide) {
                for (JsonElement s : slots) s.getAsJsonObject().addProperty("adShow", false);
            }
            return ok(slots);
        }
        throw new Fail(ERROR, "未知的广告应用ID: " + appId);
    }

    private JsonObject sceneData(Req r) {
        String deviceId = r.need("deviceId");
        String sceneId = r.need("sceneGuideId");
        for (Map.Entry<String, JsonObject> p : allProducts()) {
            for (JsonElement s : p.getValue().getAsJsonArray("scenes")) {
                JsonObject scene = s.getAsJsonObject();
                if (!sceneId.equals(scene.get("id").getAsString())) continue;
                long now = System.currentTimeMillis();
                long end = now + scene.get("benefit").getAsLong() * 3600_000L;
                rewards.merge(p.getKey() + "|" + deviceId, end, Math::max);
                JsonObject rec = new JsonObject();
                rec.addProperty("packageName", p.getKey());
                rec.addProperty("deviceId", deviceId);
                rec.addProperty("fileId", r.str("fileId"));
                rec.addProperty("sceneGuideId", sceneId);
                rec.addProperty("time", now);
                rec.addProperty("rewardEnd", end);
                sceneRecords.add(rec);
                return ok(null);
            }
        }
        throw new Fail(ERROR, "未知的场景: " + sceneId);
    }

    private JsonObject expireStatus(Req r) {
        String pkg = r.need("packageName");
        product(pkg);
        return ok(new JsonPrimitive(rewardRunning(pkg, r.need("deviceId"))));
    }

    private JsonObject scenePraise(String pkg) {
        return ok(copy(product(pkg), "praise"));
    }

    private JsonObject saveFeedback(Req r) {
        product(r);
        String content = r.need("feedbackContennt");
        JsonObject f = new JsonObject();
        for (String k : new String[] {"contactInformation", "type", "productId", "packageName", "agentId", "deviceId", "deviceVesrion", "fileId"}) {
            f.addProperty(k, r.str(k));
        }
        f.addProperty("feedbackContennt", content);
        f.addProperty("time", System.currentTimeMillis());
        feedback.add(f);
        return reply(0, "反馈提交成功", null);
    }

    // ---------------------------------------------------------------- users and VIP

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private JsonObject issueTokens(User u) {
        if (u.token != null) tokens.remove(u.token);
        u.token = newToken();
        u.refreshToken = newToken();
        tokens.put(u.token, u);
        JsonObject data = new JsonObject();
        data.addProperty("token", u.token);
        data.addProperty("refreshToken", u.refreshToken);
        return data;
    }

    private JsonObject weChatLogin(Req r) {
        String pkg = r.need("packageName");
        JsonObject login = product(pkg).getAsJsonObject("login");
        String code = r.need("code");
        User u = usersByCode.get(pkg + "|" + code);
        if (u == null) {
            u = new User();
            u.id = String.valueOf(nextUserId++);
            u.pkg = pkg;
            u.code = code;
            u.nickname = login.get("nicknamePrefix").getAsString() + u.id.substring(u.id.length() - 4);
            u.headImgUrl = login.get("headImgUrl").getAsString();
            users.put(u.id, u);
            usersByCode.put(pkg + "|" + code, u);
        }
        JsonObject data = issueTokens(u);
        data.addProperty("id", u.id);
        data.addProperty("nickname", u.nickname);
        data.addProperty("headImgUrl", u.headImgUrl);
        return reply(0, "登录成功", data);
    }

    private JsonObject refreshToken(Req r) {
        product(r);
        User u = users.get(r.need("userId"));
        if (u == null) throw new Fail(ERROR, "用户不存在");
        return ok(issueTokens(u));
    }

    private JsonObject logout(Req r) {
        User u = user(r);
        tokens.remove(u.token);
        u.token = null;
        return reply(0, "退出登录成功", null);
    }

    private JsonObject logoff(Req r) {
        User u = user(r);
        tokens.values().removeIf(t -> t == u);
        users.remove(u.id);
        usersByCode.remove(u.pkg + "|" + u.code);
        return reply(0, "注销账号成功", null);
    }

    private JsonObject vipInfo(Req r) {
        User u = user(r);
        JsonObject data = new JsonObject();
        data.addProperty("isMember", u.memberEnd != null);
        data.addProperty("time", u.memberEnd == null ? "" : u.memberEnd);
        return ok(data);
    }

    private JsonObject vipPackages(Req r) {
        user(r);
        return ok(copy(product(r), "vipPackages"));
    }

    private JsonObject chosenPackage(JsonObject product, Req r) {
        String id = r.need("id");
        for (JsonElement e : product.getAsJsonArray("vipPackages")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        throw new Fail(ERROR, "未知的会员套餐: " + id);
    }

    private String newOrderNo() {
        return "XK" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%06d", nextOrder++);
    }

    private JsonObject wxOrder(Req r) {
        user(r);
        JsonObject p = product(r);
        JsonObject pack = chosenPackage(p, r);
        String orderNo = newOrderNo();
        String packId = pack.get("id").getAsString(), price = pack.get("price").getAsString();
        JsonObject data = new JsonObject();
        data.addProperty("appId", p.getAsJsonObject("wechat").get("appId").getAsString());
        data.addProperty("partnerId", p.getAsJsonObject("pay").get("wxPartnerId").getAsString());
        data.addProperty("prepayId", "wx" + hash("SHA-256", orderNo + "|" + packId + "|" + price).substring(0, 30));
        data.addProperty("nonceStr", newToken());
        data.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        String signed = "appid=" + data.get("appId").getAsString() + "&noncestr=" + data.get("nonceStr").getAsString()
                + "&package=Sign=WXPay&partnerid=" + data.get("partnerId").getAsString()
                + "&prepayid=" + data.get("prepayId").getAsString() + "&timestamp=" + data.get("timeStamp").getAsString();
        data.addProperty("sign", hash("MD5", signed).toUpperCase());
        return reply(200, "下单成功，订单号" + orderNo, data);
    }

    private JsonObject aliOrder(Req r) {
        user(r);
        JsonObject p = product(r);
        JsonObject pack = chosenPackage(p, r);
        String orderNo = newOrderNo();
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", orderNo);
        biz.addProperty("total_amount", pack.get("price").getAsString());
        biz.addProperty("subject", pack.get("name").getAsString());
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        biz.addProperty("passback_params", "packageId=" + pack.get("id").getAsString());
        String order = "app_id=" + p.getAsJsonObject("pay").get("alipayAppId").getAsString()
                + "&biz_content=" + URLEncoder.encode(GSON.toJson(biz), StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&out_trade_no=" + orderNo
                + "&package_id=" + pack.get("id").getAsString() + "&total_amount=" + pack.get("price").getAsString()
                + "&timestamp=" + URLEncoder.encode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), StandardCharsets.UTF_8)
                + "&version=1.0";
        return reply(200, "下单成功，订单号" + orderNo, new JsonPrimitive(order));
    }

    private static String hash(String algorithm, String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
