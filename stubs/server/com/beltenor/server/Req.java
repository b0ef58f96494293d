package com.beltenor.server;

import com.beltenor.server.Model.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One API request: its path, query and form fields, path variables and the user it names. */
public class Req {
    public final String method;
    /** without the leading slash, as the app's service interface writes it */
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> form;
    public final Map<String, String> vars = new HashMap<>();
    /** the user the Authorization header names, or null */
    public final User user;

    Req(String method, String path, Map<String, String> query, Map<String, String> form, User user) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.form = form;
        this.user = user;
    }

    /** A form field, else a query parameter, else a path variable; "" when absent. */
    public String param(String name) {
        String v = form.get(name);
        if (v == null) v = query.get(name);
        if (v == null) v = vars.get(name);
        return v == null ? "" : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Page index (pi, from 1) and size (ps) of a list call. */
    public int pi() {
        return Math.max(1, intParam("pi", 1));
    }

    public int ps(int def) {
        int ps = intParam("ps", def);
        return ps <= 0 ? def : Math.min(ps, 100);
    }

    /** The JSON object many POSTs send as one form field named data. */
    public JsonObject data() {
        String raw = form.get("data");
        if (raw == null || raw.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(raw);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }
}
