/*
 * Shows one member's practice record, fetched by the member id handed in through newInstance. The
 * id goes into the fragment arguments and is read back in onCreate. initView binds the layout's
 * views and sets up the stats list; query then requests the record and fills those views from the
 * response. The response callback uses the lateinit views and adapter, so initView must have run
 * before a response arrives.
 */
package com.beltenor.fragment.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.beltenor.R
import com.beltenor.adapter.PractiseRecyclerView1ItemAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.PractiseRecyclerView1Bean
import com.beltenor.bean.UsersHomeRecordInfoBean
import com.beltenor.bean.UsersHomeRecordInfoData
import com.beltenor.fragment.StatusManagerBaseFragment
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.recyclerView.BaseTypeRecyclerView
import okhttp3.ResponseBody
import retrofit2.Call

class UserRecordingFragment : StatusManagerBaseFragment() {
    private lateinit var root: ConstraintLayout
    private lateinit var registerAt: TextView
    private lateinit var hourRoot: ConstraintLayout
    private lateinit var hourText: TextView
    private lateinit var minuteRoot: ConstraintLayout
    private lateinit var minuteText: TextView
    private lateinit var recordRecyclerView: BaseTypeRecyclerView;

    /**
     * Stays empty when no id argument was given, and is then sent unchanged in the request.
     */
    private var uId: String = ""

    companion object {
        //会员的id
        val UID = "uid"

        /**
         * Puts the id in the arguments bundle under UID rather than a field, so onCreate can read
         * it back even after the system recreates the fragment.
         */
        fun newInstance(uid: String): UserRecordingFragment {
            val userRecordingFragment = UserRecordingFragment();
            val bundle = Bundle();
            bundle.putString(UID, uid)
            userRecordingFragment.arguments = bundle
            return userRecordingFragment;
        }
    }

    // assemble the record data into PractiseRecyclerView1Bean items
    private fun getRecyclerView1Data(data: UsersHomeRecordInfoData): MutableList<PractiseRecyclerView1Bean> {
        // Always returns three items in a fixed order: times, days, then percent. The percent is
        // preformatted with a sign and no unit, so a value of 85 becomes "85%".
        val recyclerView1List = mutableListOf<PractiseRecyclerView1Bean>()
        recyclerView1List.add(PractiseRecyclerView1Bean(data.practise_times, "次", "练习次数"));
        recyclerView1List.add(PractiseRecyclerView1Bean(data.practise_days, "天", "累计练习"));
        recyclerView1List.add(PractiseRecyclerView1Bean("${data.more_than_percent}%", "", "超越用户"))
        return recyclerView1List
    }


    private lateinit var recyclerViewItemAdapter: PractiseRecyclerView1ItemAdapter
    /**
     * The adapter is kept in a field because query's callback later replaces its contents.
     */
    private fun initRecyclerViewData() {
        recyclerViewItemAdapter = PractiseRecyclerView1ItemAdapter()
        // Horizontal, so the three stat items sit side by side.
        val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        recordRecyclerView.init(linearLayoutManager, recyclerViewItemAdapter)

    }

    override fun initView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the passed container is not used here.
        val view = View.inflate(activity, R.layout.fragment_recording, null)
        this.cylaLia = view.findViewById(R.id.cylaLia)
        root = view.findViewById(R.id.root)
        registerAt = view.findViewById(R.id.registerAt)
        hourRoot = view.findViewById(R.id.hourRoot)
        hourText = view.findViewById(R.id.hourText)
        minuteRoot = view.findViewById(R.id.minuteRoot)
        minuteText = view.findViewById(R.id.minuteText)
        recordRecyclerView = view.findViewById(R.id.recordRecyclerView)
        // Must come after recordRecyclerView is bound above, or the lateinit access throws.
        initRecyclerViewData()
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uId = arguments?.getString(UID) ?: ""
    }

    override fun query(isShowLoading: Boolean) {
        showLoadingView()
        // The callback is given the bean class so the base callback can parse the body into it.
        BelteNorFactory.getInstance().generateService().usersHomeRecordInfo(uId)
            .enqueue(object:CommonResponseCallback<UsersHomeRecordInfoBean>(UsersHomeRecordInfoBean::class.java){
                override fun onDone(baseBean: BaseBean) {
                    // The cast relies on the callback parsing into the class passed to its
                    // constructor.
                    baseBean as UsersHomeRecordInfoBean
                    // Only code 200 fills the views; other codes show the message and the content
                    // view, leaving earlier values in place.
                    if(baseBean.code == 200){
                        showContentView()
                        root.visibility = View.VISIBLE
                        val data = baseBean.data
                        registerAt.text = data.register_at
                        // Hours of zero hide the hour block entirely, so 0 hours and 45 minutes
                        // shows only "45"; minutes are set in every case.
                        if(data.practise_hours > 0){
                            hourRoot.visibility = View.VISIBLE
                            hourText.text  = "${data.practise_hours}"
                        }else{
                            hourRoot.visibility = View.GONE
                        }
                        minuteText.text = "${data.practise_minutes}"

                        recyclerViewItemAdapter.reset(getRecyclerView1Data(data))
                    }else{
                        showMsg(baseBean)
                        showContentView()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // Keeps the base failure handling, then switches to the error view.
                    super.onFailure(call, t)
                    showErrorView()
                }
            })
    }


}
