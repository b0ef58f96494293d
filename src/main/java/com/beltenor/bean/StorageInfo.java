package com.beltenor.bean;

import android.os.Environment;

import java.io.File;

/**
 * A storage volume: its root path and whether it can be removed (an SD card).
 */
public class StorageInfo {
    public String path;
    public boolean isRemoveable;

    public StorageInfo(String path, boolean isRemoveable) {
        this.path = path;
        this.isRemoveable = isRemoveable;
    }

    public boolean isMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(new File(path)));
    }
}
