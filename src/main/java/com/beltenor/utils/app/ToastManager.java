/*
 * Shows one app-wide toast with a custom text layout, reusing a single Toast object across calls.
 * The public show methods accept plain text, a string resource, or a format with arguments, and
 * all of them end in three display routines: bottom-aligned with reuse, centred with reuse, and
 * centred with a fresh toast. Methods without Safe in their name touch sToast with no locking and
 * must run on the main thread; the Safe ones post the same work to sHandler. init and
 * setAutoCancelToast decide whether a new show replaces the previous toast and whether replacing
 * it also cancels it.
 */
package com.beltenor.utils.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;
import com.beltenor.utils.sp.Utils;

public final class ToastManager{
    /**
     * Bound to the main looper, so every Runnable posted by the Safe methods runs on the UI
     * thread; that is what lets those methods be called from background threads.
     */
    public Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * The single reused Toast: null until the first show, and set back to null by cancelToast and
     * showCenterToast so that the next show builds a new one.
     */
    private Toast sToast;
    private int sToastTextViewId;
    /**
     * Set only through init; when true, every show first drops the current toast instead of
     * updating its text. Defaults to false.
     */
    private boolean isJumpWhenMore;
    /**
     * When false, cancelToast only drops the reference, and the old toast stays on screen until
     * its own duration ends.
     */
    private boolean autoCancelToast= true;

    /**
     * Builds a new Toast from the application context, and the duration is fixed only here,
     * because later shows reuse the toast without resetting it. For example, after showShortToast
     * with isJumpWhenMore false, a following showLongToast updates the same toast, which still
     * shows for LENGTH_SHORT.
     */
    private void getToast (int duration){
        Context context = BaseApplication.getContext();
        sToast = new Toast(context);
        TextView textView = (TextView) sToast.getView();
        // When the new Toast carries no view, R.layout.toast is inflated instead; its root must be
        // a TextView, because every display routine casts getView() to TextView.
        if(textView == null){
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            textView = (TextView) layoutInflater.inflate(R.layout.toast, null, false);
        }
        sToast.setView(textView);
        sToast.setDuration(duration);
    }

    public void cancelToast() {
        if(sToast != null) {
            if(autoCancelToast) {
                sToast.cancel();
            }
            sToast = null;
        }
    }

    /**
     * Cancels the toast but keeps sToast, so the next show reuses the same Toast object and its
     * duration.
     */
    public void hideToast() {
       if(sToast != null) {
           sToast.cancel();
       }
    }

    /**
     * Always discards the current toast and cancels it whatever autoCancelToast says, so a fresh
     * toast is centred with exactly the given duration.
     */
    public void showCenterToast(final CharSequence text, final int duration) {
        if(sToast != null){
            sToast.cancel();
            sToast = null;
        }

        if (sToast == null) {
            getToast(duration);
        }

        TextView mTextView = (TextView) sToast.getView();
        mTextView.setText(text);
        sToast.setGravity(Gravity.CENTER, 0, 0);
        sToast.show();
    }

    /**
     * A String argument with no extra args resolves to this method rather than to the format
     * overload, because Java prefers the non-varargs method; so "a%" is shown literally.
     */
    public void showLongToast(final CharSequence text) {
        showToast(text,android.widget.Toast.LENGTH_LONG);
    }

    public void showLongToastSafe(final CharSequence text) {
        sHandler.post( new Runnable() {

            @Override
            public void run() {
                callShowToast(ToastManager.this, text,android.widget.Toast.LENGTH_LONG);
            }
        });
    }

    public void showShortToast(final CharSequence text) {
        showToast(text,Toast.LENGTH_SHORT);
    }

    public void showShortToastSafe( final CharSequence text) {
        sHandler.post( new Runnable() {

            @Override
            public void run() {
                callShowToast(ToastManager.this, text,android.widget.Toast.LENGTH_SHORT);
            }
        });
    }

    private ToastManager(){
    }

    /**
     * getText may return styled text, but toString drops its spans before display.
     */
    private void showToast(@StringRes final int format, final int duration) {
        Resources r = Utils.getContext().getResources();
        CharSequence test = r.getText(format);
        showToast(test.toString(), duration);
    }

    /**
     * String.format uses the default locale and throws when there are fewer args than the format
     * needs.
     */
    private void showToast(@StringRes final int format, final int duration, final Object... args) {
        Resources r = Utils.getContext().getResources();
        String test = r.getString(format);
        showToast(String.format(test, args),duration);
    }

    public void showLongToast(@StringRes final int format) {
        showToast(format, Toast.LENGTH_LONG);
    }

    public void showLongToastSafe(@StringRes final int format) {
        sHandler.post( new Runnable() {

            @Override
            public void run() {
                callShowToastRes(ToastManager.this, format, Toast.LENGTH_LONG);
            }
        });
    }

    public void showShortToast(@StringRes final int format) {
        showToast(format, Toast.LENGTH_SHORT);
    }

    public void showShortToastSafe(@StringRes final int format) {
        sHandler.post( new Runnable() {

            @Override
            public void run() {
                callShowToastRes(ToastManager.this, format, Toast.LENGTH_SHORT);
            }
        });
    }

