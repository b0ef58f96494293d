package com.beltenor.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One API answer in the envelope every app bean inherits from BaseBean: code, msg, login, data.
 * The HTTP status stays 200 (the app reads a non-2xx reply as a failed call); "not logged in" is
 * code 401 in the body.
 */
public class Reply {
    public int code = 200;
    public String msg = "";
    public Object data;
    /** null: 1 when the request named a user, else 0 */
    public Integer login;

    public static Reply ok(Object data) {
        Reply r = new Reply();
        r.data = data;
        return r;
    }

    public static Reply error(int code, String msg) {
        Reply r = new Reply();
        r.code = code;
        r.msg = msg;
        return r;
    }

    /** What the app expects where a login is needed: it clears its tokens and opens the login hub. */
    public static Reply needLogin() {
        Reply r = error(401, "请先登录");
        r.login = 0;
        return r;
    }

    public Reply login(int login) {
        this.login = login;
        return this;
    }

    Map<String, Object> envelope(boolean userKnown) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("login", login != null ? login : (userKnown ? 1 : 0));
        if (data != null) m.put("data", data);
        return m;
    }

    /** A JSON object from key, value pairs, keeping their order. */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
