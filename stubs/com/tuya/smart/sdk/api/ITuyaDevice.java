// Stand-in for the Tuya SDK's ITuyaDevice (see README).
package com.tuya.smart.sdk.api;

import com.tuya.smart.android.device.api.IPropertyCallback;

import java.util.List;
import java.util.Map;

public interface ITuyaDevice {
    void registerDevListener(IDevListener listener);

    void unRegisterDevListener();

    void publishDps(String dps, IResultCallback callback);

    void getDp(String dpId, IResultCallback callback);

    void getDpList(List<String> dpIds, IResultCallback callback);

    void renameDevice(String name, IResultCallback callback);

    void removeDevice(IResultCallback callback);

    void getDeviceProperty(IPropertyCallback<Map> callback);

    void onDestroy();
}
