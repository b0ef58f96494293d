/*
 * Holds one brand's detail response: profile text and counts, follow state, the main branch with
 * address, phone, coordinates and distance, and share parameters.
 */
package com.beltenor.bean;

public class YogaGymQueryBean extends BaseBean {

    public class Data {
        public String brand_name;//品牌名称
        public String brand_logo;//品牌logo
        public String id;// 品牌id
        public String desc;// 品牌描述
        public String city;// 品牌所在城市信息
        public int photo_count;// 该品牌图库数量
        /**
         * follower_count is an int while follower_total is a string; nothing here keeps the two in
         * step.
         */
        public int follower_count;// 该品牌粉丝数量
        public boolean follow_status;// 该品牌关注状态
        public String follower_total;// 关注数字
        public int video_count;
        public int feed_count;
        public int sub_brand_count;
        public MainBrand main_sub_brand;
        public ShareInfo share_info;

        public class ShareInfo {
            public String share_title;//分享标题
            public String share_desc;//分享描述
            public String share_img;//分享图片
            public String share_link;//分享链接
        }

        public class MainBrand {
            public String brand_id;//分公司id
            public String address;//分公司地址信息
            public String tel;//分公司电话
            /**
             * The field is spelled lontitude and pairs with latitude as doubles; any code reading
             * it must use that spelling.
             */
            public double lontitude;//分公司经度信息
            public double latitude;//分公司纬度信息
            public String address_url;//分公司地址链接
            public String address_pic;//分公司位置信息的图片
            public String distance_num;//分公司距离
            public String distance_unit;//分公司距离单位
            public String city;//分公司城市
            public String name;//分公司名
            public boolean is_main;//主分公司标识
        }
    }

    public Data data;
}
