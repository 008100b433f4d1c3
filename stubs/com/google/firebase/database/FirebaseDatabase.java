package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Firebase Realtime Database client, which no registry here serves: one JSON tree
 * in this process, with only the calls the app makes. When the system property
 * "firebase.database.file" names a file, the tree is loaded from it (if it exists) and saved to it
 * after every write; without it the tree starts empty and lives in memory. Listeners are told
 * synchronously, when they attach and after every write at, above or under their node, until
 * they are removed.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final File file;
    private JSONObject root = new JSONObject();
    private final List<Map.Entry<String, ValueEventListener>> listeners = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            String path = System.getProperty("firebase.database.file");
            instance = new FirebaseDatabase(path == null ? null : new File(path));
        }
        return instance;
    }

    private FirebaseDatabase(File file) {
        this.file = file;
        if (file != null && file.exists()) {
            try {
                root = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("Can't read the database file " + file, e);
            }
        }
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        StringBuilder normal = new StringBuilder();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                normal.append(normal.length() == 0 ? "" : "/").append(segment);
            }
        }
        return new DatabaseReference(this, normal.toString());
    }

    /** The value at path: a JSONObject, a String, Number or Boolean, or null where nothing is. */
    synchronized Object read(String path) {
        Object node = root;
        for (String segment : segments(path)) {
            node = node instanceof JSONObject ? ((JSONObject) node).opt(segment) : null;
        }
        return node;
    }

    synchronized void write(String path, Object value) {
        String[] segments = segments(path);
        try {
            if (segments.length == 0) {
                root = value instanceof JSONObject ? (JSONObject) value : new JSONObject();
            } else {
                JSONObject parent = root;
                for (int i = 0; i < segments.length - 1; i++) {
                    Object child = parent.opt(segments[i]);
                    if (!(child instanceof JSONObject)) {
                        child = new JSONObject();
                        parent.put(segments[i], child);
                    }
                    parent = (JSONObject) child;
                }
                parent.put(segments[segments.length - 1], value);
            }
            if (file != null) {
                Files.write(file.toPath(), root.toString(2).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Can't write " + path, e);
        }
        for (Map.Entry<String, ValueEventListener> listener : new ArrayList<>(listeners)) {
            if (within(path, listener.getKey()) || within(listener.getKey(), path)) {
                listener.getValue().onDataChange(new DataSnapshot(read(listener.getKey())));
            }
        }
    }

    synchronized void listen(String path, ValueEventListener listener) {
        listeners.add(new AbstractMap.SimpleEntry<>(path, listener));
        listener.onDataChange(new DataSnapshot(read(path)));
    }

    synchronized void unlisten(String path, ValueEventListener listener) {
        listeners.remove(new AbstractMap.SimpleEntry<>(path, listener));
    }

    private static String[] segments(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    /** Whether path is node or lies under it. */
    private static boolean within(String path, String node) {
        return node.isEmpty() || path.equals(node) || path.startsWith(node + "/");
    }
}
