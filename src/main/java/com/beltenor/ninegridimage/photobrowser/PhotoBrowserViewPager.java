package com.beltenor.ninegridimage.photobrowser;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The nine-grid photo browser's pager: the photo browser's one, which both browsers' layout names.
 */
public class PhotoBrowserViewPager extends com.beltenor.photobrowser.PhotoBrowserViewPager {

    public PhotoBrowserViewPager(Context context) {
        super(context);
    }

    public PhotoBrowserViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
