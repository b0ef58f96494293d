/*
 * Event holding a videoIds string and the group id it concerns.
 */
package com.beltenor.event

class VideoCollectGroupChangeEvent(val videoIds: String, val groupId: String)
