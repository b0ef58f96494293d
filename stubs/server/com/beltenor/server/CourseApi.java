package com.beltenor.server;

import com.beltenor.server.Model.*;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.beltenor.server.Reply.obj;
import static com.beltenor.server.Views.nz;

/**
 * Course detail and playback: a course's or a series' detail with the caller's entitlement, likes
 * and plays, teacher follows, the play track, play-error reports, line switching, a course's featured
 * moments and the share report. The course files themselves are served under media/video/ (see
 * {@link #videoFile}).
 */
final class CourseApi {
    private CourseApi() {}

    /** How long a play address lasts (play_set.expire, seconds). */
    static final int PLAY_URL_LIFE = 2 * 3600;

    static void register(BackendServer server) {
        server.route("GET", "video/query/{id}", req -> videoQuery(server.store(), req));
        server.route("GET", "series/query/{series_id}", req -> seriesQuery(server.store(), req));
        server.route("POST", "video-favorite/create", req -> favorite(server.store(), req));
        server.route("GET", "video/play-track/get", req -> playTrack(server.store(), req));
        server.route("POST", "error-report/create", req -> errorReport(server.store(), req));
        server.route("GET", "video-featured-moments/page-list", req -> featuredMoments(server.store(), req));
        server.route("GET", "video/sub-videos/get", req -> subVideos(server.store(), req, false));
        server.route("GET", "video/sub-videos-v2/get", req -> subVideos(server.store(), req, true));
        server.route("GET", "video/sub-video-detail/get", req -> subVideoDetail(server.store(), req));
    }

    // ----- entitlement -----

    /** The order that bought a series for the user (its id is the suid), or null. */
    static Order seriesOrder(Store s, User u, String seriesId) {
        if (u == null || seriesId == null) return null;
        for (Order o : s.orders.values()) {
            if (o.paid && "series".equals(o.kind) && o.uid.equals(u.uid) && o.target_id.equals(seriesId)) return o;
        }
        return null;
    }

    /**
     * Why the user may not play a course: "login", "vip", "buy", or null when they may. Free courses
     * and those of a free series play for anyone logged in; a VIP course for a user with VIP; a paid
     * course once bought (alone, or its series).
     */
    static String cannotPlay(Store s, User u, Course c) {
        if (u == null) return "login";
        if (c.free) return null;
        Series x = c.series_id == null ? null : s.series.get(c.series_id);
        if (x != null && (x.free || s.bought(u, "series", x.id))) return null;
        if (s.bought(u, "video", c.id)) return null;
        if (c.vip) return s.isVip(u) ? null : "vip";
        return "buy";
    }

    // ----- course files -----

    /**
     * A course file's address on a line: &lt;line domain&gt;video/&lt;course id&gt;-&lt;sd|hd|uhd&gt;.mp4. The
     * lines' domains are distinct folders under media/ (the app tells the current line by its domain
     * in the address).
     */
    static String videoUrl(String domain, Course c, String quality) {
        return domain + "video/" + c.id + "-" + quality + ".mp4";
    }

    private static final java.util.regex.Pattern VIDEO_FILE =
            java.util.regex.Pattern.compile("(?:line\\d+/)?video/(\\d+)-(sd|hd|uhd)\\.mp4");

    /** Whether a name under media/ is a course file's address (served or not). */
    static boolean isVideoFile(String name) {
        return name.matches("(?:line\\d+/)?video/.*");
    }

    /**
     * The bytes of a course file, its length in seconds (the course's minutes) and how many of its bytes
     * go out before the connection breaks (all but for a short_file), or null when no
     * course has that id or its file is missing. The player stand-in reads the length from
     * X-Content-Duration.
     */
    static Object[] videoFile(Store s, String name) {
        java.util.regex.Matcher m = VIDEO_FILE.matcher(name);
        if (!m.matches()) return null;
        Course c;
        synchronized (s) {
            c = s.courses.get(m.group(1));
        }
        if (c == null || c.no_file) return null;
        byte[] bytes = videoBytes(c, m.group(2));
        return new Object[]{bytes, c.minutes * 60, c.short_file ? bytes.length / 2 : bytes.length};
    }

