package com.beltenor.server;

import com.beltenor.server.Model.Course;
import com.beltenor.server.Model.Feed;
import com.beltenor.server.Model.PractiseLog;
import com.beltenor.server.Model.Series;
import com.beltenor.server.Model.Teacher;
import com.beltenor.server.Model.User;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.beltenor.server.Reply.obj;

/**
 * The practise tab and the practice records: the caller's totals and day, week and month bars, the
 * check-in after a practice, the diary list and its filters, a record's detail and skipping it, the
 * statistics by range, and the recently practised courses, all from their practice logs.
 */
final class PractiseApi {
    private PractiseApi() {}

    static final int RANGES = 4;

    static void register(BackendServer server) {
        server.route("GET", "practise-log/index-v2/get", req -> index(server.store(), req));
        server.route("POST", "practise-log/un-checkin/post", req -> unCheckin(server.store(), req));
        server.route("POST", "practise-log/create-v2/post", req -> create(server.store(), req));
        server.route("GET", "practise-log/list-page-index/get", req -> listIndex(server.store(), req));
        server.route("GET", "practise-log/page-list", req -> pageList(server.store(), req));
        server.route("GET", "practise-log/detail/get", req -> detail(server.store(), req));
        server.route("POST", "practise-log/save-ignored/post", req -> saveIgnored(server.store(), req));
        server.route("GET", "practise-stats/range-list/get", req -> rangeList(server.store(), req));
        server.route("POST", "video-favorite/batch-delete/post", req -> deleteViews(server.store(), req));
    }

