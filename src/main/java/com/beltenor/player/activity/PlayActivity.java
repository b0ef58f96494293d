package com.beltenor.player.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beltenor.R;
import com.beltenor.activity.AbstractActivity;
import com.beltenor.bean.BaseBean;
import com.beltenor.bean.PractiseBean;
import com.beltenor.bean.VideoFavoritePlayBean;
import com.beltenor.bean.VideoPlayPositionBean;
import com.beltenor.event.PlayUrlExpiredEvent;
import com.beltenor.event.PlayerErrorEvent;
import com.beltenor.event.PractiseLogCreateEvent;
import com.beltenor.event.WifiDisConnectEvent;
import com.beltenor.offline.util.FileEncryptDecryptTool;
import com.beltenor.player.bean.MarqueeBean;
import com.beltenor.player.bean.VideoPlayerDataBean;
import com.beltenor.player.exoplayer.ExoPlayerManager;
import com.beltenor.player.popupWindow.ScreeningSearchPopupWindow;
import com.beltenor.player.upnp.UpnpServiceManager;
import com.beltenor.player.utils.MarqueeUtil;
import com.beltenor.player.utils.PlayErrorUtil;
import com.beltenor.player.utils.PlayerUtils;
import com.beltenor.player.view.VideoPlayerTipView;
import com.beltenor.player.view.container.PlayerErrorView;
import com.beltenor.player.view.container.ScreeningView;
import com.beltenor.player.view.container.VideoPlayer;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.utils.app.AuthUtil;
import com.beltenor.utils.app.LoginServiceCall;
import com.beltenor.utils.netrequest.BelteNorFactory;
import com.beltenor.utils.netrequest.CommonResponseCallback;
import com.beltenor.utils.sp.SPUtils;
import com.beltenor.webview.NativeWebViewActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.fourthline.cling.model.meta.Device;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * playState always holds one of the three PLAY_STATE constants, and each setPlayStateTo* method
 * changes it together with the matching view visibility, so listeners check it before acting.
 */
public class PlayActivity extends AbstractActivity {

    /**
     * Intent extra keys written by actionStart and read back in initViews; a key changed in one
     * place must be changed in the other.
     */
    private static final String INTENT_VIDEO_PLAYER_DATA_BEAN = "1";
    private static final String INTENT_FROM_OFFLINE_LIST = "2";

    private static final String INTENT_SOURCE = "source";
    private static final String INTENT_SOURCE_ID = "sourceId";

    /**
     * Forwarded to syncLocalPractiseBean on every timer tick so the stored practise record keeps
     * where playback was opened from.
     */
    private String source;
    private String sourceId;

    private VideoPlayer videoPlayer;
    private PlayerErrorView playerErrorView;
    private ScreeningView screeningView;
    private TextView marqueeTextView;
    private MarqueeUtil marqueeUtil;
    private VideoPlayerTipView playPositionTipView;
    private VideoPlayerTipView playPreparedCheckTipView;
    private VideoPlayPositionBean playPositionBean;
    /**
     * Last UPnP device picked in the screening popup; it is passed back into the next popup and
     * set to null when screening finishes or is exited.
     */
    private Device defaultSelectedDevice;

    private VideoPlayerDataBean playerDataBean;
    /**
     * Pending buffering countdown; both fields are null when none is scheduled, and only
     * startBufferingTimer and cancelBufferingTimer change them.
     */
    protected Timer bufferingTimer;
    protected TimerTask bufferingTimerTask;

    private Timer playTimer;
    private TimerTask playTimerTask;
    /**
     * Partial wake lock that is not reference counted, so the single release in onStop drops it
     * however many times onResume acquired it.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Non-null only while an error report is in flight; onErrorReport uses it to ignore repeated
     * taps.
     */
    private PlayErrorUtil playErrorUtil;
    /**
     * Latest message from a PlayerErrorEvent, sent along with an error report.
     */
    private String playErrorMessage;

    /**
     * Practise seconds including those stored in the restored practiseBean, whereas playedTime
     * starts from zero on each launch.
     */
    private long practiseDuration;
    private PractiseBean practiseBean;

    /**
     * Records whether the player was already paused when onPause ran, so onResume does not restart
     * a video the user had paused.
     */
    private boolean videoPlayerPausedState;
    private boolean fromOffLineList;

