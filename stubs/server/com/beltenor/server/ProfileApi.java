package com.beltenor.server;

import com.beltenor.server.Model.User;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.beltenor.server.Reply.obj;

/**
 * Profile, account and settings: the edit-info token for avatar uploads, the avatar and the
 * nickname, changing the bound phone with an SMS code (scene edit-mobile), binding or unbinding a
 * WeChat account (the code the WeChat app gives names the account, as in WeixinApi), the playback
 * line, the invitation card and share reports, homepages (a teacher is a user verified as a
 * teacher) with their moments, pictures and practice totals, follows and the follow lists.
 */
final class ProfileApi {
    static final String EDIT_MOBILE = "edit-mobile";

    private ProfileApi() {}

    static void register(BackendServer server) {
        server.route("GET", "users/edit-info/get", req -> editInfo(server.store(), req));
        server.route("POST", "users/edit-info/post", req -> editInfoPost(server.store(), req));
        server.route("POST", "users/upload-avatar-v2/post", req -> uploadAvatar(server.store(), req));
        server.route("POST", "weixin/bind/post", req -> weixinBind(server.store(), req));
        server.route("POST", "weixin/cancel-bind/post", req -> weixinCancelBind(server.store(), req));
        server.route("POST", "users/switch-line/post", req -> switchLine(server.store(), req));
        server.route("GET", "users/share-info/get", req -> shareInfo(server.store(), req));
        server.route("GET", "users/home-info/get", req -> homeInfo(server.store(), req));
        server.route("GET", "users/home-record-info/get", req -> homeRecordInfo(server.store(), req));
        server.route("GET", "feed/owner-home-list/get", req -> ownerHomeList(server.store(), req));
        server.route("GET", "feed/owner-media-list/get", req -> ownerMediaList(server.store(), req));
        server.route("POST", "users/follow/post", req -> follow(server.store(), req, true));
        server.route("POST", "users/cancel-follow/post", req -> follow(server.store(), req, false));
        server.route("GET", "users/following-list/get", req -> followList(server.store(), req, true));
        server.route("GET", "users/follower-list/get", req -> followList(server.store(), req, false));
    }

    /** UsersEditInfoBean fields of the user. */
    static Map<String, Object> editInfoData(Store s, User u) {
        long vipEnd = s.vipEndAt(u.uid);
        long now = System.currentTimeMillis();
        return obj("mobile_number", AuthApi.maskMobile(u.mobile_number), "nickname", u.nickname,
                "invite_code", Views.nz(u.invite_code), "vip_end_time", vipEnd > now ? Views.dateTime(vipEnd) : "",
                "vip_left_days", vipEnd > now ? (float) ((vipEnd - now) / (double) Store.DAY) : 0f,
                "wx_bind_status", u.wx_bind_status);
    }

    /** PractiseLogDiaryReadyBean: a fresh upload token for the QiNiu stand-in, and where it uploads. */
    static Reply editInfo(Store s, Req req) {
        if (req.user == null) return Reply.needLogin();
        Map<String, Object> data = editInfoData(s, req.user);
        // The image_token is only random hex that nothing here signs, and upload_server points
        // back at this server's own qiniu/upload path; a QiNiu upload token is a signed upload
        // policy, and uploads go to QiNiu's own hosts.
        data.put("image_token", "img-" + s.randomHex(12));
        data.put("upload_server", s.baseUrl + "qiniu/upload");
        return Reply.ok(data);
    }

    /** UsersEditInfoBean: type nickname ({nickname}) or mobile ({mobile_number, sms_captcha_code, sms_cid}). */
    static Reply editInfoPost(Store s, Req req) {
        User u = req.user;
        if (u == null) return Reply.needLogin();
        JsonObject d = req.data();
        switch (req.param("type")) {
            case "nickname": {
                String nickname = Req.str(d, "nickname").trim();
                if (nickname.isEmpty()) return Reply.error(400, "昵称不能为空");
                if (nickname.length() > 20) return Reply.error(400, "昵称不能超过20个字");
                u.nickname = nickname;
                break;
            }
            case "mobile": {
                String mobile = Req.str(d, "mobile_number").trim();
                if (!AuthApi.validMobile(mobile)) return Reply.error(400, "请输入正确的手机号");
                if (mobile.equals(u.mobile_number)) return Reply.error(400, "新手机号与当前手机号相同");
                if (s.userByMobile(mobile) != null) return Reply.error(400, "该手机号已绑定其他账号");
                String problem = AuthApi.spendCode(s, mobile, EDIT_MOBILE, Req.str(d, "sms_cid"),
                        Req.str(d, "sms_captcha_code"));
                if (problem != null) return Reply.error(400, problem);
                u.mobile_number = mobile;
                BackendServer.log("user " + u.uid + " now has mobile " + mobile);
                break;
            }
            default:
                return Reply.error(400, "不支持的type: " + req.param("type"));
        }
        return Reply.ok(editInfoData(s, u));
    }

