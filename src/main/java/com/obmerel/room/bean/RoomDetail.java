/*
 * Describes one room with public fields plus getters and setters, so a value can be written either
 * directly or through its setter, and both paths change the same field. room_create_time is the
 * only field with a getter but no setter.
 */
package com.obmerel.room.bean;

import java.util.ArrayList;

public class RoomDetail {

    public String room_create_time;
    public String room_code;
    public int room_type;
    /**
     * Room size is text while rent is an int, so the size must be parsed before any arithmetic.
     */
    public String room_size;
    public int room_monthly_rent;
    public int uid;
    public int room_id;
    public String room_allocation;
    public int is_active;
    public String room_cover;
    public int is_delete;
    /**
     * Unlike the list fields in CollectData and HomeResult, this list has no initializer.
     * getSmall_img_link returns null until a list is assigned, so callers must null-check before
     * iterating.
     */
    public ArrayList<String> small_img_link;

    public String getRoom_create_time() {
        return room_create_time;
    }

    public String getRoom_code() {
        return room_code;
    }

    public void setRoom_code(String room_code) {
        this.room_code = room_code;
    }

    public int getRoom_type() {
        return room_type;
    }

    public void setRoom_type(int room_type) {
        this.room_type = room_type;
    }

    public String getRoom_size() {
        return room_size;
    }

    public void setRoom_size(String room_size) {
        this.room_size = room_size;
    }

    public int getRoom_monthly_rent() {
        return room_monthly_rent;
    }

    public void setRoom_monthly_rent(int room_monthly_rent) {
        this.room_monthly_rent = room_monthly_rent;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public String getRoom_allocation() {
        return room_allocation;
    }

    public void setRoom_allocation(String room_allocation) {
        this.room_allocation = room_allocation;
    }

    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public String getRoom_cover() {
        return room_cover;
    }

    public void setRoom_cover(String room_cover) {
        this.room_cover = room_cover;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public ArrayList<String> getSmall_img_link() {
        return small_img_link;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show up here.
     */
    public void setSmall_img_link(ArrayList<String> small_img_link) {
        this.small_img_link = small_img_link;
    }
}
