/*
 * A filter bar with four tappable headers, inflated into this ConstraintLayout, that opens
 * dropdown popups and restyles header titles. Tapping a header records its icon as the current
 * arrow and forwards to the OnTileClickListener. That listener can then call showPopupWindow or
 * showTypeOnePopupWindow, which anchor the popup below the bar, flip the arrow while it shows and
 * report type to the dismiss listener. Headers two to four get their titles from tabList, filled
 * by initCourseListTabData, which must run before any tab-state method. Their titles carry a count
 * suffix and orange styling when the count is positive.
 */
package com.beltenor.filter

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.bean.FilterTabBean
import com.beltenor.bean.RankBean
import com.beltenor.filter.adapter.RankItemAdapter
import com.beltenor.utils.app.AppUtils
import com.beltenor.view.space.SpaceItemGridTopAndBottomDecoration

/**
 * Only the two-argument constructor exists, so the view is built from XML inflation.
 */
open class BaseFilterView : ConstraintLayout, View.OnClickListener {
    /**
     * Replaced on each showPopupWindow call; closePopupWindow only acts on the latest one.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * inflate() with a non-null root returns that root, so this is the bar itself and the popup
     * drops below the whole bar.
     */
    private lateinit var inflate: View
    private var listener: OnTileClickListener? = null
    private var popupWindowDismissListener
            : OnPopupWindowDismissListener? = null
    private var saveResetClickListener
            : OnSaveResetClickListener? = null
    var itemClickListener: OnItemClickListener? = null
    /**
     * Set only when a header is tapped with a tile listener present; showPopupWindow reads it, so
     * it must be set before the first popup or the lateinit access throws.
     */
    private lateinit var arrow: ImageView

