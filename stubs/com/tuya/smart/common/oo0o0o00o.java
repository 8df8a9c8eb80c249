// Stand-in for the Tuya SDK's Bluetooth mesh class oo0o0o00o (see README): one shared instance.
package com.tuya.smart.common;

import com.tuya.smart.android.blemesh.api.ITuyaSigMeshClient;

public class oo0o0o00o implements ITuyaSigMeshClient {
    private static final oo0o0o00o INSTANCE = new oo0o0o00o();

    public static oo0o0o00o O000000o() {
        return INSTANCE;
    }
}
