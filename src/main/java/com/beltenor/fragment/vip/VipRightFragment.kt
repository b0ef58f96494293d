/*
 * Shows a single image, fetched from a URL given at construction, inside a gray rounded panel.
 * newInstance puts the URL into the arguments bundle. initView inflates the layout, binds the
 * views, styles the panel and then calls refresh, which reads the URL back and passes it to Glide.
 */
package com.beltenor.fragment.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.fragment.base.BaseFragment
import com.beltenor.utils.setShape
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class VipRightFragment : BaseFragment() {
    private lateinit var root: LinearLayout
    private lateinit var image: ImageView
    private lateinit var backgroundRoot: LinearLayout


    companion object {
        private const val ITEM_URL = "url"

        /**
         * The URL goes into arguments rather than a field, so the Android framework keeps it when
         * it recreates the fragment.
         */
        fun newInstance(url: String): VipRightFragment {
            val fragment = VipRightFragment()
            val bundle = Bundle()
            bundle.putString(ITEM_URL, url)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = View.inflate(activity, R.layout.fragment_vip_right, null)
        root = view.findViewById(R.id.root)
        image = view.findViewById(R.id.image)
        backgroundRoot = view.findViewById(R.id.backgroundRoot)
        setShape(backgroundRoot, R.color.colorGray1, R.color.colorGray1, 15f)

        // This must come after the findViewById calls, because refresh loads into image.
        refresh()
        return view
    }

    override fun refresh() {
        // This throws if the fragment was built without arguments, so instances should come from
        // newInstance.
        val url = arguments!!.getString(ITEM_URL)
        // Glide is given the application context, so the request is not bound to this fragment's
        // lifecycle. SOURCE caches the original downloaded data on disk.
        Glide.with(BaseApplication.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image)
    }

}
