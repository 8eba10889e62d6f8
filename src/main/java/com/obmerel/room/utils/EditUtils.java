/*
 * getEditData copies a fetched listing, field by field, into a Rental with nested Room and
 * LivesTenant items; getOriginalRoom does the same for one room. Numeric server values become text
 * through String.valueOf, and room type 1 gets one label while any other value gets the second.
 * Each cover path becomes its position in the matching picture list, falling back to 0.
 * getEditData also writes the listing's source id into the ObmerelData singleton, which is shared
 * state.
 */
package com.obmerel.room.utils;

import com.obmerel.room.bean.DataBean;
import com.obmerel.room.bean.LivesTenant;
import com.obmerel.room.bean.PublicRoom;
import com.obmerel.room.bean.Rental;
import com.obmerel.room.bean.Room;
import com.obmerel.room.bean.RoomMessage;
import com.obmerel.room.comm.ObmerelData;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns server listing data into the local edit models, and keeps an edited cover on its picture.
 */
public class EditUtils {
    /**
     * The cover's index once the picture at deleted is gone from a list now holding size pictures.
     * A picture deleted before the cover moves the cover down with it; deleting the cover, or a
     * cover past the end, makes the first picture the cover. Example: 3 pictures, cover 2, delete
     * the first, and the cover becomes 1.
     */
    public static int coverAfterDelete(int coverIndex, int deleted, int size) {
        // A picture before the cover shifts every later index down by one, the cover included.
        if (deleted < coverIndex) {
            return coverIndex - 1;
        }
        // Reached only when deleted is at or after the cover; the cover keeps its index unless it
        // was the deleted picture or no longer fits the shrunken list.
        if (deleted == coverIndex || coverIndex >= size) {
            return 0;
        }
        return coverIndex;
    }

