/*
 * Builds signed JSON request bodies for the listing backend's index.php endpoints and posts them
 * through ApiHttpClient, one public static method per call. Each method fills a JSONObject with
 * endpoint fields and the common keys callback, appCode and app, plus uid and token where the call
 * needs them. Most methods then store EncryptUtils.Md5Encrypt of that object under poloCode, wrap
 * the JSON text in a StringEntity and hand it to ApiHttpClient.post with the caller's handler.
 * Session values such as uid, token, hid, rid, phone info and the rental being edited are read
 * from the ObmerelData singleton, so it must be populated before calls that read it. Nothing is
 * returned, and results reach the caller only through the handler.
 */
package com.obmerel.room.http;

import android.util.Log;

import com.obmerel.room.APP;
import com.obmerel.room.bean.LivesTenant;
import com.obmerel.room.bean.Rental;
import com.obmerel.room.bean.Room;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.utils.EncryptUtils;

import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no fields and no state of its own. Every method is static and declares throws Exception,
 * because JSONObject.put raises JSONException and building a StringEntity can fail, so callers
 * must catch around each request.
 */
public class RequsetApi {

    /**
     * 日志输出用的参数，去掉token
     * @param jsonParams
     * @throws Exception
     */
    private static String logParams(JSONObject jsonParams) throws Exception {
        // Round-trips through text so the copy is independent, and removing the token here leaves
        // the object that is actually posted unchanged.
        JSONObject copy = new JSONObject(jsonParams.toString());
        // Only the token key is stripped. Every other key, poloCode and any phone or password
        // field included, still appears in the returned text. If the key is absent, remove does
        // nothing.
        copy.remove("token");
        return copy.toString();
    }

    /**
     * 登录
     *
     * @param phoneNumber
     * @param password
     * @param responseHandler
     */
    public static void login(String phoneNumber,String password,HttpResponseHandler responseHandler) throws Exception {
        // Login sends the fixed uid "0" instead of ObmerelData's uid, and no token key, because no
        // session exists yet.
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("phone", phoneNumber);
        jsonParams.put("password",password);
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("uid", "0");
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");

        String signSource = phoneNumber+password+"success_jsonpCallback"+"0"+APP.getIMEI()+"1";
        // Md5Encrypt receives the object holding exactly the keys put so far. Any key put after
        // this call, poloCode included, is not in the object when the value is computed. New
        // request fields therefore have to be put before this line to be present at signing time.
        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        // The one-argument StringEntity encodes with the HttpClient default charset (ISO-8859-1)
        // rather than UTF-8. Methods below that can carry Chinese text pass "UTF-8" explicitly.
        StringEntity stringEntity = new StringEntity(jsonParams.toString());
        String url = "/index.php?s=/Home/Loginj/phone_login";
        // The path is relative, so ApiHttpClient supplies the host. This method returns nothing,
        // and success or failure is visible only through responseHandler.
        ApiHttpClient.post(url, stringEntity, responseHandler);
    }

    /**
     * 初始化
     * @param responseHandler
     */
    public static void init(HttpResponseHandler responseHandler) throws Exception {
        // Sends only the common keys, with no uid or token, so it does not depend on any
        // ObmerelData session state.
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");

        String signSource = "success_jsonpCallback"+APP.getIMEI()+"1";
        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        StringEntity stringEntity = new StringEntity(jsonParams.toString());
        String url = "/index.php?s=/Home/Appj/init";
        ApiHttpClient.post(url, stringEntity, responseHandler);
    }


    /**
     * 获取验证码
     *
     * @param responseHandler
     */
    public static void getVerifyCode(String phoneNUmber, HttpResponseHandler responseHandler) throws Exception {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("phone", phoneNUmber);
        // uid and token come from the current session. On Android, JSONObject.put with a null
        // value removes the key, so a missing session value drops that key from the body instead
        // of sending null.
        jsonParams.put("uid", ObmerelData.getInstance().getUid());
        jsonParams.put("token", ObmerelData.getInstance().getToken());
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");

        String signSource = phoneNUmber+ObmerelData.getInstance().getUid()+ObmerelData.getInstance().getToken()+"success_jsonpCallback"+APP.getIMEI()+"1";
        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        StringEntity stringEntity = new StringEntity(jsonParams.toString());
        String url = "/index.php?s=/Home/Appj/phonecode";
        ApiHttpClient.post(url, stringEntity, responseHandler);
    }

    /**
     * 注册验证码
     *
     * @param responseHandler
     */
    public static void getRegisterCode(String phoneNUmber, HttpResponseHandler responseHandler) throws Exception {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("phone", phoneNUmber);
        // Unlike getVerifyCode, this hits the same phonecode endpoint with a fixed uid "0" and an
        // empty token, plus the extra key first="1". These are the only payload differences
        // between the two methods.
        jsonParams.put("uid", "0");
        jsonParams.put("token", "");
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");
        jsonParams.put("first","1");

        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        StringEntity stringEntity = new StringEntity(jsonParams.toString());
        String url = "/index.php?s=/Home/Appj/phonecode";
        ApiHttpClient.post(url, stringEntity, responseHandler);
    }

    /**
     * 找回密码验证码
     *
     * @param responseHandler
     */
    public static void getVerify(String phoneNUmber, HttpResponseHandler responseHandler) throws Exception {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("phone", phoneNUmber);
        // Uses the same fixed uid and empty token as getRegisterCode but posts to phonecode_fw and
        // carries no first key.
        jsonParams.put("uid", "0");
        jsonParams.put("token", "");
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");

        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        StringEntity stringEntity = new StringEntity(jsonParams.toString());
        String url = "/index.php?s=/Home/Appj/phonecode_fw";
        ApiHttpClient.post(url, stringEntity, responseHandler);
    }

