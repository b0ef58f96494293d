/*
 * A full-width pause popup showing the course title, the total and practised minutes, and an
 * optional network note. It has exit and continue actions that are reported through a
 * ViewListener. The views are bound when openAtLocation calls init, and updateWifiDesc can change
 * the note after that.
 */
package com.beltenor.player.popupWindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltenor.R;
import com.beltenor.player.view.container.VideoPlayer;
import com.beltenor.utils.StringUtil;

public class PlayerPauseWindow extends CommonPopupWindow {
    private ViewListener listener;
    private TextView wifiDesc;
    private String wifiDescText;
    private final VideoPlayer videoPlayer;

    public ViewListener getListener() {
        return listener;
    }

    public void setListener(ViewListener listener) {
        this.listener = listener;
    }

    public PlayerPauseWindow(Context context, int anim, VideoPlayer videoPlayer, String wifiDescText) {
        super(context, anim);
        this.videoPlayer = videoPlayer;
        this.wifiDescText = wifiDescText;
    }

    private String getMinuteText(long time) {
        // Integer division truncates milliseconds to whole minutes. For example, 150000 ms gives
        // "2".
        return String.valueOf(time / (60 * 1000));
    }

    @Override
    protected int getPopupWidth(Context context) {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
@SuppressLint("SetTextI18n")
    @Override
    public void init(View contentView) {
        LinearLayout endExercise = contentView.findViewById(R.id.endExercise);
        LinearLayout continueExercise = contentView.findViewById(R.id.continueExercise);
        wifiDesc = contentView.findViewById(R.id.wifiDesc);
        TextView title = contentView.findViewById(R.id.title);
        TextView desc = contentView.findViewById(R.id.desc);//本课程共{0}分钟，你已练习{1}分钟

        // Applies the text given to the constructor now that the view exists.
        updateWifiDesc(wifiDescText);
        // The title is left unchanged when the player has no data bean.
        if (videoPlayer.getPlayerDataBean() != null)
        title.setText(videoPlayer.getPlayerDataBean().title);
        // The played time is multiplied by 1000 so it goes through the same millisecond-to-minute
        // conversion. For example, 125 becomes 125000 and shows "2".
        desc.setText("本课程共" + getMinuteText(videoPlayer.getDuration()) + "分钟，你已练习" + getMinuteText(videoPlayer.getRealPlayedTime() * 1000) + "分钟");
        endExercise.setOnClickListener(v -> {
            // The popup only closes on exit when a listener is set, and the listener hears about
            // the exit before the dismiss.
            if (listener != null) {
                listener.onClickExit();
                dismiss();
            }
        });
        continueExercise.setOnClickListener(v -> {
            // Continue dismisses first and then notifies, even if no listener is set.
            dismiss();
            if (listener != null) {
                listener.onClickContinue();
            }
        });
        // Every dismissal, including those from the buttons above, is reported through onDismiss.
        setOnDismissListener(() -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
    }

    public void updateWifiDesc(String wifiDesc) {
        // Before init has bound the view, the call returns at once without storing the text, so
        // init will show the constructor's text.
        if (this.wifiDesc == null) return;
        wifiDescText = wifiDesc;
        if (StringUtil.isEmpty(wifiDesc)) {
            // INVISIBLE hides the note but keeps its space in the layout.
            this.wifiDesc.setVisibility(View.INVISIBLE);
        } else {
            this.wifiDesc.setVisibility(View.VISIBLE);
            this.wifiDesc.setText(wifiDescText);
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.video_player_play_pause;
    }

    public interface ViewListener {
        void onClickExit();

        void onClickContinue();

        void onDismiss();
    }
}
