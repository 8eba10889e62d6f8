/*
 * Holds one place: its name, address, city, uid and double coordinates, all changed through
 * setters. It is Serializable so it can be passed on as a whole, and PoiAdapter shows its name
 * over its address.
 */
package com.obmerel.room.bean;

import java.io.Serializable;

public class LocationBean implements Serializable {

    private String addStr;
    private String city;
    private String uid;
    private String locName;
    /**
     * An unset double reads 0.0, which is also a valid coordinate, so 0.0 does not mark a missing
     * position.
     */
    private double latitude;
    private double longitude;

    public String getAddStr() {
        return addStr;
    }

    public void setAddStr(String addStr) {
        this.addStr = addStr;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLocName() {
        return locName;
    }

    public void setLocName(String locName) {
        this.locName = locName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
