// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer (not served; the
// video renderer is a host). A player view with no picture: it takes the URL it is given, has
// GSYVideoManager's media player (whose clock advances the position at the chosen speed) prepare and play
// it, and runs the state machine the app listens to (normal 0, preparing 1, playing 2, buffering 3,
// paused 5, complete 6, error 7) through setStateAndUi and the changeUiTo* hooks. It also does the
// progress timer, the seek bar, the surface gestures (horizontal drag seeks, vertical drag sets the
// window brightness), audio focus, screenshots of the view and the window fullscreen copy.
// StandardGSYVideoPlayer supplies the widgets' looks. Written from the app's calls and overrides.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements GSYMediaPlayerListener,
        View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** Controls hide this long after they were shown while playing. */
    private static final int DISMISS_CONTROL_TIME = 2500;
    /** A touch must travel this far (px) before it counts as a drag. */
    private static final int THRESHOLD = 80;

    protected int mCurrentState = -1;
    protected boolean mIfCurrentIsFullscreen;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle = "";
    protected boolean mCache;
    protected File mCachePath;
    protected float mSpeed = 1f;
    protected long mSeekOnStart = -1;
    protected long mCurrentPosition;
    protected long mSeekTimePosition;
    protected boolean mHadPlay;
    protected boolean mHadSeekTouch;
    protected boolean mPauseBeforePrepared;
    protected boolean isShowDragProgressTextOnSeekBar;
    protected boolean mIsTouchWiget = true;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected VideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;

    protected View mStartButton;
    protected ViewGroup mSurfaceContainer;
    protected View mThumbImageViewLayout;
    protected View mLoadingProgressBar;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ImageView mBackButton;
    protected ImageView mLockScreen;
    protected ImageView mFullscreenButton;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected TextView mTitleTextView;

    protected int mShrinkImageRes;
    protected int mEnlargeImageRes;
    protected Drawable mBottomProgressDrawable;
    protected Drawable mBottomShowProgressDrawable;
    protected Drawable mBottomShowProgressThumbDrawable;
    protected Drawable mVolumeProgressDrawable;
    protected Drawable mDialogProgressBarDrawable;

    protected Dialog mBrightnessDialog;
    protected Dialog mProgressDialog;
    protected ProgressBar mDialogVolumeProgressBar;
    protected ProgressBar mDialogProgressBar;
    protected TextView mDialogSeekTime;
    protected TextView mDialogTotalTime;

    private float mDownX;
    private float mDownY;
    private long mDownPosition;
    private float mDownBrightness;
    private boolean mChangePosition;
    private boolean mBrightness;
    private boolean mMoved;

    private GSYBaseVideoPlayer mFullPlayer;
    private GSYBaseVideoPlayer mSmallPlayer;
    private int mSystemUiBeforeFull;
    private boolean mHadAudioFocus;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                if (isCurrentMediaListener()) {
                    mCurrentPosition = GSYVideoManager.instance().getCurrentPosition();
                }
                setTextAndProgress();
                postDelayed(this, 300);
            }
        }
    };

    private final Runnable dismissControlTask = this::onDismissControlTimeout;

    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            post(this::onLossTransientAudio);
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            // On a lasting audio focus loss this stub only pauses, whereas the library by default
            // releases the videos at that point and pauses only when releasing on loss has been
            // turned off.
            post(this::onVideoPause);
        }
    };

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The layout, 0 for the built-in one. A layout names its widgets with the ids surface_container,
     * thumb, start, loading, layout_top, layout_bottom, back, lock_screen, fullscreen, progress,
     * bottom_progressbar, current, total and title; any may be missing.
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * Builds the widgets of the built-in layout into this view and sets the m* widget fields.
     */
    protected abstract void buildDefaultLayout(Context context);

    protected void init(Context context) {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            View.inflate(context, layoutId, this);
            mSurfaceContainer = find("surface_container");
            mThumbImageViewLayout = find("thumb");
            mStartButton = find("start");
            mLoadingProgressBar = find("loading");
            mTopContainer = find("layout_top");
            mBottomContainer = find("layout_bottom");
            mBackButton = find("back");
            mLockScreen = find("lock_screen");
            mFullscreenButton = find("fullscreen");
            mProgressBar = find("progress");
            mBottomProgressBar = find("bottom_progressbar");
            mCurrentTimeTextView = find("current");
            mTotalTimeTextView = find("total");
            mTitleTextView = find("title");
        } else {
            buildDefaultLayout(context);
        }
        if (mStartButton != null) mStartButton.setOnClickListener(this);
        if (mLockScreen != null) mLockScreen.setOnClickListener(this);
        if (mProgressBar != null) mProgressBar.setOnSeekBarChangeListener(this);
        if (mSurfaceContainer != null) {
            mSurfaceContainer.setOnTouchListener(this);
        } else {
            setOnTouchListener(this);
        }
        if (mIfCurrentIsFullscreen && mFullscreenButton != null) {
            mFullscreenButton.setOnClickListener(v -> clearFullscreenLayout());
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    // ---- UI hooks, given their looks by StandardGSYVideoPlayer ----

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPrepareingClear();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPlayingBufferingShow();

    protected abstract void changeUiToPlayingBufferingClear();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToCompleteClear();

    protected abstract void changeUiToClear();

    protected abstract void changeUiToError();

    protected abstract void hideAllWidget();

    protected abstract void updateStartImage();

    protected abstract void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration);

    protected abstract void showBrightnessDialog(float percent);

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    // ---- state ----

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                cancelProgressTimer();
                cancelDismissControlViewTimer();
                resetProgressAndTime();
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                resetProgressAndTime();
                changeUiToPreparingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING:
                startProgressTimer();
                changeUiToPlayingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PAUSE:
                startProgressTimer();
                changeUiToPauseShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                cancelDismissControlViewTimer();
                if (mProgressBar != null) mProgressBar.setProgress(100);
                if (mBottomProgressBar != null) mBottomProgressBar.setProgress(100);
                if (mCurrentTimeTextView != null && mTotalTimeTextView != null) {
                    mCurrentTimeTextView.setText(mTotalTimeTextView.getText());
                }
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                cancelProgressTimer();
                changeUiToError();
                break;
        }
        if (mFullscreenButton != null) {
            int res = mIfCurrentIsFullscreen ? mShrinkImageRes : mEnlargeImageRes;
            if (res != 0) mFullscreenButton.setImageResource(res);
        }
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    /**
     * Keeps the URL and title for the next startPlayLogic. Caching while playing is not done by the
     * stand-in (cacheWithPlay and cachePath are only kept).
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mOriginUrl = url;
        mUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title;
        if (mTitleTextView != null) mTitleTextView.setText(title);
        if (mCurrentState != CURRENT_STATE_NORMAL) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
        return true;
    }

    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) return;
        GSYVideoManager manager = GSYVideoManager.instance();
        GSYMediaPlayerListener owner = manager.listener();
        manager.setListener(this);
        if (owner != null && owner != this) {
            owner.onReleased();
        }
        mPauseBeforePrepared = false;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        manager.prepare(getContext().getApplicationContext(), mUrl, mSpeed);
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    protected boolean isCurrentMediaListener() {
        return GSYVideoManager.instance().listener() == this;
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        if (mSeekOnStart > 0) {
            GSYVideoManager.instance().seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        if (mPauseBeforePrepared) {
            mPauseBeforePrepared = false;
            mCurrentPosition = GSYVideoManager.instance().getCurrentPosition();
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else {
            requestAudioFocus();
            GSYVideoManager.instance().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
        mHadPlay = true;
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onAutoCompletion() {
        mCurrentPosition = GSYVideoManager.instance().getDuration();
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        abandonAudioFocus();
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        abandonAudioFocus();
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onSeekComplete() {
        if (isCurrentMediaListener()) {
            mCurrentPosition = GSYVideoManager.instance().getCurrentPosition();
            setTextAndProgress();
        }
    }

    @Override
    public void onReleased() {
        abandonAudioFocus();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) return;
        GSYVideoManager manager = GSYVideoManager.instance();
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING && isCurrentMediaListener()) {
            mCurrentPosition = manager.getCurrentPosition();
            manager.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else if (mCurrentState == CURRENT_STATE_PAUSE && isCurrentMediaListener()) {
            requestAudioFocus();
            manager.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
            return;
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        if (isCurrentMediaListener() && manager.isPlaying()) {
            mCurrentPosition = manager.getCurrentPosition();
            manager.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /**
     * Resumes a paused video; with seek, from the position it was paused at.
     */
    public void onVideoResume(boolean seek) {
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE && isCurrentMediaListener()) {
            GSYVideoManager manager = GSYVideoManager.instance();
            if (seek && mCurrentPosition > 0) {
                manager.seekTo(mCurrentPosition);
            }
            requestAudioFocus();
            manager.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void seekTo(long position) {
        if (isCurrentMediaListener() && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            GSYVideoManager.instance().seekTo(position);
        }
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().setSpeed(speed);
        }
    }

    public long getDuration() {
        return isCurrentMediaListener() ? GSYVideoManager.instance().getDuration() : 0;
    }

    public long getCurrentPositionWhenPlaying() {
        if (isCurrentMediaListener() && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            return GSYVideoManager.instance().getCurrentPosition();
        }
        return 0;
    }

    /**
     * Stops playback and gives up the media player.
     */
    public void release() {
        if (isCurrentMediaListener()) {
            GSYVideoManager.releaseAllVideos();
        } else {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setDialogVolumeProgressBar(Drawable drawable) {
        mVolumeProgressDrawable = drawable;
    }

    public void setDialogProgressBar(Drawable drawable) {
        mDialogProgressBarDrawable = drawable;
    }

    // ---- audio focus ----

    private void requestAudioFocus() {
        if (mHadAudioFocus) return;
        AudioManager audioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            mHadAudioFocus = true;
        }
    }

    private void abandonAudioFocus() {
        if (!mHadAudioFocus) return;
        AudioManager audioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        mHadAudioFocus = false;
    }

    /**
     * Another app took the audio for a while: pause.
     */
    protected void onLossTransientAudio() {
        onVideoPause();
    }

    // ---- progress ----

    protected void startProgressTimer() {
        removeCallbacks(progressTask);
        post(progressTask);
    }

    protected void cancelProgressTimer() {
        removeCallbacks(progressTask);
    }

    private void resetProgressAndTime() {
        if (mProgressBar != null) mProgressBar.setProgress(0);
        if (mBottomProgressBar != null) mBottomProgressBar.setProgress(0);
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(CommonUtil.stringForTime(0));
        if (mTotalTimeTextView != null) mTotalTimeTextView.setText(CommonUtil.stringForTime(0));
    }

    private void setTextAndProgress() {
        long duration = getDuration();
        long position = mCurrentPosition;
        int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
        if (!mHadSeekTouch) {
            if (mProgressBar != null) mProgressBar.setProgress(progress);
            if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(CommonUtil.stringForTime(position));
        }
        if (mBottomProgressBar != null) mBottomProgressBar.setProgress(progress);
        if (mTotalTimeTextView != null) mTotalTimeTextView.setText(CommonUtil.stringForTime(duration));
    }

    // ---- showing and hiding the controls ----

    protected void startDismissControlViewTimer() {
        removeCallbacks(dismissControlTask);
        postDelayed(dismissControlTask, DISMISS_CONTROL_TIME);
    }

    protected void cancelDismissControlViewTimer() {
        removeCallbacks(dismissControlTask);
    }

    private void onDismissControlTimeout() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            changeUiToClear();
        } else if (mCurrentState == CURRENT_STATE_PREPAREING) {
            changeUiToPrepareingClear();
        } else if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            changeUiToPlayingBufferingClear();
        }
    }

    /**
     * A tap on the picture shows the controls, or hides them when they are shown.
     */
    protected void onClickUiToggle() {
        if (mLockCurScreen && mNeedLockFull && mIfCurrentIsFullscreen) {
            setViewShowState(mLockScreen, mLockScreen != null && mLockScreen.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
            return;
        }
        boolean shown = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
        switch (mCurrentState) {
            case CURRENT_STATE_PREPAREING:
                if (shown) changeUiToPrepareingClear(); else changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                if (shown) changeUiToClear(); else changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PAUSE:
                if (shown) changeUiToClear(); else changeUiToPauseShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                if (shown) changeUiToPlayingBufferingClear(); else changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                if (shown) changeUiToCompleteClear(); else changeUiToCompleteShow();
                break;
            default:
                return;
        }
        if (!shown) startDismissControlViewTimer();
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mLockScreen) {
            mLockCurScreen = !mLockCurScreen;
            if (mLockCurScreen) {
                hideAllWidget();
                setViewShowState(mLockScreen, VISIBLE);
            } else {
                onClickUiToggle();
            }
            mLockScreen.setSelected(mLockCurScreen);
            if (mLockClickListener != null) {
                mLockClickListener.onClick(v, mLockCurScreen);
            }
        }
    }

    // ---- seek bar ----

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && isShowDragProgressTextOnSeekBar && mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(progress * getDuration() / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mHadSeekTouch = true;
        cancelDismissControlViewTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            if (isIfCurrentIsFullscreen()) {
                mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, this);
            } else {
                mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, this);
            }
        }
        if (mHadPlay && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
            seekTo(seekBar.getProgress() * getDuration() / 100);
        }
        mHadSeekTouch = false;
        startDismissControlViewTimer();
    }

    // ---- gestures on the picture ----

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mMoved = false;
                mChangePosition = false;
                mBrightness = false;
                cancelDismissControlViewTimer();
                break;
            case MotionEvent.ACTION_MOVE: {
                float deltaX = x - mDownX;
                float deltaY = y - mDownY;
                if (!mMoved && (Math.abs(deltaX) > THRESHOLD || Math.abs(deltaY) > THRESHOLD)) {
                    mMoved = true;
                    if (mIsTouchWiget && !(mLockCurScreen && mNeedLockFull)) {
                        if (Math.abs(deltaX) >= Math.abs(deltaY)) {
                            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                                mChangePosition = true;
                                mDownPosition = getCurrentPositionWhenPlaying();
                            }
                        } else {
                            // Every vertical drag changes the window brightness in this stub,
                            // whereas the library uses vertical drags on one half of the surface
                            // for brightness and on the other half for volume.
                            mBrightness = true;
                            mDownBrightness = currentBrightness();
                        }
                    }
                }
                if (mChangePosition || mBrightness) {
                    touchSurfaceMove(deltaX, deltaY, y);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mChangePosition) {
                    GSYVideoManager.instance().seekTo(mSeekTimePosition);
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                        mProgressDialog = null;
                    }
                } else if (mBrightness) {
                    if (mBrightnessDialog != null) {
                        mBrightnessDialog.dismiss();
                        mBrightnessDialog = null;
                    }
                } else if (!mMoved && event.getAction() == MotionEvent.ACTION_UP) {
                    onClickUiToggle();
                }
                mChangePosition = false;
                mBrightness = false;
                startDismissControlViewTimer();
                break;
        }
        return true;
    }

    /**
     * A horizontal drag of the whole width moves the position by the whole duration; a vertical drag of
     * the whole height moves the window brightness from 0 to 1.
     */
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        int width = getWidth() > 0 ? getWidth() : 1;
        int height = getHeight() > 0 ? getHeight() : 1;
        if (mChangePosition) {
            long total = getDuration();
            long target = (long) (mDownPosition + deltaX * total / width);
            mSeekTimePosition = Math.max(0, Math.min(total, target));
            showProgressDialog(deltaX, CommonUtil.stringForTime(mSeekTimePosition), mSeekTimePosition,
                    CommonUtil.stringForTime(total), total);
        } else if (mBrightness) {
            float percent = Math.max(0.01f, Math.min(1f, mDownBrightness - deltaY / height));
            Activity activity = findActivity(getContext());
            if (activity != null) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.screenBrightness = percent;
                activity.getWindow().setAttributes(lp);
            }
            showBrightnessDialog(percent);
        }
    }

    private float currentBrightness() {
        Activity activity = findActivity(getContext());
        float b = activity == null ? -1 : activity.getWindow().getAttributes().screenBrightness;
        return b < 0 ? 0.5f : b;
    }

    /**
     * 0 for the built-in brightness dialog.
     */
    protected int getBrightnessLayoutId() {
        return 0;
    }

    // ---- screenshot ----

    /**
     * Draws the player view into a bitmap (ARGB_8888 when high, else RGB_565) and hands it over on
     * the main thread.
     */
    public void taskShotPic(GSYVideoShotListener listener, boolean high) {
        View target = mSurfaceContainer != null ? mSurfaceContainer : this;
        int w = Math.max(1, target.getWidth());
        int h = Math.max(1, target.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, high ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        // The stub renders no video, so the bitmap holds only what the views draw. The library
        // instead takes the current video frame from its render view.
        target.draw(new Canvas(bitmap));
        post(() -> listener.getBitmap(bitmap));
    }

    // ---- window fullscreen ----

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    /**
     * Puts a fullscreen copy of this player (same class, made with the (Context, Boolean) constructor)
     * over the activity's content and hands it the media player.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = findActivity(context);
        if (activity == null || mFullPlayer != null) return getCurrentPlayer();
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, Boolean.TRUE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " has no (Context, Boolean) constructor", e);
        }
        View decor = activity.getWindow().getDecorView();
        mSystemUiBeforeFull = decor.getSystemUiVisibility();
        if (statusBar) {
            decor.setSystemUiVisibility(mSystemUiBeforeFull | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        if (actionBar && activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
        full.mSmallPlayer = this;
        full.mUrl = mUrl;
        full.mOriginUrl = mOriginUrl;
        full.mTitle = mTitle;
        full.mCache = mCache;
        full.mCachePath = mCachePath;
        full.mSpeed = mSpeed;
        full.mHadPlay = mHadPlay;
        full.mCurrentPosition = mCurrentPosition;
        full.mIsTouchWiget = mIsTouchWiget;
        full.mNeedLockFull = mNeedLockFull;
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.mLockClickListener = mLockClickListener;
        full.mShrinkImageRes = mShrinkImageRes;
        full.mEnlargeImageRes = mEnlargeImageRes;
        full.isShowDragProgressTextOnSeekBar = isShowDragProgressTextOnSeekBar;
        full.applyDrawables(mBottomProgressDrawable, mBottomShowProgressDrawable, mBottomShowProgressThumbDrawable);
        if (full.mTitleTextView != null) full.mTitleTextView.setText(mTitle);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFullPlayer = full;
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().setListener(full);
        }
        full.mHadAudioFocus = mHadAudioFocus;
        mHadAudioFocus = false;
        full.setStateAndUi(mCurrentState);
        cancelProgressTimer();
        return full;
    }

    private void applyDrawables(Drawable bottom, Drawable bottomShow, Drawable bottomShowThumb) {
        mBottomProgressDrawable = bottom;
        mBottomShowProgressDrawable = bottomShow;
        mBottomShowProgressThumbDrawable = bottomShowThumb;
        if (bottom != null && mBottomProgressBar != null) mBottomProgressBar.setProgressDrawable(bottom.getConstantState() != null ? bottom.getConstantState().newDrawable() : bottom);
        if (bottomShow != null && mProgressBar != null) mProgressBar.setProgressDrawable(bottomShow.getConstantState() != null ? bottomShow.getConstantState().newDrawable() : bottomShow);
        if (bottomShowThumb != null && mProgressBar != null) mProgressBar.setThumb(bottomShowThumb.getConstantState() != null ? bottomShowThumb.getConstantState().newDrawable() : bottomShowThumb);
    }

    /**
     * Removes this fullscreen copy and gives the media player and the state back to the small player.
     */
    public void clearFullscreenLayout() {
        GSYBaseVideoPlayer small = mSmallPlayer;
        if (!mIfCurrentIsFullscreen || small == null) return;
        cancelProgressTimer();
        cancelDismissControlViewTimer();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        Activity activity = findActivity(getContext());
        if (activity != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(small.mSystemUiBeforeFull);
            if (activity.getActionBar() != null) activity.getActionBar().show();
        }
        small.mFullPlayer = null;
        small.mCurrentPosition = mCurrentPosition;
        small.mHadPlay = mHadPlay;
        small.mSpeed = mSpeed;
        small.mHadAudioFocus = mHadAudioFocus;
        mHadAudioFocus = false;
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().setListener(small);
        }
        small.setStateAndUi(mCurrentState);
        if (small.mVideoAllCallBack != null) {
            small.mVideoAllCallBack.onQuitFullscreen(small.mOriginUrl, small.mTitle, small);
        }
    }

    /**
     * Follows a rotation: landscape opens the window fullscreen, portrait closes it.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!getCurrentPlayer().isIfCurrentIsFullscreen()) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (getCurrentPlayer().isIfCurrentIsFullscreen()) {
            GSYVideoManager.backFromWindowFull(activity);
        }
    }

    protected static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelProgressTimer();
        cancelDismissControlViewTimer();
    }
}
