// Stand-in for the Tuya SDK's Bluetooth mesh class O000O0o (see README): one shared instance.
package com.tuya.smart.common;

import com.tuya.smart.sdk.api.bluemesh.IMeshStatusListener;

public class O000O0o implements IMeshStatusListener {
    private static final O000O0o INSTANCE = new O000O0o();

    public static O000O0o O000000o() {
        return INSTANCE;
    }
}
