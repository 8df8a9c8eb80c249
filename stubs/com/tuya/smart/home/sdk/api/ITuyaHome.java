// Stand-in for the Tuya SDK's ITuyaHome (see README).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.callback.ITuyaGetRoomListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

public interface ITuyaHome {
    void getHomeDetail(ITuyaHomeResultCallback callback);

    void getHomeLocalCache(ITuyaHomeResultCallback callback);

    void updateHome(String name, double lon, double lat, String geoName, IResultCallback callback);

    void addRoom(String name, ITuyaRoomResultCallback callback);

    void removeRoom(long roomId, IResultCallback callback);

    void queryRoomList(ITuyaGetRoomListCallback callback);

    void dismissHome(IResultCallback callback);
}
