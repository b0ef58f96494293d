/*
 * Serves the VIP and purchase routes from in-memory Store data. Each handler first needs a
 * logged-in user, then reads or changes the store's plans, orders, coupons, presents and per-user
 * flags. New orders are added to Store.orders unpaid, except registration-gift and VIP-coupon days
 * and orders a coupon brings to zero, which are marked paid at creation. The handlers return Reply
 * maps that match the app's beans.
 */
package com.beltenor.server;

import com.beltenor.server.Model.Coupon;
import com.beltenor.server.Model.Course;
import com.beltenor.server.Model.Order;
import com.beltenor.server.Model.Series;
import com.beltenor.server.Model.User;
import com.beltenor.server.Model.VipPlan;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.beltenor.server.Reply.obj;

/**
 * VIP and purchases: the VIP page, VIP and course orders, the registration gift, coupons (the wallet,
 * exchanging codes, the coupons a purchase may use and the price they give), bought series and their
 * hiding, and gifting a bought series. Orders are created unpaid with WeChat Pay parameters; only an
 * order that a coupon makes free is paid at once. VIP days and bought content come from paid orders
 * (Store.vipEndAt, Store.bought); the gift and VIP coupons make paid orders of their own days.
 */
final class PurchaseApi {
    private PurchaseApi() {}

    static void register(BackendServer server) {
        server.route("GET", "vip/index/get", req -> vipIndex(server.store(), req));
        server.route("POST", "vip/create-order/post", req -> createVipOrder(server.store(), req));
        server.route("POST", "users/regist-free/post", req -> registFree(server.store(), req));
        server.route("GET", "video/buy-detail-v2/get", req -> buyDetail(server.store(), req));
        server.route("POST", "video/create-order/post", req -> createVideoOrder(server.store(), req));
        server.route("GET", "coupon/video-available/get", req -> couponsAvailable(server.store(), req));
        server.route("POST", "coupon/series-exchange/post", req -> exchange(server.store(), req, true));
        server.route("GET", "coupon/page-list", req -> couponPageList(server.store(), req));
        server.route("POST", "coupon/exchange/post", req -> exchange(server.store(), req, false));
        server.route("POST", "vip/exchange/post", req -> vipExchange(server.store(), req));
        server.route("GET", "coupon/video-buy-check/get", req -> buyCheck(server.store(), req));
        server.route("POST", "series/set-hidden/post", req -> setHidden(server.store(), req, true));
        server.route("POST", "series/set-shown/post", req -> setHidden(server.store(), req, false));
        server.route("POST", "series/initial-present/post", req -> present(server.store(), req));
    }

    static String money(BigDecimal d) {
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }

