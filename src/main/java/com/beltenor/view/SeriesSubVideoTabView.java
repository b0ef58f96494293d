/*
 * Horizontal strip of page tabs for a long list: initDataSource splits a total count into pages,
 * labels each tab with its 1-based item range and installs a fresh adapter. Each page also gets a
 * cache slot that callers fill with updateDataSourceToCache. A tab tap reports that slot's list,
 * which is null until filled, together with the page number. destroy() sets the cache and tab list
 * to null, so no other method may be called afterwards.
 */
package com.beltenor.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.beltenor.R;
import com.beltenor.adapter.SeriesSubVideoTabItemAdapter;
import com.beltenor.bean.SeriesSubVideoBean;
import com.beltenor.bean.SeriesSubVideoTabBean;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.view.space.SpaceItem2left1rightDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeriesSubVideoTabView extends LinearLayout {

    private int pages;
    private int pageSize;
    private int total;

    private MyRecyclerView recyclerView;
    private SeriesSubVideoTabItemAdapter tabItemAdapter;
    /**
     * Keyed by 1-based page number, which is the tab position plus one.
     */
    private Map<Integer, List<SeriesSubVideoBean.Data>> cache = new HashMap<Integer, List<SeriesSubVideoBean.Data>>();
    private List<SeriesSubVideoTabBean> tabBeanList = new ArrayList<SeriesSubVideoTabBean>();
    private OnItemClickListener listener;

    public SeriesSubVideoTabView(Context context) {
        this(context, null);
    }

    public SeriesSubVideoTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.view_series_sub_video_tab, this);

        recyclerView = v.findViewById(R.id.tabList);
        recyclerView.addItemDecoration(new SpaceItem2left1rightDecoration(AppUtils.dip2px(10)));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }


    public void destroy() {
        cache.clear();
        cache = null;

        tabBeanList.clear();
        tabBeanList = null;
    }

    public void initDataSource(Activity activity, int pageSize, int total) {
        this.pageSize = pageSize;
        this.total = total;

        // Ceiling division: total=25 and pageSize=10 give remainder 5 and result 2, so 3 pages;
        // total=20 gives 2. A pageSize of 0 throws ArithmeticException, and a total of 0 yields no
        // tabs.
        int remainder = total % pageSize;
        int result = total / pageSize;
        pages = remainder != 0 ? result + 1 : result;

        tabBeanList.clear();
        cache.clear();

        // tab实体
        for (int i = 0; i < pages; i++) {
            int startValue;
            int endValue;

            int page = i + 1;
            boolean isSelected;
            // Only the first tab starts selected.
            if (i == 0) {
                isSelected = true;
            } else {
                isSelected = false;
            }

            // 构造tab 显示序号
            String value;
            // Full pages span 1+i*pageSize to page*pageSize, for example "11-20" for i=1; a
            // partial last page ends at the real count, so 25 items give "21-25".
            if (i < pages - 1) {
                startValue = 1 + i * pageSize;
                endValue = page * pageSize;
                value = startValue + "-" + endValue;
            } else {
                if (remainder == 0) {
                    startValue = 1 + i * pageSize;
                    endValue = page * pageSize;
                    value = startValue + "-" + endValue;
                } else {
                    startValue = i * pageSize;

                    value = (startValue + 1) + "-" + (startValue + remainder);
                }
            }

            // The cache slot added after this starts as null, so every page key exists before data
            // arrives and an unloaded page is reported as null.
            SeriesSubVideoTabBean seriesSubVideoTabBean = new SeriesSubVideoTabBean(page, value, isSelected);
            tabBeanList.add(seriesSubVideoTabBean);

            // 初始化缓存
            cache.put(page, null);
        }

        // 重新创建/重置adapter
        tabItemAdapter = new SeriesSubVideoTabItemAdapter(tabBeanList, activity);
        // Each call replaces the previous adapter, so earlier tab selection state is dropped.
        recyclerView.setAdapter(tabItemAdapter);

        // 设置回调
        tabItemAdapter.setItemClickListener(new SeriesSubVideoTabItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (listener != null) {
                    // Adapter positions are 0-based and pages are 1-based, so tapping the first
                    // tab reports page 1 and its cached list.
                    listener.onItemClick(cache.get(position + 1), position + 1);
                }
            }
        });
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void updateDataSourceToCache(List<SeriesSubVideoBean.Data> data, int page) {
        // Overwrites the slot for this page; it must run after initDataSource, which clears the
        // cache.
        cache.put(page, data);
    }

    public interface OnItemClickListener {

        /**
         * 点击回调
         */
        void onItemClick(List<SeriesSubVideoBean.Data> data, int page);
    }
}
