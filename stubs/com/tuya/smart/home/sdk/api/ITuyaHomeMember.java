// Stand-in for the Tuya SDK's ITuyaHomeMember (see README).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaMemberResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.io.File;

public interface ITuyaHomeMember {
    void addMember(long homeId, String account, String name, String countryCode, boolean sendInvitation,
                   ITuyaMemberResultCallback callback);

    void removeMember(long memberId, IResultCallback callback);

    void updateMember(long memberId, String nickName, boolean admin, IResultCallback callback);

    void queryMemberList(long homeId, ITuyaGetMemberListCallback callback);

    void uploadMemberAvatar(String memberId, File file, IBooleanCallback callback);
}
