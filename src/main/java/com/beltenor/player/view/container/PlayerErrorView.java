/*
 * Shows a playback error panel with the current resolution and play line labels plus refresh, help
 * and error-report actions, all driven by a VideoPlayer passed in through setVideoPlayer. Tapping
 * a label opens a drop-down built from the player's menu items. Picking an item asks the player to
 * switch, and only a successful switch refreshes the label and tells the ViewListener to return to
 * normal play. Refresh asks the player to retry before notifying that same callback. The player
 * must be set before updateUI or any click, since every path dereferences it without a null check.
 */
package com.beltenor.player.view.container;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.beltenor.R;
import com.beltenor.player.adapter.VideoPlayerErrorCommonPopupItemAdapter;
import com.beltenor.player.adapter.VideoPlayerErrorResolutionPopupItemAdapter;
import com.beltenor.player.popupWindow.ErrorViewPopupMenuWindow;
import com.beltenor.view.player.TriangleView;

public class PlayerErrorView extends LinearLayout implements View.OnClickListener {

    /**
     * Host activity used to open the drop-down windows; init casts the inflating context, so this
     * view must be created with an Activity context or construction throws ClassCastException.
     */
    public Activity activity;
    private TextView playResolution;
    private TextView playLine;
    private TriangleView resolutionTriangleView;
    private TriangleView playLineTriangleView;
    private ViewListener listener;
    /**
     * Source of menu items, label texts and the switch and retry operations; null until
     * setVideoPlayer is called.
     */
    private VideoPlayer videoPlayer;

    public PlayerErrorView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        activity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.video_player_play_error, this);
        playResolution = view.findViewById(R.id.playResolution);
        playLine = view.findViewById(R.id.playLine);
        resolutionTriangleView = view.findViewById(R.id.resolutionTriangleView);
        playLineTriangleView = view.findViewById(R.id.playLineTriangleView);
        TextView playErrorRefresh = view.findViewById(R.id.playErrorRefresh);
        TextView playErrorQuestion = view.findViewById(R.id.playErrorQuestion);
        TextView playErrorError = view.findViewById(R.id.playErrorError);

        playResolution.setOnClickListener(this);
        playLine.setOnClickListener(this);
        playErrorRefresh.setOnClickListener(this);
        playErrorQuestion.setOnClickListener(this);
        playErrorError.setOnClickListener(this);
    }

    public PlayerErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayerErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playResolution:
                // A fresh adapter and window are built on each tap, so the list reflects the
                // player's current items.
                VideoPlayerErrorResolutionPopupItemAdapter resolutionPopupItemAdapter = new VideoPlayerErrorResolutionPopupItemAdapter(videoPlayer.getResolutionMenuItems());
                ErrorViewPopupMenuWindow errorViewResolutionPopupMenuWindow = new ErrorViewPopupMenuWindow(playResolution, activity, 0, resolutionPopupItemAdapter, resolutionListener);
                errorViewResolutionPopupMenuWindow.openDropDown(playResolution);
                // The triangle rotates on open, and startRotationAnimation1 runs whenever the
                // window is dismissed, whether by a selection or otherwise.
                resolutionTriangleView.startRotationAnimation();
                errorViewResolutionPopupMenuWindow.setOnDismissListener(() -> resolutionTriangleView.startRotationAnimation1());
                break;
            case R.id.playLine:
                VideoPlayerErrorCommonPopupItemAdapter playLinePopupItemAdapter = new VideoPlayerErrorCommonPopupItemAdapter(videoPlayer.getPlayLineMenuItems());
                ErrorViewPopupMenuWindow errorViewPlayLinePopupMenuWindow = new ErrorViewPopupMenuWindow(playLine, activity, 0, playLinePopupItemAdapter, playLineListener);
                errorViewPlayLinePopupMenuWindow.openDropDown(playLine);
                playLineTriangleView.startRotationAnimation();
                errorViewPlayLinePopupMenuWindow.setOnDismissListener(() -> playLineTriangleView.startRotationAnimation1());
                break;
            case R.id.playErrorRefresh:
                // Retry is requested on the player first, and only then is the listener told to
                // leave the error state.
                videoPlayer.retryPlay();
                if (listener != null) {
                    listener.onBackToNormalPlay();
                }
                break;
            case R.id.playErrorQuestion:
                if (listener != null) {
                    listener.onOpenHelpCenter();
                }
                break;
            case R.id.playErrorError:
                if (listener != null) {
                    listener.onErrorReport();
                }
                break;
        }
    }

    public ViewListener getListener() {
        return listener;
    }

    public void setListener(ViewListener listener) {
        this.listener = listener;
    }

    /**
     * Re-reads both label texts from the player; call it after the player's line or resolution
     * changes outside this view.
     */
    public void updateUI() {
        setPlayLineViewText();
        setResolutionViewText();
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when a
     * popup is built; index is the tapped row of the resolution list.
     */
    private ErrorViewPopupMenuWindow.OnItemClickListener resolutionListener = new ErrorViewPopupMenuWindow.OnItemClickListener() {
        @Override
        public void onItemClick(int index) {
            // On a false result the label is left unchanged, the listener is not called and the
            // error panel stays in place.
            if (videoPlayer.switchResolution(index)) {
                setResolutionViewText();
                if (listener != null) {
                    listener.onBackToNormalPlay();
                }
            }
        }
    };

    private ErrorViewPopupMenuWindow.OnItemClickListener playLineListener = new ErrorViewPopupMenuWindow.OnItemClickListener() {
        @Override
        public void onItemClick(int index) {
            // Same flow as for resolution: only a true result from switchPlayLine updates the line
            // label and notifies the listener.
            if (videoPlayer.switchPlayLine(index)) {
                setPlayLineViewText();
                if (listener != null) {
                    listener.onBackToNormalPlay();
                }
            }
        }
    };

    public void setVideoPlayer(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    private void setPlayLineViewText() {
        playLine.setText(videoPlayer.getPlayLineViewText());
    }

    private void setResolutionViewText() {
        playResolution.setText(videoPlayer.getResolutionViewText());
    }

    /**
     * Host callbacks: onBackToNormalPlay fires after a retry or a successful switch, while the
     * other two only forward the help and report taps.
     */
    public interface ViewListener {
        void onBackToNormalPlay();

        void onErrorReport();

        void onOpenHelpCenter();
    }
}
