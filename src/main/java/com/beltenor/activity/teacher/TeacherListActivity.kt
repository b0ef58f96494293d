/*
 * Shows a scrollable list of teachers under a collapsing header image and lets the user follow or
 * unfollow each teacher. refresh reads the launch extras, picks the title and the position/sort
 * query for one of two teacher types, and starts the paged query through TeacherListScrollView,
 * whose service builds the teacherPageList call. A follow tap checks login, sends a follow or
 * cancel request, and on success posts a TeacherFollowEvent. onTeacherFollowEvent receives that
 * event and restyles every matching visible row. App-bar scrolling drives the top bar's background
 * fade through headerAreaHeight, which initVideoThumbWidthAndHeight computes.
 */
package com.beltenor.activity.teacher

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.TeacherListItemAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.FollowBean
import com.beltenor.bean.TeacherListBean
import com.beltenor.bean.TeacherListBean.TeacherListItem
import com.beltenor.event.TeacherFollowEvent
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.utils.setShape
import com.beltenor.view.TeacherListScrollView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.appbar.AppBarLayout
import com.norritor.TopBarView
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import java.util.Objects

class TeacherListActivity : StatusManagerBaseActivity(), AppBarLayout.OnOffsetChangedListener {
    private lateinit var root: ConstraintLayout
    private lateinit var header: TopBarView
    private lateinit var appbar: AppBarLayout
    private lateinit var backgroundThumb: ImageView
    private lateinit var teacherTitle: TextView
    private lateinit var teacherCount: TextView
    private lateinit var view: View

    private lateinit var teacherListScrollView: TeacherListScrollView
    private lateinit var teacherListAdapter: TeacherListItemAdapter

    /**
     * Distance in pixels the app bar can scroll before the top bar is fully faded in; set in
     * initVideoThumbWidthAndHeight and used as the divisor in onOffsetChanged.
     */
    private var headerAreaHeight = 0
    /**
     * "1" selects the first teacher type; refresh overwrites it from the intent, and a missing
     * extra becomes "", which takes the other branch everywhere.
     */
    private var type = "1"
    /**
     * Title chosen in refresh, shown in teacherTitle and handed to the top bar on every offset
     * change.
     */
    private var titleText = ""

    /**
     * Paints the panel below the header gray with only its top corners rounded.
     */
    private fun setShape(view: View) {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(resources.getColor(R.color.colorGray1))
        val dip2px = AppUtils.dip2px(10f).toFloat()
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the two top corners get the 10dp radius.
        val radius = floatArrayOf(dip2px, dip2px, dip2px, dip2px, 0.0f, 0.0f, 0.0f, 0.0f)
        gradientDrawable.cornerRadii = radius
        view.background = gradientDrawable
    }

    private fun followBackground(color: Int, strokeColor: Int, text: String, textColor: Int, follow: TextView) {
        setShape(follow, color, strokeColor, 15f)
        follow.setTextColor(follow.resources.getColor(textColor))
        follow.text = text
    }

    override fun initViews() {
        super.initViews()
        root = findViewById(R.id.root)
        header = findViewById(R.id.header)
        appbar = findViewById(R.id.appbar)
        // Registers this activity so onOffsetChanged runs as the app bar collapses or expands.
        appbar.addOnOffsetChangedListener(this)
        findViewById<ConstraintLayout>(R.id.appbarConstraintLayout)
        backgroundThumb = findViewById(R.id.backgroundThumb)
        teacherTitle = findViewById(R.id.teacherTitle)
        teacherCount = findViewById(R.id.teacherCount)
        view = findViewById(R.id.view)
        teacherListScrollView = findViewById(R.id.teacherListScrollView)
        setShape(view)
        initVideoThumbWidthAndHeight()
        initTeacherScrollView()
    }

