/*
 * A dialog header bar that inflates a title and a close area, styles the title from custom XML
 * attributes or from defaults, and forwards taps on the close area to a listener the caller sets.
 * Only the two-argument constructor reads attributes, and it fills the fields before init runs,
 * because init copies them into the TextView once. The listener is looked up at click time, so it
 * can be set after inflation.
 */
package com.beltenor.offline.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;

public class BottomDialogTopView extends LinearLayout {

    private static final String DEFAULT_TEXT = "";
    /**
     * Used as raw pixels, since init applies sizes with COMPLEX_UNIT_PX, so the default is 18 px
     * rather than 18 sp.
     */
    private static final int DEFAULT_TEXT_SIZE = 18;
    /**
     * Resolved once, when the class loads, through the application context; that context has to
     * exist before this view is first created.
     */
    private static final int DEFAULT_TEXT_COLOR = BaseApplication.getContext().getResources().getColor(R.color.colorGray10);
    private OnViewClickListener viewClickListener;
    /**
     * 标题
     */
    private String title = DEFAULT_TEXT;
    /**
     * 标题大小
     */
    private int titleSize = DEFAULT_TEXT_SIZE;
    /**
     * 标题颜色
     */
    private int titleColor = DEFAULT_TEXT_COLOR;

    public BottomDialogTopView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.bottom_dialog_top_view, this);
        TextView topTitle =  root.findViewById(R.id.topTitle);
        topTitle.setText(title);
        // Pixels match what getDimensionPixelSize returns, so an XML size such as 20sp arrives
        // already converted for the screen density and is not scaled a second time.
        topTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        topTitle.setTextColor(titleColor);
        LinearLayout crossView =  root.findViewById(R.id.crossView);
        crossView.setOnClickListener(view -> {
            if (viewClickListener != null) {
                viewClickListener.onViewClick();
            }
        });
    }

    public BottomDialogTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomDialogTopView);
        // Only attributes actually set in the XML are visited, so any attribute that is absent
        // keeps its field default.
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            // styleable indices: 0 = title text, 1 = title color, 2 = title size
            switch (attr) {
                case 0:
                    title = typedArray.getString(attr);
                    break;
                case 1:
                    titleColor = typedArray.getColor(attr, DEFAULT_TEXT_COLOR);
                    break;
                case 2:
                    titleSize = typedArray.getDimensionPixelSize(attr, DEFAULT_TEXT_SIZE);
                    break;
            }
        }
        typedArray.recycle();
        // Runs after the loop so that init sees the parsed values; later changes to the fields are
        // not reflected in the title.
        init(context);
    }

    public BottomDialogTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This constructor skips attribute parsing, so the title always shows the default text,
        // size and color.
        init(context);
    }

    public void setViewClickListener(OnViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    public interface OnViewClickListener {
        void onViewClick();
    }
}
