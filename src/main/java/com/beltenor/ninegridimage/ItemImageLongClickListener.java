/*
 * Callback for a long press on one grid image, passed its index and the item list, and returning a
 * boolean.
 */
package com.beltenor.ninegridimage;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public interface ItemImageLongClickListener<T> {
    boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<T> list);
}
