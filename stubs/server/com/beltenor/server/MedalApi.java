package com.beltenor.server;

import com.beltenor.server.Model.Course;
import com.beltenor.server.Model.Feed;
import com.beltenor.server.Model.Medal;
import com.beltenor.server.Model.PractiseLog;
import com.beltenor.server.Model.User;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAdjusters;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.beltenor.server.Reply.obj;

/**
 * Medals and the practice share cards. A medal is reached by a user's practice logs (Store.medalAchieved);
 * its achievement record is dated by the log with which the rule was first met. Medals sit in a child
 * group (Medal.group, its levels) inside a category (Medal.category, the wall's tabs). The share cards
 * (a check-in, a day, week or month of practice) are computed from the caller's logs.
 */
final class MedalApi {
    private MedalApi() {}

    static void register(BackendServer server) {
        server.route("GET", "medal/all-v2/get", req -> all(server.store(), req));
        server.route("GET", "medal/query-v2/get", req -> query(server.store(), req));
        server.route("GET", "medal/achieve-log-v2/get", req -> achieveLogs(server.store(), req));
        server.route("GET", "medal/share-info-v2/get", req -> shareInfo(server.store(), req));
        server.route("GET", "medal/group-share-info/get", req -> groupShareInfo(server.store(), req));
        server.route("GET", "practise-log/share-info-v2/get", req -> logShareInfo(server.store(), req));
        server.route("GET", "practise-stats/range-share-of-day/get", req -> dayShare(server.store(), req));
        server.route("GET", "practise-stats/range-share-of-week/get", req -> weekShare(server.store(), req));
        server.route("GET", "practise-stats/range-share-of-month/get", req -> monthShare(server.store(), req));
    }

    /** The user a medal call is about: uid when given, else the caller; null when neither. */
    private static User subject(Store s, Req req) {
        String uid = req.param("uid");
        return uid.isEmpty() ? req.user : s.users.get(uid);
    }

    /** When the user's logs (oldest first) first met the medal's rule; 0 when they have not. */
    static long achievedAt(Store s, Medal m, List<PractiseLog> logs) {
        List<PractiseLog> ascending = new ArrayList<>(logs);
        ascending.sort((a, b) -> Long.compare(a.practise_at, b.practise_at));
        List<PractiseLog> upTo = new ArrayList<>();
        for (PractiseLog l : ascending) {
            upTo.add(l);
            if (s.medalAchieved(m, upTo)) return l.practise_at;
        }
        return 0;
    }

    private static List<Medal> groupOf(Store s, String group) {
        List<Medal> list = new ArrayList<>();
        for (Medal m : s.medals.values()) if (m.group.equals(group)) list.add(m);
        return list;
    }

    private static LocalDate day(long at) {
        return PractiseApi.day(at);
    }

    /** A QR code picture for the user's invitation, as the base64 PNG the app decodes. */
    static String qrcode(User u) {
        return Base64.getEncoder().encodeToString(BackendServer.solidPng(96, 96, 0x202020 | (u.uid.hashCode() & 0x1f1f1f)));
    }

    // ----- medals -----