    /**
     * Runs on the main thread even when the event is posted from a network callback, so views can
     * be touched here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeacherFollowEvent(event: TeacherFollowEvent) {
        val id = event.id
        val followStatus = event.followStatus
        val dataList = teacherListAdapter.dataSource
        val size = dataList.size
        // The loop does not stop at the first match, so every row with the same uid is updated.
        for (i in 0 until size) {
            val item = dataList[i]
            if (item.uid == id) {
                // Any value other than "0" counts as followed; this replaces the local toggle made
                // in toFollowOrCancelFollow with the server's follow_relation.
                item.follow_status = "0" != followStatus
                // Off-screen rows have no holder; they pick up the new state when bound
                val viewHolder = teacherListScrollView.findViewHolderForAdapterPosition(i) as? TeacherListItemAdapter.ViewHolder
                if (viewHolder != null) {
                    updateFollowState(item.follow_status, viewHolder.follow)
                }
            }
        }
    }

    /**
     * Followed rows get 14dp side padding and gray styling; unfollowed rows get 20dp side padding
     * and an accent color picked by type.
     */
    private fun updateFollowState(followStatus: Boolean, follow: TextView) {
        if (followStatus) {
            follow.setPadding(AppUtils.dip2px(14f), AppUtils.dip2px(4f), AppUtils.dip2px(14f), AppUtils.dip2px(4f))
            followBackground(R.color.colorGray3, R.color.colorGray3, "已订阅", R.color.colorGray6, follow)
        } else {
            if (!followStatus) {
                follow.setPadding(AppUtils.dip2px(20f), AppUtils.dip2px(4f), AppUtils.dip2px(20f), AppUtils.dip2px(4f))
                // Type "1" uses coloredb for the outline and text; every other type, including "",
                // uses colore56.
                if (type != "1") {
                    followBackground(R.color.colorGray1, R.color.colore56, "订阅", R.color.colore56, follow)
                    return
                }
                followBackground(R.color.colorGray1, R.color.coloredb, "订阅", R.color.coloredb, follow)
            }
        }
    }

