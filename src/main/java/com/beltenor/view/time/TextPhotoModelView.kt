/*
 * Renders a feed entry of expandable text above an optional swipeable image banner. The layout is
 * inflated once in init and filled in initData, which passes the text on, sizes the banner and
 * attaches an adapter from initBannerListener. A page counter is shown when there is more than one
 * image. A banner tap reaches itemClick, which builds browser beans from item.images, marks them
 * with the banner's screen rectangle through computeBoundsBackward and opens the full-screen
 * browser, whose page changes move the banner to match.
 */
package com.beltenor.view.time

import android.app.Activity
import android.content.Context
import android.graphics.Rect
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
import com.beltenor.base.BaseApplication
import com.beltenor.bean.Item
import com.beltenor.ninegridimage.photobrowser.PhotoBrowser
import com.beltenor.ninegridimage.photobrowser.PhotoBrowserImageBean
import com.beltenor.utils.app.AppUtils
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

class TextPhotoModelView(context: Context?, attrs: AttributeSet?): LinearLayout(context, attrs) {

    private val textMessage :ExpandUnderlineLayoutView
    private val bannerView : Banner<String, BannerImageAdapter<String>>
    private val indicator : TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_textphoto_model, this)
        textMessage = this.findViewById<ExpandUnderlineLayoutView>(R.id.textMessage)
        bannerView = this.findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.bannerView)
        indicator = this.findViewById<TextView>(R.id.indicator)
    }

    /**
     * Hands each bean the banner's on-screen rectangle, the same Rect object for all of them. It
     * runs only after a tap, when the banner is laid out and visible.
     */
    private fun computeBoundsBackward(list: MutableList<PhotoBrowserImageBean>) {
        val activityBounds = Rect()
        this.bannerView.getGlobalVisibleRect(activityBounds)
        for (index in (0 until list.size)) {
            list[index].setmBounds(activityBounds)
        }
    }

    /**
     * Creates the banner adapter from getPhotoList(item) and forwards each tapped position to
     * itemClick. Every image is fitted inside its frame as a bitmap, with Glide's memory cache
     * bypassed and the disk cache kept.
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
     * Builds one browser bean per entry in item.images, holding the original URL, width, height
     * and small-image URL. It then opens the browser at the tapped banner position, which only
     * lines up if getPhotoList keeps the order of item.images.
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

                    // Keeps the banner in step with the browser, so the user returns to the image
                    // last viewed there.
                    override fun onPageSelected(position: Int) {
                        bannerView.setCurrentItem(position)
                    }
                })
                .open()
    }

    fun initData(ac: Activity, item: Item){
        val content = item.content
        // Content is passed on as is, with no empty check, and this method never changes the text
        // view's visibility.
        textMessage.setText(ac, content, item.isClick, item.id.toString())

        if (item.images != null && item.images.size > 0) {
            bannerView.visibility = View.VISIBLE
            val mTItemWidth = AppUtils.getScreenWidth()
            val params = bannerView.layoutParams as ConstraintLayout.LayoutParams
            params.width = mTItemWidth
            // Portrait box 4/3 as tall as the screen is wide; with integer division a 720 px width
            // gives 720 * 4 / 3 = 960 px.
            params.height =  mTItemWidth * 4 /3
            bannerView.layoutParams = params
            initBannerListener(item, ac)
            // Auto-looping is switched off, so pages only move by swiping.
            bannerView.isAutoLoop(false)
            bannerView.start()
            val totalNum = item.images.size
            // With one image the counter is hidden; it is shown only when there are at least two.
            if(totalNum > 1) {
                // 显示指示器
                indicator.visibility = View.VISIBLE
                indicator.setShape(R.color.color59Trans, R.color.color59Trans, 30f)
                // The counter starts at 1; onPageSelected adds one to the 0-based index, so index
                // 2 of 4 images reads 3/4.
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
            // With no images, both the banner and the counter are removed from the layout.
            bannerView.visibility = View.GONE
            indicator.visibility = View.GONE
        }
    }
}
