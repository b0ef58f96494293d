/*
 * Wraps a content view in a FrameLayout and swaps it for status views: loading, empty, error, or
 * custom layouts registered by an int index. Each status view is inflated on its first use, cached
 * by layout id, styled once from the builder and then passed to any convert listener stored under
 * that id. The companion init functions put the wrapper in place of an existing view inside that
 * view's parent. A small operator loading view can be stacked above whatever is showing. Layout
 * ids, the builder and listeners must be set before a status is first shown, because a cached view
 * is never set up again.
 */
package com.cylalia

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment

/**
 * Its children are the current status or content view at index 0 and, while shown, the operator
 * loading view as the last child; child counts are used to tell these apart.
 */
class CylaLia(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * 实例化的builder对象，开发人员在初始化的时候，第一次进行配置
     */
    private lateinit var builder: CylaLiaBuilder

    /**
     * 内容区域布局
     */
    private var contentView: View? = null

    /**
     * 当前显示区域布局
     */
    private var currentView: View? = null

    /**
     * 缓存View布局
     */
    private val viewArray: SparseArray<View> = SparseArray()

    /**
     * 转换监听器对象数组
     */
    private val listenerArray: SparseArray<CylaLiaConvertListener> = SparseArray()

    /**
     * 布局数组
     */
    private val layoutIdArray: SparseIntArray = SparseIntArray()

    /**
     * 默认的加载布局
     */
    private var loadingLayoutId = R.layout.layout_loading

    /**
     * 默认的操作器加载布局
     */
    private var operatorLoadingLayoutId = R.layout.layout_operator_loading

    /**
     * 默认的空布局Id
     */
    private var emptyLayoutId = R.layout.layout_empty

    /**
     * 默认的错误布局Id
     */
    private var errorLayoutId = R.layout.layout_error

    /**
     * 构造函数
     */
    constructor(context: Context) : this(context, null)

    /**
     * 初始化函数
     */
    init {
        /*获取自定风格属性*/
        val attributeArray = context.obtainStyledAttributes(
            attrs, R.styleable.CylaLia, 0, 0
        )
        // Only attributes actually written in XML are visited through indexCount and getIndex, so
        // any layout not overridden keeps its default id.
        val count = attributeArray.indexCount
        for (index in 0 until count) {
            val attrId = attributeArray.getIndex(index)
            when (attrId) {
                R.styleable.CylaLia_loadingView -> {
                    loadingLayoutId = attributeArray.getResourceId(attrId, loadingLayoutId)
                }
                R.styleable.CylaLia_operatorLoadingView -> {
                    operatorLoadingLayoutId = attributeArray.getResourceId(attrId, operatorLoadingLayoutId)
                }
                R.styleable.CylaLia_emptyView -> {
                    emptyLayoutId = attributeArray.getResourceId(attrId, emptyLayoutId)
                }
                R.styleable.CylaLia_errorView -> {
                    errorLayoutId = attributeArray.getResourceId(attrId, errorLayoutId)
                }
            }
        }
        // The TypedArray is returned to the pool here and must not be read after this call.
        attributeArray.recycle()
    }

    /**
     * 伴生对象：初始化StatusManagerView
     */
    companion object {

        /**
         * 初始化StatusManagerView
         *
         * @param contentView 布局
         */
        private fun init(contentView: View?): CylaLia {
            //非空判断
            if (contentView == null)
                // A null view gets here when the fragment has no view yet or the id lookup found
                // nothing, so the failure comes from this check and not from the parent cast
                // below.
                throw RuntimeException("ContentView can not be null!")

            //获取父ViewGroup
            val parentView = contentView.parent as ViewGroup
            //1.获取ContentView的LayoutParams
            val layoutParams = contentView.layoutParams
            //2.获取ContentView在父ViewGroup中的下标位置
            val index = parentView.indexOfChild(contentView)

            //3.将ContentView从父ViewGroup中移除
            parentView.removeView(contentView)

            //4.生成一个StatusManagerView
            val cylaLia = CylaLia(contentView.context)
            // The wrapper starts with the content as its only child and as the current view, which
            // is the state the switch and overlay logic expect.
            cylaLia.addView(contentView)
            cylaLia.setContentView(contentView)

            //5.将StatusManagerView添加到父ViewGroup中
            parentView.addView(cylaLia, index, layoutParams)

            return cylaLia
        }

        /**
         * 初始化StatusManagerView
         *
         * @param activity Activity 参数
         *
         * @return 返回初始化好的StatusManagerView对象
         */
        fun init(activity: Activity): CylaLia {
            // The first child of android.R.id.content is the root of the layout set on the
            // activity, so this wraps the whole screen content; it only works after that layout
            // has been set.
            val contentView = activity.findViewById<View>(android.R.id.content)
            return CylaLia.init((contentView as ViewGroup).getChildAt(0))
        }

        /**
         * 初始化StatusManagerView
         *
         * @param activity  Activity 参数
         * @param contentId 需要替代的布局Id
         *
         * @return 返回初始化好的StatusManagerView对象
         */
        fun init(activity: Activity, @IdRes contentId: Int): CylaLia {
            val contentView = activity.findViewById<View>(android.R.id.content)
            // The lookup starts from the root layout, and a missing id gives null, which the
            // private init rejects with a RuntimeException.
            val finalContentView = (contentView as ViewGroup).getChildAt(0).findViewById<View>(contentId)
            return CylaLia.init(finalContentView)
        }

        /**
         * 初始化StatusManagerView
         *
         * @param fragment  Fragment 参数
         * @param contentId 需要替代的布局Id
         *
         * @return 返回初始化好的StatusManagerView对象
         */
        fun init(fragment: Fragment, @IdRes contentId: Int): CylaLia {
            // fragment.view is null before the view is created or after it is destroyed, and that
            // null also ends in the RuntimeException.
            return CylaLia.init(fragment.view?.findViewById(contentId))
        }

    }

    /**
     * 配置Builder对象
     *
     * @param builder Builder实例化对象
     */
    fun config(builder: CylaLiaBuilder) {
        // The builder is lateinit and is only read when a built-in status view is first inflated,
        // so configuring after that first show changes nothing already cached.
        this.builder = builder
    }

    /**
     * 配置 loading View
     *
     * @param loadingView 布局Id
     */
    fun setLoadingView(@LayoutRes loadingView: Int) {
        // Only later show calls use the new id; a view already cached under the old id stays in
        // viewArray, and listeners set earlier remain keyed by the old id.
        this.loadingLayoutId = loadingView
    }

    /**
     * 配置 operator loading View
     *
     * @param operatorLoadingView 布局Id
     */
    fun setOperatorLoadingView(@LayoutRes operatorLoadingView: Int) {
        this.operatorLoadingLayoutId = operatorLoadingView
    }

    /**
     * 配置 empty View
     *
     * @param emptyView 布局Id
     */
    fun setEmptyView(@LayoutRes emptyView: Int) {
        this.emptyLayoutId = emptyView
    }

    /**
     * 配置 error View
     *
     * @param errorView 布局Id
     */
    fun setErrorView(@LayoutRes errorView: Int) {
        this.errorLayoutId = errorView
    }

    /**
     * 生成配置的常用注册的布局
     *
     * @param layoutId 根据布局Id,生成相应的布局
     */
    private fun generateStatusView(@LayoutRes layoutId: Int): View {
        //校验ViewArray中是否已经存在相应Id对应的View
        val cacheView = viewArray[layoutId]
        // A cache hit skips configStatusView, so builder or listener changes made after the first
        // inflation never reach this view.
        if (cacheView != null) return cacheView
        val statusView = inflate(layoutId)
        // The view must be cached before it is configured, because updateStatusView looks up the
        // progress bar through viewArray[layoutId].
        viewArray.put(layoutId, statusView)
        configStatusView(layoutId, statusView)
        return statusView
    }

    /**
     * 配置常用注册的布局信息
     *
     * @param layoutId 根据布局Id,配置相应的布局
     */
    private fun configStatusView(@LayoutRes layoutId: Int, statusView: View) {
        val viewHolder = CylaLiaHolder.create(statusView)
        val listener = listenerArray[layoutId]
        // Builder styling runs before the listener, so anything the listener sets on the holder
        // overrides the builder's values.
        updateStatusView(layoutId, viewHolder)
        listener?.onConvert(viewHolder)
    }

    /**
     * 配置状态View
     *
     * @param layoutId   布局Id
     * @param viewHolder viewHolder对象
     */
    private fun updateStatusView(@LayoutRes layoutId: Int, viewHolder: CylaLiaHolder) {
        //如果当前Builder没有被初始化，则直接返回
        if (!::builder.isInitialized) return
        // The cases match the library's own R.layout ids, not the configured fields, so a
        // replacement layout set by XML or a setter gets no builder styling, only its convert
        // listener.
        when (layoutId) {
            R.layout.layout_loading -> {
                val tipId = R.id.loadingTip
                setTip(tipId, builder.loadingTip, viewHolder)
                setTipColor(tipId, viewHolder)
                setTipSize(tipId, viewHolder)
                val contentLoadingProgressBar =
                    viewArray[layoutId].findViewById<View>(R.id.loadingProgressbar) as ContentLoadingProgressBar
                setLoadingViewColor(builder.loadingViewColor, contentLoadingProgressBar)
            }
            R.layout.layout_empty -> {
                val tipId = R.id.emptyTip
                setTip(tipId, builder.emptyTip, viewHolder)
                setTipColor(tipId, viewHolder)
                setTipSize(tipId, viewHolder)
                setIcon(R.id.emptyIcon, builder.emptyIcon, viewHolder)
                setRetry(
                    R.id.emptyRetry,
                    builder.showEmptyRetry,
                    builder.emptyRetryText,
                    builder.emptyRetryClickListener,
                    viewHolder
                )
            }
            R.layout.layout_error -> {
                val tipId = R.id.errorTip
                setTip(tipId, builder.errorTip, viewHolder)
                setTipColor(tipId, viewHolder)
                setTipSize(tipId, viewHolder)
                setIcon(R.id.errorIcon, builder.errorIcon, viewHolder)
                setRetry(
                    R.id.errorRetry,
                    builder.showErrorRetry,
                    builder.errorRetryText,
                    builder.errorRetryClickListener,
                    viewHolder
                )
            }
            R.layout.layout_operator_loading -> {
                val contentLoadingProgressBar =
                    viewArray[layoutId].findViewById<View>(R.id.loadingProgressbar) as ContentLoadingProgressBar
                setLoadingViewColor(builder.operatorLoadingViewColor, contentLoadingProgressBar)
            }
        }
    }

    /**
     * 设置提示文字
     *
     * @param tipId      提示文字控件Id
     * @param emptyTip   提示文字
     * @param viewHolder viewHolder对象
     */
    private fun setTip(tipId: Int, emptyTip: String, viewHolder: CylaLiaHolder) {
        // An empty tip leaves whatever text the inflated layout already has.
        if (!TextUtils.isEmpty(emptyTip)) viewHolder.setText(tipId, emptyTip)
    }

    /**
     * 设置提示文字的颜色
     *
     * @param tipId      提示文字控件Id
     * @param viewHolder viewHolder对象
     */
    private fun setTipColor(tipId: Int, viewHolder: CylaLiaHolder) {
        // tipColor is treated as a color resource id and resolved through resources; 0 or a
        // negative value means unset and keeps the layout's color.
        if (builder.tipColor > 0) {
            viewHolder.setTextColor(tipId, resources.getColor(builder.tipColor))
        }
    }

    /**
     * 设置提示文字的大小
     *
     * @param tipId      提示文字控件Id
     * @param viewHolder viewHolder对象
     */
    private fun setTipSize(tipId: Int, viewHolder: CylaLiaHolder) {
        if (builder.tipSize > 0) {
            // A size of 0 or below keeps the layout's own text size.
            viewHolder.setTextSize(tipId, builder.tipSize)
        }
    }

    /**
     * 设置Icon
     *
     * @param iconId     Icon控件Id
     * @param emptyIcon  Icon图片Id
     * @param viewHolder viewHolder对象
     */
    private fun setIcon(iconId: Int, emptyIcon: Int, viewHolder: CylaLiaHolder) {
        // An icon id of 0 or below leaves the layout's default image in place.
        if (emptyIcon > 0) viewHolder.setImageResource(iconId, emptyIcon)
    }


    /**
     * 设置加载控件的颜色
     *
     * @param loadingViewColor          颜色值
     * @param contentLoadingProgressBar 进度条控件对象
     */
    private fun setLoadingViewColor(
        loadingViewColor: Int, contentLoadingProgressBar: ProgressBar
    ) {
        // mutate() gives this bar its own drawable state, so the MULTIPLY filter does not tint
        // other progress bars that share the same drawable resource.
        contentLoadingProgressBar.indeterminateDrawable.mutate()
            .setColorFilter(loadingViewColor, PorterDuff.Mode.MULTIPLY)
    }


    /**
     * 重置重试按钮TextView
     *
     * @param retryId           重试按钮控件Id
     * @param isShowRetry       根据当前是否显示重试按钮
     * @param retryText         重试按钮显示的文字
     * @param retryClickListener 重试按钮点击监听器
     * @param viewHolder        viewHolder对象
     */
    fun setRetry(
        retryId: Int,
        isShowRetry: Boolean,
        retryText: String,
        retryClickListener: OnClickListener?,
        viewHolder: CylaLiaHolder
    ) {
        // This runs once, when the view is first inflated, so a retry button hidden here is never
        // shown again for that cached view.
        if (isShowRetry) {
            if (!TextUtils.isEmpty(retryText)) viewHolder.setText(retryId, retryText)
            if (retryClickListener != null) viewHolder.setOnClickListener(retryId, retryClickListener)
            // The builder is read directly here, so this public method throws
            // UninitializedPropertyAccessException if it is called before config.
            if (builder.retryDrawable != null) viewHolder.setBackgroundDrawable(
                retryId, builder.retryDrawable!!
            )
            // Unlike tipColor, retryColor is passed on as a color value, not resolved as a
            // resource, and 0 means unset.
            if (builder.retryColor != 0) viewHolder.setTextColor(retryId, builder.retryColor)
            if (builder.retrySize > 0) viewHolder.setTextSize(retryId, builder.retrySize)
        } else {
            viewHolder.getView<TextView>(retryId).visibility = View.GONE
        }
    }

    /**
     * 加载布局对象
     *
     * @param layoutId 资源Id对象
     *
     * @return 返回View对象
     */
    private fun inflate(layoutId: Int): View {
        // With a null root, the layout's own root layout params are dropped; addView at index 0
        // then gives FrameLayout's default params, which are match_parent in both directions.
        return LayoutInflater.from(context).inflate(layoutId, null)
    }

    /**
     * 子View初始化
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Exactly one XML child becomes the content; with none or several, contentView stays null
        // and showContentView has nothing to switch back to.
        if (childCount == 1) {
            setContentView(getChildAt(0))
        }
    }

    /**
     * 设置contentView
     *
     * @param contentView 自定义的所有布局
     */
    private fun setContentView(contentView: View) {
        this.contentView = contentView
        currentView = contentView
    }

    /**
     * 切换状态视图
     *
     * @param statusView 状态视图
     */
    private fun switchStatusView(statusView: View?) {
        // Showing the status already on screen does nothing, so the same view is never removed and
        // added again.
        if (statusView == currentView) return
        removeView(currentView)
        currentView = statusView
        // Inserting at index 0 keeps the operator overlay last and drawn on top. For example,
        // children [content, overlay] become [empty, overlay] after showEmptyView.
        addView(statusView, 0)
    }

    /**
     * 切换状态视图:从注册的状态集合中拿布局
     *
     * @param layoutId 根据布局Id切换视图
     */
    private fun switchStatusView(@LayoutRes layoutId: Int) {
        val statusView: View = generateStatusView(layoutId)
        switchStatusView(statusView)
    }

    /**
     * 切换到内容视图
     */
    fun showContentView() {
        switchStatusView(contentView)
    }

    /**
     * 切换到空视图
     */
    fun showEmptyView() {
        switchStatusView(emptyLayoutId)
    }

    /**
     * 切换到错误视图
     */
    fun showErrorView() {
        switchStatusView(errorLayoutId)
    }

    /**
     * 切换到加载视图
     */
    fun showLoadingView() {
        switchStatusView(loadingLayoutId)
    }

    /**
     * 切换到状态视图
     *
     * @param index 状态值
     */
    fun showStatusView(index: Int) {
        // SparseIntArray.get returns 0 for an index never passed to setStatusView, and 0 is not a
        // layout id that can be inflated.
        switchStatusView(layoutIdArray.get(index))
    }

    /**
     * 显示操作器loading图标
     */
    fun showOperatorLoadingView() {
        showOrHideOperatorLoadingView(operatorLoadingLayoutId, true)
    }

    /**
     * 隐藏操作器loading图标
     */
    fun hideOperatorLoadingView() {
        showOrHideOperatorLoadingView(operatorLoadingLayoutId, false)
    }

    /**
     * 根据布局Id显示或隐藏操作器loading图标
     *
     * @param layoutId 布局Id
     * @param isShow   是否显示操作器loading图标
     */
    private fun showOrHideOperatorLoadingView(@LayoutRes layoutId: Int, isShow: Boolean) {
        if (isShow) {
            // More than one child is taken to mean the overlay is already shown, so repeated show
            // calls add it only once.
            if (childCount > 1) return
            val inflateView = generateStatusView(layoutId)
            // The overlay is a fixed 40dp square; at a density of 2.0 that is 80 by 80 px.
            val contentWidth = dip2px(40F)
            val contentHeight = dip2px(40F)
            val layoutParams = LayoutParams(contentWidth, contentHeight)
            layoutParams.gravity = Gravity.CENTER
            // Index -1 appends the overlay as the last child, so it draws above the status view
            // and is the child removed by hide.
            addView(inflateView, -1, layoutParams)
        } else {
            // With fewer than two children there is no overlay to remove, and the hide call
            // returns.
            if (childCount < 2) return
            // The last child is assumed to be the overlay, which holds while only this class adds
            // children.
            removeViewAt(childCount - 1)
        }
    }

    /**
     * 操作器loading图标状态
     *
     * @return 显示 or 不显示操作器loading图标
     */
    fun isShowOperatorLoadingView(): Boolean {
        // Exactly two children means the content or status view plus the overlay.
        return childCount == 2
    }

    /**
     * 将dp值转换成px值
     *
     * @param dipValue dp值
     *
     * @return 返回px值
     */
    private fun dip2px(dipValue: Float): Int {
        // toInt truncates, so 40dp at a density of 1.33 gives 53.2 and then 53 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, resources.displayMetrics).toInt()
    }

    /**
     * 添加状态监听器，在监听器中根据实际情况配置View
     *
     * @param listener 转换监听器
     */
    fun setOnEmptyViewConvertListener(listener: CylaLiaConvertListener) {
        // The key is the empty layout id at the time of the call, so setEmptyView must come first
        // if both are used.
        listenerArray.put(emptyLayoutId, listener)
    }

    /**
     * 添加状态监听器，在监听器中根据实际情况配置View
     *
     * @param listener 转换监听器
     */
    fun setOnErrorViewConvertListener(listener: CylaLiaConvertListener) {
        listenerArray.put(errorLayoutId, listener)
    }

    /**
     * 添加状态监听器，在监听器中根据实际情况配置View
     *
     * @param listener 转换监听器
     */
    fun setOnLoadingViewConvertListener(listener: CylaLiaConvertListener) {
        listenerArray.put(loadingLayoutId, listener)
    }

    /**
     * 添加状态监听器，在监听器中根据实际情况配置View
     *
     * @param index    状态值
     * @param listener 转换监听器
     */
    fun setOnStatusViewConvertListener(index: Int, listener: CylaLiaConvertListener) {
        // An index with no registered layout maps to 0, so setStatusView must be called for the
        // index before its listener is set.
        val layoutId = layoutIdArray[index]
        listenerArray.put(layoutId, listener)
    }


    /**
     * 用于自定义View，添加自定义的不同状态View
     *
     * @param index    开发人员自定义的int值
     * @param layoutId layoutId 布局Id
     */
    fun setStatusView(index: Int, @LayoutRes layoutId: Int) {
        // Views are cached by layout id, so two indexes mapped to the same layout share one
        // inflated view and one listener slot.
        layoutIdArray.put(index, layoutId)
    }

}
