// Stand-in for the Tuya SDK's Bluetooth mesh class O0O0OOO (see README): one shared instance.
package com.tuya.smart.common;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshClient;

public class O0O0OOO implements ITuyaBlueMeshClient {
    private static final O0O0OOO INSTANCE = new O0O0OOO();

    public static O0O0OOO O000000o() {
        return INSTANCE;
    }
}
