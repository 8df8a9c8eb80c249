/*
 * Lets JavaScript pair devices with a Wi-Fi network and hear back about pairing progress.
 * initEZActivator does everything in one call: it fetches a pairing token for a home, builds an
 * EZ-mode activator inside the token callback, starts it, and reports each outcome as an event.
 * The create methods take a token fetched earlier through getActivatorToken and only build the
 * activator, so the caller must follow them with startActivator. The context, the current
 * activator and the last event payload are static, so all instances share them, and stopActivator
 * and destroyActivator act on whichever activator was built last.
 */
package com.zenlevel.tuya.module;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tuya.smart.android.common.utils.WiFiUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;
import com.zenlevel.tuya.constants.TuyaConst;
import com.zenlevel.tuya.constants.TuyaMessageId;

/**
 * Bridges device network pairing (EZ and AP modes) to JavaScript. One activator is held in a
 * static field, so every instance and every call shares it. A new init or create destroys the
 * previous activator before replacing it.
 */
public class TuyaActivatorModule extends ReactContextBaseJavaModule {

    /**
     * The one activator that every method acts on; it is null before any is built and after
     * destroyActivator, and then start and stop do nothing.
     */
    protected static ITuyaActivator mTuyaActivator;
    /**
     * Set by each constructor, so sendEvent and the Wi-Fi lookup use the context of the most
     * recently made instance.
     */
    private static ReactApplicationContext mContext;
    /**
     * Replaced by a new map before every event and then passed to the emitter; it is never read
     * back, so it only holds the last payload sent.
     */
    private static WritableMap mResponse;

