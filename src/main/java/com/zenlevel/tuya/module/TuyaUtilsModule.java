/*
 * Bridges the Tuya home SDK to React Native. Static helpers start and stop the SDK and set its
 * debug mode, and static converters flatten SDK beans into JSON strings with fastjson for
 * JavaScript. React methods expose the package name, the current Wi-Fi SSID and a need-login hook.
 * The constructor stores the React context in a static field that sendEvent later reads, so events
 * can only be sent after a module instance exists. The need-login path starts with
 * setNeedLoginListener, which registers an SDK listener that emits an event to JavaScript and
 * fires an optional one-shot callback stored by setNeedLoginCallback.
 */
package com.zenlevel.tuya.module;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tuya.smart.android.common.utils.WiFiUtil;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.api.INeedLoginListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.zenlevel.tuya.constants.TuyaConst;
import com.zenlevel.tuya.constants.TuyaMessageId;

import java.util.HashMap;
import java.util.Map;

public class TuyaUtilsModule extends ReactContextBaseJavaModule {

    /**
     * Static so the static sendEvent can reach it; each new module instance overwrites it, and it
     * stays null until the first constructor runs.
     */
    private static ReactContext reactApplicationContext = null;
    /**
     * Shared map rebuilt on every need-login event, each event replacing the previous one.
     */
    private static WritableMap mResponse;
    /**
     * Held until the next need-login event, invoked once and then cleared; setting it again
     * replaces any earlier callback not yet fired.
     */
    private static Callback needLoginCallback; // callback to tuya need login

