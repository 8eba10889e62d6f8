package com.obmerel.room.bean;

/**
 * One room for editing, in the same form as a room of a listing's edit data.
 */
public class RoomMessage extends Result {

    private DataBean data;

    public static class DataBean extends com.obmerel.room.bean.DataBean.RoomBean {
    }

    public DataBean getData() {
        return data;
    }
}
