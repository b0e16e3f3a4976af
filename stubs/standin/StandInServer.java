/*
 * Stand-in for the app's backend: the hosts under .example in the app's URL literals can't be had
 * here. A small HTTP server on 127.0.0.1 that the start and the tests run; the JVM's standard proxy
 * settings (http.proxyHost/http.proxyPort, https.proxyHost/https.proxyPort) point the app at it, so
 * it answers by path whatever the host. https requests arrive as CONNECT and are served under the
 * certificate in the key store that the build makes (the test JVM trusts it).
 * Its data lives in memory, seeded from standin/seed.json: the accounts, each user's VIP state
 * (unpaid unless a test calls setVip), and what the app uploads.
 * Like the real backend it checks a request's Sign where the app sends one (ActivityHttpHelper
 * signs through EncryptJni; the server recomputes it with the same stand-in), and a user's session
 * where a request names both the user and the session.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrezo.cjencrypt.CJEncrypt;
import com.zalrezo.cjencrypt.EncryptJni;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class StandInServer {

    /** One request as the app sent it: the path's last part, and the query and form fields. */
    public static class Request {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        /** the form fields of a POST alone (they are in params too) */
        public final Map<String, String> form = new LinkedHashMap<>();
        /** the raw query string, as the app's signature covers it */
        public String query = "";
        /** the body of a POST that is not a form (JSON) */
        public String body = "";

        Request(String method, String host, String path) {
            this.method = method;
            this.host = host;
            this.path = path;
        }

        public String endpoint() {
            return path.substring(path.lastIndexOf('/') + 1);
        }

        /** a field by name, whatever its case (the app sends lower-cased field names) */
        public String param(String name) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            }
            return null;
        }
    }

    /** Answers one endpoint; returns the response body. */
    public interface Endpoint {
        String answer(StandInServer server, Request request) throws Exception;
    }

    private static final String KEYSTORE_PASSWORD = "standin";

    private final ServerSocket serverSocket;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final SSLContext sslContext;
    final JsonObject seed;
    /** accounts by user id (the seed's row shape, see seed.json) */
    final Map<Long, JsonObject> accounts = new ConcurrentHashMap<>();
    private final Set<Long> vipUsers = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** what the app uploaded, by endpoint (lower-cased) */
    private final Map<String, List<Map<String, String>>> received = new ConcurrentHashMap<>();
    private volatile boolean running = true;
    /** what an endpoint opened beside the server (a stand-in device's sockets), closed on stop */
    final List<java.io.Closeable> opened = new CopyOnWriteArrayList<>();
    /** the stand-in cloud phone of the streaming service (CloudPlayEndpoints) */
    public CloudPhone phone;

    private StandInServer() throws Exception {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        sslContext = sslContext();
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Endpoints.register(this);
        Thread accept = new Thread(this::acceptLoop, "standin-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts the server on a free port and points the JVM's proxy settings at it. */
    public static StandInServer start() throws Exception {
        StandInServer server = new StandInServer();
        String host = server.serverSocket.getInetAddress().getHostAddress();
        String port = String.valueOf(server.serverSocket.getLocalPort());
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", port);
        System.setProperty("http.nonProxyHosts", "");
        return server;
    }

    public void stop() throws IOException {
        running = false;
        serverSocket.close();
        for (java.io.Closeable c : opened) {
            c.close();
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /**
     * Registers an endpoint by the path's last segment, or by its last two ("fwapp/DefaultPage")
     * where one name serves two shapes; the longer name wins.
     */
    public void on(String endpoint, Endpoint answer) {
        endpoints.put(endpoint.toLowerCase(), answer);
    }

    /** The endpoint registered under a name, or null; a later one may hand on to it. */
    public Endpoint registered(String endpoint) {
        return endpoints.get(endpoint.toLowerCase());
    }

    /** Serves a file's bytes under the path's last segment (a script package, a download). */
    public void file(String name, byte[] bytes) {
        files.put(name.toLowerCase(), bytes);
    }

    /** Sets a user's VIP (paid) state; every user is unpaid until a test sets it. */
    public void setVip(long uid, boolean vip) {
        if (vip) {
            vipUsers.add(uid);
        } else {
            vipUsers.remove(uid);
        }
    }

    public boolean isVip(long uid) {
        return vipUsers.contains(uid);
    }

    /** Keeps what a request uploaded (its fields but the signature), for tests and later answers. */
    void keep(Request request) {
        Map<String, String> fields = new LinkedHashMap<>(request.params);
        fields.remove("Sign");
        fields.remove("R");
        received.computeIfAbsent(request.endpoint().toLowerCase(), k -> new CopyOnWriteArrayList<>()).add(fields);
    }

    /** The fields of each request this endpoint kept, oldest first. */
    public List<Map<String, String>> received(String endpoint) {
        List<Map<String, String>> list = received.get(endpoint.toLowerCase());
        return list == null ? Collections.<Map<String, String>>emptyList() : list;
    }

    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("standin.keystore", "target/standin.jks");
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(path)) {
            keyStore.load(in, KEYSTORE_PASSWORD.toCharArray());
        } catch (IOException e) {
            return null; // no key store: https stays unserved
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, KEYSTORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = serverSocket.accept();
                Thread t = new Thread(() -> serve(socket, null), "standin-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (running) e.printStackTrace();
            }
        }
    }

    private void serve(Socket socket, String tunnelHost) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            while (true) {
                String line = readLine(in);
                if (line == null || line.isEmpty()) return;
                String[] parts = line.split(" ");
                Map<String, String> headers = new LinkedHashMap<>();
                String h;
                while ((h = readLine(in)) != null && !h.isEmpty()) {
                    int colon = h.indexOf(':');
                    if (colon > 0) headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
                }
                if ("CONNECT".equals(parts[0])) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    if (sslContext == null) return;
                    String host = parts[1].split(":")[0];
                    SSLSocket tls = (SSLSocket) sslContext.getSocketFactory().createSocket(s, host, s.getPort(), true);
                    tls.setUseClientMode(false);
                    serve(tls, host);
                    return;
                }
                int length = headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0;
                byte[] body = new byte[length];
                int read = 0;
                while (read < length) {
                    int n = in.read(body, read, length - read);
                    if (n < 0) break;
                    read += n;
                }
                String target = parts[1];
                String host = tunnelHost != null ? tunnelHost : headers.get("host");
                if (target.startsWith("http://") || target.startsWith("https://")) {
                    int slash = target.indexOf('/', target.indexOf("//") + 2);
                    host = target.substring(target.indexOf("//") + 2, slash < 0 ? target.length() : slash);
                    target = slash < 0 ? "/" : target.substring(slash);
                }
                int q = target.indexOf('?');
                Request request = new Request(parts[0], host, q < 0 ? target : target.substring(0, q));
                if (q >= 0) {
                    request.query = target.substring(q + 1);
                    parse(request.query, request.params);
                }
                String type = headers.get("content-type");
                if (length > 0 && (type == null || type.contains("x-www-form-urlencoded"))) {
                    parse(new String(body, StandardCharsets.UTF_8), request.form);
                    request.params.putAll(request.form);
                } else if (length > 0) {
                    request.body = new String(body, StandardCharsets.UTF_8);
                }
                respond(out, request);
                if ("close".equalsIgnoreCase(headers.get("connection"))) return;
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private void respond(OutputStream out, Request request) throws IOException {
        Endpoint endpoint = endpoint(request);
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] bytes;
        if (endpoint == null && files.containsKey(request.endpoint().toLowerCase())) {
            type = "application/octet-stream";
            bytes = files.get(request.endpoint().toLowerCase());
        } else if (endpoint == null && isImage(request.endpoint())) {
            type = "image/png";
            bytes = image(request.path);
        } else {
            String body;
            if (endpoint == null) {
                status = 404;
                body = "{\"code\":0,\"msg\":\"no such endpoint: " + request.endpoint() + "\"}";
            } else if (!signatureValid(request)) {
                body = "{\"code\":0,\"msg\":\"签名错误\"}";
            } else if (!sessionValid(request)) {
                body = "{\"code\":0,\"msg\":\"登录已失效，请重新登录\"}";
            } else {
                try {
                    body = endpoint.answer(this, request);
                } catch (Exception e) {
                    status = 500;
                    body = "{\"code\":0,\"msg\":\"" + e + "\"}";
                }
            }
            bytes = body.getBytes(StandardCharsets.UTF_8);
        }
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\n"
                + "Content-Type: " + type + "\r\n"
                + "Content-Length: " + bytes.length + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
    }

    private Endpoint endpoint(Request request) {
        String path = request.path;
        int last = path.lastIndexOf('/');
        int before = last > 0 ? path.lastIndexOf('/', last - 1) : -1;
        Endpoint endpoint = before >= 0 ? endpoints.get(path.substring(before + 1).toLowerCase()) : null;
        return endpoint != null ? endpoint : endpoints.get(request.endpoint().toLowerCase());
    }

    /**
     * The app's request signature (ActivityHttpHelper, HookSignUtil): over the signed URL (for a
     * POST the URL followed by "&key=value" for each form field) every part with exactly one '='
     * becomes "key&value" with the key lower-cased, the address before '?' dropped from the first;
     * the parts are sorted, their values joined and URL-decoded, and EncryptJni (type 6) signs that
     * with key number R. A request without Sign is not checked.
     */
    static boolean signatureValid(Request request) {
        String sign = request.params.get("Sign");
        if (sign == null) {
            return true;
        }
        StringBuilder signed = new StringBuilder("x?");
        if (request.form.containsKey("Sign")) {
            signed.append(request.query);
            for (Map.Entry<String, String> e : request.form.entrySet()) {
                if (!e.getKey().equals("Sign") && !e.getKey().equals("R")) {
                    signed.append('&').append(e.getKey()).append('=').append(e.getValue());
                }
            }
        } else {
            int at = request.query.startsWith("Sign=") ? 0 : request.query.lastIndexOf("&Sign=");
            signed.append(request.query, 0, Math.max(at, 0));
            // a hook page's link (HookDetailMode, HookSignUtil) carries the user's fields after R,
            // signed glued to the address
            String random = "&R=" + request.params.get("R") + "&";
            int fields = request.query.indexOf(random, Math.max(at, 0));
            if (fields >= 0) {
                signed.append(request.query.substring(fields + random.length()));
            }
        }
        List<String> parts = new ArrayList<>();
        for (String part : signed.toString().split("&")) {
            String[] kv = part.split("=");
            if (kv.length == 2) {
                parts.add(kv[0].toLowerCase() + "&" + kv[1]);
            }
        }
        boolean glued = false;
        if (!parts.isEmpty()) {
            String[] first = parts.get(0).split("\\?");
            if (first.length == 2) {
                parts.set(0, first[1]);
            } else {
                glued = true;
            }
        }
        if (signed(sign, parts, request)) {
            return true;
        }
        // the hook pages' own signers (HookDetailMode, HookListModel) count a first part without
        // the address twice
        if (glued) {
            parts.add(0, parts.get(0));
            return signed(sign, parts, request);
        }
        return false;
    }

    /** Whether sign is EncryptJni's signature (type 6, key R) of the parts' values, sorted. */
    private static boolean signed(String sign, List<String> parts, Request request) {
        List<String> sorted = new ArrayList<>(parts);
        Collections.sort(sorted);
        StringBuilder values = new StringBuilder();
        for (String part : sorted) {
            String[] kv = part.split("&");
            if (kv.length == 2) {
                values.append(kv[1]);
            }
        }
        String source;
        try {
            source = URLDecoder.decode(values.toString(), "UTF-8");
        } catch (Exception e) {
            source = values.toString();
        }
        try {
            CJEncrypt param = new CJEncrypt();
            param.setSource(source);
            param.setIndex(Integer.parseInt(request.params.get("R")));
            param.setCryptType(6);
            return sign.equals(EncryptJni.getInstance().Encrypt(param, null));
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** A request that names a user and a session id must name that user's session. */
    private boolean sessionValid(Request request) {
        String session = request.param("SessionId");
        String uid = request.param("UserID");
        if (session == null || uid == null) {
            return true;
        }
        JsonObject account = account(uid);
        return account != null && session.equals(account.get("UserSessionId").getAsString());
    }

    /** The account of a user id as the request sends it, or null. */
    JsonObject account(String uid) {
        try {
            return accounts.get(Long.parseLong(uid));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean isImage(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") || n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".gif") || n.endsWith(".webp");
    }

    /** The server stores no pictures: each image path gets a plain tile in a colour of its own. */
    private static byte[] image(String path) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (path.hashCode() & 0xbfbfbf);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    private static void parse(String query, Map<String, String> into) {
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(key, value);
            } catch (Exception e) {
                into.put(pair, "");
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            if (c == '\n') break;
            if (c != '\r') line.write(c);
        }
        if (c < 0 && line.size() == 0) return null;
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The seeded data of one endpoint or table. */
    public JsonElement seed(String name) {
        return seed.get(name);
    }

    /** The seed data of one area, kept beside seed.json as standin/<name>.json. */
    static JsonObject load(String name) {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/" + name + ".json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
