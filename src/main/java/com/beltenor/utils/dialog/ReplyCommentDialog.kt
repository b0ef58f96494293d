/*
 * Lets the user type a reply to a feed comment in a bottom dialog and sends it to the server.
 * show() stores the ids in the arguments, and onAttach keeps the host activity. onCreateView
 * focuses the input and wires the send button and the keyboard send action to one path. That path
 * flattens line breaks, skips empty text and calls feedQuery. feedQuery dismisses the dialog,
 * shows the activity's loading view and sends the request; on code 200 it posts a
 * FeedReplyCommentEvent.
 */
package com.beltenor.utils.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.bean.BaseBean
import com.beltenor.bean.FeedCommentCreateBean
import com.beltenor.event.FeedReplyCommentEvent
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback

import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus

/**
 * The activity is held directly because the loading view and resources are reached through it.
 * It is taken on attach and the ids travel in the arguments, so the dialog can be recreated after
 * a rotation or a process restore.
 */
class ReplyCommentDialog : DialogFragment() {

    private lateinit var activity: StatusManagerBaseActivity
    /**
     * Each getter reads the arguments on every access, and a missing key falls back to the default
     * given here. requireArguments throws if the fragment was created without arguments.
     */
    private val toId get() = requireArguments().getString("toId", "")
    private val fromUserNickName get() = requireArguments().getString("fromUserNickName", "")
    private val targetId get() = requireArguments().getString("targetId", "")

    companion object {

        fun show(activity: StatusManagerBaseActivity, toId: String, fromUserNickName: String, targetId: String, fragmentManager: FragmentManager) {
            val dialog = ReplyCommentDialog()
            dialog.arguments = Bundle().apply {
                putString("toId", toId)
                putString("fromUserNickName", fromUserNickName)
                putString("targetId", targetId)
            }
            dialog.show(fragmentManager, "replyCommentDialog")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a StatusManagerBaseActivity; any other context makes this cast throw a
        // ClassCastException.
        activity = context as StatusManagerBaseActivity
    }

    private fun autoFocus(editText: EditText) {
        //获取焦点
        editText.isFocusable = true
        // Focus is taken before the keyboard is requested, since the input method attaches to the
        // focused view.
        editText.isFocusableInTouchMode = true
        //请求获取焦点
        editText.requestFocus()
        //调用系统输入法
        val inputManager = editText.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun feedQuery(content: String, toId: String, targetId: String) {
        // The dialog is dismissed before the request starts, so the loading view and the outcome
        // are handled only through the stored activity.
        dismiss()
        activity.showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                BelteNorFactory.getInstance().generateService()
                        .feedCommentCreate(AppUtils.mapToJson(object : HashMap<String, String>() {
                            init {
                                put("content", content)
                                put("to_id", toId)
                                put("target_id", targetId)
                            }
                        }))
                        .enqueue(object : CommonResponseCallback<FeedCommentCreateBean>(FeedCommentCreateBean::class.java) {
                            override fun onDone(baseBean: BaseBean) {
                                (baseBean as FeedCommentCreateBean).let {
                                    // Only code 200 posts the event, which carries the whole
                                    // response bean; any other code passes the same bean to
                                    // showMsg.
                                    if (it.code == 200) {
                                        EventBus.getDefault().post(FeedReplyCommentEvent(it))
                                    } else {
                                        showMsg(it)
                                    }
                                }
                            }


                            // Hides the loading view shown at the start of feedQuery; onFailure
                            // below does the same on the other failure path.
                            override fun onAlways(baseBean: BaseBean?) {
                                activity.hideOperatorLoadingView()
                            }
                        })
            }

            override fun afterLoginCheck(isLogin: Boolean) {
            }

            override fun onFailure(t: Throwable?) {
                activity.hideOperatorLoadingView()
            }
        })
    }

    /**
     * Null input gives an empty string, and each tab, carriage return or newline becomes one
     * space, so "a\r\nb" becomes "a  b" with two spaces. Callers trim first, so only inner breaks
     * remain to replace.
     */
    private fun replaceBlank(str: String?): String {
        var dest = ""
        if (str != null) {
            val p = Pattern.compile("\t|\r|\n")
            val m = p.matcher(str)
            dest = m.replaceAll(" ")
        }
        return dest
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs here, before the dialog is created, so the no-title style and the
        // dialogEdit theme take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialogEdit)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.view_reply_comment, container)
        val replyEdit = view.findViewById<EditText>(R.id.replyCommentEdit)
        val sendView = view.findViewById<TextView>(R.id.send)

        val dialog = dialog
        val window: Window? = dialog?.window
        window?.setGravity(Gravity.BOTTOM)
        autoFocus(replyEdit)
        dialog!!.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The full screen width is applied once the dialog is shown.
        dialog.setOnShowListener {
            val layoutParams = window?.attributes
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            window?.attributes = layoutParams
        }
        replyEdit.hint = "回复 $fromUserNickName"
        replyEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Trimming runs before replaceBlank, so text made only of spaces or line breaks
                // ends up empty and is not sent.
                val content = replaceBlank(replyEdit.text.trim().toString())
                if (content.isNotEmpty()) {
                    feedQuery(content, toId, targetId)
                }
            }
            // Returning false leaves the editor action unconsumed, so the default handling still
            // runs after a send.
            false
        }
        sendView.setOnClickListener {
            val content = replaceBlank(replyEdit.text.trim().toString())
            if (content.isNotEmpty()) {
                feedQuery(content, toId, targetId)
            }
        }
        replyEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // The color follows the raw text, so text made only of spaces turns the send label to
            // the primary color, though sending it does nothing.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val content = s.toString()
                val resources = activity.resources
                if (content.isNotEmpty()) {
                    sendView.setTextColor(resources.getColor(R.color.colorPrimary))
                } else {
                    sendView.setTextColor(resources.getColor(R.color.colorGray8))
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        replyEdit.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Pressing back while the edit has focus dismisses the dialog and consumes the
                // key.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss()
                    return true
                }
                return false
            }
        })
        return view
    }
}
