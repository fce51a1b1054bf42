// A stand-in for the app's backend, NOT the real service: written only from the app's own API
// interface (data/backend/api/BelnoliaApi.kt, HibpApi.kt) and its models, for local runs on 127.0.0.1.
// It is also a licence server that grants nothing: no licence, trial, promo or subscription is ever
// granted. Client status and device activation always report licenceStatus Inactive / hasExpired true,
// and every purchase proof (subscribe, receipt login) is refused with HTTP 402 (a refused subscribe is
// recorded in uploads.jsonl as "refusedPurchase").
//
// Plain JDK 17, no dependencies. From the repository root:
//   java stubs/backend/BackendServer.java [--port 8787] [--data stubs/backend/data.json] [--store stubs/backend/store] [--offer-update]
// --offer-update: the update manifest offers the newer version of data.json's update.Offered (the app then routes
// to its update screen); without it, the manifest names the app's own version.
// It is also the filtering DNS resolver the device config names: DNS-over-TLS on port 853 of 127.0.0.1 (root only),
// with resolver.p12's certificate for dns.resolver.example (the app's JVM trusts it through javax.net.ssl.trustStore).
// A name in data.json's blockedSites, or under one, is answered NXDOMAIN with the block SOA (block.service.example)
// in the additional section, where the app looks for it; other A/AAAA names are resolved by this machine.
//
// Wire format (what the app's Gson expects): keys are UpperCamelCase (FieldNamingPolicy.UPPER_CAMEL_CASE in
// app/di/ProviderFactory.kt) except where a model names a key itself (SKU, Duration, URL, SHA256, IPv4, IPv6).
// Dates are ISO-8601 UTC strings. Errors are {"Error": "<object name>", "Message": "..."} with the HTTP code of
// that object (see app/task/RetryCallback.kt); a missing or unknown session answers 403, which is the only code
// RetryCallback maps to ApiError.Unauthorized. Calls that return Unit answer 204 with no body.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.Executors;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class BackendServer {
    static final Object LOCK = new Object();
    static final SecureRandom RNG = new SecureRandom();
    static final Set<String> PLATFORMS = Set.of("Facebook", "Twitter", "Google");
    static Map<String, Object> data;   // content read from data.json at start
    static Map<String, Object> state;  // accounts and sessions, persisted to <store>/state.json
    static Path storeDir, dataDir;
    static boolean offerUpdate;
    static int port = 8787;
    static String resolver; // address of the filtering resolver, null when port 853 could not be had

    public static void main(String[] args) throws Exception {
        String dataPath = "stubs/backend/data.json", store = "stubs/backend/store";
        for (int i = 0; i < args.length; i += 2) {
            if (args[i].equals("--offer-update")) { offerUpdate = true; i--; continue; }
            String v = i + 1 < args.length ? args[i + 1] : null;
            if (v == null || !List.of("--port", "--data", "--store").contains(args[i])) {
                System.err.println("usage: java stubs/backend/BackendServer.java [--port 8787] [--data FILE] [--store DIR] [--offer-update]");
                System.exit(2);
            }
            switch (args[i]) {
                case "--port" -> port = Integer.parseInt(v);
                case "--data" -> dataPath = v;
                default -> store = v;
            }
        }
        data = asMap(Json.parse(Files.readString(Path.of(dataPath))));
        dataDir = Path.of(dataPath).toAbsolutePath().getParent();
        storeDir = Path.of(store);
        Files.createDirectories(storeDir);
        Path ignore = storeDir.resolve(".gitignore");
        if (!Files.exists(ignore)) Files.writeString(ignore, "# runtime state of the stand-in backend\n*\n");
        Path stateFile = storeDir.resolve("state.json");
        state = Files.exists(stateFile) ? asMap(Json.parse(Files.readString(stateFile))) : new LinkedHashMap<>();
        for (String k : List.of("accounts", "userSessions", "deviceSessions", "mailTokens")) state.putIfAbsent(k, new LinkedHashMap<>());
        routes();
        resolver = startResolver(dataDir.resolve("resolver.p12"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", BackendServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("stand-in backend (grants no licence) on http://127.0.0.1:" + port + "/  data=" + dataPath + "  store=" + storeDir.toAbsolutePath());
    }

    // ------------------------------------------------------------------ routing and HTTP plumbing

    interface Handler { Object run(Req r) throws Exception; }
    record Route(char auth, Handler h) {} // auth: '-' none, 'U' user_session, 'D' device_session, 'A' either
    static final Map<String, Route> ROUTES = new LinkedHashMap<>();
    static final Object NO_CONTENT = new Object();

    static void on(String key, char auth, Handler h) { ROUTES.put(key, new Route(auth, h)); }

    static final class Req {
        final HttpExchange ex;
        final Map<String, String> query = new HashMap<>(), cookies = new HashMap<>();
        final List<String> setCookies = new ArrayList<>();
        Object body;
        Map<String, Object> account;
        String deviceId;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String p : q.split("&")) {
                int eq = p.indexOf('=');
                if (eq < 0) query.put(dec(p), ""); else query.put(dec(p.substring(0, eq)), dec(p.substring(eq + 1)));
            }
            for (String h : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
                for (String c : h.split(";")) {
                    int eq = c.indexOf('=');
                    if (eq > 0) cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
                }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            body = text.isBlank() ? null : Json.parse(text);
        }

        Map<String, Object> json() {
            if (!(body instanceof Map)) throw fail(400, "InvalidRequest", "a JSON object body is expected");
            return asMap(body);
        }

        static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
    }

    static final class Fail extends RuntimeException {
        final int status;
        final String error;
        Fail(int status, String error, String message) { super(message); this.status = status; this.error = error; }
    }

    static Fail fail(int status, String error, String message) { return new Fail(status, error, message); }

    static void handle(HttpExchange ex) throws IOException {
        int status;
        byte[] out = null;
        String type = "application/json; charset=utf-8";
        List<String> cookies = List.of();
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
        try {
            Req r = new Req(ex);
            Route route = ROUTES.get(method + " " + path);
            if (route == null && path.matches("/range/[^/]+")) route = ROUTES.get(method + " /range/*");
            if (route == null) {
                boolean other = ROUTES.keySet().stream().anyMatch(k -> k.endsWith(" " + path));
                throw other ? fail(405, "MethodNotAllowed", method + " is not served on " + path) : fail(404, "NotFound", "no endpoint " + path);
            }
            Object res;
            synchronized (LOCK) {
                authenticate(r, route.auth());
                res = route.h().run(r);
                if (!method.equals("GET") || path.equals("/_stub/verify")) saveState();
            }
            cookies = r.setCookies;
            if (res == NO_CONTENT) status = 204;
            else if (res instanceof byte[] b) { status = 200; out = b; type = "application/vnd.android.package-archive"; }
            else if (res instanceof String s) { status = 200; out = s.getBytes(StandardCharsets.UTF_8); type = "text/plain; charset=utf-8"; }
            else if (res instanceof Html page) { status = 200; out = page.text().getBytes(StandardCharsets.UTF_8); type = "text/html; charset=utf-8"; }
            else { status = 200; out = Json.write(res).getBytes(StandardCharsets.UTF_8); }
        } catch (Fail f) {
            status = f.status;
            out = Json.write(obj("Error", f.error, "Message", f.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = Json.write(obj("Error", "InternalError", "Message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        var h = ex.getResponseHeaders();
        h.set("X-Api-Version", "stand-in-1");
        String requestId = ex.getRequestHeaders().getFirst("X-Request-Id");
        if (requestId != null) h.set("X-Request-Id", requestId);
        for (String c : cookies) h.add("Set-Cookie", c);
        if (out != null) h.set("Content-Type", type);
        ex.sendResponseHeaders(status, out == null ? -1 : out.length);
        if (out != null) ex.getResponseBody().write(out);
        ex.close();
        System.out.println(Instant.now().truncatedTo(ChronoUnit.SECONDS) + " " + method + " " + path + " -> " + status);
    }

    /** Resolves the session cookie(s) the route needs; none or an unknown one is 403 = ApiError.Unauthorized. */
    static void authenticate(Req r, char auth) {
        if (auth == '-') return;
        Object userId = r.cookies.containsKey("user_session") ? asMap(state.get("userSessions")).get(r.cookies.get("user_session")) : null;
        Map<String, Object> device = r.cookies.containsKey("device_session") ? asMap(asMap(state.get("deviceSessions")).get(r.cookies.get("device_session"))) : null;
        Object deviceOwner = device == null ? null : device.get("account");
        Object id = switch (auth) {
            case 'U' -> userId;
            case 'D' -> deviceOwner;
            default -> userId != null ? userId : deviceOwner;
        };
        r.account = id == null ? null : asMap(accounts().get(id));
        if (r.account == null) throw fail(403, "Unauthorized", auth == 'D'
                ? "a device_session cookie from device activation is required"
                : "a user_session cookie from login or register is required");
        if (device != null && id.equals(deviceOwner)) r.deviceId = (String) device.get("deviceId");
    }

    // ------------------------------------------------------------------ endpoints

    static void routes() {
        // accounts and sessions
        on("POST /v2/clients/register/app", '-', BackendServer::register);
        on("POST /v2/clients/register/app/social", '-', BackendServer::registerSocial);
        on("POST /v2/clients/login/app", '-', BackendServer::login);
        on("POST /v2/clients/login/app/social", '-', BackendServer::loginSocial);
        on("POST /v2/clients/login/app/receipt/android", '-', r -> refusePurchase(r, false));
        on("POST /v2/clients/reset", '-', BackendServer::resetPassword);
        on("POST /v2/logout", '-', BackendServer::logout);
        on("GET /v2/client/status", 'U', r -> userDetails(r.account));
        on("POST /v2/client/verification/resend", 'U', r -> {
            mail(r.account, "verifyEmail", "/_stub/verify?token=");
            return NO_CONTENT;
        });
        on("POST /v2/client/country", 'U', r -> {
            String c = text(r.json(), "Country");
            if (c == null || !list(data.get("availableCountries")).contains(c.toUpperCase(Locale.ROOT)))
                throw fail(400, "InvalidCountry", "country must be one of " + data.get("availableCountries"));
            r.account.put("country", c.toUpperCase(Locale.ROOT));
            return userDetails(r.account);
        });
        // licence: nothing is ever granted
        on("GET /v2/clients/plans/android", '-', r -> obj("Plans", data.get("plans")));
        on("POST /v2/client/devices/activate/android", 'U', BackendServer::activateDevice);
        on("POST /v2/client/subscribe/android", 'U', r -> refusePurchase(r, true));
        // profile
        on("GET /v2/client/profile", 'U', r -> profile(r.account));
        on("POST /v2/client/profile", 'U', BackendServer::updateProfile);
        on("POST /v2/client/profile/toured/android", 'U', r -> {
            r.account.put("tourAndroid", now());
            unlock(r.account, "tour");
            return profile(r.account);
        });
        on("POST /v2/client/profile/gambled", 'U', r -> {
            r.account.put("lastTimeGambled", now());
            r.account.put("gambleResets", num(r.account.getOrDefault("gambleResets", 0L)).longValue() + 1);
            return profile(r.account);
        });
        on("POST /v2/client/profile/last-gambled", 'U', BackendServer::updateLastGambled);
        on("GET /v2/client/profile/perks", 'U', r -> perks());
        on("GET /v2/client/profile/links", 'U', r -> data.get("links"));
        on("GET /v2/client/profile/self-exclusion", 'U', r -> layers(r.account));
        on("POST /v2/client/profile/self-exclusion/completion", 'U', BackendServer::completeLayer);
        // notifications and device
        on("POST /v2/client/notifications/read", 'U', r -> {
            String id = text(r.json(), "NotificationId");
            if (id == null) throw fail(400, "InvalidRequest", "NotificationId is required");
            List<Object> read = listIn(r.account, "readNotifications");
            if (!read.contains(id)) read.add(id);
            return NO_CONTENT;
        });
        on("POST /v2/client/device/notifications/subscribe", 'A', r -> {
            String token = text(r.json(), "DeviceToken");
            if (token == null) throw fail(400, "InvalidRequest", "DeviceToken is required");
            if (r.deviceId == null) throw fail(400, "InvalidDevice", "activate this device first (device_session cookie)");
            mapIn(r.account, "fcmTokens").put(r.deviceId, token);
            return NO_CONTENT;
        });
        on("GET /v2/client/device/config", 'D', r -> deviceConfig(r.deviceId));
        on("POST /v2/client/device/troubleshooting/report", 'A', r -> {
            if (!(r.body instanceof Map) && !(r.body instanceof List)) throw fail(400, "InvalidRequest", "a report object or an array of events is expected");
            upload(r, r.body instanceof List ? "troubleshootingEvents" : "troubleshootingReport", r.body);
            return NO_CONTENT;
        });
        // reports and feedback
        on("POST /v2/contact/feedback", 'U', r -> uploadField(r, "feedback", "Feedback"));
        on("POST /v2/blocked/report/app", 'U', r -> uploadField(r, "reportApp", "App"));
        on("POST /v2/blocked/report/website", 'U', r -> uploadField(r, "reportWebsite", "Website"));
        // content lists
        on("GET /v2/blocked/android", '-', r -> data.get("appBlocklist"));
        on("GET /v2/android/vpn-disallowed", '-', r -> data.get("vpnDisallowedApps"));
        on("GET /v2/android/browsers", '-', r -> data.get("supportedBrowsers"));
        on("GET /api/dashboard-feed", '-', BackendServer::newsPage);
        on("GET /android/update/v3/rel/latest.json", '-', BackendServer::updateManifest);
        // the update's file (beside the data file), under the URL the manifest builds
        on("GET /downloads/" + asMap(data.get("update")).get("File"), '-', r -> Files.readAllBytes(dataDir.resolve((String) asMap(data.get("update")).get("File"))));
        on("GET /range/*", '-', BackendServer::pwnedRange);
        // the site's pages the app opens in its web view (AppInfo's site URL)
        for (String page : List.of("/support", "/support/ticket", "/contact", "/devices", "/eula", "/privacy", "/account", "/payment/mobile"))
            on("GET " + page, '-', r -> sitePage(r, page));
        // helpers of this stand-in only (not app endpoints)
        on("GET /_stub/uploads", '-', BackendServer::readUploads);
        on("GET /_stub/verify", '-', BackendServer::verifyEmail);
        on("POST /_stub/reset", '-', BackendServer::finishReset);
    }

    static Object register(Req r) throws Exception {
        Map<String, Object> b = r.json(), cred = asMap(b.get("Credentials")), client = asMap(b.get("ClientData"));
        String email = text(cred, "Username") != null ? text(cred, "Username") : text(cred, "Email");
        Object password = field(cred, "Password");
        if (email == null) throw fail(400, "MissingEmail", "Credentials.Username (the email) is required");
        if (!validEmail(email)) throw fail(400, "InvalidEmail", "not an email address");
        if (!(password instanceof String pw) || pw.isEmpty()) throw fail(400, "MissingPassword", "Credentials.Password is required");
        if (pw.length() < 8 || pwnedCount(pw) > 0) throw fail(400, "InsecurePassword", "use 8+ characters that are not a known breached password");
        checkNames(client);
        if (findByEmail(email) != null) throw fail(400, "EmailInUse", "an account with this email exists");
        Map<String, Object> a = newAccount(email, client, b, false);
        byte[] salt = new byte[16];
        RNG.nextBytes(salt);
        a.put("salt", Base64.getEncoder().encodeToString(salt));
        a.put("hash", hash(pw, salt));
        mail(a, "verifyEmail", "/_stub/verify?token=");
        startUserSession(r, a);
        return userDetails(a);
    }

    static Object registerSocial(Req r) throws Exception {
        Map<String, Object> b = r.json(), cred = asMap(b.get("Credentials")), client = asMap(b.get("ClientData"));
        String key = socialKey(cred, "InvalidToken");
        String email = text(client, "Email");
        if (email == null) throw fail(400, "MissingEmail", "ClientData.Email is required");
        if (!validEmail(email)) throw fail(400, "InvalidEmail", "not an email address");
        checkNames(client);
        if (findBySocial(key) != null) throw fail(400, "SocialAccountInUse", "this social account is already registered");
        if (findByEmail(email) != null) throw fail(400, "EmailInUse", "an account with this email exists");
        Map<String, Object> a = newAccount(email, client, b, true);
        listIn(a, "social").add(key);
        startUserSession(r, a);
        return userDetails(a);
    }

    static Object login(Req r) throws Exception {
        Map<String, Object> b = r.json();
        String email = text(b, "Username");
        Object password = field(b, "Password");
        if (email == null || !(password instanceof String pw) || pw.isEmpty()) throw fail(400, "MissingCredentials", "Username and Password are required");
        if (!validEmail(email)) throw fail(400, "InvalidEmail", "not an email address");
        Map<String, Object> a = findByEmail(email);
        if (a == null || a.get("hash") == null || !MessageDigest.isEqual(
                ((String) a.get("hash")).getBytes(), hash(pw, Base64.getDecoder().decode((String) a.get("salt"))).getBytes()))
            throw fail(401, "CannotAuthenticate", "wrong email or password");
        startUserSession(r, a);
        return userDetails(a);
    }

    static Object loginSocial(Req r) {
        String key = socialKey(r.json(), "MissingCredentials");
        Map<String, Object> a = findBySocial(key);
        if (a == null) throw fail(401, "CannotAuthenticate", "no account is registered with this social sign-in");
        startUserSession(r, a);
        return userDetails(a);
    }

    /** The stand-in cannot ask the provider, so the platform plus the token (and secret) name the social account. */
    static String socialKey(Map<String, Object> cred, String missingTokenError) {
        String platform = text(cred, "Platform"), token = text(cred, "AuthToken");
        if (platform == null || !PLATFORMS.contains(platform)) throw fail(400, "InvalidPlatform", "Platform must be one of " + PLATFORMS);
        if (token == null) throw fail(400, missingTokenError, "AuthToken is required");
        if (platform.equals("Twitter") && text(cred, "AuthSecret") == null) throw fail(400, missingTokenError, "Twitter needs AuthSecret");
        return platform + ":" + sha(token + "\n" + Objects.toString(text(cred, "AuthSecret"), ""), "SHA-256");
    }

    static Object refusePurchase(Req r, boolean subscribe) throws IOException {
        Map<String, Object> b = r.json();
        if (text(b, "PurchaseProof") == null || text(b, "SKU") == null) throw fail(400, "InvalidRequest", "PurchaseProof and SKU are required");
        if (subscribe && asMap(b.get("DeviceDetails")).isEmpty()) throw fail(400, "InvalidRequest", "DeviceDetails is required");
        if (subscribe) upload(r, "refusedPurchase", b);
        throw fail(402, "PurchaseNotAccepted", "this stand-in server grants no licence: every purchase proof is refused");
    }

    static Object resetPassword(Req r) throws IOException {
        String email = text(r.json(), "Username");
        if (email == null) throw fail(400, "MissingEmail", "Username is required");
        Map<String, Object> a = findByEmail(email);
        if (a == null) throw fail(404, "AccountNotFound", "no account with this email");
        mail(a, "resetPassword", "/_stub/reset"); // POST {"Token": ..., "Password": ...}
        return NO_CONTENT;
    }

    static Object logout(Req r) {
        asMap(state.get("userSessions")).remove(r.cookies.get("user_session"));
        asMap(state.get("deviceSessions")).remove(r.cookies.get("device_session"));
        r.setCookies.add("user_session=; Path=/; Max-Age=0");
        r.setCookies.add("device_session=; Path=/; Max-Age=0");
        return NO_CONTENT;
    }

    static Object activateDevice(Req r) {
        Map<String, Object> b = r.json();
        String id = text(b, "DeviceId"), env = text(b, "Environment"), name = text(b, "DeviceName");
        if (id == null || env == null || name == null) throw fail(400, "InvalidRequest", "DeviceId, Environment and DeviceName are required");
        mapIn(r.account, "devices").put(id, obj("environment", env, "deviceName", name, "activated", now()));
        String token = newToken();
        asMap(state.get("deviceSessions")).put(token, obj("account", r.account.get("id"), "deviceId", id));
        r.setCookies.add("device_session=" + token + "; Path=/; Max-Age=31536000; HttpOnly");
        // No licence: the activation "expired" when the account was created.
        return obj("Expires", r.account.get("created"), "HasExpired", true, "Config", deviceConfig(id));
    }

    static Object updateProfile(Req r) {
        Map<String, Object> b = r.json(), a = r.account;
        Object spend = field(b, "MonthlyGamblingSpend"), hours = field(b, "WeeklyGamblingHours");
        if (spend != null) {
            Map<String, Object> s = asMap(spend);
            String cur = text(s, "Currency");
            if (cur == null || !list(data.get("availableCurrencies")).contains(cur)) throw fail(400, "InvalidMonthlySpendCurrency", "currency must be one of " + data.get("availableCurrencies"));
            if (!(field(s, "Amount") instanceof Number n) || !(n.doubleValue() > 0) || n.doubleValue() > 1e7) throw fail(400, "InvalidMonthlySpendAmount", "amount must be above 0 and at most 10000000");
        }
        if (hours != null && (!(hours instanceof Long h) || h < 0 || h > 168)) throw fail(400, "InvalidWeeklyHours", "hours must be a whole number from 0 to 168");
        List<Object> hobbies = field(b, "Hobbies") == null ? List.of() : list(field(b, "Hobbies"));
        for (Object h : hobbies) if (!list(data.get("hobbies")).contains(h)) throw fail(401, "InvalidHobbies", "unknown hobby " + h);
        Object other = field(b, "OtherHobby");
        if (other != null && (!(other instanceof String o) || o.length() > 100)) throw fail(400, "InvalidRequest", "OtherHobby must be text up to 100 characters");
        // The request carries the whole editable part of the profile, so absent values clear it.
        a.put("spendAmount", spend == null ? null : num(asMap(spend).get("Amount")).doubleValue());
        a.put("spendCurrency", spend == null ? null : text(asMap(spend), "Currency"));
        if (spend != null) a.put("preferredCurrency", text(asMap(spend), "Currency"));
        a.put("weeklyHours", hours);
        a.put("hobbies", new ArrayList<>(new LinkedHashSet<>(hobbies)));
        a.put("otherHobby", other == null || ((String) other).isBlank() ? null : ((String) other).trim());
        a.put("lastUpdated", now());
        return profile(a);
    }

    static Object updateLastGambled(Req r) {
        String when = text(r.json(), "LastGambledDate");
        Instant t;
        try { t = OffsetDateTime.parse(when).toInstant(); } catch (Exception e) { throw fail(400, "InvalidRequest", "LastGambledDate must be an RFC 3339 date-time"); }
        if (t.isAfter(Instant.now().plusSeconds(300))) throw fail(400, "InvalidRequest", "LastGambledDate is in the future");
        if (r.account.get("lastTimeGambled") != null) throw fail(400, "LastTimeGambledSet", "already set; use the reset call instead");
        r.account.put("lastTimeGambled", iso(t));
        return profile(r.account);
    }

    static Object completeLayer(Req r) {
        Map<String, Object> b = r.json();
        String id = text(b, "Id");
        if (id == null || !(field(b, "Completed") instanceof Boolean done)) throw fail(400, "InvalidLayerId", "Id and Completed are required");
        Map<String, Object> layer = null;
        for (Object o : list(data.get("selfExclusionLayers"))) if (id.equals(asMap(o).get("Id"))) layer = asMap(o);
        if (layer == null) throw fail(400, "InvalidLayerId", "no layer " + id);
        if (!Boolean.TRUE.equals(layer.get("CanComplete"))) throw fail(400, "InvalidLayer", "layer " + id + " cannot be completed");
        List<Object> completed = listIn(r.account, "completedLayers");
        completed.remove(id);
        if (done) { completed.add(id); unlock(r.account, "layer"); }
        return layers(r.account);
    }

    static Object uploadField(Req r, String kind, String required) throws IOException {
        if (text(r.json(), required) == null) throw fail(400, "InvalidRequest", required + " is required");
        upload(r, kind, r.body);
        return NO_CONTENT;
    }

    static Object newsPage(Req r) {
        List<Object> all = list(data.get("news"));
        int size = ((Number) data.getOrDefault("newsPageSize", 2L)).intValue(), from;
        String cursor = r.query.getOrDefault("cursor", "");
        try { from = cursor.isEmpty() ? 0 : Integer.parseInt(cursor); } catch (NumberFormatException e) { from = -1; }
        if (from < 0 || from > all.size()) throw fail(400, "InvalidCursor", "unknown cursor " + cursor);
        List<Object> page = new ArrayList<>();
        for (Object o : all.subList(from, Math.min(all.size(), from + size))) {
            Map<String, Object> n = new LinkedHashMap<>(asMap(o));
            n.put("Diff", n.get("Id")); // DashboardEntry.News.diff is a backing field Gson fills only from JSON
            page.add(n);
        }
        return obj("News", page, "NewsCursor", from + size < all.size() ? String.valueOf(from + size) : null);
    }

    /** The update manifest: the app's own version, or the offered one with --offer-update; its file is served from this address. */
    static Object updateManifest(Req r) {
        Map<String, Object> u = new LinkedHashMap<>(asMap(data.get("update")));
        Map<String, Object> offered = asMap(u.remove("Offered"));
        if (offerUpdate) u.putAll(offered);
        u.put("URL", "http://" + r.ex.getRequestHeaders().getFirst("Host") + "/downloads/" + u.remove("File"));
        return u;
    }

    /** Range query like the public breach-count service: SHA-1 suffixes (upper-case hex) and counts. */
    static Object pwnedRange(Req r) throws Exception {
        String prefix = r.ex.getRequestURI().getPath().substring("/range/".length()).toUpperCase(Locale.ROOT);
        if (!prefix.matches("[0-9A-F]{5}")) throw fail(400, "InvalidPrefix", "the range must be 5 hex characters");
        StringBuilder sb = new StringBuilder();
        for (var e : asMap(data.get("breachedPasswords")).entrySet()) {
            String h = sha(e.getKey(), "SHA-1");
            if (h.startsWith(prefix)) sb.append(h.substring(5)).append(':').append(e.getValue()).append("\r\n");
        }
        return sb.toString();
    }

    static Object readUploads(Req r) throws IOException {
        Path f = storeDir.resolve("uploads.jsonl");
        List<Object> out = new ArrayList<>();
        if (Files.exists(f)) for (String line : Files.readAllLines(f)) {
            if (line.isBlank()) continue;
            Map<String, Object> rec = asMap(Json.parse(line));
            if (!r.query.containsKey("kind") || r.query.get("kind").equals(rec.get("kind"))) out.add(rec);
        }
        return out;
    }

    record Html(String text) {}

    /** A plain page saying whose session cookie (user_session) it received; the payment page takes no payment. */
    static Object sitePage(Req r, String page) {
        Object id = asMap(state.get("userSessions")).get(r.cookies.get("user_session"));
        Object email = id == null ? null : asMap(accounts().get(id)).get("email");
        String who = email == null ? "<p id=\"session\">Not signed in: no session cookie of an account was received.</p>"
                : "<p id=\"session\">Signed in as " + String.valueOf(email).replace("&", "&amp;").replace("<", "&lt;") + "</p>";
        String done = !page.equals("/payment/mobile") ? "" : "<p>This stand-in takes no payment and grants no licence.</p>"
                + "<button onclick=\"JSBridge.finish()\">Back to the app</button>";
        return new Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page + "</title></head><body><h1>"
                + page + " (stand-in page)</h1>" + who + done + "</body></html>");
    }

    static Object verifyEmail(Req r) {
        Map<String, Object> a = takeMailToken(r.query.get("token"), "verifyEmail");
        a.put("verified", true);
        return obj("Verified", true, "UserId", a.get("id"));
    }

    static Object finishReset(Req r) throws Exception {
        Map<String, Object> b = r.json();
        Object pw = field(b, "Password");
        if (!(pw instanceof String p) || p.length() < 8 || pwnedCount(p) > 0) throw fail(400, "InsecurePassword", "use 8+ characters that are not a known breached password");
        Map<String, Object> a = takeMailToken(text(b, "Token"), "resetPassword");
        byte[] salt = new byte[16];
        RNG.nextBytes(salt);
        a.put("salt", Base64.getEncoder().encodeToString(salt));
        a.put("hash", hash(p, salt));
        asMap(state.get("userSessions")).values().removeIf(a.get("id")::equals); // sign out everywhere
        return NO_CONTENT;
    }

    // ------------------------------------------------------------------ responses built from state

    static Map<String, Object> userDetails(Map<String, Object> a) {
        boolean verified = Boolean.TRUE.equals(a.get("verified"));
        return obj("UserId", a.get("id"), "EmailVerified", verified, "RequiresVerification", !verified,
                "LicenseStatus", "Inactive", "HasPaymentMethod", false, "HasExpired", true,
                "UserCountry", a.get("country"), "AvailableCountries", data.get("availableCountries"),
                "AvailableCurrencies", data.get("availableCurrencies"), "FirstName", a.get("firstName"));
    }

    static Map<String, Object> profile(Map<String, Object> a) {
        String last = (String) a.get("lastTimeGambled");
        List<Object> money = new ArrayList<>(), time = new ArrayList<>();
        if (last != null) { // milestones reached since the last gamble, as the app's own progress counter reckons
            double hours = Math.max(0, Duration.between(Instant.parse(last), Instant.now()).toSeconds() / 3600.0);
            Map<String, Object> ms = asMap(data.get("milestones"));
            if (a.get("spendCurrency") != null) {
                double saved = num(a.get("spendAmount")).doubleValue() * hours / 730.485; // hours in an average month
                for (Object m : list(ms.get("money"))) if (saved >= num(asMap(m).get("AtLeast")).doubleValue())
                    money.add(((String) asMap(m).get("Text")).replace("{currency}", (String) a.get("spendCurrency")));
            }
            if (a.get("weeklyHours") != null) {
                double saved = num(a.get("weeklyHours")).doubleValue() * hours / 168;
                for (Object m : list(ms.get("time"))) if (saved >= num(asMap(m).get("AtLeastHours")).doubleValue()) time.add(asMap(m).get("Text"));
            }
        }
        Object spend = a.get("spendCurrency") == null ? null : obj("Amount", a.get("spendAmount"), "Currency", a.get("spendCurrency"));
        return obj("LastTimeGambled", last, "MonthlyGamblingSpend", spend, "WeeklyGamblingHours", a.get("weeklyHours"),
                "Hobbies", listIn(a, "hobbies"), "OtherHobby", a.get("otherHobby"), "LastUpdated", a.get("lastUpdated"),
                "LastTourTimes", obj("Ios", null, "Android", a.get("tourAndroid"), "Web", null),
                "MoneyMilestones", money, "TimeMilestones", time, "Badges", badges(a), "PreferredCurrency", a.get("preferredCurrency"));
    }

    /** Badge rules in data.json: "register", "tour", "layer" (first completed layer) or "days:N" without gambling. */
    static List<Object> badges(Map<String, Object> a) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(data.get("badges"))) {
            Map<String, Object> b = asMap(o);
            String rule = (String) b.get("Unlock"), on = null, last = (String) a.get("lastTimeGambled");
            if (rule.startsWith("days:")) {
                if (last != null) {
                    Instant t = Instant.parse(last).plus(Long.parseLong(rule.substring(5)), ChronoUnit.DAYS);
                    if (!t.isAfter(Instant.now())) on = iso(t);
                }
            } else on = (String) mapIn(a, "unlocked").get(rule);
            out.add(obj("Id", b.get("Id"), "Title", b.get("Title"), "Description", b.get("Description"), "ImageUrl", b.get("ImageUrl"), "UnlockedOn", on));
        }
        return out;
    }

    static List<Object> layers(Map<String, Object> a) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(data.get("selfExclusionLayers"))) {
            Map<String, Object> l = new LinkedHashMap<>(asMap(o));
            l.put("Completed", listIn(a, "completedLayers").contains(l.get("Id")));
            out.add(l);
        }
        return out;
    }

    static List<Object> perks() { // expired perks are no longer offered
        List<Object> out = new ArrayList<>();
        for (Object o : list(data.get("perks"))) {
            Object exp = asMap(o).get("ExpiresOn");
            if (exp == null || Instant.parse((String) exp).isAfter(Instant.now())) out.add(o);
        }
        return out;
    }

    static Map<String, Object> deviceConfig(String deviceId) {
        Map<String, Object> c = asMap(data.get("deviceConfig"));
        Object dns = resolver == null ? c.get("DnsServers") : obj("IPv4", List.of(resolver), "IPv6", List.of());
        return obj("DeviceId", deviceId, "DnsServers", dns, "LocalVpnEnabled", c.get("LocalVpnEnabled"));
    }

    // ------------------------------------------------------------------ accounts, sessions, store

    static Map<String, Object> accounts() { return asMap(state.get("accounts")); }

    static Map<String, Object> findByEmail(String email) {
        for (Object a : accounts().values()) if (email.equalsIgnoreCase((String) asMap(a).get("email"))) return asMap(a);
        return null;
    }

    static Map<String, Object> findBySocial(String key) {
        for (Object a : accounts().values()) if (listIn(asMap(a), "social").contains(key)) return asMap(a);
        return null;
    }

    static Map<String, Object> newAccount(String email, Map<String, Object> client, Map<String, Object> body, boolean verified) {
        String country = null; // left empty when no locale names a served country (the app then asks for it)
        List<Object> locales = field(client, "Locales") instanceof List<?> l ? new ArrayList<>(l) : new ArrayList<>();
        for (Object loc : locales) {
            String[] parts = String.valueOf(loc).split("[-_]");
            if (parts.length > 1 && list(data.get("availableCountries")).contains(parts[parts.length - 1].toUpperCase(Locale.ROOT))) {
                country = parts[parts.length - 1].toUpperCase(Locale.ROOT);
                break;
            }
        }
        Map<String, Object> a = obj("id", UUID.randomUUID().toString(), "email", email.trim(), "firstName", text(client, "FirstName"),
                "lastName", text(client, "LastName"), "locales", locales, "receiveMarketing", Boolean.TRUE.equals(field(body, "ReceiveMarketing")),
                "verified", verified, "country", country, "created", now());
        accounts().put((String) a.get("id"), a);
        unlock(a, "register");
        return a;
    }

    static void checkNames(Map<String, Object> client) {
        String first = text(client, "FirstName"), last = text(client, "LastName");
        if (first == null) throw fail(400, "MissingFirstName", "ClientData.FirstName is required");
        if (!validName(first)) throw fail(400, "InvalidFirstName", "letters, spaces, ' and - only, at most 50");
        if (last != null && !validName(last)) throw fail(400, "InvalidLastName", "letters, spaces, ' and - only, at most 50");
    }

    static boolean validName(String s) { return s.length() <= 50 && s.matches("[\\p{L}\\p{M}' .-]+"); }

    static boolean validEmail(String s) { return s.length() <= 254 && s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"); }

    static void startUserSession(Req r, Map<String, Object> a) {
        Map<String, Object> sessions = asMap(state.get("userSessions"));
        sessions.remove(r.cookies.get("user_session"));
        String token = newToken();
        sessions.put(token, a.get("id"));
        r.setCookies.add("user_session=" + token + "; Path=/; Max-Age=2592000; HttpOnly");
    }

    static void unlock(Map<String, Object> a, String event) { mapIn(a, "unlocked").putIfAbsent(event, now()); }

    /** Mail is not sent: it is appended to <store>/mail.jsonl with the token and the link a user would follow. */
    static void mail(Map<String, Object> a, String kind, String linkPath) throws IOException {
        String token = newToken();
        asMap(state.get("mailTokens")).put(token, obj("kind", kind, "account", a.get("id"), "expires", iso(Instant.now().plus(1, ChronoUnit.DAYS))));
        String link = "http://127.0.0.1:" + port + linkPath + (linkPath.endsWith("=") ? token : "");
        append("mail.jsonl", obj("kind", kind, "at", now(), "to", a.get("email"), "token", token, "link", link));
    }

    static Map<String, Object> takeMailToken(String token, String kind) {
        Map<String, Object> t = asMap(asMap(state.get("mailTokens")).get(token));
        if (!kind.equals(t.get("kind")) || Instant.parse((String) t.get("expires")).isBefore(Instant.now()) || accounts().get(t.get("account")) == null)
            throw fail(400, "InvalidToken", "unknown or expired token");
        asMap(state.get("mailTokens")).remove(token);
        return asMap(accounts().get(t.get("account")));
    }

    static void upload(Req r, String kind, Object body) throws IOException {
        append("uploads.jsonl", obj("kind", kind, "at", now(), "userId", r.account.get("id"), "deviceId", r.deviceId, "body", body));
    }

    static void append(String file, Object record) throws IOException {
        Files.writeString(storeDir.resolve(file), Json.write(record) + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    static void saveState() throws IOException {
        Path tmp = storeDir.resolve("state.json.tmp");
        Files.writeString(tmp, Json.write(state));
        Files.move(tmp, storeDir.resolve("state.json"), StandardCopyOption.REPLACE_EXISTING);
    }

    // ------------------------------------------------------------------ filtering resolver (DNS-over-TLS)

    static String startResolver(Path keyStore) {
        try {
            char[] password = "resolver".toCharArray();
            java.security.KeyStore ks = java.security.KeyStore.getInstance("PKCS12");
            try (var in = Files.newInputStream(keyStore)) { ks.load(in, password); }
            javax.net.ssl.KeyManagerFactory kmf = javax.net.ssl.KeyManagerFactory.getInstance("SunX509");
            kmf.init(ks, password);
            javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            InetAddress address = InetAddress.getLoopbackAddress();
            java.net.ServerSocket server = tls.getServerSocketFactory().createServerSocket(853, 16, address);
            Thread accept = new Thread(() -> {
                while (true) {
                    try {
                        java.net.Socket client = server.accept();
                        new Thread(() -> serveDns(client)).start();
                    } catch (IOException e) { return; }
                }
            });
            accept.setDaemon(true);
            accept.start();
            System.out.println("filtering resolver (DNS-over-TLS) on " + address.getHostAddress() + ":853");
            return address.getHostAddress();
        } catch (Exception e) {
            System.out.println("no filtering resolver (port 853: " + e.getMessage() + "); the device config names data.json's DnsServers");
            return null;
        }
    }

    /** Answers the length-prefixed queries of one connection, each as soon as it is resolved, until the client closes it. */
    static void serveDns(java.net.Socket client) {
        try (client) {
            var in = new java.io.DataInputStream(client.getInputStream());
            var out = new java.io.DataOutputStream(client.getOutputStream());
            while (true) {
                byte[] query = new byte[in.readUnsignedShort()];
                in.readFully(query);
                new Thread(() -> {
                    byte[] answer = answerDns(java.nio.ByteBuffer.wrap(query));
                    synchronized (out) {
                        try {
                            out.writeShort(answer.length);
                            out.write(answer);
                            out.flush();
                        } catch (IOException e) {
                            // the client has gone
                        }
                    }
                }).start();
            }
        } catch (IOException e) {
            // the client closed the connection
        }
    }

    static byte[] answerDns(java.nio.ByteBuffer q) {
        int id = q.getShort() & 0xffff, flags = q.getShort() & 0xffff;
        q.position(12);
        StringBuilder name = new StringBuilder();
        for (int len = q.get() & 0xff; len > 0; len = q.get() & 0xff) {
            byte[] label = new byte[len];
            q.get(label);
            name.append(name.length() == 0 ? "" : ".").append(new String(label, StandardCharsets.US_ASCII));
        }
        int type = q.getShort() & 0xffff;
        q.getShort();
        byte[] question = Arrays.copyOfRange(q.array(), 12, q.position());
        String host = name.toString().toLowerCase(Locale.ROOT);
        boolean blocked = false;
        for (Object site : list(data.get("blockedSites"))) {
            String s = ((String) site).toLowerCase(Locale.ROOT);
            blocked |= host.equals(s) || host.endsWith("." + s);
        }
        List<byte[]> answers = new ArrayList<>();
        int rcode = 0;
        if (blocked) {
            rcode = 3;
        } else if (type == 1 || type == 28) {
            try {
                for (InetAddress a : InetAddress.getAllByName(host)) {
                    if ((a.getAddress().length == 4) == (type == 1)) answers.add(a.getAddress());
                }
            } catch (IOException e) {
                rcode = 3;
            }
        }
        var w = new java.io.ByteArrayOutputStream();
        var out = new java.io.DataOutputStream(w);
        try {
            out.writeShort(id);
            out.writeShort(0x8080 | (flags & 0x0100) | rcode); // a response, recursion desired as asked, available
            out.writeShort(1);
            out.writeShort(answers.size());
            out.writeShort(0);
            out.writeShort(blocked ? 1 : 0);
            out.write(question);
            for (byte[] a : answers) {
                out.writeShort(0xc00c); // the question's name
                out.writeShort(type);
                out.writeShort(1);
                out.writeInt(60);
                out.writeShort(a.length);
                out.write(a);
            }
            if (blocked) {
                byte[] blockHost = dnsName("block.service.example");
                out.writeShort(0xc00c);
                out.writeShort(6); // SOA
                out.writeShort(1);
                out.writeInt(60);
                out.writeShort(blockHost.length * 2 + 20);
                out.write(blockHost);
                out.write(blockHost);
                for (int v : new int[] {1, 3600, 600, 86400, 60}) out.writeInt(v);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return w.toByteArray();
    }

    static byte[] dnsName(String name) {
        var w = new java.io.ByteArrayOutputStream();
        for (String label : name.split("\\.")) {
            w.write(label.length());
            w.writeBytes(label.getBytes(StandardCharsets.US_ASCII));
        }
        w.write(0);
        return w.toByteArray();
    }

    // ------------------------------------------------------------------ small helpers

    static String now() { return iso(Instant.now()); }

    static String iso(Instant t) { return t.truncatedTo(ChronoUnit.SECONDS).toString(); }

    static String newToken() {
        byte[] b = new byte[24];
        RNG.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    static String hash(String password, byte[] salt) throws Exception {
        var spec = new PBEKeySpec(password.toCharArray(), salt, 60_000, 256);
        return Base64.getEncoder().encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
    }

    static String sha(String s, String algorithm) {
        try {
            return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static long pwnedCount(String password) {
        Object n = asMap(data.get("breachedPasswords")).get(password);
        return n == null ? 0 : num(n).longValue();
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object o) { return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>(); }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        if (o instanceof List) return (List<Object>) o;
        if (o == null) return new ArrayList<>();
        throw fail(400, "InvalidRequest", "a list was expected");
    }

    static List<Object> listIn(Map<String, Object> m, String key) {
        if (!(m.get(key) instanceof List)) m.put(key, new ArrayList<>());
        return list(m.get(key));
    }

    static Map<String, Object> mapIn(Map<String, Object> m, String key) {
        if (!(m.get(key) instanceof Map)) m.put(key, new LinkedHashMap<>());
        return asMap(m.get(key));
    }

    static Number num(Object o) { return o instanceof Number n ? n : 0L; }

    /** The app sends UpperCamelCase keys; other spellings of the same key are accepted too. */
    static Object field(Map<String, Object> m, String key) {
        if (m.containsKey(key)) return m.get(key);
        for (var e : m.entrySet()) if (e.getKey().equalsIgnoreCase(key)) return e.getValue();
        return null;
    }

    /** A non-blank string field, trimmed; null when absent, blank or not a string. */
    static String text(Map<String, Object> m, String key) {
        return field(m, key) instanceof String s && !s.isBlank() ? s.trim() : null;
    }

    // ------------------------------------------------------------------ compact JSON reader / writer

    static final class Json {
        final String s;
        int i;

        Json(String s) { this.s = s; }

        static Object parse(String s) {
            Json j = new Json(s);
            Object v = j.value();
            j.ws();
            if (j.i != s.length()) throw j.err();
            return v;
        }

        Fail err() { return fail(400, "InvalidRequest", "malformed JSON at offset " + i); }

        void ws() { while (i < s.length() && " \t\r\n".indexOf(s.charAt(i)) >= 0) i++; }

        boolean eat(char c) {
            ws();
            if (i < s.length() && s.charAt(i) == c) { i++; return true; }
            return false;
        }

        void expect(char c) { if (!eat(c)) throw err(); }

        Object value() {
            ws();
            if (i >= s.length()) throw err();
            char c = s.charAt(i);
            if (c == '{') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                if (eat('}')) return m;
                do { ws(); String k = string(); expect(':'); m.put(k, value()); } while (eat(','));
                expect('}');
                return m;
            }
            if (c == '[') {
                i++;
                List<Object> l = new ArrayList<>();
                if (eat(']')) return l;
                do l.add(value()); while (eat(','));
                expect(']');
                return l;
            }
            if (c == '"') return string();
            for (String w : new String[]{"true", "false", "null"})
                if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            try {
                return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
            } catch (NumberFormatException e) { i = start; throw err(); }
        }

        String string() {
            if (i >= s.length() || s.charAt(i) != '"') throw err();
            StringBuilder b = new StringBuilder();
            for (i++; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c == '"') { i++; return b.toString(); }
                if (c != '\\') { b.append(c); continue; }
                if (++i >= s.length()) break;
                char e = s.charAt(i);
                switch (e) {
                    case 'n' -> b.append('\n');
                    case 't' -> b.append('\t');
                    case 'r' -> b.append('\r');
                    case 'b' -> b.append('\b');
                    case 'f' -> b.append('\f');
                    case 'u' -> {
                        if (i + 4 >= s.length()) throw err();
                        b.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                        i += 4;
                    }
                    default -> b.append(e); // \" \\ \/
                }
            }
            throw err();
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(b, v);
            return b.toString();
        }

        static void write(StringBuilder b, Object v) {
            if (v == null) b.append("null");
            else if (v instanceof String str) quote(b, str);
            else if (v instanceof Map<?, ?> m) {
                b.append('{');
                String sep = "";
                for (var e : m.entrySet()) { b.append(sep); quote(b, String.valueOf(e.getKey())); b.append(':'); write(b, e.getValue()); sep = ","; }
                b.append('}');
            } else if (v instanceof Collection<?> c) {
                b.append('[');
                String sep = "";
                for (Object o : c) { b.append(sep); write(b, o); sep = ","; }
                b.append(']');
            } else if (v instanceof Double d) {
                if (d.isNaN() || d.isInfinite()) b.append("null");
                else if (d == Math.rint(d) && Math.abs(d) < 1e15) b.append(d.longValue());
                else b.append(d);
            } else b.append(v); // Long, Integer, Boolean
        }

        static void quote(StringBuilder b, String s) {
            b.append('"');
            for (char c : s.toCharArray()) {
                switch (c) {
                    case '"' -> b.append("\\\"");
                    case '\\' -> b.append("\\\\");
                    case '\n' -> b.append("\\n");
                    case '\r' -> b.append("\\r");
                    case '\t' -> b.append("\\t");
                    default -> { if (c < 0x20) b.append(String.format("\\u%04x", (int) c)); else b.append(c); }
                }
            }
            b.append('"');
        }
    }
}
