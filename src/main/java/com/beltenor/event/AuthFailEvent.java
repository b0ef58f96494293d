package com.beltenor.event;

/**
 * 登录验证失败提醒
 */
public class AuthFailEvent {
}
