/*
 * Shows and drives playback of the current video on a remote UPnP renderer while casting. setUp
 * wires in the player data, creates an UpnpControlManager and registers eventListener, whose
 * callbacks feed results back into this view; startPlayLogic then sends the current URL to a
 * chosen device. Position and transport state are polled by a timer task that runs once and is
 * re-armed by the listener's responses. Repeated bad states or failures end casting through
 * ScreeningListener. pause and resume gate polling through screeningState, and clicks map to
 * remote play, pause, seek, volume, resolution and line changes.
 */
package com.beltenor.player.view.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beltenor.R;
import com.beltenor.player.activity.PlayActivity;
import com.beltenor.player.adapter.VideoPlayerCommonPopupItemAdapter;
import com.beltenor.player.adapter.VideoPlayerResolutionPopupItemAdapter;
import com.beltenor.player.bean.VideoPlayerDataBean;
import com.beltenor.player.popupWindow.CommonPopupMenuWindow;
import com.beltenor.player.upnp.UpnpControlManager;
import com.beltenor.player.upnp.UpnpServiceManager;
import com.beltenor.player.utils.PlayerUtils;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.view.player.CrossView;

import java.util.Timer;
import java.util.TimerTask;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.support.model.MediaInfo;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.TransportInfo;
import org.fourthline.cling.support.model.TransportState;
import org.fourthline.cling.support.model.TransportStatus;

