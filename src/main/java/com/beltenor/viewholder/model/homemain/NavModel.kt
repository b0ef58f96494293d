/*
 * Binds one home-list entry that shows navigation shortcuts in a horizontal strip and routes a
 * tapped shortcut to a screen. Each bind styles the nested RecyclerView and builds a new
 * NavRecyclerViewAdapter with a horizontal LinearLayoutManager. It then feeds the adapter
 * item.data.nav_items and registers a click listener. The listener switches first on the item's
 * type, then on its target: "native" opens an in-app activity, while "web" opens the item's url in
 * NativeWebViewActivity. A type not listed goes to the web view whatever its target. The
 * ViewHolder only caches the RecyclerView, so all list setup is repeated on each bind.
 */
package com.beltenor.viewholder.model.homemain

import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.series.SeriesBoughtActivity
import com.beltenor.activity.teacher.TeacherEntranceActivity
import com.beltenor.activity.topic.TopicListActivity
import com.beltenor.adapter.NavRecyclerViewAdapter
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.HomeMainItem
import com.beltenor.bean.ItemTypeData
import com.beltenor.bean.SiteIndexNavItem
import com.beltenor.player.activity.VideoLiveFullPlayActivity
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AuthUtil
import com.beltenor.videofilter.activity.AllCourseActivity
import com.beltenor.viewholder.model.NormalItemBaseModel
import com.beltenor.webview.NativeWebViewActivity

class NavModel(val activity: StatusManagerBaseActivity) : NormalItemBaseModel<ItemTypeData<HomeMainItem>>() {
    override fun createViewHolder(v: View): RecyclerView.ViewHolder {
        return ViewHolder(v)
    }

    override fun getLayout(): Int {
        return R.layout.nav_model_item
    }

    override fun onBeforeBindViewHolder(item: ItemTypeData<HomeMainItem>, holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).run {
            recyclerView.setShape(R.color.colorGray1, R.color.colorGray3, 20f)

            // The cast that follows throws ClassCastException unless the list keeps a
            // DefaultItemAnimator; unlike ColumnModel, this setting is applied on every bind
            // rather than once in init.
            val adapter = NavRecyclerViewAdapter(20)

            (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            // HORIZONTAL with reverseLayout false lays the shortcuts out left to right in one
            // scrolling row.
            val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            recyclerView.layoutManager = linearLayoutManager
            // Replacing the adapter on each bind drops the previous adapter, and the listener
            // registered on it, for a recycled holder.
            recyclerView.adapter = adapter
            adapter.setDataSource(item.data.nav_items)
            adapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<SiteIndexNavItem, NavRecyclerViewAdapter.ItemViewHolder> {
                override fun onItemClick(holder: NavRecyclerViewAdapter.ItemViewHolder, item: SiteIndexNavItem) {
                    item.run {
                        // A type matches one branch only; inside a listed branch, a target other
                        // than "native" or "web" opens nothing, so type "topic" with target "app"
                        // is ignored.
                        when (type) {
                            "all" -> {
                                if (target == "native") {
                                    AllCourseActivity.actionStart(activity, "-1")
                                } else if (target == "web") {
                                    NativeWebViewActivity.actionStart(activity, url, true)
                                }
                            }
                            "video", "live" -> {
                                if (target == "native") {
                                    // For video and live, the url itself is handed to the native
                                    // player, the same value the web branch would load.
                                    VideoLiveFullPlayActivity.actionStart(activity, url)
                                } else if (target == "web") {
                                    NativeWebViewActivity.actionStart(activity, url, true)
                                }
                            }
                            "bought" -> {
                                if (target == "native") {
                                    // This return leaves onItemClick, not just the when, so a
                                    // failed login check opens nothing; SeriesBoughtActivity
                                    // starts only after the check passes.
                                    if (!AuthUtil.getInstance().checkedLoginState(activity)) {
                                        return
                                    }
                                    SeriesBoughtActivity.actionStart(activity)
                                } else if (target == "web") {
                                    NativeWebViewActivity.actionStart(activity, url, true)
                                }
                            }
                            "collection" -> {
                                if (target == "native") {
                                } else if (target == "web") {
                                    NativeWebViewActivity.actionStart(activity, url, true)
                                }
                            }
                            "topic" -> {
                                if (target == "native") {
                                    // TopicListActivity and TeacherEntranceActivity take no item
                                    // data, so a native topic or teacher shortcut opens the same
                                    // screen whatever its url.
                                    TopicListActivity.actionStart(activity)
                                } else if (target == "web") {
                                    NativeWebViewActivity.actionStart(activity, url, true)
                                }
                            }
                            "teacher" -> {
                                if (target == "native") {
                                    TeacherEntranceActivity.actionStart(activity)
                                } else if (target == "web") {
                                    NativeWebViewActivity.actionStart(activity, url, true)
                                }
                            }
                            else -> {
                                // Unknown types skip the target check, so a new type such as
                                // "news" with target "native" still opens its url in the web view.
                                NativeWebViewActivity.actionStart(activity, url, true)
                            }
                        }
                    }
                }

                override fun onItemRender(holder: NavRecyclerViewAdapter.ItemViewHolder, item: SiteIndexNavItem) {
                }
            })
        }
    }

    override fun getViewType(): Int {
        // View type for this model; the three shown models use 1, 2 and 5.
        return 1
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var recyclerView: RecyclerView

        /**
         * Only the RecyclerView is cached here; its shape, animator, layout manager and adapter
         * are all set at bind time.
         */
        init {
            recyclerView = itemView.findViewById(R.id.recyclerView)
        }
    }
}
