// Part of the backend stand-in (see Backend): the table of endpoints and the generic store over the
// JSON state that their handlers share. The handlers are in AccountRoutes, DeviceRoutes and
// CustomerRoutes.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Routes {
    static final Gson GSON = new Gson();
    /** Authorization: Bearer <an account's token>. */
    static final String BEARER = "bearer";
    /** The "token" header of the device-management group, checked against the state's api_key. */
    static final String TOKEN = "token";

    interface Handler {
        JsonElement answer(Call call);
    }

    /** A request that ends with another HTTP code, or with a status-0 reply, before its handler's end. */
    static final class Refusal extends RuntimeException {
        final int code;
        final JsonObject body;

        Refusal(int code, JsonObject body) {
            super(body.toString());
            this.code = code;
            this.body = body;
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final String auth;
        final Handler handler;

        Route(String method, String path, String auth, Handler handler) {
            this.method = method;
            this.segments = path.split("/", -1);
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final List<Route> table = new ArrayList<>();

    Routes() {
        AccountRoutes.register(this);
        DeviceRoutes.register(this);
        CustomerRoutes.register(this);
    }

    /** Adds an endpoint: route is "METHOD path", with {} for each path parameter. */
    void on(String route, String auth, Handler handler) {
        int space = route.indexOf(' ');
        table.add(new Route(route.substring(0, space), route.substring(space + 1), auth, handler));
    }

    /** The reply to a request, or null when no endpoint matches. */
    JsonElement answer(Backend backend, Backend.Request request) {
        String[] segments = request.path.split("/", -1);
        for (Route route : table) {
            if (!route.method.equals(request.method) || route.segments.length != segments.length) {
                continue;
            }
            List<String> params = new ArrayList<>();
            boolean match = true;
            for (int i = 0; i < segments.length && match; i++) {
                if (route.segments[i].equals("{}")) {
                    params.add(segments[i]);
                } else {
                    match = route.segments[i].equals(segments[i]);
                }
            }
            if (match) {
                Call call = new Call(backend.state(), request, params);
                call.authenticate(route.auth);
                return route.handler.answer(call);
            }
        }
        return null;
    }

    /** A reply object: "status" then the given key/value pairs. */
    static JsonObject reply(int status, Object... pairs) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        return put(reply, pairs);
    }

    static JsonObject put(JsonObject object, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            object.add((String) pairs[i], pairs[i + 1] instanceof JsonElement
                    ? (JsonElement) pairs[i + 1] : GSON.toJsonTree(pairs[i + 1]));
        }
        return object;
    }

    /** Ends the request with a status-0 reply (HTTP 200) carrying this message and code 0. */
    static Refusal fail(String message) {
        return new Refusal(200, reply(0, "code", 0, "message", message));
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static double num(JsonObject object, String key) {
        return parse(str(object, key));
    }

    /** The number in a text, or 0. */
    static double parse(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An account as replies show it: without its password and token. */
    static JsonObject user(JsonObject user) {
        JsonObject shown = user.deepCopy();
        shown.remove("password");
        shown.remove("token");
        return shown;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** One request being answered: its fields and parameters, the caller's account and the state. */
    static final class Call {
        final JsonObject state;
        final Backend.Request request;
        final List<String> params;
        JsonObject user;

        Call(JsonObject state, Backend.Request request, List<String> params) {
            this.state = state;
            this.request = request;
            this.params = params;
        }

        void authenticate(String auth) {
            if (BEARER.equals(auth)) {
                String header = request.header("Authorization");
                String token = header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
                user = token == null ? null : find("users", "token", token);
                if (user == null) {
                    throw new Refusal(401, reply(0, "message", "Unauthenticated."));
                }
            } else if (TOKEN.equals(auth) && !str(state, "api_key").equals(request.header("token"))) {
                throw new Refusal(401, reply(0, "message", "Invalid API key."));
            }
        }

        String param(int index) {
            return params.get(index);
        }

        String field(String name) {
            return request.field(name);
        }

        int fieldInt(String name) {
            return (int) parse(field(name));
        }

        /** 1 for a switched-on form value ("on", "1", "true"), else 0. */
        int flag(String name) {
            String value = field(name);
            return "on".equals(value) || "1".equals(value) || "true".equals(value) ? 1 : 0;
        }

        String userId() {
            return str(user, "id");
        }

        JsonArray list(String name) {
            if (!state.has(name)) {
                state.add(name, new JsonArray());
            }
            return state.getAsJsonArray(name);
        }

        List<JsonObject> all(String list, String key, String value) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : list(list)) {
                JsonObject object = element.getAsJsonObject();
                if (key == null || (value != null && value.equals(str(object, key)))) {
                    found.add(object);
                }
            }
            return found;
        }

        JsonObject find(String list, String key, String value) {
            List<JsonObject> found = all(list, key, value);
            return found.isEmpty() ? null : found.get(0);
        }

        /** Adds a record with the next free id to the list and returns it. */
        JsonObject insert(String list, JsonObject record) {
            int max = 0;
            for (JsonObject object : all(list, null, null)) {
                max = Math.max(max, (int) num(object, "id"));
            }
            JsonObject stored = put(new JsonObject(), "id", max + 1, "created_at", now(), "updated_at", now());
            record.entrySet().forEach(entry -> stored.add(entry.getKey(), entry.getValue()));
            list(list).add(stored);
            return stored;
        }
    }
}
