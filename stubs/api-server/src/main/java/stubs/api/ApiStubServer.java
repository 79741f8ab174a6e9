package stubs.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's backend API: a plain HTTP server on 127.0.0.1 that answers each request
 * with the JSON file stored for it in a data folder and records what was sent. It computes nothing
 * of the backend's and holds no answers of its own.
 *
 * File name: METHOD + path with '/' turned to '_' + ".json", e.g. GET /v2/mentor/list is
 * GET_v2_mentor_list.json. The query is ignored unless a file names it: GET /v2/mentor/list?page=2
 * first looks for GET_v2_mentor_list@page=2.json (the raw query exactly as sent), then for
 * GET_v2_mentor_list.json. Where neither is stored the answer is a 404 with an empty body.
 *
 * From a shell: java stubs.api.ApiStubServer dataDir [port] prints the base URL and serves until
 * killed.
 */
public final class ApiStubServer {

    /** One request as received; headers are looked up case-insensitively. */
    public record RecordedRequest(String method, String path, String query,
                                  Map<String, List<String>> headers, String body) {
    }

    private final Path dataDir;
    private final HttpServer server;
    private final List<RecordedRequest> requests = Collections.synchronizedList(new ArrayList<>());

    private ApiStubServer(Path dataDir, HttpServer server) {
        this.dataDir = dataDir;
        this.server = server;
    }

    /** Starts serving dataDir on 127.0.0.1:port; port 0 takes a free port. */
    public static ApiStubServer start(Path dataDir, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ApiStubServer stub = new ApiStubServer(dataDir, http);
        http.createContext("/", stub::handle);
        http.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /** "http://127.0.0.1:port/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** A copy of every request received so far, oldest first. */
    public List<RecordedRequest> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Removes and returns the oldest recorded request for this path, or null if none. */
    public RecordedRequest takeRequest(String path) {
        synchronized (requests) {
            for (Iterator<RecordedRequest> it = requests.iterator(); it.hasNext(); ) {
                RecordedRequest r = it.next();
                if (r.path().equals(path)) {
                    it.remove();
                    return r;
                }
            }
            return null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k, List.copyOf(v)));
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            requests.add(new RecordedRequest(method, path, query, Collections.unmodifiableMap(headers), body));

            String base = method + path.replace('/', '_');
            Path file = null;
            if (query != null && !query.isEmpty()) {
                file = stored(base + "@" + query + ".json");
            }
            if (file == null) {
                file = stored(base + ".json");
            }
            if (file == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] json = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, json.length == 0 ? -1 : json.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(json);
            }
        }
    }

    /** The regular file of that name directly inside dataDir, or null. */
    private Path stored(String name) {
        if (name.contains("..") || name.indexOf('/') >= 0 || name.indexOf('\\') >= 0) {
            return null;
        }
        Path file = dataDir.resolve(name);
        return Files.isRegularFile(file) ? file : null;
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: ApiStubServer dataDir [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        System.out.println(start(Paths.get(args[0]), port).baseUrl());
    }
}
