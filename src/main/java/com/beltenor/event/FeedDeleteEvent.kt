/*
 * Event object holding one feed id string and nothing else.
 */
package com.beltenor.event

class FeedDeleteEvent(val feedId: String)
