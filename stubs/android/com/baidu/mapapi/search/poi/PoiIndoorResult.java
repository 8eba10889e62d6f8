// Stand-in for the Baidu map SDK (not served by any registry): an indoor search result (never searched).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
