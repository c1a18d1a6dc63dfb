/*
 * A stand-in for the game's server, which is not part of this project. It serves the two scripts the
 * game calls on ServerConfig's host: save.php keeps the save data that SaveForm uploads in chunks
 * (&file=info|save&index=i) and serves the last upload back (&load=save.bin with &size=1, then
 * &pos=P&len=L); regist.php is the registration (licence) check and always refuses it with HTTP 403.
 * Every other path answers 404. It runs on 127.0.0.1; the system property game.server.host
 * (value getHost()) points ServerConfig's URLs at it. Tests start it with start(0) and stop it after.
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class GameServerStub {

    private final HttpServer server;
    /** The save chunks of the current upload, by index, per user id. */
    private final Map<String, TreeMap<Integer, byte[]>> uploads = new HashMap<>();

    private GameServerStub(HttpServer server) {
        this.server = server;
    }

    /** Starts the stand-in on 127.0.0.1 at port (0 picks a free one). */
    public static GameServerStub start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        GameServerStub stub = new GameServerStub(server);
        server.createContext("/", stub::handle);
        server.start();
        return stub;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The value for the system property game.server.host. */
    public String getHost() {
        return "127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getRawPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path.endsWith("/regist.php")) {
                answer(exchange, 403, "NG");
            } else if (path.endsWith("/save.php")) {
                save(exchange, query, body);
            } else {
                answer(exchange, 404, "NG");
            }
        } finally {
            exchange.close();
        }
    }

    private synchronized void save(HttpExchange exchange, Map<String, String> query, byte[] body) throws IOException {
        String user = query.getOrDefault("uid", "");
        TreeMap<Integer, byte[]> chunks = uploads.get(user);
        try {
            if (query.containsKey("load")) {
                byte[] data = joined(chunks);
                if (data == null) {
                    answer(exchange, 200, "NG");
                } else if (query.containsKey("size")) {
                    answer(exchange, 200, String.valueOf(data.length));
                } else {
                    int pos = Integer.parseInt(query.get("pos"));
                    int len = Integer.parseInt(query.get("len"));
                    if (pos < 0 || len < 0 || pos + len > data.length) {
                        answer(exchange, 200, "NG");
                    } else {
                        byte[] part = new byte[len];
                        System.arraycopy(data, pos, part, 0, len);
                        answer(exchange, 200, part);
                    }
                }
            } else if ("info".equals(query.get("file"))) {
                // the info chunk opens each upload
                uploads.put(user, new TreeMap<>());
                answer(exchange, 200, "OK");
            } else if ("save".equals(query.get("file"))) {
                if (chunks == null) {
                    chunks = new TreeMap<>();
                    uploads.put(user, chunks);
                }
                chunks.put(Integer.parseInt(query.get("index")), body);
                answer(exchange, 200, "OK");
            } else {
                answer(exchange, 200, "NG");
            }
        } catch (RuntimeException e) {
            answer(exchange, 200, "NG");
        }
    }

    private static byte[] joined(TreeMap<Integer, byte[]> chunks) {
        if (chunks == null || chunks.isEmpty()) {
            return null;
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (byte[] chunk : chunks.values()) {
            data.write(chunk, 0, chunk.length);
        }
        return data.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq == -1 ? pair : pair.substring(0, eq);
            String value = eq == -1 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void answer(HttpExchange exchange, int status, String text) throws IOException {
        answer(exchange, status, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange exchange, int status, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }

    /** Runs the stand-in by hand: java stubs.GameServerStub [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        GameServerStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("game server stand-in on " + stub.getHost() + " (set -Dgame.server.host=" + stub.getHost() + ")");
    }
}
