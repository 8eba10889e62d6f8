/*
 * Pairs a name with two int image ids, one for the selected state and one for the unselected
 * state; callers pick one by state. Both ids are 0 until they are set.
 */
package com.obmerel.room.bean;

public class RoomConfigData {

    private String name;
    private int selectImage;
    private int unSelectImage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSelectImage() {
        return selectImage;
    }

    public void setSelectImage(int selectImage) {
        this.selectImage = selectImage;
    }

    public int getUnSelectImage() {
        return unSelectImage;
    }

    public void setUnSelectImage(int unSelectImage) {
        this.unSelectImage = unSelectImage;
    }
}
