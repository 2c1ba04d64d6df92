// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: play state and views, no decoder.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.PlayerCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * A player view without a decoder: it inflates getLayoutId(), holds the URL, title and cover it
 * is given, keeps the play state (start, pause, resume, release, speed) and calls the registered
 * callbacks. Preparing ends at once; nothing is drawn over the cover. Its own views are found by
 * id name (thumb, start, loading, back, title, layout_bottom, progress, fullscreen,
 * bottom_progressbar, lock_screen); one the layout lacks is made in code.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_BUFFERING = 3;
    /**
     * This stub has no completed state. It numbers pause 4 and error 5, while the library uses 5
     * for pause, 6 for auto-complete and 7 for error, so a test against a raw number can match a
     * different state.
     */
    public static final int STATE_PAUSED = 4;
    public static final int CURRENT_STATE_ERROR = 5;

    private static final int FULL_ID = View.generateViewId();
    private static final int SMALL_ID = View.generateViewId();

    /** -1 until a URL is set. */
    protected int mCurrentState = -1;
    protected String mUrl;
    protected String mTitle;
    protected String mPlayTag = "";
    protected int mPlayPosition = -1;
    protected float mSpeed = 1f;
    protected boolean mStartAfterPrepared = true;
    protected boolean mLockLand;
    /**
     * The flag is stored but not read, so entering and leaving full screen happen with no
     * animation here. The library animates the change in size when the option is set.
     */
    protected boolean mShowFullAnimation;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mFullAnimEnd = true;
    protected PlayerCallBack mCallBack;
    protected OrientationUtils mOrientationUtils;
    /** For a full-screen or small copy: the player it was made from. */
    protected GSYBaseVideoPlayer mSourcePlayer;

    protected RelativeLayout mThumbImageViewLayout;
    protected View mStartButton;
    protected View mLoadingProgressBar;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected ViewGroup mBottomContainer;
    protected SeekBar mProgressBar;
    protected ImageView mFullscreenButton;
    protected ProgressBar mBottomProgressBar;
    protected View mLockScreen;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** 0: no layout, all views are made in code. */
    public int getLayoutId() {
        // In the library this method is abstract, and players such as StandardGSYVideoPlayer
        // return their own layout resource.
        return 0;
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) inflate(context, getLayoutId(), this);
        LayoutParams match = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mThumbImageViewLayout = find("thumb", new RelativeLayout(context), this, match);
        ImageView start = new ImageView(context);
        start.setImageResource(android.R.drawable.ic_media_play);
        mStartButton = find("start", start, this, new LayoutParams(-2, -2, Gravity.CENTER));
        mLoadingProgressBar = find("loading", new ProgressBar(context), this, new LayoutParams(-2, -2, Gravity.CENTER));
        mBackButton = find("back", new ImageView(context), this, new LayoutParams(-2, -2, Gravity.TOP | Gravity.START));
        mTitleTextView = find("title", new TextView(context), this, new LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        mBottomContainer = find("layout_bottom", new LinearLayout(context), this, new LayoutParams(-1, -2, Gravity.BOTTOM));
        mProgressBar = find("progress", new SeekBar(context), mBottomContainer, new LinearLayout.LayoutParams(0, -2, 1));
        ImageView full = new ImageView(context);
        full.setImageResource(android.R.drawable.ic_menu_zoom);
        mFullscreenButton = find("fullscreen", full, mBottomContainer, new LinearLayout.LayoutParams(-2, -2));
        mBottomProgressBar = find("bottom_progressbar", new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal),
                this, new LayoutParams(-1, -2, Gravity.BOTTOM));
        mLockScreen = find("lock_screen", new ImageView(context), this, new LayoutParams(-2, -2, Gravity.CENTER_VERTICAL | Gravity.START));

        mLoadingProgressBar.setVisibility(INVISIBLE);
        mBottomContainer.setVisibility(INVISIBLE);
        mBottomProgressBar.setVisibility(INVISIBLE);
        mLockScreen.setVisibility(GONE);
        mStartButton.setOnClickListener(v -> onStartClick());
        mProgressBar.setOnSeekBarChangeListener(this);
        mFullscreenButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) clearFullscreenLayout();
            else startWindowFullscreen(getContext(), true, true);
        });
        mBackButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) clearFullscreenLayout();
        });
        // The flag flips, but nothing in this stub reads it, so a locked screen still takes taps.
        // In the library, the lock keeps taps and gestures from reaching the controls until it is
        // undone.
        mLockScreen.setOnClickListener(v -> mLockCurScreen = !mLockCurScreen);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String name, T made, ViewGroup parent, ViewGroup.LayoutParams params) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        View view = id == 0 ? null : findViewById(id);
        if (view != null) return (T) view;
        parent.addView(made, params);
        return made;
    }

    // ---- what the builder hands over

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(-1, -1));
    }

    public void setOptions(boolean startAfterPrepared, boolean lockLand, boolean showFullAnimation, boolean needLockFull) {
        mStartAfterPrepared = startAfterPrepared;
        mLockLand = lockLand;
        mShowFullAnimation = showFullAnimation;
        mNeedLockFull = needLockFull;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setCallBack(PlayerCallBack callBack) {
        mCallBack = callBack;
    }

    /** A view that holds the shared playback keeps it for the same URL and ends it for another. */
    public void setUp(String url, String title) {
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.current() == this && !TextUtils.equals(url, mUrl)) GSYVideoManager.releaseAllVideos();
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
        if (manager.current() != this) setState(CURRENT_STATE_NORMAL);
    }

    // ---- play state

    public void startPlayLogic() {
        GSYVideoManager manager = GSYVideoManager.instance();
        GSYBaseVideoPlayer previous = manager.current();
        if (previous != null && previous != this) previous.stop();
        if (TextUtils.isEmpty(mUrl)) {
            manager.hold(null, -1);
            setState(CURRENT_STATE_ERROR);
            return;
        }
        manager.hold(this, mPlayPosition);
        setState(STATE_PREPARING);
        post(this::prepared);
    }

    /** Preparing is over (at once: there is nothing to load). */
    public void prepared() {
        if (mCurrentState != STATE_PREPARING) return;
        if (mCallBack != null) mCallBack.onPrepared(mUrl, mTitle, this);
        if (mStartAfterPrepared) startAfterPrepared();
        else setState(STATE_PAUSED);
    }

    public void startAfterPrepared() {
        // Only the state changes: no progress timer runs, so the seek bar and bottom progress bar
        // never move. The library's player updates both as the video plays.
        setState(STATE_PLAYING);
    }

    public void pause() {
        if (isPlayingState()) setState(STATE_PAUSED);
    }

    public void resume() {
        if (mCurrentState == STATE_PAUSED) setState(STATE_PLAYING);
    }

    /** The playback was ended or taken by another player: back to the cover. */
    public void stop() {
        if (GSYVideoManager.instance().current() == this) GSYVideoManager.instance().hold(null, -1);
        setState(CURRENT_STATE_NORMAL);
    }

    public boolean isPlayingState() {
        return mCurrentState == STATE_PLAYING || mCurrentState == STATE_BUFFERING;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public float getSpeed() {
        return mSpeed;
    }

    /** soundTouch (keep the pitch) has no meaning without sound. */
    public void setSpeedPlaying(float speed, boolean soundTouch) {
        mSpeed = speed;
    }

    protected void onStartClick() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            if (mCallBack != null) mCallBack.onClickStartIcon(mUrl, mTitle, this);
            startPlayLogic();
        } else if (isPlayingState()) {
            pause();
        } else if (mCurrentState == STATE_PAUSED) {
            resume();
        }
    }

    protected void setState(int state) {
        mCurrentState = state;
        Debuger.printfLog("player " + mPlayTag + "/" + mPlayPosition + " state " + state);
        switch (state) {
            case CURRENT_STATE_NORMAL: changeUiToNormal(); break;
            case STATE_PREPARING: changeUiToPreparingShow(); break;
            case STATE_PLAYING: changeUiToPlayingShow(); break;
            case STATE_BUFFERING: changeUiToPlayingBufferingShow(); break;
            case STATE_PAUSED: changeUiToPaused(); break;
            default: changeUiToFailed(); break;
        }
    }

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPlayingBufferingShow();

    protected abstract void changeUiToPaused();

    protected abstract void changeUiToFailed();

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    // ---- touches

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger's lift is handled here, and it toggles the controls. The library's
        // player also turns drags into seeking, volume and brightness changes when touch gestures
        // are on.
        if (event.getAction() == MotionEvent.ACTION_UP) onClickUiToggle(event);
        return true;
    }

    /** A tap shows or hides the controls. */
    protected void onClickUiToggle(MotionEvent e) {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == -1) return;
        int show = mBottomContainer.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE;
        setViewShowState(mBottomContainer, show);
        setViewShowState(mStartButton, show);
        if (mIfCurrentIsFullscreen && mNeedLockFull) setViewShowState(mLockScreen, show);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /** A seek while playing buffers, then plays on. */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (!isPlayingState()) return;
        // No media position moves in this stub. The library's player seeks its decoder to the
        // bar's position when the drag ends.
        setState(STATE_BUFFERING);
        post(() -> {
            if (mCurrentState == STATE_BUFFERING) setState(STATE_PLAYING);
        });
    }

    /** No renderer: never called by the stand-in. */
    public void onSurfaceAvailable(Surface surface) {
    }

    /** No renderer: never called by the stand-in. */
    public void onSurfaceUpdated(Surface surface) {
    }

    // ---- full screen and small window

    public int getFullId() {
        return FULL_ID;
    }

    /**
     * Shows a copy of this player over the activity's content and hands it the playback.
     * statusBar hides the status bar meanwhile; actionBar has no effect (the screens have none).
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View old = content.findViewById(getFullId());
        if (old != null) content.removeView(old);
        GSYBaseVideoPlayer full = copy(true);
        full.setId(getFullId());
        full.setBackgroundColor(Color.BLACK);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (statusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        full.mOrientationUtils = new OrientationUtils(activity, mLockLand);
        if (mCallBack != null) mCallBack.onEnterFullscreen(mUrl, mTitle, full);
        return full;
    }

    /** Shows a copy of this player of the given size at the content's bottom end. */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        ViewGroup content = CommonUtil.scanForActivity(getContext()).findViewById(android.R.id.content);
        View old = content.findViewById(SMALL_ID);
        if (old != null) content.removeView(old);
        GSYBaseVideoPlayer small = copy(false);
        small.setId(SMALL_ID);
        // The small copy sits fixed at the content's bottom end. The library gives its small
        // window a touch listener so the user can drag it around.
        content.addView(small, new LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
        return small;
    }

    private GSYBaseVideoPlayer copy(boolean fullscreen) {
        GSYBaseVideoPlayer to;
        try {
            to = getClass().getConstructor(Context.class, Boolean.class).newInstance(getContext(), fullscreen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        to.mSourcePlayer = this;
        cloneParams(this, to);
        return to;
    }

    /** Carries URL, title, options, speed, callback and play state; the playback goes with them. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mTitleTextView.setText(from.mTitle);
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mSpeed = from.mSpeed;
        to.mStartAfterPrepared = from.mStartAfterPrepared;
        to.mLockLand = from.mLockLand;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mCallBack = from.mCallBack;
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.current() == from) manager.hold(to, to.mPlayPosition);
        to.setState(from.mCurrentState < 0 ? CURRENT_STATE_NORMAL : from.mCurrentState);
    }

    protected void clearFullscreenLayout() {
        mIfCurrentIsFullscreen = false;
        int delay = 0;
        if (mOrientationUtils != null) {
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.releaseListener();
            mOrientationUtils = null;
        }
        postDelayed(this::backToNormal, delay);
    }

    /** Removes the full-screen copy and gives its state and playback back to the player it came from. */
    protected void backToNormal() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        ViewGroup content = activity.findViewById(android.R.id.content);
        View full = content.findViewById(getFullId());
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (!(full instanceof GSYBaseVideoPlayer)) return;
        GSYBaseVideoPlayer from = (GSYBaseVideoPlayer) full;
        content.removeView(full);
        GSYBaseVideoPlayer normal = from.mSourcePlayer;
        if (normal == null) return;
        cloneParams(from, normal);
        if (normal.mCallBack != null) normal.mCallBack.onQuitFullscreen(normal.mUrl, normal.mTitle, normal);
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public View getLoadingProgressBar() {
        return mLoadingProgressBar;
    }
}
