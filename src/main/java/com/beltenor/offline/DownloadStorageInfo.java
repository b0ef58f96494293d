/*
 * Holds one storage location's type code, storage path, optional path and free and total space as
 * plain mutable fields; the activity gets one from DownloadStorageManager and passes it to each
 * offline task it creates and to the space view.
 */
package com.beltenor.offline;

public class DownloadStorageInfo {
    /**
     * These are plain static ints, and nothing here checks the type field against them, so any int
     * is accepted.
     */
    public static int TYPE_BASE = 2;
    public static int TYPE_INNER_STORAGE = 1;
    public static int TYPE_SDCARD = 0;
    private long freeSpace;
    private String path;
    private String storagePath;
    private long totalSpace;
    private int type;

    /**
     * freeSpace and totalSpace stay 0 and path stays null until their setters are called.
     */
    public DownloadStorageInfo(int type, String storagePath) {
        this.storagePath = storagePath;
        this.type = type;
    }

    /**
     * path stays null with this constructor.
     */
    public DownloadStorageInfo(int type, String storagePath, long freeSpace, long totalSpace) {
        this.freeSpace = freeSpace;
        this.totalSpace = totalSpace;
        this.type = type;
        this.storagePath = storagePath;
    }

    public DownloadStorageInfo(int type, String path, String storagePath, long freeSpace, long totalSpace) {
        this.freeSpace = freeSpace;
        this.totalSpace = totalSpace;
        this.type = type;
        this.storagePath = storagePath;
        this.path = path;
    }

    public long getFreeSpace() {
        return this.freeSpace;
    }

    public String getPath() {
        return this.path;
    }

    /**
     * storagePath has no setter, so it keeps the value given by whichever constructor built the
     * object.
     */
    public String getStoragePath() {
        return this.storagePath;
    }

    public long getTotalSpace() {
        return this.totalSpace;
    }

    public int getType() {
        return this.type;
    }

    public void setFreeSpace(long freeSpace) {
        this.freeSpace = freeSpace;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTotalSpace(long totalSpace) {
        this.totalSpace = totalSpace;
    }

    public void setType(int type) {
        this.type = type;
    }

}
