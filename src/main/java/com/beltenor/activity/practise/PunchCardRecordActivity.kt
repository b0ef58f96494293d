/*
 * Shows one practice check-in record that arrives as JSON text in the launching intent. It lets
 * the user hide or restore the record, follow or unfollow its teacher, share it, or start another
 * timed session. refresh parses the JSON into bean and fills the lateinit views, so initViews must
 * have bound them first. The hide/restore state lives in saveIgnored and the follow state in
 * followStatus; both change only after a response with code 200. Follow changes travel through
 * TeacherFollowEvent on EventBus, and onTeacherFollowEvent redraws the follow button for this
 * record's teacher.
 */
package com.beltenor.activity.practise

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.TimeReleaseActivity
import com.beltenor.base.BaseApplication
import com.beltenor.bean.BaseBean
import com.beltenor.bean.DataBean
import com.beltenor.bean.FollowBean
import com.beltenor.bean.PracticeLogCreateBean
import com.beltenor.event.TeacherFollowEvent
import com.beltenor.event.TimeRealeseSuccessEvent
import com.beltenor.utils.ReleaseTimePermissionManager
import com.beltenor.utils.StringUtil
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.glide.BlurTransformation
import com.beltenor.utils.glide.GlideRoundTransform
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import de.hdodenhof.circleimageview.CircleImageView
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

class PunchCardRecordActivity : StatusManagerBaseActivity(), View.OnClickListener {

    /**
     * Flag values sent to practiseLogSaveIgnored: IGNORED hides the record and RESTORE brings it
     * back.
     */
    private val IGNORED = "1"
    private val RESTORE = "0"

    /**
     * The flag the next tap on either toggle button sends. showPunchCardInfo sets it to the
     * opposite of data.ignored, and each successful save flips it again. It stays empty until
     * showPunchCardInfo has run.
     */
    private var saveIgnored = ""
    /**
     * Held in a field so onBackPressed can cancel a save that is still pending.
     */
    private var saveIgnoredCall: Call<ResponseBody>? = null

    private lateinit var bean: PracticeLogCreateBean
    /**
     * True while the user follows the record's teacher. On a tap it selects cancelFollowTeacher
     * instead of followTeacher.
     */
    private var followStatus = false

    private lateinit var root: RelativeLayout
    private lateinit var topImageView: ImageView
    private lateinit var subTitle: TextView
    private lateinit var title: TextView
    private lateinit var complete: TextView
    private lateinit var avatar: CircleImageView
    private lateinit var nickname: TextView
    private lateinit var practiseAt: TextView
    private lateinit var groupTitle: TextView
    private lateinit var videoTitle: TextView
    private lateinit var checkIndex: TextView
    private lateinit var duration: TextView
    /**
     * ignoredFalse is shown while the record is not ignored and ignoredTrue while it is; every
     * branch that sets one visible sets the other to GONE.
     */
    lateinit var ignoredFalse: LinearLayout
    private lateinit var ignored: TextView
    lateinit var ignoredTrue: LinearLayout
    private lateinit var restore: TextView
    private lateinit var teacherAvatar: ImageView
    private lateinit var teacherName: TextView
    private lateinit var follow: TextView
    private lateinit var teacherDesc: TextView
    private lateinit var courseTotal: TextView
    private lateinit var collectTotal: TextView
    private lateinit var followerTotal: TextView
    private lateinit var punchCard: TextView
    private lateinit var share: TextView

    /**
     * Gives the follow button a shape with corner value 15 from setShape. All three colours are
     * resource ids, and only textColor is resolved here through getColor.
     */
    private fun followBackground(solidColor: Int, strokeColor: Int, text: String, textColor: Int, follow: TextView) {
        setShape(follow, solidColor, strokeColor, 15f)
        follow.setTextColor(follow.resources.getColor(textColor))
        follow.text = text
    }

    /**
     * Everything the click and event handlers read from bean.data depends on this assignment,
     * because bean is lateinit.
     */
    override fun refresh() {
        bean =
        AppUtils.fromJson(intent.getStringExtra(INTENT_JSON_TEXT) ?: "", PracticeLogCreateBean::class.java)
        showPunchCardInfo()

        ReleaseTimePermissionManager.getInstance().checkRequest()
    }

    /**
     * Sizes the header image to the display width with a 16:9 height. For example, a width of 1080
     * gives 1080 * 9 / 16 = 607, because integer division drops the .5.
     */
    private fun initVideoThumbWidthAndHeight() {
        val layoutParams = topImageView.layoutParams as RelativeLayout.LayoutParams
        val wm = this.getSystemService(WINDOW_SERVICE) as WindowManager
        layoutParams.width = wm.defaultDisplay.width
        layoutParams.height = wm.defaultDisplay.width * 9 / 16
        topImageView.layoutParams = layoutParams
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_punch_card
    }

