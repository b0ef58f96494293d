/*
 * Binds the common-video share layout, a LinearLayout holding a FrameLayout, a TopBarWithAddView
 * header and a BelteNorWebView. inflate loads the layout and delegates to bind, which looks up the
 * three children in that order. bind builds the binding only if all three exist; otherwise it
 * throws a NullPointerException with the missing view's resource name.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.webview.BelteNorWebView;
import com.norritor.TopBarWithAddView;

public final class ActivityShareWebViewCommonVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TopBarWithAddView header;

  @NonNull
  public final BelteNorWebView webView;

  private ActivityShareWebViewCommonVideoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull TopBarWithAddView header,
      @NonNull BelteNorWebView webView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.header = header;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareWebViewCommonVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareWebViewCommonVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps the returned view the layout's own top view, which bind
    // casts to LinearLayout. Attaching is left to addView below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share_web_view_common_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareWebViewCommonVideoBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a break reports that view; if frameLayout is
    // missing, header and webView are never searched for.
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.header;
      TopBarWithAddView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.webView;
      BelteNorWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityShareWebViewCommonVideoBinding((LinearLayout) rootView, frameLayout,
          header, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
