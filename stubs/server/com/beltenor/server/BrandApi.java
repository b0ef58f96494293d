package com.beltenor.server;

import com.beltenor.server.Model.Brand;
import com.beltenor.server.Model.Category;
import com.beltenor.server.Model.Course;
import com.beltenor.server.Model.SubBrand;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.beltenor.server.Reply.obj;

/** Yoga brands: one brand's detail with its gyms, nearest first when the caller says where it is. */
final class BrandApi {
    private BrandApi() {}

    static final double EARTH_RADIUS_M = 6371000;

    static void register(BackendServer server) {
        server.route("GET", "yoga-brand/query/{id}", req -> query(server.store(), req));
    }

    /** The caller's position from lontitude/latitude (the app's spelling), or null when not given. */
    static double[] position(Req req) {
        try {
            double lon = Double.parseDouble(req.param("lontitude").trim());
            double lat = Double.parseDouble(req.param("latitude").trim());
            return new double[]{lat, lon};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The courses a brand published, newest first. */
    static List<Course> courses(Store s, String brandId) {
        List<Course> list = new ArrayList<>();
        for (Course c : s.courses.values()) if (brandId.equals(c.brand_id)) list.add(c);
        list.sort((a, b) -> Long.compare(b.created_at, a.created_at));
        return list;
    }

    /** FilterItemBean: the first entry ("全部") is the one checked. */
    static Map<String, Object> filterItem(String id, String title, String field, int position) {
        return obj("id", id, "name", title, "title", title, "field", field, "position", String.valueOf(position),
                "isChecked", position == 0);
    }

    /** YogaBranQueryFilter: the categories, lengths and levels the brand's courses have. */
    static Map<String, Object> videoFilters(Store s, List<Course> courses) {
        Map<String, String> categories = new LinkedHashMap<>();
        Map<Integer, String> minutes = new TreeMap<>();
        Map<String, String> levels = new TreeMap<>();
        for (Course c : courses) {
            Category cat = c.category_id == null ? null : s.categories.get(c.category_id);
            if (cat != null) categories.put(cat.id, cat.name);
            minutes.put(c.minutes, Views.timeZh(c.minutes));
            if (c.level != null) levels.put(c.level, Views.nz(c.level_text));
        }
        List<Object> category = new ArrayList<>();
        List<Object> timeZh = new ArrayList<>();
        List<Object> level = new ArrayList<>();
        category.add(filterItem("", "全部", "category_id", 0));
        timeZh.add(filterItem("", "全部", "time_zh", 0));
        level.add(filterItem("", "全部", "level", 0));
        for (Map.Entry<String, String> e : categories.entrySet()) {
            category.add(filterItem(e.getKey(), e.getValue(), "category_id", category.size()));
        }
        for (Map.Entry<Integer, String> e : minutes.entrySet()) {
            timeZh.add(filterItem(String.valueOf(e.getKey()), e.getValue(), "time_zh", timeZh.size()));
        }
        for (Map.Entry<String, String> e : levels.entrySet()) {
            level.add(filterItem(e.getKey(), e.getValue(), "level", level.size()));
        }
        return obj("category", category, "time_zh", timeZh, "level", level);
    }

    /** YogaBranQueryBean: the brand, its gyms (with distances when lontitude/latitude are given). */
    static Reply query(Store s, Req req) {
        Brand b = s.brands.get(req.param("id"));
        if (b == null) return Reply.error(404, "该品牌不存在");
        double[] here = position(req);
        List<SubBrand> gyms = new ArrayList<>(b.sub_brands);
        if (here != null) {
            gyms.sort(Comparator.comparingDouble(g -> metres(here[0], here[1], g.latitude, g.lontitude)));
        }
        List<Object> all = new ArrayList<>();
        for (SubBrand g : gyms) {
            String num = "";
            String unit = "";
            if (here != null) {
                double m = metres(here[0], here[1], g.latitude, g.lontitude);
                if (m < 1000) {
                    num = String.valueOf(Math.round(m));
                    unit = "m";
                } else {
                    num = String.format(java.util.Locale.ROOT, "%.1f", m / 1000);
                    unit = "km";
                }
            }
            all.add(obj("brand_id", g.id, "name", Views.nz(g.name), "city", Views.nz(g.city),
                    "lontitude", String.valueOf(g.lontitude), "latitude", String.valueOf(g.latitude),
                    "tel", Views.nz(g.tel), "address", Views.nz(g.address),
                    "address_pic", s.baseUrl + "media/map-" + g.id + ".png",
                    "distance_num", num, "distance_unit", unit,
                    "address_url", s.baseUrl + "pages/map-" + g.id));
        }
        List<Course> courses = courses(s, b.id);
        return Reply.ok(obj("id", b.id, "city", Views.nz(b.city), "brand_name", b.name, "brand_logo", Views.nz(b.logo),
                "desc", Views.nz(b.desc), "video_count", courses.size(), "sub_brand_count", gyms.size(),
                "brand_bg", Views.nz(b.bg), "all_sub_brands", all, "video_filters", videoFilters(s, courses),
                "share_info", obj("share_img", Views.nz(b.logo), "share_title", b.name, "share_desc", Views.nz(b.desc),
                        "share_link", s.baseUrl + "share/brand/" + b.id)));
    }
}
