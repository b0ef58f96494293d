package com.beltenor.server;

import com.beltenor.server.Model.Feed;
import com.beltenor.server.Model.FeedComment;
import com.beltenor.server.Model.Report;
import com.beltenor.server.Model.User;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.beltenor.server.Reply.obj;

/**
 * A moment and its comments: the detail (FeedQueryBean), comment pages sorted new or hot, a
 * comment's thread, writing a comment or a reply, likes of moments and comments, deleting one's
 * own moment or comment, and reports. Comments, replies and likes are noted as messages
 * (Store.noteComment, noteLike) for the message centre.
 */
final class MomentApi {
    private MomentApi() {}

    /** LogCommentItemAdapter shows this many replies under a comment */
    static final int TOP_REPLIES = 2;
    static final String SORT_NEW = "1";

    static void register(BackendServer server) {
        server.route("GET", "feed/query/{id}", req -> query(server.store(), req));
        server.route("GET", "feed-comment/page-list", req -> comments(server.store(), req));
        server.route("GET", "feed-comment/query/{id}", req -> comment(server.store(), req));
        server.route("GET", "feed-comment/reply-page-list/get", req -> replies(server.store(), req));
        server.route("POST", "feed-comment/create", req -> create(server.store(), req));
        server.route("POST", "feed/like/post", req -> like(server.store(), req));
        server.route("POST", "feed-comment/like/post", req -> likeComment(server.store(), req));
        server.route("POST", "feed/delete/post", req -> deleteFeed(server.store(), req));
        server.route("POST", "feed-comment/delete/post", req -> deleteComment(server.store(), req));
        server.route("POST", "social-report/create", req -> report(server.store(), req));
        server.route("GET", "feed/publish-info/get", req -> publishInfo(server.store(), req));
        server.route("POST", "feed/create", req -> publish(server.store(), req));
        server.route("GET", "feed/search/get", req -> search(server.store(), req));
        server.route("GET", "feed/search-list/get", req -> searchFeeds(server.store(), req));
        server.route("GET", "users/search-list/get", req -> searchUsers(server.store(), req));
        server.route("GET", "feed/snap-share-v2/get", req -> snapShare(server.store(), req));
    }

    static Feed liveFeed(Store s, String id) {
        Feed f = s.feed(id);
        return f == null || f.deleted ? null : f;
    }

    static boolean isRoot(FeedComment c) {
        return c.reply_to == null || c.reply_to.isEmpty();
    }

    static FeedComment root(Store s, FeedComment c) {
        FeedComment r = c;
        while (!isRoot(r) && s.comment(r.reply_to) != null) r = s.comment(r.reply_to);
        return r;
    }

    /** The replies under a root comment, oldest first. */
    static List<FeedComment> repliesOf(Store s, FeedComment root) {
        List<FeedComment> list = new ArrayList<>();
        for (FeedComment c : s.feedComments) if (!isRoot(c) && root(s, c) == root && c != root) list.add(c);
        list.sort(Comparator.comparingLong((FeedComment c) -> c.created_at));
        return list;
    }

    static Map<String, Object> user(Store s, String uid) {
        Map<String, Object> u = MessageApi.user(s, uid);
        u.put("avatar_thumb", u.get("avatar"));
        return u;
    }

