package com.beltenor.server;

import com.beltenor.server.Model.*;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.beltenor.server.Reply.obj;

/**
 * Collections: each user's course collect groups (made with a default group on first use), their
 * order, the courses collected in them, the course list of a group with its filters, and the
 * collected topics.
 */
final class CollectApi {
    private CollectApi() {}

    static void register(BackendServer server) {
        server.route("GET", "video-collect-group/all/get", req -> groups(server.store(), req));
        server.route("POST", "video-collect-group/sort/post", req -> sortGroups(server.store(), req));
        server.route("POST", "video-collect-group/create", req -> saveGroup(server.store(), req, true));
        server.route("POST", "video-collect-group/save/post", req -> saveGroup(server.store(), req, false));
        server.route("POST", "video-collect-group/delete/post", req -> deleteGroup(server.store(), req));
        server.route("POST", "video-collect/create/post", req -> collect(server.store(), req));
        server.route("POST", "video-collect/cancel/post", req -> cancel(server.store(), req));
        server.route("POST", "video-collect/change-group/post", req -> changeGroup(server.store(), req));
        server.route("POST", "video-collect/batch-cancel/post", req -> batchCancel(server.store(), req));
        server.route("GET", "video/page-list/get", req -> videos(server.store(), req));
        server.route("GET", "video/collect-filters/get", req -> filters(server.store()));
        server.route("GET", "topic/collect-list/get", req -> topics(server.store(), req));
    }

    /** The user's groups in their order; the default group is made when the user has none. */
    static List<CollectGroup> groupsOf(Store s, User me) {
        List<CollectGroup> list = new ArrayList<>();
        for (CollectGroup g : s.collectGroups) if (g.uid.equals(me.uid)) list.add(g);
        if (list.isEmpty()) {
            CollectGroup g = new CollectGroup();
            g.id = s.newId();
            g.uid = me.uid;
            g.name = "默认收藏";
            g.is_default = true;
            g.sort_order = 1;
            s.collectGroups.add(g);
            list.add(g);
        }
        list.sort(Comparator.comparingInt(g -> g.sort_order));
        return list;
    }

    /** The user's group of the id; "0", the app's mark for no group, is the default group. */
    static CollectGroup group(Store s, User me, String id) {
        for (CollectGroup g : groupsOf(s, me)) if (g.id.equals(id) || ("0".equals(id) && g.is_default)) return g;
        return null;
    }

    static VideoCollect collectOf(Store s, User me, String videoId) {
        if (me == null) return null;
        for (VideoCollect c : s.videoCollects) if (c.uid.equals(me.uid) && c.video_id.equals(videoId)) return c;
        return null;
    }

    /** The detail page's collect_group: the group holding the course, "0" when not collected. */
    static String groupOf(Store s, User me, String videoId) {
        VideoCollect c = collectOf(s, me, videoId);
        return c == null ? "0" : c.group_id;
    }

    /** VideoCollectGroupItem */
    static Map<String, Object> item(Store s, CollectGroup g) {
        int total = 0;
        for (VideoCollect c : s.videoCollects) if (c.uid.equals(g.uid) && c.group_id.equals(g.id)) total++;
        return obj("id", g.id, "uid", g.uid, "name", g.name, "total", total, "sort_order", String.valueOf(g.sort_order),
                "is_default", g.is_default ? "1" : "0");
    }

    static List<Object> items(Store s, User me) {
        List<Object> list = new ArrayList<>();
        for (CollectGroup g : groupsOf(s, me)) list.add(item(s, g));
        return list;
    }

    /** VideoCollectGroupBean */
    static Reply groups(Store s, Req req) {
        if (req.user == null) return Reply.needLogin();
        return Reply.ok(items(s, req.user));
    }

    /** SortVideoCollectGroupBean: the groups in the order of ids; groups not named keep their order after them. */
    static Reply sortGroups(Store s, Req req) {
        if (req.user == null) return Reply.needLogin();
        List<CollectGroup> mine = groupsOf(s, req.user);
        List<CollectGroup> ordered = new ArrayList<>();
        for (String id : DiscoverApi.list(req.param("ids"))) {
            for (CollectGroup g : mine) if (g.id.equals(id) && !ordered.contains(g)) ordered.add(g);
        }
        for (CollectGroup g : mine) if (!ordered.contains(g)) ordered.add(g);
        for (int i = 0; i < ordered.size(); i++) ordered.get(i).sort_order = i + 1;
        return Reply.ok(items(s, req.user));
    }

