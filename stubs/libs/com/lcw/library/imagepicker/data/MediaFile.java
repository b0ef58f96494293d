/*
 * Stand-in for ImagePicker's MediaFile (com.lcw.library:imagepicker, not served here): one picture or
 * video. path is a file path, or a content:// URI from API 29 on; duration (ms) is 0 for pictures.
 * The app builds them for the preview screen (view/ImageVideoSelectView.kt: setPath, setDuration).
 */
package com.lcw.library.imagepicker.data;

public class MediaFile {

    private String path;
    private String mimeType;
    private long duration;
    private long dateToken;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** When it was added to the device, for newest-first order. */
    public long getDateToken() {
        return dateToken;
    }

    public void setDateToken(long dateToken) {
        this.dateToken = dateToken;
    }

    public boolean isVideo() {
        return duration > 0 || (mimeType != null && mimeType.startsWith("video"));
    }
}
