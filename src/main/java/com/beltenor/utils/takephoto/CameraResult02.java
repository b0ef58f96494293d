package com.beltenor.utils.takephoto;

import android.graphics.Bitmap;

/**
 * What CameraImg reports back to the screen that started it.
 */
public interface CameraResult02 {

    /**
     * The taken or picked picture, cropped when cropping was asked for.
     */
    void onSuccess(Bitmap bitmap);

    /**
     * The picture could not be taken or read; message says why.
     */
    void onFail(String message);
}
