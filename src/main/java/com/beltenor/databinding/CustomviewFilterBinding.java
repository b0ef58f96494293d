/*
 * Holds references to the twelve child views of the customview_filter layout. They are arranged as
 * four parallel groups named One through Four, each with a TextView, an ImageView icon and a
 * LinearLayout root. inflate creates the tree and passes it to bind, which looks up all twelve ids
 * in a fixed order, casts the root to ConstraintLayout and constructs the binding. If any id is
 * absent, bind stops at that one and throws a NullPointerException carrying its resource name. The
 * fields are public and final, so callers read them directly once binding succeeds.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class CustomviewFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView typeFour;

  @NonNull
  public final ImageView typeFourIcon;

  /**
   * Each group has a LinearLayout root alongside its text and icon. bind only checks that all
   * three ids exist under rootView, not how they are nested.
   */
  @NonNull
  public final LinearLayout typeFourRoot;

  @NonNull
  public final TextView typeOne;

  @NonNull
  public final ImageView typeOneIcon;

  @NonNull
  public final LinearLayout typeOneRoot;

  @NonNull
  public final TextView typeThree;

  @NonNull
  public final ImageView typeThreeIcon;

  @NonNull
  public final LinearLayout typeThreeRoot;

  @NonNull
  public final TextView typeTwo;

  @NonNull
  public final ImageView typeTwoIcon;

  @NonNull
  public final LinearLayout typeTwoRoot;

  /**
   * The constructor is private, so every instance comes from bind, where each argument has already
   * passed its null check.
   */
  private CustomviewFilterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView typeFour,
      @NonNull ImageView typeFourIcon, @NonNull LinearLayout typeFourRoot,
      @NonNull TextView typeOne, @NonNull ImageView typeOneIcon, @NonNull LinearLayout typeOneRoot,
      @NonNull TextView typeThree, @NonNull ImageView typeThreeIcon,
      @NonNull LinearLayout typeThreeRoot, @NonNull TextView typeTwo,
      @NonNull ImageView typeTwoIcon, @NonNull LinearLayout typeTwoRoot) {
    this.rootView = rootView;
    this.typeFour = typeFour;
    this.typeFourIcon = typeFourIcon;
    this.typeFourRoot = typeFourRoot;
    this.typeOne = typeOne;
    this.typeOneIcon = typeOneIcon;
    this.typeOneRoot = typeOneRoot;
    this.typeThree = typeThree;
    this.typeThreeIcon = typeThreeIcon;
    this.typeThreeRoot = typeThreeRoot;
    this.typeTwo = typeTwo;
    this.typeTwoIcon = typeTwoIcon;
    this.typeTwoRoot = typeTwoRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomviewFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomviewFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view manually means bind always gets the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.customview_filter, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomviewFilterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run Four, One, Three, Two, each as text, icon, then root. That order decides which
    // id the error names when several are missing: with typeOneIcon and typeTwo both absent, it
    // reports typeOneIcon.
    missingId: {
      id = R.id.typeFour;
      TextView typeFour = ViewBindings.findChildViewById(rootView, id);
      if (typeFour == null) {
        break missingId;
      }

      id = R.id.typeFourIcon;
      ImageView typeFourIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeFourIcon == null) {
        break missingId;
      }

      id = R.id.typeFourRoot;
      LinearLayout typeFourRoot = ViewBindings.findChildViewById(rootView, id);
      if (typeFourRoot == null) {
        break missingId;
      }

      id = R.id.typeOne;
      TextView typeOne = ViewBindings.findChildViewById(rootView, id);
      if (typeOne == null) {
        break missingId;
      }

      id = R.id.typeOneIcon;
      ImageView typeOneIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeOneIcon == null) {
        break missingId;
      }

      id = R.id.typeOneRoot;
      LinearLayout typeOneRoot = ViewBindings.findChildViewById(rootView, id);
      if (typeOneRoot == null) {
        break missingId;
      }

      id = R.id.typeThree;
      TextView typeThree = ViewBindings.findChildViewById(rootView, id);
      if (typeThree == null) {
        break missingId;
      }

      id = R.id.typeThreeIcon;
      ImageView typeThreeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeThreeIcon == null) {
        break missingId;
      }

      id = R.id.typeThreeRoot;
      LinearLayout typeThreeRoot = ViewBindings.findChildViewById(rootView, id);
      if (typeThreeRoot == null) {
        break missingId;
      }

      id = R.id.typeTwo;
      TextView typeTwo = ViewBindings.findChildViewById(rootView, id);
      if (typeTwo == null) {
        break missingId;
      }

      id = R.id.typeTwoIcon;
      ImageView typeTwoIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeTwoIcon == null) {
        break missingId;
      }

      id = R.id.typeTwoRoot;
      LinearLayout typeTwoRoot = ViewBindings.findChildViewById(rootView, id);
      if (typeTwoRoot == null) {
        break missingId;
      }

      // The argument order mirrors the constructor, which sorts fields alphabetically by name
      // (Four, One, Three, Two) rather than by group number. Swapping two arguments of the same
      // type would still compile, so keep this list aligned with the constructor.
      return new CustomviewFilterBinding((ConstraintLayout) rootView, typeFour, typeFourIcon,
          typeFourRoot, typeOne, typeOneIcon, typeOneRoot, typeThree, typeThreeIcon, typeThreeRoot,
          typeTwo, typeTwoIcon, typeTwoRoot);
    }
    // This point is reached only through a break, with id still holding the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