    /**
     * 设置新密码
     * @param phoneNUmber
     * @param password
     * @param uid
     * @param responseHandler
     */
    public static void setNewPassword(String phoneNUmber, String password,String uid,String token,HttpResponseHandler responseHandler) throws Exception {
        // The password goes out under the key psword, and the caller supplies uid and token
        // instead of them being read from ObmerelData.
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("phone", phoneNUmber);
        jsonParams.put("psword", password);
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("uid", uid);
        jsonParams.put("token", token);
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");

        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        // Encoded as UTF-8, unlike the earlier single-argument entities.
        StringEntity stringEntity = new StringEntity(jsonParams.toString(),"UTF-8");
        String url = "/index.php?s=/Home/Loginj/setpsword";
        ApiHttpClient.post(url, stringEntity, responseHandler);
    }

    /**
     * 发布
     * @param rental
     * @param responseHandler
     * @throws Exception
     */
    public static void publicRoom(Rental rental,HttpResponseHandler responseHandler) throws Exception {
        // Serialises a whole Rental for the add endpoint. The shape of the room array and the rent
        // value both depend on rental.getWay(). Way 2 sends one entry per Room plus
        // other_img_link. Any other way sends a single entry built from the rental's other
        // pictures and an empty other_img_link.
        JSONObject jsonParams = new JSONObject();
        //房源基本信息
        String way = String.valueOf(rental.way);
        // Counts and codes go through String.valueOf, so they travel as JSON strings: a way of 2
        // is sent as "2", not 2. Receivers compare these as text.
        jsonParams.put("house_type",way);

        String type = String.valueOf(rental.type);
        jsonParams.put("house_cat",type);

        String identity = String.valueOf(rental.identity);
        jsonParams.put("poster_identity",identity);

        String lat = String.valueOf(rental.lat);
        jsonParams.put("latitude",lat);

        String lon = String.valueOf(rental.lon);
        jsonParams.put("longtitude",lon);
        // zone, district and xiaoqu are put unconverted. A null value removes the key rather than
        // sending null.
        jsonParams.put("zone",rental.zone);
        jsonParams.put("district",rental.area);
        jsonParams.put("xiaoqu",rental.address);

        String floor = String.valueOf(rental.floor);
        jsonParams.put("house_cur_lvl",floor);

        String totalFloor = String.valueOf(rental.totalFloor);
        jsonParams.put("house_total_lvl",totalFloor);

        String roomNum = String.valueOf(rental.roomNum);
        jsonParams.put("room_count",roomNum);

        String livingRoomNum = String.valueOf(rental.livingRoomNum);
        jsonParams.put("living_room_count",livingRoomNum);

        String bathroomNum = String.valueOf(rental.bathroomNum);
        jsonParams.put("bathroom_count",bathroomNum);

        // house_size is put without String.valueOf, so its JSON type follows the acreage field's
        // type, unlike the neighbouring count fields.
        jsonParams.put("house_size",rental.acreage);

        //如果是合租,则月租金默认为0的传值
        if(rental.getWay() == 1){
            // Only way 1 sends the real rent. Any other value, 2 included, sends "0": a way-2
            // rental with rent 1500 still posts monthly_rent "0".
            jsonParams.put("monthly_rent",rental.getRentMoney());
        }else{
            jsonParams.put("monthly_rent","0");
        }

        String deposit = String.valueOf(rental.deposit);
        jsonParams.put("deposit",deposit);
        String decorate = String.valueOf(rental.decorate);
        jsonParams.put("renavation",decorate);
        jsonParams.put("common_allocation",rental.indoorConfig);
        jsonParams.put("other_allocation",rental.outdoorConfig);

        //如果是合租的话就是拼接的房屋图片
        JSONArray roomArray = new JSONArray();
        // For way 2, each Room becomes one object carrying its own type, size, rent, config,
        // pictures and cover index, in list order.
        if(rental.getWay() == 2 ){

            for (Room room:rental.getRoomList()){
                JSONObject object = new JSONObject();
                object.put("room_type",room.getTypeData());
                object.put("room_size",room.area);
                object.put("room_monthly_rent",room.money);
                object.put("room_allocation",room.getConfigData());

                // Joins pictures with commas and no trailing separator. ["a.jpg","b.jpg","c.jpg"]
                // becomes "a.jpg,b.jpg,c.jpg", one picture has no comma, and an empty list gives
                // "".
                StringBuilder builder = new StringBuilder();
                for(int i = 0; i < room.getPictureList().size(); i++){
                    builder.append(room.getPictureList().get(i));
                    if(i != (room.getPictureList().size() - 1)){
                        builder.append(",");
                    }
                }

                object.put("img_link",builder.toString());

                // The cover index is sent as its string form, for example 0 becomes "0", alongside
                // the joined links it refers into.
                object.put("img_header",String.valueOf(room.getCoverIndex()));

                //加入到Room集合中
                roomArray.put(object);
            }

            jsonParams.put("room",roomArray);

        }else{

            // For any way other than 2, there is exactly one array element. It carries the
            // rental-level cover index and the rental's other pictures as img_link, and those
            // pictures are not sent anywhere else because other_img_link is blanked below.
            JSONObject object = new JSONObject();
            object.put("img_header",String.valueOf(rental.getCoverIndex()));
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < rental.getOtherPictureList().size(); i++) {
                builder.append(rental.getOtherPictureList().get(i));
                if(i != (rental.getOtherPictureList().size() - 1)){
                    builder.append(",");
                }
            }
            object.put("img_link",builder.toString());
            roomArray.put(object);

            //整租时直接将拼接的图片传进去
            jsonParams.put("room",roomArray);
        }

        //租客对房屋的描述信息
        jsonParams.put("description",rental.descrition);

