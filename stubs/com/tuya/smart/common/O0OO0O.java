// Stand-in for the Tuya SDK's Bluetooth mesh class O0OO0O (see README): keeps what it was built with.
package com.tuya.smart.common;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup;

public class O0OO0O implements ITuyaBlueMeshGroup {
    public final long groupId;

    public O0OO0O(long groupId) {
        this.groupId = groupId;
    }
}