    /**
     * Binds every view and sets this activity as click listener for complete, ignored, restore,
     * follow, punchCard and share.
     */
    override fun initViews() {
        super.initViews()

        root = findViewById(R.id.root)

        topImageView = findViewById(R.id.topImageView)
        subTitle = findViewById(R.id.subTitle)
        title = findViewById(R.id.title)
        complete = findViewById(R.id.complete)
        complete.setOnClickListener(this)
        avatar = findViewById(R.id.avatar)
        nickname = findViewById(R.id.nickname)
        practiseAt = findViewById(R.id.practiseAt)
        groupTitle = findViewById(R.id.groupTitle)
        videoTitle = findViewById(R.id.videoTitle)
        checkIndex = findViewById(R.id.checkIndex)
        duration = findViewById(R.id.duration)

        ignoredFalse = findViewById(R.id.ignoredFalse)
        ignored = findViewById(R.id.ignored)
        ignored.setOnClickListener(this)
        ignoredTrue = findViewById(R.id.ignoredTrue)
        restore = findViewById(R.id.restore)
        restore.setOnClickListener(this)
        teacherAvatar = findViewById(R.id.teacherAvatar)
        teacherName = findViewById(R.id.teacherName)
        follow = findViewById(R.id.follow)
        follow.setOnClickListener(this)
        teacherDesc = findViewById(R.id.teacherDesc)
        courseTotal = findViewById(R.id.courseTotal)
        collectTotal = findViewById(R.id.collectTotal)
        followerTotal = findViewById(R.id.followerTotal)
        punchCard = findViewById(R.id.punchCard)
        punchCard.setOnClickListener(this)
        share = findViewById(R.id.share)
        share.setOnClickListener(this)

        // Lowers the close button by half the status bar height. The params object is changed in
        // place and is not assigned back to the view.
        val params = complete.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = AppUtils.getStatusBarHeight(this) / 2
        initVideoThumbWidthAndHeight()
    }

    /**
     * Cancels a pending save-ignored request when the screen is left with the back button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        saveIgnoredCall?.cancel()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.share -> PunchCardRecordSuccessActivity.actionStart(this, bean.data.id, 3)

            R.id.punchCard -> {
                TimeReleaseActivity.actionStart(this, 1, bean.data.id)
            }

            // Login is checked before any request is built. The current followStatus then picks
            // unfollow when the user already follows and follow otherwise.
            R.id.follow -> {
                val userId = bean.data.teacher.uid
                if (!AuthUtil.getInstance().checkedLoginState(this)) {
                    return
                }

                val service = BelteNorFactory.getInstance().generateService()
                if (followStatus)
                    toFollowOrCancelFollow(service.cancelFollowTeacher(userId), userId)
                else
                    toFollowOrCancelFollow(service.followTeacher(userId), userId)
            }

            R.id.complete -> finish()

            // Both buttons share one path because saveIgnored already holds the opposite of the
            // current state. A tap on either one therefore sends the toggle.
            R.id.ignored, R.id.restore -> practiseLogSaveIgnored(bean.data.id, saveIgnored)
        }
    }

    /**
     * Shows the loading view and then hides it on each path the code handles: onAlways after a
     * response, onFailure, or afterLoginCheck when the user is not logged in.
     */
    private fun practiseLogSaveIgnored(id: String, ignored: String) {
        if (!AuthUtil.getInstance().checkedLoginState(this)) {
            return
        }
        showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                // Stored in saveIgnoredCall before enqueue so that a back press can cancel it.
                saveIgnoredCall = BelteNorFactory
                        .getInstance()
                        .generateService()
                        .practiseLogSaveIgnored(id, ignored)
                saveIgnoredCall?.enqueue(object : CommonResponseCallback<DataBean>(DataBean::class.java) {
                    override fun onAlways(baseBean: BaseBean?) {
                        hideOperatorLoadingView()
                    }

                    override fun onDone(baseBean: BaseBean) {
                        baseBean as DataBean
                        // On code 200 the flag that was sent decides the new state. Sending "1"
                        // means the record is now ignored, so the next tap must send "0" and
                        // ignoredTrue is shown. With any other code the server message is shown
                        // and the state stays as it was.
                        if (baseBean.code == 200) {
                            if (IGNORED == ignored) {
                                saveIgnored = RESTORE
                                ignoredFalse.visibility = View.GONE
                                ignoredTrue.visibility = View.VISIBLE
                            } else {
                                saveIgnored = IGNORED
                                ignoredFalse.visibility = View.VISIBLE
                                ignoredTrue.visibility = View.GONE
                            }
                        } else {
                            showMsg(baseBean)
                        }
                    }
                })
            }

