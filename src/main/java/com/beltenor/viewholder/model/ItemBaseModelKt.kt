/*
 * Helpers for list items. Two of them copy an Item's images, in order, into plain URL lists or
 * NineGridBean lists, and an empty image list gives an empty result. setRichText renders content
 * with link icons. It then routes clicks: links go to SchemeUtils or NativeWebViewActivity, while
 * topics and @ mentions show a centered toast of their text.
 */
@file:JvmName("ItemBaseModelKt")

package com.beltenor.viewholder.model

import android.app.Activity
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.beltenor.R
import com.beltenor.bean.Item
import com.beltenor.bean.NineGridBean
import com.beltenor.scheme.SchemeUtils
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.richtextview.RichTextViewUtils
import com.beltenor.webview.NativeWebViewActivity

import java.lang.ref.WeakReference
import java.util.Locale

/**
 * 获取图片地址列表，9宫格可用
 */
fun getPhotoList(item: Item): List<String> {
    // Only each image's src is copied, with no size data.
    val photoList: MutableList<String> = ArrayList()
    for (image in item.images) {
        photoList.add(image.src)
    }
    return photoList
}

/**
 * 获取图片地址列表，9宫格可用
 */
fun getPhotos(item: Item): List<NineGridBean> {
    val photoList: MutableList<NineGridBean> = ArrayList()
    for (image in item.images) {
        // Each bean takes the small source for the thumbnail and the full source with its original
        // width and height.
        val ninePhotoList = NineGridBean()
        ninePhotoList.smallImageSrc = image.small_src
        ninePhotoList.originImageSrc = image.src
        ninePhotoList.originImageWidth = image.width
        ninePhotoList.originImageHeight = image.height
        photoList.add(ninePhotoList)
    }
    return photoList
}

/**
 * A distinct JVM name is needed because this extension and the function below would both compile
 * to setRichText(AppCompatTextView, String, Activity).
 */
@JvmName("setRichTextExt") fun AppCompatTextView.setRichText(content: String, ac: Activity) = setRichText(this, content, ac)

/**
 * 设置富文本，可设置话题和链接等
 */
fun setRichText(textView: AppCompatTextView, content: String, ac: Activity) {
    val weakReference = WeakReference(ac)
    val richTextViewUtils = RichTextViewUtils.getInstance()
    // The activity is read back at once and captured by the click listener below, so the listener
    // keeps a strong reference to it.
    val activity = weakReference.get() as Activity
    richTextViewUtils.setRichTextContent(
        activity.resources.getDrawable(R.mipmap.ic_link), content,
        textView
    )
    richTextViewUtils.setOnRichTextClickListener(object :
        RichTextViewUtils.OnRichTextClickListener {
        override fun onLinkClick(view: View, url: String) {
            var newUrl = url
            // Strips the first schemeUrlLength characters, leaving the real link. A url shorter
            // than that length makes substring throw.
            newUrl = newUrl.substring(
                richTextViewUtils.schemeUrlLength,
                newUrl.length
            )
            //应用内链接交给Scheme处理
            if (newUrl.lowercase(Locale.getDefault())
                    .startsWith("beltenor")
            ) {
                // The prefix check ignores case, so a link starting with "BelteNor" also goes
                // through SchemeUtils.
                val intent = SchemeUtils.getInstance().createInnerLinkIntent(newUrl)
                activity.startActivity(intent)
            } else {
                // Any link that is not an beltenor link opens in NativeWebViewActivity.
                NativeWebViewActivity.actionStart(
                    activity,
                    newUrl, true
                )
            }
        }

        override fun onTopicClick(view: View, topic: String) {
            // Strips the first schemeTopicLength characters the same way before the topic text is
            // shown.
            val topicContent = topic.substring(
                richTextViewUtils.schemeTopicLength,
                topic.length
            )
            AppUtils.showToastCenter(topicContent)
        }

        override fun onAtClick(view: View, at: String) {
            // Strips the first schemeAtLength characters, and the remaining mention text is shown
            // as a toast.
            val atContent = at.substring(richTextViewUtils.schemeAtLength, at.length)
            AppUtils.showToastCenter(atContent)
        }
    })
}
