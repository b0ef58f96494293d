/*
 * Base adapter for a nine-grid image view. Subclasses must load each item's image. The click and
 * long-click hooks do nothing by default, and each grid cell is a center-cropped GridImageView.
 */
package com.beltenor.ninegridimage;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public abstract class NineGridImageViewAdapter<T> {

    /**
     * Loads the image of the given item into the image view.
     */
    protected abstract void displayImage(Context context, ImageView imageView, T t);

    protected void onItemImageClick(Context context, ImageView imageView, int index, List<T> list) {
    }

    /**
     * The default returns false, so a long press counts as not handled.
     */
    protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<T> list) {
        return false;
    }

    protected ImageView createImageView(Context context) {
        ImageView imageView = new GridImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
