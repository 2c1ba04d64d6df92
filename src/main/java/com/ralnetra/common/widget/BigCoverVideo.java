/*
 * Video player built on the library's standard player that adds a cover image, a speed picker and
 * a row of social text views, and re-tunes which controls appear in each playback state. Cover
 * visibility follows one rule: setViewShowState may only make the thumbnail layout visible, while
 * the surface callbacks hide it by calling setVisibility directly. The byStartedClick flag ties
 * the UI-state hooks together: it stays false until the user taps the player or drags the seek
 * bar, and while false the buffering and playing states keep the bottom bar, start button and
 * bottom progress hidden. Full-screen and small-window copies get this instance's cover source and
 * animation flag.
 */
package com.ralnetra.common.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralnetra.common.R;
import com.ralnetra.common.dialog.SpeedDialog;
import com.ralnetra.common.widget.banner.util.LogUtils;
import com.ralnetra.common.widget.expand.ExpandableTextView;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * 默认新增带有封面测试自定义视频播放器
 */
public class BigCoverVideo extends StandardGSYVideoPlayer implements SpeedDialog.SpeedDialogCallBack {

    public BigCoverVideo(Context context      ) {
        super(context);
    }

    /**
     * fullFlag is passed unchanged to the base constructor, which uses it for the full-screen
     * instance it builds.
     */
    public BigCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public BigCoverVideo(Context context, AttributeSet attrs      ) {
        super(context, attrs);
    }

    ///封面ImageView
    ImageView mCoverImage;
    ///原始封面资源的路径
    String mCoverOriginUrl;
    ///原始封面资源的id
    int mCoverOriginId = 0;
    ///默认封面资源id
    int mDefaultRes;

    /**
     * These public views are looked up in init from R.layout.video_layout_cover, so they are null
     * until init has run and must exist in that layout.
     */
    public TextView collectTv;
    public TextView attentionTv;

    public ImageView headIv;

    public TextView shareTv;
    public TextView nameTv;
    public TextView commentTv;
    public TextView praiseTv;
    /**
     * Tapping this view opens SpeedDialog seeded with the current speed; the chosen value comes
     * back through speedCallback.
     */
    TextView speedIv;
    public ExpandableTextView contentTv;

