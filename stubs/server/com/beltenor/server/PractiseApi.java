package com.beltenor.server;

import com.beltenor.server.Model.PractiseLog;
import com.beltenor.server.Model.User;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.beltenor.server.Reply.obj;

/** The practise tab: the caller's totals and day, week and month bars, from their practice logs. */
final class PractiseApi {
    private PractiseApi() {}

    static final int RANGES = 4;

    static void register(BackendServer server) {
        server.route("GET", "practise-log/index-v2/get", req -> index(server.store(), req));
        server.route("POST", "practise-log/un-checkin/post", req -> unCheckin(server.store(), req));
    }

    /**
     * PractiseCheckinBean: practices the app kept on the device (the local_logs JSON list of PractiseBean)
     * become the caller's practice logs, without a check-in.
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
            log.duration = local.has("duration") ? local.get("duration").getAsInt() : 0;
            log.practise_at = local.has("create_at") && local.get("create_at").getAsLong() > 0
                    ? local.get("create_at").getAsLong() : System.currentTimeMillis();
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

    /** PractiseLogIndexV2Bean */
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
        return Reply.ok(obj("practise_times", logs.size(), "practise_days", s.distinctDays(logs),
                "practise_hours", minutes / 60, "practise_minutes", minutes % 60, "more_than_percent", percent,
                "daily_ranges", daily, "weekly_ranges", weekly, "monthly_ranges", monthly,
                "user", obj("qrcode", s.baseUrl + "media/qrcode-" + me.uid + ".png", "nickname", me.nickname,
                        "avatar", Views.nz(me.avatar))));
    }
}
