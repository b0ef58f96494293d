/*
 * Keeps four filter lists, one of RankBean and three of NameAndDataSourceBean, which callers set
 * and then read back or re-check in place. Each list is a lateinit field, so its setter must run
 * before any getter or update reads it, or Kotlin throws UninitializedPropertyAccessException. The
 * update methods change the checked flags on the beans inside the stored lists, so callers holding
 * the same list see those changes.
 */
package com.beltenor.filter

import com.beltenor.bean.FilterItemBean
import com.beltenor.bean.NameAndDataSourceBean
import com.beltenor.bean.RankBean
import com.beltenor.utils.StringUtil

class FilterDataSource {
    private lateinit var typeOneList: ArrayList<RankBean>
    private lateinit var typeTwoList: ArrayList<NameAndDataSourceBean>
    private lateinit var typeThreeList: ArrayList<NameAndDataSourceBean>
    private lateinit var typeFourList: ArrayList<NameAndDataSourceBean>

    @get:JvmName("filterTypeOneList") val filterTypeOneList: ArrayList<RankBean> get() = typeOneList
    @get:JvmName("filterTypeTwoList") val filterTypeTwoList: ArrayList<NameAndDataSourceBean> get() = typeTwoList
    @get:JvmName("filterTypeThreeList") val filterTypeThreeList: ArrayList<NameAndDataSourceBean> get() = typeThreeList
    @get:JvmName("filterTypeFourList") val filterTypeFourList: ArrayList<NameAndDataSourceBean> get() = typeFourList

    fun setFilterTypeFourList(typeFour: ArrayList<NameAndDataSourceBean>) {
        typeFourList = typeFour
    }

    fun setFilterTypeOneList(typeOne: ArrayList<RankBean>) {
        typeOneList = typeOne
    }

    fun setFilterTypeThreeList(typeThree: ArrayList<NameAndDataSourceBean>) {
        typeThreeList = typeThree
    }

    fun setFilterTypeTwoList(typeTwo: ArrayList<NameAndDataSourceBean>) {
        typeTwoList = typeTwo
    }

    fun updateFilterTypeList(type: Int, ids: List<String>) {
        // Types 2 to 4 pick a stored list; any other type gets a new empty list, so the call
        // changes nothing.
        val filterTypeList = when (type) {
            2 -> typeTwoList
            3 -> typeThreeList
            4 -> typeFourList
            else -> ArrayList<NameAndDataSourceBean>()
        }
        // No ids selected: clear every checked item
        if (ids.isEmpty()) {
            filterTypeList.forEach {
                it.dataSource
                    .forEach { bean: FilterItemBean -> bean.isChecked = false }
            }
            return
        }

        // Each item's checked flag becomes whether its id is in ids; for example, ids ["a"] checks
        // item "a" and unchecks item "b".
        filterTypeList.forEach {
            it.dataSource
                .forEach { bean: FilterItemBean -> bean.isChecked = ids.contains(bean.id) }
        }
    }

    fun updateFilterTypeOneList(id: String) {
        // When StringUtil.isEmpty reports the id empty, the current check state is kept; otherwise
        // only the ranks whose value equals id end up checked.
        if (StringUtil.isEmpty(id)) return
        typeOneList.forEach {
            if (id == it.value) {
                it.setChecked(true)
            } else {
                it.setChecked(false)
            }
        }
    }

    fun getFilterTypeFourList(): ArrayList<NameAndDataSourceBean> {
        return typeFourList
    }

    fun getFilterTypeOneList(): ArrayList<RankBean> {
        return typeOneList
    }

    fun getFilterTypeThreeList(): ArrayList<NameAndDataSourceBean> {
        return typeThreeList
    }

    fun getFilterTypeTwoList(): ArrayList<NameAndDataSourceBean> {
        return typeTwoList
    }
}
