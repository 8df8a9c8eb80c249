// Stand-in for the Tuya SDK's ITuyaActivator (see README).
package com.tuya.smart.sdk.api;

public interface ITuyaActivator {
    void start();

    void stop();

    void onDestroy();
}
