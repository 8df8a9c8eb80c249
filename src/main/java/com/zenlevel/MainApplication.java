/*
 * Connects the app to React Native and to the SDK behind TuyaUtilsModule. The host field gives
 * React a single package, TuyaUtilsPackage. The application lifecycle starts the SDK in onCreate
 * and shuts it down in onTerminate.
 */
package com.zenlevel;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.zenlevel.tuya.module.TuyaUtilsModule;
import com.zenlevel.tuya.packages.TuyaUtilsPackage;

import java.util.Collections;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Collections.singletonList(new TuyaUtilsPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The SDK is initialised first, then debug mode and the need-login listener are set on it.
        TuyaUtilsModule.initSDK(this);
        TuyaUtilsModule.setDebugMode(true);
        TuyaUtilsModule.setNeedLoginListener();
    }

    @Override
    public void onTerminate() {
        // The SDK is destroyed before super.onTerminate, the reverse of the startup order.
        TuyaUtilsModule.destroySDK();
        super.onTerminate();
    }
}
