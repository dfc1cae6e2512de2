package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the SDK's ad server (the real one can't be had), on the JDK's HTTP server, on
 * loopback. Start: {@code java -cp target/classes adserver.AdServer <port> <data folder>}.
 * <p>
 * POST (RequestImpl's form body): prints "endpoint body". A request with a slotId is answered from
 * the data folder: a Get* endpoint with {@code <slotId>.get.json} (the dispatch record), any other
 * with {@code <slotId>.req.json} (the list of ads); a slot with no file gets code 403
 * (TDError.ERROR_ADPOSID). Requests without a slotId (init, stats, uploads) get success. Replies:
 * {"code":0,"msg":"ok","data":...}; "${server}" in a data file becomes this server's address.
 * <p>
 * GET serves the folder's files (images, videos, APKs) with their Content-Length.
 */
public class AdServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        File dir = new File(args[1]);
        server.createContext("/", exchange -> {
            try {
                if ("GET".equals(exchange.getRequestMethod())) {
                    serveFile(exchange, dir);
                } else {
                    answer(exchange, dir);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                exchange.close();
            }
        });
        server.start();
        System.out.println("ad server on http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static void serveFile(HttpExchange exchange, File dir) throws IOException {
        File file = new File(dir, exchange.getRequestURI().getPath());
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream os = exchange.getResponseBody()) {
            Files.copy(file.toPath(), os);
        }
    }

    private static void answer(HttpExchange exchange, File dir) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println(endpoint + " " + body);
        System.out.flush();

        String reply = "{\"code\":0,\"msg\":\"ok\"}";
        String slotId = formValue(body, "slotId");
        if (slotId != null) {
            File data = new File(dir, slotId + (endpoint.startsWith("Get") ? ".get.json" : ".req.json"));
            if (data.isFile()) {
                String server = "http://" + exchange.getRequestHeaders().getFirst("Host");
                reply = "{\"code\":0,\"msg\":\"ok\",\"data\":"
                        + Files.readString(data.toPath()).replace("${server}", server) + "}";
            } else {
                reply = "{\"code\":403,\"msg\":\"no ad for slot " + slotId + "\"}";
            }
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String formValue(String body, String name) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
