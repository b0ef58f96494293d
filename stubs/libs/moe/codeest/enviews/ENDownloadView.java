/*
 * Stand-in for ENViews' ENDownloadView (moe.codeest:enviews, not served here): the player's loading
 * indicator (layout view_video_player, id loading). Drawn in code: a ring with a down arrow while
 * waiting (STATE_PRE); after start() a spinning arc until reset(). start(), reset(),
 * getCurrentState() and STATE_PRE are what a video player drives it with.
 */
package moe.codeest.enviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class ENDownloadView extends View {

    /** Waiting: a ring with a down arrow. */
    public static final int STATE_PRE = 0;
    /** Loading: an arc turning round the ring. */
    public static final int STATE_DOWNLOADING = 1;

    private static final long TURN_DURATION = 1000L;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final Path arrow = new Path();
    private int currentState = STATE_PRE;
    private float sweepStart;
    private ValueAnimator animator;

    public ENDownloadView(Context context) {
        this(context, null);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        ringPaint.setColor(Color.argb(0x66, 0xff, 0xff, 0xff));
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeCap(Paint.Cap.ROUND);
        markPaint.setStrokeJoin(Paint.Join.ROUND);
        markPaint.setStrokeWidth(3 * density);
        markPaint.setColor(Color.WHITE);
    }

    /** Starts the loading animation (STATE_DOWNLOADING); a second call while it runs does nothing. */
    public void start() {
        if (currentState == STATE_DOWNLOADING) {
            return;
        }
        currentState = STATE_DOWNLOADING;
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(TURN_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepStart = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** Stops the animation and goes back to STATE_PRE. */
    public void reset() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        sweepStart = 0;
        currentState = STATE_PRE;
        invalidate();
    }

    public int getCurrentState() {
        return currentState;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            currentState = STATE_PRE;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h) - ringPaint.getStrokeWidth();
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float radius = size / 2f;
        ring.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawOval(ring, ringPaint);
        if (currentState == STATE_DOWNLOADING) {
            canvas.drawArc(ring, sweepStart - 90, 90, false, markPaint);
        } else {
            float a = radius * 0.45f;
            arrow.reset();
            arrow.moveTo(cx, cy - a);
            arrow.lineTo(cx, cy + a);
            arrow.moveTo(cx - a * 0.6f, cy + a * 0.4f);
            arrow.lineTo(cx, cy + a);
            arrow.lineTo(cx + a * 0.6f, cy + a * 0.4f);
            canvas.drawPath(arrow, markPaint);
        }
    }
}
