/*
 * Holds typed references into the fragment_gym_ouvre_lens layout, whose root is a LinearLayout
 * containing a YogaLouvreLensScrollView. Both inflate overloads build the view tree and pass it to
 * bind. bind finds the list view by id and only then calls the private constructor, so an instance
 * always holds a non-null list reference.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.YogaLouvreLensScrollView;

public final class FragmentGymOuvreLensBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final YogaLouvreLensScrollView louvreLensListView;

    private FragmentGymOuvreLensBinding(@NonNull LinearLayout rootView,
            @NonNull YogaLouvreLensScrollView louvreLensListView) {
        this.rootView = rootView;
        this.louvreLensListView = louvreLensListView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGymOuvreLensBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.louvre_lens_list_view;
            YogaLouvreLensScrollView louvreLensListView = ViewBindings.findChildViewById(rootView, id);
            if (louvreLensListView == null) {
                break missingId;
            }

            return new FragmentGymOuvreLensBinding((LinearLayout) rootView, louvreLensListView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentGymOuvreLensBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGymOuvreLensBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while false keeps the
        // root unattached. Attaching is done by addView below, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_gym_ouvre_lens, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
