package com.beltenor.server;

import com.beltenor.server.Model.*;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.beltenor.server.Reply.obj;

/**
 * Discover: search, the course catalogue and its filters, series lists and ranks, topics, tags,
 * teachers and follows, and the followed teachers' courses.
 */
final class DiscoverApi {
    private DiscoverApi() {}

    static void register(BackendServer server) {
        server.route("GET", "site/search-index/get", req -> searchIndex(server.store(), req));
        server.route("GET", "video/index-v2/get", req -> videoIndex(server.store(), req));
        server.route("GET", "video/page-list", req -> videoPageList(server.store(), req));
        server.route("GET", "video/tag-list/get", req -> videoPageList(server.store(), req));
        server.route("GET", "video/teacher-list/get", req -> videoPageList(server.store(), req));
        server.route("GET", "series/filter/get", req -> seriesFilter(server.store(), req));
        server.route("GET", "series/page-list", req -> seriesPageList(server.store(), req));
        server.route("GET", "series/rank/get", req -> seriesRank(server.store(), req));
        server.route("GET", "topic/page-list", req -> topicPageList(server.store(), req));
        server.route("GET", "topic/query/{id}", req -> topicQuery(server.store(), req));
        server.route("POST", "topic/collect/post", req -> topicCollect(server.store(), req));
        server.route("GET", "tag/query/{id}", req -> tagQuery(server.store(), req));
        server.route("GET", "teacher/index/get", req -> teacherIndex(server.store(), req));
        server.route("GET", "teacher/page-list", req -> teacherPageList(server.store(), req));
        server.route("POST", "teacher/follow/post", req -> follow(server.store(), req, true));
        server.route("POST", "teacher/cancel-follow/post", req -> follow(server.store(), req, false));
        server.route("GET", "teacher/query-v2/get", req -> teacherQuery(server.store(), req));
        server.route("GET", "site/subscription-index/get", req -> subscriptionIndex(server.store(), req));
    }

    // ----- the filters' values: durations, levels, parts -----

    static final String[][] TIMES = {{"1", "15分钟以内", "0", "15"}, {"2", "16-30分钟", "16", "30"}, {"3", "30分钟以上", "31", "9999"}};
    static final String[][] LEVELS = {{"1", "初级"}, {"2", "中级"}, {"3", "高级"}};

