package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a node's path in the
 * in-process tree.
 */
public class DatabaseReference {

    private static int pushCount;

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return database.getReference(path + "/" + name);
    }

    /** A new child whose key sorts after those pushed before it. */
    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            return child(String.format(Locale.US, "-%013d%06d", System.currentTimeMillis(), ++pushCount));
        }
    }

    /** Writes a String, Number or Boolean as it is, an object as its public fields, null as nothing. */
    public void setValue(Object value) {
        database.write(path, toTree(value));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }

    private static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        JSONObject object = new JSONObject();
        try {
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    object.put(field.getName(), toTree(field.get(value)));
                }
            }
        } catch (IllegalAccessException | JSONException e) {
            throw new IllegalArgumentException("Can't write " + value.getClass().getName(), e);
        }
        return object;
    }
}
