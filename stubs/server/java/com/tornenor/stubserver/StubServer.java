/*
 * Stands in for the app's backend: a small HTTP server on this machine that answers the app's REST API
 * (POST /api/<method>, JSON body, answer {"errcode":0,"errmsg":"ok","data":...}) from an in-memory store seeded
 * by seed.json, serves chapter texts (/content/<bookId>/<chapterId>), placeholder images (/img/...) and plays
 * the object store (PUT of any other path stores the bytes, GET gives them back), the app's web pages
 * (/<name>.html) and the update apk (/download/<file>).
 */
package com.tornenor.stubserver;

import java.awt.image.BufferedImage;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Every request reaches handle through one context; handle reads the body first and then routes by
 * path and method in a fixed order, so /api/ takes any method, a PUT to any other non-/content/
 * path is stored in objects, and a stored path is served ahead of the /img/ placeholder. api
 * parses the body into params (empty or non-object JSON gives an empty object), asks StubStore
 * with the token header, and wraps the answer or the error in the errcode envelope, always with
 * HTTP 200. Before sending, it replaces StubStore.BASE in the JSON with the Host the client used,
 * so links point back to this server.
 */
public class StubServer {
    /** Header that carries the token issued by login. */
    public static final String TOKEN_HEADER = "Authorization-Token";

    /** Every picture the server hands out: a plain 120x160 cover-sized image, large enough for blur and crop. */
    private static final byte[] PNG = plainImage(120, 160, 0x8FA3BF);

    private final HttpServer server;
    private final StubStore store = new StubStore();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    private static byte[] plainImage(int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /**
     * Starts a server on 127.0.0.1; port 0 picks a free port (see {@link #getPort()}).
     */
    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(port);
        stub.server.start();
        return stub;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** e.g. "http://127.0.0.1:8080/", the value for the app's RestConfig.setBaseUrl. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The data behind the API, for tests that want to look at or change it. */
    public StubStore getStore() {
        return store;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub backend on " + stub.getBaseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            byte[] body = read(exchange.getRequestBody());
            if (path.startsWith("/api/")) {
                api(exchange, path.substring("/api/".length()), body);
            } else if (path.startsWith("/content/") && "GET".equals(method)) {
                String[] parts = path.split("/");
                String text = parts.length == 4 ? store.chapterText(parts[2], parts[3]) : null;
                send(exchange, text == null ? 404 : 200, "text/plain; charset=utf-8",
                        (text == null ? "no such chapter" : text).getBytes(StandardCharsets.UTF_8));
            } else if ("PUT".equals(method)) {
                objects.put(path, body);
                send(exchange, 200, "text/plain", new byte[0]);
            } else if (path.startsWith("/download/") && "GET".equals(method)) {
                byte[] apk = store.apk(path.substring("/download/".length()));
                send(exchange, apk == null ? 404 : 200, "application/vnd.android.package-archive",
                        apk == null ? "no such file".getBytes(StandardCharsets.UTF_8) : apk);
            } else if (path.endsWith(".html") && page(path) != null) {
                send(exchange, 200, "text/html; charset=utf-8", page(path));
            } else if (objects.containsKey(path)) {
                send(exchange, 200, "application/octet-stream", objects.get(path));
            } else if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", PNG);
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange, String name, byte[] body) throws IOException {
        JsonObject params = new JsonObject();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        JsonObject envelope = new JsonObject();
        try {
            if (!text.isEmpty()) {
                JsonElement parsed = new JsonParser().parse(text);
                if (parsed.isJsonObject()) {
                    params = parsed.getAsJsonObject();
                }
            }
            JsonElement data = store.call(name, params, exchange.getRequestHeaders().getFirst(TOKEN_HEADER));
            envelope.addProperty("errcode", 0);
            envelope.addProperty("errmsg", "ok");
            if (data != null) {
                envelope.add("data", data);
            }
        } catch (StubStore.ApiException e) {
            envelope.addProperty("errcode", e.code);
            envelope.addProperty("errmsg", e.getMessage());
        } catch (RuntimeException e) {
            envelope.addProperty("errcode", 500);
            envelope.addProperty("errmsg", "server error: " + e);
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = host == null ? getBaseUrl() : "http://" + host + "/";
        String json = gson.toJson(envelope).replace(StubStore.BASE, base);
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** A web page of the app (agreements, rules) from resources/.../pages, or null. */
    private static byte[] page(String path) {
        try (InputStream in = StubServer.class.getResourceAsStream("pages" + path)) {
            return in == null ? null : read(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
