/*
 * Shows a teacher entrance screen with two category rows and a swipeable stack of recommended
 * teacher cards, each card having a subscribe button. refresh loads one index response, stores it
 * in teacherIndexBean, and builds both lists from it. The category clicks and the card building
 * read that stored response later, so they depend on refresh having succeeded first. Tapping
 * subscribe checks login, sends a follow or unfollow call, and on success posts a
 * TeacherFollowEvent. onTeacherFollowEvent then updates each card with that teacher id and redraws
 * it through updateFollowState.
 */
package com.beltenor.activity.teacher

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.CoreParlorTeacherRecyclerViewAdapter
import com.beltenor.adapter.StackLayoutItemAdapter
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.CoreParlorTeacherItemBean
import com.beltenor.bean.FollowBean
import com.beltenor.bean.StackLayoutBean
import com.beltenor.bean.TeacherIndexBean
import com.beltenor.bean.TeacherIndexRecommend
import com.beltenor.bean.TeacherIndexVerify
import com.beltenor.event.TeacherFollowEvent
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.layoutmanager.stacklayout.CardLayoutManager
import com.beltenor.view.layoutmanager.stacklayout.CardTouchCallback
import com.beltenor.view.space.SpaceItemVerticalTopDecoration

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

/**
 * 老师入口Activity
 */
class TeacherEntranceActivity : StatusManagerBaseActivity() {

    /**
     * The layout must contain the three views that initViews looks up by id.
     */
    override fun getLayoutId(): Int = R.layout.activity_teacher_entrance

    companion object {

        /**
         * Starts the screen with no extras, because all of its content comes from refresh.
         */
        fun actionStart(
            ctx: Context)  {
            ctx.startActivity(Intent(ctx, TeacherEntranceActivity::class.java))
        }
    }


    /**
     * Category list with two rows, filled only in refresh's onDone.
     */
    private lateinit var coreAndParlorTeacherRecyclerView: RecyclerView
    private lateinit var coreParlorTeacherAdapter: CoreParlorTeacherRecyclerViewAdapter

    /**
     * Container for the card stack; refresh hides it when there are no recommendations.
     */
    private lateinit var bottomRoot: ConstraintLayout
    private lateinit var stackLayout: RecyclerView
    private lateinit var stackLayoutItemAdapter: StackLayoutItemAdapter

    /**
     * Holds the last successful index response. It is lateinit, so any read before the first
     * onDone assignment throws. Category clicks and card building read its totals and verify
     * images.
     */
    private lateinit var teacherIndexBean: TeacherIndexBean

    /**
     * The views are looked up before the two init helpers run, because both helpers configure
     * these lateinit fields.
     */
    override fun initViews() {
        super.initViews()
        coreAndParlorTeacherRecyclerView = findViewById(R.id.coreAndParlorTeacherRecyclerView)
        bottomRoot = findViewById(R.id.bottomRoot)
        stackLayout = findViewById(R.id.stackLayout)

        initRecyclerView()
        initStackRecyclerView()
    }

