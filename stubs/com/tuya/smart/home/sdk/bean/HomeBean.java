// Stand-in for the Tuya SDK's HomeBean (see README).
package com.tuya.smart.home.sdk.bean;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class HomeBean {
    private final long homeId;
    private String name;
    private double lon;
    private double lat;
    private String geoName;
    private final List<RoomBean> rooms = new ArrayList<>();
    private final List<DeviceBean> deviceList = new ArrayList<>();
    private final List<DeviceBean> sharedDeviceList = new ArrayList<>();

    public HomeBean(long homeId) {
        this.homeId = homeId;
    }

    public long getHomeId() {
        return homeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackground() {
        // Always an empty string in this stub, while the Tuya SDK's HomeBean gives the home's
        // background image URL.
        return "";
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getGeoName() {
        return geoName;
    }

    public void setGeoName(String geoName) {
        this.geoName = geoName;
    }

    public List<RoomBean> getRooms() {
        return rooms;
    }

    public List<DeviceBean> getDeviceList() {
        return deviceList;
    }

    public List<DeviceBean> getSharedDeviceList() {
        return sharedDeviceList;
    }
}
