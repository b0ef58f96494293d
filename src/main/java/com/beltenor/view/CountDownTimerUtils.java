/*
 * Drives a TextView through three looks for a verification-code button: a default look applied
 * when the timer is built, a ticking look refreshed on each CountDownTimer tick, and a finish look
 * when the countdown ends. The nested Builder collects optional texts, color resource ids and
 * drawable ids. Its builder() method fills in 60000 ms total and 1000 ms interval when they are
 * left at zero, then passes itself to the constructor, which replaces each remaining zero or empty
 * value with a fallback. The countdown starts only when start(), inherited from CountDownTimer, is
 * called, and an optional listener is told after each tick and at the end.
 */
package com.beltenor.view;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;
import com.beltenor.utils.StringUtil;

/**
 * 验证码倒计时Utils
 */
public class CountDownTimerUtils extends CountDownTimer {

    /**
     * Optional; it is notified after the view has been updated in onTick and onFinish, and skipped
     * when null.
     */
    private CountDownTimeListener listener;
    //倒计时总时间
    private long millisInFuture;
    //倒计时间隔
    private long countDownInterval;
    //未获取验证码时，TextView状态
    private String defaultText;

    /**
     * Holds a resolved color value, not a resource id, because the constructor converts the
     * builder's id through Resources.getColor.
     */
    private int defaultColor;

    /**
     * Kept as a drawable resource id and passed to setBackgroundResource, unlike the color fields,
     * which are resolved.
     */
    private int defaultBackground;

    //开始发送验证码时，TextView状态
    private String tickText;

    private int tickColor;

    private int tickBackground;

    /**
     * Applied by a span to only the leading seconds digits of the tick text, on top of tickColor,
     * which covers the whole text.
     */
    private int tickForegroundColor;

    //结束发送验证码时，TextView状态
    private String finishText;

    private int finishColor;

    private int finishBackground;

    private TextView mTextView;

    /**
     * The builder's TextView must be set, because the default look is written to it at the end of
     * this constructor.
     */
    public CountDownTimerUtils(Builder builder) {
        super(Builder.getMillisInFuture(builder), Builder.getCountDownInterval(builder));
        mTextView = Builder.getTextView(builder);
        Resources resources = BaseApplication.getContext().getResources();
        defaultText = Builder.getDefaultText(builder);
        if (StringUtil.isEmpty(defaultText)) defaultText = "获取验证码";

        defaultColor = Builder.getDefaultColor(builder);
        // Zero means unset and picks the fallback color; any other value is taken as a color
        // resource id and resolved. The tick, tick foreground and finish colors below follow the
        // same rule.
        if (defaultColor == 0) defaultColor = resources.getColor(R.color.colorText66);
        else defaultColor = resources.getColor(Builder.getDefaultColor(builder));

        defaultBackground = Builder.getDefaultBackground(builder);
        // Backgrounds stay resource ids, and zero selects the fallback drawable.
        if (defaultBackground == 0) defaultBackground = R.drawable.captcha_shape;

        tickText = Builder.getTickText(builder);
        if (StringUtil.isEmpty(tickText)) tickText = "秒后再获取";

        tickColor = Builder.getTickColor(builder);
        if (tickColor == 0) tickColor = resources.getColor(R.color.colorWhite);
        else tickColor = resources.getColor(Builder.getTickColor(builder));

        tickBackground = Builder.getTickBackground(builder);
        if (tickBackground == 0) tickBackground = R.drawable.bg_identify_code_press;

        tickForegroundColor = Builder.getTickForegroundColor(builder);
        if (tickForegroundColor == 0) tickForegroundColor = resources.getColor(R.color.colorWhite);
        else tickForegroundColor = resources.getColor(Builder.getTickForegroundColor(builder));

        finishText = Builder.getFinishText(builder);
        if (StringUtil.isEmpty(finishText)) finishText = "重新获取验证码";

        finishColor = Builder.getFinishColor(builder);
        if (finishColor == 0) finishColor = resources.getColor(R.color.colorText66);
        else finishColor = resources.getColor(Builder.getFinishColor(builder));

        finishBackground = Builder.getFinishBackground(builder);
        if (finishBackground == 0) finishBackground = R.drawable.captcha_shape;

        // Applying the default look here means building a timer resets the TextView at once,
        // before start() is called.
        mTextView.setText(defaultText);
        mTextView.setTextColor(defaultColor);
        mTextView.setBackgroundResource(defaultBackground);
    }

