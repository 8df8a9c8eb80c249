// Stand-in for the Tuya SDK's IConfig (see README).
package com.tuya.smart.home.sdk.api.config;

public interface IConfig {
    void start();

    void cancel();

    void onDestroy();
}
