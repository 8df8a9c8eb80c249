// Stand-in for the Tuya SDK's TuyaSmartNetWork (see README).
package com.tuya.smart.android.network;

import android.content.Context;

import com.tuya.smart.home.sdk.Cloud;

public class TuyaSmartNetWork {
    /** The application the SDK was initialised with. */
    public static Context getAppContext() {
        return Cloud.app;
    }
}
