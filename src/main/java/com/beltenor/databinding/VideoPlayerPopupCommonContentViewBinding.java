/*
 * Binds a popup content layout: a ConstraintLayout root holding a view, a RecyclerView and a
 * TextView title. The inflate overloads inflate it and pass it to bind. bind looks up the three
 * children in order and returns a holder with all three set, or throws, naming the first id it
 * could not find.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class VideoPlayerPopupCommonContentViewBinding implements ViewBinding {
    /**
     * Typed as plain View, and bind does not cast it, so any view type with this id is accepted.
     */
    @NonNull
    public final View line;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView title;

    private VideoPlayerPopupCommonContentViewBinding(@NonNull ConstraintLayout rootView, @NonNull View line, @NonNull RecyclerView recyclerView, @NonNull TextView title) {
        this.rootView = rootView;
        this.line = line;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static VideoPlayerPopupCommonContentViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static VideoPlayerPopupCommonContentViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false, so the parent only supplies layout params; attaching
        // is done separately below.
        View root = layoutInflater.inflate(R.layout.video_player_popup_common_content_view, viewGroup, false);
        // A true attachToParent with a null viewGroup makes addView throw NullPointerException.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPlayerPopupCommonContentViewBinding bind(@NonNull View view) {
        // i is updated before each lookup so the failure message names the id that failed.
        int i = R.id.line;
        View line = ViewBindings.findChildViewById(view, i);
        if (line != null) {
            i = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                i = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(view, i);
                if (title != null) {
                    // The cast requires the layout root to be a ConstraintLayout.
                    return new VideoPlayerPopupCommonContentViewBinding((ConstraintLayout) view, line, recyclerView, title);
                }
            }
        }
        // For example, if title is missing, line and recyclerView are found, i ends as R.id.title,
        // and that resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
