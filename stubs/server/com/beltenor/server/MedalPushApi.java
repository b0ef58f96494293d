package com.beltenor.server;

import com.beltenor.server.Model.Medal;
import com.beltenor.server.Model.PractiseLog;
import com.beltenor.server.Model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The medal popup that a medal_push_v2 push opens: medal/receive-logs/post marks the medals it
 * showed as received by the caller. An achievement is one medal reached by one user, so the
 * medal's id names the caller's log of it; only medals the caller's practice has reached
 * (Store.medalAchieved) can be received, and receiving one twice keeps one entry.
 */
final class MedalPushApi {
    private MedalPushApi() {}

    static void register(BackendServer server) {
        server.route("POST", "medal/receive-logs/post", req -> receiveLogs(server.store(), req));
    }

    /** BaseBean: log_ids is a comma-separated list of ids. */
    static Reply receiveLogs(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        List<PractiseLog> logs = s.logsOf(me.uid);
        List<String> ids = new ArrayList<>();
        for (String id : req.param("log_ids").split(",")) {
            id = id.trim();
            if (id.isEmpty()) continue;
            Medal m = s.medals.get(id);
            if (m == null || !s.medalAchieved(m, logs)) return Reply.error(400, "奖章未获得");
            ids.add(id);
        }
        if (ids.isEmpty()) return Reply.error(400, "缺少奖章记录");
        for (String id : ids) {
            if (!me.received_medal_logs.contains(id)) me.received_medal_logs.add(id);
        }
        return Reply.ok(null);
    }
}
