// Stand-in for the Tuya SDK's LogUtils (see README): there is no log server, so the event is
// written to the debug log.
package com.tuya.smart.android.common.utils;

import java.util.Map;

public class LogUtils {
    public static void logServer(String event, Map<String, Object> data) {
        L.d("LogServer", event + " " + data);
    }
}
