/*
 * Loads one day's practice summary from the server and renders it as a shareable card with avatar,
 * nickname, date, week label, minutes, total count and that day's log list. query shows the
 * loading view and starts the request inside the login-service wrapper, using the inherited
 * startDate. On a body code of 200 it reveals root and passes the bean to initInfo. initInfo first
 * stores the bean on the hosting PractiseShareActivity, where the photo share fragment reads it
 * back instead of fetching again. Every view field is bound in initShareView, so query and its
 * callbacks depend on that having run.
 */
package com.beltenor.fragment.practise.share;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.activity.practise.PractiseShareActivity;
import com.beltenor.adapter.PractiseRecyclerViewShareAdapter;
import com.beltenor.base.BaseApplication;
import com.beltenor.bean.BaseBean;
import com.beltenor.bean.PractiseShareOfDayBean;
import com.beltenor.fragment.practise.PractiseShareBaseFragment;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.utils.app.LoginServiceCall;
import com.beltenor.utils.netrequest.BelteNorFactory;
import com.beltenor.utils.netrequest.CommonResponseCallback;
import com.beltenor.view.VerticalTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class PractiseDayDataShareFragment extends PractiseShareBaseFragment {
    private VerticalTextView weekDesc;
    private LinearLayout totalFrequencyRoot;
    private TextView day;
    private TextView month;
    private TextView minute;
    private TextView totalFrequency;
    private View circle;
    private RecyclerView practiseRecyclerView;
    private CircleImageView avatar;
    private TextView nickName;

    private LinearLayout root;

    /**
     * Assumes the host is a PractiseShareActivity and that data is non-null. The count is wrapped
     * in fixed text, so a practise_times of 5 shows as 共练习5次.
     */
    private void initInfo(PractiseShareOfDayBean practiseShareOfDayBean) {
        ((PractiseShareActivity)getActivity()).setShareOfDayBean(practiseShareOfDayBean);
        PractiseShareOfDayBean.Data data = practiseShareOfDayBean.data;
        totalFrequency.setText("共练习"+data.practise_times+"次");
        weekDesc.setText(data.flag);
        day.setText(data.day);
        month.setText("/"+data.month);
        // Concatenating with an empty string yields a String, so the CharSequence overload of
        // setText is chosen; a bare int would be read as a resource id.
        minute.setText(""+data.minutes);
        initPractiseRecyclerViewAndListener(data.logs);

        // Loads through the application context, so the request is not tied to this fragment's
        // lifecycle; the memory cache stays on and the source data is kept on disk.
        Glide.with(BaseApplication.getContext())
                .load(data.avatar)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(avatar);
        nickName.setText(data.nickname);
    }

    /**
     * Builds the log list adapter with the day line color, then also paints the total-count pill
     * and the marker circle before attaching a vertical layout manager.
     */
    private void initPractiseRecyclerViewAndListener(List<PractiseShareOfDayBean.Log> logs) {
        PractiseRecyclerViewShareAdapter practiseRecyclerViewShareAdapter = new PractiseRecyclerViewShareAdapter(getResources().getColor(R.color.colorDayLine),logs);
        int colorLine = getActivity().getResources().getColor(R.color.colorDayLine);
        int colorCircle = getActivity().getResources().getColor(R.color.colorDay1);
        setShape(totalFrequencyRoot, colorLine);
        setCircleShape(circle, colorCircle);
        practiseRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        practiseRecyclerView.setAdapter(practiseRecyclerViewShareAdapter);
    }

    /**
     * Draws a filled oval with a 16dp square intrinsic size; the view's own bounds still decide
     * how large it is drawn.
     */
    private void setCircleShape(View circle, int color) {
        GradientDrawable shape =  new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setSize(AppUtils.dip2px(16), AppUtils.dip2px(16));
        shape.setColor(color);
        circle.setBackground(shape);
    }

  /**
   * The radii array holds x and y pairs for the four corners, so eight copies of 15dp round every
   * corner equally.
   */
  private void setShape(View totalFrequencyRoot,int  color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        int px15 = AppUtils.dip2px(15);
        shape.setCornerRadii(new float[]{px15,px15,px15,px15,px15,px15,px15,px15});
        totalFrequencyRoot.setBackground(shape);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_practise_share_day_data;
    }

    @Override
    public void initShareView(View view) {
        root = view.findViewById(R.id.root);
        weekDesc = view.findViewById(R.id.weekDesc);
        month = view.findViewById(R.id.month);
        day = view.findViewById(R.id.day);
        totalFrequencyRoot = view.findViewById(R.id.totalFrequencyRoot);
        minute = view.findViewById(R.id.minute);
        circle = view.findViewById(R.id.circle);
        totalFrequency = view.findViewById(R.id.totalFrequency);
        practiseRecyclerView = view.findViewById(R.id.practiseRecyclerView);
        avatar = view.findViewById(R.id.avatar);
        nickName = view.findViewById(R.id.nickName);
    }

    @Override
    public void query(boolean refresh) {
        // The request only starts once the login wrapper calls run, so the loading view is raised
        // before that check.
        showLoadingView();
        BelteNorFactory.Companion.getInstance().generateLoginService(new LoginServiceCall() {
            @Override
            public void afterLoginCheck(boolean isLogin) {}

            @Override
            public void run() {
                BelteNorFactory.Companion.getInstance().generateService().practiseShareOfDay(startDate).enqueue(new CommonResponseCallback<PractiseShareOfDayBean>(PractiseShareOfDayBean.class) {
                    @Override
                    public void onDone(@NonNull BaseBean bean) {
                        // The response can arrive after the fragment is detached; with no
                        // activity, touching views or casting getActivity would fail, so the
                        // result is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        PractiseShareOfDayBean practiseShareOfMonthBean1 = (PractiseShareOfDayBean) bean;
                        // Only a body code of 200 counts as success; any other code goes to
                        // showMsg, and the card is left as it was.
                        if (practiseShareOfMonthBean1.code == 200) {
                            showContentView();
                            root.setVisibility(View.VISIBLE);
                            initInfo(practiseShareOfMonthBean1);
                        } else {
                            showMsg(practiseShareOfMonthBean1);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        // The parent callback runs first, then the error view is shown.
                        super.onFailure(call, t);
                        showErrorView();
                    }
                });
            }

            @Override
            public void onFailure(Throwable e) {
                // A failure in the login step shows the error view, and the day request is never
                // made from this path.
                showErrorView();
            }
        });
    }
}
