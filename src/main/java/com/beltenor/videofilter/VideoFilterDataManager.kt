/*
 * Caches one video filter response fetched over the network and turns it into the lists that
 * filter screens show. One shared instance holds the response. getDataSource hands back the cached
 * bean at once, or runs the request, which stores the bean only when its code is 200. Every other
 * public method reads that cache with a non-null assertion, so it throws unless a successful
 * getDataSource has completed first.
 */
package com.beltenor.videofilter

import android.content.Context
import com.beltenor.R
import com.beltenor.bean.AllCourseSheetData
import com.beltenor.bean.BaseBean
import com.beltenor.bean.FilterItemBean
import com.beltenor.bean.NameAndDataSourceBean
import com.beltenor.bean.VideoFilterBean
import com.beltenor.bean.VideoFilterPopupData
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import okhttp3.ResponseBody
import retrofit2.Call

class VideoFilterDataManager private constructor() {
    /**
     * Stays null until a response with code 200 arrives and is never cleared here, so later calls
     * reuse that first successful response.
     */
    private var dataSource: VideoFilterBean? = null

    /**
     * A Kotlin object is initialised lazily on first access, so the manager is built only when
     * instance is first read.
     */
    private object SingletonHolder {
        val holder = VideoFilterDataManager()
    }

    interface OnQuerySuccessListener {
        /**
         * Called only when a network request is actually started, never on a cache hit.
         */
        fun onQueryBefore()
        fun onQuerySuccess(videoFilterBean: VideoFilterBean)
        fun onQueryFailure()
        fun onQueryFail()
    }

    companion object {
        val instance: VideoFilterDataManager
            get() = SingletonHolder.holder
        /**
         * Renamed for the JVM because the instance property's getter already compiles to
         * getInstance(), and the two signatures would otherwise clash.
         */
        @JvmName("instanceOf") fun getInstance() = instance
    }

    private fun queryVideoFilterData(listener: OnQuerySuccessListener) {
        // Requests only while nothing is cached; callers arriving before the first response each
        // start their own request.
        dataSource ?: let {
            listener.onQueryBefore()
            BelteNorFactory.getInstance().generateService()
                .videoIndexV2()
                .enqueue(object : CommonResponseCallback<VideoFilterBean>(VideoFilterBean::class.java) {
                    override fun onDone(baseBean: BaseBean) {
                        val bean = baseBean as VideoFilterBean
                        if (bean.code == 200) {
                            dataSource = bean
                            listener.onQuerySuccess(bean)
                        } else {
                            // A non-200 code is not cached; a message is shown and the
                            // listener is told the query failed.
                            showMsg(bean)
                            listener.onQueryFail()
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        // Transport errors report through onQueryFailure, while server-side
                        // failures use onQueryFail, so listeners can tell them apart.
                        listener.onQueryFailure()
                    }

                    override fun onFail() {
                        listener.onQueryFail()
                    }
                })
        }
    }

    fun getDataSource(listener: OnQuerySuccessListener) {
        dataSource?.let {
            listener.onQuerySuccess(dataSource!!)
        } ?: run {
            queryVideoFilterData(listener)
        }
    }

    /**
     * Reads the category's more list, turns each known key into a filter field name and drops
     * unknown keys. For example, ["time", "color"] gives ["time_zh"]. It then adds one group per
     * gn value for each field, in first-seen order. categories[0] throws if no category matches
     * mainId.
     */
    fun getTypeFour(mainId: String, subId: String): ArrayList<NameAndDataSourceBean> {
        val categories = dataSource!!.data.categories.filter {
            it.id == mainId
        }
        val arrayList = arrayListOf<NameAndDataSourceBean>()
        val f = categories[0].more.mapNotNull {
            when(it) {
                "category" -> "category_id"
                "time" -> "time_zh"
                "level" -> "level"
                "tool" -> "tool_id"
                "train_parts" -> "train_parts_id"
                else -> null
            }
        }
        f.forEach { key ->
            val filter = dataSource!!.data.filters.filter {
                it.mid == mainId && it.sid == subId && it.f == key
            }.groupBy {
                it.gn
            }.map {
                arrayList.add(
                    NameAndDataSourceBean(
                         it.key,
                         it.value.sortedBy { it.s }.map {
                             // Each item records the field key and its own sort value s as a
                             // string.
                             FilterItemBean(it.id, it.t, key, "${it.s}", false, it.t)
                         } as ArrayList<FilterItemBean>
                    )
                )
            }
        }
        return arrayList
    }

    fun getTypeThree(mainId: String, subId: String): ArrayList<NameAndDataSourceBean> {
        val filter = dataSource!!.data.filters.filter {
            it.mid == mainId && it.sid == subId && it.f == "tag_ids"
        }
        // Sorting by gs before grouping orders the groups by their first entry's gs. Entries with
        // gs 2 in group A and gs 1 in group B put B first. Items inside a group are then sorted by
        // s.
        return filter.sortedBy { it.gs }.groupBy {
            it.gn
        }.map {
            NameAndDataSourceBean(
                it.key,
                it.value.sortedBy { it.s }.map {
                    // Unlike getTypeFour, items carry the group sort value gs rather than s.
                    FilterItemBean(it.id, it.t, it.f, "${it.gs}", false, it.t)
                } as ArrayList<FilterItemBean>
            )
        }  as ArrayList<NameAndDataSourceBean>
    }

    fun getTypeTwo(mainId: String, subId: String): ArrayList<NameAndDataSourceBean> {
        // Same grouping as getTypeThree, but over the teacher_ids field.
        val filter = dataSource!!.data.filters.filter {
            it.mid == mainId && it.sid == subId && it.f == "teacher_ids"
        }
        return filter.sortedBy { it.gs }.groupBy {
            it.gn
        }.map {
            NameAndDataSourceBean(
                 it.key, it.value.sortedBy { it.s }.map {
                    FilterItemBean(it.id, it.t, it.f, "${it.gs}", false, it.t)
                } as ArrayList<FilterItemBean>
            )
        } as ArrayList<NameAndDataSourceBean>
    }

    fun getVideoFilterData(id: String): List<VideoFilterPopupData> {
        val arrayList = arrayListOf<VideoFilterPopupData>()
        // One entry per category in cached order, flagged selected only where its id equals the
        // given id.
        dataSource!!.data.categories.forEach {
            arrayList.add(VideoFilterPopupData(
                 it.id, it.title, it.image, it.active_image, -1, -1, it.total, it.id == id
            ))
        }
        return arrayList
    }

    fun getVideoFilterTitle(id: String): String {
        // indexOfFirst gives -1 for an unknown id, so the indexing below throws. A category titled
        // Run with total 12 gives "Run(12)".
        val categoryIndex = dataSource!!.data.categories.indexOfFirst {
            it.id == id
        }
        return dataSource!!.data.categories[categoryIndex].run {
            "$title($total)"
        }
    }

    fun getVideoFilterData(id: String, context: Context): ArrayList<AllCourseSheetData> {
        val arrayList = arrayListOf<AllCourseSheetData>()
        dataSource!!.data.categories.forEach {
            arrayList.add(AllCourseSheetData(
                text = it.title,
                value = it.id,
                textSize = AppUtils.dip2px(14f),
                textColor = context.resources.getColor(R.color.colorGray9),
                textSelectSize = AppUtils.dip2px(14f),
                textSelectColor = context.resources.getColor(R.color.colorGray10),
                isSelect = it.id == id,
                isShowSelect = true,
                image = it.image,
                active_image = it.active_image,
                total = it.total))
        }
        return arrayList
    }
}
