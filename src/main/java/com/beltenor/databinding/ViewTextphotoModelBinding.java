/*
 * Binds the view_textphoto_model layout to four typed child fields: a Banner, a nested
 * ConstraintLayout, a TextView and an ExpandUnderlineLayoutView. Both inflate overloads lead into
 * bind, which finds each child by id in a fixed order and builds the object only when all are
 * present. Otherwise it throws a NullPointerException that names the first missing id.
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
import com.beltenor.view.textview.ExpandUnderlineLayoutView;
import com.youth.banner.Banner;

public final class ViewTextphotoModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under bannerView must be a Banner for the assignment in bind to pass its cast.
   */
  @NonNull
  public final Banner bannerView;

  @NonNull
  public final ConstraintLayout expandLayoutRoot;

  @NonNull
  public final TextView indicator;

  /**
   * Typed as the app's ExpandUnderlineLayoutView, so the layout's textMessage view must be that
   * class or a subclass.
   */
  @NonNull
  public final ExpandUnderlineLayoutView textMessage;

  private ViewTextphotoModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerView, @NonNull ConstraintLayout expandLayoutRoot,
      @NonNull TextView indicator, @NonNull ExpandUnderlineLayoutView textMessage) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.expandLayoutRoot = expandLayoutRoot;
    this.indicator = indicator;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextphotoModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextphotoModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here while forcing attach off lets the parent shape the root's layout params;
    // the add happens separately below and only on request.
    View root = inflater.inflate(R.layout.view_textphoto_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextphotoModelBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing.
    int id;
    // If bannerView is found but expand_layout_root is not, id is left at R.id.expand_layout_root
    // and the exception names it; indicator and textMessage are never looked up.
    missingId: {
      id = R.id.bannerView;
      Banner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.expand_layout_root;
      ConstraintLayout expandLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (expandLayoutRoot == null) {
        break missingId;
      }

      id = R.id.indicator;
      TextView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.textMessage;
      ExpandUnderlineLayoutView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewTextphotoModelBinding((ConstraintLayout) rootView, bannerView,
          expandLayoutRoot, indicator, textMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
