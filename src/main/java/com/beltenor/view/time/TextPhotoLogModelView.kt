/*
 * Renders a feed entry made of an optional remark box, optional expandable text and an optional
 * swipeable image banner. The layout is inflated once in init and filled in initData, which hides
 * each section whose data is empty, sizes the banner and wires its adapter through
 * initBannerListener. Tapping a banner image reaches itemClick, which builds browser beans from
 * item.images, stamps them with the banner's screen rectangle via computeBoundsBackward and opens
 * the full-screen browser. Page changes in that browser scroll the banner to match, and tapping
 * the remark box may open a video screen.
 */
package com.beltenor.view.time

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.beltenor.R
import com.beltenor.activity.NineGridPhotoBrowserActivity
import com.beltenor.activity.video.ExoVideoDetailActivity
import com.beltenor.base.BaseApplication
import com.beltenor.bean.Item
import com.beltenor.ninegridimage.photobrowser.PhotoBrowser
import com.beltenor.ninegridimage.photobrowser.PhotoBrowserImageBean
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.setGradientShape
import com.beltenor.utils.setShape
import com.beltenor.view.textview.ExpandUnderlineLayoutView
import com.beltenor.viewholder.model.getPhotoList
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener

class TextPhotoLogModelView(context: Context?, attrs: AttributeSet?): LinearLayout(context, attrs) {

    private val courseDescRoot: ConstraintLayout
    private val remarkView :TextView
    private val expandLayout: ExpandUnderlineLayoutView
    private val bannerView : Banner<String, BannerImageAdapter<String>>
    private val indicator : TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_textphotolog_model, this)
        courseDescRoot = this.findViewById(R.id.courseDescRoot)
        remarkView = this.findViewById(R.id.remark)
        expandLayout = this.findViewById(R.id.expand_layout)
        bannerView = this.findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.bannerView)
        indicator = this.findViewById<TextView>(R.id.indicator)
    }

    /**
     * Gives every bean the banner's visible rectangle in window coordinates, passing the same Rect
     * object to each. It is only called from a tap, when the banner is already on screen and laid
     * out.
     */
    private fun computeBoundsBackward(list: MutableList<PhotoBrowserImageBean>) {
        val activityBounds = Rect()
        this.bannerView.getGlobalVisibleRect(activityBounds)
        for (index in (0 until list.size)) {
            list[index].setmBounds(activityBounds)
        }
    }

    /**
     * Builds a banner adapter over the URLs from getPhotoList and routes taps to itemClick with
     * the tapped position. Images are fitted inside the frame and loaded as bitmaps, skipping
     * Glide's memory cache but caching on disk.
     */
    private fun initBannerListener(item: Item, activity: Activity) {
        val mDatas = getPhotoList(item)
        val mAdapter: BannerImageAdapter<String> = object : BannerImageAdapter<String>(mDatas) {
            override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                //图片加载自己实现
                val image = holder.itemView as ImageView
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                Glide.with(BaseApplication.getContext())
                        .load(data)
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(image)
            }
        }
        //设置图片点击事件
        mAdapter.setOnBannerListener(
                OnBannerListener { data, position ->
                    itemClick(item, activity, position)
                }
        )
        bannerView.setAdapter(mAdapter)
    }

    /**
     * Converts item.images into browser beans, keeping each image's original size and small-image
     * URL, then opens the browser at index. The index is a banner position over
     * getPhotoList(item), yet it is applied to this list built from item.images, so both must list
     * images in the same order.
     */
    private fun itemClick(item: Item, activity: Activity, index: Int) {
        val list = mutableListOf<PhotoBrowserImageBean>()
        for (img in item.images) {
            val imageBean = PhotoBrowserImageBean()
            imageBean.originImageSrc = img.src
            imageBean.originImageWidth = img.width
            imageBean.originImageHeight = img.height
            imageBean.smallImageSrc = img.small_src
            list.add(imageBean)
        }
        computeBoundsBackward(list)
        PhotoBrowser.getInstance()
                .setCount(list.size)
                .setDataSource(list)
                .setCtx(activity)
                .setTargetActivityClass(NineGridPhotoBrowserActivity::class.java)
                .setCurrentPosition(index)
                .setPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    // Moves the banner to the page last viewed in the browser, so closing the
                    // browser shows the same image.
                    override fun onPageSelected(position: Int) {
                        bannerView.setCurrentItem(position)
                    }
                })
                .open()
    }

    /**
     * Each section is explicitly shown or hidden on every call, so the same view can be rebound to
     * a different item.
     */
    fun initData(ac: Activity, item: Item){
        // The three gradient colours are identical, so the remark box gets a single flat colour.
        courseDescRoot.setGradientShape(Color.parseColor("#f1ede6"), Color.parseColor("#f1ede6"), Color.parseColor("#f1ede6"), 8f, GradientDrawable.Orientation.LEFT_RIGHT)
        val remark = item.remark
        if (StringUtil.isEmpty(remark)) {
            courseDescRoot.visibility = View.GONE
        } else {
            courseDescRoot.visibility = View.VISIBLE
            this.remarkView.text = remark
        }
        val content = item.content
        if (StringUtil.isEmpty(content)) {
            expandLayout.visibility = View.GONE
        } else {
            expandLayout.visibility = View.VISIBLE
            this.expandLayout.setText(ac, content, item.isClick, item.id.toString())
        }
        if (item.images != null && item.images.size > 0) {
            bannerView.visibility = View.VISIBLE
            // Banner spans the screen width and is 4/3 as tall, using integer math: a 1080 px
            // screen gives 1080 * 4 / 3 = 1440 px.
            val mTItemWidth = AppUtils.getScreenWidth()
            val params = bannerView.layoutParams as ConstraintLayout.LayoutParams
            params.width = mTItemWidth
            params.height =  mTItemWidth * 4 /3
            bannerView.layoutParams = params
            initBannerListener(item, ac)
            // Auto-looping is off, so pages change only when the user swipes.
            bannerView.isAutoLoop(false)
            bannerView.start()
            val totalNum = item.images.size
            // The page counter appears only with two or more images; a single image hides it.
            if(totalNum > 1) {
                // 显示指示器
                indicator.visibility = View.VISIBLE
                indicator.setShape(R.color.color59Trans, R.color.color59Trans, 30f)
                // onPageSelected reports a 0-based index, so the second of three pages (index 1)
                // shows 2/3.
                indicator.text = "1/$totalNum"
                bannerView.addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                    override fun onPageSelected(curPageIndex: Int) {
                        val text = "${(curPageIndex + 1)}/$totalNum"
                        indicator?.text = text
                    }
                    override fun onPageScrollStateChanged(state: Int) {}
                })
            } else {
                indicator.visibility = View.GONE
            }
        } else {
            bannerView.visibility = View.GONE
            indicator.visibility = View.GONE
        }

        // This listener is set even when the remark box is hidden. A sub-video takes priority and
        // opens with its series and video ids; a plain video opens with its video id; with neither
        // flag set the tap does nothing.
        courseDescRoot.setOnClickListener {
            val practiseData = item.practise_data
            if (practiseData.is_sub_video) {
                ExoVideoDetailActivity.actionStart(ac, practiseData.series_id, item.practise_data.video_id)
            } else if (practiseData.is_video) {
                ExoVideoDetailActivity.actionStart(ac, practiseData.video_id)
            }

        }
    }
}
