/*
 * Bridges home, room and member management from JavaScript to the home SDK. Each @ReactMethod
 * parses its string ids with Long.valueOf, obtains an SDK object, starts one asynchronous request
 * and answers through the JS callback. The callback receives a message id, then RET_SUCCESS and
 * the result on success, or the SDK error code and message on failure. The home-manager and member
 * objects are created lazily on first use and kept in static fields shared by every module
 * instance. curHome is replaced by a new home instance on every home-scoped call. Beans reach JS
 * as JSON strings built by TuyaUtilsModule.
 */
package com.zenlevel.tuya.module;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableNativeArray;
import com.inuker.bluetooth.library.utils.StringUtils;
import com.zenlevel.tuya.constants.TuyaConst;
import com.zenlevel.tuya.constants.TuyaMessageId;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.home.sdk.api.ITuyaHomeManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeMember;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaGetRoomListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaMemberResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TuyaHomeModule extends ReactContextBaseJavaModule {
    /**
     * Created by the first method that needs it and reused afterwards; being static, it is shared
     * by every instance and every call.
     */
    public static ITuyaHomeManager curHomeManager = null;
    /**
     * Each home-scoped method overwrites this with a fresh instance for its own id, so it holds
     * the home of the most recent call, not a lasting selection.
     */
    public static ITuyaHome curHome = null;
    /**
     * Lazily created and reused like curHomeManager, by the member methods only.
     */
    public static ITuyaHomeMember curHomeMember;

    /**
     * Static, so building another module instance replaces the context for all of them.
     */
    private static ReactApplicationContext mContext;

    public TuyaHomeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this name through NativeModules.
        return "TuyaHomeModule";
    }

    //创建家庭
    @ReactMethod
    public void createHome(String homeName,
                           double lon,
                           double lat,
                           String address,
                           ReadableArray rooms,
                           final Callback callback){

        // Copies the JS array of room names into the plain list the SDK takes; an empty JS array
        // is passed on as an empty list.
        List<String> roomArray = new ArrayList<String>();

        for(int i = 0, size = rooms.size(); i < size; i ++) {
            roomArray.add(rooms.getString(i));
        }

        // The manager is created only once; later calls reuse the stored one.
        if (curHomeManager == null) {
            curHomeManager = TuyaHomeSdk.getHomeManagerInstance();
        }
        // On success the third callback argument is the new home as JSON. On failure the second
        // and third arguments carry the SDK code and message instead, so JS tells the cases apart
        // by comparing the second argument with RET_SUCCESS.
        curHomeManager.createHome(homeName, lon, lat, address, roomArray, new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                callback.invoke(TuyaMessageId.MSG_CREATE_HOME, TuyaConst.RET_SUCCESS,
                        TuyaUtilsModule.homeBeanToJson(bean));
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                callback.invoke(TuyaMessageId.MSG_CREATE_HOME, errorCode, errorMsg);
            }
        });

    }

    //获取家庭列表
    @ReactMethod
    public void queryHomeList(final Callback callback) {
        if (curHomeManager == null) {
            curHomeManager = TuyaHomeSdk.getHomeManagerInstance();
        }
        curHomeManager.queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> list) {
                // Each home becomes one JSON string, so JS receives an array of strings and must
                // parse each one itself.
                WritableArray homeList = new WritableNativeArray();
                for (HomeBean homeBean: list) {

                    homeList.pushString(TuyaUtilsModule.homeBeanToJson(homeBean));
                }

                callback.invoke(TuyaMessageId.MSG_QUERY_HOME, TuyaConst.RET_SUCCESS, homeList);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

                callback.invoke(TuyaMessageId.MSG_QUERY_HOME, errorCode, errorMsg);
            }
        });
    }

    //监听家庭变化。主要针对家庭的信息变更，增加和删除等。
    @ReactMethod
    public void registerTuyaHomeChangeListener(final Callback callback) {
        if (curHomeManager == null) {
            curHomeManager = TuyaHomeSdk.getHomeManagerInstance();
        }
        // Each call registers another listener, and every listener keeps its own JS callback. A
        // React Native callback can only be invoked once, so each listener unregisters itself when
        // it forwards its first event.
        curHomeManager.registerTuyaHomeChangeListener(new ITuyaHomeChangeListener() {
            @Override
            public void onHomeAdded(long homeId) {
                // The listener unregisters before invoking, so the callback it has used up cannot
                // be reached by a later event.
                curHomeManager.unRegisterTuyaHomeChangeListener(this);
                callback.invoke(TuyaMessageId.MSG_CB_ADD_HOME, TuyaConst.RET_SUCCESS, homeId);
            }

            // Invitations and shared device or group lists are ignored and leave the listener
            // registered, so it keeps waiting for one of the four forwarded events.
            @Override
            public void onHomeInvite(long homeId, String homeName) {

            }

            @Override
            public void onHomeRemoved(long homeId) {
                curHomeManager.unRegisterTuyaHomeChangeListener(this);
                callback.invoke(TuyaMessageId.MSG_CB_REMOVE_HOME, TuyaConst.RET_SUCCESS, homeId);
            }

            @Override
            public void onHomeInfoChanged(long homeId) {
                curHomeManager.unRegisterTuyaHomeChangeListener(this);
                callback.invoke(TuyaMessageId.MSG_CB_HOME_INFO_CHANGE, TuyaConst.RET_SUCCESS, homeId);
            }

            @Override
            public void onSharedDeviceList(List<DeviceBean> sharedDeviceList) {

            }

            @Override
            public void onSharedGroupList(List<GroupBean> sharedGroupList) {

            }

            @Override
            public void onServerConnectSuccess() {
                curHomeManager.unRegisterTuyaHomeChangeListener(this);
                // This event has no home id, so the callback gets only the message id and code.
                callback.invoke(TuyaMessageId.MSG_CB_SERVER_CONNNECT_SUCCESS, TuyaConst.RET_SUCCESS);

            }
        });
    }

    //查询家庭详情
    @ReactMethod
    public void getHomeDetail(String homeId, final Callback callback) {
        // Long.valueOf throws NumberFormatException for a non-numeric id such as "abc", before any
        // SDK object is made.
        curHome = TuyaHomeSdk.newHomeInstance(Long.valueOf(homeId));
        curHome.getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                callback.invoke(TuyaMessageId.MSG_GET_HOME_DETAIL, TuyaConst.RET_SUCCESS,
                        TuyaUtilsModule.homeBeanToJson(bean));
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                callback.invoke(TuyaMessageId.MSG_GET_HOME_DETAIL, errorCode, errorMsg);
            }
        });

    }

    @ReactMethod
    public void getHomeLocalCache(double homeId, final Callback callback){
        // Unlike the other home methods, this one takes the id as a JS number, which the bridge
        // delivers as a double. The cast drops any fraction, so 42.0 and 42.9 both become 42.
        curHome = TuyaHomeSdk.newHomeInstance((long) homeId);

        curHome.getHomeLocalCache(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean homeBean) {
                callback.invoke(TuyaMessageId.MSG_GET_HOME_LOCAL_CACHE, TuyaConst.RET_SUCCESS,
                        TuyaUtilsModule.homeBeanToJson(homeBean));
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                callback.invoke(TuyaMessageId.MSG_GET_HOME_LOCAL_CACHE, errorCode, errorMsg);
            }
        });
    }

    //更新家庭信息
    @ReactMethod
    public void updateHome(String homeId,
                           String homeName,
                           double lon,
                           double lat,
                           String address,
                           final Callback callback) {
        // Success passes only the message id and code. The updated home is not returned, so JS
        // must query again to see the new values.
        curHome = TuyaHomeSdk.newHomeInstance(Long.valueOf(homeId));
        curHome.updateHome(homeName, lon, lat, address, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                callback.invoke(TuyaMessageId.MSG_UPDATE_HOME, errorCode, errorMsg);
            }

            @Override
            public void onSuccess() {
                callback.invoke(TuyaMessageId.MSG_UPDATE_HOME, TuyaConst.RET_SUCCESS);
            }
        });
    }

    //删除房间
    @ReactMethod
    public void removeRoom(String homeId, String roomIdStr, final Callback callback) {
        // Both ids are parsed before the home instance is made, so a bad value in either one stops
        // the call before the SDK is reached.
        long homeIdl = Long.valueOf(homeId);
        long roomId = Long.valueOf(roomIdStr);
        curHome = TuyaHomeSdk.newHomeInstance(homeIdl);

        curHome.removeRoom(roomId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                callback.invoke(TuyaMessageId.MSG_REMOVE_ROOM, errorCode, errorMsg);
            }

            @Override
            public void onSuccess() {
                callback.invoke(TuyaMessageId.MSG_REMOVE_ROOM, TuyaConst.RET_SUCCESS);

            }
        });
    }

    //添加房间
    @ReactMethod
    public void addRoom(String homeId, String roomName, final Callback callback) {
        curHome = TuyaHomeSdk.newHomeInstance(Long.valueOf(homeId));

        // The created room is returned as JSON through roomBeantoJson, not the home converter.
        curHome.addRoom( roomName, new ITuyaRoomResultCallback() {
            @Override
            public void onSuccess(RoomBean bean) {
                callback.invoke(TuyaMessageId.MSG_ADD_ROOM, TuyaConst.RET_SUCCESS,
                        TuyaUtilsModule.roomBeantoJson(bean));
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

                callback.invoke(TuyaMessageId.MSG_ADD_ROOM, errorCode, errorMsg);
            }
        });
    }

    //解散家庭
    @ReactMethod
    public void dismissHome(String homeId, final Callback callback) {
        // After success, curHome still refers to the dismissed home until the next home-scoped
        // call replaces it.
        curHome = TuyaHomeSdk.newHomeInstance(Long.valueOf(homeId));

        curHome.dismissHome(new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                callback.invoke(TuyaMessageId.MSG_DISMISS_HOME, errorCode, errorMsg);
            }

            @Override
            public void onSuccess() {
                callback.invoke(TuyaMessageId.MSG_DISMISS_HOME, TuyaConst.RET_SUCCESS);

            }
        });
    }

    //添加家庭成员
    @ReactMethod
    public void addMember(String homeId,
                          String account,
                          String name,
                          String countryCode,
                          boolean sendInvitation,
                          final Callback callback) {
        // Only the home id is parsed. Account, name, country code and the invitation flag go to
        // the SDK unchanged.
        long homeIdl = Long.valueOf(homeId);

        if (curHomeMember == null) {
            curHomeMember = TuyaHomeSdk.getMemberInstance();
        }
        // The new member comes back as JSON from memberBeantoJson.
        curHomeMember.addMember(homeIdl, account, name, countryCode, sendInvitation, new ITuyaMemberResultCallback() {
            @Override
            public void onSuccess(MemberBean bean) {
                callback.invoke(TuyaMessageId.MSG_ADD_MEMBER, TuyaConst.RET_SUCCESS,
                        TuyaUtilsModule.memberBeantoJson(bean));
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                callback.invoke(TuyaMessageId.MSG_ADD_MEMBER, errorCode, errorMsg);
            }
        });

    }

    //移除家庭成员
    @ReactMethod
    public void removeMember(String memberId, final Callback callback) {
        // Only the member id is sent. The member object is not bound to a home, so no home id is
        // needed here.
        long id = Long.valueOf(memberId);

        if (curHomeMember == null) {
            curHomeMember = TuyaHomeSdk.getMemberInstance();
        }
        curHomeMember.removeMember(id, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                callback.invoke(TuyaMessageId.MSG_REMOVE_MEMBER, errorCode, errorMsg);
            }

            @Override
            public void onSuccess() {
                callback.invoke(TuyaMessageId.MSG_REMOVE_MEMBER, TuyaConst.RET_SUCCESS);

            }
        });
    }

    //更新家庭成员
    @ReactMethod
    public void updateMember(String memberId, String nickName, boolean isAdmin, final Callback callback) {
        long id = Long.valueOf(memberId);

        if (curHomeMember == null) {
            curHomeMember = TuyaHomeSdk.getMemberInstance();
        }
        // isAdmin is forwarded as given, so the same call both renames the member and sets or
        // clears the admin role.
        curHomeMember.updateMember(id ,nickName, isAdmin, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {

                callback.invoke(TuyaMessageId.MSG_UPDATE_MEMBER, errorCode, errorMsg);
            }

            @Override
            public void onSuccess() {
                callback.invoke(TuyaMessageId.MSG_UPDATE_MEMBER, TuyaConst.RET_SUCCESS);

            }
        });
    }

    //获取家庭成员
    @ReactMethod
    public void queryMemberList(String homeId, final Callback callback) {
        long id = Long.valueOf(homeId);

        if (curHomeMember == null) {
            curHomeMember = TuyaHomeSdk.getMemberInstance();
        }

        curHomeMember.queryMemberList(id, new ITuyaGetMemberListCallback() {
            @Override
            public void onSuccess(List<MemberBean> list) {
                WritableArray memberList = new WritableNativeArray();

                // A null list is treated as empty, so JS still receives RET_SUCCESS and an empty
                // array.
                if (list != null) {
                    for (MemberBean memberBean: list) {
                        memberList.pushString(TuyaUtilsModule.memberBeantoJson(memberBean));
                    }
                }

                callback.invoke(TuyaMessageId.MSG_QUERY_MEMBER, TuyaConst.RET_SUCCESS, memberList);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                callback.invoke(TuyaMessageId.MSG_QUERY_MEMBER, errorCode, errorMsg);
            }
        });
    }


    //获取房间
    @ReactMethod
    public void queryRoomList(String homeId, final Callback callback) {
        long id = Long.valueOf(homeId);
        // Like the other home-scoped methods, this replaces curHome with an instance for the
        // queried id.
        curHome = TuyaHomeSdk.newHomeInstance(id);

        curHome.queryRoomList(new ITuyaGetRoomListCallback() {
            @Override
            public void onSuccess(List<RoomBean> list) {

                WritableArray roomList = new WritableNativeArray();

                // Each room is sent as one JSON string, and a null list gives an empty array.
                if (list != null) {
                    for (RoomBean roomBean: list) {
                        roomList.pushString(TuyaUtilsModule.roomBeantoJson(roomBean));
                    }
                }

                callback.invoke(TuyaMessageId.MSG_QUERY_ROOM, TuyaConst.RET_SUCCESS, roomList);
            }
            @Override
            public void onError(String errorCode, String errorMsg) {
                callback.invoke(TuyaMessageId.MSG_QUERY_ROOM, errorCode, errorMsg);
            }
        });
    }

    //更新成员头像
    @ReactMethod
    public void uploadMembertAvator(String homeId, String memberIdStr, String memberId, String filePath, final Callback callback) {
        // Two member ids arrive. memberIdStr is parsed for the lookup in the refreshed list, while
        // memberId goes to the upload as a string. The lookup only finds the uploaded member when
        // both name the same member.
        long homeIdl = Long.valueOf(homeId);
        long memberIdl = Long.valueOf(memberIdStr);

        if (curHomeMember == null) {
            curHomeMember = TuyaHomeSdk.getMemberInstance();
        }

        // A blank path or a path to a missing file ends the call here without invoking the
        // callback, so JS gets no reply.
        if (StringUtils.isBlank(filePath)) {
            return;
        }

        File file = new File(filePath);

        if (!file.exists()) {
            return;
        }

        curHomeMember.uploadMemberAvatar(memberId, file, new IBooleanCallback() {
            @Override
            public void onSuccess() {
                // After the upload, the member list of homeIdl is fetched again so the member's
                // current record can be returned.
                curHomeMember.queryMemberList(homeIdl, new ITuyaGetMemberListCallback() {
                    @Override
                    public void onSuccess(List<MemberBean> list) {
                        MemberBean bean = null;
                        // A linear search by member id. If no member matches, bean stays null and
                        // no callback is made.
                        for (MemberBean memberBean: list) {
                            if (memberIdl == memberBean.getMemberId()) {
                                bean = memberBean;
                                break;
                            }
                        }

                        if (bean != null) {
                            callback.invoke(TuyaMessageId.MSG_USER_AVATOR, TuyaConst.RET_SUCCESS,
                                    TuyaUtilsModule.memberBeantoJson(bean));
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // Errors from the upload and from this follow-up query share one message
                        // id, so JS cannot tell from the id alone which step failed.
                        callback.invoke(TuyaMessageId.MSG_USER_AVATOR, errorCode, errorMsg);
                    }
                });
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                callback.invoke(TuyaMessageId.MSG_USER_AVATOR, errorCode, errorMsg);
            }
        });
    }
}
