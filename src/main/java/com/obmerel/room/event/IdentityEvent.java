/*
 * Holds one int status code naming the identity switched to, coded as below.
 */
package com.obmerel.room.event;

/**
 * description:切换身份的事件, 1 租客, 2 房东
 */
public class IdentityEvent {

    public int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
