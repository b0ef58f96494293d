/*
 * Shows the images of an Item as a swipeable Banner with an n/total page label, and opens a
 * full-screen photo browser when a page is tapped. initData sizes the banner, then
 * initBannerListener binds the adapter whose click calls itemClick. itemClick builds browser beans
 * from item.images, stamps them with the banner's screen rectangle through computeBoundsBackward,
 * and opens PhotoBrowser at the tapped index. Page changes in the browser move the banner, and
 * banner page changes update the indicator, so both follow the same image.
 */
package com.beltenor.view.time

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.beltenor.R
import com.beltenor.activity.NineGridPhotoBrowserActivity
import com.beltenor.bean.Item
import com.beltenor.ninegridimage.photobrowser.PhotoBrowser
import com.beltenor.ninegridimage.photobrowser.PhotoBrowserImageBean
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.setShape
import com.beltenor.viewholder.model.getPhotoList
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.beltenor.base.BaseApplication
import android.widget.ImageView
import java.util.ArrayList

class PhotoModelView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {



    /**
     * Typed to String data with a String image adapter, matching the list that getPhotoList
     * supplies.
     */
    private val bannerView : Banner<String,BannerImageAdapter<String>>
    private val indicator : TextView

    init {
        val factory = LayoutInflater.from(context)
        factory.inflate(R.layout.view_photo_model,this)
        bannerView = findViewById(R.id.bannerView)
        indicator = findViewById(R.id.indicator)

    }

    /**
     * Every bean gets the same rectangle, the part of the banner visible on screen in window
     * coordinates, because all images occupy that one banner slot; it is read at tap time, while
     * the banner is on screen.
     */
    private fun computeBoundsBackward(dataList: List<PhotoBrowserImageBean>) {
        val rect = Rect()
        bannerView.getGlobalVisibleRect(rect)
        for (photoBrowserImageBean in dataList) {
            photoBrowserImageBean.setmBounds(rect)
        }
    }


    private fun initBannerListener(item: Item,ac : Activity) {

        val photoList = getPhotoList(item)
        val adapter = object : BannerImageAdapter<String>(photoList){
            // FIT_CENTER shows the whole image inside the 3:4 banner; these pages skip Glide's
            // memory cache but cache both source and resized data on disk.
            override fun onBindView(holder: BannerImageHolder, data: String, position : Int, size: Int) {
                (holder.itemView as ImageView).apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    Glide.with(BaseApplication.getContext()).load(data).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(this)
                }

            }
        }

        adapter.setOnBannerListener(object  : OnBannerListener<String> {
            override fun OnBannerClick(data: String?, position: Int) {
                // position is the banner page index, which itemClick uses as the start index in
                // the browser list.
                itemClick(item,ac,position)
            }
        })
        bannerView.setAdapter(adapter)
    }

    private fun itemClick(item: Item,ac : Activity,position : Int){
        val imgList: MutableList<PhotoBrowserImageBean> = ArrayList()
        // The browser list is rebuilt from item.images on each tap, carrying each image's source,
        // small source and original width and height.
        for (image in item.images) {
            val photo = PhotoBrowserImageBean()
            photo.originImageSrc = (image.src)
            photo.originImageWidth = image.width
            photo.originImageHeight = image.height
            photo.smallImageSrc = (image.small_src)
            imgList.add(photo)
        }
        //获取九宫格图片显示的全局位置坐标
        computeBoundsBackward(imgList);
        // The shared PhotoBrowser builder is given the count, the beans, the calling activity and
        // NineGridPhotoBrowserActivity as target, then open() launches it at the tapped position.
        PhotoBrowser.getInstance().apply {
            setCount(imgList.size).setDataSource(imgList).setCtx(ac).setTargetActivityClass(NineGridPhotoBrowserActivity::class.java).
            setCurrentPosition(position)
                .setPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {

                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {

                    }

                    override fun onPageSelected(position: Int) {

                        // Keeps the banner on the image being viewed, so closing the browser
                        // returns to that same page.
                        bannerView.setCurrentItem(position)
                    }
                }).open()
        }
    }

    fun initData(ac: Activity,item: Item){


        // The ?. call yields null when images is null, which the check below treats the same as an
        // empty list.
        val imagesSize = item.images?.size
        //填充轮播图
        if(imagesSize!=null && imagesSize > 0){
            bannerView.visibility = View.VISIBLE
            val imageWidth = AppUtils.getScreenWidth()
            val imageParam = bannerView.layoutParams as ConstraintLayout.LayoutParams
            imageParam.width = imageWidth
            // Height is width * 4 / 3 in integer math, so a 1080 px screen gives 1440 px and a
            // 1081 px one gives 1441 px.
            imageParam.height = imageWidth * 4 /3
            bannerView.layoutParams = imageParam
            // The adapter is attached before start(), and auto-loop is off, so pages change only
            // by swiping or through the browser's page listener.
            initBannerListener(item,ac)
            bannerView.isAutoLoop(false)
            bannerView.start()



            val size = item.images.size
            //多张图片时显示 1/num 页码
            if(size > 1){
                indicator.visibility = View.VISIBLE
                setShape(indicator,R.color.color59Trans,R.color.color59Trans,30f)
                indicator.text = "1/$size"

                // onPageSelected gets a zero-based index, so with 3 images the last page shows
                // 3/3; the label is preset to 1/size for the first page.
                bannerView.addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {

                    }

                    override fun onPageSelected(position: Int) {
                        indicator.text = "${position+1}/$size"
                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }

                })
            }else{
                indicator.visibility = View.GONE
            }
        }else{
            // With no images both the banner and the indicator are GONE, so the card reserves no
            // space for them.
            bannerView.visibility = View.GONE
            indicator.visibility = View.GONE
        }
    }

}
