/*
 * Draws a filled triangle over whatever image the view shows, pointing up or down and spanning the
 * view's full width and height. The constructors pick the color and direction, either from XML
 * attributes or left at their defaults, and then initPaint builds the fill paint and the path.
 * onDraw reuses that paint and path on every frame.
 */
package com.beltenor.view.triangle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;

public class TriangleView extends AppCompatImageView {

    public static final int TRIANGLE_DIRECTION_TOP = 1;
    public static final int TRIANGLE_DIRECTION_BOTTOM = 2;

    private Path mPath;
    public Paint mPaint;
    private int triangleViewColor;
    private int triangleViewDirection;

    public TriangleView(Context context) {
        super(context);
        initPaint();
    }

    public void initPaint() {
        mPaint = new Paint();
        // A color of 0, whether never set or read from XML as 0, is replaced by the colorPrimary5
        // resource, so 0 always ends up as that color.
        if (triangleViewColor == 0) {
            triangleViewColor = getResources().getColor(R.color.colorPrimary5);
        }
        mPaint.setColor(triangleViewColor);
        mPaint.setStrokeWidth(5);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so the triangle lands on top of it, and the shared path is
        // reset because the same Path object is reused on each draw.
        super.onDraw(canvas);
        mPath.reset();
        // Any direction other than 1 or 2, including 0 when no attributes were read, matches no
        // case and adds no triangle.
        switch (triangleViewDirection) {
            case TRIANGLE_DIRECTION_TOP:
                // The apex is at top center and the base runs along the bottom edge: for a 100×50
                // view the points are (50,0), (0,50) and (100,50), and an odd width rounds down,
                // so 101 also puts the apex at x=50.
                mPath.moveTo(getWidth() / 2, 0);
                mPath.lineTo(0, getHeight());
                mPath.lineTo(getWidth(), getHeight());
                mPath.close();
                canvas.drawPath(mPath, mPaint);
                break;
            case TRIANGLE_DIRECTION_BOTTOM:
                // This mirrors the case above, with the base along the top edge and the apex at
                // bottom center.
                mPath.moveTo(0, 0);
                mPath.lineTo(getWidth() / 2, getHeight());
                mPath.lineTo(getWidth(), 0);
                mPath.close();
                canvas.drawPath(mPath, mPaint);
                break;
        }

    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.TriangleView);
        // index 0: color, index 1: direction
        triangleViewColor = t.getColor(0, BaseApplication.getColorPrimary());
        // When the direction attribute is absent it defaults to 2, the bottom-pointing triangle.
        triangleViewDirection = t.getInt(1, 2);
        t.recycle();
        // This runs after the attributes are read, so initPaint sees the XML color instead of 0.
        initPaint();
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}
