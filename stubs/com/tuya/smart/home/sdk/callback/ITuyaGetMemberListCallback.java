// Stand-in for the Tuya SDK's ITuyaGetMemberListCallback (see README).
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.MemberBean;

import java.util.List;

public interface ITuyaGetMemberListCallback {
    void onSuccess(List<MemberBean> memberBeans);

    void onError(String code, String error);
}
