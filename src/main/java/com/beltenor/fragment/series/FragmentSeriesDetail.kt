/*
 * Shows a series' details taken from the hosting SeriesDetailActivity: a collapsible description,
 * a horizontal tag strip, rows for trained body parts and for necessary or optional props, and a
 * fixed banner image. initView inflates the layout, binds the views, sizes the banner and attaches
 * an empty row adapter. refresh must run after initView, since it reads the activity's query bean
 * and fills the description, tags and rows. A click on the banner opens a web page whose address
 * is read from shared preferences.
 */
package com.beltenor.fragment.series

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.activity.tag.TagDetailActivity
import com.beltenor.activity.video.SeriesDetailActivity
import com.beltenor.adapter.PartAuxiliaryItemAdapter
import com.beltenor.adapter.TagsItemAdapter
import com.beltenor.bean.PartAuxiliaryBean
import com.beltenor.bean.VideoDetailQueryBean
import com.beltenor.fragment.base.BaseFragment
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.sp.SPUtils
import com.beltenor.view.MyRecyclerView
import com.beltenor.view.space.SpaceItemTopDecoration
import com.beltenor.view.textview.ExpandLayoutView
import com.beltenor.webview.NativeWebViewActivity

class FragmentSeriesDetail:BaseFragment(), View.OnClickListener {
    private lateinit var desc: ExpandLayoutView
    private lateinit var tagList:MyRecyclerView
    private lateinit var photoList:MyRecyclerView
    private lateinit var adapter:PartAuxiliaryItemAdapter
    private lateinit var partAuxiliaryList:MyRecyclerView
    private lateinit var image:ImageView
    /**
     * Set only in refresh, and because it is lateinit, reading it before then throws.
     */
    private lateinit var videoDetailQueryBean: VideoDetailQueryBean
    companion object{
        fun newInstance():FragmentSeriesDetail{
            return FragmentSeriesDetail()
        }
    }

    /**
     * Builds the rows in a fixed order (body parts, necessary props, optional props) and skips any
     * whose text StringUtil reports as empty, so the list holds zero to three items. For example,
     * if only optional_tools is set, the result is one row with the optional-prop icon.
     */
    private fun getPartAuxiliary(videoDetailQueryBean: VideoDetailQueryBean):MutableList<PartAuxiliaryBean>{
        val partAuxiliaryBeans= mutableListOf<PartAuxiliaryBean>()
        val trainPartsText = videoDetailQueryBean.data.train_parts_text
        if (!StringUtil.isEmpty(trainPartsText)){
            partAuxiliaryBeans.add(
                PartAuxiliaryBean(
                    R.mipmap.icon_body,
                    "练习部位",
                    trainPartsText
                )
            )
        }
        val necessaryTools = videoDetailQueryBean.data.necessary_tools
        if (!StringUtil.isEmpty(necessaryTools)){
            partAuxiliaryBeans.add(
                PartAuxiliaryBean(
                    R.mipmap.icon_necessary_prop,
                    "必要辅具",
                    necessaryTools
                )
            )
        }
        val optionalTools = videoDetailQueryBean.data.optional_tools
        if (!StringUtil.isEmpty(optionalTools)){
            partAuxiliaryBeans.add(
                PartAuxiliaryBean(
                    R.mipmap.icon_optional_prop,
                    "可选辅具",
                    optionalTools
                )
            )
        }
        return partAuxiliaryBeans
    }

    private fun initPartAuxiliary(videoDetailQueryBean: VideoDetailQueryBean) {
        val data = getPartAuxiliary(videoDetailQueryBean)
        // With no rows, the adapter is not cleared and keeps whatever it showed before.
        if (data.isEmpty()) return
        adapter.setDataSource(data)
    }

    private fun initTags(videoDetailQueryBean: VideoDetailQueryBean) {
        val tags=videoDetailQueryBean.data.tags
        // With no tags, tagList gets neither a layout manager nor an adapter.
        if (tags.size == 0)return
        val adapter= TagsItemAdapter(tags,{
            // The click navigates only when both the tag and the host activity are non-null.
            it?.let { tag ->
                activity?.let {
                    TagDetailActivity.actionStart(it,tag)
                }
            }
        },false)
        tagList.layoutManager=LinearLayoutManager(activity,RecyclerView.HORIZONTAL,false)
        tagList.adapter=adapter
    }

    override fun initView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root gets its layout params from the fragment
        // container when it is attached.
        val view = View.inflate(activity,R.layout.fragment_series_detail,null)
        desc=view.findViewById(R.id.desc)
        desc.setMaxLineCount(3)
        desc.setContentStyle(AppUtils.dip2px(15f),resources.getColor(R.color.textPrimary))
        tagList=view.findViewById(R.id.tagList)
        photoList=view.findViewById(R.id.photoList)
        partAuxiliaryList=view.findViewById(R.id.partAuxiliaryList)
        image=view.findViewById(R.id.image)
        image.setOnClickListener(this)
        // Each of the three lists gets the same 15dp top spacing decoration.
        tagList.addItemDecoration(SpaceItemTopDecoration(AppUtils.dip2px(15f)))
        photoList.addItemDecoration(SpaceItemTopDecoration(AppUtils.dip2px(15f)))
        partAuxiliaryList.addItemDecoration(SpaceItemTopDecoration(AppUtils.dip2px(15f)))
        initVideoThumbWidthAndHeight()
        // Created empty here so that refresh can later push rows into it, and its item click does
        // nothing.
        adapter= PartAuxiliaryItemAdapter{

        }
        partAuxiliaryList.layoutManager=LinearLayoutManager(activity)
        partAuxiliaryList.adapter=adapter
        return view
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.image -> {
                activity?.let {
                    // The page address is whatever is stored under the "about_series" preference
                    // key.
                    NativeWebViewActivity.actionStart(
                        it,
                        SPUtils.getString("about_series")
                    )
                }
            }
        }
    }

    /**
     * 初始化视频缩略图宽高
     */
    private fun initVideoThumbWidthAndHeight() {
        // The cast requires the image to sit directly inside a ConstraintLayout.
        val videoThumbLayoutParams = image.layoutParams as ConstraintLayout.LayoutParams
        videoThumbLayoutParams.width = AppUtils.getNeedWidth(0)
        // Keeps a 1200:442 aspect ratio, and multiplying before dividing limits integer
        // truncation: a width of 1080 gives 1080*442/1200 = 397.
        videoThumbLayoutParams.height = AppUtils.getNeedWidth(0) * 442 / 1200
        image.layoutParams = videoThumbLayoutParams
        image.setImageResource(R.mipmap.series_question)
    }

    override fun refresh() {
        // The host must be a SeriesDetailActivity, or this cast throws.
        val activity=activity as SeriesDetailActivity
        videoDetailQueryBean=activity.videoDetailQueryBean
        // A null description is shown as empty text, and the expand listener ignores changes.
        desc.setText(activity,videoDetailQueryBean.data.desc ?:"",false,object : ExpandLayoutView.OnExpandListener{
                override fun expandChange() {}
            },true,false,"")
        initTags(videoDetailQueryBean)
        initPartAuxiliary(videoDetailQueryBean)
    }
}
