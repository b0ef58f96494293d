/*
 * Image view that strokes a two-segment check mark over its image with a round-capped paint.
 * Colour and stroke width come from the ArrowsView styleable, the size is captured in onMeasure,
 * and onDraw scales both segments to that size. setLineColor recolours the mark and redraws.
 */
package com.beltenor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.beltenor.R;

public class CheckMarkView extends AppCompatImageView {

	private Paint mPaint;
	// View的宽高，方便计算
	private int mWidth, mHeight;
	// View的中心点
	private int mCenterX, mCenterY;

	// 初始颜色
	private final int mDefaultColor = 0;
	// 初始线宽
	private final int mDefaultLineWidth = 3;

	private int mBackGroundColor = 0;
	private int mLineWidth = 3;

	public CheckMarkView(Context context) {
		this(context, null);
	}

	public CheckMarkView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CheckMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	/**
	 * 初始化工作，画笔 属性初始化
	 */
	private void init(Context context, AttributeSet attrs) {

		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.ArrowsView);
		int n = ta.getIndexCount();
		// 设置控件属性
		for (int i = 0; i < n; i++) {
			int attr = ta.getIndex(i);
			// Matches attribute positions 1 (colour) and 2 (line width) in the styleable and
			// ignores any other index.
			switch (attr) {
			case 1:
				// 颜色
				mBackGroundColor = ta.getColor(attr, mDefaultColor);
				break;
			case 2:
				// 线宽
				mLineWidth = ta.getDimensionPixelSize(attr, mDefaultLineWidth);
				break;
			}

		}
		// 回收内存
		ta.recycle();

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(mBackGroundColor);
		mPaint.setStrokeWidth(mLineWidth);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Integer arithmetic multiplies before dividing. For a 150×150 view, the first segment
		// runs from (20,50) to (50,150) and the second from (50,130) to (130,30).
		canvas.drawLine(mWidth * 2 / 15, mHeight * 1 / 3,
				mWidth * 1 / 3, mHeight,
				mPaint);
		canvas.drawLine(mWidth * 1 / 3, mHeight * 13 / 15,
				mWidth*13/15, mHeight*3/15,
				mPaint);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Takes the spec size, not the measured size, so under an AT_MOST spec the mark scales to
		// the available space.
		mWidth = MeasureSpec.getSize(widthMeasureSpec);
		mHeight = MeasureSpec.getSize(heightMeasureSpec);
		mCenterX = mWidth / 2;
		mCenterY = mHeight / 2;

	}

	/**
	 * Calls before init completes would hit a null paint, but init runs in every constructor.
	 */
	public void setLineColor(int lineColor) {
		mPaint.setColor(lineColor);
		invalidate();
	}
}