    static BigDecimal dec(String s) {
        try {
            return new BigDecimal(s == null || s.isEmpty() ? "0" : s);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    // ----- VIP -----

    /** VipIndexBean */
    static Reply vipIndex(Store s, Req req) {
        User u = req.user;
        if (u == null) return Reply.needLogin();
        long end = s.vipEndAt(u.uid);
        long now = System.currentTimeMillis();
        boolean vip = end > now;
        List<Object> prices = new ArrayList<>();
        for (VipPlan p : s.vipPlans.values()) {
            prices.add(obj("id", p.id, "title", p.title, "price", p.price, "price_desc", "原价¥" + p.origin_price));
        }
        JsonObject v = s.vipIndex;
        Map<String, Object> user = obj("avatar", Views.nz(u.avatar), "nickname", u.nickname,
                "vip_end_time", vip ? Views.date(end) : "",
                "vip_left_days", vip ? String.valueOf((long) Math.ceil((end - now) / (double) Store.DAY)) : "0",
                "is_vip_valid", vip, "regist_free_state", u.regist_free_state,
                "regist_free_btn_text", Req.str(v, "regist_free_btn_text"));
        return Reply.ok(obj("vip_price_list", prices, "user", user, "vip_rights", v.get("vip_rights"),
                "social_service", v.get("social_service"), "compare_service", v.get("compare_service"),
                "buy_description", v.get("buy_description")));
    }

    /** The WeChat Pay parameters of an unpaid order (CreateVipOrderBean.Data, wx_pay_config). */
    static Map<String, Object> payParams(Store s, Order o) {
        // The prepay id here is random hex, not one issued by a WeChat Pay order request. The sign
        // is a SHA-1 of prepay id, nonce and timestamp, which is not the signature scheme WeChat
        // Pay uses for app payments. These parameters would therefore not pass WeChat Pay's
        // checks.
        o.prepay_id = "wx" + s.randomHex(14);
        String nonce = s.randomHex(16);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = BackendServer.sha1Hex((o.prepay_id + nonce + timestamp).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return obj("appid", "YOUR_WX_APP_ID", "partnerid", "1900000109", "prepayid", o.prepay_id,
                "noncestr", nonce, "timestamp", timestamp, "packageValue", "Sign=WXPay", "sign", sign);
    }

    static Order newOrder(Store s, User u, String kind, String target, String amount) {
        Order o = new Order();
        o.id = s.newId();
        o.uid = u.uid;
        o.kind = kind;
        o.target_id = target;
        o.amount = amount;
        o.created_at = System.currentTimeMillis();
        s.orders.put(o.id, o);
        return o;
    }

    /** A paid order of VIP days that is no plan's: the registration gift, a VIP coupon. */
    static Order vipDays(Store s, User u, int days, String remark, String couponId) {
        Order o = newOrder(s, u, "vip", "", "0");
        o.days = days;
        o.remark = remark;
        o.coupon_id = couponId;
        o.paid = true;
        o.paid_at = o.created_at;
        return o;
    }

    /** CreateVipOrderBean: an unpaid order of the plan, to be paid in WeChat. */
    static Reply createVipOrder(Store s, Req req) {
        User u = req.user;
        if (u == null) return Reply.needLogin();
        VipPlan plan = s.vipPlans.get(Req.str(req.data(), "vip_id"));
        if (plan == null) return Reply.error(400, "会员套餐不存在");
        Order o = newOrder(s, u, "vip", plan.id, plan.price);
        BackendServer.log("order " + o.id + " created unpaid (vip " + plan.id + ", ¥" + plan.price + ")");
        return Reply.ok(payParams(s, o));
    }

    /** The registration gift, claimed once: VIP days from a paid order of no price. */
    static Reply registFree(Store s, Req req) {
        User u = req.user;
        if (u == null) return Reply.needLogin();
        if (u.regist_free_state) return Reply.error(400, "您已领取过新人会员");
        int days = s.vipIndex.has("regist_free_days") ? s.vipIndex.get("regist_free_days").getAsInt() : 7;
        vipDays(s, u, days, "注册赠送会员", null);
        u.regist_free_state = true;
        return Reply.ok(true);
    }

    // ----- buying a course or series -----

    /** What a purchase is of: a series, else a single course; null when neither or free. */
    static final class Item {
        String kind;
        String id;
        String title;
        BigDecimal price;
    }

    static Item item(Store s, String id) {
        Item it = new Item();
        Series x = s.series.get(id);
        Course c = s.courses.get(id);
        if (x != null && !x.free) {
            it.kind = "series";
            it.title = x.title;
            it.price = dec(x.price);
        } else if (c != null && !c.free && dec(c.price).signum() > 0) {
            it.kind = "video";
            it.title = c.title;
            it.price = dec(c.price);
        } else {
            return null;
        }
        it.id = id;
        return it;
    }

    static boolean active(Coupon c, User u) {
        return u != null && u.uid.equals(c.uid) && !c.used && c.expires_at > System.currentTimeMillis();
    }

    /** The coupon's rule: a series coupon, for this series (or any), the price reaching its minimum. */
    static boolean applies(Coupon c, Item it) {
        return "series".equals(c.kind) && "series".equals(it.kind)
                && (c.series_id == null || c.series_id.isEmpty() || c.series_id.equals(it.id))
                && it.price.compareTo(dec(c.min_amount)) >= 0;
    }

    static BigDecimal discount(Coupon c, Item it) {
        return dec(c.amount).min(it.price);
    }

    static Coupon couponById(Store s, String id) {
        for (Coupon c : s.coupons) if (c.id.equals(id)) return c;
        return null;
    }

    static Coupon couponByCode(Store s, String code) {
        for (Coupon c : s.coupons) if (c.code.equalsIgnoreCase(code.trim())) return c;
        return null;
    }

    /** VideoBuyDetailQueryBean: the price with the chosen coupon ("" the best one, "-1" none). */
    static Reply buyDetail(Store s, Req req) {
        User u = req.user;
        if (u == null) return Reply.needLogin();
        Item it = item(s, req.param("id"));
        if (it == null) return Reply.error(400, "该课程无需购买");
        if (s.bought(u, it.kind, it.id)) return Reply.error(400, "您已购买过该课程");
        String couponId = req.param("coupon_id");
        Coupon chosen = null;
        String error = "";
        if (couponId.isEmpty()) {
            for (Coupon c : s.coupons) {
                if (active(c, u) && applies(c, it) && (chosen == null || discount(c, it).compareTo(discount(chosen, it)) > 0)) {
                    chosen = c;
                }
            }
        } else if (!couponId.equals("-1")) {
            Coupon c = couponById(s, couponId);
            if (c != null && active(c, u) && applies(c, it)) chosen = c;
            else error = "该优惠券不适用于本课程";
        }
        BigDecimal off = chosen == null ? BigDecimal.ZERO : discount(chosen, it);
        BigDecimal payable = it.price.subtract(off);
        List<Object> notice = new ArrayList<>();
        if (s.vipIndex.has("series_pay_notice")) {
            for (JsonElement e : s.vipIndex.getAsJsonArray("series_pay_notice")) notice.add(e.getAsString());
        }
        Map<String, Object> amount = obj("total_amount", money(it.price), "coupon_amount", money(off),
                "total_reduce_amount", money(off), "payable_amount", money(payable), "vip_reduce_amount", 0.0,
                "vip_discount", "", "coupon_reduce_amount", money(off), "sum_reduce_amount", money(off));
        Map<String, Object> coupon = obj("status", chosen != null, "error", error,
                "title", chosen != null ? chosen.title : "暂无优惠券", "btn_text", "确认支付 ¥" + money(payable),
                "discount", money(off), "id", chosen != null ? chosen.id : "",
                "coupon_code", chosen != null ? chosen.code : "");
        return Reply.ok(obj("title", it.title, "play_duration_text", "", "pay_notice", notice,
                "amount_info", amount, "coupon_info", coupon));
    }

    /** CreateVideoOrderBean: the order at the coupon's price; paid at once when that is nothing. */
    static Reply createVideoOrder(Store s, Req req) {
        User u = req.user;
        if (u == null) return Reply.needLogin();
        JsonObject d = req.data();
        Item it = item(s, Req.str(d, "id"));
        if (it == null) return Reply.error(400, "该课程无需购买");
        if (s.bought(u, it.kind, it.id)) return Reply.error(400, "您已购买过该课程");
        String code = Req.str(d, "coupon_code");
        Coupon c = code.isEmpty() ? null : couponByCode(s, code);
        if (!code.isEmpty() && (c == null || !active(c, u) || !applies(c, it))) return Reply.error(400, "优惠券不可用");
        BigDecimal payable = c == null ? it.price : it.price.subtract(discount(c, it));
        Order o = newOrder(s, u, it.kind, it.id, money(payable));
        o.coupon_id = c == null ? null : c.id;
        if (payable.signum() == 0) {
            o.paid = true;
            o.paid_at = o.created_at;
            c.used = true;
            BackendServer.log("order " + o.id + " paid by coupon " + c.code + " (" + it.kind + " " + it.id + ")");
            return Reply.ok(obj("paid", true));
        }
        BackendServer.log("order " + o.id + " created unpaid (" + it.kind + " " + it.id + ", ¥" + o.amount + ")");
        return Reply.ok(obj("paid", false, "wx_pay_config", payParams(s, o)));
    }

    // ----- coupons -----

    /** CouponPageListBean.Data.Item; type 1 VIP days, 2 one series, 3 every series. */
    static Map<String, Object> couponItem(Coupon c) {
        int type = "vip".equals(c.kind) ? 1 : (c.series_id == null || c.series_id.isEmpty() ? 3 : 2);
        // a VIP coupon counts in days; one without days (a VIP price cut) in yuan
        boolean vip = type == 1 && c.days > 0;
        BigDecimal min = dec(c.min_amount);
        return obj("id", c.id, "title", c.title, "code", c.code,
                "discount", vip ? String.valueOf(c.days) : c.amount,
                "discount_num", vip ? String.valueOf(c.days) : c.amount, "discount_unit", vip ? "天" : "元",
                "discount_text", vip ? "兑换会员期" : (min.signum() > 0 ? "满" + money(min) + "可用" : "无门槛"),
                "valid_start_time", Views.date(c.expires_at - c.expires_in_days * Store.DAY),
                "valid_end_time", Views.date(c.expires_at), "type", type, "series_id", Views.nz(c.series_id));
    }

    static Reply page(List<Map<String, Object>> all, Req req) {
        int pi = req.pi();
        int ps = req.ps(10);
        int from = Math.min(all.size(), (pi - 1) * ps);
        return Reply.ok(obj("total", all.size(), "pageIndex", pi, "pageSize", ps,
                "items", new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + ps)))));
    }

