package com.beltenor.server;

import com.beltenor.server.Model.*;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend replacement's in-memory state: the records of seed.json plus what the app's calls
 * add (users, tokens, SMS codes, uploads, orders). One lock (the store itself) guards it all;
 * BackendServer takes it around every request.
 */
public class Store {
    public static final long DAY = 24L * 3600 * 1000;
    public static final long HOUR = 3600L * 1000;
    /** access tokens last 30 days; the app reads expires_in as milliseconds */
    public static final long TOKEN_LIFE = 30 * DAY;
    public static final long SMS_CODE_LIFE = 10 * 60 * 1000L;
    public static final int MAX_CODE_TRIES = 5;

    /** The file's shape: one list a record kind, plus the site-wide settings. */
    static class SeedFile {
        JsonObject site;
        JsonObject home;
        JsonObject series_index;
        JsonObject pages;
        JsonObject vip_index;
        List<Category> categories = new ArrayList<>();
        List<Tag> tags = new ArrayList<>();
        List<Teacher> teachers = new ArrayList<>();
        List<Brand> brands = new ArrayList<>();
        List<Course> courses = new ArrayList<>();
        List<Series> series = new ArrayList<>();
        List<Topic> topics = new ArrayList<>();
        List<Medal> medals = new ArrayList<>();
        List<VipPlan> vip_plans = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Feed> feeds = new ArrayList<>();
        List<FeedComment> feed_comments = new ArrayList<>();
        List<PractiseLog> practise_logs = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        List<Banner> series_banners = new ArrayList<>();
        List<NavItem> nav_items = new ArrayList<>();
        List<Message> notices = new ArrayList<>();
        List<Tag> tools = new ArrayList<>();
        List<CollectGroup> collect_groups = new ArrayList<>();
        List<VideoCollect> video_collects = new ArrayList<>();
    }

    /** An SMS code the server "sent": kept here and printed to the log instead. */
    public static class Captcha {
        public String cid;
        public String mobile;
        public String scene;
        public String code;
        public long issuedAt;
        public boolean used;
        /** wrong tries; the code is spent after MAX_CODE_TRIES */
        public int failures;
    }

    /** A share the app reported: its module, its data (JSON) and the uid of who shared ("" logged out). */
    public static class ShareReport {
        public final String module;
        public final String data;
        public final String uid;

        ShareReport(String module, String data, String uid) {
            this.module = module;
            this.data = data;
            this.uid = uid;
        }
    }

    public static class Tokens {
        public String access;
        public String refresh;
        public long expiresIn;
    }

    public final String baseUrl;
    public final JsonObject site;
    public final JsonObject home;
    public final JsonObject seriesIndex;
    /** the web pages the site's links open: name -> {title, body} */
    public final JsonObject pages;
    /** the VIP page's rights, service pictures and purchase notes */
    public final JsonObject vipIndex;
    public final Map<String, Category> categories = new LinkedHashMap<>();
    public final Map<String, Tag> tags = new LinkedHashMap<>();
    public final Map<String, Teacher> teachers = new LinkedHashMap<>();
    public final Map<String, Brand> brands = new LinkedHashMap<>();
    public final Map<String, Course> courses = new LinkedHashMap<>();
    public final Map<String, Series> series = new LinkedHashMap<>();
    public final Map<String, Topic> topics = new LinkedHashMap<>();
    public final Map<String, Medal> medals = new LinkedHashMap<>();
    public final Map<String, VipPlan> vipPlans = new LinkedHashMap<>();
    public final List<Coupon> coupons;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<Feed> feeds;
    public final List<FeedComment> feedComments;
    public final List<PractiseLog> practiseLogs;
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Banner> banners;
    public final List<Banner> seriesBanners;
    public final List<NavItem> navItems;
    /** the props a course may use, filtered by in the course lists */
    public final Map<String, Tag> tools = new LinkedHashMap<>();

