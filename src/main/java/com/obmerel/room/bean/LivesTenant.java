/*
 * Holds one person of the home's current occupants and fills in through setters; Rental.liveList
 * holds these. Five fields are public, so they can be set directly as well as through their
 * setters, while label and labList are private.
 */
package com.obmerel.room.bean;

import java.util.List;

public class LivesTenant {

    public String six;
    public String age;
    public String homeTown;
    public String leftIndustry;
    public String rightIndustry;
    /**
     * label and labList are set separately, and nothing here keeps one in line with the other.
     */
    private String label;
    private List<String> labList;

    public String getSix() {
        return six;
    }

    public void setSix(String six) {
        this.six = six;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHomeTown() {
        return homeTown;
    }

    public void setHomeTown(String homeTown) {
        this.homeTown = homeTown;
    }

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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<String> getLabList() {
        return labList;
    }

    /**
     * Stores the caller's list itself, so any later edits the caller makes show up here.
     */
    public void setLabList(List<String> labList) {
        this.labList = labList;
    }
}
