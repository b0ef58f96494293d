/*
 * A bare RecyclerView view holder whose constructor only passes the item view on to the
 * superclass.
 */
package com.beltenor.offline.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
