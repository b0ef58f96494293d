package com.beltenor.utils.sdcard;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.beltenor.bean.StorageInfo;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 存储空间工具类
 */
public class SDCardUtils {

    /**
     * The storage volumes the system knows, mounted or not, each with its root path, state and
     * whether it is removable. Volumes whose root path cannot be read are skipped.
     */
    public static List<StorageInfo> getAvailableStorages(Context context) {
        List<StorageInfo> list = new ArrayList<>();
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (storageManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return list;
        }
        for (StorageVolume volume : storageManager.getStorageVolumes()) {
            String path = getVolumePath(volume);
            if (path == null) {
                continue;
            }
            StorageInfo info = new StorageInfo(path);
            info.state = volume.getState();
            info.isRemoveable = volume.isRemovable();
            list.add(info);
        }
        return list;
    }

    private static String getVolumePath(StorageVolume volume) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File directory = volume.getDirectory();
            return directory == null ? null : directory.getAbsolutePath();
        }
        try {
            // Before Android R the root path is only reachable through the hidden getPath().
            Method getPath = StorageVolume.class.getMethod("getPath");
            return (String) getPath.invoke(volume);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Free bytes an app may use on the volume holding path; 0 when the path cannot be read.
     */
    public static long getSdFreeSpace(String path) {
        try {
            return new StatFs(path).getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /**
     * Total bytes of the volume holding path; 0 when the path cannot be read.
     */
    public static long getSdTotalSize(String path) {
        try {
            return new StatFs(path).getTotalBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /**
     * Free bytes of the internal data partition.
     */
    public static long getRomAvailableSize() {
        return getSdFreeSpace(Environment.getDataDirectory().getPath());
    }

    /**
     * Total bytes of the internal data partition.
     */
    public static long getRomTotalSize() {
        return getSdTotalSize(Environment.getDataDirectory().getPath());
    }
}
