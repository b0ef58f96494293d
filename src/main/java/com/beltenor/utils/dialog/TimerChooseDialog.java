/*
 * Bottom-anchored date and time picker fragment. Builder fills a PickerConfig and build wraps it
 * in a new dialog, and createContentView hands that config to a TimeWheel and applies its texts
 * and colors. Tapping the confirm text turns the wheel's fields into a millisecond timestamp,
 * passes it to onChooseListener.onDateSet and dismisses; the cancel text calls onAll and
 * dismisses. Every dismissal, whether by either text, the back key or an outside touch, ends in
 * onDissmiss. Static helpers compute month-based timestamps.
 */
package com.beltenor.utils.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.beltenor.R;
import com.jzxiang.pickerview.TimeWheel;
import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.data.WheelCalendar;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;
import java.util.Date;

public class TimerChooseDialog extends DialogFragment implements View.OnClickListener {

    private TimeWheel mTimeWheel;

    private PickerConfig mPickerConfig;

    /**
     * Millisecond timestamp of the last confirmed selection; 0 until confirmSelection runs.
     */
    private long mCurrentMillSeconds;

    private onChooseListener onChooseListener;

    /**
     * 参数月份的上一个月第一天零点的时间戳
     */
    public static long getSupportBeginDayOfMonth(int year, int month) {
        // month is Calendar's 0-based index. So year Y with month 0 first becomes January 1 of Y,
        // goes back one day to December 31 of Y-1, and then has its day set to 1, giving December
        // 1 of Y-1. Milliseconds are not cleared and keep their current value.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);

        // 上个月最后一个天
        c.add(Calendar.DATE, -1);
        // Stepping back one day before resetting the day crosses into the previous month, even
        // across a year boundary.
        c.set(Calendar.DAY_OF_MONTH, 1);

        Date beginTime = c.getTime();
        return beginTime.getTime();
    }

    /**
     * 当前时刻换成参数年份和月份后的时间戳
     */
    public static long getSupportEndDayOfMonth(int year, int month) {
        // Only the year and month change; the day and time of day stay at the current moment.
        // Because Calendar is lenient, a current day of 31 with a 30-day target month rolls over
        // to the 1st of the following month.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        Date beginTime = c.getTime();
        return beginTime.getTime();
    }