    /** The caller's unused coupons that apply to the series being bought. */
    static Reply couponsAvailable(Store s, Req req) {
        User u = req.user;
        if (u == null) return Reply.needLogin();
        Item it = item(s, req.param("id"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Coupon c : s.coupons) if (it != null && active(c, u) && applies(c, it)) list.add(couponItem(c));
        return page(list, req);
    }

    /** The wallet's tabs: "1" unused, "2" used, "3" expired. */
    static Reply couponPageList(Store s, Req req) {
        User u = req.user;
        if (u == null) return Reply.needLogin();
        String tab = req.param("tab");
        long now = System.currentTimeMillis();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Coupon c : s.coupons) {
            if (!u.uid.equals(c.uid)) continue;
            boolean in = tab.equals("2") ? c.used : tab.equals("3") ? !c.used && c.expires_at <= now : active(c, u);
            if (in) list.add(couponItem(c));
        }
        return page(list, req);
    }

    /** BoolBean: a code not yet exchanged becomes the caller's (for a purchase: if it fits the series). */
    static Reply exchange(Store s, Req req, boolean forSeries) {
        User u = req.user;
        if (u == null) return Reply.needLogin();
        JsonObject d = req.data();
        Coupon c = couponByCode(s, Req.str(d, "coupon_code"));
        Reply no = Reply.ok(false);
        if (c == null) {
            no.msg = "兑换码不存在";
            return no;
        }
        if (c.uid != null && !c.uid.isEmpty()) {
            no.msg = "兑换码已被使用";
            return no;
        }
        if (c.expires_at <= System.currentTimeMillis()) {
            no.msg = "兑换码已过期";
            return no;
        }
        if (forSeries) {
            Item it = item(s, Req.str(d, "series_id"));
            if (it == null || !applies(c, it)) {
                no.msg = "该优惠券不适用于本课程";
                return no;
            }
        }
        c.uid = u.uid;
        return Reply.ok(true);
    }

