/*
 * Stand-in for ImagePicker's ImageLoader (com.lcw.library:imagepicker, not served here): how the
 * picker's screens load pictures; the app supplies one (utils/GlideLoader.kt) through
 * ImagePicker.setImageLoader. Paths are file paths or content:// URIs as the picker returns them.
 */
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {

    /** A grid thumbnail. */
    void loadImage(ImageView imageView, String imagePath);

    /** The full picture on the preview screen. */
    void loadPreImage(ImageView imageView, String imagePath);

    /** Called on the main thread when the picker screen closes. */
    void clearMemoryCache();
}
