// Stand-in for the Tuya SDK's TuyaBlueMeshOtaBuilder (see README): what a mesh OTA is built from.
package com.tuya.smart.android.blemesh.builder;

public class TuyaBlueMeshOtaBuilder {
}
