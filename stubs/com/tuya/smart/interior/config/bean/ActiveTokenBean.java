// Stand-in for the Tuya SDK's ActiveTokenBean (see README): a user's pairing token.
package com.tuya.smart.interior.config.bean;

import com.tuya.smart.home.sdk.Cloud;

public class ActiveTokenBean {
    private final String uid;

    public ActiveTokenBean(String uid) {
        this.uid = uid;
    }

    /** The newest token the user was given, or null before any. */
    public String getToken() {
        return Cloud.newestTokens.get(uid);
    }
}
