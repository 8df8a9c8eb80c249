// Stand-in for the Tuya SDK's ITuyaBlueMeshClient (see README).
package com.tuya.smart.android.blemesh.api;

public interface ITuyaBlueMeshClient {
}
