/*
 * Holds the settings used to open the photo browser in one process-wide instance, which
 * getInstance returns. Callers chain the setters to supply the activity, image list, count, start
 * position, tap-to-close flag and listeners, then call open() to start the target activity. Other
 * classes read the same instance, for example BasePhotoFragment reads isTapClose. Values persist
 * between opens until destroy() resets them.
 */
package com.beltenor.ninegridimage.photobrowser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class PhotoBrowser {
    private int count;
    /**
     * The activity reference stays held until destroy clears it.
     */
    private Activity ctx;
    private Class targetActivityClass;//目标页面的Class对象
    private boolean tapClose = true;//单击时是否关闭该页面
    private int currentPosition = 0; //当前页
    private PhotoBrowserListener photoBrowserListener;
    protected ViewPager.OnPageChangeListener pageChangeListener; //对外提供的滑动事件
    private List<PhotoBrowserImageBean> dataSource;

    public static interface PhotoBrowserListener {
        public void onPhotoSlideChange(PhotoBrowser photoBrowser, int index, int count);

        public void onBrowserInit(PhotoBrowser photoBrowser, int mIndex, int count);
    }

    /**
     * Empty implementations, so a caller can override only the callback it needs.
     */
    public static class BasePhotoBrowserListener implements PhotoBrowserListener {
        @Override
        public void onPhotoSlideChange(PhotoBrowser photoBrowser, int index, int count) {

        }

        @Override
        public void onBrowserInit(PhotoBrowser photoBrowser, int mIndex, int count) {

        }
    }

    /**
     * The enum constant is created once, when the enum class initializes, so every getInstance
     * call returns the same PhotoBrowser.
     */
    public enum Singleton {
        SINGLETON;

        private PhotoBrowser singleton;

        Singleton() {
            singleton = new PhotoBrowser();
        }

        public PhotoBrowser getSingleTon() {
            return singleton;
        }
    }

    /**
     * Restores every field to its default and returns this, so it can begin a new chain, for
     * example getInstance().destroy().setCtx(activity).
     */
    public PhotoBrowser destroy() {
        count = 0;
        dataSource = null;
        ctx = null;
        targetActivityClass = null;
        tapClose = true;
        currentPosition = 0;
        photoBrowserListener = null;
        pageChangeListener = null;
        return this;
    }

    /**
     * Requires ctx to be set first. The intent carries no extras, so the settings reach the
     * browser only through this shared instance.
     */
    public void open() {
        if (targetActivityClass == null) {
            // Falls back to the base browser activity when no custom class was set.
            targetActivityClass = BasePhotoBrowserActivity.class;
        }

        Intent intent = new Intent(ctx, targetActivityClass);
        ctx.startActivity(intent);
        // Turns off the system window animation for the switch into the browser.
        ctx.overridePendingTransition(0,0);
    }

    public static PhotoBrowser getInstance() {
        return Singleton.SINGLETON.getSingleTon();
    }

    public int getCount() {
        return count;
    }

    public Context getCtx() {
        return ctx;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public List<PhotoBrowserImageBean> getDataSource() {
        return dataSource;
    }

    public ViewPager.OnPageChangeListener getPageChangeListener() {
        return pageChangeListener;
    }

    public PhotoBrowserListener getPhotoBrowserListener() {
        return photoBrowserListener;
    }

    public Class getTargetActivityClass() {
        return targetActivityClass;
    }

    public boolean isTapClose() {
        return tapClose;
    }

    /**
     * Stored as given; it is not derived from the dataSource size.
     */
    public PhotoBrowser setCount(int count) {
        this.count = count;
        return this;
    }

    public PhotoBrowser setCtx(Activity ctx) {
        this.ctx = ctx;
        return this;
    }

    public PhotoBrowser setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        return this;
    }

    public PhotoBrowser setDataSource(List<PhotoBrowserImageBean> dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    public PhotoBrowser setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
        return this;
    }

    public PhotoBrowser setPhotoBrowserListener(PhotoBrowserListener photoBrowserListener) {
        this.photoBrowserListener = photoBrowserListener;
        return this;
    }

    public PhotoBrowser setTapClose(boolean tapClose) {
        this.tapClose = tapClose;
        return this;
    }

    public PhotoBrowser setTargetActivityClass(Class targetActivityClass) {
        this.targetActivityClass = targetActivityClass;
        return this;
    }
}
