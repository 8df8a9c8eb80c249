// Stand-in for the Tuya SDK's MemberBean (see README).
package com.tuya.smart.home.sdk.bean;

public class MemberBean {
    private final long memberId;
    private final long homeId;
    private final String uid;
    private final String account;
    private String nickName;
    private boolean admin;
    private String headPic = "";

    public MemberBean(long memberId, long homeId, String uid, String account, String nickName, boolean admin) {
        this.memberId = memberId;
        this.homeId = homeId;
        this.uid = uid;
        this.account = account;
        this.nickName = nickName;
        this.admin = admin;
    }

    public long getMemberId() {
        return memberId;
    }

    public long getHomeId() {
        return homeId;
    }

    public String getUid() {
        return uid;
    }

    public String getAccount() {
        return account;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }
}
