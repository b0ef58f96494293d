package com.beltenor.bean

/**
 * reply_count, like_status, like_count_format, expand and top_reply_comments can change in place;
 * like_count cannot. is_root is a string, not a boolean.
 */
data class CommentItem(
    val id:String,//Id
    val uid:String,//用户Id
    val target_id:String,//所属文章id
    val content:String,//评论内容
    val is_root:String,//是否是根评论
    val root_id:String,//根评论的根id
    val root_uid:String,//根评论人的uid
    val to_id:String,//所属评论id
    val to_uid:String,//所属评论用户uid
    var reply_count:Int,//所属回复数量
    val like_count:Int,//点赞数量
    val score:String,
    var like_status:Boolean,//点赞状态
    var like_count_format:Int,
    val create_at_str:String,
    var expand:Boolean,
    val is_self_comment:Boolean,//是不是自己评论的
    val from_user:User,
    val to_user:User?,
    var top_reply_comments:MutableList<CommentItem>//回复列表
    ):BaseBean()
