// Stand-in for the Tuya SDK's ApConfigContext (see README): who pairs, and who hears of it.
package com.tuya.smart.common;

import com.tuya.smart.home.sdk.api.config.IApConnectListener;

public class ApConfigContext {
    private final String uid;
    private final IApConnectListener connectListener;

    public ApConfigContext(String uid, IApConnectListener connectListener) {
        this.uid = uid;
        this.connectListener = connectListener;
    }

    public String getUid() {
        return uid;
    }

    public IApConnectListener getConnectListener() {
        return connectListener;
    }
}
