/*
 * Binds the activity_brand_list layout's root ConstraintLayout and six required child views to
 * final fields, and also exposes the root itself as a public field. Both inflate overloads create
 * the view tree and delegate to bind. bind checks the children in a fixed order and either returns
 * a complete instance or throws with the first missing view's resource name.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.YogaGymScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.norritor.TopBarWithAddView;

public final class ActivityBrandListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout appbarConstraintLayout;

  @NonNull
  public final ImageView backgroundThumb;

  @NonNull
  public final YogaGymScrollView brandList;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TopBarWithAddView header;

  /**
   * This is the same object as rootView and getRoot(). It is never searched for, so it can never
   * be reported missing.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Receives the root twice, once as rootView and once as root; bind passes the same cast object
   * for both.
   */
  private ActivityBrandListBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ConstraintLayout appbarConstraintLayout, @NonNull ImageView backgroundThumb,
      @NonNull YogaGymScrollView brandList, @NonNull TextView desc,
      @NonNull TopBarWithAddView header, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.appbarConstraintLayout = appbarConstraintLayout;
    this.backgroundThumb = backgroundThumb;
    this.brandList = brandList;
    this.desc = desc;
    this.header = header;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrandListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides LayoutParams at this point. Attaching is left to the addView below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_brand_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If appbar and appbarConstraintLayout exist but backgroundThumb is absent, id is
    // R.id.backgroundThumb when the block is left, and the later views are never looked up.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.appbarConstraintLayout;
      ConstraintLayout appbarConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarConstraintLayout == null) {
        break missingId;
      }

      id = R.id.backgroundThumb;
      ImageView backgroundThumb = ViewBindings.findChildViewById(rootView, id);
      if (backgroundThumb == null) {
        break missingId;
      }

      id = R.id.brandList;
      // The view found is cast to YogaGymScrollView by this assignment, so a view of another class
      // under this id throws ClassCastException rather than failing the null check.
      YogaGymScrollView brandList = ViewBindings.findChildViewById(rootView, id);
      if (brandList == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.header;
      TopBarWithAddView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Reuses rootView instead of searching for it, which makes root and rootView the same
      // ConstraintLayout. The cast throws ClassCastException if the layout's root is of another
      // type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ActivityBrandListBinding((ConstraintLayout) rootView, appbar,
          appbarConstraintLayout, backgroundThumb, brandList, desc, header, root);
    }
    // getResourceName gives the full resource name of whichever id was current at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
