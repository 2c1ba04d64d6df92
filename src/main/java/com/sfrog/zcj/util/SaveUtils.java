/*
 * Key-value storage in one private SharedPreferences file. Most values are saved as strings and
 * objects as JSON; the search histories are JSON string lists written by putList and read by
 * getList. The privacy flag is the only boolean and survives clearAll.
 */
package com.sfrog.zcj.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.sfrog.zcj.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地存储(SharedPreferences)
 */
public class SaveUtils {
    private static final String NAME = "sfrog_save";
    private static final String PRIVACY = "privacy";
    private static final String HISTORY = "searchHistory";
    private static final String VIDEO_HISTORY = "videoSearchHistory";

    /**
     * Looks the file up on each call through the application instance, so that instance must
     * already exist.
     */
    private static SharedPreferences sp() {
        return BaseApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** 保存为字符串，value 为 null 时删除该键 */
    public static void put(String key, Object value) {
        if (value == null) {
            sp().edit().remove(key).apply();
        } else {
            // Everything goes through String.valueOf, so numbers and booleans come back from
            // getString as text.
            sp().edit().putString(key, String.valueOf(value)).apply();
        }
    }

    /** 没有保存时返回 "" */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    /** 以 JSON 保存对象 */
    public static void putObj(String key, Object obj) {
        put(key, obj == null ? null : GsonUtils.toJson(obj));
    }

    /** 没有保存时返回 null */
    public static <T> T getObj(String key, Class<T> cls) {
        // The null default tells a missing key apart from a stored value; a parse failure also
        // gives null.
        String json = sp().getString(key, null);
        return json == null ? null : GsonUtils.fromJson(json, cls);
    }

    public static boolean isPrivacy() {
        // Stored as a real boolean; writing this key through put would make getBoolean throw
        // ClassCastException.
        return sp().getBoolean(PRIVACY, false);
    }

    public static void putPrivacy(boolean agree) {
        sp().edit().putBoolean(PRIVACY, agree).apply();
    }

    /** 清除登录信息等本地数据，保留隐私政策的同意状态 */
    public static void clearAll() {
        boolean privacy = isPrivacy();
        // The editor applies clear before any puts in the same edit, so the flag written here
        // survives.
        sp().edit().clear().putBoolean(PRIVACY, privacy).apply();
    }

    public static void putHistory(String keyword) {
        putList(HISTORY, keyword);
    }

    public static List<String> getHistory() {
        return getList(HISTORY);
    }

    public static void removeHistory(String keyword) {
        List<String> list = getList(HISTORY);
        // Removing a keyword that is not in the list leaves the list unchanged, but it is still
        // rewritten.
        list.remove(keyword);
        put(HISTORY, GsonUtils.toJson(list));
    }

    public static void removeAllHistory() {
        put(HISTORY, null);
    }

    public static void putVideoHistory(String keyword) {
        putList(VIDEO_HISTORY, keyword);
    }

    public static List<String> getVideoHistory() {
        return getList(VIDEO_HISTORY);
    }

    public static void removeAllVideoHistory() {
        put(VIDEO_HISTORY, null);
    }

    /** 新关键字放在最前，已有的移到最前 */
    private static void putList(String key, String keyword) {
        if (StringUtils.isEmpty(keyword)) return;
        List<String> list = getList(key);
        // For example, ["a","b"] with "b" gives ["b","a"]. Empty keywords are ignored.
        list.remove(keyword);
        list.add(0, keyword);
        put(key, GsonUtils.toJson(list));
    }

    private static List<String> getList(String key) {
        // A missing key passes null to Gson, which yields null and then a fresh empty list, so
        // callers may modify the result.
        List<String> list = GsonUtils.fromJson(sp().getString(key, null), new TypeToken<ArrayList<String>>() {
        }.getType());
        return list == null ? new ArrayList<String>() : list;
    }
}