    /**
     * Rooms, picture links, mates and their tags are each iterated directly, so none may be null;
     * empty lists give empty results and a cover index of 0.
     */
    public static Rental getEditData(PublicRoom publicRoom) {

        Rental rental = new Rental();
        DataBean dataBean = publicRoom.getData();
        // Sets the shared hid before any copying, so it changes even if a later step throws.
        ObmerelData.getInstance().setHid(dataBean.getSource_id());
        rental.setWay(dataBean.getHouse_type());
        rental.setType(dataBean.getHouse_cat());
        rental.setIdentity(dataBean.getPoster_identity());
        rental.setAddress(dataBean.getXiaoqu());
        rental.setZone(dataBean.getZone());
        rental.setArea(dataBean.getDistrict());
        // Latitude, longitude, floors, size and rents are stored as text via String.valueOf.
        rental.setLat(String.valueOf(dataBean.getLatitude()));
        rental.setLon(String.valueOf(dataBean.getLongtitude()));
        rental.setFloor(String.valueOf(dataBean.getHouse_cur_lvl()));
        rental.setTotalFloor(String.valueOf(dataBean.getHouse_total_lvl()));
        rental.setAcreage(String.valueOf(dataBean.getHouse_size()));
        rental.setRoomNum(dataBean.getRoom_count());
        rental.setLivingRoomNum(dataBean.getLiving_room_count());
        rental.setBathroomNum(dataBean.getBathroom_count());
        rental.setDecorate(dataBean.getRenavation());
        rental.setDeposit(dataBean.getDeposite_method());
        rental.setRentMoney(String.valueOf(dataBean.getMonthly_rent()));
        rental.setSelectIndoor(dataBean.getCommon_allocation2());
        rental.setIndoorConfig(dataBean.getCommon_allocation());
        rental.setSelectOutdoor(dataBean.getOther_allocation2());
        rental.setOutdoorConfig(dataBean.getOther_allocation());
        /*房间列表数据**/
        List<Room> roomList = new ArrayList<>();
        for (DataBean.RoomBean roomBean : dataBean.getRoom()) {
            Room room = new Room();
            // The room's server id becomes its tag, as a string.
            room.setTag(String.valueOf(roomBean.getId()));
            // room_type 1 gives the first label; any other value, 0 included, gives the second,
            // while typeData keeps the raw number.
            if(roomBean.getRoom_type()==1){
                room.setTyep("主卧");
            }else {
                room.setTyep("次卧");
            }
            room.setTypeData(roomBean.getRoom_type());
            room.setArea(String.valueOf(roomBean.getRoom_size()));
            room.setMoney(String.valueOf(roomBean.getRoom_monthly_rent()));
            room.setConfiguration(roomBean.getRoom_allocation2());
            room.setConfigData(roomBean.getRoom_allocation());
            room.setPictureList(roomBean.getImg_link());
            /*查找封面图片在图片列表中的位置**/
            String coverPath = roomBean.getRoom_cover();
            // Starting at -1 and incrementing before the compare leaves index on the matching
            // picture when the loop breaks. Example: pictures a, b, c with cover b give 1; a cover
            // not in the list, or an empty list, leaves found false and the cover at 0.
            int index = -1;
            boolean found = false;
            for (String imagePath : roomBean.getImg_link()) {
                index = index + 1;
                if (imagePath.equals(coverPath)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                room.setCoverIndex(0);
            } else {
                room.setCoverIndex(index);
            }
            roomList.add(room);
        }
        rental.setRoomList(roomList);
        /*图片上传地址**/
        rental.setOtherPictureList(dataBean.getOther_img_link());
        /*获取封面的位置**/
        String imagePath = dataBean.getRoom_cover();
        // An empty picture list skips the search and uses 0, the same result the search gives on
        // no match.
        if (dataBean.getOther_img_link().size() != 0) {
            int index = -1;
            boolean found = false;
            for (String image : dataBean.getOther_img_link()) {
                index = index + 1;
                if (image.equals(imagePath)) {
                    found = true;
                    break;
                }
            }
            if (found) {
                rental.setCoverIndex(index);
            }else {
                rental.setCoverIndex(0);
            }
        }else {
            rental.setCoverIndex(0);
        }
        /*描述**/
        rental.setDescrition(dataBean.getDescription());
        rental.setRentalSix(dataBean.getSex());
        rental.setRentalAge(dataBean.getAge());
        rental.setRentalPet(dataBean.getPet());
        rental.setRentalCouples(dataBean.getLovers());
        /*室友信息****/
        List<LivesTenant> liveList = new ArrayList<>();

        // Each mate keeps its tags twice: as the list itself and as one comma-joined label.
        for (DataBean.MateBean bean : dataBean.getMate()) {

            LivesTenant tenant = new LivesTenant();
            tenant.setSix(bean.getSex());
            tenant.setAge(bean.getAge());
            tenant.setHomeTown(bean.getHometown());
            tenant.setLeftIndustry(bean.getCareer());
            tenant.setRightIndustry(bean.getIndustry());
            tenant.setLabList(bean.getTagid());
            StringBuilder builder = new StringBuilder();
            // Commas go only between tags, so a, b, c gives "a,b,c" and no tags give an empty
            // string; each tag is cast to String, so a non-string entry throws ClassCastException.
            for (int i = 0; i < bean.getTagid().size(); i++) {
                builder.append((String) bean.getTagid().get(i));
                if (i != bean.getTagid().size() - 1) {
                    builder.append(",");
                }
            }
            tenant.setLabel(builder.toString());
            liveList.add(tenant);
        }

        rental.setLiveList(liveList);
        return rental;
    }


    /**
     * Applies the same room mapping as the loop in getEditData to a single room message; unlike
     * getEditData it leaves ObmerelData untouched.
     */
    public static Room getOriginalRoom(RoomMessage roomMessage) {
        RoomMessage.DataBean dataBean = roomMessage.getData();
        Room room = new Room();
        room.setTag(String.valueOf(dataBean.getId()));
        if(dataBean.getRoom_type()==1){
            room.setTyep("主卧");
        }else {
            room.setTyep("次卧");
        }
        room.setTypeData(dataBean.getRoom_type());
        room.setArea(String.valueOf(dataBean.getRoom_size()));
        room.setMoney(String.valueOf(dataBean.getRoom_monthly_rent()));
        room.setConfiguration(dataBean.getRoom_allocation2());
        room.setConfigData(dataBean.getRoom_allocation());
        room.setPictureList(dataBean.getImg_link());
        String coverPath = dataBean.getRoom_cover();
        int index = -1;
        boolean found = false;
        for (String imagePath : dataBean.getImg_link()) {
            index = index + 1;
            if (imagePath.equals(coverPath)) {
                found = true;
                break;
            }
        }
        if (!found) {
            room.setCoverIndex(0);
        } else {
            room.setCoverIndex(index);
        }
        return room;
    }


}
