/*
 * Wraps the collection_model_item layout, whose root is a ConstraintLayout, and holds five
 * descendants as final fields. Among them are three text views, an OvalImageView and a plain View.
 * The inflate overloads create the tree and hand it to bind, which checks the ids in a fixed
 * order. A binding is built only when all five are present; otherwise bind throws a
 * NullPointerException that names the first missing one.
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
import com.beltenor.view.OvalImageView;

public final class CollectionModelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tagText;

  /**
   * Typed as OvalImageView, so the view with id thumb in the layout must be that class or a
   * subclass of it.
   */
  @NonNull
  public final OvalImageView thumb;

  @NonNull
  public final TextView title;

  /**
   * Declared as a plain View, so any view type with id view satisfies the lookup.
   */
  @NonNull
  public final View view;

  private CollectionModelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subTitle, @NonNull TextView tagText, @NonNull OvalImageView thumb,
      @NonNull TextView title, @NonNull View view) {
    this.rootView = rootView;
    this.subTitle = subTitle;
    this.tagText = tagText;
    this.thumb = thumb;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionModelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; with a non-null parent the root still takes that parent's
    // layout params, and attachToParent decides whether the add below runs.
    View root = inflater.inflate(R.layout.collection_model_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a null parent on this path fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionModelItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.thumb;
      // The generic result is checked against OvalImageView on assignment; a view with this id of
      // another class throws ClassCastException instead of taking the null branch.
      OvalImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another root type throws ClassCastException once all
      // five lookups have passed.
      return new CollectionModelItemBinding((ConstraintLayout) rootView, subTitle, tagText, thumb,
          title, view);
    }
    // id is the failed lookup; if subTitle and title were both missing, it would be R.id.subTitle,
    // because that id is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
