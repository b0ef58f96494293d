/*
 * Adapts the FileDownloader library to the IDownLoad contract: init configures and starts the
 * library, createDownloadTask checks a URL and then starts or resumes it, and one shared status
 * listener turns library events into IDownLoadListener calls. Each library download is linked back
 * to its DownloadBean through its file name, which must be the bean's numeric id. Pause, resume
 * and delete are keyed by the bean's download URL. init must run before the other methods, because
 * the callbacks use the listener stored there and the library calls need the library to be set up.
 */
package com.beltenor.offline.core;

import android.content.Context;

import com.beltenor.offline.bean.DownloadBean;
import com.beltenor.offline.core.base.BaseDownLoadTaskBean;
import com.beltenor.offline.core.base.IDownLoad;
import com.beltenor.offline.core.base.IDownLoadListener;
import com.beltenor.utils.StringUtil;
import com.beltenor.utils.app.AppUtils;

import java.io.File;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.simple.OnSimpleFileDownloadStatusListener;

public class PRDownloadImpl implements IDownLoad{

    /**
     * Set only in init; every status callback and detect failure reports through it, so it must be
     * set before any download event arrives.
     */
    private IDownLoadListener downLoadListener;

    @Override
    public void init(Context context, IDownLoadListener downLoadListener) {
        this.downLoadListener = downLoadListener;

        FileDownloadConfiguration.Builder builder = new FileDownloadConfiguration.Builder(context);

        // 配置下载文件最大同时下载的数量
        builder.configDownloadTaskSize(1);

        // 配置下载失败时尝试重试的次数
        builder.configRetryDownloadTimes(5);

        // 关闭调试模式
        builder.configDebugMode(false);

        // 配置连接网络超时时间
        builder.configConnectTimeout(30000); // 30秒

        FileDownloadConfiguration configuration = builder.build();
        // The library is set up before the status listener is registered, so the listener is
        // attached to the configured instance.
        FileDownloader.init(configuration);

        // Here registered various states of the download listener monitoring
        FileDownloader.registerDownloadStatusListener(mOnFileDownloadStatusListener);
    }

    /**
     * One listener for all downloads; the waiting, preparing, prepared and retrying events are
     * ignored and the others are passed on to downLoadListener.
     */
    private OnFileDownloadStatusListener mOnFileDownloadStatusListener = new OnSimpleFileDownloadStatusListener(){

        @Override
        public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {

        }

        @Override
        public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {

        }

        @Override
        public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {

        }

        @Override
        public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {
            // Sizes are cast from long to int before they are passed on as the downloaded and
            // total byte counts.
            int length = (int)downloadFileInfo.getFileSizeLong();
            int finish = (int)downloadFileInfo.getDownloadedSizeLong();

            // The file name is the bean id, so a file named "42" reports progress for DownloadBean
            // 42; a name that is not all digits shows a toast instead.
            if (canParseInt(downloadFileInfo.getFileName())) {
                int downloadId = Integer.parseInt(downloadFileInfo.getFileName());
                DownloadBean downloadBean = DownloadBean.findOneWithId(downloadId);
                if (downloadBean != null) {
                    // The speed is cut to a whole number and passed as the listener's last
                    // argument.
                    downLoadListener.downLoadProgress(downloadBean, finish, length, (int) downloadSpeed);
                }
            } else {
                AppUtils.showToast("下载出错了，请删除重新下载试试");
            }
        }

        @Override
        public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {
            if (canParseInt(downloadFileInfo.getFileName())) {
                int downloadId = Integer.parseInt(downloadFileInfo.getFileName());
                DownloadBean downloadBean = DownloadBean.findOneWithId(downloadId);
                downLoadListener.downLoadPaused(downloadBean);
            } else {
                AppUtils.showToast("下载出错了，请删除重新下载试试");
            }
        }

        @Override
        public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
            if (canParseInt(downloadFileInfo.getFileName())) {
                int downloadId = Integer.parseInt(downloadFileInfo.getFileName());
                DownloadBean downloadBean = DownloadBean.findOneWithId(downloadId);
                int length = (int)downloadFileInfo.getFileSizeLong();
                downLoadListener.downLoadCompleted(downloadBean, length);
            } else {
                AppUtils.showToast("下载出错了，请删除重新下载试试");
            }
        }

