/*
 * Wraps a single menu-row layout: a RelativeLayout root holding one TextView, reached through the
 * name field. The inflate overloads create the layout and then hand it to bind, which looks the
 * text view up by id and throws when it is absent.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class VideoPlayerErrorPopupMenuItemBinding implements ViewBinding {
    @NonNull
    public final TextView name;
    @NonNull
    private final RelativeLayout rootView;

    private VideoPlayerErrorPopupMenuItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView name) {
        this.rootView = rootView;
        this.name = name;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static VideoPlayerErrorPopupMenuItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static VideoPlayerErrorPopupMenuItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false, and attaches afterwards only on request. Passing true
        // with a null viewGroup makes addView throw NullPointerException.
        View root = layoutInflater.inflate(R.layout.video_player_error_popup_menu_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPlayerErrorPopupMenuItemBinding bind(@NonNull View view) {
        // Uses R.id.name directly, because this is the only lookup and no failing-id tracking is
        // needed.
        TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.name);
        if (name != null) {
            // The root must be a RelativeLayout, or the cast throws ClassCastException.
            return new VideoPlayerErrorPopupMenuItemBinding((RelativeLayout) view, name);
        }
        // The exception message carries the full resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.name)));
    }
}
