/*
 * Turns a TabLayout into icon-and-text tabs tied to a ViewPager: the selected tab gets a larger,
 * recolored title and an icon lifted 5 dp. Callers set the pager first, then call setAdapter to
 * give the pager its fragment adapter. Sizes and colors must also be set before
 * setDefaultClickState, which inflates each tab's custom view, loads its icon with Glide and
 * installs the selection listener. The textView and iconView fields are scratch references to the
 * most recently styled tab, shared by the two styling helpers.
 */
package com.beltenor.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.beltenor.R;
import com.beltenor.adapter.BaseFragmentTitleTabAdapter;
import com.beltenor.base.BaseApplication;
import com.beltenor.fragment.base.BaseFragment;
import com.beltenor.utils.app.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class CustomIconTextTabLayout extends TabLayout {

    private BaseFragmentTitleTabAdapter adapter;
    private ViewPager viewPager;
    private int defaultColor, clickColor;
    private SparseArray<BaseFragment> list_fragment;
    private List<String> tabTitleList, iconLists;
    private TextView textView;
    private ImageView iconView;
    private float defaultSize, clickSize;

    public CustomIconTextTabLayout(Context context) {
        this(context, null);
    }

    public CustomIconTextTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomIconTextTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A zero indicator height and a transparent ripple leave the custom views as the only sign
        // of selection.
        setSelectedTabIndicatorHeight(0);
        setTabRippleColor(ColorStateList.valueOf(getContext().getResources().getColor(R.color.colorTransparent)));
    }


    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * With isSet false, the shared textView and iconView must already point at this tab's views,
     * as in setDefaultClickState, where the unselected styling runs first on the same tab. With
     * isSet true, the views are looked up and the pager moves to finalI.
     */
    private void setTabSelectedLineTextView(TabLayout.Tab tab, int finalI, boolean isSet) {
        if (isSet) {
            textView = tab.getCustomView().findViewById(R.id.textView);
            iconView = tab.getCustomView().findViewById(R.id.iconView);
            viewPager.setCurrentItem(finalI);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, clickSize);
        textView.setTextColor(clickColor);
        // A negative translation moves the icon up by 5 dp converted to pixels.
        iconView.setTranslationY(-AppUtils.dip2px(5.0F));
    }

    private void setTabUnselectedLineTextView(TabLayout.Tab tab) {
        textView = tab.getCustomView().findViewById(R.id.textView);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultSize);
        textView.setTextColor(defaultColor);
        iconView = tab.getCustomView().findViewById(R.id.iconView);
        iconView.setTranslationY(0);
    }

    /**
     * Call setViewPager first, because the adapter is attached to the stored pager.
     */
    public void setAdapter(FragmentManager supportFragmentManager, SparseArray<BaseFragment> list_fragment, List<String> tabTitleList, List<String> iconLists) {
        this.list_fragment = list_fragment;
        this.tabTitleList = tabTitleList;
        this.iconLists = iconLists;
        adapter = new BaseFragmentTitleTabAdapter(supportFragmentManager, list_fragment, tabTitleList);
        viewPager.setAdapter(adapter);
        viewPager.setPageMargin(30);
    }

    //设置默认点击状态
    public void setDefaultClickState(int checkboxPosition) {

        // A tab must already exist at every adapter index, and the title and icon lists need at
        // least as many entries as the adapter count.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tabAt = getTabAt(i);
            tabAt.setCustomView(R.layout.tablayout_tab_icon_text);
            setTabUnselectedLineTextView(tabAt);  //设置未选择的样式
            textView.setText(tabTitleList.get(i));
            // Loads into iconView, which setTabUnselectedLineTextView has just pointed at this
            // tab.
            Glide.with(BaseApplication.getContext()).load(iconLists.get(i)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iconView);
            // This only styles the default tab; it neither selects the tab in the TabLayout nor
            // moves the pager.
            if (i == checkboxPosition) {  //默认点击下标
                setTabSelectedLineTextView(tabAt, checkboxPosition, false);
            }
        }
        /*
         *      当tab被选择的时候的监听
         */
        this.setOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Passing true fetches the views again and syncs the ViewPager to the tapped tab.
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
     * Only stores the values; tabs already styled keep their old look until they are reselected or
     * setDefaultClickState runs again.
     */
    public void setTextSizeColor(int defaultColor, int clickColor, float defaultSize, float clickSize) {
        this.defaultColor = defaultColor;
        this.clickColor = clickColor;
        this.defaultSize = defaultSize;
        this.clickSize = clickSize;
    }


}
