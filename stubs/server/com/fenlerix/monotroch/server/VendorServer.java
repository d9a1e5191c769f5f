// Stand-in for the vendor's REST server (api.wheel-vendor.example and the image/file hosts the app names), which
// cannot be reached: every endpoint of api.ApiService, doing the work on an in-memory store, with uploads served
// back under /imgs/. No mail goes out: email codes are printed to the console and returned by lastEmailCode(email).
// Alone (after mvn test-compile): java -Djdk.net.hosts.file=stubs/server/hosts
//   -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar com.fenlerix.monotroch.server.VendorServer [port]
// (port 80 on 127.0.0.1 by default; -Dvendor.server.port=N and -Dvendor.server.host=127.0.0.N set them). In tests: new VendorServer().start().
package com.fenlerix.monotroch.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class VendorServer implements HttpHandler {

    /** Host of the URLs handed out for stored files; the hosts file maps it (and every image host) to 127.0.0.1. */
    public static final String FILE_HOST = "http://api.wheel-vendor.example";

    private static class User {
        String userId, email, password, nickName, pic = "", birthDate = "", sex = "", userAddress = "", userMobile = "",
                userMemo = "", userRegip = "", locationAddress = "", provinceId = "1", cityId = "1", areaId = "1";
        Double lat, lng;
        final List<JsonElement> stateUploads = new ArrayList<>();
    }

    private static class Post {
        String id, userId, classId, content;
        JsonElement vo, vos;
        long time;
        final Set<String> likes = new LinkedHashSet<>();
    }

    private static class Comment {
        String id, articleId, pid, userId, text;
        long time;
    }

    private static class News {
        String id, to, type, from, title, content, url;
        long time;
    }

    private static class Ride {
        String userId;
        double distance, seconds, topSpeed;
        long ms;
    }

    private static class Device {
        String code, name, userId;
    }

    private static class Refusal extends RuntimeException {
        final Map<String, Object> reply;

        Refusal(Map<String, Object> reply) {
            super(String.valueOf(reply.get("msg")), null, false, false);
            this.reply = reply;
        }
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final int port;
    private HttpServer server;
    private long seq = 1000;
    private String lang = "en";

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<Post> posts = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<String[]> follows = new ArrayList<>();
    private final List<News> news = new ArrayList<>();
    private final List<Ride> rides = new ArrayList<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();
    private final List<Map<String, Object>> classes = new ArrayList<>();
    private final List<Map<String, Object>> fwTypes = new ArrayList<>();
    private final List<Map<String, Object>> fwVersions = new ArrayList<>();
    private final List<String> guides = new ArrayList<>();
    private final List<String> adverts = new ArrayList<>();
    private final List<Map<String, Object>> consults = new ArrayList<>();
    private final Map<String, Object> appVersion = m("appType", 0, "type", 0, "versionCode", 1, "versionName", "1.0");

    public VendorServer() {
        this(Integer.getInteger("vendor.server.port", 80));
    }

    public VendorServer(int port) {
        this.port = port;
        String[][] seedClasses = {{"1", "Riding"}, {"2", "Maintenance"}, {"3", "Travel"}, {"4", "Gear"}};
        for (String[] c : seedClasses) {
            classes.add(m("id", c[0], "name", c[1]));
        }
        String[][] fw = {{"WH-A", "1.0.1", "First release"}, {"WH-A", "1.0.2", "Smoother start, battery reading fixed"},
                {"WH-B", "2.0.0", "First release"}};
        for (String[] f : fw) {
            if (fwTypes.stream().noneMatch(t -> t.get("code").equals(f[0]))) {
                fwTypes.add(m("id", String.valueOf(fwTypes.size() + 1), "code", f[0], "name", f[0]));
            }
            String pkg = f[0] + "_V" + f[1] + ".bin";
            byte[] data = new byte[260 * 1024]; // past 256 YModem blocks of 1 KiB, whose one-byte number wraps
            new Random(pkg.hashCode()).nextBytes(data);
            files.put("fw/" + pkg, data);
            fwVersions.add(0, m("id", String.valueOf(fwVersions.size() + 1), "firmwareTypeCode", f[0], "versionName", "V" + f[1],
                    "briefIntroduction", "V" + f[1], "perfectBug", f[2], "pkgName", pkg, "apkWrap", "fw/" + pkg));
        }
        Color[] colors = {new Color(22, 24, 45), new Color(40, 90, 160), new Color(200, 120, 30), new Color(30, 150, 90)};
        for (int i = 0; i < colors.length; i++) {
            BufferedImage img = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 160; y++) {
                for (int x = 0; x < 90; x++) {
                    img.setRGB(x, y, colors[i].getRGB() + (y / 2));
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            files.put("guide/guide" + (i + 1) + ".png", out.toByteArray());
            guides.add("guide/guide" + (i + 1) + ".png");
        }
    }

    // ---------------------------------------------------------------- life cycle and test helpers

    public synchronized void start() throws IOException {
        String host = System.getProperty("vendor.server.host", "127.0.0.1");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), port), 50);
        server.createContext("/", this);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("[VendorServer] listening on " + host + ":" + getPort());
    }

    /** Stops serving until start() is called again; what it holds stays. */
    public synchronized void stop() {
        server.stop(0);
        server = null;
    }

    /** The bound port (useful when constructed with port 0). */
    public int getPort() {
        return server != null ? server.getAddress().getPort() : port;
    }

    /** The last email code the server "sent" to this address (register, forgotten password or email change), or null. */
    public String lastEmailCode(String email) {
        return email == null ? null : lastCodes.get(email.trim().toLowerCase());
    }

    /** Publishes a consult article (admin side, no API for it); returns its id. */
    public synchronized String addConsult(String title, String describe, String imageUrl, String html) {
        String id = nextId();
        consults.add(0, m("id", id, "consultTitle", title, "consultDescribe", describe, "consultImage", imageUrl,
                "consultContent", html, "createTime", String.valueOf(now())));
        return id;
    }

    /** Adds a splash advert (guide page type 1); the image is a URL or a stored file name under /imgs/. */
    public synchronized void addAdvert(String imgUrl) {
        adverts.add(imgUrl);
    }

    /** Sends a system message (news type 0) to every registered user. */
    public synchronized void addNotice(String title, String content) {
        for (User u : users.values()) {
            addNews(u.userId, "0", null, title, content, null);
        }
    }

    /** Replaces the newest app version (appType 0, type 0). */
    public synchronized void setAppVersion(int versionCode, String versionName) {
        appVersion.put("versionCode", versionCode);
        appVersion.put("versionName", versionName);
    }

    /** Absolute URL of a stored file, on a host the app resolves through the hosts file. */
    public String fileUrl(String name) {
        int p = getPort();
        return FILE_HOST + (p == 80 ? "" : ":" + p) + "/imgs/" + name;
    }

    public static void main(String[] args) throws IOException {
        new VendorServer(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("vendor.server.port", 80)).start();
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            byte[] raw = readAll(x.getRequestBody());
            if (path.startsWith("/imgs/")) {
                byte[] f = files.get(path.substring(6));
                if (f == null) {
                    x.sendResponseHeaders(404, -1);
                    return;
                }
                x.getResponseHeaders().set("Content-Type", mime(path));
                x.sendResponseHeaders(200, f.length == 0 ? -1 : f.length);
                x.getResponseBody().write(f);
                return;
            }
            Object reply;
            synchronized (this) {
                String al = x.getRequestHeaders().getFirst("Accept-Language");
                lang = al == null ? "en" : al;
                try {
                    reply = api(x.getRequestMethod(), path, query(x.getRequestURI().getRawQuery()), raw, x.getRequestHeaders());
                } catch (Refusal r) {
                    reply = r.reply;
                } catch (RuntimeException e) {
                    System.out.println("[VendorServer] bad request " + path + ": " + e);
                    reply = m("code", 1, "msg", t("Invalid request", "请求参数错误"));
                }
            }
            byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            x.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            x.sendResponseHeaders(200, out.length);
            x.getResponseBody().write(out);
        } finally {
            x.close();
        }
    }

    private Object api(String method, String path, Map<String, String> q, byte[] raw, Headers h) {
        String auth = h.getFirst("Authorization");
        String token = auth != null && auth.toLowerCase().startsWith("bearer ") ? auth.substring(7).trim() : "";
        User me = token.isEmpty() ? null : users.get(tokens.get(token));
        boolean account = path.equals("/login") || path.startsWith("/api/login/");
        if (!token.isEmpty() && me == null && !account) {
            throw refuse(5, "Your login has expired, please log in again", "登录已失效，请重新登录");
        }
        String ct = h.getFirst("Content-Type");
        JsonObject b = null;
        if (ct == null || !ct.toLowerCase().startsWith("multipart/")) {
            String body = new String(raw, StandardCharsets.UTF_8).trim();
            b = body.isEmpty() ? new JsonObject() : gson.fromJson(body, JsonObject.class);
        }
        Matcher mt;
        switch (method + " " + path) {
            case "POST /login": return login(b);
            case "POST /api/login/registerOrEmail": return register(b);
            case "GET /api/login/send/emailsms/password": {
                if (byEmail(q.get("email")) == null) {
                    throw refuse(1, "This email is not registered", "该邮箱未注册");
                }
                sendCode("forget", q.get("email"));
                return ok(null);
            }
            case "POST /api/login/forget/password": {
                User u = byEmail(s(b, "mailboxPhone"));
                if (u == null) {
                    throw refuse(1, "This email is not registered", "该邮箱未注册");
                }
                requirePassword(s(b, "password"));
                checkCode("forget", u.email, s(b, "code"));
                u.password = s(b, "password");
                return ok(null);
            }
            case "GET /api/user/userInfo": return ok(userData(need(me), me));
            case "PUT /api/user/editInfo": return editInfo(need(me), b);
            case "GET /api/user/api/editEmailSms": {
                need(me);
                if (byEmail(q.get("email")) != null) {
                    throw refuse(1, "This email is already registered", "该邮箱已注册");
                }
                sendCode("email" + me.userId, q.get("email"));
                return ok(null);
            }
            case "PUT /api/user/updateEmail": {
                need(me);
                String email = s(b, "email");
                if (byEmail(email) != null) {
                    throw refuse(1, "This email is already registered", "该邮箱已注册");
                }
                checkCode("email" + me.userId, email, s(b, "code"));
                me.email = email.trim();
                return ok(null);
            }
            case "PUT /api/user/editPassword": {
                need(me);
                if (!me.password.equals(s(b, "oldPassword"))) {
                    throw refuse(1, "The old password is wrong", "原密码错误");
                }
                requirePassword(s(b, "password"));
                me.password = s(b, "password");
                return ok(null);
            }
            case "GET /api/news/page": return newsPage(need(me), q);
            case "POST /api/record/information": {
                need(me);
                if (b.get("dto") == null || !b.get("dto").isJsonArray()) {
                    throw refuse(1, "No data to upload", "没有可上传的数据");
                }
                me.stateUploads.add(b.get("dto"));
                return ok(null);
            }
            case "POST /api/feedback": {
                need(me);
                if (isEmpty(s(b, "contentInfo"))) {
                    throw refuse(1, "Please describe the problem", "请填写反馈内容");
                }
                feedbacks.add(m("userId", me.userId, "contentInfo", s(b, "contentInfo"), "feedbackType", s(b, "feedbackType"),
                        "feedbackImgList", b.get("feedbackImgList"), "createTime", now()));
                return ok(null);
            }
            case "POST /api/file/upload/file": return upload(raw, ct);
            case "POST /api/article/add": return addPost(need(me), b);
            case "GET /api/article/class/page": return ok(page(classes, q));
            case "GET /api/article/page": return postPage(me, q);
            case "GET /api/article/comment/page": return commentPage(post(q.get("articleId")), q);
            case "POST /api/article/comment/add": return addComment(need(me), b);
            case "POST /api/com/article/user/add": {
                need(me);
                Post p = post(s(b, "aorcId"));
                if (p.likes.remove(me.userId)) {
                    return ok(null, t("Like cancelled", "已取消点赞"));
                }
                p.likes.add(me.userId);
                if (!p.userId.equals(me.userId)) {
                    addNews(p.userId, "2", me.userId, t("Like", "点赞"), p.content, cover(p));
                }
                return ok(null, t("Liked", "点赞成功"));
            }
            case "POST /api/article/report/add": {
                need(me);
                String id = s(b, "reportArticleId");
                boolean isComment = "1".equals(s(b, "reportArticleType"));
                if (isComment ? comment(id) == null : posts.stream().noneMatch(p -> p.id.equals(id))) {
                    throw refuse(1, "The reported content does not exist", "举报的内容不存在");
                }
                reports.add(m("userId", me.userId, "reportArticleId", id, "reportArticleType", isComment ? "1" : "0",
                        "reportType", s(b, "reportType"), "reportExplain", s(b, "reportExplain"), "createTime", now()));
                return ok(null);
            }
            case "GET /api/wheel/fans/page": return fansPage(need(me), q);
            case "POST /api/wheel/fans/add": {
                need(me);
                User u = user(s(b, "userId"));
                if (u == me) {
                    throw refuse(1, "You cannot follow yourself", "不能关注自己");
                }
                for (String[] f : follows) {
                    if (f[0].equals(me.userId) && f[1].equals(u.userId)) {
                        follows.remove(f);
                        return ok(null, t("Unfollowed", "已取消关注"));
                    }
                }
                follows.add(new String[]{me.userId, u.userId});
                return ok(null, t("Followed", "关注成功"));
            }
            case "POST /api/wheel/ranking/add": {
                need(me);
                Ride r = new Ride();
                r.userId = me.userId;
                r.distance = Math.max(0, d(b, "distance"));
                r.seconds = Math.max(0, d(b, "ridingTimeVal"));
                r.topSpeed = Math.max(0, d(b, "topSpeedVal"));
                r.ms = System.currentTimeMillis();
                rides.add(r);
                return ok(null);
            }
            case "POST /api/wheel/ranking/list": return rideDays(need(me));
            case "GET /api/wheel/rankingList/page/riding": return ridingBoard(me, q);
            case "GET /api/wheel/rankingList/page/article": return articleBoard(me, q);
            case "GET /api/wheel/rankingList/page/leven": {
                List<User> all = new ArrayList<>(users.values());
                return board(all, u -> (double) points(u),
                        u -> row(u, "point", String.valueOf(points(u))), me, q);
            }
            case "GET /api/nearbyRiders/page": return nearby(me, q);
            case "POST /api/nearbyRiders/share/location": {
                need(me);
                me.lat = d(b, "latitude");
                me.lng = d(b, "longitude");
                if (!isEmpty(s(b, "address"))) {
                    me.locationAddress = s(b, "address");
                }
                return ok(null);
            }
            case "GET /api/version/one/version": {
                String type = q.get("firmwareTypeCode");
                if (fwTypes.stream().noneMatch(f -> f.get("code").equals(type))) {
                    throw refuse(1, "Unknown firmware type", "未知的固件类型");
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> v : fwVersions) {
                    if (v.get("firmwareTypeCode").equals(type)) {
                        list.add(v);
                    }
                }
                return ok(page(list, m("size", "1000")));
            }
            case "GET /api/version/newest/version": {
                if (!String.valueOf(appVersion.get("appType")).equals(q.get("appType"))
                        || !String.valueOf(appVersion.get("type")).equals(q.get("type"))) {
                    throw refuse(1, "No version has been published", "暂无版本信息");
                }
                return ok(appVersion);
            }
            case "GET /api/wheelconsult/page": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> c : consults) {
                    Map<String, Object> r = new LinkedHashMap<>(c);
                    r.remove("consultContent");
                    list.add(r);
                }
                return ok(page(list, q));
            }
            case "GET /wheel/wheel/dev/page": {
                need(me);
                List<Map<String, Object>> list = new ArrayList<>();
                for (Device dv : devices.values()) {
                    if (dv.userId.equals(me.userId)) {
                        list.add(m("id", dv.code, "name", dv.name, "code", dv.code,
                                "gpsLatitude", me.lat == null ? 0.0 : me.lat, "gpsLongitude", me.lng == null ? 0.0 : me.lng));
                    }
                }
                return ok(page(list, q));
            }
            case "POST /wheel/wheel/dev/add": {
                need(me);
                String code = s(b, "code");
                if (isEmpty(code)) {
                    throw refuse(1, "Device number is missing", "设备编号为空");
                }
                if (devices.containsKey(code)) {
                    throw refuse(1, "This device is already bound", "该设备已被绑定");
                }
                Device dv = new Device();
                dv.code = code;
                dv.name = isEmpty(s(b, "name")) ? code : s(b, "name");
                dv.userId = me.userId;
                devices.put(code, dv);
                return ok(null);
            }
            case "POST /wheel/wheel/dev/del": {
                need(me);
                Device dv = devices.get(s(b, "code"));
                if (dv == null || !dv.userId.equals(me.userId)) {
                    throw refuse(1, "This device is not bound to your account", "该设备未绑定到您的账号");
                }
                devices.remove(dv.code);
                return ok(null);
            }
            case "GET /agent/dog/wheel/dev/type/page": return ok(page(fwTypes, q));
            case "GET /api/guide/page/page": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (String img : "1".equals(q.get("type")) ? adverts : guides) {
                    list.add(m("id", String.valueOf(list.size() + 1), "type", q.get("type"),
                            "imgUrl", img.contains("http") ? img : fileUrl(img)));
                }
                return ok(list);
            }
            default:
                break;
        }
        if (method.equals("GET") && (mt = Pattern.compile("/api/login/emailSend/([^/]+)").matcher(path)).matches()) {
            if (byEmail(mt.group(1)) != null) {
                throw refuse(1, "This email is already registered", "该邮箱已注册");
            }
            sendCode("register", mt.group(1));
            return ok(null);
        }
        if (method.equals("GET") && (mt = Pattern.compile("/api/user/user/([^/]+)/info").matcher(path)).matches()) {
            return ok(userData(user(mt.group(1)), me));
        }
        if (method.equals("DELETE") && (mt = Pattern.compile("/api/article/([^/]+)").matcher(path)).matches()) {
            need(me);
            Post p = post(mt.group(1));
            if (!p.userId.equals(me.userId)) {
                throw refuse(1, "You can only delete your own posts", "只能删除自己的帖子");
            }
            posts.remove(p);
            comments.removeIf(c -> c.articleId.equals(p.id));
            return ok(null, t("Deleted", "删除成功"));
        }
        if (method.equals("GET") && (mt = Pattern.compile("/api/wheelconsult/detailConsult/([^/]+)").matcher(path)).matches()) {
            for (Map<String, Object> c : consults) {
                if (c.get("id").equals(mt.group(1))) {
                    return ok(c);
                }
            }
            throw refuse(1, "The article does not exist", "文章不存在");
        }
        return m("code", 404, "msg", t("No such interface", "接口不存在"));
    }

    // ---------------------------------------------------------------- accounts

    private Object login(JsonObject b) {
        String principal = s(b, "principal");
        User u = byEmail(principal == null ? null : principal.substring(principal.indexOf('&') + 1));
        if (u == null) {
            throw refuse(1, "This account does not exist", "账号不存在");
        }
        if (!u.password.equals(s(b, "credentials"))) {
            throw refuse(1, "Wrong password", "密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.userId);
        return m("code", 0, "msg", t("Login successful", "登录成功"), "access_token", token, "token_type", "bearer",
                "userId", u.userId, "nickName", u.nickName, "pic", u.pic);
    }

    private Object register(JsonObject b) {
        String email = s(b, "userMobile");
        if (isEmpty(email) || !email.contains("@")) {
            throw refuse(1, "Please enter a valid email", "请输入正确的邮箱");
        }
        requirePassword(s(b, "loginPassword"));
        if (byEmail(email) != null) {
            throw refuse(1, "This email is already registered", "该邮箱已注册");
        }
        checkCode("register", email, s(b, "code"));
        User u = new User();
        u.userId = nextId();
        u.email = email.trim();
        u.password = s(b, "loginPassword");
        u.nickName = isEmpty(s(b, "nickName")) ? u.email.substring(0, u.email.indexOf('@')) : s(b, "nickName");
        if (b.has("birthdayTime") && !b.get("birthdayTime").isJsonNull()) {
            u.birthDate = day(b.get("birthdayTime").getAsLong());
        }
        users.put(u.userId, u);
        return ok(null, t("Registration successful", "注册成功"));
    }

    private Object editInfo(User me, JsonObject b) {
        for (String key : new String[]{"areaId", "cityId", "provinceId", "sex", "nickName", "userAddress", "userMobile",
                "userMemo", "pic", "userRegip", "birthDateTime"}) {
            String v = s(b, key);
            if (v == null) {
                continue;
            }
            switch (key) {
                case "areaId": me.areaId = v; break;
                case "cityId": me.cityId = v; break;
                case "provinceId": me.provinceId = v; break;
                case "sex": me.sex = v; break;
                case "nickName": me.nickName = v; break;
                case "userAddress": me.userAddress = v; break;
                case "userMobile": me.userMobile = v; break;
                case "userMemo": me.userMemo = v; break;
                case "pic": me.pic = v; break;
                case "userRegip": me.userRegip = v; break;
                default: me.birthDate = day(b.get(key).getAsLong()); break;
            }
        }
        return ok(null);
    }

    private void sendCode(String purpose, String email) {
        if (isEmpty(email) || !email.contains("@")) {
            throw refuse(1, "Please enter a valid email", "请输入正确的邮箱");
        }
        String key = email.trim().toLowerCase();
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + "|" + key, code);
        lastCodes.put(key, code);
        System.out.println("[VendorServer] email code for " + key + " (" + purpose.replaceAll("\\d", "") + "): " + code);
    }

    private void checkCode(String purpose, String email, String code) {
        String key = purpose + "|" + email.trim().toLowerCase();
        if (code == null || !code.trim().equals(codes.get(key))) {
            throw refuse(1, "Wrong verification code", "验证码错误");
        }
        codes.remove(key);
    }

    private void requirePassword(String password) {
        if (isEmpty(password)) {
            throw refuse(1, "Please enter a password", "请输入密码");
        }
    }

    private Map<String, Object> userData(User u, User viewer) {
        return m("userId", u.userId, "nickName", u.nickName, "pic", u.pic, "userIntegral", String.valueOf(points(u)),
                "birthDate", u.birthDate, "sex", u.sex, "userAddress", u.userAddress, "userMail", u.email,
                "userMobile", u.userMobile, "userMemo", u.userMemo, "locationAddress", u.locationAddress,
                "totalKilometers", String.valueOf(Math.round(total(u))), "provinceId", u.provinceId, "cityId", u.cityId,
                "areaId", u.areaId, "concernedNo", viewer != null && follows(viewer, u) ? "1" : "0");
    }

    // ---------------------------------------------------------------- community

    private Object addPost(User me, JsonObject b) {
        String classId = s(b, "classId");
        if (classes.stream().noneMatch(c -> c.get("id").equals(classId))) {
            throw refuse(1, "Please choose a topic", "请选择话题");
        }
        Post p = new Post();
        p.id = nextId();
        p.userId = me.userId;
        p.classId = classId;
        p.content = s(b, "content") == null ? "" : s(b, "content");
        p.vo = b.get("fileContentVo");
        p.vos = b.get("fileContentVos");
        p.time = now();
        posts.add(p);
        return ok(null, t("Published", "发布成功"));
    }

    private Object postPage(User me, Map<String, String> q) {
        String userId = q.get("userId"), classId = q.get("classId"), content = q.get("content");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            Post p = posts.get(i);
            if ((isEmpty(userId) || p.userId.equals(userId)) && (isEmpty(classId) || p.classId.equals(classId))
                    && (isEmpty(content) || p.content.toLowerCase().contains(content.toLowerCase()))) {
                User u = users.get(p.userId);
                list.add(m("id", p.id, "userId", p.userId, "classId", p.classId, "publisherName", u.nickName,
                        "publisherImg", u.pic, "publicTime", String.valueOf(p.time), "content", p.content,
                        "fabulous", p.likes.size(), "commentCount", commentsOf(p).size(),
                        "didYouLikeIt", me != null && p.likes.contains(me.userId),
                        "concernedNo", me != null && follows(me, u) ? 1 : 0, "fileContentVo", p.vo,
                        "fileContentVos", p.vos == null || p.vos.isJsonNull() ? new ArrayList<>() : p.vos));
            }
        }
        return ok(page(list, q));
    }

    private Object commentPage(Post p, Map<String, String> q) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Comment> all = commentsOf(p);
        for (int i = all.size() - 1; i >= 0; i--) {
            Comment c = all.get(i);
            User u = users.get(c.userId);
            Comment parent = comment(c.pid);
            list.add(m("id", c.id, "articleId", c.articleId, "articleCommentPid", c.pid, "articleCommenUserId", u.userId,
                    "articleCommenUserName", u.nickName, "articleCommenUserPic", u.pic,
                    "articleCommenUserNameTow", parent == null ? "" : users.get(parent.userId).nickName,
                    "text", c.text, "commentTime", String.valueOf(c.time)));
        }
        return ok(page(list, q));
    }

    private Object addComment(User me, JsonObject b) {
        Post p = post(s(b, "articleId"));
        String text = s(b, "text"), pid = s(b, "articleCommentPid");
        if (isEmpty(text)) {
            throw refuse(1, "Please enter a comment", "请输入评论内容");
        }
        Comment parent = isEmpty(pid) || "-1".equals(pid) ? null : comment(pid);
        if (parent == null && !isEmpty(pid) && !"-1".equals(pid) || parent != null && !parent.articleId.equals(p.id)) {
            throw refuse(1, "The comment you reply to does not exist", "回复的评论不存在");
        }
        Comment c = new Comment();
        c.id = nextId();
        c.articleId = p.id;
        c.pid = parent == null ? "-1" : parent.id;
        c.userId = me.userId;
        c.text = text;
        c.time = now();
        comments.add(c);
        Set<String> notify = new LinkedHashSet<>();
        notify.add(p.userId);
        if (parent != null) {
            notify.add(parent.userId);
        }
        notify.remove(me.userId);
        for (String to : notify) {
            addNews(to, "1", me.userId, t("Comment", "评论"), text, cover(p));
        }
        return ok(null, t("Comment posted", "评论成功"));
    }

    private Object newsPage(User me, Map<String, String> q) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = news.size() - 1; i >= 0; i--) {
            News n = news.get(i);
            if (n.to.equals(me.userId) && n.type.equals(q.get("newsType"))) {
                User from = n.from == null ? null : users.get(n.from);
                list.add(m("id", n.id, "newsType", n.type, "title", n.title, "newsContent", n.content,
                        "createTime", String.valueOf(n.time), "toUserId", n.from,
                        "toUserName", from == null ? null : from.nickName, "toUserPic", from == null ? null : from.pic,
                        "fileContentVo", n.url == null ? null : m("url", n.url)));
            }
        }
        return ok(page(list, q));
    }

    private void addNews(String to, String type, String from, String title, String content, String url) {
        News n = new News();
        n.id = nextId();
        n.to = to;
        n.type = type;
        n.from = from;
        n.title = title;
        n.content = content;
        n.url = url;
        n.time = now();
        news.add(n);
    }

    private Object fansPage(User me, Map<String, String> q) {
        boolean following = "0".equals(q.get("fansType"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0; i--) {
            String[] f = follows.get(i);
            if (f[following ? 0 : 1].equals(me.userId)) {
                User o = users.get(f[following ? 1 : 0]);
                list.add(m("userId", o.userId, "userName", o.nickName, "userPic", o.pic, "addressDet", o.locationAddress,
                        "isItMutual", follows(me, o) && follows(o, me) ? 1 : 0));
            }
        }
        return ok(page(list, q));
    }

    // ---------------------------------------------------------------- rides and rankings

    private Object rideDays(User me) {
        Map<String, double[]> days = new LinkedHashMap<>();
        for (int i = rides.size() - 1; i >= 0; i--) {
            Ride r = rides.get(i);
            if (r.userId.equals(me.userId)) {
                double[] v = days.computeIfAbsent(day(r.ms), k -> new double[3]);
                v[0] += r.distance;
                v[1] = Math.max(v[1], r.topSpeed);
                v[2] += r.seconds;
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, double[]> e : days.entrySet()) {
            double km = e.getValue()[0] / 1000, hours = e.getValue()[2] / 3600;
            list.add(m("createTimeVal", e.getKey(), "ridingKilometers", round(km), "topSpeed", round(e.getValue()[1]),
                    "avgSpeedPerHour", hours > 0 ? round(km / hours) : 0.0));
        }
        return ok(list);
    }

    private Object ridingBoard(User me, Map<String, String> q) {
        String kind = q.get("rankingTime");
        List<User> riders = new ArrayList<>();
        for (User u : users.values()) {
            if (rides.stream().anyMatch(r -> r.userId.equals(u.userId))) {
                riders.add(u);
            }
        }
        // 1, 2, 3: the distance ridden in the current day, week and month (RankingActivity's tabs); 4: all of it
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        if ("2".equals(kind)) {
            from.set(Calendar.DAY_OF_WEEK, from.getFirstDayOfWeek());
        } else if ("3".equals(kind)) {
            from.set(Calendar.DAY_OF_MONTH, 1);
        }
        long since = "1".equals(kind) || "2".equals(kind) || "3".equals(kind) ? from.getTimeInMillis() : 0;
        ToDoubleFunction<User> key = u -> ridesOf(u).stream().filter(r -> r.ms >= since).mapToDouble(r -> r.distance).sum();
        return board(riders, key, u -> row(u, "distance", String.valueOf(Math.round(key.applyAsDouble(u)))), me, q);
    }

    private Object articleBoard(User me, Map<String, String> q) {
        List<User> authors = new ArrayList<>();
        for (User u : users.values()) {
            if (!postsOf(u).isEmpty()) {
                authors.add(u);
            }
        }
        ToDoubleFunction<User> likes = u -> postsOf(u).stream().mapToInt(p -> p.likes.size()).sum();
        return board(authors, "2".equals(q.get("orderType")) ? likes : u -> postsOf(u).size(),
                u -> row(u, "fabulous", (int) likes.applyAsDouble(u), "articleNum", postsOf(u).size()), me, q);
    }

    /**
     * Ranks the users by key (highest first). Page 1 of a board page (size 10 or more, as DorMFragment asks) gets the
     * caller's own entry appended as its last record (ranking 0 when the caller is not on the board, an empty entry
     * when nobody is logged in). DiscoverFragment's podium (size 3) reads records 0..2 only, so it gets none.
     */
    private Object board(List<User> ranked, ToDoubleFunction<User> key, Function<User, Map<String, Object>> row,
                         User me, Map<String, String> q) {
        ranked.sort(Comparator.comparingDouble(key).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, Object> own = me == null ? m("userId", "", "ranking", 0) : null;
        for (User u : ranked) {
            Map<String, Object> r = row.apply(u);
            r.put("ranking", rows.size() + 1);
            rows.add(r);
            if (u == me) {
                own = r;
            }
        }
        Map<String, Object> data = page(rows, q);
        if (num(q.get("current"), 1) == 1 && num(q.get("size"), 10) >= 10) {
            if (own == null) {
                own = row.apply(me);
                own.put("ranking", 0);
            }
            @SuppressWarnings("unchecked")
            List<Object> records = (List<Object>) data.get("records");
            records.add(own);
        }
        return ok(data);
    }

    private Map<String, Object> row(User u, Object... extra) {
        Map<String, Object> r = m("userId", u.userId, "nickName", u.nickName, "userName", u.nickName, "pic", u.pic,
                "address", u.locationAddress.isEmpty() ? u.userAddress : u.locationAddress);
        r.putAll(m(extra));
        return r;
    }

    private Object nearby(User me, Map<String, String> q) {
        double lat = dbl(q.get("latitude"), 0), lng = dbl(q.get("longitude"), 0), radius = dbl(q.get("distance"), 50) * 1000;
        List<Object[]> found = new ArrayList<>();
        for (User u : users.values()) {
            if (u != me && u.lat != null) {
                double dLat = Math.toRadians(u.lat - lat), dLng = Math.toRadians(u.lng - lng);
                double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                        * Math.cos(Math.toRadians(u.lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
                double metres = 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
                if (metres <= radius) {
                    found.add(new Object[]{metres, u});
                }
            }
        }
        found.sort(Comparator.comparingDouble(o -> (Double) o[0]));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] o : found) {
            User u = (User) o[1];
            list.add(row(u, "distance", String.valueOf(Math.round((Double) o[0])), "latitude", u.lat, "longitude", u.lng,
                    "isFollwers", me != null && follows(me, u) ? 1 : 0));
        }
        return ok(page(list, q));
    }

    // ---------------------------------------------------------------- uploads

    private Object upload(byte[] raw, String ct) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct == null ? "" : ct);
        if (bm.find()) {
            String all = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote("--" + bm.group(1)))) {
                int he = part.indexOf("\r\n\r\n");
                if (he < 0 || !Pattern.compile("(?i)[;\\s]name=\"file\"").matcher(part.substring(0, he)).find()) {
                    continue;
                }
                Matcher fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, he));
                String fileName = (fm.find() ? fm.group(1) : "").replaceAll("[^A-Za-z0-9._-]", "_");
                String body = part.substring(he + 4);
                if (body.endsWith("\r\n")) {
                    body = body.substring(0, body.length() - 2);
                }
                String name = nextId() + "_" + (fileName.isEmpty() ? "file" : fileName);
                files.put(name, body.getBytes(StandardCharsets.ISO_8859_1));
                return ok(fileUrl(name), t("Uploaded", "上传成功"));
            }
        }
        throw refuse(1, "No file was uploaded", "没有上传文件");
    }

    // ---------------------------------------------------------------- store helpers

    private User need(User me) {
        if (me == null) {
            throw refuse(1, "Please log in first", "请先登录");
        }
        return me;
    }

    private User user(String id) {
        User u = id == null ? null : users.get(id);
        if (u == null) {
            throw refuse(1, "This user does not exist", "用户不存在");
        }
        return u;
    }

    private User byEmail(String email) {
        for (User u : users.values()) {
            if (email != null && u.email.equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    private Post post(String id) {
        for (Post p : posts) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        throw refuse(1, "This post does not exist", "帖子不存在");
    }

    private Comment comment(String id) {
        for (Comment c : comments) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    private List<Comment> commentsOf(Post p) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            if (c.articleId.equals(p.id)) {
                list.add(c);
            }
        }
        return list;
    }

    private List<Post> postsOf(User u) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts) {
            if (p.userId.equals(u.userId)) {
                list.add(p);
            }
        }
        return list;
    }

    private List<Ride> ridesOf(User u) {
        List<Ride> list = new ArrayList<>();
        for (Ride r : rides) {
            if (r.userId.equals(u.userId)) {
                list.add(r);
            }
        }
        return list;
    }

    private double total(User u) {
        return ridesOf(u).stream().mapToDouble(r -> r.distance).sum();
    }

    /** Integral points: one per kilometre ridden, ten per post. */
    private long points(User u) {
        return (long) (total(u) / 1000) + 10L * postsOf(u).size();
    }

    private boolean follows(User a, User b) {
        for (String[] f : follows) {
            if (f[0].equals(a.userId) && f[1].equals(b.userId)) {
                return true;
            }
        }
        return false;
    }

    private static String cover(Post p) {
        JsonElement vo = p.vo;
        if ((vo == null || !vo.isJsonObject()) && p.vos != null && p.vos.isJsonArray() && p.vos.getAsJsonArray().size() > 0) {
            vo = p.vos.getAsJsonArray().get(0);
        }
        return vo != null && vo.isJsonObject() ? s(vo.getAsJsonObject(), "url") : null;
    }

    private String nextId() {
        return String.valueOf(++seq);
    }

    // ---------------------------------------------------------------- reply helpers

    private Map<String, Object> ok(Object data) {
        return ok(data, t("Success", "成功"));
    }

    private static Map<String, Object> ok(Object data, String msg) {
        return m("code", 0, "msg", msg, "data", data);
    }

    private Refusal refuse(int code, String en, String zh) {
        return new Refusal(m("code", code, "msg", t(en, zh)));
    }

    private String t(String en, String zh) {
        return lang.toLowerCase().startsWith("zh") ? zh : en;
    }

    private static Map<String, Object> page(List<?> all, Map<String, ?> q) {
        int current = Math.max(1, num(q.get("current"), 1)), size = Math.max(1, num(q.get("size"), 10));
        int from = Math.min(all.size(), (current - 1) * size), to = Math.min(all.size(), from + size);
        return m("records", new ArrayList<Object>(all.subList(from, to)), "total", String.valueOf(all.size()),
                "size", size, "current", current, "pages", (all.size() + size - 1) / size);
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double d(JsonObject o, String key) {
        return dbl(s(o, key), 0);
    }

    private static double dbl(String v, double def) {
        try {
            return v == null || v.isEmpty() ? def : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static int num(Object v, int def) {
        return (int) dbl(v == null ? null : v.toString(), def);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String mime(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".gif") ? "image/gif" : p.endsWith(".mp4") ? "video/mp4" : p.endsWith(".html") ? "text/html"
                : "application/octet-stream";
    }
}
