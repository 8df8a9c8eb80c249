// Stand-in for the Tuya SDK's UpgradeInfoBean (see README).
package com.tuya.smart.android.device.bean;

public class UpgradeInfoBean {
    private final int upgradeStatus;
    private final String version;
    private final String currentVersion;
    private final int timeout;
    private final int upgradeType;
    private final int type;
    private final String typeDesc;
    private final long lastUpgradeTime;

    /**
     * Fields are final and set only here; the SDK's bean is filled through setters.
     */
    public UpgradeInfoBean(int upgradeStatus, String version, String currentVersion, int timeout,
                           int upgradeType, int type, String typeDesc, long lastUpgradeTime) {
        this.upgradeStatus = upgradeStatus;
        this.version = version;
        this.currentVersion = currentVersion;
        this.timeout = timeout;
        this.upgradeType = upgradeType;
        this.type = type;
        this.typeDesc = typeDesc;
        this.lastUpgradeTime = lastUpgradeTime;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public String getVersion() {
        return version;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public int getType() {
        return type;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public long getLastUpgradeTime() {
        return lastUpgradeTime;
    }
}