            override fun onFailure(t: Throwable?) {
                hideOperatorLoadingView()
            }

            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin) {
                    hideOperatorLoadingView()
                }
            }
        })

    }

    /**
     * Uses the same login-wrapped flow as practiseLogSaveIgnored, but runs a follow or unfollow
     * call that the caller has already built.
     */
    private fun toFollowOrCancelFollow(call: Call<ResponseBody>, uid: String) {
        showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                call.enqueue(object : CommonResponseCallback<FollowBean>(FollowBean::class.java) {
                    override fun onAlways(baseBean: BaseBean?) {
                        hideOperatorLoadingView()
                    }

                    override fun onDone(baseBean: BaseBean) {
                        baseBean as FollowBean
                        if (baseBean.code == 200) {
                            // Flips the local flag and posts the server's follow_relation together
                            // with the teacher uid. The button's look is redrawn by
                            // onTeacherFollowEvent, not here.
                            followStatus = !followStatus
                            AppUtils.showToastCenter(baseBean.msg)
                            EventBus.getDefault().post(TeacherFollowEvent(baseBean.data.follow_relation, uid))
                        } else {
                            showMsg(baseBean)
                        }
                    }
                })
            }

            override fun onFailure(t: Throwable?) {
                hideOperatorLoadingView()
            }

            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin) {
                    hideOperatorLoadingView()
                }
            }
        })
    }

    /**
     * Applies follow changes from any poster, this screen included, but only for this record's
     * teacher. Any state other than "0" counts as following, so "1" gives true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeacherFollowEvent(event: TeacherFollowEvent) {
        val teacherId = event.id
        val state = event.followStatus

        if (bean.data.teacher.uid == teacherId) {
            followStatus = "0" != state
            updateFollowState(followStatus, follow)
        }
    }

    /**
     * Closes this screen once a timed release reports success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimeRealeseSuccessEvent(event: TimeRealeseSuccessEvent) {
        finish()
    }

    /**
     * Makes root visible and fills every section from bean.data. All image loads use the
     * application context rather than the activity.
     */
    private fun showPunchCardInfo() {
        root.visibility = View.VISIBLE
        val data = bean.data
        // The cover image is loaded with a blur and used as the header background.
        Glide.with(BaseApplication.getContext())
                .load(bean.data.cover)
                .asBitmap()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(BlurTransformation(this, 5, 2))
                .into(topImageView)
        title.text = data.title
        subTitle.text = data.sub_title
        Glide.with(BaseApplication.getContext())
                .load(data.user.avatar)
                .asBitmap()
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(avatar)
        nickname.text = data.user.nickname
        practiseAt.text = "${data.practise_at}完成练习"
        // The group title view is hidden when the title is empty.
        if (StringUtil.isEmpty(data.group_title)) {
            groupTitle.visibility = View.GONE
        } else {
            groupTitle.visibility = View.VISIBLE
            groupTitle.text = data.group_title
        }
        videoTitle.text = data.video_title
        checkIndex.text = data.checkin_index
        duration.text = data.duration

        // Sets the starting toggle state and the matching next flag. An ignored record shows
        // ignoredTrue and queues RESTORE.
        if (data.ignored) {
            saveIgnored = RESTORE
            ignoredFalse.visibility = View.GONE
            ignoredTrue.visibility = View.VISIBLE

        } else {
            saveIgnored = IGNORED
            ignoredFalse.visibility = View.VISIBLE
            ignoredTrue.visibility = View.GONE
        }

        Glide.with(BaseApplication.getContext())
                .load(data.teacher.avatar)
                .asBitmap()
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(GlideRoundTransform(this, 6))
                .into(teacherAvatar)
        teacherName.text = data.teacher.realname
        // followStatus is set even when follow_action hides the button, so a TeacherFollowEvent
        // can still restyle the hidden button.
        followStatus = data.teacher.follow_status
        if (data.teacher.follow_action) {
            follow.visibility = View.VISIBLE
            updateFollowState(followStatus, follow)
        } else {
            follow.visibility = View.GONE
        }
        teacherDesc.text = data.teacher.introduce
        courseTotal.text = "${data.teacher.course_total}节"
        collectTotal.text = "${data.teacher.collect_user_total}人"
        followerTotal.text = "${data.teacher.follower_total}人"
    }

    /**
     * Following shows the grey style with 14dp side padding. Not following shows the
     * primary-colour outline with 20dp side padding. The else-if condition is always true whenever
     * it is reached.
     */
    private fun updateFollowState(followStatus: Boolean, follow: TextView) {
        if (followStatus) {
            follow.setPadding(AppUtils.dip2px(14f), AppUtils.dip2px(4f), AppUtils.dip2px(14f), AppUtils.dip2px(4f))
            followBackground(R.color.colorGray3, R.color.colorGray3, "已订阅", R.color.colorGray6, follow)
        } else if (!followStatus) {
            follow.setPadding(AppUtils.dip2px(20f), AppUtils.dip2px(4f), AppUtils.dip2px(20f), AppUtils.dip2px(4f))
            followBackground(R.color.colorGray1, R.color.colorPrimary, "订阅", R.color.colorPrimary, follow)
        }

    }

    companion object {
        private const val INTENT_JSON_TEXT = "json_text"

        /**
         * The caller passes the record serialized as JSON, and refresh reads it back under
         * INTENT_JSON_TEXT.
         */
        fun actionStart(ctx: Context, jsonText: String) {
            val intent = Intent(ctx, PunchCardRecordActivity::class.java)
            intent.putExtra(INTENT_JSON_TEXT, jsonText)
            ctx.startActivity(intent)
        }
    }
}
