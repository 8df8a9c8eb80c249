// Stand-in for the Tuya SDK's Bluetooth mesh class O0OO0Oo (see README): keeps what it was built with.
package com.tuya.smart.common;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup;

public class O0OO0Oo implements ITuyaBlueMeshGroup {
    public final String first;
    public final String second;
    public final String third;

    public O0OO0Oo(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
