// Stand-in for the Tuya SDK's o00oo0ooo0 (see README).
package com.tuya.smart.common;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshClient;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshConfig;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshOta;
import com.tuya.smart.android.blemesh.api.ITuyaSigMeshClient;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshOtaBuilder;
import com.tuya.smart.sdk.api.bluemesh.IBlueMeshManager;
import com.tuya.smart.sdk.api.bluemesh.IMeshStatusListener;
import com.tuya.smart.sdk.api.bluemesh.ISigMeshManager;

// The mesh object factory that O00000Oo implements.
public interface o00oo0ooo0 {
    ITuyaBlueMeshDevice O000000o(String id);

    ITuyaBlueMeshDevice O00000Oo(String id);

    ITuyaBlueMeshGroup O000000o(long groupId);

    ITuyaBlueMeshGroup O00000Oo(long groupId);

    ITuyaBlueMeshGroup O000000o(String first, String second, String third);

    IBlueMeshManager O000000o();

    ISigMeshManager O00000Oo();

    void O00000o0();

    IMeshStatusListener O00000o();

    ITuyaBlueMeshClient O00000oO();

    ITuyaSigMeshClient O00000oo();

    ITuyaBlueMeshConfig O0000O0o();

    ITuyaBlueMeshOta O000000o(TuyaBlueMeshOtaBuilder builder);
}
