// Stand-in for the Tuya cloud (see README): accounts, homes, members, devices, pairing tokens and
// firmware kept in memory. The stand-in SDK's objects answer from it.
package com.tuya.smart.home.sdk;

import android.content.Context;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.INeedLoginListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class Cloud {
    public static Context app;
    public static boolean debug;
    static INeedLoginListener needLoginListener;
    static final Random random = new SecureRandom();

    /** Accounts by country code and phone number, "86-13800000000". */
    static final Map<String, User> users = new HashMap<>();
    static final Map<String, String> passwords = new HashMap<>();
    static final Map<String, String> validateCodes = new HashMap<>();
    static User user;

    static final Map<Long, HomeBean> homes = new LinkedHashMap<>();
    static final Map<Long, MemberBean> members = new LinkedHashMap<>();
    static final List<ITuyaHomeChangeListener> homeListeners = new ArrayList<>();
    static final Map<String, List<IDevListener>> devListeners = new HashMap<>();

    /** Pairing tokens: the home each binds into, and each user's newest. */
    static final Map<String, Long> tokens = new HashMap<>();
    public static final Map<String, String> newestTokens = new HashMap<>();

    /** The firmware that paired lamps start on, the newest one offered, and when each was upgraded. */
    static final String FIRST_FIRMWARE = "1.0.0";
    static final String NEWEST_FIRMWARE = "1.1.0";
    static final Map<String, Long> upgradeTimes = new HashMap<>();

    private static long lastId = 1000;

    /** Tells each listener of a list, which the listeners may change meanwhile. */
    static <T> void tell(List<T> listeners, Consumer<T> event) {
        for (T listener : new ArrayList<>(listeners)) {
            event.accept(listener);
        }
    }

    static long nextId() {
        return ++lastId;
    }

    /** The logged-in user; without one the need-login listener is told and the call fails. */
    static User session(BiConsumer<String, String> onError) {
        if (user == null) {
            if (needLoginListener != null) {
                needLoginListener.onNeedLogin(app);
            }
            onError.accept("NEED_LOGIN", "nobody is logged in");
        }
        return user;
    }

    static List<HomeBean> homesOf(User user) {
        List<HomeBean> list = new ArrayList<>();
        for (MemberBean member : members.values()) {
            if (user.getUid().equals(member.getUid())) {
                list.add(homes.get(member.getHomeId()));
            }
        }
        return list;
    }

    /** A home of the logged-in user, or null after the call failed. */
    static HomeBean home(long homeId, BiConsumer<String, String> onError) {
        User current = session(onError);
        if (current == null) {
            return null;
        }
        for (HomeBean home : homesOf(current)) {
            if (home.getHomeId() == homeId) {
                return home;
            }
        }
        onError.accept("HOME_NOT_FOUND", "no home " + homeId);
        return null;
    }

    /** A member of a home of the logged-in user, or null after the call failed. */
    static MemberBean member(long memberId, BiConsumer<String, String> onError) {
        if (session(onError) == null) {
            return null;
        }
        MemberBean member = members.get(memberId);
        if (member == null || !homesOf(user).contains(homes.get(member.getHomeId()))) {
            onError.accept("MEMBER_NOT_FOUND", "no member " + memberId);
            return null;
        }
        return member;
    }

    static MemberBean addMember(long homeId, String uid, String account, String nickName, boolean admin) {
        MemberBean member = new MemberBean(nextId(), homeId, uid, account, nickName, admin);
        members.put(member.getMemberId(), member);
        return member;
    }

    /** A device in a home of the logged-in user, or null after the call failed. */
    static DeviceBean device(String devId, BiConsumer<String, String> onError) {
        User current = session(onError);
        if (current == null) {
            return null;
        }
        DeviceBean device = find(devId, homesOf(current));
        if (device == null) {
            onError.accept("DEVICE_NOT_FOUND", "no device " + devId);
        }
        return device;
    }

    static DeviceBean find(String devId, Iterable<HomeBean> in) {
        for (HomeBean home : in) {
            for (DeviceBean device : home.getDeviceList()) {
                if (device.getDevId().equals(devId)) {
                    return device;
                }
            }
        }
        return null;
    }

    /** Binds into the token's home the devices not bound yet; null when the token is unknown. */
    public static ArrayList<String> bind(List<String> devIds, String token) {
        HomeBean home = homes.get(tokens.get(token));
        if (home == null) {
            return null;
        }
        ArrayList<String> bound = new ArrayList<>();
        for (String devId : devIds) {
            if (find(devId, homes.values()) == null) {
                DeviceBean device = new DeviceBean(devId, devId, FIRST_FIRMWARE);
                device.getDps().put("1", false);
                home.getDeviceList().add(device);
                bound.add(devId);
            }
        }
        return bound;
    }
}
