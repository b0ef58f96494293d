/*
 * Drop-down popup that lists video filter categories and reports which one the user picks. The
 * content view and its list are built once when the object is created. Each call to showAsDropDown
 * wraps that same view in a new BasePopupWindow. Tapping an unchecked row passes its id and title
 * to the listener and closes the popup, while tapping the checked row does nothing. The list
 * height is capped at half of the height returned by AppUtils.getNeedHeight.
 */
package com.beltenor.videofilter.popupwindow

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.adapter.VideoFilterPopupWindowAdapter
import com.beltenor.adapter.VideoFilterPopupWindowAdapter.ItemViewHolder
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.VideoFilterPopupData
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.popup.BasePopupWindow
import com.beltenor.view.space.SpaceItemFirstTopAndBottomDecoration

class VideoFilterPopUpWindow(private val activity:Activity, private val categories:List<VideoFilterPopupData>, private val listener:OnPopupWindowItemClickListener) {
    interface OnPopupWindowItemClickListener {
        fun popupWindowItemClick(idString:String,text:String)
    }

    /**
     * Inflated in the property initializer so that init, which runs after it, can find its child
     * views.
     */
    private val view: View = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.view_video_filiter_popupwindow, null)
    init {
        val constraintLayout = view.findViewById(R.id.constraintLayout) as ConstraintLayout
        setShape(constraintLayout, R.color.colorGray1, R.color.colorGray1, 5f)
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
        initRecyclerView(recyclerView)

    }
    /**
     * Assigned only in showAsDropDown, so an item click dismisses the popup only after it has been
     * shown at least once.
     */
    private lateinit var popupWindow: BasePopupWindow

    private fun createAndReturn(): BasePopupWindow {
        return BasePopupWindow.Builder(activity)
            .setView(view)
            .setPopupWidth(LinearLayout.LayoutParams.MATCH_PARENT)
            .setPopupHeight(LinearLayout.LayoutParams.WRAP_CONTENT)
            .setFocusable(true)
            .setOutsideTouchable(true)
            .setPopupBackgroundAlpha(0.5f)
            .setDismissListener {

            }
            .createPopupWindow()
    }
    private fun initRecyclerView(recyclerView: RecyclerView) {
        val adapter: RecycleViewAdapter<VideoFilterPopupData, ItemViewHolder>  = VideoFilterPopupWindowAdapter(categories)
        (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // 10dp is converted to pixels for the spacing.
        recyclerView.addItemDecoration(SpaceItemFirstTopAndBottomDecoration(AppUtils.dip2px(10f), 1.5f))
        recyclerView.layoutManager = LinearLayoutManager(activity,RecyclerView.VERTICAL,false)
        recyclerView.adapter = adapter
        adapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<VideoFilterPopupData, ItemViewHolder> {
            override fun onItemRender(holder: ItemViewHolder, item: VideoFilterPopupData) {

            }

            override fun onItemClick(holder: ItemViewHolder, item: VideoFilterPopupData) {
                // Picking the category that is already selected keeps the popup open and does not
                // notify the listener.
                if(item.isChecked){
                    return
                }else{
                    // The listener is called before dismiss, so it receives the choice while the
                    // popup is still showing.
                    listener.popupWindowItemClick(item.id,item.title)
                    popupWindow.dismiss()
                }

            }

        })
        setRecyclerViewHeight(recyclerView, AppUtils.getNeedHeight(activity,0) /2)
    }

    fun showAsDropDown(parent: View){
        // A new popup window is built on every show, using the same inflated view and the same
        // list.
        popupWindow = createAndReturn()
        popupWindow.showAsDropDown(parent)
    }

    /**
     * Fixes the list height after the first layout has measured it.
     */
    private fun setRecyclerViewHeight(recyclerView: RecyclerView,maxHeight:Int){
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                // The cast requires the RecyclerView's parent in the layout to be a
                // ConstraintLayout, otherwise it throws ClassCastException.
                val marginLayoutParams:ViewGroup.MarginLayoutParams = recyclerView.layoutParams as ConstraintLayout.LayoutParams
                // Removing the listener first means the cap is applied only once, so later layout
                // passes are not changed again.
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // For example, with maxHeight 800, a list laid out at 1200px is cut to 800, while
                // one at 500px is pinned at 500. Either way the height becomes a fixed pixel
                // value.
                if(recyclerView.height<maxHeight){
                    marginLayoutParams.height = recyclerView.height
                }else{
                    marginLayoutParams.height = maxHeight
                }

                recyclerView.layoutParams=marginLayoutParams
            }

        })
    }
}
