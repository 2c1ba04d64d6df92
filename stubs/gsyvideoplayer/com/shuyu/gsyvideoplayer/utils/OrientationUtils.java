// Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer), which no registry serves.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Turns the screen for a full-screen player and back. It follows no sensor.
 */
public class OrientationUtils {

    private final Activity activity;
    private final int original;
    private boolean turned;

    public OrientationUtils(Activity activity, boolean landscape) {
        this.activity = activity;
        original = activity.getRequestedOrientation();
        if (landscape) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            turned = true;
        }
    }

    /** Restores the orientation; returns how long to wait for the turn (0: none). */
    public int backToProtVideo() {
        if (!turned) return 0;
        turned = false;
        activity.setRequestedOrientation(original);
        return 500;
    }

    /** Sensor following on or off: there is no sensor listener in the stand-in. */
    public void setEnable(boolean enable) {
    }

    public void releaseListener() {
    }
}
