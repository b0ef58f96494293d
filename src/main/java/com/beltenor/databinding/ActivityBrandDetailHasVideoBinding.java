/*
 * Binds the views of the activity_brand_detail_has_video layout to typed, final fields, so callers
 * can reach sixteen child views and the root ConstraintLayout without looking them up themselves.
 * Both inflate overloads build the view tree and pass it to bind. bind finds each required child
 * by id in a fixed order, then either returns a fully populated instance or throws. The
 * constructor is private and only bind calls it, so every field is non-null once an instance
 * exists.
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
import com.beltenor.view.VideoItemScrollView;
import com.beltenor.view.textview.AlignTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.norritor.TopBarView;

public final class ActivityBrandDetailHasVideoBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is private and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView beltenorText;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout appbarConstraintLayout;

  @NonNull
  public final ImageView backgroundThumb;

  @NonNull
  public final RecyclerView brandList;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final TextView courseCount;

  @NonNull
  public final ConstraintLayout courseCountRoot;

  @NonNull
  public final TextView courseText;

  @NonNull
  public final AlignTextView desc;

  @NonNull
  public final TopBarView header;

  @NonNull
  public final NestedScrollView noData;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final TextView subBrandCount;

  @NonNull
  public final VideoItemScrollView videoList;

  /**
   * Only stores views that bind has already found; it does no lookups or null checks of its own
   * and relies on bind to pass the views in the declared parameter order.
   */
  private ActivityBrandDetailHasVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView beltenorText, @NonNull AppBarLayout appbar,
      @NonNull ConstraintLayout appbarConstraintLayout, @NonNull ImageView backgroundThumb,
      @NonNull RecyclerView brandList, @NonNull TextView brandName, @NonNull TextView brandText,
      @NonNull TextView courseCount, @NonNull ConstraintLayout courseCountRoot,
      @NonNull TextView courseText, @NonNull AlignTextView desc, @NonNull TopBarView header,
      @NonNull NestedScrollView noData, @NonNull ImageView noDataIcon,
      @NonNull TextView subBrandCount, @NonNull VideoItemScrollView videoList) {
    this.rootView = rootView;
    this.beltenorText = beltenorText;
    this.appbar = appbar;
    this.appbarConstraintLayout = appbarConstraintLayout;
    this.backgroundThumb = backgroundThumb;
    this.brandList = brandList;
    this.brandName = brandName;
    this.brandText = brandText;
    this.courseCount = courseCount;
    this.courseCountRoot = courseCountRoot;
    this.courseText = courseText;
    this.desc = desc;
    this.header = header;
    this.noData = noData;
    this.noDataIcon = noDataIcon;
    this.subBrandCount = subBrandCount;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrandDetailHasVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater gives the new root no LayoutParams from a container, so
    // layout_ attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandDetailHasVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. A non-null parent still supplies LayoutParams for
    // the new root, and the addView call below does the attaching.
    View root = inflater.inflate(R.layout.activity_brand_detail_has_video, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks all sixteen required children before it creates the binding, so a layout that lacks any
   * of them fails here rather than at the first use of a field.
   */
  @NonNull
  public static ActivityBrandDetailHasVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and the break leaves the
    // block, id still names that view. For example, if beltenorText through backgroundThumb are
    // found but brandList is null, id is R.id.brandList at the break. The order of the steps
    // decides which id is reported when several views are missing.
    missingId: {
      id = R.id.beltenorText;
      // findChildViewById searches beneath rootView for the id. Its generic result is cast to the
      // declared variable type, so a view of another class under this id throws ClassCastException
      // instead of reaching the null check.
      TextView beltenorText = ViewBindings.findChildViewById(rootView, id);
      if (beltenorText == null) {
        break missingId;
      }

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

      id = R.id.courseCount;
      TextView courseCount = ViewBindings.findChildViewById(rootView, id);
      if (courseCount == null) {
        break missingId;
      }

      id = R.id.courseCountRoot;
      ConstraintLayout courseCountRoot = ViewBindings.findChildViewById(rootView, id);
      if (courseCountRoot == null) {
        break missingId;
      }

      id = R.id.courseText;
      TextView courseText = ViewBindings.findChildViewById(rootView, id);
      if (courseText == null) {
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

      id = R.id.noData;
      NestedScrollView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.noDataIcon;
      ImageView noDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (noDataIcon == null) {
        break missingId;
      }

      id = R.id.subBrandCount;
      TextView subBrandCount = ViewBindings.findChildViewById(rootView, id);
      if (subBrandCount == null) {
        break missingId;
      }

      id = R.id.videoList;
      VideoItemScrollView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBrandDetailHasVideoBinding((ConstraintLayout) rootView, beltenorText,
          appbar, appbarConstraintLayout, backgroundThumb, brandList, brandName, brandText,
          courseCount, courseCountRoot, courseText, desc, header, noData, noDataIcon, subBrandCount,
          videoList);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
