/*
 * Popup menu that lists the given adapter's items in a RecyclerView; on an item click it passes
 * the position to the listener and dismisses itself. openDropDown binds the content view through
 * init and then shows the popup below the anchor, so each opening rebuilds the decoration, layout
 * manager, adapter and click handler. The longer constructor passes MATCH_PARENT width and
 * WRAP_CONTENT height and can supply its own layout manager and decoration. Where either is null,
 * init falls back to a vertical LinearLayoutManager or to 16 dp spacing.
 */
package com.beltenor.offline.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.player.adapter.BaseAdapter;
import com.beltenor.player.popupWindow.CommonPopupWindow;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.view.space.SpaceItemVerticalDecoration;

/**
 * description: 菜单弹窗
 */

public class TypePopupMenuWindow extends CommonPopupWindow {
    private RecyclerView.ItemDecoration itemDecoration;
    private LinearLayoutManager layoutManager;
    private OnItemClickListener listener;
    private BaseAdapter adapter;

    public TypePopupMenuWindow(View layoutResID, Context context, int minWidth, BaseAdapter adapter, OnItemClickListener onItemClickListener) {
        super(layoutResID, context, minWidth);
        this.adapter = adapter;
        this.listener = onItemClickListener;
    }

    public TypePopupMenuWindow(View layoutResID, Context context, int minWidth, BaseAdapter adapter, LinearLayoutManager layoutManager, RecyclerView.ItemDecoration itemDecoration, OnItemClickListener onItemClickListener) {
        super(layoutResID, context, minWidth, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        this.itemDecoration = itemDecoration;
        this.listener = onItemClickListener;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.offline_type;
    }

    @Override
    public void init(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        //分割线
        while (recyclerView.getItemDecorationCount() > 0) {
            // All decorations are cleared first so they do not pile up, since init runs again on
            // every openDropDown.
            recyclerView.removeItemDecorationAt(0);
        }
        if (itemDecoration == null) {
            recyclerView.addItemDecoration(new SpaceItemVerticalDecoration(AppUtils.dip2px(16.0F)));
        } else {
            recyclerView.addItemDecoration(itemDecoration);
        }
        //布局管理器
        if (layoutManager == null) {
            // A fresh default manager is built on each open when none was supplied.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(layoutManager);
        }
        recyclerView.setAdapter(adapter);
        // The adapter's listener is replaced on each init, and the popup closes after a click even
        // when no listener was given.
        adapter.setAdapterListener(i -> {
            if (listener != null) {
                listener.onItemClick(i);
            }
            dismiss();
        });
    }


    public void openDropDown(View v) {
        View view = getContentView();
        // init must run before showing so the list is bound when the popup appears.
        init(view);
        showAsDropDown(v, 0, 0);
    }


    public interface OnItemClickListener {
        void onItemClick(int position);

    }


}
