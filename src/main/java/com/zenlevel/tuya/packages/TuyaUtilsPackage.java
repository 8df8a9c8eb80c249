/*
 * Registers the app's Tuya native modules with React Native. createNativeModules builds one new
 * instance of each of seven modules around the given context, and no view managers are supplied.
 */
package com.zenlevel.tuya.packages;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.zenlevel.tuya.module.DeviceInfoModule;
import com.zenlevel.tuya.module.TuyaActivatorModule;
import com.zenlevel.tuya.module.TuyaDeviceModule;
import com.zenlevel.tuya.module.TuyaHomeModule;
import com.zenlevel.tuya.module.TuyaOTAModule;
import com.zenlevel.tuya.module.TuyaUserModule;
import com.zenlevel.tuya.module.TuyaUtilsModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TuyaUtilsPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        // TuyaUtilsModule's constructor stores this context in a static field its events rely on,
        // so each package setup refreshes it.
        modules.add(new TuyaUtilsModule(reactContext));
        modules.add(new TuyaDeviceModule(reactContext));
        modules.add(new DeviceInfoModule(reactContext));
        modules.add(new TuyaActivatorModule(reactContext));
        modules.add(new TuyaHomeModule(reactContext));
        modules.add(new TuyaUserModule(reactContext));
        modules.add(new TuyaOTAModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // No native UI components are exposed, so an immutable empty list is returned.
        return Collections.emptyList();
    }
}
