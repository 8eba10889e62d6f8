/*
 * Holds one listing together with its rooms (RoomBean) and its mate entries (MateBean). Every
 * field is private and has only a getter, so values get in only by reflection and are read-only
 * afterwards. Counts and option codes are ints; sizes, rents, floors and coordinates are strings
 * that the reader must parse. RoomMessage reuses RoomBean for a single room.
 */
package com.obmerel.room.bean;

import java.util.List;

public class DataBean {

    /**
     * An int field that was never filled reads as 0, so 0 cannot be told apart from a missing
     * value.
     */
    private int source_id;
    private int house_type;
    private int house_cat;
    private int poster_identity;
    private int room_count;
    private int living_room_count;
    private int bathroom_count;
    private int renavation;
    private int deposite_method;
    private String xiaoqu;
    private String zone;
    private String district;
    /**
     * Latitude and longtitude are strings, not numbers, and are null when absent, so parse them
     * and check for null before use.
     */
    private String latitude;
    private String longtitude;
    private String house_cur_lvl;
    private String house_total_lvl;
    private String house_size;
    private String monthly_rent;
    /**
     * The common facilities come as one string and also as a list (common_allocation2); nothing
     * here keeps the two in step, so a reader must choose one of them.
     */
    private String common_allocation;
    private List<String> common_allocation2;
    /**
     * The other facilities have the same string-and-list pair as the common ones.
     */
    private String other_allocation;
    private List<String> other_allocation2;
    private List<String> other_img_link;
    private String room_cover;
    private String description;
    private String sex;
    private String age;
    private String pet;
    private String lovers;
    /**
     * Room and mate are null, not empty, when they were never filled, so check them before
     * iterating.
     */
    private List<RoomBean> room;
    private List<MateBean> mate;

    /**
     * One room of the listing. RoomMessage.DataBean extends it, so a change to these fields also
     * changes what a single-room answer holds.
     */
    public static class RoomBean {

        private String id;
        private int room_type;
        private String room_size;
        private String room_monthly_rent;
        /**
         * As with the listing, facilities come both as a string and as a list (room_allocation2).
         */
        private String room_allocation;
        private List<String> room_allocation2;
        private List<String> img_link;
        private String room_cover;

        public String getId() {
            return id;
        }

        public int getRoom_type() {
            return room_type;
        }

        public String getRoom_size() {
            return room_size;
        }

        public String getRoom_monthly_rent() {
            return room_monthly_rent;
        }

        public String getRoom_allocation() {
            return room_allocation;
        }

        public List<String> getRoom_allocation2() {
            return room_allocation2;
        }

        public List<String> getImg_link() {
            return img_link;
        }

        public String getRoom_cover() {
            return room_cover;
        }
    }

    /**
     * One entry of the mate list; every field is a string except tagid.
     */
    public static class MateBean {

        private String sex;
        private String age;
        private String hometown;
        private String career;
        private String industry;
        /**
         * tagid is a raw List, so its element type is unchecked and each element must be cast when
         * it is read.
         */
        private List tagid;

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getHometown() {
            return hometown;
        }

        public String getCareer() {
            return career;
        }

        public String getIndustry() {
            return industry;
        }

        public List getTagid() {
            return tagid;
        }
    }

    /**
     * Each getter returns the stored value itself; lists are handed out without copying, so a
     * caller that edits one changes this object.
     */
    public int getSource_id() {
        return source_id;
    }

    public int getHouse_type() {
        return house_type;
    }

    public int getHouse_cat() {
        return house_cat;
    }

    public int getPoster_identity() {
        return poster_identity;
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

    public int getRenavation() {
        return renavation;
    }

    public int getDeposite_method() {
        return deposite_method;
    }

    public String getXiaoqu() {
        return xiaoqu;
    }

    public String getZone() {
        return zone;
    }

    public String getDistrict() {
        return district;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongtitude() {
        return longtitude;
    }

    public String getHouse_cur_lvl() {
        return house_cur_lvl;
    }

    public String getHouse_total_lvl() {
        return house_total_lvl;
    }

    public String getHouse_size() {
        return house_size;
    }

    public String getMonthly_rent() {
        return monthly_rent;
    }

    public String getCommon_allocation() {
        return common_allocation;
    }

    public List<String> getCommon_allocation2() {
        return common_allocation2;
    }

    public String getOther_allocation() {
        return other_allocation;
    }

    public List<String> getOther_allocation2() {
        return other_allocation2;
    }

    public List<String> getOther_img_link() {
        return other_img_link;
    }

    public String getRoom_cover() {
        return room_cover;
    }

    public String getDescription() {
        return description;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getPet() {
        return pet;
    }

    public String getLovers() {
        return lovers;
    }

    public List<RoomBean> getRoom() {
        return room;
    }

    public List<MateBean> getMate() {
        return mate;
    }
}
