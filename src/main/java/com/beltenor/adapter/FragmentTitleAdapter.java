/*
 * Supplies a fragment pager with tab titles: the sparse array maps each page index to its
 * fragment, and the title list gives both the page count and each tab's text.
 */
package com.beltenor.adapter;

import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.beltenor.fragment.base.BaseFragment;

import java.util.List;

public class FragmentTitleAdapter extends FragmentPagerAdapter {

	private SparseArray<BaseFragment> list_fragment;
	private List<String> list_Title;

	public FragmentTitleAdapter(FragmentManager fm, SparseArray<BaseFragment> list_fragment, List<String> list_Title) {
		super(fm);
		this.list_fragment = list_fragment;
		this.list_Title = list_Title;
	}

	@Override
	public int getCount() {
		return list_Title.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Returns null when the sparse array has no fragment for this index.
		return list_fragment.get(position);
	}

    @Nullable
    @Override
	public CharSequence getPageTitle(int position) {
		// Titles are matched to pages by index, so the order of the title list must match the
		// fragment keys.
		return list_Title.get(position);
	}
}
