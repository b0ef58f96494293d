/*
 * Wraps one inflated statistics screen as a set of typed view references. inflate turns the layout
 * resource into a view tree and hands its root to bind. bind looks up fifteen children by id in a
 * fixed order, casts the root, and passes everything to the private constructor. The resulting
 * object only holds references. It keeps no other state and does nothing to the views itself.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.CenterHistogram;
import com.beltenor.view.PractiseListScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.cylalia.CylaLia;

/**
 * View binding for the practise statistics layout. The root must be a CylaLia, and bind
 * either fills every field or throws, so no field is ever null afterwards.
 */
public final class FragmentPractiseStatisticsBinding implements ViewBinding {
  /**
   * This is the same object as the cylaLia field, because bind passes the cast root for both, so
   * getRoot() and cylaLia never differ.
   */
  @NonNull
  private final CylaLia rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final CenterHistogram centerHistogram;

  @NonNull
  public final ConstraintLayout centerRoot;

  @NonNull
  public final View circle;

  @NonNull
  public final TextView dataDesc;

  @NonNull
  public final NestedScrollView noData;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final PractiseListScrollView practiseListScrollView;

  /**
   * This child is found by the id root, so it is a different view from the one getRoot() returns.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ImageView share;

  @NonNull
  public final CylaLia cylaLia;

  @NonNull
  public final TextView timeMinute;

  @NonNull
  public final TextView timeMinuteText;

  @NonNull
  public final TextView totalFrequency;

  @NonNull
  public final LinearLayout totalFrequencyRoot;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument meets its
   * non-null annotation.
   */
  private FragmentPractiseStatisticsBinding(@NonNull CylaLia rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView bgImage,
      @NonNull CenterHistogram centerHistogram, @NonNull ConstraintLayout centerRoot,
      @NonNull View circle, @NonNull TextView dataDesc, @NonNull NestedScrollView noData,
      @NonNull ImageView noDataImage, @NonNull PractiseListScrollView practiseListScrollView,
      @NonNull CoordinatorLayout root, @NonNull ImageView share,
      @NonNull CylaLia cylaLia, @NonNull TextView timeMinute,
      @NonNull TextView timeMinuteText, @NonNull TextView totalFrequency,
      @NonNull LinearLayout totalFrequencyRoot) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bgImage = bgImage;
    this.centerHistogram = centerHistogram;
    this.centerRoot = centerRoot;
    this.circle = circle;
    this.dataDesc = dataDesc;
    this.noData = noData;
    this.noDataImage = noDataImage;
    this.practiseListScrollView = practiseListScrollView;
    this.root = root;
    this.share = share;
    this.cylaLia = cylaLia;
    this.timeMinute = timeMinute;
    this.timeMinuteText = timeMinuteText;
    this.totalFrequency = totalFrequency;
    this.totalFrequencyRoot = totalFrequencyRoot;
  }

  @Override
  @NonNull
  public CylaLia getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned tree is detached and no layout params are generated
   * for its root from a parent.
   */
  @NonNull
  public static FragmentPractiseStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPractiseStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a real parent with attach set to false lets the parent build layout params for the
    // root while still returning the root itself. Passing true would return the parent, and bind
    // would then search from, and cast, the wrong view.
    View root = inflater.inflate(R.layout.fragment_practise_statistics, parent, false);
    // Attaching is done by hand afterwards, so attachToParent true requires a non-null parent for
    // the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPractiseStatisticsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      // findChildViewById is generic, so the cast to AppBarLayout happens at this assignment. A
      // view with this id but of another class throws ClassCastException here rather than reaching
      // the break.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.centerHistogram;
      CenterHistogram centerHistogram = ViewBindings.findChildViewById(rootView, id);
      if (centerHistogram == null) {
        break missingId;
      }

      id = R.id.centerRoot;
      ConstraintLayout centerRoot = ViewBindings.findChildViewById(rootView, id);
      if (centerRoot == null) {
        break missingId;
      }

      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.dataDesc;
      TextView dataDesc = ViewBindings.findChildViewById(rootView, id);
      if (dataDesc == null) {
        break missingId;
      }

      id = R.id.noData;
      NestedScrollView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.practiseListScrollView;
      PractiseListScrollView practiseListScrollView = ViewBindings.findChildViewById(rootView, id);
      if (practiseListScrollView == null) {
        break missingId;
      }

      id = R.id.root;
      CoordinatorLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The root is cast only after the first eleven lookups succeed. So a root that is not a
      // CylaLia surfaces as a missing-view error if any of those children is absent, and as a
      // ClassCastException otherwise.
      CylaLia cylaLia = (CylaLia) rootView;

      id = R.id.timeMinute;
      TextView timeMinute = ViewBindings.findChildViewById(rootView, id);
      if (timeMinute == null) {
        break missingId;
      }

      id = R.id.timeMinuteText;
      TextView timeMinuteText = ViewBindings.findChildViewById(rootView, id);
      if (timeMinuteText == null) {
        break missingId;
      }

      id = R.id.totalFrequency;
      TextView totalFrequency = ViewBindings.findChildViewById(rootView, id);
      if (totalFrequency == null) {
        break missingId;
      }

      id = R.id.totalFrequencyRoot;
      LinearLayout totalFrequencyRoot = ViewBindings.findChildViewById(rootView, id);
      if (totalFrequencyRoot == null) {
        break missingId;
      }

      // The same cast root is passed twice, once as the binding root and once as the cylaLia
      // field.
      return new FragmentPractiseStatisticsBinding((CylaLia) rootView, appbar, bgImage,
          centerHistogram, centerRoot, circle, dataDesc, noData, noDataImage,
          practiseListScrollView, root, share, cylaLia, timeMinute, timeMinuteText,
          totalFrequency, totalFrequencyRoot);
    }
    // id still holds the lookup that failed, so the message names that view, e.g. "Missing
    // required view with ID: com.beltenor:id/share".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported. For example, with both share and
    // timeMinute absent, id still holds R.id.share when the block exits, so timeMinute is never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
