package com.beltenor.bean;

import android.os.Environment;

/**
 * One storage volume as SDCardUtils.getAvailableStorages reports it.
 */
public class StorageInfo {

    /**
     * The volume's root folder, e.g. /storage/emulated/0 or /storage/ABCD-1234.
     */
    public String path;

    /**
     * One of the Environment.MEDIA_* states.
     */
    public String state;

    /**
     * True for a card the user can take out.
     */
    public boolean isRemoveable;

    public StorageInfo(String path) {
        this.path = path;
    }

    public boolean isMounted() {
        return Environment.MEDIA_MOUNTED.equals(state);
    }
}
