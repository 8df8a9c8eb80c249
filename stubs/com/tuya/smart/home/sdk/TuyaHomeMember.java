// Stand-in for the Tuya SDK's home members (see README): the members of the logged-in user's homes
// in the in-memory Cloud. A member whose account is registered is that user.
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.api.ITuyaHomeMember;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaMemberResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class TuyaHomeMember implements ITuyaHomeMember {

    @Override
    public void addMember(long homeId, String account, String name, String countryCode, boolean sendInvitation,
                          ITuyaMemberResultCallback callback) {
        if (Cloud.home(homeId, callback::onError) != null) {
            User user = Cloud.users.get(countryCode + "-" + account);
            callback.onSuccess(Cloud.addMember(homeId, user == null ? null : user.getUid(), account, name, false));
        }
    }

    @Override
    public void removeMember(long memberId, IResultCallback callback) {
        if (Cloud.member(memberId, callback::onError) != null) {
            Cloud.members.remove(memberId);
            callback.onSuccess();
        }
    }

    @Override
    public void updateMember(long memberId, String nickName, boolean admin, IResultCallback callback) {
        MemberBean member = Cloud.member(memberId, callback::onError);
        if (member != null) {
            member.setNickName(nickName);
            member.setAdmin(admin);
            callback.onSuccess();
        }
    }

    @Override
    public void queryMemberList(long homeId, ITuyaGetMemberListCallback callback) {
        if (Cloud.home(homeId, callback::onError) == null) {
            return;
        }
        List<MemberBean> list = new ArrayList<>();
        for (MemberBean member : Cloud.members.values()) {
            if (member.getHomeId() == homeId) {
                list.add(member);
            }
        }
        callback.onSuccess(list);
    }

    @Override
    public void uploadMemberAvatar(String memberId, File file, IBooleanCallback callback) {
        MemberBean member = Cloud.member(Long.parseLong(memberId), callback::onError);
        if (member != null) {
            member.setHeadPic(file.toURI().toString());
            callback.onSuccess();
        }
    }
}