    /**
     * Same as the two-argument form, using the current year.
     */
    public static long getSupportEndDayOfMonth(int month) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, c.get(Calendar.YEAR));
        c.set(Calendar.MONTH, month);
        Date beginTime = c.getTime();
        return beginTime.getTime();
    }

    /**
     * Setting the year and month to their own values changes nothing, so this returns the current
     * time in milliseconds.
     */
    public static long getSupportEndDayOfMonth() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, c.get(Calendar.YEAR));
        c.set(Calendar.MONTH, c.get(Calendar.MONTH));
        Date beginTime = c.getTime();
        return beginTime.getTime();
    }

    private static TimerChooseDialog newIntance(PickerConfig pickerConfig) {
        TimerChooseDialog dialog = new TimerChooseDialog();
        dialog.initialize(pickerConfig);
        return dialog;
    }

    private void initialize(PickerConfig pickerConfig) {
        mPickerConfig = pickerConfig;
    }

    static TimerChooseDialog create(PickerConfig pickerConfig) {
        return newIntance(pickerConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The config lives only in a field, not in fragment arguments. A fragment recreated by the
        // system therefore starts with a null config and falls back to a default PickerConfig
        // here.
        if (mPickerConfig == null) {
            mPickerConfig = new PickerConfig();
        }
        // Keeps the soft keyboard hidden in the host activity's window.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cancelable by both the back key and an outside touch; each ends in onDismiss without
        // onDateSet or onAll.
        Dialog dialog = new Dialog(getActivity(), R.style.TimePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(createContentView());
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onChooseListener != null) {
            onChooseListener.onDissmiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizing happens here because the dialog and its window exist by now: full width, a height
        // from the picker_height dimension, anchored to the bottom.
        int dialogHeight = getResources().getDimensionPixelSize(R.dimen.picker_height);
        Window win = getDialog().getWindow();
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
        win.setGravity(Gravity.BOTTOM);
    }

    public long getCurrentMillSeconds() {
        // With no confirmed selection yet, this reports the current time instead of 0.
        if (mCurrentMillSeconds == 0) {
            return System.currentTimeMillis();
        }
        return mCurrentMillSeconds;
    }

    /**
     * Needs a non-null mPickerConfig, which onCreate ensures before onCreateDialog calls this. The
     * TimeWheel built here from the view and config is what confirmSelection later reads.
     */
    View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_timepicker, null);
        TextView mCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mCancel.setTextColor(getResources().getColor(R.color.colorGray10));
        mCancel.setOnClickListener(this);
        TextView mSure = (TextView) view.findViewById(R.id.tv_sure);
        mSure.setTextColor(getResources().getColor(R.color.colorDanger));
        mSure.setOnClickListener(this);
        TextView mTitle = (TextView) view.findViewById(R.id.tv_title);
        mTitle.setTextColor(getResources().getColor(R.color.colorGray10));
        View toolbar = view.findViewById(R.id.toolbar);
        mTitle.setText(mPickerConfig.mTitleString);
        mCancel.setText(mPickerConfig.mCancelString);
        mSure.setText(mPickerConfig.mSureString);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorGray1));
        mTimeWheel = new TimeWheel(view, mPickerConfig);
        return view;
    }

    void confirmSelection() {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes every field, so the result has 0 seconds and 0 milliseconds instead of the
        // current ones.
        calendar.clear();
        calendar.set(Calendar.YEAR, mTimeWheel.getCurrentYear());
        // The wheel's month is taken as 1-based and Calendar's as 0-based; e.g. a wheel month of 3
        // sets MONTH to 2.
        calendar.set(Calendar.MONTH, mTimeWheel.getCurrentMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, mTimeWheel.getCurrentDay());
        calendar.set(Calendar.HOUR_OF_DAY, mTimeWheel.getCurrentHour());
        calendar.set(Calendar.MINUTE, mTimeWheel.getCurrentMinute());
        mCurrentMillSeconds = calendar.getTimeInMillis();

        // The listener gets the timestamp before dismiss runs, and dismiss then leads to
        // onDissmiss through onDismiss.
        if (onChooseListener != null) {
            onChooseListener.onDateSet(mCurrentMillSeconds);
        }
        dismiss();
    }

    public void setOnChooseListener(TimerChooseDialog.onChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Cancel calls onAll first; the dismissal then calls onDissmiss.
                if (onChooseListener != null) {
                    onChooseListener.onAll();
                }
                dismiss();
                break;
            case R.id.tv_sure:
                confirmSelection();
                break;
        }
    }

    /**
     * Collects settings into a fresh PickerConfig; each setter overwrites one field and returns
     * the builder for chaining.
     */
    public static class Builder {
        PickerConfig config;

        public Builder() {
            config = new PickerConfig();
        }

        public TimerChooseDialog build() {
            return TimerChooseDialog.create(config);
        }

        public TimerChooseDialog.Builder setCallBack(OnDateSetListener callBack) {
            config.mCallBack = callBack;
            return this;
        }

        /**
         * Stores the cancel text itself, which createContentView puts on the cancel view.
         */
        public TimerChooseDialog.Builder setCancelStringId(String cancelString) {
            config.mCancelString = cancelString;
            return this;
        }

        /**
         * Millisecond values are wrapped in WheelCalendar objects in the config that TimeWheel
         * reads; the min and max setters do the same.
         */
        public TimerChooseDialog.Builder setCurrentMillseconds(long millseconds) {
            config.mCurrentCalendar = new WheelCalendar(millseconds);
            return this;
        }

        public TimerChooseDialog.Builder setCyclic(boolean cyclic) {
            config.cyclic = cyclic;
            return this;
        }

        public TimerChooseDialog.Builder setDayText(String day) {
            config.mDay = day;
            return this;
        }

        public TimerChooseDialog.Builder setHourText(String hour) {
            config.mHour = hour;
            return this;
        }

        public TimerChooseDialog.Builder setMaxMillseconds(long millseconds) {
            config.mMaxCalendar = new WheelCalendar(millseconds);
            return this;
        }

        public TimerChooseDialog.Builder setMinMillseconds(long millseconds) {
            config.mMinCalendar = new WheelCalendar(millseconds);
            return this;
        }

        public TimerChooseDialog.Builder setMinuteText(String minute) {
            config.mMinute = minute;
            return this;
        }

        public TimerChooseDialog.Builder setMonthText(String month) {
            config.mMonth = month;
            return this;
        }

        public TimerChooseDialog.Builder setSureStringId(String sureString) {
            config.mSureString = sureString;
            return this;
        }

        public TimerChooseDialog.Builder setThemeColor(int color) {
            config.mThemeColor = color;
            return this;
        }

        public TimerChooseDialog.Builder setTitleStringId(String titleString) {
            config.mTitleString = titleString;
            return this;
        }

        public TimerChooseDialog.Builder setToolBarTextColor(int color) {
            config.mToolBarTVColor = color;
            return this;
        }

        public TimerChooseDialog.Builder setType(Type type) {
            config.mType = type;
            return this;
        }

        public TimerChooseDialog.Builder setWheelItemTextNormalColor(int color) {
            config.mWheelTVNormalColor = color;
            return this;
        }

        public TimerChooseDialog.Builder setWheelItemTextSelectorColor(int color) {
            config.mWheelTVSelectorColor = color;
            return this;
        }

        public TimerChooseDialog.Builder setWheelItemTextSize(int size) {
            config.mWheelTVSize = size;
            return this;
        }

        public TimerChooseDialog.Builder setYearText(String year) {
            config.mYear = year;
            return this;
        }
    }

    /**
     * onDateSet receives the confirmed selection in milliseconds, onAll marks a tap on the cancel
     * text, and onDissmiss follows every dismissal.
     */
    public interface onChooseListener {
        void onDateSet(long millseconds);

        void onAll();

        void onDissmiss();
    }
}
