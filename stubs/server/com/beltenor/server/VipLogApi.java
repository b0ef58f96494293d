package com.beltenor.server;

import com.beltenor.server.Model.Order;
import com.beltenor.server.Model.User;
import com.beltenor.server.Model.VipPlan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.beltenor.server.Reply.obj;

/**
 * The caller's VIP records: one entry a paid VIP order, with the days it added and the end of VIP
 * after it, counted as Store.vipEndAt counts (each order's days run on from the later of the
 * previous end and its payment).
 */
final class VipLogApi {
    private VipLogApi() {}

    static void register(BackendServer server) {
        server.route("GET", "vip-log/page-list", req -> pageList(server.store(), req));
    }

    /** VipLogPageListBean.Data.Items of a user, newest first. */
    static List<Map<String, Object>> logs(Store s, String uid) {
        List<Order> paid = new ArrayList<>();
        for (Order o : s.orders.values()) {
            if (o.paid && "vip".equals(o.kind) && o.uid.equals(uid)) paid.add(o);
        }
        paid.sort((a, b) -> Long.compare(a.paid_at, b.paid_at));
        List<Map<String, Object>> list = new ArrayList<>();
        long end = 0;
        for (Order o : paid) {
            VipPlan plan = s.vipPlans.get(o.target_id);
            if (plan == null && o.days == null) continue;
            int days = o.days != null ? o.days : plan.days;
            end = Math.max(end, o.paid_at) + days * Store.DAY;
            list.add(obj("vip_days", "+" + days + "天", "new_vip_end_time", Views.date(end),
                    "remark", o.remark != null ? o.remark : "购买" + plan.title, "create_time", Views.dateTime(o.paid_at)));
        }
        Collections.reverse(list);
        return list;
    }

    /** VipLogPageListBean: pi/ps pages of the caller's records. */
    static Reply pageList(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        List<Map<String, Object>> all = logs(s, me.uid);
        int pi = req.pi();
        int ps = req.ps(10);
        int from = Math.min(all.size(), (pi - 1) * ps);
        List<Object> items = new ArrayList<>(all.subList(from, Math.min(all.size(), from + ps)));
        return Reply.ok(obj("pageIndex", pi, "pageSize", ps, "total", all.size(), "items", items));
    }
}
