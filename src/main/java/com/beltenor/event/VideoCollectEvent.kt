/*
 * Event giving a video id, its group id and a collect status flag.
 */
package com.beltenor.event

class VideoCollectEvent(val videoId: String, val groupId: String, val collectStatus: Boolean)
