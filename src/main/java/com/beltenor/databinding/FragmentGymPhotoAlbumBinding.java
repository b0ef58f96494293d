/*
 * Gives typed access to the fragment_gym_photo_album layout: a YogaGymPhotoScrollView list, a
 * noData ConstraintLayout and its noDataIcon image, all under a CylaLia root. inflate builds the
 * view tree and passes it to bind. bind checks the three children in order and only then
 * constructs the binding, so an instance never holds a null child reference.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.YogaGymPhotoScrollView;

/**
 * Binds fragment_gym_photo_album. The root is a CylaLia holding the photo list and the
 * noData placeholder; all three children are required.
 */
public final class FragmentGymPhotoAlbumBinding implements ViewBinding {
    @NonNull
    private final com.cylalia.CylaLia rootView;

    @NonNull
    public final YogaGymPhotoScrollView gymPhotoListView;

    @NonNull
    public final ConstraintLayout noData;

    @NonNull
    public final ImageView noDataIcon;

    /**
     * Public field for the root, whereas rootView is private and reached through getRoot.
     */
    @NonNull
    public final com.cylalia.CylaLia cylaLia;

    private FragmentGymPhotoAlbumBinding(@NonNull com.cylalia.CylaLia rootView,
            @NonNull YogaGymPhotoScrollView gymPhotoListView,
            @NonNull ConstraintLayout noData, @NonNull ImageView noDataIcon,
            @NonNull com.cylalia.CylaLia cylaLia) {
        this.rootView = rootView;
        this.gymPhotoListView = gymPhotoListView;
        this.noData = noData;
        this.noDataIcon = noDataIcon;
        this.cylaLia = cylaLia;
    }

    @Override
    @NonNull
    public com.cylalia.CylaLia getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGymPhotoAlbumBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.gym_photo_list_view;
            YogaGymPhotoScrollView gymPhotoListView = ViewBindings.findChildViewById(rootView, id);
            if (gymPhotoListView == null) {
                break missingId;
            }

            id = R.id.noData;
            ConstraintLayout noData = ViewBindings.findChildViewById(rootView, id);
            if (noData == null) {
                break missingId;
            }

            id = R.id.noDataIcon;
            ImageView noDataIcon = ViewBindings.findChildViewById(rootView, id);
            if (noDataIcon == null) {
                break missingId;
            }

            // This cast runs only after all three children are found. A root of another type
            // therefore surfaces as a ClassCastException rather than the missing-id exception.
            com.cylalia.CylaLia cylaLia = (com.cylalia.CylaLia) rootView;

            // rootView and cylaLia are passed as the same object.
            return new FragmentGymPhotoAlbumBinding((com.cylalia.CylaLia) rootView, gymPhotoListView, noData,
                    noDataIcon, cylaLia);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentGymPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGymPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself; when attachToParent is true, addView
        // attaches it before bind validates it. That path needs a non-null parent, and if bind
        // then throws, the root is already in parent.
        View root = inflater.inflate(R.layout.fragment_gym_photo_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
