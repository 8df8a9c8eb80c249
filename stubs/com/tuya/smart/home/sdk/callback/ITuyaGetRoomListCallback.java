// Stand-in for the Tuya SDK's ITuyaGetRoomListCallback (see README).
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.RoomBean;

import java.util.List;

public interface ITuyaGetRoomListCallback {
    void onSuccess(List<RoomBean> roomBeans);

    void onError(String code, String error);
}
