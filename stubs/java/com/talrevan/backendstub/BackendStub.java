// Stand-in for the app's REST backend (TalrevanService): a small in-memory HTTP server (JDK HttpServer + Gson)
// that keeps what the app sends and answers in the app's wire shapes. Start: BackendStub.start() or main(port).
package com.talrevan.backendstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendStub {

    /** A route body: returns a JsonElement/object to send as JSON, a {@link Reply}, or null for an empty 200. */
    public interface Handler { Object handle(Req r) throws Exception; }

    /** An answer the app branches on: HTTP status plus the {code, message, data} envelope. */
    public static final class ApiError extends RuntimeException {
        final int http; final int code; final JsonObject data;
        public ApiError(int http, int code, String message, JsonObject data) { super(message); this.http = http; this.code = code; this.data = data; }
    }

    /** A raw answer (files, text, redirects, blob sink). */
    public static final class Reply {
        final int status; final String type; final byte[] body; final Map<String, String> headers = new LinkedHashMap<>();
        public Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
        Reply header(String k, String v) { headers.put(k, v); return this; }
    }

    private static final class Route {
        final String method; final String[] seg; final Handler h;
        Route(String method, String pattern, Handler h) { this.method = method; this.seg = split(pattern); this.h = h; }
        /** Higher for earlier literal segments, so `v1/users/exist` wins over `v1/users/{id}`; -1 when no match. */
        int score(String m, String[] p, Map<String, String> params) {
            if (!method.equals(m) || seg.length != p.length) return -1;
            int s = 0;
            for (int i = 0; i < seg.length; i++) {
                if (seg[i].startsWith("{")) { if (params != null) params.put(seg[i].substring(1, seg[i].length() - 1), p[i]); }
                else if (seg[i].equals(p[i])) s |= 1 << (30 - i);
                else return -1;
            }
            return s;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final List<Route> routes = new ArrayList<>();
    final Store db;
    private final String baseUrl;

    private BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        db = new Store(baseUrl);
        Accounts.register(this);
        Social.register(this);
        Battles.register(this);
        Catalog.register(this);
        Contents.register(this);
        Commerce.register(this);
        Platform.register(this);
        server.createContext("/", this::serve);
        server.setExecutor(pool);
        server.start();
    }

    /** Starts the stand-in on a free local port. */
    public static BackendStub start() throws IOException { return new BackendStub(0); }

    public static BackendStub start(int port) throws IOException { return new BackendStub(port); }

    /** "http://127.0.0.1:PORT/": the value for the system property talrevan.api.url. */
    public String baseUrl() { return baseUrl; }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    // ---- test knobs (the app's platform files and billing outcome are set from tests only) ----

    /** Minutes of maintenance served by apps/maintenance.txt (0 = none). */
    public void setMaintenanceMinute(int minutes) { synchronized (db) { db.maintenanceMinute = minutes; } }

    /** Days the stand-in's calendar runs ahead of today (days passing, as it dates daily logins). */
    public void setDaysAhead(int days) { synchronized (db) { db.daysAhead = days; } }

    /** Emergency level served by emergencyStatus.json, and the items of apps/emergencyContentsLevel{level}.json. */
    public void setEmergency(int level, String redirectionUrl, String... keakIds) {
        synchronized (db) { db.emergencyLevel = level; db.emergencyRedirection = redirectionUrl; db.emergencyKeaks = Arrays.asList(keakIds); }
    }

    /** The Android versions v1/platform/config serves: below minimum the app must update, below current it may. */
    public void setAndroidVersions(String minimum, String current) {
        synchronized (db) { JsonObject v = db.need("config", "platform").getAsJsonObject("clientVersions").getAsJsonObject("Android"); v.addProperty("minimum", minimum); v.addProperty("current", current); }
    }

    /** The features v1/platform/config lists as activated (the operator's feature flags, e.g. "ANDROID-1615_review"). */
    public void setActivatedFeatures(String... features) {
        synchronized (db) { db.need("config", "platform").add("activatedFeatures", GSON.toJsonTree(features)); }
    }

    /** The data messages FCM would deliver to the user's phone, oldest first (the stand-in keeps them; nothing is sent). */
    public List<Map<String, String>> pushes(String userId) {
        List<Map<String, String>> out = new ArrayList<>();
        synchronized (db) {
            for (JsonObject p : db.t("push").values()) if (userId.equals(Store.s(p, "_to"))) {
                Map<String, String> data = new LinkedHashMap<>();
                Store.pub(p).entrySet().forEach(e -> data.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
                out.add(data);
            }
        }
        return out;
    }

    /** The PayPal approval a test's own call grants: the payment then answers as paid. */
    public void approvePayment(String paymentId) { synchronized (db) { Commerce.approve(db, paymentId); } }

    /** Credits coins to a user's wallet (a test's own top-up; the app buys coins through PayPal). */
    public void creditCoins(String userId, int coins) { synchronized (db) { Store.addInt(db.user(userId), "_coins", coins); } }

    /** The user followed the link of the verification e-mail: the account's e-mail address counts as verified. */
    public void verifyEmail(String userId) { synchronized (db) { db.user(userId).addProperty("emailVerified", true); } }

    /** The code sent by SMS for a phone verification request (the stand-in sends none). */
    public String phoneCode(String requestId) { synchronized (db) { JsonObject rq = db.get("phoneRequest", requestId); return rq == null ? null : Store.s(rq, "code"); } }

    /** Whether a password reset was asked for this account's e-mail address (the stand-in sends no e-mail). */
    public boolean passwordResetRequested(String emailAddress) {
        synchronized (db) { return !db.all("passwordReset", rq -> emailAddress.equalsIgnoreCase(Store.s(rq, "emailAddress"))).isEmpty(); }
    }

    /** The sponsoring price config served by v1/sponsorings/prices, as the platform's operator sets it: viewCount views for price coins. */
    public void setSponsoringPrices(int viewCount, int price) {
        synchronized (db) { JsonObject p = db.need("config", "sponsoring"); p.addProperty("viewCount", viewCount); p.addProperty("price", price); }
    }

    /** The platform offers a beat for free, as its operator does: anyone may record on it, and no licence of it is sold. */
    public void setFreeBeat(String beatId) { synchronized (db) { JsonObject b = db.need("beat", beatId); b.addProperty("freebeat", true); b.remove("sellable"); } }

    public static void main(String[] args) throws IOException {
        BackendStub s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + s.baseUrl() + " (set -Dtalrevan.api.url=" + s.baseUrl() + ")");
    }

    // ---- routing ----

    void route(String method, String pattern, Handler h) { routes.add(new Route(method, pattern, h)); }

    void get(String p, Handler h) { route("GET", p, h); }
    void post(String p, Handler h) { route("POST", p, h); }
    void put(String p, Handler h) { route("PUT", p, h); }
    void patch(String p, Handler h) { route("PATCH", p, h); }
    void delete(String p, Handler h) { route("DELETE", p, h); }

    static String[] split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
        return out.toArray(new String[0]);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            byte[] body;
            try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
            Map<String, String> headers = new HashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> { if (!v.isEmpty()) headers.put(k.toLowerCase(Locale.ROOT), v.get(0)); });
            Object out;
            int status = 200;
            try {
                out = dispatch(method, ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(), headers, body);
            } catch (ApiError e) {
                status = e.http;
                JsonObject err = new JsonObject();
                err.addProperty("code", e.code);
                err.addProperty("message", e.getMessage());
                if (e.data != null) err.add("data", e.data);
                out = err;
            } catch (Exception e) {
                status = 500;
                JsonObject err = new JsonObject();
                err.addProperty("code", 500);
                err.addProperty("message", String.valueOf(e));
                out = err;
            }
            Reply reply = out instanceof Reply ? (Reply) out
                    : new Reply(status, "application/json; charset=utf-8",
                    out == null ? new byte[0] : (out instanceof JsonElement ? GSON.toJson((JsonElement) out) : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8));
            reply.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
            if (reply.type != null) ex.getResponseHeaders().add("Content-Type", reply.type);
            boolean empty = reply.body.length == 0 || "HEAD".equals(method);
            ex.sendResponseHeaders(reply.status, empty ? -1 : reply.body.length);
            if (!empty) try (OutputStream o = ex.getResponseBody()) { o.write(reply.body); }
        } finally {
            ex.close();
        }
    }

    /** Routes one call (literal segments win over path values) and runs it with the store locked. */
    private Object dispatch(String method, String rawPath, String rawQuery, Map<String, String> headers, byte[] body) throws Exception {
        String[] path = split(rawPath);
        // level 3 = the platform's heavy emergency mode: the API answers 503, the files beside it stay served
        if (db.emergencyLevel >= 3 && path.length > 0 && path[0].matches("v\\d+")) throw new ApiError(503, 503, "Service unavailable", null);
        Route best = null;
        int bestScore = -1;
        for (Route r : routes) { int s = r.score(method, path, null); if (s > bestScore) { best = r; bestScore = s; } }
        if (best == null) throw new ApiError(404, 404, "No route " + method + " " + rawPath, null);
        Req req = new Req(this, method, path, rawQuery, headers, body);
        best.score(method, path, req.params);
        synchronized (db) { return best.h.handle(req); }
    }

    /** A GET made on behalf of a caller (aggregate answers reuse the list routes); null when it fails. */
    JsonElement fetch(Req caller, String uri) {
        int q = uri.indexOf('?');
        try {
            Object out = dispatch("GET", q < 0 ? uri : uri.substring(0, q), q < 0 ? null : uri.substring(q + 1), caller.headers, new byte[0]);
            return out instanceof JsonElement ? (JsonElement) out : GSON.toJsonTree(out);
        } catch (Exception e) {
            return null;
        }
    }

    static ApiError err(int http, int code, String message) { return new ApiError(http, code, message, null); }

    static ApiError notFound(String what) { return err(404, 404, what + " not found"); }
}