    private void showToast(final String format, final int duration, final Object... args) {
        showToast(String.format(format, args), duration);
    }

    public void showLongToast(@StringRes final int format, final Object... args) {
        showToast(format, Toast.LENGTH_LONG, args);
    }

    public void showLongToastSafe(@StringRes final int format, final Object... args) {
        sHandler.post( new Runnable() {

            @Override
            public void run() {
                callShowToastResArgs(ToastManager.this, format, Toast.LENGTH_LONG, args);
            }
        });
    }

    public void showShortToast(@StringRes final int format, final Object... args) {
        showToast(format, Toast.LENGTH_SHORT, args);
    }

    public void showShortToastSafe(@StringRes final int format, final Object... args) {
        sHandler.post( new Runnable() {

            @Override
            public void run() {
                callShowToastResArgs(ToastManager.this, format, Toast.LENGTH_SHORT, args);
            }
        });
    }

    /**
     * Placed at the bottom, 150 pixels above the edge. With isJumpWhenMore false, an existing
     * toast just gets the new text and is shown again.
     */
    private void showToast(final CharSequence text, final int duration) {
        if(isJumpWhenMore) {
           cancelToast();
        }
        if (sToast == null) {
           getToast( duration);
        }
        TextView mTextView = (TextView) sToast.getView();
        mTextView.setText(text);
        sToast.setGravity(Gravity.BOTTOM, 0, 150);
        sToast.show();
    }

    public void showLongToast(final String format, final Object... args) {
        showToast(format, Toast.LENGTH_LONG, args);
    }

    public void showLongToastSafe(final String format, final Object... args) {
        sHandler.post( new Runnable() {

            @Override
            public void run() {
                callShowToastFormat(ToastManager.this, format, Toast.LENGTH_LONG, args);
            }
        });
    }

    public void showShortToast(final String format, final Object... args) {
        showToast(format, Toast.LENGTH_SHORT, args);
    }

    public void showShortToastSafe( final String format, final Object... args) {
        sHandler.post( new Runnable() {

            @Override
            public void run() {
                callShowToastFormat(ToastManager.this, format, Toast.LENGTH_SHORT, args);
            }
        });
    }

    /**
     * Static bridges that the posted Runnables use to reach the private overloads; each one
     * forwards its arguments unchanged.
     */
    static void callShowTextCenterToast(ToastManager obj,final CharSequence text, final int duration)
    {
        obj.showTextCenterToast(text,duration);
    }
    static void callShowToastRes(ToastManager obj,final int format, final int duration)
    {
        obj.showToast(format,duration);
    }
    static void callShowToastResArgs(ToastManager obj,final int format, final int duration,final Object[] args)
    {
        obj.showToast(format,duration,args);
    }
    static void callShowToast(ToastManager obj,final CharSequence text, final int duration)
    {
        obj.showToast(text,duration);
    }
    static void callShowToastFormat(ToastManager obj,final String format, final int duration,final Object[] args)
    {
        obj.showToast(format,duration,args);
    }

    /**
     * Centred like showCenterToast, but it reuses the current toast and its duration unless
     * isJumpWhenMore is set.
     */
    private void showTextCenterToast(final CharSequence text, final int duration) {
        if(isJumpWhenMore) {
            cancelToast();
        }
        if (sToast == null) {
            getToast( duration);
        }
        TextView mTextView = (TextView) sToast.getView();
        mTextView.setText(text);
        sToast.setGravity(Gravity.CENTER, 0, 0);
        sToast.show();
    }

    /**
     * 延迟初始化单例（延时到调用时才进行初始化）
     */
    private static class ToastManagerHolder{

        /**
         * Created when the holder class is first loaded, which the JVM does once and thread-safely
         * on the first getInstance call.
         */
        private static ToastManager Holder = new ToastManager();

        /**
         *获取单例
         */
        static ToastManager getHolderInstance(){
            return Holder;
        }
    }


    /**
     * 获取ToastManager单例
     */
    public static ToastManager getInstance() {
        return ToastManager.ToastManagerHolder.getHolderInstance();
    }

    public void init(boolean isJumpWhenMore) {
        this.isJumpWhenMore = isJumpWhenMore;
    }

    public boolean isAutoCancelToast() {
        return autoCancelToast;
    }

    public void setAutoCancelToast(boolean autoCancelToast) {
        this.autoCancelToast = autoCancelToast;
    }

    /**
     * Posts showCenterToast, so the toast is always rebuilt with the given duration on the main
     * thread.
     */
    public void showSafeCenterToast(final CharSequence text, final int duration){
        sHandler.post( new Runnable() {
            @Override
            public void run() {
                showCenterToast(text,duration);
            }
        });
    }
    public void showSafeTextCenterToast(final CharSequence text, final int duration){
        sHandler.post( new Runnable() {

            @Override
            public void run() {
                callShowTextCenterToast(ToastManager.this, text,duration);
            }
        });
    }
    /**
     * Takes any duration value and goes through the bottom-aligned display routine.
     */
    public void showToastSafe(final CharSequence text, final int duration) {
        sHandler.post( new Runnable() {

            @Override
            public void run() {
                callShowToast(ToastManager.this, text,duration);
            }
        });
    }
}
