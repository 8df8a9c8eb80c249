// Stand-in for the Tuya SDK's ITuyaBlueMeshGroup (see README).
package com.tuya.smart.android.blemesh.api;

public interface ITuyaBlueMeshGroup {
}
