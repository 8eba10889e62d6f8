// Stand-in for the app's backend server (the real one can't be had): the HTTP side. It answers the app's
// API (POST /index.php?s=/Home/<Controller>/<action>, JSON in, bare JSON out, always HTTP 200) from the
// in-memory store in Api, the two web pages (GET /index.php?s=/Home/Search/...), and Qiniu's form upload
// (multipart POST /) with the upload tokens it issues.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;

public final class BackendServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String ACCESS_KEY = "standin-ak", BUCKET = "room-images";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Api api;
    private final byte[] secretKey = new byte[20];
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private BackendServer(int port) throws IOException {
        // The signing key is random and made afresh on each start, so an upload token issued
        // before a restart fails the HMAC check below with "bad token". Real Qiniu tokens stay
        // valid until their deadline, because they are signed with a fixed secret key.
        new SecureRandom().nextBytes(secretKey);
        String configPath = System.getProperty("standin.commdata", "src/main/assets/commdata.json");
        JsonObject config;
        try (Reader r = Files.newBufferedReader(Paths.get(configPath), StandardCharsets.UTF_8)) {
            config = new JsonParser().parse(r).getAsJsonObject();
        }
        JsonObject seed;
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        api = new Api(config, seed, this);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on the given port (0 = a free port) and returns once it accepts requests. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start (config from -Dstandin.commdata, default "
                    + "src/main/assets/commdata.json under the working directory): " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[standin] backend server on http://localhost:" + s.port() + "/");
        Thread.sleep(Long.MAX_VALUE);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.equals("/index.php")) {
                String route = queryParam(ex.getRequestURI().getRawQuery(), "s");
                route = route.startsWith("/") ? route.substring(1) : route;
                route = route.startsWith("Home/") ? route.substring(5) : route;
                if (route.startsWith("Search/")) { // the web pages of SearchActivity and RoomDetailActivity (GET)
                    send(ex, 200, "text/html; charset=utf-8", api.page(route).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Object answer;
                try {
                    answer = api.handle(route, parseJson(body));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    answer = Api.fail("服务器错误");
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (ex.getRequestMethod().equals("POST") && path.equals("/")) {
                upload(ex, body);
            } else {
                // Uploads are kept only in memory and are lost when the server stops. They are
                // served back by this same server under GET /<key>. Qiniu instead keeps them in
                // the bucket and serves them from the bucket's own domain.
                byte[] file = files.get(path.substring(1));
                if (file == null) {
                    send(ex, 404, "application/json", "{\"error\":\"no such file or directory\"}".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.guessContentTypeFromName(path);
                    send(ex, 200, type == null ? "application/octet-stream" : type, file);
                }
            }
        } finally {
            ex.close();
        }
    }

    /** The body as a JSON object, whatever the declared content type: UTF-8 if it decodes, else ISO-8859-1. */
    private static JsonObject parseJson(byte[] body) {
        String text;
        try {
            text = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(body)).toString();
        } catch (CharacterCodingException e) {
            text = new String(body, StandardCharsets.ISO_8859_1);
        }
        try {
            JsonElement e = new JsonParser().parse(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    // ---- Qiniu: upload tokens and the form upload ----

    /** An upload token in Qiniu's format: accessKey:urlsafe-b64(HMAC-SHA1(policy)):urlsafe-b64(policy). */
    String issueUploadToken() {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = b64(("{\"scope\":\"" + BUCKET + "\",\"deadline\":" + deadline + "}").getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + b64(hmac(policy)) + ":" + policy;
    }

    /** null when the token is one of ours and still valid, else the reason. */
    private String checkUploadToken(String token) {
        String[] p = token == null ? new String[0] : token.split(":");
        if (p.length != 3 || !p[0].equals(ACCESS_KEY) || !MessageDigest.isEqual(p[1].getBytes(StandardCharsets.UTF_8),
                b64(hmac(p[2])).getBytes(StandardCharsets.UTF_8))) {
            return "bad token";
        }
        JsonObject policy = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(p[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        return policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000 ? "expired token" : null;
    }

    private void upload(HttpExchange ex, byte[] body) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        Map<String, byte[]> parts = b < 0 ? new HashMap<String, byte[]>() : multipart(body, type.substring(b + 9).replace("\"", "").split(";")[0].trim());
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        String error = checkUploadToken(token);
        byte[] file = parts.get("file");
        Map<String, Object> answer = new LinkedHashMap<>();
        int status = 200;
        if (error != null) {
            status = 401;
            answer.put("error", error);
        } else if (file == null) {
            status = 400;
            answer.put("error", "file not specified");
        } else if (parts.containsKey("crc32") && !new String(parts.get("crc32"), StandardCharsets.UTF_8).trim().equals(String.valueOf(crc32(file)))) {
            status = 406;
            answer.put("error", "crc32 not match");
        } else {
            String hash = etag(file);
            String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
            files.put(key, file);
            System.out.println("[standin] stored upload " + key + " (" + file.length + " bytes)");
            answer.put("key", key);
            answer.put("hash", hash);
        }
        send(ex, status, "application/json", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int n = head.indexOf("name=\"");
            if (n >= 0) {
                String name = head.substring(n + 6, head.indexOf('"', n + 6));
                parts.put(name, java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2)));
            }
            pos = next;
        }
        return parts;
    }

    /** Qiniu's etag: 0x16 + SHA-1 for up to 4 MiB, else 0x96 + SHA-1 of the blocks' SHA-1s; urlsafe base64. */
    private static String etag(byte[] data) {
        try {
            int block = 4 << 20;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (data.length <= block) {
                out.write(0x16);
                out.write(MessageDigest.getInstance("SHA-1").digest(data));
            } else {
                MessageDigest all = MessageDigest.getInstance("SHA-1");
                for (int i = 0; i < data.length; i += block) {
                    MessageDigest one = MessageDigest.getInstance("SHA-1");
                    one.update(data, i, Math.min(block, data.length - i));
                    all.update(one.digest());
                }
                out.write(0x96);
                out.write(all.digest());
            }
            return b64(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static long crc32(byte[] data) {
        CRC32 c = new CRC32();
        c.update(data);
        return c.getValue();
    }

    private byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey, "HmacSHA1"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    // ---- plumbing ----

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String queryParam(String rawQuery, String name) throws IOException {
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
        }
        return "";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