public class ScreeningView extends LinearLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * PAUSE is set by pause() and blocks both timer re-arming and transport-state handling; NORMAL
     * lets polling run.
     */
    public enum ScreeningState {
        PAUSE, NORMAL
    }

    /**
     * Number of consecutive polls with a missing or non-OK transport status that are tolerated;
     * reaching it ends casting with a timeout toast.
     */
    private static final int MAX_STOPPED_TIMES = 15;

    /**
     * Local copy of the remote volume in the 0 to 100 range, used by adjustVolume; starts at 10
     * and is replaced when onVolumeChanged reports the device value.
     */
    private int mVolume = 10;
    private int stoppedTimes = 0;

    private TextView title;
    private TextView deviceDesc;
    private TextView changeDevice;
    private ConstraintLayout bottomRoot;
    private TextView volumeText;

    private ImageView pauseAndResume;
    private TextView time;

    private Button switchResolution;
    private Button switchPlayLine;

    private ControlPoint mControlPoint;
    private ScreeningListener screeningListener;

    private Timer screeningTimer;
    private TimerTask screeningTimerTask;

    private UpnpControlManager mUpnpControl;
    private ScreeningState screeningState;
    private SeekBar progress;

    private VideoPlayerDataBean playerDataBean;

    /**
     * onTransportStateFailure exits only when the count goes above this, so the fourth consecutive
     * null-message failure ends casting.
     */
    private static final int MAX_DEVICE_SHUTDOWN_CHECK_TIMES = 3;

    private boolean isPlaying;

    /**
     * Last reported elapsed time in milliseconds, derived from the device's seconds.
     */
    private long currentPlayPosition;

    private long duration;

    private VideoPlayer videoPlayer;

    /**
     * Transport state from the last poll with an OK status, compared against so the button
     * selection changes only on a transition.
     */
    private TransportState lastTransportState;

    /**
     * Reset on every received transport state, so only consecutive null-message failures count.
     */
    private int deviceShutdownCheckTimes = 0;

    /**
     * Set in init by casting the hosting Context, so the view must be created with a PlayActivity.
     */
    public PlayActivity activity;

    /**
     * After the player accepts a new line, polling stops, the label and progress reset to zero and
     * the device is told to play the new URL; polling resumes only when a later listener callback
     * re-arms the timer. A rejected switch changes nothing.
     */
    private CommonPopupMenuWindow.OnItemClickListener playLineListener = new CommonPopupMenuWindow.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (videoPlayer.switchPlayLine(position, false)) {
                destroyScreeningTimer();
                setPlayLineViewText();
                currentPlayPosition = 0;
                setProgressBarState(currentPlayPosition);
                mUpnpControl.startPlayLogic(playerDataBean.getTitle(), getPlayUrl());
            }
        }
    };

    /**
     * Same flow as the line switch, applied to a resolution change.
     */
    private CommonPopupMenuWindow.OnItemClickListener resolutionListener = new CommonPopupMenuWindow.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (videoPlayer.switchResolution(position, false, false)) {
                destroyScreeningTimer();
                setResolutionViewText();
                currentPlayPosition = 0;
                setProgressBarState(currentPlayPosition);
                mUpnpControl.startPlayLogic(playerDataBean.getTitle(), getPlayUrl());
            }
        }
    };

    /**
     * Receives the results of UpnpControlManager requests; the transport-state, failure and
     * success callbacks are what re-arm the polling timer after each poll.
     */
    UpnpControlManager.EventListener eventListener = new UpnpControlManager.EventListener() {

        @Override
        public void onTimelineChanged(PositionInfo positionInfo) {
            try {
                if (positionInfo != null) {
                    // The device reports seconds; for example, 75 elapsed seconds become 75000 ms
                    // before the progress bar is updated.
                    currentPlayPosition = positionInfo.getTrackElapsedSeconds() * 1000;
                    setProgressBarState(currentPlayPosition);
                } else {
                    setProgressBarState(0);
                }
            } catch (Exception e) {
                setProgressBarState(0);
            }
        }

        @Override
        public void onStop() {

        }

        @Override
        public void onGetMediaInfo(MediaInfo mediaInfo) {

        }

        /**
         * Updates the UI from the remote device's transport state and counts failed status checks.
         */
        @Override
        public void onTransportStateReceived(TransportInfo transportInfo) {
            // Device state is ignored while paused.
            if (screeningState == ScreeningState.PAUSE) {
                return;
            }
            // Re-arming here keeps polling alive: each answer schedules the next poll about a
            // second later.
            initScreeningTimer();
            // Any received answer, even a non-OK one, shows the device is reachable, so the
            // disconnect counter restarts.
            deviceShutdownCheckTimes = 0;

            if (transportInfo != null) {
                TransportStatus transportStatus = transportInfo.getCurrentTransportStatus();
                TransportState state = transportInfo.getCurrentTransportState();
                // CUSTOM is accepted as well as OK; any other status counts toward the stop limit.
                boolean isTransportStatusOk = transportStatus == TransportStatus.OK || transportStatus == TransportStatus.CUSTOM;
                if (isTransportStatusOk) {
                    // Only consecutive bad answers count, so one good answer clears the tally.
                    stoppedTimes = 0;
                    switch (state) {
                        case STOPPED:
                            // A stopped renderer ends the whole session through onFinish, not
                            // onExitScreening.
                            exitScreening(true);
                            break;
                        case PAUSED_PLAYBACK:
                            // Comparing with the previous state keeps the button from being reset
                            // on every poll while the state is unchanged.
                            if (lastTransportState == null || lastTransportState != TransportState.PAUSED_PLAYBACK) {
                                pauseAndResume.setSelected(true);
                            }
                            break;
                        case PLAYING:
                            if (lastTransportState == null || lastTransportState != TransportState.PLAYING) {
                                pauseAndResume.setSelected(false);
                            }
                            break;
                    }
                    isPlaying = state == TransportState.PLAYING;
                    lastTransportState = state;
                } else {
                    // With polls at least a second apart, 15 bad answers in a row take roughly 15
                    // seconds or more before the timeout exit.
                    stoppedTimes++;
                    checkIfStoppedTooMuch();
                    isPlaying = false;
                }
            } else {
                stoppedTimes++;
                checkIfStoppedTooMuch();
                isPlaying = false;
            }
        }

        @Override
        public void onTransportStateFailure(String s) {
            // Failures also re-arm polling, so the device keeps being probed.
            initScreeningTimer();

            // Only failures with no message count as possible disconnects; failures with a message
            // only clear isPlaying.
            if (s == null) {
                deviceShutdownCheckTimes++;
            }
            isPlaying = false;
            if (deviceShutdownCheckTimes > MAX_DEVICE_SHUTDOWN_CHECK_TIMES) {
                AppUtils.showToast("投屏设备已断开连接", 2500);
                // Passing false leaves the remote device untouched and only notifies the listener.
                forceExitScreening(false);
            }
        }

        @Override
        public void onPlayerError(int errorCode, String errorMessage) {
            // Any player error ends casting at once, showing the reported message for five
            // seconds.
            AppUtils.showToast("抱歉，投屏出现错误，请重试!\n错误原因：" + errorMessage, 5000);
            isPlaying = false;
            forceExitScreening(false);
        }

        @Override
        public void onPlay() {
            pauseAndResume.setSelected(false);
        }

        @Override
        public void onPaused() {
            pauseAndResume.setSelected(true);
        }

        @Override
        public void onSeekCompleted() {

        }

        @Override
        public void onSuccess() {
            // The volume request is answered through onVolumeChanged, which syncs mVolume; polling
            // then starts.
            mUpnpControl.getVolume();
            initScreeningTimer();
        }

        @Override
        public void onTimelineFailure() {

        }

        @Override
        public void onVolumeChanged(int volume) {
            mVolume = volume;
        }

        @Override
        public void onMuteStatusChanged(boolean muted) {

        }

        // Called after each increment, so the exit fires on the fifteenth consecutive bad answer.
        private void checkIfStoppedTooMuch() {
            if (stoppedTimes >= MAX_STOPPED_TIMES) {
                AppUtils.showToast("投屏连接超时", 2500);
                forceExitScreening(false);
            }
        }

    };

    public ScreeningView(Context context) {
        super(context);
        init(context);
    }

    public ScreeningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScreeningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Puts the view in NORMAL state, casts the context to PlayActivity (any other Context throws),
     * inflates the layout into this view and routes every button and the seek bar to this class's
     * handlers.
     */
    private void init(Context context) {
        screeningState = ScreeningState.NORMAL;
        activity = (PlayActivity) context;
        LayoutInflater.from(context).inflate(R.layout.video_player_screening, this);

        //find all the subview of the layout
        CrossView back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        deviceDesc = findViewById(R.id.deviceDesc);
        changeDevice = findViewById(R.id.changeDevice);
        TextView exitScreening = findViewById(R.id.exitScreening);
        pauseAndResume = findViewById(R.id.pauseAndResume);
        time = findViewById(R.id.time);
        switchResolution = findViewById(R.id.switchResolution);
        switchPlayLine = findViewById(R.id.switchPlayLine);
        progress = findViewById(R.id.progress);
        bottomRoot = findViewById(R.id.bottomRoot);
        volumeText = findViewById(R.id.volumeText);
        TextView plusVolume = findViewById(R.id.plusVolume);
        TextView minusVolume = findViewById(R.id.minusVolume);

        //bind event
        back.setOnClickListener(this);
        changeDevice.setOnClickListener(this);
        exitScreening.setOnClickListener(this);
        pauseAndResume.setOnClickListener(this);
        switchResolution.setOnClickListener(this);
        switchPlayLine.setOnClickListener(this);
        plusVolume.setOnClickListener(this);
        minusVolume.setOnClickListener(this);
        progress.setOnSeekBarChangeListener(this);

        // Unselected means the remote is playing; selected means it is paused.
        pauseAndResume.setSelected(false);
    }

    /**
     * Must run before startPlayLogic or any click, because it creates the control manager, reads
     * the data bean and registers the event listener. duration is in milliseconds and drives the
     * seek and progress math.
     */
    public void setUp(VideoPlayer videoPlayer, long duration) {
        this.videoPlayer = videoPlayer;
        this.duration = duration;
        playerDataBean = videoPlayer.getPlayerDataBean();
        mControlPoint = UpnpServiceManager.getInstance().getUpnpService().getControlPoint();
        mUpnpControl = new UpnpControlManager();

        title.setText(playerDataBean.title);
        volumeText.setText("音\n量");
        setPlayLineViewText();
        setResolutionViewText();
        mUpnpControl.addListener(eventListener);
    }

    /**
     * Resets progress, shows the device's friendly name, binds the manager to the device and
     * control point, then sends the current URL.
     */
    public void startPlayLogic(Device device) {
        currentPlayPosition = 0;
        setProgressBarState(currentPlayPosition);
        deviceDesc.setText("投屏中\n当前设备：" + device.getDetails().getFriendlyName());
        mUpnpControl.setUp(device, mControlPoint);
        mUpnpControl.startPlayLogic(playerDataBean.getTitle(), getPlayUrl());
    }

    /**
     * Picks the casting URL at the data bean's current index and casts the element to String.
     */
    private String getPlayUrl() {
        return (String) playerDataBean.getScreenPlayUrlDataSource().get(playerDataBean.getCurPlayUrlIndex());
    }

    /**
     * Steps the volume by one and clamps it to 0..100, resending the bound value at either end.
     * Example: mVolume 100 with plus sends 100; mVolume 10 with minus sends 9.
     */
    private void adjustVolume(int viewId) {
        if (viewId == R.id.plusVolume) {
            if (mVolume == 100) {
                mUpnpControl.setVolume(100);
            } else {
                mUpnpControl.setVolume(++mVolume);
            }
        } else {
            if (mVolume == 0) {
                mUpnpControl.setVolume(0);
            } else {
                mUpnpControl.setVolume(--mVolume);
            }
        }
    }

    /**
     * true calls onFinish and false calls onExitScreening; in both cases polling stops.
     */
    private void exitScreening(boolean isAllExit) {
        if (isAllExit) {
            if (screeningListener != null) {
                screeningListener.onFinish();
            }
        } else {
            if (screeningListener != null) {
                screeningListener.onExitScreening();
            }
        }
        destroyScreeningTimer();
    }

    /**
     * With stopUpnp true, a stop is sent to the remote device first; the listener then always gets
     * onExitScreening.
     */
    public void forceExitScreening(boolean stopUpnp) {
        if (stopUpnp) {
            mUpnpControl.stop();
        }
        exitScreening(false);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        switch (viewId) {
            case R.id.back:
                exitScreening(true);
                break;
            case R.id.changeDevice:
                if (screeningListener != null) {
                    screeningListener.onChangeDeviceButtonClick(changeDevice);
                }
                break;
            case R.id.exitScreening:
                forceExitScreening(true);
                break;
            case R.id.pauseAndResume:
                // The selection is flipped at once without waiting for the device; onPlay,
                // onPaused and later polls set it again.
                boolean selected = pauseAndResume.isSelected();
                if (selected) {
                    mUpnpControl.play();
                } else {
                    mUpnpControl.pause();
                }
                pauseAndResume.setSelected(!selected);
                break;
            case R.id.switchResolution:
                VideoPlayerResolutionPopupItemAdapter resolutionAdapter = new VideoPlayerResolutionPopupItemAdapter(videoPlayer.getResolutionMenuItems());
                new CommonPopupMenuWindow(activity, R.style.popup_slide_left, "清晰度", resolutionAdapter, resolutionListener).openAtLocation(switchResolution);
                break;
            case R.id.switchPlayLine:
                VideoPlayerCommonPopupItemAdapter playLineAdapter = new VideoPlayerCommonPopupItemAdapter(videoPlayer.getPlayLineMenuItems());
                CommonPopupMenuWindow popupMenuWindow = new CommonPopupMenuWindow(activity, R.style.popup_slide_left, "线路切换", playLineAdapter, playLineListener);
                popupMenuWindow.openAtLocation(switchPlayLine);
                break;
            case R.id.minusVolume:
            case R.id.plusVolume:
                adjustVolume(viewId);
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Treats the bar as a percentage, converts it to milliseconds and then to seconds: progress 50
     * with duration 120000 gives 60000 ms and a seek to 60 s.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long target = seekBar.getProgress() * duration / 100;
        mUpnpControl.seekTo(target / 1000);
    }

    /**
     * A zero duration is replaced by 1 ms to avoid dividing by zero, which also changes the stored
     * field. Example: position 30000 with duration 120000 gives 25 percent.
     */
    private void setProgressBarState(long currentPosition) {
        if (duration == 0) {
            duration = 1;
        }
        long percent = currentPosition * 100 / duration;
        progress.setProgress((int) percent);
        time.setText(PlayerUtils.getStringTime(currentPosition) + "/" + PlayerUtils.getStringTime(duration));
    }


    public void setScreeningListener(ScreeningListener screeningListener) {
        this.screeningListener = screeningListener;
    }

    /**
     * Does nothing while paused. Otherwise it replaces any pending timer with one whose task
     * cancels itself on its first run, about one second later, and then requests position and
     * transport info. The hour-long period is never reached, so each next poll depends on a
     * callback calling this again.
     */
    private void initScreeningTimer() {
        if (screeningState == ScreeningState.PAUSE) {
            return;
        }

        destroyScreeningTimer();
        screeningTimer = new Timer();
        screeningTimerTask = new TimerTask() {
            @Override
            public void run() {

                destroyScreeningTimer();

                mUpnpControl.getCurrentPosition();
                mUpnpControl.getTransportInfo();
            }
        };
        screeningTimer.schedule(screeningTimerTask, 1000, 3600000);
    }

    /**
     * Repeat calls are harmless: null fields are skipped and both references are cleared.
     */
    private void destroyScreeningTimer() {
        if (screeningTimer != null) {
            screeningTimer.cancel();
            screeningTimer = null;
        }

        if (screeningTimerTask != null) {
            screeningTimerTask.cancel();
            screeningTimerTask = null;
        }

    }

    /**
     * Stops polling, and incoming transport states are ignored until resume.
     */
    public void pause() {
        isPlaying = false;
        screeningState = ScreeningState.PAUSE;
        destroyScreeningTimer();
    }

    /**
     * Restarts polling, with the first request about a second later.
     */
    public void resume() {
        screeningState = ScreeningState.NORMAL;
        initScreeningTimer();
    }

    private void setPlayLineViewText() {
        switchPlayLine.setText(videoPlayer.getPlayLineViewText());
    }

    private void setResolutionViewText() {
        switchResolution.setText(videoPlayer.getResolutionViewText());
    }

    public long getCurrentPlayPosition() {
        return currentPlayPosition;
    }

    /**
     * Counts as playing only after more than one second of reported progress, so a fresh start at
     * zero reads as not playing.
     */
    public boolean isPlaying() {
        return isPlaying && getCurrentPlayPosition() > 1000;
    }

    /**
     * Lets the host react when casting ends or when another device is requested.
     */
    public interface ScreeningListener {

        //点击退出投屏按钮或投屏出错时，结束投屏
        void onExitScreening();

        //点击返回按钮或设备停止播放时，结束投屏
        void onFinish();

        //点击切换设备按钮，切换投屏设备
        void onChangeDeviceButtonClick(View changeDevices);
    }

}