    /** CommentItem; a root comment carries its reply count and first replies. */
    static Map<String, Object> item(Store s, FeedComment c, User me) {
        FeedComment root = root(s, c);
        FeedComment to = isRoot(c) ? null : s.comment(c.reply_to);
        Map<String, Object> m = obj("id", c.id, "uid", c.uid, "target_id", c.feed_id, "content", c.content,
                "is_root", isRoot(c) ? "1" : "0", "root_id", root.id, "root_uid", root.uid,
                "to_id", to == null ? "" : to.id, "to_uid", to == null ? "" : to.uid,
                "like_count", c.like_uids.size(), "score", String.valueOf(c.like_uids.size()),
                "like_status", me != null && c.like_uids.contains(me.uid), "like_count_format", c.like_uids.size(),
                "create_at_str", Views.timeAgo(c.created_at), "expand", false,
                "is_self_comment", me != null && me.uid.equals(c.uid), "from_user", user(s, c.uid));
        if (to != null) m.put("to_user", user(s, to.uid));
        List<Object> top = new ArrayList<>();
        int replies = 0;
        if (isRoot(c)) {
            List<FeedComment> list = repliesOf(s, c);
            replies = list.size();
            for (FeedComment r : list.subList(0, Math.min(TOP_REPLIES, list.size()))) top.add(item(s, r, me));
        }
        m.put("reply_count", replies);
        m.put("top_reply_comments", top);
        return m;
    }

    /** Target: a feed's comment counts. */
    static Map<String, Object> target(Store s, Feed f) {
        int direct = 0;
        int all = 0;
        for (FeedComment c : s.feedComments) {
            if (!c.feed_id.equals(f.id)) continue;
            all++;
            if (isRoot(c)) direct++;
        }
        return obj("id", f.id, "comment_count", all, "comment_direct_count", direct, "comment_reply_count", all - direct);
    }

    static Reply page(Req req, List<FeedComment> all, Store s) {
        int pi = req.pi();
        int ps = req.ps(10);
        int from = Math.min(all.size(), (pi - 1) * ps);
        List<Object> items = new ArrayList<>();
        for (FeedComment c : all.subList(from, Math.min(all.size(), from + ps))) items.add(item(s, c, req.user));
        return Reply.ok(obj("total", all.size(), "pageIndex", pi, "pageSize", ps, "items", items));
    }

    /** FeedQueryBean: one moment; 404 when it is gone. */
    static Reply query(Store s, Req req) {
        Feed f = liveFeed(s, req.param("id"));
        if (f == null) return Reply.error(404, "该时刻已被删除");
        return Reply.ok(Views.feedItem(s, f, req.user));
    }

    /** LogCommentListBean: a moment's comments, sort "1" newest first, else hottest (likes and replies). */
    static Reply comments(Store s, Req req) {
        Feed f = liveFeed(s, req.param("target_id"));
        if (f == null) return Reply.error(404, "该时刻已被删除");
        List<FeedComment> all = new ArrayList<>();
        for (FeedComment c : s.feedComments) if (c.feed_id.equals(f.id) && isRoot(c)) all.add(c);
        Comparator<FeedComment> newest = Comparator.comparingLong((FeedComment c) -> -c.created_at);
        if (SORT_NEW.equals(req.param("sort"))) {
            all.sort(newest);
        } else {
            all.sort(Comparator.comparingInt((FeedComment c) -> -(c.like_uids.size() * 2 + repliesOf(s, c).size()))
                    .thenComparing(newest));
        }
        return page(req, all, s);
    }

    /** FeedCommentQueryBean: one comment. */
    static Reply comment(Store s, Req req) {
        FeedComment c = s.comment(req.param("id"));
        if (c == null || liveFeed(s, c.feed_id) == null) return Reply.error(404, "该评论已被删除");
        return Reply.ok(item(s, c, req.user));
    }

    /** LogCommentListBean: the replies under a root comment (id), oldest first. */
    static Reply replies(Store s, Req req) {
        FeedComment c = s.comment(req.param("id"));
        if (c == null) return Reply.error(404, "该评论已被删除");
        return page(req, repliesOf(s, root(s, c)), s);
    }

