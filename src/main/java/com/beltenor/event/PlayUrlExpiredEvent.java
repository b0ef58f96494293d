package com.beltenor.event;

/**
 * 视频播放链接过期事件
 */
public class PlayUrlExpiredEvent {

}
