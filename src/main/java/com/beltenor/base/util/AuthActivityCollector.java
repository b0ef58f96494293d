package com.beltenor.base.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录流程的活动管理工具类
 * Holds only the auth screens, so the whole auth flow can be closed at
 * once when it completes.
 */
public class AuthActivityCollector {

    private static List<Activity> activityList = new ArrayList<>();

    //关闭所有登录页面
    public static void finishAll(){
        for(Activity activity : activityList){
            if(!activity.isFinishing()){
                activity.finish();
            }
        }
        activityList.clear();
    }

    public static void addActivity(Activity activity){
        activityList.add(activity);
    }

    public static void removeActivity(Activity activity){
        activityList.remove(activity);
    }
}
