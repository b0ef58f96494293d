/*
 * Binds a two-entry share layout. inflate builds it from its layout resource, and bind requires
 * the timeline_share and wx_share TextViews, checked in that order, before wrapping the
 * LinearLayout root. A missing view stops the lookups and is reported by resource name in a
 * NullPointerException.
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

public final class ViewWebViewShareNomoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timelineShare;

  @NonNull
  public final TextView wxShare;

  private ViewWebViewShareNomoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView timelineShare, @NonNull TextView wxShare) {
    this.rootView = rootView;
    this.timelineShare = timelineShare;
    this.wxShare = wxShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWebViewShareNomoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWebViewShareNomoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root. The parent, when given, only
    // supplies layout params until the addView below, which needs it to be non-null.
    View root = inflater.inflate(R.layout.view_web_view_share_nomore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWebViewShareNomoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out skips the return. If timeline_share is found but wx_share is not, id is
    // R.id.wx_share at the throw.
    missingId: {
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

      // Reached only when both lookups succeeded, so the root cast is the only step left that can
      // fail.
      return new ViewWebViewShareNomoreBinding((LinearLayout) rootView, timelineShare, wxShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
