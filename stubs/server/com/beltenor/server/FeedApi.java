package com.beltenor.server;

import com.beltenor.server.Model.Feed;
import com.beltenor.server.Model.User;
import com.beltenor.server.Model.PractiseLog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.beltenor.server.Reply.obj;

/** The moments tab: hottest, newest and followed feeds (DynamicBean pages) and the publish check. */
final class FeedApi {
    private FeedApi() {}

    /** check-ins needed before a user may publish moments */
    static final int PUBLISH_MIN_LOGS = 3;

    static void register(BackendServer server) {
        server.route("GET", "feed/hottest-list/get", req -> list(server.store(), req, "hot"));
        server.route("GET", "feed/newest-list/get", req -> list(server.store(), req, "new"));
        server.route("GET", "feed/follow-list/get", req -> list(server.store(), req, "follow"));
        server.route("GET", "feed/publish-check/get", req -> publishCheck(server.store(), req));
    }

    static int hotScore(Store s, Feed f) {
        return f.like_uids.size() * 2 + s.commentCount(f.id) * 3 + f.is_featured * 10;
    }

    /**
     * owner_type ("", "all", "teacher", "brand", "user") and feed_type ("", "all", "practise_log")
     * filter; pi/ps page. The newest and followed lists also take id, the last item the app
     * holds, and go on after it.
     */
    static Reply list(Store s, Req req, String kind) {
        User me = req.user;
        if (kind.equals("follow") && me == null) return Reply.needLogin();
        String ownerType = req.param("owner_type");
        String feedType = req.param("feed_type");
        List<Feed> list = new ArrayList<>();
        for (Feed f : s.feeds) {
            if (f.deleted) continue;
            if ("2".equals(f.publish_to) && (me == null || !me.uid.equals(f.owner_key))) continue;
            if (!ownerType.isEmpty() && !ownerType.equals("all") && !ownerType.equals(f.owner_type)) continue;
            if (feedType.equals("practise_log") && f.type != 23) continue;
            if (kind.equals("follow") && s.followStatus(me, f.owner_type, f.owner_key) == 0) continue;
            list.add(f);
        }
        Comparator<Feed> newest = (a, b) -> Long.compare(b.publish_at, a.publish_at);
        if (kind.equals("hot")) {
            list.sort(Comparator.comparingInt((Feed f) -> -hotScore(s, f)).thenComparing(newest));
        } else {
            list.sort(newest);
        }
        int pi = req.pi();
        int ps = req.ps(10);
        String after = req.param("id");
        List<Object> items = new ArrayList<>();
        int from = (pi - 1) * ps;
        if (!kind.equals("hot") && !after.isEmpty() && pi > 1) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).id.equals(after)) {
                    from = i + 1;
                    break;
                }
            }
        }
        for (int i = from; i < Math.min(list.size(), from + ps); i++) items.add(Views.feedItem(s, list.get(i), me));
        return Reply.ok(obj("total", list.size(), "pageIndex", pi, "pageSize", ps, "items", items));
    }

    /** FeedPublishCheckBean: publishing opens after a few practice check-ins. */
    static Reply publishCheck(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        int done = 0;
        for (PractiseLog l : s.logsOf(me.uid)) if (!l.ignored) done++;
        boolean enable = done >= PUBLISH_MIN_LOGS;
        String message = enable ? "" : "时刻发布功能需要完成" + PUBLISH_MIN_LOGS + "次练习打卡才能解锁哦~（已完成" + done + "次）";
        return Reply.ok(obj("enable", enable, "message", message, "uid", Integer.parseInt(me.uid)));
    }
}
