/*
 * Like event holding status, count and id. The secondary constructors chain, so type defaults to
 * TYPE_FEED and commentType to COMMENT_TYPE_ROOT unless they are given.
 */
package com.beltenor.event

class UserLikeEvent(val zanStatus: Boolean, val zanCount: Int, val id: String) {

    var type = TYPE_FEED
        private set
    var commentType = COMMENT_TYPE_ROOT
        private set

    constructor(zanState: Boolean, zanCount: Int, id: String, type: String) : this(zanState, zanCount, id) {
        this.type = type
    }

    constructor(zanState: Boolean, zanCount: Int, id: String, type: String, commentType: String) : this(zanState, zanCount, id, type) {
        this.commentType = commentType
    }

}
