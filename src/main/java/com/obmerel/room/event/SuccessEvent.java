/*
 * Carries only statu, meant to be AuditEvent (1) or GoToHome (2).
 */
package com.obmerel.room.event;

public class SuccessEvent {

    public static final int AuditEvent = 1;

    public static final int GoToHome = 2;

    public int statu;

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }
}
