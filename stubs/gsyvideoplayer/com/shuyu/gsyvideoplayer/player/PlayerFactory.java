// Stand-in for GSYVideoPlayer's PlayerFactory (com.shuyu.gsyvideoplayer), which no registry serves.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    /** Picks the decoder. The stand-in player decodes nothing, so there is nothing to pick. */
    public static void setPlayManager(Class<?> playManager) {
    }
}
