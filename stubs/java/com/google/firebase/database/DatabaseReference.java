// Stand-in for Firebase's DatabaseReference (not served here): a path into the in-memory tree of a
// FirebaseDatabase stand-in. setValue stores maps, strings, numbers and booleans as they are, and
// other objects as the map of their getters' values.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path.replaceAll("^/+|/+$", "").split("/+");
    }

    /**
     * This completes at once from memory, while Firebase's get may wait on the server.
     */
    public Task<DataSnapshot> get() {
        synchronized (database) {
            Object node = database.root;
            for (String key : path) {
                node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
            }
            return Task.forResult(new DataSnapshot(node));
        }
    }

    @SuppressWarnings("unchecked")
    public Task<Void> setValue(Object value) {
        synchronized (database) {
            Map<String, Object> node = database.root;
            for (int i = 0; i < path.length - 1; i++) {
                Object child = node.get(path[i]);
                if (!(child instanceof Map)) {
                    child = new LinkedHashMap<String, Object>();
                    node.put(path[i], child);
                }
                node = (Map<String, Object>) child;
            }
            if (value == null) {
                node.remove(path[path.length - 1]);
            } else {
                node.put(path[path.length - 1], plain(value));
            }
        }
        return Task.forResult(null);
    }

    private static Object plain(Object value) {
        if (value instanceof Map || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        // Only getters are read here, while Firebase also serializes public fields.
        for (Method getter : value.getClass().getMethods()) {
            String name = getter.getName();
            if (name.startsWith("get") && name.length() > 3 && getter.getParameterCount() == 0
                    && !Modifier.isStatic(getter.getModifiers()) && getter.getDeclaringClass() != Object.class) {
                try {
                    Object field = getter.invoke(value);
                    if (field != null) {
                        map.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), plain(field));
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return map;
    }
}
