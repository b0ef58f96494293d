package com.beltenor.event;

import android.graphics.Bitmap;

/**
 * 分享图片选择完成的事件; bitmap is the picture picked for the practise share.
 */
public class PractiseShareBitmapEvent {
    private Bitmap bitmap;

    public PractiseShareBitmapEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
