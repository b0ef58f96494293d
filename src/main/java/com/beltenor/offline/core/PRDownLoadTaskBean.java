/*
 * Holds what the PRDownloadImpl engine needs for one download: the DownloadBean passed to the base
 * class, the source URL, the target directory and the file name. DownloadCenter builds it with the
 * storage path as the directory and the video id as the file name, so directory plus name equals
 * the bean's saved path.
 */
package com.beltenor.offline.core;

import com.beltenor.offline.bean.DownloadBean;
import com.beltenor.offline.core.base.BaseDownLoadTaskBean;

public class PRDownLoadTaskBean extends BaseDownLoadTaskBean {
    /**
     * 下载地址
     */
    private String url;
    /**
     * 保存路径
     */
    private String saveDir;
    /**
     * 文件名
     */
    private String fileName;

    public PRDownLoadTaskBean(DownloadBean downloadBean, String url, String saveDir, String fileName) {
        super(downloadBean);
        this.url = url;
        this.saveDir = saveDir;
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public String getUrl() {
        return url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