    /** AllMedalBean: the wall, categories holding groups holding medals, with the subject's achievements. */
    static Reply all(Store s, Req req) {
        User u = subject(s, req);
        if (u == null) return req.param("uid").isEmpty() ? Reply.needLogin() : Reply.error(404, "用户不存在");
        List<PractiseLog> logs = s.logsOf(u.uid);
        Map<String, Map<String, List<Medal>>> tree = new LinkedHashMap<>();
        for (Medal m : s.medals.values()) {
            tree.computeIfAbsent(m.category, k -> new LinkedHashMap<>()).computeIfAbsent(m.group, k -> new ArrayList<>()).add(m);
        }
        int achieved = 0;
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<String, Map<String, List<Medal>>> cat : tree.entrySet()) {
            List<Object> children = new ArrayList<>();
            for (Map.Entry<String, List<Medal>> g : cat.getValue().entrySet()) {
                int count = 0;
                List<Object> medals = new ArrayList<>();
                for (Medal m : g.getValue()) {
                    boolean done = s.medalAchieved(m, logs);
                    if (done) count++;
                    medals.add(obj("id", m.id, "name", m.name, "image", m.image, "achieve_status", done));
                }
                achieved += count;
                children.add(obj("id", g.getKey(), "name", g.getKey(), "achieve_count", count, "medals", medals));
            }
            groups.add(obj("id", cat.getKey(), "name", cat.getKey(), "children", children));
        }
        boolean self = req.user != null && req.user.uid.equals(u.uid);
        return Reply.ok(obj("banner", s.baseUrl + "media/medal-banner.png", "is_self", self, "nickname", Views.nz(u.nickname),
                "achieve_times", achieved, "groups", groups));
    }

    static String method(Medal m) {
        switch (m.rule_type) {
            case "times": return "累计打卡" + m.rule_value + "次";
            case "days": return "累计练习" + m.rule_value + "天";
            default: return "累计练习" + m.rule_value + "分钟";
        }
    }

    /** How far the logs are along the medal's rule: done and needed. */
    static int[] progress(Store s, Medal m, List<PractiseLog> logs) {
        int done;
        switch (m.rule_type) {
            case "times": done = logs.size(); break;
            case "days": done = s.distinctDays(logs); break;
            default: done = s.totalSeconds(logs) / 60;
        }
        return new int[]{Math.min(done, m.rule_value), m.rule_value};
    }

    /** MedalDetailBean: every level of the medal's group, for the subject. */
    static Reply query(Store s, Req req) {
        User u = subject(s, req);
        if (u == null) return req.param("uid").isEmpty() ? Reply.needLogin() : Reply.error(404, "用户不存在");
        Medal medal = s.medals.get(req.param("id"));
        if (medal == null) return Reply.error(404, "奖章不存在");
        List<PractiseLog> logs = s.logsOf(u.uid);
        boolean self = req.user != null && req.user.uid.equals(u.uid);
        List<Medal> levels = groupOf(s, medal.group);
        int achieved = 0;
        for (Medal m : levels) if (s.medalAchieved(m, logs)) achieved++;
        List<Object> list = new ArrayList<>();
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy.MM.dd");
        for (Medal m : levels) {
            long at = achievedAt(s, m, logs);
            int[] p = progress(s, m, logs);
            String unit = m.rule_type.equals("times") ? "次" : m.rule_type.equals("days") ? "天" : "分钟";
            list.add(obj("id", m.id, "name", m.name, "achieve_method", method(m), "parent_id", m.group,
                    "is_user_self", self, "achieve_status", at > 0,
                    "achieve_date_str", at > 0 ? f.format(day(at)) + " 获得" : "",
                    "progress", p[0] * 100 / p[1],
                    "progress_achieve_text", "已完成" + p[0] + unit + "，还差" + (p[1] - p[0]) + unit,
                    "achieve_times", String.valueOf(achieved), "show_achieve_times", at > 0, "show_logs", achieved > 0,
                    "active_image", m.image, "image", m.image));
        }
        return Reply.ok(list);
    }

    /** MedalRecordBean: the subject's achievements (of one medal's group when medal_id is given), newest first. */
    static Reply achieveLogs(Store s, Req req) {
        User u = subject(s, req);
        if (u == null) return req.param("uid").isEmpty() ? Reply.needLogin() : Reply.error(404, "用户不存在");
        String medalId = req.param("medal_id");
        Medal only = medalId.isEmpty() ? null : s.medals.get(medalId);
        if (!medalId.isEmpty() && only == null) return Reply.error(404, "奖章不存在");
        List<PractiseLog> logs = s.logsOf(u.uid);
        List<Object[]> records = new ArrayList<>();
        for (Medal m : s.medals.values()) {
            if (only != null && !m.group.equals(only.group)) continue;
            long at = achievedAt(s, m, logs);
            if (at > 0) records.add(new Object[]{at, m});
        }
        records.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        int pi = req.pi();
        int ps = req.ps(20);
        List<Object> items = new ArrayList<>();
        for (int i = (pi - 1) * ps; i < Math.min(records.size(), pi * ps); i++) {
            Medal m = (Medal) records.get(i)[1];
            LocalDate d = day((Long) records.get(i)[0]);
            items.add(obj("desc", d.getMonthValue() + "月" + d.getDayOfMonth() + "日 获得「" + m.name + "」奖章（" + method(m) + "）",
                    "achieve_date", d.toString(), "group_title", d.getYear() + "年" + d.getMonthValue() + "月"));
        }
        return Reply.ok(obj("total", records.size(), "pageIndex", pi, "pageSize", ps, "items", items));
    }

    /** MedalShareBean: the caller's achieved medal as a card. */
    static Reply shareInfo(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        Medal m = s.medals.get(req.param("id"));
        if (m == null) return Reply.error(404, "奖章不存在");
        long at = achievedAt(s, m, s.logsOf(me.uid));
        if (at == 0) return Reply.error(400, "奖章未获得");
        LocalDate d = day(at);
        return Reply.ok(obj("avatar", Views.nz(me.avatar), "nickname", Views.nz(me.nickname), "image", m.image,
                "title", "获得「" + m.name + "」奖章", "subtitle", method(m), "qrcode", qrcode(me),
                "achieve_year", String.valueOf(d.getYear()), "achieve_month", String.format("%02d", d.getMonthValue()),
                "achieve_day", String.format("%02d", d.getDayOfMonth())));
    }

    /** MedalGroupShareBean: the caller's achieved medals of one group (sub_type_id). */
    static Reply groupShareInfo(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        List<Medal> group = groupOf(s, req.param("sub_type_id"));
        if (group.isEmpty()) return Reply.error(404, "奖章不存在");
        List<PractiseLog> logs = s.logsOf(me.uid);
        List<Object> medals = new ArrayList<>();
        for (Medal m : group) {
            if (s.medalAchieved(m, logs)) medals.add(obj("id", m.id, "name", m.name, "image", m.image, "achieve_status", true));
        }
        if (medals.isEmpty()) return Reply.error(400, "奖章未获得");
        return Reply.ok(obj("avatar", Views.nz(me.avatar), "nickname", Views.nz(me.nickname),
                "title", "「" + group.get(0).group + "」奖章", "subtitle", "已获得" + medals.size() + "/" + group.size() + "枚",
                "qrcode", qrcode(me), "medals", medals));
    }

    // ----- practice share cards -----

    /** PractiseLogShareBean: one of the caller's practice logs as a check-in card. */
    static Reply logShareInfo(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        List<PractiseLog> logs = s.logsOf(me.uid);
        PractiseLog log = null;
        for (PractiseLog l : logs) if (l.id.equals(req.param("id"))) log = l;
        if (log == null) return Reply.error(404, "练习记录不存在");
        int index = 0;
        for (PractiseLog l : logs) if (l.practise_at <= log.practise_at) index++;
        Course c = s.courses.get(log.video_id);
        String content = "";
        for (Feed f : s.feeds) {
            if (!f.deleted && log.id.equals(f.practise_log_id)) content = Views.nz(f.content);
        }
        LocalDate d = day(log.practise_at);
        return Reply.ok(obj("content", content, "checkin_index", "第" + index + "次打卡",
                "checkin_date", String.format("%02d", d.getDayOfMonth()), "checkin_month", String.format("%02d", d.getMonthValue()),
                "video_title", c == null ? "" : c.title, "duration", String.valueOf(log.duration / 60),
                "checkin_time", DateTimeFormatter.ofPattern("HH:mm").format(java.time.Instant.ofEpochMilli(log.practise_at).atZone(ZoneId.systemDefault())),
                "share_cover", c == null ? "" : Views.nz(c.thumb), "qrcode", qrcode(me), "nickname", Views.nz(me.nickname)));
    }

    /** The range's first day from start_date (yyyy-MM-dd, or yyyy-MM for a month); today when empty. */
    private static LocalDate start(Req req) {
        String raw = req.param("start_date").trim();
        if (raw.isEmpty()) return LocalDate.now(ZoneId.systemDefault());
        try {
            return raw.length() == 7 ? LocalDate.parse(raw + "-01") : LocalDate.parse(raw.substring(0, Math.min(10, raw.length())));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static List<PractiseLog> between(Store s, User me, LocalDate from, LocalDate to) {
        List<PractiseLog> in = new ArrayList<>();
        for (PractiseLog l : s.logsOf(me.uid)) {
            LocalDate d = day(l.practise_at);
            if (!l.ignored && !d.isBefore(from) && d.isBefore(to)) in.add(l);
        }
        return in;
    }

    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /** PractiseShareOfDayBean: the caller's practice on one day, with its logs. */
    static Reply dayShare(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        LocalDate d = start(req);
        if (d == null) return Reply.error(400, "日期格式错误");
        List<PractiseLog> in = between(s, me, d, d.plusDays(1));
        List<Object> logs = new ArrayList<>();
        DateTimeFormatter hm = DateTimeFormatter.ofPattern("HH:mm");
        for (PractiseLog l : in) {
            Course c = s.courses.get(l.video_id);
            logs.add(obj("create_at", hm.format(java.time.Instant.ofEpochMilli(l.practise_at).atZone(ZoneId.systemDefault())),
                    "video_title", c == null ? "" : c.title, "minutes", l.duration / 60));
        }
        return Reply.ok(obj("month", String.format("%02d", d.getMonthValue()), "day", String.format("%02d", d.getDayOfMonth()),
                "avatar", Views.nz(me.avatar), "nickname", Views.nz(me.nickname), "flag", WEEKDAYS[d.getDayOfWeek().getValue() - 1],
                "practise_times", in.size(), "minutes", s.totalSeconds(in) / 60, "logs", logs));
    }

    /** PractiseShareOfWeekBean: the caller's practice in the week (Monday on) holding start_date, day by day. */
    static Reply weekShare(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        LocalDate d = start(req);
        if (d == null) return Reply.error(400, "日期格式错误");
        LocalDate monday = d.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        List<PractiseLog> in = between(s, me, monday, monday.plusWeeks(1));
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            LocalDate x = monday.plusDays(i);
            List<PractiseLog> one = between(s, me, x, x.plusDays(1));
            days.add(obj("label", WEEKDAYS[i], "practise_times", one.size(), "practise_days", one.isEmpty() ? 0 : 1,
                    "duration", s.totalSeconds(one), "minutes", s.totalSeconds(one) / 60));
        }
        DateTimeFormatter md = DateTimeFormatter.ofPattern("MM.dd");
        return Reply.ok(obj("label", md.format(monday) + "-" + md.format(monday.plusDays(6)),
                "avatar", Views.nz(me.avatar), "nickname", Views.nz(me.nickname),
                "flag", "第" + monday.get(WeekFields.ISO.weekOfWeekBasedYear()) + "周",
                "practise_times", in.size(), "practise_days", s.distinctDays(in),
                "title", "本周练习" + s.distinctDays(in) + "天", "minutes", s.totalSeconds(in) / 60, "data", days));
    }

    /** PractiseShareOfMonthBean: the caller's practice in the month holding start_date, day by day. */
    static Reply monthShare(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        LocalDate d = start(req);
        if (d == null) return Reply.error(400, "日期格式错误");
        LocalDate first = d.withDayOfMonth(1);
        List<PractiseLog> in = between(s, me, first, first.plusMonths(1));
        List<Object> days = new ArrayList<>();
        for (LocalDate x = first; x.isBefore(first.plusMonths(1)); x = x.plusDays(1)) {
            List<PractiseLog> one = between(s, me, x, x.plusDays(1));
            days.add(obj("date", x.toString(), "practise_times", one.size(), "practise_days", one.isEmpty() ? 0 : 1,
                    "duration", s.totalSeconds(one), "minutes", s.totalSeconds(one) / 60, "label", x.getDayOfMonth()));
        }
        return Reply.ok(obj("year", String.valueOf(first.getYear()), "month", String.format("%02d", first.getMonthValue()),
                "avatar", Views.nz(me.avatar), "nickname", Views.nz(me.nickname), "flag", first.getMonthValue() + "月",
                "practise_times", in.size(), "practise_days", s.distinctDays(in),
                "title", "本月练习" + s.distinctDays(in) + "天", "minutes", s.totalSeconds(in) / 60, "data", days));
    }
}
