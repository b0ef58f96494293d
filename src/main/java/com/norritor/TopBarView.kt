package com.norritor

import android.animation.ArgbEvaluator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

@SuppressLint("ResourceAsColor")
open class TopBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private val mDefaultTextColor = Color.parseColor("#2f2f2f")
    private val mDefaultBackGroundColor = Color.parseColor("#ffffff")
    private val mDefaultTextSize = 14
    private val mDefaultWidthAndHeight = 20f
    private val GRAVITY_LEFT = 0
    private val GRAVITY_CENTER = 1
    private val GRAVITY_RIGHT = 2
    private val ADD_VIEW_TYPE_TEXTVIEW = 0
    private val ADD_VIEW_TYPE_IMAGEVIEW = 1

    private var isLeftAddView = false
    private var isRightAddView = false
    private var isLeftAloneAddView = true
    private var isRightAloneAddView = true
    private var aloneViewClickListener: OnAloneViewClickListener? = null
    private var onBackClickListener: OnBackClickListener? = null
    private lateinit var topHeaderRoot: ConstraintLayout
    private lateinit var defaultViewRoot: ConstraintLayout
    lateinit var backRoot: LinearLayout
    private lateinit var leftAddViewRoot: LinearLayout
    lateinit var heardTitle: TextView
    private lateinit var rightAddViewRoot: LinearLayout
    private lateinit var frameLayoutRoot: FrameLayout
    private var isFrameLayout = false
    private lateinit var backViewClass: Class<*>
    private var customBackView: BackView? = null
    private lateinit var argbEvaluator: ArgbEvaluator
    private lateinit var leftView: View
    private lateinit var rightView: View

    init {
        // The view must be inflated with an Activity context; the cast fails otherwise, and the
        // Activity is needed so the back button can finish it.
        val activity = context as Activity
        LayoutInflater.from(context).inflate(R.layout.view_top_bar, this)
        topHeaderRoot = findViewById(R.id.topHeaderRoot)
        val statusBar = findViewById<View>(R.id.fakeStatusBar)
        defaultViewRoot = findViewById(R.id.defaultViewRoot)
        backRoot = findViewById(R.id.backRoot)
        leftAddViewRoot = findViewById(R.id.leftAddViewRoot)
        heardTitle = findViewById(R.id.heardTitle)
        rightAddViewRoot = findViewById(R.id.rightAddViewRoot)
        frameLayoutRoot = findViewById(R.id.frameLayoutRoot)
        // Without a listener, back finishes the host Activity. With a listener set, finishing is
        // left to that listener.
        backRoot.setOnClickListener { v: View? ->
            if (onBackClickListener != null) {
                onBackClickListener!!.onBackClick()
            } else {
                activity.finish()
            }
        }
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.TopBarView)
        isFrameLayout = typeArray.getBoolean(R.styleable.TopBarView_isFrameLayout, false)
        if (isFrameLayout) {
            frameLayoutRoot.visibility = VISIBLE
            defaultViewRoot.visibility = GONE
        } else {
            defaultViewRoot.visibility = VISIBLE
            frameLayoutRoot.visibility = GONE
        }
        val drawable = typeArray.getDrawable(R.styleable.TopBarView_backImageResource)
        val backView: View
        if (drawable != null) {
            // The fallback of 20 goes straight to pixels, so it is not scaled by screen density.
            // The same applies to mDefaultTextSize.
            val width = typeArray.getDimension(R.styleable.TopBarView_backImageWidth, mDefaultWidthAndHeight).toInt()
            val height = typeArray.getDimension(R.styleable.TopBarView_backImageHeight, mDefaultWidthAndHeight).toInt()
            val imageView = AppCompatImageView(context)
            imageView.layoutParams = ConstraintLayout.LayoutParams(width, height)
            imageView.setImageDrawable(drawable)
            backView = imageView
        } else {
            val customBackViewName = typeArray.getString(R.styleable.TopBarView_customBackView)
            // When the attribute is missing or empty, the built-in DefaultBackView is used.
            backViewClass = if (TextUtils.isEmpty(customBackViewName)) {
                DefaultBackView::class.java
            } else {
                // A custom back view is named by its full class name. The class needs a public
                // constructor taking only a Context, and it must be a BackView.
                Class.forName(customBackViewName!!)
            }
            val constructor = backViewClass.getConstructor(Context::class.java)
            val instance = constructor.newInstance(context)

            // Only this path sets customBackView, so the updateLineColor calls do nothing when an
            // image drawable is used for back.
            backView =instance as BackView
            customBackView = instance
        }
        backRoot.addView(backView)
        val title = typeArray.getString(R.styleable.TopBarView_topBarTitleText)
        heardTitle.text = title
        val dimensionPixelSize = typeArray.getDimensionPixelSize(R.styleable.TopBarView_topBarTitleTextSize, mDefaultTextSize)
        heardTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensionPixelSize.toFloat())
        val titleTextColor = typeArray.getColor(R.styleable.TopBarView_topBarTitleTextColor, mDefaultTextColor)
        heardTitle.setTextColor(titleTextColor)
        // Values other than 0, 1 and 2 leave the gravity set in the layout unchanged.
        val titleTextGravity = typeArray.getInt(R.styleable.TopBarView_titleTextGravity, GRAVITY_LEFT)
        if (titleTextGravity == GRAVITY_LEFT) {
            heardTitle.gravity = Gravity.LEFT
        } else if (titleTextGravity == GRAVITY_CENTER) {
            heardTitle.gravity = Gravity.CENTER
        } else if (titleTextGravity == GRAVITY_RIGHT) {
            heardTitle.gravity = Gravity.RIGHT
        }
        topHeaderRoot.setBackgroundColor(typeArray.getColor(R.styleable.TopBarView_topBarRootColor, mDefaultBackGroundColor))
        val isTitleTextBold = typeArray.getBoolean(R.styleable.TopBarView_isTitleTextBold, false)
        if (isTitleTextBold) {
            heardTitle.typeface = Typeface.defaultFromStyle(android.graphics.Typeface.BOLD)
        } else {
            heardTitle.typeface = Typeface.defaultFromStyle(android.graphics.Typeface.NORMAL)
        }
        val isShowStatusBar = typeArray.getBoolean(R.styleable.TopBarView_isShowStatusBar, false)
        if (isShowStatusBar) {
            statusBar.visibility = VISIBLE
            // The status bar is transparent on API 23 and up, or when TopBarStatusBarManager
            // reports isMiUiOrMeiZu. Otherwise it is gray.
            if ((Build.VERSION.SDK_INT >= 23) or TopBarStatusBarManager(activity).isMiUiOrMeiZu()) {
                statusBar.setBackgroundColor(this.resources.getColor(R.color.colorTransparent))
            } else {
                statusBar.setBackgroundColor(this.resources.getColor(R.color.colorGray10))
            }
            val layoutParams = statusBar.layoutParams
            // The fake status bar's height is set to match the real one, so content below it lines
            // up.
            layoutParams.height = Util.getStatusBarHeight(activity)
            statusBar.layoutParams = layoutParams
        } else {
            statusBar.visibility = GONE
        }
        isLeftAddView = typeArray.getBoolean(R.styleable.TopBarView_isLeftAddView, false)
        if (isLeftAddView) {
            leftAddViewRoot.visibility = VISIBLE
        } else {
            leftAddViewRoot.visibility = GONE
        }
        isLeftAloneAddView = typeArray.getBoolean(R.styleable.TopBarView_isLeftAloneAddView, true)
        isRightAloneAddView = typeArray.getBoolean(R.styleable.TopBarView_isRightAloneAddView, true)
        isRightAddView = typeArray.getBoolean(R.styleable.TopBarView_isRightAddView, false)
        if (isRightAddView) {
            rightAddViewRoot.visibility = VISIBLE
        } else {
            rightAddViewRoot.visibility = GONE
        }
        val isScrollChange = typeArray.getBoolean(R.styleable.TopBarView_isScrollUpdateBackGround, false)
        if (isScrollChange) {
            // This relies on the ColorDrawable set as the background earlier, so that step must
            // come first. mutate() keeps the alpha change on this drawable's own state. The bar
            // starts fully transparent (alpha 0).
            topHeaderRoot.getBackground().mutate().alpha = Math.ceil(0.0).toInt()
            argbEvaluator = ArgbEvaluator()
        }

        // The built-in left view is created only when both flags are true. When isLeftAloneAddView
        // is false, the container is visible but empty, ready for setLeftAddViewAndClickListener.
        if (isLeftAddView && isLeftAloneAddView) {
            val leftAddViewType = typeArray.getInt(R.styleable.TopBarView_leftAddViewType, ADD_VIEW_TYPE_TEXTVIEW)
            if (leftAddViewType == ADD_VIEW_TYPE_TEXTVIEW) {
                // With a null parent, the layout params of the root in view_text are not applied,
                // and the LinearLayout gives it default params instead.
                leftView = LayoutInflater.from(context).inflate(R.layout.view_text, null)
                val textView = leftView.findViewById<TextView>(R.id.textView)

                textView.text = typeArray.getString(R.styleable.TopBarView_leftAddViewTitleText)
                val leftAddViewTitleTextSize = typeArray.getDimensionPixelSize(R.styleable.TopBarView_leftAddViewTitleTextSize, mDefaultTextSize)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftAddViewTitleTextSize.toFloat())
                val leftAddViewTitleTextColor = typeArray.getColor(R.styleable.TopBarView_leftAddViewTitleTextColor, mDefaultTextColor)
                textView.setTextColor(leftAddViewTitleTextColor)
            } else if (leftAddViewType == ADD_VIEW_TYPE_IMAGEVIEW) {
                leftView = LayoutInflater.from(this.context).inflate(R.layout.view_image, null)
                val appCompatImageView = leftView.findViewById<AppCompatImageView>(R.id.imageView)
                appCompatImageView.setImageDrawable(typeArray.getDrawable(R.styleable.TopBarView_leftAddViewImageResource))
            }
            leftAddViewRoot.addView(leftView)
            leftView.setOnClickListener { v: View? ->
                if (aloneViewClickListener != null) {
                    aloneViewClickListener!!.onAloneLeftViewClick()
                }
            }
        }
        // Same rule as the left side. rightView is assigned only here, so getAddRightView needs
        // this branch to have run.
        if (isRightAddView && isRightAloneAddView) {
            val rightAddViewType = typeArray.getInt(R.styleable.TopBarView_rightAddViewType, ADD_VIEW_TYPE_TEXTVIEW)
            if (rightAddViewType == ADD_VIEW_TYPE_TEXTVIEW) {
                rightView = LayoutInflater.from(context).inflate(R.layout.view_text, null)
                val textView = rightView.findViewById<TextView>(R.id.textView)
                textView.text = typeArray.getString(R.styleable.TopBarView_rightAddViewTitleText)
                val rightAddViewTitleTextSize = typeArray.getDimensionPixelSize(R.styleable.TopBarView_rightAddViewTitleTextSize, mDefaultTextSize)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightAddViewTitleTextSize.toFloat())
                val rightAddViewTitleTextColor = typeArray.getColor(R.styleable.TopBarView_rightAddViewTitleTextColor, mDefaultTextColor)
                textView.setTextColor(rightAddViewTitleTextColor)
            } else if (rightAddViewType == ADD_VIEW_TYPE_IMAGEVIEW) {
                rightView = LayoutInflater.from(this.context).inflate(R.layout.view_image, null)
                val appCompatImageView = rightView.findViewById<AppCompatImageView>(R.id.imageView)
                appCompatImageView.setImageDrawable(typeArray.getDrawable(R.styleable.TopBarView_rightAddViewImageResource))
            }
            rightAddViewRoot.addView(rightView)
            rightView.setOnClickListener { v: View? ->
                if (aloneViewClickListener != null) {
                    aloneViewClickListener!!.onAloneRightViewClick()
                }
            }
        }
        // Every attribute read must come before this line, because the TypedArray cannot be used
        // after it is recycled.
        typeArray.recycle()
    }

    /**
     * 用户随意更改滑动过程中的背景
     * @param offsetPercent
     */
    fun offsetChangedToUpdateBackGround(offsetPercent: Float) {
        // offsetPercent is expected in 0..1 and is mapped to alpha 0..255, rounding up. For
        // example, 0.5 gives ceil(127.5) = 128.
        topHeaderRoot.getBackground().mutate().alpha = Math.ceil((255 * offsetPercent).toDouble()).toInt()
    }

    fun offsetChangedToUpdateBackGround(offsetPercent: Float, titleText: String) {
        offsetChangedToUpdateBackGround(offsetPercent)
        // An empty titleText keeps the current title.
        if(titleText.isNotEmpty()){
            heardTitle.text = titleText
        }
    }

    fun updateTitleText(text: String){
        heardTitle.text = text
    }

    fun updateTitleTextColor(titleTextColor:Int){
        heardTitle.setTextColor(titleTextColor)
    }

    fun offsetChangedToUpdateBackGroundAndTextColor(offsetPercent: Float, titleText: String) {
        topHeaderRoot.background.mutate().alpha = Math.ceil((255 * offsetPercent).toDouble()).toInt()
        // Text alpha is truncated instead of rounded up, so at 0.5 the text gets 127 while the
        // background gets 128. The title fades in as black.
        heardTitle.setTextColor(Color.argb((255 * offsetPercent).toInt(), 0, 0, 0))
        heardTitle.text = titleText
    }


    /**
     * 根据偏移量 渐变BackView的 颜色
     * 优先用这种
     * @param offsetPercent
     * @param startTextColor
     * @param endTextColor
     * @param titleText
     */
    fun offsetChangedToUpdateHeaderBackGround(offsetPercent: Float, @ColorInt startTextColor: Int, @ColorInt endTextColor: Int, titleText: String) {
        offsetChangedToUpdateBackGroundAndTextColor(offsetPercent, titleText)
        // argbEvaluator is created only when isScrollUpdateBackGround is true, so this method
        // needs that attribute. At offsetPercent 0 it gives startTextColor, and at 1 it gives
        // endTextColor.
        val currentColor = argbEvaluator.evaluate(offsetPercent, startTextColor, endTextColor) as Int
        customBackView?.updateLineColor(currentColor)
    }

    /**
     * 用颜色来渐变 标志系统 / 也会改变顶部背景   下方title 和 右边textView
     */
    fun offsetChangedToUpdateHeaderBackGroundAndText(offsetPercent: Float, @ColorInt startTextColor: Int, @ColorInt endTextColor: Int, titleText: String, rightView: TextView?) {
        // This needs the isScrollUpdateBackGround attribute, for the same reason as
        // offsetChangedToUpdateHeaderBackGround.
        val currentTextColor = argbEvaluator.evaluate(offsetPercent, startTextColor, endTextColor) as Int
        topHeaderRoot.background.mutate().alpha = Math.ceil((255 * offsetPercent).toDouble()).toInt()
        heardTitle.setTextColor(currentTextColor)
        heardTitle.text = titleText
        rightView?.setTextColor(currentTextColor)
        customBackView?.updateLineColor(currentTextColor)
    }


    /**
     *注意  1：addViewAndClickListener(isLeftAddView,leftAddViewRoot,leftViewRoot,idList,onViewClickListenerSparseArray)
     *2:先addView 后设置onclick
     */
    private fun addViewAndClickListener(isAddView: Boolean,
                                        root: LinearLayout,
                                        addViewRoot: View?,
                                        idList: List<Int>?,
                                        onViewClickListenerSparseArray: SparseArray<OnViewClickListener>?) {

        // When the matching is*AddView flag is false, nothing is added and no listeners are set.
        if (!isAddView) return
        root.addView(addViewRoot)
        if (idList == null) return
        for (id in idList) {
            // The listener is read once, at registration. An id with no entry still gets a click
            // handler, but it does nothing.
            val onViewClickListener = onViewClickListenerSparseArray?.get(id)
            // The lookup searches the whole bar, so the view must already be added and each id
            // must be unique within the bar. The first match wins.
            val v = findViewById<View>(id)
            v.setOnClickListener {
                onViewClickListener?.onViewClick()
            }
        }
    }

    open fun setLeftAddViewAndClickListener(leftViewRoot: View, idList: List<Int>, viewClickListenerSparseArray: SparseArray<OnViewClickListener>) {
        addViewAndClickListener(isLeftAddView, leftAddViewRoot , leftViewRoot, idList, viewClickListenerSparseArray)
    }

    open fun setFrameLayoutAddView(rightViewRoot: View) {
        // The view is added only in frame-layout mode. Otherwise the call does nothing.
        if (isFrameLayout) {
            frameLayoutRoot.addView(rightViewRoot)
        }
    }

    open fun setRightAddViewAndClickListener(rightViewRoot: View, idList: List<Int>?, viewClickListenerSparseArray: SparseArray<OnViewClickListener>?) {
        addViewAndClickListener(isRightAddView, rightAddViewRoot, rightViewRoot, idList, viewClickListenerSparseArray)
    }

    //获取右add view,可以进行其他操作
    fun getAddRightView(): View{
        return rightView
    }

    //获取总的view
    fun getTopBarView(): View {
        return topHeaderRoot
    }

    // Property forms of the two getters above, as most Kotlin callers write them.
    @get:JvmName("addRightViewProperty") val addRightView: View get() = getAddRightView()
    @get:JvmName("topBarViewProperty") val topBarView: View get() = getTopBarView()

    interface OnViewClickListener {
        fun onViewClick()
    }

    interface OnAloneViewClickListener {
        fun onAloneLeftViewClick()
        fun onAloneRightViewClick()
    }

    fun setOnAloneViewClickListener(aloneViewClickListener: OnAloneViewClickListener) {
        this.aloneViewClickListener = aloneViewClickListener
    }

    interface OnBackClickListener {
        fun onBackClick()
    }

    fun setOnBackClickListener(onBackClickListener: OnBackClickListener) {
        this.onBackClickListener = onBackClickListener
    }

}
