// Stand-in for the Tuya SDK's home (see README): one home of the logged-in user in the in-memory
// Cloud, with its rooms.
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetRoomListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

class TuyaHome implements ITuyaHome {
    private final long homeId;

    TuyaHome(long homeId) {
        this.homeId = homeId;
    }

    static void place(HomeBean home, String name, double lon, double lat, String geoName) {
        home.setName(name);
        home.setLon(lon);
        home.setLat(lat);
        home.setGeoName(geoName);
    }

    @Override
    public void getHomeDetail(ITuyaHomeResultCallback callback) {
        HomeBean home = Cloud.home(homeId, callback::onError);
        if (home != null) {
            callback.onSuccess(home);
        }
    }

    /**
     * In this stub, getHomeLocalCache makes the same lookup as getHomeDetail and fails the same
     * way when nobody is logged in. The real SDK reads the home from its local cache instead of
     * asking the cloud.
     */
    @Override
    public void getHomeLocalCache(ITuyaHomeResultCallback callback) {
        getHomeDetail(callback);
    }

    @Override
    public void updateHome(String name, double lon, double lat, String geoName, IResultCallback callback) {
        HomeBean home = Cloud.home(homeId, callback::onError);
        if (home == null) {
            return;
        }
        place(home, name, lon, lat, geoName);
        Cloud.tell(Cloud.homeListeners, listener -> listener.onHomeInfoChanged(homeId));
        callback.onSuccess();
    }

    @Override
    public void addRoom(String name, ITuyaRoomResultCallback callback) {
        HomeBean home = Cloud.home(homeId, callback::onError);
        if (home != null) {
            RoomBean room = new RoomBean(Cloud.nextId(), name, home.getRooms().size());
            home.getRooms().add(room);
            callback.onSuccess(room);
        }
    }

    @Override
    public void removeRoom(long roomId, IResultCallback callback) {
        HomeBean home = Cloud.home(homeId, callback::onError);
        if (home == null) {
            return;
        }
        if (home.getRooms().removeIf(room -> room.getRoomId() == roomId)) {
            callback.onSuccess();
        } else {
            callback.onError("ROOM_NOT_FOUND", "no room " + roomId);
        }
    }

    @Override
    public void queryRoomList(ITuyaGetRoomListCallback callback) {
        HomeBean home = Cloud.home(homeId, callback::onError);
        if (home != null) {
            callback.onSuccess(home.getRooms());
        }
    }

    @Override
    public void dismissHome(IResultCallback callback) {
        if (Cloud.home(homeId, callback::onError) == null) {
            return;
        }
        Cloud.homes.remove(homeId);
        Cloud.members.values().removeIf(member -> member.getHomeId() == homeId);
        Cloud.tell(Cloud.homeListeners, listener -> listener.onHomeRemoved(homeId));
        callback.onSuccess();
    }
}
