/*
 * Carries a path and a tag, both set by the constructor.
 */
package com.obmerel.room.event;

public class CompreEvent {

    public String path;

    public String tag;

    public CompreEvent(String path, String tag) {
        this.path = path;
        this.tag = tag;
    }
}
