/*
 * Binds a share panel layout. inflate creates it from its layout resource, and bind requires three
 * TextView children, looked up in the order more_share, timeline_share, wx_share, before casting
 * the root to LinearLayout for getRoot. The first absent id ends the lookups and is reported by
 * name in a NullPointerException.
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

public final class ViewWebViewShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moreShare;

  @NonNull
  public final TextView timelineShare;

  @NonNull
  public final TextView wxShare;

  private ViewWebViewShareBinding(@NonNull LinearLayout rootView, @NonNull TextView moreShare,
      @NonNull TextView timelineShare, @NonNull TextView wxShare) {
    this.rootView = rootView;
    this.moreShare = moreShare;
    this.timelineShare = timelineShare;
    this.wxShare = wxShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWebViewShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWebViewShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that bind always receives the inflated root, never the
    // parent. That add needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_web_view_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWebViewShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw, with id set to the lookup that failed. For
    // example, if timeline_share is absent, wx_share is never searched and the message names
    // timeline_share.
    missingId: {
      id = R.id.more_share;
      TextView moreShare = ViewBindings.findChildViewById(rootView, id);
      if (moreShare == null) {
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

      // The cast requires the layout's top element to be a LinearLayout; otherwise a
      // ClassCastException is thrown instead of the missing-view exception.
      return new ViewWebViewShareBinding((LinearLayout) rootView, moreShare, timelineShare,
          wxShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
