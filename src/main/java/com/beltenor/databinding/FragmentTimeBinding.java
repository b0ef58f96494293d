/*
 * Turns the fragment_time layout into a binding that holds its app bar, collapsing layout, tabs,
 * pager and related views as typed fields. inflate produces the tree and calls bind. bind checks
 * the eleven IDs in field order, with cylaLia taken from the root partway through, and aborts at
 * the first ID it cannot find, naming it in the exception. The constructor's parameter order must
 * match the field list, so a field added or moved must be changed in the same place in the field
 * list, the constructor and the bind order.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.beltenor.R;
import com.beltenor.view.TimeReleaseView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.cylalia.CylaLia;

/**
 * Typed references to fragment_time: a CylaLia root with eleven required descendants,
 * plus the root itself exposed again as cylaLia. All twelve fields are non-null after
 * bind.
 */
public final class FragmentTimeBinding implements ViewBinding {
  @NonNull
  private final CylaLia rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Typed as plain View, so any view carrying this ID satisfies the lookup. The typed fields
   * instead throw ClassCastException at assignment if the view found is of another class.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout moreRoot;

  @NonNull
  public final LinearLayout publishRoot;

  @NonNull
  public final LinearLayout searchRoot;

  /**
   * The same object that getRoot returns.
   */
  @NonNull
  public final CylaLia cylaLia;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TimeReleaseView timeReleaseView;

  @NonNull
  public final ViewPager viewPager;

  private FragmentTimeBinding(@NonNull CylaLia rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull View fakeStatusBar,
      @NonNull ImageView icon, @NonNull LinearLayout moreRoot, @NonNull LinearLayout publishRoot,
      @NonNull LinearLayout searchRoot, @NonNull CylaLia cylaLia,
      @NonNull TabLayout tabLayout, @NonNull TimeReleaseView timeReleaseView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingLayout = collapsingLayout;
    this.constraintLayout = constraintLayout;
    this.fakeStatusBar = fakeStatusBar;
    this.icon = icon;
    this.moreRoot = moreRoot;
    this.publishRoot = publishRoot;
    this.searchRoot = searchRoot;
    this.cylaLia = cylaLia;
    this.tabLayout = tabLayout;
    this.timeReleaseView = timeReleaseView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CylaLia getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the CylaLia root itself rather than the parent.
    // The optional addView gives the same attachment afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and a break exits with id at the view that was missing. For
    // example, if appbar through constraintLayout exist but fakeStatusBar does not, the exception
    // names fakeStatusBar and the remaining seven are not searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_layout;
      CollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.moreRoot;
      LinearLayout moreRoot = ViewBindings.findChildViewById(rootView, id);
      if (moreRoot == null) {
        break missingId;
      }

      id = R.id.publishRoot;
      LinearLayout publishRoot = ViewBindings.findChildViewById(rootView, id);
      if (publishRoot == null) {
        break missingId;
      }

      id = R.id.searchRoot;
      LinearLayout searchRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchRoot == null) {
        break missingId;
      }

      // cylaLia sits in field order but is the root itself, so it needs no lookup. id
      // keeps searchRoot's value until the next assignment, and a missing view is never reported
      // under the root's name.
      CylaLia cylaLia = (CylaLia) rootView;

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.timeReleaseView;
      TimeReleaseView timeReleaseView = ViewBindings.findChildViewById(rootView, id);
      if (timeReleaseView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is passed twice, as rootView for getRoot and as the public cylaLia field.
      return new FragmentTimeBinding((CylaLia) rootView, appbar, collapsingLayout,
          constraintLayout, fakeStatusBar, icon, moreRoot, publishRoot, searchRoot,
          cylaLia, tabLayout, timeReleaseView, viewPager);
    }
    // Only a failed lookup gets here, and id then holds a real child ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
