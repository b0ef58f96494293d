/*
 * Keeps a static list of activities in the order they were added, so code anywhere can finish all
 * of them, all but MainActivity, or those of one class. It can also look up the main activity or
 * the top one. Callers must pair addActivity with removeActivity. getTopActivity first asks
 * ActivityManager for its weakly held current activity and only falls back to this list when that
 * is null.
 */
package com.beltenor.base.util;

import android.app.Activity;

import com.beltenor.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动管理工具类
 */
public class ActivityCollector {
    /**
     * Shared by every method here. The last element is the most recently added one, so it stands
     * in as the top when ActivityManager has no current activity.
     */
    private static List<Activity> activityList = new ArrayList<>();

    //移除所有activity
    public static void finishAll(){
        for(Activity activity : activityList){
            if(!activity.isFinishing()){
                activity.finish();
            }
        }
        // Cleared after the loop, so entries are dropped even for activities that were already
        // finishing and were skipped above.
        activityList.clear();
    }

    //关闭除首页外的所有activity
    public static void finishAllBesidesMainActity(){
        // Unlike finishAll, the list is not cleared here. Finished entries stay in it until
        // removeActivity drops them.
        for(Activity activity : activityList){
            if(!(activity instanceof MainActivity)){
                if(!activity.isFinishing()){
                    activity.finish();
                }
            }
        }
    }

    //根据完整类名移除activity
    public static void finishByClassName(String activityName){
        for(Activity activity : activityList){
            String name = activity.getClass().getName();

            // Compares the fully qualified name, so "com.beltenor.activity.MainActivity" matches
            // but "MainActivity" does not. A null activityName matches nothing, because
            // equals(null) is false.
            if(!activity.isFinishing() && name.equals(activityName)){
                activity.finish();
            }
        }
    }

    /**
     * 获取首页
     */
    public static MainActivity getMainActivity(){
        for(Activity activity : activityList){
            if(activity instanceof MainActivity){
                // Returns the first MainActivity in insertion order; the null below means none is
                // registered.
                return (MainActivity)activity;
            }
        }

        return null;
    }

    //获取栈顶Activity
    public static Activity getTopActivity(){
        Activity topActivity = ActivityManager.getInstance().getCurrentActivity();
        if (topActivity != null) {
            return topActivity;
        }

        final int activitySize = activityList.size();
        if (activitySize == 0){
            return null;
        }else {
            // For example, with no current activity and a list of [A, B], B is returned.
            return activityList.get(activitySize - 1);
        }
    }



    /*
     * 判断activity是否已存在,根据完整类名来判断
     */
    public static boolean isClassExistByName(String className) {
        // An empty list returns false here, and the loop below would give the same result. A null
        // className also ends in false.
        if (activityList.size() == 0) {
            return false;
        }

        for (Activity activity : activityList) {
            if (activity.getClass().getName().equals(className)) {
                return true;
            }
        }

        return false;
    }


    /**
     * Duplicates are not checked, so adding the same activity twice stores it twice.
     */
    public static void addActivity(Activity activity){
        activityList.add(activity);
    }

    /**
     * List.remove drops only the first equal entry, so a second copy of the same activity stays in
     * the list.
     */
    public static void removeActivity(Activity activity){
        activityList.remove(activity);
    }
}
