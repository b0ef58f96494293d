package com.beltenor.event;

/**
 * 拼团相关事件
 */
public class GroupBuyEvent {
}
