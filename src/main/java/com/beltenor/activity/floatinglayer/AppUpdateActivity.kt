/*
 * Shows an app-upgrade prompt as a floating screen, set up from a JSON upgrade description and a
 * force flag that actionStart puts into the intent. refresh parses the JSON into info, fills the
 * title and message, and chooses between two modes. In normal mode, cancel and back both close the
 * screen and report a dismissal to the AppUpgradeManager singleton's listener. In force mode,
 * cancel is hidden and back does nothing. In both modes, OK closes the screen and asks the same
 * manager to start the download.
 */
package com.beltenor.activity.floatinglayer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.beltenor.R
import com.beltenor.activity.AbstractActivity
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.base.transition.FinishActivityTransition
import com.beltenor.base.transition.StartActivityTransition
import com.beltenor.bean.SiteStateBean
import com.beltenor.utils.app.AppUpgradeManager
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.setOvalShape
import com.beltenor.view.textview.AlignTextView

class AppUpdateActivity : StatusManagerBaseActivity() {
    /**
     * Becomes false only in force mode, so onBackPressed then swallows every back press and the
     * prompt cannot be skipped.
     */
    private var isCanBack = true
    private lateinit var info: SiteStateBean.Data.Info
    private lateinit var linearLayout: LinearLayout
    private lateinit var title: TextView
    private lateinit var msg: AlignTextView
    private lateinit var cancel: LinearLayout
    private lateinit var ok: TextView
    /**
     * Set from the intent extra in refresh; if the extra is absent it stays false and the prompt
     * is dismissible.
     */
    private var forceUpgrade = false
    override fun initViews() {
        super.initViews()
        linearLayout = findViewById(R.id.linearLayout)
        title = findViewById(R.id.title)
        msg = findViewById(R.id.msg)
        cancel = findViewById(R.id.cancel)
        setOvalShape(cancel, R.color.colorGray7, 30f)
        ok = findViewById(R.id.ok)
        var layoutParams = linearLayout.layoutParams as ConstraintLayout.LayoutParams
        // The multiplication runs before the integer division, so a 1921 px screen gives 3842 / 3
        // = 1280 px rather than a value rounded down first.
        layoutParams.height = AppUtils.getScreenHeight() * 2 / 3
        linearLayout.layoutParams = layoutParams

    }

    override fun onBackPressed() {
        if (isCanBack) {
            // The listener hears of the dismissal before the screen closes; with no listener
            // registered the safe call skips it.
            AppUpgradeManager.getInstance().upgradeListener?.onUpgradeDismiss()
            super.onBackPressed()
        }
    }

    override fun onCreateEnd(savedInstanceState: Bundle?) {
        super.onCreateEnd(savedInstanceState)
        // Both exit animations are the static resource, which matches the start transition set in
        // actionStart, so the screen appears and disappears without movement.
        setCurFinishActivityTransition(FinishActivityTransition(R.anim.activity_anim_static, R.anim.activity_anim_static))
    }

    override fun refresh() {
        // info is lateinit and assigned only here, so the views must already be bound by initViews
        // before this runs.
        info = AppUtils.fromJson(intent.getStringExtra(INTENT_JSON) ?: "", SiteStateBean.Data.Info::class.java)
        forceUpgrade = intent.getBooleanExtra(INTENT_BOOLEAN, false)
        title.text = info.upgrade_title
        msg.text = info.upgrade_desc
        var appUpgradeManager = AppUpgradeManager.getInstance()
        if (!forceUpgrade) {
            cancel.visibility = View.VISIBLE
            cancel.setOnClickListener {
                finish()
                // Reports the same dismissal as a back press, so a listener cannot tell the two
                // apart.
                appUpgradeManager.upgradeListener?.onUpgradeDismiss()
            }
            isCanBack = true
        } else {
            cancel.visibility = View.GONE
            // With cancel gone and back disabled, OK is the only way out of the prompt.
            isCanBack = false
        }

        ok.setOnClickListener {
            finish()
            // The screen finishes before the download is requested, in both modes.
            appUpgradeManager.appDownload()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_app_update
    }


    override fun setOrientation(): Boolean {
        return false
    }

    companion object {
        /**
         * These keys must match between actionStart, which writes the extras, and refresh, which
         * reads them.
         */
        private val INTENT_JSON = "json"
        private val INTENT_BOOLEAN = "boolean"

        //START ACTIVITY
        fun actionStart(currentActivity: AbstractActivity, json: String, forceUpgrade: Boolean) {
            currentActivity.setCurStartActivityTransition(StartActivityTransition(R.anim.activity_anim_static, R.anim.activity_anim_static))
            val intent = Intent(currentActivity, AppUpdateActivity::class.java)
            intent.putExtra(INTENT_JSON, json)
            intent.putExtra(INTENT_BOOLEAN, forceUpgrade)
            // FLAG_ACTIVITY_NEW_TASK replaces any flags already on the intent.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            currentActivity.startActivity(intent)
        }
    }
}
