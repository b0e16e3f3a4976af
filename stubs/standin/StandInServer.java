/*
 * Stand-in for the app's backend: the hosts under .example in the app's URL literals can't be had
 * here. A small HTTP server on 127.0.0.1 that the start and the tests run; the JVM's standard proxy
 * settings (http.proxyHost/http.proxyPort, https.proxyHost/https.proxyPort) point the app at it, so
 * it answers by path whatever the host. https requests arrive as CONNECT and are served under the
 * certificate in the key store that the build makes (the test JVM trusts it).
 * Its data lives in memory, seeded from standin/seed.json.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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
        /** the raw query string, as the app's signature covers it */
        public String query = "";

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
    private volatile boolean running = true;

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
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public void on(String endpoint, Endpoint answer) {
        endpoints.put(endpoint.toLowerCase(), answer);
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
                    parse(new String(body, StandardCharsets.UTF_8), request.params);
                }
                respond(out, request);
                if ("close".equalsIgnoreCase(headers.get("connection"))) return;
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private void respond(OutputStream out, Request request) throws IOException {
        Endpoint endpoint = endpoints.get(request.endpoint().toLowerCase());
        int status = 200;
        String body;
        if (endpoint == null) {
            status = 404;
            body = "{\"code\":0,\"msg\":\"no such endpoint: " + request.endpoint() + "\"}";
        } else {
            try {
                body = endpoint.answer(this, request);
            } catch (Exception e) {
                status = 500;
                body = "{\"code\":0,\"msg\":\"" + e + "\"}";
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\n"
                + "Content-Type: application/json; charset=utf-8\r\n"
                + "Content-Length: " + bytes.length + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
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
}
