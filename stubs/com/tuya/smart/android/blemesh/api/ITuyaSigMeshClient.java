// Stand-in for the Tuya SDK's ITuyaSigMeshClient (see README).
package com.tuya.smart.android.blemesh.api;

public interface ITuyaSigMeshClient {
}