    private fun initRecyclerView() {
        coreParlorTeacherAdapter = CoreParlorTeacherRecyclerViewAdapter()
        coreAndParlorTeacherRecyclerView.addItemDecoration(SpaceItemVerticalTopDecoration(AppUtils.dip2px(20f)))
        coreAndParlorTeacherRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        coreAndParlorTeacherRecyclerView.adapter = coreParlorTeacherAdapter

        // onItemRender is empty here, so only clicks are handled.
        coreParlorTeacherAdapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<CoreParlorTeacherItemBean, CoreParlorTeacherRecyclerViewAdapter.ItemViewHolder> {
            override fun onItemRender(
                holder: CoreParlorTeacherRecyclerViewAdapter.ItemViewHolder?,
                item: CoreParlorTeacherItemBean
            ) {

            }

            override fun onItemClick(
                holder: CoreParlorTeacherRecyclerViewAdapter.ItemViewHolder,
                item: CoreParlorTeacherItemBean
            ) {
                // These type strings match the ones set in initTeacherData. "1" opens the list
                // with the core total and core verify image, and "2" opens it with the other total
                // and other image. Any other type is ignored.
                if (item.type == "1") {
                    TeacherListActivity.actionStart(this@TeacherEntranceActivity,
                        "1",
                        teacherIndexBean.data.core_total,
                        teacherIndexBean.data.verify_image.core
                    )
                }else if (item.type == "2") {
                    TeacherListActivity.actionStart(this@TeacherEntranceActivity,
                        "2",
                        teacherIndexBean.data.other_total,
                        teacherIndexBean.data.verify_image.other
                    )
                }
            }
        })
    }

    /**
     * Copies each recommend entry into a card bean in the same order. It adds the core and other
     * verify images, which are the same for every card and come from teacherIndexBean, so that
     * field must be assigned first.
     */
    private fun initStackLayoutData(recommend: List<TeacherIndexRecommend>) : List<StackLayoutBean> {
        val list = ArrayList<StackLayoutBean>()
        for(data: TeacherIndexRecommend in recommend) {
            list.add(StackLayoutBean(
                    data.uid,
                    data.avatar,
                    data.realname,
                    data.position_text,
                    data.course_total,
                    data.introduce,
                    data.follow_status,
                    teacherIndexBean.data.verify_image.core,
                    teacherIndexBean.data.verify_image.other,
                    data.position
                )
            )
        }

        return list
    }

    private fun initStackRecyclerView() {
        stackLayoutItemAdapter = StackLayoutItemAdapter()
        // After the adapter is attached, the default animator's change animations are turned off.
        // The cast requires the stack to still use a DefaultItemAnimator.
        stackLayout.adapter = stackLayoutItemAdapter

        (stackLayout.itemAnimator as DefaultItemAnimator).setSupportsChangeAnimations(false)
        //给recyclerView设置上自定义的LayoutManager
        val cardLayoutManager = CardLayoutManager()
        stackLayout.layoutManager =cardLayoutManager

        // CardTouchCallback receives a lambda that runs when a card is swiped away. The direction
        // argument is not used.
        val callback =
                CardTouchCallback({
                    viewHolder, dir -> // 卡片滑走时的回调
                val dataSource = stackLayoutItemAdapter.getDataSource()
                //把顶层的滑走的item移动到最下层
                val swipedData: StackLayoutBean =
                        dataSource.get(viewHolder.adapterPosition) as StackLayoutBean
                // Removing the card and then appending it moves the swiped card to the end, so the
                // deck cycles. For example, swiping position 0 of [A, B, C] leaves [B, C, A]. The
                // whole set is redrawn because every position shifted.
                dataSource.removeAt(viewHolder.adapterPosition)
                dataSource.add(swipedData)
                //把顶层的滑走的item移动到最下层之后，刷新一下
                stackLayoutItemAdapter.notifyDataSetChanged()
            }
                )
        // ItemTouchHelper turns the callback into swipe handling on the stack.
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(stackLayout)

        stackLayoutItemAdapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<StackLayoutBean, StackLayoutItemAdapter.ItemViewHolder> {
            // Opens the teacher page for the card's uid.
            override fun onItemClick(holder: StackLayoutItemAdapter.ItemViewHolder, item: StackLayoutBean) {
                TeacherActivity.actionStart(
                        this@TeacherEntranceActivity,
                        item.uid
                )
            }

            // Each rebind sets the subscribe button from the card's current follow_status. This is
            // how notifyItemChanged in onTeacherFollowEvent updates the button.
            override fun onItemRender(holder: StackLayoutItemAdapter.ItemViewHolder, item: StackLayoutBean) {
                updateFollowState(item.follow_status, item.position, holder.subscriptionText)
            }
        })

        stackLayoutItemAdapter.setOnFollowStateListener(object : StackLayoutItemAdapter.FollowStateChangeListener {
            override fun onFollowStateChangeListener(item: StackLayoutBean, holder: StackLayoutItemAdapter.ItemViewHolder) {
                // Sends no request when checkedLoginState reports that the user is not logged in.
                if(!AuthUtil.getInstance().checkedLoginState(this@TeacherEntranceActivity)) {
                    return
                }

                val factory = BelteNorFactory.getInstance()
                // The current status picks the call: an unfollowed card sends followTeacher, and a
                // followed one sends cancelFollowTeacher. The status itself changes only after the
                // server answers with code 200.
                when (item.follow_status) {
                    //关注老师
                    false -> this@TeacherEntranceActivity.toFollowOrCancelFollow(factory.generateService().followTeacher(item.uid), item)
                    //取消关注老师
                    true -> this@TeacherEntranceActivity.toFollowOrCancelFollow(factory.generateService().cancelFollowTeacher(item.uid), item)
                }
            }

        })
    }

    /**
     * 更新TextView背景、文本和文本颜色
     */
    private fun followBackground(
        color: Int,
        strokeColor: Int,
        text: String,
        textColor: Int,
        follow: TextView
    ) {
        follow.setShape(
            color,
            strokeColor,
            15f
        )
        // textColor is a color resource id, resolved through the view's resources before it is
        // applied.
        follow.setTextColor(follow.resources.getColor(textColor))
        follow.text = text
    }

    /**
     * Builds the two fixed category rows. Their type strings "1" and "2" are what onItemClick
     * branches on, so the two places must stay in step.
     */
    private fun initTeacherData(coreCount: String, parlorCount: String, serviceImage: TeacherIndexVerify) : List<CoreParlorTeacherItemBean> {
        val list = ArrayList<CoreParlorTeacherItemBean>()
        list.add(CoreParlorTeacherItemBean(
                R.mipmap.img_coreteacher,
                "1",
                "核心老师",
                coreCount,
                "实\u2f12强\u2f24，合作紧密",
                serviceImage.core
            )
        )
        list.add(CoreParlorTeacherItemBean(
                R.mipmap.img_guestteacher,
                "2",
                "客座老师",
                parlorCount,
                "在各\u2f83领域颇有建树",
                serviceImage.other
            )
        )

        return list
    }

    /**
     * Shows the loading view first. The error view replaces it on a network failure, or after
     * showMsg when the code is anything other than 200.
     */
    override fun refresh() {
        showLoadingView()
        val factory = BelteNorFactory.getInstance()
        factory.generateService().teacherIndex().enqueue(object : CommonResponseCallback<TeacherIndexBean>(TeacherIndexBean::class.java) {
            override fun onFailure(
                call: Call<ResponseBody>,
                t: Throwable
            ) {
                super.onFailure(call, t)
                showErrorView()
            }

            override fun onDone(baseBean: BaseBean) {
                // The field is assigned before the code check, so even an error response replaces
                // the stored bean.
                teacherIndexBean = baseBean as TeacherIndexBean
                if(teacherIndexBean.code == 200) {
                    showContentView()
                    val coreTotal = teacherIndexBean.data.core_total
                    val otherTotal = teacherIndexBean.data.other_total
                    // The category rows are reset on every successful load, so they always show
                    // the latest totals.
                    coreParlorTeacherAdapter.reset(initTeacherData(coreTotal, otherTotal, teacherIndexBean.data.verify_image))

                    val recommend = teacherIndexBean.data.recommend
                    // With no recommendations the card area is hidden and the stack adapter is not
                    // reset, so it keeps any earlier cards while hidden.
                    if (recommend == null || recommend.isEmpty()) {
                        bottomRoot.visibility = View.GONE
                        return;
                    }

                    bottomRoot.visibility = View.VISIBLE
                    stackLayoutItemAdapter.reset(initStackLayoutData(recommend))
                } else {
                    showMsg(teacherIndexBean)
                    showErrorView()
                }
            }
        })
    }

    /**
     * 关注或者取消关注老师
     */
    private fun toFollowOrCancelFollow(call: Call<ResponseBody>, item: StackLayoutBean) {
        // While an operation loading view is shown, further taps are dropped, so only one follow
        // request runs at a time.
        if (isShowOperatorLoadingView()) return

        showOperatorLoadingView()
        // The loading view is hidden again on each exit path: onFailure, afterLoginCheck without a
        // login, and onAlways after the call completes.
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun onFailure(t: Throwable?) {
                this@TeacherEntranceActivity.hideOperatorLoadingView()
            }

            override fun run() {
                call.enqueue(object : CommonResponseCallback<FollowBean>(FollowBean::class.java) {
                    override fun onDone(baseBean: BaseBean) {
                        val bean = baseBean as FollowBean
                        if (bean.code == 200) {
                            // On success the card's flag is flipped locally, so the next tap sends
                            // the opposite call.
                            item.follow_status = !item.follow_status
                            AppUtils.showToastCenter(bean.msg)
                            // The event carries the server's follow_relation, which
                            // onTeacherFollowEvent maps onto each matching card.
                            EventBus.getDefault().post(TeacherFollowEvent(bean.data.follow_relation, item.uid))
                        } else {
                            showMsg(bean)
                        }
                    }

                    // onAlways hides the loading view whatever result onDone saw.
                    override fun onAlways(baseBean: BaseBean?) {
                        this@TeacherEntranceActivity.hideOperatorLoadingView()
                    }
                })
            }

            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin) {
                    this@TeacherEntranceActivity.hideOperatorLoadingView()
                }
            }

        })
    }

    /**
     * 更新关注状态
     */
    private fun updateFollowState(isFollow: Boolean, type: String, follow: TextView) {
        // Followed buttons get 12 dp side padding and gray colors. Unfollowed ones get 18 dp side
        // padding and a color chosen by type. Vertical padding is 4 dp in both cases.
        if(isFollow) {
            follow.setPadding(
                AppUtils.dip2px(12f),
                AppUtils.dip2px(4f),
                AppUtils.dip2px(12f),
                AppUtils.dip2px(4f)
            )
            followBackground(
                R.color.colorGray3,
                R.color.colorGray3,
                "已订阅",
                R.color.colorGray6,
                follow
            )
        }else if(!isFollow) {
            follow.setPadding(
                AppUtils.dip2px(18f),
                AppUtils.dip2px(4f),
                AppUtils.dip2px(18f),
                AppUtils.dip2px(4f)
            )
            // type is the card's position value: "1" selects coloredb, and any other value selects
            // colore56.
            if(type == "1") {
                followBackground(
                    R.color.coloredb,
                    R.color.coloredb,
                    "订阅",
                    R.color.colorGray1,
                    follow
                )
            }else {
                followBackground(
                    R.color.colore56,
                    R.color.colore56,
                    "订阅",
                    R.color.colorGray1,
                    follow
                )
            }
        }
    }

    /**
     * Runs on the main thread, so it can touch the adapter directly whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeacherFollowEvent(event: TeacherFollowEvent) {
            val teacherId: String = event.id
            val followStatus: String = event.followStatus

            val followList = stackLayoutItemAdapter.getDataSource()
            // The loop does not stop at the first match, so every card with that uid is updated
            // and rebound. For example, followStatus "0" sets false, while "1" or any other string
            // sets true.
            for ((index, item) in followList.withIndex()) {
                if (item.uid == teacherId) {
                    item.follow_status = followStatus != "0"
                    stackLayoutItemAdapter.notifyItemChanged(index)
                }
            }
    }
}
