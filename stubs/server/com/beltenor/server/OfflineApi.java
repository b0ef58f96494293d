package com.beltenor.server;

import com.beltenor.server.Model.Course;
import com.beltenor.server.Model.Series;
import com.beltenor.server.Model.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.beltenor.server.Reply.obj;
import static com.beltenor.server.Views.nz;

/**
 * Offline downloads: the check before a download (video/offline-check-v2/get), which answers from the
 * caller's rights which courses may be downloaded, over which lines and in which resolutions, with each
 * file's address and exact size. The files themselves are the course files under media/ (see
 * CourseApi.videoFile).
 */
final class OfflineApi {
    private OfflineApi() {}

    static final String[] QUALITIES = {"sd", "hd", "uhd"};

    static void register(BackendServer server) {
        server.route("GET", "video/offline-check-v2/get", req -> offlineCheck(server.store(), req));
    }

    /** AllowOfflineRecord of a course: its addresses on every line and the size of each quality. */
    static Map<String, Object> record(Store s, Course c, Series x, int sortOrder) {
        List<Object> lines = new ArrayList<>();
        if (s.site.has("lines")) {
            for (JsonElement e : s.site.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject();
                lines.add(obj("line_id", Req.str(l, "line_id"), "download_urls", CourseApi.playUrls(Req.str(l, "line_domain"), c)));
            }
        }
        Map<String, Object> size = obj();
        for (String q : QUALITIES) size.put(q, String.valueOf(CourseApi.videoBytes(c, q).length));
        return obj("id", Integer.parseInt(c.id), "title", c.title, "video_thumb", nz(c.thumb), "sub_title", "",
                "link", "", "price", nz(c.price), "time_zh_text", Views.timeZh(c.minutes),
                "category_id", "," + nz(c.category_id) + ",", "category_id_text", Views.categoryText(s, c.category_id),
                "level_text", nz(c.level_text), "teacher_names", Views.teacherNames(s, c.teacher_uids),
                "train_parts_text", nz(c.train_parts_text), "sort_order", sortOrder, "free", c.free, "sub_videos_total", 0,
                "series_id", x == null ? 0 : Integer.parseInt(x.id), "time_zh", c.minutes, "time_unit", "分钟",
                "time_num", String.valueOf(c.minutes), "level_unit", "级", "level_num", nz(c.level),
                "teacher_ids", "," + String.join(",", c.teacher_uids) + ",", "tag_ids", "," + String.join(",", c.tag_ids) + ",",
                "tag_texts", "", "train_parts_id", "", "level", c.level == null ? 0 : Integer.parseInt(c.level),
                "expires", System.currentTimeMillis() / 1000 + CourseApi.PLAY_URL_LIFE, "try_play", false,
                "play_source", "qiniu", "is_series", false, "is_sub_video", x != null, "is_video", x == null,
                "download_size", size, "download_lines", lines, "series", x == null ? null : obj("title", x.title));
    }

    /**
     * video/offline-check-v2/get?id=: a course or a series. A course the caller may play, or every course
     * of a series that is free or bought, may be downloaded; otherwise error_msg says why, with buy_type
     * "vip" (a VIP course) or "video" (a course or series to buy), and no records.
     */
    static Reply offlineCheck(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        String id = req.param("id");
        List<Object> records = new ArrayList<>();
        String error = "";
        String buyType = "";
        Course c = s.courses.get(id);
        Series x = s.series.get(id);
        if (c != null) {
            String why = CourseApi.cannotPlay(s, me, c);
            if (why == null) {
                Series of = c.series_id == null ? null : s.series.get(c.series_id);
                records.add(record(s, c, of, of == null ? 0 : of.video_ids.indexOf(c.id) + 1));
            } else if (why.equals("vip")) {
                error = "开通会员后才能离线下载该课程";
                buyType = "vip";
            } else {
                error = "购买课程后才能离线下载";
                buyType = "video";
            }
        } else if (x != null) {
            if (x.free || s.bought(me, "series", x.id)) {
                for (int i = 0; i < x.video_ids.size(); i++) {
                    Course sub = s.courses.get(x.video_ids.get(i));
                    if (sub != null) records.add(record(s, sub, x, i + 1));
                }
            } else {
                error = "购买系列课后才能离线下载";
                buyType = "video";
            }
        } else {
            return Reply.error(404, "课程不存在");
        }
        List<Object> lines = new ArrayList<>();
        String current = "";
        if (s.site.has("lines")) {
            for (JsonElement e : s.site.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject();
                lines.add(obj("line_id", Req.str(l, "line_id"), "line_text", Req.str(l, "line_text"),
                        "line_domain", Req.str(l, "line_domain")));
                if (current.isEmpty() || Req.str(l, "line_id").equals(me.line_id)) current = Req.str(l, "line_id");
            }
        }
        return Reply.ok(obj("download_lines", lines, "resolution", obj("sd", true, "hd", true, "uhd", true),
                "current_download_line", current, "buy_type", buyType, "error_msg", error,
                "allow_offline_records", records));
    }
}
