/*
 * Keeps the chosen zone, area, compound name and coordinates in its own string fields, each ""
 * until filled. It writes them into ObmerelData's shared Rental only when Next finds every one of
 * them set. The fields get their values from the stored rental in edit mode, from AreaDialog's
 * callback and from the result of PoiSearchActivity. Separately, locate runs on every view
 * creation: it makes sure a LocationBean exists. Then, if permission is granted, it refines that
 * bean from the last known device position and one fresh one, through reverse geocoding.
 */
package com.obmerel.room.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.obmerel.room.APP;
import com.obmerel.room.R;
import com.obmerel.room.activity.PoiSearchActivity;
import com.obmerel.room.bean.LocationBean;
import com.obmerel.room.bean.Rental;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.event.SwitchEvent;
import com.obmerel.room.view.AreaDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Publish step "位置": zone and area from AreaDialog, compound (xiaoqu) and its point from
 * PoiSearchActivity. Next saves them into the shared Rental and posts SwitchEvent 4, Previous posts
 * SwitchEvent 1. It also locates the device for PoiSearchActivity (ObmerelData's LocationBean).
 */
public class LocationFragment extends Fragment implements View.OnClickListener {

    private static final int REQUEST_POI = 1;
    private static final int REQUEST_LOCATION = 2;
    /**
     * 没有定位结果时使用的城市和坐标(北京, 配置里的区域所在的城市)
     */
    private static final String DEFAULT_CITY = "北京市";
    private static final double DEFAULT_LAT = 39.9087;
    private static final double DEFAULT_LON = 116.3975;

    private TextView areaText;
    private TextView addressText;
    private TextView addStrText;

    /**
     * "" rather than null, so the isEmpty checks in showArea, showAddress and next can't throw.
     */
    private String mZone = "";
    private String mArea = "";
    private String mAddress = "";
    /**
     * Set only together with mAddress, from the picked compound or the stored rental, as decimal
     * text.
     */
    private String mLat = "";
    private String mLon = "";

    private LocationManager mLocationManager;
    /**
     * Receives the one fresh fix asked for in startLocation and hands it to setLocation.
     */
    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            setLocation(location.getLatitude(), location.getLongitude());
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location, container, false);
        areaText = (TextView) view.findViewById(R.id.areaText);
        addressText = (TextView) view.findViewById(R.id.addressText);
        addStrText = (TextView) view.findViewById(R.id.addStrText);
        view.findViewById(R.id.areaLayout).setOnClickListener(this);
        view.findViewById(R.id.addressLayout).setOnClickListener(this);
        view.findViewById(R.id.previouBtn).setOnClickListener(this);
        view.findViewById(R.id.nextBtn).setOnClickListener(this);
        initData();
        locate();
        return view;
    }

    /**
     * Edit mode: refill the fields from the stored rental.
     */
    private void initData() {
        // Outside edit mode the fields stay "". The texts then keep their layout defaults, and
        // Next refuses to go on until both pickers are used.
        if (ObmerelData.getInstance().IS_EDITROOM()) {
            Rental rental = ObmerelData.getInstance().getRental();
            mZone = text(rental.getZone());
            mArea = text(rental.getArea());
            mAddress = text(rental.getAddress());
            // If the stored rental has no lat or lon, the field becomes "" here. Next then keeps
            // asking for the compound until one is picked again.
            mLat = text(rental.getLat());
            mLon = text(rental.getLon());
            showArea();
            showAddress();
        }
    }

    /**
     * Maps null to "", so every field keeps the non-null rule.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }

    private void showArea() {
        // Shows even if only one part is set: zone "Z1" with an empty area gives "Z1 " with a
        // trailing space. With both empty, the text and colour keep their initial look.
        if (!mZone.isEmpty() || !mArea.isEmpty()) {
            areaText.setText(mZone + " " + mArea);
            areaText.setTextColor(getResources().getColor(R.color.black));
        }
    }

    private void showAddress() {
        if (!mAddress.isEmpty()) {
            addressText.setText(mAddress);
            addressText.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Sets a LocationBean for the default city at once, so PoiSearchActivity always has a city,
     * then asks for the location permission and replaces it with the device's position.
     */
    private void locate() {
        // Only the first call sets the default. A position found earlier is therefore not
        // overwritten by the default city when the view is recreated.
        if (ObmerelData.getInstance().getmLocationBean() == null) {
            ObmerelData.getInstance().setmLocationBean(locationBean(DEFAULT_CITY, DEFAULT_LAT, DEFAULT_LON));
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            // The fragment's own requestPermissions routes the answer to
            // onRequestPermissionsResult below. If the user refuses, the default city stays.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks only the first result, since only one permission was asked for. An empty array,
        // as from an interrupted request, starts nothing.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        }
    }

    private void startLocation() {
        mLocationManager = (LocationManager) APP.context().getSystemService(Context.LOCATION_SERVICE);
        try {
            Location best = null;
            // Takes the newest last known fix over all enabled providers, compared by getTime, so
            // a position is available at once without waiting for the hardware.
            for (String provider : mLocationManager.getProviders(true)) {
                Location location = mLocationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null) {
                setLocation(best.getLatitude(), best.getLongitude());
            }
            // Then asks the best enabled provider for exactly one new fix, delivered on the main
            // thread. Each fix starts its own geocoding, and whichever answer arrives last decides
            // the stored bean.
            String provider = mLocationManager.getBestProvider(new Criteria(), true);
            if (provider != null) {
                mLocationManager.requestSingleUpdate(provider, mLocationListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * The city is the one of the nearest place that Baidu's reverse geocoding finds (as in
     * PoiSearchActivity); with no place near, it stays the default.
     */
    private void setLocation(final double lat, final double lon) {
        // A new GeoCoder for each position, destroyed in its own callback once the answer arrives.
        final GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                String city = DEFAULT_CITY;
                if (result != null && result.getPoiList() != null && !result.getPoiList().isEmpty()) {
                    // The first POI's city is taken as is. A fix with no nearby POI keeps "北京市",
                    // but with the device's own lat and lon.
                    city = result.getPoiList().get(0).city;
                }
                // Stores the device coordinates, not the POI's, together with the city that was
                // found.
                ObmerelData.getInstance().setmLocationBean(locationBean(city, lat, lon));
                geoCoder.destroy();
            }
        });
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(lat, lon)));
    }

    private static LocationBean locationBean(String city, double lat, double lon) {
        LocationBean bean = new LocationBean();
        bean.setCity(city);
        bean.setLatitude(lat);
        bean.setLongitude(lon);
        return bean;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.areaLayout:
                // Opens the dialog on the current zone and area. Its callback's first value
                // becomes the zone and the second the area.
                AreaDialog dialog = new AreaDialog(getActivity(), mZone, mArea);
                dialog.setAreaListener(new AreaDialog.AreaListener() {
                    @Override
                    public void selectArea(String area, String adress) {
                        mZone = text(area);
                        mArea = text(adress);
                        showArea();
                    }
                });
                dialog.show();
                break;
            case R.id.addressLayout:
                startActivityForResult(new Intent(getActivity(), PoiSearchActivity.class), REQUEST_POI);
                break;
            case R.id.previouBtn:
                SwitchEvent back = new SwitchEvent();
                back.setStatu(SwitchEvent.RETURN_TYPE_FRAGMENT);
                EventBus.getDefault().post(back);
                break;
            case R.id.nextBtn:
                next();
                break;
        }
    }

    private void next() {
        // Area is checked before compound, so when both are missing only the area message shows.
        if (mZone.isEmpty() || mArea.isEmpty()) {
            Toast.makeText(getActivity(), "还没选择区域", Toast.LENGTH_SHORT).show();
        } else if (mAddress.isEmpty() || mLat.isEmpty() || mLon.isEmpty()) {
            Toast.makeText(getActivity(), "还没选择小区", Toast.LENGTH_SHORT).show();
        } else {
            // Fields are written only after all five pass. The Rental object is shared through
            // ObmerelData, so later steps see these values.
            Rental rental = ObmerelData.getInstance().getRental();
            rental.setZone(mZone);
            rental.setArea(mArea);
            rental.setAddress(mAddress);
            rental.setLat(mLat);
            rental.setLon(mLon);
            SwitchEvent event = new SwitchEvent();
            event.setStatu(SwitchEvent.JUMP_COMM_FRAGMENT);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search, or any other request code, leaves the previous compound untouched.
        if (requestCode == REQUEST_POI && resultCode == Activity.RESULT_OK && data != null) {
            LocationBean bean = (LocationBean) data.getSerializableExtra("address");
            if (bean != null) {
                mAddress = text(bean.getLocName());
                // The doubles become text, so 40.0 becomes "40.0", which is what next later stores
                // in the Rental.
                mLat = String.valueOf(bean.getLatitude());
                mLon = String.valueOf(bean.getLongitude());
                showAddress();
                // addStrText is only displayed; next does not store it.
                addStrText.setText(text(bean.getAddStr()));
            }
        }
    }

    @Override
    public void onDestroy() {
        // mLocationManager is null if startLocation never ran. Removing the listener stops a
        // pending single update from calling back after the fragment is gone.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
        super.onDestroy();
    }
}
