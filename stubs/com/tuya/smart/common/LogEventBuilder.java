// Stand-in for the Tuya SDK's LogEventBuilder (see README): the fields of a log event.
package com.tuya.smart.common;

import java.util.HashMap;
import java.util.Map;

public class LogEventBuilder {
    public static Map<String, Object> build(String event, String uid) {
        Map<String, Object> data = new HashMap<>();
        data.put("event", event);
        data.put("uid", uid);
        return data;
    }
}
