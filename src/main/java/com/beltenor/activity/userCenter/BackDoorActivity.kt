/*
 * A debug screen that lets the user flip the app between two API environments, open a live video
 * player on a fixed address, toggle a URL filter for live video, and read build and device
 * details. initViews binds the views and adapters, then refresh fills both lists and syncs the
 * environment label and the filter switch from the shared Constants values. Clicks go through
 * onClick, which writes the chosen environment into Constants and into SPUtils, so it is set in
 * memory and also saved.
 */
package com.beltenor.activity.userCenter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.BackDoorItemAdapter
import com.beltenor.bean.BackDoorBean
import com.beltenor.constants.Constants
import com.beltenor.player.activity.VideoLiveFullPlayActivity
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.sp.SPUtils
import com.google.android.material.switchmaterial.SwitchMaterial

class BackDoorActivity : StatusManagerBaseActivity(), View.OnClickListener {

    /**
     * The environment row; clicking it toggles the environment, and netType shows which one is
     * current.
     */
    private lateinit var netLinearLayout: LinearLayout
    private lateinit var netType: TextView
    private lateinit var videoLinearLayout: LinearLayout
    private lateinit var packageAdapter: BackDoorItemAdapter
    private lateinit var packageRecyclerView: RecyclerView
    private lateinit var deviceAdapter: BackDoorItemAdapter
    private lateinit var deviceRecyclerView: RecyclerView
    /**
     * Mirrors Constants.ALLOW_URL_FILTER_VIDEO_LIVE: refresh sets it from that value, and its
     * listener writes any change back.
     */
    private lateinit var urlFilterSwitchButton: SwitchMaterial

    companion object {
        /**
         * Opens the screen with a plain intent that carries no extras.
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, BackDoorActivity::class.java)
            context.startActivity(intent);
        }
    }

    override fun initViews() {
        super.initViews()

        netLinearLayout = findViewById(R.id.netLinearLayout)
        netLinearLayout.setOnClickListener(this)
        netType = findViewById(R.id.netType)

        videoLinearLayout = findViewById(R.id.videoLinearLayout)
        videoLinearLayout.setOnClickListener(this)

        urlFilterSwitchButton = findViewById(R.id.urlFilterSwitchButton)

        // Each list gets its own adapter and a vertical layout manager. refresh uses both
        // adapters, so it must run after this setup.
        packageRecyclerView = findViewById(R.id.packageRecyclerView)
        packageAdapter = BackDoorItemAdapter()
        val param = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        packageRecyclerView.layoutManager = param
        packageRecyclerView.adapter = packageAdapter

        deviceRecyclerView = findViewById(R.id.deviceRecyclerView)
        deviceAdapter = BackDoorItemAdapter()
        val deviceParam = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        deviceRecyclerView.layoutManager = deviceParam
        deviceRecyclerView.adapter = deviceAdapter

        // Each toggle updates the in-memory flag and also saves it under "allow_url_filter". When
        // refresh sets isChecked to a different value, this listener fires too and writes that
        // same value back.
        urlFilterSwitchButton.setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                Constants.ALLOW_URL_FILTER_VIDEO_LIVE = isChecked
                SPUtils.put("allow_url_filter", isChecked)
            }
        })

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.netLinearLayout -> {
                // Only a URL_TYPE of 1 counts as online. A value of 1 becomes 2 (test), and any
                // other value, such as 2 or 0, becomes 1 (online).
                if (Constants.URL_TYPE == 1) {
                    Constants.URL_TYPE = 2
                    netType.text = "当前是：测试环境"
                    Constants.BASE_URL = "https://test-api.studio.example/"
                    // Only the environment number is saved here, not BASE_URL, so anything
                    // restoring the choice has to derive the address from this number.
                    SPUtils.put("environment", Constants.URL_TYPE)
                    AppUtils.showToast("切换到了测试环境")
                } else {
                    Constants.URL_TYPE = 1
                    netType.text = "当前是：线上环境"
                    Constants.BASE_URL = "https://api.studio.example/"
                    SPUtils.put("environment", Constants.URL_TYPE)
                    AppUtils.showToast("切换到了线上环境")

                }
            }
            R.id.videoLinearLayout -> {
                val url = "https://tv.example/live.php?auth=YOUR_AUTH_TOKEN"
                // Opens the full-screen live player on a fixed address, whatever environment is
                // selected.
                VideoLiveFullPlayActivity.actionStart(this, url)
            }
        }
    }

    override fun refresh() {
        // Build details are fixed strings written in the code, not values read from the build at
        // runtime.
        val packageList = ArrayList<BackDoorBean>()
        packageList.add(
            BackDoorBean(
                "打包时间", "2026/11/14 12:25:07"
            )
        )
        packageList.add(BackDoorBean("编译类型", "release"))
        packageList.add(BackDoorBean("version_name", "4.7.1"))
        packageList.add(BackDoorBean("version_code", "40701"))
        // The new list is handed to the adapter, and notifyDataSetChanged redraws every row, since
        // no finer change is reported.
        packageAdapter.setDataSource(packageList)
        packageAdapter.notifyDataSetChanged()

        val deviceList = ArrayList<BackDoorBean>()
        deviceList.add(BackDoorBean("Android版本", Build.VERSION.RELEASE))
        deviceList.add(BackDoorBean("手机型号", Build.MODEL))
        deviceList.add(BackDoorBean("SDK版本", Build.VERSION.SDK_INT.toString()))

        // The app id is read from SPUtils, so this row shows whatever was last saved under
        // "appid".
        deviceList.add(BackDoorBean("APP ID", SPUtils.getString("appid")))
        val mDisplayMetrics: DisplayMetrics = resources.displayMetrics
        val width = mDisplayMetrics.widthPixels
        val height = mDisplayMetrics.heightPixels
        // Shows the display size as width by height. For example, 1080 by 2340 pixels shows as
        // "1080x2340".
        deviceList.add(BackDoorBean("屏幕尺寸", width.toString() + "x" + height.toString()))
        deviceAdapter.setDataSource(deviceList)
        deviceAdapter.notifyDataSetChanged()


        // Uses the same rule as onClick: 1 shows online and any other value shows test.
        if (Constants.URL_TYPE == 1) {
            netType.text = "线上环境"
        }else{
            netType.text = "测试环境"
        }

        urlFilterSwitchButton.isChecked = Constants.ALLOW_URL_FILTER_VIDEO_LIVE
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_backdoor
    }

}
