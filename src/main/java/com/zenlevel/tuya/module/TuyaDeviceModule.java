/*
 * Lets JavaScript control and watch single devices by id. Each call that acts on a device looks
 * the id up in a static map, makes an SDK device handle the first time, and stores it in curDevice
 * before using it. destroy releases the handle and removes it from the map, so a later call for
 * that id starts with a new handle. One-time operations answer through the React Native callback,
 * with a message id first and then a code, while registerDevListener pushes ongoing device changes
 * as events under MSG_REGISTER_DEVICE. A blank id makes these methods return without acting on the
 * device or invoking any callback.
 */
package com.zenlevel.tuya.module;

import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.inuker.bluetooth.library.utils.StringUtils;
import com.zenlevel.tuya.constants.LampBean;
import com.zenlevel.tuya.constants.TuyaConst;
import com.zenlevel.tuya.constants.TuyaMessageId;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bridges single-device operations to JavaScript. One static ITuyaDevice is kept per devId until
 * destroy, and each call acts on the one for the devId it passes.
 */
public class TuyaDeviceModule extends ReactContextBaseJavaModule {

    /**
     * Set by each constructor and used by sendEvent, so events go through the context of the
     * latest instance.
     */
    private static ReactApplicationContext mContext;
    /**
     * Replaced by a new map for each listener event before it is emitted; only the last payload
     * stays referenced.
     */
    private static WritableMap mResponse;
    /**
     * Public and static, so other code can read the device that the latest call acted on.
     */
    public static ITuyaDevice curDevice;
    /**
     * Shared by all instances; an entry stays until destroy is called for its id, so each devId
     * maps to at most one handle.
     */
    private static final Map<String, ITuyaDevice> mDevices = new HashMap<>();

