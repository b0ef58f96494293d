/*
 * Paints a filled gray background and then a darker filled oval centred on the top edge. Only the
 * oval's lower half lies inside the view, so it shows as a downward-bulging arc. The Paint is
 * built in initPaint and reused for both shapes. Its colour is switched between the two draws.
 */
package com.beltenor.view.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.beltenor.R;
import com.beltenor.view.BaseView;

/**
 * 画弧
 */
public class ArcView extends BaseView {

    public Paint mPaint;

    public ArcView(Context context) {
        super(context);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initPaint() {
        mPaint = new Paint();
        mPaint.setStrokeWidth(5);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    @Override
    public void onChildDraw(Canvas canvas) {
        // Covers the whole view with the lighter gray before the oval is drawn over it.
        RectF rectF = new RectF(0,0,getWidth(),getHeight());
        mPaint.setColor(getResources().getColor(R.color.colorGray9));
        canvas.drawRect(rectF,mPaint);

        mPaint.setColor(getResources().getColor(R.color.colorGray8));
        // For a 700x200 view this is (-200,-100,900,100). The oval is wider than the view and
        // centred on y=0, so its edge dips to y=100. Multiplication comes before the integer
        // division, so fractions are truncated only once.
        RectF rect = new RectF(-getWidth() * 2 / 7, -getHeight() * 1 / 2, getWidth() * 9 / 7, getHeight() * 1 / 2);
        canvas.drawOval(rect, mPaint);
    }
}
