/*
 * Holds one rank board: two titles, a type code, an image as both an int and a URL string, a text
 * colour and its items.
 */
package com.beltenor.bean;

import java.util.List;

public class SeriesRank {
    public String sub_title;// 成交额最高
    public String title;// 成交额排行榜
    public String type;// 1,2--成交，3,4--热门
    public int typeImage;// 1,2--成交，3,4--热门
    public String typeImageUrl;// 1,2--成交，3,4--热门
    public String textViewColor;//字体颜色
    public List<SeriesItemBean> items;

    /**
     * This is the only constructor, so there is no no-arg form. Arguments run sub_title before
     * title and items before type, which differs from the field order.
     */
    public SeriesRank(String sub_title, String title, List<SeriesItemBean> items, String type, int typeImage, String typeImageUrl,String textViewColor) {
        this.sub_title = sub_title;
        this.title = title;
        this.items = items;
        this.type = type;
        this.typeImage = typeImage;
        this.typeImageUrl = typeImageUrl;
        this.textViewColor=textViewColor;
    }
}
