/*
 * A server answer that holds a list of RoomData under data; data is null when it was never filled.
 */
package com.obmerel.room.bean;

import java.util.List;

public class RoomManger extends Result {

    private List<RoomData> data;

    public List<RoomData> getData() {
        return data;
    }
}
