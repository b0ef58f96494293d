/*
 * Tab strip bound to a ViewPager, where each tab shows an inflated custom view with a text label
 * and an underline view, styled with colors and sp sizes the caller supplies. The calls must come
 * in this order: setViewPager, setAdapter, setTextSizeColor, then setDefaultClickState, which
 * styles every tab and attaches the selection listener. The textView and lineView fields are
 * shared references that each helper points at one tab's views, so each helper acts on the tab
 * looked up last.
 */
package com.beltenor.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.beltenor.R;
import com.beltenor.adapter.BaseFragmentTitleTabAdapter;
import com.beltenor.fragment.base.BaseFragment;
import com.beltenor.utils.app.AppUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class CustomTabLayout extends TabLayout {

    private SparseArray<BaseFragment> list_fragment;
    private BaseFragmentTitleTabAdapter adapter;
    private TextView textView;
    private int defaultColor;
    private int clickColor;
    private int lineColor;
    private float clickSize;
    private float defaultSize;
    private View lineView;
    /**
     * Compared entry by entry with tabTitleList when placing the underline, so it needs an entry
     * for every tab.
     */
    private List<String> tabTitleList;
    private List<String> tabTitles;
    private ViewPager viewPager;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With the built-in indicator at zero height, each tab's lineView is the only underline.
        setSelectedTabIndicatorHeight(0);
        setTabRippleColor(ColorStateList.valueOf(getContext().getResources().getColor(R.color.colorWhite)));
    }

    /**
     * Requires setViewPager to have been called already, and links the tabs to that pager. The
     * adapter field is a second instance and is only read for its count.
     */
    public void setAdapter(FragmentManager fm, SparseArray<BaseFragment> list_fragment, List<String> tabTitleList, List<String> tabTitles) {
        this.list_fragment = list_fragment;
        this.tabTitleList = tabTitleList;
        this.tabTitles = tabTitles;
        adapter = new BaseFragmentTitleTabAdapter(fm, list_fragment, tabTitleList);
        viewPager.setAdapter(new BaseFragmentTitleTabAdapter(fm, list_fragment, tabTitleList) {
            // Empty body: removal calls from the pager do nothing here.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }

            @Override
            public void finishUpdate(ViewGroup container) {
                super.finishUpdate(container);
                // Runs after every pager update, so the current page's fragment gets load() each
                // time if it is attached.
                int currentItem = viewPager.getCurrentItem();
                BaseFragment baseFragment = list_fragment.get(currentItem);

                if (baseFragment.isAdded()) {
                    baseFragment.load();
                }
            }
        });
        setupWithViewPager(viewPager);
    }

    public void setDefaultClickState() {
        // The count comes from the separate adapter built in setAdapter, so setAdapter must run
        // first.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tabAt = getTabAt(i);
            tabAt.setCustomView(R.layout.tablayout_tab_text);
            // This also points textView at tab i's label, so the setText below lands on tab i.
            setTabUnselectedLineTextView(tabAt);
            textView.setText(tabTitleList.get(i));

            if (i == 0) {
                // With false, the helper reuses the views just found for tab 0 and leaves the
                // pager where it is.
                setTabSelectedLineTextView(tabAt, 0, false);
                setLineClickStateLocation(0);
            }
        }
        this.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                setTabSelectedLineTextView(tab, position, true);
                setLineClickStateLocation(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabUnselectedLineTextView(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Sizes are applied in sp. Call this before setDefaultClickState, or the text gets size 0 and
     * color 0.
     */
    public void setTextSizeColor(int lineColor, int defaultColor, int clickColor, float defaultSize, float clickSize) {
        this.lineColor = lineColor;
        this.defaultColor = defaultColor;
        this.clickColor = clickColor;
        this.defaultSize = defaultSize;
        this.clickSize = clickSize;
    }

    private void setLineClickStateLocation(int position) {
        // The left margin is the offset between the two titles, less 2 when they differ, converted
        // from dp. For example, an offset of 10 gives dip2px(10) when the titles are equal and
        // dip2px(8) when they differ.
        LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) lineView.getLayoutParams());
        int i = (int) AppUtils.getOffsetWidth(tabTitleList.get(position), tabTitles.get(position));
        int left;
        if (tabTitleList.get(position).equals(tabTitles.get(position))) {
            left = AppUtils.dip2px(i);
        } else {
            left = AppUtils.dip2px(i - 2);
        }
        layoutParams.setMargins(left, AppUtils.dip2px(3.0F), 0, 0);
        lineView.setLayoutParams(layoutParams);
    }

    private void setTabSelectedLineTextView(TabLayout.Tab tab, int currentItem, boolean b) {
        if (b) {
            textView = tab.getCustomView().findViewById(R.id.tab_text);
            lineView = tab.getCustomView().findViewById(R.id.lineView);
            viewPager.setCurrentItem(currentItem);
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, clickSize);
        textView.setTextColor(clickColor);
        lineView.setBackgroundColor(lineColor);
        lineView.setVisibility(View.VISIBLE);
    }

    private void setTabUnselectedLineTextView(TabLayout.Tab tab) {
        textView = tab.getCustomView().findViewById(R.id.tab_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultSize);
        textView.setTextColor(defaultColor);
        lineView = tab.getCustomView().findViewById(R.id.lineView);
        lineView.setVisibility(View.INVISIBLE);
    }

    /**
     * Must be called before setAdapter, which uses this pager.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
