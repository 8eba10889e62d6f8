/*
 * Holds one entry of the home list, read-only through its getters: id, source_type, images, rent
 * and place strings, plus the room counts. String fields read null and int fields read 0 when they
 * were never filled, because nothing else sets them.
 */
package com.obmerel.room.bean;

public class HomeData {

    private String id;
    /**
     * source_type is a string while room_type is an int, so the two are compared differently.
     */
    private String source_type;
    private String small_img_pclink;
    private String avatar;
    private String monthly_rent;
    private String zone;
    private String district;
    private String xiaoqu;
    private int room_count;
    private int living_room_count;
    private int bathroom_count;
    private int room_type;

    public String getId() {
        return id;
    }

    public String getSource_type() {
        return source_type;
    }

    public String getSmall_img_pclink() {
        return small_img_pclink;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMonthly_rent() {
        return monthly_rent;
    }

    public String getZone() {
        return zone;
    }

    public String getDistrict() {
        return district;
    }

    public String getXiaoqu() {
        return xiaoqu;
    }

    public int getRoom_count() {
        return room_count;
    }

    public int getLiving_room_count() {
        return living_room_count;
    }

    public int getBathroom_count() {
        return bathroom_count;
    }

    public int getRoom_type() {
        return room_type;
    }
}
