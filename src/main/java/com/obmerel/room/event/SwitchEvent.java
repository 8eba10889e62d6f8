/*
 * Drives navigation between the pages of the room-publishing flow. statu picks one of twelve jump
 * or return actions, numbered 1 to 12, and room optionally carries a Room with it. AddRoomFragment
 * posts REMOVE_ROOM_DETAIL with the saved room, or with room left null when the user cancels.
 */
package com.obmerel.room.event;

import com.obmerel.room.bean.Room;

/**
 * description:房源发布页面跳转事件
 */
public class SwitchEvent {

    public static final int RETURN_TYPE_FRAGMENT = 1;

    public static final int JUMP_LOCATION_FRAGMENT = 2;

    public static final int RETURN_LOCATION_FRAGMENT = 3;

    public static final int JUMP_COMM_FRAGMENT = 4;

    public static final int RETURN_COMM_FRAGMENT = 5;

    public static final int JUMP_PICTURE_FRAGMENT = 6;

    public static final int RETURN_PICTURE_FRAGMENT = 7;

    public static final int JUMP_ROOM_DETAIL = 8;

    public static final int REMOVE_ROOM_DETAIL = 9;

    public static final int JUMP_OUR_FRAGMENT = 10;

    public static final int RETURN_OUR_FRAGMENT = 11;

    public static final int JUMP_PUBLIC_FRAGMENT = 12;

    public int statu;

    public Room room;


    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }
}
