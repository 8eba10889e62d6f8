/*
 * A server answer that holds one DataBean listing under data; data is null when it was never
 * filled.
 */
package com.obmerel.room.bean;

public class PublicRoom extends Result {

    private DataBean data;

    public DataBean getData() {
        return data;
    }
}
