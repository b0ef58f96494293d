/*
 * A single process-wide holder for photo browser settings, created once through an enum. Callers
 * chain the setters, ending with setCtx, then call open. open starts the target activity, by
 * default BasePhotoBrowserActivity, with a plain Intent. The settings are not put in the Intent;
 * the activity reads them back from this holder. destroy restores every default, and
 * BasePhotoBrowserActivity calls it in onDestroy, so each opening needs a fresh configuration.
 * Listeners hear about browser start and page changes, and BasePhotoBrowserListener lets a caller
 * override just one callback.
 */
package com.beltenor.photobrowser;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public class PhotoBrowser {
    private List<PhotoBrowserImageBean> dataSource;
    /**
     * The page count, set independently of the data list; the adapter reports this value, not the
     * list size.
     */
    private int count;
    private Class targetActivityClass;
    /**
     * Defaults to true and is restored to true by destroy.
     */
    private boolean tapClose = true;
    /**
     * Held until destroy clears it.
     */
    private Context ctx;
    private int currentPosition = 0;
    private PhotoBrowserListener photoBrowserListener;

    /**
     * The JVM creates the single enum constant once, and its constructor builds the one
     * PhotoBrowser instance.
     */
    public enum Singleton{
        SINGLETON;

        private PhotoBrowser singleton;

        Singleton(){
            singleton = new PhotoBrowser();
        }

        public PhotoBrowser getSingleTon(){
            return singleton;
        }
    }

    /**
     * Both callbacks are empty, so a subclass can override only the one it needs.
     */
    public static class BasePhotoBrowserListener implements PhotoBrowserListener{
        @Override
        public void onBrowserInit(PhotoBrowser photoBrowser, int startPosition, int count) {

        }

        @Override
        public void onPhotoSlideChange(PhotoBrowser photoBrowser, int currentPagePosition, int count) {

        }
    }

    public interface PhotoBrowserListener{
        /**
         * 相册初始化时调用
         * @param photoBrowser
         * @param startPosition
         * @param count
         */
        public void onBrowserInit(PhotoBrowser photoBrowser, int startPosition, int count);

        /**
         * Called on every page selection with the new position and the total count.
         */
        public void onPhotoSlideChange(PhotoBrowser photoBrowser, int currentPagePosition, int count);
    }

    public static PhotoBrowser getInstance(){
        return Singleton.SINGLETON.getSingleTon();
    }

    /**
     * Returns this, so configuration can be chained straight after a reset.
     */
    public PhotoBrowser destroy(){
        count = 0;
        dataSource = null;
        ctx = null;
        targetActivityClass = null;
        tapClose = true;
        currentPosition = 0;
        photoBrowserListener = null;

        return this;
    }

    public void open(){
        if(targetActivityClass == null){
            // The default is written into the field and stays until destroy resets it.
            targetActivityClass = BasePhotoBrowserActivity.class;
        }

        // Needs setCtx beforehand, since startActivity is called on the stored context.
        Intent intent = new Intent(ctx, targetActivityClass);
        ctx.startActivity(intent);
    }

    public PhotoBrowser setDataSource(List<PhotoBrowserImageBean> dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    public PhotoBrowser setPhotoBrowserListener(PhotoBrowserListener photoBrowserListener) {
        this.photoBrowserListener = photoBrowserListener;
        return this;
    }

    public PhotoBrowser setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        return this;
    }

    public PhotoBrowser setCount(int count) {
        this.count = count;
        return this;
    }

    public PhotoBrowser setCtx(Context ctx) {
        this.ctx = ctx;
        return this;
    }

    public PhotoBrowser setTargetActivityClass(Class targetActivityClass) {
        this.targetActivityClass = targetActivityClass;
        return this;
    }

    public PhotoBrowser setTapClose(boolean tapClose) {
        this.tapClose = tapClose;
        return this;
    }

    public List<PhotoBrowserImageBean> getDataSource() {
        return dataSource;
    }

    public int getCount() {
        return count;
    }

    public Context getCtx() {
        return ctx;
    }

    public Class getTargetActivityClass() {
        return targetActivityClass;
    }

    public boolean isTapClose() {
        return tapClose;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public PhotoBrowserListener getPhotoBrowserListener() {
        return photoBrowserListener;
    }
}
