/*
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView 2.x, not served here): an ImageView that
 * fits its picture into the view and lets the user pinch, double-tap and drag to zoom and pan it.
 * Written from the app's callers (photobrowser/ and ninegridimage/photobrowser/): the scale members,
 * the three tap listeners and the image matrix that callers read after the picture is fitted.
 * App classes (ninegridimage.photobrowser.SmoothImageView) subclass it.
 */
package com.github.chrisbanes.photoview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private static final float DEFAULT_MIN_SCALE = 1.0f;
    private static final float DEFAULT_MID_SCALE = 1.75f;
    private static final float DEFAULT_MAX_SCALE = 3.0f;
    private static final long ZOOM_DURATION = 200L;

    private static final int EDGE_NONE = -1;
    private static final int EDGE_LEFT = 0;
    private static final int EDGE_RIGHT = 1;
    private static final int EDGE_BOTH = 2;

    // The ImageView constructor calls setScaleType/setImageDrawable before these fields exist, so
    // none of them has an initializer and every override checks ready first.
    private boolean ready;
    private ScaleType baseScaleType;
    private Matrix baseMatrix;
    private Matrix suppMatrix;
    private Matrix drawMatrix;
    private RectF displayRect;
    private float[] matrixValues;

    private float minScale;
    private float midScale;
    private float maxScale;
    private int horizontalEdge;

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private ValueAnimator zoomAnimator;

    private OnPhotoTapListener photoTapListener;
    private OnOutsidePhotoTapListener outsidePhotoTapListener;
    private OnViewTapListener viewTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        baseMatrix = new Matrix();
        suppMatrix = new Matrix();
        drawMatrix = new Matrix();
        displayRect = new RectF();
        matrixValues = new float[9];
        minScale = DEFAULT_MIN_SCALE;
        midScale = DEFAULT_MID_SCALE;
        maxScale = DEFAULT_MAX_SCALE;
        horizontalEdge = EDGE_BOTH;
        if (baseScaleType == null || baseScaleType == ScaleType.MATRIX) {
            baseScaleType = ScaleType.FIT_CENTER;
        }
        super.setScaleType(ScaleType.MATRIX);

        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                float current = getScale();
                float target = Math.max(minScale, Math.min(maxScale, current * factor));
                if (current > 0 && target != current) {
                    float delta = target / current;
                    // The stub clamps each pinch step exactly to the min and max scale, while
                    // PhotoView lets a pinch overshoot those limits and animates back when the
                    // finger lifts.
                    suppMatrix.postScale(delta, delta, detector.getFocusX() - getPaddingLeft(),
                            detector.getFocusY() - getPaddingTop());
                    applyMatrix();
                }
                return true;
            }
        });
        // This listener has no onFling, so a drag stops dead when the finger lifts, unlike
        // PhotoView, which keeps the picture gliding and slowing after a fling.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                // At a horizontal edge the drag belongs to the parent (a ViewPager turns the page).
                ViewParent parent = getParent();
                if (parent != null && e2.getPointerCount() == 1) {
                    float dx = -distanceX;
                    if (horizontalEdge == EDGE_BOTH
                            || (horizontalEdge == EDGE_LEFT && dx >= 1f)
                            || (horizontalEdge == EDGE_RIGHT && dx <= -1f)) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                float target;
                if (scale < midScale) {
                    target = midScale;
                } else if (scale < maxScale) {
                    target = maxScale;
                } else {
                    target = minScale;
                }
                animateScale(target, e.getX() - getPaddingLeft(), e.getY() - getPaddingTop());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Only the three tap listeners hear a single tap here; PhotoView also calls an
                // OnClickListener set on the view, but onTouchEvent here takes every event, so
                // such a listener never fires.
                dispatchTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
        ready = true;
        updateBaseMatrix();
    }

    /** The current zoom relative to the fitted picture: 1 is fitted, 2 is twice as large. */
    public float getScale() {
        if (!ready) {
            return 1f;
        }
        suppMatrix.getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float skewY = matrixValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    /** Zooms to the given scale around the view's centre, within the scale levels. */
    public void setScale(float scale) {
        if (!ready) {
            return;
        }
        cancelZoomAnimation();
        // An out-of-range scale is clamped to the nearest level here, while PhotoView's setScale
        // throws IllegalArgumentException when the scale lies outside the min and max scale.
        float target = Math.max(minScale, Math.min(maxScale, scale));
        float current = getScale();
        if (current <= 0) {
            return;
        }
        float delta = target / current;
        suppMatrix.postScale(delta, delta, contentWidth() / 2f, contentHeight() / 2f);
        applyMatrix();
    }

    /**
     * The three zoom levels: the smallest zoom allowed, the one a first double tap goes to, and the
     * largest. They must rise strictly.
     */
    public void setScaleLevels(float minimumScale, float mediumScale, float maximumScale) {
        if (!(minimumScale < mediumScale && mediumScale < maximumScale)) {
            throw new IllegalArgumentException("Scale levels must rise: " + minimumScale + ", "
                    + mediumScale + ", " + maximumScale);
        }
        minScale = minimumScale;
        midScale = mediumScale;
        maxScale = maximumScale;
    }

    public float getMinimumScale() {
        return minScale;
    }

    public float getMediumScale() {
        return midScale;
    }

    public float getMaximumScale() {
        return maxScale;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        outsidePhotoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Null and MATRIX are dropped silently here, while PhotoView throws IllegalStateException
        // for MATRIX because it always keeps the ImageView itself on MATRIX.
        if (scaleType == null || scaleType == ScaleType.MATRIX) {
            return;
        }
        baseScaleType = scaleType;
        if (ready) {
            updateBaseMatrix();
        }
    }

    @Override
    public ScaleType getScaleType() {
        return baseScaleType != null ? baseScaleType : ScaleType.FIT_CENTER;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (ready) {
            updateBaseMatrix();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (ready) {
            updateBaseMatrix();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (ready) {
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (ready) {
            updateBaseMatrix();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!ready || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            cancelZoomAnimation();
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelZoomAnimation();
        super.onDetachedFromWindow();
    }

    private void dispatchTap(float x, float y) {
        if (viewTapListener != null) {
            viewTapListener.onViewTap(this, x, y);
        }
        RectF rect = getDisplayRect();
        float cx = x - getPaddingLeft();
        float cy = y - getPaddingTop();
        if (rect != null && rect.contains(cx, cy)) {
            if (photoTapListener != null) {
                photoTapListener.onPhotoTap(this, (cx - rect.left) / rect.width(), (cy - rect.top) / rect.height());
            }
        } else if (outsidePhotoTapListener != null) {
            outsidePhotoTapListener.onOutsidePhotoTap(this);
        }
    }

    private void animateScale(final float target, final float focusX, final float focusY) {
        cancelZoomAnimation();
        zoomAnimator = ValueAnimator.ofFloat(getScale(), target);
        zoomAnimator.setDuration(ZOOM_DURATION);
        zoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float current = getScale();
                if (current <= 0) {
                    return;
                }
                float delta = (Float) animation.getAnimatedValue() / current;
                suppMatrix.postScale(delta, delta, focusX, focusY);
                applyMatrix();
            }
        });
        zoomAnimator.start();
    }

    private void cancelZoomAnimation() {
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
            zoomAnimator = null;
        }
    }

    private int contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int contentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** Fits the drawable into the view by the base scale type and drops any user zoom. */
    private void updateBaseMatrix() {
        cancelZoomAnimation();
        baseMatrix.reset();
        suppMatrix.reset();
        Drawable d = getDrawable();
        float viewWidth = contentWidth();
        float viewHeight = contentHeight();
        if (d != null && viewWidth > 0 && viewHeight > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            float dw = d.getIntrinsicWidth();
            float dh = d.getIntrinsicHeight();
            RectF src = new RectF(0, 0, dw, dh);
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            float scale;
            switch (baseScaleType) {
                case CENTER:
                    baseMatrix.postTranslate((viewWidth - dw) / 2f, (viewHeight - dh) / 2f);
                    break;
                case CENTER_CROP:
                    scale = Math.max(viewWidth / dw, viewHeight / dh);
                    baseMatrix.postScale(scale, scale);
                    baseMatrix.postTranslate((viewWidth - dw * scale) / 2f, (viewHeight - dh * scale) / 2f);
                    break;
                case CENTER_INSIDE:
                    scale = Math.min(1.0f, Math.min(viewWidth / dw, viewHeight / dh));
                    baseMatrix.postScale(scale, scale);
                    baseMatrix.postTranslate((viewWidth - dw * scale) / 2f, (viewHeight - dh * scale) / 2f);
                    break;
                case FIT_XY:
                    baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
                    break;
                case FIT_START:
                    baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.START);
                    break;
                case FIT_END:
                    baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.END);
                    break;
                default:
                    baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                    break;
            }
        }
        applyMatrix();
    }

    /** Keeps the picture on screen, then hands base x user matrix to the ImageView. */
    private void applyMatrix() {
        checkBounds();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        super.setImageMatrix(drawMatrix);
    }

    private void checkBounds() {
        Drawable d = getDrawable();
        if (d == null) {
            horizontalEdge = EDGE_BOTH;
            return;
        }
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(suppMatrix);
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        m.mapRect(rect);
        float viewWidth = contentWidth();
        float viewHeight = contentHeight();
        float dx = 0;
        float dy = 0;
        // This block and the one at 827 always centre a picture that fits the view, so they move a
        // FIT_START or FIT_END picture back to the middle, while PhotoView keeps that picture at
        // the top or left, or at the bottom or right.
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2f - rect.left;
            horizontalEdge = EDGE_BOTH;
        } else if (rect.left >= 0) {
            dx = -rect.left;
            horizontalEdge = EDGE_LEFT;
        } else if (rect.right <= viewWidth) {
            dx = viewWidth - rect.right;
            horizontalEdge = EDGE_RIGHT;
        } else {
            horizontalEdge = EDGE_NONE;
        }
        suppMatrix.postTranslate(dx, dy);
    }

    /** Where the picture is drawn, in content coordinates (inside the padding), or null. */
    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }
}
