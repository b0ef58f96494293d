/*
 * Shows a user's album as a three-column paged grid and feeds the same pages into a full-screen
 * photo browser. query clears the browser list and starts a fetch through the scroll view. Its
 * listener adds the image items to photoBrowserDataSource on success and switches between the
 * grid, the empty layout and the error view. Swiping in the browser calls
 * checkIfNeedToLoadMorePhotos, which fetches the next page through refresh and is guarded by
 * dataSourceLoadingState until onQueryFinish. initView must run before query, because query uses
 * the lateinit list view.
 */
package com.beltenor.fragment.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager

import com.beltenor.R
import com.beltenor.activity.PhotoBrowserActivity
import com.beltenor.adapter.GymPhotoAdapter
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.bean.OwnerPhotoBean
import com.beltenor.fragment.StatusManagerBaseFragment
import com.beltenor.photobrowser.PhotoBrowser
import com.beltenor.photobrowser.PhotoBrowserImageBean
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.view.YogaGymPhotoScrollView
import com.beltenor.view.space.SpaceItemDecoration

import okhttp3.ResponseBody

import retrofit2.Call

class UserAlbumFragment : StatusManagerBaseFragment() {

    private lateinit var gym_photo_list_view: YogaGymPhotoScrollView
    private lateinit var noData: ConstraintLayout

    /**
     * True from the moment a browser swipe asks for the next page until onQueryFinish, so fast
     * swipes cannot start a second request for the same page.
     */
    private var dataSourceLoadingState = false
    /**
     * Counts only image items and rises with every add to photoBrowserDataSource, so it matches
     * that list's size; it is passed to the browser as the total.
     */
    private var photoCount = 0
    /**
     * Tells an empty first page, which shows the no-data layout, apart from an empty later page,
     * which keeps the grid visible.
     */
    private var hasLoadedItems = false
    private var photoBrowserDataSource = ArrayList<PhotoBrowserImageBean>()

    private var uId = ""
    private var module = ""

