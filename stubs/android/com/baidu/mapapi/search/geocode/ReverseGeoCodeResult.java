// Stand-in for the Baidu map SDK (not served by any registry): the places nearest to a point,
// nearest first; null with RESULT_NOT_FOUND when none is near.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    private List<PoiInfo> poiList;

    ReverseGeoCodeResult(List<PoiInfo> pois) {
        if (pois.isEmpty()) error = ERRORNO.RESULT_NOT_FOUND;
        else poiList = pois;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
