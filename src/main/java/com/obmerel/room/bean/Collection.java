/*
 * Holds one listing record as public fields with getters only. There are no setters, so any code
 * that fills or edits a record writes the public fields directly. Numeric-looking values are split
 * between int and String fields, and nothing here converts between them.
 */
package com.obmerel.room.bean;

public class Collection {
    public int id;
    public String province;
    public String city;
    public String zone;
    public String district;
    public String xiaoqu;
    public String address;
    /**
     * Both coordinates are stored as String, so any map or distance code must parse them and
     * handle null or non-numeric text itself.
     */
    public String longtitude;
    public String latitude;
    /**
     * house_total_lvl is an int but house_cur_lvl below is a String, so comparing the two levels
     * first needs house_cur_lvl parsed.
     */
    public int house_total_lvl;
    public String house_cur_lvl;
    public int house_type;
    public int room_count;
    public int living_room_count;
    public int bathroom_count;
    public int renavation;
    public int house_size;
    public int monthly_rent;
    public int deposite_method;
    public String common_allocation;
    public String other_allocation;
    public String source_id;
    /**
     * Like every int field here, this is 0 until something assigns it, and no check limits it to
     * particular values.
     */
    public int is_delete;
    /**
     * Both timestamps are raw strings, and nothing here parses or orders them.
     */
    public String update_time;
    public String small_img_link;
    public String create_time;

    public int getId() {
        return id;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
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

    public String getAddress() {
        return address;
    }

    public String getLongtitude() {
        return longtitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getHouse_total_lvl() {
        return house_total_lvl;
    }

    public String getHouse_cur_lvl() {
        return house_cur_lvl;
    }

    public int getHouse_type() {
        return house_type;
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

    public int getRenavation() {
        return renavation;
    }

    public int getHouse_size() {
        return house_size;
    }

    public int getMonthly_rent() {
        return monthly_rent;
    }

    public int getDeposite_method() {
        return deposite_method;
    }

    public String getCommon_allocation() {
        return common_allocation;
    }

    public String getOther_allocation() {
        return other_allocation;
    }

    public String getSource_id() {
        return source_id;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getSmall_img_link() {
        return small_img_link;
    }

    public String getCreate_time() {
        return create_time;
    }
}