    companion object {
        val UID = "uid"
        val ARG_MODULE = "module"

        /**
         * The values are read back in onCreate; the keys are passed through unchanged as the
         * module and owner_key request parameters.
         */
        fun newInstance(uid: String, module: String): UserAlbumFragment {
            val fragment = UserAlbumFragment()
            val args = Bundle()
            args.putString(UID, uid)
            args.putString(ARG_MODULE, module)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Skips every item whose media_type is not 0, so browser indexes can differ from grid indexes
     * when other media types appear in a page.
     */
    private fun appendPhotoBrowserDataSource(items: List<OwnerPhotoBean.Data.Item>) {
        for (item: OwnerPhotoBean.Data.Item in items) {
            val bean: PhotoBrowserImageBean = PhotoBrowserImageBean()
            if (item.media_type == 0) {
                //0是图片
                bean.setId(item.id)
                bean.setOriginImageSrc(item.src)
                bean.setOriginImageWidth(item.width)
                bean.setOriginImageHeight(item.height)
                bean.setSmallImageSrc(item.small_src)
                photoBrowserDataSource.add(bean)
                photoCount++
            }
        }
    }

    /**
     * Worked example with 30 photos loaded: position 24 gives 24 + 5 = 29, which is below 30, so
     * nothing loads; at position 25, 30 is not below 30, so the next page is requested.
     */
    fun checkIfNeedToLoadMorePhotos(position: Int, count: Int) {
        //已经返回到当前接口数据的最大条数，不请求

        if (position == count - 1) {
            return
        }

        //已经在请求数据，不请求

        if (dataSourceLoadingState) {
            return
        }

        //已经是最后一页，不请求

        if (gym_photo_list_view.isLastPage) {
            return
        }

        //滑动到中间值，不请求
        if (position + 5 < photoBrowserDataSource.size) {
            return
        }

        // Set before refresh so the swipe events that follow return early; onQueryFinish clears
        // it.
        dataSourceLoadingState = true
        gym_photo_list_view.refresh()
    }

    /**
     * Scans the whole list, so the last matching id wins; falls back to 0 when no id matches, for
     * example for an item that was skipped as a non-image.
     */
    private fun getPosition(item: OwnerPhotoBean.Data.Item): Int {
        var position = 0
        for (i in 0 until photoBrowserDataSource.size) {
            if (item.id == photoBrowserDataSource[i].getId()) {
                position = i
            }
        }
        return position
    }

    private fun initTeacherPhotoView() {

        gym_photo_list_view.addItemDecoration(SpaceItemDecoration(AppUtils.dip2px(3.5f)))

        val adapter = GymPhotoAdapter(
            ArrayList(),
            getActivity()
        )

        adapter.setOnPhotoClickListener { item ->
            var position = getPosition(item)

            // The browser gets photoCount and the list as they are at click time; later pages
            // reach it only through the listener callbacks below.
            PhotoBrowser.getInstance()
                .setCount(photoCount)
                .setDataSource(photoBrowserDataSource)
                .setCtx(getActivity())
                .setTargetActivityClass(PhotoBrowserActivity::class.java)
                .setCurrentPosition(position)
                .setPhotoBrowserListener(object : PhotoBrowser.BasePhotoBrowserListener() {
                    override fun onBrowserInit(
                        browser: PhotoBrowser,
                        position: Int,
                        count: Int
                    ) {
                        checkIfNeedToLoadMorePhotos(position, count)
                    }

                    override fun onPhotoSlideChange(
                        browser: PhotoBrowser,
                        position: Int,
                        count: Int
                    ) {
                        checkIfNeedToLoadMorePhotos(position, count)
                    }
                })
                .open()
        }

        val manager = GridLayoutManager(getActivity(), 3)

        // With 30 items per page, the five-item threshold in checkIfNeedToLoadMorePhotos starts
        // loading when the swipe reaches the last five photos.
        gym_photo_list_view.setPageSize(30)

        gym_photo_list_view.init(getActivity(), adapter, object : BaseScrollRecycleService<OwnerPhotoBean>(
                OwnerPhotoBean::class.java
            ) {
                // pageIndex and pageSize are force-unwrapped, so the scroll view must supply them;
                // module and owner_key come from query's map and fall back to empty strings.
                override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                    return BelteNorFactory.instance.generateService().brandPhotos(
                        params["pageIndex"]!!,
                        params["pageSize"]!!,
                        params["module"] ?: "",
                        params["owner_key"] ?: ""
                    )
                }
            }, manager)

        gym_photo_list_view.setRecycleViewListener(object : BaseScrollRecycleView.AbstractRecycleViewListener() {
            override fun onQueryNoResult() {
                //数据为空

                showContentView()

                if (hasLoadedItems) {
                    return
                }

                noData.visibility = View.VISIBLE
                gym_photo_list_view.visibility = View.GONE
            }

            override fun onQuerySuccess() {
                showContentView()
                // Adds only the items of the page just fetched, read from the scroll view's
                // service bean.
                appendPhotoBrowserDataSource(gym_photo_list_view.getServiceBean().getItems())
                hasLoadedItems = true

                noData.visibility = View.GONE
                gym_photo_list_view.visibility = View.VISIBLE
            }

            override fun onQueryFail() {
                //查询失败

                showErrorView()
            }

            override fun onQueryFinish() {
                // Clears the guard so a later swipe can request the next page again.
                dataSourceLoadingState = false
            }
        })
    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView: View = View.inflate(getActivity(), com.beltenor.R.layout.fragment_gym_photo_album, null)
        this.cylaLia = contentView.findViewById(com.beltenor.R.id.cylaLia)

        gym_photo_list_view = contentView.findViewById(com.beltenor.R.id.gym_photo_list_view)
        noData = contentView.findViewById(com.beltenor.R.id.noData)

        initTeacherPhotoView()

        return contentView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            // Missing arguments fall back to empty strings, which are still sent as request
            // parameters.
            uId = arguments!!.getString(UID) ?: ""
            module = arguments!!.getString(ARG_MODULE) ?: ""
        }
    }

    override fun query(isShowLoading: Boolean) {
        if (isShowLoading) {
            showLoadingView()
        }
        // Resets the shared state before fetching again, so a reload does not add the same photos
        // twice or keep a stale count.
        photoBrowserDataSource.clear()
        photoCount = 0
        hasLoadedItems = false
        gym_photo_list_view.query(object : HashMap<String, String>() {
            init {
                put("module", module)
                put("owner_key", uId)
            }
        })
    }

}
