// Stand-in for the Tuya SDK's home manager (see README): the logged-in user's homes in the
// in-memory Cloud.
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.home.sdk.api.ITuyaHomeManager;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.List;

class TuyaHomeManager implements ITuyaHomeManager {

    @Override
    public void createHome(String name, double lon, double lat, String geoName, List<String> rooms,
                           ITuyaHomeResultCallback callback) {
        User user = Cloud.session(callback::onError);
        if (user == null) {
            return;
        }
        HomeBean home = new HomeBean(Cloud.nextId());
        TuyaHome.place(home, name, lon, lat, geoName);
        for (String room : rooms) {
            home.getRooms().add(new RoomBean(Cloud.nextId(), room, home.getRooms().size()));
        }
        Cloud.homes.put(home.getHomeId(), home);
        Cloud.addMember(home.getHomeId(), user.getUid(), user.getMobile(), user.getNickName(), true);
        Cloud.tell(Cloud.homeListeners, listener -> listener.onHomeAdded(home.getHomeId()));
        callback.onSuccess(home);
    }

    @Override
    public void queryHomeList(ITuyaGetHomeListCallback callback) {
        User user = Cloud.session(callback::onError);
        if (user != null) {
            callback.onSuccess(Cloud.homesOf(user));
        }
    }

    @Override
    public void registerTuyaHomeChangeListener(ITuyaHomeChangeListener listener) {
        Cloud.homeListeners.add(listener);
    }

    @Override
    public void unRegisterTuyaHomeChangeListener(ITuyaHomeChangeListener listener) {
        Cloud.homeListeners.remove(listener);
    }
}
