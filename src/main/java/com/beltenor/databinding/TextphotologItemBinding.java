/*
 * Gives typed, final references to the views of the textphotolog_item layout. Both inflate
 * overloads build the layout and pass its root to bind, which finds the seven child views by id in
 * a fixed order and only then calls the private constructor. Code that already holds an inflated
 * root can call bind itself. No state exists beyond these references, which are set once.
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
import com.beltenor.ninegridimage.SameItemNineGridImageView;
import com.beltenor.view.ShareCommentLikeView;
import com.beltenor.view.UserTopView;
import com.beltenor.view.textview.ExpandLayoutView;

public final class TextphotologItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout center;

  @NonNull
  public final ConstraintLayout courseDescRoot;

  @NonNull
  public final ExpandLayoutView expandLayout;

  @NonNull
  public final SameItemNineGridImageView nineGrid;

  @NonNull
  public final TextView remark;

  @NonNull
  public final ShareCommentLikeView shareCommentLikeView;

  @NonNull
  public final UserTopView userTopView;

  private TextphotologItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout center, @NonNull ConstraintLayout courseDescRoot,
      @NonNull ExpandLayoutView expandLayout, @NonNull SameItemNineGridImageView nineGrid,
      @NonNull TextView remark, @NonNull ShareCommentLikeView shareCommentLikeView,
      @NonNull UserTopView userTopView) {
    this.rootView = rootView;
    this.center = center;
    this.courseDescRoot = courseDescRoot;
    this.expandLayout = expandLayout;
    this.nineGrid = nineGrid;
    this.remark = remark;
    this.shareCommentLikeView = shareCommentLikeView;
    this.userTopView = userTopView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextphotologItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the root is left detached and has no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextphotologItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent is still used for the root's layout params, and the root is added to it
    // below only when asked.
    View root = inflater.inflate(R.layout.textphotolog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextphotologItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    // Every lookup assigns id before searching, so a break leaves id naming the first view not
    // found. For example, with center and courseDescRoot present but expand_layout absent, the
    // block exits holding R.id.expand_layout and the later lookups never run.
    missingId: {
      id = R.id.center;
      ConstraintLayout center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.courseDescRoot;
      ConstraintLayout courseDescRoot = ViewBindings.findChildViewById(rootView, id);
      if (courseDescRoot == null) {
        break missingId;
      }

      id = R.id.expand_layout;
      ExpandLayoutView expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.nineGrid;
      SameItemNineGridImageView nineGrid = ViewBindings.findChildViewById(rootView, id);
      if (nineGrid == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.shareCommentLikeView;
      ShareCommentLikeView shareCommentLikeView = ViewBindings.findChildViewById(rootView, id);
      if (shareCommentLikeView == null) {
        break missingId;
      }

      id = R.id.userTopView;
      UserTopView userTopView = ViewBindings.findChildViewById(rootView, id);
      if (userTopView == null) {
        break missingId;
      }

      // Reached only after all seven views were found. The cast requires the layout root to be a
      // ConstraintLayout; otherwise a ClassCastException is thrown.
      return new TextphotologItemBinding((ConstraintLayout) rootView, center, courseDescRoot,
          expandLayout, nineGrid, remark, shareCommentLikeView, userTopView);
    }
    // Converts the id to its resource name for the message, so a failed bind throws and names the
    // absent view instead of returning a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
