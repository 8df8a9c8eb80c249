// Stand-in for the Tuya SDK's IResetPasswordCallback (see README).
package com.tuya.smart.android.user.api;

public interface IResetPasswordCallback {
    void onSuccess();

    void onError(String code, String error);
}
