/*
 * Builds the reply maps, in these stubs, for courses, series, teachers and feeds from Store
 * records, with the same helpers formatting durations, ages and dates in the JVM's default time
 * zone and resolving category and teacher names, where a missing record leaves empty text.
 */
package com.beltenor.server;

import com.beltenor.server.Model.*;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.beltenor.server.Reply.obj;

/**
 * The store's records in the shapes the app's beans parse. Fields the beans declare non-null in
 * Kotlin are always given (empty strings rather than absent).
 */
final class Views {
    private Views() {}

    static String nz(String s) {
        return s == null ? "" : s;
    }

    static String categoryText(Store s, String categoryId) {
        Category c = categoryId == null ? null : s.categories.get(categoryId);
        return c == null ? "" : c.name;
    }

    static String teacherNames(Store s, List<String> uids) {
        List<String> names = new ArrayList<>();
        for (String uid : uids) {
            Teacher t = s.teachers.get(uid);
            if (t != null) names.add(t.realname);
        }
        return String.join(" ", names);
    }

    static String timeZh(int minutes) {
        return minutes + "分钟";
    }

    /** "刚刚", "5分钟前", "3小时前", "2天前", then the date. */
    static String timeAgo(long at) {
        long d = System.currentTimeMillis() - at;
        if (d < 60_000) return "刚刚";
        if (d < Store.HOUR) return (d / 60_000) + "分钟前";
        if (d < Store.DAY) return (d / Store.HOUR) + "小时前";
        if (d < 7 * Store.DAY) return (d / Store.DAY) + "天前";
        return DateTimeFormatter.ofPattern("MM-dd").format(Instant.ofEpochMilli(at).atZone(ZoneId.systemDefault()));
    }

