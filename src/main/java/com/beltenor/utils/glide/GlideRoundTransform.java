/*
 * Glide transformation that center-crops the image to the target size, then paints the crop
 * through a clamped BitmapShader into a rounded rectangle, so the corners outside the curve stay
 * transparent. Both bitmaps are taken from Glide's BitmapPool when it has one of the right size.
 */
package com.beltenor.utils.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide 圆角变换：先居中裁剪到目标大小，再把四个角都切成圆角（半径以 dp 计）
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final float radius;
    private final int radiusDp;

    public GlideRoundTransform(Context context, int dp) {
        super(context);
        this.radiusDp = dp;
        // The radius uses the system display density, so 8 dp at density 3 gives 24 px.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap recycled = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Bitmap cropped = TransformationUtils.centerCrop(recycled, toTransform, outWidth, outHeight);
        // If centerCrop did not draw into the pooled bitmap, that bitmap goes back to the pool, or
        // is recycled when the pool refuses it.
        if (recycled != null && recycled != cropped && !pool.put(recycled)) {
            recycled.recycle();
        }
        Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, cropped.getWidth(), cropped.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The id includes the dp value, so each radius gets its own cache entry.
        return "com.beltenor.utils.glide.GlideRoundTransform(dp=" + radiusDp + ")";
    }
}
