/*
 * Binds the playback-error layout: a ConstraintLayout root with ten required children, namely one
 * LinearLayout, seven TextViews and two TriangleViews. The two inflate methods inflate the layout
 * and route it to bind. bind looks up each child in a fixed order and stops at the first missing
 * one. Only when all ten are found does it call the private constructor, so every public field of
 * an instance is non-null.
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
import com.beltenor.view.player.TriangleView;

public final class VideoPlayerPlayErrorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout chooseRoot;
    @NonNull
    public final TextView desc;
    @NonNull
    public final TextView desc1;
    @NonNull
    public final TextView playErrorError;
    @NonNull
    public final TextView playErrorQuestion;
    @NonNull
    public final TextView playErrorRefresh;
    @NonNull
    public final TextView playLine;
    /**
     * TriangleView is the app's own view class; bind casts the found view to it, so a different
     * view type under this id throws ClassCastException.
     */
    @NonNull
    public final TriangleView playLineTriangleView;
    @NonNull
    public final TextView playResolution;
    @NonNull
    public final TriangleView resolutionTriangleView;
    /**
     * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so bind is the only source of instances, and bind passes only references it has
     * checked for null.
     */
    private VideoPlayerPlayErrorBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout chooseRoot, @NonNull TextView desc, @NonNull TextView desc1, @NonNull TextView playErrorError, @NonNull TextView playErrorQuestion, @NonNull TextView playErrorRefresh, @NonNull TextView playLine, @NonNull TriangleView playLineTriangleView, @NonNull TextView playResolution, @NonNull TriangleView resolutionTriangleView) {
        this.rootView = rootView;
        this.chooseRoot = chooseRoot;
        this.desc = desc;
        this.desc1 = desc1;
        this.playErrorError = playErrorError;
        this.playErrorQuestion = playErrorQuestion;
        this.playErrorRefresh = playErrorRefresh;
        this.playLine = playLine;
        this.playLineTriangleView = playLineTriangleView;
        this.playResolution = playResolution;
        this.resolutionTriangleView = resolutionTriangleView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static VideoPlayerPlayErrorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Null parent and false: the view is returned detached and without parent layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static VideoPlayerPlayErrorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false here whatever the caller asks, so the parent only supplies layout
        // params; attaching happens in the next step.
        View root = layoutInflater.inflate(R.layout.video_player_play_error, viewGroup, false);
        if (attachToParent) {
            // Needs a non-null viewGroup when attachToParent is true, or addView throws
            // NullPointerException.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPlayerPlayErrorBinding bind(@NonNull View view) {
        // i is reassigned before every lookup, so when a lookup returns null, i holds exactly the
        // id that failed.
        int i = R.id.chooseRoot;
        LinearLayout chooseRoot = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (chooseRoot != null) {
            i = R.id.desc;
            TextView desc = (TextView) ViewBindings.findChildViewById(view, i);
            if (desc != null) {
                i = R.id.desc1;
                TextView desc1 = (TextView) ViewBindings.findChildViewById(view, i);
                if (desc1 != null) {
                    // For example, if the layout lacks playErrorError, the lookups for chooseRoot,
                    // desc and desc1 succeed. i then becomes R.id.playErrorError, that lookup
                    // returns null, and control falls through to the throw naming it; the
                    // remaining ids are not looked up.
                    i = R.id.playErrorError;
                    TextView playErrorError = (TextView) ViewBindings.findChildViewById(view, i);
                    if (playErrorError != null) {
                        i = R.id.playErrorQuestion;
                        TextView playErrorQuestion = (TextView) ViewBindings.findChildViewById(view, i);
                        if (playErrorQuestion != null) {
                            i = R.id.playErrorRefresh;
                            TextView playErrorRefresh = (TextView) ViewBindings.findChildViewById(view, i);
                            if (playErrorRefresh != null) {
                                i = R.id.playLine;
                                TextView playLine = (TextView) ViewBindings.findChildViewById(view, i);
                                if (playLine != null) {
                                    i = R.id.playLineTriangleView;
                                    TriangleView playLineTriangleView = (TriangleView) ViewBindings.findChildViewById(view, i);
                                    if (playLineTriangleView != null) {
                                        i = R.id.playResolution;
                                        TextView playResolution = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (playResolution != null) {
                                            i = R.id.resolutionTriangleView;
                                            TriangleView resolutionTriangleView = (TriangleView) ViewBindings.findChildViewById(view, i);
                                            if (resolutionTriangleView != null) {
                                                // All ten lookups succeeded. The cast requires the
                                                // layout root itself to be a ConstraintLayout.
                                                return new VideoPlayerPlayErrorBinding((ConstraintLayout) view, chooseRoot, desc, desc1, playErrorError, playErrorQuestion, playErrorRefresh, playLine, playLineTriangleView, playResolution, resolutionTriangleView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name of the first missing id, taken from i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
