// Stand-in for the Tuya SDK's device (see README): a lamp in a home of the logged-in user in the
// in-memory Cloud. Its data points change when published, and its listeners hear of it.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

class TuyaDevice implements ITuyaDevice {
    private final String devId;
    private IDevListener listener;

    TuyaDevice(String devId) {
        this.devId = devId;
    }

    private void tell(Consumer<IDevListener> event) {
        Cloud.tell(Cloud.devListeners.getOrDefault(devId, Collections.emptyList()), event);
    }

    @Override
    public void registerDevListener(IDevListener listener) {
        unRegisterDevListener();
        this.listener = listener;
        Cloud.devListeners.computeIfAbsent(devId, id -> new ArrayList<>()).add(listener);
    }

    @Override
    public void unRegisterDevListener() {
        List<IDevListener> listeners = Cloud.devListeners.get(devId);
        if (listeners != null) {
            listeners.remove(listener);
        }
        listener = null;
    }

    @Override
    public void publishDps(String dps, IResultCallback callback) {
        // Published values go straight into the stored data points, and every listener of this
        // device is told before the call returns. In the real SDK, the values are sent to the
        // lamp, and onDpUpdate follows when the lamp reports the change.
        DeviceBean device = Cloud.device(devId, callback::onError);
        if (device != null) {
            device.getDps().putAll(JSONObject.parseObject(dps));
            callback.onSuccess();
            tell(listener -> listener.onDpUpdate(devId, dps));
        }
    }

    @Override
    public void getDp(String dpId, IResultCallback callback) {
        getDpList(Collections.singletonList(dpId), callback);
    }

    /** Reports the asked values through onDpUpdate. */
    @Override
    public void getDpList(List<String> dpIds, IResultCallback callback) {
        DeviceBean device = Cloud.device(devId, callback::onError);
        if (device == null) {
            return;
        }
        Map<String, Object> values = new LinkedHashMap<>();
        for (String dpId : dpIds) {
            values.put(dpId, device.getDps().get(dpId));
        }
        callback.onSuccess();
        String dps = JSONObject.toJSONString(values);
        tell(listener -> listener.onDpUpdate(devId, dps));
    }

    @Override
    public void renameDevice(String name, IResultCallback callback) {
        DeviceBean device = Cloud.device(devId, callback::onError);
        if (device != null) {
            device.setName(name);
            callback.onSuccess();
            tell(listener -> listener.onDevInfoUpdate(devId));
        }
    }

    @Override
    public void removeDevice(IResultCallback callback) {
        DeviceBean device = Cloud.device(devId, callback::onError);
        if (device == null) {
            return;
        }
        for (HomeBean home : Cloud.homes.values()) {
            home.getDeviceList().remove(device);
        }
        callback.onSuccess();
        tell(listener -> listener.onRemoved(devId));
    }

    @Override
    public void getDeviceProperty(IPropertyCallback<Map> callback) {
        DeviceBean device = Cloud.device(devId, callback::onError);
        if (device != null) {
            Map<String, Object> property = new LinkedHashMap<>();
            property.put("devId", devId);
            property.put("name", device.getName());
            property.put("isOnline", device.getIsOnline());
            property.put("dps", device.getDps());
            property.put("verSw", device.getVerSw());
            callback.onSuccess(property);
        }
    }

    @Override
    public void onDestroy() {
        unRegisterDevListener();
    }
}
