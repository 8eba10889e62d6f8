/*
 * Keeps app-wide values behind one lazily created shared instance: token and uid strings, the
 * current User, a LocationBean, two Rental references, ids and a few flags. getInstance builds
 * that instance once and then returns it to every caller. The getters and setters are not
 * synchronized, so a value written on one thread has no visibility guarantee on another. Every
 * field starts null, 0 or false until its setter runs.
 */
package com.obmerel.room.comm;

import com.obmerel.room.bean.LocationBean;
import com.obmerel.room.bean.Rental;
import com.obmerel.room.db.greendao.User;

public class ObmerelData {
    /**
     * volatile makes sure a thread that sees a non-null reference also sees a fully built object;
     * the unlocked first check in getInstance relies on this.
     */
    private static volatile ObmerelData instance;

    public static ObmerelData getInstance() {
        // The outer null check skips locking once the instance exists. The inner check, made under
        // the lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (ObmerelData.class) {
                if (instance == null) {
                    instance = new ObmerelData();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so new ObmerelData() makes a separate object that getInstance never
     * returns.
     */
    public ObmerelData() {
    }

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    private LocationBean mLocationBean;

    public LocationBean getmLocationBean() {
        return mLocationBean;
    }

    public void setmLocationBean(LocationBean mLocationBean) {
        this.mLocationBean = mLocationBean;
    }

    private Rental rental;

    public Rental getRental() {
        return rental;
    }

    public void setRental(Rental rental) {
        this.rental = rental;
    }

    /**
     * width is public as well as having accessors, so code can write it directly without going
     * through setWidth.
     */
    public int width;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    private String mQiNiuToken;

    public String getmQiNiuToken() {
        return mQiNiuToken;
    }

    public void setmQiNiuToken(String mQiNiuToken) {
        this.mQiNiuToken = mQiNiuToken;
    }

    private User mUser;

    public User getmUser() {
        return mUser;
    }

    public void setmUser(User mUser) {
        this.mUser = mUser;
    }

    private boolean IS_EDITROOM = false;

    public boolean IS_EDITROOM() {
        return IS_EDITROOM;
    }

    public void setIS_EDITROOM(boolean IS_EDITROOM) {
        this.IS_EDITROOM = IS_EDITROOM;
    }

    private int hid;

    public int getHid() {
        return hid;
    }

    public void setHid(int hid) {
        this.hid = hid;
    }

    /**
     * tempRental is a separate reference from rental, so setting one leaves the other unchanged
     * unless both are given the same object.
     */
    private Rental tempRental;

    public Rental getTempRental() {
        return tempRental;
    }

    public void setTempRental(Rental tempRental) {
        this.tempRental = tempRental;
    }

    private int rid;

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    private String mPhoneInfo;

    public String getmPhoneInfo() {
        return mPhoneInfo;
    }

    public void setmPhoneInfo(String mPhoneInfo) {
        this.mPhoneInfo = mPhoneInfo;
    }

    private boolean mIsOutdated = false;

    public boolean ismIsOutdated() {
        return mIsOutdated;
    }

    public void setmIsOutdated(boolean mIsOutdated) {
        this.mIsOutdated = mIsOutdated;
    }
}
