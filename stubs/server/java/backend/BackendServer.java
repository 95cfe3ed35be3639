// Backend replacement (stand-in for the app's servers, not their code): one HTTPS listener on 127.0.0.1:443
// answers every placeholder host (stubs/hosts), routing by path only. State lives in memory, seeded from
// stubs/server/seed.json (-Dstub.seed=<file> names another). Key store: -Dstub.keystore (PKCS12, changeit).
// Endpoint groups register their paths with route(...) in their own class (see SignInApi).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public final class BackendServer {

    /** One endpoint: reads the exchange, answers with reply/ok/error. Runs under the state lock. */
    public interface Route {
        void handle(HttpExchange ex) throws Exception;
    }

    public static final Gson GSON = new Gson();
    private static final String STOP = "/backend-replacement/stop";
    private static final Map<String, Route> ROUTES = new ConcurrentHashMap<>();
    private static final Map<String, Route> PREFIXES = new ConcurrentHashMap<>();
    /** token -> mobileNo of the signed-in user. */
    static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    /** "METHOD path" of every request since start/reset. */
    private static final List<String> REQUESTS = new ArrayList<>();
    private static final Object LOCK = new Object();
    private static final ThreadLocal<Object[]> BODY = new ThreadLocal<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static JsonObject state;
    private static volatile HttpsServer server;
    private static volatile long lastReply;

    static {
        route(STOP, ex -> {
            reply(ex, 200, status("ok", null));
            HttpsServer s = server;
            server = null;
            new Thread(() -> s.stop(0)).start();
        });
        SignInApi.register();
        MaintenanceApi.register();
        JobsApi.register();
        StockInApi.register();
        AwsApi.register();
        AuditApi.register();
        TaskApi.register();
    }

    private BackendServer() {
    }

    public static void route(String path, Route r) {
        ROUTES.put(path, r);
    }

    /** Answers every path starting with prefix (longest prefix wins) when no exact route matches. */
    public static void routePrefix(String prefix, Route r) {
        PREFIXES.put(prefix, r);
    }

    /** Starts the listener once per JVM; one left by another class loader (a Robolectric sandbox) is asked to stop. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        reset();
        int port = Integer.getInteger("stub.port", 443);
        HttpsServer s = null;
        try {
            for (int i = 0; s == null; i++) {
                try {
                    s = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
                } catch (BindException e) {
                    if (i == 0) {
                        call(port, STOP);
                    } else if (i > 100) {
                        throw e;
                    }
                    Thread.sleep(50);
                }
            }
            s.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            s.createContext("/", BackendServer::dispatch);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
            call(port, "/ping");
        } catch (Exception e) {
            if (s != null) {
                s.stop(0);
            }
            server = null;
            throw new IllegalStateException("backend replacement could not start on 127.0.0.1:" + port + ": " + e, e);
        }
        synchronized (LOCK) {
            REQUESTS.clear();
        }
    }

    /** Reloads the seed and forgets tokens and the request log. */
    public static void reset() {
        String file = System.getProperty("stub.seed", "stubs/server/seed.json");
        try {
            JsonObject seed = JsonParser.parseString(Files.readString(Paths.get(file))).getAsJsonObject();
            // each area's part of the seed: seed-<area>.json beside the seed file, its top-level keys added
            java.io.File[] parts = Paths.get(file).toAbsolutePath().getParent().toFile()
                    .listFiles((d, n) -> n.startsWith("seed-") && n.endsWith(".json"));
            for (java.io.File part : parts == null ? new java.io.File[0] : parts) {
                JsonParser.parseString(Files.readString(part.toPath())).getAsJsonObject().entrySet()
                        .forEach(e -> seed.add(e.getKey(), e.getValue()));
            }
            synchronized (LOCK) {
                state = seed;
                TOKENS.clear();
                REQUESTS.clear();
            }
        } catch (IOException e) {
            throw new IllegalStateException("backend replacement: cannot read seed " + file + ": " + e, e);
        }
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("stub.log", "true");
        start();
        System.out.println("backend replacement listening on https://127.0.0.1:" + Integer.getInteger("stub.port", 443));
    }

    private static SSLContext sslContext() throws Exception {
        char[] pass = "changeit".toCharArray();
        String file = System.getProperty("stub.keystore");
        if (file == null) {
            throw new IllegalStateException("-Dstub.keystore is not set");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        ctx.createSSLEngine();
        return ctx;
    }

    /** A request to this machine's listener (no certificate check): a broken TLS set-up fails here and not in a client. */
    private static void call(int port, String path) throws Exception {
        TrustManager[] all = {new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] c, String a) {
            }

            public void checkServerTrusted(X509Certificate[] c, String a) {
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }};
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(null, all, null);
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://127.0.0.1:" + port + path).openConnection();
        c.setSSLSocketFactory(ctx.getSocketFactory());
        c.setHostnameVerifier((h, s) -> true);
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        c.getResponseCode();
        c.disconnect();
    }

    private static void dispatch(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        try {
            synchronized (LOCK) {
                REQUESTS.add(ex.getRequestMethod() + " " + path);
                if (Boolean.getBoolean("stub.log")) {
                    System.out.println(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + path);
                }
                Route r = ROUTES.get(path);
                if (r == null) {
                    String best = null;
                    for (String p : PREFIXES.keySet()) {
                        if (path.startsWith(p) && (best == null || p.length() > best.length())) {
                            best = p;
                        }
                    }
                    r = best == null ? null : PREFIXES.get(best);
                }
                if (r == null) {
                    reply(ex, 404, status("error", "No such endpoint: " + path));
                } else {
                    r.handle(ex);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                reply(ex, 500, status("error", "backend replacement failed: " + t));
            } catch (IOException ignored) {
                // the client has gone
            }
        } finally {
            BODY.remove();
            ex.close();
            lastReply = System.currentTimeMillis();
        }
    }

    // ---- helpers for routes ----

    /** The whole state (top-level arrays such as "users"). */
    public static JsonObject state() {
        return state;
    }

    /** Top-level array of the state, created when absent. */
    public static JsonArray list(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    /** First object of list(name) whose field equals value, or null. */
    public static JsonObject find(String name, String field, String value) {
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public static byte[] bytes(HttpExchange ex) throws IOException {
        Object[] cached = BODY.get();
        if (cached == null || cached[0] != ex) {
            try (InputStream in = ex.getRequestBody()) {
                cached = new Object[]{ex, in.readAllBytes()};
            }
            BODY.set(cached);
        }
        return (byte[]) cached[1];
    }

    /** The request body as a JSON object; an empty object when there is none. */
    public static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(bytes(ex), StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    /** String field of o, or null when absent or null. */
    public static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    public static void reply(HttpExchange ex, int code, Object json) throws IOException {
        JsonElement tree = json instanceof JsonElement ? (JsonElement) json : GSON.toJsonTree(json);
        byte[] out = GSON.toJson(tree).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** 200 {"statusCode":"ok","data":data}. */
    public static void ok(HttpExchange ex, Object data) throws IOException {
        JsonObject o = status("ok", null);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        reply(ex, 200, o);
    }

    /** 200 {"statusCode":statusCode,"data":message}; "error" and "expired" are the codes the app knows. */
    public static void error(HttpExchange ex, String statusCode, String message) throws IOException {
        reply(ex, 200, status(statusCode, message));
    }

    public static JsonObject status(String statusCode, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", statusCode);
        if (data != null) {
            o.addProperty("data", data);
        }
        return o;
    }

    /** The signed-in user of the request: "Authorization: Bearer <t>" or a raw token in Authorization; null if unknown. */
    public static JsonObject userFor(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null) {
            return null;
        }
        h = h.trim();
        if (h.regionMatches(true, 0, "Bearer ", 0, 7)) {
            h = h.substring(7).trim();
        }
        String mobile = TOKENS.get(h);
        return mobile == null ? null : find("users", "mobileNo", mobile);
    }

    /** userFor, answering {"statusCode":"expired"} itself when the token is unknown. */
    public static JsonObject requireUser(HttpExchange ex) throws IOException {
        JsonObject u = userFor(ex);
        if (u == null) {
            error(ex, "expired", "Your session has expired, please log in again");
        }
        return u;
    }

    /** A new random token for the user with this mobile number. */
    public static String issueToken(String mobileNo) {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        TOKENS.put(sb.toString(), mobileNo);
        return sb.toString();
    }

    /** How many requests reached this path since start/reset. */
    public static int count(String path) {
        synchronized (LOCK) {
            int n = 0;
            for (String r : REQUESTS) {
                if (r.substring(r.indexOf(' ') + 1).equals(path)) {
                    n++;
                }
            }
            return n;
        }
    }

    public static List<String> requests() {
        synchronized (LOCK) {
            return new ArrayList<>(REQUESTS);
        }
    }

    /** Time of the last finished reply (0 before any). */
    public static long lastReply() {
        return lastReply;
    }
}
