// Stand-in for the Tuya SDK's IBlueMeshManager (see README).
package com.tuya.smart.sdk.api.bluemesh;

public interface IBlueMeshManager {
    void onDestroy();
}