    /**
     * FeedCommentCreateBean: data {content, to_id, target_id}; to_id empty comments on the moment,
     * else replies to that comment. The data's comment is the root comment, reply the new one.
     */
    static Reply create(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        JsonObject d = req.data();
        String content = Req.str(d, "content").trim();
        String toId = Req.str(d, "to_id");
        Feed f = liveFeed(s, Req.str(d, "target_id"));
        if (f == null) return Reply.error(404, "该时刻已被删除");
        if (content.isEmpty()) return Reply.error(400, "评论内容不能为空");
        FeedComment to = toId.isEmpty() ? null : s.comment(toId);
        if (!toId.isEmpty() && (to == null || !to.feed_id.equals(f.id))) return Reply.error(404, "该评论已被删除");
        FeedComment c = new FeedComment();
        c.id = s.newId();
        c.feed_id = f.id;
        c.uid = me.uid;
        c.content = content;
        c.reply_to = toId;
        c.created_at = System.currentTimeMillis();
        s.feedComments.add(c);
        s.noteComment(c);
        Reply r = Reply.ok(obj("type", to == null ? "comment-created" : "comment-reply-created",
                "reply", item(s, c, me), "comment", item(s, root(s, c), me), "target", target(s, f)));
        r.msg = "评论成功";
        return r;
    }

    /** FeedLikeBean: likes the moment, or takes the like back; a like is a message to the owner. */
    static Reply like(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        Feed f = liveFeed(s, req.param("feed_id"));
        if (f == null) return Reply.error(404, "该时刻已被删除");
        boolean on = !f.like_uids.contains(me.uid);
        if (on) {
            f.like_uids.add(me.uid);
            s.noteLike(f, me.uid);
        } else {
            f.like_uids.remove(me.uid);
        }
        int n = f.like_uids.size();
        return Reply.ok(obj("like_status", on, "like_count", n, "like_count_format", n));
    }

    /** FeedLikeBean of a comment. */
    static Reply likeComment(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        FeedComment c = s.comment(req.param("comment_id"));
        if (c == null || liveFeed(s, c.feed_id) == null) return Reply.error(404, "该评论已被删除");
        boolean on = !c.like_uids.contains(me.uid);
        if (on) c.like_uids.add(me.uid);
        else c.like_uids.remove(me.uid);
        int n = c.like_uids.size();
        return Reply.ok(obj("like_status", on, "like_count", n, "like_count_format", n));
    }

    /** IntDataBean: deletes the caller's own moment; data is its id. */
    static Reply deleteFeed(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        Feed f = liveFeed(s, req.param("id"));
        if (f == null) return Reply.error(404, "该时刻已被删除");
        if (!"user".equals(f.owner_type) || !me.uid.equals(f.owner_key)) return Reply.error(403, "只能删除自己的时刻");
        f.deleted = true;
        Reply r = Reply.ok(f.id);
        r.msg = "删除成功";
        return r;
    }

    /**
     * FeedCommentDeleteBean: deletes the caller's own comment with its replies. A root's deletion
     * answers "comment-deleted", a reply's "comment-reply-deleted" with the root as it now is.
     */
    static Reply deleteComment(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        FeedComment c = s.comment(req.param("comment_id"));
        if (c == null) return Reply.error(404, "该评论已被删除");
        if (!me.uid.equals(c.uid)) return Reply.error(403, "只能删除自己的评论");
        FeedComment root = root(s, c);
        List<FeedComment> gone = new ArrayList<>();
        gone.add(c);
        for (int i = 0; i < gone.size(); i++) {
            for (FeedComment x : s.feedComments) if (gone.get(i).id.equals(x.reply_to) && !gone.contains(x)) gone.add(x);
        }
        s.feedComments.removeAll(gone);
        Feed f = s.feed(c.feed_id);
        boolean isRoot = isRoot(c);
        Reply r = Reply.ok(obj("type", isRoot ? "comment-deleted" : "comment-reply-deleted", "root_id", root.id,
                "comment", item(s, isRoot ? c : root, me), "target", target(s, f)));
        r.msg = "删除成功";
        return r;
    }

