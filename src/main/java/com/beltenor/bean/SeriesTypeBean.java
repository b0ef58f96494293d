package com.beltenor.bean;

import java.util.List;

public class SeriesTypeBean extends BaseBean {

    public Data data;

    public class Data {

        public class SeriesType {
            public String id;// 4,
            public String title;// 私教课
            public String desce;// 工作坊；限时两人同行，享9折折扣; 30期级导师培训课; 全世界可以学习; 小班课付费顾问草；
                                //      有组织温暖的团队在背后! 无限次数重复观看！; 抽奖全年畅游卡，尽享丰富体验！，两天不见，刮目相看！
            public int series_total;// 120,
            /**
             * Totals are ints here, unlike the string counts in the teacher beans.
             */
            public int video_total;//  1096
        }

        /**
         * The example shows null, so check before iterating.
         */
        public List<SeriesType> series_type;// null,
    }
}
