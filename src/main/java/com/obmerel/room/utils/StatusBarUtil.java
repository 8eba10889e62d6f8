/*
 * Colours an activity's status bar and, from Android M on, picks dark or light status icons from
 * the brightness of that colour.
 */
package com.obmerel.room.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Tints the status bar. On a light colour the status icons turn dark so that they stay readable.
     */
    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Weighted brightness from 0 to 1: yellow (255, 255, 0) gives 0.886, so its icons turn
            // dark; mid grey 128 gives about 0.50, so its icons stay light.
            double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
            // The current flags are read first so that only the light-status-bar bit changes and
            // other system UI flags survive.
            int flags = decor.getSystemUiVisibility();
            if (luminance > 0.6) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