    private int playedTime;

    private int playState;
    private static final int PLAY_STATE_NORMAL_PLAYER = 1;
    private static final int PLAY_STATE_PLAYER_ERROR = 2;
    private static final int PLAY_STATE_SCREENING_PLAYER = 3;

    /**
     * In seconds; multiplied by 1000 when scheduled, giving an 8000 ms wait.
     */
    private static final int VIDEO_PREPARED_CHECK_INTERVAL = 8;

    /**
     * jsonData must parse into a VideoPlayerDataBean, because initViews calls resolve on the
     * parsed result without a null check.
     */
    public static void actionStart(Context context, String jsonData, boolean fromOffLineList, String source, String sourceId) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra(INTENT_VIDEO_PLAYER_DATA_BEAN, jsonData);
        intent.putExtra(INTENT_FROM_OFFLINE_LIST, fromOffLineList);
        intent.putExtra(INTENT_SOURCE, source);
        intent.putExtra(INTENT_SOURCE_ID, sourceId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play_v2;
    }

    @Override
    public void setStatusBar() {
        setStatusBarCharacterColor();
    }

    @Override
    public boolean setOrientation() {
        return false;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void initViews() {
        // Created here, acquired with a ten-minute timeout in onResume and released in onStop.
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Stretchly:WakelockTag");
        wakeLock.setReferenceCounted(false);

        final View decorView = getWindow().getDecorView();

        // Hides both system bars and lays content under them; the sticky immersive flag lets a
        // swipe show the bars for a moment.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // Re-apply immersive mode whenever the system bars come back
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        });
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.colorBlack));

        // The play manager and render type are set before any player is set up in startPlay.
        PlayerFactory.setPlayManager(ExoPlayerManager.class);
        GSYVideoType.setRenderType(2);

        source = getIntent().getStringExtra(INTENT_SOURCE);
        sourceId = getIntent().getStringExtra(INTENT_SOURCE_ID);

        // fromOffLineList defaults to false, and it decides both how the bean resolves its URLs
        // and the origin tag sent with error reports.
        playerDataBean = AppUtils.fromJson(getIntent().getStringExtra(INTENT_VIDEO_PLAYER_DATA_BEAN), VideoPlayerDataBean.class);
        fromOffLineList = getIntent().getBooleanExtra(INTENT_FROM_OFFLINE_LIST, false);

        playerDataBean.resolve(fromOffLineList, false);

        videoPlayer = findViewById(R.id.video_player);
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.setShowDragProgressTextOnSeekBar();
        playerErrorView = findViewById(R.id.playerErrorView);
        screeningView = findViewById(R.id.screeningView);
        marqueeTextView = findViewById(R.id.marquee);
        playPositionTipView = findViewById(R.id.playPositionTipView);
        playPreparedCheckTipView = findViewById(R.id.playPreparedCheckTipView);
        // The state starts as normal before any listener below can fire.
        setPlayStateToNormalPlayer();

        // Mutable holder for the last saved position in seconds, which the listener captures and
        // which is filled only later from playPositionBean; it defaults to 0.
        Map<String, Long> playPositionMap = new HashMap<>();
        playPositionMap.put("v", 0L);

        videoPlayer.setVideoPlayerListener(new VideoPlayer.VideoPlayerListener() {
            @Override
            public void onResume() {
                // The marquee runs only while the player runs, following its resume and pause
                // callbacks.
                if (PlayActivity.this.marqueeUtil != null) {
                    PlayActivity.this.marqueeUtil.start();
                }
            }

            @Override
            public void onPause() {
                if (PlayActivity.this.marqueeUtil != null) {
                    PlayActivity.this.marqueeUtil.stop();
                }
            }


            @Override
            public void onPreparedBuffering() {
                // Buffering has ended, so a pending countdown is dropped and the switch tip is not
                // shown late.
                PlayActivity.this.cancelBufferingTimer();
            }

            @Override
            public void onFirstPrepared() {
                // No tip is shown when no valid saved position exists.
                if (PlayActivity.this.playPositionBean == null) {
                    return;
                }
                // The tip appears 1500 ms after the first prepare, and the state is checked again
                // because the user may have reached the error or screening view in that time.
                PlayActivity.this.videoPlayer.postDelayed(() -> {
                    if (PlayActivity.this.playState != PlayActivity.PLAY_STATE_NORMAL_PLAYER) {
                        return;
                    }

                    // Read when the tip is shown, in seconds; for example 125 gives seekTo(125000)
                    // and a time text formatted from 125000 ms.
                    final long lastPosition = playPositionMap.get("v");

                    PlayActivity.this.playPositionTipView.setOnTipOperateListener(
                            new VideoPlayerTipView.OnTipOperateListener() {
                                @Override
                                public void onOperate() {
                                    // The tip can stay on screen after the state changes, so
                                    // tapping it seeks only during normal playback.
                                    if (PlayActivity.this.playState != PlayActivity.PLAY_STATE_NORMAL_PLAYER) {
                                        return;
                                    }
                                    PlayActivity.this.videoPlayer.seekTo(lastPosition * 1000);
                                }

                                @Override
                                public void onClose() {

                                }
                            }
                    );
                    PlayActivity.this.playPositionTipView.show(
                            "上次练习到  " + PlayerUtils.getStringTime(lastPosition * 1000)
                            , "继续练习"
                    );
                }, 1500);

            }

            @Override
            public void onPlayCompleted() {
                // Completion, close and exit all go through exitNormalPlay, so the practise log is
                // posted on each of them.
                PlayActivity.this.exitNormalPlay();
            }

            @Override
            public void onClickScreeningButton(View view) {
                PlayActivity.this.showScreeningSearchPopupWindow(view);
            }

            @Override
            public void onClose() {
                PlayActivity.this.exitNormalPlay();
            }

            @Override
            public void onErrorState() {
                // Errors move to the error view only from normal playback; an error reported while
                // screening leaves the state unchanged.
                if (PlayActivity.this.playState != PlayActivity.PLAY_STATE_NORMAL_PLAYER) {
                    return;
                }
                PlayActivity.this.setPlayStateToErrorView();
            }

            @Override
            public void onOpenHelpCenter() {
                // The help page address comes from shared preferences under play_faq.
                NativeWebViewActivity.Companion.actionStart(PlayActivity.this, SPUtils.getString("play_faq"));
            }

            @Override
            public void onStartBuffering() {
                PlayActivity.this.startBufferingTimer();
            }

            @Override
            public void onExitPlayer() {
                PlayActivity.this.exitNormalPlay();
            }
        });

        playerErrorView.setVideoPlayer(videoPlayer);
        playerErrorView.setListener(new PlayerErrorView.ViewListener() {

            @Override
            public void onBackToNormalPlay() {
                // Only switches the state and visibility back; this listener starts no playback.
                PlayActivity.this.setPlayStateToNormalPlayer();
            }

            @Override
            public void onErrorReport() {
                // A report is already running, so this tap is ignored until it completes.
                if (PlayActivity.this.playErrorUtil != null) {
                    return;
                }
                // Encryption and existence are checked only for local files, the origin tag
                // follows fromOffLineList, and an empty string is sent when no message was
                // received.
                PlayActivity.this.playErrorUtil = new PlayErrorUtil(
                        PlayActivity.this,
                        playerDataBean.getId(),
                        playerDataBean.getCurrentPlayUrl(),
                        playerDataBean.isPlayingLocalFile() && FileEncryptDecryptTool.isEncrypted(playerDataBean.getCurrentPlayUrl(), "pyj"),
                        fromOffLineList ? "offline" : "detail",
                        playerDataBean.isPlayingLocalFile() && AppUtils.isFileExists(playerDataBean.getCurrentPlayUrl()),
                        playErrorMessage == null || playErrorMessage.equals("") ? "" : playErrorMessage
                );
                // Clearing the field when the report completes allows another report later.
                PlayActivity.this.playErrorUtil.report().done(result -> {
                    PlayActivity.this.playErrorUtil.clearTask();
                    PlayActivity.this.playErrorUtil = null;
                    AppUtils.showToast("报错成功，感谢您的配合", 2500);
                    return null;
                });
            }

            @Override
            public void onOpenHelpCenter() {
                NativeWebViewActivity.Companion.actionStart(PlayActivity.this, SPUtils.getString("play_faq"));
            }
        });

        // Started here and again in each onResume; setUpPlayTimer first destroys any existing
        // timer, so at most one ticks.
        setUpPlayTimer();

        // A continuable practise record lets the duration keep counting from its stored value.
        practiseBean = PractiseBean.findLastContinueBean(playerDataBean.getId());

        if (practiseBean != null) {
            practiseDuration = practiseBean.getDuration();
        }

        playPositionBean = VideoPlayPositionBean.findLastValidBean(playerDataBean.getId());

        if (playPositionBean != null) {
            playPositionMap.put("v", playPositionBean.getLast_play_position());
        }

        // The marquee is built only when text is set; missing interval settings arrive as -1 and
        // are passed to MarqueeBean unchanged.
        String marqueeText = SPUtils.getString("marquee_text", "");
        if (!marqueeText.equals("")) {
            MarqueeBean marqueeBean = new MarqueeBean(
                    marqueeText,
                    SPUtils.getString("color", ""),
                    SPUtils.getInt("time_interval_min", -1),
                    SPUtils.getInt("time_interval_max", -1)
            );
            marqueeUtil = new MarqueeUtil(marqueeTextView, marqueeBean);
            marqueeUtil.init();
        }

        // The tip's action switches to resolution index 0, and only during normal playback.
        playPreparedCheckTipView.setOnTipOperateListener(
                new VideoPlayerTipView.OnTipOperateListener() {
                    @Override
                    public void onOperate() {
                        if (PlayActivity.this.playState != PlayActivity.PLAY_STATE_NORMAL_PLAYER) {
                            return;
                        }
                        PlayActivity.this.videoPlayer.switchResolution(0, true);
                    }

                    @Override
                    public void onClose() {

                    }
                }
        );

    }

    // Offers switching to the first resolution when buffering lasts too long
    protected void startBufferingTimer() {
        // No countdown starts unless the state is normal, the current URL index is not already 0,
        // at least two resolutions exist and the tip is not already showing.
        if (playState != PLAY_STATE_NORMAL_PLAYER) {
            return;
        }
        if (playerDataBean.getCurPlayUrlIndex() == 0) {
            return;
        }
        if (playerDataBean.getResolutionMenuItems().size() <= 1) {
            return;
        }
        if (playPreparedCheckTipView.isShown()) {
            return;
        }

        // Clears any earlier countdown so that only one is ever pending.
        cancelBufferingTimer();

        bufferingTimer = new Timer();
        bufferingTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread; the work is posted to the UI thread. It does
                // nothing if the tip appeared during the wait or a newer countdown replaced it.
                final TimerTask task = this;
                runOnUiThread(() -> {
                    // A cancel or a newer start replaces or clears the field, so a task that
                    // already fired but is no longer current does nothing.
                    if (bufferingTimerTask != task) {
                        return;
                    }
                    if (playPreparedCheckTipView.isShown()) {
                        cancelBufferingTimer();
                        return;
                    }

                    // Views may only be changed on the UI thread.
                    playPreparedCheckTipView.show("播放卡顿，切换到标清试试", "立即切换");
                    // Clearing after showing lets the next buffering start a new countdown.
                    cancelBufferingTimer();
                });
            }
        };
        bufferingTimer.schedule(bufferingTimerTask, VIDEO_PREPARED_CHECK_INTERVAL * 1000);
    }

    /**
     * Does nothing when no countdown is pending, so callers can call it at any time; Timer.cancel
     * also discards its scheduled task and ends the timer thread.
     */
    protected void cancelBufferingTimer() {
        if (bufferingTimer != null) {
            bufferingTimer.cancel();
            bufferingTimer = null;
        }
        if (bufferingTimerTask != null) {
            bufferingTimerTask.cancel();
            bufferingTimerTask = null;
        }
    }

    private void setPlayState(int playState) {
        this.playState = playState;
    }

    /**
     * A new popup is built on every click and preselects the last chosen device.
     */
    private void showScreeningSearchPopupWindow(View view) {

        ScreeningSearchPopupWindow screeningSearchPopupWindow = new ScreeningSearchPopupWindow(PlayActivity.this, R.style.popup_slide_left, defaultSelectedDevice);

        screeningSearchPopupWindow.setScreeningSearchListener(defaultSelectedDevice -> {
            PlayActivity.this.defaultSelectedDevice = defaultSelectedDevice;

            // The duration is read from the local player before it is paused and then given to the
            // screening view.
            long duration = videoPlayer.getDuration();

            // On the first selection the local video pauses and screening begins; when screening
            // is already active, only the target device changes.
            if (this.playState != PLAY_STATE_SCREENING_PLAYER) {
                videoPlayer.onVideoPause();
                setPlayStateToScreeningView();
                screeningView.setUp(videoPlayer, duration);
                screeningView.startPlayLogic(defaultSelectedDevice);

                // Saved so that on exit an unchanged URL can just resume, while a different URL is
                // loaded again through retryPlay.
                String currentPlayUrl = videoPlayer.getCurrentPlayUrl();

                screeningView.setScreeningListener(new ScreeningView.ScreeningListener() {
                    @Override
                    public void onFinish() {
                        // A finished screening leaves the activity through the same path as local
                        // completion.
                        PlayActivity.this.defaultSelectedDevice = null;
                        PlayActivity.this.exitNormalPlay();
                    }

                    @Override
                    public void onExitScreening() {
                        PlayActivity.this.defaultSelectedDevice = null;

                        PlayActivity.this.setPlayStateToNormalPlayer();

                        if (PlayActivity.this.videoPlayer.getCurrentPlayUrl().equals(currentPlayUrl)) {
                            PlayActivity.this.videoPlayer.onVideoResume();
                        } else {
                            PlayActivity.this.videoPlayer.retryPlay();
                        }
                    }

                    @Override
                    public void onChangeDeviceButtonClick(View view) {
                        // Reopening the popup here reaches the else branch below, because the
                        // state is still screening.
                        PlayActivity.this.showScreeningSearchPopupWindow(view);
                    }
                });
            } else {
                screeningView.startPlayLogic(defaultSelectedDevice);
            }
        });
        screeningSearchPopupWindow.openAtLocation(view);
    }

    /**
     * Each setPlayStateTo* method sets the state and leaves exactly one of the three views
     * visible.
     */
    private void setPlayStateToNormalPlayer() {
        setPlayState(PLAY_STATE_NORMAL_PLAYER);
        videoPlayer.setVisibility(View.VISIBLE);
        playerErrorView.setVisibility(View.GONE);
        screeningView.setVisibility(View.GONE);
    }

    private void setPlayStateToErrorView() {
        setPlayState(PLAY_STATE_PLAYER_ERROR);
        // The error view refreshes its contents before it becomes visible.
        playerErrorView.updateUI();
        playerErrorView.setVisibility(View.VISIBLE);
        videoPlayer.setVisibility(View.GONE);
        screeningView.setVisibility(View.GONE);
    }

    private void setPlayStateToScreeningView() {
        setPlayState(PLAY_STATE_SCREENING_PLAYER);
        screeningView.setVisibility(View.VISIBLE);
        playerErrorView.setVisibility(View.GONE);
        videoPlayer.setVisibility(View.GONE);
    }

    /**
     * Reached from completion, close, exit, screening finish and URL expiry; callbacks are
     * detached and all GSY videos are released before finishing.
     */
    public void exitNormalPlay() {
        videoPlayer.setVideoAllCallBack(null);
        videoPlayer.getCurrentPlayer().release();
        GSYVideoManager.releaseAllVideos();

        if (practiseBean != null) {
            // The event carries the video id, the user id from the access token, and the practise
            // bean's own duration, id, source and sourceId.
            EventBus.getDefault().post(new PractiseLogCreateEvent(
                    playerDataBean.getId(),
                    String.valueOf(AuthUtil.Companion.getInstance().getUidFromAccessToken()),
                    practiseBean.getDuration() + "",
                    practiseBean.getId() + "",
                    practiseBean.getSource(),
                    practiseBean.getSourceId()
            ));
            // Cleared so that a second call on the way out posts no second log.
            practiseBean = null;
        }

        finish();

    }

    /**
     * Ticks every 1000 ms after an initial 1000 ms delay; any earlier timer is destroyed first.
     */
    private void setUpPlayTimer() {
        destroyPlayTimer();

        playTimer = new Timer();
        playTimerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer thread, so the work is posted to the UI thread where
                // the views and these fields are also used.
                runOnUiThread(() -> {
                    // Seconds count only while the view for the current state is playing; the
                    // error state never counts.
                    if (
                            (videoPlayer.playing() && PlayActivity.this.playState == PLAY_STATE_NORMAL_PLAYER) ||
                                    (screeningView.isPlaying() && PlayActivity.this.playState == PLAY_STATE_SCREENING_PLAYER)
                    ) {
                        // Both counters rise by one each tick; for example, with 300 restored
                        // seconds, after 60 ticks playedTime is 60 and practiseDuration is 360.
                        PlayActivity.this.playedTime++;

                        videoPlayer.setRealPlayedTime(PlayActivity.this.playedTime);

                        PlayActivity.this.practiseDuration++;

                        // Track reports are sent only when the bean enables them, with position
                        // and duration converted from ms to seconds.
                        if (PlayActivity.this.playerDataBean.enable_play_track) {
                            PlayActivityUtil.sendPlayTrack(
                                    playedTime,
                                    playerDataBean.getId(),
                                    playerDataBean.isPlayingLocalFile() ? 1 : 0,
                                    videoPlayer.getCurrentPositionWhenPlaying() / 1000,
                                    videoPlayer.getDuration() / 1000);
                        }

                        // The returned bean is stored so the next tick passes the latest record.
                        practiseBean = PlayActivityUtil.syncLocalPractiseBean(playerDataBean.getId(),
                                PlayActivity.this.source,
                                PlayActivity.this.sourceId,
                                PlayActivity.this.practiseDuration,
                                PlayActivity.this.practiseBean
                        );

                        // Only local playback saves its position; screening ticks leave the saved
                        // position unchanged.
                        if (PlayActivity.this.playState == PlayActivity.PLAY_STATE_NORMAL_PLAYER) {
                            playPositionBean = PlayActivityUtil.savePlayedPosition(
                                    playerDataBean.getId(),
                                    PlayActivity.this.playedTime,
                                    videoPlayer.getCurrentPositionWhenPlaying() / 1000,
                                    videoPlayer.getDuration() / 1000,
                                    PlayActivity.this.playPositionBean
                            );
                        }
                    }
                });
            }
        };
        playTimer.schedule(playTimerTask, 1000, 1000);
    }

    /**
     * Both fields are set together in setUpPlayTimer, so checking playTimer is enough to know the
     * task exists too.
     */
    private void destroyPlayTimer() {
        if (playTimer != null) {
            playTimerTask.cancel();
            playTimer.cancel();
            playTimer = null;
            playTimerTask = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerErrorEvent(PlayerErrorEvent playerErrorEvent) {
        playErrorMessage = playerErrorEvent.getMessage();
    }

    /**
     * Local files are not affected; the server flag must be true and the user flag false, and the
     * user flag defaults to true, so nothing happens unless it was stored as false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiDisConnectEvent(WifiDisConnectEvent event) {
        if (playerDataBean.isPlayingLocalFile()) {
            return;
        }
        if (!SPUtils.getBoolean("app_network_change_server", false)) {
            return;
        }
        if (SPUtils.getBoolean("app_network_change_user", true)) {
            return;
        }

        switch (event.getType()) {
            case 1:
                // Type 1 stops a playing video with a message, or only updates the pause dialog
                // text if the video is already paused; type 2 updates that text only when paused.
                if (!videoPlayer.paused()) {
                    videoPlayer.forceStop("网络发生变化，自动防御开启，已暂停", 2);
                } else {
                    videoPlayer.updateVideoPauseDialogText(true);
                }
                break;
            case 2:
                if (videoPlayer.paused()) {
                    videoPlayer.updateVideoPauseDialogText(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs through the login service: when logged in it posts a play record for this video and
     * ignores the response, and when not logged in the activity finishes.
     */
    private void playRecord() {
        BelteNorFactory.Companion.getInstance().generateLoginService(new LoginServiceCall() {
            @Override
            public void run() {
                // The request body is built by an anonymous HashMap subclass whose instance
                // initializer adds the id and type.
                BelteNorFactory.Companion.getInstance().generateService().videoZan(AppUtils.mapToJson(new HashMap<String, String>() {
                    {
                        put("id", playerDataBean.getId());

                        put("type", "play");
                    }
                })).enqueue(new CommonResponseCallback<VideoFavoritePlayBean>(VideoFavoritePlayBean.class) {
                    @Override
                    public void onFail() {
                    }

                    @Override
                    public void onDone(@NonNull BaseBean bean) {
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
            }

            @Override
            public void afterLoginCheck(boolean isLogin) {
                if (!isLogin) {
                    finish();
                }
            }
        });
    }

    @Override
    public void refresh() {
        // Decryption of a local file runs on a new background thread, and playback starts on the
        // UI thread only after it completes.
        if (playerDataBean.hasLocalFile()) {
            new Thread(() -> {
                playerDataBean.localFileDecrypt();
                runOnUiThread(() -> {
                    PlayActivity.this.startPlay();
                });
            }).start();
        } else {
            startPlay();
        }
    }

    private void startPlay() {
        if (playerDataBean == null) {
            finish();
        }

        // The play record is sent on every start, including starts after refresh decrypts a file.
        playRecord();

        videoPlayer.setPlayerDataBean(playerDataBean);
        // The player receives the whole bean before setUp, and setUp plays the bean's current URL.
        videoPlayer.setUp(playerDataBean.getCurrentPlayUrl(), false, playerDataBean.getTitle());
        videoPlayer.startPlayLogic();
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Normal playback hands back to the player's forceStop, the error view closes the
        // activity, and back is ignored while screening.
        int playState = PlayActivity.this.playState;
        if (playState == PLAY_STATE_NORMAL_PLAYER) {
            videoPlayer.forceStop("", 1);
        } else if (playState == PLAY_STATE_PLAYER_ERROR) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The decrypted local file is encrypted again on a background thread after the activity is
        // destroyed.
        if (playerDataBean.hasLocalFile()) {
            new Thread(() -> {
                playerDataBean.localFileEncrypt();
            }).start();
        }

        destroyPlayTimer();

        if (marqueeUtil != null) {
            marqueeUtil.stop();
        }

        // The UPnP service binding is released with the activity.
        UpnpServiceManager.getInstance().unbind();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (PlayActivity.this.playState == PlayActivity.PLAY_STATE_NORMAL_PLAYER) {
            // The assignment inside the condition records the paused state first, and the player
            // is paused only if it was still running.
            if (!(videoPlayerPausedState = videoPlayer.paused())) {
                videoPlayer.pause();
            }
        } else if (PlayActivity.this.playState == PlayActivity.PLAY_STATE_SCREENING_PLAYER) {
            screeningView.pause();
        }
        // Removing the timer keeps a backgrounded activity from counting seconds.
        destroyPlayTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (wakeLock != null) {
            try {
                // A failed acquire finishes the activity and returns before the timer or playback
                // is restarted.
                wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
            } catch (Exception e) {
                e.printStackTrace();
                finish();
                return;
            }
        }

        setUpPlayTimer();

        // The player is resumed only if onPause paused it, and the flag is then reset for the next
        // pause.
        if (PlayActivity.this.playState == PLAY_STATE_NORMAL_PLAYER) {
            if (!videoPlayerPausedState) {
                videoPlayer.resume();
            }
            videoPlayerPausedState = false;
        } else if (PlayActivity.this.playState == PLAY_STATE_SCREENING_PLAYER) {
            screeningView.resume();
        }

        // The URL is checked on every resume because it can expire while the activity is in the
        // background.
        checkPlayUrlHasExpired();
    }

    @Override
    protected void onStop() {
        super.onStop();

        try {
            // isHeld is checked first because release throws on a lock that is not held; any other
            // exception also finishes the activity.
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void checkPlayUrlHasExpired() {
        // Local files have no expiring URL.
        if (playerDataBean.isPlayingLocalFile()) {
            return;
        }
        long now = (int) (System.currentTimeMillis() / 1000);

        // Both values are in seconds; for example timestamp 1000 and expire 600 count as expired
        // once now reaches 1600.
        if (PlayActivity.this.playerDataBean.play_set.timestamp + PlayActivity.this.playerDataBean.play_set.expire <= now) {
            AppUtils.showToast("播放地址已失效，请重新打开播放", 2500);
            if (PlayActivity.this.playState == PLAY_STATE_SCREENING_PLAYER) {
                // Screening is stopped before the shared exit so the device does not keep playing.
                screeningView.forceExitScreening(true);
            }
            PlayActivity.this.exitNormalPlay();
            EventBus.getDefault().post(new PlayUrlExpiredEvent());
        }
    }

    @Override
    public void onCreateEnd(Bundle savedInstanceState) {
        super.onCreateEnd(savedInstanceState);
        setCurFinishActivityTransition(null);
    }
}
