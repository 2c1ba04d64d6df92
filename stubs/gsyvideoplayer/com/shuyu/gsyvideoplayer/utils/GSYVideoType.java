// Stand-in for GSYVideoPlayer's GSYVideoType (com.shuyu.gsyvideoplayer), which no registry serves.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    public static final int TEXTURE = 0;

    /** The stand-in keeps the default render type. */
    public static int getRenderType() {
        return TEXTURE;
    }
}
