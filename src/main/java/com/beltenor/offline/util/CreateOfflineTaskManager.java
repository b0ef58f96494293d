/*
 * Turns the records a user selected for one course into download tasks on a new background thread.
 * It stops at the first record whose cumulative estimated size would exceed the usable space,
 * which is the storage's free space minus the sizes of records still downloading. The course group
 * is looked up or built on the calling thread and saved while its last start time is 0; each task
 * is then handed to DownloadCenter. Results reach the listener on the background thread: an error
 * when space runs out, and success with the created beans, so a partly created batch gets both.
 */
package com.beltenor.offline.util;

import com.beltenor.offline.DownloadStorageInfo;
import com.beltenor.offline.bean.DownloadBean;
import com.beltenor.offline.bean.DownloadCheckBean;
import com.beltenor.offline.bean.DownloadGroupBean;
import com.beltenor.offline.bean.DownloadSettingItem;
import com.beltenor.offline.constants.DownloadTaskError;
import com.beltenor.offline.core.DownloadCenter;

import java.util.ArrayList;
import java.util.List;

public class CreateOfflineTaskManager {

    /**
     * 获取可下载空间
     */
    private long getDownloadFreeSpace(DownloadStorageInfo downloadStorageInfo) {
        //已使用空间
        long downloadedSpace = 0;
        // The size of each record still downloading is reserved. For example, 1000 free minus 300
        // downloading leaves 700.
        List<DownloadBean> downloadBeanList = DownloadBean.findDownloadingRecords();
        for (DownloadBean downloadBean : downloadBeanList) {
            downloadedSpace += downloadBean.getSize();
        }
        //可使用空间
        return downloadStorageInfo.getFreeSpace() - downloadedSpace;
    }

    /**
     * Overwritten on every call; the thread reads the local copy taskGroupBean, so a later call
     * cannot swap the group under a running batch.
     */
    private DownloadGroupBean groupBean;

    public void createOfflineTask(final int course_id, final int course_type, int count, final String coverUrl
            , String title, List<DownloadCheckBean.AllowOfflineRecord> checkedDatalist
            , DownloadSettingItem videoTypeItem, DownloadSettingItem audioTypeItem
            , DownloadStorageInfo downloadStorageInfo) {

        //创建分组
        groupBean = DownloadGroupBean.findOneWithId(course_id, course_type);
        if (groupBean == null) {
            // A count below 1, such as 0, is raised to 1.
            groupBean = new DownloadGroupBean(course_type, course_id, Math.max(count, 1), coverUrl, title);
        }
        final DownloadGroupBean taskGroupBean = groupBean;
        //创建任务
        final DownloadCenter downloadCenter = DownloadCenter.getInstance();
        new Thread(() -> {
            long downloadFreeSpace = getDownloadFreeSpace(downloadStorageInfo);

            boolean hasCreated = false;
            List<DownloadBean> beanList = new ArrayList<>();
            long exceptSpace = 0;
            for (DownloadCheckBean.AllowOfflineRecord record : checkedDatalist) {
                // The estimate depends on the audio setting value. With 700 usable and sizes 300,
                // 300 and 200, the running totals 300 and 600 both fit; 800 then exceeds 700, so
                // two tasks are created, the error fires and the loop ends.
                exceptSpace += record.getDownloadSize(audioTypeItem.getValue());//累计预估空间大小
                if (downloadFreeSpace >= exceptSpace) {//剩余空间 >= 累计预估空间
                    if (taskGroupBean.getLastStartDownloadTime() == 0) {
                        taskGroupBean.save();//保存分组到数据库中
                    }
                    hasCreated = true;
                    //创建和启动下载任务
                    DownloadBean downloadBean = new DownloadBean(taskGroupBean, record
                            , videoTypeItem, audioTypeItem);//构建下载数据项
                    downloadCenter.createDownloadTask(downloadStorageInfo, downloadBean);
                    beanList.add(downloadBean);
                } else {
                    //存储空间不够，停止创建任务
                    if (createOfflineTaskListener != null) {
                        createOfflineTaskListener.onStartError(DownloadTaskError.STORAGE_SPACE_IS_NOT_ENOUGH);
                    }
                    break;
                }
            }
            // An empty selection, or running out of space at the first record, creates nothing and
            // sends no success.
            if (hasCreated && beanList.size() > 0) {
                if (createOfflineTaskListener != null) {
                    createOfflineTaskListener.onStartSuccess(beanList);
                }
            }
        }).start();
    }

    /**
     * Read from the background thread once a result is ready, so set it before calling
     * createOfflineTask.
     */
    private CreateOfflineTaskListener createOfflineTaskListener;

    public void setOnCreateOfflineTaskListener(CreateOfflineTaskListener createOfflineTaskListener) {
        this.createOfflineTaskListener = createOfflineTaskListener;
    }

    public interface CreateOfflineTaskListener {
        void onStartError(DownloadTaskError error);

        void onStartSuccess(List<DownloadBean> list);
    }
}
