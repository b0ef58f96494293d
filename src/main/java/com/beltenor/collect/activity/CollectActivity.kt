/*
 * Runs a collections screen with two tabs in a ViewPager, one for courses and one for topics, plus
 * a top-bar pair of buttons that puts the course tab into a group-ordering edit mode. refresh
 * builds both fragments and the pager adapter and wires tab selection. The more button opens a
 * bottom sheet whose sort entry turns edit mode on. The save button sends the course fragment's
 * idList to the server and then turns edit mode off. Each exit from edit mode resets editStatus
 * and the more and save visibility together, then calls courseCollectFragment.dataSetChanged so
 * the list redraws for the current mode.
 */
package com.beltenor.collect.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.FragmentTitleAdapter
import com.beltenor.adapter.bottomsheet.SingleChoiceDialogItemAdapter
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.SingleChoiceDialogData
import com.beltenor.bean.SortVideoCollectGroupBean
import com.beltenor.fragment.base.BaseFragment
import com.beltenor.fragment.collect.CourseCollectFragment
import com.beltenor.fragment.collect.TopicCollectFragment
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.bottomsheet.BaseBottomSheetBuilder
import com.beltenor.utils.bottomsheet.single.SingleChoiceBottomSheetBuilder
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.space.LineVerticalItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.norritor.TopBarView
import com.norritor.TopBarWithAddView

import java.util.ArrayList

class CollectActivity : StatusManagerBaseActivity() {

    private lateinit var header: TopBarWithAddView
    private lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager
    internal lateinit var more: ImageView
    internal lateinit var save: TextView
    /**
     * True only while the course tab is in ordering mode. The sort entry sets it; save completion,
     * a failed login check and switching to the topic tab clear it.
     */
    internal var editStatus = false
    /**
     * Assigned only in refresh, so save and the sort click throw
     * UninitializedPropertyAccessException if they run before refresh.
     */
    internal lateinit var courseCollectFragment: CourseCollectFragment

