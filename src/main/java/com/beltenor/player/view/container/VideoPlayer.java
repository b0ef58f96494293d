/*
 * A video player view built on the library's standard player that adds resolution, playback line
 * and speed pickers, a screenshot button and a pause popup, and reports state changes to one
 * VideoPlayerListener. setPlayerDataBean stores the data bean that every picker, label setter and
 * switch method reads, so it must be called before any of them is used. A picker tap opens a
 * CommonPopupMenuWindow whose item listener calls switchResolution, switchPlayLine or the speed
 * handler; these update the bean's index, refresh the button text and, for resolution and line,
 * rebuild the media player at the saved position. Every changeUiTo override returns early while
 * the pause popup is showing, so player state changes cannot redraw controls over it. Most of them
 * also show or hide the skin layer and the screenshot icon together with the library's own
 * controls.
 */
package com.beltenor.player.view.container;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.beltenor.R;
import com.beltenor.bean.BaseBean;
import com.beltenor.bean.BoolBean;
import com.beltenor.event.PlayLineEvent;
import com.beltenor.player.adapter.VideoPlayerCommonPopupItemAdapter;
import com.beltenor.player.adapter.VideoPlayerResolutionPopupItemAdapter;
import com.beltenor.player.bean.VideoPlayerDataBean;
import com.beltenor.player.bean.VideoPlayerPopMenuItemBean;
import com.beltenor.player.bean.VideoPlayerResolutionPopMenuItemBean;
import com.beltenor.player.popupWindow.CommonPopupMenuWindow;
import com.beltenor.player.popupWindow.PlayerPauseWindow;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.utils.app.ImageSaveUtil;
import com.beltenor.utils.netrequest.BelteNorFactory;
import com.beltenor.utils.netrequest.CommonResponseCallback;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoPlayer extends StandardGSYVideoPlayer {


    /**
     * Host callbacks. Every call site in this class checks videoPlayerListener for null first, so
     * running with no listener registered is allowed.
     */
    public interface VideoPlayerListener {
        void onPause();

        void onResume();

        void onExitPlayer();

        void onOpenHelpCenter();

        void onClose();

        /**
         * Receives the tapped view; all controls are hidden before this is called.
         */
        void onClickScreeningButton(View view);

        /**
         * Fired from changeUiToCompleteShow, so it is skipped when the pause popup is visible at
         * that moment.
         */
        void onPlayCompleted();

        /**
         * 播放出错时执行
         */
        void onErrorState();

        /**
         * 视频第一次准备好后执行
         */
        void onFirstPrepared();

        /**
         * Fired by setStateAndUi only when the state enters 3 or 1 from a state that is neither of
         * them.
         */
        void onStartBuffering();

        /**
         * Fired by setStateAndUi when the state moves from 3 or 1 to 2.
         */
        void onPreparedBuffering();
    }

    private VideoPlayerListener videoPlayerListener;
    /**
     * The one pause popup being tracked. showPauseWindow dismisses and replaces it, and its
     * showing state is what hasShowingDialog reports.
     */
    private PlayerPauseWindow playerPauseView;

    /**
     * 0 默认状态
     * <p>
     * 1 网络发送变化，非wifi
     * <p>
     * 2 网络变化，自动防御模式
     */
    private int pauseStateType = 0;

    private ImageView question;
    private ImageView photoCamera;
    private ImageView screen;
    private LinearLayout backRoot;
    private RelativeLayout skin_layer;
    private Button mSwitchResolution;
    private Button mSwitchRate;
    private Button mSwitchPlayLine;
    private Activity activity;
    private int realPlayedTime;     // 实际播放的时长
    /**
     * Set on the first onPrepared and never cleared in this class, so onFirstPrepared fires once
     * per view even across retryPlay or resolution and line switches.
     */
    private boolean mFirstPrepared = false;

    /**
     * Shared by every resolution popup; the tapped index goes straight to switchResolution with
     * default arguments.
     */
    private CommonPopupMenuWindow.OnItemClickListener resolutionListener = new CommonPopupMenuWindow.OnItemClickListener() {
        @Override
        public void onItemClick(int clickIndex) {
            switchResolution(clickIndex);
        }
    };

    private CommonPopupMenuWindow.OnItemClickListener playLineListener = new CommonPopupMenuWindow.OnItemClickListener() {
        @Override
        public void onItemClick(int clickIndex) {
            switchPlayLine(clickIndex);
        }
    };

    private CommonPopupMenuWindow.OnItemClickListener rateListener = new CommonPopupMenuWindow.OnItemClickListener() {
        @Override
        public void onItemClick(int clickIndex) {
            // Tapping the speed already in use changes nothing.
            if (playerDataBean.getCurPlayRateIndex() == clickIndex) {
                return;
            }
            // In any other state, such as preparing, the tap is dropped and the stored speed index
            // stays as it was.
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                    || mCurrentState == CURRENT_STATE_AUTO_COMPLETE || mCurrentState == CURRENT_STATE_ERROR) {
                // The index is stored first because setRateViewText reads the label back from the
                // bean.
                playerDataBean.setPlayRate(clickIndex);
                String value = playerDataBean.getRateMenuItems().get(clickIndex).value;
                // The menu item's value must be numeric text; for example "1.5" becomes speed
                // 1.5f, while non-numeric text makes Float.valueOf throw.
                setSpeed(Float.valueOf(value));
                setRateViewText();
            }

        }
    };

    private VideoPlayerDataBean playerDataBean;

    public VideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayer(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        // initView runs after super.init, which inflates the layout from getLayoutId; before that
        // the findViewById lookups would find nothing.
        super.init(context);
        initView();

        // The context must be an Activity or this cast throws. The click handlers set up in
        // initView read activity only when tapped, so assigning it after initView still works.
        this.activity = (Activity) context;
        setDialogVolumeProgressBar(getResources().getDrawable(R.drawable.video_new_volume_progress_bg));
        setDialogProgressBar(getResources().getDrawable(R.drawable.video_new_progress_bg));
    }

    private void initView() {
        mSwitchResolution = findViewById(R.id.switchResolution);
        mSwitchRate = findViewById(R.id.switchRate);
        mSwitchPlayLine = findViewById(R.id.switchPlayLine);
        skin_layer = findViewById(R.id.skin_layer);
        backRoot = findViewById(R.id.backRoot);
        screen = findViewById(R.id.screen);
        question = findViewById(R.id.question);
        photoCamera = findViewById(R.id.photoCamera);

        backRoot.setOnClickListener((v) -> {
            if (videoPlayerListener != null) {
                videoPlayerListener.onClose();
            }
        });
        screen.setOnClickListener((v) -> {
            hideAllWidget();
            if (videoPlayerListener != null) {
                videoPlayerListener.onClickScreeningButton(v);
            }
        });
        question.setOnClickListener((v) -> {
            if (videoPlayerListener != null) {
                videoPlayerListener.onOpenHelpCenter();
            }
        });

        // The screenshot button is offered only on Android 7.0 (API 24) and above; on older
        // versions it is removed from layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoCamera.setVisibility(View.VISIBLE);
            photoCamera.setOnClickListener((v) -> {
                hideAllWidget();
                // The captured bitmap is saved to the album as JPEG at quality 100. The toast is
                // posted through runOnUiThread so it reaches the main thread whichever thread
                // delivers the bitmap.
                taskShotPic((bitmap) -> {
                    new ImageSaveUtil().saveAlbum(activity, bitmap, Bitmap.CompressFormat.JPEG, 100, true);
                    activity.runOnUiThread(() -> {
                        AppUtils.showToast("截图成功");
                    });
                }, true);
            });
        } else {
            photoCamera.setVisibility(View.GONE);
        }
    }

    /**
     * True for a series or sub-video that is not bought but has a local file. Example: is_series
     * true, bought false, local file present gives true, and the resolution and line pickers are
     * then hidden or ignore taps. Needs playerDataBean and its linked_info to be set.
     */
    private boolean isOnlyOfflineMode() {
        VideoPlayerDataBean playerDataBean = this.playerDataBean;
        if ((playerDataBean.is_series || playerDataBean.is_sub_video)
                && !playerDataBean.linked_info.bought && playerDataBean.hasLocalFile()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 重设线路
     */
    private void resetPlayLine(int newLineIndex) {
        // Asks the server to switch to the line at newLineIndex and, on success, broadcasts the
        // line text through EventBus. An absent list, an empty list or an index at or past its end
        // returns without a request.
        VideoPlayerDataBean playerBean = this.playerDataBean;
        if (playerBean == null) {
            return;
        }
        List<VideoPlayerDataBean.Line> playLinesList = playerBean.screen_play_lines;
        if (playLinesList == null || playLinesList.size() <= 0) {
            return;
        }
        if (newLineIndex >= playerDataBean.screen_play_lines.size()) {
            return;
        }
        // The line id is read now, but the success callback reads the line text from the list
        // again by index when the response arrives.
        String lineId = playerDataBean.screen_play_lines.get(newLineIndex).line_id;
        // The catch covers exceptions thrown while building or enqueuing the request; the response
        // itself is handled in the callback.
        try {
            BelteNorFactory.Companion.getInstance().generateService().switchLine(lineId).enqueue(new CommonResponseCallback<BoolBean>(BoolBean.class) {

                @Override
                public void onDone(@NonNull BaseBean baseBean) {
                    super.onDone(baseBean);
                    // Only code 200 posts PlayLineEvent; any other code is ignored here after the
                    // base callback runs.
                    if (((BoolBean) baseBean).code == 200) {
                        EventBus.getDefault().post(new PlayLineEvent(playerDataBean.screen_play_lines.get(newLineIndex).line_text));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the text of the current line item; the current line index must be inside the menu list
     * or get throws.
     */
    private void setPlayLineViewText() {

        List<VideoPlayerPopMenuItemBean> menuItems = playerDataBean.getPlayLineMenuItems();
        int position = playerDataBean.getCurPlayLineIndex();
        VideoPlayerPopMenuItemBean itemBean = menuItems.get(position);
        mSwitchPlayLine.setText(itemBean.text);
    }

    private void setRateViewText() {

        List<VideoPlayerPopMenuItemBean> menuItems = playerDataBean.getRateMenuItems();
        int position = playerDataBean.getCurPlayRateIndex();
        VideoPlayerPopMenuItemBean itemBean = menuItems.get(position);
        mSwitchRate.setText(itemBean.text);
    }

    /**
     * Labels a locally stored resolution with a suffix, for example "720P" becomes "720P(本地)"; the
     * current URL index must be inside the resolution menu list.
     */
    private void setResolutionViewText() {
        String name;
        VideoPlayerResolutionPopMenuItemBean itemBean = playerDataBean.getResolutionMenuItems().get(playerDataBean.getCurPlayUrlIndex());
        if (itemBean.isLocal) {
            name = itemBean.text + "(本地)";
        } else {
            name = itemBean.text;
        }
        mSwitchResolution.setText(name);
    }

    /**
     * The button is shown only when there are at least two resolutions and the video is not
     * offline-only; with one option it is hidden.
     */
    private void setUpResolution() {
        if (playerDataBean.getResolutionMenuItems().size() > 1 && !isOnlyOfflineMode()) {
            mSwitchResolution.setVisibility(VISIBLE);
            setResolutionViewText();
            mSwitchResolution.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Offline mode is checked again at tap time because the bean can change after
                    // this listener was attached.
                    if (isOnlyOfflineMode()) {
                        return;
                    }

                    hideAllWidget();
                    VideoPlayerResolutionPopupItemAdapter adapter = new VideoPlayerResolutionPopupItemAdapter(playerDataBean.getResolutionMenuItems());
                    CommonPopupMenuWindow window = new CommonPopupMenuWindow(activity, R.style.popup_slide_left, "清晰度", adapter, resolutionListener);
                    window.openAtLocation(mSwitchResolution);
                }
            });
        } else {
            mSwitchResolution.setVisibility(GONE);
        }
    }

    private void setupPlayLine() {

        // Same rule as resolution: two or more lines and not offline-only; otherwise the button is
        // hidden.
        if (playerDataBean.getPlayLineMenuItems().size() > 1 && !isOnlyOfflineMode()) {
            setPlayLineViewText();
            mSwitchPlayLine.setOnClickListener((v) -> {
                if (isOnlyOfflineMode()) {
                    return;
                }

                hideAllWidget();
                VideoPlayerCommonPopupItemAdapter adapter = new VideoPlayerCommonPopupItemAdapter(playerDataBean.getPlayLineMenuItems());
                CommonPopupMenuWindow window = new CommonPopupMenuWindow(activity, R.style.popup_slide_left, "线路切换", adapter, playLineListener);
                window.openAtLocation(mSwitchPlayLine);
            });
        } else {
            mSwitchPlayLine.setVisibility(GONE);
        }
    }

    /**
     * The speed picker is always set up and, unlike the other two pickers, is never hidden here.
     */
    private void setupPlayRate() {
        setRateViewText();
        mSwitchRate.setOnClickListener((v) -> {
            hideAllWidget();
            VideoPlayerCommonPopupItemAdapter adapter = new VideoPlayerCommonPopupItemAdapter(playerDataBean.getRateMenuItems());
            CommonPopupMenuWindow window = new CommonPopupMenuWindow(activity, R.style.popup_slide_left, "倍速", adapter, rateListener);
            window.openAtLocation(mSwitchRate);
        });
    }

    /**
     * 供外界调用，用来暂停视频播放
     */
    public void forceStop(String msg, int type) {
        onVideoPause();
        hideAllWidget();
        showPauseWindow(msg, type);
    }

    @Override
    protected void changeUiToClear() {
        // Each changeUiTo override keeps controls untouched while the pause popup is showing, then
        // lets the library update its controls and adjusts the skin layer and screenshot icon.
        if (hasShowingDialog()) {
            return;
        }

        super.changeUiToClear();
        setViewShowState(skin_layer, INVISIBLE);
        setViewShowState(photoCamera, INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteClear() {
        if (hasShowingDialog()) {
            return;
        }

        super.changeUiToCompleteClear();
        // Even the "clear" completion state shows the skin layer and screenshot icon.
        setViewShowState(skin_layer, VISIBLE);
        setViewShowState(photoCamera, VISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        if (hasShowingDialog()) {
            return;
        }

        super.changeUiToCompleteShow();
        setViewShowState(skin_layer, VISIBLE);
        setViewShowState(photoCamera, VISIBLE);

        if (videoPlayerListener != null) {
            videoPlayerListener.onPlayCompleted();
        }
    }

    @Override
    protected void changeUiToError() {
        if (hasShowingDialog()) {
            return;
        }

        // The error state leaves the skin layer and screenshot icon as they were and only notifies
        // the listener.
        super.changeUiToError();

        if (videoPlayerListener != null) {
            videoPlayerListener.onErrorState();
        }
    }

    @Override
    protected void changeUiToNormal() {
        if (hasShowingDialog()) {
            return;
        }

        super.changeUiToNormal();
        setViewShowState(skin_layer, VISIBLE);
        setViewShowState(photoCamera, VISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        if (hasShowingDialog()) {
            return;
        }

        super.changeUiToPauseShow();
        setViewShowState(skin_layer, VISIBLE);
        setViewShowState(photoCamera, VISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        if (hasShowingDialog()) {
            return;
        }

        super.changeUiToPlayingBufferingClear();
        setViewShowState(skin_layer, INVISIBLE);
        setViewShowState(photoCamera, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        if (hasShowingDialog()) {
            return;
        }

        super.changeUiToPlayingBufferingShow();
        setViewShowState(skin_layer, VISIBLE);
        setViewShowState(photoCamera, VISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        if (hasShowingDialog()) {
            return;
        }

        super.changeUiToPlayingShow();
        setViewShowState(skin_layer, VISIBLE);
        setViewShowState(photoCamera, VISIBLE);
    }

    @Override
    protected void changeUiToPrepareingClear() {
        if (hasShowingDialog()) {
            return;
        }

        super.changeUiToPrepareingClear();
        setViewShowState(skin_layer, INVISIBLE);
        setViewShowState(photoCamera, INVISIBLE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        if (hasShowingDialog()) {
            return;
        }

        super.changeUiToPreparingShow();
        setViewShowState(skin_layer, VISIBLE);
        setViewShowState(photoCamera, VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_video_player;
    }

    @Override
    public void onPrepared() {
        super.onPrepared();

        // Only the first preparation of this view notifies the listener; later ones, after retries
        // or switches, do not.
        if (mFirstPrepared == false) {
            if (videoPlayerListener != null) {
                videoPlayerListener.onFirstPrepared();
            }
            mFirstPrepared = true;
        }
    }

    @Override
    protected void hideAllWidget() {
        // After auto-complete nothing is hidden, so every caller of hideAllWidget in this class,
        // including the pickers, screenshot and pause popup, leaves the completion controls
        // visible.
        if (mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
            super.hideAllWidget();
            setViewShowState(skin_layer, INVISIBLE);
            setViewShowState(photoCamera, INVISIBLE);
        }
    }

    @Override
    protected void setStateAndUi(int state) {
        // The old state is captured before super overwrites mCurrentState.
        int oldState = mCurrentState;
        super.setStateAndUi(state);

        // The raw numbers match the state codes held in mCurrentState. Trace: 0 to 1 fires
        // onStartBuffering; 1 to 3 fires nothing; 3 to 2 or 1 to 2 fires onPreparedBuffering; 2 to
        // 5 fires onPause; 5 to 2 fires onResume.
        if ((oldState != 3 && oldState != 1) && (state == 3 || state == 1)) {
            if (videoPlayerListener != null) {
                videoPlayerListener.onStartBuffering();
            }
        } else if ((oldState == 3 || oldState == 1) && state == 2) {
            if (videoPlayerListener != null) {
                videoPlayerListener.onPreparedBuffering();
            }
        } else if (oldState == 2 && state == 5) {
            if (videoPlayerListener != null) {
                videoPlayerListener.onPause();
            }

        } else if (oldState == 5 && state == 2) {
            if (videoPlayerListener != null) {
                videoPlayerListener.onResume();
            }
        }
    }

    @Override
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {

        super.touchSurfaceMove(deltaX, deltaY, y);

        // Replaces the seek target the library computed: each unit of horizontal drag moves 100
        // ms, clamped to 0 and the duration.
        int curPosition = (int) getGSYVideoManager().getCurrentPosition();
        int duration = (int) getGSYVideoManager().getDuration();

        // Example: position 60000, deltaX 50 gives 65000; deltaX -700 gives -10000, which is
        // clamped to 0.
        int toPosition = (int) (curPosition + deltaX * 100);
        if (toPosition > duration) {
            toPosition = duration;
        } else if (toPosition <= 0) {
            toPosition = 0;
        }
        mSeekTimePosition = toPosition;
    }

    @Override
    protected int getBrightnessLayoutId() {
        return R.layout.video_player_bright_dialog;
    }

    @Override
    protected void showBrightnessDialog(float percent) {
        super.showBrightnessDialog(percent);
        //此处重载修改了音量布局
        if (mBrightnessDialog != null) {
            // The custom brightness layout has its bar under light_progressbar; it is stored in
            // the volume bar field and drawn with the volume drawable set in init.
            mDialogVolumeProgressBar = (ProgressBar) mBrightnessDialog.getWindow().getDecorView().findViewById
                    (R.id.light_progressbar);
            if (mVolumeProgressDrawable != null && mDialogVolumeProgressBar != null) {
                mDialogVolumeProgressBar.setProgressDrawable(mVolumeProgressDrawable);
                // The fraction maps to a whole percent, for example 0.42 becomes 42.
                mDialogVolumeProgressBar.setProgress((int) (percent * 100));
            }
        }
    }

    @Override
    protected void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime,
                                      long totalTimeDuration) {
        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);
        // Recomputes the shown time with the same formula as touchSurfaceMove so the dialog
        // matches the actual seek target.
        int realSeekTimePosition = (int) getGSYVideoManager().getCurrentPosition();
        realSeekTimePosition += deltaX * 100;

        if (realSeekTimePosition > totalTimeDuration) {
            realSeekTimePosition = (int) totalTimeDuration;
        } else if (realSeekTimePosition <= 0) {
            realSeekTimePosition = 0;
        }

        // Example: total 120000, current 30000, deltaX 100 gives 40000, shown as that time with
        // progress 40000 * 100 / 120000 = 33.
        long curPosition = realSeekTimePosition;

        if (mDialogSeekTime != null) {
            mDialogSeekTime.setText(CommonUtil.stringForTime(curPosition));
        }
        // A zero or unknown duration skips the bar update instead of dividing by zero.
        if (totalTimeDuration > 0) {
            if (mDialogProgressBar != null) {
                mDialogProgressBar.setProgress((int) (curPosition * 100 / totalTimeDuration));
            }
        }

        if (mDialogSeekTime != null) {
            mDialogSeekTime.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * The seek bar runs 0 to 100, so progress is a percent of the duration: 25 on a 200000 ms
     * video seeks to 50000.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            if (isIfCurrentIsFullscreen()) {
                mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, VideoPlayer.this);
            } else {
                mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, VideoPlayer.this);
            }
        }
        if (getGSYVideoManager() != null && mHadPlay && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
            try {
                long time = seekBar.getProgress() * getDuration() / 100;
                getGSYVideoManager().seekTo(time);
            } catch (Exception e) {
                Debuger.printfWarning(e.toString());
            }
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            try {
                long time = seekBar.getProgress() * getDuration() / 100;
                setSeekOnStart(time);
                startPlayLogic();
                cancelProgressTimer();
                hideAllWidget();
            } catch (Exception e) {
                Debuger.printfWarning(e.toString());
            }
        }
        // Cleared in every path so the library treats later progress updates as no longer
        // user-driven.
        mHadSeekTouch = false;
    }


    /**
     * While playing, goes through clickStartIcon so the pause popup opens; in other states it only
     * calls onVideoPause, with no popup.
     */
    public void pause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            clickStartIcon();
        } else {
            onVideoPause();
        }
    }


    /**
     * When paused, clickStartIcon resumes and dismisses the pause popup; otherwise onVideoResume
     * is used.
     */
    public void resume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            clickStartIcon();
        } else {
            onVideoResume();
        }
    }

    /**
     * Rebuilds the player on the current URL at the saved position: release, setUp, set the start
     * point, then start. mCurrentPosition is read after onVideoPause, and a completed video
     * restarts from 0.
     */
    public void retryPlay() {
        onVideoPause();
        long bookmark = this.mCurrentPosition;
        if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            bookmark = 0;
        }

        getGSYVideoManager().releaseMediaPlayer();
        setUp(playerDataBean.getCurrentPlayUrl(), mCache, mCachePath, mTitle);
        setSeekOnStart(bookmark);
        startPlayLogic();
        cancelProgressTimer();
    }

    public VideoPlayerDataBean getPlayerDataBean() {
        return playerDataBean;
    }

    /**
     * dataBean must not be null, since all three setup calls read from it straight away.
     */
    public void setPlayerDataBean(VideoPlayerDataBean dataBean) {
        this.playerDataBean = dataBean;
        //清晰度
        setUpResolution();
        //线路
        setupPlayLine();
        //倍速
        setupPlayRate();
    }

    /**
     *
     * @param mHintText 弹窗底部的提示文字
     */
    protected void showPauseWindow(String mHintText, int stateType) {
        // With no usable activity no popup is created; if an activity exists it is finished
        // instead.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            if (activity != null) {
                activity.finish();
            }
            return;
        }

        this.pauseStateType = stateType;
        hideAllWidget();
        // Dismissing the old popup keeps a single tracked instance, which hasShowingDialog depends
        // on.
        if (playerPauseView != null) {
            playerPauseView.dismiss();
        }
        playerPauseView = new PlayerPauseWindow(activity, R.style.popup_slide_left, this, mHintText);
        playerPauseView.setListener(new PlayerPauseWindow.ViewListener() {
            @Override
            public void onClickExit() {
                if (videoPlayerListener != null) {
                    videoPlayerListener.onExitPlayer();
                }
            }

            @Override
            public void onClickContinue() {
                // resume() sees the paused state and goes through clickStartIcon, which also
                // dismisses this popup.
                resume();
            }

            @Override
            public void onDismiss() {
            }
        });

        // The popup is opened at the resolution button's location.
        playerPauseView.openAtLocation(mSwitchResolution);
    }

    /**
     * Text appears only when isWIFiGone is true and pauseStateType is 1 or 2; every other case
     * sends an empty string to the popup. pauseStateType comes from the last showPauseWindow, and
     * clickStartIcon always sets it to 1.
     */
    public void updateVideoPauseDialogText(boolean isWIFiGone) {
        String resultStr = "";
        if (isWIFiGone) {
            if (pauseStateType == 1) {
                resultStr = "当前处于非wifi网络,继续播放可能会产生流量费用";
            } else if (pauseStateType == 2) {
                resultStr = "网络发生变化，自动防御开启，已暂停";
            }
        }

        if (playerPauseView != null) {
            playerPauseView.updateWifiDesc(resultStr);
        }

    }

    public String getCurrentPlayUrl() {
        return playerDataBean.getCurrentPlayUrl();
    }

    public VideoPlayerListener getVideoPlayerListener() {
        return videoPlayerListener;
    }

    public void setVideoPlayerListener(VideoPlayerListener videoPlayerListener) {
        this.videoPlayerListener = videoPlayerListener;
    }

    /**
     * Returns the plain item text, without the local suffix the button shows.
     */
    public String getResolutionViewText() {
        return getResolutionMenuItems().get(playerDataBean.getCurPlayUrlIndex()).text;
    }

    /**
     * Returns the bean's own list, not a copy, so changes made through it are seen by the pickers.
     */
    public List<VideoPlayerResolutionPopMenuItemBean> getResolutionMenuItems() {
        return playerDataBean.resolutionMenuItems;
    }

    public List<VideoPlayerPopMenuItemBean> getPlayLineMenuItems() {
        return playerDataBean.playLineMenuItems;
    }
    public String getPlayLineViewText() {
        return getPlayLineMenuItems().get(playerDataBean.getCurPlayLineIndex()).text;
    }

    public boolean playing() {
        return mCurrentState == CURRENT_STATE_PLAYING;
    }

    public boolean paused() {
        return mCurrentState == CURRENT_STATE_PAUSE;
    }

    /**
     * Only stored and returned here; the host keeps it up to date.
     */
    public int getRealPlayedTime() {
        return realPlayedTime;
    }

    public void setRealPlayedTime(int realPlayedTime) {
        this.realPlayedTime = realPlayedTime;
    }

    public boolean switchResolution(int clickIndex) {
        return switchResolution(clickIndex, false, true);
    }

    public boolean switchResolution(int clickIndex, boolean force) {
        return switchResolution(clickIndex, force, true);
    }

    /**
     * Returns false only when the index is already current. In a state outside the four listed and
     * without force, nothing changes but true is still returned.
     */
    public boolean switchResolution(int clickIndex, boolean force, boolean realSwitchUrl) {
        if (playerDataBean.getCurPlayUrlIndex() == clickIndex) {
            return false;
        }
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE || mCurrentState == CURRENT_STATE_ERROR
                || force == true) {
            playerDataBean.setPlayerResolution(clickIndex);
            setResolutionViewText();

            // With realSwitchUrl false only the bean index and label change, and the running
            // stream keeps playing.
            if (realSwitchUrl) {
                onVideoPause();
                long bookmark = this.mCurrentPosition;
                // A finished video restarts from 0 on the new resolution rather than at its end.
                if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                    bookmark = 0;
                }

                getGSYVideoManager().releaseMediaPlayer();
                setUp(playerDataBean.getCurrentPlayUrl(), mCache, mCachePath, mTitle);
                setSeekOnStart(bookmark);
                startPlayLogic();
                cancelProgressTimer();
            }
        }

        return true;
    }

    public boolean switchPlayLine(int clickIndex) {
        return switchPlayLine(clickIndex, true);
    }

    /**
     * Same contract as switchResolution, but with no force option: outside the four states nothing
     * changes, yet true is returned.
     */
    public boolean switchPlayLine(int clickIndex, boolean realSwitchUrl) {
        if (playerDataBean.getCurPlayLineIndex() == clickIndex) {
            return false;
        }
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE || mCurrentState == CURRENT_STATE_ERROR) {

            playerDataBean.setPlayLine(clickIndex);
            setPlayLineViewText();
            // The server request is asynchronous; the player restart below does not wait for its
            // response.
            resetPlayLine(clickIndex);

            if (realSwitchUrl) {
                onVideoPause();
                long bookmark = this.mCurrentPosition;
                if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                    bookmark = 0;
                }

                getGSYVideoManager().releaseMediaPlayer();
                setUp(playerDataBean.getCurrentPlayUrl(), mCache, mCachePath, mTitle);
                setSeekOnStart(bookmark);
                startPlayLogic();
                cancelProgressTimer();
            }
        }

        return true;
    }

    /**
     * 显示进度的文字在进度条上面
     */
    public void setShowDragProgressTextOnSeekBar() {
        isShowDragProgressTextOnSeekBar = true;
    }

    @Override
    protected void clickStartIcon() {
        // super toggles play and pause first. Landing in pause opens the popup with an empty hint
        // and type 1; any other result dismisses an existing popup.
        super.clickStartIcon();
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            showPauseWindow("", 1);
        } else {
            if (playerPauseView != null) {
                hideAllWidget();
                playerPauseView.dismiss();
            }
        }
    }

    @Override
    protected void updateStartImage() {
        // The start button is shown, as a pause icon, only while playing; in every other state it
        // is hidden.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setVisibility(VISIBLE);
                imageView.setImageResource(R.drawable.video_player_click_pause_selector);
            } else {
                imageView.setVisibility(GONE);
                imageView.setImageResource(R.drawable.video_player_click_play_selector);
            }
        }
    }

    @Override
    protected void onLossTransientAudio() {
        // Losing audio focus briefly finishes the hosting activity rather than pausing.
        if (activity != null) {
            activity.finish();
        }
    }

    // 在播放过程中 任何弹窗出现 都不执行UI改变的操作
    public boolean hasShowingDialog() {

        // Only the pause popup counts; the picker popups do not block UI state changes.
        if (playerPauseView != null && playerPauseView.isShowing()) {
            return true;
        }

        return false;
    }
}
