// Stand-in for the Tuya SDK's Bluetooth mesh config class O0O0o00 (see README).
package com.tuya.smart.common;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshConfig;

public class O0O0o00 implements ITuyaBlueMeshConfig {
}
