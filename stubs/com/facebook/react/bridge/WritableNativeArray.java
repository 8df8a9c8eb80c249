// Stand-in for React Native's WritableNativeArray: a list of strings.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class WritableNativeArray implements WritableArray {

    /**
     * Strings only, in a Java list; React Native's class is native-backed.
     */
    private final List<String> values = new ArrayList<>();

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public String getString(int index) {
        return values.get(index);
    }

    @Override
    public void pushString(String value) {
        values.add(value);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
