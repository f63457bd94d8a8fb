/*
 * The backend stand-in: a small working replacement of the app's REST server (the real one can't
 * be had) for local runs and tests. It serves every call of tfl.com.sonalika.server.APIService
 * under /api/ on a loopback port, checks HTTP Basic credentials against the seeded users (401
 * with no body otherwise) and answers from an in-memory Store seeded from stubs/backend/seed.json.
 *
 * Run: mvn -q test-compile exec:java@backend -Dbackend.port=9032  (not -Dexec.args: the aapt exec would take it)
 * In tests: int port = BackendServer.start(0); ... BackendServer.stop();
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class BackendServer {
    private static final Gson GSON = new Gson();
    private static HttpServer server;
    private static Store store;
    /** Requests take turns on this, not on the class: stop() waits, holding the class, for a request in flight. */
    private static final Object TURN = new Object();

    public static void main(String[] args) throws InterruptedException {
        // the port: first argument, else -Dbackend.port (exec:java runs in Maven's JVM), else 9032
        int port = start(args.length > 0 ? Integer.parseInt(args[0].trim()) : Integer.getInteger("backend.port", 9032));
        System.out.println("Backend stand-in serving http://127.0.0.1:" + port + "/api/");
        Thread.currentThread().join();
    }

    /** Starts on the given loopback port (0 = any free port) with a fresh store; returns the port. */
    public static synchronized int start(int port) {
        stop();
        try (InputStream in = BackendServer.class.getResourceAsStream("/seed.json")) {
            store = new Store(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/api/", BackendServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static void handle(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath().substring("/api/".length());
            if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String[] segments = path.split("/", -1);
            byte[] body = ex.getRequestBody().readAllBytes();
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            Object reply;
            synchronized (TURN) {
                reply = route(ex.getRequestMethod(), path, segments, body, auth, ex);
            }
            if (reply == null) {
                code = 404;
                out = null;
            } else if (reply instanceof Integer) {
                code = (Integer) reply;
                out = null;
            } else if (reply instanceof byte[]) {
                out = (byte[]) reply;
                type = out.length > 1 && out[0] == (byte) 0x89 && out[1] == 'P' ? "image/png"
                        : out.length > 1 && out[0] == (byte) 0xFF && out[1] == (byte) 0xD8 ? "image/jpeg"
                        : "application/octet-stream";
            } else {
                out = GSON.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            // a body or path the calls can't read (bad JSON, a non-numeric id, a missing segment)
            System.err.println("backend stand-in: 400 for " + ex.getRequestURI() + ": " + e);
            code = 400;
            out = null;
        }
        if (out == null) {
            ex.sendResponseHeaders(code, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    /** A JsonElement to send, the bytes of a file, an Integer status with no body, or null for 404. */
    private static Object route(String method, String path, String[] segments, byte[] body, String auth, HttpExchange ex) {
        boolean get = method.equals("GET"), post = method.equals("POST");
        // Open calls: forgot password (the app sends whatever user it has stored, maybe none) and
        // files fetched without credentials (Glide loads banner images with no header).
        if (post && path.equals("user/forgotPswd")) return store.forgotPassword(object(body));
        if (get && segments[0].equals("file") && segments.length >= 2 && auth == null) return file(segments);

        JsonObject u = store.signedIn(auth);
        if (u == null) return 401;
        if (get) {
            switch (path) {
                case "user": return store.login(u);
                case "user/homeBanners":
                    return store.banners(u, "http://" + ex.getRequestHeaders().getFirst("Host") + "/api/");
                case "user/ots": return store.ots(u);
                case "user/ujjwalPoints": return store.ujjwalPoints(u);
                case "mechanic": return store.usersUnder(u, Store.MECHANIC);
                case "retailer": return store.usersUnder(u, Store.RETAILER);
                case "mechanic/spe": return store.spes();
                case "orderManagement": return store.orders(u);
                case "orderManagement/part": return store.parts("");
                case "transaction": return store.transactions(u);
                case "redeem": return store.redemptions(u);
                default: break;
            }
            if (segments[0].equals("file")) return file(segments);
            if (segments[0].equals("state")) return store.states(segments.length > 1 ? segments[1] : "");
            String firstTwo = segments.length > 1 ? segments[0] + "/" + segments[1] : segments[0];
            String last = segments[segments.length - 1];
            switch (firstTwo) {
                case "app/current": return store.appVersion(segments[2]);
                case "orderManagement/part": return store.parts(segments[2]);
                case "transaction/coupon": return store.mechanicByMobile(segments[2]);
                case "district/state": return store.districts(Long.parseLong(segments[2]), segments.length > 3 ? segments[3] : "");
                case "city/district": return store.cities(Long.parseLong(segments[2]), segments.length > 3 ? segments[3] : "");
                case "village/city": return store.villages(Long.parseLong(segments[2]), segments.length > 3 ? segments[3] : "");
                case "pincode/state": return store.pincodes(Long.parseLong(segments[2]));
                case "postOffice/pincode": return store.postOffices(Long.parseLong(segments[2]));
                case "mechanic/getDistributor": return store.distributors(Long.parseLong(last));
                case "mechanic/getStockiest": return store.stockiests(Long.parseLong(last));
                default: return null;
            }
        }
        if (post) {
            switch (path) {
                case "mechanic": return store.addUser(u, object(body), Store.MECHANIC);
                case "retailer": return store.addUser(u, object(body), Store.RETAILER);
                case "user/updateOts": return store.updateOts(u, object(body));
                case "user/savePaytmData": return store.savePaytmData(u, object(body));
                case "user/paytmKyc": return store.paytmKyc(object(body));
                case "redeem": return store.redeem(u, object(body), false);
                case "redeem/paytm": return store.redeem(u, object(body), true);
                case "transaction/coupons": return store.addCoupons(u, new JsonParser().parse(text(body)).getAsJsonArray());
                case "orderManagement": {
                    JsonElement sent = new JsonParser().parse(text(body));
                    JsonArray list = sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray();
                    if (sent.isJsonObject()) list.add(sent);
                    return store.addOrders(u, list);
                }
                case "file": return upload(ex, body);
                default: return null;
            }
        }
        return null;
    }

    private static Object file(String[] segments) {
        byte[] data = store.file(segments[1], segments.length > 2 ? segments[2] : "");
        return data == null ? (Object) 404 : data;
    }

    /** Multipart POST file?image_related=TYPE: stores the first part that carries a file. */
    private static Object upload(HttpExchange ex, byte[] body) {
        String query = ex.getRequestURI().getRawQuery(), type = "";
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("image_related=")) {
                    type = URLDecoder.decode(pair.substring("image_related=".length()), StandardCharsets.UTF_8);
                }
            }
        }
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int boundaryAt = contentType.indexOf("boundary=");
        if (boundaryAt < 0) return 400;
        byte[] dash = ("--" + contentType.substring(boundaryAt + 9).replace("\"", "").split(";")[0].trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, dash, 0);
        while (at >= 0) {
            int start = at + dash.length + 2;
            int next = indexOf(body, dash, start);
            if (next < 0) break;
            int bodyAt = indexOf(body, headerEnd, start);
            if (bodyAt > 0 && bodyAt < next) {
                String headers = new String(body, start, bodyAt - start, StandardCharsets.ISO_8859_1);
                int nameAt = headers.indexOf("filename=\"");
                if (nameAt >= 0) {
                    String fileName = headers.substring(nameAt + 10, headers.indexOf('"', nameAt + 10));
                    byte[] data = java.util.Arrays.copyOfRange(body, bodyAt + 4, next - 2);
                    return store.storeFile(type, fileName, data);
                }
            }
            at = next;
        }
        return Store.status(Store.FAILED, "No file received");
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static JsonObject object(byte[] body) {
        return new JsonParser().parse(text(body)).getAsJsonObject();
    }

    private static String text(byte[] body) {
        return new String(body, StandardCharsets.UTF_8);
    }
}
