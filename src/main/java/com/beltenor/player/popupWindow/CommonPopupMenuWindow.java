/*
 * A titled popup with a vertical list of choices that reports the tapped position and closes
 * itself. It is shown through the base class's openAtLocation, which calls init to bind the title,
 * list and click handler just before showing.
 */
package com.beltenor.player.popupWindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.player.adapter.BaseAdapter;
import com.beltenor.utils.app.AppUtils;

public class CommonPopupMenuWindow extends CommonPopupWindow {

    private String title;
    private BaseAdapter adapter;
    private OnItemClickListener listener;

    /**
     * The super constructor has already inflated the layout before these fields are set. That is
     * safe because init(View) runs only later, from openAtLocation.
     */
    public CommonPopupMenuWindow(Context context, int anim, String title, BaseAdapter adapter, OnItemClickListener listener) {
        super(context, anim);
        this.title = title;
        this.adapter = adapter;
        this.listener = listener;

    }

    @Override
    protected int getPopupWidth(Context context) {
        // A width set earlier through setPopupWidth wins when it is above zero. Otherwise the
        // width is fixed at 280dp and cached.
        return popupWidth > 0 ? popupWidth : (popupWidth = AppUtils.dip2px(280));
    }

    @Override
    public void init(View contentView) {
        ((TextView) contentView.findViewById(R.id.title)).setText(title);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The adapter's listener is replaced on every open. A tap forwards the position to the
        // caller's listener, which must not be null, and then dismisses.
        adapter.setAdapterListener(position -> {
            listener.onItemClick(position);
            dismiss();
        });
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.video_player_popup_common_content_view;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
