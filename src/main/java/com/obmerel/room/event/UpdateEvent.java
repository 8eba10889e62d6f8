/*
 * Tells screens to refresh after the user edits their profile. statu holds one of UPDATE_NAME to
 * UPDATE_INDUSTRY (1 to 5), and objects holds the new value as a String.
 */
package com.obmerel.room.event;

/**
 * description:修改个人信息后需要同步界面
 */
public class UpdateEvent {
    
    public static final int UPDATE_NAME = 1;
    
    public static final int UPDATE_SEX = 2;

    public static final int UPDATE_AGE = 3;

    public static final int UPDATE_HOME = 4;

    public static final int UPDATE_INDUSTRY = 5;

    public int statu;

    public String objects;

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public String getObjects() {
        return objects;
    }

    public void setObjects(String objects) {
        this.objects = objects;
    }
}
