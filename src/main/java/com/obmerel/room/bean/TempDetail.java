/*
 * The detail answer for one listing. Besides Result's code and message it carries the listing's
 * values (its nested DataBean), rooms, roommates, requirements, contact data, images and two
 * facility lists. Every field is private and has only a getter, so it is filled by reflection and
 * read-only afterwards. Inside this class the name DataBean means the nested type, which shadows
 * the top-level DataBean.
 */
package com.obmerel.room.bean;

import java.io.Serializable;
import java.util.List;

public class TempDetail extends Result {

    /**
     * This getter is named isIsCollect; the field reads false when it was never filled.
     */
    private boolean isCollect;
    /**
     * ismess is an int, so it reads 0 when it was never filled.
     */
    private int ismess;
    private String description;
    private DataBean data;
    /**
     * Here room_allocation is a list, while DataBean.RoomBean keeps room_allocation as a string,
     * so moving rooms between the two types needs a conversion.
     */
    private List<RoomBean> room;
    private List<RoomateBean> roomate;
    private RequireBean require;
    private MessBean mess;
    private List<String> images;
    /**
     * The facilities come only as lists here, with no string form as in the top-level DataBean.
     */
    private List<String> house_allocation;
    private List<String> other_allocation;

    /**
     * The address is a single string here, where the top-level DataBean keeps zone, district and
     * xiaoqu separately.
     */
    public static class DataBean {

        private int source_id;
        private int house_type;
        private String address;
        private String create_time;
        private String house_cur_lvl;
        private String house_total_lvl;
        private String monthly_rent;
        private String house_size;
        private int room_count;
        private int living_room_count;
        private int bathroom_count;
        private int deposite_method;
        private int renavation;
        /**
         * The coordinates are strings that are null when absent, so parse them and check for null
         * before use.
         */
        private String latitude;
        private String longtitude;

        public int getSource_id() {
            return source_id;
        }

        public int getHouse_type() {
            return house_type;
        }

        public String getAddress() {
            return address;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getHouse_cur_lvl() {
            return house_cur_lvl;
        }

        public String getHouse_total_lvl() {
            return house_total_lvl;
        }

        public String getMonthly_rent() {
            return monthly_rent;
        }

        public String getHouse_size() {
            return house_size;
        }

        public int getRoom_count() {
            return room_count;
        }

        public int getLiving_room_count() {
            return living_room_count;
        }

        public int getBathroom_count() {
            return bathroom_count;
        }

        public int getDeposite_method() {
            return deposite_method;
        }

        public int getRenavation() {
            return renavation;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongtitude() {
            return longtitude;
        }
    }

    /**
     * It is Serializable so a room can be passed on by itself; for that to work, the list it holds
     * must be serializable too.
     */
    public static class RoomBean implements Serializable {

        private int room_type;
        private String room_monthly_rent;
        private String room_size;
        private List<String> room_allocation;

        public int getRoom_type() {
            return room_type;
        }

        public String getRoom_monthly_rent() {
            return room_monthly_rent;
        }

        public String getRoom_size() {
            return room_size;
        }

        public List<String> getRoom_allocation() {
            return room_allocation;
        }
    }

    /**
     * Here tagid is a List<String>, unlike the raw List in DataBean.MateBean, and this type has no
     * career field.
     */
    public static class RoomateBean {

        private String sex;
        private String age;
        private String industry;
        private String hometown;
        private List<String> tagid;

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getIndustry() {
            return industry;
        }

        public String getHometown() {
            return hometown;
        }

        public List<String> getTagid() {
            return tagid;
        }
    }

    /**
     * Holds the requirement labels as a list together with a free-text remark.
     */
    public static class RequireBean {

        private List<String> label;
        private String remark;

        public List<String> getLabel() {
            return label;
        }

        public String getRemark() {
            return remark;
        }
    }

    /**
     * Holds the contact fields as plain strings, any of which is null when the answer did not fill
     * it.
     */
    public static class MessBean {

        private String username;
        private String sex;
        private String avatar;
        private String mobile;
        private String qq_account;
        private String weixin_account;

        public String getUsername() {
            return username;
        }

        public String getSex() {
            return sex;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public String getQq_account() {
            return qq_account;
        }

        public String getWeixin_account() {
            return weixin_account;
        }
    }

    public boolean isIsCollect() {
        return isCollect;
    }

    public int getIsmess() {
        return ismess;
    }

    public String getDescription() {
        return description;
    }

    public DataBean getData() {
        return data;
    }

    public List<RoomBean> getRoom() {
        return room;
    }

    public List<RoomateBean> getRoomate() {
        return roomate;
    }

    public RequireBean getRequire() {
        return require;
    }

    public MessBean getMess() {
        return mess;
    }

    /**
     * The image and facility lists come back as stored, with no copy, and are null when they were
     * never filled.
     */
    public List<String> getImages() {
        return images;
    }

    public List<String> getHouse_allocation() {
        return house_allocation;
    }

    public List<String> getOther_allocation() {
        return other_allocation;
    }
}
