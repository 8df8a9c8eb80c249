/*
 * Exposes firmware upgrades for devices to JavaScript. getOtaInfo answers through a callback,
 * while startOta reports through device events emitted on the stored React context. Each method
 * fetches the OTA instance for its devId from the map, creating it on first use, and keeps it in
 * iTuyaOta as the most recently used one. onDestory releases that instance and removes it from the
 * map.
 */
package com.zenlevel.tuya.module;

import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.zenlevel.tuya.constants.TuyaConst;
import com.zenlevel.tuya.constants.TuyaMessageId;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Ota功能
 * 成员方法getOtaInfo： 获取OTA升级的信息
 * 成员方法startOta：设置固件升级的监听并开始升级，结果通过事件发送。
 * 成员方法onDestory：不再使用相关的OTA功能的时候，调用以释放资源
 */
public class TuyaOTAModule extends ReactContextBaseJavaModule {
    /**
     * One OTA instance is kept per devId until onDestory, and each call acts on the one for the
     * devId it passes.
     */
    private ITuyaOta iTuyaOta = null;
    private final Map<String, ITuyaOta> mOtas = new HashMap<>();

    /**
     * Static and set by the constructor; sendEvent emits through it.
     */
    private static ReactApplicationContext mContext;
    /**
     * Shared by all listeners. Each callback assigns a new map before filling it, so a payload
     * built for one emit is not refilled by the next.
     */
    private static WritableMap mResponse;


    public TuyaOTAModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Nonnull
    @Override
    public String getName() {
        return "TuyaOTAModule";
    }

    @ReactMethod
    public void getOtaInfo(String devId, final Callback callback) {
        iTuyaOta = ota(devId);
        iTuyaOta.getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> list) {

                // Each upgrade entry becomes one JSON string, so JS receives an array of strings
                // to parse.
                WritableArray upgradeInfos = new WritableNativeArray();

                for (UpgradeInfoBean info : list) {
                    upgradeInfos.pushString(TuyaUtilsModule.upgradeBeanToJson(info));
                }

                callback.invoke(TuyaMessageId.MSG_QUERY_OTA, TuyaConst.RET_SUCCESS, upgradeInfos);
            }

            @Override
            public void onFailure(String code, String error) {
                callback.invoke(TuyaMessageId.MSG_QUERY_OTA, code, error);

            }
        });
    }

    /**
     * Sets the upgrade listener, then starts the upgrade.
     * Results arrive as "7005" events rather than through a callback. Inside the payload, msgId
     * tells them apart: 7002 is success, 7003 is failure and 7004 is progress.
     */
    @ReactMethod
    public void startOta(String devId) {
        iTuyaOta = ota(devId);
        // The listener is attached before startOta below, so events raised as soon as the upgrade
        // begins already have a receiver.
        iTuyaOta.setOtaListener(new IOtaListener() {
            @Override
            public void onSuccess(int otaType) {
                // For otaType 1 the msg field is the JSON text {"otaType":1}. code, type and msgId
                // are plain strings beside it, so JS must parse msg to read the numbers.
                Map<String, Object> param = new HashMap<>();
                param.put("otaType", otaType);
                mResponse = Arguments.createMap();

                mResponse.putString("code", TuyaConst.RET_SUCCESS);
                mResponse.putString("msg", JSONObject.toJSONString(param));
                mResponse.putString("type", "onSuccess");
                mResponse.putString("msgId", TuyaMessageId.MSG_OTA_SUCCESS);


                sendEvent(TuyaMessageId.MSG_OTA_DEVICE_UPDATE, mResponse);
            }

            @Override
            public void onFailure(int otaType, String code, String error) {
                // The SDK error code is placed both in the JSON of msg and in the top-level code
                // field, so JS can check the failure without parsing msg.
                Map<String, Object> param = new HashMap<>();
                param.put("otaType", otaType);
                param.put("error", error);
                param.put("code", code);

                mResponse = Arguments.createMap();

                mResponse.putString("code", code);
                mResponse.putString("msg", JSONObject.toJSONString(param));
                mResponse.putString("type", "onFailure");
                mResponse.putString("msgId", TuyaMessageId.MSG_OTA_FAILURE);

                sendEvent(TuyaMessageId.MSG_OTA_DEVICE_UPDATE, mResponse);
            }

            @Override
            public void onProgress(int otaType, int progress) {
                // For otaType 1 at progress 40, msg is a JSON object with those two numbers, such
                // as {"otaType":1,"progress":40}. Its key order follows HashMap iteration and is
                // not fixed.
                Map<String, Object> param = new HashMap<>();
                param.put("otaType", otaType);
                param.put("progress", progress);

                mResponse = Arguments.createMap();

                mResponse.putString("code", TuyaConst.RET_SUCCESS);
                mResponse.putString("msg", JSONObject.toJSONString(param));
                mResponse.putString("type", "onProgress");
                mResponse.putString("msgId", TuyaMessageId.MSG_OTA_PROGRESS);

                sendEvent(TuyaMessageId.MSG_OTA_DEVICE_UPDATE, mResponse);
            }
        });
        // The upgrade starts only after the listener is in place.
        iTuyaOta.startOta();
    }

    /**
     * If nothing was created before, this builds an instance only so that it can be destroyed.
     * After destroy the instance is dropped, so a later call for the device builds a new one.
     */
    @ReactMethod
    public void onDestory(String devId) {
        iTuyaOta = ota(devId);
        iTuyaOta.onDestroy();
        mOtas.remove(devId);
        iTuyaOta = null;
    }

    /** The OTA instance kept for devId, made on the first call for it. */
    private ITuyaOta ota(String devId) {
        // newOTAInstance runs only when devId has no entry yet. Later calls for the same devId get
        // the stored instance until onDestory removes it.
        return mOtas.computeIfAbsent(devId, TuyaHomeSdk::newOTAInstance);
    }

    private static void sendEvent(String eventName, WritableMap params) {
        // Emits to the JS event emitter under eventName. JS subscribes to the "7005" name used by
        // startOta.
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }
}
