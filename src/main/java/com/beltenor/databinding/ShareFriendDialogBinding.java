/*
 * Gives typed access to the seven TextViews of the share_friend_dialog layout, whose root is a
 * LinearLayout. The inflate overloads create the view tree and pass its root to bind. bind finds
 * each child by ID in a fixed order and builds the binding only once all seven are found. The
 * fields are final, so a binding always points at the views found when it was made.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class ShareFriendDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView moreShare;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView presentSubTitle;

  @NonNull
  public final TextView presentTitle;

  @NonNull
  public final TextView timelineShare;

  @NonNull
  public final TextView wxShare;

  private ShareFriendDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView moreShare, @NonNull TextView name, @NonNull TextView presentSubTitle,
      @NonNull TextView presentTitle, @NonNull TextView timelineShare, @NonNull TextView wxShare) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.moreShare = moreShare;
    this.name = name;
    this.presentSubTitle = presentSubTitle;
    this.presentTitle = presentTitle;
    this.timelineShare = timelineShare;
    this.wxShare = wxShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareFriendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareFriendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root instead of parent, while parent
    // still supplies layout params. Attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.share_friend_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareFriendDialogBinding bind(@NonNull View rootView) {
    // id holds the ID of the first missing child view for the error message.
    int id;
    // Each failed lookup breaks out of this block to the throw below, so lookups stop at the first
    // missing view. For example, with cancel present and more_share absent, the message names
    // more_share and the later IDs are never checked.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.more_share;
      TextView moreShare = ViewBindings.findChildViewById(rootView, id);
      if (moreShare == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.present_sub_title;
      TextView presentSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (presentSubTitle == null) {
        break missingId;
      }

      id = R.id.present_title;
      TextView presentTitle = ViewBindings.findChildViewById(rootView, id);
      if (presentTitle == null) {
        break missingId;
      }

      id = R.id.timeline_share;
      TextView timelineShare = ViewBindings.findChildViewById(rootView, id);
      if (timelineShare == null) {
        break missingId;
      }

      id = R.id.wx_share;
      TextView wxShare = ViewBindings.findChildViewById(rootView, id);
      if (wxShare == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type fails here with
      // ClassCastException after all lookups have succeeded.
      return new ShareFriendDialogBinding((LinearLayout) rootView, cancel, moreShare, name,
          presentSubTitle, presentTitle, timelineShare, wxShare);
    }
    // getResourceName turns the stored numeric ID into its package:type/name form for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
