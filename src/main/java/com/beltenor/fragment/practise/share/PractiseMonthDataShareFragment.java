/*
 * Loads one month's practice summary and renders it as a shareable card with texts, avatar and a
 * calendar on which each day with practice is marked. query shows the loading view and requests
 * the month for the inherited startDate inside the login wrapper. On code 200 it reveals root and
 * calls initInfo. initInfo stores the bean on PractiseShareActivity, fills the texts, then hands
 * the day items to initCalendarViewData, which scrolls the calendar to that month and applies the
 * marks. The calendar's select listener is cleared, so it only displays.
 */
package com.beltenor.fragment.practise.share;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beltenor.R;
import com.beltenor.activity.practise.PractiseShareActivity;
import com.beltenor.base.BaseApplication;
import com.beltenor.bean.BaseBean;
import com.beltenor.bean.PractiseShareOfMonthBean;
import com.beltenor.fragment.practise.PractiseShareBaseFragment;
import com.beltenor.utils.StringUtil;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.utils.app.LoginServiceCall;
import com.beltenor.utils.netrequest.BelteNorFactory;
import com.beltenor.utils.netrequest.CommonResponseCallback;
import com.beltenor.view.VerticalTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class PractiseMonthDataShareFragment extends PractiseShareBaseFragment {
    private VerticalTextView monthDesc;
    private TextView month;
    private TextView year;
    private TextView title;
    private TextView minute;
    private CalendarView calendarView;
    private View circle;
    private CircleImageView avatar;
    private TextView nickName;

    private LinearLayout root;

    // 自定义标记的日子
    private Calendar getSchemeCalendar(int year, int month, int day, int color) {
        // Builds a plain Calendar value whose scheme color paints the mark; year, month and day
        // are used as given, without range checks.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        return calendar;
    }

    private void initCalendarViewData(List<PractiseShareOfMonthBean.Item> source) {
        int year;
        int month;
        // An empty startDate falls back to the calendar's current year and month. Otherwise the
        // first two dash-separated parts are the year and the month, and a string with no dash or
        // with non-numeric parts throws here.
        if (StringUtil.isEmpty(startDate)) {
            year = calendarView.getCurYear();
            month = calendarView.getCurMonth();
        } else {
            String[] dates = startDate.split("-");
            year = Integer.parseInt(dates[0]);
            String monthOrigin = dates[1];
            // A leading zero is stripped before parsing, so "07" becomes 7 and "11" stays 11.
            if (monthOrigin.startsWith("0")) {
                month = Integer.parseInt(monthOrigin.substring(1));
            } else {
                month = Integer.parseInt(monthOrigin);
            }
        }
        // Scrolls to day 1 of the target month so the shown month is the one being marked.
        calendarView.scrollToCalendar(year, month, 1);

        // Keyed by each Calendar's toString(); two items with the same label map to one key, so
        // only one mark remains for that day.
        Map<String, Calendar> schemeMap = new HashMap<>();
        for (PractiseShareOfMonthBean.Item item : source) {
            // Only days with positive minutes get a mark, and item.label is used directly as the
            // day of the month.
            if(item.minutes > 0) {
                Calendar calendar = getSchemeCalendar(year, month, item.label, getResources().getColor(R.color.colorMonthSelect));
                schemeMap.put(calendar.toString(), calendar);
            }
        }
        calendarView.setSchemeDate(schemeMap);
    }

    /**
     * Assumes a PractiseShareActivity host and non-null data. The year is shown after a slash, and
     * the minutes pass through string concatenation so setText takes text, not a resource id.
     */
    private void initInfo(PractiseShareOfMonthBean shareOfMonthBean) {
        ((PractiseShareActivity)getActivity()).setShareOfMonthBean(shareOfMonthBean);
        PractiseShareOfMonthBean.Data data = shareOfMonthBean.data;
        monthDesc.setText(data.flag);
        year.setText("/"+data.year);
        month.setText(data.month);
        minute.setText(""+data.minutes);
        title.setText(data.title);
        Glide.with(BaseApplication.getContext())
                .load(data.avatar)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(avatar);
        nickName.setText(data.nickname);
        initCalendarViewData(data.data);
    }

    /**
     * Filled oval with a 12dp intrinsic size; the view's bounds decide the drawn size.
     */
    private void setCircleShape(View circle, int color) {
        GradientDrawable shape =  new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setSize(AppUtils.dip2px(12), AppUtils.dip2px(12));
        shape.setColor(color);
        circle.setBackground(shape);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_practise_share_month_data;
    }

    @Override
    public void initShareView(View view) {
        root = view.findViewById(R.id.root);
        monthDesc = view.findViewById(R.id.monthDesc);
        month = view.findViewById(R.id.month);
        year = view.findViewById(R.id.year);
        title = view.findViewById(R.id.title);
        minute = view.findViewById(R.id.minute);
        calendarView = view.findViewById(R.id.calendarView);
        // With the select listener cleared, taps on the calendar get no handling here.
        calendarView.setOnCalendarSelectListener(null);
        circle = view.findViewById(R.id.circle);
        avatar = view.findViewById(R.id.avatar);
        nickName = view.findViewById(R.id.nickName);
        // The legend dot uses colorMonthSelect, the same color as the calendar marks.
        setCircleShape(circle, getActivity().getResources().getColor(R.color.colorMonthSelect));
    }

    @Override
    public void query(boolean refresh) {
        // The request only starts when the login wrapper calls run, so the loading view is raised
        // before that check.
        showLoadingView();
        BelteNorFactory.Companion.getInstance().generateLoginService(new LoginServiceCall() {
            @Override
            public void afterLoginCheck(boolean isLogin) {}

            @Override
            public void run() {
                BelteNorFactory.Companion.getInstance().generateService().practiseShareOfMonth(startDate).enqueue(new CommonResponseCallback<PractiseShareOfMonthBean>(PractiseShareOfMonthBean.class) {
                    @Override
                    public void onDone(@NonNull BaseBean bean) {
                        // A response that lands after the fragment is detached is dropped, since
                        // the views and the activity cast would be unusable.
                        if (getActivity() == null) {
                            return;
                        }
                        PractiseShareOfMonthBean practiseShareOfMonthBean1 = (PractiseShareOfMonthBean) bean;
                        // Any code other than 200 goes to showMsg and leaves the calendar and
                        // texts untouched.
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
                        super.onFailure(call, t);
                        showErrorView();
                    }
                });
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed login step shows the error view, and no month request is sent from this
                // path.
                showErrorView();
            }
        });
    }
}
