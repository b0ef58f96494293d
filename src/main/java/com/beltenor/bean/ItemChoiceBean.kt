/*
 * Describes one selectable choice with an id, name, type and target type, plus an optional reply.
 */
package com.beltenor.bean

class ItemChoiceBean {
    //选项的 id
    val id: String
    //选项的名称
    val name: String
    private val mType: String
    private val mTargetType: String
    /**
     * Stays null unless the five-argument constructor sets it.
     */
    private var mReply: ReplyDataBean? = null

    constructor(id: String, name: String, type: String, targetType: String) {
        this.id = id
        this.name = name
        mType = type
        mTargetType = targetType
    }

    /**
     * Delegates the four common fields to the first constructor, then stores the reply.
     */
    constructor(id: String, name: String, type: String, targetType: String, reply: ReplyDataBean) : this(id, name, type, targetType) {
        mReply = reply
    }

    fun getType(): String {
        return mType
    }

    fun getTargetType(): String {
        return mTargetType
    }

    /**
     * 无回复时返回 null
     */
    fun getReplyData(): ReplyDataBean? {
        return mReply
    }
}