    override fun initViews() {
        super.initViews()
        header = findViewById(R.id.header)
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPager)
        initTopHeaderView()
        // The cast needs tabLayout's parent to be a ConstraintLayout, or it throws
        // ClassCastException. The margin puts the tabs 3dp less than the status bar height below
        // the top.
        val params = tabLayout.layoutParams
        (params as ConstraintLayout.LayoutParams).topMargin = AppUtils.getStatusBarHeight(this) - AppUtils.dip2px(3f)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_collect
    }

    override fun enableEventBus(): Boolean {
        return false
    }

    /**
     * Read-only access to editStatus for code outside this class.
     */
    val editState: Boolean
        get() = editStatus

    private fun initTopHeaderView() {
        val inflater = LayoutInflater.from(this@CollectActivity)
        // Inflated with no parent, so the layout params come from the header when the view is
        // added there.
        val rightView = inflater.inflate(R.layout.view_right_more_sort, null)
        more = rightView.findViewById(R.id.more)
        save = rightView.findViewById(R.id.save)
        // The ids list and the listeners array share the same keys, so each click reaches the
        // handler registered under that view's id.
        val ids = ArrayList<Int>()
        ids.add(R.id.more)
        ids.add(R.id.save)
        val listeners = SparseArray<TopBarView.OnViewClickListener>()
        listeners.put(R.id.more, object : TopBarView.OnViewClickListener {
            override fun onViewClick() {
                more()
            }
        })
        listeners.put(R.id.save, object : TopBarView.OnViewClickListener {
            override fun onViewClick() {
                save()
            }
        })
        header.setRightAddViewAndClickListener(rightView, ids, listeners, false)
    }

    private fun more() {
        // Declared before it is assigned so the cancel lambda and the item click can capture it.
        // They read whatever value it holds when they run.
        var dialog: BottomSheetDialog? = null
        val singleChoiceDialogDatas = ArrayList<SingleChoiceDialogData>()
        // This is the only entry, and its value "sort" is the string onItemClick matches.
        singleChoiceDialogDatas.add(SingleChoiceDialogData("分组排序", "sort", AppUtils.dip2px(14f), resources.getColor(R.color.color609), AppUtils.dip2px(14f), resources.getColor(R.color.color609), false, false))
        val singleBuilder = BaseBottomSheetBuilder().setContext(this)
                .setLayoutResource(R.layout.dialog_bottom_single)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTheme(R.style.BottomSheetStyle)
        val adapter = SingleChoiceDialogItemAdapter(singleChoiceDialogDatas)
        dialog = SingleChoiceBottomSheetBuilder(builder = singleBuilder)
                .setCancel(R.id.cancel, AppUtils.dip2px(14f), resources.getColor(R.color.color609)) { dialog?.dismiss() }
                .setRecyclerView(
                        R.id.recyclerView,
                        adapter,
                        LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false),
                        LineVerticalItemDecoration(resources.getColor(R.color.colorGray3), false)
                ).build().show()
        adapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<SingleChoiceDialogData, SingleChoiceDialogItemAdapter.ViewHolder> {
            override fun onItemRender(holder: SingleChoiceDialogItemAdapter.ViewHolder, item: SingleChoiceDialogData) {
            }

            override fun onItemClick(holder: SingleChoiceDialogItemAdapter.ViewHolder, item: SingleChoiceDialogData) {
                // Only the sort entry enters edit mode: it swaps more for save and redraws the
                // fragment. Any click dismisses the sheet.
                if (item.value == "sort") {
                    more.visibility = View.GONE
                    save.visibility = View.VISIBLE
                    editStatus = true
                    courseCollectFragment.dataSetChanged()
                }
                dialog?.dismiss()
            }
        })
    }

    private fun save() {
        // With no ids, save returns without showing loading and stays in edit mode.
        if (StringUtil.isEmpty(courseCollectFragment.idList)) {
            return
        }
        // Clicks are disabled while the request runs, so a second save can't start. Each reset
        // path sets isClickable back to true.
        save.isClickable = false
        showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                if (TextUtils.isEmpty(courseCollectFragment.idList)) {
                    return
                }
                val service = BelteNorFactory.getInstance().generateService()
                // The non-null assertion relies on the emptiness check just above.
                service.sortVideoCollectGroup(courseCollectFragment.idList!!).enqueue(object : CommonResponseCallback<SortVideoCollectGroupBean>(SortVideoCollectGroupBean::class.java) {
                    // Runs whatever the outcome and leaves edit mode. onDone decides between
                    // applying the new order on code 200 and showing the server message otherwise.
                    override fun onAlways(baseBean: BaseBean?) {
                        hideOperatorLoadingView()
                        more.visibility = View.VISIBLE
                        save.visibility = View.GONE
                        editStatus = false
                        save.isClickable = true
                        courseCollectFragment.dataSetChanged()
                    }

                    override fun onDone(baseBean: BaseBean) {
                        val result = baseBean as SortVideoCollectGroupBean
                        if (result.code == 200) {
                            courseCollectFragment.sortCollectGroup(result)
                        } else {
                            showMsg(result)
                        }
                    }
                })
            }

            // When the user is not logged in, run sends no request, so this applies the same reset
            // as onAlways.
            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin) {
                    hideOperatorLoadingView()
                    more.visibility = View.VISIBLE
                    save.visibility = View.GONE
                    editStatus = false
                    save.isClickable = true
                    courseCollectFragment.dataSetChanged()
                }
            }

            // Only the loading view is hidden here. editStatus stays true, save stays visible and
            // isClickable stays false.
            override fun onFailure(t: Throwable?) {
                hideOperatorLoadingView()
            }
        })
    }

    override fun refresh() {
        val titles = ArrayList<String>()
        val fragments = SparseArray<BaseFragment>()

        // Each refresh creates new fragment instances and a new adapter, and courseCollectFragment
        // is replaced along with them.
        courseCollectFragment = CourseCollectFragment()
        fragments.put(0, courseCollectFragment)
        fragments.put(1, TopicCollectFragment())

        titles.add("课程收藏")
        titles.add("专题收藏")
        viewPager.adapter = object : FragmentTitleAdapter(supportFragmentManager, fragments, titles) {
            // This is called after each pager transaction, so every page change calls load on the
            // fragment now shown, but only once it is attached.
            override fun finishUpdate(container: ViewGroup) {
                super.finishUpdate(container)
                val position = viewPager.currentItem
                val fragment = fragments[position]
                if (fragment.isAdded) {
                    fragment.load()
                }
            }

            // This is left empty, so pages are never removed from the container.
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            }
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            // The position matches the keys in fragments: 0 is courses, anything else is topics.
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {

                        //课程收藏
                        more.visibility = View.VISIBLE
                        save.visibility = View.GONE
                    }
                    else -> {
                        //专题收藏
                        more.visibility = View.INVISIBLE
                        save.visibility = View.INVISIBLE
                        // Leaving the course tab while editing drops edit mode without sending
                        // idList.
                        if (editStatus) {
                            editStatus = false
                            save.isClickable = true
                            courseCollectFragment.dataSetChanged()
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        // The tab titles come from the adapter. The listener above is added first and so stays
        // registered.
        tabLayout.setupWithViewPager(viewPager)
    }

    companion object {

        /**
         * The plain context is used to start the activity, so a caller that isn't an Activity gets
         * no new-task flag from this method.
         */
        fun actionStart(ctx: Context) {
            val intent = Intent(ctx, CollectActivity::class.java)
            ctx.startActivity(intent)
        }

    }
}
