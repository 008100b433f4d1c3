package com.google.firebase.database;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a node's data as it
 * was when the snapshot was taken.
 */
public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The child nodes, ordered by key. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            TreeSet<String> keys = new TreeSet<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            for (String key : keys) {
                children.add(new DataSnapshot(object.opt(key)));
            }
        }
        return children;
    }

    /**
     * The value as the given type: a plain value as it is, an object through the type's
     * no-argument constructor with each key set on the public field of that name.
     */
    public <T> T getValue(Class<T> type) {
        if (!(value instanceof JSONObject)) {
            return type.cast(value);
        }
        JSONObject object = (JSONObject) value;
        try {
            T result = type.getConstructor().newInstance();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String key = it.next();
                try {
                    type.getField(key).set(result, object.opt(key));
                } catch (NoSuchFieldException e) {
                    // a key the class has no field for is left out, as the real client does
                }
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't read a " + type.getName(), e);
        }
    }
}
