// Stand-in for the app's backend, which commands customers' phones and is not rebuilt here. It is a
// plain HTTP server on this machine's loopback, on a free port, that answers the endpoints of
// com.ralsarix.kvs.api.API and com.ralsarix.kvs.apple.AppleAPI from an in-memory state seeded from
// seed.json. The start command and the tests start it; RetrofitClint is pointed at it by the
// kvs.base_url setting.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class Backend {
    public static final String BASE_URL_PROPERTY = "kvs.base_url";
    private static final Gson GSON = new Gson();
    private static Backend running;

    private final HttpServer server;
    private final AtomicInteger inFlight = new AtomicInteger();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final Routes routes = new Routes();
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    private JsonObject state;

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        reset();
    }

    /** Starts the stand-in once for this class loader and points the app's clients at it. */
    public static synchronized Backend start() {
        if (running == null) {
            try {
                running = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(BASE_URL_PROPERTY, running.url());
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/";
    }

    /** Back to the seed, with no requests recorded. */
    public synchronized void reset() {
        try (InputStream in = Backend.class.getResourceAsStream("/seed.json")) {
            state = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        requests.clear();
        failures.clear();
    }

    /**
     * Until the next reset, requests to this path (relative to api/v1/, without its query) fail: with
     * this HTTP status, or, when it is 0, with the connection closed before any answer.
     */
    public void fail(String path, int code) {
        failures.put(path, code);
    }

    public synchronized JsonObject state() {
        return state;
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request to this path (relative to api/v1/, without its query), or null. */
    public Request last(String path) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.equals(path)) {
                return all.get(i);
            }
        }
        return null;
    }

    /** Requests received and not yet answered. */
    public int inFlight() {
        return inFlight.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            Request request = Request.read(exchange);
            requests.add(request);
            Integer failure = failures.get(request.path);
            if (failure != null && failure == 0) {
                exchange.close();
                return;
            }
            JsonElement reply;
            int code = 200;
            synchronized (this) {
                if (failure != null) {
                    code = failure;
                    reply = GSON.toJsonTree(Map.of("status", 0, "message", "Failed"));
                } else try {
                    reply = routes.answer(this, request);
                } catch (Routes.Refusal refusal) {
                    code = refusal.code;
                    reply = refusal.body;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    code = 500;
                    reply = GSON.toJsonTree(Map.of("status", 0, "message", String.valueOf(e)));
                }
            }
            if (reply == null) {
                code = 404;
                reply = GSON.toJsonTree(Map.of("status", 0, "message", "Not found"));
            }
            byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            inFlight.decrementAndGet();
        }
    }

    /** One request as the stand-in received it. */
    public static final class Request {
        public final String method;
        /** Relative to api/v1/, without the query. */
        public final String path;
        public final Map<String, String> headers = new LinkedHashMap<>();
        /** Form fields and query parameters. */
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final String body;

        private Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        static Request read(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getRawPath().replaceFirst("^/api/v1/", "");
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Request request = new Request(exchange.getRequestMethod(), decode(path), body);
            exchange.getRequestHeaders().forEach((name, values) -> request.headers.put(name.toLowerCase(), values.get(0)));
            parse(exchange.getRequestURI().getRawQuery(), request.fields);
            String type = request.headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parse(body, request.fields);
            }
            return request;
        }

        private static void parse(String encoded, Map<String, String> into) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private static String decode(String text) {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String field(String name) {
            return fields.get(name);
        }

        /** The JSON body of a @Body request. */
        public JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }
    }
}
