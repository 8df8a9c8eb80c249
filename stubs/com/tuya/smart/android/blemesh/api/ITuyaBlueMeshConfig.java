// Stand-in for the Tuya SDK's ITuyaBlueMeshConfig (see README).
package com.tuya.smart.android.blemesh.api;

public interface ITuyaBlueMeshConfig {
}
