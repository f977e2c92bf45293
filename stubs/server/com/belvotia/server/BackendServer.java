// Backend stand-in: a loopback HTTP server (JDK httpserver + fastjson) with in-memory data from stubs/seed.json; replaces the app's unreachable backend.
package com.belvotia.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves every path that com.belvotia.http.NetUtils calls, answering the envelope
 * {"code":200,"msg":"...","data":...}; failures answer another code with a message.
 * start(port) starts it on 127.0.0.1 (port 0 = a free port).
 */
public class BackendServer {

    /** A path's work: answers the payload (data) or throws an ApiError. */
    interface Route {
        Object handle(Req req) throws ApiError;
    }

    /** A failure answered as {"code":code,"msg":msg,"data":null}. */
    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A payload with its own message. */
    static class Answer {
        final Object data;
        final String msg;

        Answer(Object data, String msg) {
            this.data = data;
            this.msg = msg;
        }
    }

    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
    private Store store;
    private volatile HttpServer http;
    private ExecutorService executor;

    private BackendServer(HttpServer http) throws IOException {
        this.http = http;
        reset();
    }

    /** Drops all changes: the data is the seed file's again. */
    public synchronized void reset() throws IOException {
        routes.clear();
        files.clear();
        // "${BASE}" in the seed stands for this server's address
        this.store = Store.load(seedFile(), getBaseUrl());
        JSONObject version = store.config.getJSONObject("version");
        if (version != null) {
            version.put("url", putFile(version.getString("file"),
                    version.getString("fileText").getBytes(StandardCharsets.UTF_8)));
        }
        Api.register(this, store);
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port) with the data of the seed file. */
    public static BackendServer start(int port) throws IOException {
        final BackendServer server = new BackendServer(
                HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        server.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.serve(exchange);
            }
        });
        server.executor = Executors.newFixedThreadPool(4, new java.util.concurrent.ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        server.http.setExecutor(server.executor);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** Starts the server on the port given as first argument (default 8094) and blocks. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8094;
        BackendServer server = start(port);
        System.out.println("backend stand-in on " + server.getBaseUrl());
        Object lock = new Object();
        synchronized (lock) {
            lock.wait();
        }
    }

    /** The seed file: system property belvotia.seed, else stubs/seed.json from the working directory or one above. */
    static File seedFile() {
        String prop = System.getProperty("belvotia.seed");
        if (prop != null) {
            return new File(prop);
        }
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File f = new File(dir, "stubs/seed.json");
            if (f.isFile()) {
                return f;
            }
            dir = dir.getParentFile();
        }
        return new File("stubs/seed.json");
    }

    void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /** Keeps bytes under a name and answers the absolute URL that serves them. */
    String putFile(String name, byte[] bytes) {
        synchronized (files) {
            String key = (files.size() + 1) + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
            files.put(key, bytes);
            return getBaseUrl() + "/files/" + key;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getRawPath();
            byte[] body = readAll(ex.getRequestBody());
            if ("GET".equals(method) && path.startsWith("/files/")) {
                byte[] bytes;
                String key = path.substring("/files/".length());
                synchronized (files) {
                    bytes = files.get(key);
                }
                if (bytes == null && key.startsWith("img/")) {
                    bytes = placeholderPng(key);
                }
                if (bytes == null) {
                    send(ex, 404, "application/octet-stream", new byte[0]);
                } else {
                    send(ex, 200, contentType(key), bytes);
                }
                return;
            }
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            JSONObject envelope = new JSONObject(true);
            try {
                Object data;
                String msg = "success";
                if ("POST".equals(method) && "/upload".equals(path)) {
                    String name = query.get("name");
                    data = putFile(name == null || name.isEmpty() ? "file" : name, body);
                } else {
                    Req req = new Req(method, path, query, body, ex.getRequestHeaders().getFirst("token"), store);
                    Route route = routes.get(method + " " + path);
                    if (route == null) {
                        // a suffix appended to the path ("/" + id)
                        int slash = path.lastIndexOf('/');
                        if (slash > 0) {
                            route = routes.get(method + " " + path.substring(0, slash) + "/*");
                            req.pathId = URLDecoder.decode(path.substring(slash + 1), "UTF-8");
                        }
                    }
                    if (route == null) {
                        throw new ApiError(404, "no such path: " + method + " " + path);
                    }
                    synchronized (store) {
                        data = route.handle(req);
                    }
                    if (data instanceof Answer) {
                        msg = ((Answer) data).msg;
                        data = ((Answer) data).data;
                    }
                }
                envelope.put("code", 200);
                envelope.put("msg", msg);
                envelope.put("data", data);
            } catch (ApiError e) {
                envelope.put("code", e.code);
                envelope.put("msg", e.getMessage());
                envelope.put("data", null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                envelope.put("code", 500);
                envelope.put("msg", "server error: " + e);
                envelope.put("data", null);
            }
            byte[] out = JSON.toJSONString(envelope, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue)
                    .getBytes(StandardCharsets.UTF_8);
            send(ex, 200, "application/json;charset=utf-8", out);
        } finally {
            ex.close();
        }
    }

    /** A small plain PNG (colour from the name) for the seed's pictures under /files/img/. */
    static byte[] placeholderPng(String name) throws IOException {
        int size = 64;
        int rgb = 0x808080 | (name.hashCode() & 0x7f7f7f);
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(z);
        d.write(raw);
        d.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13);
        ihdr.putInt(size).putInt(size).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        java.io.DataOutputStream o = new java.io.DataOutputStream(out);
        o.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        o.write(t);
        o.write(data);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt((int) crc.getValue());
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".html")) {
            return "text/html;charset=utf-8";
        }
        if (n.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        if (n.endsWith(".mp3") || n.endsWith(".amr")) {
            return "audio/mpeg";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(bytes);
            os.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            map.put(k, v);
        }
        return map;
    }
}
