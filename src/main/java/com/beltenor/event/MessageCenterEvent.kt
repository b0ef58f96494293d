/*
 * Event wrapping one MessageIndexData value for the message center.
 */
package com.beltenor.event

import com.beltenor.bean.MessageIndexData

class MessageCenterEvent(val message: MessageIndexData)