    public TuyaUtilsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactApplicationContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript looks the module up under this name, so changing it breaks callers on the JS
        // side.
        return "TuyaUtilsModule";
    }

    @ReactMethod
    public void getPackageName() {
        // Only logs the package name under the tuya tag; nothing is returned to JavaScript.
        Log.i("tuya", getReactApplicationContext().getPackageName());
    }

    /*
     * Init tuya's sdk
     * */
    public static void initSDK(Application application) {
        // Not exposed to JavaScript; it needs the Application, so native startup code must call
        // it.
        TuyaHomeSdk.init(application);
    }

    public static void destroySDK() {
        TuyaHomeSdk.onDestroy();
    }

    public static void setDebugMode(boolean flag) {
        TuyaHomeSdk.setDebugMode(flag);
    }
    /**
     * tuya's user bean to json object
     * object is translate to json object
     * object is translate from data model
     */
    public static String userToJson(User userBean) {
        String json = "";
        if (userBean != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("uid", userBean.getUid());
            map.put("sid", userBean.getSid());
            map.put("phoneCode", userBean.getPhoneCode());
            map.put("email", userBean.getEmail());
            map.put("mobile", userBean.getMobile());
            map.put("nickName", userBean.getNickName());
            map.put("headPic", userBean.getHeadPic());
            map.put("userName", userBean.getUsername());
            map.put("userType", String.valueOf(userBean.getUserType()));
            json = JSONObject.toJSONString(map);
        }
        return json;
    }

    /**
     * tuya's home bean to json object
     * object is translate to json object
     * object is translate from data model
     */
    public static String homeBeanToJson(HomeBean homeBean) {
        String json = "";
        if (homeBean != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("homeId", String.valueOf(homeBean.getHomeId()));
            map.put("name", homeBean.getName());
            map.put("background", homeBean.getBackground());
            map.put("lon", String.valueOf(homeBean.getLon()));
            map.put("lat", String.valueOf(homeBean.getLat()));
            map.put("geoName", homeBean.getGeoName());

            // convert tuya's data model to json object
            String roomsJSON = JSONObject.toJSONString(homeBean.getRooms());
            String devicesJSON = JSONObject.toJSONString(homeBean.getDeviceList());
            String shareDevicesJSON = JSONObject.toJSONString(homeBean.getSharedDeviceList());
            map.put("rooms", roomsJSON);
            map.put("devices", devicesJSON);
            map.put("shareDevices", shareDevicesJSON);

            // convert to json string
            json = JSONObject.toJSONString(map);
        }

        return json;
    }

    /**
     * tuya's upgrade bean to json object
     * object is translate to json object
     * object is translate from data model
     */
    public static String upgradeBeanToJson(UpgradeInfoBean upgradeInfoBean) {
        String json = "";
        if (upgradeInfoBean != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("upgradeStatus", String.valueOf(upgradeInfoBean.getUpgradeStatus()));
            map.put("version", upgradeInfoBean.getVersion());
            map.put("currentVersion", upgradeInfoBean.getCurrentVersion());
            map.put("timeout", String.valueOf(upgradeInfoBean.getTimeout()));
            map.put("upgradeType", String.valueOf(upgradeInfoBean.getUpgradeType()));
            map.put("type", String.valueOf(upgradeInfoBean.getType()));
            map.put("typeDesc", upgradeInfoBean.getTypeDesc());
            map.put("lastUpgradeTime", String.valueOf(upgradeInfoBean.getLastUpgradeTime()));
            json = JSONObject.toJSONString(map);
        }
        return json;
    }

    /**
     * tuya's room bean to json object
     * object is translate to json object
     * object is translate from data model
     */
    public static String roomBeantoJson(RoomBean roomBean) {
        String json = "";
        if (roomBean != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("roomId", String.valueOf(roomBean.getRoomId()));
            map.put("name", roomBean.getName());
            map.put("devices", JSONObject.toJSONString(roomBean.getDeviceList()));
            map.put("background", roomBean.getBackground());
            map.put("displayOrder", String.valueOf(roomBean.getDisplayOrder()));
            json = JSONObject.toJSONString(map);
        }

        return json;
    }

    /**
     * tuya's member bean to json object
     * object is translate to json object
     * object is translate from data model
     */
    public static String memberBeantoJson(MemberBean memberBean) {
        String json = "";
        if (memberBean != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("homeId", String.valueOf(memberBean.getHomeId()));
            map.put("nickName", memberBean.getNickName());
            // Inverted flag: an admin member is sent as "0" and any other member as "1", the same
            // convention deviceBeanToJson uses for isOnline.
            map.put("admin", memberBean.isAdmin() ? "0" : "1");
            map.put("memberId", String.valueOf(memberBean.getMemberId()));
            map.put("headPic", memberBean.getHeadPic());
            map.put("account", memberBean.getAccount());
            map.put("uid", memberBean.getUid());

            json = JSONObject.toJSONString(map);
        }

        return json;
    }

    /**
     * tuya's DeviceBean to json object
     * object is translate to json object
     * object is translate from data model
     */
    public static String deviceBeanToJson(DeviceBean deviceBean) {
        String json = "";
        if (deviceBean != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("iconUrl", deviceBean.getIconUrl());
            map.put("devId", deviceBean.getDevId());
            // Inverted mapping: an online device is sent as "0" and an offline one as "1".
            map.put("isOnline", deviceBean.getIsOnline() ? "0" : "1");
            map.put("name", deviceBean.getName());
            map.put("schema", deviceBean.getSchema());
            json = JSONObject.toJSONString(map);
        }
        return json;
    }

    @ReactMethod
    public static void setNeedLoginCallback(Callback callback) {
        needLoginCallback = callback;
    }

    /**
     * Not a React method, so native code must call it to hook the SDK; each call registers a new
     * listener.
     */
    public static void setNeedLoginListener(){
        TuyaHomeSdk.setOnNeedLoginListener(new INeedLoginListener() {
            @Override
            public void onNeedLogin(Context context) {
                mResponse = Arguments.createMap();
                mResponse.putString("code", TuyaConst.RET_SUCCESS);
                // The event is sent first and always; the stored callback, if any, then gets the
                // message id and the success code.
                sendEvent(TuyaMessageId.MSG_NEED_LOGIN, mResponse);
                if (needLoginCallback != null) {
                    needLoginCallback.invoke(TuyaMessageId.MSG_NEED_LOGIN, TuyaConst.RET_SUCCESS);
                    // Cleared because a React Native callback may be invoked only once; a later
                    // need-login event still emits the event but finds no callback.
                    needLoginCallback = null;
                }
            }
        });
    }

    /**
     * Blocking synchronous, so JavaScript gets the SSID as a direct return value rather than
     * through a callback or promise.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getCurrentSSID() {
        return WiFiUtil.getCurrentSSID(getReactApplicationContext());
    }

    private static void sendEvent(String eventName, WritableMap params) {
        // Requires a module instance to have been constructed first, since the context comes from
        // the static field set in the constructor.
        reactApplicationContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }
}
