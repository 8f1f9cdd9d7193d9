/*
 * Stand-in for the maker's settings server, which can't be had here. It answers the splash's
 * settings request with the file beside it (<package>.json), keeps the push registrations posted
 * to push/api-user/ in memory, and serves a plain page for every other path (the pages the app
 * opens in a browser). Start it from the project root: java stubs/server/SettingsServer.java [port]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SettingsServer {

    /** The JSON bodies posted to push/api-user/, in the order they came. */
    public static final List<String> registrations = new CopyOnWriteArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", SettingsServer::handle);
        server.start();
        System.out.println("Settings server on http://127.0.0.1:" + port + "/");
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String type = "application/json";
        byte[] body;
        if (path.startsWith("/push/api-user")) {
            registrations.add(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            body = "{\"success\":1}".getBytes(StandardCharsets.UTF_8);
        } else if (path.endsWith(".json")) {
            Path file = Paths.get("stubs", "server").resolve(Paths.get(path).getFileName().toString());
            if (Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            } else {
                status = 404;
                body = "{}".getBytes(StandardCharsets.UTF_8);
            }
        } else {
            type = "text/html; charset=utf-8";
            body = "<html><body><h1>Bybel</h1></body></html>".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
