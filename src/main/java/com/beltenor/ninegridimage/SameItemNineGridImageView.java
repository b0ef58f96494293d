/*
 * Nine-grid view in which every image gets the same cell of viewWidth by viewHeight. Cells are
 * placed row by row with mGap between them, and the adapter loads each image during layout. The
 * layout and measure code reads the parent's data list, column and row counts, cell size, gap and
 * image views.
 */
package com.beltenor.ninegridimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.List;

public class SameItemNineGridImageView<T> extends NineGridImageView<T> {
    public SameItemNineGridImageView(Context context) {
        this(context, null);
    }

    /**
     * The bounds passed in are ignored; positions come only from padding, cell size and the gap.
     */
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutChildrenView();
    }

    public SameItemNineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Only the first getNeedShowCount(imgCount) children are placed.
     */
    private void layoutChildrenView() {
        if (mImgDataList == null) return;

        int imgCount = mImgDataList.size();
        int needShowCount = getNeedShowCount(imgCount);

        layoutForNoSpanChildrenView(needShowCount);
    }

    /**
     * 布局图片无间隔时ImageView的位置
     *
     * @param showCount 需要显示的图片数量
     */
    private void layoutForNoSpanChildrenView(final int showCount) {
        if (showCount <= 0) return;
        for (int i = 0; i < showCount; i++) {
            // Cell i sits at row i / mColumnCount and column i % mColumnCount. With 3 columns,
            // viewWidth 100, mGap 10 and no padding, i = 4 goes to row 1, column 1, so l = 110, t
            // = 110, r = 210, b = 210.
            ImageView childrenView = (ImageView) getChildAt(i);
            int rowCursor = i / mColumnCount;//行游标
            int columnCursor = i % mColumnCount;//列游标
            int l = (viewWidth + mGap) * columnCursor + getPaddingLeft();
            int t = (viewHeight + mGap) * rowCursor + getPaddingTop();
            int r = l + viewWidth;
            int b = t + viewHeight;

            childrenView.layout(l, t, r, b);
            // displayImage runs on every layout pass, not only when the data changes.
            if (mAdapter != null) {
                //通知调用者加载图片
                mAdapter.displayImage(getContext(), childrenView, mImgDataList.get(i));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // With no images, the size from the measure spec is kept unchanged. A single image takes
        // exactly one cell plus padding.
        if (mImgDataList == null || mImgDataList.size() <= 0) {
        } else if (mImgDataList.size() == 1) {
            widthSize = viewWidth + getPaddingLeft() + getPaddingRight();
            heightSize = viewHeight + getPaddingTop() + getPaddingBottom();
        } else {
            ImageView childrenView = mImageViewList.get(0);
            childrenView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Width keeps the spec's size; height covers mRowCount rows and the gaps between them.
            // Two rows of 100 with a gap of 10 give 210 plus top and bottom padding.
            heightSize = viewHeight * mRowCount + mGap * (mRowCount - 1) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(widthSize, heightSize);
    }
}
