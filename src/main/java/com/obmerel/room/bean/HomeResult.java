/*
 * Pairs a title with a list of HomeData entries; the list starts empty and the title null.
 */
package com.obmerel.room.bean;

import java.util.ArrayList;

public class HomeResult {

    private String title;
    private ArrayList<HomeData> data = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public ArrayList<HomeData> getData() {
        return data;
    }

}
