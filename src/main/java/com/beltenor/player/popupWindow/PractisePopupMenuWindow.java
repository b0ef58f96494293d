/*
 * A vertical list of choices dropped down centred under an anchor and raised slightly. It reports
 * the tapped position and closes. openDropDown binds the list through init on each call and then
 * shows the popup.
 */
package com.beltenor.player.popupWindow;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.player.adapter.BaseAdapter;
import com.beltenor.utils.app.AppUtils;

public class PractisePopupMenuWindow extends CommonPopupWindow {
    private BaseAdapter adapter;
    private OnItemClickListener listener;

    public PractisePopupMenuWindow(View contentView, Context context, int anim, BaseAdapter adapter, OnItemClickListener listener) {
        super(contentView, context, anim);
        this.adapter = adapter;
        this.listener = listener;
    }

    private void showAsDropDownPopupWindow(View anchorView) {
        getContentView().measure(0, 0);
        // Centres the popup on the anchor. For example, a 160 px anchor and 200 px content give 80
        // − 100 = −20. The vertical offset lifts it 10dp so it overlaps the anchor.
        final int offsetX = anchorView.getWidth() / 2 - getContentView().getMeasuredWidth() / 2;
        final int offsetY = -AppUtils.dip2px(10);
        showAsDropDown(anchorView, offsetX, offsetY);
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
     * Binding before showing means a reused popup picks up the current adapter state.
     */
    public void openDropDown(View anchorView) {
        init(getContentView());
        showAsDropDownPopupWindow(anchorView);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.practise_content_view;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
