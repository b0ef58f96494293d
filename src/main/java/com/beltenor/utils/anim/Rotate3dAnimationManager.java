/*
 * Runs a two-half 3D flip of one view, with each half a Rotate3dAnimation about the view's center.
 * The forward flip turns 0 to 90 degrees with acceleration, then its end listener starts a second
 * animation from 270 to 360 with deceleration. The backward flip mirrors this, going 360 to 270
 * and then 90 to 0. The first-half animations are built lazily and reused, while each second half
 * is created fresh every time. The optional end listener fires when the first half finishes, just
 * as the second half starts, not when the whole flip completes.
 */
package com.beltenor.utils.anim;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

/**
 *View 3D切换动画
 */
public class Rotate3dAnimationManager {
    private View contentView;
    private int duration;
    private int depthZ;

    private int mCenterX;
    private int mCenterY;
    private Rotate3dAnimation mCloseFlipAnimation;
    private Rotate3dAnimation mOpenFlipAnimation;

    private OnAnimationEndListener animationEndListener;

    /**
     * The pivot is fixed here from the view's current size, so the view should already be laid
     * out. Before layout, getWidth and getHeight return 0 and the rotation would pivot on the
     * top-left corner.
     */
    public Rotate3dAnimationManager(View contentView, int depthZ, int duration) {
        this.contentView = contentView;
        this.depthZ = depthZ;
        this.duration = duration;
        mCenterX = contentView.getWidth() / 2;
        mCenterY = contentView.getHeight() / 2;
    }

    /**
     * Builds the first half of the backward flip; its listener chains the second half on the same
     * view with the same center, depth and duration.
     */
    private void initCloseAnim(final View view, final int centerX, final int centerY, final int depthZ, final int duration) {
        //关闭正面的动画
        mCloseFlipAnimation = new Rotate3dAnimation(360.0f, 270.0f, centerX, centerY, depthZ, true);
        mCloseFlipAnimation.setDuration(duration);//设置动画的时间
        // Fill-after keeps the view at 270 degrees, edge-on, so it does not snap back before the
        // second half begins.
        mCloseFlipAnimation.setFillAfter(true);//设置保持动画结束时的状态
        mCloseFlipAnimation.setInterpolator(new AccelerateInterpolator());//使用加速插值器
        mCloseFlipAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Starts at 90 degrees, the edge-on pose the first half ended in, so the view
                // appears to keep turning rather than jump.
                Animation openAnim = new Rotate3dAnimation(90.0f, 0.0f, centerX, centerY, depthZ, false);
                openAnim.setDuration(duration);
                openAnim.setFillAfter(true);
                openAnim.setInterpolator(new DecelerateInterpolator());

                view.startAnimation(openAnim);

                view.startAnimation(openAnim);
                if (animationEndListener != null) {
                    animationEndListener.onAnimationEnd();
                }
            }
        });
    }

    /**
     * Builds the first half of the forward flip, ending at 90 degrees edge-on. Its listener then
     * continues from 270, the same edge-on pose seen from the other side.
     */
    private void initOpenAnim(final View view, final int centerX, final int centerY, final int depthZ, final int duration) {
        //打开正面的动画
        mOpenFlipAnimation = new Rotate3dAnimation(0.0f, 90.0f, centerX, centerY, depthZ, true);
        mOpenFlipAnimation.setDuration(duration);//设置动画的时间
        mOpenFlipAnimation.setFillAfter(true);//设置保持动画结束时的状态
        mOpenFlipAnimation.setInterpolator(new AccelerateInterpolator());//使用加速插值器

        mOpenFlipAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //第二个动画的初始化，开启
                Animation closeAnim = new Rotate3dAnimation(270.0f, 360.0f, centerX, centerY, depthZ, false);
                closeAnim.setDuration(duration);
                closeAnim.setFillAfter(true);
                closeAnim.setInterpolator(new DecelerateInterpolator());
                view.startAnimation(closeAnim);
                if (animationEndListener != null) {
                    animationEndListener.onAnimationEnd();
                }
            }
        });
    }

    /**
     * Runs a forward flip with depth 300 and duration 200 on a throwaway manager. The listener is
     * set after the start call, but it is only read when the first half ends, so it is still in
     * place by then.
     */
    public static void startAnimation(View contentView) {
        Rotate3dAnimationManager rotate3dAnimationManager = new Rotate3dAnimationManager(contentView, 300, 200);
        rotate3dAnimationManager.startAnimationToNext();
        rotate3dAnimationManager.setAnimationEndListener(new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {

            }
        });
    }

    /**
     * Forward flip. A call made while the first half is running is ignored, so repeated triggers
     * do not restart it mid-turn.
     */
    public void startAnimationToNext() {
        if (mOpenFlipAnimation == null) {
            initOpenAnim(contentView, mCenterX, mCenterY, depthZ, duration);
        }
        if (mOpenFlipAnimation.hasStarted() && !mOpenFlipAnimation.hasEnded())
            return;
        contentView.startAnimation(mOpenFlipAnimation);
    }

    /**
     * Backward flip, with the same lazy build and running-check as the forward flip.
     */
    public void startAnimationToPre() {
        if (mCloseFlipAnimation == null) {
            initCloseAnim(contentView, mCenterX, mCenterY, depthZ, duration);
        }
        if (mCloseFlipAnimation.hasStarted() && !mCloseFlipAnimation.hasEnded())
            return;
        contentView.startAnimation(mCloseFlipAnimation);
    }

    public void setAnimationEndListener(OnAnimationEndListener endListener) {
        this.animationEndListener = endListener;
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

}
