/*
 * Binds the activity_offline layout, rooted at a ConstraintLayout, to fourteen public non-null
 * view fields. The inflate overloads create the tree and pass it to bind, and callers holding an
 * inflated tree may call bind directly. bind resolves each view under the root in a fixed order,
 * stops at the first absent one and throws a NullPointerException naming its resource. Otherwise
 * it passes every found view to the private constructor in the same order as its parameters.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.offline.view.BottomDialogBottomSpaceView;
import com.beltenor.offline.view.SelectAndDeleteView;
import com.norritor.TopBarWithAddView;

public final class ActivityOfflineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView downLoadFail;

  @NonNull
  public final TextView downLoading;

  @NonNull
  public final TopBarWithAddView headerView;

  /**
   * Typed as plain View, so any view class carrying R.id.line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout noData;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final ConstraintLayout pauseOrResume;

  @NonNull
  public final ImageView pauseOrResumeImage;

  @NonNull
  public final TextView pauseOrResumeText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SelectAndDeleteView selectAndDeleteView;

  /**
   * Like the other fields, never null on a constructed binding, because bind throws before
   * construction if R.id.spaceView is not found.
   */
  @NonNull
  public final BottomDialogBottomSpaceView spaceView;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final View topLine;

  /**
   * Private, so instances come only from bind; the arguments are stored as given, with no checks
   * of their own.
   */
  private ActivityOfflineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView downLoadFail,
      @NonNull TextView downLoading, @NonNull TopBarWithAddView headerView, @NonNull View line,
      @NonNull ConstraintLayout noData, @NonNull ImageView noDataImage,
      @NonNull ConstraintLayout pauseOrResume, @NonNull ImageView pauseOrResumeImage,
      @NonNull TextView pauseOrResumeText, @NonNull RecyclerView recyclerView,
      @NonNull SelectAndDeleteView selectAndDeleteView, @NonNull BottomDialogBottomSpaceView spaceView,
      @NonNull ConstraintLayout top, @NonNull View topLine) {
    this.rootView = rootView;
    this.downLoadFail = downLoadFail;
    this.downLoading = downLoading;
    this.headerView = headerView;
    this.line = line;
    this.noData = noData;
    this.noDataImage = noDataImage;
    this.pauseOrResume = pauseOrResume;
    this.pauseOrResumeImage = pauseOrResumeImage;
    this.pauseOrResumeText = pauseOrResumeText;
    this.recyclerView = recyclerView;
    this.selectAndDeleteView = selectAndDeleteView;
    this.spaceView = spaceView;
    this.top = top;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches; the parent only shapes layout params, and
    // the explicit addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is written before its lookup, and a null result breaks out with id still holding it.
    // For example, if downLoadFail, downLoading and headerView resolve but line does not, control
    // leaves at the R.id.line check and the remaining ten lookups are skipped.
    missingId: {
      id = R.id.downLoadFail;
      TextView downLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (downLoadFail == null) {
        break missingId;
      }

      id = R.id.downLoading;
      TextView downLoading = ViewBindings.findChildViewById(rootView, id);
      if (downLoading == null) {
        break missingId;
      }

      id = R.id.headerView;
      TopBarWithAddView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.noData;
      ConstraintLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.pauseOrResume;
      ConstraintLayout pauseOrResume = ViewBindings.findChildViewById(rootView, id);
      if (pauseOrResume == null) {
        break missingId;
      }

      id = R.id.pauseOrResumeImage;
      ImageView pauseOrResumeImage = ViewBindings.findChildViewById(rootView, id);
      if (pauseOrResumeImage == null) {
        break missingId;
      }

      id = R.id.pauseOrResumeText;
      TextView pauseOrResumeText = ViewBindings.findChildViewById(rootView, id);
      if (pauseOrResumeText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectAndDeleteView;
      SelectAndDeleteView selectAndDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (selectAndDeleteView == null) {
        break missingId;
      }

      id = R.id.spaceView;
      BottomDialogBottomSpaceView spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast to ConstraintLayout here, so a
      // root of another type throws ClassCastException instead of the missing-view error.
      return new ActivityOfflineBinding((ConstraintLayout) rootView, downLoadFail, downLoading,
          headerView, line, noData, noDataImage, pauseOrResume, pauseOrResumeImage, pauseOrResumeText,
          recyclerView, selectAndDeleteView, spaceView, top, topLine);
    }
    // The numeric id is turned into the resource name, such as one ending in id/line, so the
    // failure message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
