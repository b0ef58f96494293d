package com.beltenor.adapter;

import android.util.SparseArray;

import androidx.fragment.app.FragmentManager;

import com.beltenor.fragment.base.BaseFragment;

import java.util.List;

/**
 * FragmentTitleAdapter with the fragments given as a List, indexed by page position like the titles.
 * The list is read once, when the adapter is made.
 */
public class FragmentTitleTabAdapter extends FragmentTitleAdapter {

	public FragmentTitleTabAdapter(FragmentManager fm, List<BaseFragment> list_fragment, List<String> list_Title) {
		super(fm, byPosition(list_fragment), list_Title);
	}

	private static SparseArray<BaseFragment> byPosition(List<BaseFragment> list_fragment) {
		SparseArray<BaseFragment> fragments = new SparseArray<>();
		for (int i = 0; i < list_fragment.size(); i++) {
			fragments.put(i, list_fragment.get(i));
		}
		return fragments;
	}
}
