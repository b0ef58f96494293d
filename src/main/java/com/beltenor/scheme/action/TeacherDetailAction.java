/*
 * Opens the teacher screen with the "id" scheme parameter; a missing key forwards null rather than
 * a default.
 */
package com.beltenor.scheme.action;

import android.content.Context;

import com.beltenor.activity.teacher.TeacherActivity;

/**
 * 名称: TeacherDetailAction
 * 描述:老师详情
 */
public class TeacherDetailAction extends BaseAction {

    @Override
    public void call(Context context) {
        String id = getParamValue("id");
        TeacherActivity.Companion.actionStart(context, id);
    }
}