    public TuyaActivatorModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return "TuyaActivatorModule";
    }

    @ReactMethod
    public void getCurrentWifi(Callback callback) {
        // Invokes the callback with one argument, the SSID that the SDK utility reports for the
        // current Wi-Fi connection.
        callback.invoke(WiFiUtil.getCurrentSSID(mContext.getApplicationContext()));
    }

    @ReactMethod
    public void openNetworkSettings() {
        // With no foreground activity there is nothing to launch from, so the call returns without
        // doing anything.
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        try {
            // Opens the general system settings screen rather than a Wi-Fi-specific one; if the
            // launch fails, for example because no activity handles the intent, the exception is
            // only printed.
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            currentActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void startActivator() {
        // Starts whichever activator was built last; calling it before init or create, or after
        // destroy, has no effect.
        if (mTuyaActivator != null) {
            mTuyaActivator.start();
        }
    }

    @ReactMethod
    public void stopActivator() {
        if (mTuyaActivator != null) {
            mTuyaActivator.stop();
        }
    }

    @ReactMethod
    public void destroyActivator() {
        if (mTuyaActivator != null) {
            // Releases the activator and drops the reference, so a later startActivator does
            // nothing until a new activator is made.
            mTuyaActivator.onDestroy();
            mTuyaActivator = null;
        }
    }

    @ReactMethod
    public void initEZActivator(String homeIdStr, String ssid, String password, String time) {

        // Both strings must hold decimal numbers: "12345" becomes 12345L, while a blank or
        // non-numeric value throws NumberFormatException before any token is requested.
        long homeId = Long.valueOf(homeIdStr);
        long timeout = Long.valueOf(time);

        // The token request is asynchronous, so this method returns at once, and every result,
        // success or failure, reaches JavaScript only as a MSG_LINK_DEVICE event.
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                // Built inside the token callback because the activator needs the token. Until
                // this runs, mTuyaActivator may still hold a previous activator, destroyed here.
                destroyActivator();
                // A multi activator in TY_EZ mode, built with the token just received; its
                // listener turns SDK callbacks into events.
                mTuyaActivator = TuyaHomeSdk.getActivatorInstance().newMultiActivator(new ActivatorBuilder()
                        .setSsid(ssid)
                        .setContext(mContext.getApplicationContext())
                        .setPassword(password)
                        .setActivatorModel(ActivatorModelEnum.TY_EZ)
                        .setTimeOut(timeout)
                        .setToken(token)
                        .setListener(new ITuyaSmartActivatorListener() {
                            @Override
                            public void onError(String code, String msg) {
                                // Every listener event goes out under the same event name,
                                // MSG_LINK_DEVICE, with code, msg, type and msgId fields, so
                                // JavaScript tells the events apart by type and msgId.
                                mResponse = Arguments.createMap();
                                mResponse.putString("code", code);
                                mResponse.putString("msg", msg);
                                mResponse.putString("type", "onError");
                                mResponse.putString("msgId", TuyaMessageId.MSG_INIT_ACTIVATOR);
                                sendEvent(TuyaMessageId.MSG_LINK_DEVICE, mResponse);
                            }

                            @Override
                            public void onActiveSuccess(DeviceBean devResp) {
                                mResponse = Arguments.createMap();
                                mResponse.putString("code", TuyaConst.RET_SUCCESS);
                                // TuyaUtilsModule turns the paired device into a JSON string so it
                                // fits in a string field of the map.
                                mResponse.putString("msg", TuyaUtilsModule.deviceBeanToJson(devResp));
                                mResponse.putString("type", "onActiveSuccess");
                                mResponse.putString("msgId", TuyaMessageId.MSG_INIT_ACTIVATOR);
                                sendEvent(TuyaMessageId.MSG_LINK_DEVICE, mResponse);
                            }

                            @Override
                            public void onStep(String step, Object data) {
                                // Only the device_find and device_bind_success steps are
                                // forwarded, and any other step name is dropped without an event.
                                // Both carry MSG_INIT_ACTIVATOR_STEP, unlike final results, which
                                // carry MSG_INIT_ACTIVATOR.
                                if ("device_find".equals(step)) {
                                    mResponse = Arguments.createMap();
                                    mResponse.putString("code", "device_find");
                                    mResponse.putString("msg", data.toString());
                                    mResponse.putString("type", "device_find");
                                    mResponse.putString("msgId", TuyaMessageId.MSG_INIT_ACTIVATOR_STEP);
                                    sendEvent(TuyaMessageId.MSG_LINK_DEVICE, mResponse);

                                } else if ("device_bind_success".equals(step)) {
                                    mResponse = Arguments.createMap();
                                    mResponse.putString("code", "device_bind_success");
                                    // For the bind step the data is cast to DeviceBean and turned
                                    // into JSON, while for device_find it only goes through
                                    // toString.
                                    mResponse.putString("msg", TuyaUtilsModule.deviceBeanToJson((DeviceBean) data));
                                    mResponse.putString("type", "device_bind_success");
                                    mResponse.putString("msgId", TuyaMessageId.MSG_INIT_ACTIVATOR_STEP);
                                    sendEvent(TuyaMessageId.MSG_LINK_DEVICE, mResponse);
                                }
                            }
                        }));

                // Pairing starts right after the activator is built, so a caller of
                // initEZActivator does not need startActivator.
                if (mTuyaActivator != null) {
                    mTuyaActivator.start();
                }
            }

            @Override
            public void onFailure(String code, String error) {
                mResponse = Arguments.createMap();
                mResponse.putString("code", code);
                mResponse.putString("msg", error);
                mResponse.putString("type", "onFailure");
                // Tagged with the token message id rather than the activator one, so JavaScript
                // can tell a failed token request from a failed pairing.
                mResponse.putString("msgId", TuyaMessageId.MSG_GET_ACTIVATOR_TOKEN);
                sendEvent(TuyaMessageId.MSG_LINK_DEVICE, mResponse);
            }
        });
    }

    @ReactMethod
    public void getActivatorToken(String homeIdStr, Callback callback) {
        // Parses the number the same way as initEZActivator, so a non-numeric home id throws
        // before the request is made.
        long homeId = Long.valueOf(homeIdStr);
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                // The callback gets the message id, then a code, then either the token or the
                // error text; each of the two callback paths invokes it once.
                callback.invoke(TuyaMessageId.MSG_GET_ACTIVATOR_TOKEN, TuyaConst.RET_SUCCESS, token);
            }

            @Override
            public void onFailure(String code, String error) {
                callback.invoke(TuyaMessageId.MSG_GET_ACTIVATOR_TOKEN, code, error);
            }
        });
    }

    @ReactMethod
    public void createEZActivator(String ssid, String password, String time, String token) {

        long timeout = Long.valueOf(time);

        // Any earlier activator is torn down first, so at most one is held; unlike in
        // initEZActivator, the new one is not started here and needs a later startActivator call.
        destroyActivator();
        mTuyaActivator = TuyaHomeSdk.getActivatorInstance().newMultiActivator(new ActivatorBuilder()
                .setSsid(ssid)
                .setContext(getReactApplicationContext())
                .setPassword(password)
                .setActivatorModel(ActivatorModelEnum.TY_EZ)
                .setTimeOut(timeout)
                .setToken(token)
                .setListener(new ITuyaSmartActivatorListener() {
                    @Override
                    public void onError(String code, String msg) {

                    }

                    @Override
                    public void onActiveSuccess(DeviceBean deviceBean) {

                    }

                    @Override
                    public void onStep(String step, Object data) {
                        if (!"device_find".equals(step)) {

                        } else {

                        }
                    }
                }));
    }

    @ReactMethod
    public void createAPActivator(String ssid, String password, String time, String token) {
        long timeout = Long.valueOf(time);
        destroyActivator();
        // AP mode uses newActivator instead of the multi activator used for EZ mode, with the same
        // builder fields.
        mTuyaActivator = TuyaHomeSdk.getActivatorInstance().newActivator(new ActivatorBuilder()
                .setSsid(ssid)
                .setContext(getReactApplicationContext())
                .setPassword(password)
                .setActivatorModel(ActivatorModelEnum.TY_AP)
                .setTimeOut(timeout)
                .setToken(token)
                .setListener(new ITuyaSmartActivatorListener() {
                    @Override
                    public void onError(String code, String msg) {

                    }

                    @Override
                    public void onActiveSuccess(DeviceBean deviceBean) {

                    }

                    @Override
                    public void onStep(String step, Object data) {
                        if (!"device_find".equals(step)) {

                        } else {

                        }
                    }
                }));
    }

    private static void sendEvent(String eventName, WritableMap params) {
        // Emits through the React Native device event emitter using the static context, so events
        // go through the context of the most recently constructed instance.
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }
}
