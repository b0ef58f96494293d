/*
 * Wraps a layout whose ConstraintLayout root holds one RecyclerView and gives typed access to
 * both. Both inflate methods and a direct call to bind end in bind, which finds the list by id
 * under the root and builds the holder.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class VideoPlayerErrorCommonContentViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Set once by bind and never null afterwards, so callers can use it without a null check or a
     * fresh lookup.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private VideoPlayerErrorCommonContentViewBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static VideoPlayerErrorCommonContentViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the view gets no parent layout params and stays
        // detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static VideoPlayerErrorCommonContentViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated with attachToRoot false, so the parent only supplies layout params
        // here and the adding happens below. If attachToParent is true and viewGroup is null,
        // addView throws NullPointerException.
        View root = layoutInflater.inflate(R.layout.video_player_error_common_content_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPlayerErrorCommonContentViewBinding bind(@NonNull View view) {
        // The id is held in a local so the failure message can name it.
        int i = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            // The cast expects the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new VideoPlayerErrorCommonContentViewBinding((ConstraintLayout) view, recyclerView);
        }
        // Reached when no child carries the id; getResourceName gives the full resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
