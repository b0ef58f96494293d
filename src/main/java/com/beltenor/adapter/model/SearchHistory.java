/*
 * Keeps the search history for one screen location as a single LitePal row whose content holds
 * comma-separated terms, newest first. Callers fetch the row with getHistory, then call
 * addHistoryItem or clearHistory on it; both rewrite content and save asynchronously. addHistory
 * creates the first row for a location, and clearLocalHistory deletes every row in the table.
 */
package com.beltenor.adapter.model;

import org.litepal.crud.DataSupport;
import org.litepal.crud.async.SaveExecutor;

public class SearchHistory extends DataSupport {

	/**
	 * Location used by the no-argument addHistory and getHistory overloads.
	 */
	public static Long SEARCH_LOCATION_MAIN = 1L;
	public static int SEARCH_HISTORY_SIZE = 10;
	private Long id;
	private String content;
	private Long location;

	public SearchHistory(String content) {
		this.content = content;
	}

	public static SaveExecutor addHistory(String content){
		return addHistory(SEARCH_LOCATION_MAIN, content);
	}

	public static void clearLocalHistory() {
		DataSupport.deleteAll(SearchHistory.class);
	}

	public static SearchHistory getHistory(){
		return getHistory(SEARCH_LOCATION_MAIN);
	}

	public SaveExecutor addHistoryItem(String content) {
		if(!this.content.equals("")&& !this.content.equals(content)) {
			// Wrapping in commas makes only whole items match: adding "b" to "ab,b,c" gives
			// ",ab,b,c,", then ",ab,c,", then "ab,c", then "b,ab,c", so "ab" survives.
			this.content = "," + this.content + ",";
			this.content = this.content.replace("," + content + ",", ",");
			this.content = this.content.substring(1, this.content.length() - 1);
			this.content = (content + "," + this.content);
			String[] s = this.content.split(",");
			// Over the limit, only the first ten split items, newest first, are rejoined with
			// commas.
			if (s.length > SEARCH_HISTORY_SIZE) {
				this.content = "";
				int i = 0;
				for (String c : s) {
					if (i < 10) {
						if (i > 0) {
							this.content += ",";
						}
						this.content += c;
					}
					i++;
				}
			}
		}else {
			// When history is empty, or its only item equals the new term, the term alone becomes
			// the content.
			this.content = content;
		}
		
		return saveAsync();
	}

	public SaveExecutor clearHistory() {
		this.content="";
		return saveAsync();
	}

	public static SaveExecutor addHistory(long location, String content){
		SearchHistory sh = new SearchHistory(content);
		sh.setLocation(location);
		return sh.saveAsync();
	}

	public static SearchHistory getHistory(long location) {
		// Passes the number as a string query argument and takes the first row whose location
		// matches.
		return DataSupport.where("location = ?", location + "").findFirst(SearchHistory.class);
	}


	public String getContent() {
		return content;
	}

	public Long getId() {
		return id;
	}

	public Long getLocation() {
		return location;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setLocation(Long location) {
		this.location = location;

	}
}
