/*
 * Stores one download group per source, keyed by source_type and source_id, as a database row, and
 * keeps totals about its videos. Static helpers query groups: paged and filtered lists of groups
 * with finished videos, a count of the same filter, and a count of groups with no videos. Instance
 * methods react to task start, completion and deletion by recomputing totals from DownloadBean
 * rows and saving. When the last video is removed they delete the row instead.
 */
package com.beltenor.offline.bean;

import com.beltenor.offline.constants.DownloadConstants;
import com.beltenor.utils.StringUtil;

import android.database.Cursor;

import java.util.HashMap;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;
import org.litepal.crud.async.FindMultiExecutor;

/**
 * Each public mutator that persists calls save() itself, so callers only need to pass the
 * triggering DownloadBean.
 */
public class DownloadGroupBean extends DataSupport {

    private int id;

    private int source_type;//来源类型
    private int source_id;//来源id
    private int totalCount;//来源下所有视频数量
    private String title;//来源的title
    private String thumb;//来源的缩略图
    private int downloadedCount;//来源下已经下载的视频数量
    private long downloadedSize;//来源下所有视频已下载的大小
    private long lastStartDownloadTime;//最新任务的开始下载时间
    private long lastFinishDownloadTime;//最新下载完成的视频时间
    private boolean from_old;//是否是旧版本的数据，如果是旧版本的数据并且从服务器获取到的totalCount为0 则删除数据库数据

    /**
     * Selection state for list screens only; the ignore flag keeps it out of the table, so it
     * resets whenever a row is loaded again.
     */
    @Column(ignore = true)
    private boolean isSelect;

    public DownloadGroupBean(int source_type, int source_id, int totalCount, String title, String thumb) {
        this.source_type = source_type;
        this.source_id = source_id;
        this.totalCount = totalCount;
        this.title = title;
        this.thumb = thumb;
    }

    /**
     * Both ids are turned into strings because the where() placeholders take String arguments;
     * returns null when no row matches.
     */
    public static DownloadGroupBean findOneWithId(int source_id, int source_type) {
        return DataSupport.where("source_id = ? and source_type = ?", source_id + "", source_type + "").findFirst(DownloadGroupBean.class);
    }

