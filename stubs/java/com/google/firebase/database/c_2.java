// Stand-in for Firebase Realtime Database's DataSnapshot: a node of the org.json tree.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class c_2 {
    private final Object value;

    c_2(Object value) {
        this.value = value;
    }

    /** The child at key (an index for an array); a missing child is an empty snapshot. */
    public c_2 a(String key) {
        if (value instanceof JSONObject) {
            return new c_2(((JSONObject) value).opt(key));
        }
        if (value instanceof JSONArray) {
            return new c_2(((JSONArray) value).opt(Integer.parseInt(key)));
        }
        return new c_2(null);
    }

    /** The children in document order. */
    public Iterable<c_2> a() {
        List<c_2> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            Iterator<String> keys = ((JSONObject) value).keys();
            while (keys.hasNext()) {
                children.add(new c_2(((JSONObject) value).opt(keys.next())));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                children.add(new c_2(array.opt(i)));
            }
        }
        return children;
    }

    /** The value: a String, Number or Boolean (an org.json node for an object or array), or null when missing. */
    public Object d() {
        return value == JSONObject.NULL ? null : value;
    }
}
