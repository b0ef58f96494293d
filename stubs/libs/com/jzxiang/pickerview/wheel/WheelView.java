/*
 * Stand-in for TimePickerDialog's WheelView (com.jzxiang.pickerview, not served here): a vertical
 * wheel of text items that the user drags or flings; it settles on the item in its middle row. The
 * app's layout_timepicker holds five of them (LayoutTimepickerBinding); TimeWheel fills and reads them.
 * Drawn in code: the middle row between two divider lines, the rows above and below fading out.
 */
package com.jzxiang.pickerview.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WheelView extends View {

    /** Told whenever the item in the middle row changes, by a gesture or by setCurrentItem. */
    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    private static final int VISIBLE_ITEMS = 5;
    private static final int SETTLE_DURATION = 250;

    private static final int MODE_IDLE = 0;
    private static final int MODE_FLING = 1;
    private static final int MODE_SETTLE = 2;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changedListeners = new ArrayList<>();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private List<String> items = Collections.emptyList();
    private int currentItem;
    /** How far the wheel is turned past currentItem, in pixels (between -itemHeight/2 and itemHeight/2). */
    private float scrollOffset;
    private boolean cyclic;
    private int normalColor = 0xFF999999;
    private int selectedColor = 0xFF404040;

    private VelocityTracker velocityTracker;
    private float lastY;
    private float downY;
    private boolean dragged;
    private int lastScrollerY;
    private int mode = MODE_IDLE;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
        linePaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        linePaint.setColor(0xFFE0E0E0);
    }

    /** Replaces the items; the current index is kept when it is still inside the new list. */
    public void setItems(List<String> newItems) {
        int old = currentItem;
        items = newItems == null ? Collections.<String>emptyList() : new ArrayList<>(newItems);
        scroller.forceFinished(true);
        mode = MODE_IDLE;
        scrollOffset = 0;
        currentItem = items.isEmpty() ? 0 : Math.max(0, Math.min(items.size() - 1, currentItem));
        if (old != currentItem) {
            notifyChanged(old, currentItem);
        }
        requestLayout();
        invalidate();
    }

    public int getItemsCount() {
        return items.size();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (items.isEmpty()) {
            return;
        }
        int count = items.size();
        // An out-of-range index on a non-cyclic wheel is clamped here to the first or last item.
        // The library's WheelView, like the Android wheel it comes from, ignores such an index and
        // keeps the current item.
        int target = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
        scroller.forceFinished(true);
        mode = MODE_IDLE;
        scrollOffset = 0;
        int old = currentItem;
        currentItem = target;
        if (old != target) {
            notifyChanged(old, target);
        }
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setTextColors(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        invalidate();
    }

    /** Item text size, in pixels. */
    public void setTextSize(float px) {
        textPaint.setTextSize(px);
        requestLayout();
        invalidate();
    }

    /** Colour of the two lines round the middle row. */
    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changedListeners.add(listener);
    }

    private void notifyChanged(int oldValue, int newValue) {
        for (OnWheelChangedListener l : new ArrayList<>(changedListeners)) {
            l.onChanged(this, oldValue, newValue);
        }
    }

    private int itemHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float line = Math.max(fm.descent - fm.ascent, textPaint.getTextSize());
        return Math.max(1, (int) Math.ceil(line * 2.0f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedWidth = getPaddingLeft() + getPaddingRight();
        float widest = 0;
        for (String item : items) {
            widest = Math.max(widest, textPaint.measureText(item));
        }
        wantedWidth += (int) Math.ceil(widest) + itemHeight();
        int wantedHeight = itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(wantedHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = itemHeight();
        float contentTop = getPaddingTop();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float centerY = contentTop + contentHeight / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;

        canvas.drawLine(getPaddingLeft(), centerY - h / 2f, getWidth() - getPaddingRight(), centerY - h / 2f, linePaint);
        canvas.drawLine(getPaddingLeft(), centerY + h / 2f, getWidth() - getPaddingRight(), centerY + h / 2f, linePaint);
        if (items.isEmpty()) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        int count = items.size();
        int reach = (int) Math.ceil(contentHeight / 2f / h) + 1;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), contentTop, getWidth() - getPaddingRight(), contentTop + contentHeight);
        for (int i = -reach; i <= reach; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * h - scrollOffset;
            float distance = Math.abs(y - centerY);
            boolean middle = distance < h / 2f;
            float fade = Math.max(0.15f, 1f - distance / (contentHeight / 2f + h));
            int color = middle ? selectedColor : normalColor;
            int alpha = (int) ((color >>> 24) * (middle ? 1f : fade));
            textPaint.setColor((alpha << 24) | (color & 0x00FFFFFF));
            canvas.drawText(items.get(index), centerX, y + baselineShift, textPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                scroller.forceFinished(true);
                mode = MODE_IDLE;
                lastY = event.getY();
                downY = lastY;
                dragged = false;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!dragged && Math.abs(y - downY) > touchSlop) {
                    dragged = true;
                }
                if (dragged) {
                    turnBy(lastY - y);
                }
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_UP: {
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                if (!dragged) {
                    // A tap on a row above or below the middle turns the wheel to that row.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    int rows = Math.round((event.getY() - centerY) / itemHeight());
                    settle(rows * itemHeight() - scrollOffset);
                } else if (Math.abs(velocity) > minFlingVelocity) {
                    lastScrollerY = 0;
                    mode = MODE_FLING;
                    scroller.fling(0, 0, 0, (int) -velocity, 0, 0, -1000000, 1000000);
                    postInvalidateOnAnimation();
                } else {
                    settle(-scrollOffset);
                }
                releaseVelocityTracker();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                settle(-scrollOffset);
                releaseVelocityTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /** Turns the wheel smoothly by distance pixels (positive moves on to later items). */
    private void settle(float distance) {
        scroller.forceFinished(true);
        lastScrollerY = 0;
        mode = MODE_SETTLE;
        scroller.startScroll(0, 0, 0, Math.round(distance), SETTLE_DURATION);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mode == MODE_IDLE) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            boolean atEnd = turnBy(y - lastScrollerY);
            lastScrollerY = y;
            if (atEnd && mode == MODE_FLING) {
                scroller.forceFinished(true);
                settle(-scrollOffset);
                return;
            }
            postInvalidateOnAnimation();
        } else if (mode == MODE_FLING) {
            settle(-scrollOffset);
        } else {
            mode = MODE_IDLE;
            if (scrollOffset != 0) {
                // Rounding left a part of a pixel: snap exactly onto the row.
                turnBy(-scrollOffset);
            }
            invalidate();
        }
    }

    /**
     * Moves the wheel by delta pixels and updates the middle item. Returns true when a non-cyclic
     * wheel hit its first or last item.
     */
    private boolean turnBy(float delta) {
        int count = items.size();
        if (count == 0) {
            return true;
        }
        int h = itemHeight();
        float position = currentItem * (float) h + scrollOffset + delta;
        boolean atEnd = false;
        if (!cyclic) {
            float max = (count - 1) * (float) h;
            if (position < 0) {
                position = 0;
                atEnd = true;
            } else if (position > max) {
                position = max;
                atEnd = true;
            }
        }
        int nearest = Math.round(position / h);
        scrollOffset = position - nearest * (float) h;
        if (Math.abs(scrollOffset) < 0.01f) {
            scrollOffset = 0;
        }
        int item = cyclic ? ((nearest % count) + count) % count : nearest;
        int old = currentItem;
        currentItem = item;
        if (old != item) {
            notifyChanged(old, item);
        }
        invalidate();
        return atEnd;
    }
}
