package com.obmerel.room.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.nio.charset.Charset;

/**
 * Gson parsing. Each form answers null when the text does not parse into the type.
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T toBean(byte[] json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        return toBean(new String(json, Charset.forName("UTF-8")), clazz);
    }

    public static <T> T toBean(String json, Class<T> clazz) {
        return toBean(json, (Type) clazz);
    }

    public static <T> T toBean(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
