/*
 * Binds the item_core_parlor_teacher layout by finding its eight required children under the root
 * and storing them in final fields. The inflate overloads create the view tree and always hand it
 * to bind. bind gives up at the first child it cannot find, throwing a NullPointerException with
 * that id's resource name, so every field of a returned instance is non-null.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.ArrowsView;

public final class ItemCoreParlorTeacherBinding implements ViewBinding {
  /**
   * The outer view that bind received, exposed through getRoot. The eight public fields are all
   * views below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ArrowsView arrowsView;

  @NonNull
  public final ImageView backGroundImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so bind accepts any view class under this id, with no narrower cast.
   */
  @NonNull
  public final View view12;

  private ItemCoreParlorTeacherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArrowsView arrowsView, @NonNull ImageView backGroundImage,
      @NonNull CardView cardView, @NonNull TextView count, @NonNull TextView desc,
      @NonNull ImageView icon, @NonNull TextView title, @NonNull View view12) {
    this.rootView = rootView;
    this.arrowsView = arrowsView;
    this.backGroundImage = backGroundImage;
    this.cardView = cardView;
    this.count = count;
    this.desc = desc;
    this.icon = icon;
    this.title = title;
    this.view12 = view12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoreParlorTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoreParlorTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a parent only supplies layout params. Attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_core_parlor_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoreParlorTeacherBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each break skips the constructor call, so the lines after this block run only for a missing
    // child.
    missingId: {
      // id is overwritten before each lookup, so after a break it still names the failed one. For
      // example, if arrowsView exists but backGroundImage does not, the message names
      // backGroundImage.
      id = R.id.arrowsView;
      ArrowsView arrowsView = ViewBindings.findChildViewById(rootView, id);
      if (arrowsView == null) {
        break missingId;
      }

      id = R.id.backGroundImage;
      ImageView backGroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backGroundImage == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view12;
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      // Cast only after all eight lookups succeed. A root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ItemCoreParlorTeacherBinding((ConstraintLayout) rootView, arrowsView,
          backGroundImage, cardView, count, desc, icon, title, view12);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
