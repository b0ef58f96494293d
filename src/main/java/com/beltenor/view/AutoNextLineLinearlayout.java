/*
 * Flow layout that places children left to right and wraps to a new line when the next child would
 * cross the right padding. onMeasure measures each child unconstrained, computes its rectangle and
 * stores it in positions, keyed by the child view. onLayout only applies those stored rectangles,
 * so it depends on a measure pass having run first. The layout takes its full width from the spec,
 * and its height ends at the last child's bottom.
 */
package com.beltenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Hashtable;

/**
 * <pre>
 *     desc   : 自动换行布局
 * </pre>
 */
public class AutoNextLineLinearlayout extends LinearLayout {

    /**
     * Working values for onMeasure, reset each time it starts; lineTop begins at 5.
     */
    int left, right, lineTop, contentHeight;

    /**
     * Maps each child view to a Position; onMeasure fills it and onLayout reads it.
     */
    Hashtable positions = new Hashtable();

    /**
     * 用于继承或者java创建的时候使用
     */
    public AutoNextLineLinearlayout(Context context) {
        super(context);
    }

    /**
     * xml中引用使用的构造函数
     */
    public AutoNextLineLinearlayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * xml中引用使用的构造函数2
     */
    public AutoNextLineLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Left edge of a child at index i within its line: the left padding plus, for each earlier
     * child on the line, that child's width and an 8-pixel gap. The second argument names the
     * child itself and steps back along with i. With padding 0 and widths 50 and 60, the second
     * child gets 0 + 50 + 8 = 58.
     */
    public int getPosition(int i, int childCount) {
        if (i > 0)
            return getPosition(i - 1, childCount - 1) + getChildAt(childCount - 1).getMeasuredWidth() + 8;
        //横向间隔8个像素
        return getPaddingLeft();
    }
    //onLayout()按onMeasure中计算好的位置摆放子View

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.getChildAt(i);

            Position pos = (Position) positions.get(childAt);
            if (pos != null) {//布局每一个子控件
                childAt.layout(pos.left, pos.top, pos.right, pos.bottom);
            }
        }
    }

    //onMeasure()测量每个子View并计算其位置
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rawWidth = MeasureSpec.getSize(widthMeasureSpec);
        int childCount = this.getChildCount();
        left = 0;
        right = 0;//Right
        lineTop = 5;
        contentHeight = 0;
        int top = 0;
        int rawCurrentLineWidth = 0;
        int currentLineStartNo = 0;
        int lineHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View childAt = this.getChildAt(i);
            // A spec of 0 means UNSPECIFIED with size 0, so each child reports its preferred size
            // regardless of this layout's width.
            childAt.measure(0, 0);

            int childWidth = childAt.getMeasuredWidth();
            int childHeight = childAt.getMeasuredHeight();
            rawCurrentLineWidth += childWidth;
            Position position = new Position();

            left = getPosition(i - currentLineStartNo, i);//获得childAt的左边位置
            right = left + childAt.getMeasuredWidth();
            // The wrap test uses the child's right edge, including the 8-pixel gaps and padding.
            if (right + getPaddingRight() > rawWidth) {
                //换行
                left = 0;//Left
                // A wrapped child starts at x 0, not at the left padding, while the children after
                // it on that line are offset from the padding through getPosition.
                right = childAt.getMeasuredWidth();//Right
                // The next line sits below the tallest child of the previous line plus 5.
                lineTop = top + lineHeight + 5;
                lineHeight = 0;
                currentLineStartNo = i;

                rawCurrentLineWidth = childWidth;
            }

            lineHeight = Math.max(lineHeight, childHeight);
            // Height is taken from the current child's bottom, so the final measured height
            // follows the last child, not the tallest one on its line.
            contentHeight = lineTop + childAt.getMeasuredHeight();
            top = lineTop;
            position.left = left;
            // Top moves down 3 pixels while bottom does not, so each child is laid out 3 pixels
            // shorter than it measured.
            position.top = top + 3;
            position.right = right;
            position.bottom = contentHeight;
            positions.put(childAt, position);
        }
        // The width is the spec size, whatever the spec's mode.
        setMeasuredDimension(rawWidth, contentHeight);
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        // New children get 0x0 params; their size comes from the unconstrained measure in
        // onMeasure.
        return new LinearLayout.LayoutParams(0, 0);
    }

    private class Position {
        int left, top, right, bottom;
    }
}
