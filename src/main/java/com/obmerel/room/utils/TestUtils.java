/*
 * Computes a request signature from a JSONObject's values, with helpers that turn a string into
 * hex character codes and hex text into a number. test reads every key and its value as text and
 * maps each key to its hex form, then to a BigInteger. It sorts those numbers and appends the
 * values in that order before two salted MD5 rounds. HexToDec and prepareDate form a separate
 * lowercase hex parser. checkJson hashes two JSON texts holding the same pairs in different key
 * order and logs whether the digests match.
 */
package com.obmerel.room.utils;

import android.util.Log;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TestUtils {


    /**
     * Builds the request signature from the JSON. Each key is turned into hex character codes and
     * parsed as one number, and values are joined in ascending order of that number. The result is
     * hashed with MD5 and a salt, then hashed again with the second salt.
     */
    public static void test(JSONObject jsonObject) throws Exception {

        Log.e("Json------->",jsonObject.toString());
        /*首先拿到json里面的所有key名字**/
        List<String> stringList = new ArrayList<>();
        List<String> jsonList = new ArrayList<>();
        Map<String,String> jsonMap = new HashMap<>();
        Map<String,String> jsonStringKeyMap = new HashMap<>();

        List<BigInteger> jsonLongList = new ArrayList<>();
        Map<BigInteger,String> jsonLongStringMap = new HashMap<>();


        // keys() has no set order; the numeric sort below fixes the order in which values are
        // joined.
        Iterator iterator = jsonObject.keys();

        while (iterator.hasNext()){
            String key = iterator.next().toString();
            stringList.add(key);
            // getString returns each value as text, so numbers and nested objects are joined in
            // string form.
            jsonMap.put(key,jsonObject.getString(key));
        }

        for(String key:stringList){
            String hexKey = toHexString(key);
            jsonList.add(hexKey);
            // This map and jsonMap lead from a hex key back to its original key, and from there to
            // its value.
            jsonStringKeyMap.put(hexKey,key);
        }
        /*将16进制的字符串转为数值**/
        for(String key:jsonList){
            // Key "ab" gives hex "6162", which is 24930. A key longer than eight ASCII characters
            // gives more than sixteen hex digits, more than a long holds.
            BigInteger keyLong = new BigInteger(key,16);
            Log.e("long进制---->",String.valueOf(keyLong));

            jsonLongList.add(keyLong);
            jsonLongStringMap.put(keyLong,key);
        }

        // Ascending numeric order, not alphabetical: key b (hex 62, 98) comes before key ab
        // (24930).
        Collections.sort(jsonLongList);
        StringBuilder stringBuilder = new StringBuilder();
        for(BigInteger key:jsonLongList){
            String hexKey = jsonLongStringMap.get(key);
            String oriKey = jsonStringKeyMap.get(hexKey);
            String lastValue = jsonMap.get(oriKey);
            stringBuilder.append(lastValue);
            Log.e("16 string类型进制key--->",String.valueOf(hexKey));
            Log.e("原来key--->",oriKey);
            Log.e("最后的值------>",lastValue+"\n\n");
        }

        // The digest of the joined values plus the first salt is salted and hashed again. The
        // final signature is only written to the log, since the method returns nothing.
        String only_signature = MD5Utils.get32MD5Value(stringBuilder.toString()+"YOUR_SALT_1");
        String signature = MD5Utils.get32MD5Value(only_signature+"YOUR_SALT_2");
        Log.e("加密结果--->",signature);

    }
    /*16进制字符串转为10进制**/
    public static long HexToDec(String hexStr) {
        Map<String, Integer> dateSet = prepareDate();
        int size = hexStr.length();
        /* 最后转为10进制的结果*/
        long resust = 0;
        // Each digit's value is multiplied by 16 raised to its distance from the right end, and
        // the results are summed: "1f" gives 1×16 + 15 = 31. Only 0–9 and lowercase a–f are
        // mapped, so an uppercase digit gets null and unboxing throws NullPointerException.
        for (int i = 0; i < size; i++) {
            // Math.pow makes the product a double; the compound += narrows the sum back to long.
            resust += dateSet.get(hexStr.subSequence(i, i + 1)) * Math.pow(16, size - 1 - i);
        }
        System.out.println("hexStr=" + hexStr + ",result=" + resust);
        return resust;
    }
    /* 用于存放16进制中的字母和10进制的对应，这样a就是10了*/
    public static HashMap<String, Integer> prepareDate() {
        // Keys are one-character strings, matching the subSequence lookups in HexToDec.
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        for (int i = 0; i <= 9; i++) {
            map.put(i + "", i);
        }
        map.put("a", 10);
        map.put("b", 11);
        map.put("c", 12);
        map.put("d", 13);
        map.put("e", 14);
        map.put("f", 15);
        return map;
    }

    /**
     * 字符串转换为16进制
     */
    public static String toHexString(String str) {
        String strTemp ="";
        for (int i = 0; i < str.length(); i++) {
            int ch = str.charAt(i);
            // Each char code is written in hex without padding, so "ab" gives "6162", but a code
            // under 16 gives a single digit.
            strTemp += Integer.toHexString(ch);

        }
        return strTemp;

    }
  public static void checkJson( ){
     // Both texts hold the same three pairs in a different key order; their MD5 digests are
     // compared as strings and the outcome is logged.
     String string1 = "{\"callback\":\"success_jsonpCallback\",\"appCode\":\"000000000000000\",\"app\":\"1\"}";
      String string2 = "{\"appCode\":\"000000000000000\",\"callback\":\"success_jsonpCallback\",\"app\":\"1\"}";
      String string1_md5 = MD5Utils.get32MD5Value(string1);
      String string2_md5 = MD5Utils.get32MD5Value(string2);
      Log.e("value1 -------> ",string1_md5);
      Log.e("value2 -------> ",string2_md5);
       if(string1_md5.equals(string2_md5)){
           Log.e("是否相等------ >","true");
       }else {
           Log.e("是否相等------ >","flase");
       }
  }


}
