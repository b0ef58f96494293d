/*
 * Callback for a tap on one grid image, passed its index and the whole item list.
 */
package com.beltenor.ninegridimage;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public interface ItemImageClickListener<T> {
    void onItemImageClick(Context context, ImageView imageView, int index, List<T> list);
}
