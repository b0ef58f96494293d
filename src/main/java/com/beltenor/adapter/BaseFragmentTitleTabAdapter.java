/*
 * Feeds a fragment pager from a sparse array of fragments keyed by page index, while the title
 * list alone sets how many pages there are.
 */
package com.beltenor.adapter;

import android.util.SparseArray;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.beltenor.fragment.base.BaseFragment;

import java.util.List;

public class BaseFragmentTitleTabAdapter extends FragmentPagerAdapter {

	private SparseArray<BaseFragment> list_fragment;
	private List<String> list_Title;

	public BaseFragmentTitleTabAdapter(FragmentManager fm, SparseArray<BaseFragment> list_fragment, List<String> list_Title) {
		super(fm);
		this.list_fragment = list_fragment;
		this.list_Title = list_Title;
	}

	@Override
	public BaseFragment getItem(int position) {
		// SparseArray returns null for a missing key, so every index from 0 to the title count
		// minus one needs a fragment.
		return list_fragment.get(position);
	}

	@Override
	public int getCount() {
		return list_Title.size();
	}
}
