/*
 * Holds one room of a listing as it is built, changed through setters, and is Serializable so it
 * can be passed on as a whole. Rental.roomList holds these. The room keeps tyep as a string next
 * to typeData as an int, its facilities both as a list and as a string, and its pictures as a list
 * with a cover index.
 */
package com.obmerel.room.bean;

import java.io.Serializable;
import java.util.List;

public class Room implements Serializable {

    private String tag;
    private String tyep;
    private int typeData;
    /**
     * area and money are public and can also be set through their setters.
     */
    public String area;
    public String money;
    /**
     * The room is serializable only if the lists stored here are, since setters keep whatever list
     * object the caller passes.
     */
    private List<String> configuration;
    private String configData;
    private List<String> pictureList;
    /**
     * Starts at 0; nothing here checks it against the size of pictureList.
     */
    private int coverIndex;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTyep() {
        return tyep;
    }

    public void setTyep(String tyep) {
        this.tyep = tyep;
    }

    public int getTypeData() {
        return typeData;
    }

    public void setTypeData(int typeData) {
        this.typeData = typeData;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public List<String> getConfiguration() {
        return configuration;
    }

    public void setConfiguration(List<String> configuration) {
        this.configuration = configuration;
    }

    public String getConfigData() {
        return configData;
    }

    public void setConfigData(String configData) {
        this.configData = configData;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public int getCoverIndex() {
        return coverIndex;
    }

    public void setCoverIndex(int coverIndex) {
        this.coverIndex = coverIndex;
    }
}
