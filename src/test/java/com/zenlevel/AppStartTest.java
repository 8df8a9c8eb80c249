/*
 * Checks what the app does on start, through Robolectric's log: React Native logs that it runs
 * "zenlevel", the SDK logs that it is initialised, and device-info constants are logged. It then
 * tests the platform calls: the package name, the current SSID both through the synchronous method
 * and through the activator's callback, and opening network settings, which works only while a
 * current activity is set.
 */
package com.zenlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.facebook.react.bridge.ReactMethod;
import com.zenlevel.tuya.module.TuyaActivatorModule;
import com.zenlevel.tuya.module.TuyaUtilsModule;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

public class AppStartTest extends AppTestCase {

    @Test
    public void appStartsAndAnswersItsPlatformCalls() throws Exception {
        assertEquals("Running \"zenlevel\"", lastLog("ReactNative"));
        assertTrue(ShadowLog.getLogsForTag("TuyaHomeSdk").get(0).msg.contains("initialised"));
        assertTrue(ShadowLog.getLogsForTag("ReactNative").get(0).msg
                .contains("DeviceInfoModule constants {systemName=android, systemVersion=15}"));

        TuyaUtilsModule utils = module("TuyaUtilsModule");
        utils.getPackageName();
        assertEquals("com.zenlevel", lastLog("tuya"));

        // The SSID is set on the WifiManager of the application context, and both getCurrentSSID
        // and getCurrentWifi report it below.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("home-net");
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setConnectionInfo(wifi);
        // Only a blocking synchronous method hands its return value back to JavaScript, so this is
        // what makes the direct return value reach it.
        assertTrue(TuyaUtilsModule.class.getMethod("getCurrentSSID").getAnnotation(ReactMethod.class)
                .isBlockingSynchronousMethod());
        assertEquals("home-net", utils.getCurrentSSID());
        Answers answers = new Answers();
        ((TuyaActivatorModule) module("TuyaActivatorModule")).getCurrentWifi(answers);
        assertEquals("home-net", answers.last().get(0));
    }

    @Test
    public void networkSettingsOpenFromTheCurrentActivityOnly() {
        TuyaActivatorModule activator = module("TuyaActivatorModule");
        activator.openNetworkSettings();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Without a current activity, openNetworkSettings starts nothing, so Robolectric's queue
        // of started activities stays empty.
        context.setCurrentActivity(null);
        activator.openNetworkSettings();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
