// Stand-in for the Tuya SDK's ISigMeshManager (see README).
package com.tuya.smart.sdk.api.bluemesh;

public interface ISigMeshManager {
}
