/*
 * Exposes the Android platform name and OS release string to JavaScript as fixed constants of a
 * native module; it has no methods that JavaScript can call.
 */
package com.zenlevel.tuya.module;

import android.os.Build;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoModule extends ReactContextBaseJavaModule {

    private final ReactApplicationContext reactApplicationContext;

    public DeviceInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactApplicationContext = reactContext;
    }

    @Override
    public Map<String, Object> getConstants() {
        // JavaScript reads these as plain constants: systemName is always "android", and
        // systemVersion is the OS release string, such as "13".
        HashMap<String, Object> result = new HashMap<>();
        result.put("systemName", "android");
        result.put("systemVersion", Build.VERSION.RELEASE);
        return result;
    }

    @Override
    public String getName() {
        return "DeviceInfoModule";
    }
}
