// Stand-in for the Baidu map SDK (not served by any registry): place searches over the places of
// com/baidu/mapapi/places.json, pages of Places.PAGE_SIZE, answered later on the main thread.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Places of the city whose name, address or district holds the keyword; best name matches first. */
    public boolean searchInCity(final PoiCitySearchOption option) {
        List<Places> found = new ArrayList<>();
        for (Places p : Places.all()) if (p.inCity(option.city) && p.rank(option.keyword) >= 0) found.add(p);
        Collections.sort(found, (a, b) -> a.rank(option.keyword) - b.rank(option.keyword));
        return deliver(Places.page(found, option.pageNum));
    }

    /** Places within the radius of the point that match the keyword (if any), nearest first. */
    public boolean searchNearby(final PoiNearbySearchOption option) {
        List<Places> found = new ArrayList<>();
        if (option.location != null) {
            for (Places p : Places.all()) {
                if (p.metresTo(option.location) <= option.radius && p.rank(option.keyword) >= 0) found.add(p);
            }
            if (option.sortType == PoiSortType.distance_from_near_to_far) {
                Collections.sort(found, (a, b) -> Double.compare(a.metresTo(option.location), b.metresTo(option.location)));
            }
        }
        return deliver(Places.page(found, option.pageNum));
    }

    private boolean deliver(List<PoiInfo> page) {
        final PoiResult result = new PoiResult(page);
        Places.post(() -> {
            if (listener != null) listener.onGetPoiResult(result);
        });
        return true;
    }

    /** Drops the listener: results still on their way are not delivered. */
    public void destroy() {
        listener = null;
    }
}