    /**
     * This class only reads it; callers set it so the save, reset and dismiss callbacks can report
     * which tab the popup belongs to.
     */
    var type = 0
    var viewMaxHeight = 0
    private lateinit var typeOneRoot: LinearLayout
    private lateinit var typeTwoRoot: LinearLayout
    private lateinit var typeThreeRoot: LinearLayout
    private lateinit var typeFourRoot: LinearLayout
    lateinit var typeOne: TextView
    private lateinit var typeTwo: TextView
    private lateinit var typeThree: TextView
    private lateinit var typeFour: TextView
    lateinit var typeOneIcon: ImageView
    private lateinit var typeTwoIcon: ImageView
    private lateinit var typeThreeIcon: ImageView
    private lateinit var typeFourIcon: ImageView
    /**
     * Indexes 1 to 3 hold the titles of headers two to four and index 0 is never read, so at least
     * four titles are needed to avoid IndexOutOfBoundsException.
     */
    private lateinit var tabList: MutableList<String>

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // The children are attached to this view, which is why findViewById works right after.
        inflate = LayoutInflater.from(context).inflate(R.layout.customview_filter, this)
        typeOneRoot = findViewById(R.id.typeOneRoot)
        typeOne = findViewById(R.id.typeOne)
        typeOneIcon = findViewById(R.id.typeOneIcon)
        typeTwoRoot = findViewById(R.id.typeTwoRoot)
        typeTwo = findViewById(R.id.typeTwo)
        typeTwoIcon = findViewById(R.id.typeTwoIcon)
        typeThreeRoot = findViewById(R.id.typeThreeRoot)
        typeThree = findViewById(R.id.typeThree)
        typeThreeIcon = findViewById(R.id.typeThreeIcon)
        typeFourRoot = findViewById(R.id.typeFourRoot)
        typeFour = findViewById(R.id.typeFour)
        typeFourIcon = findViewById(R.id.typeFourIcon)
        typeOneRoot.setOnClickListener(this)
        typeTwoRoot.setOnClickListener(this)
        typeThreeRoot.setOnClickListener(this)
        typeFourRoot.setOnClickListener(this)
    }

    /**
     * Does nothing before any popup was shown or once it is already dismissed; dismissing fires
     * the dismiss listener, which rotates the arrow back.
     */
    private fun closePopupWindow() {
        if (null != popupWindow) {
            if (popupWindow?.isShowing == true) {
                popupWindow?.dismiss()
            }
        }
    }

    /**
     * flag true turns 0 to -180 degrees (pointing up), false turns 180 to 0; fillAfter keeps the
     * final angle after the 100 ms animation, and the pivot is the icon's current centre.
     */
    private fun rotateArrow(arrow: ImageView, flag: Boolean) {
        val pivotX = arrow.width / 2f
        val pivotY = arrow.height / 2f
        var fromDegrees = 0f
        var toDegrees: Float
        if (flag) {
            toDegrees = -180f
        } else {
            toDegrees = 0f
            fromDegrees = 180f
        }
        val animation = RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY)
        animation.interpolator = LinearInterpolator()
        animation.duration = 100
        animation.repeatCount = 0
        animation.fillAfter = true
        arrow.startAnimation(animation)
    }

    private fun setItemBackGround(
        isClicked: Boolean, textView: TextView, color: Int, text: String, icon: ImageView, resourceId: Int
    ) {
        textView.setTextColor(color)
        textView.setText(text)
        icon.setImageResource(resourceId)
        if (isClicked) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        } else {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        }
    }

    /**
     * Passes flag false, so a positive count is appended to the title.
     */
    private fun setTabChange(count: Int, textView: TextView, text: String, imageView: ImageView) {
        setTabChange(count, textView, text, imageView, false)
    }

    /**
     * 设置课程列表Tab数据
     */
    fun initCourseListTabData(tabData: List<FilterTabBean>) {
        // Rebuilds the list from each bean's tabTitle in order, then restyles headers two to four
        // as unselected.
        tabList = ArrayList()
        for (tabBean in tabData) {
            tabList.add(tabBean.tabTitle)
        }
        resetAllTabState()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // With no tile listener set, header taps are ignored and arrow stays unchanged; arrow
            // is assigned before the callback so a popup opened from it rotates the right icon.
            R.id.typeOneRoot -> {
                if (null != listener) {
                    arrow = typeOneIcon
                    listener?.onTypeOneClick()
                }
            }
            R.id.typeTwoRoot -> {
                if (null != listener) {
                    arrow = typeTwoIcon
                    listener?.onTypeTwoClick()
                }
            }
            R.id.typeThreeRoot -> {
                if (null != listener) {
                    arrow = typeThreeIcon
                    listener?.onTypeThreeClick()
                }
            }
            R.id.typeFourRoot -> {
                if (null != listener) {
                    arrow = typeFourIcon
                    listener?.onTypeFourClick()
                }
            }
            // The popup closes even when no save/reset listener is set.
            R.id.save -> {
                if (null != saveResetClickListener) {
                    saveResetClickListener?.onSaveClick(type)
                }
                closePopupWindow()
            }
            R.id.reset -> {
                if (null != saveResetClickListener) {
                    saveResetClickListener?.onResetClick(type)
                }
                closePopupWindow()
            }
        }
    }

    /**
     * Count 0 gives the gray, normal style with the bare title; header one is left untouched.
     */
    fun resetAllTabState() {
        setTabChange(0, typeTwo, tabList[1], typeTwoIcon)
        setTabChange(0, typeThree, tabList[2], typeThreeIcon)
        setTabChange(0, typeFour, tabList[3], typeFourIcon)
    }

    /**
     * A positive count shows "Title(count)" highlighted; zero or less is passed as 100 with flag
     * true, so the header is still highlighted but shows only "Title". Unknown types are ignored.
     */
    fun setDefaultTabState(type: Int, count: Int) {
        when (type) {
            TYPE_TWO -> if (count > 0) {
                setTabChange(count, typeTwo, tabList[1], typeTwoIcon)
            } else {
                setTabChange(100, typeTwo, tabList[1], typeTwoIcon, true)
            }
            TYPE_THREE -> if (count > 0) {
                setTabChange(count, typeThree, tabList[2], typeThreeIcon)
            } else {
                setTabChange(100, typeThree, tabList[2], typeThreeIcon, true)
            }
            TYPE_FOUR -> if (count > 0) {
                setTabChange(count, typeFour, tabList[3], typeFourIcon)
            } else {
                setTabChange(100, typeFour, tabList[3], typeFourIcon, true)
            }
            else -> {
            }
        }
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    fun setOnPopupWindowDismissListener(popupWindowDismissListener: OnPopupWindowDismissListener) {
        this.popupWindowDismissListener = popupWindowDismissListener
    }

    fun setOnSaveResetClickListener(saveResetClickListener: OnSaveResetClickListener) {
        this.saveResetClickListener = saveResetClickListener
    }

    fun setOnTileClickListener(listener: OnTileClickListener) {
        this.listener = listener
    }

    /**
     * Each checked bean overwrites header one, so the last checked bean's key wins; with none
     * checked the header keeps its current look.
     */
    fun setRankTitleBackGround(data: ArrayList<RankBean>) {
        for (rankBean in data) {
            val resource = context.resources
            if (rankBean.isChecked) {
                setItemBackGround(true, typeOne, resource.getColor(R.color.colorFf), rankBean.key, typeOneIcon, R.mipmap.ic_orange)
            }
        }
    }

    /**
     * 布局完成后将RecyclerView的高度限制为不超过maxHeight。
     *
     * @param recyclerView
     * @param maxHeight
     */
    fun setRecyclerViewHeight(recyclerView: RecyclerView, maxHeight: Int) {
        // The listener removes itself on the first layout pass, so the height is pinned once. The
        // cast requires LinearLayout params. Example: a measured 800 with max 600 becomes 600; a
        // measured 400 stays fixed at 400.
        val viewTreeObserver = recyclerView.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val layoutParams = recyclerView.layoutParams as LinearLayout.LayoutParams
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (recyclerView.height < maxHeight) {
                    layoutParams.height = recyclerView.height
                } else {
                    layoutParams.height = maxHeight
                }
                recyclerView.layoutParams = layoutParams
            }
        })
    }

    /**
     * Changes the alpha of the whole activity window; passing 1f restores full opacity.
     */
    fun setShadow(activity: Activity, alpha: Float) {
        val window = activity.window
        val layoutParams = window.attributes
        layoutParams.alpha = alpha
        window.attributes = layoutParams
    }

    /**
     * Unlike setDefaultTabState, a count of 0 here shows the gray bare title; 5 gives "Title(5)"
     * in orange. Unknown types are ignored.
     */
    fun setTabState(type: Int, count: Int) {
        when (type) {
            TYPE_TWO -> setTabChange(count, typeTwo, tabList[1], typeTwoIcon)
            TYPE_THREE -> setTabChange(count, typeThree, tabList[2], typeThreeIcon)
            TYPE_FOUR -> setTabChange(count, typeFour, tabList[3], typeFourIcon)
            else -> {
            }
        }
    }

    fun showPopupWindow(activity: Activity, viewGroup: ViewGroup) {
        // A new PopupWindow is built on every call, with the given view group as content and full
        // screen width.
        popupWindow = PopupWindow(activity)
        popupWindow!!.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow!!.contentView = viewGroup
        popupWindow!!.setBackgroundDrawable(ColorDrawable(activity.resources.getColor(R.color.colorWhite)))
        // 进行一系列设置，使其不可触，点击外部能够消失
        popupWindow!!.isOutsideTouchable = false
        // Focusable lets the popup take focus.
        popupWindow!!.isFocusable = true
        // 在popupwindow的中间显示在要展示的view的正下方去显示popupwindow.
        popupWindow!!.showAsDropDown(inflate)
        // The arrow flips only if the popup is actually showing right after showAsDropDown.
        if (popupWindow!!.isShowing) {
            rotateArrow(arrow, true)
        }
        // Registered after showing; it still runs on any later dismiss, including
        // closePopupWindow, restoring the arrow before reporting type.
        popupWindow!!.setOnDismissListener {
            rotateArrow(arrow, false)
            if (popupWindowDismissListener != null) {
                popupWindowDismissListener?.onPopupWindowDismiss(type)
            }
        }
    }

    /**
     * Shows the rank choices as a three-column grid with 5 dp vertical spacing, reusing
     * showPopupWindow for placement and arrow handling.
     */
    fun showTypeOnePopupWindow(activity: Activity, data: List<RankBean>) {
        val view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_rank_layout, null)
        val root = view.findViewById<LinearLayout>(R.id.root)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = RankItemAdapter(activity, data)
        recyclerView.addItemDecoration(SpaceItemGridTopAndBottomDecoration(AppUtils.dip2px(5F)))
        recyclerView.layoutManager = GridLayoutManager(activity, 3)
        recyclerView.adapter = adapter
        showPopupWindow(activity, root)
        // Attached after the popup is shown; taps can only arrive later, so no click is missed.
        adapter.setOnCheckBoxClickListener(object : RankItemAdapter.OnCheckBoxClickListener {
            override fun onCheckBoxClick(item: RankBean, position: Int, checkbox: CompoundButton) {
                val resource = context.resources
                // Only a check acts: header one takes the item's key in orange, the listener gets
                // TYPE_RANKS and the item's value, and the popup closes. Unchecking is ignored.
                if (checkbox.isChecked) {
                    setItemBackGround(true, typeOne, resource.getColor(R.color.colorFf), item.key, typeOneIcon, R.mipmap.ic_orange)
                    if (itemClickListener != null) {
                        itemClickListener?.OnItemClick(TYPE_RANKS, item.value, true)
                    }
                    closePopupWindow()
                }
            }
        })
    }

    /**
     * flag true drops the count suffix. A positive count gives orange bold text with the built
     * title; otherwise it is gray normal text with the bare textString, so count 0 shows "Title",
     * not "Title(0)".
     */
    private fun setTabChange(count: Int, textView: TextView, textString: String, imageView: ImageView, flag: Boolean) {
        val text: String = if (flag) {
            textString
        } else {
            textString + "(" + count + ")"
        }
        val resource = context.resources
        if (count > 0) {
            setItemBackGround(true,
                    textView,
                    resource.getColor(R.color.colorFf),
                    text,
                    imageView,
                    R.mipmap.ic_orange)
        } else {
            setItemBackGround(false,
                    textView,
                    resource.getColor(R.color.colorText),
                    textString,
                    imageView,
                    R.mipmap.ic_gray)
        }
    }

    /**
     * In this class the field argument is always TYPE_RANKS.
     */
    interface OnItemClickListener {
        fun OnItemClick(field: String, id: String, isChecked: Boolean)
    }

    interface OnPopupWindowDismissListener {
        fun onPopupWindowDismiss(type: Int)
    }

    /**
     * Both callbacks receive the current type, and the popup closes after either.
     */
    interface OnSaveResetClickListener {
        /**
         * 重置
         */
        fun onResetClick(type: Int)

        /**
         * 确定
         */
        fun onSaveClick(type: Int)
    }

    /**
     * One callback per header, called only after arrow is set to that header's icon.
     */
    interface OnTileClickListener {
        fun onTypeOneClick()
        fun onTypeTwoClick()
        fun onTypeThreeClick()
        fun onTypeFourClick()
    }

    /**
     * TYPE_TWO to TYPE_FOUR are the type values accepted by setTabState and setDefaultTabState;
     * TYPE_RANKS is the field string sent to OnItemClick.
     */
    companion object {
        const val TYPE_RANKS = "rank"
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3
        const val TYPE_FOUR = 4
    }
}
