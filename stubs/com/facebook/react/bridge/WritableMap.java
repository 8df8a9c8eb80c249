// Stand-in for React Native's WritableMap: a map of strings handed to JavaScript.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;
import java.util.Map;

public class WritableMap {

    private final Map<String, String> values = new LinkedHashMap<>();

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key) {
        return values.get(key);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
