/*
 * Fills the long-picture layout for a feed item and reports when its asynchronous images are
 * ready. setPhotoContentData sets up a vertical photo list and the content text, and setBottomInfo
 * later fills the author block and starts the avatar and QR loads through Glide. Three callbacks
 * share the flags below: all photos loaded, avatar ready and QR ready. Each one sets its own flag
 * and passes dataLoadComplete whether the other required flags are already set, and the photo flag
 * counts only when the item has photos. initView must run before either setter, since every view
 * is lateinit.
 */
package com.beltenor.utils.backgroundimage.feed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.adapter.PhotoListAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.bean.Item
import com.beltenor.bean.SnapBean
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.backgroundimage.DrawLongPictureShare
import com.beltenor.view.space.SpaceItemVerticalTwoDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import de.hdodenhof.circleimageview.CircleImageView
import java.io.ByteArrayOutputStream

class FeedShareDrawBitmap(context: Context, layoutId: Int) : DrawLongPictureShare(context, layoutId) {
    private lateinit var nestedScrollView: NestedScrollView
    /**
     * Number of photo rows reported loaded, compared against the photo count; it is never reset.
     */
    private var imageCount = 0
    /**
     * Set by both setPhotoContentData and setBottomInfo from the same check on item.images.
     */
    private var isHavePhoto = false
    private var isLoadAvatar = false
    private var isLoadCode = false
    private var isPhotoLoad = false
    lateinit var recyclerView: RecyclerView
        private set
    lateinit var avatar: CircleImageView
        private set
    private lateinit var name: TextView
    private lateinit var typeText: TextView
    private lateinit var desc: TextView
    lateinit var code: ImageView
        private set
    private lateinit var codeDesc: TextView

    private lateinit var contentRoot: ConstraintLayout
    private lateinit var contentText: TextView

    /**
     * Compresses to PNG bytes before loading, so the pixels are copied and the caller can recycle
     * the source bitmap once this returns.
     */
    private fun showQrcode(bitmap: Bitmap){
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val bitmapBytes = baos.toByteArray()
        Glide.with(BaseApplication.getContext()).load(bitmapBytes).asBitmap().into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                code.setImageBitmap(resource)
                isLoadCode = true
                // With no photos, avatar readiness alone decides; with photos, the photo list must
                // also be done.
                dataLoadComplete((isHavePhoto && isLoadAvatar && isPhotoLoad)||(!isHavePhoto && isLoadAvatar),nestedScrollView)
            }
        })
        layoutDraw()
    }

    override fun initView(rootView: View) {
        nestedScrollView = rootView.findViewById(R.id.nestedScrollView)
        recyclerView = rootView.findViewById(R.id.photoList)
        contentRoot = rootView.findViewById(R.id.contentRoot)
        contentText = rootView.findViewById(R.id.contentText)
        avatar = rootView.findViewById(R.id.avatar)
        name = rootView.findViewById(R.id.name)
        typeText = rootView.findViewById(R.id.typeText)
        desc = rootView.findViewById(R.id.desc)
        code = rootView.findViewById(R.id.code)
        codeDesc = rootView.findViewById(R.id.codeDesc)
    }

    fun setBottomInfo(item:Item, data:SnapBean.Data){
        isHavePhoto = item.images!=null && item.images.size>0
        name.text = data.name
        typeText.text = data.position
        desc.text = data.introduce
        codeDesc.text = data.qrcode_text
        Glide.with(BaseApplication.getContext()).load(data.avatar).asBitmap().into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                avatar.setImageBitmap(resource)
                isLoadAvatar = true
                // Example: an item with three photos, all loaded, and the QR already shown gives
                // true; with no photos and the QR still pending it gives false, leaving the QR
                // callback to make the final call.
                dataLoadComplete((isHavePhoto && isPhotoLoad && isLoadCode)||(!isHavePhoto && isLoadCode),nestedScrollView)
            }
        })
        // The `!!` throws if the QR string cannot be turned into a bitmap.
        val bitmap = AppUtils.stringToBitmap(data.qrcode)!!
        showQrcode(bitmap)
        // Safe to free here because showQrcode has already copied the pixels into PNG bytes.
        bitmap.recycle()
    }

    fun setPhotoContentData(item:Item){
        val photos = item.images
        if (photos != null && photos.size > 0) {
            isHavePhoto = true
            val currentContext: Activity? = weakReference.get() as Activity?
            recyclerView.layoutManager = LinearLayoutManager(currentContext, RecyclerView.VERTICAL, false)
            recyclerView.addItemDecoration(SpaceItemVerticalTwoDecoration(AppUtils.dip2px(5f)))
            val adapter = PhotoListAdapter(photos, currentContext)
            recyclerView.adapter = adapter
            adapter.setOnImageSuccessListener {
                // Example: with 3 photos, the third success brings imageCount to 3, which equals
                // photos.size and sets isPhotoLoad.
                imageCount++
                if (imageCount == photos.size) {
                    isPhotoLoad = true
                    dataLoadComplete((isHavePhoto && isLoadAvatar && isLoadCode)||(!isHavePhoto && isLoadAvatar && isLoadCode),nestedScrollView)
                }
            }
        }else{
            isHavePhoto = false
        }

        item.content.let {
            // An empty content string hides the whole content block rather than showing an empty
            // text view.
            if(!StringUtil.isEmpty(it)){
                contentText.text = it
                contentRoot.visibility = View.VISIBLE
            }else{
                contentRoot.visibility = View.GONE
            }
        }
    }
}