    @Override
    public void onFinish() {
        mTextView.setTextColor(finishColor);
        mTextView.setText(finishText);
        // Re-enables the view that onTick disabled, so the user can request again.
        mTextView.setClickable(true);//重新获得点击
        mTextView.setBackgroundResource(finishBackground);
        if (listener != null) listener.onFinish();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        // Runs on every tick, so the view stays unclickable for the whole countdown.
        mTextView.setClickable(false); //防止重复点击
        // Whole seconds are truncated, so 59400 ms remaining shows as 59 followed by tickText.
        mTextView.setText(millisUntilFinished / 1000 + tickText); //设置倒计时时间
        mTextView.setTextColor(tickColor);
        mTextView.setBackgroundResource(tickBackground);
        // Rebuilds the text just set as a SpannableString so that part of it can take its own
        // color.
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(tickForegroundColor);
        // The span covers as many characters as the seconds value has digits, so 59 colors indices
        // 0 to 2. This works because tickText is appended after the number.
        spannableString.setSpan(span, 0, String.valueOf(millisUntilFinished / 1000).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
        if (listener != null) listener.onTick();
    }

    /**
     * Fluent collector of optional settings; any setter left uncalled keeps zero or null, and the
     * constructor turns that into a default.
     */
    public static final class Builder {
        //倒计时总时间
        private long millisInFuture;
        //倒计时间隔
        private long countDownInterval;
        //未获取验证码时，TextView状态
        private String defaultText;
        private int defaultColor;
        private int defaultBackground;
        //开始发送验证码时，TextView状态
        private String tickText;
        private int tickColor;
        private int tickBackground;
        private int tickForegroundColor;
        //结束发送验证码时，TextView状态
        private String finishText;
        private int finishColor;
        private int finishBackground;
        //要展示的TextView
        private TextView textView;

        public Builder setMillisInFuture(long millisInFuture) {
            this.millisInFuture = millisInFuture;
            return this;
        }

        public Builder setCountDownInterval(long countDownInterval) {
            this.countDownInterval = countDownInterval;
            return this;
        }

        public Builder setDefaultText(String defaultText) {
            this.defaultText = defaultText;
            return this;
        }

        public Builder setDefaultColor(int defaultColor) {
            this.defaultColor = defaultColor;
            return this;
        }

        public Builder setTickText(String tickText) {
            this.tickText = tickText;
            return this;
        }

        public Builder setTickColor(int tickColor) {
            this.tickColor = tickColor;
            return this;
        }

        public Builder setFinishText(String finishText) {
            this.finishText = finishText;
            return this;
        }

        public Builder setFinishColor(int finishColor) {
            this.finishColor = finishColor;
            return this;
        }

        public Builder setFinishBackground(int finishBackground) {
            this.finishBackground = finishBackground;
            return this;
        }

        public Builder setTickBackground(int tickBackground) {
            this.tickBackground = tickBackground;
            return this;
        }

        public Builder setTickForegroundColor(int tickForegroundColor) {
            this.tickForegroundColor = tickForegroundColor;
            return this;
        }

        public Builder setDefaultBackground(int defaultBackground) {
            this.defaultBackground = defaultBackground;
            return this;
        }

        public Builder setTextView(TextView textView) {
            this.textView = textView;
            return this;
        }

        /**
         * These static accessors let the outer constructor read the builder's private fields.
         */
        static long getMillisInFuture(Builder builder) {
            return builder.millisInFuture;
        }

        static long getCountDownInterval(Builder builder) {
            return builder.countDownInterval;
        }

        static String getDefaultText(Builder builder) {
            return builder.defaultText;
        }

        static int getDefaultColor(Builder builder) {
            return builder.defaultColor;
        }

        static int getDefaultBackground(Builder builder) {
            return builder.defaultBackground;
        }

        static String getTickText(Builder builder) {
            return builder.tickText;
        }

        static int getTickColor(Builder builder) {
            return builder.tickColor;
        }

        static int getTickBackground(Builder builder) {
            return builder.tickBackground;
        }

        static int getTickForegroundColor(Builder builder) {
            return builder.tickForegroundColor;
        }

        static String getFinishText(Builder builder) {
            return builder.finishText;
        }

        static int getFinishColor(Builder builder) {
            return builder.finishColor;
        }

        static int getFinishBackground(Builder builder) {
            return builder.finishBackground;
        }

        static TextView getTextView(Builder builder) {
            return builder.textView;
        }

        /**
         * Returns a new timer that has not been started; a zero total becomes 60 seconds and a
         * zero interval becomes 1 second.
         */
        public CountDownTimerUtils builder() {
            if (millisInFuture == 0) millisInFuture = 60000;
            if (countDownInterval == 0) countDownInterval = 1000;
            return new CountDownTimerUtils(this);
        }
    }

    /**
     * The callbacks carry no arguments, so the remaining time is visible only through the
     * TextView.
     */
    public interface CountDownTimeListener {
        void onFinish();

        void onTick();
    }

    /**
     * Can be called after building; a listener set later misses the ticks that came before it.
     */
    public void setOnCountDownTimeListener(CountDownTimeListener listener) {
        this.listener = listener;
    }
}
