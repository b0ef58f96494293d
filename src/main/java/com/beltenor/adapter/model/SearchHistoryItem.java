/*
 * Turns a stored history string into one display item per comma-separated term, keeping the stored
 * order.
 */
package com.beltenor.adapter.model;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryItem {
	private String title;

	public SearchHistoryItem(String title) {
		this.title = title;
	}

	public static List<SearchHistoryItem> getAll(SearchHistory history) {
		List<SearchHistoryItem> list = new ArrayList<>();
		// Checked first because "".split(",") yields one empty string, which would otherwise
		// produce a single blank item.
		if (history.getContent().equals("")) {
			return list;
		}
		String[] strings = history.getContent().split(",");
		for (String s : strings) {
			list.add(new SearchHistoryItem(s));
		}
		return list;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
