// Stand-in for React Native's ReactContext: keeps the native modules and the current activity,
// and hands out the event emitter to JavaScript.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactContext extends ContextWrapper {

    private final Map<String, NativeModule> nativeModules = new LinkedHashMap<>();
    private final RCTDeviceEventEmitter emitter =
            (eventName, data) -> Log.i("RCTDeviceEventEmitter", eventName + " " + data);
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    /** Keeps the modules and hands their constants to JavaScript: here, to the log. */
    public void addNativeModules(List<NativeModule> modules) {
        for (NativeModule module : modules) {
            nativeModules.put(module.getName(), module);
            Map<String, Object> constants = module instanceof ReactContextBaseJavaModule
                    ? ((ReactContextBaseJavaModule) module).getConstants() : null;
            if (constants != null) {
                Log.i("ReactNative", module.getName() + " constants " + constants);
            }
        }
    }

    public NativeModule getNativeModule(String moduleName) {
        return nativeModules.get(moduleName);
    }

    public <T> T getJSModule(Class<T> jsInterface) {
        // Any interface but RCTDeviceEventEmitter fails this cast, whereas React Native returns a
        // proxy for each JavaScript module.
        return jsInterface.cast(emitter);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }
}