    public final Map<String, Captcha> captchas = new LinkedHashMap<>();
    /** access token -> uid */
    public final Map<String, String> accessTokens = new HashMap<>();
    public final Map<String, Long> accessExpiry = new HashMap<>();
    /** refresh token -> uid */
    public final Map<String, String> refreshTokens = new HashMap<>();
    /** QiNiu stand-in uploads: key -> bytes */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** comments, likes, follows and notices, as each user's message centre lists them */
    public final List<Message> messages = new ArrayList<>();
    /** shares the app reported (share/report/post), in order */
    public final List<ShareReport> shareReports = new ArrayList<>();
    /** plays, play tracks, error reports and shares the app reported, in order */
    public final List<PlayEvent> playEvents = new ArrayList<>();
    /** WeChat accounts linked to users: openid -> uid */
    public final Map<String, String> wxAccounts = new HashMap<>();
    /** reports of feeds and comments */
    public final List<Report> reports = new ArrayList<>();
    /** bought series given to friends */
    public final List<Model.Present> presents = new ArrayList<>();
    /** every user's collect groups and collected courses */
    public final List<CollectGroup> collectGroups = new ArrayList<>();
    public final List<VideoCollect> videoCollects = new ArrayList<>();

    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private long nextId = 100000;

    Store(String baseUrl, String seedText) {
        this.baseUrl = baseUrl;
        long now = System.currentTimeMillis();
        // Image and link addresses in the seed are written "{base}media/..." and point here
        SeedFile seed = gson.fromJson(seedText.replace("{base}", baseUrl), SeedFile.class);
        site = seed.site != null ? seed.site : new JsonObject();
        home = seed.home != null ? seed.home : new JsonObject();
        seriesIndex = seed.series_index != null ? seed.series_index : new JsonObject();
        pages = seed.pages != null ? seed.pages : new JsonObject();
        vipIndex = seed.vip_index != null ? seed.vip_index : new JsonObject();
        for (Category c : seed.categories) categories.put(c.id, c);
        for (Tag t : seed.tags) tags.put(t.id, t);
        for (Teacher t : seed.teachers) teachers.put(t.uid, t);
        for (Brand b : seed.brands) brands.put(b.id, b);
        for (Course c : seed.courses) {
            c.created_at = now - c.days_ago * DAY;
            courses.put(c.id, c);
        }
        for (Series s : seed.series) {
            s.created_at = now - s.days_ago * DAY;
            if (s.group_buy != null) s.group_buy.expires_at = now + s.group_buy.days_left * DAY;
            if (s.group_buy != null) for (Model.Group g : s.group_buy.groups) g.expires_at = now + g.hours_left * HOUR;
            series.put(s.id, s);
            for (String vid : s.video_ids) {
                Course c = courses.get(vid);
                if (c != null) c.series_id = s.id;
            }
        }
        for (Topic t : seed.topics) topics.put(t.id, t);
        for (Medal m : seed.medals) medals.put(m.id, m);
        for (VipPlan p : seed.vip_plans) vipPlans.put(p.id, p);
        coupons = seed.coupons;
        for (Coupon c : coupons) c.expires_at = now + c.expires_in_days * DAY;
        for (User u : seed.users) users.put(u.uid, u);
        feeds = seed.feeds;
        for (Feed f : feeds) f.publish_at = now - f.hours_ago * HOUR;
        feedComments = seed.feed_comments;
        for (FeedComment c : feedComments) c.created_at = now - c.hours_ago * HOUR;
        practiseLogs = seed.practise_logs;
        ZoneId zone = ZoneId.systemDefault();
        for (PractiseLog l : practiseLogs) {
            l.practise_at = LocalDate.now(zone).minusDays(l.days_ago).atStartOfDay(zone).toInstant().toEpochMilli()
                    + l.hour * HOUR;
            l.practise_at = Math.min(l.practise_at, now);
        }
        for (Order o : seed.orders) {
            o.created_at = now - (o.paid_days_ago != null ? o.paid_days_ago : 0) * DAY;
            if (o.paid && o.paid_days_ago != null) o.paid_at = now - o.paid_days_ago * DAY;
            orders.put(o.id, o);
        }
        banners = seed.banners;
        seriesBanners = seed.series_banners;
        navItems = seed.nav_items;
        // the seed's comments, likes and follows are messages as if they had just been made
        for (Feed f : feeds) {
            for (String uid : f.like_uids) noteLike(f, uid).created_at = Math.min(now, f.publish_at + HOUR);
        }
        for (FeedComment c : feedComments) noteComment(c);
        for (User u : users.values()) {
            for (String uid : u.following_users) noteFollow(u.uid, uid).created_at = now - DAY;
        }
        for (Message n : seed.notices) {
            n.id = newId();
            n.kind = "notice";
            n.created_at = now - n.hours_ago * HOUR;
            messages.add(n);
        }
        for (Tag t : seed.tools) tools.put(t.id, t);
        collectGroups.addAll(seed.collect_groups);
        for (VideoCollect c : seed.video_collects) {
            c.created_at = now - c.days_ago * DAY;
            videoCollects.add(c);
        }
    }

