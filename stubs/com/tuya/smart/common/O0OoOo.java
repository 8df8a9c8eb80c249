// Stand-in for the Tuya SDK's Bluetooth mesh class O0OoOo (see README): keeps what it was built with.
package com.tuya.smart.common;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;

public class O0OoOo implements ITuyaBlueMeshDevice {
    public final String id;

    public O0OoOo(String id) {
        this.id = id;
    }
}
