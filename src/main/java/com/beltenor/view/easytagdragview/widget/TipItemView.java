package com.beltenor.view.easytagdragview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * One tag of the drag grid (view_tag_item): title and delete icon laid out by the layout.
 */
public class TipItemView extends RelativeLayout {

    public TipItemView(Context context) {
        this(context, null);
    }

    public TipItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
