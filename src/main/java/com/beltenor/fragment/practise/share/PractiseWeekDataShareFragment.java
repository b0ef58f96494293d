/*
 * Fetches the weekly practice summary over the network and draws it as a share card with a
 * histogram of minutes per item. query shows the loading view, goes through generateLoginService,
 * and requests practiseShareOfWeek for startDate only inside that call's run. A code-200 reply
 * reveals root and passes the bean to initInfo; other codes go to showMsg, and request or login
 * failures show the error view. initInfo also stores the bean on PractiseShareActivity, and the
 * week photo share fragment's query reads it from there.
 */
package com.beltenor.fragment.practise.share;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beltenor.R;
import com.beltenor.activity.practise.PractiseShareActivity;
import com.beltenor.base.BaseApplication;
import com.beltenor.bean.BaseBean;
import com.beltenor.bean.ColumnBean;
import com.beltenor.bean.HistogramData;
import com.beltenor.bean.PractiseShareOfWeekBean;
import com.beltenor.fragment.practise.PractiseShareBaseFragment;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.utils.app.LoginServiceCall;
import com.beltenor.utils.netrequest.BelteNorFactory;
import com.beltenor.utils.netrequest.CommonResponseCallback;
import com.beltenor.view.Histogram;
import com.beltenor.view.VerticalTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class PractiseWeekDataShareFragment extends PractiseShareBaseFragment {

    /**
     * Made visible only after a code-200 reply.
     */
    private LinearLayout root;
    private VerticalTextView monthDesc;
    private TextView month;
    private TextView title;
    private TextView minute;
    private Histogram weekShareHistogram;
    private CircleImageView avatar;
    private TextView nickName;

    /**
     * 周分享数据
     * */
    private List<HistogramData> getHistogramData(List<PractiseShareOfWeekBean.Item> weekDad) {
        // Builds one HistogramData per item, in list order. The bar value and the text above it
        // are both the item's minutes, so minutes 30 gives a bar of 30 labelled "30" over
        // item.label. An empty list gives no bars, and a null list throws in the for-each.
        List<HistogramData> histogramDataList = new ArrayList<HistogramData>();
        for (PractiseShareOfWeekBean.Item item : weekDad) {
            int minuteSite = item.minutes;
            // Fixed styling: text color color6da at size 11, value color colorGray8 at size 10,
            // bottom color colorGray3.
            HistogramData histogramData = getHistogramData(R.color.color6da, minuteSite, minuteSite + "", item.label, R.color.color6da, 11, R.color.colorGray8, 10, R.color.colorGray3);
            histogramDataList.add(histogramData);
        }
        return histogramDataList;
    }

    private HistogramData getHistogramData(int top, int center, String value, String text, int textColor, int textSize, int valueColor, int valueSize, int bottom){
        // Passes top as each of the first six ColumnBean arguments and center as the seventh.
        ColumnBean columnBean = new ColumnBean(top, top, top, top, top, top, center);
        return new HistogramData(value, text, textColor, textSize, valueColor, valueSize, columnBean, bottom);
    }

    /**
     * 初始化
     * */
    private void initInfo(PractiseShareOfWeekBean practiseShareOfWeekBean) {
        ((PractiseShareActivity) getActivity()).setShareOfWeekBean(practiseShareOfWeekBean);

        // Fills the header from data, turning the total minutes into text, for example 120 into
        // "120".
        PractiseShareOfWeekBean.Data data = practiseShareOfWeekBean.data;
        monthDesc.setText(data.flag);
        month.setText(data.label);
        minute.setText(data.minutes + "");
        title.setText(data.title);
        // Uses the application context with the memory cache on and DiskCacheStrategy.SOURCE, so
        // the original avatar data is kept on disk.
        Glide.with(BaseApplication.getContext())
                .load(data.avatar)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(avatar);
        nickName.setText(data.nickname);
        // The first argument splits AppUtils.getNeedWidth(60) into seven slots with integer
        // division, and the last is a quarter of one slot. If getNeedWidth(60) returned 980, they
        // would be 140 and 35. The sizes are set on each reply, before initHistogramData loads the
        // bars.
        weekShareHistogram.initRecyclerView(AppUtils.getNeedWidth(60) / 7, AppUtils.dip2px(165), AppUtils.dip2px(75),AppUtils.getNeedWidth(60) / 7  / 4);
        weekShareHistogram.initHistogramData(getHistogramData(data.data));
    }

    @Override
    public void initShareView(View view) {
        // Only binds views; nothing is filled until query's reply reaches initInfo.
        root = (LinearLayout) view.findViewById(R.id.root);
        monthDesc = (VerticalTextView) view.findViewById(R.id.monthDesc);
        month = (TextView) view.findViewById(R.id.month);
        title = (TextView) view.findViewById(R.id.title);
        minute = (TextView) view.findViewById(R.id.minute);
        weekShareHistogram = (Histogram) view.findViewById(R.id.weekShareHistogram);
        avatar = (CircleImageView) view.findViewById(R.id.avatar);
        nickName = (TextView) view.findViewById(R.id.nickName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_practise_share_week_data;
    }

    @Override
    public void query(boolean userClick) {
        // The loading view stays until a code-200 reply or a failure replaces it. A non-200 reply
        // only calls showMsg here.
        showLoadingView();

        BelteNorFactory.Companion.getInstance().generateLoginService(new LoginServiceCall() {
            @Override
            public void run() {
                // The week request is sent only once the login service call reaches run. startDate
                // is not declared in this class and comes from the base fragment hierarchy.
                BelteNorFactory.Companion.getInstance().generateService().practiseShareOfWeek(startDate)
                        .enqueue(new CommonResponseCallback<PractiseShareOfWeekBean>(PractiseShareOfWeekBean.class) {
                            @Override
                            public void onDone(@NonNull BaseBean baseBean) {
                                // The reply can arrive after the fragment has detached. Returning
                                // early then avoids touching views and casting a null activity in
                                // initInfo.
                                if (getActivity() == null) {
                                    return;
                                }
                                PractiseShareOfWeekBean practiseShareOfWeekBean = (PractiseShareOfWeekBean) baseBean;
                                if (practiseShareOfWeekBean.code == 200) {
                                    showContentView();
                                    root.setVisibility(View.VISIBLE);
                                    initInfo(practiseShareOfWeekBean);
                                } else {
                                    showMsg(practiseShareOfWeekBean);
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                                // Base handling runs first, then the error view replaces the
                                // loading view.
                                super.onFailure(call, t);
                                showErrorView();
                            }
                        });
            }

            // Login state is not used here; the request is made in run.
            @Override
            public void afterLoginCheck(boolean isLogin) {

            }

            @Override
            public void onFailure(Throwable t) {
                // A login service failure also ends in the error view, and the week request is
                // never sent.
                showErrorView();
            }
        });
    }
}
