/*
 * Binds the dialog_download_reset layout's thirteen child views to typed public fields on a
 * ConstraintLayout root. Both inflate methods inflate the layout without attaching it, attach it
 * by hand if asked, and then hand the root to bind. bind fetches each view by id in a fixed order,
 * stopping at the first one that is absent. It then throws a NullPointerException naming that id,
 * so a binding exists only when every view was found.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.offline.view.BottomDialogBottomSpaceView;
import com.beltenor.offline.view.BottomDialogTopView;
import com.beltenor.offline.view.DownloadingChooseView;

/**
 * Every field is final and set once from bind's lookups, so the references never change after
 * construction.
 */
public final class DialogDownloadResetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView fail;

  /**
   * lineChoose and resolutionChoose share the DownloadingChooseView type but come from two
   * different ids, so each needs its own lookup.
   */
  @NonNull
  public final DownloadingChooseView lineChoose;

  @NonNull
  public final TextView lineText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView reDownLoad;

  @NonNull
  public final DownloadingChooseView resolutionChoose;

  @NonNull
  public final TextView resolutionText;

  @NonNull
  public final TextView size;

  @NonNull
  public final BottomDialogBottomSpaceView spaceView;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView title;

  @NonNull
  public final BottomDialogTopView topView;

  /**
   * Private; the only caller is bind, after all thirteen lookups have returned non-null views.
   */
  private DialogDownloadResetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
      @NonNull TextView fail, @NonNull DownloadingChooseView lineChoose,
      @NonNull TextView lineText, @NonNull ProgressBar progress, @NonNull TextView reDownLoad,
      @NonNull DownloadingChooseView resolutionChoose, @NonNull TextView resolutionText,
      @NonNull TextView size, @NonNull BottomDialogBottomSpaceView spaceView,
      @NonNull ImageView thumb, @NonNull TextView title, @NonNull BottomDialogTopView topView) {
    this.rootView = rootView;
    this.desc = desc;
    this.fail = fail;
    this.lineChoose = lineChoose;
    this.lineText = lineText;
    this.progress = progress;
    this.reDownLoad = reDownLoad;
    this.resolutionChoose = resolutionChoose;
    this.resolutionText = resolutionText;
    this.size = size;
    this.spaceView = spaceView;
    this.thumb = thumb;
    this.title = title;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is this layout's root, not
    // the parent that bind would otherwise receive.
    View root = inflater.inflate(R.layout.dialog_download_reset, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadResetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup writes its id into id first, so when a break leaves the block, id names exactly
    // the view that failed.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.fail;
      TextView fail = ViewBindings.findChildViewById(rootView, id);
      if (fail == null) {
        break missingId;
      }

      id = R.id.lineChoose;
      DownloadingChooseView lineChoose = ViewBindings.findChildViewById(rootView, id);
      if (lineChoose == null) {
        break missingId;
      }

      id = R.id.lineText;
      TextView lineText = ViewBindings.findChildViewById(rootView, id);
      if (lineText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.reDownLoad;
      TextView reDownLoad = ViewBindings.findChildViewById(rootView, id);
      if (reDownLoad == null) {
        break missingId;
      }

      id = R.id.resolutionChoose;
      DownloadingChooseView resolutionChoose = ViewBindings.findChildViewById(rootView, id);
      if (resolutionChoose == null) {
        break missingId;
      }

      id = R.id.resolutionText;
      TextView resolutionText = ViewBindings.findChildViewById(rootView, id);
      if (resolutionText == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.spaceView;
      BottomDialogBottomSpaceView spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topView;
      BottomDialogTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Runs only after the last lookup, topView, succeeds; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new DialogDownloadResetBinding((ConstraintLayout) rootView, desc, fail, lineChoose,
          lineText, progress, reDownLoad, resolutionChoose, resolutionText, size, spaceView, thumb,
          title, topView);
    }
    // For example, if desc through spaceView are found but thumb is not, the block exits with id
    // equal to R.id.thumb. The views already found are dropped and the message names thumb's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
