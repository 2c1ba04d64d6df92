// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: the controls' look per state.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Shows and hides the controls for each play state. The cover stays: nothing is drawn over it.
 */
public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void changeUiToNormal() {
        show(VISIBLE, INVISIBLE, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        show(INVISIBLE, VISIBLE, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        show(VISIBLE, INVISIBLE, VISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        show(INVISIBLE, VISIBLE, VISIBLE);
    }

    @Override
    protected void changeUiToPaused() {
        show(VISIBLE, INVISIBLE, VISIBLE);
    }

    @Override
    protected void changeUiToFailed() {
        show(VISIBLE, INVISIBLE, INVISIBLE);
    }

    private void show(int start, int loading, int bottom) {
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mBottomContainer, bottom);
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(isPlayingState()
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    /** The stand-in shows no seek dialog, so there is none to close. */
    protected void dismissProgressDialog() {
    }
}
