/*
 * Wraps one shared Gson instance. Both fromJson overloads turn any exception into null, so null
 * covers both bad JSON and a JSON null.
 */
package com.sfrog.zcj.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Gson 工具，解析失败返回 null
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static JsonObject getJsonObject(Object obj) {
        JsonElement tree = GSON.toJsonTree(obj);
        // null, primitives and arrays give an empty JsonObject rather than a cast error.
        return tree.isJsonObject() ? tree.getAsJsonObject() : new JsonObject();
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Use a TypeToken type for generic targets such as a list of strings.
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
