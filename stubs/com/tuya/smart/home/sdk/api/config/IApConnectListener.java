// Stand-in for the Tuya SDK's IApConnectListener (see README).
package com.tuya.smart.home.sdk.api.config;

public interface IApConnectListener {
    void onDeviceConnect(String devId);

    void onActiveError(String code, String error);
}
