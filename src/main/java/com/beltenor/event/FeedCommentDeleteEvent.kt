/*
 * Event carrying a comment delete bean. commentId stays empty unless the two-argument constructor
 * is used.
 */
package com.beltenor.event

import com.beltenor.bean.FeedCommentDeleteBean

class FeedCommentDeleteEvent(val feedCommentDeleteBean: FeedCommentDeleteBean) {

    var commentId = ""
        private set

    constructor(commentId: String, feedCommentDeleteBean: FeedCommentDeleteBean) : this(feedCommentDeleteBean) {
        this.commentId = commentId
    }

}
