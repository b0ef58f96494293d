/*
 * Binds the pause layout: a ConstraintLayout root with two LinearLayouts and three TextViews. Each
 * inflate method inflates the layout and passes it to bind, which finds the five children by id in
 * a fixed order. bind builds the holder only when all five are present and otherwise throws,
 * naming the first one missing.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class VideoPlayerPlayPauseBinding implements ViewBinding {
    @NonNull
    public final LinearLayout continueExercise;
    @NonNull
    public final TextView desc;
    @NonNull
    public final LinearLayout endExercise;
    /**
     * Private; callers reach it through getRoot, which keeps the ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView wifiDesc;

    private VideoPlayerPlayPauseBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout continueExercise, @NonNull TextView desc, @NonNull LinearLayout endExercise, @NonNull TextView title, @NonNull TextView wifiDesc) {
        this.rootView = rootView;
        this.continueExercise = continueExercise;
        this.desc = desc;
        this.endExercise = endExercise;
        this.title = title;
        this.wifiDesc = wifiDesc;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static VideoPlayerPlayPauseBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Creates the view with no parent and leaves it detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static VideoPlayerPlayPauseBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false, so the parent only lends layout params; the optional
        // addView below does the attaching.
        View root = layoutInflater.inflate(R.layout.video_player_play_pause, viewGroup, false);
        // When this is true, viewGroup must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPlayerPlayPauseBinding bind(@NonNull View view) {
        // i tracks the id being looked up, so the throw reports the one that came back null.
        int i = R.id.continueExercise;
        LinearLayout continueExercise = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (continueExercise != null) {
            i = R.id.desc;
            TextView desc = (TextView) ViewBindings.findChildViewById(view, i);
            if (desc != null) {
                i = R.id.endExercise;
                LinearLayout endExercise = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (endExercise != null) {
                    i = R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, i);
                    if (title != null) {
                        // If only wifiDesc is absent, the four earlier lookups succeed, i becomes
                        // R.id.wifiDesc, and the exception names that id.
                        i = R.id.wifiDesc;
                        TextView wifiDesc = (TextView) ViewBindings.findChildViewById(view, i);
                        if (wifiDesc != null) {
                            // The cast requires the layout root to be a ConstraintLayout.
                            return new VideoPlayerPlayPauseBinding((ConstraintLayout) view, continueExercise, desc, endExercise, title, wifiDesc);
                        }
                    }
                }
            }
        }
        // Reached from any failed check in the nested ifs; the message names the id in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
