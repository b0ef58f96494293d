/*
 * Binds the activity_brand_detail_no_video layout's root ConstraintLayout and nine required child
 * views to final fields. Callers can inflate through either inflate overload or hand an existing
 * view to bind, and both paths end in bind. bind looks up each child by id in a fixed order and
 * returns an instance only when all nine are found; otherwise it throws with the missing view's
 * resource name. The private constructor makes bind the single way to build an instance.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.textview.AlignTextView;
import com.norritor.TopBarView;

public final class ActivityBrandDetailNoVideoBinding implements ViewBinding {
  /**
   * The root passed to bind, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView beltenorText;

  @NonNull
  public final ImageView backgroundThumb;

  @NonNull
  public final RecyclerView brandList;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final AlignTextView desc;

  @NonNull
  public final TopBarView header;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView subBrandCount;

  /**
   * Assigns without checking anything, because bind has already rejected any null view before
   * calling it.
   */
  private ActivityBrandDetailNoVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView beltenorText, @NonNull ImageView backgroundThumb,
      @NonNull RecyclerView brandList, @NonNull TextView brandName, @NonNull TextView brandText,
      @NonNull AlignTextView desc, @NonNull TopBarView header,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView subBrandCount) {
    this.rootView = rootView;
    this.beltenorText = beltenorText;
    this.backgroundThumb = backgroundThumb;
    this.brandList = brandList;
    this.brandName = brandName;
    this.brandText = brandText;
    this.desc = desc;
    this.header = header;
    this.nestedScrollView = nestedScrollView;
    this.subBrandCount = subBrandCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrandDetailNoVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's root element gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandDetailNoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies LayoutParams here. The addView below does the attaching
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_brand_detail_no_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandDetailNoVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is overwritten just before each lookup, so after a break it holds the view that failed.
    // For example, if the first five views are present and desc is absent, R.id.desc is carried to
    // the message below.
    missingId: {
      id = R.id.beltenorText;
      TextView beltenorText = ViewBindings.findChildViewById(rootView, id);
      if (beltenorText == null) {
        break missingId;
      }

      id = R.id.backgroundThumb;
      ImageView backgroundThumb = ViewBindings.findChildViewById(rootView, id);
      if (backgroundThumb == null) {
        break missingId;
      }

      id = R.id.brandList;
      RecyclerView brandList = ViewBindings.findChildViewById(rootView, id);
      if (brandList == null) {
        break missingId;
      }

      id = R.id.brandName;
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.brandText;
      TextView brandText = ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = R.id.desc;
      AlignTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.header;
      TopBarView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.subBrandCount;
      TextView subBrandCount = ViewBindings.findChildViewById(rootView, id);
      if (subBrandCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; otherwise ClassCastException is
      // thrown before any instance exists.
      return new ActivityBrandDetailNoVideoBinding((ConstraintLayout) rootView, beltenorText,
          backgroundThumb, brandList, brandName, brandText, desc, header, nestedScrollView,
          subBrandCount);
    }
    // Maps the numeric id back to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