    /** VipExchangeBean: a VIP coupon of the caller's becomes VIP days. */
    static Reply vipExchange(Store s, Req req) {
        User u = req.user;
        if (u == null) return Reply.needLogin();
        Coupon c = couponByCode(s, Req.str(req.data(), "coupon_code"));
        if (c == null || !active(c, u) || !"vip".equals(c.kind) || c.days <= 0) {
            return Reply.ok(obj("result", false, "success_info", "", "coupon_info", "该券不能兑换会员期", "btn_info", "知道了"));
        }
        vipDays(s, u, c.days, "兑换" + c.title, c.id);
        c.used = true;
        long end = s.vipEndAt(u.uid);
        long left = (long) Math.ceil((end - System.currentTimeMillis()) / (double) Store.DAY);
        return Reply.ok(obj("result", true, "success_info", "已兑换" + c.days + "天会员",
                "coupon_info", "已兑换" + c.days + "天会员", "btn_info", "知道了",
                "user", obj("nickname", u.nickname, "mobile_number", AuthApi.maskMobile(u.mobile_number),
                        "invite_code", Views.nz(u.invite_code), "vip_end_time", Views.date(end),
                        "vip_left_days", (float) left, "wx_bind_status", u.wx_bind_status)));
    }

    /** BoolBean: the caller's unused series coupon may buy its series (not bought yet). */
    static Reply buyCheck(Store s, Req req) {
        User u = req.user;
        if (u == null) return Reply.needLogin();
        Coupon c = couponByCode(s, req.param("coupon_code"));
        if (c == null || !active(c, u) || !"series".equals(c.kind)) return Reply.error(400, "优惠券不可用");
        if (c.series_id != null && !c.series_id.isEmpty() && s.bought(u, "series", c.series_id)) {
            return Reply.error(400, "您已购买过该系列课");
        }
        return Reply.ok(true);
    }

