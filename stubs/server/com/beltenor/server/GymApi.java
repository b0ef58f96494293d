package com.beltenor.server;

import com.beltenor.server.Model.Brand;
import com.beltenor.server.Model.Course;
import com.beltenor.server.Model.SubBrand;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.beltenor.server.Reply.obj;

/**
 * Yoga gyms and brands (jobs L1-L3): the brands near the caller, a brand's courses, and the share
 * reports of brand and web pages.
 */
final class GymApi {
    private GymApi() {}

    static void register(BackendServer server) {
        server.route("GET", "yoga-brand/page-list", req -> pageList(server.store(), req));
        server.route("GET", "video/brand-list/get", req -> brandVideos(server.store(), req));
        server.route("POST", "share/report/post", req -> shareReport(server.store(), req));
    }

    /** Metres from the caller to a brand's nearest gym; MAX_VALUE without a position or gyms. */
    static double nearest(Brand b, double[] here) {
        double best = Double.MAX_VALUE;
        if (here == null) return best;
        for (SubBrand g : b.sub_brands) best = Math.min(best, BrandApi.metres(here[0], here[1], g.latitude, g.lontitude));
        return best;
    }

    static SubBrand nearestGym(Brand b, double[] here) {
        SubBrand best = b.sub_brands.isEmpty() ? null : b.sub_brands.get(0);
        if (here == null) return best;
        for (SubBrand g : b.sub_brands) {
            if (BrandApi.metres(here[0], here[1], g.latitude, g.lontitude) < BrandApi.metres(here[0], here[1], best.latitude, best.lontitude)) {
                best = g;
            }
        }
        return best;
    }

    /** BrandPageListBean: the brands, the nearest first for action "distance" (lontitude/latitude). */
    static Reply pageList(Store s, Req req) {
        double[] here = BrandApi.position(req);
        List<Brand> brands;
        synchronized (s) {
            brands = new ArrayList<>(s.brands.values());
        }
        if (req.param("action").equals("distance") && here != null) {
            brands.sort(Comparator.comparingDouble(b -> nearest(b, here)));
        }
        int pi = req.pi();
        int ps = req.ps(10);
        List<Object> items = new ArrayList<>();
        for (int i = (pi - 1) * ps; i < Math.min(brands.size(), pi * ps); i++) {
            Brand b = brands.get(i);
            double m = nearest(b, here);
            String num = "";
            String unit = "";
            if (m != Double.MAX_VALUE) {
                num = m < 1000 ? String.valueOf(Math.round(m)) : String.format(Locale.ROOT, "%.1f", m / 1000);
                unit = m < 1000 ? "m" : "km";
            }
            SubBrand gym = nearestGym(b, here);
            items.add(obj("id", b.id, "city", Views.nz(b.city), "brand_name", b.name, "brand_logo", Views.nz(b.logo),
                    "sub_brand_count", String.valueOf(b.sub_brands.size()), "brand_bg", Views.nz(b.bg),
                    "sub_name", gym == null ? "" : Views.nz(gym.name), "distance", num + unit,
                    "distance_num", num, "distance_unit", unit));
        }
        return Reply.ok(obj("total", brands.size(), "pageIndex", pi, "pageSize", ps, "items", items));
    }

    /** VideoItem: a course row of a brand's list. */
    static Map<String, Object> videoItem(Store s, Course c, Brand b) {
        Map<String, Object> m = obj("id", c.id, "title", c.title, "video_thumb", Views.nz(c.thumb),
                "time_zh_text", Views.timeZh(c.minutes), "category_id_text", Views.categoryText(s, c.category_id),
                "level_text", Views.nz(c.level_text), "teacher_names", Views.teacherNames(s, c.teacher_uids),
                "free", c.free, "price", c.price == null || c.price.isEmpty() ? 0f : Float.parseFloat(c.price),
                "type", "video", "sort_order", "", "series_id", "", "try_play", false,
                "train_parts_text", Views.nz(c.train_parts_text), "share_link", s.baseUrl + "share/video/" + c.id,
                "special_label", "", "duration", "", "duration_time", "", "sub_title", "", "sub_videos_total", "",
                "tag_ids", String.join(",", c.tag_ids), "tag_texts", "", "series_type", "", "series_type_name", "",
                "allow_present", "", "allow_present_count", "", "collect_total", 0, "vote_total", c.vote_total,
                "share_total", 0, "source", "brand", "brand_id", b.id, "brand_name", b.name,
                "total_minutes", Views.timeZh(c.minutes), "distribution_channels", "", "distribution_for_app", "",
                "series_hot_value", 0, "video_duration", c.minutes * 60, "teacher_position", "",
                "is_new", false, "show_present", false, "is_video", true, "is_series", false, "is_sub_video", false,
                "level_num", Views.nz(c.level), "level_unit", "", "time_num", String.valueOf(c.minutes), "time_unit", "分钟",
                "is_vip_valid", false, "hot_value", String.valueOf(c.view_total), "play_source", "brand",
                "isSelect", false, "valid", true);
        return m;
    }

    /**
     * VideoItemBean: a brand's courses, filtered by time_zh (minutes), level and category_id; sort "2"
     * is the most watched first, any other the newest first.
     */
    static Reply brandVideos(Store s, Req req) {
        Brand b = s.brands.get(req.param("brand_id"));
        if (b == null) return Reply.error(404, "该品牌不存在");
        String minutes = req.param("time_zh");
        String level = req.param("level");
        String category = req.param("category_id");
        List<Course> list = new ArrayList<>();
        for (Course c : BrandApi.courses(s, b.id)) {
            if (!minutes.isEmpty() && !minutes.equals(String.valueOf(c.minutes))) continue;
            if (!level.isEmpty() && !level.equals(c.level)) continue;
            if (!category.isEmpty() && !category.equals(c.category_id)) continue;
            list.add(c);
        }
        if (req.param("sort").equals("2")) list.sort((x, y) -> Integer.compare(y.view_total, x.view_total));
        int pi = req.pi();
        int ps = req.ps(10);
        List<Object> items = new ArrayList<>();
        for (int i = (pi - 1) * ps; i < Math.min(list.size(), pi * ps); i++) items.add(videoItem(s, list.get(i), b));
        return Reply.ok(obj("total", list.size(), "pageIndex", pi, "pageSize", ps, "items", items));
    }

    /** BoolBean: a share the app reports (module and its JSON data), kept with the user who shared. */
    static Reply shareReport(Store s, Req req) {
        String module = req.param("module");
        if (module.isEmpty()) return Reply.error(400, "module不能为空");
        synchronized (s) {
            s.shareReports.add(new Store.ShareReport(module, req.param("data"), req.user == null ? "" : req.user.uid));
        }
        return Reply.ok(true);
    }
}
