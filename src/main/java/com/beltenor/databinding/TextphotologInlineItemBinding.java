/*
 * Gives typed access to the textphotolog_inline_item layout: eight required children under a
 * ConstraintLayout root. They are two nested ConstraintLayouts, an ExpandLayoutView, a plain View,
 * a SameItemNineGridImageView, a TextView, and the ShareCommentLikeView and UserTopView widgets.
 * Inflation ends in bind, which resolves every child in order before calling the private
 * constructor and throws on the first absent id, so no binding ever holds a null field.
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

public final class TextphotologInlineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout center;

  @NonNull
  public final ConstraintLayout courseDescRoot;

  @NonNull
  public final ExpandLayoutView expandLayout;

  /**
   * Declared as a plain View, so the layout may use any view class for this id without the lookup
   * or field type changing.
   */
  @NonNull
  public final View itemDivider;

  @NonNull
  public final SameItemNineGridImageView nineGrid;

  @NonNull
  public final TextView remark;

  @NonNull
  public final ShareCommentLikeView shareCommentLikeView;

  @NonNull
  public final UserTopView userTopView;

  private TextphotologInlineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout center, @NonNull ConstraintLayout courseDescRoot,
      @NonNull ExpandLayoutView expandLayout, @NonNull View itemDivider,
      @NonNull SameItemNineGridImageView nineGrid, @NonNull TextView remark,
      @NonNull ShareCommentLikeView shareCommentLikeView, @NonNull UserTopView userTopView) {
    this.rootView = rootView;
    this.center = center;
    this.courseDescRoot = courseDescRoot;
    this.expandLayout = expandLayout;
    this.itemDivider = itemDivider;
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
  public static TextphotologInlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied and the view comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextphotologInlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the new root is always what gets bound. addView attaches it
    // on request and throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.textphotolog_inline_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextphotologInlineItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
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

      // The lookup uses the XML id expand_layout as written, not the field name, so renaming that
      // id in the layout stops this line from compiling.
      id = R.id.expand_layout;
      ExpandLayoutView expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.itemDivider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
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

      // Arguments follow the constructor's order. center and courseDescRoot share a type, so
      // swapping them would compile but bind the wrong layouts. The root cast throws a
      // ClassCastException for a root that is not a ConstraintLayout.
      return new TextphotologInlineItemBinding((ConstraintLayout) rootView, center, courseDescRoot,
          expandLayout, itemDivider, nineGrid, remark, shareCommentLikeView, userTopView);
    }
    // A break leaves id at the failed lookup. For example, with itemDivider and remark both
    // missing, itemDivider is reported as the fourth check, before remark as the sixth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
