/*
 * Stand-in for TimePickerDialog's OnDateSetListener (com.jzxiang.pickerview, not served here). The
 * code only stores one in PickerConfig.mCallBack (utils/dialog/TimerChooseDialog.java, whose own
 * listener reports the choice); whoever confirms a date hands it the chosen time here.
 */
package com.jzxiang.pickerview.listener;

public interface OnDateSetListener {

    void onDateSet(long millseconds);
}
