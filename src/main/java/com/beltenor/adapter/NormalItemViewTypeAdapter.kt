/*
 * Lets one RecyclerView show several row kinds by handing each view type to a matching
 * NormalItemBaseModel. getItemViewType reads the type stored in each ItemTypeData. The adapter
 * then finds the model whose getViewType() equals that type to supply the layout, build the holder
 * and bind the row. The models list is fixed at construction.
 */
package com.beltenor.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.ItemTypeData
import com.beltenor.viewholder.model.NormalItemBaseModel

class NormalItemViewTypeAdapter<T>(dataSource:List<ItemTypeData<T>>, activity: StatusManagerBaseActivity, itemModelList: List<NormalItemBaseModel<ItemTypeData<T>>>)
    : RecycleViewAdapter<ItemTypeData<T>, RecyclerView.ViewHolder>() {

    private val itemModelList = itemModelList
    var activity: StatusManagerBaseActivity = activity


    init {
        dataList = dataSource
    }

    /**
     * The first model whose view type matches builds the holder. If no model matches, the method
     * returns null.
     */
    override fun createViewHolder(v: View, viewType: Int): RecyclerView.ViewHolder? {
        for (model in itemModelList) {
            if (model.getViewType() == viewType) {
                return model.createViewHolder(v)
            }
        }
        return null
    }

    /**
     * The layout also comes from the first matching model. If no model matches, the method returns
     * -1.
     */
    override fun getItemLayout(viewType: Int): Int {
        for (model in itemModelList) {
            if (model.getViewType() == viewType) {
                return model.getLayout()
            }
        }
        return -1

    }


    /**
     * The type stored on each item drives which model is chosen in createViewHolder, getItemLayout
     * and onBeforeBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return dataList[position].type
    }




    /**
     * Unlike creation, this loop does not stop at the first match. If two models share a view
     * type, both bind the same holder in list order.
     */
    override fun onBeforeBindViewHolder(item: ItemTypeData<T>, holder: RecyclerView.ViewHolder, position: Int) {
        for (model in itemModelList) {
            if (model.getViewType() == item.type) {
                model.onBeforeBindViewHolder(item, holder, position)
            }
        }
    }


}
