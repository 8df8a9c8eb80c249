// Stand-in for the Tuya SDK's GatewayBinder (see README): binds devices into the home of a pairing
// token in the in-memory cloud, then sends its handler message 7 with a Result whose object is the
// list of ids bound now, or message 6 when the token is unknown.
package com.tuya.smart.common;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.home.sdk.Cloud;

import java.util.ArrayList;
import java.util.List;

public class GatewayBinder {
    private Handler handler;

    public GatewayBinder(Context context, Handler handler) {
        this.handler = handler;
    }

    public void bindDevices(List<String> devIds, String token) {
        if (handler == null) {
            return;
        }
        ArrayList<String> bound = Cloud.bind(devIds, token);
        if (bound == null) {
            handler.sendEmptyMessage(6);
        } else {
            handler.obtainMessage(7, new Result(bound)).sendToTarget();
        }
    }

    public void onDestroy() {
        handler = null;
    }
}
