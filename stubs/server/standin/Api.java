// Stand-in for the app's backend server (the real one can't be had): every route of the app's API, answered
// from an in-memory store (users, sessions, SMS codes, WeChat bindings, listings, collections) filled from
// seed.json and the config file. Result codes: 1 OK, -802 unknown session, -1 profile incomplete
// (Userj/isFinsh), 2 WeChat account already bound (Loginj/weixin), 0 any other failure.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Api {
    static final class User {
        int uid, identity;
        String phone, password, username, sex, avatar, age, hometown, career, industry, tags, openid;
    }

    static final class Listing {
        int hid, owner, house_type, house_cat, poster_identity, room_count, living_room_count, bathroom_count,
                deposit, renavation, is_hidephone;
        String latitude, longtitude, zone, district, xiaoqu, house_cur_lvl, house_total_lvl, house_size, monthly_rent,
                common_allocation, other_allocation, description, sex, age, pet, lovers, remark, mobile, qq, weixin,
                status, create_time, update_time, cover;
        List<String> images = new ArrayList<>(); // whole rent: the listing's pictures; shared: the extra pictures
        List<Room> rooms = new ArrayList<>();
        List<Mate> mates = new ArrayList<>();
        boolean deleted;
    }

    static final class Room {
        int id, room_type, is_active = 1;
        String room_size, room_monthly_rent, room_allocation, cover, create_time;
        List<String> img_link = new ArrayList<>();
    }

    static final class Mate {
        String sex, age, career, industry, hometown;
        List<String> tagid = new ArrayList<>();
    }

    private static final class Session {
        final String kind; // user, reg (registration), wx (WeChat before binding), reset (password reset)
        final int uid;
        final String extra; // the phone (reg, reset) or the openid (wx)

        Session(String kind, int uid, String extra) {
            this.kind = kind;
            this.uid = uid;
            this.extra = extra;
        }
    }

    private static final List<String> SESSION_ROUTES = Arrays.asList("Userj/isFinsh", "Userj/upName", "Userj/upSex",
            "Userj/upAge", "Userj/upHome", "Userj/upJob", "Userj/upTag", "Userj/roomCollect", "Userj/roomCancelCollect",
            "Housej/add", "Housej/detail", "Housej/modify", "Housej/roomDetail", "Housej/roomModify", "Housej/qiniu_token",
            "Managej/index2b", "Managej/index2c", "Managej/delHouse", "Managej/delHouseRoom", "Managej/openHouseRoom");
    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000;
    private final JsonObject config;
    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final TreeMap<Integer, Listing> listings = new TreeMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>(); // phone -> {code, issued millis}
    private final Map<String, User> pendingWx = new HashMap<>(); // openid -> WeChat profile not yet bound
    private final List<int[]> collections = new ArrayList<>(); // {id, uid, hid}
    private int nextId = 1;

    Api(JsonObject config, JsonObject seed, BackendServer server) {
        this.config = config;
        this.server = server;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = BackendServer.GSON.fromJson(e, User.class);
            users.put(u.uid, u);
            nextId = Math.max(nextId, u.uid + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("listings")) {
            Listing l = BackendServer.GSON.fromJson(e, Listing.class);
            l.hid = nextId++;
            for (Room r : l.rooms) {
                r.id = nextId++;
                r.create_time = l.create_time;
            }
            listings.put(l.hid, l);
        }
    }

    synchronized Object handle(String route, JsonObject req) {
        switch (route) {
            case "Loginj/phone_login": return phoneLogin(req);
            case "Loginj/phone_register": return phoneRegister(req);
            case "Loginj/phone_register_finish": return registerFinish(req);
            case "Loginj/weixin": return weixin(req);
            case "Loginj/weixin_finsh": return weixinFinish(req);
            case "Loginj/setpsword": return setPassword(req);
            case "Appj/phonecode": return phoneCode(req);
            case "Appj/phonecode_fw": return phoneCodeReset(req);
            case "Appj/init": return init();
            case "Searchj/index": return homeList();
            case "Searchj/detail": return publicDetail(req);
            default:
        }
        if (!SESSION_ROUTES.contains(route)) {
            return fail("未知接口: " + route);
        }
        User me = sessionUser(req);
        if (me == null) {
            return result(-802, "用户未登陆,或token已过期");
        }
        switch (route) {
            case "Userj/isFinsh": return profile(me);
            case "Userj/upName": case "Userj/upSex": case "Userj/upAge": case "Userj/upHome": case "Userj/upJob":
            case "Userj/upTag": return updateProfile(me, route.substring(6), req);
            case "Userj/roomCollect": return collect(me, i(req, "hid", 0));
            case "Userj/roomCancelCollect": return cancelCollect(me, i(req, "hid", 0));
            case "Housej/add": return saveListing(me, req, true);
            case "Housej/detail": return editDetail(me, req);
            case "Housej/modify": return saveListing(me, req, false);
            case "Housej/roomDetail": return roomDetail(me, req);
            case "Housej/roomModify": return roomModify(me, req);
            case "Housej/qiniu_token": return with(ok("ok"), "token", server.issueUploadToken());
            case "Managej/index2b": return myListings(me);
            case "Managej/index2c": return myCollections(me);
            case "Managej/delHouse": return deleteListing(me, req);
            default: return roomAction(me, req, route.endsWith("openHouseRoom")); // delHouseRoom, openHouseRoom
        }
    }

    // ---- accounts ----

    private Object phoneLogin(JsonObject req) {
        User u = byPhone(s(req, "phone"));
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (u.password == null || !u.password.equals(s(req, "password"))) {
            return fail("密码错误");
        }
        return login(1, "登录成功", u);
    }

    private Object phoneRegister(JsonObject req) {
        String phone = s(req, "phone");
        if (!validPhone(phone)) {
            return fail("手机号格式不正确");
        }
        if (byPhone(phone) != null) {
            return fail("该手机号已注册");
        }
        if (!takeCode(phone, s(req, "code"))) {
            return fail("验证码错误或已过期");
        }
        return with(ok("验证成功"), "token", newSession("reg", 0, phone));
    }

    private Object registerFinish(JsonObject req) {
        Session s = sessions.get(s(req, "token"));
        String phone = s(req, "mobile"), password = s(req, "password"), name = s(req, "username");
        int identity = i(req, "identity", 0);
        if (s == null || !s.kind.equals("reg") || !s.extra.equals(phone)) {
            return fail("注册信息已失效，请重新获取验证码");
        }
        if (byPhone(phone) != null) {
            return fail("该手机号已注册");
        }
        if (password == null || password.length() < 6) {
            return fail("密码至少6位");
        }
        if (name == null || name.trim().isEmpty()) {
            return fail("请填写昵称");
        }
        if (identity != 1 && identity != 2) {
            return fail("请选择身份");
        }
        User u = new User();
        u.uid = nextId++;
        u.phone = phone;
        u.password = password;
        u.username = name.trim();
        u.sex = nz(s(req, "sex"));
        u.identity = identity;
        u.avatar = "";
        users.put(u.uid, u);
        sessions.remove(s(req, "token"));
        return ok("注册成功");
    }

    private Object weixin(JsonObject req) {
        String openid = s(req, "uid");
        if (openid == null || openid.isEmpty() || openid.equals("0")) {
            return fail("微信授权失败");
        }
        for (User u : users.values()) {
            if (openid.equals(u.openid)) {
                return login(2, "登录成功", u);
            }
        }
        User w = pendingWx.get(openid);
        if (w == null) {
            w = new User();
            w.uid = nextId++;
            w.openid = openid;
            pendingWx.put(openid, w);
        }
        w.username = nz(s(req, "username"));
        String sex = nz(s(req, "sex"));
        w.sex = sex.equals("1") || sex.equalsIgnoreCase("m") ? "男" : sex.equals("2") || sex.equalsIgnoreCase("f") ? "女" : sex;
        w.avatar = nz(s(req, "avatar"));
        Map<String, Object> m = ok("请绑定手机号");
        m.put("uid", String.valueOf(w.uid));
        m.put("token", newSession("wx", w.uid, openid));
        m.put("username", w.username);
        m.put("avatar", w.avatar);
        m.put("identity", 0);
        return m;
    }

    private Object weixinFinish(JsonObject req) {
        Session s = session(req, "wx");
        if (s == null || !pendingWx.containsKey(s.extra)) {
            return result(-802, "登录已过期，请重新微信登录");
        }
        String phone = s(req, "phone");
        int identity = i(req, "identity", 0);
        if (!validPhone(phone)) {
            return fail("手机号格式不正确");
        }
        if (identity != 1 && identity != 2) {
            return fail("请选择身份");
        }
        User u = byPhone(phone);
        if (u != null && u.openid != null) {
            return fail("该手机号已绑定其他微信");
        }
        if (!takeCode(phone, s(req, "code"))) {
            return fail("验证码错误或已过期");
        }
        User w = pendingWx.remove(s.extra);
        if (u == null) {
            u = w;
            u.phone = phone;
            users.put(u.uid, u);
        } else {
            u.openid = w.openid;
            u.avatar = nz(u.avatar).isEmpty() ? w.avatar : u.avatar;
        }
        u.identity = identity;
        sessions.remove(s(req, "token"));
        return login(1, "绑定成功", u);
    }

    private Object phoneCode(JsonObject req) {
        if (!"1".equals(s(req, "first")) && sessionUser(req) == null) {
            return result(-802, "用户未登陆,或token已过期");
        }
        String phone = s(req, "phone");
        if (!validPhone(phone)) {
            return fail("手机号格式不正确");
        }
        sendCode(phone); // the code goes only by SMS: phone_register and weixin_finsh check it
        return ok("验证码已发送");
    }

    private Object phoneCodeReset(JsonObject req) {
        String phone = s(req, "phone");
        User u = byPhone(phone);
        if (u == null) {
            return fail(validPhone(phone) ? "该手机号未注册" : "手机号格式不正确");
        }
        Map<String, Object> m = with(ok("验证码已发送"), "code", sendCode(phone));
        m.put("uid", String.valueOf(u.uid));
        m.put("token", newSession("reset", u.uid, phone));
        return m;
    }

    private Object setPassword(JsonObject req) {
        Session s = session(req, "reset");
        String password = s(req, "psword");
        if (s == null || !s.extra.equals(s(req, "phone"))) {
            return fail("重置信息已失效，请重新获取验证码");
        }
        if (password == null || password.length() < 6) {
            return fail("密码至少6位");
        }
        users.get(s.uid).password = password;
        sessions.remove(s(req, "token"));
        return ok("密码修改成功");
    }

    private String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("[standin] SMS code for " + phone + ": " + code);
        return code;
    }

    private boolean takeCode(String phone, String code) {
        String[] c = smsCodes.get(phone);
        boolean good = c != null && c[0].equals(code) && System.currentTimeMillis() - Long.parseLong(c[1]) < CODE_LIFETIME_MS;
        if (good) {
            smsCodes.remove(phone);
        }
        return good;
    }

    private Map<String, Object> login(int code, String info, User u) {
        Map<String, Object> m = result(code, info);
        m.put("uid", String.valueOf(u.uid));
        m.put("token", newSession("user", u.uid, null));
        m.put("username", nz(u.username));
        m.put("avatar", nz(u.avatar));
        m.put("identity", u.identity);
        return m;
    }

    private String newSession(String kind, int uid, String extra) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) {
            token.append(String.format("%02x", x));
        }
        sessions.put(token.toString(), new Session(kind, uid, extra));
        return token.toString();
    }

    /** The session of the request's (uid, token) pair when it is of the given kind. */
    private Session session(JsonObject req, String kind) {
        Session s = sessions.get(s(req, "token"));
        return s != null && s.kind.equals(kind) && String.valueOf(s.uid).equals(s(req, "uid")) ? s : null;
    }

    private User sessionUser(JsonObject req) {
        Session s = session(req, "user");
        return s == null ? null : users.get(s.uid);
    }

    private User byPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    private static boolean validPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    // ---- profile ----

    private static boolean complete(User u) {
        return !nz(u.age).isEmpty() && !nz(u.hometown).isEmpty() && !nz(u.career).isEmpty() && !nz(u.industry).isEmpty()
                && !nz(u.tags).isEmpty();
    }

    private Object profile(User u) {
        boolean done = complete(u);
        Map<String, Object> m = result(done ? 1 : -1, done ? "ok" : "资料未完善");
        m.put("sex", nz(u.sex));
        m.put("age_interval", u.age);
        m.put("hometown", u.hometown);
        m.put("career", u.career);
        m.put("industry", u.industry);
        m.put("tag_name", u.tags);
        m.put("identity", u.identity);
        m.put("is_finsh", done ? 2 : -2);
        return m;
    }

    private Object updateProfile(User u, String what, JsonObject req) {
        String v = s(req, what.equals("upName") ? "username" : what.equals("upSex") ? "sex" : what.equals("upAge") ? "age"
                : what.equals("upHome") ? "hometown" : what.equals("upJob") ? "career" : "tag");
        if (v == null || (v.trim().isEmpty() && !what.equals("upTag"))) {
            return fail("修改失败：内容不能为空");
        }
        if (what.equals("upName")) {
            u.username = v.trim();
        } else if (what.equals("upSex")) {
            u.sex = v;
        } else if (what.equals("upAge")) {
            u.age = v;
        } else if (what.equals("upHome")) {
            u.hometown = v;
        } else if (what.equals("upJob")) {
            u.career = v;
            u.industry = nz(s(req, "industry"));
        } else {
            u.tags = v;
        }
        return ok("修改成功");
    }

    // ---- config ----

    private Object init() {
        Map<String, Object> m = ok("ok");
        for (Map.Entry<String, JsonElement> e : config.entrySet()) {
            m.put(e.getKey(), e.getValue());
        }
        return m;
    }

    private List<String> labels(String keys, String keyList, String valueList) {
        List<String> out = new ArrayList<>();
        JsonArray k = config.getAsJsonArray(keyList), v = config.getAsJsonArray(valueList);
        for (String key : split(keys)) {
            for (int j = 0; j < v.size(); j++) {
                if (k == null ? key.equals(String.valueOf(j)) : j < k.size() && k.get(j).getAsString().equals(key)) {
                    out.add(v.get(j).getAsString());
                }
            }
        }
        return out;
    }

    private List<String> houseLabels(Listing l) {
        return l.house_type == 1 ? labels(l.common_allocation, "zzcommon_k", "zzcommon_v") : labels(l.common_allocation, "common_k", "common_v");
    }

    // ---- listings: publish and edit ----

    private Listing own(User me, JsonObject req) {
        Listing l = listings.get(i(req, "hid", 0));
        return l != null && !l.deleted && l.owner == me.uid ? l : null;
    }

    /** Housej/add and Housej/modify (of a copy, kept only when valid): keys absent from the request keep their values. */
    private Object saveListing(User me, JsonObject req, boolean isNew) {
        Listing old = isNew ? null : own(me, req);
        if (!isNew && old == null) {
            return fail("房源不存在");
        }
        Listing l = isNew ? new Listing() : BackendServer.GSON.fromJson(BackendServer.GSON.toJson(old), Listing.class);
        l.house_type = i(req, "house_type", l.house_type);
        l.house_cat = i(req, "house_cat", l.house_cat);
        l.poster_identity = i(req, "poster_identity", l.poster_identity);
        l.room_count = i(req, "room_count", l.room_count);
        l.living_room_count = i(req, "living_room_count", l.living_room_count);
        l.bathroom_count = i(req, "bathroom_count", l.bathroom_count);
        l.deposit = i(req, "deposit", l.deposit);
        l.renavation = i(req, "renavation", l.renavation);
        l.is_hidephone = i(req, "is_hidephone", l.is_hidephone);
        l.latitude = s(req, "latitude", l.latitude);
        l.longtitude = s(req, "longtitude", l.longtitude);
        l.zone = s(req, "zone", l.zone);
        l.district = s(req, "district", l.district);
        l.xiaoqu = s(req, "xiaoqu", l.xiaoqu);
        l.house_cur_lvl = s(req, "house_cur_lvl", l.house_cur_lvl);
        l.house_total_lvl = s(req, "house_total_lvl", l.house_total_lvl);
        l.house_size = s(req, "house_size", l.house_size);
        l.monthly_rent = s(req, "monthly_rent", l.monthly_rent);
        l.common_allocation = s(req, "common_allocation", l.common_allocation);
        l.other_allocation = s(req, "other_allocation", l.other_allocation);
        l.description = s(req, "description", l.description);
        l.sex = s(req, "sex", l.sex);
        l.age = s(req, "age", l.age);
        l.pet = s(req, "pet", l.pet);
        l.lovers = s(req, "lovers", l.lovers);
        l.remark = s(req, "remark", l.remark);
        l.mobile = s(req, "mobile", l.mobile);
        l.qq = s(req, "qq", l.qq);
        l.weixin = s(req, "weixin", l.weixin);
        String now = now();
        JsonArray rooms = arr(req, "room");
        if (rooms != null && l.house_type == 1) {
            JsonObject pictures = rooms.size() > 0 && rooms.get(0).isJsonObject() ? rooms.get(0).getAsJsonObject() : new JsonObject();
            l.images = list(pictures, "img_link");
            l.cover = pictures.has("img_header") ? pick(l.images, i(pictures, "img_header", 0)) : l.images.contains(l.cover) ? l.cover : pick(l.images, 0);
            l.rooms = new ArrayList<>();
            l.mates = new ArrayList<>();
        } else if (rooms != null) {
            List<Room> list = new ArrayList<>();
            for (JsonElement e : rooms) {
                Room r = e.isJsonObject() ? roomFrom(e.getAsJsonObject(), new Room()) : new Room();
                Room before = list.size() < l.rooms.size() ? l.rooms.get(list.size()) : null; // way-2 entries carry no id
                r.id = before != null ? before.id : nextId++;
                r.create_time = before != null ? before.create_time : now;
                list.add(r);
            }
            l.rooms = list;
        }
        if (l.house_type == 2 && req.has("other_img_link")) {
            l.images = list(req, "other_img_link");
        }
        JsonArray mates = arr(req, "roomate");
        if (mates != null) {
            l.mates = new ArrayList<>();
            for (JsonElement e : mates) {
                JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                Mate m = new Mate();
                m.sex = nz(s(o, "sex"));
                m.age = nz(s(o, "age"));
                m.career = nz(s(o, "career"));
                m.industry = nz(s(o, "industry"));
                m.hometown = nz(s(o, "hometown"));
                m.tagid = list(o, "tagid");
                l.mates.add(m);
            }
        }
        String error = l.house_type != 1 && l.house_type != 2 ? "请选择出租方式"
                : nz(l.zone).isEmpty() || nz(l.xiaoqu).isEmpty() ? "请选择房源位置"
                : l.house_type == 1 && nz(l.monthly_rent).isEmpty() ? "请填写租金"
                : l.house_type == 2 && l.rooms.isEmpty() ? "请添加房间" : null;
        if (error != null) {
            return fail(error);
        }
        if (isNew) {
            l.hid = nextId++;
            l.owner = me.uid;
            l.create_time = now;
        }
        l.status = "审核中";
        l.update_time = now;
        listings.put(l.hid, l);
        return with(ok(isNew ? "发布成功，等待审核" : "修改成功，等待审核"), "hid", l.hid);
    }

    private Room roomFrom(JsonObject o, Room r) {
        r.room_type = i(o, "room_type", r.room_type);
        r.room_size = s(o, "room_size", r.room_size);
        r.room_monthly_rent = s(o, "room_monthly_rent", r.room_monthly_rent);
        r.room_allocation = s(o, "room_allocation", r.room_allocation);
        if (o.has("img_link")) {
            r.img_link = list(o, "img_link");
            r.cover = o.has("img_header") ? pick(r.img_link, i(o, "img_header", 0)) : r.img_link.contains(r.cover) ? r.cover : pick(r.img_link, 0);
        }
        return r;
    }

    private Object editDetail(User me, JsonObject req) {
        Listing l = own(me, req);
        if (l == null) {
            return fail("房源不存在");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("source_id", l.hid);
        d.put("house_type", l.house_type);
        d.put("house_cat", l.house_cat);
        d.put("poster_identity", l.poster_identity);
        d.put("xiaoqu", nz(l.xiaoqu));
        d.put("zone", nz(l.zone));
        d.put("district", nz(l.district));
        d.put("latitude", nz(l.latitude));
        d.put("longtitude", nz(l.longtitude));
        d.put("house_cur_lvl", nz(l.house_cur_lvl));
        d.put("house_total_lvl", nz(l.house_total_lvl));
        d.put("house_size", nz(l.house_size));
        d.put("monthly_rent", nz(l.monthly_rent));
        d.put("room_count", l.room_count);
        d.put("living_room_count", l.living_room_count);
        d.put("bathroom_count", l.bathroom_count);
        d.put("renavation", l.renavation);
        d.put("deposite_method", l.deposit);
        d.put("common_allocation", nz(l.common_allocation));
        d.put("common_allocation2", houseLabels(l));
        d.put("other_allocation", nz(l.other_allocation));
        d.put("other_allocation2", labels(l.other_allocation, null, "otheral"));
        List<Object> rooms = new ArrayList<>();
        for (Room r : l.rooms) {
            rooms.add(roomForEdit(r));
        }
        d.put("room", rooms);
        d.put("other_img_link", l.images);
        d.put("room_cover", l.house_type == 1 ? nz(l.cover) : pick(l.images, 0));
        d.put("description", nz(l.description));
        d.put("sex", nz(l.sex));
        d.put("age", nz(l.age));
        d.put("pet", nz(l.pet));
        d.put("lovers", nz(l.lovers));
        d.put("remark", nz(l.remark));
        List<Object> mates = new ArrayList<>();
        for (Mate m : l.mates) {
            mates.add(map("sex", m.sex, "age", m.age, "hometown", m.hometown, "career", m.career,
                    "industry", m.industry, "tagid", m.tagid));
        }
        d.put("mate", mates);
        return with(ok("ok"), "data", d);
    }

    private Map<String, Object> roomForEdit(Room r) {
        return map("id", r.id, "room_type", r.room_type, "room_size", nz(r.room_size), "room_monthly_rent", nz(r.room_monthly_rent),
                "room_allocation", nz(r.room_allocation), "room_allocation2", labels(r.room_allocation, "allocation_k", "allocation_v"),
                "img_link", r.img_link, "room_cover", nz(r.cover));
    }

    private Room room(Listing l, int id) {
        for (Room r : l.rooms) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    private Object roomDetail(User me, JsonObject req) {
        Listing l = own(me, req);
        Room r = l == null ? null : room(l, i(req, "rid", 0));
        return r == null ? fail("房间不存在") : with(ok("ok"), "data", roomForEdit(r));
    }

    private Object roomModify(User me, JsonObject req) {
        Listing l = own(me, req);
        JsonArray sent = arr(req, "room");
        JsonObject o = sent != null && sent.size() > 0 && sent.get(0).isJsonObject() ? sent.get(0).getAsJsonObject() : new JsonObject();
        Room r = l == null ? null : room(l, i(req, "rid", i(o, "id", 0)));
        if (r == null) {
            return fail("房间不存在");
        }
        roomFrom(o, r);
        l.status = "审核中";
        l.update_time = now();
        return ok("修改成功");
    }

    // ---- listings: browse, manage, collect ----

    private List<Listing> live() {
        List<Listing> out = new ArrayList<>();
        for (Listing l : listings.descendingMap().values()) {
            if (!l.deleted) {
                out.add(l);
            }
        }
        return out;
    }

    /** The room a shared listing is shown by (the cheapest), or null for whole rent. */
    private static Room shownRoom(Listing l) {
        Room best = null;
        for (Room r : l.house_type == 2 ? l.rooms : Collections.<Room>emptyList()) {
            if (best == null || dbl(r.room_monthly_rent) < dbl(best.room_monthly_rent)) {
                best = r;
            }
        }
        return best;
    }

    private static String rent(Listing l) {
        Room r = shownRoom(l);
        return r != null ? nz(r.room_monthly_rent) : l.house_type == 2 ? "0" : nz(l.monthly_rent);
    }

    /** All pictures, cover first: whole rent its pictures; shared each room's then the extra ones. */
    private static List<String> pictures(Listing l) {
        List<String> out = new ArrayList<>();
        if (l.house_type == 1) {
            coverFirst(out, l.images, l.cover);
        } else {
            for (Room r : l.rooms) {
                coverFirst(out, r.img_link, r.cover);
            }
            out.addAll(l.images);
        }
        return out;
    }

    private static void coverFirst(List<String> out, List<String> images, String cover) {
        if (images.contains(cover)) {
            out.add(cover);
        }
        for (String s : images) {
            if (!s.equals(cover)) {
                out.add(s);
            }
        }
    }

    private Object homeList() {
        List<Object> data = new ArrayList<>();
        for (Listing l : live()) {
            Room r = shownRoom(l);
            data.add(map("id", String.valueOf(l.hid), "source_type", String.valueOf(l.house_type), "small_img_pclink", pick(pictures(l), 0),
                    "avatar", nz(users.get(l.owner).avatar), "monthly_rent", num(rent(l)), "zone", nz(l.zone), "district", nz(l.district),
                    "xiaoqu", nz(l.xiaoqu), "room_count", l.room_count, "living_room_count", l.living_room_count,
                    "bathroom_count", l.bathroom_count, "room_type", r == null ? 0 : r.room_type));
        }
        return with(ok("ok"), "data", data);
    }

    private Object publicDetail(JsonObject req) {
        Listing l = listings.get(i(req, "hid", 0));
        if (l == null || l.deleted) {
            return fail("房源不存在或已删除");
        }
        User viewer = sessionUser(req), owner = users.get(l.owner);
        int ismess = viewer == null ? 1 : complete(viewer) ? 0 : 2;
        Map<String, Object> m = ok("ok");
        m.put("isCollect", viewer != null && collectionId(viewer, l.hid) > 0);
        m.put("ismess", ismess);
        m.put("data", map("source_id", l.hid, "house_type", l.house_type, "address", nz(l.zone) + nz(l.district) + nz(l.xiaoqu),
                "create_time", nz(l.create_time), "house_cur_lvl", num(l.house_cur_lvl), "house_total_lvl", num(l.house_total_lvl),
                "monthly_rent", num(rent(l)), "house_size", num(l.house_size), "room_count", l.room_count,
                "living_room_count", l.living_room_count, "bathroom_count", l.bathroom_count,
                "deposite_method", l.deposit + 1, "renavation", l.renavation + 1, "latitude", nz(l.latitude), "longtitude", nz(l.longtitude)));
        m.put("description", nz(l.description));
        List<Object> rooms = new ArrayList<>(), mates = new ArrayList<>();
        for (Room r : l.house_type == 2 ? l.rooms : Collections.<Room>emptyList()) {
            rooms.add(map("room_type", r.room_type, "room_monthly_rent", num(r.room_monthly_rent), "room_size", num(r.room_size),
                    "room_allocation", labels(r.room_allocation, "allocation_k", "allocation_v")));
        }
        for (Mate x : l.house_type == 2 ? l.mates : Collections.<Mate>emptyList()) {
            mates.add(map("sex", x.sex, "age", x.age, "industry", x.industry, "hometown", x.hometown, "tagid", x.tagid));
        }
        m.put("room", rooms);
        m.put("roomate", mates);
        List<String> require = new ArrayList<>();
        addLabel(require, l.sex, "男女不限", "男", "限男生", "女", "限女生");
        addLabel(require, l.age, "年龄不限");
        addLabel(require, l.pet, "宠物不限", "养", "可养宠物", "不养", "不可养宠物");
        addLabel(require, l.lovers, "情侣不限", "接受", "接受情侣", "不接受", "不接受情侣");
        m.put("require", map("label", require, "remark", nz(l.remark)));
        boolean show = ismess == 0;
        m.put("mess", map("username", nz(owner.username), "sex", nz(owner.sex), "avatar", nz(owner.avatar),
                "mobile", show && l.is_hidephone != 1 ? nz(l.mobile) : "", "qq_account", show ? nz(l.qq) : "",
                "weixin_account", show ? nz(l.weixin) : ""));
        m.put("images", pictures(l));
        m.put("house_allocation", houseLabels(l));
        m.put("other_allocation", labels(l.other_allocation, null, "otheral"));
        return m;
    }

    /** The web pages: Search/index lists and filters the listings, Search/detail/id/<hid>/app/1 shows one. */
    synchronized String page(String route) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>搜索房源</title></head><body>");
        if (route.startsWith("Search/detail/id/")) {
            Listing l = listings.get((int) dbl(route.split("/", -1)[3]));
            b.append("<button onclick=\"search.backToSearch()\">返回</button>");
            b.append(l == null || l.deleted ? "<p>房源不存在或已删除</p>" : "<h1>" + esc(nz(l.zone) + nz(l.district) + nz(l.xiaoqu)) + "</h1><p>"
                    + (l.house_type == 1 ? "整租" : "合租") + " " + esc(rent(l)) + "元/月</p><p>" + esc(nz(l.description)) + "</p>");
        } else {
            b.append("<button onclick=\"search.backToHome()\">返回</button><input id=\"q\" placeholder=\"小区、区域\" oninput=\"")
                    .append("for (var li of document.querySelectorAll('li')) li.style.display = li.textContent.indexOf(this.value) < 0 ? 'none' : ''\"><ul>");
            for (Listing l : live()) {
                b.append("<li onclick=\"search.viewDetail('").append(l.hid).append("')\">").append(esc(nz(l.zone) + nz(l.district) + nz(l.xiaoqu)))
                        .append(l.house_type == 1 ? " 整租 " : " 合租 ").append(esc(rent(l))).append("元/月</li>");
            }
            b.append("</ul>");
        }
        return b.append("</body></html>").toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A requirement label: "不限" gives the first text, else a listed value's text, else the value itself. */
    private static void addLabel(List<String> out, String value, String any, String... texts) {
        if (value == null || value.isEmpty()) {
            return;
        }
        String label = value.equals("不限") ? any : value;
        for (int k = 0; k + 1 < texts.length; k += 2) {
            label = value.equals(texts[k]) ? texts[k + 1] : label;
        }
        out.add(label);
    }

    private Object myListings(User me) {
        List<Object> data = new ArrayList<>();
        for (Listing l : live()) {
            if (l.owner != me.uid) {
                continue;
            }
            List<Object> rooms = new ArrayList<>();
            for (Room r : l.house_type == 2 ? l.rooms : Collections.<Room>emptyList()) {
                List<String> pics = new ArrayList<>();
                coverFirst(pics, r.img_link, r.cover);
                rooms.add(map("room_id", r.id, "room_code", String.valueOf(r.id), "room_type", r.room_type, "room_size", nz(r.room_size),
                        "room_monthly_rent", (int) dbl(r.room_monthly_rent), "uid", l.owner, "room_allocation", nz(r.room_allocation),
                        "is_active", r.is_active, "room_cover", nz(r.cover), "is_delete", 0, "room_create_time", nz(r.create_time),
                        "small_img_link", pics.isEmpty() ? Arrays.asList("") : pics));
            }
            data.add(map("source_id", l.hid, "house_type", l.house_type, "zone", nz(l.zone), "district", nz(l.district),
                    "xiaoqu", nz(l.xiaoqu), "room_count", l.room_count, "living_room_count", l.living_room_count,
                    "monthly_rent", num(rent(l)), "small_img_link", String.join(",", pictures(l)), "status", nz(l.status),
                    "create_time", nz(l.create_time), "roomlist", rooms));
        }
        return with(ok("ok"), "data", data);
    }

    private Object deleteListing(User me, JsonObject req) {
        Listing l = own(me, req);
        if (l == null) {
            return fail("房源不存在");
        }
        l.deleted = true;
        return ok("删除成功");
    }

    private Object roomAction(User me, JsonObject req, boolean open) {
        Listing l = own(me, req);
        Room r = l == null ? null : room(l, i(req, "rid", 0));
        if (r == null) {
            return fail("房间不存在");
        }
        if (open) {
            r.is_active = 1;
            return ok("房间已开放");
        }
        l.rooms.remove(r);
        l.deleted = l.rooms.isEmpty();
        return ok("删除成功");
    }

    private int collectionId(User me, int hid) {
        for (int[] c : collections) {
            if (c[1] == me.uid && c[2] == hid) {
                return c[0];
            }
        }
        return 0;
    }

    private Object collect(User me, int hid) {
        Listing l = listings.get(hid);
        if (l == null || l.deleted) {
            return fail("房源不存在或已删除");
        }
        if (collectionId(me, hid) > 0) {
            return fail("已经收藏过该房源");
        }
        collections.add(new int[]{nextId++, me.uid, hid});
        return ok("收藏成功");
    }

    private Object cancelCollect(User me, int hid) {
        for (Iterator<int[]> it = collections.iterator(); it.hasNext(); ) {
            int[] c = it.next();
            if (c[1] == me.uid && c[2] == hid) {
                it.remove();
                return ok("取消收藏成功");
            }
        }
        return fail("还没有收藏该房源");
    }

    private Object myCollections(User me) {
        List<Object> data = new ArrayList<>();
        for (int k = collections.size() - 1; k >= 0; k--) {
            int[] c = collections.get(k);
            Listing l = listings.get(c[2]);
            if (c[1] != me.uid || l.deleted) {
                continue;
            }
            data.add(map("id", c[0], "source_id", String.valueOf(l.hid), "house_type", l.house_type, "zone", nz(l.zone),
                    "district", nz(l.district), "xiaoqu", nz(l.xiaoqu), "address", nz(l.zone) + nz(l.district) + nz(l.xiaoqu),
                    "longtitude", nz(l.longtitude), "latitude", nz(l.latitude), "house_cur_lvl", nz(l.house_cur_lvl),
                    "house_total_lvl", (int) dbl(l.house_total_lvl), "room_count", l.room_count, "living_room_count", l.living_room_count,
                    "bathroom_count", l.bathroom_count, "renavation", l.renavation + 1, "house_size", (int) dbl(l.house_size),
                    "monthly_rent", (int) dbl(rent(l)), "deposite_method", l.deposit + 1, "common_allocation", nz(l.common_allocation),
                    "other_allocation", nz(l.other_allocation), "is_delete", 0, "small_img_link", String.join(",", pictures(l)),
                    "create_time", nz(l.create_time), "update_time", nz(l.update_time)));
        }
        return with(ok("ok"), "data", data);
    }

    // ---- helpers ----

    static Map<String, Object> result(int code, String info) {
        return map("result_code", code, "result_info", info);
    }

    static Map<String, Object> ok(String info) {
        return result(1, info);
    }

    static Map<String, Object> fail(String info) {
        return result(0, info);
    }

    private static Map<String, Object> with(Map<String, Object> m, String key, Object value) {
        m.put(key, value);
        return m;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) {
            m.put((String) kv[k], kv[k + 1]);
        }
        return m;
    }

    /** A request value as text (numbers as written), or null when absent or JSON null. */
    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String s(JsonObject o, String key, String otherwise) {
        String v = s(o, key);
        return v != null ? v : otherwise;
    }

    private static int i(JsonObject o, String key, int otherwise) {
        String v = s(o, key);
        try {
            return v == null || v.trim().isEmpty() ? otherwise : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsString());
        }
        return out;
    }

    /** A list sent either as a JSON array or as comma-joined text. */
    private static List<String> list(JsonObject o, String key) {
        JsonArray a = arr(o, key);
        return a != null ? strings(a) : split(s(o, key));
    }

    private static List<String> split(String joined) {
        List<String> out = new ArrayList<>();
        for (String part : nz(joined).split(",")) {
            if (!part.trim().isEmpty()) {
                out.add(part.trim());
            }
        }
        return out;
    }

    private static String pick(List<String> list, int index) {
        return list.isEmpty() ? "" : list.get(index >= 0 && index < list.size() ? index : 0);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static double dbl(String s) {
        try {
            return Double.parseDouble(nz(s).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A whole number as a JSON number (fits an int or a String field), anything else as its text; unset is 0. */
    private static Object num(String s) {
        String v = nz(s).trim();
        return v.matches("-?\\d{1,9}") ? (Object) Integer.valueOf(v) : v.isEmpty() ? (Object) 0 : v;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
