/*
 * Builds a home-screen card with two tabs: newly published videos and videos from followed
 * teachers. onBeforeBindViewHolder stores the bound HomeMainItem, creates a fresh
 * NewVideoRecyclerViewAdapter for the inner list, wires the click listeners and then selects the
 * tab saved in newFollow.currentPosition. Selecting a tab runs resetTabState and then toggleTab.
 * toggleTab either fills the adapter with new_videos, or for the follow tab fetches the following
 * list over the network once and caches it on the item. The tab methods read homeMainItem and
 * newCourseAdapter, which are only set during a bind, so they must not run before the first bind.
 */
package com.beltenor.viewholder.model.homemain

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.activity.MySubscriptionActivity
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.teacher.TeacherEntranceActivity
import com.beltenor.activity.video.ExoVideoDetailActivity
import com.beltenor.adapter.NewVideoRecyclerViewAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.FollowingData
import com.beltenor.bean.HomeMainItem
import com.beltenor.bean.ItemTypeData
import com.beltenor.bean.SiteIndexNewVideo
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.glide.RoundedCornersTransform
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.videofilter.activity.AllCourseActivity
import com.beltenor.videofilter.activity.NewSearchActivity
import com.beltenor.view.space.SpaceItemFirstTopAndBottomDecoration
import com.beltenor.viewholder.model.NormalItemBaseModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * The activity shows and hides the loading overlay, shows error messages, and is the context for
 * every screen this card opens.
 */
class NewAndFollowModel(val activity: StatusManagerBaseActivity) : NormalItemBaseModel<ItemTypeData<HomeMainItem>>() {

    /**
     * Replaced on every bind; the click listeners read this field rather than a captured item, so
     * they act on the most recently bound item.
     */
    private lateinit var homeMainItem: HomeMainItem

    /**
     * Recreated on each bind and attached to that holder's inner RecyclerView; both tabs reset
     * this same adapter with their own list.
     */
    private lateinit var newCourseAdapter: NewVideoRecyclerViewAdapter