    /** Reads seed.json from the test class path (beside these classes), else from stubs/server. */
    static String readSeed() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return out.toString(StandardCharsets.UTF_8);
            }
        }
        Path file = Paths.get("stubs", "server", "seed.json");
        if (!Files.exists(file)) {
            throw new IOException("seed.json not found on the class path nor at " + file.toAbsolutePath());
        }
        return Files.readString(file, StandardCharsets.UTF_8);
    }

    public synchronized String newId() {
        return String.valueOf(++nextId);
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    public String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    // ----- users and tokens -----

    public User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile_number != null && u.mobile_number.equals(mobile)) return u;
        }
        return null;
    }

    /** A new account for a number that logs in by SMS for the first time. */
    public User createUser(String mobile) {
        User u = new User();
        u.uid = newId();
        u.mobile_number = mobile;
        u.nickname = "瑜伽用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.avatar = baseUrl + "media/avatar-" + u.uid + ".png";
        u.banner = baseUrl + "media/banner-" + u.uid + ".png";
        u.invite_code = randomHex(3).toUpperCase();
        u.regist_free_state = false;
        users.put(u.uid, u);
        return u;
    }

    /**
     * Tokens shaped "a.b.c" where b is Base64 of {"uid":"..."}: the app reads the uid from the
     * second part of the access token.
     */
    public Tokens issueTokens(User u) {
        Base64.Encoder b64 = Base64.getEncoder();
        String header = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = b64.encodeToString(("{\"uid\":\"" + u.uid + "\"}").getBytes(StandardCharsets.UTF_8));
        Tokens t = new Tokens();
        t.access = header + "." + payload + "." + randomHex(16);
        t.refresh = randomHex(24);
        t.expiresIn = TOKEN_LIFE;
        accessTokens.put(t.access, u.uid);
        accessExpiry.put(t.access, System.currentTimeMillis() + TOKEN_LIFE);
        refreshTokens.put(t.refresh, u.uid);
        return t;
    }

    /** The user an Authorization header names: "Bearer <token>" or the bare token. */
    public User userForAuthorization(String header) {
        if (header == null) return null;
        String token = header.trim();
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        if (token.isEmpty()) return null;
        String uid = accessTokens.get(token);
        if (uid == null) return null;
        Long expiry = accessExpiry.get(token);
        if (expiry != null && expiry < System.currentTimeMillis()) return null;
        return users.get(uid);
    }

    // ----- follows -----

    public boolean followsTeacher(User me, String teacherUid) {
        return me != null && me.following_teachers.contains(teacherUid);
    }

    /** Item.Owner.follow_status: 0 not followed, 1 followed, 2 both follow each other. */
    public int followStatus(User me, String ownerType, String ownerKey) {
        if (me == null) return 0;
        if ("teacher".equals(ownerType)) return me.following_teachers.contains(ownerKey) ? 1 : 0;
        if ("user".equals(ownerType)) {
            if (!me.following_users.contains(ownerKey)) return 0;
            User other = users.get(ownerKey);
            return other != null && other.following_users.contains(me.uid) ? 2 : 1;
        }
        return 0;
    }

    public int followerCount(String uid) {
        int n = 0;
        for (User u : users.values()) if (u.following_users.contains(uid)) n++;
        return n;
    }

    // ----- orders, VIP and bought content -----

    /** End of VIP (ms), from the paid VIP orders laid end to end; 0 when never VIP. */
    public long vipEndAt(String uid) {
        List<Order> paid = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.paid && "vip".equals(o.kind) && o.uid.equals(uid)) paid.add(o);
        }
        paid.sort((a, b) -> Long.compare(a.paid_at, b.paid_at));
        long end = 0;
        for (Order o : paid) {
            VipPlan plan = vipPlans.get(o.target_id);
            if (plan == null && o.days == null) continue;
            end = Math.max(end, o.paid_at) + (o.days != null ? o.days : plan.days) * DAY;
        }
        return end;
    }

    public boolean isVip(User u) {
        return u != null && vipEndAt(u.uid) > System.currentTimeMillis();
    }

    public boolean bought(User u, String kind, String targetId) {
        if (u == null) return false;
        for (Order o : orders.values()) {
            if (o.paid && kind.equals(o.kind) && o.uid.equals(u.uid) && o.target_id.equals(targetId)) return true;
        }
        return false;
    }

    public List<Coupon> activeCoupons(User u) {
        List<Coupon> list = new ArrayList<>();
        if (u == null) return list;
        long now = System.currentTimeMillis();
        for (Coupon c : coupons) {
            if (u.uid.equals(c.uid) && !c.used && c.expires_at > now) list.add(c);
        }
        return list;
    }

    // ----- practice -----

    public List<PractiseLog> logsOf(String uid) {
        List<PractiseLog> list = new ArrayList<>();
        for (PractiseLog l : practiseLogs) if (l.uid.equals(uid)) list.add(l);
        list.sort((a, b) -> Long.compare(b.practise_at, a.practise_at));
        return list;
    }

    public int totalSeconds(List<PractiseLog> logs) {
        int s = 0;
        for (PractiseLog l : logs) s += l.duration;
        return s;
    }

    public int distinctDays(List<PractiseLog> logs) {
        Set<LocalDate> days = new HashSet<>();
        ZoneId zone = ZoneId.systemDefault();
        for (PractiseLog l : logs) days.add(java.time.Instant.ofEpochMilli(l.practise_at).atZone(zone).toLocalDate());
        return days.size();
    }

    /** Whether the logs meet the medal's rule; skipped (ignored) logs count for no medal. */
    public boolean medalAchieved(Medal m, List<PractiseLog> all) {
        List<PractiseLog> logs = new ArrayList<>();
        for (PractiseLog l : all) if (!l.ignored) logs.add(l);
        switch (m.rule_type) {
            case "times": return logs.size() >= m.rule_value;
            case "days": return distinctDays(logs) >= m.rule_value;
            case "minutes": return totalSeconds(logs) / 60 >= m.rule_value;
            default: return false;
        }
    }

    public int medalCount(String uid) {
        List<PractiseLog> logs = logsOf(uid);
        int n = 0;
        for (Medal m : medals.values()) if (medalAchieved(m, logs)) n++;
        return n;
    }

    // ----- feeds -----

    public int commentCount(String feedId) {
        int n = 0;
        for (FeedComment c : feedComments) if (c.feed_id.equals(feedId)) n++;
        return n;
    }

    // ----- messages -----

    private Message message(String kind, String to, String from, String targetId, long at) {
        Message m = new Message();
        m.id = newId();
        m.kind = kind;
        m.uid = to == null || to.equals(from) ? "" : to;
        m.from_uid = from;
        m.target_id = targetId;
        m.created_at = at;
        synchronized (messages) {
            messages.add(m);
        }
        return m;
    }

    /** A comment was made: a message to the author of the comment it replies to, else to the feed's owner. */
    public Message noteComment(FeedComment c) {
        String to = null;
        if (c.reply_to != null && !c.reply_to.isEmpty()) {
            FeedComment replied = comment(c.reply_to);
            if (replied != null) to = replied.uid;
        } else {
            Feed f = feed(c.feed_id);
            if (f != null && "user".equals(f.owner_type)) to = f.owner_key;
        }
        return message("comment", to, c.uid, c.id, c.created_at);
    }

    /** A user liked a feed: a message to its owner when a user owns it. */
    public Message noteLike(Feed f, String uid) {
        return message("like", "user".equals(f.owner_type) ? f.owner_key : null, uid, f.id, System.currentTimeMillis());
    }

    /** A user followed another. */
    public Message noteFollow(String uid, String followed) {
        return message("follow", followed, uid, followed, System.currentTimeMillis());
    }

    public FeedComment comment(String id) {
        for (FeedComment c : feedComments) if (c.id.equals(id)) return c;
        return null;
    }

    public Feed feed(String id) {
        for (Feed f : feeds) if (f.id.equals(id)) return f;
        return null;
    }
}
