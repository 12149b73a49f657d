package com.jk.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stands in for the servers the app talks to, which can't be had: a JDK HttpServer on 127.0.0.1
 * with a free port. It serves the statistics server of com.jess.statisticslib (base URL in the
 * system property jk.statistics.url, path /tj/):
 * - GET  cert?soft=S     the OAID certificate's md5 and download url, from its own data file
 *                        data/S.cert.pem (code 404 in the JSON when it has none for S);
 * - GET  cert/file?soft=S that certificate file;
 * - POST statistics      a statistics report (form fields data, sc, time), recorded for tests and
 *                        printed on standard output, a line each.
 * The app's own API is registered in registerApi().
 */
public final class StandInServer {

    public static final String STATISTICS_URL_PROPERTY = "jk.statistics.url";

    private static StandInServer running;

    private final HttpServer server;
    private final String statisticsUrl;
    private final List<Map<String, String>> statisticsPosts = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean certificateDown;

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "StandInServer");
            t.setDaemon(true);
            return t;
        }));
        String host = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
        statisticsUrl = host + "/tj/";
        server.createContext("/tj/cert", this::certificate);
        server.createContext("/tj/cert/file", this::certificateFile);
        server.createContext("/tj/statistics", this::statistics);
        registerApi();
    }

    /** Starts the server once (later calls return the running one) and points the URL settings at it. */
    public static synchronized StandInServer start() {
        if (running == null) {
            try {
                running = new StandInServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            running.server.start();
        }
        System.setProperty(STATISTICS_URL_PROPERTY, running.statisticsUrl);
        return running;
    }

    /** The app's own API handlers are added here by the stand-in of that API. */
    private void registerApi() {
        ApiStandIn.register(server, statisticsUrl.substring(0, statisticsUrl.length() - "tj/".length()));
    }

    /** Every statistics report received so far (form fields), oldest first; a test may clear it. */
    public List<Map<String, String>> statisticsPosts() {
        return statisticsPosts;
    }

    /**
     * Waits until at least n statistics reports have arrived or timeoutMillis has passed, running
     * between checks (e.g. a test's main-looper idle, which delivers the app's callbacks).
     * Returns a copy of what arrived.
     */
    public List<Map<String, String>> awaitPosts(int n, long timeoutMillis, Runnable between) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (statisticsPosts.size() < n && System.currentTimeMillis() < end) {
            between.run();
            synchronized (statisticsPosts) {
                try {
                    statisticsPosts.wait(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        synchronized (statisticsPosts) {
            return new ArrayList<>(statisticsPosts);
        }
    }

    /** While down, the certificate request answers HTTP 503, as a server that can't be reached would fail. */
    public void setCertificateDown(boolean down) {
        certificateDown = down;
    }

    private void certificate(HttpExchange exchange) throws IOException {
        if (certificateDown) {
            send(exchange, 503, "service unavailable");
            return;
        }
        String soft = query(exchange).get("soft");
        byte[] pem = certificateData(soft);
        if (pem == null) {
            send(exchange, 200, "{\"code\":404,\"msg\":\"no certificate for this soft\"}");
            return;
        }
        String url = statisticsUrl + "cert/file?soft=" + soft;
        send(exchange, 200, "{\"code\":200,\"data\":{\"md5\":\"" + md5(pem) + "\",\"url\":\"" + url + "\"}}");
    }

    private void certificateFile(HttpExchange exchange) throws IOException {
        byte[] pem = certificateData(query(exchange).get("soft"));
        if (pem == null) {
            send(exchange, 404, "not found");
            return;
        }
        exchange.sendResponseHeaders(200, pem.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(pem);
        }
    }

    private void statistics(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "POST only");
            return;
        }
        Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        System.out.println("statistics report " + exchange.getRequestURI().getPath() + " " + form);
        synchronized (statisticsPosts) {
            statisticsPosts.add(form);
            statisticsPosts.notifyAll();
        }
        send(exchange, 200, "{\"code\":200,\"msg\":\"ok\"}");
    }

    private static byte[] certificateData(String soft) throws IOException {
        if (soft == null || !soft.matches("[A-Za-z0-9_]+")) {
            return null;
        }
        try (InputStream in = StandInServer.class.getResourceAsStream("data/" + soft + ".cert.pem")) {
            return in == null ? null : readAll(in);
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        String q = exchange.getRequestURI().getRawQuery();
        return parseForm(q == null ? "" : q);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                body.startsWith("{") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