    /**
     * On a 200 code the result is cached on the item and rendered; any other code only shows a
     * message. Loading is hidden in onAlways and again in onFailure. A failed request leaves
     * isQueryFollowingData false, so the next follow-tab selection retries.
     */
    private fun queryFollowingData(holder: ViewHolder) = activity.apply {
        showOperatorLoadingView()
        BelteNorFactory.getInstance().generateService().followingVideoPageList("site-follow").enqueue(object : CommonResponseCallback<FollowingData>(FollowingData::class.java) {
            override fun onDone(baseBean: BaseBean) {
                baseBean as FollowingData

                if (baseBean.code == 200) {
                    // Marks the fetch as done, so later switches to the follow tab call
                    // resetFollowingData instead of requesting again.
                    homeMainItem.newFollow.isQueryFollowingData = true
                    homeMainItem.newFollow.follow_videos = baseBean.data

                    resetFollowingData(holder)
                } else {
                    showMsg(baseBean)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                super.onFailure(call, t)
                activity.hideOperatorLoadingView()
            }

            override fun onAlways(baseBean: BaseBean?) {
                activity.hideOperatorLoadingView()
            }
        })
    }

    /**
     * A null or empty follow list shows the empty-state panel instead of the list. Its text
     * depends on login state: logged-out users are prompted to log in, and logged-in users are
     * told they follow no teacher yet.
     */
    private fun resetFollowingData(holder: ViewHolder) {
        if (!homeMainItem.newFollow.follow_videos.isNullOrEmpty()) {
            holder.apply {
                dataRoot.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps both panels' space in the layout, so the card
                // height does not jump between tabs.
                noDataRoot.visibility = View.INVISIBLE
            }
            newCourseAdapter.reset(homeMainItem.newFollow.follow_videos)
        } else {
            holder.apply {
                dataRoot.visibility = View.INVISIBLE
                noDataRoot.visibility = View.VISIBLE

                if (!AuthUtil.getInstance().getLoginState()) {
                    desc.text = "登录后才能查看你的订阅课程"
                    followOperate.text = "去登录"
                } else {
                    desc.text = "还没有订阅任何老师"
                    followOperate.text = "去订阅"
                }
            }
        }
    }

    /**
     * Position 0 selects the new-video tab, and any other value selects the follow tab; for
     * example currentPosition 1 or 2 both lead to toggleTab(1).
     */
    private fun resetTabState(position: Int, holder: ViewHolder) {
        when (position) {
            0 -> {
                toggleTab(0, holder)
                setTextBoldAndBackground(holder.newVideo, true)
                setTextBoldAndBackground(holder.follow, false)
            }
            else -> {
                toggleTab(1, holder)
                setTextBoldAndBackground(holder.newVideo, false)
                setTextBoldAndBackground(holder.follow, true)
            }
        }
    }

    /**
     * The bold tab gets a background from two layers: a transparent full rectangle, and a
     * primary-coloured layer inset 18dp from the top and 6dp from the bottom. On a 30dp-tall
     * button this draws a 6dp bar from 18dp down to 24dp.
     */
    private fun setTextBoldAndBackground(textView: TextView, isBold: Boolean) {
        textView.paint.isFakeBoldText = isBold

        if (isBold) {
            // Built lazily once per model; the same instance is moved to whichever tab is
            // currently bold.
            if (layerDrawable == null) {
                val drawable1 = GradientDrawable().apply {
                    setColor(BaseApplication.getContext().resources.getColor(R.color.colorTransparent))
                    shape = GradientDrawable.RECTANGLE
                }

                val drawable2 = GradientDrawable().apply {
                    setColor(BaseApplication.getColorPrimary())
                    shape = GradientDrawable.RECTANGLE
                }

                layerDrawable = LayerDrawable(arrayOf<Drawable>(drawable1, drawable2)).apply {
                    setLayerInset(1, 0, AppUtils.dip2px(18f), 0, AppUtils.dip2px(6f))
                }
            }

            textView.background = layerDrawable
        } else {
            textView.background = null
        }
    }

    private var layerDrawable: LayerDrawable? = null

    /**
     * currentPosition is written here so that a rebind restores the same tab and the "more" button
     * picks its destination. Position 0 always shows the data panel, even when new_videos is
     * empty.
     */
    private fun toggleTab(position: Int, holder: ViewHolder) {
        when (position) {
            0 -> {
                homeMainItem.newFollow.currentPosition = 0

                holder.dataRoot.visibility = View.VISIBLE
                holder.noDataRoot.visibility = View.INVISIBLE
                newCourseAdapter.reset(homeMainItem.newFollow.new_videos)
            }
            1 -> {
                homeMainItem.newFollow.currentPosition = 1

                // The network is queried only for the first follow-tab selection per item;
                // afterwards the cached follow_videos are shown.
                if (!homeMainItem.newFollow.isQueryFollowingData) {
                    queryFollowingData(holder)
                } else {
                    resetFollowingData(holder)
                }
            }
        }
    }

    override fun createViewHolder(v: View): RecyclerView.ViewHolder {
        return ViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: ItemTypeData<HomeMainItem>, holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder

        homeMainItem = item.data

        holder.root.setShape(R.color.colorGray1, R.color.colorGray3, 10f)
        holder.more.setShape(R.color.colorGray2, R.color.colorGray2, 30f)
        holder.followOperate.setShape(BaseApplication.getColorPrimary(), BaseApplication.getColorPrimary(), 30f, false)

        // 调整背景图片大小
        val imageViewParams = holder.imageView.layoutParams as ConstraintLayout.LayoutParams
        // Gives the banner a 50:350 height-to-width ratio; if getNeedWidth(20) returned 700, the
        // height would be 700 * 50 / 350 = 100. Multiplying before dividing limits integer
        // truncation.
        imageViewParams.height = AppUtils.getNeedWidth(20) * 50 / 350
        holder.imageView.layoutParams = imageViewParams

        // 圆角化处理
        val roundedCornersTransform = RoundedCornersTransform(activity, AppUtils.dip2px(10f))
        roundedCornersTransform.setNeedCorner(true, true, false, false)
        if (!item.data.newFollow.new_videos_banner.isNullOrEmpty()) {
            Glide
                .with(BaseApplication.getContext())
                .load(item.data.newFollow.new_videos_banner)
                .asBitmap()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(roundedCornersTransform)
                .into(holder.imageView)
        }

        // A new adapter per bind means a recycled holder never shows a list left over from its
        // previous item.
        newCourseAdapter = NewVideoRecyclerViewAdapter()
        holder.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        holder.recyclerView.adapter = newCourseAdapter
        newCourseAdapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<SiteIndexNewVideo, NewVideoRecyclerViewAdapter.ItemViewHolder> {
            override fun onItemRender(holder: NewVideoRecyclerViewAdapter.ItemViewHolder?, item: SiteIndexNewVideo?) {

            }

            override fun onItemClick(holder: NewVideoRecyclerViewAdapter.ItemViewHolder, item: SiteIndexNewVideo) {
                // Opens the video detail screen by id; onItemRender is left empty, so rows render
                // only through the adapter's own binding.
                ExoVideoDetailActivity.actionStart(activity, item.id)
            }
        })

        // Fires only when the checked button changes, and is the normal path that renders a tab
        // after a bind or a user tap.
        holder.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.newVideo -> {
                    resetTabState(0, holder)
                }

                R.id.follow -> {
                    resetTabState(1, holder)
                }
            }
        }

        holder.searchBar.setOnClickListener {
            NewSearchActivity.actionStart(activity)
        }

        holder.more.setOnClickListener {
            // Position 0 opens the full course list with argument "-1"; the follow tab opens the
            // subscription screen.
            if (homeMainItem.newFollow.currentPosition == 0) {
                AllCourseActivity.actionStart(activity, "-1")
            } else {
                MySubscriptionActivity.actionStart(activity)
            }
        }

        holder.followOperate.setOnClickListener {
            // When checkedLoginState returns false, the click stops here and the teacher entrance
            // is not opened.
            if (!AuthUtil.getInstance().checkedLoginState(activity)) {
                return@setOnClickListener
            }

            TeacherEntranceActivity.actionStart(activity)
        }

        // Called directly only when the button is already checked, because setting isChecked on an
        // already checked button fires no change event, and the tab would stay unrendered.
        if ((homeMainItem.newFollow.currentPosition == 0 && holder.newVideo.isChecked) || (homeMainItem.newFollow.currentPosition != 0 && holder.follow.isChecked)) {
            resetTabState(homeMainItem.newFollow.currentPosition, holder)
        }

        // Setting an unchecked button to checked triggers the group listener, which renders the
        // tab. Together with the direct call above, exactly one of the two paths renders the saved
        // tab on each bind.
        if (homeMainItem.newFollow.currentPosition == 0) {
            holder.newVideo.isChecked = true
        } else {
            holder.follow.isChecked = true
        }
    }

    override fun getLayout(): Int {
        return R.layout.new_follow_model_item
    }

    override fun getViewType(): Int {
        return 3
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var root: androidx.constraintlayout.widget.ConstraintLayout
        lateinit var imageView: ImageView
        lateinit var radioGroup: RadioGroup
        lateinit var newVideo: RadioButton
        lateinit var follow: RadioButton
        lateinit var dataRoot: androidx.constraintlayout.widget.ConstraintLayout
        lateinit var noDataRoot: androidx.constraintlayout.widget.ConstraintLayout
        lateinit var recyclerView: RecyclerView
        lateinit var more: TextView
        lateinit var searchBar: View
        lateinit var desc: TextView
        lateinit var followOperate: TextView

        /**
         * Views are looked up once per holder, not on every bind.
         */
        init {
            root = itemView.findViewById(R.id.root)
            imageView = itemView.findViewById(R.id.imageView)
            radioGroup = itemView.findViewById(R.id.radioGroup)
            newVideo = itemView.findViewById(R.id.newVideo)
            follow = itemView.findViewById(R.id.follow)
            dataRoot = itemView.findViewById(R.id.dataRoot)
            noDataRoot = itemView.findViewById(R.id.noDataRoot)
            recyclerView = itemView.findViewById(R.id.recyclerView)
            more = itemView.findViewById(R.id.more)
            searchBar = itemView.findViewById(R.id.searchBar)
            desc = itemView.findViewById(R.id.desc)
            followOperate = itemView.findViewById(R.id.followOperate)

            (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

            // Added in init rather than during binding, so rebinding the holder never stacks extra
            // spacing decorations.
            recyclerView.addItemDecoration(SpaceItemFirstTopAndBottomDecoration(AppUtils.dip2px(20f)))
        }
    }
}
