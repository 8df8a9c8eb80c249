// Stand-in for the Tuya SDK's ITuyaUser (see README).
package com.tuya.smart.sdk.api;

import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;

import java.io.File;

public interface ITuyaUser {
    void getValidateCode(String countryCode, String phone, IValidateCallback callback);

    void registerAccountWithPhone(String countryCode, String phone, String passwd, String code,
                                  IRegisterCallback callback);

    void loginWithPhonePassword(String countryCode, String phone, String passwd, ILoginCallback callback);

    void resetPhonePassword(String countryCode, String phone, String passwd, String code,
                            IResetPasswordCallback callback);

    void logout(ILogoutCallback callback);

    void uploadUserAvatar(File file, IBooleanCallback callback);

    User getUser();

    void reRickName(String nickName, IReNickNameCallback callback);
}
