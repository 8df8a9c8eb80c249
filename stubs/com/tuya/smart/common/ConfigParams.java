// Stand-in for the Tuya SDK's ConfigParams (see README): parameters of a pairing search.
package com.tuya.smart.common;

import java.util.HashMap;
import java.util.Map;

public class ConfigParams {
    private final Map<String, Object> params = new HashMap<>();

    public Map<String, Object> getParams() {
        return params;
    }
}
