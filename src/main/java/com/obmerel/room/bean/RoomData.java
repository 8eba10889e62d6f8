/*
 * Holds one listing as the managed-rooms list returns it, read-only through getters, with its
 * rooms as RoomDetail entries; RoomManger holds a list of these.
 */
package com.obmerel.room.bean;

import java.util.List;

public class RoomData {

    private int source_id;
    private int house_type;
    private String zone;
    private String district;
    private String xiaoqu;
    private int room_count;
    private int living_room_count;
    private String monthly_rent;
    private String small_img_link;
    /**
     * status and create_time are kept as strings and are not parsed here, so compare or format
     * them in the caller.
     */
    private String status;
    private String create_time;
    /**
     * The rooms use RoomDetail, a separate type from Room and DataBean.RoomBean; the field is null
     * when it was never filled.
     */
    private List<RoomDetail> roomlist;

    public int getSource_id() {
        return source_id;
    }

    public int getHouse_type() {
        return house_type;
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

    public String getMonthly_rent() {
        return monthly_rent;
    }

    public String getSmall_img_link() {
        return small_img_link;
    }

    public String getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<RoomDetail> getRoomlist() {
        return roomlist;
    }
}
