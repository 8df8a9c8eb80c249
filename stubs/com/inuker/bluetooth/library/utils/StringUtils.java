// Stand-in for BluetoothKit's StringUtils (not served by a registry).
package com.inuker.bluetooth.library.utils;

public class StringUtils {

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }
}
