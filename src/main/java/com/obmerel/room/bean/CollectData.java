/*
 * Wraps a list of Collection records in a Result subclass; the list starts empty.
 */
package com.obmerel.room.bean;

import java.util.ArrayList;

public class CollectData extends Result {
    public ArrayList<Collection> data = new ArrayList<>();

    public ArrayList<Collection> getData() {
        return data;
    }

}
