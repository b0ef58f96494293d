package com.beltenor.server;

import com.beltenor.server.Model.Banner;
import com.beltenor.server.Model.Series;
import com.beltenor.server.Model.User;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.beltenor.server.Reply.obj;

/** The series tab's first page. */
final class SeriesApi {
    private SeriesApi() {}

    static void register(BackendServer server) {
        server.route("GET", "series/index/get", req -> seriesIndex(server.store(), req));
    }

    static List<Object> items(Store s, List<Series> list, int max, User me) {
        List<Object> out = new ArrayList<>();
        for (Series x : list.subList(0, Math.min(max, list.size()))) out.add(Views.seriesItem(s, x, me));
        return out;
    }

    /** SeriesRank: the first few series by a measure, highest first. */
    static Map<String, Object> rank(Store s, String key, Comparator<Series> order, User me) {
        JsonObject conf = s.seriesIndex.has(key) ? s.seriesIndex.getAsJsonObject(key) : new JsonObject();
        List<Series> list = new ArrayList<>(s.series.values());
        list.sort(order);
        return obj("title", Req.str(conf, "title"), "sub_title", Req.str(conf, "sub_title"), "type", key,
                "items", items(s, list, 3, me));
    }

    /** SeriesIndexBean: banners, newest, the two rankings, group buys and recommended series. */
    static Reply seriesIndex(Store s, Req req) {
        User me = req.user;
        List<Object> banners = new ArrayList<>();
        for (Banner b : s.seriesBanners) {
            Map<String, Object> share = obj("share_desc", Views.nz(b.share_desc), "share_img", Views.nz(b.image),
                    "share_title", Views.nz(b.share_title), "share_link", Views.nz(b.link));
            banners.add(obj("image", Views.nz(b.image), "image_new", Views.nz(b.image), "link", Views.nz(b.link),
                    "title", b.title, "desc", Views.nz(b.desc), "id", Integer.parseInt(b.id), "system", "A",
                    "share_desc", Views.nz(b.share_desc), "share_img", Views.nz(b.image),
                    "share_title", Views.nz(b.share_title), "share_link", Views.nz(b.link), "link_share", Views.nz(b.link),
                    "timeline_share", share, "message_share", share));
        }
        List<Series> all = new ArrayList<>(s.series.values());
        List<Series> newest = new ArrayList<>(all);
        newest.sort((a, b) -> Long.compare(b.created_at, a.created_at));
        long now = System.currentTimeMillis();
        List<Series> promotion = new ArrayList<>();
        List<Series> recommend = new ArrayList<>();
        boolean workshop = false;
        boolean training = false;
        for (Series x : all) {
            if (x.group_buy != null && x.group_buy.expires_at > now) promotion.add(x);
            if (x.recommend) recommend.add(x);
            if ("workshop".equals(x.series_type)) workshop = true;
            if ("training".equals(x.series_type)) training = true;
        }
        promotion.sort((a, b) -> Long.compare(a.group_buy.expires_at, b.group_buy.expires_at));
        // the addresses of the workshop and online-training pages the tab's two entries open
        return Reply.ok(obj("workshop", workshop ? s.baseUrl + "pages/workshop" : "",
                "training", training ? s.baseUrl + "pages/training" : "", "count", all.size(),
                "banners", banners, "promotion_list", items(s, promotion, promotion.size(), me),
                "recommend_list", items(s, recommend, recommend.size(), me), "new_list", items(s, newest, 6, me),
                "most_hot_list", rank(s, "hot", (a, b) -> Integer.compare(b.hot_value, a.hot_value), me),
                "most_popular_list", rank(s, "popular", (a, b) -> Integer.compare(b.sales_amount, a.sales_amount), me)));
    }
}
