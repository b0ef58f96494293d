/*
 * Stand-in for TimePickerDialog's PickerConfig (com.jzxiang.pickerview, not served here): the options
 * of a date/time picker, as public fields (the app's TimerChooseDialog.Builder writes them and
 * TimeWheel reads them). Unset fields keep the defaults below.
 */
package com.jzxiang.pickerview.config;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.data.WheelCalendar;
import com.jzxiang.pickerview.listener.OnDateSetListener;

public class PickerConfig {

    public Type mType = Type.ALL;
    public int mThemeColor = 0xFFE60012;

    public String mCancelString = "取消";
    public String mSureString = "确定";
    public String mTitleString = "";
    public int mToolBarTVColor = 0xFFFFFFFF;

    /** Text size of the wheel items, in sp. */
    public int mWheelTVSize = 12;
    public int mWheelTVNormalColor = 0xFF999999;
    public int mWheelTVSelectorColor = 0xFF404040;

    /** Appended to each wheel's numbers, e.g. 2017 + mYear = "2017年". */
    public String mYear = "年";
    public String mMonth = "月";
    public String mDay = "日";
    public String mHour = "时";
    public String mMinute = "分";

    /** Whether the month, day, hour and minute wheels wrap round. */
    public boolean cyclic = true;

    /** Not set (0): fifty years back from now. */
    public WheelCalendar mMinCalendar = new WheelCalendar(0);
    /** Not set (0): fifty years on from now. */
    public WheelCalendar mMaxCalendar = new WheelCalendar(0);
    /** The time first shown; kept between min and max. */
    public WheelCalendar mCurrentCalendar = new WheelCalendar(System.currentTimeMillis());

    public OnDateSetListener mCallBack;
}
