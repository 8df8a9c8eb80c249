// Stand-in for the Tuya SDK's Bluetooth mesh class ooo0ooooo (see README): keeps what it was built with.
package com.tuya.smart.common;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup;

public class ooo0ooooo implements ITuyaBlueMeshGroup {
    public final long groupId;

    public ooo0ooooo(long groupId) {
        this.groupId = groupId;
    }
}
