/*
 * Plain holder for custom push-notification data, all public strings: routing fields, an H5 jump
 * link with its title, and share-card fields.
 */
package com.beltenor.bean;

/**
 * JPush自定义数据类
 */

public class JPushBean {

    public String title;
    public String tab;
    public String resource_type;
    public String push_type;
    public String resource_id;

    public String push_link;//推送跳转H5地址
    public String push_title;//推送标题


    public String share_link;
    public String share_img;
    public String share_title;
    public String share_desc;
}
