/*
 * Draws the week header row. The constructor inflates the label layout into this bar and sets its
 * text size, text color and background. When the week start changes, each child TextView is
 * relabeled from a string array, rotated so the first column matches the start day.
 */
package com.beltenor.view.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.beltenor.R;
import com.beltenor.utils.app.AppUtils;
import com.haibin.calendarview.WeekBar;

/**
 * 阳历周视图
 */
public class SolarWeekBar extends WeekBar {

    public SolarWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.solar_week_bar, this, true);
        Resources resources = getResources();
        setTextSize(AppUtils.dip2px(10));
        setTextColor(resources.getColor(R.color.colorGray8));
        setBackgroundColor(resources.getColor(R.color.colorGray1));
    }

    @Override
    protected void onWeekStartChange(int weekStarStart) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setText(getWeekString(i, weekStarStart));
        }
    }

    private String getWeekString(int index, int weekStart) {
        String[] weeks = getContext().getResources().getStringArray(R.array.english_week_string_array);
        if (weekStart == 1) {
            //周日开始
            return weeks[index];
        } else if (weekStart == 2) {
            //周一开始
            int newIndex = index == 6 ? 0 : index + 1;
            return weeks[newIndex];
        } else {
            //周 x 开始
            int newIndex = index == 0 ? 6 : index - 1;
            return weeks[newIndex];
        }
    }
}