    /** BaseBean: the avatar becomes a picture uploaded to the QiNiu stand-in. */
    static Reply uploadAvatar(Store s, Req req) {
        if (req.user == null) return Reply.needLogin();
        String image = req.param("image");
        String prefix = s.baseUrl + "qiniu/";
        if (!image.startsWith(prefix) || !s.uploads.containsKey(image.substring(prefix.length()))) {
            return Reply.error(400, "图片不存在，请重新上传");
        }
        req.user.avatar = image;
        return Reply.ok(true);
    }

    /** BaseBean: links the WeChat account the code names to the user. */
    static Reply weixinBind(Store s, Req req) {
        User u = req.user;
        if (u == null) return Reply.needLogin();
        String code = Req.str(req.data(), "code").trim();
        if (code.isEmpty()) return Reply.error(400, "缺少code");
        // The openid is just the code with a prefix, so the same code always names the same
        // account and can be reused; in WeChat's real login flow a code is exchanged once with
        // WeChat's servers for the account's openid.
        String openid = "wx-" + code;
        String owner = s.wxAccounts.get(openid);
        if (owner != null && !owner.equals(u.uid)) return Reply.error(400, "该微信已绑定其他账号");
        s.wxAccounts.values().removeIf(uid -> uid.equals(u.uid));
        s.wxAccounts.put(openid, u.uid);
        u.wx_bind_status = true;
        BackendServer.log("WeChat " + openid + " bound to " + u.uid);
        return Reply.ok(true);
    }

    /** UsersEditInfoBean: drops the user's WeChat link. */
    static Reply weixinCancelBind(Store s, Req req) {
        User u = req.user;
        if (u == null) return Reply.needLogin();
        if (!u.wx_bind_status) return Reply.error(400, "尚未绑定微信");
        s.wxAccounts.values().removeIf(uid -> uid.equals(u.uid));
        u.wx_bind_status = false;
        return Reply.ok(editInfoData(s, u));
    }

    /** BoolBean: the user's playback line becomes one of the site's lines. */
    static Reply switchLine(Store s, Req req) {
        if (req.user == null) return Reply.needLogin();
        String line = req.param("line");
        if (s.site.has("lines")) {
            for (com.google.gson.JsonElement e : s.site.getAsJsonArray("lines")) {
                if (Req.str(e.getAsJsonObject(), "line_id").equals(line)) {
                    req.user.line_id = line;
                    return Reply.ok(true);
                }
            }
        }
        return Reply.error(400, "线路不存在");
    }

