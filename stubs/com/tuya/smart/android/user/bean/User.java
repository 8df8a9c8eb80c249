// Stand-in for the Tuya SDK's User bean (see README).
package com.tuya.smart.android.user.bean;

public class User {
    private final String uid;
    private final String phoneCode;
    private final String mobile;
    private String sid;
    private String nickName = "";
    private String headPic = "";

    public User(String uid, String phoneCode, String mobile) {
        this.uid = uid;
        this.phoneCode = phoneCode;
        this.mobile = mobile;
    }

    public String getUid() {
        return uid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    /**
     * Always empty in this stub; the SDK's User returns the account's email.
     */
    public String getEmail() {
        return "";
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Gives the mobile number; the SDK keeps a separate username.
     */
    public String getUsername() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    /** Accounts are made with a phone number, type 1. */
    public int getUserType() {
        return 1;
    }
}