    /** VideoCollectCreateGroupBean: a new group (create) or a new name (save), from data {name, id}. */
    static Reply saveGroup(Store s, Req req, boolean create) {
        if (req.user == null) return Reply.needLogin();
        String name = Req.str(req.data(), "name").trim();
        if (name.isEmpty()) return Reply.error(400, "请输入分组名称");
        List<CollectGroup> mine = groupsOf(s, req.user);
        CollectGroup g;
        if (create) {
            g = new CollectGroup();
            g.id = s.newId();
            g.uid = req.user.uid;
            g.sort_order = mine.get(mine.size() - 1).sort_order + 1;
            s.collectGroups.add(g);
        } else {
            g = group(s, req.user, Req.str(req.data(), "id"));
            if (g == null) return Reply.error(404, "分组不存在");
        }
        g.name = name;
        return Reply.ok(item(s, g));
    }

    /** BoolBean: a custom group goes, and the courses in it are no longer collected. */
    static Reply deleteGroup(Store s, Req req) {
        if (req.user == null) return Reply.needLogin();
        CollectGroup g = group(s, req.user, req.param("id"));
        if (g == null) return Reply.error(404, "分组不存在");
        if (g.is_default) return Reply.error(400, "默认分组不能删除");
        s.collectGroups.remove(g);
        s.videoCollects.removeIf(c -> c.uid.equals(g.uid) && c.group_id.equals(g.id));
        return Reply.ok(true);
    }

    /** VideoCollectCreateBean: the course is collected in the group (moved there if it was in another). */
    static Reply collect(Store s, Req req) {
        if (req.user == null) return Reply.needLogin();
        if (!s.courses.containsKey(req.param("video_id"))) return Reply.error(404, "课程不存在");
        CollectGroup g = group(s, req.user, req.param("group_id"));
        if (g == null) return Reply.error(404, "分组不存在");
        VideoCollect c = collectOf(s, req.user, req.param("video_id"));
        if (c == null) {
            c = new VideoCollect();
            c.uid = req.user.uid;
            c.video_id = req.param("video_id");
            c.created_at = System.currentTimeMillis();
            s.videoCollects.add(c);
        }
        c.group_id = g.id;
        Reply r = Reply.ok(obj("group", item(s, g), "collect_state", true));
        r.msg = "收藏成功";
        return r;
    }

    /** VideoCollectCreateBean: the course is no longer collected; the group with its new total. */
    static Reply cancel(Store s, Req req) {
        if (req.user == null) return Reply.needLogin();
        VideoCollect c = collectOf(s, req.user, req.param("video_id"));
        if (c == null) return Reply.error(400, "课程未收藏");
        s.videoCollects.remove(c);
        Reply r = Reply.ok(obj("group", item(s, group(s, req.user, c.group_id)), "collect_state", false));
        r.msg = "已取消收藏";
        return r;
    }

    /** VideoCollectChangeBean: the collected courses of video_ids move into the group; all groups with their totals. */
    static Reply changeGroup(Store s, Req req) {
        if (req.user == null) return Reply.needLogin();
        CollectGroup g = group(s, req.user, req.param("group_id"));
        if (g == null) return Reply.error(404, "分组不存在");
        for (String id : DiscoverApi.list(req.param("video_ids"))) {
            VideoCollect c = collectOf(s, req.user, id);
            if (c != null) c.group_id = g.id;
        }
        return Reply.ok(obj("groups", items(s, req.user)));
    }

    /** BatchCancelVideoCollectBean: the courses of video_ids are no longer collected; all groups with their totals. */
    static Reply batchCancel(Store s, Req req) {
        if (req.user == null) return Reply.needLogin();
        Set<String> ids = DiscoverApi.list(req.param("video_ids"));
        s.videoCollects.removeIf(c -> c.uid.equals(req.user.uid) && ids.contains(c.video_id));
        return Reply.ok(obj("groups", items(s, req.user)));
    }

    static int practised(Store s, User me, String videoId) {
        int n = 0;
        for (PractiseLog l : s.practiseLogs) if (l.uid.equals(me.uid) && videoId.equals(l.video_id)) n++;
        return n;
    }

