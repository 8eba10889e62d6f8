package com.obmerel.room;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.obmerel.room.db.greendao.DaoMaster;
import com.obmerel.room.db.greendao.DaoSession;
import com.obmerel.room.utils.UploadUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

public class APP extends Application {

    private static APP instance;
    private static DaoSession daoSession;
    private static String imei;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        daoSession = null;
        // The upload host comes from the setting "obmerel.upload.host" (a system property, host:port);
        // without it the SDK's own hosts are used.
        Configuration.Builder builder = new Configuration.Builder();
        String uploadHost = System.getProperty("obmerel.upload.host");
        if (uploadHost != null) {
            builder.zone(new FixedZone(new String[]{uploadHost})).useHttps(false);
        }
        UploadUtils.setUploadManager(new UploadManager(builder.build()));
    }

    public static Context context() {
        return instance;
    }

    public static void showToast(String text) {
        Toast.makeText(instance, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The device id sent as appCode. Where no IMEI can be read (no permission, or none on the
     * device), the Android id stands in, and fifteen zeros when that is missing too.
     */
    public static String getIMEI() {
        if (imei == null) {
            String id = null;
            try {
                TelephonyManager tm = (TelephonyManager) instance.getSystemService(Context.TELEPHONY_SERVICE);
                id = tm.getDeviceId();
            } catch (Exception e) {
                id = null;
            }
            if (id == null) {
                id = Settings.Secure.getString(instance.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            imei = id != null ? id : "000000000000000";
        }
        return imei;
    }

    public static DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(instance, "room-db", null);
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return daoSession;
    }
}