    static String date(long at) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd").format(Instant.ofEpochMilli(at).atZone(ZoneId.systemDefault()));
    }

    static String dateTime(long at) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(Instant.ofEpochMilli(at).atZone(ZoneId.systemDefault()));
    }

    /** SiteIndexTeacherInfo: the first teacher of a course, with the caller's follow state. */
    static Map<String, Object> teacherInfo(Store s, Course c, User me) {
        Teacher t = c.teacher_uids.isEmpty() ? null : s.teachers.get(c.teacher_uids.get(0));
        if (t == null) {
            return obj("uid", "", "avatar", "", "realname", "", "position", "", "follow_status", false);
        }
        return obj("uid", t.uid, "avatar", nz(t.avatar), "realname", nz(t.realname), "position", nz(t.position),
                "follow_status", s.followsTeacher(me, t.uid));
    }

    /** SiteIndexNewVideo */
    static Map<String, Object> newVideo(Store s, Course c, User me) {
        return obj("id", c.id, "title", c.title, "time_zh_text", timeZh(c.minutes),
                "category_id_text", categoryText(s, c.category_id), "level_text", nz(c.level_text),
                "teacher_names", teacherNames(s, c.teacher_uids), "teacher_info", teacherInfo(s, c, me));
    }

    /** SiteIndexVideo */
    static Map<String, Object> indexVideo(Store s, Course c) {
        return obj("id", c.id, "video_thumb", nz(c.thumb), "title", c.title, "time_zh_text", timeZh(c.minutes),
                "category_id_text", categoryText(s, c.category_id), "level_text", nz(c.level_text),
                "teacher_names", teacherNames(s, c.teacher_uids));
    }

    static int seriesMinutes(Store s, Series x) {
        int m = 0;
        for (String vid : x.video_ids) {
            Course c = s.courses.get(vid);
            if (c != null) m += c.minutes;
        }
        return m;
    }

    /** SeriesItemBean */
    static Map<String, Object> seriesItem(Store s, Series x, User me) {
        Map<String, Object> m = obj("id", x.id, "video_thumb", nz(x.thumb), "free", x.free, "price", nz(x.price),
                "origin_price", nz(x.origin_price), "category_id_text", categoryText(s, x.category_id),
                "title", x.title, "teacher_names", teacherNames(s, x.teacher_uids), "sub_title", nz(x.sub_title),
                "level_text", nz(x.level_text), "total_minutes", seriesMinutes(s, x) + "分钟",
                "sub_videos_total", String.valueOf(x.video_ids.size()), "play_source", "series",
                "hot_value", String.valueOf(x.hot_value), "series_type_name", nz(x.series_type_name),
                "series_type", nz(x.series_type));
        GroupBuy g = x.group_buy;
        long now = System.currentTimeMillis();
        boolean groupBuy = g != null && g.expires_at > now;
        m.put("group_buy_enabled", groupBuy);
        // seconds left: the app counts it down by one each second (GroupBuyCountDownUtil) and shows it x1000 as ms
        m.put("group_buy_expires", groupBuy ? (g.expires_at - now) / 1000 : 0L);
        if (groupBuy) {
            m.put("group_buy_params", obj("group_buy_text", nz(g.group_buy_text), "group_buy_label", nz(g.group_buy_label),
                    "price_text", nz(g.price_text), "price", nz(g.price), "origin_price_text", nz(g.origin_price_text)));
        }
        m.put("linked_info", obj("bought", s.bought(me, "series", x.id)));
        return m;
    }

    /** Item.Owner of a feed. */
    static Map<String, Object> owner(Store s, Feed f, User me) {
        String name = "";
        String avatar = "";
        String verify = "";
        if ("teacher".equals(f.owner_type)) {
            Teacher t = s.teachers.get(f.owner_key);
            if (t != null) {
                name = t.realname;
                avatar = nz(t.avatar);
                verify = nz(t.verify_icon);
            }
        } else if ("brand".equals(f.owner_type)) {
            Brand b = s.brands.get(f.owner_key);
            if (b != null) {
                name = b.name;
                avatar = nz(b.logo);
            }
        } else {
            User u = s.users.get(f.owner_key);
            if (u != null) {
                name = u.nickname;
                avatar = nz(u.avatar);
            }
        }
        boolean self = me != null && "user".equals(f.owner_type) && me.uid.equals(f.owner_key);
        return obj("follow_action", !self && !"brand".equals(f.owner_type), "owner_key", f.owner_key,
                "owner_name", name, "owner_type", f.owner_type, "owner_avatar_small", avatar,
                "owner_avatar_big", avatar, "verify_icon", verify, "owner_click", true,
                "follow_status", s.followStatus(me, f.owner_type, f.owner_key));
    }

    static final String[] TYPE_TEXT = {"", "文字", "图片", "图文", "视频", "视频"};

    /** Item: one entry of a feed list. */
    static Map<String, Object> feedItem(Store s, Feed f, User me) {
        Map<String, Object> m = obj("id", Integer.parseInt(f.id), "type", f.type,
                "type_text", f.type < TYPE_TEXT.length ? TYPE_TEXT[f.type] : (f.type == 23 ? "练习" : "课程"),
                "content", nz(f.content), "content_visible", nz(f.content), "owner", owner(s, f, me),
                "like_count_format", f.like_uids.size(), "like_status", me != null && f.like_uids.contains(me.uid),
                "publish_time_str", timeAgo(f.publish_at), "publish_at", dateTime(f.publish_at), "remark", "",
                "publish_to", "all", "comment_direct_count", s.commentCount(f.id), "publish_reason", "",
                "module", nz(f.module), "is_featured", f.is_featured, "can_share", true,
                "is_self_feed", me != null && "user".equals(f.owner_type) && me.uid.equals(f.owner_key),
                "content_collpase", nz(f.content).length() > 80, "expand", false);
        m.put("share_info", obj("mini", false, "share_desc", nz(f.content), "mini_path", "",
                "share_link", s.baseUrl + "share/feed/" + f.id, "share_img", f.images.isEmpty() ? "" : f.images.get(0),
                "share_title", "来自瑜伽时刻的分享", "mini_type", 0, "mini_share_ticket", false, "mini_origin_id", ""));
        List<Object> images = new ArrayList<>();
        for (int i = 0; i < f.images.size(); i++) {
            String src = f.images.get(i);
            images.add(obj("id", f.id + "-" + i, "src", src, "origin_src", src, "small_src", src, "thumb_src", src,
                    "thumb_width", 160, "width", 160, "small_width", 160, "thumb_height", 120, "height", 120,
                    "small_height", 120, "media_type", "image", "feed_id", f.id, "owner_key", f.owner_key));
        }
        m.put("images", images);
        m.put("image_count", images.size());
        m.put("video_count", 0);
        m.put("min_image_width", images.isEmpty() ? 0 : 160);
        m.put("min_image_height", images.isEmpty() ? 0 : 120);
        Course c = f.video_id == null ? null : s.courses.get(f.video_id);
        if (c != null && f.type == 23) {
            m.put("practise_data", obj("series_id", nz(c.series_id), "video_id", c.id, "is_video", true,
                    "is_sub_video", c.series_id != null));
        }
        if (c != null && (f.type == 21 || f.type == 22)) {
            m.put("course", obj("id", Integer.parseInt(c.id), "title", c.title, "video_thumb", nz(c.thumb),
                    "teacher_names", teacherNames(s, c.teacher_uids), "time_zh_text", timeZh(c.minutes),
                    "level_text", nz(c.level_text), "category_id_text", categoryText(s, c.category_id),
                    "free", c.free, "price", nz(c.price), "is_video", true, "is_series", false,
                    "series_id", nz(c.series_id), "is_sub_video", c.series_id != null,
                    "view_total", c.view_total, "vote_total", c.vote_total, "train_parts_text", nz(c.train_parts_text),
                    "is_vip_valid", s.isVip(me),
                    "linked_info", obj("bought", c.series_id != null && s.bought(me, "series", c.series_id))));
        }
        return m;
    }
}
