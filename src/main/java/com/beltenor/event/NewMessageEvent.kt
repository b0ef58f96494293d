/*
 * Event carrying one Int count of new messages.
 */
package com.beltenor.event

class NewMessageEvent(val count: Int)
