/*
 * Carries a path and a tag, both set by the constructor.
 */
package com.obmerel.room.event;

public class ImageEvent {

    public String path;

    public String tag;

    public ImageEvent(String path, String tag) {
        this.path = path;
        this.tag = tag;
    }
}
