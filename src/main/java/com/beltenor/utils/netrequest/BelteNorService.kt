/*
 * Declares the HTTP endpoints of one backend as a Retrofit interface, from which Retrofit builds a
 * runtime proxy that turns each method call into a request relative to the base URL the Retrofit
 * instance was built with. Every method returns Call<ResponseBody>, so nothing is sent until the
 * caller runs execute() or enqueue(), and the raw body comes back undecoded for the caller to
 * parse. GET methods carry their arguments in the URL through @Query or @Path, while each POST
 * method is marked @FormUrlEncoded and sends its arguments as @Field name=value pairs in the body.
 * Many POSTs send one field named data, so building and serialising that payload is the caller's
 * job. The interface holds no state, and any order between steps, such as the start and finish
 * registration calls, is not enforced here.
 */
package com.beltenor.utils.netrequest

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

 interface  BelteNorService {
    /**
     * 输入手机号获取验证码
     */
    @FormUrlEncoded
    @POST("site/sms-captcha/post")
    fun smsCaptchaGet(@Field("mobile") phone: String,
                      @Field("check") check: String,
                      @Field("scene") scene: String): Call<ResponseBody>

    /**
     * Second captcha request. It posts to a different path and sends only mobile and scene,
     * without the check field that smsCaptchaGet adds. Both are form-encoded, so a leading + in
     * the phone string is sent as %2B rather than being read as a space by the receiving form
     * decoder. Callers switching between the two must drop or supply check accordingly, since the
     * parameter lists differ.
     */
    @FormUrlEncoded
    @POST("site/sms-captcha-v2/post")
    fun smsCaptchaV2(@Field("mobile") phone: String,
                      @Field("scene") scene: String): Call<ResponseBody>

    /**
     * 登陆接口
     */
    @FormUrlEncoded
    @POST("users/sms-login/post")
    fun smsLogin(@Field("data") data: String): Call<ResponseBody>

    /**
     * 登陆接口
     */
    @FormUrlEncoded
    @POST("users/login-weixin/post")
    fun loginWeixin(@Field("data") data: String): Call<ResponseBody>

    /**
     * 设置line
     */
    @FormUrlEncoded
    @POST("users/switch-line/post")
    fun switchLine(@Field("line") line:String):Call<ResponseBody>

    /**
     * 上报推送注册id
     */
    @FormUrlEncoded
    @POST("users/push-regist-id/post")
    fun pushRegistId(@Field("push_regist_id") pushregistid: String):Call<ResponseBody>


    /**
     * 帐号密码登陆
     */
    @FormUrlEncoded
    @POST("users/login/post")
    fun userLogin(@Field("data") data: String): Call<ResponseBody>

    /**
     * 第一步注册
     */
    @FormUrlEncoded
    @POST("users/start-regist-v2/post")
    fun startRegist(@Field("data") data: String): Call<ResponseBody>

    /**
     * 第二步注册
     */
    @FormUrlEncoded
    @POST("users/finish-regist-v2/post")
    fun regist(@Field("data") data: String): Call<ResponseBody>

    /**
     * 第一步 绑定
     */
    @FormUrlEncoded
    @POST("users/start-bind-v2/post")
    fun userStartBind(@Field("data") data: String): Call<ResponseBody>

    /**
     * 第二步 绑定
     */
    @FormUrlEncoded
    @POST("users/finish-bind-v2/post")
    fun userBindNext(@Field("data") data: String): Call<ResponseBody>

    /**
     * 找回密码
     */
    @FormUrlEncoded
    @POST("users/findpwd/post")
    fun userFindpwd(@Field("data") data: String): Call<ResponseBody>

    /**
     * Takes no parameters, so the request is a plain GET on the resolved path with no query
     * string. Any user identity has to travel outside the URL, in whatever the underlying HTTP
     * client attaches to the request. The response body is returned raw, so deciding whether the
     * check passed means parsing it in the caller.
     */
    @GET("users/login-check/get")
    fun usersLoginCheck():Call<ResponseBody>

    /**
     * Same shape as usersLoginCheck: a parameterless GET whose raw body the caller decodes. The
     * two differ only in path, so the interface itself does not say which fields either response
     * carries. Changing one path does not affect the other.
     */
    @GET("users/login-user/get")
    fun loginUserQuery():Call<ResponseBody>

    @FormUrlEncoded
    @POST("users/logout/post")
    fun logout(@Field("data") data: String): Call<ResponseBody>

    /**
     * Binding and unbinding (the next method) each post one data field to a path under weixin/.
     * The request format is identical, so only the path differs between the two requests. Whatever
     * data must contain is decided by the caller.
     */
    @FormUrlEncoded
    @POST("weixin/bind/post")
    fun weixinBind(@Field("data") data: String): Call<ResponseBody>

    /**
     * Mirror of weixinBind: same single data field, different path. Calling this method only
     * creates a Call object; nothing reaches the network until that Call is executed or enqueued.
     * Dropping the Call without running it sends nothing.
     */
    @FormUrlEncoded
    @POST("weixin/cancel-bind/post")
    fun weixinCancelBind(@Field("data") data: String): Call<ResponseBody>

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("users/edit-info/post")
    fun editMobile(@Field("type") type: String, @Field("data") data: String): Call<ResponseBody>

    /**
     * 修改昵称
     */
    @FormUrlEncoded
    @POST("users/edit-info/post")
    fun editNickname(@Field("type") type: String, @Field("data") data: String): Call<ResponseBody>

    /**
     * 获取编辑信息
     */
    @GET("users/edit-info/get")
    fun usersEeditInfo():Call<ResponseBody>


    /**
     * 主页选项卡数据
     */
    @GET("site/index-v3/get")
    fun siteIndexV3():Call<ResponseBody>

    /**
     * 启动
     */
    @GET("site/state/get")
    fun siteState( @Query("platform") platform: String,
                   @Query("client_id") id: String,
                   @Query("app_version")app: String,
                   @Query("api_version")api: String,
                   @Query("feed_new_update_at")feed_new_update_at: String,
                   @Query("feed_follow_update_at")feed_follow_update_at: String,
                   @Query("feed_bubble_check_at")feed_bubble_check_at: String
                 ):Call<ResponseBody>

    /**
     * 动态关注
     */
    @GET("feed/follow-list/get")
    fun getFollowList(@Query("pi")pi: String,
                      @Query("ps") ps: String,
                      @Query("id") id: String):Call<ResponseBody>

    /**
     * 最新动态
     */
    @GET("feed/newest-list/get")
    fun getNewestList(@Query("pi")pi: String, @Query("ps") ps: String,
                      @Query("client_id")client_id: String, @Query("owner_type")owner_type: String,
                      @Query("feed_type")feed_type: String, @Query("id") id: String):Call<ResponseBody>
    /**
     * 热门动态
     */
    @GET("feed/hottest-list/get")
    fun getHottestList(@Query("pi")pi: String, @Query("ps") ps: String,
                       @Query("client_id")client_id: String, @Query("owner_type")owner_type: String,
                       @Query("feed_type")feed_type: String):Call<ResponseBody>

    /**
     * 点赞动态
     */
    @FormUrlEncoded
    @POST("feed/like/post")
    fun feedLike(@Field("feed_id") feed_id: String):Call<ResponseBody>

    /**
     * 动态评论回复列表
     */
    @GET("feed-comment/reply-page-list/get")
    fun feedCommentReplyPageList(@Query("id") id: String, @Query("pi") pi: String, @Query("ps") ps:String):Call<ResponseBody>

    /**
     * 分享动态
     */
    @GET("feed/snap-share-v2/get")
    fun feedSnapShare(@Query("id") id: String):Call<ResponseBody>

    /**
     * 动态评论详情查询
     */
    @GET("feed-comment/query/{id}")
    fun feedCommentQuery(@Path("id") id: String):Call<ResponseBody>

    /**
     * 动态详情评论列表
     */
    @GET("feed-comment/page-list")
    fun feedCommentPageList(@Query("target_id") target_id: String, @Query("sort") sort:String, @Query("pi")pi: String, @Query("ps") ps: String):Call<ResponseBody>

    /**
     * 动态评论创建
     */
    @FormUrlEncoded
    @POST("feed-comment/create")
    fun feedCommentCreate(@Field("data") data: String):Call<ResponseBody>

    /**
     * 动态评论点赞
     */
    @FormUrlEncoded
    @POST("feed-comment/like/post")
    fun feedCommentLike(@Field("comment_id") comment_id: String):Call<ResponseBody>

    /**
     * 动态评论删除
     */
    @FormUrlEncoded
    @POST("feed-comment/delete/post")
    fun feedCommentDelete(@Field("comment_id")comment_id:String):Call<ResponseBody>

    /**
     * 删除动态
     */
    @FormUrlEncoded
    @POST("feed/delete/post")
    fun feedDelete(@Field("id")id:String):Call<ResponseBody>

    @FormUrlEncoded
    @POST("message/read-all/post")
    fun messageReadAll(@Field("sd")sd:String):Call<ResponseBody>

    /**
     * 精选课程列表
     */
    @GET("series/page-list")
    fun seriesPageList(@Query("pi") pi: String,
                       @Query("ps") ps: String,
                       @Query("sort") sort: String,
                       @Query("teacher_ids") teacher_ids: String,
                       @Query("level") level: String,
                       @Query("category_id") category_id: String,
                       @Query("series_type") train_parts: String): Call<ResponseBody>

    /**
     * 精选课程详情
     */
    @GET("series/query/{series_id}")
    fun seriesDetailQuery(@Path("series_id") id: String, @Query("suid") suid:String?):Call<ResponseBody>

    /**
     * 作者 获取作者数据
     */
    @GET("teacher/index/get")
    fun teacherIndex():Call<ResponseBody>

    /**
     * Parameterless GET for the series index. Like every method here, its result is a
     * Call<ResponseBody>, and an OkHttp ResponseBody holds the connection until it is fully read
     * or closed. A caller that inspects the body must read it fully or close it.
     */
    @GET("series/index/get")
    fun seriesIndex():Call<ResponseBody>

    /**
     * Single query parameter. A type value T produces series/rank/get?type=T, and reserved
     * characters in T are percent-encoded; for example, a space becomes %20. The set of values the
     * server accepts is not declared here, so callers pass it as a plain string.
     */
    @GET("series/rank/get")
    fun seriesRank(@Query("type")type: String):Call<ResponseBody>

    /**
     * 作者详情
     */
    @GET("teacher/query-v2/get")
    fun teacherDetailQueryV2(@Query("id")id:String):Call<ResponseBody>

    /**
     * 作者列表
     */
    @GET("teacher/page-list")
    fun teacherPageList(@Query("pi")pi:String,@Query("ps")ps:String,@Query("position")position:String,@Query("sort")sort:String):Call<ResponseBody>

    /**
     * 标签详情
     */
    @GET("tag/query/{id}")
    fun tagDetailQuery(@Path("id")id:String):Call<ResponseBody>

    /**
     * 视频详情Item
     */
    @GET("video/query/{id}")
    fun videoDetailQuery(@Path("id")id:String):Call<ResponseBody>

    /**
     * 我的消息tab
     */
    @GET("message/index/get")
    fun messageIndex():Call<ResponseBody>

    /**
     * 是否有新消息
     */
    @GET("message/has-new-v2/get")
    fun hasNewMessageV2():Call<ResponseBody>

    /**
     * 跟我有关tab
     */
    @GET("message/notice-list/get")
    fun messageNoticeList(@Query("pi")pi:String,@Query("ps")ps:String):Call<ResponseBody>

    /**
     * 评论tab
     */
    @GET("message/comment-list/get")
    fun messageCommentList(@Query("pi")pi:String,@Query("ps")ps:String):Call<ResponseBody>

    /**
     * 收到的赞Tab
     */
    @GET("message/like-list/get")
    fun messageLikeList(@Query("pi")pi:String,@Query("ps")ps:String):Call<ResponseBody>

    /**
     * 关注tab
     */
    @GET("message/follower-list/get")
    fun messageFollowerList(@Query("pi")pi:String,@Query("ps")ps:String):Call<ResponseBody>

    /**
     * 我评论的Tab
     */
    @GET("message/my-comment-list/get")
    fun messageMyCommentList(@Query("pi")pi:String,@Query("ps")ps:String):Call<ResponseBody>

    /**
     *
     * 我赞过的Tab
     */
    @GET("message/my-like-list/get")
    fun messageMyLikeList(@Query("pi")pi:String,@Query("ps")ps:String):Call<ResponseBody>

    /**
     *
     *  错误上报
     */
    @FormUrlEncoded
    @POST("error-report/create")
    fun submitPlayError(@Field("data")data:String):Call<ResponseBody>

    /**
     * 查询个人信息
     */
    @GET("users/home-info/get")
    fun usersHomeInfo(@Query("uid")uid:String):Call<ResponseBody>

    /**
     * 查询个人主页记录信息
     */
    @GET("users/home-record-info/get")
    fun usersHomeRecordInfo(@Query("uid")uid:String):Call<ResponseBody>

    /**
     * The image is sent as a text form field rather than as a multipart part. Whatever string
     * encoding the caller chooses, form encoding percent-escapes its reserved characters, so +
     * becomes %2B and / becomes %2F. A long string therefore grows in the request body. The body
     * is built in memory by Retrofit before sending.
     */
    @FormUrlEncoded
    @POST("users/upload-avatar-v2/post")
    fun userUploadAvatarV2(@Field("image")image:String):Call<ResponseBody>

    /**
     * Parameterless GET for the user's share information. It differs from the share-info methods
     * further down, which each take an id or a start date and hit their own paths, so it cannot be
     * swapped for them without changing arguments.
     */
    @GET("users/share-info/get")
    fun userShareInfo():Call<ResponseBody>

    /**
     *
     * 用户关注
     */
    @FormUrlEncoded
    @POST("users/follow/post")
    fun followUser(@Field("id")uid: String):Call<ResponseBody>

    /**
     * 用户搜索
     */
    @GET("users/search-list/get")
    fun usersSearchList(@Query("keywords")keywords:String,@Query("pi")pi:String,@Query("ps")ps:String):Call<ResponseBody>

    /**
     * 用户取消关注
     */
    @FormUrlEncoded
    @POST("users/cancel-follow/post")
    fun cancelFollowUser(@Field("id")uid:String):Call<ResponseBody>

    /**
     * 关注作者
     */
    @FormUrlEncoded
    @POST("teacher/follow/post")
    fun followTeacher(@Field("uid")uid: String):Call<ResponseBody>

    /**
     * 取消关注作者
     */
    @FormUrlEncoded
    @POST("teacher/cancel-follow/post")
    fun cancelFollowTeacher(@Field("uid")uid:String):Call<ResponseBody>

    /*
   关注列表
    */
    @GET("users/following-list/get")
    fun usersFollowingList(@Query("uid")uid: String,@Query("pi")pi: String,@Query("ps")ps:String):Call<ResponseBody>

    /*
    粉丝列表
     */
    @GET("users/follower-list/get")
    fun usersFollowerList(@Query("uid")uid: String,@Query("pi")pi: String,@Query("ps")ps: String):Call<ResponseBody>

    /*
    个人勋章数量统计
     */
    @GET("medal/all-v2/get")
    fun getAllMedal(@Query("uid")uid: String):Call<ResponseBody>

    /*
    分享勋章信息
     */
    @GET("medal/group-share-info/get")
    fun medalGroupShareInfo(@Query("sub_type_id")sub_type_id: String):Call<ResponseBody>

    /*
    练习记录列表首页
     */
    @GET("practise-log/list-page-index/get")
    fun practiseLogIndex(@Query("start_date")start_date: String):Call<ResponseBody>

    /*
    练习记录首页
     */
    @GET("practise-log/index-v2/get")
    fun practiseLogIndexV2():Call<ResponseBody>

    /*
    练习记录列表
     */
    @GET("practise-log/page-list")
    fun practiseLogPageList(@Query("pi")pi: String,@Query("ps")ps:String,@Query("ignored")ignored:String):Call<ResponseBody>

    /**
     * Second of three practiseLogPageList overloads that all target practise-log/page-list with
     * different query sets. Kotlin chooses the overload by argument count, and Retrofit treats
     * each overload as its own Method. The 2+2 form here sends pi, ps, range_type and start_date,
     * but neither ignored nor has_content. Calling it with pi=1, ps=20, range_type=R and
     * start_date=D yields ?pi=1&ps=20&range_type=R&start_date=D, with pairs in parameter order.
     */
    @GET("practise-log/page-list")
    fun practiseLogPageList(@Query("pi")pi: String,@Query("ps")ps:String, @Query("range_type")range_type: String,@Query("start_date")start_date:String):Call<ResponseBody>

    /*
    根据日期和内容过滤的练习记录列表
     */
    @GET("practise-log/page-list")
    fun practiseLogPageList(@Query("pi")pi: String,@Query("ps")ps:String, @Query("range_type")range_type: String,
                            @Query("start_date")start_date:String, @Query("has_content")has_content: String,
                            @Query("ignored")ignored:String):Call<ResponseBody>

    /*
    取消打卡
     */
    @FormUrlEncoded
    @POST("practise-log/un-checkin/post")
    fun practiseLogUnCheckin(@Field("local_logs")local_logs: String):Call<ResponseBody>

    /*
    创建练习记录
     */
    @FormUrlEncoded
    @POST("practise-log/create-v2/post")
    fun practiseLogCreateV2(@Field("data") data: String):Call<ResponseBody>

    /*
    个人勋章信息
     */
    @GET("medal/query-v2/get")
    fun medalQuery(@Query("id")id: String,@Query("uid")uid:String):Call<ResponseBody>

    /*
    领取勋章记录
     */
    @FormUrlEncoded
    @POST("medal/receive-logs/post")
    fun medalReceiveLogs(@Field("log_ids")ids:String):Call<ResponseBody>

    /*
    兑换奖品
     */
    @FormUrlEncoded
    @POST("prize/exchange/post")
    fun prizeExchange(@Field("log_id")log_id:String):Call<ResponseBody>

    /*
    实操日志详情
     */
    @GET("practise-log/detail/get")
    fun practiseLogDetail(@Query("id")id:String):Call<ResponseBody>


    /*
    练习统计列表
     */
    @GET("practise-stats/range-list/get")
    fun practiseStatsRangeList(@Query("pi")pi:String,@Query("ps")ps:String,@Query("type")type:String):Call<ResponseBody>

    /**
     * 周分享数据
     */
    @GET("practise-stats/range-share-of-week/get")
    fun practiseShareOfWeek(@Query("start_date")start_date:String):Call<ResponseBody>

    /**
     * 日分享数据
     */
    @GET("practise-stats/range-share-of-day/get")
    fun practiseShareOfDay(@Query("start_date")start_date:String):Call<ResponseBody>

    /**
     * 月分享数据
     */
    @GET("practise-stats/range-share-of-month/get")
    fun practiseShareOfMonth(@Query("start_date")start_date:String):Call<ResponseBody>
    /*
    勋章分享信息
     */
    @GET("medal/share-info-v2/get")
    fun medalShareInfo(@Query("id")id: String):Call<ResponseBody>

    /*
    实操日志分享信息
     */
    @GET("practise-log/share-info-v2/get")
    fun practiseLogShareInfoV2(@Query("id")id: String):Call<ResponseBody>

    /*
    动态分享信息
     */
    @GET("feed/snap-share/get")
    fun snapShare(@Query("id")id: String):Call<ResponseBody>

    /*
    勋章获得记录列表
     */
    @GET("medal/achieve-log-v2/get")
    fun medalAchieveLogList(@Query("pi")pi: String,@Query("ps")ps:String, @Query("medal_id")medal_id: String, @Query("uid")uid:String):Call<ResponseBody>

    /*
    分享勋章信息
     */
    @GET("medal/achieve-log-share-info/get")
    fun medalAchieveLogShareInfo(@Query("medal_id")medal_id: String):Call<ResponseBody>

    /**
     * 举报
     */
    @FormUrlEncoded
    @POST("social-report/create")
    fun socialReportCreate(@Field("data")data:String):Call<ResponseBody>


    /**
     * Both arguments go into the query string in parameter order. For example, id=12 and
     * offline_type=1 give video/offline-check-v2/get?id=12&offline_type=1. Both parameters are
     * non-null Strings, so both pairs are always sent. The caller decides from the raw body what
     * the check returned.
     */
    @GET("video/offline-check-v2/get")
    fun videoOfflineCheck(@Query("id")id: String, @Query("offline_type")offline_type:String):Call<ResponseBody>


    /**
     * 视频观看状态统计
     */
    @GET("video/play-track/get")
    fun getVideoPlayTrack(@Query("video_id")vid:String, @Query("duration")duration:Double, @Query("offline")offline:Int, @Query("cur_time")cur_time:Double, @Query("total_time")total_time:Double):Call<ResponseBody>


    /**
     * 发布信息
     */
    @GET("feed/publish-info/get")
    fun getFeedPublishInfo():Call<ResponseBody>

    /**
     * 瑜伽馆首页 yoga-gym
     */
    @GET("yoga-brand/page-list")
    fun yagaGymPageList(@Query("pi")pi:String, @Query("ps")ps:String, @Query("action")action:String, @Query("lontitude")lontitude:String, @Query("latitude")latitude:String):Call<ResponseBody>

    /**
     * 瑜伽馆详情
     */
    @GET("yoga-brand/query/{id}")
    fun yogaGymDetailQuery(@Path("id")id:String, @Query("lontitude")lontitude:String, @Query("latitude")latitude:String):Call<ResponseBody>

    /**
     * 路演
     */
    @GET("yoga-brand/sub-page-list/get")
    fun louvreLens(@Query("brand_id")brand_id:String, @Query("pi")pi:String, @Query("ps")ps:String, @Query("lontitude")lontitude:String, @Query("latitude")latitude:String):Call<ResponseBody>

    /**
     * 获取更多品牌照片
     */
    @GET("feed/owner-media-list/get")
    fun brandPhotos(@Query("pi")pi:String, @Query("ps")ps:String, @Query("module")module:String, @Query("owner_key")owner_key:String):Call<ResponseBody>

    /**
     * 品牌/作者全部动态
     */
    @GET("feed/owner-home-list/get")
    fun dynamicAll(@Query("pi")pi: String, @Query("ps") ps: String,
                   @Query("module")module: String, @Query("owner_key")owner_key: String):Call<ResponseBody>

    /**
     * 课程列表
     */
    @GET("video/page-list-v2/get")
    fun videoPageList(@Query("pi")pi: String, @Query("ps") ps: String,
                      @Query("action")action: String,@Query("teacher_ids")teacher_ids: String):Call<ResponseBody>

    /**
     * 课程分类列表
     */
    @GET("video/index-v2/get")
    fun videoIndexV2():Call<ResponseBody>

    /**
     * 精选课程类型筛选
     */
    @GET("video-filter/series-type/get")
    fun getSeriesType():Call<ResponseBody>

    /**
     * 课程列表
     */
    @GET("video/page-list-v2/get")
    fun videoPageListQuery(@Query("action")action: String,@Query("pi")pi: String, @Query("ps") ps: String,
                      @Query("sort")sort: String,@Query("type")type: String, @Query("teacher_ids") teacher_ids: String,
                           @Query("time_zh")time_zh: String,@Query("level")level: String,
                           @Query("category_id")category_id: String,@Query("train_parts")train_parts: String,
                           @Query("keywords")keywords: String,@Query("hidden")hidden: String):Call<ResponseBody>

    /***
     * 课程
     */
    @GET("video/page-list")
    fun videoPageList(@Query("pi")pi: String, @Query("ps") ps: String,
                                @Query("sort")sort: String,@Query("type")type: String, @Query("teacher_ids") teacher_ids: String,
                                @Query("time_zh")time_zh: String,@Query("level")level: String,
                                @Query("tool_id")tool_id: String,
                                @Query("category_id")category_id: String,@Query("train_parts")train_parts: String,
                      @Query("tag")tag: String,
                                @Query("keywords")keywords: String,@Query("main_category_id")main_category_id: String,
                      @Query("sub_category_id")sub_category_id:String):Call<ResponseBody>



    @GET("video/page-list")
    fun videoSeriesPageList(@Query("pi")pi: String,@Query("ps")ps: String,
                            @Query("sort")sort: String,@Query("type")type: String,
                            @Query("teacher_ids")teacher_ids: String,@Query("time_zh")time_zh: String,
                            @Query("level")level: String,@Query("category_id")category_id: String,
                            @Query("train_parts")train_parts: String,@Query("keywords")keywords: String,
                            @Query("series_type")series_type: String
    ):Call<ResponseBody>

    /***
     * 课程
     */
    @GET("video/page-list/get")
    fun videoPageListGet(@Query("pi")pi: String, @Query("ps") ps: String,
                      @Query("sort")sort: String,@Query("type")type: String, @Query("teacher_ids") teacher_ids: String,
                      @Query("time_zh")time_zh: String,@Query("level")level: String,
                      @Query("category_id")category_id: String,@Query("train_parts")train_parts: String,
                         @Query("tag")tag: String,
                      @Query("keywords")keywords: String,@Query("action")action: String,
                      @Query("group_id")group_id:String):Call<ResponseBody>

    /**
     * 作者课程列表
     */
    @GET("video/teacher-list/get")
    fun videoTeacherList(@Query("pi")pi: String, @Query("ps") ps: String,
                      @Query("sort")sort: String,@Query("type")type: String, @Query("teacher_ids") teacher_ids: String,
                      @Query("time_zh")time_zh: String,@Query("level")level: String,
                      @Query("category_id")category_id: String,@Query("train_parts")train_parts: String,
                      @Query("keywords")keywords: String):Call<ResponseBody>

    /**
     * 标签课程列表
     */
    @GET("video/tag-list/get")
    fun videoTagList(@Query("pi")pi: String, @Query("ps") ps: String,
                     @Query("sort")sort: String,@Query("tag_ids")tag_ids: String,
                     @Query("time_zh")time_zh: String,@Query("level")level: String,
                     @Query("teacher_ids")teachers: String):Call<ResponseBody>

    /**
     * 品牌课程列表
     */
    @GET("video/brand-list/get")
    fun videoBrandList(@Query("pi")pi: String, @Query("ps") ps: String,
                     @Query("sort")sort: String,@Query("brand_id")brand_id: String,
                     @Query("time_zh")time_zh: String,@Query("level")level: String,
                     @Query("category_id")category_id: String):Call<ResponseBody>

    /**
     * 课程精彩瞬间列表
     */
    @GET("video-featured-moments/page-list")
    fun videoFeaturedMomentsPageList(@Query("video_id")video_id: String, @Query("is_series")is_series: String,
                                     @Query("sort")sort: String, @Query("pi")pi: String,
                                     @Query("ps") ps: String):Call<ResponseBody>

    /**
     * 课程收藏换组
     */
    @FormUrlEncoded
    @POST("video-collect/change-group/post")
    fun changeGroupVideoCollect(@Field("video_ids") video_ids: String,
                      @Field("group_id")group_id: String):Call<ResponseBody>

    /**
     * 取消课程收藏
     */
    @FormUrlEncoded
    @POST("video-collect/cancel/post")
    fun cancelVideoCollect(@Field("video_id") video_id: String,
                                @Field("group_id")group_id: String):Call<ResponseBody>

    /**
     * 课程收藏
     */
    @FormUrlEncoded
    @POST("video-collect/create/post")
    fun createVideoCollect(@Field("video_id") video_id: String,
                           @Field("group_id")group_id: String):Call<ResponseBody>

    /**
     * 课程点赞
     */
    @FormUrlEncoded
    @POST("video-favorite/create")
    fun videoZan(@Field("data") data: String):Call<ResponseBody>


    /**
     * 验证优惠券是否满足购买条件
     */
    @GET("coupon/video-buy-check/get")
    fun getCouponBuyCheck(
        @Query("coupon_code") coupon_code: String
    ): Call<ResponseBody>

    /**
     * 获取课程页面可用的优惠券列表
     */
    @GET("coupon/video-available/get")
    fun getCouponVideoAvailable(
        @Query("pi") pi: String,@Query("ps") ps: String, @Query("id") id: String
    ): Call<ResponseBody>

    /**
     * 课程购买详情
     */
    @GET("video/buy-detail-v2/get")
    fun videoBuyDetail2Query(
        @Query("id") id: String,@Query("coupon_id") coupon_id: String
    ): Call<ResponseBody>

    /**
     * 提交课程购买（创建订单）
     */
    @FormUrlEncoded
    @POST("video/create-order/post")
    fun createVideoOrder(@Field("data") data: String):Call<ResponseBody>

    /**
     * 提交会员优惠券（兑换优惠券）
     */
    @FormUrlEncoded
    @POST("coupon/exchange/post")
    fun couponExchange(@Field("data") data: String):Call<ResponseBody>

    /**
     * 兑换系列课优惠券
     */
    @FormUrlEncoded
    @POST("coupon/series-exchange/post")
    fun couponSeriesExchange(@Field("data") data: String):Call<ResponseBody>

    /**
     * 优惠券列表
     * tab：优惠券筛选条件
     */
    @GET("coupon/page-list")
    fun couponPageList(@Query("pi") pi: String,@Query("ps") ps: String, @Query("tab") tab: String): Call<ResponseBody>

    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("vip/create-order/post")
    fun createVipOrder(@Field("data") data: String):Call<ResponseBody>

    /**
     * 免费注册会员
     */
    @FormUrlEncoded
    @POST("users/regist-free/post")
    fun getVipSuccess(@Field("empty") empty: String):Call<ResponseBody>
    /**
     * 会员说明页判断是否已登陆
     */
    @GET("vip/index/get")
    fun vipIndex():Call<ResponseBody>

    /**
     * 兑换码兑换
     */
    @FormUrlEncoded
    @POST("vip/exchange/post")
    fun vipExchange(@Field("data") data: String):Call<ResponseBody>

    /**
     * 会员记录列表
     */
    @GET("vip-log/page-list")
    fun vipLogPageList(@Query("pi")pi:String, @Query("ps")ps:String):Call<ResponseBody>

    /**
     * 系列课底下的所有课程
     */
    @GET("video/sub-videos/get")
    fun seriesSubVideos(@Query("id") id: String, @Query("pi")pi:String, @Query("ps")ps:String):Call<ResponseBody>

    /**
     * V2 twin of seriesSubVideos with identical id, pi and ps query parameters. Only the path
     * segment sub-videos-v2 differs, so a caller can switch endpoints without changing its
     * arguments. For example, id=S, pi=1 and ps=20 produce ?id=S&pi=1&ps=20 on either path.
     */
    @GET("video/sub-videos-v2/get")
    fun seriesSubVideosV2(@Query("id") id: String, @Query("pi")pi:String, @Query("ps")ps:String):Call<ResponseBody>

    /**
     * 系列课子课程详情
     */
    @GET("video/sub-video-detail/get")
    fun subVideoDetail(@Query("id") id: String):Call<ResponseBody>

    /**
     * feed首页的发布状态
     */
    @GET("feed/publish-check/get")
    fun feedPublishCheck():Call<ResponseBody>

    /**
     * 发布feed
     */
    @FormUrlEncoded
    @POST("feed/create")
    fun feedCreate(@Field("data") data: String):Call<ResponseBody>

    /**
     * 查询feed
     */
    @GET("feed/query/{id}")
    fun feedQuery(@Path("id") id: String):Call<ResponseBody>

    /**
     * 精选课程筛选
     */
    @GET("series/filter/get")
    fun seriesFilter():Call<ResponseBody>

    /**
     * 课程收藏夹列表
     */
    @GET("video/collect-filters/get")
    fun videoCollectFilters():Call<ResponseBody>


    /**
     * 首页搜索
     */
    @GET("site/search-index/get")
    fun searchIndex(): Call<ResponseBody>


    /**
     * 课程收藏删除
     *
     */
    @FormUrlEncoded
    @POST("video-collect/batch-cancel/post")
    fun batchCancelVideoCollect(@Field("video_ids") video_ids: String): Call<ResponseBody>

    /**
     * 创建课程收藏夹
     *
     */
    @FormUrlEncoded
    @POST("video-collect-group/create")
    fun createVideoCollectGroup(@Field("data")data:String): Call<ResponseBody>

    /**
     * 课程收藏夹
     *
     */
    @GET("video-collect-group/all/get")
    fun queryVideoCollectGroup(): Call<ResponseBody>

    /**
     * 保存课程收藏夹
     *
     */
    @FormUrlEncoded
    @POST("video-collect-group/save/post")
    fun saveVideoCollectGroup(@Field("data")data:String): Call<ResponseBody>


    /**
     * 删除课程收藏夹
     *
     */
    @FormUrlEncoded
    @POST("video-collect-group/delete/post")
    fun deleteVideoCollectGroup(@Field("id")id:String): Call<ResponseBody>

    /**
     * 课程收藏夹排序
     *
     */
    @FormUrlEncoded
    @POST("video-collect-group/sort/post")
    fun sortVideoCollectGroup(@Field("ids")ids:String): Call<ResponseBody>


    /**
     * 批量删除课程点赞
     *
     */
    @FormUrlEncoded
    @POST("video-favorite/batch-delete/post")
    fun batchCancelCollect(@Field("data")data:String): Call<ResponseBody>

    /**
     * 搜索动态
     *
     */
    @GET("feed/search-list/get")
    fun searchFeed(@Query("pi")pi: String, @Query("ps") ps: String,
                   @Query("keywords")keywords: String): Call<ResponseBody>

    /**
     * Overload of searchFeed that drops pi and ps and targets feed/search/get instead of
     * feed/search-list/get. Kotlin picks the overload by argument count, so searchFeed(k) and
     * searchFeed("1", "20", k) reach different endpoints even though they share a name. Each
     * overload is parsed and cached by Retrofit as a separate Method.
     */
    @GET("feed/search/get")
    fun searchFeed(@Query("keywords")keywords: String): Call<ResponseBody>

    /**
     * 关注的课程
     *
     */
    @GET("video/page-list-v2/get")
    fun followingVideoPageList(@Query("action") action:String): Call<ResponseBody>

    /**
     * 隐藏精选课程
     *
     */
    @FormUrlEncoded
    @POST("series/set-hidden/post")
    fun hideSeries(@Field("suids") suids: String): Call<ResponseBody>

    /**
     * 显示精选课程
     *
     */
    @FormUrlEncoded
    @POST("series/set-shown/post")
    fun showSeries(@Field("suids") suids: String): Call<ResponseBody>


    /**
     * 新会员赠送课程
     *
     */
    @FormUrlEncoded
    @POST("series/initial-present/post")
    fun seriesPresent(@Field("id")id:String): Call<ResponseBody>


    /**
     * 新版会员首页
     *
     */
    @GET("site/subscription-index/get")
    fun siteSubscriptionIndex():Call<ResponseBody>

    /**
     * 保存练习记录跳过状态
     *
     */
    @FormUrlEncoded
    @POST("practise-log/save-ignored/post")
    fun practiseLogSaveIgnored( @Field("id") id: String,
                            @Field("ignored") ignored: String):Call<ResponseBody>

    /**
     * 分享上报
     *
     */
    @FormUrlEncoded
    @POST("share/report/post")
    fun shareReport( @Field("module") module: String,
                            @Field("data") data: String):Call<ResponseBody>

    /**
     * 话题列表
     *
     */
    @GET("topic/page-list")
    fun topicPageList(@Query("pi") pi: String,
                      @Query("ps") ps: String,
                      @Query("keywords") keywords: String,
                      @Query("sort") sort: String):Call<ResponseBody>

    /**
     * 话题详情
     *
     */
    @GET("topic/query/{id}")
    fun topicQuery( @Path("id") id: String):Call<ResponseBody>

    /**
     * 收藏话题
     *
     */
    @FormUrlEncoded
    @POST("topic/collect/post")
    fun topicCollect( @Field("id") id: String):Call<ResponseBody>

    /**
     * 话题点击上报
     *
     */
    @FormUrlEncoded
    @POST("topic/click/post")
    fun topicClick( @Field("id") id: String):Call<ResponseBody>

    /**
     * 动态话题收藏列表
     *
     */
    @GET("topic/collect-list/get")
    fun topicCollectList(@Query("pi") pi: String,
                      @Query("ps") ps: String,
                      @Query("keywords") keywords: String,
                      @Query("sort") sort: String):Call<ResponseBody>




}
