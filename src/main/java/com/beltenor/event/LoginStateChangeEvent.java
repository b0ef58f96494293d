package com.beltenor.event;

/**
 * 登陆状态改变事件
 */
public class LoginStateChangeEvent {
}
