// Stand-in for the Tuya SDK's user (see README): phone accounts in the in-memory Cloud. The text
// message with a validation code is a log line under the tag "TuyaSms".
package com.tuya.smart.home.sdk;

import android.util.Log;

import com.inuker.bluetooth.library.utils.StringUtils;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.sdk.api.ITuyaUser;

import java.io.File;
import java.util.Locale;
import java.util.Objects;

class TuyaUser implements ITuyaUser {

    @Override
    public void getValidateCode(String countryCode, String phone, IValidateCallback callback) {
        if (StringUtils.isBlank(phone)) {
            callback.onError("PHONE_BLANK", "no phone number");
            return;
        }
        String code = String.format(Locale.ROOT, "%06d", Cloud.random.nextInt(1000000));
        Cloud.validateCodes.put(countryCode + "-" + phone, code);
        Log.i("TuyaSms", "+" + countryCode + " " + phone + ": your validation code is " + code);
        callback.onSuccess();
    }

    @Override
    public void registerAccountWithPhone(String countryCode, String phone, String passwd, String code,
                                         IRegisterCallback callback) {
        String account = countryCode + "-" + phone;
        if (!takeCode(account, code)) {
            callback.onError("CODE_WRONG", "wrong validation code");
        } else if (Cloud.users.containsKey(account)) {
            callback.onError("USER_EXISTS", "the number is registered already");
        } else {
            User user = new User("u" + Cloud.nextId(), countryCode, phone);
            Cloud.users.put(account, user);
            Cloud.passwords.put(account, passwd);
            callback.onSuccess(login(user));
        }
    }

    @Override
    public void loginWithPhonePassword(String countryCode, String phone, String passwd, ILoginCallback callback) {
        String account = countryCode + "-" + phone;
        User user = Cloud.users.get(account);
        if (user == null) {
            callback.onError("USER_NOT_FOUND", "the number is not registered");
        } else if (!Objects.equals(passwd, Cloud.passwords.get(account))) {
            callback.onError("PASSWORD_WRONG", "wrong password");
        } else {
            callback.onSuccess(login(user));
        }
    }

    @Override
    public void resetPhonePassword(String countryCode, String phone, String passwd, String code,
                                   IResetPasswordCallback callback) {
        String account = countryCode + "-" + phone;
        if (!Cloud.users.containsKey(account)) {
            callback.onError("USER_NOT_FOUND", "the number is not registered");
        } else if (!takeCode(account, code)) {
            callback.onError("CODE_WRONG", "wrong validation code");
        } else {
            Cloud.passwords.put(account, passwd);
            callback.onSuccess();
        }
    }

    @Override
    public void logout(ILogoutCallback callback) {
        if (Cloud.session(callback::onError) != null) {
            Cloud.user = null;
            callback.onSuccess();
        }
    }

    @Override
    public void uploadUserAvatar(File file, IBooleanCallback callback) {
        User user = Cloud.session(callback::onError);
        if (user != null) {
            user.setHeadPic(file.toURI().toString());
            callback.onSuccess();
        }
    }

    @Override
    public User getUser() {
        return Cloud.user;
    }

    @Override
    public void reRickName(String nickName, IReNickNameCallback callback) {
        User user = Cloud.session(callback::onError);
        if (user != null) {
            user.setNickName(nickName);
            callback.onSuccess();
        }
    }

    /** Whether the code is the one sent to the account; a right code is used up. */
    private static boolean takeCode(String account, String code) {
        return code != null && Cloud.validateCodes.remove(account, code);
    }

    private static User login(User user) {
        user.setSid(Long.toHexString(Cloud.random.nextLong()));
        Cloud.user = user;
        return user;
    }
}
