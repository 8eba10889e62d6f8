/*
 * Holds a user's profile values as private fields with getter and setter pairs, on top of whatever
 * Result declares. The String fields start null and the two int fields start at 0 until set, and
 * the setters store values exactly as given, without validation.
 */
package com.obmerel.room.bean;

public class UserInfo extends Result {

    private String age_interval;
    private String hometown;
    private String career;
    private String industry;
    private String tag_name;
    /**
     * sex is kept as free text, so any comparison against it has to match the exact string the
     * setter received.
     */
    private String sex;
    /**
     * identity and is_finsh have no range check, so any int a caller passes is kept unchanged.
     */
    private int identity;
    private int is_finsh;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge_interval() {
        return age_interval;
    }

    public void setAge_interval(String age_interval) {
        this.age_interval = age_interval;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getCareer() {
        return career;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public int getIs_finsh() {
        return is_finsh;
    }

    public void setIs_finsh(int is_finsh) {
        this.is_finsh = is_finsh;
    }
}
