/*
 * A vertical list of choices dropped down below an anchor view and shifted left. It reports the
 * tapped position and closes. openDropDown binds the list through init on each call and then shows
 * the popup.
 */
package com.beltenor.player.popupWindow;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.player.adapter.BaseAdapter;

public class PractiseDetailMorePopupMenuWindow extends CommonPopupWindow {
    private BaseAdapter adapter;
    private OnItemClickListener listener;

    public PractiseDetailMorePopupMenuWindow(View contentView, Context context, int anim, BaseAdapter adapter, OnItemClickListener listener) {
        super(contentView, context, anim);
        this.adapter = adapter;
        this.listener = listener;
    }

    private void showAsDropDownPopupWindow(View anchorView) {
        getContentView().measure(0, 0);
        // Shifts the popup left by half the anchor's width; for example, a 120 px anchor gives
        // −60. The vertical offset stays 0, so it sits directly below the anchor.
        final int offset = -anchorView.getWidth() * 1 / 2;
        final int offsetY = 0;
        showAsDropDown(anchorView, offset, offsetY);
    }

    @Override
    public void init(View contentView) {
        final RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Each open replaces the adapter listener. A tap forwards the position to the listener,
        // which must not be null, and then dismisses.
        adapter.setAdapterListener(position -> {
            listener.onItemClick(position);
            dismiss();
        });
    }

    /**
     * Binding runs before showing, so the list is ready when the popup appears.
     */
    public void openDropDown(View anchorView) {
        init(getContentView());
        showAsDropDownPopupWindow(anchorView);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.practise_detail_more_content_view;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
