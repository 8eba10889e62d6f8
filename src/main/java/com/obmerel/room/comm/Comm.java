package com.obmerel.room.comm;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obmerel.room.APP;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

public class Comm {

    /**
     * The bundled copy of the config ("commdata"), or "" when it can't be read.
     */
    public static String getAssetString() {
        try {
            InputStream in = APP.context().getAssets().open("commdata.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A mainland mobile number: eleven digits starting with 1.
     */
    public static boolean checkPhoneNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    public static void closeSoftKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * How many pictures are still local files, that is not yet uploaded to an http:// address.
     */
    public static int getRoomPictureNum(List<String> pictures) {
        int num = 0;
        if (pictures != null) {
            for (String picture : pictures) {
                if (!picture.startsWith("http://")) {
                    num++;
                }
            }
        }
        return num;
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