        @Override
        public void onFileDownloadStatusFailed(String url,
                                               DownloadFileInfo downloadFileInfo,
                                               FileDownloadStatusFailReason failReason) {

            // A failure with no file info reports nothing, since there is no file name from which
            // to find the bean.
            if (downloadFileInfo == null) {
                return;
            }
            if (!canParseInt(downloadFileInfo.getFileName())) {
                AppUtils.showToast("下载出错了，请删除重新下载试试");
                return;
            }
            int downloadId = Integer.parseInt(downloadFileInfo.getFileName());
            DownloadBean downloadBean = DownloadBean.findOneWithId(downloadId);
            // The cause comes from the library's fail reason and is passed on as the error.
            Throwable err = failReason.getCause();

            downLoadListener.downLoadError(downloadBean, err);
        }

        @Override
        public void onFileDownloadStatusRetrying(DownloadFileInfo downloadFileInfo, int retryTimes) {

        }
    };

    /**
     * True only for a non-empty run of the digits 0 to 9, such as "007"; a sign, space or decimal
     * point, as in "-1" or "1.5", makes it false.
     */
    private boolean canParseInt(String number) {
        if (StringUtil.isEmpty(number)) {
            return false;
        }
        return number.matches("\\d+");
    }

    @Override
    public void createDownloadTask(BaseDownLoadTaskBean downLoadTaskBean) {
        // The caller must pass a PRDownLoadTaskBean, because the URL, save directory and file name
        // are read from it.
        PRDownLoadTaskBean prDownLoadTaskBean = (PRDownLoadTaskBean) downLoadTaskBean;
        String downloadUrl = prDownLoadTaskBean.getUrl();
        String downloadPath = prDownLoadTaskBean.getSaveDir();
        String downloadFileName = prDownLoadTaskBean.getFileName();
        // The URL is checked first: an unknown URL creates and starts a task, and a URL the
        // library already knows is restarted.
        FileDownloader.detect(downloadUrl, new OnDetectBigUrlFileListener() {
            @Override
            public void onDetectNewDownloadFile(String downloadUrl, String fileName, String saveDir, long fileSize) {
                // The name and directory found by the check are ignored; the task's own save
                // directory and numeric file name are used, so that later events can find the
                // bean.
                FileDownloader.createAndStart(downloadUrl, downloadPath, downloadFileName);
            }

            @Override
            public void onDetectUrlFileExist(String downloadUrl) {
                FileDownloader.start(downloadUrl);
            }

            @Override
            public void onDetectUrlFileFailed(String downloadUrl, DetectBigUrlFileFailReason failReason) {
                // A failed check is reported only when the task's file name is numeric; otherwise
                // it is dropped without notice.
                if (canParseInt(downloadFileName)) {
                    DownloadBean downloadBean = DownloadBean.findOneWithId(Integer.parseInt(downloadFileName));
                    downLoadListener.downLoadError(downloadBean, failReason.getCause());
                }
            }
        });
    }

    @Override
    public void deleteDownloadFile(DownloadBean downloadBean) {
        // The library's record and file for the URL are removed first, then any file still at the
        // bean's save path is deleted.
        FileDownloader.delete(downloadBean.getDownload_url(), true ,null);
        String filePath = downloadBean.getSavePath();
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public boolean isDownloading() {
        // The answer comes from the stored DownloadBean count, not from the library's own task
        // state.
        return DownloadBean.findDownloadingCount() > 0;
    }

    @Override
    public void pauseAllDownloadTasks() {
        // Pausing all tasks does nothing if the library was never set up.
        if (FileDownloader.isInit()) {
            FileDownloader.pauseAll();
        }
    }

    @Override
    public void pauseSingleDownloadTask(DownloadBean downloadBean) {
        FileDownloader.pause(downloadBean.getDownload_url());
    }

    @Override
    public void resumeSingleDownloadTask(DownloadBean downloadBean) {
        FileDownloader.start(downloadBean.getDownload_url());
    }
}