    /** UserShareInfoBean: the invitation card (the user's practice totals, the reward, a QR code) and its shares. */
    static Reply shareInfo(Store s, Req req) {
        User u = req.user;
        if (u == null) return Reply.needLogin();
        java.util.List<Model.PractiseLog> logs = s.logsOf(u.uid);
        int minutes = s.totalSeconds(logs) / 60;
        JsonObject me = s.site.has("me") ? s.site.getAsJsonObject("me") : new JsonObject();
        String link = s.baseUrl + "pages/invite?code=" + Views.nz(u.invite_code);
        // As on the practise tab, this qrcode is a plain 120 by 120 square of one grey colour, not
        // a QR code of the invitation link built just above.
        String qrcode = "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(
                BackendServer.solidPng(120, 120, 0x333333));
        Map<String, Object> info = obj("nickname", u.nickname, "practise_times", String.valueOf(logs.size()),
                "practise_hours", minutes / 60, "practise_minutes", minutes % 60, "avatar", Views.nz(u.avatar),
                "total_days", String.valueOf(s.distinctDays(logs)), "qrcode", qrcode,
                "invite_desc_url", s.baseUrl + "pages/invite-rules", "share_cover", Req.str(me, "invite_entry_banner"),
                "invite_free_vip_days", Req.str(me, "invite_free_vip_days"));
        String title = u.nickname + "邀请你一起练瑜伽";
        String desc = "注册即得" + Req.str(me, "invite_free_vip_days") + "天会员";
        Map<String, Object> share = obj("share_title", title, "share_desc", desc,
                "share_img", Req.str(me, "invite_entry_banner"), "share_link", link, "mini", false,
                "mini_share_ticket", false, "mini_origin_id", "", "mini_path", "", "mini_type", 0);
        return Reply.ok(obj("info", info, "link", link, "timeline", share, "message", share));
    }

    // ----- homepages and follows: a teacher is a user verified as a teacher, under the teacher's uid -----

    /** A homepage's owner: a user, or a teacher seen as a verified user. */
    static final class Person {
        final User user;
        final Model.Teacher teacher;

        Person(User user, Model.Teacher teacher) {
            this.user = user;
            this.teacher = teacher;
        }

        String uid() {
            return user != null ? user.uid : teacher.uid;
        }

        String nickname() {
            return user != null ? user.nickname : teacher.realname;
        }

        String avatar() {
            return Views.nz(user != null ? user.avatar : teacher.avatar);
        }
    }

    static Person person(Store s, String uid) {
        if (s.users.containsKey(uid)) return new Person(s.users.get(uid), null);
        if (s.teachers.containsKey(uid)) return new Person(null, s.teachers.get(uid));
        return null;
    }

    static boolean follows(User me, Person p) {
        if (me == null) return false;
        return p.user != null ? me.following_users.contains(p.user.uid) : me.following_teachers.contains(p.teacher.uid);
    }

    /** "0" not followed, "1" followed, "2" each follows the other. */
    static String relation(User me, Person p) {
        if (!follows(me, p)) return "0";
        return p.user != null && p.user.following_users.contains(me.uid) ? "2" : "1";
    }

    static int followers(Store s, Person p) {
        int n = 0;
        for (User u : s.users.values()) if (follows(u, p)) n++;
        return n;
    }

    static int following(User u) {
        return u == null ? 0 : u.following_users.size() + u.following_teachers.size();
    }

    /** UsersHomeInfoBean: the homepage of uid, or of the caller when uid is empty. */
    static Reply homeInfo(Store s, Req req) {
        String uid = req.param("uid");
        if (uid.isEmpty()) {
            if (req.user == null) return Reply.needLogin();
            uid = req.user.uid;
        }
        Person p = person(s, uid);
        if (p == null) return Reply.error(404, "用户不存在");
        boolean self = req.user != null && p.user == req.user;
        String verifyType = p.teacher != null ? "teacher" : "";
        Map<String, Object> share = obj("share_title", p.nickname() + "的瑜伽主页", "share_img", p.avatar(),
                "share_desc", "来看看" + p.nickname() + "的练习与时刻", "share_link", s.baseUrl + "pages/user-" + p.uid(),
                "mini", false, "mini_origin_id", "", "mini_path", "", "mini_share_ticket", false, "mini_type", 0);
        return Reply.ok(obj("uid", p.uid(), "avatar", p.avatar(), "avatar_thumb", p.avatar(), "nickname", p.nickname(),
                "vip_valid", p.user != null && s.isVip(p.user),
                "verify_icon", p.teacher != null ? Views.nz(p.teacher.verify_icon) : "", "verify_type", verifyType,
                "follower_count", String.valueOf(followers(s, p)), "following_count", String.valueOf(following(p.user)),
                "is_self", self, "home_bg_image", p.user != null ? Views.nz(p.user.banner) : s.baseUrl + "media/home-bg-" + p.uid() + ".png",
                "follow_status", relation(req.user, p),
                "verify_title", p.teacher != null ? "认证老师：" + p.teacher.realname : "",
                "verify_resource_type", verifyType, "verify_resource_id", p.teacher != null ? p.teacher.uid : "",
                "verify_description", p.teacher != null ? Views.nz(p.teacher.intro) : "",
                "medal_count", String.valueOf(p.user != null ? s.medalCount(p.user.uid) : 0), "share_info", share));
    }

    /** UsersHomeRecordInfoBean: the practice totals of uid (the caller when empty). */
    static Reply homeRecordInfo(Store s, Req req) {
        String uid = req.param("uid");
        if (uid.isEmpty()) {
            if (req.user == null) return Reply.needLogin();
            uid = req.user.uid;
        }
        Person p = person(s, uid);
        if (p == null) return Reply.error(404, "用户不存在");
        List<Model.PractiseLog> logs = s.logsOf(uid);
        int seconds = s.totalSeconds(logs);
        int fewer = 0;
        for (User u : s.users.values()) if (s.totalSeconds(s.logsOf(u.uid)) < seconds) fewer++;
        long since = System.currentTimeMillis();
        for (Model.PractiseLog l : logs) since = Math.min(since, l.practise_at);
        long days = (System.currentTimeMillis() - since) / Store.DAY + 1;
        return Reply.ok(obj("practise_times", String.valueOf(logs.size()), "practise_days", String.valueOf(s.distinctDays(logs)),
                "practise_hours", seconds / 3600, "practise_minutes", seconds / 60 % 60,
                "more_than_percent", String.valueOf(s.users.isEmpty() ? 0 : fewer * 100 / s.users.size()),
                "register_at", Views.date(since), "register_total_days", String.valueOf(days)));
    }

    /** The owner's feeds, newest first (module "user", "teacher" or "brand"; owner_key its id). */
    static List<Model.Feed> ownerFeeds(Store s, Req req) {
        String module = req.param("module");
        String owner = req.param("owner_key");
        if (owner.isEmpty() && req.user != null && module.equals("user")) owner = req.user.uid;
        List<Model.Feed> list = new ArrayList<>();
        for (Model.Feed f : s.feeds) {
            if (f.deleted || !f.owner_key.equals(owner)) continue;
            if (!module.isEmpty() && !module.equals(f.owner_type)
                    && !(module.equals("user") && "teacher".equals(f.owner_type) && s.teachers.containsKey(owner))) continue;
            list.add(f);
        }
        list.sort((a, b) -> Long.compare(b.publish_at, a.publish_at));
        return list;
    }

    /** DynamicBean: the owner's moments, paged. */
    static Reply ownerHomeList(Store s, Req req) {
        List<Model.Feed> list = ownerFeeds(s, req);
        int pi = req.pi();
        int ps = req.ps(10);
        List<Object> items = new ArrayList<>();
        for (int i = (pi - 1) * ps; i < Math.min(list.size(), pi * ps); i++) items.add(Views.feedItem(s, list.get(i), req.user));
        return Reply.ok(obj("total", list.size(), "pageIndex", pi, "pageSize", ps, "items", items));
    }

    /** OwnerPhotoBean: the pictures of the owner's moments, paged. */
    static Reply ownerMediaList(Store s, Req req) {
        List<Object> all = new ArrayList<>();
        for (Model.Feed f : ownerFeeds(s, req)) {
            for (int i = 0; i < f.images.size(); i++) {
                String src = f.images.get(i);
                all.add(obj("id", f.id + "-" + i, "owner_key", f.owner_key, "src", src, "media_type", 0,
                        "width", 160, "height", 120, "thumb_src", src, "small_src", src, "poster", "", "duration", "",
                        "feed_id", f.id, "small_width", 160, "small_height", 120, "thumb_width", 160, "thumb_height", 120));
            }
        }
        int pi = req.pi();
        int ps = req.ps(20);
        List<Object> items = new ArrayList<>(all.subList(Math.min(all.size(), (pi - 1) * ps), Math.min(all.size(), pi * ps)));
        return Reply.ok(obj("total", all.size(), "pageIndex", pi, "pageSize", ps, "items", items));
    }

    /** FollowBean: follows (or stops following) a user or a teacher; the target's new relation and counts. */
    static Reply follow(Store s, Req req, boolean on) {
        User me = req.user;
        if (me == null) return Reply.needLogin();
        Person p = person(s, req.param("id"));
        if (p == null) return Reply.error(404, "用户不存在");
        if (p.user == me) return Reply.error(400, "不能关注自己");
        List<String> list = p.user != null ? me.following_users : me.following_teachers;
        // a user followed anew hears of it in the message centre
        if (on && p.user != null && !list.contains(p.uid())) s.noteFollow(me.uid, p.uid());
        list.remove(p.uid());
        if (on) list.add(p.uid());
        Reply r = Reply.ok(obj("following_count", following(me), "follower_count", String.valueOf(followers(s, p)),
                "follow_relation", relation(me, p)));
        r.msg = on ? "关注成功" : "已取消关注";
        return r;
    }

    /** FollowFansBean: whom uid follows, or who follows uid (the caller when uid is empty), paged. */
    static Reply followList(Store s, Req req, boolean followingList) {
        String uid = req.param("uid");
        if (uid.isEmpty()) {
            if (req.user == null) return Reply.needLogin();
            uid = req.user.uid;
        }
        Person owner = person(s, uid);
        if (owner == null) return Reply.error(404, "用户不存在");
        List<Person> people = new ArrayList<>();
        if (followingList) {
            if (owner.user != null) {
                for (String id : owner.user.following_users) if (person(s, id) != null) people.add(person(s, id));
                for (String id : owner.user.following_teachers) if (person(s, id) != null) people.add(person(s, id));
            }
        } else {
            for (User u : s.users.values()) if (follows(u, owner)) people.add(new Person(u, null));
        }
        int pi = req.pi();
        int ps = req.ps(20);
        List<Object> items = new ArrayList<>();
        for (int i = (pi - 1) * ps; i < Math.min(people.size(), pi * ps); i++) {
            Person p = people.get(i);
            items.add(obj("uid", p.uid(), "follower_count", String.valueOf(followers(s, p)), "nickname", p.nickname(),
                    "avatar", p.avatar(), "verify_type", p.teacher != null ? "teacher" : "",
                    "vip_valid", p.user != null && s.isVip(p.user),
                    "verify_icon", p.teacher != null ? Views.nz(p.teacher.verify_icon) : "",
                    "verify_identity", p.teacher != null ? "认证老师" : "",
                    "follow_status", relation(req.user, p)));
        }
        return Reply.ok(obj("total", people.size(), "pageIndex", pi, "pageSize", ps, "items", items));
    }
}
