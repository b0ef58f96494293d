/*
 * A bar with a select-all checkbox and a delete button for batch deletion. The caller reports
 * selection counts through updateDeleteText, which sets the button label, the checkbox state and
 * the button style together. isClickable, set with each style, decides whether delete taps reach
 * the listener. With nothing selected, the bar returns to the disabled default state.
 */
package com.beltenor.offline.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.beltenor.R;
import com.beltenor.view.CheckBox;

/**
 * @Title: SelectAndDeleteView
 * @Description: 全选和删除
 */
public class SelectAndDeleteView extends LinearLayout {
    private CheckBox checkAll;
    private TextView delete;
    private OnCallBackListener callBackListener;
    private Resources resources;
    /**
     * True only while the danger style is applied by updateDeleteText; in every other state, taps
     * on delete are ignored.
     */
    private boolean isClickable;

    public SelectAndDeleteView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View selectAndDeleteView = LayoutInflater.from(context).inflate(R.layout.view_select_all_and_delete, this);
        checkAll = selectAndDeleteView.findViewById(R.id.checkAll);
        delete = selectAndDeleteView.findViewById(R.id.delete);
        checkAll.setCheckBoxListener(isChecked -> {
            if (callBackListener != null) {
                callBackListener.onSelect(isChecked);
            }
        });
        delete.setOnClickListener(v -> {
            // A tap on delete needs both a listener and the enabled state; in the default gray
            // state it does nothing.
            if (callBackListener != null && isClickable) {
                callBackListener.onDelete();
            }
        });
        // Fetched before the first style call, which reads colors and drawables from it.
        resources = getResources();
        setDeleteViewTextColorAndBackGround(R.color.colorGray1, R.drawable.offline_delete_default_shape, false);
    }

    public void reset() {
        // Restores the same state init sets up: unchecked, plain label, gray style, and delete
        // disabled.
        checkAll.setChecked(false);
        delete.setText("删除");
        setDeleteViewTextColorAndBackGround(R.color.colorGray1, R.drawable.offline_delete_default_shape, false);
    }

    public void setDeleteViewTextColorAndBackGround(int colorId, int resId, boolean clickable) {
        delete.setTextColor(resources.getColor(colorId));
        delete.setBackground(resources.getDrawable(resId));
        isClickable = clickable;
    }

    public void updateDeleteText(int deleteSize, int totalSize) {
        // For example, 3 of 5 selected gives "删除(3)" with the box unchecked, and 5 of 5 checks it;
        // a count of zero or below resets the bar.
        if (deleteSize > 0) {
            String str = "删除(" + deleteSize + ")";
            delete.setText(str);
            if (deleteSize == totalSize) {
                checkAll.setChecked(true);
            } else {
                checkAll.setChecked(false);
            }
            setDeleteViewTextColorAndBackGround(R.color.colorDanger, R.drawable.offline_delete_shape, true);
        } else {
            reset();
        }
    }

    public SelectAndDeleteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setCallBackListener(OnCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public interface OnCallBackListener {
        /**
         * 全选
         *
         * @param checked boolean
         */
        void onSelect(boolean checked);

        /**
         * 删除
         */
        void onDelete();
    }
}
