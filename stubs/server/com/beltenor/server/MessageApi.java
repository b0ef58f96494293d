package com.beltenor.server;

import com.beltenor.server.Model.Feed;
import com.beltenor.server.Model.FeedComment;
import com.beltenor.server.Model.Message;
import com.beltenor.server.Model.User;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.beltenor.server.Reply.obj;

/**
 * The message centre: the caller's unread counts and "read all", the has-new check a new_msg push
 * makes, and the lists of notices, comments and replies, likes and new followers (received, and
 * the caller's own comments and likes). Messages are kept in Store.messages as the comments, likes
 * and follows happen (Store.noteComment, noteLike, noteFollow); a received list marks the messages
 * of the page it shows as read. Also follow and cancel-follow, the fans list's follow back.
 */
final class MessageApi {
    private MessageApi() {}

    static void register(BackendServer server) {
        server.route("GET", "message/index/get", req -> index(server.store(), req));
        server.route("POST", "message/read-all/post", req -> readAll(server.store(), req));
        server.route("GET", "message/has-new-v2/get", req -> hasNew(server.store(), req));
        server.route("GET", "message/notice-list/get", req -> notices(server.store(), req));
        server.route("GET", "message/comment-list/get", req -> comments(server.store(), req));
        server.route("GET", "message/my-comment-list/get", req -> myComments(server.store(), req));
        server.route("GET", "message/like-list/get", req -> likes(server.store(), req, false));
        server.route("GET", "message/my-like-list/get", req -> likes(server.store(), req, true));
        server.route("GET", "message/follower-list/get", req -> followers(server.store(), req));
    }

    /** The caller's messages of a kind (all kinds when kind is null), newest first. */
    static List<Message> received(Store s, String uid, String kind) {
        List<Message> list = new ArrayList<>();
        synchronized (s.messages) {
            for (Message m : s.messages) {
                if (uid.equals(m.uid) && (kind == null || kind.equals(m.kind))) list.add(m);
            }
        }
        list.sort(Comparator.comparingLong((Message m) -> -m.created_at));
        return list;
    }

    static int unread(Store s, String uid, String kind) {
        int n = 0;
        for (Message m : received(s, uid, kind)) if (!m.read) n++;
        return n;
    }

    /** MessageIndexData of a user. */
    static Map<String, Object> counts(Store s, String uid) {
        int notices = unread(s, uid, "notice");
        int comments = unread(s, uid, "comment");
        int likes = unread(s, uid, "like");
        int followers = unread(s, uid, "follow");
        return obj("uid", uid, "like_count", likes, "mention_count", 0, "notice_count", notices,
                "new_follower_count", followers, "comment_count", comments, "inbox_count", 0,
                "total_count", notices + comments + likes + followers);
    }

    static Reply index(Store s, Req req) {
        if (req.user == null) return Reply.needLogin();
        return Reply.ok(counts(s, req.user.uid));
    }

    static Reply readAll(Store s, Req req) {
        if (req.user == null) return Reply.needLogin();
        for (Message m : received(s, req.user.uid, null)) m.read = true;
        return Reply.ok(counts(s, req.user.uid));
    }

    /** IntData: how many messages the caller has not read. */
    static Reply hasNew(Store s, Req req) {
        if (req.user == null) return Reply.needLogin();
        return Reply.ok(unread(s, req.user.uid, null));
    }

    /** One pi/ps page of rows; the received messages on it are then read. */
    private static Reply page(Req req, List<?> all, List<Message> shown, Row row) {
        int pi = req.pi();
        int ps = req.ps(10);
        int from = Math.min(all.size(), (pi - 1) * ps);
        List<Object> items = new ArrayList<>();
        for (Object o : all.subList(from, Math.min(all.size(), from + ps))) {
            items.add(row.of(o));
            if (shown != null && o instanceof Message) ((Message) o).read = true;
        }
        return Reply.ok(obj("total", all.size(), "pageIndex", pi, "pageSize", ps, "items", items));
    }

    private interface Row {
        Map<String, Object> of(Object o);
    }

    static Map<String, Object> user(Store s, String uid) {
        User u = s.users.get(uid);
        return obj("uid", uid, "nickname", u == null ? "" : u.nickname, "avatar", u == null ? "" : Views.nz(u.avatar));
    }

    /** SystemMessageItem pages. */
    static Reply notices(Store s, Req req) {
        if (req.user == null) return Reply.needLogin();
        List<Message> all = new ArrayList<>();
        for (Message m : received(s, req.user.uid, "notice")) if (targetExists(s, m)) all.add(m);
        Object system = obj("uid", "0", "nickname", "系统通知", "avatar", Views.nz(s.site.has("logo") ? s.site.get("logo").getAsString() : ""));
        return page(req, all, all, o -> {
            Message m = (Message) o;
            return obj("id", m.id, "title", m.title, "description", m.description,
                    "create_time", Views.timeAgo(m.created_at), "type", m.type, "params", m.params,
                    "read", m.read, "from_user", system);
        });
    }

    /** A notice that names a course, series, teacher or moment is listed while that target exists. */
    static boolean targetExists(Store s, Message notice) {
        if (!"5".equals(notice.type)) return true;
        JsonObject p;
        try {
            p = JsonParser.parseString(notice.params).getAsJsonObject();
        } catch (RuntimeException e) {
            return true;
        }
        String type = Req.str(p, "resource_type");
        String id = Req.str(p, "resource_id");
        switch (type) {
            case "series": return s.series.containsKey(id) || s.courses.containsKey(id);
            case "video": return s.courses.containsKey(id);
            case "teacher": return s.teachers.containsKey(id);
            case "feed": return s.feed(id) != null && !s.feed(id).deleted;
            default: return true;
        }
    }

