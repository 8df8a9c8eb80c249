// Stand-in for the Tuya SDK's Bluetooth mesh class O000OO0o (see README): one shared instance,
// destroyed in place.
package com.tuya.smart.common;

import com.tuya.smart.sdk.api.bluemesh.IBlueMeshManager;

public class O000OO0o implements IBlueMeshManager {
    private static final O000OO0o INSTANCE = new O000OO0o();

    public static O000OO0o O000000o() {
        return INSTANCE;
    }

    public boolean destroyed;

    @Override
    public void onDestroy() {
        destroyed = true;
    }
}
