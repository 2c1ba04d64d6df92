// Stand-in for GSYVideoPlayer's GSYSampleCallBack (com.shuyu.gsyvideoplayer), which no registry serves.
package com.shuyu.gsyvideoplayer.listener;

/**
 * PlayerCallBack that does nothing; override what is needed.
 */
public class GSYSampleCallBack implements PlayerCallBack {

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