    public TuyaDeviceModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return "TuyaDeviceModule";
    }

    @ReactMethod
    public void registerDevListener(String devId) {
        curDevice = device(devId);
        if (StringUtils.isBlank(devId)) {
            return;
        }
        // Each callback puts the device id and its own fields into a small JSON object in msg,
        // with type naming the callback and msgId naming the kind of change; the event name is
        // always MSG_REGISTER_DEVICE.
        curDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                // dpStr is stored as a string, so in msg it appears as escaped JSON text inside
                // the outer object, not as a nested object.
                Map<String, String> response = new HashMap<>();
                response.put("devId", devId);
                response.put("dpStr", dpStr);
                mResponse = Arguments.createMap();
                mResponse.putString("code", TuyaConst.RET_SUCCESS);
                mResponse.putString("msg", JSONObject.toJSONString(response));
                mResponse.putString("type", "onDpUpdate");
                mResponse.putString("msgId", TuyaMessageId.MSG_DEVICE_DP_UPDATE);
                sendEvent(TuyaMessageId.MSG_REGISTER_DEVICE, mResponse);
            }

            @Override
            public void onRemoved(String devId) {
                Map<String, String> response = new HashMap<>();
                response.put("devId", devId);
                mResponse = Arguments.createMap();
                mResponse.putString("code", TuyaConst.RET_SUCCESS);
                mResponse.putString("msg", JSONObject.toJSONString(response));
                mResponse.putString("type", "onRemoved");
                mResponse.putString("msgId", TuyaMessageId.MSG_DEVICE_DP_REMOVE);
                sendEvent(TuyaMessageId.MSG_REGISTER_DEVICE, mResponse);
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                Map<String, String> response = new HashMap<>();
                response.put("devId", devId);
                // The flag is sent as text, with true written as "0" and false as "1", so an
                // online device gives "online":"0" in msg.
                response.put("online", online ? "0" : "1");
                mResponse = Arguments.createMap();
                mResponse.putString("code", TuyaConst.RET_SUCCESS);
                mResponse.putString("msg", JSONObject.toJSONString(response));
                mResponse.putString("type", "onStatusChanged");
                mResponse.putString("msgId", TuyaMessageId.MSG_DEVICE_DP_STATUACHANGED);
                sendEvent(TuyaMessageId.MSG_REGISTER_DEVICE, mResponse);
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
                Map<String, String> response = new HashMap<>();
                response.put("devId", devId);
                // Uses the same mapping as the online flag: true becomes "0" and false becomes
                // "1".
                response.put("status", status ? "0" : "1");
                mResponse = Arguments.createMap();
                mResponse.putString("code", TuyaConst.RET_SUCCESS);
                mResponse.putString("msg", JSONObject.toJSONString(response));
                mResponse.putString("type", "onNetworkStatusChanged");
                mResponse.putString("msgId", TuyaMessageId.MSG_DEVICE_DP_NETWORKSTATUSCHANGED);
                sendEvent(TuyaMessageId.MSG_REGISTER_DEVICE, mResponse);
            }

            @Override
            public void onDevInfoUpdate(String devId) {
                Map<String, String> response = new HashMap<>();
                response.put("devId", devId);
                mResponse = Arguments.createMap();
                mResponse.putString("code", TuyaConst.RET_SUCCESS);
                mResponse.putString("msg", JSONObject.toJSONString(response));
                mResponse.putString("type", "onDevInfoUpdate");
                mResponse.putString("msgId", TuyaMessageId.MSG_DEVICE_DP_DEVINFOUPDATE);
                sendEvent(TuyaMessageId.MSG_REGISTER_DEVICE, mResponse);
            }
        });
    }

    @ReactMethod
    public void removeDevice(String devId, Callback callback) {
        if (StringUtils.isBlank(devId)) {
            return;
        }
        curDevice = device(devId);
        // The callback gets MSG_REMOVE_DEVICE and a code, plus the error text on failure. The
        // handle stays in the map after removal until destroy is called for the id.
        curDevice.removeDevice(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callback.invoke(TuyaMessageId.MSG_REMOVE_DEVICE, code, error);
            }

            @Override
            public void onSuccess() {
                callback.invoke(TuyaMessageId.MSG_REMOVE_DEVICE, TuyaConst.RET_SUCCESS);
            }
        });
    }

    @ReactMethod
    public void publishDps(String devId, String params, Callback callback) {
        if (StringUtils.isBlank(devId)) {
            return;
        }
        // A blank params string also returns without invoking the callback.
        if (StringUtils.isBlank(params)) {
            return;
        }

        curDevice = device(devId);

        if (StringUtils.isNotBlank(params)) {
            // The text is parsed and serialized again before it is sent. A string that parses to
            // null sends nothing and never invokes the callback, and malformed JSON makes the
            // parser throw.
            JSONObject jsBean = JSONObject.parseObject(params);

            if (jsBean != null) {
                curDevice.publishDps(JSONObject.toJSONString(jsBean), new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        callback.invoke(TuyaMessageId.MSG_PUBLISH_DEVICE, code, error);
                    }

                    @Override
                    public void onSuccess() {
                        callback.invoke(TuyaMessageId.MSG_PUBLISH_DEVICE, TuyaConst.RET_SUCCESS);
                    }
                });
            }
        }
    }

    @ReactMethod
    public void unRegisterDevListener(String devId) {
        if (StringUtils.isBlank(devId)) {
            return;
        }
        curDevice = device(devId);
        // Drops the listener set by registerDevListener; the handle itself stays in the map.
        curDevice.unRegisterDevListener();
    }

    @ReactMethod
    public void destroy(String devId) {
        if (StringUtils.isBlank(devId)) {
            return;
        }
        curDevice = device(devId);
        // Releases the SDK handle, then removes it from the map and clears curDevice, so this
        // class keeps no reference to the destroyed handle and the next call for this id makes a
        // new one.
        curDevice.onDestroy();
        mDevices.remove(devId);
        curDevice = null;
    }

    @ReactMethod
    public void openDeivce(String devId, Callback callback) {
        if (StringUtils.isBlank(devId)) {
            return;
        }
        curDevice = device(devId);

        LampBean lightBean = new LampBean();
        //备注：lampBean为开关状态的类，开关对应dp点位"1"
        //打开灯
        lightBean.setOpen(true);
        //组装控制对象
        Map requestMap = new HashMap();
        // Produces the payload {"1":true}, which is the same write that publishDps would send for
        // that JSON.
        requestMap.put("1", lightBean.isOpen());
        curDevice.publishDps(JSONObject.toJSONString(requestMap), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callback.invoke(TuyaMessageId.MSG_OPEN_DEVICE, code, error);
            }

            @Override
            public void onSuccess() {
                callback.invoke(TuyaMessageId.MSG_OPEN_DEVICE, TuyaConst.RET_SUCCESS);
            }
        });
    }

    @ReactMethod
    public void closeDeivce(String devId, Callback callback) {
        if (StringUtils.isBlank(devId)) {
            return;
        }
        curDevice = device(devId);

        LampBean lightBean = new LampBean();
        //备注：lampBean为开关状态的类，开关对应dp点位"1"
        //关闭灯
        lightBean.setOpen(false);
        //组装控制对象
        Map requestMap = new HashMap();
        // Produces the payload {"1":false}, the mirror of openDeivce.
        requestMap.put("1", lightBean.isOpen());
        curDevice.publishDps(JSONObject.toJSONString(requestMap), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callback.invoke(TuyaMessageId.MSG_CLOSE_DEVICE, code, error);
            }

            @Override
            public void onSuccess() {
                callback.invoke(TuyaMessageId.MSG_CLOSE_DEVICE, TuyaConst.RET_SUCCESS);
            }
        });
    }

    @ReactMethod
    public void renameDevice(String devId, String name, Callback callback) {
        if (StringUtils.isBlank(devId)) {
            return;
        }
        curDevice = device(devId);
        // A blank name returns without renaming and without invoking the callback.
        if (StringUtils.isNotBlank(name)) {
            curDevice.renameDevice(name, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    callback.invoke(TuyaMessageId.MSG_RENAME_DEVICE, code, error);
                }

                @Override
                public void onSuccess() {
                    callback.invoke(TuyaMessageId.MSG_RENAME_DEVICE, TuyaConst.RET_SUCCESS);
                }
            });
        }
    }

    @ReactMethod
    public void getDeviceDetail(String devId, Callback callback) {
        if (StringUtils.isBlank(devId)) {
            return;
        }
        curDevice = device(devId);
        // Properties arrive as a map and go back to JavaScript as a JSON string in the third
        // callback argument.
        curDevice.getDeviceProperty(new IPropertyCallback<Map>() {
            @Override
            public void onSuccess(Map map) {
                callback.invoke(TuyaMessageId.MSG_DEVICE_DETAIL, TuyaConst.RET_SUCCESS, JSONObject.toJSONString(map));
            }

            @Override
            public void onError(String code, String error) {
                callback.invoke(TuyaMessageId.MSG_DEVICE_DETAIL, code, error);
            }
        });
    }

    @ReactMethod
    public void getDpById(String devId, String dpId, Callback callback) {
        if (StringUtils.isBlank(devId)) {
            return;
        }
        curDevice = device(devId);
        if (StringUtils.isBlank(dpId)) {
            return;
        }

        // Success reports only the message id and the code; no dp value is passed to the callback
        // here.
        curDevice.getDp(dpId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callback.invoke(TuyaMessageId.MSG_DP_BYID, code, error);
            }

            @Override
            public void onSuccess() {
                callback.invoke(TuyaMessageId.MSG_DP_BYID, TuyaConst.RET_SUCCESS);
            }
        });
    }

    @ReactMethod
    public void getDpList(String devId, ReadableArray dpIds, Callback callback) {
        if (StringUtils.isBlank(devId)) {
            return;
        }
        curDevice = device(devId);
        List<String> dpList = new ArrayList<>();

        // Copies the JavaScript array into a Java list in the same order; an empty array gives an
        // empty list, which is still sent.
        int size = dpIds.size();
        for (int i = 0; i < size; i++) {
            dpList.add(dpIds.getString(i));
        }
        curDevice.getDpList(dpList, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callback.invoke(TuyaMessageId.MSG_DP_LIST, code, error);
            }

            @Override
            public void onSuccess() {
                callback.invoke(TuyaMessageId.MSG_DP_LIST, TuyaConst.RET_SUCCESS);
            }
        });
    }

    /** The device kept for devId, made on the first call for it. */
    private static ITuyaDevice device(String devId) {
        // computeIfAbsent calls newDeviceInstance only when the id has no entry, so repeated calls
        // for the same id return the same handle.
        return mDevices.computeIfAbsent(devId, TuyaHomeSdk::newDeviceInstance);
    }

    private static void sendEvent(String eventName, WritableMap params) {
        // Emits through the React Native device event emitter, with params as the event body.
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }
}
