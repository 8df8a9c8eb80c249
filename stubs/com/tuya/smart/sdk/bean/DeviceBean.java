// Stand-in for the Tuya SDK's DeviceBean (see README).
package com.tuya.smart.sdk.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class DeviceBean {
    private final String devId;
    private String name;
    private String verSw;
    private final Map<String, Object> dps = new LinkedHashMap<>();

    public DeviceBean(String devId, String name, String verSw) {
        this.devId = devId;
        this.name = name;
        this.verSw = verSw;
    }

    public String getDevId() {
        return devId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return "";
    }

    public String getSchema() {
        return "";
    }

    /** A bound lamp is on the network. */
    public Boolean getIsOnline() {
        // Always true in this stub, while the Tuya SDK's DeviceBean reports whether the device is
        // actually online.
        return true;
    }

    public String getVerSw() {
        return verSw;
    }

    public void setVerSw(String verSw) {
        this.verSw = verSw;
    }

    public Map<String, Object> getDps() {
        return dps;
    }
}
