/*
 * Stores one offline video download as a LitePal row. Each row holds the chosen line, the
 * resolution flags, the size and the progress, plus video metadata copied from the server's check
 * record. Static helpers query the table by vid, group and state code. The code uses 0 for
 * waiting, 1 for downloading, 2 for paused, 3 for finished and 4 for failed. Instance methods move
 * a record between states and save it; on the first move to 3, or on delete, the DownloadGroupBean
 * row found by group_id is told through whenDownloadComplete or whenDownloadDelete.
 */
package com.beltenor.offline.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.beltenor.utils.app.AppUtils;

import java.util.HashMap;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;
import org.litepal.crud.async.FindMultiExecutor;

/**
 * Each instance maps to one row of the downloadbean table, and LitePal's save, delete and where
 * queries come from DataSupport.
 */
public class DownloadBean extends DataSupport {
    private String download_line_id;             // 下载线路
    private String download_line_text;
    private String download_url;                 // 下载地址
    private long size;                           // 大小
    private long expires;                        // 到期（下载地址）时间戳
    /**
     * Set by updateProgress from System.currentTimeMillis(), so it holds milliseconds.
     */
    private long downloadTime;                   // 下载完成时间戳
    private long startDownloadTime;              // 开始下载时间戳
    private long downloadedSize;                 // 已下载大小
    /**
     * Whole-number percentage, truncated from the double given to updateProgress.
     */
    private long progress;
    /**
     * Status code: 0 waiting, 1 downloading, 2 paused, 3 finished, 4 failed, as written by the
     * setters and matched by the queries below.
     */
    private int state;
    private boolean sd;
    private boolean hd;
    private boolean uhd;
    /**
     * Video id from the server record; the lookups below match this column, not LitePal's own row
     * id.
     */
    private int vid;
    private String title;
    private String video_thumb;
    private String time_zh_text;
    private String category_id_text;
    private String level_text;
    private String teacher_names;
    private String link;
    private boolean is_video;
    private boolean is_series;
    private boolean is_sub_video;
    private int sort_order;
    private String series_title;
    private String level_num;
    private String level_unit;
    private String time_num;
    private String time_unit;
    private boolean free;
    private String price;
    private int series_id;
    private boolean try_play;
    private String train_parts_text;
    private String sub_title;
    private int sub_videos_total;
    private String tag_ids;
    private String tag_texts;
    private String category_id;
    private String teacher_ids;
    private int time_zh;
    private String train_parts_id;
    private int level;
    /**
     * Id of the owning DownloadGroupBean row; it scopes the per-group queries and is used to fetch
     * the group for completion and delete notices.
     */
    private int group_id;
    private String play_source;
    /**
     * Matched against 1, together with play_source 'qiniu', by findEncryptVideoRecords.
     */
    private boolean isEncrypt;
    private String storagePath;
    private String savePath;
    private int storageType;
    /**
     * Last speed value passed to updateProgress.
     */
    private int speed;

    /**
     * LitePal skips columns marked ignore, so this lives only in memory: the constructor fills it,
     * but a record loaded by query has it null until setGroupBean is called.
     */
    @Column(ignore = true)
    private DownloadGroupBean groupBean;

    /**
     * In-memory flag; AllowOfflineRecord.refreshState treats a removed record the same as a
     * missing one.
     */
    @Column(ignore = true)
    private boolean removed;

    /**
     * Not stored, so the selection is lost once the record is reloaded.
     */
    @Column(ignore = true)
    private boolean isSelect;    // 是否选中

    /**
     * True only when a row with this vid exists and its state is 3; a missing row or any other
     * state gives false.
     */
    public static boolean isDownloaded(int vid) {
        DownloadBean downloadBean = DownloadBean.findOneWithId(vid);
        if (downloadBean != null && downloadBean.state == 3) {
            return true;
        }
        return false;
    }

    /**
     * Runs asynchronously, so the caller gets LitePal's executor and must register a listener to
     * receive the list.
     */
    public static FindMultiExecutor findEncryptVideoRecords() {
        return
                DataSupport.where("isEncrypt = 1 and play_source = 'qiniu'")
                        .findAsync(DownloadBean.class);
    }

    /**
     * Matches on vid, not the row id; findFirst gives null when nothing matches, which is why
     * isDownloaded checks for null.
     */
    public static DownloadBean findOneWithId(int id) {
        return DataSupport.where("vid = ? ", "" + id)
                .findFirst(DownloadBean.class);
    }

