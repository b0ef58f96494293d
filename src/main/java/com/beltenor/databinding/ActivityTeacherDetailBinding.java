/*
 * Holds typed references to the views of the activity_teacher_detail layout: one final field for
 * each required child, plus the ConstraintLayout root. Callers either inflate the layout through
 * one of the two inflate methods or pass an already inflated tree to bind. Both paths end in bind,
 * which resolves every child before the private constructor runs, so no instance exists with a
 * missing view. A failed lookup throws NullPointerException naming the first absent id instead of
 * returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.filter.view.SimpleFilterView;
import com.beltenor.view.VideoItemScrollView;
import com.beltenor.view.textview.AlignTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.norritor.TopBarWithAddView;

public final class ActivityTeacherDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout appbarConstraintLayout;

  @NonNull
  public final ImageView backgroundThumb;

  @NonNull
  public final TextView courseCount;

  @NonNull
  public final TextView courseText;

  @NonNull
  public final TopBarWithAddView header;

  /**
   * Typed as plain View, so only the base View API is available on it without a cast.
   */
  @NonNull
  public final View line10;

  @NonNull
  public final NestedScrollView noData;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final SimpleFilterView quickFilterFilterView;

  @NonNull
  public final ImageView subscribe;

  @NonNull
  public final ConstraintLayout subscribeRoot;

  @NonNull
  public final TextView subscribed;

  @NonNull
  public final AlignTextView teacherDesc;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final ImageView verifyImage;

  @NonNull
  public final VideoItemScrollView videoList;

  /**
   * Private so that instances come only from bind, whose lookups have already ensured every
   * argument is non-null; it stores the references without further checks.
   */
  private ActivityTeacherDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ConstraintLayout appbarConstraintLayout,
      @NonNull ImageView backgroundThumb, @NonNull TextView courseCount,
      @NonNull TextView courseText, @NonNull TopBarWithAddView header, @NonNull View line10,
      @NonNull NestedScrollView noData, @NonNull ImageView noDataIcon,
      @NonNull TextView positionText, @NonNull SimpleFilterView quickFilterFilterView,
      @NonNull ImageView subscribe, @NonNull ConstraintLayout subscribeRoot,
      @NonNull TextView subscribed, @NonNull AlignTextView teacherDesc,
      @NonNull TextView teacherName, @NonNull ImageView verifyImage,
      @NonNull VideoItemScrollView videoList) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.appbarConstraintLayout = appbarConstraintLayout;
    this.backgroundThumb = backgroundThumb;
    this.courseCount = courseCount;
    this.courseText = courseText;
    this.header = header;
    this.line10 = line10;
    this.noData = noData;
    this.noDataIcon = noDataIcon;
    this.positionText = positionText;
    this.quickFilterFilterView = quickFilterFilterView;
    this.subscribe = subscribe;
    this.subscribeRoot = subscribeRoot;
    this.subscribed = subscribed;
    this.teacherDesc = teacherDesc;
    this.teacherName = teacherName;
    this.verifyImage = verifyImage;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view handed to bind, already typed as ConstraintLayout, so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityTeacherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to resolve the root's layout parameters
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, but
    // attachToRoot is always false. LayoutInflater would otherwise return the parent instead of
    // the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_teacher_detail, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException at addView, so a
    // parent must be supplied whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the view is attached, so if a required view is missing, the exception is
    // thrown while the root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching. When a search returns null, the break
    // jumps past the return to the code after this block, and id still holds the id that failed.
    // Lookups run in field order and stop at the first miss: if noData and videoList are both
    // absent, only noData is reported and videoList is never searched.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches below rootView and returns null when nothing matches. A view of
      // an incompatible class under this id fails with ClassCastException at this assignment
      // rather than taking the missing-view path.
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

      id = R.id.courseCount;
      TextView courseCount = ViewBindings.findChildViewById(rootView, id);
      if (courseCount == null) {
        break missingId;
      }

      id = R.id.courseText;
      TextView courseText = ViewBindings.findChildViewById(rootView, id);
      if (courseText == null) {
        break missingId;
      }

      id = R.id.header;
      TopBarWithAddView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.line10;
      View line10 = ViewBindings.findChildViewById(rootView, id);
      if (line10 == null) {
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

      id = R.id.positionText;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.quickFilterFilterView;
      SimpleFilterView quickFilterFilterView = ViewBindings.findChildViewById(rootView, id);
      if (quickFilterFilterView == null) {
        break missingId;
      }

      id = R.id.subscribe;
      ImageView subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.subscribeRoot;
      ConstraintLayout subscribeRoot = ViewBindings.findChildViewById(rootView, id);
      if (subscribeRoot == null) {
        break missingId;
      }

      id = R.id.subscribed;
      TextView subscribed = ViewBindings.findChildViewById(rootView, id);
      if (subscribed == null) {
        break missingId;
      }

      id = R.id.teacherDesc;
      AlignTextView teacherDesc = ViewBindings.findChildViewById(rootView, id);
      if (teacherDesc == null) {
        break missingId;
      }

      id = R.id.teacherName;
      TextView teacherName = ViewBindings.findChildViewById(rootView, id);
      if (teacherName == null) {
        break missingId;
      }

      // The id resource is verify_image while the field is verifyImage; the failure message uses
      // the resource name with the underscore.
      id = R.id.verify_image;
      ImageView verifyImage = ViewBindings.findChildViewById(rootView, id);
      if (verifyImage == null) {
        break missingId;
      }

      id = R.id.videoList;
      VideoItemScrollView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      // The root is cast without a check, so a tree whose top view is not a ConstraintLayout
      // throws ClassCastException here, after every child lookup has already succeeded.
      return new ActivityTeacherDetailBinding((ConstraintLayout) rootView, appbar,
          appbarConstraintLayout, backgroundThumb, courseCount, courseText, header, line10, noData,
          noDataIcon, positionText, quickFilterFilterView, subscribe, subscribeRoot, subscribed,
          teacherDesc, teacherName, verifyImage, videoList);
    }
    // getResourceName gives the full name, e.g. "com.beltenor:id/appbar" when appbar is the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // methods, which return its result directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
