// Stand-in for the Baidu map SDK's search service (not served by any registry): the places that the
// stand-in searches run over, read from the classpath resource com/baidu/mapapi/places.json
// (name, address, city, district, lat, lon), and the helpers the searches share.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class Places {
    public static final int PAGE_SIZE = 10;
    private static List<Places> all;

    public final String name, address, city, district, uid;
    public final LatLng location;

    private Places(JSONObject o) {
        name = o.optString("name");
        address = o.optString("address");
        city = o.optString("city");
        district = o.optString("district");
        location = new LatLng(o.optDouble("lat"), o.optDouble("lon"));
        uid = Integer.toHexString((city + name).hashCode());
    }

    /** Every place of the data file, read once. */
    public static synchronized List<Places> all() {
        if (all == null) {
            List<Places> rows = new ArrayList<>();
            try (InputStream in = Places.class.getResourceAsStream("/com/baidu/mapapi/places.json")) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
                JSONArray array = new JSONArray(bytes.toString("UTF-8"));
                for (int i = 0; i < array.length(); i++) rows.add(new Places(array.getJSONObject(i)));
            } catch (Exception e) {
                throw new IllegalStateException("places.json could not be read", e);
            }
            all = Collections.unmodifiableList(rows);
        }
        return all;
    }

    /** True when no city is asked for, or both name the same city ("广州" and "广州市" do). */
    public boolean inCity(String wanted) {
        return blank(wanted) || bare(city).equals(bare(wanted));
    }

    /** 0: the name starts with the keyword, 1: the name holds it, 2: the address or district holds
     *  every word of it, -1: no match. A blank keyword matches everything with rank 0. */
    public int rank(String keyword) {
        if (blank(keyword)) return 0;
        String k = keyword.trim().toLowerCase(Locale.ROOT), n = name.toLowerCase(Locale.ROOT);
        if (n.startsWith(k)) return 0;
        if (n.contains(k)) return 1;
        String text = (n + " " + address + " " + district).toLowerCase(Locale.ROOT);
        for (String word : k.split("\\s+")) if (!text.contains(word)) return -1;
        return 2;
    }

    /** For suggestions: rank(keyword), or 3 when the name holds the keyword's characters in order
     *  ("越公园" for 越秀公园), or -1. */
    public int looseRank(String keyword) {
        int r = rank(keyword);
        if (r >= 0) return r;
        String k = keyword.replaceAll("\\s+", "").toLowerCase(Locale.ROOT), n = name.toLowerCase(Locale.ROOT);
        int i = 0;
        for (int j = 0; j < n.length() && i < k.length(); j++) if (n.charAt(j) == k.charAt(i)) i++;
        return i == k.length() ? 3 : -1;
    }

    /** Great-circle distance in metres. */
    public double metresTo(LatLng p) {
        double f1 = Math.toRadians(p.latitude), f2 = Math.toRadians(location.latitude);
        double df = f2 - f1, dl = Math.toRadians(location.longitude - p.longitude);
        double a = Math.sin(df / 2) * Math.sin(df / 2) + Math.cos(f1) * Math.cos(f2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    public PoiInfo toPoiInfo() {
        PoiInfo info = new PoiInfo();
        info.name = name;
        info.uid = uid;
        info.address = address;
        info.city = city;
        info.location = location;
        return info;
    }

    /** Page pageNum (from 0) of PAGE_SIZE places, as PoiInfos. */
    public static List<PoiInfo> page(List<Places> found, int pageNum) {
        List<PoiInfo> page = new ArrayList<>();
        for (int i = Math.max(0, pageNum) * PAGE_SIZE; i < found.size() && page.size() < PAGE_SIZE; i++) {
            page.add(found.get(i).toPoiInfo());
        }
        return page;
    }

    /** Runs r later on the main thread, where the SDK delivers its results. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String bare(String c) {
        c = c == null ? "" : c.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }
}