    /** BoolBean: data {reason, type ("feed" or "feed-comment"), target_id}; kept for review. */
    static Reply report(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        JsonObject d = req.data();
        String type = Req.str(d, "type");
        String id = Req.str(d, "target_id");
        boolean exists = "feed".equals(type) ? liveFeed(s, id) != null
                : "feed-comment".equals(type) && s.comment(id) != null;
        if (!exists) return Reply.error(404, "举报的内容不存在");
        if (Req.str(d, "reason").isEmpty()) return Reply.error(400, "请选择举报原因");
        Report rep = new Report();
        rep.id = s.newId();
        rep.uid = me.uid;
        rep.type = type;
        rep.target_id = id;
        rep.reason = Req.str(d, "reason");
        rep.created_at = System.currentTimeMillis();
        s.reports.add(rep);
        Reply r = Reply.ok(true);
        r.msg = "举报成功，我们会尽快处理";
        return r;
    }

    /**
     * FeedSnapBean: a moment's poster: its owner, text, photos (the first one's size) or video poster,
     * and a QR code (a base64 PNG) of its share link.
     */
    static Reply snapShare(Store s, Req req) {
        Feed f = liveFeed(s, req.param("id"));
        if (f == null) return Reply.error(404, "该时刻已被删除");
        Map<String, Object> owner = Views.owner(s, f, req.user);
        List<Object> images = new ArrayList<>();
        for (String src : f.images) {
            images.add(obj("thumb_src", src, "src", src, "origin_src", src, "origin_width", 160, "origin_height", 120));
        }
        boolean video = f.video != null && !f.video.isEmpty();
        Map<String, Object> feed = obj("content", f.content == null ? "" : f.content, "remark", "",
                "image_count", images.size(), "owner", obj("owner_name", owner.get("owner_name"),
                        "owner_avatar_small", owner.get("owner_avatar_small")),
                "video", obj("poster", video ? s.baseUrl + "media/feed-poster-" + f.id + ".png" : "",
                        "origin_width", 160, "origin_height", 90),
                "images", images, "has_image", images.isEmpty() ? 0 : 1, "has_video", video ? 1 : 0);
        String qr = java.util.Base64.getEncoder().encodeToString(BackendServer.solidPng(120, 120, 0x222222));
        return Reply.ok(obj("feed", feed, "qrcode", qr));
    }

    /** FeedPublishInfoBean: the upload tokens (the QiNiu stand-in's cloud is this server). */
    static Reply publishInfo(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        return Reply.ok(obj("image_token", "image-" + s.randomHex(8), "video_token", "video-" + s.randomHex(8),
                "video_feed_disabled", false, "upload_server", s.baseUrl));
    }

    /**
     * DataBean: publishes a moment, data {content, images (uploaded addresses joined by ","),
     * publish_to ("1" public, "2" private), video, practise_log_id}, once the publish check is passed.
     */
    @SuppressWarnings("unchecked")
    static Reply publish(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        Map<String, Object> check = (Map<String, Object>) FeedApi.publishCheck(s, req).data;
        if (!Boolean.TRUE.equals(check.get("enable"))) return Reply.error(403, (String) check.get("message"));
        JsonObject d = req.data();
        String content = Req.str(d, "content").trim();
        String images = Req.str(d, "images").trim();
        String video = Req.str(d, "video").trim();
        if (content.isEmpty() && images.isEmpty() && video.isEmpty()) return Reply.error(400, "内容不能为空");
        Feed f = new Feed();
        f.id = s.newId();
        f.owner_type = "user";
        f.owner_key = me.uid;
        f.content = content;
        if (!images.isEmpty()) f.images.addAll(List.of(images.split(",")));
        f.video = video.isEmpty() ? null : video.split(",")[0];
        f.publish_to = "2".equals(Req.str(d, "publish_to")) ? "2" : "1";
        if (!Req.str(d, "practise_log_id").isEmpty()) {
            f.type = 23;
            f.practise_log_id = Req.str(d, "practise_log_id");
            for (Model.PractiseLog l : s.practiseLogs) if (l.id.equals(f.practise_log_id)) f.video_id = l.video_id;
        } else if (f.video != null) f.type = content.isEmpty() ? 4 : 5;
        else if (!f.images.isEmpty()) f.type = content.isEmpty() ? 2 : 3;
        else f.type = 1;
        f.publish_at = System.currentTimeMillis();
        s.feeds.add(f);
        Reply r = Reply.ok(true);
        r.msg = "发布成功";
        return r;
    }

