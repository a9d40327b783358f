// Stand-in for the app's own servers (member, coupon, brand, master data, information, smile point,
// T point, external points, receipts, credit card, mobile payment, health check), which can't be
// reached from here. It answers each endpoint of the app's Retrofit interfaces (app/api, auth; the
// sign-in service of auth2 calls the guest-token and partner-token ones) and the Remote Config
// stand-in's fetch (stubs/com/google/firebase/remoteconfig), and no other, on one port,
// from a data file read at start; a POST, PUT, PATCH or DELETE changes the state that later calls
// read. Sign-in (tokens, partner login) and payment (card token, card registration, mobile payment)
// are plain stand-ins that accept what they are given by the rules the app checks and answer in the
// shapes the app reads. The images the data file's URLs name (/images/*.png) are plain one-colour squares.
//
// It also stands in for the sign-in service (Auth0) that the app's SDK calls over HTTPS only: the
// same endpoints are served on a second port with the self-signed key of localserver.p12 (password
// "localserver", for 127.0.0.1), where /userinfo gives the member of a Bearer access token and
// /api/v2/users/{id} merges the member's user metadata.
//
//   mvn -q compile exec:exec@server [-Dserver.data=FILE] [-Dserver.port=8080] [-Dserver.httpsPort=8443]
//
// The app reaches it through its settings (api.ApiContact): every API host defaults to
// syvarel.config.apiBaseUrl, which is this machine's port 8080.
package localserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LocalServer {

    private static final ZoneId ZONE = ZoneId.of("Asia/Tokyo");
    private static final int HISTORY_PAGE_SIZE = 20;

    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private final Map<String, Object> state;
    private final List<Route> routes = new ArrayList<>();
    private final AtomicLong sequence = new AtomicLong(1);
    private HttpServer server;
    private HttpsServer secureServer;

    /** Thrown by a handler to answer with an HTTP error and a JSON body. */
    static final class Fail extends RuntimeException {
        final int code;
        final Map<String, Object> body;

        Fail(int code, String message) {
            this(code, message, null);
        }

        /** An error answered with the body the app reads for it (e.g. the card-token failure). */
        Fail(int code, String message, Map<String, Object> body) {
            super(message);
            this.code = code;
            this.body = body;
        }
    }

    /** One request: its path parameters, query, headers and body. */
    final class Call {
        final HttpExchange exchange;
        final Matcher path;
        final Map<String, String> query;
        final String body;

        Call(HttpExchange exchange, Matcher path, String body) {
            this.exchange = exchange;
            this.path = path;
            this.query = LocalServer.form(exchange.getRequestURI().getRawQuery());
            this.body = body;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String param(int group) {
            return path.group(group);
        }

        String query(String name) {
            String value = query.get(name);
            if (value == null) throw new Fail(400, "missing query parameter " + name);
            return value;
        }

        Map<String, Object> json() {
            Object value = parse(body);
            if (!(value instanceof Map)) throw new Fail(400, "a JSON object is expected");
            return map(value);
        }

        Map<String, String> form() {
            return LocalServer.form(body);
        }

        /** The member whose access token the Authorization header carries. */
        Map<String, Object> member() {
            String auth = header("Authorization");
            String token = auth == null ? null : auth.replaceFirst("^Bearer\\s+", "");
            String userId = token == null ? null : (String) map(state.get("tokens")).get(token);
            if (userId == null) throw new Fail(401, "unknown access token");
            return memberById(userId);
        }

        /** The guest or member whose session token the X-SYVAREL-TOKEN header carries: an issued token (a guest's: the
         *  one it was created under), or the user id the app keeps there once a guest's points moved to a member
         *  (LoginUsecase). */
        Map<String, Object> session() {
            String token = header("X-SYVAREL-TOKEN");
            if (token == null || token.isEmpty()) throw new Fail(400, "X-SYVAREL-TOKEN is required");
            String userId = (String) map(state.get("tokens")).get(token);
            if (userId == null) {
                try {
                    return user(token);
                } catch (Fail unknown) {
                    throw new Fail(401, "unknown session token");
                }
            }
            return user(userId);
        }
    }

    interface Handler {
        Object handle(Call call) throws Exception;
    }

    record Route(String method, Pattern path, Handler handler) {
    }

    public LocalServer(Path dataFile) throws IOException {
        Object data = parse(Files.readString(dataFile));
        if (!(data instanceof Map)) throw new IOException("the data file must hold a JSON object");
        state = map(data);
        for (String key : new String[]{"files", "tokens", "refreshTokens", "guests", "orders", "payments"}) {
            state.putIfAbsent(key, new LinkedHashMap<String, Object>());
        }
        for (String key : new String[]{"members", "receipts"}) {
            state.putIfAbsent(key, new ArrayList<>());
        }
        routes();
    }

    public static void main(String[] args) throws IOException {
        Path data = Path.of(args.length > 0 ? args[0] : "stubs/localserver/example-data.json");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        int httpsPort = args.length > 2 ? Integer.parseInt(args[2]) : 8443;
        LocalServer server = new LocalServer(data);
        server.start(port);
        server.startHttps(httpsPort, Path.of("stubs/localserver/localserver.p12"));
        System.out.println("serving " + data + " on port " + server.port() + " and HTTPS port " + server.httpsPort());
    }

    /** The same endpoints over HTTPS, with the key of that PKCS12 keystore (password "localserver"). */
    public void startHttps(int port, Path keystore) throws IOException {
        char[] password = "localserver".toCharArray();
        try (InputStream in = Files.newInputStream(keystore)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(factory.getKeyManagers(), null, null);
            secureServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            secureServer.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot read the key of " + keystore, e);
        }
        secureServer.createContext("/", this::serve);
        secureServer.start();
    }

    public int httpsPort() {
        return secureServer.getAddress().getPort();
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        if (secureServer != null) secureServer.stop(0);
    }

    // ---- routing -------------------------------------------------------------------------

    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String path = exchange.getRequestURI().getPath();
        int code = 200;
        Object answer;
        synchronized (state) {
            try {
                if (Boolean.TRUE.equals(state.get("maintenance"))) throw new Fail(503, "maintenance");
                answer = null;
                Route found = null;
                Matcher matcher = null;
                for (Route route : routes) {
                    Matcher m = route.path().matcher(path);
                    if (route.method().equals(exchange.getRequestMethod()) && m.matches()) {
                        found = route;
                        matcher = m;
                        break;
                    }
                }
                if (found == null) throw new Fail(404, "no such endpoint: " + exchange.getRequestMethod() + " " + path);
                answer = found.handler().handle(new Call(exchange, matcher, body));
            } catch (Fail fail) {
                code = fail.code;
                answer = fail.body != null ? fail.body : error(fail.code, fail.getMessage());
            } catch (Exception e) {
                code = 500;
                answer = error(500, String.valueOf(e));
            }
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + code);
        byte[] bytes = answer instanceof byte[] raw ? raw : json.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? (bytes.length > 0 && bytes[0] == (byte) 0x89 ? "image/png" : "application/pdf") : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One error body for every API: CommonError (status, description), SmilePointError (error_code,
     *  description, message) and the payment errors (reason). */
    private static Map<String, Object> error(int code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", code);
        body.put("description", message);
        body.put("reason", message);
        body.put("error_code", String.valueOf(code));
        body.put("message", message);
        return body;
    }

    private void routes() {
        // Files of the content server: master data, information, coupon lists, privacy policy. A coupon
        // list the data file doesn't give (an area or birth month without scenario coupons) is empty.
        route("GET", "(/(master|brands|areas|store_tags|coupon_categories|service_menus|splashes|informations|platinum_passport_fairs"
                + "|coupon_top_banners|campaigns|fairs|platinum_passport_button)\\.json|/stores/[^/]+\\.json|/tablepayment/json/payment_banner\\.json"
                + "|/app/privacy_ver\\.json|/coupon/(firsttimes|segments|normals|geos|scenario/areas/area_[^/]+|scenario/births/birth_month_[^/]+)\\.json)", call -> {
            Object file = map(state.get("files")).get(call.param(1));
            if (file == null && call.param(1).startsWith("/coupon/")) return new ArrayList<>();
            if (file == null) throw new Fail(404, "no file " + call.param(1));
            return file;
        });

        // Remote Config's values (the Remote Config stand-in's fetch): the data file's "remoteConfig" object.
        route("GET", "/remote-config", call -> state.getOrDefault("remoteConfig", new LinkedHashMap<>()));

        // Health check and sign-in.
        route("GET", "/api/v2/health-check", call -> data(obj("status", state.getOrDefault("healthCheck", "OK"))));
        route("POST", "/api/token", call -> {
            String secret = (String) map(state.get("clients")).get(call.query("client_id"));
            if (secret == null || !secret.equals(call.query("client_secret"))) throw new Fail(401, "unknown client");
            return obj("status", obj("code", "200", "description", "OK"), "data", obj("token", issue("client:" + call.query("client_id"))));
        });
        route("GET", "/firebase-auth-guest", this::guestToken);
        route("POST", "/firebase-auth/v1/anpan", call -> {
            String userId = call.form().get("userId");
            if (userId == null) throw new Fail(400, "userId is required");
            user(userId);
            return obj("anpantoken", issue(userId), "userId", userId);
        });
        route("POST", "/api/v2/access-token", call -> {
            String userId = (String) map(state.get("refreshTokens")).get(call.json().get("refresh_token"));
            if (userId == null) throw new Fail(401, "unknown refresh token");
            return data(obj("access_token", issue(userId)));
        });
        // The sign-in service's profile: the member's user metadata is a claim named after the service's
        // domain (the Host the app called), https://<domain>/user_metadata, which the app reads.
        route("GET", "/userinfo", call -> {
            Map<String, Object> member = call.member();
            // Only sub, email and the metadata claim are answered; Auth0's /userinfo also gives
            // the profile claims that the token's scopes allow, such as name and email_verified.
            return obj("sub", member.get("userId"), "email", member.get("email"),
                    "https://" + call.header("Host") + "/user_metadata", map(member.get("userMetadata")));
        });
        // Auth0's Management API wants a Management API token and answers with the whole user
        // profile; this accepts a member's own access token for that member's own id and answers
        // only user_id, email and the merged user_metadata.
        route("PATCH", "/api/v2/users/([^/]+)", call -> {
            Map<String, Object> member = call.member();
            if (!call.param(1).equals(member.get("userId"))) throw new Fail(403, "another user's profile");
            Map<String, Object> metadata = map(member.get("userMetadata"));
            metadata.putAll(map(call.json().get("user_metadata")));
            member.put("userMetadata", metadata);
            return obj("user_id", member.get("userId"), "email", member.get("email"), "user_metadata", metadata);
        });

        // Guests, favourite brands, devices, unsubscribe.
        route("POST", "/api/v2/guests", call -> {
            String id = "guest-" + UUID.randomUUID();
            map(state.get("guests")).put(id, newUser(id));
            // The session token the guest is created under names the guest in its point calls.
            String token = call.header("X-SYVAREL-TOKEN");
            if (token != null && map(state.get("tokens")).containsKey(token)) map(state.get("tokens")).put(token, id);
            return data(obj("id", id));
        });
        route("GET", "/api/v2/guest/brands", call -> data(obj("brands", list(userOrNew(call.query("guest_id")).get("favoriteBrands")))));
        route("GET", "/api/v2/member/brands", call -> data(obj("brands", list(call.member().get("favoriteBrands")))));
        route("PUT", "/api/v2/guest/brands", call -> {
            Map<String, Object> body = call.json();
            Map<String, Object> guest = user((String) body.get("guest_id"));
            guest.put("favoriteBrands", list(body.get("brands")));
            return data(obj("brands", guest.get("favoriteBrands")));
        });
        route("PUT", "/api/v2/member/brands", call -> {
            Map<String, Object> member = call.member();
            member.put("favoriteBrands", list(call.json().get("brands")));
            return data(obj("brands", member.get("favoriteBrands")));
        });
        route("PUT", "/api/v2/member/devices", call -> {
            Map<String, Object> member = call.member();
            member.put("devices", list(call.json().get("devices")));
            return data(obj("devices", member.get("devices")));
        });
        route("PUT", "/api/v2/guest/devices", call -> {
            Map<String, Object> body = call.json();
            Map<String, Object> guest = user((String) body.get("guest_id"));
            guest.put("devices", list(body.get("devices")));
            return data(obj("devices", guest.get("devices")));
        });
        route("POST", "/api/v2/member/unsubscribe", call -> {
            Map<String, Object> member = call.member();
            list(state.get("members")).remove(member);
            map(state.get("tokens")).values().removeIf(member.get("userId")::equals);
            return new byte[0];
        });

        // One-time coupons: segment coupons, numbering, use, transfer.
        // An id the server holds nothing for (e.g. a guest whose id isn't made yet, sent as "") has none.
        route("GET", "/coupon/segment", call -> obj("segmentCoupons", list(userOrNew(call.query("userId")).get("segmentCoupons"))));
        route("GET", "/coupon/used", call -> obj("usedCoupons", usedCoupons(userOrNew(call.query("userId")))));
        route("POST", "/coupon/used", call -> {
            Map<String, Object> body = call.json();
            Map<String, Object> user = user((String) body.get("userId"));
            useCoupon(user, (String) body.get("couponId"), (String) body.get("expiredDate"));
            return obj("usedCoupons", usedCoupons(user));
        });
        route("POST", "/onetime/numbering", call -> {
            Map<String, Object> body = call.json();
            Map<String, Object> user = user((String) body.get("userId"));
            ZonedDateTime expiry = ZonedDateTime.now(ZONE).withNano(0).plusMinutes(15);
            if (Boolean.TRUE.equals(body.get("isUsedManagement"))) {
                useCoupon(user, (String) body.get("couponId"), expiry.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
            } else {
                coupon((String) body.get("couponId"));
            }
            String code = String.format("%08d", Math.abs((body.get("couponCode") + ":" + sequence.getAndIncrement()).hashCode()) % 100_000_000);
            return obj("onetimeCode", code, "onetimeExpiredDate", expiry.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                    "usedCoupons", usedCoupons(user));
        });
        route("POST", "/coupon/used/transfer", call -> {
            Map<String, Object> body = call.json();
            Map<String, Object> user = user((String) body.get("userId"));
            Map<String, Object> guest = user((String) body.get("guestId"));
            list(user.get("usedCoupons")).addAll(list(guest.get("usedCoupons")));
            list(guest.get("usedCoupons")).clear();
            return obj("usedCoupons", usedCoupons(user));
        });

        // Smile points.
        route("GET", "/points/initial-point", call -> {
            Map<String, Object> initial = map(state.get("initialPoint"));
            return obj("can_earn_initial_point", inPeriod(initial), "start_date", initial.get("start_date"), "end_date", initial.get("end_date"));
        });
        route("POST", "/member/points/initial-point", call -> {
            Map<String, Object> member = call.member();
            Map<String, Object> initial = map(state.get("initialPoint"));
            boolean granted = !Boolean.TRUE.equals(member.get("initialPointReceived")) && inPeriod(initial);
            if (granted) {
                member.put("initialPointReceived", true);
                addPoints(member, number(initial.get("point")), "initial point");
            }
            return data(obj("is_received_point", granted));
        });
        route("GET", "/points/barcode", call -> obj("point_barcode_number", barcode(call.query("membership_number"))));
        route("GET", "/guest/points/barcode", call -> obj("point_barcode_number", barcode((String) call.session().get("userId"))));
        route("GET", "/points/([^/]+)/histories", call -> {
            call.member();
            return page(user(call.param(1)), call.query("page"));
        });
        route("GET", "/guest/points/([^/]+)/histories", call -> {
            call.session();
            return page(user(call.param(1)), call.query("page"));
        });
        route("GET", "/points/([^/]+)", call -> {
            Map<String, Object> user = userOrNew(call.param(1));
            long total = 0;
            for (Object balance : list(user.get("points"))) total += number(map(balance).get("point"));
            return obj("total_point", total, "point_balances", list(user.get("points")));
        });
        route("POST", "/member/guest/(sync|resync)", call -> {
            Map<String, Object> member = call.member();
            Map<String, Object> guest = user((String) call.json().get("guest_id"));
            for (Object balance : list(guest.get("points"))) addPoints(member, number(map(balance).get("point")), "guest points");
            list(guest.get("points")).clear();
            return new byte[0];
        });
        route("POST", "/member/logout", call -> {
            Map<String, Object> member = call.member();
            list(member.get("devices")).remove(call.query("device_token"));
            return new byte[0];
        });
        route("PUT", "/(member|guest)/([^/]+)/device-token", call -> {
            Map<String, Object> user = call.param(1).equals("member") ? call.member() : user(call.header("X-SYVAREL-GUEST-ID"));
            Object token = call.json().get("device_token");
            if (!list(user.get("devices")).contains(token)) list(user.get("devices")).add(token);
            return new byte[0];
        });

        // T point link (partner login stand-in) and the external point services. The T login token
        // names a T member; the callback's tlsc and access token stand for that member until a link
        // stores them with the app user (status codes: 00 success, 22 no link, 41 bad access token).
        route("POST", "/api/v2/tpoint/auth-callback", call -> {
            Map<String, String> form = call.form();
            if (form.get("t_login_tkn") == null || form.get("nonce_key") == null) throw new Fail(400, "t_login_tkn and nonce_key are required");
            String memId = "T" + Math.abs(form.get("t_login_tkn").hashCode());
            String tlsc = "tlsc-" + memId;
            map(state.computeIfAbsent("tlogins", k -> new LinkedHashMap<String, Object>())).put(tlsc, memId);
            boolean linked = false;
            for (Object m : list(state.get("members"))) linked |= memId.equals(map(map(m).get("tpoint")).get("t_mem_id"));
            return data(obj("status", linked ? "00" : "22", "tlsc", tlsc, "mem_id", memId, "access_tkn", issue(memId)));
        });
        route("POST", "/api/v2/tpoint/link", call -> {
            Map<String, String> form = call.form();
            Map<String, Object> user = user(form.get("mem_id"));
            Object tMember = map(state.get("tlogins")).get(form.get("tlsc"));
            if (tMember == null) return data(obj("status", "22", "status_err", "unknown tlsc", "tlsc", form.get("tlsc"), "mem_id", form.get("mem_id"), "yobi", ""));
            if (!tMember.equals(map(state.get("tokens")).get(form.get("access_tkn")))) {
                return data(obj("status", "41", "status_err", "access token error", "tlsc", form.get("tlsc"), "mem_id", form.get("mem_id"), "yobi", ""));
            }
            String tid = String.format("6000%012d", Math.abs((long) tMember.hashCode()) % 1_000_000_000_000L);
            user.put("tpoint", obj("tlsc", form.get("tlsc"), "t_mem_id", tMember, "tid", tid, "point", 0L));
            return data(obj("status", "00", "status_err", "", "tlsc", form.get("tlsc"), "mem_id", form.get("mem_id"), "yobi", ""));
        });
        route("POST", "/api/v2/tpoint/unlink", call -> {
            String memId = call.form().get("mem_id");
            boolean linked = user(memId).remove("tpoint") != null;
            return data(obj("status", linked ? "00" : "22", "net_id", "", "mem_id", memId, "yobi", ""));
        });
        route("POST", "/api/v2/tpoint/inquiry", call -> data(tpointInquiry(call.form().get("mem_id"))));
        route("POST", "/api/v2/tpoint/access-token", call -> {
            String memId = call.form().get("mem_id");
            return data(obj("status", "00", "app_id_tkn", issue(memId), "membering_flg", user(memId).containsKey("tpoint") ? "1" : "0"));
        });
        route("POST", "/api/tpoint/inquiry", call -> tpointInquiry((String) call.json().get("mem_id")));
        route("POST", "/api/rpoint/status", call -> {
            Map<String, Object> user = user((String) call.json().get("mem_id"));
            boolean linked = user.containsKey("rpoint");
            return obj("status", linked ? "1" : "0", "message", linked ? null : "not linked");
        });
        route("POST", "/api/dpoint/point", call -> {
            Map<String, Object> user = user((String) call.json().get("mem_id"));
            Map<String, Object> dpoint = map(user.get("dpoint"));
            boolean linked = user.containsKey("dpoint");
            return obj("status", linked ? "1" : "0", "response_code", linked ? "0000" : "9999", "response_code_all", null,
                    "riyo_flag", linked ? "1" : "0", "point", dpoint.get("point"), "message", linked ? null : "not linked");
        });
        route("POST", "/api/rpoint/point", call -> {
            Map<String, Object> rpoint = map(user((String) call.json().get("mem_id")).get("rpoint"));
            return obj("rakuten_point", rpoint.get("rakuten_point"), "term_point", rpoint.get("term_point"), "rcash_point", rpoint.get("rcash_point"));
        });
        route("POST", "/api/rpoint/point/redemption", call -> {
            Map<String, Object> body = call.json();
            Map<String, Object> redemption = map(map(state.get("redemptions")).get(body.get("redemption_id")));
            if (redemption.isEmpty()) throw new Fail(404, "unknown redemption");
            return obj("status", "00", "response_code", "0000", "redemption_status", "1", "redemption_point", redemption.get("point"));
        });

        // Cards (card token and card registration stand-ins).
        route("POST", "/4gtoken", call -> {
            Map<String, Object> card = call.json();
            String number = String.valueOf(card.get("card_number"));
            String expire = String.valueOf(card.get("card_expire"));
            String problem = !number.matches("[0-9]{13,19}") ? "invalid card number"
                    : !expire.matches("(1[0-2]|0[1-9])/[0-9]{2}") ? "invalid expiry"
                    : card.get("security_code") != null && !String.valueOf(card.get("security_code")).matches("[0-9]{3,4}") ? "invalid security code"
                    : YearMonth.of(2000 + Integer.parseInt(expire.substring(3)), Integer.parseInt(expire.substring(0, 2))).isBefore(YearMonth.now(ZONE)) ? "expired card"
                    : null;
            if (problem != null) {
                throw new Fail(400, problem, obj("token", null, "token_expire_date", null, "req_card_number", null, "status", "failure", "code", "VT01", "message", problem));
            }
            String token = "tok-" + UUID.randomUUID();
            map(state.computeIfAbsent("cardTokens", k -> new LinkedHashMap<String, Object>())).put(token, obj(
                    "number", number, "expire", expire, "holder", card.get("cardholder_name")));
            return obj("token", token, "token_expire_date", ZonedDateTime.now(ZONE).plusMinutes(30).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")),
                    "req_card_number", mask(number), "status", "success", "code", "0000", "message", "OK");
        });
        route("GET", "/v2/cards", call -> cardsResponse(list(state.get("cards"))));
        route("POST", "/v2/cards", call -> {
            Map<String, Object> token = map(map(state.get("cardTokens")).remove(call.json().get("token")));
            if (token.isEmpty()) throw new Fail(400, "unknown card token");
            List<Object> cards = list(state.get("cards"));
            String number = (String) token.get("number");
            cards.add(obj("cardId", "card-" + sequence.getAndIncrement(), "cardNumber", mask(number), "cardExpire", token.get("expire"),
                    "cardBrandType", number.startsWith("4") ? "VISA" : number.startsWith("5") ? "MASTERCARD" : "OTHER",
                    "isDefaultCard", cards.isEmpty(), "cardholderName", token.get("holder")));
            return cardsResponse(null);
        });
        route("PATCH", "/v2/cards/([^/]+)", call -> {
            card(call.param(1)).put("cardholderName", call.json().get("cardholderName"));
            return cardsResponse(null);
        });
        route("DELETE", "/v2/cards/([^/]+)", call -> {
            list(state.get("cards")).remove(card(call.param(1)));
            return cardsResponse(null);
        });

        // Mobile payment.
        route("GET", "/v3/orders/([^/]+)", call -> order(call.param(1)));
        route("POST", "/v3/payments/calculation", call -> calculate(call.json()));
        route("POST", "/v3/payments/card/start", call -> {
            Map<String, Object> payment = pay(call);
            return obj("authStartUrl", "http://127.0.0.1/3ds/" + payment.get("paymentId"), "paymentId", payment.get("paymentId"));
        });
        route("POST", "/v3/payments/card", this::pay);
        route("GET", "/v3/payments/card/check-result", call -> {
            Object payment = map(state.get("payments")).get(call.query("payment_id"));
            if (payment == null) throw new Fail(404, "unknown payment");
            return payment;
        });

        // Receipts.
        route("GET", "/receipt/histories", call -> {
            List<Object> histories = new ArrayList<>();
            for (Object receipt : list(state.get("receipts"))) {
                Map<String, Object> history = new LinkedHashMap<>(map(receipt));
                history.remove("contents");
                histories.add(history);
            }
            return obj("histories", histories);
        });
        route("GET", "/receipt/detail", call -> obj("logo", state.get("receiptLogo"), "receipts", receipt(call).get("contents")));
        route("GET", "/receipt/pdf", call -> {
            StringBuilder text = new StringBuilder();
            for (Object content : list(receipt(call).get("contents"))) text.append(map(content).get("contents")).append('\n');
            return pdf(text.toString());
        });

        // Images the data file's URLs name (brand logos, the payment banner): a plain one-colour square.
        route("GET", "/images/[^/]+\\.png", call -> {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 64 * 64; i++) image.setRGB(i % 64, i / 64, 0xC62828);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        });
    }

    // ---- the jobs ------------------------------------------------------------------------

    /** A guest token: a new guest session, or a renewed one for a known login token. */
    private Object guestToken(Call call) {
        String loginToken = call.header("LoginToken");
        String userId = loginToken == null ? null : (String) map(state.get("tokens")).get(loginToken);
        if (userId == null) {
            if (call.header("CreateGuestToken") == null && loginToken != null && !loginToken.isEmpty()) {
                throw new Fail(401, "unknown login token");
            }
            userId = "guest-" + UUID.randomUUID();
            map(state.get("guests")).put(userId, newUser(userId));
        }
        return tokens(userId);
    }

    private Map<String, Object> tokens(String userId) {
        String refresh = "rt-" + UUID.randomUUID();
        map(state.get("refreshTokens")).put(refresh, userId);
        return obj("access_token", issue(userId), "expires", ZonedDateTime.now(ZONE).withNano(0).plusDays(1).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                "firebase_token", issue(userId), "id_token", issue(userId), "login_token", issue(userId), "refresh_token", refresh, "sub", userId);
    }

    private String issue(String userId) {
        String token = "at-" + UUID.randomUUID();
        map(state.get("tokens")).put(token, userId);
        return token;
    }

    private Map<String, Object> newUser(String id) {
        return obj("userId", id, "favoriteBrands", new ArrayList<>(), "devices", new ArrayList<>(), "usedCoupons", new ArrayList<>(),
                "points", new ArrayList<>(), "histories", new ArrayList<>());
    }

    private Map<String, Object> memberById(String userId) {
        for (Object m : list(state.get("members"))) {
            if (userId.equals(map(m).get("userId"))) return map(m);
        }
        throw new Fail(404, "unknown member " + userId);
    }

    /** The user of that id, or a new one (not kept) when the server holds nothing for it. */
    private Map<String, Object> userOrNew(String id) {
        try {
            return user(id);
        } catch (Fail unknown) {
            return newUser(id);
        }
    }

    /** A member, guest or linked point member by id; each list a job writes is there. */
    private Map<String, Object> user(String id) {
        if (id == null) throw new Fail(400, "a user id is required");
        Map<String, Object> found = map(state.get("guests")).containsKey(id) ? map(map(state.get("guests")).get(id)) : null;
        if (found == null) {
            for (Object m : list(state.get("members"))) {
                Map<String, Object> member = map(m);
                if (id.equals(member.get("userId")) || id.equals(member.get("membershipNumber"))) found = member;
            }
        }
        if (found == null) throw new Fail(404, "unknown user " + id);
        for (String key : new String[]{"favoriteBrands", "devices", "usedCoupons", "points", "histories", "segmentCoupons"}) {
            found.putIfAbsent(key, new ArrayList<>());
        }
        return found;
    }

    /** The coupon of that id in one of the coupon files (each a list of coupons). */
    private Map<String, Object> coupon(String couponId) {
        for (Map.Entry<String, Object> file : map(state.get("files")).entrySet()) {
            if (!file.getKey().startsWith("/coupon/")) continue;
            for (Object c : list(file.getValue())) if (String.valueOf(couponId).equals(String.valueOf(map(c).get("id")))) return map(c);
        }
        throw new Fail(404, "unknown coupon " + couponId);
    }

    /** Marks the coupon used; without an expiry given, the use lasts until the coupon's end date. */
    private void useCoupon(Map<String, Object> user, String couponId, String expiredDate) {
        String end = String.valueOf(coupon(couponId).getOrDefault("end_date", ""));
        if (expiredDate == null || expiredDate.isEmpty()) expiredDate = end.length() == 19 ? end + "+09:00" : end;
        List<Object> used = list(user.get("usedCoupons"));
        used.removeIf(u -> couponId.equals(map(u).get("usedCouponId")));
        used.add(obj("usedCouponId", couponId, "expiredDate", expiredDate, "usedDate", LocalDate.now(ZONE).toString()));
    }

    /** The used coupons; dailyUsedFlag tells those used today. */
    private List<Object> usedCoupons(Map<String, Object> user) {
        List<Object> answer = new ArrayList<>();
        String today = LocalDate.now(ZONE).toString();
        for (Object u : list(user.get("usedCoupons"))) {
            Map<String, Object> used = map(u);
            answer.add(obj("usedCouponId", used.get("usedCouponId"), "expiredDate", used.get("expiredDate"),
                    "dailyUsedFlag", today.equals(used.get("usedDate"))));
        }
        return answer;
    }

    private boolean inPeriod(Map<String, Object> period) {
        if (period.isEmpty()) return false;
        LocalDate today = LocalDate.now(ZONE);
        return !today.isBefore(LocalDate.parse(String.valueOf(period.get("start_date")).substring(0, 10)))
                && !today.isAfter(LocalDate.parse(String.valueOf(period.get("end_date")).substring(0, 10)));
    }

    private void addPoints(Map<String, Object> user, long point, String reason) {
        List<Object> balances = list(user.get("points"));
        if (balances.isEmpty()) balances.add(obj("point", 0L, "expired_at", null, "point_type_id", 1L, "point_type_name", "point"));
        Map<String, Object> balance = map(balances.get(0));
        balance.put("point", number(balance.get("point")) + point);
        String now = ZonedDateTime.now(ZONE).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        list(user.get("histories")).add(0, obj("id", "h" + sequence.getAndIncrement(), "point", point, "reason", reason,
                "transaction_date", now, "type", "EARN", "type_display", reason, "year_month", now.substring(0, 7)));
    }

    /** Points used: taken off the balances in turn, listed in the history as a use. */
    private void usePoints(Map<String, Object> user, long point, String reason) {
        long left = point;
        for (Object balance : list(user.get("points"))) {
            long taken = Math.min(left, number(map(balance).get("point")));
            map(balance).put("point", number(map(balance).get("point")) - taken);
            left -= taken;
        }
        String now = ZonedDateTime.now(ZONE).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        list(user.get("histories")).add(0, obj("id", "h" + sequence.getAndIncrement(), "point", -point, "reason", reason,
                "transaction_date", now, "type", "USE", "type_display", reason, "year_month", now.substring(0, 7)));
    }

    private List<Object> page(Map<String, Object> user, String page) {
        List<Object> histories = list(user.get("histories"));
        int from = Math.max(0, Integer.parseInt(page) - 1) * HISTORY_PAGE_SIZE;
        return from >= histories.size() ? new ArrayList<>() : new ArrayList<>(histories.subList(from, Math.min(histories.size(), from + HISTORY_PAGE_SIZE)));
    }

    private String barcode(String id) {
        Map<String, Object> user = user(id);
        String number = String.valueOf(user.getOrDefault("membershipNumber", user.get("userId"))).replaceAll("\\D", "");
        return "99" + String.format("%11s", number.length() > 11 ? number.substring(number.length() - 11) : number).replace(' ', '0');
    }

    /** A T point inquiry: 00 with the card's number and points when linked, else 22 (no link). */
    private Map<String, Object> tpointInquiry(String memId) {
        Map<String, Object> user = user(memId);
        Map<String, Object> tpoint = map(user.get("tpoint"));
        boolean linked = !tpoint.isEmpty();
        return obj("status", linked ? "00" : "22", "point_result", linked ? "00" : null, "tlsc", tpoint.get("tlsc"), "mem_id", memId,
                "tid", linked ? tpoint.get("tid") : "", "point", linked ? String.valueOf(tpoint.getOrDefault("point", 0)) : null,
                "point_limit", tpoint.get("point_limit"), "message", linked ? null : "not linked");
    }

    private Map<String, Object> card(String id) {
        for (Object c : list(state.get("cards"))) if (id.equals(map(c).get("cardId"))) return map(c);
        throw new Fail(404, "unknown card " + id);
    }

    private Map<String, Object> cardsResponse(List<Object> cards) {
        Map<String, Object> payNow = obj("processId", "p" + sequence.getAndIncrement(), "status", "success", "message", "OK");
        if (cards != null) payNow.put("cardInfo", cards);
        return obj("mStatus", "success", "mErrMsg", "", "vResultCode", "0000", "payNowId", payNow);
    }

    private Map<String, Object> order(String orderId) {
        Object order = map(state.get("orders")).get(orderId);
        if (order == null) throw new Fail(404, "unknown order " + orderId);
        return map(order);
    }

    /** The amount after points and coupon: a rate or a price off the order, never below zero. */
    private Map<String, Object> calculate(Map<String, Object> request) {
        long amount = number(order((String) request.get("orderId")).get("amount"));
        long discount = 0;
        if (request.get("couponDiscountRate") != null) discount = amount * number(request.get("couponDiscountRate")) / 100;
        if (request.get("couponDiscountPrice") != null) discount = number(request.get("couponDiscountPrice"));
        boolean over = discount > amount;
        discount = Math.min(discount, amount);
        long redeemed = Math.min(number(request.get("redemptionPointQuantity")), amount - discount);
        long pay = amount - discount - redeemed;
        long grant = request.get("pointType") == null ? 0 : pay / 100;
        return obj("amount", amount, "pointType", request.get("pointType"), "grantPointQuantity", grant, "redemptionPointQuantity", redeemed,
                "grantPlanSkPointQuantity", grant, "usePointType", request.get("usePointType"), "calculatedCouponDiscountPrice", discount,
                "isFullDiscount", pay == 0, "isOverCouponDiscountPrice", over, "servicePrice", 0, "amountWithoutTax", amount * 100 / 110,
                "calculatedAmount", pay);
    }

    /** A card payment of an order, with its receipt; a coupon used with it is used by the paying user (the
     *  Bearer access token), who earns the granted points and spends the smile, T, d or R points used. */
    private Map<String, Object> pay(Call call) {
        Map<String, Object> request = call.json();
        Map<String, Object> order = order((String) request.get("orderId"));
        Map<String, Object> sum = calculate(request);
        Map<String, Object> card = request.get("cardId") != null ? card((String) request.get("cardId")) : null;
        if (card == null && request.get("mdkToken") == null) throw new Fail(400, "a card or a card token is required");
        String auth = call.header("Authorization");
        Object userId = auth == null ? null : map(state.get("tokens")).get(auth.replaceFirst("^Bearer\\s+", ""));
        if (Boolean.TRUE.equals(request.get("isUsedCoupon")) && request.get("couponId") != null && userId != null) {
            // the use's expiry is the app's clock (UTC) without an offset
            Object expiry = request.get("expiredDate");
            useCoupon(user((String) userId), (String) request.get("couponId"), expiry == null ? null : LocalDateTime.parse((String) expiry).atOffset(ZoneOffset.UTC).toString());
        }
        String id = "pay-" + sequence.getAndIncrement();
        Map<String, Object> payment = obj("brandType", order.get("brandType"), "branchName", order.get("branchName"), "amount", sum.get("amount"),
                "paymentId", id, "cardNumber", card == null ? null : card.get("cardNumber"), "cardBrand", card == null ? null : card.get("cardBrandType"),
                "veritransCustTxn", "txn-" + id, "pointType", request.get("pointType"), "grantPointQuantity", sum.get("grantPointQuantity"),
                "redemptionPointQuantity", sum.get("redemptionPointQuantity"), "grantPlanSkPointQuantity", sum.get("grantPlanSkPointQuantity"),
                "redemptionSkPointQuantity", sum.get("redemptionPointQuantity"), "skPointReflectionStatus", "reflected", "onetimeBarcodeId", null,
                "paymentDatetime", OffsetDateTime.now(ZONE).withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                "calculatedCouponDiscountPrice", sum.get("calculatedCouponDiscountPrice"), "isFullDiscount", sum.get("isFullDiscount"),
                "servicePrice", sum.get("servicePrice"), "amountWithoutTax", sum.get("amountWithoutTax"), "calculatedAmount", sum.get("calculatedAmount"),
                "usePointType", sum.get("usePointType"));
        map(state.get("payments")).put(id, payment);
        receipt(order, payment, sum.get("isOverCouponDiscountPrice"));
        if (userId != null && number(sum.get("grantPlanSkPointQuantity")) > 0) {
            addPoints(user((String) userId), number(sum.get("grantPlanSkPointQuantity")), "payment " + id);
        }
        if (userId != null && "SK_POINT".equals(sum.get("usePointType")) && number(sum.get("redemptionPointQuantity")) > 0) {
            usePoints(user((String) userId), number(sum.get("redemptionPointQuantity")), "payment " + id);
        }
        // T, d and R points used leave that service's balance
        String[] service = userId == null ? null : switch (String.valueOf(sum.get("usePointType"))) {
            case "T_POINT" -> new String[]{"tpoint", "point"};
            case "D_POINT" -> new String[]{"dpoint", "point"};
            case "R_POINT" -> new String[]{"rpoint", "rakuten_point"};
            default -> null;
        };
        if (service != null) {
            Map<String, Object> points = map(user((String) userId).get(service[0]));
            points.put(service[1], number(points.get(service[1])) - number(sum.get("redemptionPointQuantity")));
        }
        return payment;
    }

    /** The app payment's receipt, listed in the receipt histories with its PDF. */
    private void receipt(Map<String, Object> order, Map<String, Object> payment, Object overCouponDiscountPrice) {
        Map<String, Object> appPay = new LinkedHashMap<>(payment);
        appPay.put("payType", Boolean.TRUE.equals(payment.get("isFullDiscount")) ? "FULL_DISCOUNT" : "CREDIT");
        appPay.put("isOverCouponDiscountPrice", overCouponDiscountPrice);
        LocalDateTime paid = OffsetDateTime.parse((String) payment.get("paymentDatetime")).toLocalDateTime();
        list(state.get("receipts")).add(0, obj("calculatedAmount", payment.get("calculatedAmount"), "branchCode", order.get("branchCode"),
                "branchName", order.get("branchName"), "registerNum", null, "receiptNum", null, "businessDate", paid.toLocalDate().toString(),
                "receiptType", "APP", "paymentDatetime", paid.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME), "paymentStatusType", "PAYMENT_SUCCESS", "slipNo", "S-" + payment.get("paymentId"),
                "appPay", appPay, "contents", List.of(obj("contents", order.get("branchName") + "\nTotal " + String.format("%,d", number(payment.get("calculatedAmount")))))));
    }

    private Map<String, Object> receipt(Call call) {
        for (Object r : list(state.get("receipts"))) {
            Map<String, Object> receipt = map(r);
            if (call.query("slipNo").equals(String.valueOf(receipt.get("slipNo"))) && call.query("branchCode").equals(String.valueOf(receipt.get("branchCode")))) {
                return receipt;
            }
        }
        throw new Fail(404, "unknown receipt");
    }

    /** A one-page PDF that shows the receipt's text. */
    private static byte[] pdf(String text) {
        StringBuilder stream = new StringBuilder("BT /F1 10 Tf 40 800 Td 12 TL\n");
        for (String line : text.split("\n")) stream.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
        stream.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String mask(String number) {
        return "*".repeat(Math.max(0, number.length() - 4)) + number.substring(Math.max(0, number.length() - 4));
    }

    // ---- JSON helpers ---------------------------------------------------------------------

    private Object parse(String text) {
        try {
            return whole(json.fromJson(text));
        } catch (IOException | RuntimeException e) {
            throw new Fail(400, "malformed JSON: " + e.getMessage());
        }
    }

    /** Moshi reads every number as a double: whole numbers become longs, so ids and counts stay whole. */
    private static Object whole(Object value) {
        if (value instanceof Double d && d == Math.rint(d) && !Double.isInfinite(d)) return d.longValue();
        if (value instanceof Map<?, ?> m) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : m.entrySet()) copy.put(String.valueOf(e.getKey()), whole(e.getValue()));
            return copy;
        }
        if (value instanceof List<?> l) {
            List<Object> copy = new ArrayList<>();
            for (Object v : l) copy.add(whole(v));
            return copy;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    private static long number(Object value) {
        if (value instanceof Number n) return n.longValue();
        if (value instanceof String s && !s.isEmpty()) return Long.parseLong(s);
        return 0;
    }

    private static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    /** The DataResponse envelope of the member API. */
    private static Map<String, Object> data(Object data) {
        return obj("status", 200, "description", "OK", "data", data);
    }

    private static Map<String, String> form(String text) {
        Map<String, String> form = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return form;
        for (Iterator<String> it = List.of(text.split("&")).iterator(); it.hasNext(); ) {
            String[] pair = it.next().split("=", 2);
            form.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }
}
