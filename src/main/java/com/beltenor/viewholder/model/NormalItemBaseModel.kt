package com.beltenor.viewholder.model

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView有多种item，每一种item形式就是一种模块
 */
abstract class NormalItemBaseModel<T> {

    /**
     * 这个模块对应的viewType
     */
    abstract fun getViewType(): Int

    /**
     * 这个模块对应的item的视图布局
     */
    abstract fun getLayout(): Int

    /**
     * 创建这个模块对应的ViewHolder
     */
    abstract fun createViewHolder(v: View): RecyclerView.ViewHolder

    /**
     * 绑定数据之后的各种操作可以写在这里
     */
    abstract fun onBeforeBindViewHolder(
        item: T,
        holder: RecyclerView.ViewHolder,
        position: Int
    )

}
