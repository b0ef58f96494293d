/*
 * Styles a TabLayout bound to a ViewPager of fragments, marking the selected tab with a larger,
 * recolored title on a selector background. Calls must follow this order: setViewPager, then
 * setAdapter and setTextSizeColor, then setDefaultClickState. setAdapter installs a pager adapter
 * that keeps its fragments and asks the current one to load, then creates the tabs through
 * setupWithViewPager. setDefaultClickState gives each tab a custom view, with tab 0 styled as
 * selected. The shared textView field carries the last looked-up title between the two styling
 * helpers.
 */
package com.beltenor.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.beltenor.R;
import com.beltenor.adapter.BaseFragmentTitleTabAdapter;
import com.beltenor.fragment.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class CustomLineTabLayout extends TabLayout {

    private BaseFragmentTitleTabAdapter adapter;
    private ViewPager viewPager;
    private int defaultColor, clickColor;
    private List<String> tabTitleList;
    private TextView textView;
    private float defaultSize, clickSize;
    /**
     * Kept for the drawable lookup in setTabSelectedLineTextView.
     */
    private Context context;

    public CustomLineTabLayout(Context context) {
        this(context, null);
    }

    public CustomLineTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLineTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // A zero indicator height hides the line, and the selector background set on the title
        // takes its place.
        setSelectedTabIndicatorHeight(0);
        setTabRippleColor(ColorStateList.valueOf(getContext().getResources().getColor(R.color.colorWhite)));
    }


    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * With isSet false, textView must already point at this tab's title; with isSet true, the
     * title is fetched and the pager moves to finalI.
     */
    private void setTabSelectedLineTextView(TabLayout.Tab tab, int finalI, boolean isSet) {
        if (isSet) {
            textView = tab.getCustomView().findViewById(R.id.textView);
            viewPager.setCurrentItem(finalI);
        }
        textView.setBackground(context.getResources().getDrawable(R.drawable.line2_selector));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, clickSize);
        textView.setTextColor(clickColor);
    }

    private void setTabUnselectedLineTextView(TabLayout.Tab tab) {
        textView = tab.getCustomView().findViewById(R.id.textView);
        //去掉背景
        textView.setBackground(null);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultSize);
        textView.setTextColor(defaultColor);
    }

    public void setAdapter(FragmentManager supportFragmentManager, SparseArray<BaseFragment> list_fragment, List<String> tabTitleList) {
        this.tabTitleList = tabTitleList;
        // This adapter instance is used only for its count in setDefaultClickState; the pager gets
        // a separate subclass below.
        this.adapter = new BaseFragmentTitleTabAdapter(supportFragmentManager, list_fragment, tabTitleList);
        viewPager.setAdapter(new BaseFragmentTitleTabAdapter(supportFragmentManager, list_fragment, tabTitleList) {
            //不销毁页面
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            @Override
            public void finishUpdate(ViewGroup container) {
                super.finishUpdate(container);
                // Runs after every pager update. The current position is used as a key into
                // list_fragment, which must hold a fragment for each position.
                int position = viewPager.getCurrentItem();
                BaseFragment filterGoodsFragment = list_fragment.get(position);
                // load() is called only on fragments that are already added to their activity.
                if (filterGoodsFragment.isAdded()) {
                    filterGoodsFragment.load();
                }
            }
        });
        // Creates one tab per adapter page, which setDefaultClickState relies on when it calls
        // getTabAt.
        setupWithViewPager(viewPager);
    }

    //设置默认点击状态
    public void setDefaultClickState() {

        // The title list must have at least as many entries as the adapter has pages.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tabAt = getTabAt(i);
            tabAt.setCustomView(R.layout.tablayout_tab);
            setTabUnselectedLineTextView(tabAt);  //设置未选择的样式
            textView.setText(tabTitleList.get(i));
            if (i == 0) {  //默认点击下标
                // No lookup is needed here, because the unselected styling just pointed textView
                // at this same tab.
                setTabSelectedLineTextView(tabAt, 0, false);
            }
        }
        /*
         *      当tab被选择的时候的监听
         */
        this.setOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                setTabSelectedLineTextView(tab, position, true);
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
     * Only stores the values, so it must run before setDefaultClickState for the first styling to
     * use them.
     */
    public void setTextSizeColor(int defaultColor, int clickColor, float defaultSize, float clickSize) {
        this.defaultColor = defaultColor;
        this.clickColor = clickColor;
        this.defaultSize = defaultSize;
        this.clickSize = clickSize;
    }

}
