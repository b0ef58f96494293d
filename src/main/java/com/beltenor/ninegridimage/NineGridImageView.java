/*
 * Shows up to nine images as a grid of square cells drawn from a pool of image views that is
 * created once and reused. setImagesData picks the column and row counts, tops up the pool and
 * attaches the first cells; onMeasure derives the cell size from the width (or the single-image
 * size), and onLayout places each cell and asks the adapter to draw its image. Views made before
 * an adapter is set stay plain GridImageViews.
 */
package com.beltenor.ninegridimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine images in a grid of three columns (two columns for exactly four images), separated
 * by mGap. A single image takes the size given by setSingleImgSize. The adapter loads each image
 * and hears taps and long presses.
 */
public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_SIZE = 9;

    protected int mRowCount;
    protected int mColumnCount;
    protected int mGap;
    protected int viewWidth;
    protected int viewHeight;
    private int mSingleImgWidth;
    private int mSingleImgHeight;

    protected List<ImageView> mImageViewList = new ArrayList<>();
    protected List<T> mImgDataList;
    protected NineGridImageViewAdapter<T> mAdapter;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 4 dp gap turned into pixels with the screen density, truncated toward zero.
        mGap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public NineGridImageViewAdapter<T> getAdapter() {
        return mAdapter;
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        mAdapter = adapter;
    }

    /**
     * Size of the image when there is only one; a same-size grid uses it for every cell.
     */
    public void setSingleImgSize(int width, int height) {
        mSingleImgWidth = width;
        mSingleImgHeight = height;
        // For a list of more than one image, onMeasure overwrites these with the computed cell
        // size.
        viewWidth = width;
        viewHeight = height;
        requestLayout();
    }

    protected int getNeedShowCount(int size) {
        // A longer list shows only its first nine images.
        return Math.min(size, MAX_SIZE);
    }

    public void setImagesData(List<T> lists) {
        if (lists == null || lists.isEmpty()) {
            // The pooled views are kept for the next list.
            mImgDataList = lists;
            removeAllViews();
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int showCount = getNeedShowCount(lists.size());
        // Example: 4 images give 2 columns and 2 rows; 5 give 3 columns and (5 + 2) / 3 = 2 rows;
        // 2 give 2 columns and 1 row.
        mColumnCount = showCount == 4 ? 2 : Math.min(showCount, 3);
        mRowCount = (showCount + mColumnCount - 1) / mColumnCount;
        // Views made for an earlier, longer list are reused.
        while (mImageViewList.size() < showCount) {
            mImageViewList.add(createImageView(mImageViewList.size()));
        }
        removeAllViews();
        // Only the first showCount pooled views are attached; the pool never shrinks.
        for (int i = 0; i < showCount; i++) {
            addView(mImageViewList.get(i), generateDefaultLayoutParams());
        }
        mImgDataList = lists;
        requestLayout();
    }

    /**
     * index is fixed at creation, and pooled views are attached in the same order, so view i
     * always reports index i against whichever list is current at click time.
     */
    private ImageView createImageView(final int index) {
        final ImageView imageView = mAdapter != null ? mAdapter.createImageView(getContext()) : new GridImageView(getContext());
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter != null) {
                    mAdapter.onItemImageClick(getContext(), imageView, index, mImgDataList);
                }
            }
        });
        imageView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without an adapter the long press is not consumed.
                return mAdapter != null && mAdapter.onItemImageLongClick(getContext(), imageView, index, mImgDataList);
            }
        });
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (mImgDataList != null && !mImgDataList.isEmpty()) {
            if (mImgDataList.size() == 1 && mSingleImgWidth > 0) {
                viewWidth = mSingleImgWidth;
                viewHeight = mSingleImgHeight;
            } else {
                // Example: 320 px wide, no padding, an 8 px gap gives cells of (320 - 16) / 3 =
                // 101 px.
                int totalWidth = width - getPaddingLeft() - getPaddingRight();
                // Cells are as wide as in a three-column grid, also when four use two columns.
                viewWidth = viewHeight = (totalWidth - mGap * 2) / 3;
            }
            // The view shrinks to fit its cells: three 101 px columns and two 8 px gaps make 319
            // px, so it may end narrower than the spec.
            width = viewWidth * mColumnCount + mGap * (mColumnCount - 1) + getPaddingLeft() + getPaddingRight();
            height = viewHeight * mRowCount + mGap * (mRowCount - 1) + getPaddingTop() + getPaddingBottom();
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mImgDataList == null) return;
        int showCount = getNeedShowCount(mImgDataList.size());
        for (int i = 0; i < showCount && i < getChildCount(); i++) {
            ImageView child = (ImageView) getChildAt(i);
            // Cell i sits at column i % mColumnCount and row i / mColumnCount; with two columns, i
            // = 3 lands at column 1, row 1.
            int left = (viewWidth + mGap) * (i % mColumnCount) + getPaddingLeft();
            int top = (viewHeight + mGap) * (i / mColumnCount) + getPaddingTop();
            child.layout(left, top, left + viewWidth, top + viewHeight);
            if (mAdapter != null) {
                // Called on every layout pass for each shown cell, not only when the data changes.
                mAdapter.displayImage(getContext(), child, mImgDataList.get(i));
            }
        }
    }
}
