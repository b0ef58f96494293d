/*
 * Pages through a fixed list of prebuilt views, adding each one to the container when it is shown
 * and removing it when it is destroyed; the view itself serves as the page key.
 */
package com.beltenor.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuidePageAdapter extends PagerAdapter {

	private List<View> viewList;

	public GuidePageAdapter(List<View> viewList) {
		this.viewList = viewList;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages rather than failing.
		return viewList != null ? viewList.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity is enough here because instantiateItem returns the page's view itself.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(viewList.get(position));
		return viewList.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view found by position in the list, which is the same object instantiateItem
		// returned.
		container.removeView(viewList.get(position));
	}
}
