/*
 * A one-action dropdown whose single text view closes the popup and notifies an optional listener.
 * openDropDown binds the click handler and then shows the popup, shifted left and raised against
 * its anchor.
 */
package com.beltenor.player.popupWindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltenor.R;
import com.beltenor.utils.app.AppUtils;

public class PractiseListMorePopupMenuWindow extends CommonPopupWindow {
    private OnViewClickListener listener;

    public PractiseListMorePopupMenuWindow(View contentView, Context context, int anim,OnViewClickListener listener) {
        super(contentView, context, anim);
        this.listener = listener;
    }

    private void showAsDropDownPopupWindow(View anchorView) {
        getContentView().measure(0, 0);
        // The offset moves the popup left by half its own measured width. For example, 240 px
        // content gives −120. The vertical offset raises it by 17dp so it overlaps the anchor.
        final int offsetX = -getContentView().getMeasuredWidth() / 2 ;
        final int offsetY = -AppUtils.dip2px(17);
        showAsDropDown(anchorView, offsetX, offsetY);
    }

    @Override
    public void init(View contentView) {
        final TextView viewById = contentView.findViewById(R.id.textView);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, and the null check lets the popup be used without a
                // listener.
                dismiss();
                if (listener != null){
                    listener.onViewClick();
                }
            }
        });
    }

    public void openDropDown(View anchorView) {
        init(getContentView());
        showAsDropDownPopupWindow(anchorView);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.practise_list_more_content_view;
    }

    public interface OnViewClickListener {
        void onViewClick();
    }
}
