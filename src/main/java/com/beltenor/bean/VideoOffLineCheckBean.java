/*
 * Holds the offline-download check response: the available download lines, which resolutions are
 * allowed, the current line, a buy type, an error message and the records allowed offline. Each
 * AllowOfflineRecord carries course metadata plus its own download sizes and per-line download
 * URLs. Every type is a plain holder with no logic.
 */
package com.beltenor.bean;

import java.util.List;

public class VideoOffLineCheckBean extends BaseBean {

    public class Data {
        /**
         * Data.Line has only a domain, an id and a text; the per-record Lines type below carries
         * download URLs instead.
         */
        public List<Line> download_lines;
        public Resolution resolution;
        public String current_download_line;
        public String buy_type;
        public String error_msg;
        public List<AllowOfflineRecord> allow_offline_records;

        /**
         * One course allowed offline; free, series_id and the time and level fields describe it,
         * and expires holds its expiry time.
         */
        public class AllowOfflineRecord {
            public int id;
            public String title;
            public String video_thumb;
            public String sub_title;
            public String link;
            public String price;
            public String time_zh_text;
            public String category_id;
            public String category_id_text;
            public String level_text;
            public String teacher_names;
            public String train_parts_text;
            public int sort_order ;
            public boolean free;//是否免费
            public int sub_videos_total ;
            public int series_id;//关联系列课

            public int time_zh ;
            public String time_unit;//时间单位
            public String time_num;//时间数字
            public String level_unit;
            public String level_num;
            public String teacher_ids;
            public String tag_ids;
            public String tag_texts;
            public String train_parts_id;
            public int level;
            public long expires; //过期时间
            public boolean try_play;
            public String play_source;
            public boolean is_series;
            public boolean is_sub_video;
            public boolean is_video;


            /**
             * download_size gives a size string per resolution, while each Lines entry gives that
             * line's URL per resolution.
             */
            public DownloadSize download_size;
            public List<Lines> download_lines;
            public Series series ;

            public class DownloadSize {
                public String sd ;
                public String hd ;
                public String uhd;
            }

            public class Series {
                public String title;
            }

            public class Lines{
                public String line_id;
                public DownloadUrls download_urls;

                public class DownloadUrls{
                    public String sd ;
                    public String hd ;
                    public String uhd;
                }
            }
        }

        /**
         * One flag per resolution; they are independent booleans, so any combination may be set.
         */
        public class Resolution {
            public boolean sd;
            public boolean hd;
            public boolean uhd;
        }

        public class Line {
            public String line_domain;
            public String line_id;
            public String line_text;
        }
    }

    public Data data;
}
