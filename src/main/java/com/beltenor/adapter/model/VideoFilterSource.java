/*
 * Tracks in a static map whether each filter source has loaded, with all three known sources
 * starting at false.
 */
package com.beltenor.adapter.model;

import java.util.HashMap;

public class VideoFilterSource {
    public static final String COMMON = "common";
    public static final String VIDEO = "video";
    public static final String SERIES = "series";
    public static HashMap<String, Boolean> loadStatus = new HashMap<String, Boolean>() {
        {
            put(VideoFilterSource.COMMON, false);
            put(VideoFilterSource.VIDEO, false);
            put(VideoFilterSource.SERIES, false);
        }
    };

    public static boolean getLoadStatus(String source) {
        // A source missing from the map reports false.
        if (loadStatus.containsKey(source)) {
            return loadStatus.get(source);
        }
        return false;
    }

    public static void setLoadStatus(String source) {
        // Only the three preset keys can be marked, and this method only ever sets a flag to true.
        if (loadStatus.containsKey(source)) {
            loadStatus.put(source, true);
        }
    }
}
