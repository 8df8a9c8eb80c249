// Stand-in for the Tuya home SDK's entry point (see README): its objects work on the in-memory
// Cloud and answer synchronously through the callbacks they are given.
package com.tuya.smart.home.sdk;

import android.app.Application;
import android.util.Log;

import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeMember;
import com.tuya.smart.sdk.api.INeedLoginListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.api.ITuyaUser;

public class TuyaHomeSdk {
    private static final String TAG = "TuyaHomeSdk";

    public static void init(Application application) {
        Cloud.app = application;
        Log.i(TAG, "SDK initialised for " + application.getPackageName());
    }

    /** Drops the listeners the app registered. */
    public static void onDestroy() {
        Cloud.needLoginListener = null;
        Cloud.homeListeners.clear();
        Cloud.devListeners.clear();
        Log.i(TAG, "SDK destroyed");
    }

    public static void setDebugMode(boolean debug) {
        Cloud.debug = debug;
    }

    public static void setOnNeedLoginListener(INeedLoginListener listener) {
        Cloud.needLoginListener = listener;
    }

    public static ITuyaUser getUserInstance() {
        return new TuyaUser();
    }

    public static ITuyaHomeManager getHomeManagerInstance() {
        return new TuyaHomeManager();
    }

    public static ITuyaHome newHomeInstance(long homeId) {
        return new TuyaHome(homeId);
    }

    public static ITuyaHomeMember getMemberInstance() {
        return new TuyaHomeMember();
    }

    public static ITuyaDevice newDeviceInstance(String devId) {
        return new TuyaDevice(devId);
    }

    public static ITuyaOta newOTAInstance(String devId) {
        return new TuyaOta(devId);
    }

    public static TuyaActivatorInstance getActivatorInstance() {
        return new TuyaActivatorInstance();
    }
}
