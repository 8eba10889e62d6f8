// Stand-in for the Baidu map SDK (not served by any registry): reverse geocoding over the places of
// com/baidu/mapapi/places.json; answers the places within RADIUS metres, nearest first, on the main
// thread.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoCoder {
    static final int RADIUS = 3000;
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        final List<Places> near = new ArrayList<>();
        if (option.location != null) {
            for (Places p : Places.all()) if (p.metresTo(option.location) <= RADIUS) near.add(p);
            Collections.sort(near, (a, b) -> Double.compare(a.metresTo(option.location), b.metresTo(option.location)));
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(Places.page(near, 0));
        Places.post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    /** Drops the listener: results still on their way are not delivered. */
    public void destroy() {
        listener = null;
    }
}
