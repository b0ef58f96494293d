/*
 * Event wrapping a FeedCommentCreateBean for receivers of a reply comment.
 */
package com.beltenor.event

import com.beltenor.bean.FeedCommentCreateBean

class FeedReplyCommentEvent(val feedCommentCreateBean: FeedCommentCreateBean)
