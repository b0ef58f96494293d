/*
 * Each handler is bound to a method and path on the BackendServer and reads or changes the
 * server's Store, and returns a Reply or an error with a message to show. A mobile number must be
 * 11 digits starting with 1. An SMS code goes through issueCode, which marks earlier codes for the
 * same number and scene as used, and then through spendCode. spendCode rejects a code if its id is
 * unknown or its number or scene differ, then if it was used or is older than SMS_CODE_LIFE, then
 * if the digits are wrong; each wrong try counts, and MAX_CODE_TRIES of them spend the code. Every
 * successful login or password set ends in tokens(), whose reply is marked login 1, while logout
 * drops every access token of the user and replies login 0. loginUser builds the "me" page from
 * the user, the VIP end time, the site's lines and the active coupons.
 */
package com.beltenor.server;

import com.beltenor.server.Model.Coupon;
import com.beltenor.server.Model.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.beltenor.server.Reply.obj;

/**
 * Login: SMS codes (printed to the log and kept in the store instead of sent), login by phone and
 * SMS code (a new number gets an account), login by phone and password, the login check, the push
 * id, and the logged-in user's "me" page.
 */
final class AuthApi {
    private AuthApi() {}

    static void register(BackendServer server) {
        server.route("POST", "site/sms-captcha-v2/post", req -> smsCaptcha(server.store(), req));
        server.route("POST", "users/sms-login/post", req -> smsLogin(server.store(), req));
        server.route("POST", "users/login/post", req -> passwordLogin(server.store(), req));
        server.route("GET", "users/login-check/get", req -> loginCheck(req));
        server.route("POST", "users/push-regist-id/post", req -> pushRegistId(req));
        server.route("GET", "users/login-user/get", req -> loginUser(server.store(), req));
        server.route("POST", "site/sms-captcha/post", req -> smsCaptchaChecked(server.store(), req));
        server.route("POST", "users/start-regist-v2/post", req -> startRegist(server.store(), req));
        server.route("POST", "users/finish-regist-v2/post", req -> setPassword(server.store(), req, "register"));
        server.route("POST", "users/findpwd/post", req -> setPassword(server.store(), req, "findpwd"));
        server.route("POST", "users/logout/post", req -> logout(server.store(), req));
    }

    static boolean validMobile(String mobile) {
        return mobile.matches("1\\d{10}");
    }

    /** SmsCaptchaGetBean: a 4-digit code for the number and scene; the reply carries its id. */
    static Reply smsCaptcha(Store s, Req req) {
        String mobile = req.param("mobile").trim();
        String scene = req.param("scene");
        if (!validMobile(mobile)) return Reply.error(400, "请输入正确的手机号");
        if (scene.isEmpty()) return Reply.error(400, "缺少scene");
        return Reply.ok(obj("captcha_id", issueCode(s, mobile, scene), "success", true, "error_msg", ""));
    }

    /** The older SMS call (scene findpwd): the number must have an account. */
    static Reply smsCaptchaChecked(Store s, Req req) {
        if ("findpwd".equals(req.param("scene")) && s.userByMobile(req.param("mobile").trim()) == null) {
            return Reply.error(400, "该手机号尚未注册");
        }
        return smsCaptcha(s, req);
    }

    /** UserStartBindBean: the code for registering a number that has no password yet. */
    static Reply startRegist(Store s, Req req) {
        String mobile = Req.str(req.data(), "mobile_number").trim();
        if (!validMobile(mobile)) return Reply.error(400, "请输入正确的手机号");
        User u = s.userByMobile(mobile);
        if (u != null && u.password != null) return Reply.error(400, "该手机号已注册，请直接登录");
        return Reply.ok(obj("sms_cid", issueCode(s, mobile, "register"),
                "sms_log", obj("success", true, "error_msg", ""), "btn_info", "获取验证码"));
    }

