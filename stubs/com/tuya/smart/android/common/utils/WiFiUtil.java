// Stand-in for the Tuya SDK's WiFiUtil (see README): asks Android's WifiManager.
package com.tuya.smart.android.common.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

public class WiFiUtil {

    /** The SSID of the Wi-Fi network the phone is on, without the quotes Android puts around it. */
    public static String getCurrentSSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String ssid = wifiManager.getConnectionInfo().getSSID();
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
