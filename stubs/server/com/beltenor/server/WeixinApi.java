package com.beltenor.server;

import com.beltenor.server.Model.User;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static com.beltenor.server.Reply.obj;

/**
 * WeChat login: the code the WeChat app gives names the WeChat account (openid "wx-" + code). A
 * bound account logs straight in; a new one gets a bind session (bind_sid), then an SMS code for
 * scene bindXeiXin, and finishing the bind links it to the account of that phone (created if new).
 * The links are kept in the store (wxAccounts); the sessions live as long as the server, beside the
 * store and under its lock.
 */
final class WeixinApi {
    static final String SCENE = "bindXeiXin";

    /** bind_sid -> openid */
    private final Map<String, String> bindSessions = new HashMap<>();

    private WeixinApi() {}

    static void register(BackendServer server) {
        WeixinApi api = new WeixinApi();
        server.route("POST", "users/login-weixin/post", req -> api.login(server.store(), req));
        server.route("POST", "users/start-bind-v2/post", req -> startBind(server.store(), req));
        server.route("POST", "users/finish-bind-v2/post", req -> api.finishBind(server.store(), req));
    }

    /** LoginWeixinBean: bind and tokens for a bound account, else bind false and a bind_sid. */
    Reply login(Store s, Req req) {
        String code = Req.str(req.data(), "code").trim();
        if (code.isEmpty()) return Reply.error(400, "缺少code");
        String openid = "wx-" + code;
        User u = s.users.get(s.wxAccounts.getOrDefault(openid, ""));
        if (u == null) {
            String sid = s.randomHex(16);
            bindSessions.put(sid, openid);
            return Reply.ok(obj("bind", false, "bind_sid", sid,
                    "tokens", obj("access_token", "", "refresh_token", "", "expires_in", 0)));
        }
        Store.Tokens t = s.issueTokens(u);
        // the bean reads expires_in as an int
        return Reply.ok(obj("bind", true, "bind_sid", "", "tokens", obj("access_token", t.access,
                "refresh_token", t.refresh, "expires_in", (int) Math.min(t.expiresIn, Integer.MAX_VALUE)))).login(1);
    }

    /** UserStartBindBean: an SMS code for the number, scene bindXeiXin. */
    static Reply startBind(Store s, Req req) {
        String mobile = Req.str(req.data(), "mobile_number").trim();
        if (!AuthApi.validMobile(mobile)) return Reply.error(400, "请输入正确的手机号");
        return Reply.ok(obj("sms_cid", AuthApi.issueCode(s, mobile, SCENE),
                "sms_log", obj("success", true, "error_msg", ""), "btn_info", "获取验证码"));
    }

    /** UserLoginBean: links the bind session's WeChat account to the phone's account, logged in. */
    Reply finishBind(Store s, Req req) {
        JsonObject d = req.data();
        String mobile = Req.str(d, "mobile_number").trim();
        if (!AuthApi.validMobile(mobile)) return Reply.error(400, "请输入正确的手机号");
        if (!"weixin".equals(Req.str(d, "provider"))) return Reply.error(400, "不支持的绑定方式");
        String openid = bindSessions.get(Req.str(d, "bind_sid"));
        if (openid == null) return Reply.error(400, "绑定已失效，请重新微信登录");
        String problem = AuthApi.spendCode(s, mobile, SCENE, Req.str(d, "sms_cid"), Req.str(d, "sms_captcha_code"));
        if (problem != null) return Reply.error(400, problem);
        User u = s.userByMobile(mobile);
        if (u == null) {
            u = s.createUser(mobile);
            BackendServer.log("new account " + u.uid + " for " + mobile);
        }
        bindSessions.remove(Req.str(d, "bind_sid"));
        s.wxAccounts.put(openid, u.uid);
        u.wx_bind_status = true;
        BackendServer.log("WeChat " + openid + " bound to " + u.uid);
        return AuthApi.tokens(s, u);
    }
}
