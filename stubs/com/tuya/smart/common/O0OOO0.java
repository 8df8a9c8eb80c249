// Stand-in for the Tuya SDK's Bluetooth mesh class O0OOO0 (see README): keeps what it was built with.
package com.tuya.smart.common;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshOta;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshOtaBuilder;

public class O0OOO0 implements ITuyaBlueMeshOta {
    public final TuyaBlueMeshOtaBuilder builder;

    public O0OOO0(TuyaBlueMeshOtaBuilder builder) {
        this.builder = builder;
    }
}
