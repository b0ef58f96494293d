/*
 * Describes one change to download tasks as an event type code plus the payload that kind of event
 * uses: a list of beans, a task id with progress, or a task id with an error message. Each
 * constructor fills only its own fields and leaves the others null or 0, so a reader picks getters
 * by event type. The activity receives these on the main thread and reads getDownloadBeans for
 * create, complete, error and removed events.
 */
package com.beltenor.offline;

import com.beltenor.offline.bean.DownloadBean;

import java.util.List;

public class DownloadTaskEvent {

    /**
     * Codes for eventType; the numbering skips 5, and no constructor checks the value passed in.
     */
    public static final int CREATE_NEW_TASK = 1;
    public static final int TASK_COMPLETE = 2;

    public static final int TASK_REMOVED = 3;

    public static final int TASK_PROGRESS_UPDATE = 4;

    public static final int TASK_PAUSE = 6;
    public static final int TASK_RESUME = 7;

    public static final int TASK_ERROR = 8;

    private List<DownloadBean>  downloadBeans;

    private int eventType;

    private int id;

    private String errorMsg;

    private long progress;

    public DownloadTaskEvent(int eventType) {
        this.eventType = eventType;
    }

    public DownloadTaskEvent(int eventType, List<DownloadBean> downloadBeans) {
        this.eventType = eventType;
        this.downloadBeans = downloadBeans;
    }

    /**
     * downloadBeans stays null with this constructor and with the (String, int) and (int, int)
     * ones below.
     */
    public DownloadTaskEvent(int eventType, long progress, int id){
        this.eventType = eventType;
        this.progress = progress;
        this.id = id;
    }
    public DownloadTaskEvent(int eventType, String msg, int id){
        this.eventType = eventType;
        this.errorMsg = msg;
        this.id = id;
    }

    public DownloadTaskEvent(int eventType, int id){
        this.eventType = eventType;
        this.id = id;
    }

    public List<DownloadBean> getDownloadBeans() {
        return downloadBeans;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getEventType() {
        return eventType;
    }

    public int getId() {
        return id;
    }

    public long getProgress() {
        return progress;
    }

    /**
     * Returns this so it can be chained after a constructor, e.g. new
     * DownloadTaskEvent(TASK_ERROR, msg, id).setDownloadBeans(list).
     */
    public DownloadTaskEvent  setDownloadBeans(List<DownloadBean> downloadBeans) {
        this.downloadBeans = downloadBeans;
        return this;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
