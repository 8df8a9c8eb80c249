// Stand-in for the Tuya SDK's ITuyaBlueMeshDevice (see README).
package com.tuya.smart.android.blemesh.api;

public interface ITuyaBlueMeshDevice {
}
