/*
 * Static helpers for app-level tasks: hiding the soft keyboard, checking digit strings, reading
 * this package's version from PackageManager, building a resource URI string, and copying text to
 * the clipboard with a toast. Both version lookups share getPackageInfo and fall back to "" or 0
 * when it finds nothing.
 */
package com.sfrog.zcj.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * 应用相关工具
 */
public class APKUtil {

    /** 隐藏软键盘 */
    public static void hintKeyBoard(Activity activity) {
        if (activity == null || activity.getWindow() == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token works no matter which view holds focus.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /** 是否全为数字 */
    public static boolean isAllNum(String str) {
        // Needs at least one ASCII digit, so "" and "-1" both give false.
        return str != null && str.matches("[0-9]+");
    }

    public static String getVerName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * versionCode is deprecated from API 28 in favor of getLongVersionCode; this method keeps the
     * int form.
     */
    @SuppressWarnings("deprecation")
    public static int getVerCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** 资源图片转为 Glide 可加载的地址 */
    public static String drawleToUrl(Context context, int resId) {
        // Builds a URI with the android.resource scheme, using the package name as the authority
        // and the numeric id as the path.
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId;
    }

    /** 复制到剪贴板 */
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            // The toast shows only when the clipboard service was found.
            Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
        }
    }
}
