/*
 * Event carrying only a collect group's id as a string.
 */
package com.beltenor.event

class VideoCollectGroupDeleteEvent(val groupId: String)
