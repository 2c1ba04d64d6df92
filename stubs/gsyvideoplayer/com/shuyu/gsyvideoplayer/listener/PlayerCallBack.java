// Stand-in for GSYVideoPlayer's callback interface (com.shuyu.gsyvideoplayer), which no registry serves.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Player events; objects[0] is the title and objects[1] the player.
 */
public interface PlayerCallBack {
    void onPrepared(String url, Object... objects);

    void onClickStartIcon(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
