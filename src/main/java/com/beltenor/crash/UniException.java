/*
 * Replaces the process's default uncaught-exception handler with a singleton. For any non-null
 * throwable it pauses all offline downloads and kills the process, first relaunching
 * SplashActivity in a new task when ActivityLifecycleListener reports a nonzero ref count. init
 * must run before a crash to store the Context used for the relaunch and the previous handler,
 * which then receives only a null throwable.
 */
package com.beltenor.crash;

import android.content.Context;
import android.content.Intent;

import com.beltenor.activity.SplashActivity;
import com.beltenor.base.ActivityLifecycleListener;
import com.beltenor.offline.core.DownloadCenter;

import java.util.concurrent.TimeoutException;

public class UniException implements Thread.UncaughtExceptionHandler {

    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    //确保只有一个UniException实例
    private static UniException INSTANCE = new UniException();
    private Context context;

    private UniException() {

    }

    public static UniException getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UniException();
        }
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        // The previous handler is saved before it is replaced, so unhandled cases can still be
        // passed on.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // A timeout on the finalizer watchdog thread is dropped entirely: nothing is paused,
        // restarted or forwarded.
        if (thread.getName().equals("FinalizerWatchdogDaemon") && throwable instanceof TimeoutException) {
            return;
        }
        if (!handleException(throwable) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }

    /**
     * 暂停离线任务后结束进程，若仍有界面则重启应用.
     *
     * @param throwable
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable throwable) {
        if (throwable == null) {
            return false;
        }

        //先把局部文件缓存中断掉
        DownloadCenter.getInstance().pauseAllDownloadTasks("已暂停离线任务");
        if (ActivityLifecycleListener.newInstance().getRefCount() == 0) {
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            restartApp();
        }
        return true;
    }

    private void restartApp() {
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK is required because context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The launch request reaches the system first, so killing this process leaves
        // SplashActivity to start in a fresh one.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
