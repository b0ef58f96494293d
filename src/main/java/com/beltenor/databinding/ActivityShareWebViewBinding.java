/*
 * Binds the share web-view layout, whose top view is a LinearLayout holding a TopBarWithAddView
 * header and a BelteNorWebView. inflate loads the layout and calls bind, which finds both children
 * by ID or throws a NullPointerException naming the first one missing.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.webview.BelteNorWebView;
import com.norritor.TopBarWithAddView;

public final class ActivityShareWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBarWithAddView header;

  /**
   * Same object as rootView: bind fills it by casting the top view, not by searching for it.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BelteNorWebView webView;

  private ActivityShareWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull TopBarWithAddView header, @NonNull LinearLayout root,
      @NonNull BelteNorWebView webView) {
    this.rootView = rootView;
    this.header = header;
    this.root = root;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout's top view; if attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_share_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      TopBarWithAddView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // No lookup here, because ViewBindings.findChildViewById searches only below rootView and
      // would not find the top view itself; a top view that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.webView;
      BelteNorWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityShareWebViewBinding((LinearLayout) rootView, header, root, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
