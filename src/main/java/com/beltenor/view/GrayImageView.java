/*
 * Image view that can render its content in grayscale, by drawing into an offscreen layer whose
 * paint carries a zero-saturation color filter.
 */
package com.beltenor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GrayImageView extends AppCompatImageView {
	private Paint mPaint = new Paint();
	private boolean isGray = false;

	public GrayImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Don't draw anything without a call to setGrayImage.
		setWillNotDraw(true);
	}

	@Override
	public void draw(Canvas canvas) {
		if (isGray) {
			// The layer is composited through mPaint on restore, so its color filter grays
			// everything super.draw rendered.
			canvas.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG);
			super.draw(canvas);
			canvas.restore();
		} else {
			super.draw(canvas);
		}
	}

	public void setGrayImage(boolean isGray1) {
		this.isGray = isGray1;
		// Passing false keeps the old filter, but draw then skips the layer, so no gray is
		// applied.
		if (isGray1) {
			ColorMatrix cm = new ColorMatrix();
			// Set saturation to 0.
			cm.setSaturation(0);
			ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
			mPaint.setColorFilter(f);
		}
		setWillNotDraw(false);
		invalidate();
	}
}
