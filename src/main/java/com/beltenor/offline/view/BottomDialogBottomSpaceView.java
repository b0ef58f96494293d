/*
 * A horizontal layout that inflates one line of text and fills it with the total and free size of
 * a download storage location, each converted to a readable size unit by the conversion helper.
 */
package com.beltenor.offline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.beltenor.R;
import com.beltenor.offline.DownloadStorageInfo;
import com.beltenor.utils.sdcard.ConvertUtils;

public class BottomDialogBottomSpaceView extends LinearLayout {

    private TextView space;

    public BottomDialogBottomSpaceView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.bottom_dialog_bottom_space, this);
        this.space = root.findViewById(R.id.space);
    }

    public BottomDialogBottomSpaceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomDialogBottomSpaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds the label as "共<total>，剩余<free>空间", for example total followed by free space, and
     * replaces the text on each call; a null info object throws when its sizes are read.
     */
    public void setSpaceInfo(DownloadStorageInfo downloadStorageInfo) {
        StringBuilder s = new StringBuilder();
        s.append("共").append(ConvertUtils.byte2FitMemorySize(downloadStorageInfo.getTotalSpace())).append("，").
                append("剩余").append(ConvertUtils.byte2FitMemorySize(downloadStorageInfo.getFreeSpace())).append("空间");
        space.setText(s);
    }
}
