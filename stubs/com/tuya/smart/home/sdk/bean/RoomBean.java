// Stand-in for the Tuya SDK's RoomBean (see README).
package com.tuya.smart.home.sdk.bean;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class RoomBean {
    private final long roomId;
    private final String name;
    private final long displayOrder;
    private final List<DeviceBean> deviceList = new ArrayList<>();

    public RoomBean(long roomId, String name, long displayOrder) {
        this.roomId = roomId;
        this.name = name;
        this.displayOrder = displayOrder;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getName() {
        return name;
    }

    public String getBackground() {
        return "";
    }

    public long getDisplayOrder() {
        return displayOrder;
    }

    public List<DeviceBean> getDeviceList() {
        return deviceList;
    }
}
