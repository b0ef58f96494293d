package com.beltenor.ninegridimage.photobrowser;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The nine-grid photo browser's spinner: the photo browser's PhotoBrowserLoadingView, under this
 * package for the layouts and fragment that name it here.
 */
public class PhotoBrowserLoadingView extends com.beltenor.photobrowser.PhotoBrowserLoadingView {

    public PhotoBrowserLoadingView(Context context) {
        super(context);
    }

    public PhotoBrowserLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoBrowserLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
