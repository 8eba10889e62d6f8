/*
 * Collects a listing over several steps in one mutable object. Every field is public and also has
 * a getter and a setter, so both routes change the same value. The lists of chosen facilities,
 * rooms and other pictures stay null until they are set, while liveList starts as an empty
 * ArrayList. Setters store the caller's lists by reference. Option fields are ints that default to
 * 0; amounts, floors and coordinates are strings.
 */
package com.obmerel.room.bean;

import java.util.ArrayList;
import java.util.List;

public class Rental {

    /**
     * way, type and identity are option codes that start at 0, so an unset choice reads exactly
     * like option 0.
     */
    public int way;
    public int type;
    public int identity;
    /**
     * The coordinates are strings here but doubles in LocationBean, so copying between the two
     * needs a conversion each way.
     */
    public String lat;
    public String lon;
    public String zone;
    public String area;
    public String address;
    /**
     * Floor and totalFloor are strings; nothing here checks that floor is no higher than
     * totalFloor.
     */
    public String floor;
    public String totalFloor;
    public int roomNum;
    public int livingRoomNum;
    public int bathroomNum;
    public String acreage;
    public String rentMoney;
    /**
     * deposit and decorate are int codes that read 0 until they are set.
     */
    public int deposit;
    public int decorate;
    /**
     * Indoor and outdoor facilities are each kept both as one string and as a selection list
     * (selectIndoor, selectOutdoor); a setter changes only its own field, so update both forms
     * when changing either.
     */
    public String indoorConfig;
    public String outdoorConfig;
    public String descrition;
    public List<String> selectIndoor;
    public List<String> selectOutdoor;
    /**
     * Holds the rooms as Room objects; it is null until setRoomList is called.
     */
    public List<Room> roomList;
    public List<String> otherPictureList;
    /**
     * An int index that starts at 0; nothing here checks it against the size of any picture list.
     */
    public int coverIndex;
    /**
     * Starts out empty rather than null, so people can be added without a check. setLiveList
     * replaces the list, and passing null there brings back the null case.
     */
    public List<LivesTenant> liveList = new ArrayList<>();
    /**
     * The rentalSix, rentalAge, rentalPet and rentalCouples values are plain strings with no
     * checks here.
     */
    public String rentalSix;
    public String rentalAge;
    public String rentalPet;
    public String rentalCouples;
    public String rentalNote;
    public String phoneNumber;
    public String verifyCode;
    public String qqNumber;
    public String wechatNumber;
    /**
     * false until it is set.
     */
    public boolean protect;

    /**
     * Getters return the same values as the public fields, with no copy and no validation anywhere
     * in this class.
     */
    public int getWay() {
        return way;
    }

    public void setWay(int way) {
        this.way = way;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getTotalFloor() {
        return totalFloor;
    }

    public void setTotalFloor(String totalFloor) {
        this.totalFloor = totalFloor;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public int getLivingRoomNum() {
        return livingRoomNum;
    }

    public void setLivingRoomNum(int livingRoomNum) {
        this.livingRoomNum = livingRoomNum;
    }

    public int getBathroomNum() {
        return bathroomNum;
    }

    public void setBathroomNum(int bathroomNum) {
        this.bathroomNum = bathroomNum;
    }

    public String getAcreage() {
        return acreage;
    }

    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }

    public String getRentMoney() {
        return rentMoney;
    }

    public void setRentMoney(String rentMoney) {
        this.rentMoney = rentMoney;
    }

    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public int getDecorate() {
        return decorate;
    }

    public void setDecorate(int decorate) {
        this.decorate = decorate;
    }

    public String getIndoorConfig() {
        return indoorConfig;
    }

    public void setIndoorConfig(String indoorConfig) {
        this.indoorConfig = indoorConfig;
    }

    public String getOutdoorConfig() {
        return outdoorConfig;
    }

    public void setOutdoorConfig(String outdoorConfig) {
        this.outdoorConfig = outdoorConfig;
    }

    public String getDescrition() {
        return descrition;
    }

    public void setDescrition(String descrition) {
        this.descrition = descrition;
    }

    public List<String> getSelectIndoor() {
        return selectIndoor;
    }

    /**
     * Keeps the caller's list itself, so the caller's later changes to it show up here.
     */
    public void setSelectIndoor(List<String> selectIndoor) {
        this.selectIndoor = selectIndoor;
    }

    public List<String> getSelectOutdoor() {
        return selectOutdoor;
    }

    public void setSelectOutdoor(List<String> selectOutdoor) {
        this.selectOutdoor = selectOutdoor;
    }

    public List<Room> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<Room> roomList) {
        this.roomList = roomList;
    }

    public List<String> getOtherPictureList() {
        return otherPictureList;
    }

    public void setOtherPictureList(List<String> otherPictureList) {
        this.otherPictureList = otherPictureList;
    }

    public int getCoverIndex() {
        return coverIndex;
    }

    public void setCoverIndex(int coverIndex) {
        this.coverIndex = coverIndex;
    }

    public List<LivesTenant> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<LivesTenant> liveList) {
        this.liveList = liveList;
    }

    public String getRentalSix() {
        return rentalSix;
    }

    public void setRentalSix(String rentalSix) {
        this.rentalSix = rentalSix;
    }

    public String getRentalAge() {
        return rentalAge;
    }

    public void setRentalAge(String rentalAge) {
        this.rentalAge = rentalAge;
    }

    public String getRentalPet() {
        return rentalPet;
    }

    public void setRentalPet(String rentalPet) {
        this.rentalPet = rentalPet;
    }

    public String getRentalCouples() {
        return rentalCouples;
    }

    public void setRentalCouples(String rentalCouples) {
        this.rentalCouples = rentalCouples;
    }

    public String getRentalNote() {
        return rentalNote;
    }

    public void setRentalNote(String rentalNote) {
        this.rentalNote = rentalNote;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getQqNumber() {
        return qqNumber;
    }

    public void setQqNumber(String qqNumber) {
        this.qqNumber = qqNumber;
    }

    public String getWechatNumber() {
        return wechatNumber;
    }

    public void setWechatNumber(String wechatNumber) {
        this.wechatNumber = wechatNumber;
    }

    public boolean isProtect() {
        return protect;
    }

    public void setProtect(boolean protect) {
        this.protect = protect;
    }
}
