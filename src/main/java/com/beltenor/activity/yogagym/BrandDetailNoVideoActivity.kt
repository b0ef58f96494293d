/*
 * Shows a brand detail screen with no video list. refresh parses the JSON extra into the inherited
 * yogaBranQueryBean and shows the top info. Scrolling the NestedScrollView fades the header
 * between two colours and cross-fades the gray and white views.
 */
package com.beltenor.activity.yogagym

import android.content.Context
import android.content.Intent
import androidx.core.widget.NestedScrollView
import com.beltenor.R
import com.beltenor.bean.YogaBranQueryBean
import com.beltenor.utils.app.AppUtils
import kotlin.math.abs

class BrandDetailNoVideoActivity : BrandDetailBaseActivity(), NestedScrollView.OnScrollChangeListener {
    companion object {
        private const val INTENT_JSON = "json"

        fun actionStart(ctx: Context, json: String) {
            val intent = Intent(ctx, BrandDetailNoVideoActivity::class.java)
            intent.putExtra(INTENT_JSON, json)
            ctx.startActivity(intent)
        }
    }

    private lateinit var nestedScrollView: NestedScrollView

    override fun initViews() {
        super.initViews()
        nestedScrollView = findViewById(R.id.nestedScrollView)
        nestedScrollView.setOnScrollChangeListener(this)
    }

    /**
     * scrollY is clamped to headerAreaHeight and scaled to 0..1, so 100 of 200 gives 0.5. The gray
     * alpha follows that value and the white alpha moves the opposite way.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val offset = abs(scrollY).run {
            if (this > headerAreaHeight) headerAreaHeight else this
        }.run { this * 1.0f / headerAreaHeight }

        header.offsetChangedToUpdateHeaderBackGround(
                offset,
                resources.getColor(R.color.colorGray1),
                resources.getColor(R.color.colorGray10),
                titleText
        )
        gray.alpha = offset
        white.alpha = 1.0f - offset
    }

    override fun layoutResId() = R.layout.activity_brand_detail_no_video

    /**
     * Only the JSON extra is read here, with no brand id; a missing extra is passed to fromJson as
     * an empty string.
     */
    override fun refresh() {
        val json = intent.getStringExtra(INTENT_JSON) ?: ""

        yogaBranQueryBean = AppUtils.fromJson(json, YogaBranQueryBean::class.java)
        showTopInfo()
    }
}