    static Set<String> list(String v) {
        Set<String> out = new LinkedHashSet<>();
        for (String x : v.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    /** A duration value is the filter's id or its title (the tag page sends titles). */
    static boolean timeMatches(Set<String> wanted, int minutes) {
        if (wanted.isEmpty()) return true;
        for (String[] t : TIMES) {
            if ((wanted.contains(t[0]) || wanted.contains(t[1]))
                    && minutes >= Integer.parseInt(t[2]) && minutes <= Integer.parseInt(t[3])) return true;
        }
        return false;
    }

    static boolean levelMatches(Set<String> wanted, String level, String levelText) {
        if (wanted.isEmpty()) return true;
        for (String[] l : LEVELS) {
            if ((wanted.contains(l[0]) || wanted.contains(l[1])) && (l[0].equals(level) || Views.nz(levelText).contains(l[1]))) {
                return true;
            }
        }
        return false;
    }

    static boolean anyOf(Set<String> wanted, List<String> have) {
        if (wanted.isEmpty()) return true;
        for (String h : have) if (wanted.contains(h)) return true;
        return false;
    }

    static Map<String, Object> filterItem(String id, String name, String field, String position) {
        return obj("id", id, "name", name, "field", field, "position", position, "isChecked", false, "title", name);
    }

    static String teacherPosition(Teacher t) {
        return "core".equals(t.position) ? "1" : "2";
    }

    static List<String> parts(Store s) {
        Set<String> parts = new LinkedHashSet<>();
        for (Course c : s.courses.values()) if (c.train_parts_text != null) parts.add(c.train_parts_text);
        return new ArrayList<>(parts);
    }

    // ----- courses -----

    /** VideoItem */
    static Map<String, Object> videoItem(Store s, Course c, User me) {
        List<String> tagNames = new ArrayList<>();
        for (String id : c.tag_ids) {
            Tag t = s.tags.get(id);
            if (t != null) tagNames.add(t.name);
        }
        Brand b = c.brand_id == null ? null : s.brands.get(c.brand_id);
        Teacher t = c.teacher_uids.isEmpty() ? null : s.teachers.get(c.teacher_uids.get(0));
        boolean sub = c.series_id != null;
        return obj("id", c.id, "title", c.title, "video_thumb", Views.nz(c.thumb), "time_zh_text", Views.timeZh(c.minutes),
                "category_id_text", Views.categoryText(s, c.category_id), "level_text", Views.nz(c.level_text),
                "teacher_names", Views.teacherNames(s, c.teacher_uids), "free", c.free,
                "price", Float.parseFloat(c.price == null || c.price.isEmpty() ? "0" : c.price), "type", "1", "sort_order", "0",
                "series_id", Views.nz(c.series_id), "try_play", false, "train_parts_text", Views.nz(c.train_parts_text),
                "share_link", s.baseUrl + "pages/video-" + c.id, "special_label", "", "duration", String.valueOf(c.minutes * 60),
                "duration_time", c.minutes + ":00", "sub_title", "", "sub_videos_total", "0",
                "tag_ids", String.join(",", c.tag_ids), "tag_texts", String.join(",", tagNames), "series_type", "",
                "series_type_name", "", "allow_present", "0", "allow_present_count", "0", "collect_total", c.vote_total / 2,
                "vote_total", c.vote_total, "share_total", 0, "source", "", "brand_id", Views.nz(c.brand_id),
                "brand_name", b == null ? "" : b.name, "total_minutes", Views.timeZh(c.minutes), "distribution_channels", "",
                "distribution_for_app", "", "series_hot_value", 0, "video_duration", c.minutes * 60,
                "linked_info", obj("bought", sub && s.bought(me, "series", c.series_id)),
                "teacher_position", t == null ? "" : teacherPosition(t), "is_new", c.days_ago <= 3, "show_present", false,
                "is_video", true, "is_series", false, "is_sub_video", sub, "level_num", Views.nz(c.level),
                "level_unit", "级", "time_num", String.valueOf(c.minutes), "time_unit", "分钟", "is_vip_valid", s.isVip(me),
                "hot_value", String.valueOf(c.view_total), "play_source", "video", "isSelect", false, "valid", true);
    }

    static Comparator<Course> courseSort(String sort) {
        switch (sort) {
            case "2": return (a, b) -> Integer.compare(b.view_total, a.view_total);
            case "8":
            case "9": return (a, b) -> Integer.compare(b.vote_total, a.vote_total);
            case "3": return (a, b) -> Integer.compare(b.view_total + 5 * b.vote_total, a.view_total + 5 * a.vote_total);
            default: return (a, b) -> Long.compare(b.created_at, a.created_at);
        }
    }

    static boolean keywordMatches(Store s, Course c, String keywords) {
        String k = keywords.trim().toLowerCase();
        if (k.isEmpty()) return true;
        return c.title.toLowerCase().contains(k) || Views.teacherNames(s, c.teacher_uids).toLowerCase().contains(k)
                || Views.categoryText(s, c.category_id).contains(k) || Views.nz(c.train_parts_text).contains(k);
    }

    /** A page of the list's items with the paging fields every BaseRecycleBean reads. */
    static Map<String, Object> page(List<?> all, Req req) {
        int pi = req.pi();
        int ps = req.ps(10);
        int from = Math.min(all.size(), (pi - 1) * ps);
        return obj("total", all.size(), "pageIndex", pi, "pageSize", ps, "items", new ArrayList<>(all.subList(from, Math.min(all.size(), from + ps))));
    }

    /**
     * VideoItemBean: the course lists (all courses and search, a tag's and a teacher's courses), filtered
     * by every parameter the caller sends.
     */
    static Reply videoPageList(Store s, Req req) {
        Set<String> teachers = list(req.param("teacher_ids"));
        Set<String> times = list(req.param("time_zh"));
        Set<String> levels = list(req.param("level"));
        Set<String> tools = list(req.param("tool_id"));
        Set<String> categories = list(req.param("category_id"));
        categories.addAll(list(req.param("main_category_id")));
        categories.addAll(list(req.param("sub_category_id")));
        categories.remove("-1");
        Set<String> parts = list(req.param("train_parts"));
        Set<String> tags = list(req.param("tag"));
        tags.addAll(list(req.param("tag_ids")));
        String keywords = req.param("keywords");
        List<Course> found = new ArrayList<>();
        for (Course c : s.courses.values()) {
            if (anyOf(teachers, c.teacher_uids) && timeMatches(times, c.minutes) && levelMatches(levels, c.level, c.level_text)
                    && anyOf(tools, c.tool_ids) && (categories.isEmpty() || categories.contains(c.category_id))
                    && (parts.isEmpty() || parts.contains(c.train_parts_text)) && anyOf(tags, c.tag_ids)
                    && keywordMatches(s, c, keywords)) {
                found.add(c);
            }
        }
        found.sort(courseSort(req.param("sort")));
        List<Object> items = new ArrayList<>();
        for (Course c : found) items.add(videoItem(s, c, req.user));
        return Reply.ok(page(items, req));
    }

    /** video/page-list-v2/get action "follow": the courses of the teachers the caller follows, or of one of them. */
    static Reply followVideos(Store s, Req req) {
        User me = req.user;
        List<Object> items = new ArrayList<>();
        if (me != null) {
            Set<String> only = list(req.param("teacher_ids"));
            List<Course> found = new ArrayList<>();
            for (Course c : s.courses.values()) {
                if (anyOf(new LinkedHashSet<>(me.following_teachers), c.teacher_uids) && anyOf(only, c.teacher_uids)) found.add(c);
            }
            found.sort(courseSort("1"));
            for (Course c : found) items.add(videoItem(s, c, me));
        }
        return Reply.ok(page(items, req));
    }

    /** SiteSearchIndexBean: the ranges (all, then the main categories) and the hot words. */
    static Reply searchIndex(Store s, Req req) {
        List<Object> ranges = new ArrayList<>();
        ranges.add(obj("id", "-1", "title", "全部", "image", s.baseUrl + "media/category-all.png",
                "active_image", s.baseUrl + "media/category-all-active.png"));
        for (Category c : s.categories.values()) {
            ranges.add(obj("id", c.id, "title", c.name, "image", Views.nz(c.icon), "active_image", Views.nz(c.icon)));
        }
        List<Object> words = new ArrayList<>();
        if (s.home.has("hot_words")) {
            for (JsonElement e : s.home.getAsJsonArray("hot_words")) {
                words.add(obj("words", e.getAsString(), "strong", "0", "direct_link_url", ""));
            }
        }
        return Reply.ok(obj("main_categories", ranges, "hot_words", words));
    }

    /** VideoFilterBean: the main categories ("-1" is all) and, for each, the filter menus' values. */
    static Reply videoIndex(Store s, Req req) {
        List<Object> categories = new ArrayList<>();
        List<Object> filters = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        ids.add("-1");
        ids.addAll(s.categories.keySet());
        for (String mid : ids) {
            Category cat = s.categories.get(mid);
            int total = 0;
            Set<String> teacherUids = new LinkedHashSet<>();
            Set<String> tagIds = new LinkedHashSet<>();
            for (Course c : s.courses.values()) {
                if (cat != null && !cat.id.equals(c.category_id)) continue;
                total++;
                teacherUids.addAll(c.teacher_uids);
                tagIds.addAll(c.tag_ids);
            }
            List<String> more = cat == null ? Arrays.asList("category", "time", "level", "tool", "train_parts")
                    : Arrays.asList("time", "level", "tool", "train_parts");
            categories.add(obj("id", mid, "title", cat == null ? "全部课程" : cat.name,
                    "sub_categories", List.of(obj("id", "-1", "title", "全部", "field", "category_id")), "show_sub", false,
                    "more", more, "image", cat == null ? s.baseUrl + "media/category-all.png" : Views.nz(cat.icon),
                    "active_image", cat == null ? s.baseUrl + "media/category-all.png" : Views.nz(cat.icon),
                    "total", String.valueOf(total)));
            int n = 0;
            for (String uid : teacherUids) {
                Teacher t = s.teachers.get(uid);
                if (t == null) continue;
                boolean core = "core".equals(t.position);
                filters.add(filter(mid, t.uid, "teacher_ids", t.realname, core ? "核心老师" : "客座老师", core ? 1 : 2, n++));
            }
            for (String id : tagIds) {
                Tag t = s.tags.get(id);
                if (t != null) filters.add(filter(mid, t.id, "tag_ids", t.name, "标签", 1, n++));
            }
            if (cat == null) {
                for (Category c : s.categories.values()) filters.add(filter(mid, c.id, "category_id", c.name, "分类", 1, n++));
            }
            for (String[] t : TIMES) filters.add(filter(mid, t[0], "time_zh", t[1], "时长", 2, n++));
            for (String[] l : LEVELS) filters.add(filter(mid, l[0], "level", l[1], "难度", 3, n++));
            for (Tag t : s.tools.values()) filters.add(filter(mid, t.id, "tool_id", t.name, "辅具", 4, n++));
            for (String p : parts(s)) filters.add(filter(mid, p, "train_parts_id", p, "练习部位", 5, n++));
        }
        return Reply.ok(obj("categories", categories, "filters", filters));
    }

    /** VideoFilter: one value of a filter menu of a main category (sub category "-1"). */
    static Map<String, Object> filter(String mid, String id, String field, String title, String group, int groupSort, int sort) {
        return obj("mid", mid, "sid", "-1", "id", id, "f", field, "t", title, "gn", group, "gs", groupSort, "s", sort);
    }

    // ----- series -----

    /** SeriesFilterBean */
    static Reply seriesFilter(Store s, Req req) {
        List<Object> teachers = new ArrayList<>();
        Set<String> uids = new LinkedHashSet<>();
        for (Series x : s.series.values()) uids.addAll(x.teacher_uids);
        for (String uid : uids) {
            Teacher t = s.teachers.get(uid);
            if (t != null) teachers.add(filterItem(t.uid, t.realname, "teacher_ids", teacherPosition(t)));
        }
        List<Object> levels = new ArrayList<>();
        for (String[] l : LEVELS) levels.add(filterItem(l[0], l[1], "level", ""));
        List<Object> categories = new ArrayList<>();
        for (Category c : s.categories.values()) categories.add(filterItem(c.id, c.name, "category_id", ""));
        Map<String, String> types = new LinkedHashMap<>();
        for (Series x : s.series.values()) types.put(x.series_type, x.series_type_name);
        List<Object> seriesTypes = new ArrayList<>();
        for (Map.Entry<String, String> e : types.entrySet()) seriesTypes.add(filterItem(e.getKey(), e.getValue(), "series_type", ""));
        return Reply.ok(obj("level", levels, "teachers", teachers, "series_type", seriesTypes, "category", categories));
    }

    /** SeriesPageListBean: series filtered by teacher, level, category and type, sorted. */
    static Reply seriesPageList(Store s, Req req) {
        Set<String> teachers = list(req.param("teacher_ids"));
        Set<String> levels = list(req.param("level"));
        Set<String> categories = list(req.param("category_id"));
        Set<String> types = list(req.param("series_type"));
        List<Series> found = new ArrayList<>();
        for (Series x : s.series.values()) {
            if (anyOf(teachers, x.teacher_uids) && levelMatches(levels, "", x.level_text)
                    && (categories.isEmpty() || categories.contains(x.category_id))
                    && (types.isEmpty() || types.contains(x.series_type))) {
                found.add(x);
            }
        }
        switch (req.param("sort")) {
            case "6": found.sort(Comparator.comparingDouble(x -> Double.parseDouble(x.price))); break;
            case "2": found.sort((a, b) -> Integer.compare(b.hot_value, a.hot_value)); break;
            case "7": found.sort((a, b) -> Integer.compare(Views.seriesMinutes(s, b), Views.seriesMinutes(s, a))); break;
            default: found.sort((a, b) -> Long.compare(b.created_at, a.created_at));
        }
        List<Object> items = new ArrayList<>();
        for (Series x : found) items.add(Views.seriesItem(s, x, req.user));
        return Reply.ok(page(items, req));
    }

    /** SeriesRankBean: every series by the ranking's measure (type hot or popular), highest first. */
    static Reply seriesRank(Store s, Req req) {
        String type = req.param("type");
        if (!type.equals("hot") && !type.equals("popular")) return Reply.error(404, "榜单不存在");
        JsonObject conf = s.seriesIndex.has(type) ? s.seriesIndex.getAsJsonObject(type) : new JsonObject();
        List<Series> list = new ArrayList<>(s.series.values());
        list.sort(type.equals("hot") ? (a, b) -> Integer.compare(b.hot_value, a.hot_value)
                : (a, b) -> Integer.compare(b.sales_amount, a.sales_amount));
        return Reply.ok(obj("title", Req.str(conf, "title"), "sub_title", Req.str(conf, "sub_title"), "type", type,
                "items", SeriesApi.items(s, list, list.size(), req.user)));
    }

    // ----- topics and tags -----

    static int topicCollects(Store s, String topicId) {
        int n = 0;
        for (User u : s.users.values()) if (u.collected_topics.contains(topicId)) n++;
        return n;
    }

    /** TopicListBean: topics whose title holds the keywords, newest, most collected or most practised first. */
    static Reply topicPageList(Store s, Req req) {
        String k = req.param("keywords").trim();
        List<Topic> found = new ArrayList<>();
        for (Topic t : s.topics.values()) {
            if (k.isEmpty() || t.title.contains(k) || Views.nz(t.sub_title).contains(k)) found.add(t);
        }
        switch (req.param("sort")) {
            case "8": found.sort((a, b) -> Integer.compare(topicCollects(s, b.id), topicCollects(s, a.id))); break;
            case "10": found.sort((a, b) -> Integer.compare(b.clicks, a.clicks)); break;
            default: found.sort((a, b) -> Integer.compare(Integer.parseInt(b.id), Integer.parseInt(a.id)));
        }
        List<Object> items = new ArrayList<>();
        for (Topic t : found) items.add(SiteApi.topic(s, t));
        return Reply.ok(page(items, req));
    }

    /** TopicQueryBean: the topic, its courses, the caller's practice of them and collect state. */
    static Reply topicQuery(Store s, Req req) {
        Topic t = s.topics.get(req.param("id"));
        if (t == null) return Reply.error(404, "专题不存在");
        User me = req.user;
        List<Object> videos = new ArrayList<>();
        for (String vid : t.video_ids) {
            Course c = s.courses.get(vid);
            if (c != null) videos.add(videoItem(s, c, me));
        }
        Set<String> practised = new LinkedHashSet<>();
        if (me != null) {
            for (PractiseLog l : s.logsOf(me.uid)) if (t.video_ids.contains(l.video_id)) practised.add(l.video_id);
        }
        return Reply.ok(obj("id", t.id, "tag_text", Views.nz(t.tag_text), "thumb", Views.nz(t.thumb),
                "banner", Views.nz(t.banner), "title", t.title, "sub_title", Views.nz(t.sub_title), "videos", videos,
                "bg_color", Views.nz(t.bg_color), "font_color", Views.nz(t.font_color),
                "resource_type", Views.nz(t.resource_type), "resource_id", Views.nz(t.resource_id),
                "collects", String.valueOf(topicCollects(s, t.id)), "url", Views.nz(t.url), "target", Views.nz(t.target),
                "practised_count", practised.size(), "collect_state", me != null && me.collected_topics.contains(t.id),
                "share_info", obj("share_title", t.title, "share_img", Views.nz(t.thumb), "share_desc", Views.nz(t.sub_title),
                        "share_link", s.baseUrl + "pages/topic-" + t.id, "popup_title", "分享专题")));
    }

    /** TopicCollectBean: collects the topic, or takes it back when already collected. */
    static Reply topicCollect(Store s, Req req) {
        if (req.user == null) return Reply.needLogin();
        Topic t = s.topics.get(req.param("id"));
        if (t == null) return Reply.error(404, "专题不存在");
        boolean collected = !req.user.collected_topics.remove(t.id);
        if (collected) req.user.collected_topics.add(t.id);
        Reply r = Reply.ok(obj("collects", String.valueOf(topicCollects(s, t.id)), "collect_state", collected));
        r.msg = collected ? "收藏成功" : "已取消收藏";
        return r;
    }

    /** TagQueryBean: the tag, its course count and the values its filter menu offers. */
    static Reply tagQuery(Store s, Req req) {
        Tag tag = s.tags.get(req.param("id"));
        if (tag == null) return Reply.error(404, "标签不存在");
        int total = 0;
        String image = "";
        Set<String> uids = new LinkedHashSet<>();
        for (Course c : s.courses.values()) {
            if (!c.tag_ids.contains(tag.id)) continue;
            total++;
            if (image.isEmpty()) image = Views.nz(c.thumb);
            uids.addAll(c.teacher_uids);
        }
        List<Object> teachers = new ArrayList<>();
        for (String uid : uids) {
            Teacher t = s.teachers.get(uid);
            if (t != null) teachers.add(filterItem(t.uid, t.realname, "teacher_ids", teacherPosition(t)));
        }
        List<Object> times = new ArrayList<>();
        for (String[] t : TIMES) times.add(filterItem(t[0], t[1], "time_zh", "1"));
        List<Object> levels = new ArrayList<>();
        for (String[] l : LEVELS) levels.add(filterItem(l[0], l[1], "level", "1"));
        return Reply.ok(obj("id", tag.id, "name", tag.name, "image", image, "course_total", String.valueOf(total),
                "video_filters", obj("teachers", teachers, "time_zh", times, "level", levels)));
    }

    // ----- teachers -----

    static int courseCount(Store s, String uid) {
        int n = 0;
        for (Course c : s.courses.values()) if (c.teacher_uids.contains(uid)) n++;
        return n;
    }

    static int seriesCount(Store s, String uid) {
        int n = 0;
        for (Series x : s.series.values()) if (x.teacher_uids.contains(uid)) n++;
        return n;
    }

    static int followers(Store s, String uid) {
        int n = 0;
        for (User u : s.users.values()) if (u.following_teachers.contains(uid)) n++;
        return n;
    }

    /** A teacher row as the entrance, the lists and the fragments read it. */
    static Map<String, Object> teacherRow(Store s, Teacher t, User me) {
        return obj("uid", t.uid, "realname", t.realname, "avatar", Views.nz(t.avatar), "cover_photo", Views.nz(t.avatar),
                "introduce", Views.nz(t.intro), "position_text", "core".equals(t.position) ? "核心老师" : "客座老师",
                "position", teacherPosition(t), "course_total", String.valueOf(courseCount(s, t.uid)),
                "video_total", String.valueOf(courseCount(s, t.uid)), "follower_total", String.valueOf(followers(s, t.uid)),
                "series_total", String.valueOf(seriesCount(s, t.uid)), "is_new", false,
                "follow_status", s.followsTeacher(me, t.uid));
    }

    /** TeacherIndexBean: the counts of core and guest teachers and the recommended cards. */
    static Reply teacherIndex(Store s, Req req) {
        int core = 0;
        int other = 0;
        List<Object> recommend = new ArrayList<>();
        for (Teacher t : s.teachers.values()) {
            if ("core".equals(t.position)) core++;
            else other++;
            recommend.add(teacherRow(s, t, req.user));
        }
        return Reply.ok(obj("core_total", String.valueOf(core), "other_total", String.valueOf(other),
                "verify_image", obj("core", s.baseUrl + "media/teachers-core.png", "other", s.baseUrl + "media/teachers-other.png"),
                "recommend", recommend));
    }

    /** TeacherListBean: teachers of one position (1 core, 2 guest), by followers (sort 4) or as listed. */
    static Reply teacherPageList(Store s, Req req) {
        String position = req.param("position");
        List<Teacher> found = new ArrayList<>();
        for (Teacher t : s.teachers.values()) {
            if (position.isEmpty() || position.equals(teacherPosition(t))) found.add(t);
        }
        if (req.param("sort").equals("4")) found.sort((a, b) -> Integer.compare(followers(s, b.uid), followers(s, a.uid)));
        List<Object> items = new ArrayList<>();
        for (Teacher t : found) items.add(teacherRow(s, t, req.user));
        return Reply.ok(page(items, req));
    }

    /** FollowBean: follows or stops following a teacher; follow_relation "1" followed, "0" not. */
    static Reply follow(Store s, Req req, boolean follow) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        Teacher t = s.teachers.get(req.param("uid"));
        if (t == null) return Reply.error(404, "老师不存在");
        me.following_teachers.remove(t.uid);
        if (follow) me.following_teachers.add(t.uid);
        Reply r = Reply.ok(obj("following_count", me.following_teachers.size(), "follower_count", String.valueOf(followers(s, t.uid)),
                "follow_relation", follow ? "1" : "0"));
        r.msg = follow ? "关注成功" : "已取消关注";
        return r;
    }

    /** TeacherInfoBean: the profile, follow state, filter values of the teacher's courses and share data. */
    static Reply teacherQuery(Store s, Req req) {
        Teacher t = s.teachers.get(req.param("id"));
        if (t == null) return Reply.error(404, "老师不存在");
        List<Object> times = new ArrayList<>();
        for (String[] x : TIMES) times.add(filterItem(x[0], x[1], "time_zh", ""));
        List<Object> levels = new ArrayList<>();
        for (String[] l : LEVELS) levels.add(filterItem(l[0], l[1], "level", ""));
        Set<String> parts = new LinkedHashSet<>();
        for (Course c : s.courses.values()) if (c.teacher_uids.contains(t.uid)) parts.add(c.train_parts_text);
        List<Object> partItems = new ArrayList<>();
        for (String p : parts) partItems.add(filterItem(p, p, "train_parts", ""));
        return Reply.ok(obj("uid", t.uid, "realname", t.realname, "avatar", Views.nz(t.avatar), "teacher_desc", Views.nz(t.intro),
                "cover_photo", Views.nz(t.avatar), "position_text", "core".equals(t.position) ? "核心老师" : "客座老师",
                "position", teacherPosition(t), "course_total", courseCount(s, t.uid),
                "follow_status", s.followsTeacher(req.user, t.uid), "is_new", false, "verify_image", Views.nz(t.verify_icon),
                "video_filters", obj("time_zh", times, "train_parts", partItems, "level", levels),
                "share_info", obj("share_img", Views.nz(t.avatar), "share_title", t.realname + "的瑜伽课",
                        "share_desc", Views.nz(t.intro), "share_link", s.baseUrl + "pages/teacher-" + t.uid, "mini", false,
                        "mini_origin_id", "", "mini_path", "", "mini_share_ticket", false, "mini_type", 0)));
    }

    /** SubscriptionIndexBean: the page's header and the teachers the caller follows. */
    static Reply subscriptionIndex(Store s, Req req) {
        JsonObject conf = s.home.has("subscription") ? s.home.getAsJsonObject("subscription") : new JsonObject();
        List<Object> teachers = new ArrayList<>();
        if (req.user != null) {
            for (String uid : req.user.following_teachers) {
                Teacher t = s.teachers.get(uid);
                if (t != null) teachers.add(obj("uid", t.uid, "realname", t.realname, "isChecked", false));
            }
        }
        return Reply.ok(obj("banner", Req.str(conf, "banner"), "title", Req.str(conf, "title"),
                "sub_title", Req.str(conf, "sub_title"), "font_color", Req.str(conf, "font_color"),
                "login", req.user != null, "teachers", teachers));
    }
}
