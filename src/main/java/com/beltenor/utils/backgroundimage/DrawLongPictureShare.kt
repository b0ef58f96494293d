/*
 * A ConstraintLayout subclass inflates a layout off-screen and renders it into one tall bitmap for
 * sharing. The expected order is as follows. Construct with a layout id, which inflates the layout
 * and calls initView. Register image views with matching paths and call setBackgroundLoadImage,
 * which loads each path with Glide and notifies its listener once every view is filled. Call
 * layoutDraw to measure the view to the screen width. Then dataLoadComplete draws a
 * NestedScrollView's children into a bitmap on a new thread and hands it to the data listener.
 * setCancel stops that last step.
 */
package com.beltenor.utils.backgroundimage

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.beltenor.base.BaseApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import java.lang.ref.WeakReference

open class DrawLongPictureShare : ConstraintLayout {
    private var listener: OnDataLoadSuccessListener? = null
    private var resourceLoadSuccessListener: OnResourceLoadSuccessListener? = null
    /**
     * Counts finished Glide loads across all calls to setBackgroundLoadImage and is never reset.
     */
    private var count = 0
    private var imageViewSparseArray: SparseArray<ImageView>? = null
    private var pathSparseArray: SparseArray<String>? = null
    lateinit var pictureShareView: View
    /**
     * Only the two-argument constructor sets this and pictureShareView; after the one-argument
     * constructor, reading either throws UninitializedPropertyAccessException.
     */
    lateinit var weakReference: WeakReference<Activity>
    /**
     * BackgroundCreateImage sets this when its loading dialog is dismissed; only dataLoadComplete
     * reads it.
     */
    private var isCancel:Boolean = false

    constructor(context: Context) : super(context) {}
    constructor(context: Context, layoutId: Int) : this(context) {
        weakReference = WeakReference(context as Activity)
        // The layout is inflated with this as parent only for layout params (attachToRoot false),
        // so the view is not added to the hierarchy and must be sized by layoutView.
        pictureShareView = LayoutInflater.from(context).inflate(layoutId, this, false)
        initView(pictureShareView)
    }

    /**
     * Height is the sum of the direct children's heights rather than the scroll view's visible
     * height, so content scrolled out of view is included. For example, one 3000 px child in a
     * 1080 px wide view gives a 1080x3000 bitmap. Zero width or height makes createBitmap throw.
     */
    private fun getNestedScrollViewScreenBitmap(view: NestedScrollView): Bitmap {
        var h = 0
        val childCount = view.childCount
        for (i in 0 until childCount) {
            h += view.getChildAt(i).height
        }
        val size: Int = view.width
        val bitmap = Bitmap.createBitmap(size, h, Bitmap.Config.ARGB_4444)
        val canvas = Canvas(bitmap)
        val background = view.background
        // Only a ColorDrawable background is painted first; any other background is left to
        // view.draw.
        if (background is ColorDrawable) {
            canvas.drawColor(background.color)
        }
        view.draw(canvas)
        return bitmap
    }

    open fun initView(rootView: View) {}

    fun setCancel(cancel: Boolean) {
        isCancel = cancel
    }

    fun dataLoadComplete(isCompleted: Boolean, nestedScrollView: NestedScrollView) {
        // The capture happens only when loading has completed, has not been cancelled and a
        // listener is set; otherwise the call is silently dropped. Both the drawing and the
        // listener call run on a new thread.
        if (isCompleted && !isCancel) {
            if (listener != null) {
                Thread {
                    val bitmap = getNestedScrollViewScreenBitmap(nestedScrollView)
                    listener!!.onDataLoadSuccess(bitmap)
                }.start()
            }
        }
    }

    fun setOnDataLoadSuccessListener(listener: OnDataLoadSuccessListener) {
        this.listener = listener
    }

    /**
     * Returns true only for a BitmapDrawable whose bitmap is recycled; a null view or any other
     * drawable gives false.
     */
    fun isRecycle(img: ImageView?): Boolean {
        if (img != null) {
            val drawable = img.drawable
            if (drawable != null && drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                if (bitmap != null) {
                    return bitmap.isRecycled
                }
            }
        }
        return false
    }

    fun layoutDraw() {
        // If the Activity is gone, the metrics stay at 0, so the view is laid out with zero width
        // and height.
        val metric = DisplayMetrics()
        val activity = weakReference.get()
        if (activity != null) {
            val windowManager = activity.getWindowManager()
            if (windowManager != null) {
                val display = windowManager.defaultDisplay
                display?.getMetrics(metric)
            }
        }
        val width = metric.widthPixels // 屏幕宽度（像素）
        val height = metric.heightPixels // 屏幕高度（像素）
        layoutView(pictureShareView, width, height)
    }

    /**
     * The view is laid out at full size, then measured with an exact width and a height capped at
     * the screen height, then laid out at the measured size. On a 1080x2340 screen, the width is
     * forced to 1080 and the height is what the content needs, up to 2340.
     */
    fun layoutView(v: View, width: Int, height: Int) {
        v.layout(0, 0, width, height)
        //配置布局的宽
        val widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        //配置布局的高
        val heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
        v.measure(widthSpec, heightSpec)
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
    }

    /**
     * The listener is stored even on an early return; loading starts only when both arrays exist
     * and hold entries.
     */
    fun setBackgroundLoadImage(listener: OnResourceLoadSuccessListener) {
        resourceLoadSuccessListener = listener
        if (imageViewSparseArray == null) {
            return
        }
        if (pathSparseArray == null) {
            return
        }
        if (imageViewSparseArray!!.size() == 0) {
            return
        }
        if (pathSparseArray != null && pathSparseArray!!.size() == 0) {
            return
        }
        var n = 0
        val len = imageViewSparseArray!!.size()
        while (n < len) {
            // The setters use keys 0 to size minus 1, so key n is also index n; if there are fewer
            // paths than views, the path here is null.
            val b = if (imageViewSparseArray != null) imageViewSparseArray!![n] else null
            val path: String? = if (pathSparseArray != null) pathSparseArray!![n] else null
            Glide.with(BaseApplication.getContext()).load(path).asBitmap().into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                    // Callbacks can arrive in any order. The listener fires on the callback that
                    // brings count to the number of views, and only if that callback's view is not
                    // recycled. A failed load never reaches onResourceReady, so the listener is
                    // then never called.
                    count++
                    if (b != null) {
                        b.setImageBitmap(resource)
                    }
                    if (count == imageViewSparseArray!!.size() && !isRecycle(b)) {
                        if (resourceLoadSuccessListener != null) {
                            resourceLoadSuccessListener!!.onResourceLoadSuccess()
                        }
                    }
                }
            })
            n++
        }
    }

    interface OnResourceLoadSuccessListener {
        fun onResourceLoadSuccess()
    }

    interface OnDataLoadSuccessListener {
        fun onDataLoadSuccess(bitmap: Bitmap)
    }

    /**
     * 要分享的图片关联ImageView, 跟setShowImageViewPath一一关联
     */
    fun setShowImageView(vararg imageViews: ImageView) {
        imageViewSparseArray = SparseArray()
        for (i in imageViews.indices) {
            if (imageViewSparseArray != null) {
                imageViewSparseArray!!.put(i, imageViews[i])
            }
        }
    }

    /**
     * 要分享的图片路径 ,跟setShowImageView一一关联
     */
    fun setShowImageViewPath(vararg paths: String?) {
        pathSparseArray = SparseArray()
        for (i in paths.indices) {
            if (pathSparseArray != null) {
                pathSparseArray!!.put(i, paths[i])
            }
        }
    }


}
