package com.beltenor.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.base.recycleView.RecycleViewAdapter
import okhttp3.ResponseBody
import retrofit2.Call
import java.util.HashMap

/**
 * 练习记录分页列表：initRecyclerView 给出适配器、请求和结果监听，queryPractiseList 按条件从第一页查起，
 * 滑到底自动加载下一页。
 */
class PractiseRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseScrollRecycleView<Any, Any>(context, attrs, defStyleAttr) {

    interface OnQuerySuccessOrNoResultListener {
        /** A page came back with items; total is the list's total count. */
        fun onQuerySuccess(total: Int)

        /** A page came back empty. */
        fun onQueryNoResult()
    }

    fun <T> initRecyclerView(
        context: Context,
        adapter: RecycleViewAdapter<*, *>,
        request: (HashMap<String, String>) -> Call<ResponseBody>,
        listener: OnQuerySuccessOrNoResultListener,
        clazz: Class<T>,
        decoration: RecyclerView.ItemDecoration
    ) {
        addItemDecoration(decoration)
        init(context, adapter, object : BaseScrollRecycleService<T>(clazz) {
            override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                return request(params)
            }
        })
        setRecycleViewListener(object : AbstractRecycleViewListener() {
            override fun onQuerySuccess() {
                listener.onQuerySuccess(total)
            }

            override fun onQueryNoResult() {
                listener.onQueryNoResult()
            }
        })
    }

    fun queryPractiseList(params: HashMap<String, String>) {
        query(params)
    }
}
