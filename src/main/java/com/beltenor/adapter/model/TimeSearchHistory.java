/*
 * Stores the time-search history as a single LitePal row at location 2, with its terms joined by
 * commas and the newest first. Callers read the row through getHistory and then use addHistoryItem
 * or clearHistory on it, and each saves asynchronously. addHistory creates a new row, and
 * clearLocalHistory removes every row of this table.
 */
package com.beltenor.adapter.model;

import org.litepal.crud.DataSupport;
import org.litepal.crud.async.SaveExecutor;

public class TimeSearchHistory extends DataSupport {

	private Long id;
	private String content;
	private Long location;

	/**
	 * Location used by the overloads that take no location argument.
	 */
	public static Long SEARCH_LOCATION_TIME = 2L;
	public static int SEARCH_HISTORY_SIZE = 10;

	public TimeSearchHistory(String content) {
		this.content = content;
	}

	public static SaveExecutor addHistory(String content){
		return addHistory(SEARCH_LOCATION_TIME, content);
	}

	public static void clearLocalHistory() {
		DataSupport.deleteAll(TimeSearchHistory.class);
	}

	public static TimeSearchHistory getHistory(){
		return getHistory(SEARCH_LOCATION_TIME);
	}

	public SaveExecutor addHistoryItem(String content) {
		if(!this.content.equals("")&& !this.content.equals(content)) {
			// Surrounding commas limit the removal to exact items: adding "5" to "15,5" gives
			// ",15,5,", then ",15,", then "15", then "5,15".
			this.content = "," + this.content + ",";
			this.content = this.content.replace("," + content + ",", ",");
			this.content = this.content.substring(1, this.content.length() - 1);
			this.content = (content + "," + this.content);
			String[] s = this.content.split(",");
			// Past the limit, the loop rejoins only the first ten items, which are the newest.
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
			// An empty history, or one holding only this same term, is replaced by the term.
			this.content = content;
		}
		
		return saveAsync();
	}

	public SaveExecutor clearHistory() {
		this.content="";
		return saveAsync();
	}

	public static SaveExecutor addHistory(long location, String content){
		TimeSearchHistory sh = new TimeSearchHistory((content));
		sh.setLocation(location);
		return sh.saveAsync();
	}

	public static TimeSearchHistory getHistory(long location) {
		// Matches the location column against the number in string form and returns the first row
		// found.
		return DataSupport.where("location = ?", location + "").findFirst(TimeSearchHistory.class);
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
