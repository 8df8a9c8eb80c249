// Stand-in for the Tuya SDK's Bluetooth mesh class oo0o0o0oo (see README): keeps what it was built with.
package com.tuya.smart.common;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;

public class oo0o0o0oo implements ITuyaBlueMeshDevice {
    public final String id;

    public oo0o0o0oo(String id) {
        this.id = id;
    }
}
