/*
 * Shrinks the activity's top content view to 95% about its center when a bottom sheet opens, and
 * scales it back to full size when the sheet is dismissed. The window's decor background is
 * painted black first, so the border uncovered by the shrink shows black.
 */
package com.beltenor.utils.anim;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import com.beltenor.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * <p>Title: ShareScaleAnimationUtil</p>
 * <p>Description:底部分享弹窗缩放动画 </p>
 */
public class ShareScaleAnimationUtil {

    /**
     * 缩放动画
     */
    private static void animation(Activity activity, float fromScaleX, float toScaleX, float fromScaleY, float toScaleY) {
        if (activity == null) {
            return;
        }

        // 页面内容的顶层 view
        View topView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (topView == null) {
            return;
        }

        // Paints the colorBlack resource behind the content, so the strip exposed around the
        // shrunken view is not the default window background.
        activity.getWindow().getDecorView().setBackgroundColor(activity.getResources().getColor(R.color.colorBlack));
        Animation scaleAnimation = new ScaleAnimation(fromScaleX, toScaleX, fromScaleY, toScaleY, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setDuration(250);
        // Fill-after holds the 95% size after the 250 ms run, until the reverse animation replaces
        // it.
        scaleAnimation.setFillAfter(true);
        topView.startAnimation(scaleAnimation);
    }


    /**
     * With isSupport false, nothing happens. With a null dialog the view still shrinks, but
     * nothing ever scales it back.
     */
    public static void init(BottomSheetDialog dialog, Activity activity, boolean isSupport) {
        if (!isSupport) {
            return;
        }
        startAnimation(activity);
        if (dialog != null) {
            // Setting this replaces any dismiss listener the dialog already had.
            dialog.setOnDismissListener((DialogInterface dialog1) -> {
                endAnimation(activity);
            });
        }
    }

    /**
     * 关闭动画
     */

    private static void endAnimation(Activity activity) {
        animation(activity,0.95f,1.0f,0.95f,1.0f);
    }
    /**
     * 开始动画
     */
    private static void startAnimation(Activity activity) {
        animation(activity,1.0f,0.95f,1.0f,0.95f);
    }
}
