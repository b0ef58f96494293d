/*
 * Adds a medal header, with the medal's image and a text label, above the record list from
 * AllRecordListActivity. actionStart puts a medal id, a uid and a JSON medal description into the
 * intent. refresh first runs the parent's refresh, then parses that JSON into MedalDetailData,
 * loads its image with Glide and builds the label. refresh writes to the lateinit views, so
 * initViews must have bound them before it runs.
 */
package com.beltenor.activity.medal

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.bean.MedalDetailData
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.setShape
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class MedalRecordListActivity : AllRecordListActivity() {

    private lateinit var image: ImageView

    private lateinit var text: TextView

    override fun initViews() {
        super.initViews()
        image = findViewById(R.id.image)
        text = findViewById(R.id.text)
        text.setShape(R.color.colorGray3, R.color.colorGray3, 30F, true)
    }

    override fun refresh() {
        super.refresh()
        val data = intent?.getStringExtra(INTENT_DATA).orEmpty()
        // A missing extra becomes an empty string through orEmpty, so the header is left exactly
        // as laid out.
        if (data.isNotEmpty()) {
            val bean = AppUtils.fromJson(data, MedalDetailData::class.java)
            Glide.with(BaseApplication.getContext())
                .load(bean.image)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(image)
            // Only the part of the medal name before the middle dot is shown
            val name = bean.name.split("\u00b7")[0]
            // The label puts the shortened name and achieve_times inside fixed literal text; for
            // example, "A·B" becomes "A" in the label.
            text.text = "\u3010${name}\u5956\u7ae0\u3011" + " \u5171${bean.achieve_times}\u679a"
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_medal_record_list

    companion object {

        private const val INTENT_DATA = "data"

        fun actionStart(ctx: Context, id: String, uid: String, json: String) {
            ctx.startActivity(
                Intent(ctx, MedalRecordListActivity::class.java).apply {
                    // Only INTENT_DATA is read back in this class; medal_id and uid are not read
                    // here.
                    putExtra("medal_id", id)
                    putExtra("uid", uid)
                    putExtra(INTENT_DATA, json)
                }
            )
        }
    }
}
