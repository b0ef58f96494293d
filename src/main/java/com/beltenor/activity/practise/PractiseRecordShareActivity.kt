/*
 * Shows a shareable summary card of a user's practice record, built from a JSON string passed in
 * the launching intent, and lets the user share the scrolled card. actionStart puts the JSON under
 * INTENT_JSON. initViews binds the views, creates both adapters and shrinks the scroll view to
 * 85%. refresh then parses the JSON and fills the header, the three summary cells, the
 * day/week/month histograms and the QR code, so it relies on initViews having run first. A share
 * click only requests storage permission; the share itself is set up in
 * doReadAndWriteExternalStorage.
 */
package com.beltenor.activity.practise

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.PractiseRecyclerView1ItemAdapter
import com.beltenor.adapter.PractiseStatisticsItemAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.bean.ColumnBean
import com.beltenor.bean.HistogramData
import com.beltenor.bean.PractiseLogIndex
import com.beltenor.bean.PractiseLogIndexV2Bean
import com.beltenor.bean.PractiseRecyclerView1Bean
import com.beltenor.bean.PractiseStatisticsBean
import com.beltenor.utils.app.AppUtils
import com.beltenor.view.BottomShareView
import com.beltenor.view.recyclerView.BaseTypeRecyclerView
import com.beltenor.view.space.SpaceItemFirstTopAndBottomDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import de.hdodenhof.circleimageview.CircleImageView

import java.io.ByteArrayOutputStream

class PractiseRecordShareActivity : StatusManagerBaseActivity() {

    private lateinit var avatar: CircleImageView
    private lateinit var nickName: TextView
    private lateinit var hour: TextView
    private lateinit var minute: TextView
    private lateinit var qrCode: ImageView
    private lateinit var nestedScrollView: ScrollView
    private lateinit var share: BottomShareView
    private lateinit var recyclerView1: BaseTypeRecyclerView
    private lateinit var recyclerViewStatistics: RecyclerView
    private lateinit var hourRoot: LinearLayout

    private lateinit var practiseRecyclerView1ItemAdapter: PractiseRecyclerView1ItemAdapter
    private lateinit var practiseStatisticsItemAdapter: PractiseStatisticsItemAdapter

    /**
     * Builds exactly three chart beans in fixed order (day, week, month), one histogram column per
     * range entry with the entry's minutes as the column height. Each range list must be
     * non-empty, because the headline values read the last element.
     */
    private fun getDataSource(data: PractiseLogIndex): MutableList<PractiseStatisticsBean> {
        val dataList = mutableListOf<PractiseStatisticsBean>()

        data.daily_ranges.let {
            val histogramDataList = mutableListOf<HistogramData>()
            it.forEach { dailyRanges ->
                histogramDataList.add(
                    getHistogramData(
                        R.color.color609,
                        dailyRanges.minutes,
                        dailyRanges.minutes.toString(),
                        dailyRanges.label,
                        R.color.color609,
                        11,
                        R.color.colorGray3,
                        10
                    )
                )
            }
            // The last range entry gives the headline totals. For example, if the final daily
            // entry has minutes 30 and practise_times 2, the day card shows 30 and 2.
            val practiseStatisticsBean = PractiseStatisticsBean(
                R.mipmap.icon_day,
                "日统计",
                "今日练习",
                it[it.size - 1].minutes,
                it[it.size - 1].practise_times,
                histogramDataList,
                "day",
                R.color.color609
            )
            // Each chart gets its own max in pixels, converted from 75, 225 and 750 dp for day,
            // week and month.
            practiseStatisticsBean.max = AppUtils.dip2px(75f)

            dataList.add(
                practiseStatisticsBean
            )
        }

        data.weekly_ranges.let {
            val histogramDataList = mutableListOf<HistogramData>()
            it.forEach { weeklyRanges ->
                histogramDataList.add(
                    getHistogramData(
                        R.color.color6da,
                        weeklyRanges.minutes,
                        weeklyRanges.minutes.toString(),
                        weeklyRanges.label,
                        R.color.color6da,
                        11,
                        R.color.colorGray3,
                        10
                    )
                )
            }
            val practiseStatisticsBean = PractiseStatisticsBean(
                R.mipmap.icon_week,
                "周统计",
                "本周练习",
                it[it.size - 1].minutes,
                it[it.size - 1].practise_times,
                histogramDataList,
                "week",
                R.color.color6da
            )
            practiseStatisticsBean.max = AppUtils.dip2px(225f)

            dataList.add(
                practiseStatisticsBean
            )
        }

        data.monthly_ranges.let {
            val histogramDataList = mutableListOf<HistogramData>()
            it.forEach { monthlyRanges ->
                histogramDataList.add(
                    getHistogramData(
                        R.color.colorE56,
                        monthlyRanges.minutes,
                        monthlyRanges.minutes.toString(),
                        monthlyRanges.label,
                        R.color.colorE56,
                        11,
                        R.color.colorGray3,
                        10
                    )
                )
            }
            val practiseStatisticsBean = PractiseStatisticsBean(
                R.mipmap.icon_moth,
                "月统计",
                "本月练习",
                it[it.size - 1].minutes,
                it[it.size - 1].practise_times,
                histogramDataList,
                "month",
                R.color.colorE56
            )
            practiseStatisticsBean.max = AppUtils.dip2px(750f)

            dataList.add(
                practiseStatisticsBean
            )
        }

        return dataList
    }

