package com.luck.picture.lib.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * Stands in for the served PictureSelector 2.7.3's ToastUtils, which the app calls as
 * show(String): the build leaves the served class out and puts this one in its place, keeping
 * s() and isShowToast() for the library's own screens.
 */
public final class ToastUtils {

    private static long lastToastTime;

    public static void s(Context context, String msg) {
        if (!isShowToast()) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the message with the application's context, which the app's callers don't pass.
     */
    public static void show(String msg) {
        s(application(), msg);
    }

    /**
     * True while a toast shown less than 1.5 s ago is still up.
     */
    public static boolean isShowToast() {
        long now = System.currentTimeMillis();
        if (now - lastToastTime < 1500) {
            return true;
        }
        lastToastTime = now;
        return false;
    }

    @SuppressLint("PrivateApi")
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
