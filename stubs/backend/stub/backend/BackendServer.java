/*
 * Stand-in for the app's backend: one small HTTP server (JDK HttpServer and Gson) on a loopback address of its own (127.x.y.z) that
 * answers the paths of the Retrofit interface CicadaProtocol with the app's CicadaResponse envelope
 * {"responsecode","responsemessage","responsedata","currenttime"}. Its state (accounts, tokens, SMS and
 * mail codes, the version record, guide images, music, knowledge content, families and their headband
 * codes) is kept in memory, seeded from
 * stubs/backend/seed.json. SMS and mail codes are "sent" by printing them and kept for tests (lastCode).
 * What the app encrypts with assets/s_public_key.pem is decrypted with stubs/backend/s_private_key.pem.
 * Endpoints are the entries of ROUTES ("VERB /path" to a handler); add new ones there. The socket, FTP
 * and SOAP services of the measuring screens are in EegServices.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

public final class BackendServer {

    /** One request: its verb and path, query and form parameters, JSON body and Authorization header. */
    public static final class Req {
        public final String verb, path, auth, ifMatch, text;
        public final Map<String, String> params = new HashMap<>();
        public final JsonObject body;
        /** Headers a handler adds to its reply (e.g. ETag). */
        public final Map<String, String> replyHeaders = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            verb = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            auth = ex.getRequestHeaders().getFirst("Authorization");
            ifMatch = ex.getRequestHeaders().getFirst("If-Match");
            parseParams(ex.getRequestURI().getRawQuery());
            text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            JsonObject json = new JsonObject();
            if (type.contains("form-urlencoded")) {
                parseParams(text);
            } else if (!text.isBlank() && !type.contains("xml")) {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) json = e.getAsJsonObject();
            }
            body = json;
        }

        private void parseParams(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        /** A query or form parameter, "" when absent. */
        public String p(String name) {
            return params.getOrDefault(name, "");
        }

        public int i(String name) {
            try {
                return Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** A field of the JSON body, "" when absent. */
        public String b(String name) {
            return str(body, name);
        }
    }

    public interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    /** "VERB /path" to its handler. */
    public static final Map<String, Handler> ROUTES = new HashMap<>();
    static { ZenRoutes.install(); }
    static { OrgRoutes.install(); }

    public interface Page {
        String html(Req r) throws Exception;
    }

    /** Path to a plain web page that the app's web screens load. */
    public static final Map<String, Page> PAGES = new HashMap<>();

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RND = new SecureRandom();
    static final byte[] SEPARATOR = "#PART#".getBytes(StandardCharsets.US_ASCII);

    static String base;
    static JsonObject seed;
    static PrivateKey privateKey;
    /** Accounts by phone (contactinformation). */
    static final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    /** Token to uid. */
    static final Map<String, Integer> tokens = new HashMap<>();
    /** "phone#purpose" (or "email#mail") to the code last sent for it. */
    static final Map<String, String> codes = new HashMap<>();
    static final Map<String, String> lastCodes = new HashMap<>();

    /** A page (from 1) of a list; 20 rows when the app gives no size. */
    static JsonArray page(List<? extends JsonElement> all, int number, int size) {
        JsonArray out = new JsonArray();
        if (size <= 0) size = 20;
        for (int i = (Math.max(number, 1) - 1) * size; i < all.size() && out.size() < size; i++) out.add(all.get(i));
        return out;
    }

    /**
     * Starts the server once per JVM (once per class loader: Robolectric may load this class again for another
     * sandbox), points the app at it (system property cicada.server) and returns its base URL.
     */
    public static synchronized String start() {
        if (base != null) {
            System.setProperty("cicada.server", base); // another loader's server may have taken the setting
            return base;
        }
        try {
            // a loopback address of its own, so that test runs side by side don't share the socket and FTP ports
            InetAddress loopback = InetAddress.getByAddress(new byte[]{127, (byte) (1 + RND.nextInt(254)), (byte) RND.nextInt(256), (byte) (1 + RND.nextInt(254))});
            HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
            InetAddress a = server.getAddress().getAddress();
            String host = a instanceof Inet6Address ? "[" + a.getHostAddress() + "]" : a.getHostAddress();
            String url = "http://" + host + ":" + server.getAddress().getPort() + "/";
            seed = JsonParser.parseString(read("seed.json").replace("${server}", url)).getAsJsonObject();
            for (JsonElement e : seed.getAsJsonArray("accounts")) {
                JsonObject acct = e.getAsJsonObject();
                accounts.put(str(acct, "contactinformation"), acct);
            }
            String pem = read("s_private_key.pem").replaceAll("-----[A-Z ]+-----", "");
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(pem)));
            server.createContext("/", BackendServer::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            EegServices.start(loopback);
            base = url;
            System.setProperty("cicada.server", url);
            System.out.println("Backend stand-in at " + url);
            return url;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last SMS (or mail) code sent to this phone number (or address), null if none. */
    public static synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** Puts a new version record on the stand-in (what getNewVersionInfo answers); its APK is served at its download link. */
    public static synchronized void setVersion(String version, String description) {
        JsonObject v = new JsonObject();
        v.addProperty("version", version);
        v.addProperty("downloadlink", base + "files/cicada-" + version + ".apk");
        v.addProperty("versiondescription", description);
        seed.add("version", v);
    }

    /** Gives an account a paid membership; only a test's own call does this, nothing is paid here. */
    public static synchronized void setMembership(String phone, String vipBm, String vipName, int days) {
        JsonObject info = new JsonObject();
        info.addProperty("vip_bm", vipBm);
        info.addProperty("vip_bm_name", vipName);
        info.addProperty("vip_days", days);
        info.addProperty("start_date", "2024-01-01");
        JsonArray infos = new JsonArray();
        infos.add(info);
        JsonObject acct = accounts.get(phone);
        acct.addProperty("vip_level", "1");
        acct.add("vipinfos", infos);
    }

    /** The file of that name that an upload stored on the FTP stand-in, null if none. */
    public static Path uploadedFile(String fileName) throws IOException {
        return EegServices.uploaded(fileName);
    }

    /** Takes the FTP stand-in off the network or back on (only a test's own call does this). */
    public static void setFtpOnline(boolean online) {
        EegServices.ftpOnline(online);
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    /** A data file of the stand-in: stubs/backend/NAME under the working directory, else NAME on the class path. */
    static String read(String name) throws IOException {
        Path file = Paths.get("stubs", "backend", name);
        if (Files.exists(file)) return Files.readString(file, StandardCharsets.UTF_8);
        try (InputStream in = BackendServer.class.getResourceAsStream("/" + name)) {
            if (in == null) throw new IOException("stand-in data file not found: " + name);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                send(ex, 200, fileBytes(path.substring("/files/".length())));
                return;
            }
            if (PAGES.containsKey(path)) {
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                send(ex, 200, PAGES.get(path).html(new Req(ex)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/mainservice.asmx")) {
                EegServices.soap(ex);
                return;
            }
            Handler h = ROUTES.get(ex.getRequestMethod() + " " + path);
            JsonObject reply;
            int status = 200;
            if (h == null) {
                reply = fail(404, "接口不存在: " + ex.getRequestMethod() + " " + path);
                status = 404;
            } else {
                Req r = new Req(ex);
                synchronized (BackendServer.class) {
                    reply = h.handle(r);
                }
                r.replyHeaders.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
                if (reply.has("responsecode") && reply.get("responsecode").getAsInt() == 401) {
                    status = 401;
                    ex.getResponseHeaders().set("WWW-Authenticate", "Bearer");
                }
            }
            System.out.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> "
                    + (reply.has("responsecode") ? reply.get("responsecode") + " " + reply.get("responsemessage") : reply));
            if (reply.has("xml")) { // the WeChat pay API answers in XML
                ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
                send(ex, status, str(reply, "xml").getBytes(StandardCharsets.UTF_8));
                return;
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(ex, status, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(ex, 500, GSON.toJson(fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** A downloadable file (APK, music, image): a small PNG for .png names, some bytes otherwise. */
    static byte[] fileBytes(String name) throws IOException {
        if (name.endsWith(".png")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        }
        if (name.endsWith(".mp3")) return ZenRoutes.tone(name);
        return ("stand-in content of " + name + "\n").repeat(64).getBytes(StandardCharsets.UTF_8);
    }

    // ---- replies and state helpers ----

    static JsonObject reply(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("responsecode", code);
        o.addProperty("responsemessage", message);
        if (data != null) o.add("responsedata", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        o.addProperty("currenttime", time(0));
        return o;
    }

    static JsonObject ok(Object data) {
        return reply(200, "成功", data);
    }

    static JsonObject fail(int code, String message) {
        return reply(code, message, null);
    }

    static String time(long plusMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + plusMillis));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static JsonObject accountByUid(int uid) {
        for (JsonObject a : accounts.values()) if (a.get("uid").getAsInt() == uid) return a;
        return null;
    }

    /** The caller's account from "Bearer <token>" or a bare "<token>", null if the token is unknown. */
    static JsonObject user(Req r) {
        if (r.auth == null) return null;
        String t = r.auth.startsWith("Bearer ") ? r.auth.substring("Bearer ".length()) : r.auth;
        Integer uid = tokens.get(t.trim());
        return uid == null ? null : accountByUid(uid);
    }

    static JsonObject unauthorized() {
        return fail(401, "登录已过期，请重新登录");
    }

    static int uid(JsonObject acct) {
        return acct.get("uid").getAsInt();
    }

    /** A new account of that phone, with the next uid, no membership, credits or family. */
    static JsonObject newAccount(String phone, String password) {
        int uid = 10000;
        for (JsonObject a : accounts.values()) uid = Math.max(uid, uid(a));
        JsonObject acct = new JsonObject();
        acct.addProperty("uid", uid + 1);
        acct.addProperty("contactinformation", phone);
        acct.addProperty("password", password);
        acct.addProperty("vip_level", "0");
        acct.addProperty("credits", 0);
        acct.addProperty("exchangeable_credits", 0);
        acct.addProperty("family_id", 0);
        acct.addProperty("createtime", time(0));
        acct.addProperty("eTag", randomHex(4));
        accounts.put(phone, acct);
        return acct;
    }

    /** The family whose measurement pool the account shares, or null. */
    static JsonObject sharedFamily(JsonObject acct) {
        JsonObject f = family(acct.has("family_id") ? acct.get("family_id").getAsInt() : 0);
        return acct.has("isshared2family") && acct.get("isshared2family").getAsInt() == 1 ? f : null;
    }

    /** The account's profile fields and the member's fields that they are taken from while it measures for a member. */
    static final String[][] MEMBER_PROFILE = {{"nickname", "user_name"}, {"info_name", "user_name"}, {"gender", "gender"},
            {"birthday", "birthday"}, {"province", "address"}, {"header_img", "head_img"}, {"hy_bm", "hy_bm"}, {"jg_bm", "jg_bm"},
            {"height", "height"}, {"weight", "weight"}, {"group_id", "group_id"}, {"group_name", "group_name"}, {"remarkname", "remark"}};

    /**
     * The account as the app sees it: everything but the password, with the profile of the member that it
     * measures for (the stored account keeps its own); height and weight 0 while unknown;
     * relation_id the account's own uid while it measures for itself, else its member's relation_uid.
     */
    static JsonObject view(JsonObject acct) {
        JsonObject v = acct.deepCopy();
        v.remove("password");
        int mid = OrgRoutes.num(acct, "mid");
        JsonObject m = OrgRoutes.member(acct, mid);
        if (mid != 0 && m != null) {
            for (String[] f : MEMBER_PROFILE) {
                if (m.has(f[1])) v.add(f[0], m.get(f[1])); else v.remove(f[0]);
            }
        }
        for (String k : new String[]{"height", "weight"}) {
            if (!v.has(k) || v.get(k).isJsonNull()) v.addProperty(k, 0);
        }
        v.addProperty("relation_id", mid == 0 ? uid(acct) : m == null ? 0 : OrgRoutes.num(m, "relation_uid"));
        return v;
    }

    /** Issues a new token for the account and returns its view with token, token_id and tokenexpiration. */
    static JsonObject signIn(JsonObject acct) {
        String token = randomHex(24);
        tokens.put(token, acct.get("uid").getAsInt());
        acct.addProperty("token_id", randomHex(8));
        JsonObject v = view(acct);
        v.addProperty("token", token);
        v.addProperty("tokenexpiration", time(2 * 3600_000L));
        return v;
    }

    static void revokeTokens(JsonObject acct) {
        tokens.values().removeIf(uid -> uid == acct.get("uid").getAsInt());
    }

    /** "Sends" a code: prints it as the SMS (or mail) and keeps it for its purpose and for lastCode. */
    static void sendCode(String to, String purpose, String code) {
        codes.put(to + "#" + purpose, code);
        lastCodes.put(to, code);
        System.out.println((to.contains("@") ? "Mail to " : "SMS to ") + to + ": " + code);
    }

    static String newCode() {
        return String.format("%06d", RND.nextInt(1_000_000));
    }

    static boolean codeMatches(String to, String purpose, String code) {
        return !code.isEmpty() && code.equals(codes.get(to + "#" + purpose));
    }

    static void useCode(String to, String purpose) {
        codes.remove(to + "#" + purpose);
    }

    /** Decrypts what RsaCipher.encryptSegmented made: Base64 of RSA/PKCS1 blocks joined by "#PART#". */
    static String decrypt(String base64) throws Exception {
        byte[] all = Base64.getMimeDecoder().decode(base64);
        int n = (((RSAPrivateKey) privateKey).getModulus().bitLength() + 7) / 8;
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < all.length; i += n + SEPARATOR.length) {
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            out.write(cipher.doFinal(all, i, Math.min(n, all.length - i)));
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    static JsonArray filter(String listName, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray(listName)) {
            if (str(e.getAsJsonObject(), key).equals(value)) out.add(e);
        }
        return out;
    }

    // ---- endpoints ----
    // Business failures answer HTTP 200 with a code the calling screen reports: 404 (login), 400 and 405.

    static {
        // Start: version record, guide images for this version, sleeping music, policy texts.
        ROUTES.put("GET /api/getNewVersionInfo", r -> ok(seed.get("version")));
        ROUTES.put("GET /api/getVersionLeadImg", r -> ok(filter("lead_images", "version", r.p("versionName"))));
        ROUTES.put("GET /api/getSleepingMusic", r -> ok(filter("music", "type", String.valueOf(r.i("type")))));
        // The policy pages open before login, without a token; a token that is sent must be valid.
        ROUTES.put("GET /api/getKnowLegdeSchoolContent", r -> {
            if (r.auth != null && user(r) == null) return unauthorized();
            for (JsonElement e : seed.getAsJsonArray("knowledge_contents")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("id").getAsInt() == r.i("contentId")) {
                    c.addProperty("read_times", c.get("read_times").getAsInt() + 1);
                    return ok(c);
                }
            }
            return fail(404, "内容不存在");
        });

        ROUTES.put("POST /api/login", r -> {
            JsonObject acct = accounts.get(r.p("contactinformation"));
            if (acct == null) return fail(404, "该手机号未注册");
            if (!str(acct, "password").equals(r.p("password"))) return fail(404, "账号或密码错误");
            acct.addProperty("deviceid", r.p("deviceid"));
            return reply(200, "登录成功", signIn(acct));
        });
        ROUTES.put("POST /api/refreshToken", r -> {
            JsonObject acct = accountByUid(r.body.has("uid") ? r.body.get("uid").getAsInt() : 0);
            if (acct == null || r.b("token_id").isEmpty() || !r.b("token_id").equals(str(acct, "token_id"))) {
                return fail(403, "登录已失效，请重新登录");
            }
            tokens.remove(r.b("token"));
            String token = randomHex(24);
            tokens.put(token, acct.get("uid").getAsInt());
            JsonObject t = new JsonObject();
            t.addProperty("token", token);
            t.addProperty("expires_token", time(2 * 3600_000L));
            return ok(t);
        });

        // Register: the app makes the code itself and sends it here to be texted, then sends it back with register.
        ROUTES.put("POST /api/registerVerifyCode", r -> {
            String phone = r.b("contactinformation");
            if (phone.isEmpty()) return fail(405, "请输入手机号");
            if (accounts.containsKey(phone)) return fail(405, "该手机号已注册");
            sendCode(phone, "register", r.b("verifycode").isEmpty() ? newCode() : r.b("verifycode"));
            return reply(200, "验证码已发送", null);
        });
        ROUTES.put("POST /api/register", r -> {
            String phone = r.b("contactinformation");
            if (accounts.containsKey(phone)) return fail(405, "该手机号已注册");
            if (!codeMatches(phone, "register", r.b("verifycode"))) return fail(405, "验证码不正确");
            if (r.b("password").isEmpty()) return fail(405, "请输入密码");
            JsonObject acct = newAccount(phone, r.b("password"));
            useCode(phone, "register");
            return reply(200, "注册成功", view(acct));
        });

        // SMS codes. getSendSMSCodeBinding: 6/7 bind a phone to WeChat/QQ, 9 forgotten password;
        // getSendSMSCode (signed in): 1 the new phone of a phone change, 2 change password.
        ROUTES.put("GET /api/getSendSMSCodeBinding", r -> {
            String phone = r.p("phone");
            if (phone.isEmpty()) return fail(405, "请输入手机号");
            if (r.i("type") == 9 && !accounts.containsKey(phone)) return fail(405, "该手机号未注册");
            sendCode(phone, String.valueOf(r.i("type")), newCode());
            return reply(200, "验证码已发送", null);
        });
        ROUTES.put("GET /api/getSendSMSCode", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            String phone = r.p("phone");
            if (r.i("type") == 1 && accounts.containsKey(phone)) return fail(405, "该手机号已注册");
            if (r.i("type") == 2 && !phone.equals(str(me, "contactinformation"))) return fail(405, "手机号与当前账号不一致");
            sendCode(phone, String.valueOf(r.i("type")), newCode());
            return reply(200, "验证码已发送", null);
        });
        ROUTES.put("POST /api/postCheckVerCode", r -> {
            if (!codeMatches(r.b("usertel"), r.b("type"), r.b("vercode"))) return fail(405, "验证码不正确");
            return reply(200, "验证成功", null);
        });

        // Forgotten password (no sign-in): code of type 9.
        ROUTES.put("POST /api/changeAppPassword", r -> {
            String phone = r.b("contactinformation");
            JsonObject acct = accounts.get(phone);
            if (acct == null) return fail(405, "该手机号未注册");
            if (!codeMatches(phone, "9", r.b("vercode"))) return fail(405, "验证码不正确");
            if (r.b("password").isEmpty()) return fail(405, "请输入密码");
            acct.addProperty("password", r.b("password"));
            useCode(phone, "9");
            return reply(204, "密码修改成功", null);
        });
        // Change password while signed in: code of type 2, checked before by postCheckVerCode.
        ROUTES.put("POST /api/postResetPassword", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            String phone = r.b("usertel");
            if (!phone.equals(str(me, "contactinformation"))) return fail(405, "手机号与当前账号不一致");
            if (r.b("newpwd").isEmpty() || !r.b("newpwd").equals(r.b("confirmpwd"))) return fail(405, "密码输入不一致");
            if (!codeMatches(phone, "2", r.b("vercode"))) return fail(405, "验证码不正确");
            me.addProperty("password", r.b("newpwd"));
            useCode(phone, "2");
            return reply(200, "密码修改成功", null);
        });
        // Phone change: newpwd is the current password; the reply's data is the new token.
        ROUTES.put("POST /api/postExchangeUserTelDto", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            String newTel = r.b("newtel");
            if (!r.b("oldtel").equals(str(me, "contactinformation"))) return fail(405, "原手机号不正确");
            if (!r.b("newpwd").equals(str(me, "password"))) return fail(405, "密码错误");
            if (accounts.containsKey(newTel)) return fail(405, "该手机号已注册");
            if (!codeMatches(newTel, "1", r.b("vercode"))) return fail(405, "验证码不正确");
            accounts.remove(r.b("oldtel"));
            me.addProperty("contactinformation", newTel);
            accounts.put(newTel, me);
            useCode(newTel, "1");
            revokeTokens(me);
            return reply(200, "手机号修改成功", signIn(me).get("token"));
        });

        // Mail binding (signed in).
        ROUTES.put("GET /api/getSendVerCodeToMail", r -> {
            if (user(r) == null) return unauthorized();
            if (r.p("email").isEmpty()) return fail(405, "请输入邮箱");
            sendCode(r.p("email"), "mail", newCode());
            return reply(200, "验证码已发送至邮箱", null);
        });
        ROUTES.put("GET /api/getBindEmailToUser", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            if (!codeMatches(r.p("email"), "mail", r.p("captcha"))) return fail(405, "验证码不正确");
            me.addProperty("email", r.p("email"));
            useCode(r.p("email"), "mail");
            return reply(200, "邮箱绑定成功", null);
        });

        // WeChat / QQ login (types 4 / 5 from the login screen, 6 / 7 with a phone and its texted code of that
        // type); the body's "gambling" is the RSA-encrypted TripartitleLoginBean.
        // 404: openid not bound yet (the app asks for a phone); 400: wrong code; 405: phone not registered
        // (the app goes on to set a password and register).
        ROUTES.put("POST /api/getTripartitleLogin", r -> {
            JsonObject login = JsonParser.parseString(decrypt(r.b("gambling"))).getAsJsonObject();
            String key = "openid_" + channel(login.get("type").getAsInt());
            String openid = str(login, "openid");
            if (openid.isEmpty()) return fail(400, "授权信息不完整");
            JsonObject bound = boundTo(key, openid);
            if (bound != null) return reply(200, "登录成功", signIn(bound));
            String phone = str(login, "usertel");
            if (phone.isEmpty()) return fail(404, "请绑定手机号");
            if (!codeMatches(phone, str(login, "type"), str(login, "vercode"))) return fail(400, "验证码不正确");
            JsonObject acct = accounts.get(phone);
            if (acct == null) return fail(405, "该手机号未注册，请设置密码");
            bind(acct, login);
            useCode(phone, str(login, "type"));
            return reply(200, "绑定成功", signIn(acct));
        });
    }

    // ---- main menu, my page, about ----

    /** The account's VIP records ([] when none), as getVipUserInfo and the menu read them. */
    static JsonArray vipInfos(JsonObject acct) {
        return acct.has("vipinfos") ? acct.getAsJsonArray("vipinfos") : new JsonArray();
    }

    static JsonObject family(int fid) {
        for (JsonElement e : seed.getAsJsonArray("families")) {
            if (e.getAsJsonObject().get("fid").getAsInt() == fid) return e.getAsJsonObject();
        }
        return null;
    }

    static {
        ROUTES.put("GET /api/getDictAll", r -> ok(seed.get("dict")));
        // The menu's quote: the next one of the list on each call.
        ROUTES.put("GET /api/getCarouselDetails", r -> {
            JsonArray all = seed.getAsJsonArray("carousel");
            int next = seed.has("carousel_next") ? seed.get("carousel_next").getAsInt() : 0;
            seed.addProperty("carousel_next", (next + 1) % all.size());
            return ok(all.get(next));
        });
        // The report colour configuration, sent as one JSON string.
        ROUTES.put("GET /api/getReadReportColors", r -> ok(GSON.toJson(seed.get("report_colors"))));
        ROUTES.put("GET /api/getTargetTrendsField", r -> user(r) == null ? unauthorized() : ok(seed.get("brain_fields")));
        ROUTES.put("GET /api/getVipUserInfo", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            if (me.get("uid").getAsInt() != r.i("uid")) return fail(405, "用户不存在");
            JsonObject v = view(me);
            v.add("vipinfos", vipInfos(me));
            v.addProperty("tel", str(me, "contactinformation"));
            r.replyHeaders.put("ETag", str(me, "eTag"));
            return ok(v);
        });
        ROUTES.put("GET /api/getFamilyInfo", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            if (r.i("familyId") == 0) return reply(200, "暂无家庭", null);
            JsonObject f = family(r.i("familyId"));
            if (f == null || me.get("family_id").getAsInt() != r.i("familyId")) return fail(405, "家庭不存在");
            JsonObject info = f.deepCopy();
            info.remove("members");
            info.remove("headbands");
            JsonArray members = new JsonArray();
            for (JsonElement e : f.getAsJsonArray("members")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject acct = accountByUid(m.get("uid").getAsInt());
                JsonObject mi = new JsonObject();
                mi.addProperty("member_id", acct.get("uid").getAsInt());
                mi.addProperty("member_name", str(acct, "nickname"));
                mi.addProperty("member_headimg", str(acct, "header_img"));
                mi.addProperty("user_tel", str(acct, "contactinformation"));
                mi.addProperty("member_remark", str(m, "remark"));
                mi.addProperty("is_leader", acct.get("uid").getAsInt() == f.get("leader_uid").getAsInt() ? 1 : 0);
                mi.addProperty("is_self", acct == me ? 1 : 0);
                members.add(mi);
            }
            info.add("memberinfos", members);
            return ok(info);
        });
        // The new-user gift: its coupons until the user takes them.
        ROUTES.put("GET /api/getUserMeldeLor", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject gift = seed.getAsJsonObject("new_user_gift").deepCopy();
            if (me.has("coupons")) gift.add("couponlist", new JsonArray());
            return ok(gift);
        });
        ROUTES.put("GET /api/getReceiveUserMeldeLor", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            if (me.has("coupons")) return fail(405, "礼包已领取");
            me.add("coupons", seed.getAsJsonObject("new_user_gift").getAsJsonArray("couponlist").deepCopy());
            return reply(200, "领取成功", null);
        });
        // 404: the user has no scale, the app type stays TYPE_ZEN.
        ROUTES.put("GET /api/getUserReportResult", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            return me.has("scale") ? ok(me.get("scale")) : fail(404, "暂无量表");
        });
        ROUTES.put("GET /api/getUnitPrice", r -> {
            if (user(r) == null) return unauthorized();
            JsonArray prices = filter("vip_prices", "type", String.valueOf(r.i("type")));
            return prices.size() == 0 ? fail(405, "暂无价格") : ok(prices.get(0));
        });
        // The offer for a price: its prices, the coin rate and the measurements the user (or the shared family) has left.
        ROUTES.put("GET /api/getVIPStatusWithResult", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject price = MemberRoutes.price(r.i("vipPriceId"));
            if (price == null) return fail(405, "暂无价格");
            JsonObject f = sharedFamily(me);
            JsonObject res = new JsonObject();
            res.addProperty("vipbm", str(price, "vip_bm"));
            res.add("price", price.get("price"));
            res.add("discountprice", price.get("discountprice"));
            res.add("exchange_rate", seed.get("exchange_rate"));
            res.add("addcredits", price.get("discountprice"));
            res.addProperty("creditsinfodescription", "微信支付每1元得1投资积分");
            res.addProperty("servicetimes", f != null ? f.get("cl_times").getAsInt()
                    : me.has("servicetimes") ? me.get("servicetimes").getAsInt() : 0);
            return ok(res);
        });
    }

    // ---- WeChat and QQ sign-in and binding; the WeChat and QQ open APIs the app calls ----

    /** "wx" or "qq" for the app's third-party types: 1, 4, 6 WeChat; 2, 5, 7 QQ. */
    static String channel(int type) {
        return type == 1 || type == 4 || type == 6 ? "wx" : "qq";
    }

    /** The account that this openid (or WeChat unionid) is bound to, null if none. */
    static JsonObject boundTo(String key, String id) {
        for (JsonObject a : accounts.values()) {
            if (id.equals(str(a, key)) || key.equals("openid_wx") && id.equals(str(a, "unionid_wx"))) return a;
        }
        return null;
    }

    /** Binds the third-party account of a login, register or bind body (openid, unionid, nickname, type). */
    static void bind(JsonObject acct, JsonObject data) {
        String ch = channel(data.get("type").getAsInt());
        acct.addProperty("openid_" + ch, str(data, "openid"));
        acct.addProperty("nick_" + ch, str(data, "nickname"));
        if (ch.equals("wx")) acct.addProperty("unionid_wx", str(data, "unionid"));
    }

    /** WeChat's authorization codes (what the WeChat SDK stand-in hands the app) decode to "openid|nonce". */
    static final java.util.Set<String> usedWechatCodes = new java.util.HashSet<>();
    /** WeChat and QQ access tokens to their openid. */
    static final Map<String, String> openTokens = new HashMap<>();

    static JsonObject listed(String list, String openid) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (openid.equals(str(e.getAsJsonObject(), "openid"))) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject wechatError(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", message);
        return o;
    }

    static {
        // WeChat open API (answered without the app's envelope): code to access token, then the user's profile.
        ROUTES.put("GET /sns/oauth2/access_token", r -> {
            String openid;
            try {
                // The code is read here as Base64 of "openid|nonce", while WeChat's codes are
                // opaque. WeChat also requires appid, secret and grant_type, which this route
                // never checks.
                openid = new String(Base64.getUrlDecoder().decode(r.p("code")), StandardCharsets.UTF_8).split("\\|")[0];
            } catch (IllegalArgumentException e) {
                openid = "";
            }
            JsonObject user = listed("wechat_users", openid);
            // Each code works once, as with WeChat, but never expires here, while WeChat's codes
            // soon lapse.
            if (user == null || !usedWechatCodes.add(r.p("code"))) return wechatError(40029, "invalid code");
            String token = randomHex(16);
            // Tokens are kept forever here, while WeChat's lapse after the 7200 seconds that
            // expires_in gives.
            openTokens.put(token, openid);
            JsonObject o = new JsonObject();
            o.addProperty("access_token", token);
            o.addProperty("expires_in", 7200);
            // The refresh token is not stored, and no route here refreshes it, unlike WeChat's
            // refresh endpoint.
            o.addProperty("refresh_token", randomHex(16));
            o.addProperty("openid", openid);
            o.addProperty("scope", "snsapi_userinfo");
            o.addProperty("unionid", str(user, "unionid"));
            return o;
        });
        ROUTES.put("GET /sns/userinfo", r -> {
            if (!r.p("openid").equals(openTokens.get(r.p("access_token")))) return wechatError(40001, "invalid credential");
            return listed("wechat_users", r.p("openid")).deepCopy();
        });
        // QQ open API: the signed-in user's profile.
        ROUTES.put("GET /user/get_user_info", r -> {
            // Neither access_token nor oauth_consumer_key is checked, so any listed openid gets
            // its profile. QQ rejects a request whose token is not valid.
            JsonObject user = listed("qq_users", r.p("openid"));
            if (user == null) {
                JsonObject o = new JsonObject();
                o.addProperty("ret", 100016);
                o.addProperty("msg", "access token check failed");
                return o;
            }
            JsonObject o = user.deepCopy();
            o.addProperty("ret", 0);
            o.addProperty("msg", "");
            return o;
        });

        // Register from the binding screen: a new account for the texted phone, bound to the WeChat or QQ account.
        ROUTES.put("POST /api/getTripartRegister", r -> {
            String phone = r.b("contactinformation");
            if (accounts.containsKey(phone)) return fail(405, "该手机号已注册");
            if (!codeMatches(phone, String.valueOf(r.body.get("type").getAsInt()), r.b("vercode"))) return fail(405, "验证码不正确");
            if (r.b("password").isEmpty()) return fail(405, "请输入密码");
            if (boundTo("openid_" + channel(r.body.get("type").getAsInt()), r.b("openid")) != null) return fail(405, "该账号已绑定");
            JsonObject acct = newAccount(phone, r.b("password"));
            acct.addProperty("nickname", r.b("nickname"));
            acct.addProperty("info_name", r.b("nickname"));
            acct.addProperty("gender", r.b("gender"));
            acct.addProperty("photo", r.b("headimg"));
            acct.addProperty("header_img", r.b("headimg"));
            bind(acct, r.body);
            useCode(phone, String.valueOf(r.body.get("type").getAsInt()));
            return reply(200, "注册成功", view(acct));
        });
        // Binding from account security (signed in): binduserType / type 1 WeChat, 2 QQ; data "1" when taken.
        ROUTES.put("GET /api/getCheckIsOpenIdUsed", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject bound = boundTo("openid_" + channel(r.i("binduserType")), r.p("openId"));
            return ok(bound != null && bound != me ? "1" : "0");
        });
        ROUTES.put("POST /api/postBindTripartiteDataToUserInfo", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject bound = boundTo("openid_" + channel(r.body.get("type").getAsInt()), r.b("openid"));
            if (bound != null && bound != me) return fail(405, "该账号已绑定其他用户");
            bind(me, r.body);
            return reply(200, "绑定成功", null);
        });
        ROUTES.put("GET /api/getUserBindInfo", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject b = new JsonObject();
            b.addProperty("uid", me.get("uid").getAsInt());
            b.addProperty("is_bind_usertel", !str(me, "contactinformation").isEmpty());
            b.addProperty("is_bind_wechat", !str(me, "openid_wx").isEmpty());
            b.addProperty("wechat_nick_name", str(me, "nick_wx"));
            b.addProperty("is_bind_qq", !str(me, "openid_qq").isEmpty());
            b.addProperty("qq_nick_name", str(me, "nick_qq"));
            b.addProperty("is_bind_email", !str(me, "email").isEmpty());
            JsonObject rewards = seed.getAsJsonObject("bind_rewards");
            b.add("bind_wechat_reward", rewards.get("wechat"));
            b.add("bind_qq_reward", rewards.get("qq"));
            b.add("bind_email_reward", rewards.get("email"));
            return ok(b);
        });
    }

    // ---- account security (phone check, closing the account); profile ----

    static JsonObject orgGroups(String jgBm) {
        JsonObject all = seed.getAsJsonObject("organization_groups");
        return all.has(jgBm) ? all.getAsJsonObject(jgBm) : null;
    }

    /** The name of the group with this id in an organization's group tree, "" if none. */
    static String groupName(JsonArray groups, int id) {
        for (JsonElement e : groups) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("id").getAsInt() == id) return str(g, "name");
            String sub = g.has("childrens") ? groupName(g.getAsJsonArray("childrens"), id) : "";
            if (!sub.isEmpty()) return sub;
        }
        return "";
    }

    static {
        // Before a phone change: the phone and password typed must be the signed-in account's; data "1" if so.
        ROUTES.put("POST /api/getCheckUserInfoResult", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            boolean right = r.b("contactinformation").equals(str(me, "contactinformation")) && r.b("password").equals(str(me, "password"));
            return right ? reply(200, "验证成功", "1") : reply(200, "手机号或密码错误", "0");
        });
        // Codes texted to the signed-in account's own phone for an operation (12: closing the account).
        ROUTES.put("GET /api/getSendAliSMSCode", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            if (!r.p("phone").equals(str(me, "contactinformation"))) return fail(405, "手机号与当前账号不一致");
            sendCode(r.p("phone"), "op" + r.i("operation"), newCode());
            return reply(200, "验证码已发送", null);
        });
        // 300: the account leads a family, which is asked about before the code is texted.
        ROUTES.put("GET /api/getUserLogOutPreDescription", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject f = family(me.get("family_id").getAsInt());
            if (f != null && f.get("leader_uid").getAsInt() == me.get("uid").getAsInt()) {
                return reply(300, "您是家庭“" + str(f, "family_name") + "”的创建者，注销后家庭将解散，是否继续？", null);
            }
            return reply(200, "可以注销", null);
        });
        ROUTES.put("GET /api/getUserLogOutDescription", r -> {
            if (user(r) == null) return unauthorized();
            return reply(200, str(seed, "logout_description"), null);
        });
        // The app sends the code as a number, so it is compared as one.
        ROUTES.put("GET /api/getUserLogOut", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            String phone = str(me, "contactinformation");
            String code = codes.get(phone + "#op" + r.i("type"));
            if (code == null || Integer.parseInt(code) != r.i("vercode")) return fail(405, "验证码不正确");
            useCode(phone, "op" + r.i("type"));
            accounts.remove(phone);
            revokeTokens(me);
            return reply(200, "账号已注销", null);
        });

        ROUTES.put("GET /api/getZSJUserInfo", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            if (me.get("uid").getAsInt() != r.i("uid")) return fail(405, "用户不存在");
            r.replyHeaders.put("ETag", str(me, "eTag"));
            return ok(view(me));
        });
        // The profile's fields; If-Match must carry the ETag of the profile that was edited.
        ROUTES.put("POST /api/UpdateUserInfo", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            if (r.body.has("uid") && me.get("uid").getAsInt() != r.body.get("uid").getAsInt()) return fail(400, "用户不存在");
            if (r.ifMatch != null && !r.ifMatch.equals(str(me, "eTag"))) return fail(400, "资料已被修改，请刷新后重试");
            for (String k : new String[]{"info_name", "gender", "birthday", "jg_bm", "province", "hy_bm"}) {
                if (r.body.has(k)) me.addProperty(k, r.b(k));
            }
            if (r.body.has("info_name")) me.addProperty("nickname", r.b("info_name"));
            for (String k : new String[]{"height", "weight"}) {
                if (r.body.has(k)) me.add(k, r.body.get(k));
            }
            if (r.body.has("group_id")) {
                JsonObject org = orgGroups(str(me, "jg_bm"));
                int gid = r.body.get("group_id").getAsInt();
                boolean known = org != null && !groupName(org.getAsJsonArray("list"), gid).isEmpty();
                me.addProperty("group_id", known ? gid : 0);
                me.addProperty("group_name", known ? r.b("group_name") : "");
            }
            me.addProperty("eTag", randomHex(4));
            r.replyHeaders.put("ETag", str(me, "eTag"));
            return reply(200, "修改成功", view(me));
        });
        ROUTES.put("GET /api/getOrganizationGroupList", r -> {
            if (user(r) == null) return unauthorized();
            JsonObject org = orgGroups(r.p("code"));
            return org == null ? fail(405, "机构不存在") : ok(org);
        });
    }

    // ---- headband codes of a family ----

    /** The headband with this code (its activation code), null if none was made with it. */
    static JsonObject headband(String code) {
        for (JsonElement e : seed.getAsJsonArray("headbands")) {
            if (str(e.getAsJsonObject(), "code").equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The codes of the headbands bound to a family. */
    static JsonArray headbands(JsonObject family) {
        if (!family.has("headbands")) family.add("headbands", new JsonArray());
        return family.getAsJsonArray("headbands");
    }

    /** Whether a family has the headband with this code bound. */
    static boolean bound(String code) {
        for (JsonElement e : seed.getAsJsonArray("families")) {
            if (headbands(e.getAsJsonObject()).contains(new JsonPrimitive(code))) return true;
        }
        return false;
    }

    /** The caller's family if it is the one asked for, else null. */
    static JsonObject myFamily(JsonObject me, Req r) {
        return me.get("family_id").getAsInt() == r.i("familyId") ? family(r.i("familyId")) : null;
    }

    static {
        ROUTES.put("GET /api/getFamilyHeadWearList", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject f = myFamily(me, r);
            return f == null ? fail(405, "家庭不存在") : ok(headbands(f));
        });
        // 404: no headband was made with this code; 406: it is bound to a family already.
        ROUTES.put("GET /api/getCheckBindHeadWearToFamily", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            if (myFamily(me, r) == null) return fail(405, "家庭不存在");
            if (headband(r.p("code")) == null) return fail(404, "头戴编号不存在，请核对后重新输入");
            if (bound(r.p("code"))) return fail(406, "该头戴已被绑定");
            return reply(200, "头戴编号可绑定", null);
        });
        // code1 is the activation code; the first headband raises the member cap to 6, a second to 10.
        ROUTES.put("GET /api/getBindHeadWearToFamily", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject f = myFamily(me, r);
            if (f == null) return fail(405, "家庭不存在");
            JsonObject h = headband(r.p("code"));
            if (h == null) return fail(404, "头戴编号不存在，请核对后重新输入");
            if (bound(r.p("code"))) return fail(406, "该头戴已被绑定");
            if (!str(h, "activation_code").equalsIgnoreCase(r.p("code1"))) return fail(405, "激活码不正确");
            headbands(f).add(r.p("code"));
            f.addProperty("max_member_count", Math.max(f.get("max_member_count").getAsInt(), headbands(f).size() == 1 ? 6 : 10));
            return reply(200, "绑定成功", null);
        });
    }

    static { MemberRoutes.install(); }
    static { KnowledgeRoutes.register(); }
    static { FamilyRoutes.register(); }
    static {
        ReportRoutes.register();
    }

    static { ChallengeRoutes.register(); }
}
