/*
 * Bridges account actions to the SDK's user object: validation codes, phone registration and
 * login, password reset, logout, and avatar and nickname changes. Each method lazily fetches that
 * object into the static tuyaUser, starts one asynchronous request and replies through the JS
 * callback. The callback receives a message id, then RET_SUCCESS plus any result, or the SDK's
 * error code and message. Users reach JS as JSON strings built by TuyaUtilsModule.
 */
package com.zenlevel.tuya.module;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.inuker.bluetooth.library.utils.StringUtils;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaUser;
import com.zenlevel.tuya.constants.TuyaConst;
import com.zenlevel.tuya.constants.TuyaMessageId;

import java.io.File;

public class TuyaUserModule extends ReactContextBaseJavaModule {
    private static ReactApplicationContext mContext;
    /**
     * Fetched from the SDK on first use by any method and then reused; static, so it is shared by
     * all instances.
     */
    protected static ITuyaUser tuyaUser;

    public TuyaUserModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return "TuyaUserModule";
    }

    /**
     * 获取验证码
     */
    @ReactMethod
    public void getValidateCode(String countryCode, String uid, final Callback callback) {
        if (tuyaUser == null) {
            tuyaUser = TuyaHomeSdk.getUserInstance();
        }
        // Success carries no payload, only the message id and code.
        tuyaUser.getValidateCode(countryCode, uid, new IValidateCallback() {
            @Override
            public void onSuccess() {
                callback.invoke(TuyaMessageId.MSG_GET_VALIDATE_CODE, TuyaConst.RET_SUCCESS);
            }

            @Override
            public void onError(String code, String error) {

                callback.invoke(TuyaMessageId.MSG_GET_VALIDATE_CODE, code, error);

            }
        });

    }

    /**
     * 用户注册接口
     */
    @ReactMethod
    public void registerAccountWithPhone(String countryCode, String username, String pwd, String validateCode,
                                         final Callback callback) {
        if (tuyaUser == null) {
            tuyaUser = TuyaHomeSdk.getUserInstance();
        }
        // On success the registered user is returned as JSON. On failure the SDK's code and
        // message take the second and third slots.
        tuyaUser.registerAccountWithPhone(countryCode, username, pwd, validateCode, new IRegisterCallback() {
            @Override
            public void onSuccess(User user) {

                callback.invoke(TuyaMessageId.MSG_REGISTER_ACCOUNT, TuyaConst.RET_SUCCESS,
                        TuyaUtilsModule.userToJson(user));
            }

            @Override
            public void onError(String code, String error) {
                callback.invoke(TuyaMessageId.MSG_REGISTER_ACCOUNT, code, error);
            }
        });
    }


    /**
     * 密码登录接口
     */
    @ReactMethod
    public void loginWithPhonePassword(String countryCode, String phone, String pwd, final Callback callback) {
        if (tuyaUser == null) {
            tuyaUser = TuyaHomeSdk.getUserInstance();
        }
        // On success the logged-in user is returned as JSON, in the same shape as registration.
        tuyaUser.loginWithPhonePassword(countryCode, phone, pwd, new ILoginCallback() {
            @Override
            public void onSuccess(User user) {

                callback.invoke(TuyaMessageId.MSG_LOGIN_ACCOUNT, TuyaConst.RET_SUCCESS,
                        TuyaUtilsModule.userToJson(user));
            }

            @Override
            public void onError(String code, String error) {
                callback.invoke(TuyaMessageId.MSG_LOGIN_ACCOUNT, code, error);
            }
        });
    }

    /**
     * 重置密码接口
     */
    @ReactMethod
    public void resetPhonePassword(String countryCode, String phone, String pwd, String code,
                                   final Callback callback) {
        if (tuyaUser == null) {
            tuyaUser = TuyaHomeSdk.getUserInstance();
        }
        // Inside onError the callback's own code parameter shadows the method's code argument, so
        // the SDK error code is what reaches JS.
        tuyaUser.resetPhonePassword(countryCode, phone, pwd, code, new IResetPasswordCallback() {
            @Override
            public void onSuccess() {
                callback.invoke(TuyaMessageId.MSG_RESET_PASSWORD, TuyaConst.RET_SUCCESS);
            }

            @Override
            public void onError(String code, String error) {
                callback.invoke(TuyaMessageId.MSG_RESET_PASSWORD, code, error);
            }
        });

    }

    /**
     * 注销登录
     */
    @ReactMethod
    public void logout(final Callback callback) {
        if (tuyaUser == null) {
            tuyaUser = TuyaHomeSdk.getUserInstance();
        }
        // The reply carries only the message id and code.
        tuyaUser.logout(new ILogoutCallback() {
            @Override
            public void onSuccess() {
                callback.invoke(TuyaMessageId.MSG_LOGOUT, TuyaConst.RET_SUCCESS);
            }

            @Override
            public void onError(String code, String error) {
                callback.invoke(TuyaMessageId.MSG_LOGOUT, code, error);
            }
        });
    }

    /**
     * 修改个人头像
     */
    @ReactMethod
    public void uploadUserAvatar(String filePath, final Callback callback) {

        if (tuyaUser == null) {
            tuyaUser = TuyaHomeSdk.getUserInstance();
        }

        // A blank path or a path to a missing file ends the call here without invoking the
        // callback, so JS gets no reply.
        if (StringUtils.isBlank(filePath)) {
            return;
        }

        File file = new File(filePath);

        if (!file.exists()) {
            return;
        }
        tuyaUser.uploadUserAvatar(file, new IBooleanCallback() {
            @Override
            public void onSuccess() {

                // The upload callback carries no data, so the user is read back from
                // tuyaUser.getUser(), and JS receives whatever user the SDK holds at that moment.
                User user = tuyaUser.getUser();

                callback.invoke(TuyaMessageId.MSG_USER_AVATOR, TuyaConst.RET_SUCCESS, TuyaUtilsModule.userToJson(user));
            }

            @Override
            public void onError(String code, String error) {
                callback.invoke(TuyaMessageId.MSG_USER_AVATOR, code, error);
            }
        });
    }


    /**
     * 修改个人昵称
     */
    @ReactMethod
    public void updateNickName(String name, final Callback callback) {
        if (tuyaUser == null) {
            tuyaUser = TuyaHomeSdk.getUserInstance();
        }
        // The new name goes to the SDK's reRickName. Success returns no user, only the message id
        // and code.
        tuyaUser.reRickName(name, new IReNickNameCallback() {
            @Override
            public void onSuccess() {
                callback.invoke(TuyaMessageId.MSG_USER_NICKNAME, TuyaConst.RET_SUCCESS);
            }

            @Override
            public void onError(String code, String error) {
                callback.invoke(TuyaMessageId.MSG_USER_NICKNAME, code, error);
            }
        });
    }

}
