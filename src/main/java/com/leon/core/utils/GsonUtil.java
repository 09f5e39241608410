package com.leon.core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * One shared Gson for the server's replies; a reply that is not valid JSON gives null.
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T stringToObject(String json, Class<T> clazz) {
        try {
            // A null or empty string also gives null, without an exception.
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String objectToString(Object object) {
        // Null fields are left out of the output, as Gson does by default.
        return gson.toJson(object);
    }
}
