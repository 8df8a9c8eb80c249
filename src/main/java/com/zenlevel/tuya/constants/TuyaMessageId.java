/*
 * Message ids as decimal strings, grouped by thousands: 1xxx account and user, 2xxx home, room,
 * member and device, 3xxx, 5xxx and 6xxx activator set-up, 4xxx device updates and queries, 7xxx
 * OTA. No two constants share a value, so each id picks out one message.
 */
package com.zenlevel.tuya.constants;

public class TuyaMessageId {
    public static final String MSG_GET_VALIDATE_CODE = "1000";
    public static final String MSG_REGISTER_ACCOUNT = "1001";
    public static final String MSG_LOGIN_ACCOUNT = "1002";
    public static final String MSG_RESET_PASSWORD = "1003";
    public static final String MSG_LOGOUT = "1004";
    public static final String MSG_NEED_LOGIN = "1005";
    public static final String MSG_USER_AVATOR = "1006";
    public static final String MSG_USER_NICKNAME = "1007";

    /**
     * Home ids run from 2000 to 2015, and the three with a CB prefix in their names are 2002 to
     * 2004.
     */
    public static final String MSG_CREATE_HOME = "2000";
    public static final String MSG_QUERY_HOME = "2001";
    public static final String MSG_CB_ADD_HOME = "2002";
    public static final String MSG_CB_REMOVE_HOME = "2003";
    public static final String MSG_CB_HOME_INFO_CHANGE = "2004";
    public static final String MSG_CB_SERVER_CONNNECT_SUCCESS = "2005";// 长连接成功
    public static final String MSG_GET_HOME_DETAIL = "2006";// 获取详情
    public static final String MSG_GET_HOME_LOCAL_CACHE = "2007";// 获取本地家庭列表
    public static final String MSG_UPDATE_HOME = "2008";// 更新家庭
    public static final String MSG_REMOVE_ROOM = "2009";// 删除房间
    public static final String MSG_ADD_ROOM = "2010";// 添加房间
    public static final String MSG_DISMISS_HOME = "2011";// 解散家庭
    public static final String MSG_ADD_MEMBER = "2012";// 添加成员
    public static final String MSG_REMOVE_MEMBER = "2013";// 移除成员
    public static final String MSG_UPDATE_MEMBER = "2014";// 修改成员
    public static final Object MSG_QUERY_MEMBER = "2015";//查询成员详情

    /**
     * Device ids carry on the 2xxx run after the member ids, from 2016 to 2023, so they share a
     * range with the home messages.
     */
    public static final String MSG_REMOVE_DEVICE = "2016";
    public static final String MSG_QUERY_DEVICE = "2017";
    public static final String MSG_OPEN_DEVICE = "2018";
    public static final String MSG_CLOSE_DEVICE = "2019";
    public static final String MSG_PUBLISH_DEVICE = "2020";
    public static final String MSG_RENAME_DEVICE = "2021";
    public static final String MSG_LINK_DEVICE = "2022";
    public static final String MSG_QUERY_ROOM = "2023";

    /**
     * Each create id is followed by a _STEP id one higher, e.g. 3001 with 3002 and 3003 with 3004;
     * the same pairing holds for 5003/5004 and 6001/6002.
     */
    public static final String MSG_CREATE_MULTIACTIVATOR = "3001";
    public static final String MSG_CREATE_MULTIACTIVATOR_STEP = "3002";
    public static final String MSG_CREATE_APACTIVATOR = "3003";
    public static final String MSG_CREATE_APACTIVATOR_STEP = "3004";
    /**
     * The token id 3000 is the lowest in this group even though it is declared last.
     */
    public static final String MSG_GET_ACTIVATOR_TOKEN = "3000";

    /**
     * 4000 to 4004 are device change messages, and 4005 to 4008 are queries and registration.
     */
    public static final String MSG_DEVICE_DP_UPDATE = "4000";
    public static final String MSG_DEVICE_DP_REMOVE = "4001";
    public static final String MSG_DEVICE_DP_STATUACHANGED = "4002";
    public static final String MSG_DEVICE_DP_NETWORKSTATUSCHANGED = "4003";
    public static final String MSG_DEVICE_DP_DEVINFOUPDATE = "4004";
    public static final String MSG_DP_BYID = "4005";
    public static final String MSG_DP_LIST = "4006";
    public static final String MSG_DEVICE_DETAIL = "4007";
    public static final String MSG_REGISTER_DEVICE = "4008";

    public static final String MSG_CREATE_EZACTIVATOR = "5003";
    public static final String MSG_CREATE_EZACTIVATOR_STEP = "5004";

    public static final String MSG_INIT_ACTIVATOR = "6001";
    public static final String MSG_INIT_ACTIVATOR_STEP = "6002";

    /**
     * OTA ids run 7001 to 7005 with no gaps: query, success, failure, progress and device update.
     */
    public static final String MSG_QUERY_OTA = "7001";
    public static final String MSG_OTA_SUCCESS = "7002";
    public static final String MSG_OTA_FAILURE = "7003";
    public static final String MSG_OTA_PROGRESS = "7004";
    public static final String MSG_OTA_DEVICE_UPDATE ="7005";

}
