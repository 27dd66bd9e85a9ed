// Stand-in for the remote config server that ConfigData.callback names: a small HTTP server on
// 127.0.0.1 (an ephemeral port) that answers GET ?key=K with the value its map holds, 404 otherwise.
package xyz.torranor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ConfigServer {
    /** The keys asked for, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> values;
    private final HttpServer server;

    public ConfigServer(Map<String, String> values) throws IOException {
        this.values = values;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", this::answer);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/config";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String key = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("key=")) {
                key = URLDecoder.decode(pair.substring(4), StandardCharsets.UTF_8);
            }
        }
        requests.add(key);
        String value = key == null ? null : values.get(key);
        byte[] body = value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(value == null ? 404 : 200, value == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
