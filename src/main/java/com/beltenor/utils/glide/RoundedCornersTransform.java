/*
 * Glide transformation that centre-crops a bitmap to the requested size and draws it through a
 * bitmap shader as a rounded rectangle. It then repaints the corners switched off with
 * setNeedCorner as plain squares. getId folds the radius and the four corner flags into the cache
 * key, so images cut differently are cached apart.
 */
package com.beltenor.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide 圆角变换，可分别指定哪些角为圆角
 *
 * The picture is centre-cropped to the target size; the corners chosen with setNeedCorner are
 * rounded with the radius given in px, the others stay square. By default all four are rounded.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    private final float radius;
    /**
     * All four corner flags start true, so without setNeedCorner every corner is rounded.
     */
    private boolean isLeftTop = true;
    private boolean isRightTop = true;
    private boolean isLeftBottom = true;
    private boolean isRightBottom = true;

    public RoundedCornersTransform(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        isLeftTop = leftTop;
        isRightTop = rightTop;
        isLeftBottom = leftBottom;
        isRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The pooled bitmap may be null; it is handed to centerCrop as a bitmap it can draw into.
        Bitmap recycled = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Bitmap cropped = TransformationUtils.centerCrop(recycled, toTransform, outWidth, outHeight);
        // When centerCrop returned some other bitmap, the unused pooled one goes back to the pool.
        // It is recycled only if the pool refuses it.
        if (recycled != null && recycled != cropped && !pool.put(recycled)) {
            recycled.recycle();
        }
        int width = cropped.getWidth();
        int height = cropped.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP keeps the shader pinned to the cropped image, so any shape drawn with this paint
        // shows the image's own pixels at those coordinates.
        paint.setShader(new BitmapShader(cropped, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Corners that stay square are painted over with plain squares of the radius' size.
        if (!isLeftTop) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!isRightTop) {
            // With width 200 and radius 20, this fills x 180 to 200 and y 0 to 20 with image
            // pixels, covering the rounded cut in that corner.
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (!isLeftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (!isRightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return result;
    }

    @Override
    public String getId() {
        // The corner flags are appended as four booleans, so each combination gives Glide a
        // different cache key.
        return "com.beltenor.utils.glide.RoundedCornersTransform(radius=" + radius + ", corners="
                + isLeftTop + isRightTop + isLeftBottom + isRightBottom + ")";
    }
}