    // ----- bought series -----

    /** VideoItem of a bought series; suid names it for hiding and showing. */
    static Map<String, Object> boughtItem(Store s, Series x, User me) {
        Map<String, Object> m = obj("id", x.id, "title", x.title, "video_thumb", Views.nz(x.thumb),
                "time_zh_text", Views.seriesMinutes(s, x) + "分钟", "category_id_text", Views.categoryText(s, x.category_id),
                "level_text", Views.nz(x.level_text), "teacher_names", Views.teacherNames(s, x.teacher_uids),
                "free", x.free, "price", dec(x.price).floatValue(), "type", "series", "sort_order", "", "series_id", x.id,
                "try_play", false, "train_parts_text", "", "share_link", s.baseUrl + "share/series/" + x.id,
                "special_label", "", "duration", "", "duration_time", "", "sub_title", Views.nz(x.sub_title),
                "sub_videos_total", String.valueOf(x.video_ids.size()), "tag_ids", "", "tag_texts", "",
                "series_type", Views.nz(x.series_type), "series_type_name", Views.nz(x.series_type_name),
                "allow_present", "0", "allow_present_count", "0", "collect_total", 0, "vote_total", 0, "share_total", 0,
                "source", "", "brand_id", "", "brand_name", "", "total_minutes", Views.seriesMinutes(s, x) + "分钟",
                "distribution_channels", "", "distribution_for_app", "", "series_hot_value", x.hot_value,
                "video_duration", 0, "linked_info", obj("bought", true), "teacher_position", "", "is_new", false,
                "show_present", false, "is_video", false, "is_series", true, "is_sub_video", false, "level_num", "",
                "level_unit", "", "time_num", String.valueOf(Views.seriesMinutes(s, x)), "time_unit", "分钟",
                "is_vip_valid", s.isVip(me), "hot_value", String.valueOf(x.hot_value), "play_source", "series",
                "isSelect", false, "valid", true, "remark", "", "suid", CourseApi.seriesOrder(s, me, x.id).id);
        return m;
    }

    /** VideoItemBean (video/page-list-v2/get, action "bought"): the caller's paid series, hidden or shown, by keyword. */
    static Reply bought(Store s, Req req) {
        User u = req.user;
        if (u == null) return Reply.needLogin();
        boolean hidden = req.param("hidden").equals("true");
        String keywords = req.param("keywords").trim();
        List<Map<String, Object>> list = new ArrayList<>();
        List<Order> paid = new ArrayList<>();
        for (Order o : s.orders.values()) if (o.paid && "series".equals(o.kind) && o.uid.equals(u.uid)) paid.add(o);
        paid.sort((a, b) -> Long.compare(b.paid_at, a.paid_at));
        for (Order o : paid) {
            Series x = s.series.get(o.target_id);
            if (x == null || u.hidden_series.contains(x.id) != hidden) continue;
            if (!keywords.isEmpty() && !x.title.contains(keywords)) continue;
            list.add(boughtItem(s, x, u));
        }
        return page(list, req);
    }