    @Override
    protected void init(Context context) {
        // super.init inflates getLayoutId(), so every findViewById below depends on that layout
        // having been inflated first.
        super.init(context);
        //封面参数一定要设置，不然视频出来之前都是黑色的背景
        mCoverImage = (ImageView) findViewById(R.id.thumbImage);
        speedIv = (TextView) findViewById(R.id.speedIv);
        contentTv = (ExpandableTextView) findViewById(R.id.titleTv);
        commentTv = (TextView) findViewById(R.id.commentTv);
        praiseTv = (TextView) findViewById(R.id.praiseTv);
        collectTv = (TextView) findViewById(R.id.collectTv);
        attentionTv = (TextView) findViewById(R.id.attentionTv);
        shareTv = (TextView) findViewById(R.id.shareTv);
        nameTv = (TextView) findViewById(R.id.nameTv);
        headIv = (ImageView) findViewById(R.id.headIv);
        // The cover stays shown while nothing is playing: state -1, normal or error.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        speedIv.setOnClickListener(v -> {
            SpeedDialog speedDialog = new SpeedDialog(context, getSpeed());
            speedDialog.setCallBack(BigCoverVideo.this);
            speedDialog.show();
        });

        // Lets a drag that starts anywhere in the bottom bar near the seek bar move it, by
        // rewriting the touch into the seek bar's own coordinates.
        mBottomContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 解决底部的进度条不能拖动的问题
                Rect rect=new Rect();
                mProgressBar.getHitRect(rect);
                // A 50 px band above and below the bar still counts as a hit; a touch outside it
                // returns false so the container's other handling can proceed.
                if (event.getY() < rect.top-50
                        || event.getY() > rect.bottom+50) {
                    //不在进度条上面，不处理滑动事件
                    return false;
                }
                // The synthetic event is pinned to the bar's vertical middle so the seek bar
                // always treats it as on-track.
                float y=rect.top+rect.height()/2;
                // x is made relative to the bar and clamped to its width; with rect.left 100 and
                // width 500, a touch at x 650 becomes 550 and is clamped to 500, the far end.
                float x = event.getX() - rect.left;
                if (x < 0) {
                    x = 0;
                } else if (x > rect.width()) {
                    x = rect.width();
                }
                MotionEvent me=MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(),
                        x , y, event.getMetaState());
                // The seek bar's own result is returned, so the container only consumes the
                // gesture when the seek bar does.
                return mProgressBar.onTouchEvent(me);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    /**
     * 设置封面
     *
     * @param url        封面地址
     * @param defaultRes 加载中的图片
     */
    public void loadCoverImage(String url, int defaultRes) {
        // Remembering the URL and placeholder lets startWindowFullscreen reload the same cover
        // into the full-screen copy.
        this.mCoverOriginUrl = url;
        this.mDefaultRes = defaultRes;
        // The application context keeps the load from being tied to one screen's lifecycle;
        // frame(1000000) asks Glide for the video frame at one second (the value is in
        // microseconds) when the URL points to a video.
        Glide
                .with(getContext().getApplicationContext())
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(1000000)
                                .centerCrop()
                                .error(defaultRes)
                                .placeholder(defaultRes))
                .load(url)
                .into(mCoverImage);

    }

    /**
     * 设置封面
     *
     * @param id         封面地址资源
     * @param defaultRes 加载中的图片
     */
    public void loadCoverImageBy(int id, int defaultRes) {
        // A non-zero id marks a resource cover; startWindowFullscreen treats 0 as "no resource
        // cover".
        this.mCoverOriginId = id;
        this.mDefaultRes = defaultRes;
        mCoverImage.setImageResource(id);
    }

    /**
     * 把自己的封面参数复制到全屏的播放器
     *
     * @param context
     * @param actionBar
     * @param statusBar
     * @return
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The base returns the new full-screen player; the cast assumes it is created from this
        // class.
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        BigCoverVideo gsyVideoPlayer = (BigCoverVideo) gsyBaseVideoPlayer;
        // A URL cover takes precedence; the resource id is used only when no URL was ever set.
        if (mCoverOriginUrl != null) {
            gsyVideoPlayer.loadCoverImage(mCoverOriginUrl, mDefaultRes);
        } else if (mCoverOriginId != 0) {
            gsyVideoPlayer.loadCoverImageBy(mCoverOriginId, mDefaultRes);
        }
        return gsyBaseVideoPlayer;
    }

    /**
     * 显示小窗口播放器，并隐藏其开始按钮
     *
     * @return 小窗口的播放器
     */
    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // The start button of the small window is hidden and its reference dropped, so the
        // floating window shows no play control.
        BigCoverVideo sampleCoverVideo = (BigCoverVideo) super.showSmallVideo(size, actionBar, statusBar);
        sampleCoverVideo.mStartButton.setVisibility(GONE);
        sampleCoverVideo.mStartButton = null;
        return sampleCoverVideo;

    }

    /**
     * 将小窗口的参数传递到全屏的窗口
     *
     * @param from
     * @param to
     */
    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        BigCoverVideo sf = (BigCoverVideo) from;
        BigCoverVideo st = (BigCoverVideo) to;
        // Runs after the base copy so the full-screen animation setting also carries over between
        // windows.
        st.mShowFullAnimation = sf.mShowFullAnimation;
    }

    @Override
    protected void clearFullscreenLayout() {
        // Ignored while the full-screen animation is still running, so a second exit cannot start
        // mid-animation.
        if (!mFullAnimEnd) {
            return;
        }
        mIfCurrentIsFullscreen = false;
        int delay = 0;

        if (mOrientationUtils != null) {
            // backToProtVideo returns the delay to wait for rotating back; the orientation helper
            // is then disabled, released and dropped.
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            if (mOrientationUtils != null) {
                mOrientationUtils.releaseListener();
                mOrientationUtils = null;
            }
        }
        //不显示全屏动画时不延迟
        if (!mShowFullAnimation) {
            // Without the full-screen animation there is nothing to wait for, so the exit happens
            // at once.
            delay = 0;
        }
        // The full-screen player is found by getFullId() inside the activity's content view and
        // marked as no longer full-screen before returning to normal.
        final ViewGroup vp = (ViewGroup) CommonUtil.scanForActivity(getContext()).findViewById(android.R.id.content);
        final View oldF = vp.findViewById(getFullId());
        if (oldF != null) {
            //此出是添加的全屏布局
            final BigCoverVideo gsy = (BigCoverVideo) oldF;
            gsy.mIfCurrentIsFullscreen = false;
        }
        //动画延迟
        if (delay == 0) {
            // With a delay, backToNormal is posted so the rotation can finish first.
            backToNormal();
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    backToNormal();
                }
            }, delay);
        }
    }

    @Override
    public void startPlayLogic() {
        // Taking focus before the base play logic starts keeps key and focus events on this
        // player.
        requestFocus();
        super.startPlayLogic();
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // On texture rendering this is where the cover is hidden, once the surface has received a
        // frame, so no black frame shows in between.
        if (this.mThumbImageViewLayout != null && this.mThumbImageViewLayout.getVisibility() == VISIBLE) {
            this.mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        //封面布局只允许在这里被设为可见
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            // Requests to hide the cover are dropped here; only the surface callbacks hide it.
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // Non-texture renderers hide the cover and the loading dialog as soon as the surface
        // exists, since no per-frame update is used for them.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (this.mThumbImageViewLayout != null && this.mThumbImageViewLayout.getVisibility() == VISIBLE) {
                this.mThumbImageViewLayout.setVisibility(INVISIBLE);
                dismissProgressDialog();
            }
        }
    }

    @Override
    protected void onClickUiToggle(MotionEvent e) {
        //全屏锁定时，只显示锁屏按钮
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            // With the screen locked in full screen, a tap only reveals the lock button and never
            // sets byStartedClick.
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        // Set before the base toggle so the state hooks it triggers keep the controls visible.
        byStartedClick = true;
        super.onClickUiToggle(e);
    }

    /**
     * True after a user tap or seek drag; changeUiToNormal resets it to false.
     */
    protected boolean byStartedClick;

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();

        LogUtils.e("Sample changeUiToNormal");

        // The idle state shows neither the start button nor the bottom progress line over the
        // cover.
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);

        // Resetting here makes the next playback start with hidden controls again.
        byStartedClick = false;

        dismissProgressDialog();
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();

        LogUtils.e("Sample changeUiToPreparingShow");

        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);

    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();

        LogUtils.e("Sample changeUiToPlayingBufferingShow");

        // Only a user interaction lets buffering show the controls; auto-play keeps them hidden.
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
            setViewShowState(mBottomProgressBar, INVISIBLE);
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();

        LogUtils.e("Sample changeUiToPlayingShow");

        if (!byStartedClick) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
            setViewShowState(mBottomProgressBar, INVISIBLE);
        }

        dismissProgressDialog();
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();

        LogUtils.e("Sample startAfterPrepared");

        // Right after preparation the controls are hidden whatever byStartedClick holds.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Set before the base handler so state changes during the drag keep the controls visible.
        byStartedClick = true;
        super.onStartTrackingTouch(seekBar);

        LogUtils.e("Sample onStartTrackingTouch");
    }

    @Override
    public void speedCallback(float speed) {
        // Applies the speed chosen in SpeedDialog; the second argument is passed unchanged to the
        // base player.
        setSpeedPlaying(speed, true);
    }
}
