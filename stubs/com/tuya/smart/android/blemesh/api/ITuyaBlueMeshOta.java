// Stand-in for the Tuya SDK's ITuyaBlueMeshOta (see README).
package com.tuya.smart.android.blemesh.api;

public interface ITuyaBlueMeshOta {
}
