// Stand-in for the Tuya SDK's log helper L (see README): debug lines show in debug mode only.
package com.tuya.smart.android.common.utils;

import android.util.Log;

import com.tuya.smart.home.sdk.Cloud;

public class L {
    public static void d(String tag, String msg) {
        if (Cloud.debug) {
            Log.d(tag, msg);
        }
    }
}
