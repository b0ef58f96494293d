/*
 * Draws its own text as a single-line marquee that moves across a width taken from the screen, one
 * step per frame. init must come first: it measures the text with the view's paint, reads the
 * display width and moves the view to the top of the activity's content layout. start then sets
 * the baseline and clears isFirst so onDraw begins drawing. Each onDraw draws at an offset,
 * advances offX by mStep and calls invalidate to request the next frame, until offX passes
 * viewTextWidth.
 */
package com.beltenor.view.textview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

public class ScrollTextView extends AppCompatTextView {

    /**
     * 滚动速度常量
     */
    public static final int SCROLL_SLOW = 0;
    public static final int SCROLL_NORM = 1;
    public static final int SCROLL_FAST = 2;

    /**
     * 滚动方向常量
     */
    public static final int LEFT_TO_RIGHT = 0;
    public static final int RIGHT_TO_LEFT = 1;

    //移动方向
    public int direction = RIGHT_TO_LEFT;
    //视图总长
    private float viewWidth;
    //起点x坐标
    private float offX = 0;
    //每次滚动条滚动的距离（像素）
    private float mStep = 2;
    //文本画笔
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //文本长度
    private float textLength = 0;
    /**
     * Available width plus text width, which is the full distance the text travels from entering
     * on one side to leaving the other.
     */
    private float viewTextWidth = 0;

    /**
     * Copy of getText() taken in init, so later setText calls change nothing on screen until init
     * runs again.
     */
    private String text = "";

    //y坐标
    private float y = -1;
    //第一次滚动
    private boolean isFirst;
    //滚动完成监听
    private OnScrollEndListener listener;

    public ScrollTextView(Context context) {
        this(context, null);
        setSingleLine(true);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setSingleLine(true);
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
    }

    /**
     * 初始化
     *
     * @param activity 主界面
     * @param color    文本颜色
     * @param size     文字大小
     */
    public void init(Activity activity, int color, float size) {
        isFirst = true;
        mPaint = getPaint();
        mPaint.setColor(color);
        mPaint.setTextSize(sp2px(getContext(), size));
        text = getText().toString();
        textLength = mPaint.measureText(text);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        viewWidth = dm.widthPixels;
        // The display width is reduced by twice getLeft(), so a 1080px screen with left 20 gives
        // 1040.
        viewWidth = viewWidth - this.getLeft() - this.getLeft();
        viewTextWidth = viewWidth + textLength;
        // Reparents this view, so the activity passed in must be the one whose content layout
        // should hold it.
        doOnConfigurationChanged(activity);
    }

    /**
     * 字符串在x轴上的移动
     *
     * @param canvas Canvas对象
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Until start is called nothing is drawn at all, because super.onDraw is not invoked here.
        if (isFirst) {
            return;
        }
        if (direction == RIGHT_TO_LEFT) {
            if (offX <= viewTextWidth) {
                // x starts at viewWidth when offX is 0 and reaches -textLength when offX equals
                // viewTextWidth, when the text has left the left edge. With viewWidth 1040,
                // textLength 300 and a step of 2, that takes 671 frames.
                canvas.drawText(text, viewWidth - offX, y, mPaint);
                offX += mStep;
                // The animation keeps running only while each draw requests the next one.
                invalidate();
            } else {
                // Past the end no further invalidate is requested, and scrollEnd fires on this
                // draw and again on any later redraw.
                if (null != listener) {
                    listener.scrollEnd();
                }
            }
        } else {
            if (offX <= viewTextWidth) {
                // Mirrors the other direction: x runs from -textLength up to viewWidth.
                canvas.drawText(text, -textLength + offX, y, mPaint);
                offX += mStep;
                invalidate();
            } else {
                // offX is reset without invalidate, so the next pass starts only when something
                // else redraws the view.
                offX = 0;
            }
        }
    }

    /**
     * 设置滚动速度，默认为SCROLL_NORM
     *
     * @param mode -SCROLL_FAST
     *             -SCROLL_NORM
     *             -SCROLL_SLOW
     */
    public void setScrollMode(int mode) {
        // Maps the modes to 1, 2 and 3 pixels per frame, and any other value leaves mStep
        // unchanged.
        if (mode == SCROLL_SLOW) {
            mStep = 1;
        } else if (mode == SCROLL_NORM) {
            mStep = 2;
        } else if (mode == SCROLL_FAST) {
            mStep = 3;
        }
    }

    /**
     * 开始绘制
     *
     * @param y y坐标
     */
    public void start(int y) {
        // y is the text baseline in view coordinates, and offX returns to 0 so each call restarts
        // the pass.
        isFirst = false;
        this.y = y;
        offX = 0;
        invalidate();
    }

    /**
     * sp转px
     *
     * @param c  Context
     * @param sp sp
     * @return px
     */
    private int sp2px(Context c, float sp) {
        // Rounds half up: with scaledDensity 2.0 and 14sp, 28.5 is cast down to 28.
        return (int) (c.getResources().getDisplayMetrics().scaledDensity * sp + 0.5f);
    }

    /**
     * 当scrollTextView平移出视图后，禁用scrollTextView
     */
    public void stop() {
        // Pushes offX past viewTextWidth so the next onDraw takes the end branch of the current
        // direction; no redraw is requested here.
        offX = viewTextWidth * 2;
    }

    /**
     * 设置滚动方向
     *
     * @param direction 方向
     */
    public void setScrollDirection(int direction) {
        this.direction = direction;
    }

    /**
     * 设置滚动完成监听
     */
    public void setOnScrollEndListener(OnScrollEndListener l) {
        listener = l;
    }

    //将自身移到内容根布局的最上层
    private void doOnConfigurationChanged(Activity activity) {
        // A view can have only one parent, and addView throws if it still has one, so the view is
        // detached first.
        ViewGroup parent = (ViewGroup) getParent();
        if (null != parent) {
            parent.removeView(this);
        }
        ViewGroup layout = activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added at the last index so it draws above the content's other children and fills the
        // content area.
        layout.addView(this, layout.getChildCount(), params);
    }

    public interface OnScrollEndListener {
        void scrollEnd();
    }
}
