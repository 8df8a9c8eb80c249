// Stand-in for the Tuya SDK's DeviceSearchListener (see README).
package com.tuya.smart.common;

public interface DeviceSearchListener {

    interface OnDeviceFoundListener {
        void onDeviceFound(String deviceId);
    }
}