        //出租要求
        jsonParams.put("sex",rental.rentalSix);
        jsonParams.put("age",rental.rentalAge);
        jsonParams.put("pet",rental.rentalPet);
        jsonParams.put("lovers",rental.rentalCouples);
        jsonParams.put("remark",rental.getRentalNote());

        //发布的用户信息
        jsonParams.put("mobile",rental.getPhoneNumber());
        // Maps the boolean to the strings "1" (true) and "0" (false).
        if(rental.isProtect()){
            jsonParams.put("is_hidephone","1");
        }else{
            jsonParams.put("is_hidephone","0");
        }

        jsonParams.put("qq",rental.getQqNumber());
        jsonParams.put("weixin",rental.getWechatNumber());

        //合租室友信息 json
        //{"sex":1,"age":"21","career":"工程师","industry":"互联网","hometown":"黑龙江","tagid":1},{"sex":0,"age":"31","career":"教师","industry":"教育","hometown":"北京","tagid":1}
        JSONArray jsonArray = new JSONArray();
        // With a null or empty tenant list, the loop is skipped and roomate is still sent as an
        // empty array [], so the key is always present.
        if(rental.getLiveList() != null && rental.getLiveList().size() > 0){
            for (LivesTenant livesTenant:rental.getLiveList()){
                JSONObject object = new JSONObject();
                object.put("sex",livesTenant.six);
                object.put("age",livesTenant.age);
                object.put("career",livesTenant.leftIndustry);
                object.put("industry",livesTenant.rightIndustry);
                object.put("hometown",livesTenant.homeTown);
                // Each tenant's leftIndustry goes out as career and rightIndustry as industry.
                object.put("tagid",livesTenant.getLabel());

                jsonArray.put(object);
            }
        }

        jsonParams.put("roomate",jsonArray);

        //其它照片上传
        StringBuilder builder = new StringBuilder();
        // The joined text is built for every way, but it is sent only in the way-2 branch below.
        if(rental.getOtherPictureList() != null && rental.getOtherPictureList().size() > 0){
            for (int i = 0; i < rental.getOtherPictureList().size(); i++) {
                builder.append(rental.getOtherPictureList().get(i));
                if(i != (rental.getOtherPictureList().size() - 1)){
                    builder.append(",");
                }
            }
        }

        //只有合租时才上传其它照片，否则置为空
        if(rental.getWay() == 2){
            jsonParams.put("other_img_link",builder.toString());
        }else{
            // For way 1 this is blanked because those pictures already went out as the single room
            // entry's img_link.
            jsonParams.put("other_img_link","");
        }

        //公共参数
        jsonParams.put("uid",ObmerelData.getInstance().getUid());
        jsonParams.put("token",ObmerelData.getInstance().getToken());
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");
        // platform comes from ObmerelData's phone info. Like login-type calls, it is included here
        // but not in most session calls.
        jsonParams.put("platform",ObmerelData.getInstance().getmPhoneInfo());

        // Computed after every listing field and common key is in place, so the whole payload
        // except poloCode is in the object passed to Md5Encrypt.
        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        // Logs the token-free copy. The posted body below still contains the token.
        Log.e("发布---->",logParams(jsonParams));