    /** Register (scene register) or reset (scene findpwd) a password with an SMS code; logs in. */
    static Reply setPassword(Store s, Req req, String scene) {
        JsonObject d = req.data();
        String mobile = Req.str(d, "mobile_number").trim();
        String password = Req.str(d, "password");
        if (!validMobile(mobile)) return Reply.error(400, "请输入正确的手机号");
        if (password.length() < 8 || password.length() > 16) return Reply.error(400, "请输入8-16位密码");
        User u = s.userByMobile(mobile);
        if (u == null && scene.equals("findpwd")) return Reply.error(400, "该手机号尚未注册");
        if (u != null && u.password != null && scene.equals("register")) return Reply.error(400, "该手机号已注册，请直接登录");
        String problem = spendCode(s, mobile, scene, Req.str(d, "sms_cid"), Req.str(d, "sms_captcha_code"));
        if (problem != null) return Reply.error(400, problem);
        if (u == null) u = s.createUser(mobile);
        u.password = password;
        return tokens(s, u);
    }

    /** BoolBean: ends every session of the user. */
    static Reply logout(Store s, Req req) {
        if (req.user == null) return Reply.needLogin();
        s.accessTokens.values().removeIf(uid -> uid.equals(req.user.uid));
        return Reply.ok(true).login(0);
    }

    /** Issues a 4-digit code for the number and scene (printed to the log); returns its id. */
    static String issueCode(Store s, String mobile, String scene) {
        long now = System.currentTimeMillis();
        // A new code replaces the earlier ones for this number and scene
        for (Store.Captcha c : s.captchas.values()) {
            if (c.mobile.equals(mobile) && c.scene.equals(scene)) c.used = true;
        }
        Store.Captcha c = new Store.Captcha();
        c.cid = s.randomHex(16);
        c.mobile = mobile;
        c.scene = scene;
        c.code = s.randomDigits(4);
        c.issuedAt = now;
        s.captchas.put(c.cid, c);
        BackendServer.log("SMS code for " + mobile + " (" + scene + "): " + c.code);
        return c.cid;
    }

    /** Checks and spends an SMS code; null when it fits, else the message to show. */
    static String spendCode(Store s, String mobile, String scene, String cid, String code) {
        Store.Captcha c = s.captchas.get(cid);
        if (c == null || !c.mobile.equals(mobile) || !c.scene.equals(scene)) return "验证码无效，请重新获取";
        if (c.used || System.currentTimeMillis() - c.issuedAt > Store.SMS_CODE_LIFE) return "验证码已过期，请重新获取";
        if (!c.code.equals(code)) {
            if (++c.failures >= Store.MAX_CODE_TRIES) c.used = true;
            return "验证码错误";
        }
        c.used = true;
        return null;
    }

    /** UserLoginBean, marked logged in (the app keeps the login state the reply carries). */
    static Reply tokens(Store s, User u) {
        Store.Tokens t = s.issueTokens(u);
        return Reply.ok(obj("access_token", t.access, "refresh_token", t.refresh, "expires_in", t.expiresIn,
                "regist_free_state", u.regist_free_state)).login(1);
    }

    static Reply smsLogin(Store s, Req req) {
        JsonObject d = req.data();
        String mobile = Req.str(d, "mobile_number").trim();
        if (!validMobile(mobile)) return Reply.error(400, "请输入正确的手机号");
        String problem = spendCode(s, mobile, "sms_login", Req.str(d, "sms_cid"), Req.str(d, "sms_captcha_code"));
        if (problem != null) return Reply.error(400, problem);
        User u = s.userByMobile(mobile);
        if (u == null) {
            u = s.createUser(mobile);
            BackendServer.log("new account " + u.uid + " for " + mobile);
        }
        return tokens(s, u);
    }

    static Reply passwordLogin(Store s, Req req) {
        JsonObject d = req.data();
        String mobile = Req.str(d, "mobile_number").trim();
        String password = Req.str(d, "password");
        if (!validMobile(mobile)) return Reply.error(400, "请输入正确的手机号");
        if (password.isEmpty()) return Reply.error(400, "请输入密码");
        User u = s.userByMobile(mobile);
        if (u == null || u.password == null || !u.password.equals(password)) {
            return Reply.error(400, "手机号或密码错误");
        }
        return tokens(s, u);
    }

