/*
 * Holds a profile card under data: position, name, avatar, a qrcode value with its text, and an
 * introduction.
 */
package com.beltenor.bean;

public class SnapBean extends BaseBean {

    public Data data;

    public class Data {
        public String position;// 健身房
        public String name;
        public String avatar;
        public String qrcode;// 0", 
        public String qrcode_text;// 群二维码", 
        public String introduce;

    }

}
