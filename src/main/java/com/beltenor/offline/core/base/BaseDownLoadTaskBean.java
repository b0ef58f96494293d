/*
 * Carries the DownloadBean for a new task into IDownLoad.createDownloadTask, where PRDownloadImpl
 * casts it to PRDownLoadTaskBean to read the URL, save directory and file name.
 */
package com.beltenor.offline.core.base;

import com.beltenor.offline.bean.DownloadBean;

public class BaseDownLoadTaskBean {

    public DownloadBean downloadBean;


    public BaseDownLoadTaskBean(DownloadBean downloadBean) {
        this.downloadBean = downloadBean;
    }

    public DownloadBean getDownloadBean() {
        return downloadBean;
    }

    public void setDownloadBean(DownloadBean downloadBean) {
        this.downloadBean = downloadBean;
    }


}
