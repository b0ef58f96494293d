/*
 * Shows the user's current phone number, taken from the "phone" extra of the launching intent, and
 * offers a button that opens EditPhoneNextActivity to change it. A PhoneEvent overwrites the
 * number on screen, so a change made on a later screen shows up here.
 */
package com.beltenor.activity.userCenter

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.event.PhoneEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EditPhoneActivity : StatusManagerBaseActivity() {
    private lateinit var updatePhone: TextView
    private lateinit var phoneNumber: TextView

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_phone;
    }

    override fun initViews() {
        super.initViews()
        updatePhone = findViewById(R.id.button_updatePhone)
        updatePhone.setOnClickListener {
            EditPhoneNextActivity.actionStart(this)
        }
        phoneNumber = findViewById(R.id.phoneNumber)
    }

    override fun refresh() {
        val phone = getIntent().getStringExtra(INTENT_PHONE_NAME)
        // If the extra is missing, the label shows an empty string instead of null.
        phoneNumber.text = phone ?: ""
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which the TextView update needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhoneEvent(event: PhoneEvent) {
        phoneNumber.text = event.phone
    }

    companion object {
        private const val INTENT_PHONE_NAME = "phone"

        fun actionStart(context: Context, phone: String) {
            val intent = Intent(context, EditPhoneActivity::class.java)
            intent.putExtra(INTENT_PHONE_NAME, phone)
            context.startActivity(intent)
        }
    }
}
