/*
 * Practice summary response: times, days, total minutes, minutes and hours, all as text. It also
 * lists recent medals, each with id, title, image link, type name, last log id and an achieved
 * flag.
 */
package com.beltenor.bean;

import java.util.List;

public class PractiseLogIndexBean extends BaseBean {

    public Data data;

    public class Data {
        public String practise_times;/*总次数*/
        public String practise_days;/*天数*/
        /**
         * total_minutes sits beside separate practise_minutes and practise_hours fields, and none
         * is computed from the others here.
         */
        public String total_minutes;/*总计时长分钟*/
        public String practise_minutes;/*分钟*/
        public String practise_hours;/*小时*/
        public List<Medal> recent_medals;/*最近获取的勋章*/

        public class Medal {
            public String id;
            public String title;
            public String image;//勋章图标链接
            public String type_name;
            public String last_log_id;//若achieve_status为false，则为0，反之是last_log brief_log_id加密值
            public boolean achieve_status;
        }
    }
}
