/*
 * Binds the four children of the activity_main layout, bottomNav, bottomNavContent, messageView
 * and navDivider, to fields of a ConstraintLayout-rooted binding. The inflate overloads build and
 * optionally attach the tree before bind resolves each child id in turn. bind throws a
 * NullPointerException naming the first id not found.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.BottomNavBarView;
import com.beltenor.view.MessageView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * No public field mirrors this root, so getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavBarView bottomNav;

  @NonNull
  public final LinearLayout bottomNavContent;

  @NonNull
  public final MessageView messageView;

  @NonNull
  public final View navDivider;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavBarView bottomNav, @NonNull LinearLayout bottomNavContent,
      @NonNull MessageView messageView, @NonNull View navDivider) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.bottomNavContent = bottomNavContent;
    this.messageView = messageView;
    this.navDivider = navDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets parent supply layout params yet returns
    // the layout root itself, which bind then casts.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; the single-argument inflate never reaches this because it
      // passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids written with underscores become camelCase fields, for example bottom_nav becomes
      // bottomNav. Errors report the underscore form, such as "com.beltenor:id/bottom_nav".
      id = R.id.bottom_nav;
      BottomNavBarView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.bottom_nav_content;
      LinearLayout bottomNavContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavContent == null) {
        break missingId;
      }

      id = R.id.messageView;
      MessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.nav_divider;
      View navDivider = ViewBindings.findChildViewById(rootView, id);
      if (navDivider == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNav, bottomNavContent,
          messageView, navDivider);
    }
    // With bottom_nav present but nav_divider absent, for example, id holds R.id.nav_divider here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
