/*
 * Customizes the GSY standard video player for short videos. It swaps in app-specific progress bar
 * and thumb drawables, uses one fullscreen icon for both shrink and enlarge, and keeps the top
 * container hidden in every UI state unless the current player is fullscreen. The setters are
 * public and must be called by the owner; the UI-state overrides run on their own as the base
 * player changes state.
 */
package com.beltenor.player.view.container;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.beltenor.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class ShortVideoPlayer extends StandardGSYVideoPlayer {

    public ShortVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public ShortVideoPlayer(Context context) {
        super(context);
    }

    public ShortVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores the drawable in the inherited field and applies it right away only when the bottom
     * bar already exists.
     */
    public void setBottomProgressBarDrawable() {
        Drawable bar = getResources().getDrawable(R.drawable.seek_progress);
        mBottomProgressDrawable = bar;
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgressDrawable(bar);
        }
    }

    /**
     * Uses the same pattern for the draggable progress bar, setting both its track and its thumb.
     */
    public void setBottomShowProgressBarDrawable() {
        Drawable bar = getResources().getDrawable(R.drawable.seek_progress);
        Drawable thumb = getResources().getDrawable(R.drawable.video_seek_thumb);

        mBottomShowProgressDrawable = bar;
        mBottomShowProgressThumbDrawable = thumb;
        if (mProgressBar != null) {
            mProgressBar.setProgressDrawable(bar);
            mProgressBar.setThumb(thumb);
        }
    }

    /**
     * Both fields point to the same drawable, so the button looks the same when entering and
     * leaving fullscreen.
     */
    public void setShrinkImageRes() {
        this.mShrinkImageRes = R.drawable.fullscreen;
        this.mEnlargeImageRes = R.drawable.fullscreen;
    }


    /**
     * Each override lets the base class lay out its state first, then hides the top container;
     * checking getCurrentPlayer lets a fullscreen player keep its top bar.
     */
    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        if (!getCurrentPlayer().isIfCurrentIsFullscreen()) {
            setViewShowState(mTopContainer, View.INVISIBLE);
        }
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        if (!getCurrentPlayer().isIfCurrentIsFullscreen()) {
            setViewShowState(mTopContainer, View.INVISIBLE);
        }
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        if (!getCurrentPlayer().isIfCurrentIsFullscreen()) {
            setViewShowState(mTopContainer, View.INVISIBLE);
        }
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        if (!getCurrentPlayer().isIfCurrentIsFullscreen()) {
            setViewShowState(mTopContainer, View.INVISIBLE);
        }
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        if (!getCurrentPlayer().isIfCurrentIsFullscreen()) {
            setViewShowState(mTopContainer, View.INVISIBLE);
        }
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        if (!getCurrentPlayer().isIfCurrentIsFullscreen()) {
            setViewShowState(mTopContainer, View.INVISIBLE);
        }
    }
}
