/*
 * Gives typed access to the textphoto_model_item layout: a ConstraintLayout root with a
 * SameItemNineGridImageView, a ShareCommentLikeView, an ExpandLayoutView and a UserTopView.
 * Inflation ends in bind, which resolves all four children and only then runs the private
 * constructor, so each public field is non-null once a binding exists. A layout missing any one of
 * the ids makes bind throw with that id's resource name.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class TextphotoModelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SameItemNineGridImageView nineGrid;

  @NonNull
  public final ShareCommentLikeView shareCommentLikeView;

  @NonNull
  public final ExpandLayoutView textMessage;

  @NonNull
  public final UserTopView userTopView;

  private TextphotoModelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SameItemNineGridImageView nineGrid,
      @NonNull ShareCommentLikeView shareCommentLikeView, @NonNull ExpandLayoutView textMessage,
      @NonNull UserTopView userTopView) {
    this.rootView = rootView;
    this.nineGrid = nineGrid;
    this.shareCommentLikeView = shareCommentLikeView;
    this.textMessage = textMessage;
    this.userTopView = userTopView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextphotoModelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout_ attributes on the root are ignored and attaching is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextphotoModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView rather than through the inflater keeps the returned root the new
    // view. attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.textphoto_model_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextphotoModelItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.nineGrid;
      SameItemNineGridImageView nineGrid = ViewBindings.findChildViewById(rootView, id);
      if (nineGrid == null) {
        break missingId;
      }

      id = R.id.shareCommentLikeView;
      ShareCommentLikeView shareCommentLikeView = ViewBindings.findChildViewById(rootView, id);
      if (shareCommentLikeView == null) {
        break missingId;
      }

      id = R.id.textMessage;
      ExpandLayoutView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.userTopView;
      UserTopView userTopView = ViewBindings.findChildViewById(rootView, id);
      if (userTopView == null) {
        break missingId;
      }

      // Only reached after all four lookups succeed. The root cast fails with a ClassCastException
      // if bind is given a view that is not a ConstraintLayout.
      return new TextphotoModelItemBinding((ConstraintLayout) rootView, nineGrid,
          shareCommentLikeView, textMessage, userTopView);
    }
    // The labeled break leaves id at the failed lookup. For example, with both nineGrid and
    // userTopView absent, nineGrid is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