    /**
     * The vids are joined by AppUtils.arrayToString into an IN list that is placed in the SQL text
     * rather than bound as arguments.
     */
    public static List<DownloadBean> findRecordsWithVids(String[] vids) {
        return DataSupport.where("vid in (" + AppUtils.arrayToString(vids, ",") + ") ")
                .find(DownloadBean.class);
    }

    public DownloadBean()  {

    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Builds a new, unsaved waiting record (state 0) for one server record, copying its metadata
     * and picking the URL and size for the chosen line and resolution; nothing is written until
     * save is called.
     */
    public DownloadBean(DownloadGroupBean groupBean, DownloadCheckBean.AllowOfflineRecord record, DownloadSettingItem lineItem, DownloadSettingItem resolutionItem) {
        this.state = 0;
        this.downloadTime = 0;
        this.progress = 0;
        this.download_line_id = lineItem.getValue();
        this.download_line_text = lineItem.getText();
        // The line value selects the entry in the record's download_lines and the resolution value
        // selects sd, hd or uhd in it; an unmatched pair gives an empty URL.
        this.download_url = record.getDownloadUrl(lineItem.getValue(), resolutionItem.getValue());
        // Parses the size string for the resolution; an unknown resolution gives 0, and a null or
        // non-numeric size makes Long.parseLong throw NumberFormatException.
        this.size = record.getDownloadSize(resolutionItem.getValue());
        this.expires = record.expires;
        // Seconds since the epoch, unlike downloadTime, which is stored in milliseconds.
        this.startDownloadTime = System.currentTimeMillis() / 1000;  // 当前时间戳
        this.downloadedSize = 0;
        // The per-group queries and the completion and delete notices all find the group through
        // this copied id.
        this.group_id = groupBean.getId();
        this.groupBean = groupBean;
        // At most one flag ends up true; a value other than sd, hd or uhd leaves all three false.
        this.sd = resolutionItem.getValue().equals("sd");
        this.hd = resolutionItem.getValue().equals("hd");
        this.uhd = resolutionItem.getValue().equals("uhd");

        this.vid = record.id;
        this.title = record.title;
        this.video_thumb = record.video_thumb;
        this.time_zh_text = record.time_zh_text;
        this.category_id_text = record.category_id_text;
        this.level_text = record.level_text;
        this.teacher_names = record.teacher_names;
        this.link = record.link;
        this.free = record.free;
        this.price = record.price;
        this.series_id = record.series_id;
        this.try_play = record.try_play;
        this.train_parts_text = record.train_parts_text;
        this.sub_title = record.sub_title;
        this.sub_videos_total = record.sub_videos_total;
        this.tag_ids = record.tag_ids;
        this.tag_texts = record.tag_texts;
        this.is_video = record.is_video;
        this.is_series = record.is_series;
        this.is_sub_video = record.is_sub_video;
        this.level_num = record.level_num;
        this.level_unit = record.level_unit;
        this.time_num = record.time_num;
        this.time_unit = record.time_unit;
        this.sort_order = record.sort_order;

        // series is optional in the server record; an empty title is stored instead of null.
        if (record.series != null)
            this.series_title = record.series.title;
        else
            this.series_title = "";

        this.category_id = record.category_id;
        this.teacher_ids = record.teacher_ids;
        this.time_zh = record.time_zh;
        this.train_parts_id = record.train_parts_id;
        this.level = record.level;
        this.play_source = record.play_source;
    }

    public String getCategory_id_text() {
        return category_id_text;
    }

    public String getTitle() {
        return title;
    }

    public int getVid() {
        return vid;
    }
    public void setVid(int vid) {
        this.vid = vid;
    }
    public int getState() {
        return state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo_thumb() {
        return video_thumb;
    }

    public void setVideo_thumb(String video_thumb) {
        this.video_thumb = video_thumb;
    }

    public String getTime_zh_text() {
        return time_zh_text;
    }

    public void setTime_zh_text(String time_zh_text) {
        this.time_zh_text = time_zh_text;
    }

    public void setCategory_id_text(String category_id_text) {
        this.category_id_text = category_id_text;
    }

    public String getLevel_text() {
        return level_text;
    }

    public void setLevel_text(String level_text) {
        this.level_text = level_text;
    }

    public String getTeacher_names() {
        return teacher_names;
    }

    public void setTeacher_names(String teacher_names) {
        this.teacher_names = teacher_names;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isIs_video() {
        return is_video;
    }

    public void setIs_video(boolean is_video) {
        this.is_video = is_video;
    }

    public boolean isIs_series() {
        return is_series;
    }

    public void setIs_series(boolean is_series) {
        this.is_series = is_series;
    }

    public boolean isIs_sub_video() {
        return is_sub_video;
    }

    public void setIs_sub_video(boolean is_sub_video) {
        this.is_sub_video = is_sub_video;
    }

    public boolean is_series() {
        return is_series;
    }

    public boolean is_sub_video() {
        return is_sub_video;
    }

    public boolean is_video() {
        return is_video;
    }

    public int getSort_order() {
        return sort_order;
    }

    public void setSort_order(int sort_order) {
        this.sort_order = sort_order;
    }

    public String getSeries_title() {
        return series_title;
    }

    public void setSeries_title(String series_title) {
        this.series_title = series_title;
    }

    public String getLevel_num() {
        return level_num;
    }

    public void setLevel_num(String level_num) {
        this.level_num = level_num;
    }

    public String getLevel_unit() {
        return level_unit;
    }

    public void setLevel_unit(String level_unit) {
        this.level_unit = level_unit;
    }

    public String getTime_num() {
        return time_num;
    }

    public void setTime_num(String time_num) {
        this.time_num = time_num;
    }

    public String getTime_unit() {
        return time_unit;
    }

    public void setTime_unit(String time_unit) {
        this.time_unit = time_unit;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getSeries_id() {
        return series_id;
    }

    public void setSeries_id(int series_id) {
        this.series_id = series_id;
    }

    public boolean isTry_play() {
        return try_play;
    }

    public void setTry_play(boolean try_play) {
        this.try_play = try_play;
    }

    public String getTrain_parts_text() {
        return train_parts_text;
    }

    public void setTrain_parts_text(String train_parts_text) {
        this.train_parts_text = train_parts_text;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public int getSub_videos_total() {
        return sub_videos_total;
    }

    public void setSub_videos_total(int sub_videos_total) {
        this.sub_videos_total = sub_videos_total;
    }

    public String getTag_ids() {
        return tag_ids;
    }

    public void setTag_ids(String tag_ids) {
        this.tag_ids = tag_ids;
    }

    public String getTag_texts() {
        return tag_texts;
    }

    public void setTag_texts(String tag_texts) {
        this.tag_texts = tag_texts;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getTeacher_ids() {
        return teacher_ids;
    }

    public void setTeacher_ids(String teacher_ids) {
        this.teacher_ids = teacher_ids;
    }

    public int getTime_zh() {
        return time_zh;
    }

    public void setTime_zh(int time_zh) {
        this.time_zh = time_zh;
    }

    public String getTrain_parts_id() {
        return train_parts_id;
    }

    public void setTrain_parts_id(String train_parts_id) {
        this.train_parts_id = train_parts_id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getPlay_source() {
        return play_source;
    }

    public void setPlay_source(String play_source) {
        this.play_source = play_source;
    }

    public String getDownload_line_id() {
        return download_line_id;
    }

    public void setDownload_line_id(String download_line_id) {
        this.download_line_id = download_line_id;
    }

    public String getDownload_line_text() {
        return download_line_text;
    }

    public void setDownload_line_text(String download_line_text) {
        this.download_line_text = download_line_text;
    }

    public boolean isSd() {
        return sd;
    }

    public void setSd(boolean sd) {
        this.sd = sd;
    }

    public boolean isHd() {
        return hd;
    }

    public void setHd(boolean hd) {
        this.hd = hd;
    }

    public boolean isUhd() {
        return uhd;
    }

    public void setUhd(boolean uhd) {
        this.uhd = uhd;
    }

    /**
     * Pages through the finished (state 3) records of one group, ordered by sort_order then vid.
     * Map values are turned into text before parsing, so a missing pageIndex or pageSize makes
     * parseInt throw NumberFormatException.
     */
    public static FindMultiExecutor queryDownloadGroupRecords(HashMap querys) {
        int pageIndex = Integer.parseInt("" + querys.get("pageIndex"));
        int pageSize = Integer.parseInt("" + querys.get("pageSize"));
        // Pages start at 1: page 1 begins at row 0, and page 3 with pageSize 10 begins at row (3 -
        // 1) * 10 = 30.
        return DataSupport.where("group_id = ? and state = ?", "" + querys.get("groupId") , "3")
                .order("sort_order asc , vid asc").limit(pageSize)
                .offset((pageIndex - 1) * pageSize)
                .findAsync(DownloadBean.class);

    }

    /**
     * SQL SUM of downloadedSize over the group's finished rows only.
     */
    public static long getTotalDownloadedSizeOfGroup(int groupId) {
        return DataSupport.where("group_id = ? and state = ?", "" + groupId , "3")
                .sum(DownloadBean.class, "downloadedSize", Long.class);
    }

    /**
     * Loads every finished row of the group and counts them in memory; this is the same count as
     * getDownloadedCountOfGroup, but with the group id read from the map key groupId.
     */
    public static int getDownloadedCountWithGroupId(HashMap querys) {
        return DataSupport.where("group_id = ? and state = ?", "" + querys.get("groupId") , "3")
                .order("vid asc")
                .find(DownloadBean.class)
                .size();
    }

    public static int findDownloadFailCount() {
        return DataSupport.where("state = ?", "4")
                .count(DownloadBean.class);
    }

    /**
     * Failed rows, newest first by LitePal's auto-increment id, fetched asynchronously.
     */
    public static FindMultiExecutor findDownloadFailRecordsAsync() {
        return DataSupport.where("state = ?", "4").order("id desc").findAsync(DownloadBean.class);
    }

    /**
     * Counts every record that is not finished, so waiting, downloading, paused and failed rows
     * are all included.
     */
    public static int getDownloadingCount() {
        return DataSupport.where("state <> ?", "3").count(DownloadBean.class);
    }

    public static int getDownloadedCountOfGroup(int groupId) {
        return DataSupport.where("group_id = ? and state = ?", "" + groupId , "3")
                .count(DownloadBean.class);
    }

    public static int getCountOfGroup(int groupId) {
        return DataSupport.where("group_id = ?", "" + groupId)
                .count(DownloadBean.class);
    }

    /**
     * Returns the group's rows in any state, synchronously.
     */
    public static List<DownloadBean> findRecordsOfGroup(int groupId) {
        return DataSupport.where("group_id = ?", "" + groupId)
                .find(DownloadBean.class);
    }

    /**
     * 下载中记录
     */
    public static int findDownloadingCount() {
        // Only state 1, unlike getDownloadingCount, which counts every unfinished state.
        return DataSupport.where("state = ?", "1").count(DownloadBean.class);
    }

    /**
     * 获取下载列表
     */
    public static FindMultiExecutor findDownloadingRecordsAsync() {
        // Waiting, downloading and paused rows, oldest start time first; failed rows (4) are
        // listed by findDownloadFailRecordsAsync instead.
        return DataSupport.where("state = ? or state = ? or state = ?",
                "0", "1", "2").order("startDownloadTime asc").findAsync(DownloadBean.class);
    }

    public static List<DownloadBean> findDownloadingRecords() {
        // Synchronous, and it includes failed rows because it matches any state other than 3.
        return DataSupport.where("state <> ?", "3")
                .find(DownloadBean.class);
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public String getStoragePath() {
        return storagePath;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }

    public static int getNoGroupCount() {
        // Counts rows whose positive group_id has no matching downloadgroupbean row; rows with
        // group_id 0 or below are never counted.
        String sql = "SELECT * FROM downloadbean WHERE group_id > 0 " +
                "and not exists(select 1 from downloadgroupbean where downloadgroupbean.id = downloadbean.group_id)";
        Cursor cursor = DataSupport.findBySQL(sql);
        // The cursor is closed in finally so it is released even if getCount throws.
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    public static List<DownloadBean> findRecordsOfNoGroup() {
        // Tests group_id for null, which differs from getNoGroupCount, where a group id points at
        // a missing group row.
        return DataSupport.where("group_id is null ").order("vid asc")
                .find(DownloadBean.class);
    }

    /**
     * 将等待中和下载中的记录置为暂停
     */
    public static void updateStateDownloadingToStop() {
        ContentValues values = new ContentValues();
        values.put("state", "2");
        // The clause comes first and its arguments follow, as updateAll takes them; finished,
        // paused and failed rows are not touched.
        String[] cs = new String[]{"state = ? or state = ?", "1", "0"};
        DataSupport.updateAll(DownloadBean.class, values, cs);
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isEncrypt() {
        return isEncrypt;
    }

    public void setEncrypt(boolean encrypt) {
        isEncrypt = encrypt;
    }

    /**
     * Deletes the row first, then reads the group by group_id from the database instead of using
     * the in-memory groupBean, so this also works on queried records; if the group row is gone,
     * nothing is notified.
     */
    public void deleteBySelf() {
        this.delete();

        DownloadGroupBean groupBean = DataSupport.find(DownloadGroupBean.class, group_id);
        if (groupBean != null) {
            groupBean.whenDownloadDelete(this);  // 通知所属组
        }
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getExpires() {
        return expires;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public long getStartDownloadTime() {
        return startDownloadTime;
    }

    public void setStartDownloadTime(long startDownloadTime) {
        this.startDownloadTime = startDownloadTime;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public long getProgress() {
        return progress;
    }

    /**
     * Stores size, speed and percentage and saves on every call. Below 100 the record becomes
     * downloading (1), even if it was finished. At 100 or more a record not yet finished becomes
     * 3, its percent is capped at 100 and its finish time is stamped. Only that first move to 3
     * notifies the group, so calling with 100 twice notifies once.
     */
    public void updateProgress(double percent, long downloadedSize, int speed) {
        setDownloadedSize(downloadedSize);
        setSpeed(speed);

        boolean updateGroup = true;
        if (percent >= 100) {
            // Already finished: save again, but do not notify the group a second time.
            if (getState() == 3) {
                updateGroup = false;
            } else {
                setState(3);
                setDownloadTime(System.currentTimeMillis());
                percent = 100;
            }
        } else {
            setState(1);
            updateGroup = false;
        }

        // The cast truncates, for example 57.9 becomes 57.
        setProgress((long)percent);
        // Saved before the group lookup, so the row is already stored as finished when
        // whenDownloadComplete runs.
        this.save();

        if (updateGroup) {
            // Read by group_id rather than from groupBean, which is null on records loaded by
            // query.
            DownloadGroupBean groupBean = DataSupport.find(DownloadGroupBean.class, getGroup_id());
            if (groupBean != null) {
                groupBean.whenDownloadComplete(this);
            }
        }
    }

    public DownloadGroupBean getGroupBean() {
        return groupBean;
    }

    public void setGroupBean(DownloadGroupBean groupBean) {
        this.groupBean = groupBean;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    /**
     * Writes at once; unlike updateProgress, no group is notified.
     */
    public void setStateToWait() {
        setState(0);
        save();
    }

    public void setStateToPause() {
        setState(2);
        save();
    }

    public void setStateToFail() {
        // A record that is already failed is not saved again, so repeated failure reports cost no
        // extra write.
        if (getState() != 4) {
            setState(4);
            save();
        }
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    /**
     * Builds a where clause for finished records from optional filters in the map. level and
     * time_zh go in as IN lists exactly as given. teacher_ids, category_id and train_parts are
     * split on commas, and each id becomes a LIKE test for ",id," in the column, joined by or. For
     * example, teacher_ids "3,7" adds and ( teacher_ids like '%,3,%' or teacher_ids like '%,7,%'
     * ). Values are pasted into the SQL text, not bound.
     */
    private static String buildParamsForDownloaded(HashMap querys) {
        StringBuilder sb = new StringBuilder();
        sb.append(" state = 3 ");

        // 等级 1,2,3...
        String level = "" + querys.get("level");
        if (!TextUtils.isEmpty(level)) {
            sb.append(" and level in(" + level + ") ");
        }

        // 播放时长: 20,30,40...
        String timeZh = "" + querys.get("time_zh");
        if (!TextUtils.isEmpty(timeZh)) {
            sb.append(" and time_zh in(" + timeZh + ") ");
        }

        // 老师列表:  id1, id2, id3
        String teacher_ids = "" + querys.get("teacher_ids");
        if (!TextUtils.isEmpty(teacher_ids)) {
            String[] ids = teacher_ids.split(",");
            sb.append(" and (");
            for (int i = 0;i < ids.length;i++) {
                if (i > 0) {
                    sb.append(" or ");
                }
                sb.append(" teacher_ids like '%," + ids[i] + ",%' ");
            }
            sb.append(" ) ");
        }

        // 分类: category_id
        String category_id = "" + querys.get("category_id");
        if (!TextUtils.isEmpty(category_id)) {
            String[] ids = category_id.split(",");
            sb.append(" and (");
            for (int i = 0;i < ids.length;i++) {
                if (i > 0) {
                    sb.append(" or ");
                }
                sb.append(" category_id like '%," + ids[i] + ",%' ");
            }
            sb.append(" ) ");
        }

        // 训练身体部位: part1, part2
        String train_parts_id = "" + querys.get("train_parts");
        if (!TextUtils.isEmpty(train_parts_id)) {
            String[] ids = train_parts_id.split(",");
            sb.append(" and (");
            for (int i = 0;i < ids.length;i++) {
                if (i > 0) {
                    sb.append(" or ");
                }
                sb.append(" train_parts_id like '%," + ids[i] + ",%' ");
            }
            sb.append(" ) ");
        }

        return sb.toString();
    }
}