    /**
     * Passes one colour into all six ColumnBean colour slots, so each column is drawn in a single
     * colour. The height is the raw minute count, not scaled here.
     */
    private fun getHistogramData(
        columnColor: Int,
        height: Int,
        title: String,
        desc: String,
        titleTextColor: Int,
        titleTextSize: Int,
        descTextColor: Int,
        descTextSize: Int
    ): HistogramData {
        val columnBean = ColumnBean(
            columnColor,
            columnColor,
            columnColor,
            columnColor,
            columnColor,
            columnColor,
            height
        )
        return HistogramData(
            title,
            desc,
            titleTextColor,
            titleTextSize,
            descTextColor,
            descTextSize,
            columnBean
        )
    }

    /**
     * Returns three cells in display order: practice count, accumulated days, and the percentage
     * of users surpassed. The last cell has its unit folded into the value, so more_than_percent
     * 80 becomes "80%" with an empty unit.
     */
    private fun getRecyclerView1Data(data: PractiseLogIndex): MutableList<PractiseRecyclerView1Bean> {
        return mutableListOf<PractiseRecyclerView1Bean>().apply {
            add(
                PractiseRecyclerView1Bean(
                    data.practise_times.toString(),
                    "次",
                    "练习次数"
                )
            )
            add(
                PractiseRecyclerView1Bean(
                    data.practise_days.toString(),
                    "天",
                    "累计练习"
                )
            )
            add(PractiseRecyclerView1Bean("${data.more_than_percent}%", "", "超越用户"))
        }
    }

    /**
     * The current time in milliseconds is passed as a string, so each share call gets a different
     * value. The scroll view handed over is the 85%-scaled content view.
     */
    override fun doReadAndWriteExternalStorage() {
        val currentTimeMillis = System.currentTimeMillis().toString()
        share.setClick(this, nestedScrollView, currentTimeMillis)
    }

    /**
     * Uses a horizontal layout so the three summary cells sit in one row.
     */
    private fun initRecyclerView1Data() {
        practiseRecyclerView1ItemAdapter = PractiseRecyclerView1ItemAdapter()
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recyclerView1.init(linearLayoutManager, practiseRecyclerView1ItemAdapter)
    }

