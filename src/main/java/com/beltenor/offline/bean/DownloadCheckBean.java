/*
 * Holds the server's offline-download check result, which Gson parses from a
 * VideoOffLineCheckBean's data, and turns it into line and resolution choices. resolve must run
 * after parsing and before the item getters, which return null until then. It lists the lines,
 * marks the server's current one, lists the enabled resolutions with the first marked current, and
 * sets each AllowOfflineRecord's state from the local DownloadBean with the same vid. A
 * DownloadBean is then built from one record plus the chosen line and resolution items.
 */
package com.beltenor.offline.bean;

import com.beltenor.bean.VideoOffLineCheckBean;
import com.beltenor.offline.constants.DownloadConstants;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DownloadCheckBean {

    public String buy_type;

    public String current_download_line;   // 当前选中的下载线路

    public String error_msg;

    public List<Line> download_lines;

    public List<AllowOfflineRecord> allow_offline_records;

    public Resolution resolution;

    private List<DownloadSettingItem> downloadLineSettingItems;    // 下载线路列表

    private List<DownloadSettingItem> resolutionSettingItems;      // 分辨率列表

    /**
     * Recreates both lists on each call, so calling it again does not duplicate items.
     */
    public void resolve() {
        downloadLineSettingItems = new ArrayList<>();
        resolutionSettingItems = new ArrayList<>();

        // download_lines, resolution and allow_offline_records must all be present in the JSON; a
        // missing one is null and makes its loop or check throw NullPointerException.
        for (Line line : download_lines) {
            DownloadSettingItem item = new DownloadSettingItem(line.line_id, line.line_text);
            downloadLineSettingItems.add(item);
            // A line is marked only if its line_id equals current_download_line; when none match,
            // no line is current.
            if (item.getValue().equals(current_download_line)) {
                item.setCurrent(true);
            }
        }

        if (resolution.sd) {
            resolutionSettingItems.add(new DownloadSettingItem("sd", "标清"));
        }
        if (resolution.hd) {
            resolutionSettingItems.add(new DownloadSettingItem("hd", "高清"));
        }
        if (resolution.uhd) {
            resolutionSettingItems.add(new DownloadSettingItem("uhd", "超清"));
        }

        // Defaults to the first enabled resolution in sd, hd, uhd order; when the server enables
        // none, the list is empty and get(0) throws IndexOutOfBoundsException.
        resolutionSettingItems.get(0).setCurrent(true);

        // 状态刷新
        for (AllowOfflineRecord record : allow_offline_records) {
            // One synchronous database lookup per record, by vid.
            record.refreshState(DownloadBean.findOneWithId(record.id));
        }
    }

    public List<DownloadSettingItem> getDownloadLineSettingItems() {
        return downloadLineSettingItems;
    }

    public List<DownloadSettingItem> getResolutionSettingItems() {
        return resolutionSettingItems;
    }

    public class Line {  // download_lines
        public String line_id;
        public String line_text;
        public String line_domain;
    }

    public class AllowOfflineRecord {
        public int id;
        public String title;
        public String video_thumb;
        public String time_zh_text;
        public String category_id_text;
        public String level_text;
        public String teacher_names;
        public String link;
        public boolean is_video;
        public boolean is_series;
        public boolean is_sub_video;
        public int sort_order;
        public Series series;
        public String level_num;
        public String level_unit;
        public String time_num;
        public String time_unit;
        public boolean free;
        public String price;
        public int series_id;
        public boolean try_play;
        public String train_parts_text;
        public String sub_title;
        public int sub_videos_total;
        public String tag_ids;
        public String tag_texts;
        public String category_id;
        public String teacher_ids;
        public int time_zh;
        public String train_parts_id;
        public int level;
        public String play_source;
        public List<Lines> download_lines;
        public DownloadSize download_size;
        public long expires;

        public int state;  // 0 = 无, 1 = 下载中（等待）, 3 = 完成, 4 = 失败

        /**
         * Collapses the local row's state into the values above: any state that is neither the
         * fail nor the success constant, such as waiting or paused, counts as 1.
         */
        public void refreshState(DownloadBean downloadBean) {
            if (downloadBean == null || downloadBean.isRemoved()) {
                state = 0;
            } else if (downloadBean.getState() == DownloadConstants.DOWNLOAD_STATE_FAIL) {
                state = 4;  // 4 = 失败
            } else if (downloadBean.getState() == DownloadConstants.DOWNLOAD_STATE_SUCCESS) {
                state = 3;  // 3 = 完成
            } else {
                state = 1;  // 其他都算下载中
            }
        }

        public class Series {
            public String title;
        }

        public class Lines {
            public String line_id;
            public DownloadUrls download_urls;

            public class DownloadUrls {
                public String sd;
                public String hd;
                public String uhd;
            }
        }

        public class DownloadSize {
            public String sd;
            public String hd;
            public String uhd;
        }

        // 获取下载大小
        public long getDownloadSize(String resolution) {
            if (resolution.equals("sd")) {
                return Long.parseLong(download_size.sd);
            } else if (resolution.equals("hd")) {
                return Long.parseLong(download_size.hd);
            } else if (resolution.equals("uhd")) {
                return Long.parseLong(download_size.uhd);
            }
            return 0;
        }

        // 获取下载地址
        public String getDownloadUrl(String download_line_id, String resolution) {
            // Uses the first line whose line_id matches; returns an empty string when no line
            // matches or the resolution is not sd, hd or uhd.
            for (Lines lines : download_lines) {
                if (lines.line_id.equals(download_line_id)) {
                    if (resolution.equals("sd")) {
                        return lines.download_urls.sd;
                    } else if (resolution.equals("hd")) {
                        return lines.download_urls.hd;
                    } else if (resolution.equals("uhd")) {
                        return lines.download_urls.uhd;
                    }
                }
            }

            return "";
        }
    }

    public class Resolution {  // resolution
        public boolean sd;
        public boolean hd;
        public boolean uhd;
    }

    /**
     * Round-trips through JSON: bean.data is serialised and parsed again as this class, so fields
     * are filled by matching JSON key names, and resolve is not called here.
     */
    public static DownloadCheckBean convertFromVideoOffLineCheckBean(VideoOffLineCheckBean bean) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(bean.data), DownloadCheckBean.class);
    }
}
