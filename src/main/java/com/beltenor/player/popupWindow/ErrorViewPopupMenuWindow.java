/*
 * A horizontal strip of choices dropped down centred under an anchor view. It reports the tapped
 * position and closes. openDropDown binds the list through init on each call and then shows the
 * popup.
 */
package com.beltenor.player.popupWindow;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.player.adapter.BaseAdapter;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.view.space.SpaceItemHorizontaErrrorPopDecoration;

public class ErrorViewPopupMenuWindow extends CommonPopupWindow {
    private BaseAdapter adapter;
    private OnItemClickListener listener;

    public ErrorViewPopupMenuWindow(View contentView, Context context, int anim, BaseAdapter adapter, OnItemClickListener listener) {
        super(contentView, context, anim);
        this.adapter = adapter;
        this.listener = listener;
    }

    private void showAsDropDownPopupWindow(View anchorView) {
        // measure(0, 0) uses unspecified specs, so the content reports its natural width even
        // before it is shown.
        getContentView().measure(0, 0);
        // Centres the popup on the anchor. For example, a 200 px anchor and 300 px content give
        // 100 − 150 = −50.
        final int offsetX = anchorView.getWidth() / 2 - getContentView().getMeasuredWidth() / 2;
        showAsDropDown(anchorView, offsetX, 0);
    }

    @Override
    public void init(View contentView) {
        final RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        // init runs on every open, so the spacing decoration is added only once to keep gaps from
        // stacking.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemHorizontaErrrorPopDecoration(AppUtils.dip2px(10)));
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Each open replaces the adapter listener. A tap forwards the position and then dismisses.
        adapter.setAdapterListener(position -> {
            listener.onItemClick(position);
            dismiss();
        });
    }

    public void openDropDown(View anchorView) {
        init(getContentView());
        showAsDropDownPopupWindow(anchorView);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.video_player_error_common_content_view;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
