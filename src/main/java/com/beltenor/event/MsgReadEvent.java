package com.beltenor.event;

/**
 * 消息阅读的事件
 */
public class MsgReadEvent {
}
