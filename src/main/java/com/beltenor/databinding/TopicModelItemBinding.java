/*
 * Gives typed access to the views of the topic_model_item layout. inflate builds the layout and
 * hands its top view to bind. bind looks up six child views by id, casts the top view to
 * InterceptRelativeLayout and stores all of them in final fields through the private constructor.
 * bind is the only way an instance is made, so a binding either holds every view or is never
 * built, and a missing id ends in a NullPointerException naming that id.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.InterceptRelativeLayout;
import com.beltenor.view.OvalImageView;

public final class TopicModelItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores this same object in root too, so both fields point at the top
   * view.
   */
  @NonNull
  private final InterceptRelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final InterceptRelativeLayout root;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final OvalImageView thumb;

  @NonNull
  public final TextView title;

  private TopicModelItemBinding(@NonNull InterceptRelativeLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView,
      @NonNull InterceptRelativeLayout root, @NonNull TextView subTitle, @NonNull TextView tagText,
      @NonNull OvalImageView thumb, @NonNull TextView title) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.recyclerView = recyclerView;
    this.root = root;
    this.subTitle = subTitle;
    this.tagText = tagText;
    this.thumb = thumb;
    this.title = title;
  }

  @Override
  @NonNull
  public InterceptRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicModelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view; adding happens below only on request. When attachToParent is true,
    // parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.topic_model_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicModelItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each lookup first writes its id into id, so a break leaves id on the first view missing in
    // this order. For example, if constraintLayout and recyclerView are found but subTitle is not,
    // the message is built from R.id.subTitle.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // root is the top view itself rather than a child found by id, so there is no lookup and id
      // is not updated here. A top view of another type throws ClassCastException.
      InterceptRelativeLayout root = (InterceptRelativeLayout) rootView;

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.thumb;
      OvalImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TopicModelItemBinding((InterceptRelativeLayout) rootView, constraintLayout,
          recyclerView, root, subTitle, tagText, thumb, title);
    }
    // getResourceName turns the int id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
