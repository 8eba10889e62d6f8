/*
 * Plain holder whose twelve fields match the twelve USER columns one to one. UserDao fills it
 * through the no-argument constructor and the setters when reading, and reads it through the
 * getters when writing.
 */
package com.obmerel.room.db.greendao;

/**
 * The logged-in user as stored on the phone (greenDAO entity, table "USER", keyed by uid).
 * industry holds the server's career and professional the server's industry.
 */
public class User {

    /**
     * Primary key of the table and the DAO's key. A row can't be stored with it null, since the
     * column is NOT NULL.
     */
    private String uid;
    private String token;
    private String userName;
    private String avatar;
    /**
     * Stored in a NOT NULL INTEGER column. As a primitive it is 0 until set, so an unset value is
     * written as 0.
     */
    private int identity;
    private String sex;
    private String age;
    private String hometown;
    private String industry;
    private String professional;
    private String label;
    /**
     * Like identity, an int column that can't hold NULL, and it is 0 until set.
     */
    private int isFinsh;

    /**
     * Needed by UserDao.readEntity, which creates an empty User and then sets every column on it.
     */
    public User() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getIsFinsh() {
        return isFinsh;
    }

    public void setIsFinsh(int isFinsh) {
        this.isFinsh = isFinsh;
    }
}
