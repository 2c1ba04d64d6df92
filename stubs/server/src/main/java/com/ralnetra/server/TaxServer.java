/*
 * Serves REST over the JDK HttpServer and chat over a TLS WebSocket, both on one State. The three
 * route classes register into a list, and routes are matched in order by method and segment count,
 * with {name} segments stored URL-decoded in Req.path. serve returns stored or generated files for
 * /files/ and /static/ paths. For other paths it reads query and form values or a JSON object
 * body. It takes the token from the token header, then Authorization without "Bearer ", then the
 * token query value, and runs the handler under the State lock. Each REST answer is HTTP 200 JSON.
 * It has code "0" and the data, or the Fail code and message ("500" for other exceptions) with
 * null data.
 */
package com.ralnetra.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own backend: REST on plain HTTP (the JDK's HttpServer) and the chat WebSocket over
 * TLS (Java-WebSocket), both on one in-memory {@link State} seeded from /seed.json.
 * Start: TaxServer.start(httpPort, wssPort) (0 = that part off); main() serves 18080 and 443.
 */
public class TaxServer {
    /** A business error: answered as HTTP 200 with {code, msg}. */
    public static class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
        Fail(String msg) { this("500", msg); }
    }

    interface Handler { Object run(Req r) throws Exception; }

    private static final class Route {
        final String method; final String[] segs; final Handler h;
        Route(String method, String path, Handler h) { this.method = method; this.segs = path.split("/"); this.h = h; }
    }

    /** One REST call: path parameters, query/form values, JSON body, the caller, and the success message. */
    public static class Req {
        final Map<String, String> path = new HashMap<>(), query = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] raw = new byte[0];
        String contentType = "", token = "", msg = "操作成功";
        JsonObject viewer;
        final State st;
        Req(State st) { this.st = st; }
        String p(String k) { return path.get(k); }
        String q(String k) { String v = query.get(k); return v == null ? "" : v.trim(); }
        String b(String k) { return State.s(body, k).trim(); }
        int qi(String k, int def) { try { return Integer.parseInt(q(k)); } catch (NumberFormatException e) { return def; } }
        /** The logged-in caller, or "401". */
        JsonObject user() { if (viewer == null) throw new Fail("401", "登录已失效，请重新登录"); return viewer; }
        String uid() { return viewer == null ? "" : State.s(viewer, "id"); }
        /** The caller, who must be an expert. */
        JsonObject expert() { JsonObject u = user(); if (!"1".equals(State.s(u, "type"))) throw new Fail("仅专家可操作"); return u; }
    }

    final State state;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService pool;
    private ChatRoutes.ChatSocket wss;

    private TaxServer(State state) { this.state = state; }

    public State state() { return state; }

    public static TaxServer start(int httpPort, int wssPort) throws Exception {
        TaxServer t = new TaxServer(new State(httpPort));
        ContentRoutes.register(t);
        UserRoutes.register(t);
        ChatRoutes.register(t);
        if (httpPort > 0) {
            t.http = HttpServer.create(new InetSocketAddress(httpPort), 0);
            t.http.createContext("/", t::serve);
            t.pool = Executors.newFixedThreadPool(8, r -> { Thread th = new Thread(r, "tax-http"); th.setDaemon(true); return th; });
            t.http.setExecutor(t.pool);
            t.http.start();
        }
        if (wssPort > 0) {
            t.wss = new ChatRoutes.ChatSocket(t.state, wssPort);
            t.wss.setReuseAddr(true);
            t.wss.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(sslContext()));
            t.wss.start();
            t.wss.started.await(10, java.util.concurrent.TimeUnit.SECONDS);
        }
        return t;
    }

    public void stop() {
        if (http != null) { http.stop(0); pool.shutdownNow(); }
        try { if (wss != null) wss.stop(1000); } catch (InterruptedException ignored) { Thread.currentThread().interrupt(); }
    }

    public static void main(String[] args) throws Exception {
        start(18080, 443);
        System.out.println("REST  http://localhost:18080/app/...  (files under /files/ and /static/)");
        System.out.println("Chat  wss://chat.example/app/chatWebSocket/{workOrderId}[/system/{agentId}] on port 443, "
                + "also chat-service.example (keystore " + keystorePath() + ")");
        System.out.println("Seed experts: phones 13900000001..4 or TX001..4, password 123456; SMS codes are printed here");
    }

    void route(String method, String path, Handler h) { routes.add(new Route(method, path, h)); }

    private static String keystorePath() { return System.getProperty("server.keystore", "target/server.jks"); }

    /** The TLS context of the chat socket; makes a self-signed keystore with the JDK's keytool when it is missing. */
    static SSLContext sslContext() throws Exception {
        File f = new File(keystorePath());
        char[] pw = "changeit".toCharArray();
        if (!f.exists()) {
            if (f.getAbsoluteFile().getParentFile() != null) f.getAbsoluteFile().getParentFile().mkdirs();
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "server",
                    "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=chat.example",
                    "-ext", "SAN=dns:chat.example,dns:chat-service.example,dns:localhost", "-storetype", "PKCS12",
                    "-keystore", f.getPath(), "-storepass", "changeit", "-keypass", "changeit").inheritIO().start();
            if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(f)) { ks.load(in, pw); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        // The JDK's TLS reads its EC groups once, from the first provider that has EC: read them now from the
        // JDK's own, before a host (Robolectric puts Conscrypt first) makes the first chat connection fail.
        java.security.Provider first = java.security.Security.getProvider("Conscrypt");
        java.security.Security.removeProvider("Conscrypt");
        try { ctx.createSSLEngine(); } finally { if (first != null) java.security.Security.insertProviderAt(first, 1); }
        return ctx;
    }

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/files/") || path.startsWith("/static/")) {
                Object[] file;
                synchronized (state) { file = state.file(path); }
                if (file == null) { ex.sendResponseHeaders(404, -1); return; }
                byte[] bytes = (byte[]) file[1];
                ex.getResponseHeaders().set("Content-Type", (String) file[0]);
                ex.sendResponseHeaders(200, bytes.length);
                ex.getResponseBody().write(bytes);
                return;
            }
            Req r = new Req(state);
            r.raw = raw;
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            r.contentType = ct == null ? "" : ct;
            parseQuery(ex.getRequestURI().getRawQuery(), r.query);
            if (r.contentType.startsWith("application/x-www-form-urlencoded")) parseQuery(new String(raw, StandardCharsets.UTF_8), r.query);
            else if (r.contentType.contains("json") && raw.length > 0) {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) r.body = e.getAsJsonObject();
            }
            String tok = ex.getRequestHeaders().getFirst("token");
            if (tok == null || tok.isEmpty()) tok = ex.getRequestHeaders().getFirst("Authorization");
            if (tok == null || tok.isEmpty()) tok = r.query.get("token");
            r.token = tok == null ? "" : tok.replaceFirst("^Bearer ", "").trim();
            JsonObject out = new JsonObject();
            Route hit = match(ex.getRequestMethod(), path, r);
            try {
                if (hit == null) throw new Fail("404", "接口不存在: " + path);
                Object data;
                synchronized (state) {
                    r.viewer = state.userByToken(r.token);
                    data = hit.h.run(r);
                }
                out.addProperty("code", "0");
                out.addProperty("msg", r.msg);
                out.addProperty("message", r.msg);
                out.add("data", State.GSON.toJsonTree(data));
            } catch (Throwable e) {
                Fail f = e instanceof Fail ? (Fail) e : new Fail("服务器错误: " + e);
                if (f != e) e.printStackTrace();
                out.addProperty("code", f.code);
                out.addProperty("msg", f.getMessage());
                out.addProperty("message", f.getMessage());
                out.add("data", null);
            }
            byte[] body = State.GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private Route match(String method, String path, Req r) {
        String[] segs = path.replaceAll("^/+|/+$", "").split("/");
        for (Route rt : routes) {
            if (!rt.method.equals(method) || rt.segs.length != segs.length) continue;
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                String s = rt.segs[i];
                if (s.startsWith("{")) vars.put(s.substring(1, s.length() - 1), URLDecoder.decode(segs[i], StandardCharsets.UTF_8));
                else ok = s.equals(segs[i]);
            }
            if (ok) { r.path.putAll(vars); return rt; }
        }
        return null;
    }

    static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** The first part named "file" of a multipart body: {file name, content type, bytes}. */
    static Object[] multipartFile(Req r) {
        int b = r.contentType.indexOf("boundary=");
        if (b < 0) throw new Fail("请上传文件");
        String boundary = "--" + r.contentType.substring(b + 9).replace("\"", "").split(";")[0];
        String text = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int he = part.indexOf("\r\n\r\n");
            if (he < 0) continue;
            String head = part.substring(0, he);
            if (!head.contains("name=\"file\"")) continue;
            String name = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
            String type = head.replaceAll("(?si).*content-type:\\s*([^\\r\\n]+).*", "$1");
            String body = part.substring(he + 4);
            if (body.endsWith("\r\n")) body = body.substring(0, body.length() - 2);
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            bo.writeBytes(body.getBytes(StandardCharsets.ISO_8859_1));
            return new Object[]{name.equals(head) ? "file" : name, type.equals(head) ? "application/octet-stream" : type.trim(), bo.toByteArray()};
        }
        throw new Fail("请上传文件");
    }
}
