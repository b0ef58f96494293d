package com.beltenor.utils.app;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 保存图片到系统相册
 */
public class ImageSaveUtil {

    private static final String TAG = "ImageSaveUtil";

    /**
     * Writes the bitmap into the Pictures folder so the gallery lists it, named by the current
     * time. From Android Q on it goes through MediaStore; before that it is written as a file and
     * the media scanner is told. With recycle true the bitmap is recycled afterwards. Returns
     * whether the picture was saved; it blocks, so call it off the main thread.
     */
    public boolean saveAlbum(Activity activity, Bitmap bitmap, Bitmap.CompressFormat format, int quality, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        String extension = format == Bitmap.CompressFormat.PNG ? "png" : format == Bitmap.CompressFormat.JPEG ? "jpg" : "webp";
        String mimeType = "image/" + (extension.equals("jpg") ? "jpeg" : extension);
        String fileName = System.currentTimeMillis() + "." + extension;
        boolean saved = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                        saved = out != null && bitmap.compress(format, quality, out);
                    } finally {
                        if (!saved) {
                            activity.getContentResolver().delete(uri, null, null);
                        }
                    }
                }
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                try (OutputStream out = new FileOutputStream(file)) {
                    saved = bitmap.compress(format, quality, out);
                }
                if (saved) {
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "saveAlbum", e);
        }
        if (recycle) {
            bitmap.recycle();
        }
        return saved;
    }
}
