/*
 * Lets the user pick a place and returns it to the caller as a LocationBean. When the screen
 * opens, and whenever the search box is cleared, it reverse geocodes the stored location (or a
 * fixed fallback) and lists the POIs near it. Typed text starts a keyword search in the stored
 * city. If nothing is found it falls back to suggestions and then to a nearby search. All three
 * result callbacks write into the one list that backs the adapter, and tapping a row puts the
 * chosen bean in the result intent under "address", sets RESULT_OK and finishes.
 */
package com.obmerel.room.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.obmerel.room.R;
import com.obmerel.room.adapter.PoiAdapter;
import com.obmerel.room.bean.LocationBean;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.comm.Comm;
import com.obmerel.room.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchActivity extends BaseActivity implements OnGetPoiSearchResultListener, OnGetSuggestionResultListener {
    @Bind(R.id.mBack)
    ImageView mBack;
    @Bind(R.id.mAddress)
    EditText mAddress;
    @Bind(R.id.listview)
    ListView listview;

    /**
     * Backing list shared with mAdapter. Each result handler clears it, refills it and calls
     * notifyDataSetChanged, so the list shows whichever result arrived last.
     */
    private List<LocationBean> list;
    private PoiAdapter mAdapter;
    /**
     * Serves both the in-city keyword search and the nearby search, and both report to
     * onGetPoiResult.
     */
    private PoiSearch mPoiSearch = null;
    private SuggestionSearch mSuggestionSearch = null;
    /**
     * Created on demand by getPoiByLocation. It is released on a row tap or in onDestroy,
     * whichever comes first.
     */
    private GeoCoder mGeoCoder = null;
    private MyGeoCodeListener listener;
    /**
     * True while a failed POI search should still try suggestions. Example: city search empty, so
     * suggestions are requested; suggestions empty, so a nearby search runs and isFirst becomes
     * false; nearby empty, so the toast shows. Any non-empty POI result sets it back to true.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_poi_search);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.yellow));
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // init must run first because it creates the listener and adapter that getPoiByLocation
        // and its callback use; initSearch creates the search objects used by the keyword chain.
        init();
        initSearch();
        getPoiByLocation();
    }

    private void init() {
        list = new ArrayList<>();
        mAdapter = new PoiAdapter(this, list);
        listener = new MyGeoCodeListener();
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("address", list.get(position));
                setResult(RESULT_OK, data);
                // The geocoder is destroyed and nulled here, so the null check in onDestroy skips
                // a second destroy.
                mGeoCoder.destroy();
                mGeoCoder = null;
                listener = null;
                Comm.closeSoftKeyBoard(PoiSearchActivity.this);
                finish();
            }
        });
        mAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. Any text that is non-blank after trimming starts a keyword
                // search, and clearing the box brings back the POIs around the stored location.
                if (s.toString().trim().length() > 0) {
                    getPoiByPoiSearch();
                } else {
                    getPoiByLocation();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initSearch() {
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
    }

    private void getPoiByLocation() {
        if (mGeoCoder == null) {
            mGeoCoder = GeoCoder.newInstance();
        }
        // The listener is set on every call, whether the geocoder was just created or reused.
        mGeoCoder.setOnGetGeoCodeResultListener(listener);
        if (ObmerelData.getInstance().getmLocationBean() != null) {
            double lat = ObmerelData.getInstance().getmLocationBean().getLatitude();
            double lon = ObmerelData.getInstance().getmLocationBean().getLongitude();
            mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(new LatLng(lat, lon)));
        } else {
            // Fixed fallback coordinates, used when no location has been stored. They are stored
            // with their city, as the keyword searches read the stored location too.
            double lat = 23.13;
            double lon = 113.27;
            LocationBean fallback = new LocationBean();
            fallback.setCity("广州市");
            fallback.setLatitude(lat);
            fallback.setLongitude(lon);
            ObmerelData.getInstance().setmLocationBean(fallback);
            mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(new LatLng(lat, lon)));
        }
    }

    private void getPoiByPoiSearch() {
        // Relies on a stored location. onCreate runs getPoiByLocation first, and it stores the
        // fallback when none exists. Only page 0 is requested, and the answer arrives in
        // onGetPoiResult.
        String city = ObmerelData.getInstance().getmLocationBean().getCity();
        String keyWord = mAddress.getText().toString().trim();
        mPoiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyWord).pageNum(0));
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Handles the answers to both searchInCity and searchNearby. A null result,
        // RESULT_NOT_FOUND or a missing POI list counts as empty; any other error code that still
        // comes with a POI list goes to the else branch.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND || poiResult.getAllPoi() == null) {
            String city = ObmerelData.getInstance().getmLocationBean().getCity();
            String keyWord = mAddress.getText().toString().trim();
            // While isFirst holds, an empty result asks for suggestions with the same keyword and
            // city. Otherwise the not-found toast shows. isFirst stays false after the toast, so a
            // later empty city search toasts at once until some POI result fills the list.
            if (isFirst) {
                mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                        .keyword(keyWord).city(city));
            } else {
                Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_SHORT).show();
            }
        } else {
            list.clear();
            for (PoiInfo poiInfo : poiResult.getAllPoi()) {
                LocationBean bean = new LocationBean();
                bean.setAddStr(poiInfo.address);
                bean.setCity(poiInfo.city);
                bean.setLatitude(poiInfo.location.latitude);
                bean.setLongitude(poiInfo.location.longitude);
                bean.setUid(poiInfo.uid);
                bean.setLocName(poiInfo.name);
                list.add(bean);
            }
            // Re-arms the suggestion fallback for the next search.
            isFirst = true;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // Reached only after an empty POI result while isFirst was set. With no suggestions, one
        // last nearby search runs. isFirst is cleared so that an empty answer to it ends in the
        // toast rather than another suggestion request.
        if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
            // The nearby search is centred on the stored location and uses the text typed in
            // mAddress. It sorts nearest first within radius 5000.
            LatLng ptCenter = new LatLng(ObmerelData.getInstance().getmLocationBean().getLatitude(),
                    ObmerelData.getInstance().getmLocationBean().getLongitude());
            PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption().keyword(mAddress.getText().toString().trim())
                    .sortType(PoiSortType.distance_from_near_to_far)
                    .location(ptCenter)
                    .radius(5000)
                    .pageNum(0);
            mPoiSearch.searchNearby(nearbySearchOption);
            isFirst = false;
        } else {
            list.clear();
            for (SuggestionResult.SuggestionInfo suggestionInfo : suggestionResult.getAllSuggestions()) {
                LocationBean bean = new LocationBean();
                // The address line is the city followed directly by the district with no
                // separator, and the suggestion key serves as the place name.
                bean.setAddStr(suggestionInfo.city + suggestionInfo.district);
                bean.setCity(suggestionInfo.city);
                bean.setLatitude(suggestionInfo.pt.latitude);
                bean.setLongitude(suggestionInfo.pt.longitude);
                bean.setUid(suggestionInfo.uid);
                bean.setLocName(suggestionInfo.key);
                list.add(bean);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // mGeoCoder is already destroyed and null if a row was tapped.
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
            mGeoCoder = null;
        }
        // Both were created in initSearch during onCreate, so they are released here without a
        // null check.
        mPoiSearch.destroy();
        mSuggestionSearch.destroy();
        listener = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the call in onPause so the analytics agent can time this page.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Receives geocoder results for getPoiByLocation. As an inner class it writes to list and
     * mAdapter directly.
     */
    class MyGeoCodeListener implements OnGetGeoCoderResultListener {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                // A successful forward geocode becomes a reverse geocode at its location, so the
                // POIs near it reach the list through onGetReverseGeoCodeResult.
                mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(result.getLocation()));
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // With no result or no POI list, the current list is left as it is. Otherwise each POI
            // becomes a LocationBean with the same fields the keyword search fills.
            if (result != null && result.getPoiList() != null) {
                Log.e("反Geo搜索--->", new Gson().toJson(result.getPoiList()));
                list.clear();
                for (PoiInfo poiInfo : result.getPoiList()) {
                    LocationBean cityPoi = new LocationBean();
                    cityPoi.setAddStr(poiInfo.address);
                    cityPoi.setCity(poiInfo.city);
                    cityPoi.setLatitude(poiInfo.location.latitude);
                    cityPoi.setLongitude(poiInfo.location.longitude);
                    cityPoi.setUid(poiInfo.uid);
                    cityPoi.setLocName(poiInfo.name);
                    list.add(cityPoi);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