    /**
     * VideoPageListBean, action collect-v2: the caller's collected courses, of one group (group_id) or all,
     * narrowed by the filters and keywords, sorted latest added (1), earliest added (2), most (3) or least (4)
     * practised.
     */
    static Reply videos(Store s, Req req) {
        if (req.user == null) return Reply.needLogin();
        if (!"collect-v2".equals(req.param("action"))) return Reply.error(400, "不支持的列表");
        Set<String> teachers = DiscoverApi.list(req.param("teacher_ids"));
        Set<String> times = DiscoverApi.list(req.param("time_zh"));
        Set<String> levels = DiscoverApi.list(req.param("level"));
        Set<String> categories = DiscoverApi.list(req.param("category_id"));
        Set<String> parts = DiscoverApi.list(req.param("train_parts"));
        String groupId = req.param("group_id");
        List<VideoCollect> found = new ArrayList<>();
        for (VideoCollect v : s.videoCollects) {
            Course c = s.courses.get(v.video_id);
            if (c == null || !v.uid.equals(req.user.uid) || (!groupId.isEmpty() && !groupId.equals(v.group_id))) continue;
            if (DiscoverApi.anyOf(teachers, c.teacher_uids) && DiscoverApi.timeMatches(times, c.minutes)
                    && DiscoverApi.levelMatches(levels, c.level, c.level_text)
                    && (categories.isEmpty() || categories.contains(c.category_id))
                    && (parts.isEmpty() || parts.contains(c.train_parts_text))
                    && DiscoverApi.keywordMatches(s, c, req.param("keywords"))) {
                found.add(v);
            }
        }
        switch (req.param("sort")) {
            case "2": found.sort(Comparator.comparingLong(v -> v.created_at)); break;
            case "3": found.sort((a, b) -> Integer.compare(practised(s, req.user, b.video_id), practised(s, req.user, a.video_id))); break;
            case "4": found.sort(Comparator.comparingInt(v -> practised(s, req.user, v.video_id))); break;
            default: found.sort((a, b) -> Long.compare(b.created_at, a.created_at));
        }
        List<Object> items = new ArrayList<>();
        for (VideoCollect v : found) {
            Map<String, Object> item = DiscoverApi.videoItem(s, s.courses.get(v.video_id), req.user);
            item.put("practise_times", String.valueOf(practised(s, req.user, v.video_id)));
            item.put("collect_at_str", Views.date(v.created_at));
            items.add(item);
        }
        return Reply.ok(DiscoverApi.page(items, req));
    }

    /**
     * VideoCollectFilterBean: categories, durations, levels, parts and teachers to narrow a collect list by; each
     * item's field is the name the collect filter bar files a choice under (teachers, category, time_zh, level,
     * train_parts).
     */
    static Reply filters(Store s) {
        List<Object> categories = new ArrayList<>();
        for (Category c : s.categories.values()) categories.add(DiscoverApi.filterItem(c.id, c.name, "category", "1"));
        List<Object> times = new ArrayList<>();
        for (String[] t : DiscoverApi.TIMES) times.add(DiscoverApi.filterItem(t[0], t[1], "time_zh", "1"));
        List<Object> levels = new ArrayList<>();
        for (String[] l : DiscoverApi.LEVELS) levels.add(DiscoverApi.filterItem(l[0], l[1], "level", "1"));
        List<Object> parts = new ArrayList<>();
        for (String p : DiscoverApi.parts(s)) parts.add(DiscoverApi.filterItem(p, p, "train_parts", "1"));
        List<Object> teachers = new ArrayList<>();
        for (Teacher t : s.teachers.values()) {
            teachers.add(DiscoverApi.filterItem(t.uid, t.realname, "teachers", DiscoverApi.teacherPosition(t)));
        }
        return Reply.ok(obj("category", categories, "time_zh", times, "level", levels, "train_parts", parts,
                "teachers", teachers));
    }

    /** TopicListBean: the caller's collected topics, newest collected (11) or most practised by the caller (12) first. */
    static Reply topics(Store s, Req req) {
        if (req.user == null) return Reply.needLogin();
        String k = req.param("keywords").trim();
        List<Topic> found = new ArrayList<>();
        List<String> ids = new ArrayList<>(req.user.collected_topics);
        for (int i = ids.size() - 1; i >= 0; i--) {
            Topic t = s.topics.get(ids.get(i));
            if (t != null && (k.isEmpty() || t.title.contains(k) || Views.nz(t.sub_title).contains(k))) found.add(t);
        }
        if ("12".equals(req.param("sort"))) {
            found.sort(Comparator.comparingInt((Topic t) -> {
                int n = 0;
                for (String v : t.video_ids) n += practised(s, req.user, v);
                return -n;
            }));
        }
        List<Object> items = new ArrayList<>();
        for (Topic t : found) items.add(SiteApi.topic(s, t));
        return Reply.ok(DiscoverApi.page(items, req));
    }
}
