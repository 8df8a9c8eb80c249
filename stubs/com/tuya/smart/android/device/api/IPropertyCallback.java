// Stand-in for the Tuya SDK's IPropertyCallback (see README).
package com.tuya.smart.android.device.api;

public interface IPropertyCallback<T> {
    void onSuccess(T result);

    void onError(String code, String error);
}
