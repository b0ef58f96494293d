/*
 * Binds the view_bottom_nav_bar layout: a LinearLayout root holding five BottomNavItemView
 * children with IDs nav_1 through nav_5. bind finds them in numeric order and stores them in the
 * matching nav fields. Both inflate methods go through bind, so a missing item fails at bind time
 * and not later when a field is used.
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
import com.beltenor.view.BottomNavItemView;

public final class ViewBottomNavBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each nav field matches the ID with the same number, so nav1 comes from R.id.nav_1 and nav5
   * from R.id.nav_5.
   */
  @NonNull
  public final BottomNavItemView nav1;

  @NonNull
  public final BottomNavItemView nav2;

  @NonNull
  public final BottomNavItemView nav3;

  @NonNull
  public final BottomNavItemView nav4;

  @NonNull
  public final BottomNavItemView nav5;

  private ViewBottomNavBarBinding(@NonNull LinearLayout rootView, @NonNull BottomNavItemView nav1,
      @NonNull BottomNavItemView nav2, @NonNull BottomNavItemView nav3,
      @NonNull BottomNavItemView nav4, @NonNull BottomNavItemView nav5) {
    this.rootView = rootView;
    this.nav1 = nav1;
    this.nav2 = nav2;
    this.nav3 = nav3;
    this.nav4 = nav4;
    this.nav5 = nav5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root is returned; attaching, if asked for, is done
    // by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_bottom_nav_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomNavBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searches run nav_1 to nav_5, so if nav_3 and nav_5 are both absent the exception names
      // nav_3.
      id = R.id.nav_1;
      BottomNavItemView nav1 = ViewBindings.findChildViewById(rootView, id);
      if (nav1 == null) {
        break missingId;
      }

      id = R.id.nav_2;
      BottomNavItemView nav2 = ViewBindings.findChildViewById(rootView, id);
      if (nav2 == null) {
        break missingId;
      }

      id = R.id.nav_3;
      BottomNavItemView nav3 = ViewBindings.findChildViewById(rootView, id);
      if (nav3 == null) {
        break missingId;
      }

      id = R.id.nav_4;
      BottomNavItemView nav4 = ViewBindings.findChildViewById(rootView, id);
      if (nav4 == null) {
        break missingId;
      }

      id = R.id.nav_5;
      BottomNavItemView nav5 = ViewBindings.findChildViewById(rootView, id);
      if (nav5 == null) {
        break missingId;
      }

      // All five items were found; the cast requires a LinearLayout root or throws
      // ClassCastException.
      return new ViewBottomNavBarBinding((LinearLayout) rootView, nav1, nav2, nav3, nav4, nav5);
    }
    // id holds the ID of the first item whose search returned null, turned here into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
