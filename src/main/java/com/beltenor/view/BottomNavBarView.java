/*
 * Five-tab bottom navigation bar. The two-argument constructor inflates the layout and can apply a
 * server-provided brand colour and icon URLs from BaseApplication.uiConfig to the five item views.
 * It then routes their clicks through onClick to toggleNav with indices 0 to 4. toggleNav resets
 * every item, selects the new one and reports to NavListener, with lastIndex and a per-tab
 * selection counter carrying state between calls. Only the two-argument constructor inflates the
 * layout and builds the item and counter lists.
 */
package com.beltenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;
import com.beltenor.bean.SiteStateBean;

import java.util.ArrayList;
import java.util.List;

public class BottomNavBarView extends LinearLayout implements
		View.OnClickListener {

	private List<BottomNavItemView> navItems;

	private NavListener navListener;

	/**
	 * -1 means no tab has been selected yet, so the first toggleNav skips onNavUnSelected.
	 */
	private int lastIndex = -1;

	/**
	 * Counts how many times each tab has been newly selected; it is index-aligned with navItems
	 * and filled with five zeros in the constructor.
	 */
	private List<Integer> navSelectedCounter;

	public BottomNavBarView(Context context) {
		super(context);
	}

	public BottomNavBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BottomNavBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_bottom_nav_bar, this);
		navItems = new ArrayList<>();
		navSelectedCounter = new ArrayList<>();
		BottomNavItemView nav1 = findViewById(R.id.nav_1);
		BottomNavItemView nav2 = findViewById(R.id.nav_2);
		BottomNavItemView nav3 = findViewById(R.id.nav_3);
		BottomNavItemView nav4 = findViewById(R.id.nav_4);
		BottomNavItemView nav5 = findViewById(R.id.nav_5);
		String brandColor;
		String navIndexDefault;
		String navIndexSelect;
		String navPractiseDefault;
		String navPractiseSelect;
		String navSeriesDefault;
		String navSeriesSelect;
		String navMomentDefault;
		String navMomentSelect;
		String navMyDefault;
		String navMySelect;
		String backTopSelect;
		// When uiConfig or its bottomBar is null, every item keeps the drawable resources and
		// label from its XML attributes.
		if (BaseApplication.uiConfig != null){
			SiteStateBean.Data.UIConfig uiConfig = BaseApplication.uiConfig;
			brandColor = uiConfig.brandColor;
			if (uiConfig.bottomBar != null) {
				SiteStateBean.Data.BottomBar bottomBar = uiConfig.bottomBar;

				navIndexDefault = bottomBar.nav_index;
				navIndexSelect = bottomBar.nav_index_active;
				navSeriesDefault = bottomBar.nav_series;
				navSeriesSelect = bottomBar.nav_series_active;
				navPractiseDefault = bottomBar.nav_practise;
				navPractiseSelect = bottomBar.nav_practise_active;
				navMomentDefault = bottomBar.nav_moments;
				navMomentSelect = bottomBar.nav_moments_active;
				navMyDefault = bottomBar.nav_my;
				navMySelect = bottomBar.nav_my_active;
				backTopSelect = bottomBar.nav_backtop_active;

				nav1.initIconAndIcon(brandColor, navIndexSelect, navIndexDefault);
				nav2.initIconAndIcon(brandColor, navSeriesSelect, navSeriesDefault);
				nav3.initIconAndIcon(brandColor, navPractiseSelect, navPractiseDefault);
				nav4.initIconAndIcon(brandColor, navMomentSelect, navMomentDefault);
				// Only the fourth tab gets a back-to-top icon URL, which updateSelectIconAndText
				// uses.
				nav4.setBackTopIconUrl(backTopSelect);
				nav5.initIconAndIcon(brandColor, navMySelect, navMyDefault);
			}
		}
		// The order of these adds fixes the index mapping (nav_1 is 0 … nav_5 is 4) that onClick
		// and toggleNav rely on.
		navItems.add(nav1);
		navItems.add(nav2);
		navItems.add(nav3);
		navItems.add(nav4);
		navItems.add(nav5);

		navSelectedCounter.add(0);
		navSelectedCounter.add(0);
		navSelectedCounter.add(0);
		navSelectedCounter.add(0);
		navSelectedCounter.add(0);

		for (BottomNavItemView view : navItems) {
			view.setOnClickListener(this);
		}
	}

	private void resetAllNavItems() {
		for (BottomNavItemView navItem : navItems) {
			navItem.reset();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.nav_1:
			toggleNav(0);
			break;
		case R.id.nav_2:
			toggleNav(1);
			break;
		case R.id.nav_3:
			toggleNav(2);
			break;
		case R.id.nav_4:
			toggleNav(3);
			break;
		case R.id.nav_5:
			toggleNav(4);
			break;
		}
	}

	/**
	 * An index outside 0–4 throws IndexOutOfBoundsException at navItems.get.
	 */
	public void toggleNav(int newIndex) {

		// Tapping the current tab changes nothing visually and only fires onClickSameTab.
		if (lastIndex == newIndex) {
			if (navListener != null) {
				navListener.onClickSameTab(newIndex);
			}
			return;
		}

		// Callbacks fire in this order: onNavUnSelected(old), onNavSelected(new), then
		// onNavReSelected if the new tab was chosen before.
		if (lastIndex > -1 && navListener != null) {
			navListener.onNavUnSelected(lastIndex);
		}

		resetAllNavItems();
		navItems.get(newIndex).select();

		if (navListener != null) {
			navListener.onNavSelected(newIndex);
		}

		// The counter is read before the increment, and lastIndex still holds the tab being left.
		// For example, select 1, then 2, then 1 again: counter[1] is 1, so onNavReSelected
		// receives 2.
		int count = navSelectedCounter.get(newIndex);
		if (navSelectedCounter.get(newIndex) > 0 && navListener != null) {
			navListener.onNavReSelected(lastIndex);
		}
		lastIndex = newIndex;
		navSelectedCounter.set(newIndex, ++count);
	}

	/**
	 * Restyles one item only; it neither resets the others nor touches lastIndex or the counters.
	 * isInit true shows the back-to-top look with navText, and false reapplies the normal selected
	 * look.
	 */
	public void updateBottomNavBarIconAndText(int navStatus,String navText,boolean isInit) {
		if (isInit) {
			navItems.get(navStatus).updateSelectIconAndText(navText);
		} else {
			navItems.get(navStatus).select();
		}
	}

	/**
	 * For a new tab, onNavSelected always follows onNavUnSelected, if any, in the same toggleNav
	 * call.
	 */
	public interface NavListener {
		void onNavSelected(int newIndex);
		void onClickSameTab(int currentIndex);
		void onNavReSelected(int lastIndex);
		void onNavUnSelected(int lastIndex);
	}

	public void setNavListener(NavListener navListener) {
		this.navListener = navListener;
	}
}
