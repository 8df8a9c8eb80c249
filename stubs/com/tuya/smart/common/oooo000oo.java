// Stand-in for the Tuya SDK's Bluetooth mesh class oooo000oo (see README): one shared instance.
package com.tuya.smart.common;

import com.tuya.smart.sdk.api.bluemesh.ISigMeshManager;

public class oooo000oo implements ISigMeshManager {
    private static final oooo000oo INSTANCE = new oooo000oo();

    public static oooo000oo O000000o() {
        return INSTANCE;
    }
}
