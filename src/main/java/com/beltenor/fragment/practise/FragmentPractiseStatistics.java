/*
 * Shows practice statistics for one range type (day, week or month), read from the arguments that
 * newInstance sets. query fetches a page of ranges after the login step, turns each range into a
 * histogram column and appends it to PractiseStatsRangeListDataSource. Selecting a column shows
 * that range's title, minutes and practice count, and makes practiseListScrollView load the
 * practice log for its start_date. Scrolling the histogram to its end pages in more ranges until
 * total is reached. initView binds every view before initPractiseRecyclerViewAndListener runs,
 * because that method wires listeners and shapes onto those views.
 */
package com.beltenor.fragment.practise;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.beltenor.R;
import com.beltenor.activity.practise.PractiseShareActivity;
import com.beltenor.activity.practise.PunchCardRecordDetailActivity;
import com.beltenor.adapter.CenterHistogramItemAdapter;
import com.beltenor.adapter.PractiseRecyclerViewAdapter;
import com.beltenor.base.recycleView.BaseScrollRecycleService;
import com.beltenor.base.recycleView.BaseScrollRecycleView;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.BaseBean;
import com.beltenor.bean.ColumnBean;
import com.beltenor.bean.HistogramData;
import com.beltenor.bean.PractiseLogPageListBean;
import com.beltenor.bean.PractiseStatsRangeListBean;
import com.beltenor.fragment.StatusManagerBaseFragment;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.utils.app.LoginServiceCall;
import com.beltenor.utils.netrequest.BelteNorFactory;
import com.beltenor.utils.netrequest.CommonResponseCallback;
import com.beltenor.view.CenterHistogram;
import com.beltenor.view.PractiseListScrollView;
import com.cylalia.CylaLia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class FragmentPractiseStatistics extends StatusManagerBaseFragment {
    public View view;
    private static final String TYPE = "type";
    private CoordinatorLayout root;
    private CenterHistogram centerHistogram;
    private ConstraintLayout centerRoot;
    private TextView dataDesc;
    /**
     * Total number of ranges reported by the server. loadMore compares it with pageIndex *
     * pageSize to decide when to stop paging.
     */
    private int total;
    private TextView timeMinute;
    private ImageView share;
    private ImageView bgImage;
    private LinearLayout totalFrequencyRoot;
    private View circle;
    private TextView totalFrequency;
    private PractiseListScrollView practiseListScrollView;
    /**
     * 1-based page of ranges. Only loadMore advances it, and query always sends the current value.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private NestedScrollView noData;
    private String type;
    /**
     * Holds the ranges in histogram column order across all loaded pages. onSelected indexes into
     * it by column position.
     */
    private List<PractiseStatsRangeListBean.Item> PractiseStatsRangeListDataSource = new ArrayList<>();
    /**
     * Start date of the most recently selected range, passed to the share screen. It stays null
     * until onSelected has run.
     */
    private String startDate;
    /**
     * Stays true until a column has been marked selected, so only the first column ever built
     * starts selected, not one on each page.
     */
    private boolean isFirst = true;

    private List<HistogramData> getCenterHistogramData(int highLinetColorId,
                                                       int lineColorId,
                                                       int criticalColorId,
                                                       int highTextColorId,
                                                       int textColorId,
                                                       int unitTextColorId,
                                                       List<PractiseStatsRangeListBean.Item> items) {

        List<HistogramData> centerHistogramData = new ArrayList<>();

        // Walks items from last to first, so the columns and the data source get the response
        // order reversed. For example, items A, B, C produce columns C, B, A, and a later page D,
        // E adds E, D after them. onSelected depends on histogram positions following this same
        // append order.
        for (int i = items.size() - 1; i >= 0; i--) {
            PractiseStatsRangeListBean.Item item = items.get(i);
            PractiseStatsRangeListDataSource.add(item);
            ColumnBean columnBean = new ColumnBean(highLinetColorId,
                    lineColorId,
                    criticalColorId,
                    highTextColorId,
                    textColorId,
                    unitTextColorId,
                    item.minutes);

            // 全部是分钟
            HistogramData histogramData = new HistogramData(item.label,
                    item.label,
                    R.color.colorGray7,
                    11,
                    R.color.textSecondary,
                    10,
                    columnBean);
            // i == items.size()-1 is the loop's first pass. An empty first page leaves isFirst
            // true, so the first column of the next non-empty page is selected instead.
            if (isFirst && i == items.size()-1) {
                histogramData.setSelected(true);
                isFirst = false;
            }

            centerHistogramData.add(histogramData);
        }
        return centerHistogramData;
    }

    private void initPractiseRecyclerViewAndListener() {

        // getArguments() is only set when the fragment was created through newInstance.
        type = getArguments().getString(TYPE);

        centerHistogram.setCenterHistogramListener(new CenterHistogram.OnCenterHistogramListener() {
            @Override
            public void loadMore(CenterHistogramItemAdapter adapter) {
                // Stops once the loaded pages cover total. With pageSize 10 and total 15, page 2
                // gives 20 >= 15 and nothing more loads. With total 25, 20 < 25, so page 3 is
                // requested.
                if (pageIndex * pageSize >= total) {
                    return;
                }
                pageIndex++;
                // Passing false skips the loading view, so the current content stays on screen
                // while paging.
                query(false);
            }

            @Override
            public void onScrolling() {
                if (null != practiseListScrollView) {
                    practiseListScrollView.cancelCall();
                }
            }

            @Override
            public void onSelected(int position) {
                // item is captured by the anonymous map below, which tells the log list which
                // range to load.
                PractiseStatsRangeListBean.Item item = PractiseStatsRangeListDataSource.get(position);
                startDate = item.start_date;
                dataDesc.setText(item.title);
                timeMinute.setText(String.valueOf(item.minutes));
                totalFrequency.setText("共练习" + item.practise_times + "次");

                // The map carries range_type and start_date. makeCall in initRecyclerView reads
                // them back and sends them with the list's page keys.
                practiseListScrollView.query(new HashMap<String, String>() {
                    {
                        put("range_type", type);
                        put("start_date", item.start_date);
                    }
                });
            }
        });

        PractiseRecyclerViewAdapter practiseRecyclerViewAdapter = null;
        int circleColor = 0;
        int totalFrequencyRootColor = 0;
        // type must be one of these three values. Otherwise the adapter stays null, and
        // initRecyclerView dereferences it when it sets the adapter listener.
        if ("day".equals(type)) {
            bgImage.setImageResource(R.mipmap.icon_day_bubble);
            centerHistogram.initRecyclerView(AppUtils.dip2px(75));
            practiseRecyclerViewAdapter = new PractiseRecyclerViewAdapter(getResources().getColor(R.color.colorDayLine));
            totalFrequencyRootColor = getActivity().getResources().getColor(R.color.colorDayLine);
            circleColor = getActivity().getResources().getColor(R.color.colorDay1);
        } else if ("week".equals(type)) {
            bgImage.setImageResource(R.mipmap.icon_week_bubble);
            centerHistogram.initRecyclerView(AppUtils.dip2px(225));
            practiseRecyclerViewAdapter = new PractiseRecyclerViewAdapter(getResources().getColor(R.color.colorWeekLine));
            totalFrequencyRootColor = getActivity().getResources().getColor(R.color.colorWeekLine);
            circleColor = getActivity().getResources().getColor(R.color.colorWeek1);
        } else if ("month".equals(type)) {
            bgImage.setImageResource(R.mipmap.icon_moth_bubble);
            centerHistogram.initRecyclerView(AppUtils.dip2px(750));
            practiseRecyclerViewAdapter = new PractiseRecyclerViewAdapter(getResources().getColor(R.color.colorMonthLine));
            totalFrequencyRootColor = getActivity().getResources().getColor(R.color.colorMonthLine);
            circleColor = getActivity().getResources().getColor(R.color.colorMonth1);
        }

        // Both helpers receive resolved colour values, not resource ids.
        setShape(totalFrequencyRoot, totalFrequencyRootColor);
        setCircleShape(circle, circleColor);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends startDate as it stands when tapped, which is null before any column has
                // been selected.
                PractiseShareActivity.Companion.actionStart(getActivity(),type,startDate);
            }
        });
        initRecyclerView(practiseRecyclerViewAdapter);
    }

    public static FragmentPractiseStatistics newInstance(String type) {
        FragmentPractiseStatistics fragment = new FragmentPractiseStatistics();
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        // The range type goes into the arguments so it is still there when the fragment is
        // recreated, and initPractiseRecyclerViewAndListener reads it back.
        fragment.setArguments(args);
        return fragment;
    }

    private void setCircleShape(View v, int colorId) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        // Draws a fixed 16dp by 16dp oval filled with the given colour.
        gradientDrawable.setSize(AppUtils.dip2px(16), AppUtils.dip2px(16));
        gradientDrawable.setColor(colorId);
        v.setBackground(gradientDrawable);
    }

    private void setShape(View v, int colorId) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(colorId);
        float radius = AppUtils.dip2px(15);
        // The eight values are an x and a y radius for each of the four corners, all 15dp, so
        // every corner is rounded equally.
        gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        v.setBackground(gradientDrawable);
    }

    public void initRecyclerView(final PractiseRecyclerViewAdapter adapter) {
        practiseListScrollView.init(getActivity(), adapter,
                new BaseScrollRecycleService(PractiseLogPageListBean.class) {
                    @Override
                    public Call<ResponseBody> makeCall(HashMap paramsData) {

                        // pageIndex and pageSize are turned into strings with "" +, so a missing
                        // key is sent as the text null. A missing range_type or start_date is sent
                        // as an empty string instead.
                        return BelteNorFactory.Companion.getInstance().generateService()
                                .practiseLogPageList("" + paramsData.get("pageIndex"),
                                        "" + paramsData.get("pageSize"),
                                        paramsData.get("range_type") == null ? "" : "" + paramsData.get("range_type"),
                                        paramsData.get("start_date") == null ? "" : "" + paramsData.get("start_date"));
                    }
                });

        practiseListScrollView.setRecycleViewListener(new BaseScrollRecycleView.AbstractRecycleViewListener() {
            @Override
            public void onQueryNoResult() {
                // With no records, the list and totalFrequencyRoot are hidden and the noData view
                // is shown. onQuerySuccess reverses all three.
                practiseListScrollView.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
                totalFrequencyRoot.setVisibility(View.GONE);
            }

            @Override
            public void onQuerySuccess() {
                practiseListScrollView.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
                totalFrequencyRoot.setVisibility(View.VISIBLE);
            }
        });


        adapter.setAdapterListener(new RecycleViewAdapter.AdapterListener<PractiseLogPageListBean.Data.Item, PractiseRecyclerViewAdapter.ViewHolder>() {
            @Override
            public void onItemRender(PractiseRecyclerViewAdapter.ViewHolder holder, PractiseLogPageListBean.Data.Item item) {

            }

            @Override
            public void onItemClick(PractiseRecyclerViewAdapter.ViewHolder holder, PractiseLogPageListBean.Data.Item item) {
                // Opens the record detail screen for the id of the tapped log entry.
                PunchCardRecordDetailActivity.Companion.actionStart(getActivity(),item.id);
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_practise_statistics, container, false);
        cylaLia = view.findViewById(R.id.cylaLia);
        root = view.findViewById(R.id.root);
        centerHistogram = view.findViewById(R.id.centerHistogram);
        centerRoot = view.findViewById(R.id.centerRoot);

        dataDesc = view.findViewById(R.id.dataDesc);
        timeMinute = view.findViewById(R.id.timeMinute);
        share = view.findViewById(R.id.share);
        bgImage = view.findViewById(R.id.bgImage);
        totalFrequencyRoot = view.findViewById(R.id.totalFrequencyRoot);
        circle = view.findViewById(R.id.circle);
        totalFrequency = view.findViewById(R.id.totalFrequency);
        practiseListScrollView = view.findViewById(R.id.practiseListScrollView);
        noData = view.findViewById(R.id.noData);
        // Must come after every findViewById above, since it sets listeners and backgrounds on
        // these views.
        initPractiseRecyclerViewAndListener();
        return view;
    }

    @Override
    public void query(final boolean showLoading) {
        if (showLoading) {
            showLoadingView();
        }

        // The stats request is sent inside run, after the login service step. If that step reports
        // a failure, onFailure shows the error view and no request is made.
        BelteNorFactory.Companion.getInstance().generateLoginService(new LoginServiceCall() {
            @Override
            public void run() {
                // pageIndex and pageSize are read when the request is built, so loadMore's
                // increment is what selects the next page.
                BelteNorFactory.Companion.getInstance().generateService().practiseStatsRangeList(pageIndex + "",
                        pageSize + "", type).enqueue(new CommonResponseCallback<PractiseStatsRangeListBean>(PractiseStatsRangeListBean.class) {
                    @Override
                    public void onDone(@NonNull BaseBean baseBean) {
                        PractiseStatsRangeListBean statsListBean = (PractiseStatsRangeListBean) baseBean;
                        // data is dereferenced before the code check, so any response that reaches
                        // onDone needs a non-null data, even when code is not 200.
                        List<PractiseStatsRangeListBean.Item> items = statsListBean.data.items;
                        if (statsListBean.code == 200) {
                            showContentView();
                            root.setVisibility(View.VISIBLE);
                            centerRoot.setVisibility(View.VISIBLE);
                            totalFrequencyRoot.setVisibility(View.VISIBLE);
                            // Updated on every page, so loadMore compares against the latest
                            // count.
                            total = statsListBean.data.total;
                            if ("day".equals(type)) {
                                // Each range type passes its own six colour resources to build the
                                // column beans.
                                centerHistogram.initHistogramData(getCenterHistogramData(R.color.colorDay1, R.color.colorDay2, R.color.colorDay3, R.color.colorDay4, R.color.colorDay5, R.color.colorDay6, items));
                            } else if ("week".equals(type)) {
                                centerHistogram.initHistogramData(getCenterHistogramData(R.color.colorWeek1, R.color.colorWeek2, R.color.colorWeek3, R.color.colorWeek4, R.color.colorWeek5, R.color.colorWeek6, items));
                            } else if ("month".equals(type)) {
                                centerHistogram.initHistogramData(getCenterHistogramData(R.color.colorMonth1, R.color.colorMonth2, R.color.colorMonth3, R.color.colorMonth4, R.color.colorMonth5, R.color.colorMonth6, items));
                            }
                        } else {
                            // A non-200 code leaves total and the histogram unchanged and hands
                            // the bean to showMsg.
                            showMsg(statsListBean);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        super.onFailure(call, t);
                        // Runs the base callback's failure handling first, then switches to the
                        // error view.
                        showErrorView();
                    }
                });
            }

            @Override
            public void afterLoginCheck(boolean bLogin) {

            }

            @Override
            public void onFailure(Throwable t) {
                showErrorView();
            }
        });

    }
}
