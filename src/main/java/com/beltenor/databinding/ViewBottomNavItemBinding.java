/*
 * Binds the view_bottom_nav_item layout, a LinearLayout root with an ImageView and a TextView
 * below it. Unlike the other fields, navContentView is not searched for: bind reuses the root, so
 * navContentView and getRoot() return the same object. Only the icon and text lookups can make
 * bind throw.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class ViewBottomNavItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout navContentView;

  @NonNull
  public final ImageView navIconView;

  @NonNull
  public final TextView navTextView;

  /**
   * bind passes the same LinearLayout as both rootView and navContentView, so changes made through
   * either field affect one view.
   */
  private ViewBottomNavItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout navContentView, @NonNull ImageView navIconView,
      @NonNull TextView navTextView) {
    this.rootView = rootView;
    this.navContentView = navContentView;
    this.navIconView = navIconView;
    this.navTextView = navTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomNavItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomNavItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bottom_nav_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomNavItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the nav content view.
      LinearLayout navContentView = (LinearLayout) rootView;

      // The cast above can never break out of the block; findChildViewById searches only the
      // root's descendants, which is why the root is cast and not looked up. A root that is not a
      // LinearLayout throws ClassCastException there instead.
      id = R.id.nav_icon_view;
      ImageView navIconView = ViewBindings.findChildViewById(rootView, id);
      if (navIconView == null) {
        break missingId;
      }

      id = R.id.nav_text_view;
      TextView navTextView = ViewBindings.findChildViewById(rootView, id);
      if (navTextView == null) {
        break missingId;
      }

      return new ViewBottomNavItemBinding((LinearLayout) rootView, navContentView, navIconView,
          navTextView);
    }
    // Only the icon or text ID can reach here, whichever was searched first and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
