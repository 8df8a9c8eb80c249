// Stand-in for the Tuya SDK's SafeHandler (see README): a Handler that drops its messages once
// destroyed.
package com.tuya.smart.android.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class SafeHandler extends Handler {
    private boolean destroyed;

    public SafeHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (!destroyed) {
            super.dispatchMessage(msg);
        }
    }

    public void destroy() {
        destroyed = true;
        removeCallbacksAndMessages(null);
    }
}
