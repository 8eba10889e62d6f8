/*
 * Holds one int status code, set through setStatus or the public field.
 */
package com.obmerel.room.event;

/**
 * description:发布流程中出租方式(1)或房间数量(2)改变的事件
 */
public class ChangeEvent {

    public int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