    /**
     * PractiseCheckinBean: practices the app kept on the device (the local_logs JSON list of PractiseBean)
     * become the caller's practice logs, without a check-in (those of a course the server doesn't know are dropped).
     */
    static Reply unCheckin(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        int count = 0;
        for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(req.param("local_logs")).getAsJsonArray()) {
            com.google.gson.JsonObject local = e.getAsJsonObject();
            PractiseLog log = new PractiseLog();
            log.id = s.newId();
            log.uid = me.uid;
            log.video_id = local.has("video_id") ? local.get("video_id").getAsString() : "";
            if (!s.courses.containsKey(log.video_id)) continue;
            log.duration = local.has("duration") ? local.get("duration").getAsInt() : 0;
            // create_at: seconds (PractiseBean.getCurrentTime)
            log.practise_at = local.has("create_at") && local.get("create_at").getAsLong() > 0
                    ? local.get("create_at").getAsLong() * 1000 : System.currentTimeMillis();
            s.practiseLogs.add(log);
            count++;
        }
        return Reply.ok(obj("count", count, "log_id", 0));
    }

    static LocalDate day(long at) {
        return Instant.ofEpochMilli(at).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** DailyRange over [from, to): seconds, check-ins, days with practice, minutes. */
    static Map<String, Object> range(Store s, List<PractiseLog> logs, LocalDate from, LocalDate to, String label) {
        List<PractiseLog> in = new ArrayList<>();
        for (PractiseLog l : logs) {
            LocalDate d = day(l.practise_at);
            if (!d.isBefore(from) && d.isBefore(to)) in.add(l);
        }
        int seconds = s.totalSeconds(in);
        return obj("duration", seconds, "practise_times", in.size(), "practise_days", s.distinctDays(in),
                "minutes", seconds / 60, "label", label);
    }

    /** PractiseLogIndexV2Bean (user.qrcode: the share card's QR code picture as a data: URL, which the app decodes) */
    static Reply index(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        List<PractiseLog> logs = new ArrayList<>();
        for (PractiseLog l : s.logsOf(me.uid)) if (!l.ignored) logs.add(l);
        int minutes = s.totalSeconds(logs) / 60;

        // Share of the other users who practised less in total
        int others = 0;
        int below = 0;
        for (User u : s.users.values()) {
            if (u.uid.equals(me.uid)) continue;
            others++;
            if (s.totalSeconds(s.logsOf(u.uid)) / 60 < minutes) below++;
        }
        int percent = others == 0 ? 100 : below * 100 / others;

        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        DateTimeFormatter md = DateTimeFormatter.ofPattern("MM/dd");
        List<Object> daily = new ArrayList<>();
        List<Object> weekly = new ArrayList<>();
        List<Object> monthly = new ArrayList<>();
        LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        LocalDate firstOfMonth = today.withDayOfMonth(1);
        for (int i = RANGES - 1; i >= 0; i--) {
            LocalDate d = today.minusDays(i);
            daily.add(range(s, logs, d, d.plusDays(1), i == 0 ? "今天" : md.format(d)));
            LocalDate w = monday.minusWeeks(i);
            weekly.add(range(s, logs, w, w.plusWeeks(1), i == 0 ? "本周" : md.format(w)));
            LocalDate m = firstOfMonth.minusMonths(i);
            monthly.add(range(s, logs, m, m.plusMonths(1), i == 0 ? "本月" : m.getMonthValue() + "月"));
        }
        // The qrcode sent here is a plain 120 by 120 square of one grey colour, not a QR code, so
        // it encodes no link or user; a real share card's QR code would scan to something.
        return Reply.ok(obj("practise_times", logs.size(), "practise_days", s.distinctDays(logs),
                "practise_hours", minutes / 60, "practise_minutes", minutes % 60, "more_than_percent", percent,
                "daily_ranges", daily, "weekly_ranges", weekly, "monthly_ranges", monthly,
                "user", obj("qrcode", "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(
                        BackendServer.solidPng(120, 120, 0x333333)), "nickname", me.nickname,
                        "avatar", Views.nz(me.avatar))));
    }

    static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    static String at(long ms, String pattern) {
        return DateTimeFormatter.ofPattern(pattern, Locale.CHINA).format(Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()));
    }

    static PractiseLog log(Store s, String id) {
        for (PractiseLog l : s.practiseLogs) if (l.id.equals(id)) return l;
        return null;
    }

    /** The moment published for a practice log (not deleted), or null. */
    static Feed feedOf(Store s, PractiseLog l) {
        for (Feed f : s.feeds) if (!f.deleted && l.id.equals(f.practise_log_id)) return f;
        return null;
    }

    /** Which check-in of its user a log is: 1 for the first practice. */
    static int checkinIndex(Store s, PractiseLog l) {
        int n = 0;
        for (PractiseLog o : s.practiseLogs) {
            if (o.uid.equals(l.uid) && (o.practise_at < l.practise_at || o.practise_at == l.practise_at && o.id.compareTo(l.id) <= 0)) n++;
        }
        return n;
    }

    static int minutes(PractiseLog l) {
        return Math.max(1, (l.duration + 30) / 60);
    }

    /**
     * PracticeLogCreateBean: a practice after playing, data {video_id, uid, psource, psourceid,
     * duration (seconds)}, becomes a check-in of the caller; shorter than the site's minimum
     * practise time, or of an unknown course, it is refused.
     */
    static Reply create(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        JsonObject d = req.data();
        Course c = s.courses.get(Req.str(d, "video_id"));
        if (c == null) return Reply.error(404, "课程不存在");
        int duration;
        try {
            duration = Integer.parseInt(Req.str(d, "duration").trim());
        } catch (NumberFormatException e) {
            duration = 0;
        }
        int min = s.site.has("practise_min_play_time") ? s.site.get("practise_min_play_time").getAsInt() : 180;
        if (duration < min) return Reply.error(400, "练习时间不足" + min + "秒，不计入练习记录");
        PractiseLog l = new PractiseLog();
        l.id = s.newId();
        l.uid = me.uid;
        l.video_id = c.id;
        l.duration = duration;
        l.practise_at = System.currentTimeMillis();
        l.psource = Req.str(d, "psource");
        l.psourceid = Req.str(d, "psourceid");
        s.practiseLogs.add(l);
        return Reply.ok(checkin(s, me, l));
    }

    /** PracticeLogCreateBean.Data of a log */
    static Map<String, Object> checkin(Store s, User me, PractiseLog l) {
        Course c = s.courses.get(l.video_id);
        Series x = c == null || c.series_id == null ? null : s.series.get(c.series_id);
        Teacher t = c == null || c.teacher_uids.isEmpty() ? null : s.teachers.get(c.teacher_uids.get(0));
        Map<String, Object> teacher;
        if (t == null) {
            teacher = obj("avatar", "", "realname", "", "follow_status", false, "follow_action", false, "follower_total", "0",
                    "course_total", "0", "collect_user_total", "0", "uid", "", "introduce", "");
        } else {
            int courses = 0;
            java.util.Set<String> likers = new java.util.HashSet<>();
            for (Course o : s.courses.values()) {
                if (!o.teacher_uids.contains(t.uid)) continue;
                courses++;
                likers.addAll(o.like_uids);
            }
            teacher = obj("avatar", Views.nz(t.avatar), "realname", t.realname, "follow_status", s.followsTeacher(me, t.uid),
                    "follow_action", true, "follower_total", String.valueOf(DiscoverApi.followers(s, t.uid)),
                    "course_total", String.valueOf(courses), "collect_user_total", String.valueOf(likers.size()),
                    "uid", t.uid, "introduce", Views.nz(t.intro));
        }
        int index = checkinIndex(s, l);
        return obj("title", "第" + index + "次练习", "sub_title", "坚持练习，遇见更好的自己", "checkin_index", String.valueOf(index),
                "id", l.id, "video_title", c == null ? "" : c.title, "duration", String.valueOf(minutes(l)),
                "cover", c == null ? "" : Views.nz(c.thumb), "group_title", x == null ? "" : x.title,
                "teacher", teacher, "user", obj("avatar", Views.nz(me.avatar), "nickname", me.nickname),
                "practise_at", at(l.practise_at, "yyyy-MM-dd HH:mm"), "ignored", l.ignored);
    }

    /** The caller's logs, ignored ones only or the others, within [from, to) when from is given. */
    static List<PractiseLog> logs(Store s, User me, boolean ignored, LocalDate from, LocalDate to) {
        List<PractiseLog> list = new ArrayList<>();
        for (PractiseLog l : s.logsOf(me.uid)) {
            if (l.ignored != ignored) continue;
            LocalDate d = day(l.practise_at);
            if (from != null && (d.isBefore(from) || !d.isBefore(to))) continue;
            list.add(l);
        }
        return list;
    }

    static LocalDate date(String text) {
        try {
            return text.isEmpty() ? null : LocalDate.parse(text.trim(), YMD);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The end of the range of a type ("day", "week", "month") that starts on a date. */
    static LocalDate end(String type, LocalDate from) {
        switch (type) {
            case "week": return from.plusWeeks(1);
            case "month": return from.plusMonths(1);
            default: return from.plusDays(1);
        }
    }

    /** PractiseLogInfoBean: the diary's totals, of all time or of the month start_date falls in. */
    static Reply listIndex(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        LocalDate from = date(req.param("start_date"));
        if (from != null) from = from.withDayOfMonth(1);
        List<PractiseLog> logs = logs(s, me, false, from, from == null ? null : from.plusMonths(1));
        int withContent = 0;
        for (PractiseLog l : logs) if (feedOf(s, l) != null) withContent++;
        return Reply.ok(obj("practise_times", logs.size(), "practise_days", s.distinctDays(logs),
                "minutes", s.totalSeconds(logs) / 60, "has_content", withContent));
    }

    /**
     * PractiseLogPageListBean: the caller's logs, newest first: ignored "1" the skipped ones, else the
     * others; range_type with start_date one day, week or month; has_content "1" only those with a moment.
     */
    static Reply pageList(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        LocalDate from = date(req.param("start_date"));
        String type = req.param("range_type");
        if (from != null && type.isEmpty()) from = null;
        // the month or week the date falls in (the diary's month picker sends the picked day)
        if (from != null && type.equals("month")) from = from.withDayOfMonth(1);
        if (from != null && type.equals("week")) from = from.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        List<Object> items = new ArrayList<>();
        for (PractiseLog l : logs(s, me, "1".equals(req.param("ignored")), from, from == null ? null : end(type, from))) {
            Feed f = feedOf(s, l);
            if ("1".equals(req.param("has_content")) && f == null) continue;
            Course c = s.courses.get(l.video_id);
            LocalDate d = day(l.practise_at);
            items.add(obj("tag", "", "isTitle", false, "id", l.id, "isSelect", false, "video_id", l.video_id,
                    "checkin_at", at(l.practise_at, "dd日") + " " + WEEKDAYS[d.getDayOfWeek().getValue() - 1],
                    "checkin_at_long", YMD.format(d), "checkin_index", String.valueOf(checkinIndex(s, l)),
                    "video_category", c == null ? "" : Views.categoryText(s, c.category_id),
                    "video_level_num", c == null ? "" : Views.nz(c.level), "video_level_unit", "级",
                    "video_time_num", c == null ? "" : String.valueOf(c.minutes), "video_time_unit", "分钟",
                    "video_teacher", c == null ? "" : Views.teacherNames(s, c.teacher_uids),
                    "video_thumb", c == null ? "" : Views.nz(c.thumb), "create_at", at(l.practise_at, "yyyy年MM月dd日 HH:mm"),
                    "duration_minute", minutes(l) + "分钟", "content", f == null ? "" : Views.nz(f.content),
                    "video_title", c == null ? "" : c.title, "checkin_status", true, "like_status", false));
        }
        return Reply.ok(DiscoverApi.page(items, req));
    }

    /** PractiseLogDetailBean: one of the caller's logs, with the moment published for it. */
    static Reply detail(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        PractiseLog l = log(s, req.param("id"));
        if (l == null || !l.uid.equals(me.uid)) return Reply.error(404, "练习记录不存在");
        Course c = s.courses.get(l.video_id);
        Series x = c == null || c.series_id == null ? null : s.series.get(c.series_id);
        Feed f = feedOf(s, l);
        List<Object> images = new ArrayList<>();
        if (f != null) {
            for (int i = 0; i < f.images.size(); i++) {
                String src = f.images.get(i);
                images.add(obj("origin_src", src, "feed_id", f.id, "owner_key", f.owner_key, "src", src, "media_type", "image",
                        "small_src", src, "thumb_src", src, "id", f.id + "-" + i, "width", 160, "height", 120,
                        "thumb_width", 160, "thumb_height", 120, "small_width", 160, "small_height", 120));
            }
        }
        return Reply.ok(obj("group_title", x == null ? "" : x.title, "sub_title1", "次练习", "sub_title2", "分钟",
                "checkin_index", String.valueOf(checkinIndex(s, l)), "content", f == null ? "" : Views.nz(f.content),
                "checkin_image", "", "cover", c == null ? "" : Views.nz(c.thumb),
                "teacher_name", c == null ? "" : Views.teacherNames(s, c.teacher_uids),
                "practise_at", at(l.practise_at, "yyyy-MM-dd HH:mm"), "duration", String.valueOf(minutes(l)), "id", l.id,
                "ignored", l.ignored, "save_diary_at", f == null ? "" : at(f.publish_at, "yyyy-MM-dd HH:mm"),
                "user", obj("avatar", Views.nz(me.avatar), "nickname", me.nickname), "video_title", c == null ? "" : c.title,
                "video_id", l.video_id, "series_id", x == null ? 0 : Integer.parseInt(x.id),
                "feed_id", f == null ? 0 : Integer.parseInt(f.id), "images", images));
    }

    /** DataBean: skips ("1") or restores ("0") one of the caller's logs; a skipped log counts nowhere. */
    static Reply saveIgnored(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        PractiseLog l = log(s, req.param("id"));
        if (l == null || !l.uid.equals(me.uid)) return Reply.error(404, "练习记录不存在");
        String ignored = req.param("ignored");
        if (!ignored.equals("1") && !ignored.equals("0")) return Reply.error(400, "参数错误");
        l.ignored = ignored.equals("1");
        Reply r = Reply.ok(true);
        r.msg = l.ignored ? "已忽略" : "已恢复";
        return r;
    }

    /** The start of the range of a type that lies back this many ranges from the current one. */
    static LocalDate rangeStart(String type, int back) {
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        switch (type) {
            case "week": return today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(back);
            case "month": return today.withDayOfMonth(1).minusMonths(back);
            default: return today.minusDays(back);
        }
    }

    /**
     * PractiseStatsRangeListBean: the caller's days, weeks or months (type) from the current one back
     * to that of their first practice; page 1 holds the newest, each page oldest first.
     */
    static Reply rangeList(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        String type = req.param("type");
        if (!type.equals("day") && !type.equals("week") && !type.equals("month")) return Reply.error(400, "参数错误");
        List<PractiseLog> logs = logs(s, me, false, null, null);
        int total = 1;
        if (!logs.isEmpty()) {
            LocalDate first = day(logs.get(logs.size() - 1).practise_at);
            while (rangeStart(type, total - 1).isAfter(first)) total++;
        }
        int pi = req.pi();
        int ps = req.ps(10);
        List<Object> items = new ArrayList<>();
        for (int back = Math.min(total, pi * ps) - 1; back >= (pi - 1) * ps; back--) {
            LocalDate from = rangeStart(type, back);
            LocalDate to = end(type, from);
            String title;
            String label;
            if (type.equals("day")) {
                title = from.getMonthValue() + "月" + from.getDayOfMonth() + "日";
                label = back == 0 ? "今天" : from.getMonthValue() + "/" + from.getDayOfMonth();
            } else if (type.equals("week")) {
                LocalDate last = to.minusDays(1);
                title = from.getMonthValue() + "月" + from.getDayOfMonth() + "日-" + last.getMonthValue() + "月" + last.getDayOfMonth() + "日";
                label = back == 0 ? "本周" : from.getMonthValue() + "/" + from.getDayOfMonth();
            } else {
                title = from.getYear() + "年" + from.getMonthValue() + "月";
                label = back == 0 ? "本月" : from.getMonthValue() + "月";
            }
            Map<String, Object> r = new LinkedHashMap<>(range(s, logs, from, to, label));
            r.put("title", title);
            r.put("start_date", YMD.format(from));
            items.add(r);
        }
        return Reply.ok(obj("total", total, "pageIndex", pi, "pageSize", ps, "items", items));
    }

    /**
     * VideoPageListBean (video/page-list-v2/get action "view"): the courses the caller practised or
     * played, the latest first, by keyword, with when and how often; those deleted from the list stay
     * out until practised or played again.
     */
    static Reply viewed(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        Map<String, long[]> seen = new LinkedHashMap<>();
        Map<String, Integer> seconds = new LinkedHashMap<>();
        for (PractiseLog l : s.logsOf(me.uid)) {
            long[] v = seen.computeIfAbsent(l.video_id, k -> new long[2]);
            v[0] = Math.max(v[0], l.practise_at);
            v[1]++;
            seconds.putIfAbsent(l.video_id, l.duration);
        }
        for (Model.PlayEvent e : s.playEvents) {
            if ("play".equals(e.kind) && me.uid.equals(e.uid)) {
                long[] v = seen.computeIfAbsent(e.video_id, k -> new long[2]);
                v[0] = Math.max(v[0], e.at);
            }
        }
        List<Map.Entry<String, long[]>> rows = new ArrayList<>(seen.entrySet());
        rows.sort((a, b) -> Long.compare(b.getValue()[0], a.getValue()[0]));
        List<Object> items = new ArrayList<>();
        for (Map.Entry<String, long[]> row : rows) {
            Course c = s.courses.get(row.getKey());
            Long cleared = me.views_cleared.get(row.getKey());
            if (c == null || cleared != null && cleared >= row.getValue()[0]) continue;
            if (!DiscoverApi.keywordMatches(s, c, req.param("keywords"))) continue;
            Map<String, Object> item = DiscoverApi.videoItem(s, c, me);
            item.put("practise_at_date", at(row.getValue()[0], "yyyy-MM-dd"));
            item.put("practise_minutes", seconds.getOrDefault(c.id, 0) / 60);
            item.put("practise_times", row.getValue()[1]);
            items.add(item);
        }
        return Reply.ok(DiscoverApi.page(items, req));
    }

    /** BatchDeleteFavoriteBean: data {type "play", ids} takes courses off the caller's recently practised list. */
    static Reply deleteViews(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        JsonObject d = req.data();
        if (!"play".equals(Req.str(d, "type"))) return Reply.error(400, "不支持的type");
        long now = System.currentTimeMillis();
        int n = 0;
        for (String id : Req.str(d, "ids").split(",")) {
            if (id.trim().isEmpty()) continue;
            me.views_cleared.put(id.trim(), now);
            n++;
        }
        if (n == 0) return Reply.error(400, "请选择要删除的记录");
        Reply r = Reply.ok("删除成功");
        r.msg = "删除成功";
        return r;
    }
}
