/*
 * Binds the generic scrolling list base class to SiteIndexTopic items and TopicListData, with no
 * members of its own.
 */
package com.beltenor.view

import android.content.Context
import android.util.AttributeSet
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.bean.SiteIndexTopic
import com.beltenor.bean.TopicListData

class TopicScrollView(context: Context?, attrs: AttributeSet?) :
    BaseScrollRecycleView<SiteIndexTopic, TopicListData>(context, attrs)
