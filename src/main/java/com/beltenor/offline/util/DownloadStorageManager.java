/*
 * Chooses and remembers where offline downloads are stored, as a process-wide singleton.
 * getStorageInfoList lists mounted volumes as SD-card or inner-storage entries, and falls back to
 * the app's internal files directory when none is mounted. CheckStorageTypeTask builds that list
 * in the background and then, on the main thread, picks a target from the stored preference; the
 * first time a card is seen, it asks the user in a dialog instead. The pick is cached in
 * downloadStorageInfo and handed to a one-shot listener, and ready() either reuses the cache or
 * triggers this check.
 */
package com.beltenor.offline.util;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.beltenor.base.BaseApplication;
import com.beltenor.bean.StorageInfo;
import com.beltenor.offline.DownloadStorageInfo;
import com.beltenor.utils.JumpUtil;
import com.beltenor.utils.sdcard.SDCardUtils;
import com.beltenor.utils.sp.SPUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DownloadStorageManager {
    /**
     * These values are what gets persisted under STORAGE_TYPE; NOCHOOSE is only the read default
     * meaning the user has never chosen, and this class never writes it.
     */
    public static final int DOWNLOAD_STORAGE_TYPE_INNER = 1;
    public static final int DOWNLOAD_STORAGE_TYPE_SDCARD = 0;
    public static final int DOWNLOAD_STORAGE_TYPE_NOCHOOSE = 100;
    public static final String STORAGE_TYPE = "storage_type";
    /**
     * Held weakly so the singleton does not keep an activity alive; setActivity must be called
     * before a dialog is needed, since this reference starts out null.
     */
    private WeakReference<Activity> weakReference;
    /**
     * The chosen download target, cached for the process; it stays null until the first check
     * resolves, and ready() relies on it to skip the check.
     */
    private DownloadStorageInfo downloadStorageInfo;
    /**
     * Wrapped by setStorageManagerListener into a one-shot callback that clears this field after
     * firing.
     */
    private DownloadStorageManagerListener storageManagerListener;

    private DownloadStorageManager() {
    }

    /**
     * Asks the user whether to download videos to the SD card. Either button sets the cached
     * target, notifies the pending listener and then persists the choice, so later checks skip the
     * dialog; declining selects the inner-storage entry rather than the card.
     */
    private void getBelteNorDialog(DownloadStorageInfo downloadStorageInfo, List<DownloadStorageInfo> stroageInfoList) {
        JumpUtil.Companion.showDialog(weakReference.get(), "检测到您有安装外置存储卡(SD卡)，请确认是否将视频下载到SD卡中？\n以后您可以到(我的->设置)里面设置", "下载提示", "不了", "好的", new JumpUtil.ClickListener() {
            @Override
            public void cancel() {
                DownloadStorageManager.this.downloadStorageInfo = getFirstAvailableDownloadStorageInfo(stroageInfoList);
                if (storageManagerListener != null) {
                    storageManagerListener.onDownloadStorageInfoConfirm(DownloadStorageManager.this.downloadStorageInfo);
                }
                SPUtils.put(STORAGE_TYPE, DOWNLOAD_STORAGE_TYPE_INNER);
            }

            @Override
            public void go() {
                DownloadStorageManager.this.downloadStorageInfo = downloadStorageInfo;
                if (storageManagerListener != null) {
                    storageManagerListener.onDownloadStorageInfoConfirm(getInstance().downloadStorageInfo);
                }
                SPUtils.put(STORAGE_TYPE, DOWNLOAD_STORAGE_TYPE_SDCARD);
            }
        });
    }

    /**
     * Returns the last SD-card entry, because the loop keeps overwriting without breaking; returns
     * null when the list has none, which callers use to skip the dialog.
     */
    private DownloadStorageInfo getDownloadStorageInfoOfSdCard(List<DownloadStorageInfo> stroageInfoList) {
        DownloadStorageInfo downloadStorageInfo = null;

        for (DownloadStorageInfo info : stroageInfoList) {
            if (info.getType() == DownloadStorageInfo.TYPE_SDCARD) {
                downloadStorageInfo = info;
            }
        }

        return downloadStorageInfo;
    }

    /**
     * Re-reads free and total space for the cached target, because the sizes captured at listing
     * time go stale; the base type is measured as device ROM and every other type by its path.
     */
    private void refreshStorageInfoSize() {
        if (downloadStorageInfo == null) {
            return;
        }

        if (downloadStorageInfo.getType() == DownloadStorageInfo.TYPE_BASE) {
            downloadStorageInfo.setFreeSpace(SDCardUtils.getRomAvailableSize());
            downloadStorageInfo.setTotalSpace(SDCardUtils.getRomTotalSize());
        } else {
            downloadStorageInfo.setFreeSpace(SDCardUtils.getSdFreeSpace(downloadStorageInfo.getPath()));
            downloadStorageInfo.setTotalSpace(SDCardUtils.getSdTotalSize(downloadStorageInfo.getPath()));
        }
    }

    /**
     * The listing runs on a background thread and the choice is resolved in onPostExecute on the
     * main thread, so the result reaches the listener asynchronously.
     */
    public void checkStorageType() {
        new CheckStorageTypeTask().execute();
    }

    /**
     * An empty list yields null. Example: [SDCARD, INNER_STORAGE, BASE] returns the INNER_STORAGE
     * entry, while [SDCARD, BASE] returns BASE.
     */
    public DownloadStorageInfo getFirstAvailableDownloadStorageInfo(List<DownloadStorageInfo> stroageInfoList) {
        DownloadStorageInfo downloadStorageInfo = null;

        // Falls back to the last entry when no inner storage is found
        for (DownloadStorageInfo info : stroageInfoList) {
            downloadStorageInfo = info;
            if (info.getType() == DownloadStorageInfo.TYPE_INNER_STORAGE) {
                break;
            }
        }

        return downloadStorageInfo;
    }

    public DownloadStorageInfo getDownloadStorageInfoOfSdCard() {
        return getDownloadStorageInfoOfSdCard(getStorageInfoList());
    }

    /**
     * Builds one entry per mounted volume; unmounted volumes are skipped, though their sizes are
     * still queried before the mount check.
     */
    public List<DownloadStorageInfo> getStorageInfoList() {
        Context context = BaseApplication.getContext();
        List<DownloadStorageInfo> stroageInfoList = new ArrayList<>();
        boolean isMount;
        boolean isRemoveable;
        String filePath = "";
        long freeSpace;
        long totalSpace;
        List<StorageInfo> list = SDCardUtils.getAvailableStorages(context);
        for (StorageInfo info : list) {
            isMount = info.isMounted();
            isRemoveable = info.isRemoveable;
            freeSpace = SDCardUtils.getSdFreeSpace(info.path);
            totalSpace = SDCardUtils.getSdTotalSize(info.path);
            // A removable card gets the app's private files directory under the card root, created
            // up front so downloads can write there.
            if (isRemoveable && isMount) {
                String filesAbsolutePath = context.getExternalFilesDir(null).getAbsolutePath();
                filePath = info.path + "/Android/data/" + context.getPackageName() + "/files";
                File file = new File(filePath);
                if (!file.exists()) {
                    file.mkdirs();
                }

                stroageInfoList.add(new DownloadStorageInfo(DownloadStorageInfo.TYPE_SDCARD, info.path, filePath, freeSpace, totalSpace));
            } else if (!isRemoveable && isMount) {
                String filesAbsolutePath = context.getExternalFilesDir(null).getAbsolutePath();
                filePath = filesAbsolutePath;
                stroageInfoList.add(new DownloadStorageInfo(DownloadStorageInfo.TYPE_INNER_STORAGE, info.path, filePath, freeSpace, totalSpace));
            }

        }

        // filePath is set only when a mounted volume was added, so an empty value means the list
        // is still empty; the app's internal files directory, sized as ROM, then becomes the sole
        // entry.
        if (TextUtils.isEmpty(filePath)) {
            filePath = context.getFilesDir().getAbsolutePath();
            freeSpace = SDCardUtils.getRomAvailableSize();
            totalSpace = SDCardUtils.getRomTotalSize();
            stroageInfoList.add(new DownloadStorageInfo(DownloadStorageInfo.TYPE_BASE, filePath, filePath, freeSpace, totalSpace));

        }

        return stroageInfoList;
    }

    public Activity getActivity() {
        return weakReference.get();
    }

    public void setActivity(Activity activity) {
        this.weakReference = new WeakReference<Activity>(activity);
    }

    public DownloadStorageInfo getDownloadStorageInfo() {
        return downloadStorageInfo;
    }

    public void setDownloadStorageInfo(DownloadStorageInfo downloadStorageInfo) {
        this.downloadStorageInfo = downloadStorageInfo;
    }

    public DownloadStorageManagerListener getStorageManagerListener() {
        return storageManagerListener;
    }

    /**
     * The wrapper calls the caller's listener and then clears the field, so each registration
     * fires at most once; returning this lets checkStorageType be chained.
     */
    public DownloadStorageManager setStorageManagerListener(DownloadStorageManagerListener listener) {
        this.storageManagerListener = new DownloadStorageManagerListener() {
            @Override
            public void onDownloadStorageInfoConfirm(DownloadStorageInfo info) {
                listener.onDownloadStorageInfoConfirm(info);
                DownloadStorageManager.this.storageManagerListener = null;
            }
        };
        return this;
    }

    /**
     * Without a cached target, this registers a one-shot listener and starts the check, so onReady
     * may arrive later, possibly after the dialog. With a cached target, it refreshes the sizes
     * and calls onReady synchronously.
     */
    public void ready(DownloadStorageInfoReadyListener listener) {
        if (downloadStorageInfo == null) {
            setStorageManagerListener(new DownloadStorageManagerListener() {
                @Override
                public void onDownloadStorageInfoConfirm(DownloadStorageInfo info) {
                    listener.onReady(info);
                }
            }).checkStorageType();
        } else {
            refreshStorageInfoSize();
            listener.onReady(downloadStorageInfo);
        }

    }

    public static DownloadStorageManager getInstance() {
        return DownloadStorageManager.SingletonHolder.getInstance2();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE when this class is first initialised, on the first
     * getInstance call, and class initialisation is thread-safe.
     */
    private static class SingletonHolder {
        private static final DownloadStorageManager INSTANCE = new DownloadStorageManager();

        static DownloadStorageManager getInstance2() {
            return INSTANCE;
        }
    }

    public interface DownloadStorageInfoReadyListener {
        void onReady(DownloadStorageInfo downloadStorageInfo);
    }

    public interface DownloadStorageManagerListener {
        void onDownloadStorageInfoConfirm(DownloadStorageInfo downloadStorageInfo);
    }

    /**
     * Static, so it reaches the manager's state through getInstance rather than through an outer
     * reference.
     */
    public static class CheckStorageTypeTask extends AsyncTask<Void, Integer, List<DownloadStorageInfo>> {

        @Override
        protected void onPostExecute(List<DownloadStorageInfo> stroageInfoList) {
            super.onPostExecute(stroageInfoList);

            // With a card present, a stored choice is applied directly and the dialog appears only
            // when no choice is stored. Without a card, the first available entry is used whatever
            // was stored, so a saved SD choice falls back when the card is absent.
            DownloadStorageInfo downloadStorageInfoOfSdCard = getInstance().getDownloadStorageInfoOfSdCard(stroageInfoList);
            if (downloadStorageInfoOfSdCard != null) {
                int storageType = SPUtils.getInt(STORAGE_TYPE, DOWNLOAD_STORAGE_TYPE_NOCHOOSE);
                if (storageType == DOWNLOAD_STORAGE_TYPE_NOCHOOSE) {
                    getInstance().getBelteNorDialog(downloadStorageInfoOfSdCard, stroageInfoList);
                } else {
                    if (storageType == DOWNLOAD_STORAGE_TYPE_SDCARD) {
                        getInstance().downloadStorageInfo = downloadStorageInfoOfSdCard;
                    } else {
                        getInstance().downloadStorageInfo = getInstance().getFirstAvailableDownloadStorageInfo(stroageInfoList);
                    }

                    if (getInstance().storageManagerListener != null) {
                        getInstance().storageManagerListener.onDownloadStorageInfoConfirm(getInstance().downloadStorageInfo);
                    }
                }

            } else {
                getInstance().downloadStorageInfo = getInstance().getFirstAvailableDownloadStorageInfo(stroageInfoList);
                if (getInstance().storageManagerListener != null) {
                    getInstance().storageManagerListener.onDownloadStorageInfoConfirm(getInstance().downloadStorageInfo);
                }
            }

        }

        @Override
        protected List<DownloadStorageInfo> doInBackground(Void... voids) {
            return getInstance().getStorageInfoList();
        }
    }
}
