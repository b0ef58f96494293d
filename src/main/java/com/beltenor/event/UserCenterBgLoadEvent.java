package com.beltenor.event;

/**
 * 个人中心背景加载结束事件
 */
public class UserCenterBgLoadEvent {

}
