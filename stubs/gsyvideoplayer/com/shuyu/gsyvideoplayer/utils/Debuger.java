// Stand-in for GSYVideoPlayer's Debuger (com.shuyu.gsyvideoplayer), which no registry serves.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/**
 * The player's log, off until enable().
 */
public class Debuger {

    private static boolean enabled;

    public static void enable() {
        enabled = true;
    }

    public static void printfLog(String msg) {
        if (enabled) Log.d("GSYVideoPlayer", msg);
    }
}
