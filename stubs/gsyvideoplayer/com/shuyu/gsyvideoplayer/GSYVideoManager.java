// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer), which no registry serves.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * The one shared playback: which player view holds it and that view's list position.
 * Starting another player ends the previous one.
 */
public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYBaseVideoPlayer current;
    private int playPosition = -1;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public static void onPause() {
        if (INSTANCE.current != null) INSTANCE.current.pause();
    }

    public static void onResume() {
        if (INSTANCE.current != null) INSTANCE.current.resume();
    }

    public static void releaseAllVideos() {
        GSYBaseVideoPlayer player = INSTANCE.current;
        INSTANCE.current = null;
        INSTANCE.playPosition = -1;
        if (player != null) player.stop();
    }

    /** Nothing is heard from the stand-in, so there is nothing to mute. */
    public void setNeedMute(boolean needMute) {
    }

    /** The list position of the playing item, negative when nothing plays. */
    public int getPlayPosition() {
        return playPosition;
    }

    public boolean isPlaying() {
        return current != null && current.isPlayingState();
    }

    public GSYBaseVideoPlayer current() {
        return current;
    }

    /** Hands the playback to a player view (the previous one ends unless it passes it on). */
    public void hold(GSYBaseVideoPlayer player, int position) {
        current = player;
        playPosition = position;
    }
}
