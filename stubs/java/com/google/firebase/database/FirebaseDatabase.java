// Stand-in for Firebase's Realtime Database (not served here): an in-memory tree per database URL.
// In real use the phones write their locations there; here a test or the start command does,
// through DatabaseReference.setValue.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> databases = new HashMap<>();

    final Map<String, Object> root = new LinkedHashMap<>();

    private FirebaseDatabase() {
    }

    /**
     * This needs no FirebaseApp, unlike Firebase, which throws.
     */
    public static FirebaseDatabase getInstance() {
        return getInstance("");
    }

    public static synchronized FirebaseDatabase getInstance(String url) {
        return databases.computeIfAbsent(url, u -> new FirebaseDatabase());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
