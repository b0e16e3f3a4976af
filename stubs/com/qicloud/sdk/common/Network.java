package com.qicloud.sdk.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import garvalix.HttpsObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONObject;

/**
 * Stand-in for the QiCloud streaming SDK's HTTP client and its server addresses. Register goes to
 * the SDK's entry host; start, attach, detach and close go to the host the register answer names
 * (update); statistics go to the statistics host. Hosts are *.example names: the JVM's proxy
 * settings lead them to the stand-in server. Requests run on a background thread, and the
 * RequestResult is called on the main thread: response(body) for HTTP 200, else error(HTTP
 * status, body), or error(-1, reason) when no answer came.
 */
public class Network {

    /** the answer of one request */
    public interface RequestResult {
        void response(String res);

        void error(int code, String msg);
    }

    private static final String ENTRY_BASE = "http://cloud-play.example";
    private static final String STAT_BASE = "http://cloud-stat.example";
    private static final int POST_JSON = 0;
    private static final int GET = 1;

    private static final Network INSTANCE = new Network();

    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "qicloud-http");
            t.setDaemon(true);
            return t;
        }
    });
    /** the session host: the entry host until a register answer names another */
    private volatile String base = ENTRY_BASE;

    public static Network getInstance() {
        return INSTANCE;
    }

    /** takes a "host[:port]" address or a whole URL prefix as the session host */
    public void update(String address) {
        if (address == null || address.length() == 0) {
            return;
        }
        String b = address.contains("://") ? address : "http://" + address;
        base = b.endsWith("/") ? b.substring(0, b.length() - 1) : b;
    }

    public String getLoginListAddress() {
        return ENTRY_BASE + "/sdk/v1/register_device";
    }

    public String getStartAppAddressHttps() {
        return base + "/sdk/v1/start_app";
    }

    /** the start of a trial play, whose session ends by itself */
    public String getStartAppEphemeralAddressHttps() {
        return base + "/sdk/v1/start_app_ephemeral";
    }

    public String getAttachAppAddressHttps() {
        return base + "/sdk/v1/attach_app";
    }

    public String getDetachAppAddressHttps() {
        return base + "/sdk/v1/detach_app";
    }

    public String getcloseAppAddressHttps() {
        return base + "/sdk/v1/close_app";
    }

    public void register(Context context, String url, String chanel, JSONObject params, RequestResult result) {
        post(url, chanel, params, result);
    }

    public void startApp(String url, String chanel, JSONObject params, RequestResult result) {
        post(url, chanel, params, result);
    }

    public void attachApp(String url, String chanel, JSONObject params, RequestResult result) {
        post(url, chanel, params, result);
    }

    public void detachApp(String url, String chanel, JSONObject params, RequestResult result) {
        post(url, chanel, params, result);
    }

    public void closeApp(String url, String chanel, JSONObject params, RequestResult result) {
        post(url, chanel, params, result);
    }

    /** a behaviour record, as JSON */
    public void trackBehavior_http(JSONObject info, String chanel, RequestResult result) {
        post(STAT_BASE + "/sdk/v1/track_behavior", chanel, info, result);
    }

    /** a status report, as the query string given ("type=...&...") */
    public void reportStatus(String query, RequestResult result) {
        HttpsObject request = new HttpsObject();
        request.url = STAT_BASE + "/sdk/v1/status_report?" + query;
        request.chanel = "QICLOUD";
        request.type = GET;
        request.requestResult = result;
        run(request);
    }

    private void post(String url, String chanel, JSONObject params, RequestResult result) {
        HttpsObject request = new HttpsObject();
        request.url = url;
        request.params = params;
        request.chanel = chanel;
        request.type = POST_JSON;
        request.requestResult = result;
        run(request);
    }

    private void run(final HttpsObject request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int status;
                String body;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(15000);
                    if (request.type == POST_JSON) {
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                        byte[] bytes = (request.params == null ? "{}" : request.params.toString()).getBytes("UTF-8");
                        OutputStream out = conn.getOutputStream();
                        out.write(bytes);
                        out.close();
                    }
                    status = conn.getResponseCode();
                    InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
                    body = in == null ? "" : read(in);
                    conn.disconnect();
                } catch (IOException e) {
                    status = -1;
                    body = e.toString();
                }
                deliver(request, status, body);
            }
        });
    }

    private void deliver(final HttpsObject request, final int status, final String body) {
        Log.v("QC", request.chanel + " " + request.url + " -> " + status);
        if (request.requestResult == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (status == HttpURLConnection.HTTP_OK) {
                    request.requestResult.response(body);
                } else {
                    request.requestResult.error(status, body);
                }
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
