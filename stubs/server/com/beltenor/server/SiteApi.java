package com.beltenor.server;

import com.beltenor.server.Model.*;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.beltenor.server.Reply.obj;

/** Start-up and home page: site state, the home index, the followed teachers' new videos, topic taps. */
final class SiteApi {
    private SiteApi() {}

    static void register(BackendServer server) {
        server.route("GET", "site/state/get", req -> siteState(server.store(), req));
        server.route("GET", "site/index-v3/get", req -> siteIndex(server.store(), req));
        server.route("GET", "video/page-list-v2/get", req -> videoPageListV2(server.store(), req));
        server.route("POST", "topic/click/post", req -> topicClick(server.store(), req));
    }

    /** Seconds or milliseconds since the epoch as the app sends them back; 0 when absent. */
    static long stamp(String v) {
        try {
            long t = Long.parseLong(v.trim());
            return t < 100_000_000_000L ? t * 1000 : t;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** SiteStateBean: the seed's site settings plus the caller's VIP state and the feed news. */
    static Reply siteState(Store s, Req req) {
        JsonObject data = s.site.deepCopy();
        // settings the seed keeps beside the site state for other replies
        data.remove("lines");
        data.remove("me");
        User me = req.user;
        data.addProperty("is_vip_valid", s.isVip(me));
        data.addProperty("login", me != null);
        long newAt = stamp(req.param("feed_new_update_at"));
        long followAt = stamp(req.param("feed_follow_update_at"));
        long bubbleAt = stamp(req.param("feed_bubble_check_at"));
        boolean newUpdate = false;
        boolean followUpdate = false;
        int bubble = 0;
        for (Feed f : s.feeds) {
            if (f.deleted) continue;
            if (f.publish_at > newAt) newUpdate = true;
            if (me != null && f.publish_at > followAt && s.followStatus(me, f.owner_type, f.owner_key) > 0) {
                followUpdate = true;
            }
            if (me != null && f.publish_at > bubbleAt && s.followStatus(me, f.owner_type, f.owner_key) > 0) bubble++;
        }
        data.addProperty("feed_new_update", newUpdate);
        data.addProperty("feed_follow_update", followUpdate);
        data.addProperty("feed_bubble", bubble);
        return Reply.ok(data);
    }

    /** SiteIndexBean: banners, entries, new videos, the caller's recent practice and topic cards. */
    static Reply siteIndex(Store s, Req req) {
        User me = req.user;
        List<Object> banners = new ArrayList<>();
        for (Banner b : s.banners) {
            Map<String, Object> share = obj("share_img", Views.nz(b.image), "share_desc", Views.nz(b.share_desc),
                    "share_title", Views.nz(b.share_title), "share_link", Views.nz(b.link));
            banners.add(obj("id", b.id, "title", b.title, "desc", Views.nz(b.desc), "link", Views.nz(b.link),
                    "image_new", Views.nz(b.image), "image", Views.nz(b.image), "theme_color", Views.nz(b.theme_color),
                    "link_share", Views.nz(b.link), "message_share", share, "timeline_share", share));
        }
        List<Object> navItems = new ArrayList<>();
        for (NavItem n : s.navItems) {
            navItems.add(obj("icon", Views.nz(n.icon), "title", n.title, "type", n.type, "target", n.target,
                    "url", Views.nz(n.url)));
        }
        List<Object> columns = new ArrayList<>();
        for (Category c : s.categories.values()) {
            columns.add(obj("icon", Views.nz(c.icon), "title", c.name, "type", "category", "target", "native",
                    "url", "", "id", c.id));
        }
        int newCount = s.home.has("new_videos_count") ? s.home.get("new_videos_count").getAsInt() : 6;
        List<Course> newest = new ArrayList<>(s.courses.values());
        newest.sort((a, b) -> Long.compare(b.created_at, a.created_at));
        List<Object> newVideos = new ArrayList<>();
        for (Course c : newest.subList(0, Math.min(newCount, newest.size()))) newVideos.add(Views.newVideo(s, c, me));

        List<Object> practiseVideos = new ArrayList<>();
        if (me != null) {
            Set<String> seen = new LinkedHashSet<>();
            for (PractiseLog l : s.logsOf(me.uid)) {
                Course c = s.courses.get(l.video_id);
                if (c == null || l.ignored || !seen.add(c.id)) continue;
                practiseVideos.add(obj("id", c.id, "title", c.title, "practise_at_str", Views.timeAgo(l.practise_at),
                        "video_thumb", Views.nz(c.thumb), "is_sub_video", c.series_id != null,
                        "series_id", Views.nz(c.series_id)));
                if (practiseVideos.size() == 10) break;
            }
        }

        // Cards in the seed's order: "new", "history", and "topic" for each home topic
        List<Object> cards = new ArrayList<>();
        List<String> order = new ArrayList<>();
        if (s.home.has("cards")) {
            for (JsonElement e : s.home.getAsJsonArray("cards")) order.add(e.getAsString());
        }
        for (String card : order) {
            if (!card.equals("topic")) {
                cards.add(obj("card_type", card));
                continue;
            }
            for (Topic t : s.topics.values()) {
                if (t.home) cards.add(obj("card_type", "topic", "topic", topic(s, t)));
            }
        }
        return Reply.ok(obj("banners", banners, "nav_items", navItems, "columns", columns, "new_videos", newVideos,
                "new_videos_banner", str(s.home, "new_videos_banner"), "follow_videos", followVideos(s, me),
                "practise_videos", practiseVideos, "module_cards", cards,
                "collection_page", str(s.home, "collection_page"), "topic_page", str(s.home, "topic_page")));
    }

    static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    /** SiteIndexTopic */
    static Map<String, Object> topic(Store s, Topic t) {
        List<Object> videos = new ArrayList<>();
        for (String vid : t.video_ids) {
            Course c = s.courses.get(vid);
            if (c != null) videos.add(Views.indexVideo(s, c));
        }
        return obj("id", t.id, "tag_text", Views.nz(t.tag_text), "thumb", Views.nz(t.thumb), "banner", Views.nz(t.banner),
                "title", t.title, "sub_title", Views.nz(t.sub_title), "videos", videos, "bg_color", Views.nz(t.bg_color),
                "font_color", Views.nz(t.font_color), "resource_type", Views.nz(t.resource_type),
                "resource_id", Views.nz(t.resource_id), "url", Views.nz(t.url), "target", Views.nz(t.target),
                "bg_type", Views.nz(t.bg_type), "bg_color2", Views.nz(t.bg_color2), "thumb_gif", t.thumb_gif);
    }

    /** The newest videos of the teachers the caller follows (SiteIndexNewVideo list); empty when logged out. */
    static List<Object> followVideos(Store s, User me) {
        List<Object> list = new ArrayList<>();
        if (me == null) return list;
        List<Course> mine = new ArrayList<>();
        for (Course c : s.courses.values()) {
            for (String uid : c.teacher_uids) {
                if (me.following_teachers.contains(uid)) {
                    mine.add(c);
                    break;
                }
            }
        }
        mine.sort((a, b) -> Long.compare(b.created_at, a.created_at));
        for (Course c : mine.subList(0, Math.min(6, mine.size()))) list.add(Views.newVideo(s, c, me));
        return list;
    }

    /** BoolBean: counts a tap on a home topic card. */
    static Reply topicClick(Store s, Req req) {
        Topic t = s.topics.get(req.param("id"));
        if (t == null) return Reply.error(404, "话题不存在");
        t.clicks++;
        return Reply.ok(true);
    }

    /**
     * video/page-list-v2/get: action "site-follow" is the home page's follow tab (FollowingData).
     * The path's other actions come with their screens.
     */
    static Reply videoPageListV2(Store s, Req req) {
        String action = req.param("action");
        if (action.equals("site-follow")) {
            return Reply.ok(followVideos(s, req.user));
        }
        if (action.equals("bought")) return PurchaseApi.bought(s, req);
        if (action.equals("follow")) return DiscoverApi.followVideos(s, req);
        if (action.equals("view")) return PractiseApi.viewed(s, req);
        return Reply.error(400, "不支持的action: " + action);
    }
}
