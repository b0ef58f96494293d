/*
 * Adapts the image picker's ImageLoader to Glide, loading through the application context so
 * requests are not tied to an activity's lifecycle.
 */
package com.beltenor.utils

import android.widget.ImageView
import com.beltenor.base.BaseApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.lcw.library.imagepicker.utils.ImageLoader

class GlideLoader : ImageLoader {
    //加载图片
    override fun loadImage(imageView: ImageView, imagePath: String) {
        // RGB_565 decodes at two bytes per pixel instead of four and drops alpha.
        Glide.with(BaseApplication.getContext()).load(imagePath).asBitmap().centerCrop().format(DecodeFormat.PREFER_RGB_565).into(imageView)
    }

    //加载预览
    override fun loadPreImage(imageView: ImageView, imagePath: String) {
        // Previews bypass the memory cache, so large images do not fill it.
        Glide.with(BaseApplication.getContext()).load(imagePath).skipMemoryCache(true).into(imageView)
    }

    //清理内存
    override fun clearMemoryCache() {
        Glide.get(BaseApplication.getContext()).clearMemory()
    }
}
