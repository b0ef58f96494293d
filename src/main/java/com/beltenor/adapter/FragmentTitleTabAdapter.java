package com.beltenor.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.beltenor.fragment.base.BaseFragment;

import java.util.List;

/**
 * Tab adapter like FragmentTitleAdapter, with the fragments in a List: titles and fragments are
 * both indexed by page position.
 */
public class FragmentTitleTabAdapter extends FragmentPagerAdapter {

	private List<BaseFragment> list_fragment;
	private List<String> list_Title;

	public FragmentTitleTabAdapter(FragmentManager fm, List<BaseFragment> list_fragment, List<String> list_Title) {
		super(fm);
		this.list_fragment = list_fragment;
		this.list_Title = list_Title;
	}

	@Override
	public int getCount() {
		// The count comes from the titles, so each index below it needs a fragment in the list.
		return list_Title.size();
	}

	@Override
	public Fragment getItem(int position) {
		return list_fragment.get(position);
	}

	@Nullable
	@Override
	public CharSequence getPageTitle(int position) {
		return list_Title.get(position);
	}
}