        StringEntity stringEntity = new StringEntity(jsonParams.toString(),"UTF-8");
        String url = "/index.php?s=/Home/Housej/add";
        ApiHttpClient.post(url, stringEntity, responseHandler);
    }

    /**
     * 获取七牛云的token
     * @param responseHandler
     * @throws Exception
     */
    public static void getQiNiuToken(HttpResponseHandler responseHandler) throws Exception {
        // Sends only the session and common keys. The endpoint name suggests it returns an upload
        // token, but this method only issues the request.
        JSONObject jsonParams = new JSONObject();

        //公共参数
        jsonParams.put("uid",ObmerelData.getInstance().getUid());
        jsonParams.put("token",ObmerelData.getInstance().getToken());
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");

        String signSource = ObmerelData.getInstance().getUid()+ObmerelData.getInstance().getToken()+"success_jsonpCallback"+APP.getIMEI()+"1";
        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        StringEntity stringEntity = new StringEntity(jsonParams.toString());
        String url = "/index.php?s=/Home/Housej/qiniu_token";
        ApiHttpClient.post(url, stringEntity, responseHandler);

    }

    /**
     * Registration sends phone and SMS code with uid fixed at "0" and no token key, and includes
     * platform.
     */
    public static void register(String phoneNumber, String code, HttpResponseHandler responseHandler) throws Exception {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("phone",phoneNumber);
        jsonParams.put("code",code);
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("uid", "0");
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");
        jsonParams.put("platform",ObmerelData.getInstance().getmPhoneInfo());

        String signSource = phoneNumber+code+"success_jsonpCallback"+"0"+APP.getIMEI()+"1";
        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        StringEntity stringEntity = new StringEntity(jsonParams.toString());
        String url = "/index.php?s=/Home/Loginj/phone_register";
        ApiHttpClient.post(url, stringEntity, responseHandler);
    }

    /**
     * Mixes a fixed uid "0" with the session token, so the token saved by an earlier step must
     * already be in ObmerelData. identity is an int sent as text: 2 becomes "2".
     */
    public static void completeMessage(String phoneNubmer,String password,String nackName,String six,int identity,HttpResponseHandler responseHandler) throws Exception {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("mobile",phoneNubmer);
        jsonParams.put("sex",six);
        jsonParams.put("username",nackName);
        jsonParams.put("password",password);
        jsonParams.put("identity",String.valueOf(identity));

        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("uid", "0");
        jsonParams.put("token",ObmerelData.getInstance().getToken());
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");

        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        StringEntity stringEntity = new StringEntity(jsonParams.toString(),"UTF-8");
        String url = "/index.php?s=/Home/Loginj/phone_register_finish";
        ApiHttpClient.post(url, stringEntity, responseHandler);
    }

    /**
     * Carries only session and common keys. getCollection builds the identical payload and differs
     * only by endpoint (index2b here, index2c there).
     */
    public static void getRoomData(HttpResponseHandler responseHandler) throws Exception {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("uid",ObmerelData.getInstance().getUid());
        jsonParams.put("token",ObmerelData.getInstance().getToken());
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");

        String signSource = ObmerelData.getInstance().getUid()+ObmerelData.getInstance().getToken()+"success_jsonpCallback"+APP.getIMEI()+"1";
        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        StringEntity stringEntity = new StringEntity(jsonParams.toString());
        String url = "/index.php?s=/Home/Managej/index2b";
        ApiHttpClient.post(url, stringEntity, responseHandler);
    }

    /**
     * Same body as getRoomData, posted to index2c.
     */
    public static void getCollection(HttpResponseHandler responseHandler) throws Exception {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("uid",ObmerelData.getInstance().getUid());
        jsonParams.put("token",ObmerelData.getInstance().getToken());
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");

        String signSource = ObmerelData.getInstance().getUid()+ObmerelData.getInstance().getToken()+"success_jsonpCallback"+APP.getIMEI()+"1";
        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        StringEntity stringEntity = new StringEntity(jsonParams.toString());
        String url = "/index.php?s=/Home/Managej/index2c";
        ApiHttpClient.post(url, stringEntity, responseHandler);
    }

    /**
     * hid is sent as a string here ("12"), whereas collectRoom puts the raw int, so the two bodies
     * differ in JSON type for the same id.
     */
    public static void cancelCollectRoom(int hid,HttpResponseHandler responseHandler) throws Exception {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("uid",ObmerelData.getInstance().getUid());
        jsonParams.put("hid",String.valueOf(hid));
        jsonParams.put("token",ObmerelData.getInstance().getToken());
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");

        String signSource = ObmerelData.getInstance().getUid()+String.valueOf(hid)+ObmerelData.getInstance().getToken()+"success_jsonpCallback"+APP.getIMEI()+"1";
        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        StringEntity stringEntity = new StringEntity(jsonParams.toString(),"UTF-8");
        String url = "/index.php?s=/Home/Userj/roomCancelCollect";
        ApiHttpClient.post(url, stringEntity, responseHandler);
    }

    /**
     * Identifies a single room by both hid and rid. deleteWholeRoom below sends only hid.
     */
    public static void deleteRoom(int hid,int rid,HttpResponseHandler responseHandler) throws Exception {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("hid",String.valueOf(hid));
        jsonParams.put("rid",String.valueOf(rid));
        jsonParams.put("uid",ObmerelData.getInstance().getUid());
        jsonParams.put("token",ObmerelData.getInstance().getToken());
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");

        String signSource = String.valueOf(hid)+String.valueOf(rid)+ObmerelData.getInstance().getUid()+ObmerelData.getInstance().getToken()+"success_jsonpCallback"+APP.getIMEI()+"1";
        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        StringEntity stringEntity = new StringEntity(jsonParams.toString(),"UTF-8");
        String url = "/index.php?s=/Home/Managej/delHouseRoom";
        ApiHttpClient.post(url, stringEntity, responseHandler);

    }

    public static void deleteWholeRoom(int hid,HttpResponseHandler responseHandler) throws Exception {
        // Logs a fixed marker only, not the request body.
        Log.e("删除整套房源-----> ","DDD");
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("hid",String.valueOf(hid));
        jsonParams.put("uid",ObmerelData.getInstance().getUid());
        jsonParams.put("token",ObmerelData.getInstance().getToken());
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");

        String signSource = String.valueOf(hid)+ObmerelData.getInstance().getUid()+ObmerelData.getInstance().getToken()+"success_jsonpCallback"+APP.getIMEI()+"1";
        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        StringEntity stringEntity = new StringEntity(jsonParams.toString(),"UTF-8");
        String url = "/index.php?s=/Home/Managej/delHouse";
        ApiHttpClient.post(url, stringEntity, responseHandler);
    }

    /**
     * The WeChat openid goes out in the uid field, and no token key is sent. username, sex and
     * avatar are put as given, and null values drop their keys.
     */
    public static void wechatLogin(String name, String sex, String avatar , String openid ,HttpResponseHandler responseHandler) throws Exception {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("username",name);
        jsonParams.put("sex",sex);
        jsonParams.put("avatar",avatar);
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("uid", openid);
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");
        jsonParams.put("platform",ObmerelData.getInstance().getmPhoneInfo());

        String signSource = name+sex+avatar+"success_jsonpCallback"+openid+APP.getIMEI()+"1";
        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        StringEntity stringEntity = new StringEntity(jsonParams.toString(),"UTF-8");
        String url = "/index.php?s=/Home/Loginj/weixin";
        ApiHttpClient.post(url, stringEntity, responseHandler);
    }

    /**
     * uid and token come from ObmerelData, so a session must exist before this call.
     */
    public static void wechatRegister(String phoneNumber, String safeCode, int identity, HttpResponseHandler responseHandler) throws Exception {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("phone",phoneNumber);
        jsonParams.put("code",safeCode);
        // identity is an int sent as its string form, for example 1 becomes "1".
        jsonParams.put("identity",String.valueOf(identity));

        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("uid", ObmerelData.getInstance().getUid());
        jsonParams.put("token", ObmerelData.getInstance().getToken());
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");

        String signSource = phoneNumber+safeCode+String.valueOf(identity)+"success_jsonpCallback"+ObmerelData.getInstance().getUid()+APP.getIMEI()+"1";
        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        StringEntity stringEntity = new StringEntity(jsonParams.toString(),"UTF-8");
        String url = "/index.php?s=/Home/Loginj/weixin_finsh";
        ApiHttpClient.post(url, stringEntity, responseHandler);
    }

    /**
     * Sends only session and common keys to isFinsh. The caller's handler interprets the reply.
     */
    public static void getUserInfo(HttpResponseHandler responseHandler) throws Exception {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("uid",ObmerelData.getInstance().getUid());
        jsonParams.put("token",ObmerelData.getInstance().getToken());
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");

        String signSource = ObmerelData.getInstance().getUid()+ObmerelData.getInstance().getToken()+"success_jsonpCallback"+APP.getIMEI()+"1";
        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        StringEntity stringEntity = new StringEntity(jsonParams.toString(),"UTF-8");
        String url = "/index.php?s=/Home/Userj/isFinsh";
        ApiHttpClient.post(url, stringEntity, responseHandler);
    }

    /**
     * Same hid, rid, session and common keys as deleteRoom, posted to openHouseRoom instead.
     */
    public static void openRoom(int hid,int rid,HttpResponseHandler responseHandler) throws Exception {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("hid",String.valueOf(hid));
        jsonParams.put("rid",String.valueOf(rid));
        jsonParams.put("uid",ObmerelData.getInstance().getUid());
        jsonParams.put("token",ObmerelData.getInstance().getToken());
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");

        String signSource = String.valueOf(hid)+String.valueOf(rid)+ObmerelData.getInstance().getUid()+ObmerelData.getInstance().getToken()+"success_jsonpCallback"+APP.getIMEI()+"1";
        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        StringEntity stringEntity = new StringEntity(jsonParams.toString(),"UTF-8");
        String url = "/index.php?s=/Home/Managej/openHouseRoom";
        ApiHttpClient.post(url, stringEntity, responseHandler);
    }

    /**
     * Sends the new name as username. The UTF-8 entity keeps non-Latin names intact.
     */
    public static void updateNackname(String nackname,HttpResponseHandler responseHandler) throws Exception {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("uid",ObmerelData.getInstance().getUid());
        jsonParams.put("username",nackname);
        jsonParams.put("token",ObmerelData.getInstance().getToken());
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");

        String signSource = ObmerelData.getInstance().getUid()+nackname+ObmerelData.getInstance().getToken()+"success_jsonpCallback"+APP.getIMEI()+"1";
        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        StringEntity stringEntity = new StringEntity(jsonParams.toString(),"UTF-8");
        String url = "/index.php?s=/Home/Userj/upName";
        ApiHttpClient.post(url, stringEntity, responseHandler);
    }

    /**
     * The int id is sent as hid in string form. Despite the method name, it posts to the detail
     * endpoint and only requests data.
     */
    public static void edtWholeRoom(int id,HttpResponseHandler responseHandler) throws Exception {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("hid",String.valueOf(id));
        jsonParams.put("uid",ObmerelData.getInstance().getUid());
        jsonParams.put("token",ObmerelData.getInstance().getToken());
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");

        String signSource = String.valueOf(id)+ObmerelData.getInstance().getUid()+ObmerelData.getInstance().getToken()+"success_jsonpCallback"+APP.getIMEI()+"1";
        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        StringEntity stringEntity = new StringEntity(jsonParams.toString(),"UTF-8");
        String url = "/index.php?s=/Home/Housej/detail";
        ApiHttpClient.post(url, stringEntity, responseHandler);
    }

    /**
     * Same pattern as the other profile updates: one field plus session and common keys. The
     * handler parameter is simply named sexHandler.
     */
    public static void updateSex(String sex,HttpResponseHandler sexHandler) throws Exception {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("uid",ObmerelData.getInstance().getUid());
        jsonParams.put("sex",sex);
        jsonParams.put("token",ObmerelData.getInstance().getToken());
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");

        String signSource = ObmerelData.getInstance().getUid()+sex+ObmerelData.getInstance().getToken()+"success_jsonpCallback"+APP.getIMEI()+"1";
        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        Log.e("修改性别------> ",logParams(jsonParams));

        StringEntity stringEntity = new StringEntity(jsonParams.toString(),"UTF-8");
        String url = "/index.php?s=/Home/Userj/upSex";
        ApiHttpClient.post(url, stringEntity, sexHandler);
    }

    /**
     * age is put as the given string, unconverted.
     */
    public static void updateAge(String age,HttpResponseHandler responseHandler) throws Exception {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("uid",ObmerelData.getInstance().getUid());
        jsonParams.put("age",age);
        jsonParams.put("token",ObmerelData.getInstance().getToken());
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");

        String signSource = ObmerelData.getInstance().getUid()+age+ObmerelData.getInstance().getToken()+"success_jsonpCallback"+APP.getIMEI()+"1";
        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        Log.e("修改年龄段------> ",logParams(jsonParams));

        StringEntity stringEntity = new StringEntity(jsonParams.toString(),"UTF-8");
        String url = "/index.php?s=/Home/Userj/upAge";
        ApiHttpClient.post(url, stringEntity, responseHandler);
    }

    /**
     * hometown is put as the given string, unconverted.
     */
    public static void updateHometown(String hometown,HttpResponseHandler responseHandler) throws Exception {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("uid",ObmerelData.getInstance().getUid());
        jsonParams.put("hometown",hometown);
        jsonParams.put("token",ObmerelData.getInstance().getToken());
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");

        String signSource = ObmerelData.getInstance().getUid()+hometown+ObmerelData.getInstance().getToken()+"success_jsonpCallback"+APP.getIMEI()+"1";
        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        Log.e("修改家乡------> ",logParams(jsonParams));

        StringEntity stringEntity = new StringEntity(jsonParams.toString(),"UTF-8");
        String url = "/index.php?s=/Home/Userj/upHome";
        ApiHttpClient.post(url, stringEntity, responseHandler);
    }

    public static void updateIndustry(String industry,String professional,HttpResponseHandler responseHandler) throws Exception {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("uid",ObmerelData.getInstance().getUid());
        // The industry parameter goes out under career, and professional goes out under industry.
        // That is the same key mapping publicRoom uses for tenants.
        jsonParams.put("career",industry);
        jsonParams.put("industry",professional);
        jsonParams.put("token",ObmerelData.getInstance().getToken());
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");

        String signSource = ObmerelData.getInstance().getUid()+industry+professional+ObmerelData.getInstance().getToken()+"success_jsonpCallback"+APP.getIMEI()+"1";
        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        Log.e("修改行业、职业------> ",logParams(jsonParams));

        StringEntity stringEntity = new StringEntity(jsonParams.toString(),"UTF-8");
        String url = "/index.php?s=/Home/Userj/upJob";
        ApiHttpClient.post(url, stringEntity, responseHandler);
    }

    public static void updateLabel(String label,HttpResponseHandler responseHandler) throws Exception {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("uid",ObmerelData.getInstance().getUid());
        // The label is sent under the key tag, while tenant entries elsewhere send their label as
        // tagid.
        jsonParams.put("tag",label);
        jsonParams.put("token",ObmerelData.getInstance().getToken());
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");

        String signSource = ObmerelData.getInstance().getUid()+label+ObmerelData.getInstance().getToken()+"success_jsonpCallback"+APP.getIMEI()+"1";
        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        Log.e("修该标签------> ",logParams(jsonParams));

        StringEntity stringEntity = new StringEntity(jsonParams.toString(),"UTF-8");
        String url = "/index.php?s=/Home/Userj/upTag";
        ApiHttpClient.post(url, stringEntity, responseHandler);
    }

    /**
     * 获取房间的详情
     * @param hid   整套房源id
     * @param rid   房间id
     * @param responseHandler
     * @throws Exception
     */
    public static void getRoomDetail(int hid,int rid,HttpResponseHandler responseHandler) throws Exception {
        // The int-pair overload of getRoomDetail. Java picks it over the String overload by
        // argument types, and it posts to roomDetail, not detail.
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("hid",String.valueOf(hid));
        jsonParams.put("rid",String.valueOf(rid));

        jsonParams.put("uid",ObmerelData.getInstance().getUid());
        jsonParams.put("token",ObmerelData.getInstance().getToken());
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");

        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        Log.e("单个房间详情----->",logParams(jsonParams));

        StringEntity stringEntity = new StringEntity(jsonParams.toString(),"UTF-8");
        String url = "/index.php?s=/Home/Housej/roomDetail";
        ApiHttpClient.post(url, stringEntity, responseHandler);
    }

    /**
     * 提交编辑了的房源
     * @param rental
     * @param responseHandler
     * @throws Exception
     */
    public static void commitWholeRoom(Rental rental,HttpResponseHandler responseHandler) throws Exception {
        // Rebuilds the listing body for the modify endpoint. The room array's shape depends on
        // whether the way differs from the way of ObmerelData's temp rental.
        JSONObject jsonParams = new JSONObject();
        // The house id comes from ObmerelData, not from the rental passed in, so getHid() must
        // already refer to the listing being edited.
        jsonParams.put("hid",String.valueOf(ObmerelData.getInstance().getHid()));
        //房源基本信息

        jsonParams.put("house_type",String.valueOf(rental.getWay()));
        // Uses getters with String.valueOf, so counts again travel as strings, for example 3 rooms
        // becomes "3".
        jsonParams.put("house_cat",String.valueOf(rental.getType()));
        jsonParams.put("poster_identity",String.valueOf(rental.getIdentity()));
        jsonParams.put("latitude",String.valueOf(rental.getLat()));
        jsonParams.put("longtitude",String.valueOf(rental.getLon()));
        jsonParams.put("zone",rental.getZone());
        jsonParams.put("district",rental.getArea());
        jsonParams.put("xiaoqu",rental.getAddress());
        jsonParams.put("house_cur_lvl",String.valueOf(rental.getFloor()));
        jsonParams.put("house_total_lvl",String.valueOf(rental.getTotalFloor()));
        jsonParams.put("room_count",String.valueOf(rental.getRoomNum()));
        jsonParams.put("living_room_count",String.valueOf(rental.getLivingRoomNum()));
        jsonParams.put("bathroom_count",String.valueOf(rental.getBathroomNum()));
        jsonParams.put("house_size",rental.getAcreage());


        //如果是合租,则月租金默认为0的传值
        if(rental.getWay() == 1){
            // Same rent rule as publicRoom: only way 1 sends getRentMoney(), and every other way
            // sends "0".
            jsonParams.put("monthly_rent",rental.getRentMoney());
        }else{
            jsonParams.put("monthly_rent","0");
        }

        jsonParams.put("deposit",String.valueOf(rental.getDeposit()));
        jsonParams.put("renavation",String.valueOf(rental.getDecorate()));
        jsonParams.put("common_allocation",rental.getIndoorConfig());
        jsonParams.put("other_allocation",rental.getOutdoorConfig());

        //在编辑完成后发布方式改变之后所要传值的处理
        final int modifyWay = rental.getWay();
        // getTempRental() must be non-null here, or this dereference throws. Editing way 1 into 2
        // gives modifyWay 2 and tempWay 1, which takes the changed branch.
        final int tempWay = ObmerelData.getInstance().getTempRental().getWay();
        //如果发布方式改变了.那么传值方法要改变
        if(modifyWay != tempWay){
            Log.e("发布方式改变----->","");

            // A change to way 2 builds the per-room array exactly as the unchanged way-2 branch
            // does.
            if(rental.getWay() == 2){
                Log.e("发布方式改变----->","合租");
                JSONArray roomArray = new JSONArray();
                for (Room room:rental.getRoomList()) {
                    JSONObject object = new JSONObject();
                    object.put("room_type",room.getTypeData());
                    object.put("room_size",room.area);
                    object.put("room_monthly_rent",room.money);
                    object.put("room_allocation",room.getConfigData());

                    StringBuilder builder = new StringBuilder();
                    for(int i = 0; i < room.getPictureList().size(); i++){
                        builder.append(room.getPictureList().get(i));
                        if(i != (room.getPictureList().size() - 1)){
                            builder.append(",");
                        }
                    }

                    object.put("img_link",builder.toString());

                    object.put("img_header",String.valueOf(room.getCoverIndex()));

                    //加入到Room集合中
                    roomArray.put(object);
                }

                jsonParams.put("room",roomArray);

            }
            // A change to way 1 sends one object with img_link only and no img_header. An
            // unchanged way-1 edit also sends img_header from rental.getCoverIndex().
            if(rental.getWay() == 1){
                Log.e("发布方式改变----->","整租");
                //如果是整租的话就是拼接的房屋图片
                JSONArray roomArray = new JSONArray();
                JSONObject object = new JSONObject();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < rental.getOtherPictureList().size(); i++) {
                    builder.append(rental.getOtherPictureList().get(i));
                    if(i != (rental.getOtherPictureList().size() - 1)){
                        builder.append(",");
                    }
                }
                object.put("img_link",builder.toString());
                roomArray.put(object);

                //整租时直接将拼接的图片传进去
                jsonParams.put("room",roomArray);

            }

        }else{
            Log.e("发布方式不变----->","");

            // If the way is neither 1 nor 2, neither branch runs and the body has no room key at
            // all.
            if(rental.getWay() == 2){
                //如果是合租的话就是拼接的房屋图片
                JSONArray roomArray = new JSONArray();

                for (Room room:rental.getRoomList()) {
                    JSONObject object = new JSONObject();
                    object.put("room_type",room.getTypeData());
                    object.put("room_size",room.area);
                    object.put("room_monthly_rent",room.money);
                    object.put("room_allocation",room.getConfigData());

                    StringBuilder builder = new StringBuilder();
                    for(int i = 0; i < room.getPictureList().size(); i++){
                        builder.append(room.getPictureList().get(i));
                        if(i != (room.getPictureList().size() - 1)){
                            builder.append(",");
                        }
                    }

                    object.put("img_link",builder.toString());

                    object.put("img_header",String.valueOf(room.getCoverIndex()));

                    //加入到Room集合中
                    roomArray.put(object);
                }

                jsonParams.put("room",roomArray);
            }
            if(rental.getWay() == 1){
                Log.e("发布方式不变----->","整租");
                JSONArray roomArray = new JSONArray();
                JSONObject object = new JSONObject();
                // The rental-level cover index is included only on this unchanged way-1 path.
                object.put("img_header",String.valueOf(rental.getCoverIndex()));
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < rental.getOtherPictureList().size(); i++) {
                    builder.append(rental.getOtherPictureList().get(i));
                    if(i != (rental.getOtherPictureList().size() - 1)){
                        builder.append(",");
                    }
                }
                object.put("img_link",builder.toString());
                roomArray.put(object);

                //整租时直接将拼接的图片传进去
                jsonParams.put("room",roomArray);
            }

        }

        //只有合租时才上传其它照片，否则置为空
        if(rental.getWay() == 2){
            // For way 2, a null or empty list sends other_img_link as "". Two pictures "a","b"
            // send "a,b".
            if(rental.getOtherPictureList() != null && rental.getOtherPictureList().size() > 0){
                StringBuilder builder = new StringBuilder();

                for (int i = 0; i < rental.getOtherPictureList().size(); i++) {
                    builder.append(rental.getOtherPictureList().get(i));
                    if(i != (rental.getOtherPictureList().size() - 1)){
                        builder.append(",");
                    }
                }
                jsonParams.put("other_img_link",builder.toString());
            }else{
                jsonParams.put("other_img_link","");
            }
        }else{
            jsonParams.put("other_img_link","");
        }

        //租客对房屋的描述信息
        jsonParams.put("description",rental.getDescrition());

        //出租要求
        jsonParams.put("sex",rental.getRentalSix());
        // Unlike publicRoom, this body carries no remark, mobile, is_hidephone, qq, weixin or
        // platform keys.
        jsonParams.put("age",rental.getRentalAge());
        jsonParams.put("pet",rental.getRentalPet());
        jsonParams.put("lovers",rental.getRentalCouples());

        // 合租信息显示的 json处理
        JSONArray jsonArray = new JSONArray();
        // For way 2, every tenant from getLiveList() is serialised with the same keys publicRoom
        // uses. This branch iterates without a null check, so the list must be non-null.
        if(rental.getWay() == 2 ){
            for (LivesTenant livesTenant:rental.getLiveList()){
                JSONObject object = new JSONObject();
                object.put("sex",livesTenant.six);
                object.put("age",livesTenant.age);
                object.put("career",livesTenant.leftIndustry);
                object.put("industry",livesTenant.rightIndustry);
                object.put("hometown",livesTenant.homeTown);
                object.put("tagid",livesTenant.getLabel());

                jsonArray.put(object);
            }

            jsonParams.put("roomate",jsonArray);
        }

        if(rental.getWay() == 1){
            // Way 1 always sends an empty roomate array. Any other way sends no roomate key.
            jsonParams.put("roomate",jsonArray);
        }

        //公共参数
        jsonParams.put("uid",ObmerelData.getInstance().getUid());
        // The session keys go in after the listing fields, so hid placed at the top is not
        // overwritten.
        jsonParams.put("token",ObmerelData.getInstance().getToken());
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");

        jsonParams.put("poloCode","POLO_CODE_PLACEHOLDER");

        // Logs without the token, after every key including poloCode is in place.
        Log.e("编辑房源-----> ",logParams(jsonParams));

        StringEntity stringEntity = new StringEntity(jsonParams.toString(),"UTF-8");
        String url = "/index.php?s=/Home/Housej/modify";
        ApiHttpClient.post(url, stringEntity, responseHandler);
    }

    /**
     * 提交编辑了的合租房源
     * @param room
     * @param responseHandler
     * @throws Exception
     */
    public static void commitRoom(Room room,HttpResponseHandler responseHandler) throws Exception {
        // Sends one edited Room wrapped in a one-element room array, identified by room.getTag()
        // in its id field.
        JSONObject jsonParams = new JSONObject();
        JSONArray roomArray = new JSONArray();
        JSONObject object = new JSONObject();
        // Only this one room is sent, identified by room.getTag(). hid and rid come from ObmerelData
        // and are put unconverted, not as strings.
        object.put("id",room.getTag());
        object.put("room_type",room.getTypeData());
        object.put("room_size",room.getArea());
        object.put("room_monthly_rent",room.getMoney());
        object.put("room_allocation",room.getConfigData());

        StringBuilder builder = new StringBuilder();
        // Same comma join as elsewhere: ["x","y"] becomes "x,y", and an empty list gives "".
        for(int i = 0; i < room.getPictureList().size(); i++){
            builder.append(room.getPictureList().get(i));
            if(i != (room.getPictureList().size() - 1)){
                builder.append(",");
            }
        }

        object.put("img_link",builder.toString());

        // Put without String.valueOf, so its JSON type follows getCoverIndex()'s return type,
        // while the other room builders send the string form.
        object.put("img_header",room.getCoverIndex());
        roomArray.put(object);
        jsonParams.put("room",roomArray);

        //公共参数
        jsonParams.put("hid",ObmerelData.getInstance().getHid());
        jsonParams.put("rid",ObmerelData.getInstance().getRid());
        jsonParams.put("uid",ObmerelData.getInstance().getUid());
        jsonParams.put("token",ObmerelData.getInstance().getToken());
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");

        // Computed after hid, rid, the room array and the common keys are all in the object.
        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        Log.e("编辑单个房间-----> ",logParams(jsonParams));

        StringEntity stringEntity = new StringEntity(jsonParams.toString(),"UTF-8");
        String url = "/index.php?s=/Home/Housej/roomModify";
        ApiHttpClient.post(url, stringEntity, responseHandler);
    }

    /**
     * 获取首页推荐的数据
     * @param responseHandler
     * @throws Exception
     */
    public static void getHomeData(HttpResponseHandler responseHandler) throws Exception {
        JSONObject jsonParams = new JSONObject();
        // Uses the fixed uid "0" and an empty token regardless of any session, so no login state
        // is needed.
        jsonParams.put("uid","0");
        jsonParams.put("token","");
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");

        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        // Logs the full object directly. Its token is the empty string, so there is nothing to
        // strip.
        Log.e("获取首页数据-------> ",jsonParams.toString());

        StringEntity stringEntity = new StringEntity(jsonParams.toString(),"UTF-8");
        String url = "/index.php?s=/Home/Searchj/index";
        ApiHttpClient.post(url, stringEntity, responseHandler);
    }

    /**
     * 获取房源详情
     * @param id
     * @param responseHandler
     * @throws Exception
     */
    public static void getRoomDetail(String id,HttpResponseHandler responseHandler) throws Exception {
        JSONObject jsonParams = new JSONObject();
        // The id is put exactly as given, so a null id removes the hid key.
        jsonParams.put("hid",id);

        // Falls back to "0" when there is no uid or when ismIsOutdated() reports true. A stored
        // uid "57" with an outdated session still sends "0".
        if(ObmerelData.getInstance().getUid() == null){
            jsonParams.put("uid","0");
        }else{
            if(ObmerelData.getInstance().ismIsOutdated()){
                jsonParams.put("uid","0");
            }else{
                jsonParams.put("uid",ObmerelData.getInstance().getUid());
            }
        }

        // The token falls back to "0" under the same two conditions. This differs from
        // getHomeData, which sends an empty token.
        if(ObmerelData.getInstance().getToken() == null){
            jsonParams.put("token","0");
        }else{
            if(ObmerelData.getInstance().ismIsOutdated()){
                jsonParams.put("token","0");
            }else{
                jsonParams.put("token",ObmerelData.getInstance().getToken());
            }
        }

        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");

        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        Log.e("获取房源详情数据------> ",logParams(jsonParams));

        StringEntity stringEntity = new StringEntity(jsonParams.toString(),"UTF-8");
        String url = "/index.php?s=/Home/Searchj/detail";
        ApiHttpClient.post(url, stringEntity, responseHandler);

    }

    /**
     * Puts hid as a raw int, so the body carries "hid":12 as a JSON number, unlike
     * cancelCollectRoom's "12".
     */
    public static void collectRoom(int hid,HttpResponseHandler responseHandler) throws Exception {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("uid",ObmerelData.getInstance().getUid());
        jsonParams.put("hid",hid);
        jsonParams.put("token",ObmerelData.getInstance().getToken());
        jsonParams.put("callback", "success_jsonpCallback");
        jsonParams.put("appCode", APP.getIMEI());
        jsonParams.put("app", "1");

        // Computed over uid, hid, token and the common keys, with hid still held as a number in
        // the object.
        String result = EncryptUtils.Md5Encrypt(jsonParams);
        jsonParams.put("poloCode", result);

        Log.e("收藏房源------> ",logParams(jsonParams));

        StringEntity stringEntity = new StringEntity(jsonParams.toString(),"UTF-8");
        String url = "/index.php?s=/Home/Userj/roomCollect";
        ApiHttpClient.post(url, stringEntity, responseHandler);
    }
}
