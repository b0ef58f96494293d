/*
 * Binds the fragment_series_detail layout, whose root is a NestedScrollView, to typed fields for
 * its five required descendants. inflate builds the view tree and hands it to bind. bind looks the
 * descendants up one at a time in field order and either returns a fully populated binding or
 * throws, naming the first ID it could not find. The binding keeps no other state, and each bind
 * call creates a new object.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.MyRecyclerView;
import com.beltenor.view.textview.ExpandLayoutView;

/**
 * The six references are final and are set only by the private constructor, which in this class
 * only bind calls.
 */
public final class FragmentSeriesDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ExpandLayoutView desc;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MyRecyclerView partAuxiliaryList;

  @NonNull
  public final MyRecyclerView photoList;

  @NonNull
  public final MyRecyclerView tagList;

  private FragmentSeriesDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull ExpandLayoutView desc, @NonNull ImageView image,
      @NonNull MyRecyclerView partAuxiliaryList, @NonNull MyRecyclerView photoList,
      @NonNull MyRecyclerView tagList) {
    this.rootView = rootView;
    this.desc = desc;
    this.image = image;
    this.partAuxiliaryList = partAuxiliaryList;
    this.photoList = photoList;
    this.tagList = tagList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeriesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeriesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the NestedScrollView root itself, which bind
    // casts. The parent is used only for layout params until addView runs.
    View root = inflater.inflate(R.layout.fragment_series_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeriesDetailBinding bind(@NonNull View rootView) {
    int id;
    // If desc and image resolve but partAuxiliaryList does not, id still holds partAuxiliaryList's
    // ID at the break. The exception names that view, and photoList and tagList are never
    // searched.
    missingId: {
      id = R.id.desc;
      ExpandLayoutView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.partAuxiliaryList;
      MyRecyclerView partAuxiliaryList = ViewBindings.findChildViewById(rootView, id);
      if (partAuxiliaryList == null) {
        break missingId;
      }

      id = R.id.photoList;
      MyRecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.tagList;
      MyRecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView. A root of another type throws
      // ClassCastException here, after all five lookups have succeeded.
      return new FragmentSeriesDetailBinding((NestedScrollView) rootView, desc, image,
          partAuxiliaryList, photoList, tagList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