    /**
     * The bytes of a course's file in a quality (the same on every line): a line naming it, then
     * filler up to 1 KB a minute for sd, 2 for hd, 4 for uhd. Downloads are told their length.
     */
    static byte[] videoBytes(Course c, String quality) {
        byte[] head = ("course " + c.id + " " + quality + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        int factor = quality.equals("sd") ? 1 : quality.equals("hd") ? 2 : 4;
        byte[] bytes = new byte[Math.max(head.length, c.minutes * 1024 * factor)];
        java.util.Arrays.fill(bytes, (byte) '.');
        System.arraycopy(head, 0, bytes, 0, head.length);
        return bytes;
    }

    static Map<String, Object> playUrls(String domain, Course c) {
        return obj("sd", videoUrl(domain, c, "sd"), "hd", videoUrl(domain, c, "hd"), "uhd", videoUrl(domain, c, "uhd"));
    }

    /** The site's lines, each with the course's addresses on its domain. */
    static List<Object> lines(Store s, Course c) {
        List<Object> out = new ArrayList<>();
        if (!s.site.has("lines")) return out;
        for (com.google.gson.JsonElement e : s.site.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            String domain = Req.str(l, "line_domain");
            out.add(obj("line_id", Req.str(l, "line_id"), "line_domain", domain, "line_text", Req.str(l, "line_text"),
                    "play_urls", playUrls(domain, c)));
        }
        return out;
    }

    /** The domain of the user's line (the first line when none is chosen). */
    static String lineDomain(Store s, User me) {
        String domain = s.baseUrl + "media/";
        if (!s.site.has("lines")) return domain;
        for (com.google.gson.JsonElement e : s.site.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            if (domain.equals(s.baseUrl + "media/") || (me != null && Req.str(l, "line_id").equals(me.line_id))) {
                domain = Req.str(l, "line_domain");
            }
        }
        return domain;
    }

    /** The user's line first (users/switch-line/post), then the others. */
    static List<Object> linesFor(Store s, Course c, User me) {
        List<Object> all = lines(s, c);
        if (me == null || me.line_id == null) return all;
        List<Object> out = new ArrayList<>();
        for (Object l : all) if (me.line_id.equals(((Map<?, ?>) l).get("line_id"))) out.add(l);
        for (Object l : all) if (!out.contains(l)) out.add(l);
        return out;
    }

    // ----- detail -----

    static List<Object> teachers(Store s, List<String> uids, User me) {
        List<Object> out = new ArrayList<>();
        for (String uid : uids) {
            Teacher t = s.teachers.get(uid);
            if (t == null) continue;
            int courses = 0;
            for (Course c : s.courses.values()) if (c.teacher_uids.contains(uid)) courses++;
            int series = 0;
            for (Series x : s.series.values()) if (x.teacher_uids.contains(uid)) series++;
            int followers = 0;
            for (User u : s.users.values()) if (u.following_teachers.contains(uid)) followers++;
            boolean core = "core".equals(t.position);
            out.add(obj("uid", t.uid, "uid_copy", Integer.parseInt(t.uid), "realname", t.realname, "is_brand", false,
                    "is_teacher", true, "avatar", nz(t.avatar), "cover_photo", nz(t.avatar), "follow_action", true,
                    "follow_status", s.followsTeacher(me, uid), "introduce", nz(t.intro), "teacher_desc", nz(t.intro),
                    "teacher_desc_html", nz(t.intro), "follower_total", String.valueOf(followers),
                    "series_total", String.valueOf(series), "course_total", String.valueOf(courses),
                    "position", core ? 1 : 2, "position_text", core ? "核心导师" : "客座导师"));
        }
        return out;
    }

    static List<Object> tags(Store s, List<String> ids) {
        List<Object> out = new ArrayList<>();
        for (String id : ids) {
            Tag t = s.tags.get(id);
            if (t != null) out.add(obj("id", t.id, "type_id", "1", "tagName", t.name, "status", "1", "sort_order", "0",
                    "image", ""));
        }
        return out;
    }

    /** The featured moments of a course: its public practice-log moments that are not deleted. */
    static List<Feed> moments(Store s, String videoId) {
        List<Feed> out = new ArrayList<>();
        for (Feed f : s.feeds) {
            // a private moment is its owner's alone, as in the moments lists
            if (!f.deleted && f.type == 23 && videoId.equals(f.video_id) && !"2".equals(f.publish_to)) out.add(f);
        }
        return out;
    }

    static Map<String, Object> shareInfo(Store s, String kind, String id, String title, String desc, String img) {
        return obj("mini", false, "mini_origin_id", "", "mini_path", "", "mini_share_ticket", false, "mini_type", 0,
                "popup_title", "分享课程", "share_title", title, "share_desc", nz(desc), "share_img", nz(img),
                "share_link", s.baseUrl + "pages/share-" + kind + "-" + id);
    }

    static Map<String, Object> playSet() {
        return obj("expire", PLAY_URL_LIFE, "timestamp", System.currentTimeMillis() / 1000);
    }

    static int practiseTimes(Store s, User me, String videoId) {
        if (me == null) return 0;
        int n = 0;
        for (PractiseLog l : s.practiseLogs) if (l.uid.equals(me.uid) && videoId.equals(l.video_id)) n++;
        return n;
    }

    /** VideoDetailQueryBean.Data of a course (a single one, or a sub-video of a series). */
    static Map<String, Object> course(Store s, Course c, User me) {
        Series x = c.series_id == null ? null : s.series.get(c.series_id);
        String why = cannotPlay(s, me, c);
        Order order = seriesOrder(s, me, c.series_id);
        boolean bought = order != null || s.bought(me, "video", c.id);
        int practisers = 0;
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (PractiseLog l : s.practiseLogs) if (c.id.equals(l.video_id) && seen.add(l.uid)) practisers++;
        List<Object> moments = new ArrayList<>();
        List<Feed> all = moments(s, c.id);
        for (Feed f : all.subList(0, Math.min(3, all.size()))) moments.add(Views.feedItem(s, f, me));
        Map<String, Object> m = obj("id", c.id, "video_id", c.id, "id_copy", Integer.parseInt(c.id), "title", c.title,
                "sub_title", "", "desc", c.title + "：" + nz(c.train_parts_text) + "练习，" + c.minutes + "分钟，跟随老师的口令完成。",
                "share_link", s.baseUrl + "pages/share-video-" + c.id, "category_id_text", Views.categoryText(s, c.category_id),
                "train_parts_text", nz(c.train_parts_text), "time_num", String.valueOf(c.minutes), "time_unit", "分钟",
                "time_zh_text", Views.timeZh(c.minutes), "level_num", nz(c.level), "level_unit", "级",
                "level_text", nz(c.level_text), "duration_time", c.minutes * 60, "duration", c.minutes + ":00",
                "teacher_names", Views.teacherNames(s, c.teacher_uids), "series_id", nz(c.series_id),
                "sub_videos_total", 0, "video_thumb", nz(c.thumb),
                "votes", String.valueOf(c.vote_total + c.like_uids.size()), "link", "",
                "is_video", x == null, "is_series", false, "is_sub_video", x != null, "free", c.free,
                "price", nz(c.price), "sale_off", false, "type", x == null ? 1 : 3, "sort_order", "0", "video_count", 1,
                "play_lines", linesFor(s, c, me), "screen_play_lines", linesFor(s, c, me),
                "play_urls", playUrls(lineDomain(s, me), c), "tags", tags(s, c.tag_ids), "featured_moments", moments,
                "play_set", playSet(), "zan_state", me != null && c.like_uids.contains(me.uid),
                "collect_state", CollectApi.collectOf(s, me, c.id) != null, "collect_group", CollectApi.groupOf(s, me, c.id),
                "practise_label", practisers > 0 ? practisers + "人练过" : "快来成为第一个练习的人",
                "practise_times", practiseTimes(s, me, c.id), "hot_value", String.valueOf(c.view_total),
                "try_play", false, "enable_play_track", true, "teachers", teachers(s, c.teacher_uids, me),
                "is_new", c.days_ago <= 3, "group_buy_enabled", false,
                "enable_featured_moments", true, "about_featured_moments", s.baseUrl + "pages/about-featured-moments",
                "featured_moments_count", all.size(), "total_minutes", c.minutes + "分钟", "necessary_tools", "瑜伽垫",
                "optional_tools", "瑜伽砖", "allow_present", false,
                "share_info", shareInfo(s, "video", c.id, c.title, Views.teacherNames(s, c.teacher_uids), c.thumb),
                "short_media_url", s.baseUrl + "pages/share-video-" + c.id);
        m.put("linked_info", obj("suid", order != null ? order.id : "", "type", x == null ? 1 : 3, "bought", bought,
                "is_vip", s.isVip(me), "free", c.free, "can_play", why == null, "can_not_play_type", why == null ? "" : why,
                "invalid_tips", "", "try_play", false, "login", me != null, "price", nz(c.price), "valid", true,
                "play_notice", "", "play_duration_text", Views.timeZh(c.minutes)));
        if (x != null) m.put("series", seriesBrief(s, x));
        return m;
    }

    /** VideoDetailQueryBean.Data.Series: the series a sub-video belongs to. */
    static Map<String, Object> seriesBrief(Store s, Series x) {
        int minutes = Views.seriesMinutes(s, x);
        return obj("id", x.id, "series_id", x.id, "id_copy", Integer.parseInt(x.id), "title", x.title,
                "sub_title", nz(x.sub_title), "share_link", s.baseUrl + "pages/share-series-" + x.id, "desc", nz(x.sub_title),
                "price", nz(x.price), "category_id_text", Views.categoryText(s, x.category_id), "train_parts_text", "",
                "time_num", String.valueOf(minutes), "time_unit", "分钟", "time_zh_text", Views.timeZh(minutes),
                "level_text", nz(x.level_text), "duration_time", String.valueOf(minutes * 60), "type", 2,
                "teacher_names", Views.teacherNames(s, x.teacher_uids), "video_thumb", nz(x.thumb),
                "sub_videos_total", x.video_ids.size(), "video_count", String.valueOf(x.video_ids.size()),
                "is_video", false, "is_series", true, "is_sub_video", false, "free", x.free, "try_play", false,
                "is_new", x.days_ago <= 7);
    }

    /** VideoDetailQueryBean.Data of a series, with the caller's purchase (suid: its order). */
    static Map<String, Object> series(Store s, Series x, User me) {
        Order order = seriesOrder(s, me, x.id);
        boolean bought = order != null;
        int minutes = Views.seriesMinutes(s, x);
        Map<String, Object> m = obj("id", x.id, "video_id", x.id, "id_copy", Integer.parseInt(x.id), "title", x.title,
                "sub_title", nz(x.sub_title), "desc", nz(x.sub_title), "share_link", s.baseUrl + "pages/share-series-" + x.id,
                "category_id_text", Views.categoryText(s, x.category_id), "train_parts_text", "",
                "time_num", String.valueOf(minutes), "time_unit", "分钟", "time_zh_text", Views.timeZh(minutes),
                "level_text", nz(x.level_text), "duration_time", minutes * 60, "duration", minutes + ":00",
                "teacher_names", Views.teacherNames(s, x.teacher_uids), "series_id", x.id,
                "sub_videos_total", x.video_ids.size(), "video_thumb", nz(x.thumb),
                "votes", String.valueOf(x.hot_value / 10 + x.like_uids.size()), "link", "",
                "is_video", false, "is_series", true, "is_sub_video", false, "free", x.free, "price", nz(x.price),
                "sale_off", false, "type", 2, "sort_order", "0", "video_count", x.video_ids.size(),
                "play_lines", new ArrayList<>(), "screen_play_lines", new ArrayList<>(), "tags", new ArrayList<>(),
                "featured_moments", new ArrayList<>(), "play_set", playSet(),
                "zan_state", me != null && x.like_uids.contains(me.uid), "collect_state", false, "collect_group", "0",
                "practise_label", "", "practise_times", 0, "hot_value", String.valueOf(x.hot_value), "try_play", false,
                "enable_play_track", true, "teachers", teachers(s, x.teacher_uids, me), "is_new", x.days_ago <= 7,
                "enable_featured_moments", false, "featured_moments_count", 0, "about_featured_moments", "",
                "total_minutes", minutes + "分钟", "necessary_tools", "瑜伽垫", "optional_tools", "",
                "allow_present", bought, "allow_present_btn", "赠送好友", "allow_present_title", "把这门课送给好友",
                "allow_present_sub_title", "好友领取后即可观看",
                "share_info", shareInfo(s, "series", x.id, x.title, nz(x.sub_title), x.thumb),
                "short_media_url", s.baseUrl + "pages/share-series-" + x.id);
        GroupBuy g = x.group_buy;
        boolean groupBuy = g != null && g.expires_at > System.currentTimeMillis();
        m.put("group_buy_enabled", groupBuy);
        if (groupBuy) m.put("group_buy_params", PurchaseApi.groupBuyParams(s, x, me));
        m.put("linked_info", obj("suid", order != null ? order.id : "", "type", 2, "bought", bought,
                "is_vip", s.isVip(me), "free", x.free, "can_play", bought || x.free, "can_not_play_type",
                bought || x.free ? "" : (me == null ? "login" : "buy"), "invalid_tips", "", "try_play", false,
                "login", me != null, "price", nz(x.price), "valid", bought || x.free, "play_notice", "",
                "play_duration_text", Views.timeZh(minutes)));
        return m;
    }

    /** video/query/{id}: a course, or a series when the id names one. */
    static Reply videoQuery(Store s, Req req) {
        String id = req.param("id");
        Course c = s.courses.get(id);
        if (c != null) return Reply.ok(course(s, c, req.user));
        Series x = s.series.get(id);
        if (x != null) return Reply.ok(series(s, x, req.user));
        return Reply.error(404, "课程不存在");
    }

    /** series/query/{series_id}?suid=: a series; a suid must be the caller's purchase of it. */
    static Reply seriesQuery(Store s, Req req) {
        Series x = s.series.get(req.param("series_id"));
        if (x == null) return Reply.error(404, "系列课不存在");
        String suid = req.param("suid");
        if (!suid.isEmpty()) {
            if (req.user == null) return Reply.needLogin();
            Order o = s.orders.get(suid);
            if (o == null || !o.paid || !o.uid.equals(req.user.uid) || !o.target_id.equals(x.id)) {
                return Reply.error(403, "未购买该系列课");
            }
        }
        return Reply.ok(series(s, x, req.user));
    }

    // ----- likes, plays, follows -----

    static PlayEvent event(Store s, User me, String videoId, String kind, Req req) {
        PlayEvent e = new PlayEvent();
        e.uid = me == null ? "" : me.uid;
        e.video_id = videoId;
        e.kind = kind;
        e.fields.putAll(req.query);
        e.fields.putAll(req.form);
        e.at = System.currentTimeMillis();
        s.playEvents.add(e);
        return e;
    }

    /**
     * video-favorite/create data={id, type}: type "zan" toggles the caller's like of a course or a
     * series (VideoFavoriteBean: the new count); type "play" records a play (VideoFavoritePlayBean).
     */
    static Reply favorite(Store s, Req req) {
        if (req.user == null) return Reply.needLogin();
        JsonObject data = req.data();
        String id = Req.str(data, "id");
        String type = Req.str(data, "type");
        Course c = s.courses.get(id);
        Series x = s.series.get(id);
        if (c == null && x == null) return Reply.error(404, "课程不存在");
        if ("play".equals(type)) {
            event(s, req.user, id, "play", req);
            if (c != null) c.view_total++;
            return Reply.ok(true);
        }
        List<String> likes = c != null ? c.like_uids : x.like_uids;
        boolean liked = likes.remove(req.user.uid);
        if (!liked) likes.add(req.user.uid);
        int votes = c != null ? c.vote_total + likes.size() : x.hot_value / 10 + likes.size();
        Reply r = Reply.ok(obj("votes", String.valueOf(votes)));
        r.msg = liked ? "已取消点赞" : "点赞成功";
        return r;
    }

    /** video/play-track/get: the player's report every 10 s (BoolBean). */
    static Reply playTrack(Store s, Req req) {
        event(s, req.user, req.param("video_id"), "track", req);
        return Reply.ok(true);
    }

    /** error-report/create data={...}: what the user chose in the error view and the probes (BoolBean). */
    static Reply errorReport(Store s, Req req) {
        JsonObject data = req.data();
        event(s, req.user, Req.str(data, "vid"), "error", req);
        Reply r = Reply.ok(true);
        r.msg = "反馈成功";
        return r;
    }

    /**
     * video-featured-moments/page-list video_id=&is_series=&sort=1 (new)|2 (hot)&pi=&ps=: the practice
     * moments of a course (or of a series' courses), newest or most liked first.
     */
    static Reply featuredMoments(Store s, Req req) {
        String id = req.param("video_id");
        List<Feed> list = new ArrayList<>();
        Series x = s.series.get(id);
        if ("1".equals(req.param("is_series")) || "true".equals(req.param("is_series"))) {
            if (x != null) for (String vid : x.video_ids) list.addAll(moments(s, vid));
        } else {
            list.addAll(moments(s, id));
        }
        if ("2".equals(req.param("sort")) || "hot".equals(req.param("sort"))) {
            list.sort((a, b) -> a.like_uids.size() != b.like_uids.size()
                    ? Integer.compare(b.like_uids.size(), a.like_uids.size()) : Long.compare(b.publish_at, a.publish_at));
        } else {
            list.sort((a, b) -> Long.compare(b.publish_at, a.publish_at));
        }
        int pi = req.pi();
        int ps = req.ps(10);
        List<Object> items = new ArrayList<>();
        for (int i = (pi - 1) * ps; i < Math.min(list.size(), pi * ps); i++) items.add(Views.feedItem(s, list.get(i), req.user));
        return Reply.ok(obj("pageIndex", pi, "pageSize", ps, "total", list.size(), "items", items));
    }

    // ----- a series' courses -----

    /** SeriesSubVideoBean.Data: one course of a series in its list. */
    static Map<String, Object> subVideo(Store s, Series x, Course c, int index) {
        return obj("try_play", false, "time_zh_text", Views.timeZh(c.minutes), "id", c.id, "id_copy", c.id,
                "series_id", x.id, "teacher_names", Views.teacherNames(s, c.teacher_uids), "free", c.free,
                "price", nz(c.price), "sort_order", String.valueOf(index), "title", (index + 1) + ". " + c.title,
                "sub_title", nz(c.train_parts_text) + "练习", "level_num", nz(c.level), "level_unit", "级",
                "level_text", nz(c.level_text), "time_num", String.valueOf(c.minutes), "time_unit", "分钟",
                "duration_time", String.format("00:%02d:00", c.minutes), "duration", c.minutes + "分钟",
                "sub_videos_total", String.valueOf(x.video_ids.size()), "video_thumb", nz(c.thumb),
                "share_link", s.baseUrl + "pages/share-video-" + c.id, "train_parts_text", nz(c.train_parts_text),
                "type", "", "category_id_text", Views.categoryText(s, c.category_id), "is_video", true,
                "is_series", false, "is_sub_video", true, "is_new", c.days_ago <= 3, "play_source", "phone");
    }

    /**
     * video/sub-videos/get id=: all of a series' courses in order (SeriesSubVideoBean); the v2 call
     * (the bought page's tabs) gives page pi of size ps.
     */
    static Reply subVideos(Store s, Req req, boolean paged) {
        Series x = s.series.get(req.param("id"));
        if (x == null) return Reply.error(404, "系列课不存在");
        int from = 0;
        int to = x.video_ids.size();
        if (paged) {
            int ps = req.ps(100);
            from = Math.min(to, (req.pi() - 1) * ps);
            to = Math.min(to, from + ps);
        }
        List<Object> list = new ArrayList<>();
        for (int i = from; i < to; i++) {
            Course c = s.courses.get(x.video_ids.get(i));
            if (c != null) list.add(subVideo(s, x, c, i));
        }
        return Reply.ok(list);
    }

    /**
     * video/sub-video-detail/get id=: a series course with the caller's right to play it
     * (SubVideoDetailQueryBean): practise_btn_enable when it may play.
     */
    static Reply subVideoDetail(Store s, Req req) {
        Course c = s.courses.get(req.param("id"));
        if (c == null) return Reply.error(404, "课程不存在");
        User me = req.user;
        Map<String, Object> d = course(s, c, me);
        String why = cannotPlay(s, me, c);
        Map<String, Object> m = obj("type", d.get("type"), "practise_btn_enable", why == null,
                "practise_btn_text", why == null ? "开始练习" : "login".equals(why) ? "登录后练习" : "购买后练习",
                "practise_btn_text2", "离线练习", "id", c.id, "title", c.title, "is_video", true, "is_series", false,
                "is_sub_video", c.series_id != null, "is_new", d.get("is_new"), "series_id", nz(c.series_id),
                "desc", d.get("desc"), "teacher_names", d.get("teacher_names"), "teachers", d.get("teachers"),
                "price", nz(c.price), "video_thumb", nz(c.thumb), "play_lines", d.get("play_lines"),
                "screen_play_lines", d.get("screen_play_lines"), "play_urls", d.get("play_urls"), "try_play", false,
                "free", c.free, "necessary_tools", d.get("necessary_tools"), "optional_tools", d.get("optional_tools"),
                "category_id_text", d.get("category_id_text"), "level_num", nz(c.level), "level_unit", "级",
                "level_text", nz(c.level_text), "play_set", playSet(), "time_num", String.valueOf(c.minutes),
                "time_unit", "分钟", "time_zh_text", Views.timeZh(c.minutes), "train_parts_text", nz(c.train_parts_text));
        @SuppressWarnings("unchecked")
        Map<String, Object> linked = (Map<String, Object>) d.get("linked_info");
        m.put("linked_info", obj("type", linked.get("type"), "price", nz(c.price), "login", me != null,
                "is_vip", s.isVip(me), "try_play", false, "free", c.free, "bought", linked.get("bought"),
                "can_not_play_type", why == null ? "" : why, "play_notice", "", "can_play", why == null));
        if (s.site.has("player_marquee_setting")) m.put("player_marquee_setting", s.site.get("player_marquee_setting"));
        return Reply.ok(m);
    }
}