    /** users in the search's preview */
    static final int PREVIEW_USERS = 6;

    static boolean matches(String text, String keywords) {
        return text != null && text.toLowerCase().contains(keywords.toLowerCase());
    }

    /** The moments whose text or owner's name holds the keywords, newest first (others' private ones left out). */
    static List<Feed> foundFeeds(Store s, String keywords, User me) {
        List<Feed> list = new ArrayList<>();
        if (keywords.isEmpty()) return list;
        for (Feed f : s.feeds) {
            if (f.deleted || ("2".equals(f.publish_to) && (me == null || !me.uid.equals(f.owner_key)))) continue;
            if (matches(f.content, keywords) || matches((String) Views.owner(s, f, me).get("owner_name"), keywords)) list.add(f);
        }
        list.sort(Comparator.comparingLong((Feed f) -> -f.publish_at));
        return list;
    }

    static List<User> foundUsers(Store s, String keywords) {
        List<User> list = new ArrayList<>();
        if (keywords.isEmpty()) return list;
        for (User u : s.users.values()) if (matches(u.nickname, keywords)) list.add(u);
        return list;
    }

    /** FeedSearchBean: the first users and the first page (10) of moments for the keywords. */
    static Reply search(Store s, Req req) {
        String keywords = req.param("keywords").trim();
        List<Object> users = new ArrayList<>();
        for (User u : foundUsers(s, keywords)) {
            if (users.size() == PREVIEW_USERS) break;
            users.add(obj("uid", u.uid, "nickname", u.nickname, "avatar", Views.nz(u.avatar), "verify_icon", ""));
        }
        List<Object> feeds = new ArrayList<>();
        for (Feed f : foundFeeds(s, keywords, req.user)) {
            if (feeds.size() == 10) break;
            feeds.add(Views.feedItem(s, f, req.user));
        }
        return Reply.ok(obj("users", users, "feeds", feeds));
    }

    /** DynamicBean: a pi/ps page of the moments found. */
    static Reply searchFeeds(Store s, Req req) {
        List<Feed> all = foundFeeds(s, req.param("keywords").trim(), req.user);
        int pi = req.pi();
        int ps = req.ps(10);
        int from = Math.min(all.size(), (pi - 1) * ps);
        List<Object> items = new ArrayList<>();
        for (Feed f : all.subList(from, Math.min(all.size(), from + ps))) items.add(Views.feedItem(s, f, req.user));
        return Reply.ok(obj("total", all.size(), "pageIndex", pi, "pageSize", ps, "items", items));
    }

    /** FollowFansBean: a pi/ps page of the users found, with the caller's follow state. */
    static Reply searchUsers(Store s, Req req) {
        List<User> all = foundUsers(s, req.param("keywords").trim());
        int pi = req.pi();
        int ps = req.ps(10);
        int from = Math.min(all.size(), (pi - 1) * ps);
        List<Object> items = new ArrayList<>();
        for (User u : all.subList(from, Math.min(all.size(), from + ps))) {
            items.add(obj("uid", u.uid, "follower_count", String.valueOf(s.followerCount(u.uid)), "nickname", u.nickname,
                    "avatar", Views.nz(u.avatar), "verify_type", "", "vip_valid", s.isVip(u), "verify_icon", "",
                    "verify_identity", "", "follow_status", String.valueOf(s.followStatus(req.user, "user", u.uid))));
        }
        return Reply.ok(obj("total", all.size(), "pageIndex", pi, "pageSize", ps, "items", items));
    }
}