    /** BoolBean: true for a known token; otherwise false with login -1, which makes the app drop its tokens. */
    static Reply loginCheck(Req req) {
        if (req.user != null) return Reply.ok(true);
        return Reply.ok(false).login(-1);
    }

    /** VideoFavoritePlayBean */
    static Reply pushRegistId(Req req) {
        if (req.user == null) return Reply.needLogin();
        String id = req.param("push_regist_id");
        if (id.isEmpty()) return Reply.error(400, "缺少push_regist_id");
        req.user.push_regist_id = id;
        return Reply.ok(true);
    }

    static String maskMobile(String m) {
        return m != null && m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : Views.nz(m);
    }

    /** UserBean: the "me" page. */
    static Reply loginUser(Store s, Req req) {
        User u = req.user;
        if (u == null) return Reply.needLogin();
        long vipEnd = s.vipEndAt(u.uid);
        long now = System.currentTimeMillis();
        boolean vip = vipEnd > now;
        float leftDays = vip ? (float) Math.ceil((vipEnd - now) / (double) Store.DAY) : 0f;
        List<Object> lines = new ArrayList<>();
        String lineText = "";
        if (s.site.has("lines")) {
            for (JsonElement e : s.site.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject();
                lines.add(obj("line_id", Req.str(l, "line_id"), "line_domain", Req.str(l, "line_domain"),
                        "line_text", Req.str(l, "line_text")));
                if (lineText.isEmpty() || Req.str(l, "line_id").equals(u.line_id)) lineText = Req.str(l, "line_text");
            }
        }
        List<Coupon> coupons = s.activeCoupons(u);
        int following = u.following_teachers.size() + u.following_users.size();
        Map<String, Object> user = obj("nickname", u.nickname, "mobile_number", maskMobile(u.mobile_number),
                "vip_end_time", vip ? Views.date(vipEnd) : "", "invite_code", Views.nz(u.invite_code),
                "vip_left_days", leftDays, "is_vip_valid", vip, "wx_bind_status", u.wx_bind_status,
                "regist_free_state", u.regist_free_state,
                "vip_text", vip ? "会员有效期至" + Views.date(vipEnd) : "开通会员，畅享全部课程",
                "vip_btn_text", vip ? "续费" : "开通", "line_text", lineText,
                "follower_count", String.valueOf(s.followerCount(u.uid)), "following_count", String.valueOf(following),
                "medal_count", String.valueOf(s.medalCount(u.uid)), "coupon_count", String.valueOf(coupons.size()),
                "new_msg_count", MessageApi.unread(s, u.uid, null), "group_buy_count", "0", "lines", lines);
        JsonObject me = s.site.has("me") ? s.site.getAsJsonObject("me") : new JsonObject();
        Map<String, Object> data = obj("user", user, "avatar", Views.nz(u.avatar), "banner", Views.nz(u.banner),
                "about", Req.str(s.site, "about"), "invite_free_vip_days", Req.str(me, "invite_free_vip_days"),
                "category", Req.str(s.site, "category"), "level", Req.str(s.site, "level"),
                "qrcode", s.baseUrl + "media/qrcode-" + u.uid + ".png", "group_buy_link", Req.str(me, "group_buy_link"),
                "coupon_count", String.valueOf(coupons.size()), "coupon_desc", Req.str(s.site, "coupon_desc"),
                "invite_entry_banner", Req.str(me, "invite_entry_banner"), "sass_link", Req.str(me, "sass_link"),
                "sass_text", Req.str(me, "sass_text"), "update_pwd_link", Req.str(me, "update_pwd_link"),
                "device_vip_info", "", "yogatown_mini_enabled", me.has("yogatown_mini_enabled") && me.get("yogatown_mini_enabled").getAsBoolean(),
                "yogatown_mini", obj("origin_id", Req.str(me, "yogatown_mini_origin_id"), "path", Req.str(me, "yogatown_mini_path"), "mini_type", 0));
        return Reply.ok(data);
    }
}
