// Stand-in for the Tuya SDK's IResultCallback (see README).
package com.tuya.smart.sdk.api;

public interface IResultCallback {
    void onError(String code, String error);

    void onSuccess();
}
