// Stand-in for the Baidu map SDK (not served by any registry): suggests the places of
// com/baidu/mapapi/places.json in the city that match the keyword, even loosely, answered later on the main thread.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(final SuggestionSearchOption option) {
        List<Places> found = new ArrayList<>();
        if (option.keyword != null && !option.keyword.trim().isEmpty()) {
            for (Places p : Places.all()) if (p.inCity(option.city) && p.looseRank(option.keyword) >= 0) found.add(p);
        }
        Collections.sort(found, (a, b) -> a.looseRank(option.keyword) - b.looseRank(option.keyword));
        List<SuggestionResult.SuggestionInfo> infos = new ArrayList<>();
        for (Places p : found.subList(0, Math.min(found.size(), Places.PAGE_SIZE))) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = p.name;
            info.city = p.city;
            info.district = p.district;
            info.uid = p.uid;
            info.pt = p.location;
            infos.add(info);
        }
        final SuggestionResult result = new SuggestionResult(infos);
        Places.post(() -> {
            if (listener != null) listener.onGetSuggestionResult(result);
        });
        return true;
    }

    /** Drops the listener: results still on their way are not delivered. */
    public void destroy() {
        listener = null;
    }
}
