/*
 * Sends the statistics library's two HTTP calls and hands each result back on the main thread.
 * getCertificate builds a GET URL and postStatistics builds a URL-encoded form body. Both go
 * through request, which runs the connection on a shared cached pool. A 200 reply has its body
 * read as UTF-8; any other status, or an IOException, becomes an error string. The callback also
 * gets MSG_CERTIFICATE or MSG_STATISTICS, so one ApiListener can tell the two calls apart.
 */
package com.jess.statisticslib.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 统计接口。请求在后台线程执行，结果在主线程回调，msgWhat 标明是哪个接口。
 * 服务地址取系统属性 jk.statistics.url。
 */
public class JkApiService {

    /**
     * Passed back as msgWhat, so a listener shared by both calls knows which one answered.
     */
    public static final int MSG_CERTIFICATE = 1;
    public static final int MSG_STATISTICS = 2;

    private static final String DEFAULT_URL = "http://statistics.invalid/";

    /**
     * Threads are named JkApiService and marked daemon, so idle ones do not hold the JVM open; the
     * cached pool creates threads on demand and reuses idle ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "JkApiService");
        t.setDaemon(true);
        return t;
    });

    public interface ApiListener {
        void onSuccess(String data, int msgWhat);

        void onFailure(String throwable, int msgWhat);
    }

    private static String baseUrl() {
        String url = System.getProperty("jk.statistics.url", DEFAULT_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    /*获取 OAID 证书的下载地址和MD5*/
    public static void getCertificate(ApiListener listener, String soft) {
        // soft is URL-encoded and null becomes empty, giving e.g. cert?soft= for a null soft.
        request(baseUrl() + "cert?soft=" + encode(soft), null, MSG_CERTIFICATE, listener);
    }

    /*上报统计：params 加上签名 sc 和时间 time，以表单提交*/
    public static void postStatistics(Map<String, String> params, String sc, String time, ApiListener listener) {
        // Copied into a LinkedHashMap, so the caller's map is left unchanged and field order is
        // kept. If params already has sc or time, put replaces that value but keeps its original
        // position.
        Map<String, String> form = new LinkedHashMap<>(params);
        form.put("sc", sc);
        form.put("time", time);
        // Keys and values are each encoded and joined with & after the first pair, e.g. {a=1}, sc
        // "x y", time 100 gives a=1&sc=x+y&time=100.
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        request(baseUrl() + "statistics", body.toString(), MSG_STATISTICS, listener);
    }

    /**
     * A null formBody means GET; any non-null body, even an empty one, is sent as a POST form.
     */
    private static void request(final String url, final String formBody, final int msgWhat, final ApiListener listener) {
        // Bound to the main looper, so callbacks reach the main thread whichever thread called
        // request.
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            String result;
            String error = null;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                if (formBody != null) {
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(formBody.getBytes(StandardCharsets.UTF_8));
                    }
                }
                // Only 200 counts as success; any other code, including other 2xx codes, becomes a
                // failure such as "HTTP 404".
                int code = conn.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    result = read(conn.getInputStream());
                } else {
                    result = null;
                    error = "HTTP " + code;
                }
            } catch (IOException e) {
                result = null;
                error = e.toString();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // Copied into final locals for the lambda; error stays null exactly when the reply was
            // 200, and that decides which callback runs.
            final String data = result;
            final String throwable = error;
            main.post(() -> {
                // A null listener still sends the request; only the callback is skipped.
                if (listener == null) {
                    return;
                }
                if (throwable == null) {
                    listener.onSuccess(data, msgWhat);
                } else {
                    listener.onFailure(throwable, msgWhat);
                }
            });
        });
    }

    /**
     * Closes the stream when done and decodes the whole body at once, so a multibyte character
     * split across two 4096-byte reads still decodes correctly.
     */
    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * null is encoded as an empty string. Java always supports UTF-8, so the catch only converts
     * the checked exception.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
