/*
 * Implements the o00oo0ooo0 interface as a factory for mesh objects. Methods that take a String id
 * or a long group id build a new device or group object on every call. The manager,
 * status-listener and client getters instead return whatever each class's static O000000o() gives
 * back. O00000o0 calls onDestroy on the result of O000OO0o.O000000o(), the same accessor that
 * O000000o() returns as IBlueMeshManager.
 */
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

public class O00000Oo implements o00oo0ooo0 {
    @Override
    public ITuyaBlueMeshDevice O000000o(String id) {
        return new O0OoOo(id);
    }

    @Override
    public ITuyaBlueMeshDevice O00000Oo(String id) {
        return new oo0o0o0oo(id);
    }

    @Override
    public ITuyaBlueMeshGroup O000000o(long groupId) {
        return new O0OO0O(groupId);
    }

    @Override
    public ITuyaBlueMeshGroup O00000Oo(long groupId) {
        return new ooo0ooooo(groupId);
    }

    @Override
    public ITuyaBlueMeshGroup O000000o(String first, String second, String third) {
        return new O0OO0Oo(first, second, third);
    }

    @Override
    public IBlueMeshManager O000000o() {
        return O000OO0o.O000000o();
    }

    @Override
    public ISigMeshManager O00000Oo() {
        return oooo000oo.O000000o();
    }

    @Override
    public void O00000o0() {
        O000OO0o.O000000o().onDestroy();
    }

    @Override
    public IMeshStatusListener O00000o() {
        return O000O0o.O000000o();
    }

    @Override
    public ITuyaBlueMeshClient O00000oO() {
        return O0O0OOO.O000000o();
    }

    @Override
    public ITuyaSigMeshClient O00000oo() {
        return oo0o0o00o.O000000o();
    }

    @Override
    public ITuyaBlueMeshConfig O0000O0o() {
        return new O0O0o00();
    }

    @Override
    public ITuyaBlueMeshOta O000000o(TuyaBlueMeshOtaBuilder builder) {
        return new O0OOO0(builder);
    }
}
