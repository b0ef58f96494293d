package com.beltenor.event;

/**
 * 免费获取会员
 */
public class FreeVipEvent {
}