    private fun initTeacherScrollView() {
        (teacherListScrollView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        teacherListAdapter = TeacherListItemAdapter(ArrayList())
        teacherListAdapter.setOnFollowStateListener(object : TeacherListItemAdapter.FollowStateChangeListener {
            override fun onFollowStateChangeListener(item: TeacherListItem, holder: TeacherListItemAdapter.ViewHolder) {
                if (!AuthUtil.getInstance().checkedLoginState(this@TeacherListActivity)) {
                    return
                }
                val instance = BelteNorFactory.getInstance()
                // The current follow_status decides the request: unfollowed sends followTeacher,
                // followed sends cancelFollowTeacher.
                if (!item.follow_status) {
                    val uid = item.uid
                    toFollowOrCancelFollow(instance.generateService().followTeacher(uid), holder.follow, item)
                    return
                }
                if (item.follow_status) {
                    val uid = item.uid
                    toFollowOrCancelFollow(instance.generateService().cancelFollowTeacher(uid), holder.follow, item)
                }
            }
        })
        teacherListAdapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<TeacherListItem, TeacherListItemAdapter.ViewHolder> {
            override fun onItemClick(holder: TeacherListItemAdapter.ViewHolder, dataSource: TeacherListItem) {
                TeacherActivity.actionStart(this@TeacherListActivity, dataSource.uid)
            }

            // Called on each bind, so rows scrolled back into view show the follow_status stored
            // in the item.
            override fun onItemRender(holder: TeacherListItemAdapter.ViewHolder, data: TeacherListItem) {
                updateFollowState(data.follow_status, holder.follow)
            }
        })
        teacherListScrollView.init(this, teacherListAdapter, object : BaseScrollRecycleService<TeacherListBean>(TeacherListBean::class.java) {
            override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                // pageIndex and pageSize must be in params or requireNonNull throws; a missing
                // position or sort is sent as an empty string.
                return BelteNorFactory.getInstance().generateService().teacherPageList("" + Objects.requireNonNull(params["pageIndex"]), "" + Objects.requireNonNull(params["pageSize"]), if (null == params["position"]) "" else "" + Objects.requireNonNull(params["position"]), if (null == params["sort"]) "" else "" + Objects.requireNonNull(params["sort"]))
            }
        })
        teacherListScrollView.setRecycleViewListener(object : BaseScrollRecycleView.AbstractRecycleViewListener() {
            override fun onQueryNoResult() {
                showContentView()
                // An empty result still leaves the content state, but hides the whole root layout.
                root.visibility = View.GONE
            }

            override fun onQuerySuccess() {
                showContentView()
                root.visibility = View.VISIBLE
            }

            override fun onQueryFail() {
                showErrorView()
            }
        })
    }

    private fun initVideoThumbWidthAndHeight() {
        val layoutParams = backgroundThumb.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = AppUtils.getNeedWidth(0)
        // Integer math keeps a 375:145 ratio: a width of 1080 gives 156600 / 375 = 417.
        layoutParams.height = layoutParams.width * 145 / 375
        val videoThumbHeight = layoutParams.height
        backgroundThumb.layoutParams = layoutParams
        // The fade ends when the header has scrolled so far that only the top bar's height of the
        // image is left; a 417px image under a 120px bar gives 297.
        headerAreaHeight = videoThumbHeight - AppUtils.getViewHeight(header)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset is zero or negative; its magnitude is capped at headerAreaHeight, so the
        // fraction stays within 0 to 1.
        val offsetCutHeader = if (Math.abs(verticalOffset) > headerAreaHeight) headerAreaHeight else Math.abs(verticalOffset)
        // With headerAreaHeight 200, an offset of -50 gives 0.25 and -300 is capped to give 1.0.
        val scrollPercentage = offsetCutHeader * 1.0f / headerAreaHeight
        header.offsetChangedToUpdateHeaderBackGround(scrollPercentage, resources.getColor(R.color.colorGray1), resources.getColor(R.color.colorGray10), titleText)
    }

    /**
     * Wraps the follow or unfollow call in a login-checked request; the operator loading view is
     * shown first and hidden in onFailure, onAlways, or when the login check fails.
     */
    private fun toFollowOrCancelFollow(call: Call<ResponseBody>, follow: TextView, item: TeacherListItem) {
        showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun onFailure(t: Throwable?) { hideOperatorLoadingView() }

            override fun run() {
                // Runs only after generateLoginService's login check passes.
                call.enqueue(object : CommonResponseCallback<FollowBean>(FollowBean::class.java) {
                    override fun onDone(baseBean: BaseBean) {
                        val followBean = baseBean as FollowBean
                        if (followBean.code == 200) {
                            // Flips the local state at once; the row itself is restyled by
                            // onTeacherFollowEvent when the posted event arrives.
                            item.follow_status = !item.follow_status
                            AppUtils.showToastCenter(followBean.msg)
                            // Other screens listening for TeacherFollowEvent get the same uid and
                            // server relation.
                            EventBus.getDefault().post(TeacherFollowEvent(followBean.data.follow_relation, item.uid))
                        } else {
                            showMsg(followBean)
                        }
                    }

                    // Hides the loading view after both success and error responses.
                    override fun onAlways(baseBean: BaseBean?) {
                        hideOperatorLoadingView()
                    }
                })
            }

            override fun afterLoginCheck(loginCheck: Boolean) {
                if (!loginCheck) {
                    hideOperatorLoadingView()
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_teacher_list
    }

    override fun refresh() {
        // Extras are read on each refresh, so the title, count and query follow the intent.
        type = intent.getStringExtra(INTENT_TYPE) ?: ""
        val teacherCountText = intent.getStringExtra(INTENT_COUNT) ?: ""
        val imageUrl = intent.getStringExtra(INTENT_URL) ?: ""
        Glide.with(BaseApplication.getContext())
                .load(imageUrl)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .apply {
                    into(backgroundThumb)
                }
        val position: String
        val sort: String
        // Type "1" queries position "1" sorted by "4"; any other value queries position "2" sorted
        // by "1".
        if (type == "1") {
            titleText = "核心老师"
            position = "1"
            sort = "4"
        } else {
            titleText = "客座老师"
            position = "2"
            sort = "1"
        }
        teacherTitle.text = titleText
        // With the short actionStart overload the count extra is empty, so this shows "()".
        teacherCount.text = "($teacherCountText)"
        showLoadingView()
        // Only position and sort are passed here.
        teacherListScrollView.query(object : HashMap<String, String>() {
            init {
                put("position", position)
                put("sort", sort)
            }
        })
    }

    companion object {
        private val INTENT_COUNT = "teacherCount"
        private val INTENT_URL = "url"
        private val INTENT_TYPE = "type"

        /**
         * Opens the list with an empty count and image URL.
         */
        fun actionStart(ctx: Context, type: String) {
            actionStart(ctx, type, "", "")
        }

        fun actionStart(ctx: Context, type: String, teacherCount: String, imageUrl: String) {
            val intent = Intent(ctx, TeacherListActivity::class.java)
            intent.putExtra(INTENT_URL, imageUrl)
            intent.putExtra(INTENT_COUNT, teacherCount)
            intent.putExtra(INTENT_TYPE, type)
            ctx.startActivity(intent)
        }
    }
}
