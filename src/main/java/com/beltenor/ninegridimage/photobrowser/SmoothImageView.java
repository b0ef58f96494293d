/*
 * Adds two motions to the zoom view that move the view itself through its scale and translation:
 * an enter and exit animation between the thumbnail rectangle and full size, and a drag-to-dismiss
 * gesture. resetTransform puts both properties back to identity. status gates touches: during an
 * animation every touch is swallowed, STATE_MOVE marks a drag, and other touches go on to the zoom
 * view. setThumbRect is called before transformIn.
 */
package com.beltenor.ninegridimage.photobrowser;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * PhotoView that grows out of the thumbnail it was opened from (transformIn) and shrinks back
 * into it (transformOut). At the smallest zoom, dragging the photo down moves it and fades the
 * background (OnAlphaChangeListener); letting go far enough asks to close (OnTransformOutListener),
 * otherwise the photo springs back.
 */
public class SmoothImageView extends PhotoView {

    public enum Status {
        STATE_NORMAL,
        STATE_IN,
        STATE_OUT,
        STATE_MOVE
    }

    private static final long DURATION = 300;
    /**
     * Example: on a 2000 px tall view, the photo must be let go more than 300 px down to ask to
     * close.
     */
    private static final float CLOSE_DISTANCE_RATIO = 0.15f;

    private Rect thumbRect;
    private Status status = Status.STATE_NORMAL;
    private OnAlphaChangeListener alphaChangeListener;
    private OnTransformOutListener transformOutListener;
    private ValueAnimator animator;
    private float downX;
    private float downY;
    private boolean moving;

    public SmoothImageView(Context context) {
        this(context, null);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setThumbRect(Rect thumbRect) {
        this.thumbRect = thumbRect;
    }

    /** True while the photo is at its smallest zoom, where a tap or drag may close it. */
    public boolean checkMinScale() {
        // The 0.01 margin lets a photo just returned to minimum zoom still count despite float
        // rounding.
        return getScale() <= getMinimumScale() + 0.01f;
    }

    public void setAlphaChangeListener(OnAlphaChangeListener listener) {
        this.alphaChangeListener = listener;
    }

    public void setTransformOutListener(OnTransformOutListener listener) {
        this.transformOutListener = listener;
    }

    public void transformIn(onTransformListener listener) {
        animateTransform(Status.STATE_IN, listener);
    }

    public void transformOut(onTransformListener listener) {
        animateTransform(Status.STATE_OUT, listener);
    }

    /**
     * Moves and scales the whole view between the thumbnail's screen rectangle and its own place.
     * Without a thumbnail rectangle (or before layout) it completes at once.
     */
    private void animateTransform(final Status target, final onTransformListener listener) {
        // Cancelling also runs the old animator's end listener, so its caller still hears
        // onTransformCompleted.
        if (animator != null) {
            animator.cancel();
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        if (thumbRect == null || thumbRect.isEmpty() || getWidth() == 0 || getHeight() == 0) {
            resetTransform();
            if (listener != null) {
                listener.onTransformCompleted(target);
            }
            return;
        }
        // Example: a 200 px wide thumbnail over a 1000 px wide view gives a scale of 0.2.
        final float thumbScaleX = thumbRect.width() / (float) getWidth();
        final float thumbScaleY = thumbRect.height() / (float) getHeight();
        // Taking away the translation and the pivot's scale shift from the on-screen position
        // gives the untransformed centre; with the pivot at the centre, translating by thumbDx/Dy
        // puts that centre on the thumbnail's. thumbRect is therefore in screen coordinates.
        final float thumbDx = thumbRect.centerX() - (location[0] - getTranslationX() - getPivotX() * (1 - getScaleX()) + getWidth() / 2f);
        final float thumbDy = thumbRect.centerY() - (location[1] - getTranslationY() - getPivotY() * (1 - getScaleY()) + getHeight() / 2f);
        final float startX = getTranslationX();
        final float startY = getTranslationY();
        final float startScaleX = getScaleX();
        final float startScaleY = getScaleY();
        // Until onAnimationEnd, dispatchTouchEvent swallows every touch.
        status = target;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                if (target == Status.STATE_IN) {
                    // From the thumbnail to the full view.
                    setScaleX(thumbScaleX + (1 - thumbScaleX) * f);
                    setScaleY(thumbScaleY + (1 - thumbScaleY) * f);
                    // Example: at f = 0.5 with a thumbnail scale of 0.2 the view is at 0.6 scale
                    // and half the thumbnail offset.
                    setTranslationX(thumbDx * (1 - f));
                    setTranslationY(thumbDy * (1 - f));
                } else {
                    // From wherever it is now (it may have been dragged) back into the thumbnail.
                    setScaleX(startScaleX + (thumbScaleX - startScaleX) * f);
                    setScaleY(startScaleY + (thumbScaleY - startScaleY) * f);
                    setTranslationX(startX + (thumbDx - startX) * f);
                    setTranslationY(startY + (thumbDy - startY) * f);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After an exit the view stays shrunk over the thumbnail.
                if (target == Status.STATE_IN) {
                    resetTransform();
                }
                status = Status.STATE_NORMAL;
                if (listener != null) {
                    listener.onTransformCompleted(target);
                }
            }
        });
        animator.start();
    }

    private void resetTransform() {
        setScaleX(1f);
        setScaleY(1f);
        setTranslationX(0f);
        setTranslationY(0f);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (status != Status.STATE_NORMAL && status != Status.STATE_MOVE) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates do not shift as the view's own translation changes during
                // the drag.
                downX = event.getRawX();
                downY = event.getRawY();
                moving = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Only a one-finger drag that starts downward at the smallest zoom moves the photo.
                if (!moving && event.getPointerCount() == 1 && checkMinScale() && dy > 0 && Math.abs(dy) > Math.abs(dx) * 2 && dy > 20) {
                    // Example: 30 px down and 10 px sideways starts a drag (30 > 20 and 30 > 2 ×
                    // 10); 15 px down does not.
                    moving = true;
                    status = Status.STATE_MOVE;
                }
                if (moving) {
                    setTranslationX(dx);
                    // Horizontal movement follows the finger; vertical is clamped at 0, so the
                    // photo never rises above its place.
                    setTranslationY(Math.max(0, dy));
                    // Example: 500 px down on a 1000 px tall view gives fraction 0.5, scale 0.75
                    // and alpha 127.
                    float fraction = Math.min(1f, Math.max(0, dy) / getHeight());
                    float scale = 1 - fraction / 2;
                    setScaleX(scale);
                    setScaleY(scale);
                    if (alphaChangeListener != null) {
                        alphaChangeListener.onAlphaChange((int) (255 * (1 - fraction)));
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (moving) {
                    moving = false;
                    status = Status.STATE_NORMAL;
                    // Past the close distance the view keeps its dragged transform and the
                    // listener takes over; otherwise scale, position and alpha snap back at once,
                    // without animation.
                    if (getTranslationY() > getHeight() * CLOSE_DISTANCE_RATIO && transformOutListener != null) {
                        transformOutListener.onTransformOut();
                    } else {
                        resetTransform();
                        if (alphaChangeListener != null) {
                            alphaChangeListener.onAlphaChange(255);
                        }
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public interface OnAlphaChangeListener {
        void onAlphaChange(int alpha);
    }

    public interface OnTransformOutListener {
        void onTransformOut();
    }

    public interface onTransformListener {
        void onTransformCompleted(Status status);
    }
}