    /** The feed's picture, count and summary, and its owner's name, for a comment or like row. */
    static Map<String, Object> target(Store s, Feed f) {
        Map<String, Object> owner = Views.owner(s, f, null);
        String image = f.images.isEmpty() ? (String) owner.get("owner_avatar_small") : f.images.get(0);
        String summary = f.content == null || f.content.isEmpty() ? "[图片]" : f.content;
        return obj("target_uid", f.owner_key, "target_type", "feed", "target_id", f.id, "target_root_id", f.id,
                "target_image", image, "target_image_count", f.images.size(),
                "target_content_summary", summary, "target_user_nickname", owner.get("owner_name"),
                "target_title_suffix", "的时刻");
    }

    /** CommentReplyMessageItem of a comment; id names the row (the message, or the comment itself). */
    static Map<String, Object> commentRow(Store s, String id, FeedComment c) {
        Feed f = s.feed(c.feed_id);
        FeedComment root = c;
        while (root.reply_to != null && !root.reply_to.isEmpty() && s.comment(root.reply_to) != null) {
            root = s.comment(root.reply_to);
        }
        Map<String, Object> row = target(s, f);
        row.remove("target_root_id");
        row.putAll(obj("id", id, "content", c.content, "create_at", Views.timeAgo(c.created_at), "uid", c.uid,
                "comment_id", c.id, "root_comment_id", root.id, "click_action", true,
                "from_user", user(s, c.uid), "expand", false));
        FeedComment replied = c.reply_to == null || c.reply_to.isEmpty() ? null : s.comment(c.reply_to);
        if (replied != null) {
            FeedComment before = replied.reply_to == null || replied.reply_to.isEmpty() ? null : s.comment(replied.reply_to);
            row.put("to_comment", obj("from", user(s, replied.uid).get("nickname"),
                    "to", before == null ? "" : user(s, before.uid).get("nickname"),
                    "content", replied.content, "deleted", false));
        }
        return row;
    }

    /** Comments and replies to the caller, from comment messages whose comment and feed still exist. */
    static Reply comments(Store s, Req req) {
        if (req.user == null) return Reply.needLogin();
        List<Message> all = new ArrayList<>();
        for (Message m : received(s, req.user.uid, "comment")) {
            FeedComment c = s.comment(m.target_id);
            if (c != null && s.feed(c.feed_id) != null && !s.feed(c.feed_id).deleted) all.add(m);
        }
        return page(req, all, all, o -> commentRow(s, ((Message) o).id, s.comment(((Message) o).target_id)));
    }

    /** The caller's own comments and replies, newest first. */
    static Reply myComments(Store s, Req req) {
        if (req.user == null) return Reply.needLogin();
        List<FeedComment> all = new ArrayList<>();
        for (FeedComment c : s.feedComments) {
            Feed f = s.feed(c.feed_id);
            if (req.user.uid.equals(c.uid) && f != null && !f.deleted) all.add(c);
        }
        all.sort(Comparator.comparingLong((FeedComment c) -> -c.created_at));
        return page(req, all, null, o -> commentRow(s, ((FeedComment) o).id, (FeedComment) o));
    }

    /** LikeMessageItem pages: likes of the caller's feeds (mine false), or the caller's likes (mine true). */
    static Reply likes(Store s, Req req, boolean mine) {
        if (req.user == null) return Reply.needLogin();
        String me = req.user.uid;
        List<Message> all = new ArrayList<>();
        List<Message> likes = new ArrayList<>();
        synchronized (s.messages) {
            for (Message m : s.messages) if ("like".equals(m.kind)) likes.add(m);
        }
        likes.sort(Comparator.comparingLong((Message m) -> -m.created_at));
        for (Message m : likes) {
            Feed f = s.feed(m.target_id);
            // a like taken back or a feed deleted is no longer listed
            if (f == null || f.deleted || !f.like_uids.contains(m.from_uid)) continue;
            if (mine ? me.equals(m.from_uid) : me.equals(m.uid)) all.add(m);
        }
        return page(req, all, mine ? null : all, o -> {
            Message m = (Message) o;
            Map<String, Object> row = target(s, s.feed(m.target_id));
            row.remove("target_user_nickname");
            row.remove("target_title_suffix");
            row.putAll(obj("id", m.id, "content", "赞了你的时刻", "create_at", Views.timeAgo(m.created_at),
                    "uid", m.from_uid, "like_id", m.id, "click_action", true, "from_user", user(s, m.from_uid)));
            if (mine) row.put("content", "赞了" + Views.owner(s, s.feed(m.target_id), null).get("owner_name") + "的时刻");
            return row;
        });
    }

    /** FansMessageItem pages: the users who followed the caller and still do, with the follow-back state. */
    static Reply followers(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        List<Message> all = new ArrayList<>();
        for (Message m : received(s, me.uid, "follow")) {
            User from = s.users.get(m.from_uid);
            if (from != null && from.following_users.contains(me.uid)) all.add(m);
        }
        return page(req, all, all, o -> {
            Message m = (Message) o;
            Map<String, Object> from = user(s, m.from_uid);
            from.put("follow_status", String.valueOf(s.followStatus(me, "user", m.from_uid)));
            from.put("verify_icon", "");
            return obj("id", m.id, "content", "关注了你", "create_at", Views.timeAgo(m.created_at), "uid", m.from_uid,
                    "follow_id", m.id, "target_uid", me.uid, "from_user", from);
        });
    }
}
