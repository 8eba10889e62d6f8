package com.obmerel.room.utils;

import org.json.JSONObject;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Signs a request body into poloCode, as TestUtils.test spells out: the values are joined in the
 * order of their keys' hex character codes read as one number, then hashed with MD5 and the first
 * salt, and hashed again with the second salt.
 */
public class EncryptUtils {

    public static String Md5Encrypt(JSONObject jsonObject) throws Exception {
        // BigInteger keeps keys longer than eight characters in order where a long would overflow.
        TreeMap<BigInteger, String> sorted = new TreeMap<>();
        Iterator iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next().toString();
            sorted.put(new BigInteger(TestUtils.toHexString(key), 16), jsonObject.getString(key));
        }
        StringBuilder builder = new StringBuilder();
        for (String value : sorted.values()) {
            builder.append(value);
        }
        String only_signature = MD5Utils.get32MD5Value(builder.toString() + "YOUR_SALT_1");
        return MD5Utils.get32MD5Value(only_signature + "YOUR_SALT_2");
    }
}
