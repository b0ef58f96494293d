/*
 * Slides a dismissible tip banner in from the left and back out, with a message and one action
 * button. show fills both texts, makes the view visible and animates it in, then queues a hide 6
 * seconds after the slide-in ends. hide is reached from that timer, the cross or the action
 * button; it animates out, sets the view GONE and reports onClose. The shown flag guards both
 * methods, so calling either one again while already in that state does nothing.
 */
package com.beltenor.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.beltenor.R;
import com.beltenor.view.player.CrossView;

public class VideoPlayerTipView extends LinearLayout implements View.OnClickListener {

    /**
     * Logical visibility, set as soon as show or hide starts rather than when the animation ends,
     * so isShown reports the target state mid-animation.
     */
    private boolean shown;
    private int animationDuration = 350;//动画时长
    private TextView tipText;
    private TextView operate;
    private OnTipOperateListener tipOperateListener;

    public VideoPlayerTipView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.video_player_tip_view, this);
        CrossView crossView = view.findViewById(R.id.crossView);
        crossView.setOnClickListener(this);
        // Starts hidden; only show makes it visible.
        setVisibility(GONE);

        tipText = view.findViewById(R.id.tipText);
        operate = view.findViewById(R.id.operate);
        operate.setOnClickListener(this);
    }

    public VideoPlayerTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoPlayerTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void hide() {
        if (!shown) {
            return;
        }

        shown = false;
        // Moves from its own position to one full width to the left (x goes from 0 to -1 times its
        // own width), so it slides out leftwards.
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(animationDuration);
        startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE is applied only after the slide finishes, so the view stays visible while
                // moving; onClose follows, so listeners see it already hidden.
                setVisibility(GONE);
                if (tipOperateListener != null) {
                    tipOperateListener.onClose();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public boolean isShown() {
        return shown;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.crossView:
                hide();
                break;
            case R.id.operate:
                // hide only starts the slide-out, so onOperate runs before the listener's onClose,
                // which waits for the animation end.
                hide();
                if (tipOperateListener != null) {
                    tipOperateListener.onOperate();
                }
                break;
        }
    }

    public void show(String tipText, String operateText) {
        if (shown) {
            return;
        }

        shown = true;
        this.tipText.setText(tipText);
        this.operate.setText(operateText);

        setVisibility(VISIBLE);
        // Mirror of hide: x moves from -1 to 0 times its own width, so the banner enters from the
        // left.
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(animationDuration);
        startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Auto-dismiss 6000 ms after the slide-in completes; if the tip was closed
                // meanwhile and not shown again, hide returns at its shown check.
                postDelayed(() -> hide(), 6000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void setOnTipOperateListener(OnTipOperateListener tipOperateListener) {
        this.tipOperateListener = tipOperateListener;
    }

    /**
     * Callbacks for the action button and for the end of the slide-out.
     */
    public interface OnTipOperateListener {
        void onOperate();

        void onClose();
    }
}
