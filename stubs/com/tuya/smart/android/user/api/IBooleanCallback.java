// Stand-in for the Tuya SDK's IBooleanCallback (see README).
package com.tuya.smart.android.user.api;

public interface IBooleanCallback {
    void onSuccess();

    void onError(String code, String error);
}