    /**
     * 查找空的分组数量
     */
    public static int getEmptyGroupCount() {
        // Counts group rows that no downloadbean row points to through group_id; the cursor is
        // closed in finally so it is released even if getCount throws.
        Cursor cursor = DataSupport.findBySQL("SELECT * FROM downloadgroupbean WHERE not exists" +
                "(select 1 from downloadbean where downloadbean.group_id = downloadgroupbean.id)");
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    /**
     * 查询条件下的数据
     */
    public static FindMultiExecutor queryDownloadSuccessRecords(HashMap paramsMap) {

        // pageIndex starts at 1: pageIndex 2 and pageSize 20 give offset 20. A missing key becomes
        // the text "null", which parseInt rejects with NumberFormatException.
        int pageIndex = Integer.parseInt(paramsMap.get("pageIndex") + "");
        int pageSize = Integer.parseInt(paramsMap.get("pageSize") + "");
        // The query runs asynchronously, newest finished group first; the caller must listen on
        // the returned executor to get the rows.
        return DataSupport.order("lastFinishDownloadTime desc").where(buildParamsForDownloaded(paramsMap)).limit(pageSize)
                .offset((pageIndex - 1) * pageSize).findAsync(DownloadGroupBean.class);
    }

    /**
     * Builds a raw WHERE fragment that starts with downloadedCount > 0, so only groups with a
     * finished video match. Type "0" (all sources) adds no type filter. Example: type 2 and
     * keyWord "ab" give "downloadedCount > 0 and  source_type = 2 and title like '%ab%' ".
     */
    private static String buildParamsForDownloaded(HashMap paramsMap) {

        String typeStr = paramsMap.get("type") + "";
        String keyWord = paramsMap.get("keyWord") + "";
        StringBuilder paramBuilder = new StringBuilder();
        paramBuilder.append("downloadedCount" + " > " + "0");

        if (!String.valueOf(0).equals(typeStr)) {
            paramBuilder.append(" and ");
            paramBuilder.append(" source_type = ");
            paramBuilder.append(typeStr);
        }
        if (!StringUtil.isEmpty(keyWord)) {
            paramBuilder.append(" and ");
            paramBuilder.append("title like '%");
            // 转义单引号，避免拼接SQL出错
            paramBuilder.append(keyWord.replace("'", "''"));
            paramBuilder.append("%' ");
        }
        return paramBuilder.toString();
    }

    /**
     * Uses the same filter without paging but loads every matching row just to take the list size;
     * the ordering does not change the count.
     */
    public static int getDownloadedCount(HashMap paramsMap) {
        return DataSupport.where(buildParamsForDownloaded(paramsMap)).order("lastFinishDownloadTime desc").find(DownloadGroupBean.class).size();
    }

    public int getDownloadedCount() {
        return downloadedCount;
    }

    public boolean hasFailedDownloadBean() {
        // State 4 is DOWNLOAD_STATE_FAIL, so this is true when at least one child task of this
        // group has failed.
        int fCount = DataSupport.where("group_id = ? and state = 4", getId() + "").count(DownloadBean.class);
        return fCount > 0;
    }

    public void updateTotalAndThumb(int totalCount, String thumb) {
        this.totalCount = totalCount;
        this.thumb = thumb;
        // Clearing from_old marks the row as refreshed from the server, so the old-data cleanup
        // rule no longer applies to it.
        this.setFrom_old(false);
        this.save();
    }

    public void updateWhenStartedNewTask(DownloadBean downloadBean) {
        lastStartDownloadTime = downloadBean.getStartDownloadTime();
        this.save();
    }

    public void whenDownloadComplete(DownloadBean downloadBean) {
        // Totals are recounted from the child rows rather than incremented, so repeated completion
        // callbacks cannot double count.
        downloadedCount = DownloadBean.getDownloadedCountOfGroup(id);
        downloadedSize = DownloadBean.getTotalDownloadedSizeOfGroup(id);
        // Integer division: a download time of 1700 is stored as 1.
        setLastFinishDownloadTime(downloadBean.getDownloadTime() / 1000);
        this.save();
    }

    public void whenDownloadDelete(DownloadBean downloadBean) {
        // A single-video group is deleted as soon as any child is deleted. Other groups are
        // deleted only when no child rows remain; otherwise their totals are recounted and saved.
        if (source_type == DownloadConstants.SOURCE_TYPE_VIDEO) {
            this.delete();
            return;
        }

        int totalChildCount = DownloadBean.getCountOfGroup(getId());
        if (totalChildCount == 0) {
            this.delete();
        } else {
            downloadedCount = DownloadBean.getDownloadedCountOfGroup(id);
            downloadedSize = DownloadBean.getTotalDownloadedSizeOfGroup(id);
            this.save();
        }
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public int getId() {
        return id;
    }

    public long getLastFinishDownloadTime() {
        return lastFinishDownloadTime;
    }

    public long getLastStartDownloadTime() {
        return lastStartDownloadTime;
    }

    public int getSource_id() {
        return source_id;
    }

    public int getSource_type() {
        return source_type;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Also true when both counts are 0.
     */
    public boolean isDownloaded() {
        return downloadedCount == totalCount;
    }

    public boolean isFrom_old() {
        return from_old;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDownloadedCount(int downloadedCount) {
        this.downloadedCount = downloadedCount;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public void setFrom_old(boolean from_old) {
        this.from_old = from_old;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastFinishDownloadTime(long lastDownloadTime) {
        this.lastFinishDownloadTime = lastDownloadTime;
    }

    public void setLastStartDownloadTime(long lastStartDownloadTime) {
        this.lastStartDownloadTime = lastStartDownloadTime;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
