// Stand-in for the Baidu map SDK (not served by any registry): one page of places found; null with
// RESULT_NOT_FOUND when the page is empty.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    private List<PoiInfo> pois;

    PoiResult(List<PoiInfo> pois) {
        if (pois.isEmpty()) error = ERRORNO.RESULT_NOT_FOUND;
        else this.pois = pois;
    }

    public List<PoiInfo> getAllPoi() {
        return pois;
    }
}