    /** BoolBean: hides (or shows again) the caller's bought series named by their purchases' suids ("1,2"). */
    static Reply setHidden(Store s, Req req, boolean hide) {
        User u = req.user;
        if (u == null) return Reply.needLogin();
        String suids = req.param("suids").trim();
        if (suids.isEmpty()) return Reply.error(400, "请选择课程");
        for (String suid : suids.split(",")) {
            Order o = s.orders.get(suid.trim());
            String id = o == null || !"series".equals(o.kind) || !o.uid.equals(u.uid) ? "" : o.target_id;
            if (!s.bought(u, "series", id)) return Reply.error(400, "未购买该课程");
            if (hide && !u.hidden_series.contains(id)) u.hidden_series.add(id);
            if (!hide) u.hidden_series.remove(id);
        }
        return Reply.ok(true);
    }

    // ----- group buys and presents -----

    /**
     * VideoDetailQueryBean.Data.GroupBuy of a series whose group buy runs: the page that opens a group
     * (link), the caller's own open group (group_buy_status, buy_link), and the groups others opened that
     * still wait for people (available_groupbuy, soonest to close first). Joining happens on the page.
     */
    static Map<String, Object> groupBuyParams(Store s, Series x, User me) {
        Model.GroupBuy g = x.group_buy;
        long now = System.currentTimeMillis();
        String page = s.baseUrl + "pages/group-buy-series?series_id=" + x.id;
        Model.Group mine = null;
        List<Model.Group> open = new ArrayList<>();
        for (Model.Group group : g.groups) {
            if (group.expires_at <= now || group.members.size() >= g.count) continue;
            if (me != null && group.members.contains(me.uid)) mine = group;
            else open.add(group);
        }
        open.sort((a, b) -> Long.compare(a.expires_at, b.expires_at));
        List<Object> available = new ArrayList<>();
        for (Model.Group group : open) {
            Map<String, Object> owner = MessageApi.user(s, group.owner);
            available.add(obj("id", group.id, "avatar", owner.get("avatar"), "nickname", owner.get("nickname"),
                    "left", String.valueOf(g.count - group.members.size()), "link", page + "&group_id=" + group.id,
                    "time", (group.expires_at - now) / 1000));
        }
        return obj("link", page, "group_buy_status", mine != null, "group_buy_count", g.count,
                "available_groupbuy", available, "group_buy_expires", (g.expires_at - now) / 1000,
                "buy_title", Views.nz(g.group_buy_text), "buy_link", mine == null ? "" : page + "&group_id=" + mine.id,
                "title", Views.nz(g.group_buy_label), "origin_price_text", Views.nz(g.origin_price_text),
                "group_buy_price", Views.nz(g.price), "group_buy_price_text", Views.nz(g.price_text));
    }

    /**
     * SeriesShraeFriendBean: the caller gives a series they bought to a friend. The present waits on its
     * page (share_link) until the friend claims it; asked again, the same unclaimed present is answered.
     */
    static Reply present(Store s, Req req) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        Series x = s.series.get(req.param("id"));
        if (x == null) return Reply.error(404, "课程不存在");
        if (!s.bought(me, "series", x.id)) return Reply.error(400, "购买后才能赠送好友");
        Model.Present p = null;
        for (Model.Present q : s.presents) {
            if (q.uid.equals(me.uid) && q.series_id.equals(x.id) && q.claimed_by == null) p = q;
        }
        if (p == null) {
            p = new Model.Present();
            p.id = s.newId();
            p.uid = me.uid;
            p.series_id = x.id;
            p.created_at = System.currentTimeMillis();
            s.presents.add(p);
        }
        return Reply.ok(obj("share_link", s.baseUrl + "pages/present?id=" + p.id,
                "share_title", me.nickname + "送你一门瑜伽课：" + x.title, "share_desc", "好友领取后即可观看全部课程",
                "share_img", Views.nz(x.thumb), "name", me.nickname, "present_id", p.id,
                "present_title", x.title, "present_sub_title", Views.nz(x.sub_title)));
    }
}
