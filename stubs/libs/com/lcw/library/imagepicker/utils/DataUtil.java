/*
 * Stand-in for ImagePicker's DataUtil (com.lcw.library:imagepicker, not served here): holds the list
 * the preview screen (ImagePreActivity) pages through. The app sets it before starting the preview
 * (view/ImageVideoSelectView.kt).
 */
package com.lcw.library.imagepicker.utils;

import com.lcw.library.imagepicker.data.MediaFile;

import java.util.ArrayList;
import java.util.List;

public class DataUtil {

    private static final DataUtil INSTANCE = new DataUtil();

    private List<MediaFile> mediaData = new ArrayList<>();

    private DataUtil() {
    }

    public static DataUtil getInstance() {
        return INSTANCE;
    }

    public List<MediaFile> getMediaData() {
        return mediaData;
    }

    public void setMediaData(List<MediaFile> mediaData) {
        this.mediaData = mediaData == null ? new ArrayList<MediaFile>() : mediaData;
    }
}
