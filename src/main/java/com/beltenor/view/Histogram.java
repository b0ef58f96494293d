/*
 * Chart view that inflates a layout holding a horizontal RecyclerView and fills it through a
 * HistogramItemAdapter. initRecyclerView must run before initHistogramData, because it creates the
 * adapter that reset uses. All touch events are intercepted at this level.
 */
package com.beltenor.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.adapter.HistogramItemAdapter;
import com.beltenor.bean.HistogramData;

import java.util.List;

public class Histogram extends ConstraintLayout {

    private Activity activity;
    private RecyclerView recyclerView;
    private HistogramItemAdapter histogramItemAdapter;

    public Histogram(Context context) {
        super(context);
    }

    /**
     * Only the attribute constructor sets activity and recyclerView, which this method uses.
     */
    public void initRecyclerView(int maxDays, int xOffset, int width, int interval) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        histogramItemAdapter = new HistogramItemAdapter(activity, maxDays, xOffset, width, interval);
        recyclerView.setAdapter(histogramItemAdapter);
    }

    public Histogram(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity, or the cast throws.
        activity= (Activity) context;
        LayoutInflater.from(context).inflate(R.layout.view_histogram,this);
        recyclerView=findViewById(R.id.recyclerView);
    }

    public void initHistogramData(List<HistogramData> histogramDataList) {
        histogramItemAdapter.reset(histogramDataList);
    }

    /**
     * Returning true for every event, including ACTION_DOWN, keeps touches from the inner
     * RecyclerView, so the chart cannot be scrolled by dragging.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
