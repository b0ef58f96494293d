/*
 * Binds a resolution menu-row layout: a ConstraintLayout root with two TextViews, addText and
 * name. The inflate overloads inflate the row and pass it to bind. bind looks up both by id and
 * either returns a holder with both set or throws, naming the missing one.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class VideoPlayerResolutionPopupMenuItemBinding implements ViewBinding {
    /**
     * Set from bind's first lookup; non-null once the holder exists.
     */
    @NonNull
    public final TextView addText;
    @NonNull
    public final TextView name;
    @NonNull
    private final ConstraintLayout rootView;

    private VideoPlayerResolutionPopupMenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addText, @NonNull TextView name) {
        this.rootView = rootView;
        this.addText = addText;
        this.name = name;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static VideoPlayerResolutionPopupMenuItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static VideoPlayerResolutionPopupMenuItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false, so the parent only supplies layout params. With
        // attachToParent true, viewGroup must not be null, or addView throws NullPointerException.
        View root = layoutInflater.inflate(R.layout.video_player_resolution_popup_menu_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPlayerResolutionPopupMenuItemBinding bind(@NonNull View view) {
        // i is updated before each lookup, so the throw below names the id that failed.
        int i = R.id.addText;
        TextView addText = (TextView) ViewBindings.findChildViewById(view, i);
        if (addText != null) {
            i = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(view, i);
            if (name != null) {
                // Both TextViews were found. The cast requires the layout root to be a
                // ConstraintLayout.
                return new VideoPlayerResolutionPopupMenuItemBinding((ConstraintLayout) view, addText, name);
            }
        }
        // For example, if addText exists but name does not, i holds R.id.name here, so the message
        // reports that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
