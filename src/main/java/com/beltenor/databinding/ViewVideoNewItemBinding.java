/*
 * Binds the view_video_new_item layout to ten public final fields: a ConstraintLayout root
 * containing a plain view, seven text views, a footer LinearLayout and an image view. The inflate
 * overloads build the tree from the layout resource and pass its root to bind, and bind can also
 * wrap a root inflated elsewhere. bind fetches every child once, in a fixed order, and either
 * returns a fully populated binding or throws naming the first absent child, so callers holding an
 * instance can use any field without null checks.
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

public final class ViewVideoNewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView categoryView;

  @NonNull
  public final TextView levelNumView;

  @NonNull
  public final TextView levelUnitView;

  @NonNull
  public final TextView timeNumView;

  @NonNull
  public final TextView timeUnitView;

  @NonNull
  public final TextView videoFlagView;

  @NonNull
  public final LinearLayout videoFooterView;

  @NonNull
  public final ImageView videoThumbView;

  @NonNull
  public final TextView videoTitleView;

  /**
   * Parameter order matches the constructor call at the end of bind; swapping two TextView
   * parameters would still compile but attach fields to the wrong views.
   */
  private ViewVideoNewItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull TextView categoryView, @NonNull TextView levelNumView,
      @NonNull TextView levelUnitView, @NonNull TextView timeNumView,
      @NonNull TextView timeUnitView, @NonNull TextView videoFlagView,
      @NonNull LinearLayout videoFooterView, @NonNull ImageView videoThumbView,
      @NonNull TextView videoTitleView) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.categoryView = categoryView;
    this.levelNumView = levelNumView;
    this.levelUnitView = levelUnitView;
    this.timeNumView = timeNumView;
    this.timeUnitView = timeUnitView;
    this.videoFlagView = videoFlagView;
    this.videoFooterView = videoFooterView;
    this.videoThumbView = videoThumbView;
    this.videoTitleView = videoTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the inflater never attaches here, and the addView
    // below does so when asked.
    View root = inflater.inflate(R.layout.view_video_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoNewItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Ids here use underscores, such as bottom_line, while the fields use camel case. A failed
    // lookup exits the block with id naming it: a layout without level_unit_view reports that id
    // even though the checks for bottom_line, category_view and level_num_view passed.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.category_view;
      TextView categoryView = ViewBindings.findChildViewById(rootView, id);
      if (categoryView == null) {
        break missingId;
      }

      id = R.id.level_num_view;
      TextView levelNumView = ViewBindings.findChildViewById(rootView, id);
      if (levelNumView == null) {
        break missingId;
      }

      id = R.id.level_unit_view;
      TextView levelUnitView = ViewBindings.findChildViewById(rootView, id);
      if (levelUnitView == null) {
        break missingId;
      }

      id = R.id.time_num_view;
      TextView timeNumView = ViewBindings.findChildViewById(rootView, id);
      if (timeNumView == null) {
        break missingId;
      }

      id = R.id.time_unit_view;
      TextView timeUnitView = ViewBindings.findChildViewById(rootView, id);
      if (timeUnitView == null) {
        break missingId;
      }

      id = R.id.video_flag_view;
      TextView videoFlagView = ViewBindings.findChildViewById(rootView, id);
      if (videoFlagView == null) {
        break missingId;
      }

      id = R.id.video_footer_view;
      LinearLayout videoFooterView = ViewBindings.findChildViewById(rootView, id);
      if (videoFooterView == null) {
        break missingId;
      }

      id = R.id.video_thumb_view;
      ImageView videoThumbView = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbView == null) {
        break missingId;
      }

      id = R.id.video_title_view;
      TextView videoTitleView = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleView == null) {
        break missingId;
      }

      return new ViewVideoNewItemBinding((ConstraintLayout) rootView, bottomLine, categoryView,
          levelNumView, levelUnitView, timeNumView, timeUnitView, videoFlagView, videoFooterView,
          videoThumbView, videoTitleView);
    }
    // Reached only through a break, so id is always one of the ten looked up above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