    private fun initRecyclerViewData() {
        // Adds 10 dp spacing through the decoration between the stacked day/week/month charts.
        recyclerViewStatistics.addItemDecoration(
            SpaceItemFirstTopAndBottomDecoration(
                AppUtils.dip2px(10f)
            )
        )
        practiseStatisticsItemAdapter = PractiseStatisticsItemAdapter()
        val layoutManager = LinearLayoutManager(this)
        recyclerViewStatistics.layoutManager = layoutManager
        recyclerViewStatistics.adapter = practiseStatisticsItemAdapter
    }

    /**
     * Re-encodes the bitmap as PNG bytes and loads them through Glide with the application
     * context, so the image is center-cropped into qrCode. The quality value 100 has no effect for
     * lossless PNG.
     */
    private fun showQrCode(bitmap: Bitmap) {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val bitmapByte = baos.toByteArray()
        Glide.with(BaseApplication.getContext()).load(bitmapByte)
            .asBitmap()
            .centerCrop()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(qrCode)
    }

    override fun initViews() {
        super.initViews()
        nestedScrollView = findViewById(R.id.nestedScrollView)
        avatar = findViewById(R.id.avatar)
        nickName = findViewById(R.id.nickName)
        hourRoot = findViewById(R.id.hourRoot)
        hour = findViewById(R.id.hour)
        minute = findViewById(R.id.minute)
        recyclerView1 = findViewById(R.id.recyclerView1)
        recyclerViewStatistics = findViewById(R.id.recyclerViewStatistics)
        qrCode = findViewById(R.id.qrCode)
        share = findViewById(R.id.share)
        // The click does not share directly; sharing starts only through the permission callback
        // override.
        share.setOnViewClickListener {
            requestStoragePermission()
        }

        initRecyclerView1Data()
        initRecyclerViewData()

        // Scales to 85% around the view's own centre. A zero duration with fillAfter applies the
        // shrunken size immediately and keeps it.
        val sa = ScaleAnimation(
            1f, 0.85f, 1f, 0.85f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        sa.duration = 0
        sa.fillAfter = true
        nestedScrollView.animation = sa
        sa.startNow()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_practise_record_share
    }

    /**
     * Reads and parses the JSON passed by actionStart. A missing extra is parsed as an empty
     * string instead of null.
     */
    override fun refresh() {
        val localJson = intent.getStringExtra(INTENT_JSON)
        val practiseLogIndexV2Bean =
            AppUtils.fromJson(localJson ?: "", PractiseLogIndexV2Bean::class.java)
        val data = practiseLogIndexV2Bean.data
        val user = data.user
        Glide.with(BaseApplication.getContext()).load(user.avatar)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(avatar)
        nickName.text = user.nickname
        // The hours group is shown only for positive hours. For example, 0 hours and 45 minutes
        // shows just "45" in the minutes field.
        if (data.practise_hours > 0) {
            hourRoot.visibility = View.VISIBLE
            hour.text = data.practise_hours.toString()
        } else {
            hourRoot.visibility = View.GONE
        }
        minute.text = data.practise_minutes.toString()
        // reset is given freshly built lists, so calling refresh again replaces the content rather
        // than appending to it.
        practiseRecyclerView1ItemAdapter.reset(getRecyclerView1Data(data))
        practiseStatisticsItemAdapter.reset(getDataSource(data))
        // The user's qrcode string is turned into a bitmap and displayed through showQrCode.
        val stringToBitmap = AppUtils.stringToBitmap(user.qrcode)
        showQrCode(stringToBitmap)
    }

    companion object {
        private const val INTENT_JSON = "json"

        /**
         * Launches this screen with the serialized practice log; the string must parse into
         * PractiseLogIndexV2Bean for refresh to work.
         */
        fun actionStart(ctx: Context, json: String) {
            val intent = Intent(ctx, PractiseRecordShareActivity::class.java)
            intent.putExtra(INTENT_JSON, json)
            ctx.startActivity(intent)
        }
    }
}
