/*
 * Returns today's date as an eight-digit yyyyMMdd string in the default time zone.
 */
package com.obmerel.room.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static String getCurrentTime(){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Date date =new Date();
        return formatter.format(date);
    }
}
