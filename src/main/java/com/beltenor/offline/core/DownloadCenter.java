/*
 * Singleton between the screens and a download engine that is loaded by class name in init. It
 * also listens to that engine: each callback updates the DownloadBean's state and posts a
 * DownloadTaskEvent on EventBus with an integer code. The codes are 2 completed, 3 removed, 4
 * progress, 6 paused, 7 resumed and 8 failed. init must run first: create, pause and resume return
 * silently while no engine is set. Single and batch remove, pause and resume calls each start a
 * new thread. A batch sends one event for the whole list instead of one per bean.
 */
package com.beltenor.offline.core;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.beltenor.base.BaseApplication;
import com.beltenor.offline.DownloadStorageInfo;
import com.beltenor.offline.DownloadTaskEvent;
import com.beltenor.offline.bean.DownloadBean;
import com.beltenor.offline.bean.DownloadGroupBean;
import com.beltenor.offline.constants.DownloadConstants;
import com.beltenor.offline.core.base.IDownLoad;
import com.beltenor.offline.core.base.IDownLoadListener;
import com.beltenor.offline.util.FileEncryptDecryptTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class DownloadCenter implements IDownLoadListener {


    private IDownLoad downLoad;

    /**
     * Holder class: the instance is built when getInstance first touches this class, and class
     * initialization makes that thread-safe.
     */
    private static class SingleTon {
        private static final DownloadCenter DOWN_LOAD_CENTER = new DownloadCenter();

        static DownloadCenter getDownLoadCenter() {
            return DOWN_LOAD_CENTER;
        }
    }

    private DownloadCenter() {
    }

    public static DownloadCenter getInstance() {
        return SingleTon.getDownLoadCenter();
    }

    /**
     * Order: delete the file, mark the bean removed, delete its row, notify the listener, then
     * post event 3 if asked. Batch callers pass post=false so they can send one combined event.
     */
    private void _removeSingleDownloadTask(DownloadBean bean, boolean post, DownloadTaskRemoveListener listener) {
        deleteDownloadFile(bean);
        bean.setRemoved(true);
        bean.deleteBySelf();
        if (listener != null) {
            listener.onRemove();
        }
        if (post) {
            // A double-brace anonymous list holds just this bean, because the event carries a
            // list.
            EventBus.getDefault().post(new DownloadTaskEvent(3, new ArrayList<DownloadBean>() {{
                add(bean);
            }}));
        }
    }

    private void _pauseSingleDownloadTask(DownloadBean bean, boolean post) {
        // The engine pauses the task before the bean is marked paused; resume below does the
        // opposite and sets waiting before handing the task back.
        if (downLoad == null) return;
        downLoad.pauseSingleDownloadTask(bean);
        bean.setStateToPause();
        if (post) {
            EventBus.getDefault().post(new DownloadTaskEvent(6, new ArrayList<DownloadBean>() {{
                add(bean);
            }}));
        }
    }

    private void _resumeSingleDownloadTask(DownloadBean bean, boolean post) {
        if (downLoad == null) return;
        bean.setStateToWait();
        downLoad.resumeSingleDownloadTask(bean);
        if (post) {
            EventBus.getDefault().post(new DownloadTaskEvent(7, new ArrayList<DownloadBean>() {{
                add(bean);
            }}));
        }
    }
    /**
     * 清空下载记录
     */
    public void clearAll() {
        // Series and sub-video beans are skipped. For each other bean its row, its file and the
        // group with its group_id are deleted.
        List<DownloadBean> allDownloadBeans = DataSupport.findAll(DownloadBean.class);
        for (DownloadBean downloadBean : allDownloadBeans) {
            if (downloadBean.is_series() || downloadBean.is_sub_video()) continue;

            downloadBean.deleteBySelf();
            deleteDownloadFile(downloadBean);
            DataSupport.delete(DownloadGroupBean.class, downloadBean.getGroup_id());
        }
    }

    @Override
    public void downLoadCompleted(DownloadBean downloadBean, long file_size) {
        if (downloadBean == null) return;
        // A reported size that differs from the expected size counts as a failure (event 8).
        // Otherwise progress is set to 100 and event 2 is posted.
        if (downloadBean.getSize() != file_size) {
            downloadBean.setStateToFail();
            EventBus.getDefault().post(new DownloadTaskEvent(8, new ArrayList<DownloadBean>() {{
                add(downloadBean);
            }}));
        } else {
            downloadBean.updateProgress(100.0, file_size, 0);
            EventBus.getDefault().post(new DownloadTaskEvent(2, new ArrayList<DownloadBean>() {{
                add(downloadBean);
            }}));
            // The finished file is encrypted only after the completion event is posted.
            FileEncryptDecryptTool.encrypt(downloadBean.getSavePath(), "pyj");
        }
    }
    @Override
    public void downLoadError(DownloadBean downloadBean, Throwable cause) {
        if (downloadBean == null) return;
        downloadBean.setStateToFail();
        EventBus.getDefault().post(new DownloadTaskEvent(8, new ArrayList<DownloadBean>() {{
            add(downloadBean);
        }}));
    }

    @Override
    public void downLoadPaused(DownloadBean downloadBean) {
        if (downloadBean == null) return;
        downloadBean.setStateToPause();
        EventBus.getDefault().post(new DownloadTaskEvent(6, new ArrayList<DownloadBean>() {{
            add(downloadBean);
        }}));
    }

    @Override
    public void downLoadProgress(DownloadBean downloadBean, int progress, int file_size, int speed) {
        // Skipped when the total is 0 to avoid dividing by zero; progress 512 of 2048 gives 25.0
        // percent.
        if (file_size > 0) {
            double precent = progress * 100d / file_size;
            downloadBean.updateProgress(precent, progress, speed);
            EventBus.getDefault().post(new DownloadTaskEvent(4, new ArrayList<DownloadBean>() {{
                add(downloadBean);
            }}));
        }
    }

    /**
     * impl must name an IDownLoad class with a no-argument constructor. If loading or creating it
     * fails, the error is printed and downLoad stays unset, so later calls do nothing.
     */
    public void init(Context context, String impl) {
        try {
            Class<?> aClass = Class.forName(impl);
            downLoad = (IDownLoad) aClass.newInstance();
            downLoad.init(context, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 完全删除下载任务  数据库记录，下载文件都要删除
     */
    public void removeSingleDownloadTask(DownloadBean downloadBean) {
        removeSingleDownloadTask(downloadBean, null);
    }

    /**
     * 完全删除下载任务  数据库记录，下载文件都要删除
     */
    public void removeSingleDownloadTask(DownloadBean downloadBean, DownloadTaskRemoveListener listener) {
        removeSingleDownloadTask(downloadBean, true, listener);
    }

    /**
     * Runs on a new thread, so the listener is called off the caller's thread.
     */
    public void removeSingleDownloadTask(DownloadBean downloadBean, boolean post, DownloadTaskRemoveListener listener) {
        new Thread(() -> _removeSingleDownloadTask(downloadBean, post, listener)).start();
    }

    public void removeAllDownloadTasks(List<DownloadBean> downloadBeans) {
        removeAllDownloadTasks(downloadBeans, null);
    }

    /**
     * Each bean is removed without its own event or callback; one code-3 event with the full list
     * follows, then the listener.
     */
    public void removeAllDownloadTasks(List<DownloadBean> downloadBeans, DownloadTaskRemoveListener listener) {
        new Thread(() -> {
            for (DownloadBean downloadBean : downloadBeans) {
                _removeSingleDownloadTask(downloadBean, false, null);
            }
            EventBus.getDefault().post(new DownloadTaskEvent(3, downloadBeans));
            if (listener != null) {
                listener.onRemove();
            }
        }).start();
    }

    public void pauseSingleDownloadTask(DownloadBean downloadBean) {
        new Thread(() -> _pauseSingleDownloadTask(downloadBean, true)).start();
    }

    /**
     * The toast and the pause happen only while the engine reports an active download.
     */
    public void pauseAllDownloadTasks(String alterMsg) {
        if (downLoad == null) return;
        if (downLoad.isDownloading()) {
            Toast.makeText(BaseApplication.getContext(), alterMsg, Toast.LENGTH_LONG).show();
            downLoad.pauseAllDownloadTasks();
        }
    }

    public void pauseAllDownloadTasks(List<DownloadBean> downloadBeans) {
        new Thread(() -> {
            for (DownloadBean downloadBean : downloadBeans) {
                _pauseSingleDownloadTask(downloadBean, false);
            }
            EventBus.getDefault().post(new DownloadTaskEvent(6, downloadBeans));
        }).start();
    }

    public void resumeSingleDownloadTask(DownloadBean downloadBean) {
        new Thread(() -> _resumeSingleDownloadTask(downloadBean, true)).start();
    }

    public void resumeAllDownloadTasks(List<DownloadBean> downloadBeans) {
        new Thread(() -> {
            for (DownloadBean downloadBean : downloadBeans) {
                _resumeSingleDownloadTask(downloadBean, false);
            }
            EventBus.getDefault().post(new DownloadTaskEvent(7, downloadBeans));
        }).start();
    }

    /**
     * 删除本地文件
     */
    public void deleteDownloadFile(DownloadBean downloadBean) {
        downLoad.deleteDownloadFile(downloadBean);
    }

    /**
     * 创建下载任务
     *
     * @param storageInfo 存储信息
     * @param downloadBean 下载对象
     */
    public void createDownloadTask(DownloadStorageInfo storageInfo, DownloadBean downloadBean) {
        // A bean whose vid already has a record is ignored, as is an empty URL; in both cases
        // nothing is saved.
        if (DownloadBean.findOneWithId(downloadBean.getVid()) != null) {
            return;
        }
        if (downLoad == null) {
            return;
        }
        String downloadUrl = downloadBean.getDownload_url();
        if (TextUtils.isEmpty(downloadUrl)) return;
        int vId = downloadBean.getVid();
        String saveName = vId + "";
        // The path is the storage directory plus "/" plus the vid, for example directory "/a" and
        // vid 42 give "/a/42". This matches the directory and file name given to the engine.
        String savePath = createSavePath(storageInfo.getStoragePath(), vId);

        downloadBean.setState(DownloadConstants.DOWNLOAD_STATE_WAITING);
        downloadBean.setSavePath(savePath);
        downloadBean.setStorageType(storageInfo.getType());
        // The row is saved in the waiting state before the engine receives the task.
        downloadBean.save();

        PRDownLoadTaskBean prDownLoadTaskBean = null;
        // A task bean is built only for PRDownloadImpl; any other engine receives null.
        if (downLoad instanceof PRDownloadImpl) {
            prDownLoadTaskBean = new PRDownLoadTaskBean(downloadBean, downloadUrl, storageInfo.getStoragePath(), saveName);
        }

        downLoad.createDownloadTask(prDownLoadTaskBean);
    }

    private String createSavePath(String lectureDirPath, int vid) {
        return lectureDirPath + "/" + vid;
    }

    /**
     * The file is first run through xorFile and then encrypted with the given type.
     */
    private void changeEncryptType(String path, String type) {
        FileEncryptDecryptTool.xorFile(path);
        FileEncryptDecryptTool.encrypt(path, type);
    }

    /**
     * 更新老版本加密的视频
     */
    public void updateOldEncryptVideo() {
        // The lookup is asynchronous; each matching record's file is converted in the callback.
        DownloadBean.findEncryptVideoRecords().listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> list) {
                List<DownloadBean> encryptVideos = (List<DownloadBean>) list;
                for (DownloadBean info : encryptVideos) {
                    changeEncryptType(info.getSavePath(), "pyj");
                }
            }
        });
    }

    /**
     * Called on the worker thread once removal finishes.
     */
    public interface DownloadTaskRemoveListener {
        void onRemove();
    }
}
