/*
 * Carries data back to a screen so it can change its UI. The receiver reads statu, which is meant
 * to hold one of the four constants, and then uses whichever payload fields fit that case:
 * hometown, tag, the left and right industry strings, or the label list. Every field is public and
 * also has a plain getter and setter, so senders fill in only what the chosen status needs.
 */
package com.obmerel.room.event;

import java.util.ArrayList;

/**
 * description:传回数据，改变UI的事件
 */
public class LiveEvent {

    public static final int IndustrySatu = 1;

    public static final int LabelStatu = 2;

    public static final int DELETE_TAG_LAYOUT = 3;

    public static final int HometownStatu = 4;

    public String hometown;

    public String tag;

    public String rightIndustry;

    public String leftIndustry;

    public ArrayList<String> labList;

    public int statu;

    public String getLeftIndustry() {
        return leftIndustry;
    }

    public void setLeftIndustry(String leftIndustry) {
        this.leftIndustry = leftIndustry;
    }

    public String getRightIndustry() {
        return rightIndustry;
    }

    public void setRightIndustry(String rightIndustry) {
        this.rightIndustry = rightIndustry;
    }

    public ArrayList<String> getLabList() {
        return labList;
    }

    public void setLabList(ArrayList<String> labList) {
        this.labList = labList;
    }

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }
}
